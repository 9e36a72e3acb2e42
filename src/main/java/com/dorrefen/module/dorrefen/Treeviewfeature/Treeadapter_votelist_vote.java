/*
 * Lists vote projects: each row takes its map from projectConfig.getProject(position) and shows
 * the title, the creator's id and name, and the creation and expiry times formatted through
 * DateUtils. There is a single view type, 0, whenever projectConfig is set, and the row count
 * comes from projectConfig.getSize().
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Single row type; every row comes from projectConfig.getProject(position).
 */
public class Treeadapter_votelist_vote extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public VoteProjectConfig projectConfig;
    public ViewHolder_votelist_vote voteHolder;
    public boolean longPressDragEnabled=false;
    public boolean swipeEnabled=false;
    public Context context;
    public VoteItemClickListener itemClickListener;
    public View itemView = null;


    public Treeadapter_votelist_vote(VoteProjectConfig projectConfig,Context cxt) {
        this.projectConfig = projectConfig;
        this.context = cxt;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            default: {
                itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_votelist_vote, parent, false);


                // The listener is handed over at creation, so setOnItemClickListener must be
                // called before rows are created.
                voteHolder = new ViewHolder_votelist_vote(itemView, itemClickListener);
                return voteHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String createTime, expireTime;
        if (holder instanceof ViewHolder_votelist_vote) {
            HashMap<String, Object> map = projectConfig.getProject(position);
            voteHolder = (ViewHolder_votelist_vote) holder;
            voteHolder.projectNameView.setText(String.valueOf(map.get("title")));
            // A missing key gives the text "null" through String.valueOf, which like an empty
            // value shows a blank time; any other non-numeric text makes Long.valueOf throw
            // NumberFormatException.
            createTime = String.valueOf(map.get("time_create"));
            if(createTime.equals("")||createTime.equals("null")){
                voteHolder.createTimeView.setText("");
            }else {
                voteHolder.createTimeView.setText(DateUtils.formatDateTime(Long.valueOf(createTime)));
            }
            // Missing creator keys show the text "null", since these values are not checked.
            voteHolder.createUserIdView.setText(String.valueOf(map.get("createuserid")));
            voteHolder.createUserNameView.setText(String.valueOf(map.get("createusermembername")));
            expireTime = String.valueOf(map.get("time_expire"));
            if(expireTime.equals("")||expireTime.equals("null")){
                voteHolder.expireTimeView.setText("");
            }else {
                voteHolder.expireTimeView.setText(DateUtils.formatDateTime(Long.valueOf(expireTime)));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null config gives an empty list instead of failing.
        if (projectConfig != null) {
            return projectConfig.getSize();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (projectConfig != null) {
            return 0;
        }  else return -1;
    }

    //监听接口
    public interface VoteItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(VoteItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adds the default item animator and a vertical divider and returns the same view; the adapter
     * and layout manager are left to the caller.
     */
    public RecyclerView initRecyclerView(AppCompatActivity c, RecyclerView mRecyclerview) {
        DefaultItemAnimator ani = new DefaultItemAnimator();
        mRecyclerview.setItemAnimator(ani);
        //设置分割线
        DividerItemDecoration divider = new DividerItemDecoration(c, DividerItemDecoration.VERTICAL);
        mRecyclerview.addItemDecoration(divider);
        return mRecyclerview;
    }

    public void onItemSwiped(int position, int direction) {

    }
}
