/*
 * Adapts a TreeIndexer's flattened rows for a RecyclerView. The row count comes from
 * getTotalRowCount, and each row is fetched as a list of strings whose third entry picks the view
 * type. getRow writes into the public rowData field, so after getItemViewType runs, that field
 * holds the last row asked for.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

////////////////////////////////////////////////
///////自制的联系人单位列表树形显示适配器



           //////增加点击事件处理
       ////// itemview可能是不同的layout布局



public class Treeadapterlxrdw extends RecyclerView.Adapter <RecyclerView.ViewHolder>{


    public interface OnItemClickListener {

    }

    private TreeIndexer data;
    public ArrayList<String> rowData;


    @Override
    @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {

        return null ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {



    }

    @Override
    public int getItemCount() {

        // A null index counts as empty, so the list shows no rows until data is set.
        return data == null ? 0 : data.getTotalRowCount(); //获得当前显示的条目数
    }

    public ArrayList<String> getRow(int position)
    {
        rowData = data.getRow(position);
        return rowData;

    }
    @Override
    public int getItemViewType(int position) {

        //////////区别栏目和子栏目显示
        rowData = getRow(position);
        String mimeType = rowData.get(2);
        // Rows whose MIME type is the contacts name item type get view type 1 and all others get
        // 2; a row with fewer than three entries throws IndexOutOfBoundsException at the get
        // above.
        if(mimeType.equals("vnd.android.cursor.item/name"))
        {
            return 1;
        }
        else
        {
            return 2;
        }


    }

    //////////设置单击事件
    public OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }




}
