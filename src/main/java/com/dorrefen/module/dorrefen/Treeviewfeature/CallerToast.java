/*
 * Shows a centred, long toast with a custom layout that describes a phone number. The record from
 * AddressRecordManager.lookupRecord supplies the member name and up to three organisation-level
 * names, and each level row is hidden when its name is missing. The toast shown last is kept in
 * the toast field.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class CallerToast {
    /**
     * Holds the toast from the latest showAddressToast call; it is null until the first call.
     */
    public  Toast toast;
    //是否悬浮框显示标中
    public  boolean visible=true;
    public  String lastName = "";
    public  String lastGroup = "";
    public  String lastNumber = "";
    public  String lastCode="";
    public  Bitmap lastAvatar=null;

    /**
     * The number view shows number without the prefix; the prefix is used only for the lookup and
     * the printed line.
     */
    public  Toast showAddressToast(Context context, String number, String prefix) {
        String num = prefix + number;
        System.out.println("number："+num);
        HashMap<String, String> map = AddressRecordManager.lookupRecord(number, prefix);
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_window_over_flow_new, null);
        toast.setView(view);
        TextView username = view.findViewById(R.id.tv_username_alerwindow);
        TextView fuzuzhi=view.findViewById(R.id.textView_fuzuzhiname_alerwindow);
        TextView zuzhi=view.findViewById(R.id.textView_zuzhiname_alerwindow);
        TextView zizuzhi=view.findViewById(R.id.textView_zizuzhiname_alerwindow);
        TextView numberText = view.findViewById(R.id.textView_number_alerwindow);
        LinearLayout fuzuzhi_ly=view.findViewById(R.id.layout_fuzuzhi_alerwindow);
        LinearLayout zuzhi_ly=view.findViewById(R.id.layout_zuzhi_alerwindow);
        LinearLayout zizuzhi_ly=view.findViewById(R.id.layout_zizuzhi_alerwindow);
        numberText.setText(number);
        // With no record, all three level rows are hidden and the name falls back to the
        // unknown-user text.
        if (map!=null)
        {
            String name=map.get("address_member_name");
            String cfzz_name=map.get("address_CFZZ_name");
            String fzz_name=map.get("address_FZZ_name");
            String zzz_name=map.get("address_zzz_name");
            // A null, empty or "null" name shows the unknown-user text instead.
            if (name!=null)
            {
                if (name.equals("")||name.equals("null"))
                {
                    username.setText("未知用户");
                }
                else {
                    username.setText(name);
                }
            }
            else {
                username.setText("未知用户");
            }

            // Each level row is set to GONE, so it takes no space, when its name is null, empty or
            // "null"; otherwise the name is shown in it.
            if (cfzz_name!=null){
                if (cfzz_name.equals("")||cfzz_name.equals("null")){
                    fuzuzhi_ly.setVisibility(View.GONE);
                }else {
                    fuzuzhi.setText(cfzz_name);
                }
            }else {
                fuzuzhi_ly.setVisibility(View.GONE);
            }


            if (fzz_name!=null){
                if (fzz_name.equals("")||fzz_name.equals("null")){
                    zuzhi_ly.setVisibility(View.GONE);
                }else {
                    zuzhi.setText(fzz_name);
                }
            }else {
                zuzhi_ly.setVisibility(View.GONE);
            }


            if (zzz_name!=null){
                if (zzz_name.equals("")||zzz_name.equals("null")){
                    zizuzhi_ly.setVisibility(View.GONE);
                }else {
                    zizuzhi.setText(zzz_name);
                }
            }else {
                zizuzhi_ly.setVisibility(View.GONE);
            }
        }
        else {
            fuzuzhi_ly.setVisibility(View.GONE);
            zuzhi_ly.setVisibility(View.GONE);
            zizuzhi_ly.setVisibility(View.GONE);
            username.setText("未知用户");
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        // The local toast shadows the field, so this line is what stores it, replacing any toast
        // saved before.
        this.toast=toast;
        return toast;
    }

}
