/*
 * Shows a list of message and listing rows in a RecyclerView, drawing each row from a TreeData
 * that holds either string-keyed maps (items) or object-keyed maps (objectItems). getItemViewType
 * turns each row into a code from 25 to 30, or emptyViewType when there are no rows.
 * onCreateViewHolder inflates the layout and holder for that code. onBindViewHolder then picks its
 * branch by the holder's class and fills the views from the row's map. The click listener is given
 * to each holder when it is created, so setOnItemClickListener has to run before the list first
 * creates rows.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class Treeadapter_heartcompany extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns this when neither list has entries; any value outside 25 to 30 lands
     * in the default branch of onCreateViewHolder, which shows the fixed notice row.
     */
    public static int emptyViewType = -1;
    public Context context;
    public MediaHelper imageLoader;
    public Treeadapter_heartcompany.OnItemClickListener onItemClickListener;

    /**
     * Passed to every holder except the empty-notice one at construction, so each holder keeps
     * whichever listener the adapter held at that moment.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
    /**
     * Read directly by onBindViewHolder, getItemViewType and getItemCount, so changes to its lists
     * show up on the next bind without going through mapList or objectList.
     */
    public TreeData adapterData;
    /**
     * Only one of these two is assigned by the constructor, depending on whether items is null;
     * the other stays null.
     */
    public ArrayList<HashMap<String, String>> mapList;
    public ArrayList<HashMap<String, Object>> objectList;

    /**
     * adapterData must not be null because its fields are read at once; a non-null items list wins
     * over objectItems even when it is empty.
     */
    public Treeadapter_heartcompany(TreeData adapterData,Context context) {
        this.context=context;
        this.adapterData = adapterData;
        if (adapterData.items != null) {
            mapList = adapterData.items;
        } else {
            objectList = adapterData.objectItems;
        }
        imageLoader = new MediaHelper();
    }


    /**
     * These holder fields are overwritten on every create and bind, so each one refers to the most
     * recently handled holder of its kind, not to a particular row.
     */
    public Viewholder_zanzhu_itemview viewholder_zanzhu_itemview;

    public Viewholder_newmessage_newaddressbook viewholder_newmessage_newaddressbook;
    public Viewholder_newmessage_update viewholder_newmessage_update;
    public Viewholder_answermessage viewholder_answermessage;
    public Viewholder_newmessage_leavemessageforxunren viewholder_newmessage_leavemessageforxunren;
    public Viewholder_forempty viewholder_forempty_all;
    public Viewholder_newmessage_system viewholder_newmessage_system;

    /**
     * Holds the last view inflated by onCreateViewHolder; every case overwrites it.
     */
    public View currentView=null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each code from 25 to 30 matches one branch of getItemViewType, so a new row kind needs a
        // code here, a layout, a holder class and a matching instanceof branch in
        // onBindViewHolder.
        switch(viewType){

            case 25://赞助内容
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zanzhu_itemview, parent, false);
                viewholder_zanzhu_itemview=new Viewholder_zanzhu_itemview(currentView,onItemClickListener);
                return viewholder_zanzhu_itemview;

            case 26://心桥通讯录新增好友提醒
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newmessage_newaddressbook, parent, false);
                viewholder_newmessage_newaddressbook=new Viewholder_newmessage_newaddressbook(currentView,onItemClickListener);
                return viewholder_newmessage_newaddressbook;

            case 27://版本更新
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newmessage_update, parent, false);
                viewholder_newmessage_update=new Viewholder_newmessage_update(currentView,onItemClickListener);
                return viewholder_newmessage_update;

            case 28:
                //失踪人员留言
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newmessage_leavemessageforxunren, parent, false);
                viewholder_newmessage_leavemessageforxunren=new Viewholder_newmessage_leavemessageforxunren(currentView,onItemClickListener);
                return viewholder_newmessage_leavemessageforxunren;

            case 29://系统消息
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newmessage_system, parent, false);
                viewholder_newmessage_system=new Viewholder_newmessage_system(currentView,onItemClickListener);
                return viewholder_newmessage_system;

            case 30://回答求助回答评论的内容
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_answermessage, parent, false);
                viewholder_answermessage =new Viewholder_answermessage(currentView,onItemClickListener);
                return viewholder_answermessage;
            default:
                // The empty-notice holder is built without the click listener, so taps on this row
                // reach no listener passed in here.
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forempty, parent, false);
                viewholder_forempty_all =new Viewholder_forempty(currentView);
                return viewholder_forempty_all;

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Both maps start empty so that the branches for the other kind of data can call get and
        // containsKey without null checks; only the map for the list TreeData actually holds gets
        // replaced.
        HashMap<String, String> listItem = new HashMap<String, String>();
        HashMap<String, Object> newlistItem = new HashMap<String, Object>();
        if (adapterData.items != null) {
            listItem=adapterData.getStringItem(position);
        }
        else{
            newlistItem=adapterData.getObjectItem(position);
        }
        // Stays 0 when the row has no usable time; it is formatted either way, and it is also
        // passed to hasOlderEntry for the address-book row.
        long getIsMostNewTimeForTheCFZZIDMessageLineForAddressbookJoin=0L;

        // The literal string "null" is treated the same as an empty value throughout this method,
        // since the maps may hold it in place of a missing entry; otherwise the value must parse
        // as a long or Long.valueOf throws NumberFormatException.
        if (listItem.containsKey("time")
                && !listItem.get("time").equals("")
                && !listItem.get("time").equals("null")
              ) {
            getIsMostNewTimeForTheCFZZIDMessageLineForAddressbookJoin=Long.valueOf(listItem.get("time"));
        }
        String timevalue="";
        timevalue=DateUtils.formatDateTime(getIsMostNewTimeForTheCFZZIDMessageLineForAddressbookJoin);
        //赞助内容列表
        if(viewHolder instanceof Viewholder_zanzhu_itemview){
            viewholder_zanzhu_itemview=(Viewholder_zanzhu_itemview) viewHolder;
            // Shows the zero-based adapter position, so the first row shows 0.
            viewholder_zanzhu_itemview.indexText.setText(position+"");
            String name  = listItem.get("name");
            String information  = listItem.get("information");
            String pic1_path  = listItem.get("pic1_path");
            viewholder_zanzhu_itemview.nameText.setText(name);
            viewholder_zanzhu_itemview.introText.setText(information);

            imageLoader.ShowFromFile(viewholder_zanzhu_itemview.imageView,pic1_path);

        }
        //心桥通讯录新好友申请
        else if(viewHolder instanceof Viewholder_newmessage_newaddressbook){
            viewholder_newmessage_newaddressbook=(Viewholder_newmessage_newaddressbook) viewHolder;
            String content = listItem.get("content");
            String content_text = listItem.get("content_text");
            // The text is set before the visibility check, so a null or "null" value is still
            // written but the view is then hidden; a row with content "abc" shows it, while one
            // with "" or "null" hides it.
            viewholder_newmessage_newaddressbook.contentView.setText(content);

            viewholder_newmessage_newaddressbook.contentTextView.setText(content_text);

            if(content==null){
                viewholder_newmessage_newaddressbook.contentView.setVisibility(View.GONE);
            }
            else if(!content.equals("") && !content.equals("null")) {
                viewholder_newmessage_newaddressbook.contentView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_newaddressbook.contentView.setVisibility(View.GONE);
            }
            if(content_text==null){
                viewholder_newmessage_newaddressbook.contentTextView.setVisibility(View.GONE);
            }
            else if(!content_text.equals("") && !content_text.equals("null")) {
                viewholder_newmessage_newaddressbook.contentTextView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_newaddressbook.contentTextView.setVisibility(View.GONE);
            }
            viewholder_newmessage_newaddressbook.timeView.setText(timevalue);

            //加入按钮显示控制。
            String getCFZZIDdThisMessageLineForAddressbookJoin="";
            boolean bool_inaddressbookok_thecfzzid_forJoinAddRessBookButtonControl=false;
            getCFZZIDdThisMessageLineForAddressbookJoin = listItem.get("content_ID");//此内容的ID号
            boolean hasOlderEntry=adapterData.hasOlderEntry(getCFZZIDdThisMessageLineForAddressbookJoin,getIsMostNewTimeForTheCFZZIDMessageLineForAddressbookJoin);
            //检查是否已包含在本地通讯录中
            bool_inaddressbookok_thecfzzid_forJoinAddRessBookButtonControl= AddressRecordManager.isAddressMatched(getCFZZIDdThisMessageLineForAddressbookJoin,hasOlderEntry);


            System.out.println("getIsMostNewTimeForTheCFZZIDMessageLineForAddressbookJoin:"+hasOlderEntry);
            System.out.println("getbool_inaddressbookok_thecfzzid_userid_static_forJoinAddRessBookButtonControl:"+bool_inaddressbookok_thecfzzid_forJoinAddRessBookButtonControl);
            if(bool_inaddressbookok_thecfzzid_forJoinAddRessBookButtonControl==true){
                viewholder_newmessage_newaddressbook.confirmButton.setVisibility(View.GONE);
            }
            else{
                viewholder_newmessage_newaddressbook.confirmButton.setVisibility(View.VISIBLE);
            }
        }

        //更新版本
        else if(viewHolder instanceof Viewholder_newmessage_update){
            viewholder_newmessage_update=(Viewholder_newmessage_update) viewHolder;
            String content = listItem.get("content");
            String content_text = listItem.get("content_text");
            // Same rule as the address-book row: each text view is shown only when its value is
            // non-null, not empty and not the literal "null".
            viewholder_newmessage_update.contentView.setText(content);
            viewholder_newmessage_update.contentTextView.setText(content_text);
            if(content==null){
                viewholder_newmessage_update.contentView.setVisibility(View.GONE);
            }
            else if(!content.equals("") && !content.equals("null")) {
                viewholder_newmessage_update.contentView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_update.contentView.setVisibility(View.GONE);
            }
            if(content_text==null){
                viewholder_newmessage_update.contentTextView.setVisibility(View.GONE);
            }
            else if(!content_text.equals("") && !content_text.equals("null")) {
                viewholder_newmessage_update.contentTextView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_update.contentTextView.setVisibility(View.GONE);
            }

            viewholder_newmessage_update.timeView.setText(timevalue);
        }

        //系统消息
        else if(viewHolder instanceof Viewholder_newmessage_system){
            viewholder_newmessage_system=(Viewholder_newmessage_system) viewHolder;
            // Defaults to "" when the key is absent; when hidden, the text is also cleared so that
            // a recycled view does not keep an earlier row's text.
            String content="";
            String systemcontent_text="";
            if(listItem.containsKey("content")){
                content = listItem.get("content");

            }
            if(listItem.containsKey("content_text")){
                systemcontent_text = listItem.get("content_text");

            }
            if(content!=null && !content.equals("") && !content.equals("null")) {
                viewholder_newmessage_system.contentView.setText(content);
                viewholder_newmessage_system.contentView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_system.contentView.setText("");
                viewholder_newmessage_system.contentView.setVisibility(View.GONE);
            }
            if(systemcontent_text!=null && !systemcontent_text.equals("") && !systemcontent_text.equals("null")) {
                viewholder_newmessage_system.contentTextView.setText(systemcontent_text);
                viewholder_newmessage_system.contentTextView.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_system.contentTextView.setText("");
                viewholder_newmessage_system.contentTextView.setVisibility(View.GONE);
            }
            viewholder_newmessage_system.timeView.setText(timevalue);
        }

        //失踪留言
        else if(viewHolder instanceof Viewholder_newmessage_leavemessageforxunren){
            viewholder_newmessage_leavemessageforxunren=(Viewholder_newmessage_leavemessageforxunren) viewHolder;
            String content = listItem.get("content");
            String content_text = listItem.get("content_text");
            // The prefix is concatenated before the null check, so a null content would read as
            // the label followed by "null", but the visibility check below then hides that view.
            viewholder_newmessage_leavemessageforxunren.messageContent.setText("失踪人员:"+content);
            viewholder_newmessage_leavemessageforxunren.messageText.setText(content_text);
            if(content==null){
                viewholder_newmessage_leavemessageforxunren.messageContent.setVisibility(View.GONE);
            }
            else if(!content.equals("") && !content.equals("null")) {
                viewholder_newmessage_leavemessageforxunren.messageContent.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_leavemessageforxunren.messageContent.setVisibility(View.GONE);
            }
            if(content_text==null){
                viewholder_newmessage_leavemessageforxunren.messageText.setVisibility(View.GONE);
            }
            else if(!content_text.equals("") && !content_text.equals("null")) {
                viewholder_newmessage_leavemessageforxunren.messageText.setVisibility(View.VISIBLE);
            }
            else{
                viewholder_newmessage_leavemessageforxunren.messageText.setVisibility(View.GONE);
            }
            viewholder_newmessage_leavemessageforxunren.time.setText(timevalue);

        }
        //回答求助列表
        else if(viewHolder instanceof Viewholder_answermessage){
            viewholder_answermessage=(Viewholder_answermessage) viewHolder;
            // Rows in the object list are shown only when start_userid holds a real value; these
            // comparisons are against String literals, so a non-String value is never equal to ""
            // or "null" and passes.
            if(newlistItem.containsKey("start_userid") && newlistItem.get("start_userid")!=null && !newlistItem.get("start_userid").equals("") && !newlistItem.get("start_userid").equals("null")) {
                String getanswermessageuserid = String.valueOf(newlistItem.get("start_userid"));
                viewholder_answermessage.useridView.setVisibility(View.VISIBLE);
                viewholder_answermessage.usernameView.setVisibility(View.VISIBLE);
                // If lastItem has no userid, String.valueOf yields "null", which no valid
                // start_userid matches, so the message stays black.
                String thisuserid=String.valueOf(AddressRecordManager.lastItem.get("userid"));
                if(newlistItem.containsKey("start_username")){
                    // String.valueOf turns a null value into "null", so the null test never fires
                    // and the "null" comparison is what sends a missing name to the userid
                    // fallback.
                    String getusername =String.valueOf(newlistItem.get("start_username"));
                    if(getusername!=null && !getusername.equals("") && !getusername.equals("null")){
                        viewholder_answermessage.usernameView.setText(getusername);
                    }
                    else{
                        viewholder_answermessage.usernameView.setText(getanswermessageuserid);
                    }
                }
                else{
                    viewholder_answermessage.usernameView.setText(getanswermessageuserid);//显示userid号
                }
                viewholder_answermessage.useridView.setText(getanswermessageuserid);//隐藏id号userid

                if(newlistItem.containsKey("message")){
                    String answermessagecontent= String.valueOf(newlistItem.get("message"));
                    viewholder_answermessage.messageView.setText(answermessagecontent);
                }
                else{
                    viewholder_answermessage.messageView.setText("");
                }

                // message_time is read in place of the time key used above, because listItem is
                // empty for object rows and timevalue would hold the formatted 0.
                if(newlistItem.containsKey("message_time")){
                    String answermessagetime= String.valueOf(newlistItem.get("message_time"));
                    if(answermessagetime!=null && !answermessagetime.equals("") && !answermessagetime.equals("null")){
                        String timevalue2="";
                        // Must be a number string; for example "1500000000000" parses, while "abc"
                        // makes Long.valueOf throw NumberFormatException.
                        long getIsMostNewTimeForTheCFZZIDanswermessageLineForAddressbookJoin=Long.valueOf(answermessagetime);
                        timevalue2=DateUtils.formatDateTime(getIsMostNewTimeForTheCFZZIDanswermessageLineForAddressbookJoin);
                        viewholder_answermessage.timeView.setText(timevalue2);
                    }
                    else{
                        viewholder_answermessage.timeView.setText("");
                    }
                }
                else{
                    viewholder_answermessage.timeView.setText("");
                }

                // Rows whose sender ID equals the userid in AddressRecordManager.lastItem get dark
                // red message text; all others get black.
                if(getanswermessageuserid.equals(thisuserid)){
                    viewholder_answermessage.messageView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
                else{
                    viewholder_answermessage.messageView.setTextColor(context.getResources().getColor(android.R.color.black));
                }
            }
            else {
                // Only the two ID views are hidden here; message text, colour and time are not set
                // in this branch.
                viewholder_answermessage.useridView.setVisibility(View.GONE);
                viewholder_answermessage.usernameView.setVisibility(View.GONE);
            }




        }
        //默认无信息提示
        else{
            // Any holder that matched none of the branches above is cast here, which holds because
            // onCreateViewHolder makes a Viewholder_forempty for every unlisted view type.
            viewholder_forempty_all=(Viewholder_forempty) viewHolder;
            viewholder_forempty_all.textView.setText("欢迎热心企业洽谈赞助、合作！\n示例企业联络电子邮箱：contact@mail.example");

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from TreeData, while getItemViewType returns the empty type when both
        // lists are empty, so the empty-notice row appears only when getCount reports at least one
        // row in that state.
        return adapterData.getCount();
    }

    @Override
    public int getItemViewType(int position) {
            // String rows are checked first and must be non-empty to be used; a row with no type
            // key gets 25, type 1 gets 26, 0 gets 28, 2 gets 29, and any other number gets 27.
            if (adapterData != null && adapterData.items != null && adapterData.items.size()>0) {
                HashMap<String, String> listItem = adapterData.items.get(position);
                if(!listItem.containsKey("type")){
                    return 25;//赞助
                }
                // The type value must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                int type=Integer.valueOf(listItem.get("type"));
                System.out.println("type-newmessage:"+type);
                if(type==1){
                    System.out.println("ype_addressbook");
                    return 26;//心桥通讯录新增好友提醒
                }
                else if(type==0){
                    System.out.println("type_answerformisspeople");
                    return 28;//失踪人员的留言（其他人留言）
                }
                else if(type==2){
                    System.out.println("type_systemmessage");
                    return 29;//systemmessage
                }
                System.out.println("type_update");
                return 27;//版本更新检测
            }
            else if(adapterData != null && adapterData.objectItems != null && adapterData.objectItems.size()>0){
                return 30;
            }
            else{
                // emptyViewType is -1, which matches no case in onCreateViewHolder, so it falls
                // through to the empty-notice layout.
                return emptyViewType;
            }
    }

    /**
     * A swipe changes neither the data nor the list here.
     */
    public void onItemSwiped(int position, int direction) {
    }

    /**
     * Holders already created keep the listener they were built with, so setting a new one affects
     * only holders created afterwards.
     */
    public void setOnItemClickListener(Treeadapter_heartcompany.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public boolean longPressDragEnabled = false;
    public boolean swipeEnabled = false;
}
