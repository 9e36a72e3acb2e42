/*
 * Holds the footer row of a RecyclerView list. It looks up its progress bar, text and layout views
 * once in the constructor, so code in this package can reach them through the fields without
 * further lookups.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Load_foot_viewholder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;
    TextView textView;
    LinearLayout layout;

    public Load_foot_viewholder(@NonNull View itemView) {
        super(itemView);
        progressBar = (ProgressBar)itemView.findViewById(R.id.pb_load_foot);
        textView = (TextView) itemView.findViewById(R.id.tv_load_foot);
        layout = (LinearLayout) itemView.findViewById(R.id.ly_load_foot);
    }
}
