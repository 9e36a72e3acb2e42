/*
 * Binds a list of missing-person records from TreeData into a RecyclerView, with one extra footer
 * row at the end that shows load-more hints. getItemViewType picks a card, footer or empty-message
 * layout for each position, onCreateViewHolder inflates it, and onBindViewHolder fills the card
 * fields from the record's HashMap, putting placeholder text in for absent or blank values. The
 * static AddressHelper.pageIndex selects which footer, empty-message and load-more texts apply.
 * setupScrollListener and setupRefreshListener attach pull-up and pull-down handlers that share
 * the isRefreshing flag and change loadState through setLoadState, which rebinds every row.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class Treeadapter_misspeople extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each holder field keeps the holder of its type that was most recently created or bound;
     * binding works from the holder argument, so these fields only mirror the last one.
     */
    public  Viewholder_forempty emptyViewHolder;
    public  Viewholder_jiatingchengyuan familyViewHolder;
    public  Load_foot_viewholder footViewHolder;
    /**
     * Handed to each family card holder when it is created, so it must be set through
     * setOnItemClickListener before the list first lays out; holders made earlier keep the value
     * they were given.
     */
    public ItemClickListener itemClickListener;
    /**
     * Holds the last view inflated by onCreateViewHolder and is overwritten on every call.
     */
    public View currentView=null;
    public TreeData treeData;
    /**
     * Points at the list that treeData held when the constructor ran; getItemViewType reads
     * treeData.objectItems directly instead.
     */
    public ArrayList<HashMap<String, Object>> objectItems;
    public Context context;
    public Activity activity;
    public MediaHelper mediaHelper;
    public AddressRecordManager addressHelper;
    public LinearLayout loadingLayout;
    public GestureImageView advertImage;
    public static  int selectedPosition=-1;
    public boolean longPressDragEnabled = false;
    public boolean swipeEnabled = false;
    /**
     * Footer mode read by onBindViewHolder: 0 shows the page's pull-up hint, 1 shows the loading
     * text and 2 hides the footer; any other value leaves the footer as it was last bound.
     */
    private int loadState = 0;
    /**
     * True while a pull-down refresh is pending; the scroll listener starts no load-more during
     * that time.
     */
    public boolean isRefreshing = false;
    public Treeadapter_misspeople(TreeData treeData, Context context, Activity activity
            , AddressRecordManager addressHelper, LinearLayout loadingLayout, GestureImageView advertImage){
        this.context=context;
        this.activity=activity;
        this.treeData=treeData;
        this.objectItems=treeData.objectItems;
        // Each adapter gets its own MediaHelper, used to load member photos from file paths.
        this.mediaHelper=new MediaHelper();
        this.addressHelper=addressHelper;
        this.loadingLayout=loadingLayout;
        this.advertImage=advertImage;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 24 gets a family-member card with the click listener and 5 gets the load footer.
        // Every other type, including the 30, -1 and 0 that getItemViewType can return, gets the
        // empty-message layout.
        switch (viewType){
            case 24:
                currentView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_jiatingchengyuanitem,viewGroup,false);
                familyViewHolder =new Viewholder_jiatingchengyuan(currentView,itemClickListener);
                return familyViewHolder;
            case 5:
                currentView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_load_foot,viewGroup,false);
                footViewHolder=new Load_foot_viewholder(currentView);
                return footViewHolder;
            default:
                currentView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_forempty,viewGroup,false);
                emptyViewHolder =new Viewholder_forempty(currentView);
                return emptyViewHolder;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String,Object> objectItem=new HashMap<String,Object>();
        // Only data rows look up their record. The last position is the footer, so it keeps an
        // empty map, which footer and empty holders never read.
        if (position<getItemCount()-1) {
            objectItem = this.treeData.getObjectItem(position);
        }
        if (holder instanceof Viewholder_jiatingchengyuan){
            familyViewHolder=(Viewholder_jiatingchengyuan)holder;
            // Every visibility and text is set on every bind because holders are recycled;
            // skipping one would leave the previous row's value showing.
            familyViewHolder.searchLayout.setVisibility(View.VISIBLE);
            familyViewHolder.guardianLayout.setVisibility(View.GONE);
            familyViewHolder.searchStatusText.setVisibility(View.VISIBLE);
            // An absent missing_status counts as 0, as in the detail view. 0 shows "searching" and
            // hides the find fields, 1 shows "found", and any other value shows "case ended".
            int missing_status = objectItem.get("missing_status") == null ? 0 : (int) objectItem.get("missing_status");
            if (missing_status == 0) {
                familyViewHolder.searchStatusText.setText("寻找中");
                familyViewHolder.findTimeLayout.setVisibility(View.GONE);
                familyViewHolder.findLocationLayout.setVisibility(View.GONE);
            } else if (missing_status == 1) {
                familyViewHolder.searchStatusText.setText("已寻获");
                familyViewHolder.findTimeLayout.setVisibility(View.VISIBLE);
                familyViewHolder.findLocationLayout.setVisibility(View.VISIBLE);
            } else {
                familyViewHolder.searchStatusText.setText("事件结束");
                familyViewHolder.findTimeLayout.setVisibility(View.VISIBLE);
                familyViewHolder.findLocationLayout.setVisibility(View.VISIBLE);
            }
            // The default drawable is set first so that a record without a usable path does not
            // keep the photo of a recycled row.
            familyViewHolder.memberImage.setImageResource(R.drawable.jiarendemo);
            if (objectItem.containsKey("picture_filepath")) {
                // String.valueOf turns a stored null into the text "null", which is why that
                // literal is filtered out along with the empty string.
                String picture_filepath = String.valueOf(objectItem.get("picture_filepath"));
                if (picture_filepath != null && !picture_filepath.equals("")
                        && !picture_filepath.equals("null")) {
                    mediaHelper.ShowFromFile(familyViewHolder.memberImage, picture_filepath);
                }
            }
            // Name, relation, loss place, find place, sex and height all follow one pattern: a
            // missing key, empty text or "null" shows a placeholder, and anything else is shown as
            // stored.
            if (objectItem.containsKey("LOSER_name")) {
                String LOSER_name = String.valueOf(objectItem.get("LOSER_name"));
                if (LOSER_name != null) {
                    if (LOSER_name.equals("") || LOSER_name.equals("null")){
                        familyViewHolder.nameText.setText("无名字");
                    } else familyViewHolder.nameText.setText(LOSER_name);
                } else familyViewHolder.nameText.setText("无名字");
            } else familyViewHolder.nameText.setText("无名字");
            if (objectItem.containsKey("Personnel_relationship")) {
                String Personnel_relationship = String.valueOf(objectItem.get("Personnel_relationship"));
                if (Personnel_relationship != null) {
                    if (Personnel_relationship.equals("") || Personnel_relationship.equals("null")) {
                        familyViewHolder.relationText.setText("未说明");
                    }
                    else familyViewHolder.relationText.setText(Personnel_relationship);
                } else familyViewHolder.relationText.setText("未说明");
            } else familyViewHolder.relationText.setText("未说明");
            if (objectItem.containsKey("LOSE_Where")) {
                String LOSE_Where = String.valueOf(objectItem.get("LOSE_Where"));
                if (LOSE_Where != null) {
                    if (LOSE_Where.equals("") || LOSE_Where.equals("null")){
                        familyViewHolder.lossLocationText.setText("未说明");
                    } else familyViewHolder.lossLocationText.setText(LOSE_Where);
                } else familyViewHolder.lossLocationText.setText("未说明");
            } else familyViewHolder.lossLocationText.setText("未说明");
            // Declared outside the block so the age-at-loss step below can reuse the parsed loss
            // time; it stays 0 when the time is missing or blank.
            long losetime_long_val = 0;
            if (objectItem.containsKey("losetime_long")) {
                String losetime_long = String.valueOf(objectItem.get("losetime_long"));
                if (losetime_long != null) {
                    if (losetime_long.equals("") || losetime_long.equals("null")) {
                        familyViewHolder.lossTimeText.setText("异常，未明");
                    } else {
                        // The stored value must be a decimal number string, because Long.valueOf
                        // throws NumberFormatException on anything else; DateUtils.formatDateTime
                        // turns the number into display text.
                        losetime_long_val = Long.valueOf(losetime_long);
                        String timeString = DateUtils.formatDateTime(losetime_long_val);
                        familyViewHolder.lossTimeText.setText(timeString);
                    }
                } else familyViewHolder.lossTimeText.setText("异常，未明");
            } else familyViewHolder.lossTimeText.setText("异常，未明");
            if (objectItem.containsKey("findtime_long")) {
                String findtime_long = String.valueOf(objectItem.get("findtime_long"));
                if (findtime_long != null) {
                    // Unlike the loss time, a find time of "0" also counts as not found.
                    if (findtime_long.equals("") || findtime_long.equals("null") || findtime_long.equals("0")) {
                        familyViewHolder.findTimeText.setText("未寻获");
                    } else {
                        long findtime_long_val = Long.valueOf(findtime_long);
                        String timeString = DateUtils.formatDateTime(findtime_long_val);
                        familyViewHolder.findTimeText.setText(timeString);
                    }
                } else familyViewHolder.findTimeText.setText("未寻获");
            } else familyViewHolder.findTimeText.setText("未寻获");
            if (objectItem.containsKey("FIND_WHERE")) {
                String FIND_WHERE = String.valueOf(objectItem.get("FIND_WHERE"));
                if (FIND_WHERE != null) {
                    if (FIND_WHERE.equals("") || FIND_WHERE.equals("null"))
                        familyViewHolder.findLocationText.setText("未明 或 未寻获");
                    else familyViewHolder.findLocationText.setText(FIND_WHERE);
                } else familyViewHolder.findLocationText.setText("未明 或 未寻获");
            } else familyViewHolder.findLocationText.setText("未明 或 未寻获");

            if (objectItem.containsKey("sex")) {
                String sex = String.valueOf(objectItem.get("sex"));
                if (sex != null) {
                    if (sex.equals("") || sex.equals("null")) familyViewHolder.sexText.setText("未明");
                    else familyViewHolder.sexText.setText(sex);
                } else familyViewHolder.sexText.setText("未明");
            } else familyViewHolder.sexText.setText("未明");
            if (objectItem.containsKey("loserborntime_long")) {
                String loserborntime_long = String.valueOf(objectItem.get("loserborntime_long"));
                if (loserborntime_long != null) {
                    if (loserborntime_long.equals("") || loserborntime_long.equals("null")) {
                        familyViewHolder.ageText.setText("未明");
                        familyViewHolder.ageAtLossText.setText("未明");
                    } else {
                        long loserborntime_long_val = Long.valueOf(loserborntime_long);
                        // A birth time of 0 or below is treated as unknown for both ages.
                        if (loserborntime_long_val>0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            int bornYear =DateUtils.splitDateTime(loserborntime_long_val).get(0);
                            int currentYear =DateUtils.splitDateTime(currentTimeMillis).get(0);
                            // Ages compare only the first field that DateUtils.splitDateTime
                            // returns for each time, taken as the year, and then add one. A birth
                            // in year Y read in year Y+14 therefore shows 15, and a birth in the
                            // current year shows 1.
                            int age = currentYear - bornYear;
                            // A negative difference, meaning the birth field is later than now,
                            // shows unknown instead of a count.
                            if (age > -1) {
                                familyViewHolder.ageText.setText(age + 1 + "");
                            } else {
                                familyViewHolder.ageText.setText("未明");
                            }
                            //计算遗失时年龄
                            if (losetime_long_val > 0) {
                                int age_at_loss = DateUtils.splitDateTime(losetime_long_val).get(0)-bornYear;
                                if (age_at_loss > -1) {
                                    familyViewHolder.ageAtLossText.setText(age_at_loss + 1 + "");
                                } else {
                                    familyViewHolder.ageAtLossText.setText("未明");
                                }
                            } else familyViewHolder.ageAtLossText.setText("未明");
                        }else {
                            familyViewHolder.ageText.setText("未明");
                            familyViewHolder.ageAtLossText.setText("未明");
                        }
                    }
                } else {
                    familyViewHolder.ageText.setText("未明");
                    familyViewHolder.ageAtLossText.setText("未明");
                }
            } else {
                familyViewHolder.ageText.setText("未明");
                familyViewHolder.ageAtLossText.setText("未明");
            }
            if (objectItem.containsKey("person_high")) {
                String person_high = String.valueOf(objectItem.get("person_high"));
                if (person_high != null) {
                    if (person_high.equals("") || person_high.equals("null"))
                        familyViewHolder.heightText.setText("未明");
                    else familyViewHolder.heightText.setText(person_high);
                } else familyViewHolder.heightText.setText("未明");
            } else familyViewHolder.heightText.setText("未明");
        }else if (holder instanceof Load_foot_viewholder){
            footViewHolder=(Load_foot_viewholder) holder;
            // Footer text depends on loadState and on the static AddressHelper.pageIndex. In the
            // init state, pages 0 to 2 show a pull-up hint, page 0 adds an extra encouragement,
            // and any other page hides the footer.
            switch (loadState) {
                case 0://init
                    footViewHolder.layout.setVisibility(View.VISIBLE);
                    if (AddressHelper.pageIndex==0) {
                        footViewHolder.textView.setText("上滑可刷新寻人启事内容...\n 查看不到内容或内容少..." +
                                "\n请再刷新试试...\n多一份爱的坚守\u2764\ufe0f多一分机会...\ufe0f");
                    }else if (AddressHelper.pageIndex==1) {
                        footViewHolder.textView.setText("上滑可刷新寻人启事内容...");
                    }else if (AddressHelper.pageIndex==2) {
                        footViewHolder.textView.setText("上滑可刷新寻人启事内容...");
                    } else footViewHolder.layout.setVisibility(View.GONE);
                    break;
                case 1://加载中
                    footViewHolder.layout.setVisibility(View.VISIBLE);
                    footViewHolder.textView.setText("正在加载...");
                    break;
                case 2:
                    footViewHolder.layout.setVisibility(View.GONE);
                    break;
                default: break;
            }
        }else if (holder instanceof Viewholder_forempty){
            emptyViewHolder=(Viewholder_forempty)holder;
            // The empty-message row explains, page by page, why no records appear; pages outside 0
            // to 2 get a generic message.
            if (AddressHelper.pageIndex==0) {
                emptyViewHolder.textView.setText("    可能本区域暂无寻人启事传播，\n    上滑刷新试试...");
            }else if (AddressHelper.pageIndex==1) {
                emptyViewHolder.textView.setText("    未获取追寻启事内容，\n    再上滑刷新试试...");
            }else if (AddressHelper.pageIndex==2) {
                emptyViewHolder.textView.setText("    未获取归档启事内容，\n    再上滑刷新试试...");
            } else emptyViewHolder.textView.setText("    无相关寻人启事内容...");
        }
    }

    @Override
    public int getItemCount() {
        // One more than the record count, to make room for the footer, which is always the last
        // position.
        return treeData.getCount()+1;
    }

    @Override
    public int getItemViewType(int position){
        // When records exist, the last position is the footer (5) and a record with at least one
        // key is a card (24). An empty record gives 30 when it is the only one and -1 otherwise;
        // both are shown as the empty message.
        if (treeData!=null && treeData.objectItems!=null && treeData.objectItems.size()>0) {
            if ((position + 1) == getItemCount()) return 5;//增加一个自动加载功能
            if (treeData.objectItems.get(position).keySet().size()>0) return 24;
            if (treeData.objectItems.size() == 1) return 30;
            return -1;
        }else {
            // Without records, the last position is still the footer and any other position
            // returns 0, which also maps to the empty message.
            if ((position + 1) == getItemCount()) return 5;//增加一个自动加载功能
            else return 0;
        }
    }

    public void onItemSwiped(int position,int direction){
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener=listener;
    }

    public void setLoadState(final int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged rebinds every row, not just the footer, so each state change
        // redraws all visible cards.
        notifyDataSetChanged();
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }

     //监听向上拉加载
    public void setupScrollListener(final Activity activity, final RecyclerView listView){
        // setOnScrollListener replaces any listener set before it, so calling this method twice
        // keeps only the last one.
        listView.setOnScrollListener(new RecyclerView.OnScrollListener(){
            int firstVisible;
            int lastVisible;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                System.out.println("上拉更新事件启动");
                // Load-more starts only when scrolling stops with the footer as the last visible
                // item and no pull-down refresh is running. With 10 records there are 11 items and
                // the footer sits at 10, so lastVisible 10 gives 11, which equals getItemCount.
                // lastVisible is 0 until the first onScrolled call.
                if(newState==RecyclerView.SCROLL_STATE_IDLE && lastVisible + 1 ==getItemCount() && !isRefreshing){
                    System.out.println("上拉更新事件启动,能够触发");
                    // Shows the loading text at once; the posted runnable puts the state back to 0
                    // after about 50 ms.
                    setLoadState(1);
                    // new Handler() binds to the looper of the calling thread, which is the UI
                    // thread for scroll callbacks. The runnable therefore already runs there, and
                    // the runOnUiThread calls below execute immediately instead of being queued.
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            // Each page passes its own number to showAdvertImage and then reveals
                            // loadingLayout; page 1 does this without runOnUiThread.
                            if (AddressHelper.pageIndex==0) {
                                Treeadapter_misspeople.this.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("up pull jixun--急寻上拉触发");
                                        addressHelper.showAdvertImage(5,advertImage);
                                        loadingLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                            }else if (AddressHelper.pageIndex==1) {
                                System.out.println("up pull zhuixun--追寻上拉触发");
                                addressHelper.showAdvertImage(6,advertImage);
                                loadingLayout.setVisibility(View.VISIBLE);
                            }else if (AddressHelper.pageIndex==2){
                                System.out.println("up pull guidang--归档上拉触发");
                                Treeadapter_misspeople.this.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        addressHelper.showAdvertImage(7,advertImage);
                                        loadingLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            // Runs right after whichever page branch ran, so the footer goes back
                            // to its hint text about 50 ms after the loading text appeared.
                            setLoadState(0);
                        }
                    }, 50);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; with any other layout manager this cast throws
                // ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                assert layoutManager != null;
                // Records the visible range on every scroll so that onScrollStateChanged can test
                // whether the footer is showing when scrolling stops.
                lastVisible = layoutManager.findLastVisibleItemPosition();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    //下拉刷新监听
    public void setupRefreshListener(final Activity activity, final SwipeRefreshLayout swipeRefreshLayout){
        System.out.println("下拉事件触发");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the delay so that no load-more can start while the refresh spinner is
                // showing.
                isRefreshing = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("下拉事件触发执行...");
                        if (AddressHelper.pageIndex == 0) {
                        } else if (AddressHelper.pageIndex == 1){
                        } else if (AddressHelper.pageIndex == 2){
                        }else if (AddressHelper.pageIndex == 3){
                        }
                        // After about 100 ms the spinner stops and isRefreshing is cleared, which
                        // lets load-more start again.
                        swipeRefreshLayout.setRefreshing(false);
                        isRefreshing = false;
                    }
                }, 100);
            }
        });
    }

}
