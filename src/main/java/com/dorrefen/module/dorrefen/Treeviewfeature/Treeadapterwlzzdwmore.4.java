package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.util.ArrayList;

public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemListener listener;
    public ArrayList<String> labels;
    public ArrayList<Object> items;
    public TreeViewholder_rightbutton rightButtonHolder;
    View currentView;
    public boolean editMode;
    int offsetE;
    public boolean checkable;
    public boolean activeState;
    private AddressTree dataSource;
    ArrayList<View> viewList;
    ArrayList<View> buttonViews;
    public ArrayList<ArrayList<Object>> checkedItems;
    public TreeModel searchData;
    public boolean hasMore;


    public interface ItemListener {
        void onItemClick(View v, int position);

        boolean onItemLongClick(View v);

        boolean onItemTouch(View v, MotionEvent e);


    }

    /**
     * Backward search from the current hit. fblur picks the partial lookup over the exact one. -2
     * from the lookup means nothing was found. The method always returns hasMore unchanged and
     * never changes it.
     */
    public boolean searchitvisiblepast(final RecyclerView mRecyclerView,AppCompatEditText text, AppCompatActivity mthis, boolean fblur, View v) {
        hideKeyboard(mthis,  v);
        this.setLoading(false);

        // Reset to the not-found value first, so the check below never acts on a hit left over
        // from an earlier search.
        offsetE=-2;
        String SEARCH_TEXT =text.getText().toString().trim();
        dataSource.getRowCount();
        if(!SEARCH_TEXT.equals("")){
            if(!fblur){
                offsetE = dataSource.findPreviousMatch(SEARCH_TEXT);
            }
            else {
                String SEARCH_TEXTe= "%" + SEARCH_TEXT + "%";
                offsetE = dataSource.findPreviousContaining(SEARCH_TEXT);
            }
            if (offsetE==-2){
                Toast.makeText(mthis, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }
            else {

                final int firstVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(0));



                // Any index outside 0..rowCount-1 falls back to the first visible row, so the
                // per-row lookups below stay in range. For example, with 10 rows a result of 10 or
                // -1 becomes the first visible position.
                if(offsetE >dataSource.getRowCount()-1||offsetE<0){
                    offsetE=firstVisiblePosItem;
                }

                String CFZZName= dataSource.getCfzzNameAt(offsetE);
                String FZZName=dataSource.getFzzNameAt(offsetE);
                String ZZZName=dataSource.getZzzNameAt(offsetE);
                // Head rows of the level 0, 1 and 2 groups that share the match's names, searched
                // "next" from the match.
                int CFZZIndex = dataSource.findNameIndex(CFZZName, offsetE,"next");
                int FZZIndex = dataSource.findFzzNameIndex(FZZName, offsetE,"next");
                int ZZZIndex = dataSource.findZzzNameIndex(ZZZName, offsetE,"next");


                    // applyDirection runs only when the match is not itself the head, is not
                    // already the first visible row, is not a type "0" row, and the row just after
                    // the head is marked hidden. The level 1 and 2 checks below follow the same
                    // pattern, and there -1 means the row has no such group.
                    if (offsetE != CFZZIndex&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("0")) {
                        if (  dataSource.getRowHideAt(CFZZIndex + 1).equals("yes")) {
                            applyDirection(offsetE, "past");
                        }
                    }
                    if (offsetE != FZZIndex && FZZIndex != -1&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("1")) {
                        if (  dataSource.getRowHideAt(FZZIndex + 1).equals("yes")) {
                            applyDirection(offsetE, "past");
                        }
                    }
                    if (offsetE != ZZZIndex && ZZZIndex != -1&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("2")) {
                        if (  dataSource.getRowHideAt(ZZZIndex + 1).equals("yes")) {
                            applyDirection(offsetE, "past");
                        }
                    }



                // Read after any applyDirection call, so the visible range reflects the rows as
                // they are now.
                final int lastVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

                // Three cases. A match above the viewport is jumped to. A match inside it,
                // excluding the last visible row, is smooth-scrolled to the top by its child's top
                // offset. Anything else is jumped to and then aligned. For example, first visible
                // 20 and match 23 give child index 3.
                if(offsetE <firstVisiblePosItem){
                    mRecyclerView.scrollToPosition(offsetE);
                }
                else if(offsetE <=lastVisiblePosItem-1){
                    int offet = offsetE -firstVisiblePosItem;
                    // The child index must fall among the laid-out children; otherwise the method
                    // returns without scrolling.
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }
                else {
                    mRecyclerView.scrollToPosition(offsetE);
                    // The offset is recomputed from the first visible position read after the
                    // jump.
                    final int firstVisiblePosItem2r = mRecyclerView.getChildLayoutPosition(
                            mRecyclerView.getChildAt(0));
                    int offet = offsetE -firstVisiblePosItem2r;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }

            }
        }
        else{
            Toast.makeText(mthis, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }
    /**
     * Overload for a plain EditText. Its partial branch calls findPreviousPartial, and the
     * empty-input toast differs in text and length.
     */
    public boolean searchitvisiblepast(final RecyclerView mRecyclerView,EditText text, AppCompatActivity mthis, boolean fblur, View v) {
        hideKeyboard(mthis,  v);
        this.setLoading(false);

        offsetE=-2;
        String SEARCH_TEXT =text.getText().toString().trim();
        dataSource.getRowCount();
        if(!SEARCH_TEXT.equals("")){
            if(!fblur){
                offsetE = dataSource.findPreviousMatch(SEARCH_TEXT);
            }
            else {
                String SEARCH_TEXTe= "%" + SEARCH_TEXT + "%";
                offsetE = dataSource.findPreviousPartial(SEARCH_TEXT);
            }
            if (offsetE==-2){
                Toast.makeText(mthis, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }
            else{

                final int firstVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(0));



                if(offsetE >dataSource.getRowCount()-1||offsetE<0){
                    offsetE=firstVisiblePosItem;
                }

                String CFZZName= dataSource.getCfzzNameAt(offsetE);
                String FZZName=dataSource.getFzzNameAt(offsetE);
                String ZZZName=dataSource.getZzzNameAt(offsetE);
                int CFZZIndex = dataSource.findNameIndex(CFZZName, offsetE,"next");
                int FZZIndex = dataSource.findFzzNameIndex(FZZName, offsetE,"next");
                int ZZZIndex = dataSource.findZzzNameIndex(ZZZName, offsetE,"next");


                if (offsetE != CFZZIndex&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("0")) {
                    if (  dataSource.getRowHideAt(CFZZIndex + 1).equals("yes")) {
                        applyDirection(offsetE, "past");
                    }
                }
                if (offsetE != FZZIndex && FZZIndex != -1&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("1")) {
                    if (  dataSource.getRowHideAt(FZZIndex + 1).equals("yes")) {
                        applyDirection(offsetE, "past");
                    }
                }
                if (offsetE != ZZZIndex && ZZZIndex != -1&&offsetE != firstVisiblePosItem&&!dataSource.getRowTypeAt(offsetE).equals("2")) {
                    if (  dataSource.getRowHideAt(ZZZIndex + 1).equals("yes")) {
                        applyDirection(offsetE, "past");
                    }
                }



                final int lastVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

                if(offsetE <firstVisiblePosItem){
                    mRecyclerView.scrollToPosition(offsetE);
                }
                else if(offsetE <=lastVisiblePosItem-1){
                    int offet = offsetE -firstVisiblePosItem;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }
                else {
                    mRecyclerView.scrollToPosition(offsetE);
                    final int firstVisiblePosItem2r = mRecyclerView.getChildLayoutPosition(
                            mRecyclerView.getChildAt(0));
                    int offet = offsetE -firstVisiblePosItem2r;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }

            }
        }
        else {
            Toast.makeText(mthis, "请输入查找内容", Toast.LENGTH_LONG).show();
        }
        return hasMore;
    }




    /**
     * Panel and both buttons always switch together. Only the panel's state decides: GONE shows
     * all three, any other state hides them.
     */
    public void toggleAddressBook(AppCompatActivity m_this, Button addressbuttonView, Button addressbuttonViewClose) {
        LinearLayout mLinearLayout = (LinearLayout) m_this.findViewById(R.id.lychangan_wlzztxl_addressbook);
        if(mLinearLayout.getVisibility()==View.GONE){
            mLinearLayout.setVisibility(View.VISIBLE);
            addressbuttonView.setVisibility(View.VISIBLE);
            addressbuttonViewClose.setVisibility(View.VISIBLE);
        }
        else {
            mLinearLayout.setVisibility(View.GONE);
            addressbuttonView.setVisibility(View.GONE);
            addressbuttonViewClose.setVisibility(View.GONE);
        }
    }

    /**
     * Flips editMode and checkable here and the editable/selectable flags on adapterr. Both
     * adapters are refreshed because adapterr can be a different instance. Loading is cleared only
     * when entering select mode.
     */
    public void toggleSelectMode(AppCompatActivity m_this, View v, Treeadapterwlzzdwmore adapterr) {
        hideKeyboard(m_this,  v);
        Button buttonOpenSelect = (Button) m_this.findViewById(R.id.button_openselect_wlzzdw_addressbook);
        LinearLayout mDuoXuanSelect = (LinearLayout) m_this.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        if (editMode) {
            editMode = false;
            checkable=false;
            adapterr.setEditable(false);
            adapterr.setSelectable(false);
            buttonOpenSelect.setText("选择");
            mDuoXuanSelect.setVisibility(View.GONE);
        }
        else {
            editMode = true;
            checkable=true;
            adapterr.setEditable(true);
            adapterr.setSelectable(true);
            setLoading(false);
            buttonOpenSelect.setText("取消选择");
            mDuoXuanSelect.setVisibility(View.VISIBLE);


        }
        notifyDataSetChanged();
        adapterr.notifyDataSetChanged();
    }



    /**
     * Unchecked removes the first entry whose row equals position. Checked appends [position, box,
     * true] with no duplicate check. The change is then passed on through the toggle helpers in
     * this order.
     */
    public ArrayList<ArrayList<Object>> updateCheckedItems(AppCompatActivity m_this, int position, View buttonView) {
        hideKeyboard(m_this,  buttonView);

        ArrayList<Object> add = new ArrayList<Object>();

        CheckBox checkBox=(CheckBox)buttonView;
        // At most one entry is removed. The break stops the loop before it indexes past the
        // shortened list.
        if(!checkBox.isChecked()){
            int iremoveit=checkedItems.size();
            for ( int i = 0; i<iremoveit; i++) {
                ArrayList<Object>   element = checkedItems.get(i);
                if(element !=null){
                    int line =   (   (Integer)   element.get(0)  );
                    if(   line ==  position   ){
                        checkedItems.remove(i);
                        break;
                    }
                }

            }

        }
        else {
            add.add(position);
            add.add(buttonView);
            add.add(true);
            checkedItems.add(   add  );
        }

        notifyItemRangeChanged(position/*start*/, 1/*this many updates*/);

        toggleCheckedRange(position, checkBox);
        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);


        String start = ""+toggleNextCheck(position, checkBox);
        toggleSiblingOne(position, checkBox);
        toggleSiblingZero(position, checkBox);

        return   checkedItems;
    }

    /**
     * position belongs to this adapter's search results. searchData.groupAt maps it to the row in
     * adapter_csj, and that mapped row is what gets stored and propagated.
     */
    public ArrayList<ArrayList<Object>> updateCheckedItemsAcross(AppCompatActivity m_this, int position, View buttonView, Treeadapterwlzzdwmore adapter_csj) {
        hideKeyboard(m_this,  buttonView);

        ArrayList<Object> add = new ArrayList<Object>();
        CheckBox checkBox=(CheckBox)buttonView;

        int groupIndex =searchData.groupAt(position);




        if(!checkBox.isChecked()){
            int iremoveit=checkedItems.size();
            for ( int i = 0; i<iremoveit; i++) {
                ArrayList<Object>   element = checkedItems.get(i);
                if(element !=null){
                    int line =   (   (Integer)   element.get(0)  );
                    if(   line ==  groupIndex   ){
                        checkedItems.remove(i);
                        break;
                    }
                }

            }
        }
        else {
            add.add(groupIndex);
            add.add(buttonView);
            add.add(true);
            checkedItems.add(   add  );
        }

        notifyItemRangeChanged(position/*start*/, 1/*this many updates*/);
        adapter_csj.notifyItemRangeChanged(groupIndex/*start*/, 1/*this many updates*/);


        adapter_csj.toggleCheckedRange(groupIndex, checkBox);

        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);


        String start = ""+adapter_csj.toggleNextCheck(groupIndex, checkBox);

        adapter_csj.toggleSiblingOne(groupIndex, checkBox);
        adapter_csj.toggleSiblingZero(groupIndex, checkBox);


        // The level 0 head is always selected. The level 1 and 2 heads are selected only when the
        // row has those names, since an empty name means no such group.
        String daddressNumber = adapter_csj.dataSource.getCfzzNameAt(groupIndex);
        String dadmainaddress = adapter_csj.dataSource.getFzzNameAt(groupIndex);
        String dadsstreetnumber = adapter_csj.dataSource.getZzzNameAt(groupIndex);


        adapter_csj.selectZeroGroup(adapter_csj.dataSource.findNameIndex(daddressNumber, groupIndex,"next"), buttonView);
        if (!dadmainaddress.equals("")) {
            adapter_csj.selectOneGroup(adapter_csj.dataSource.findFzzNameIndex(dadmainaddress, groupIndex,"next"), buttonView);
        }
        if (!dadsstreetnumber.equals("")) {
            adapter_csj.selectTwoGroup(adapter_csj.dataSource.findZzzNameIndex(dadsstreetnumber, groupIndex,"next"), buttonView);
        }


        return   checkedItems;
    }




    /**
     * Drops every entry with more than two fields, which includes all entries added by the update
     * methods. It then leaves adapter not editable and not selectable.
     */
    public ArrayList<ArrayList<Object>> clearSelection(AppCompatActivity m_this,View v, Treeadapterwlzzdwmore adapter) {
        hideKeyboard(m_this,  v);
        LinearLayout mDuoXuanSelect = (LinearLayout) m_this.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        int iremoveit = checkedItems.size();
        for (int  i=0; i<   iremoveit; i++) {
            if (i>-1) {
                if ( checkedItems.size() <= 0) { break; }
                ArrayList<Object> element=new ArrayList<Object>();
                element = checkedItems.get(i);
                int size= 0;
                if(element !=null){  size= element.size();  }
                if( size >2){
                    // Stepping back keeps i on the entry that shifted into the freed slot. For
                    // example, with [A, B] both full: A is removed at i=0, i returns to 0, and B
                    // is removed next.
                    checkedItems.remove(i);
                    i--;
                }

            }
        }
        refreshData();
        adapter.setEditable(false);
        adapter.setSelectable(false);

        adapter.notifyDataSetChanged();

        Button buttonOpenSelect = (Button) m_this.findViewById(R.id.button_openselect_wlzzdw_addressbook);
        buttonOpenSelect.setText("选择");
        mDuoXuanSelect.setVisibility(View.GONE);
        return   checkedItems;
    }


    /**
     * Each full entry is removed only if its stored row is the group of some search result. The
     * same propagation as a manual uncheck is then replayed, using the CheckBox saved in the
     * entry.
     */
    public ArrayList<ArrayList<Object>> removeCheckedItems(AppCompatActivity m_this, View v, Treeadapterwlzzdwmore adapter_csj) {
        hideKeyboard(m_this,  v);
        checkedItems.size();

        for (int  i=0; i<   checkedItems.size(); i++) {
            if (i>-1) {

                if ( checkedItems.size() <= 0) { break; }
                ArrayList<Object> element=new ArrayList<Object>();
                element = checkedItems.get(i);
                int size= 0;
                if(element !=null){  size= element.size();  }
                // The inner scan stops at the first search result mapped to this row. The outer
                // loop then continues with the following entry.
                if( size >2){   for (int iii=0;iii<searchData.groupCount();iii++) {
                    int realindex=((Integer)element.get(0)).intValue();
                    if (searchData.groupAt(iii)==realindex) {

                        checkedItems.remove(i);
                        // Stepping back makes the outer loop re-read index i, which now holds the
                        // next entry.
                        i--;

                        adapter_csj.notifyItemRangeChanged(searchData.groupAt(iii)/*start*/, 1/*this many updates*/);


                        int groupIndex = searchData.groupAt(iii);

                        adapter_csj.toggleCheckedRange(groupIndex, (CheckBox) element.get(1));

                        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);

                        String start = "" + adapter_csj.toggleNextCheck(groupIndex, (CheckBox) element.get(1));

                        adapter_csj.toggleSiblingOne(groupIndex, (CheckBox) element.get(1));
                        adapter_csj.toggleSiblingZero(groupIndex, (CheckBox) element.get(1));


                        String daddressNumber = adapter_csj.dataSource.getCfzzNameAt(groupIndex);
                        String dadmainaddress = adapter_csj.dataSource.getFzzNameAt(groupIndex);
                        String dadsstreetnumber = adapter_csj.dataSource.getZzzNameAt(groupIndex);


                        adapter_csj.selectZeroGroup(adapter_csj.dataSource.findNameIndex(daddressNumber, groupIndex, "next"), v);
                        if (!dadmainaddress.equals("")) {
                            adapter_csj.selectOneGroup(adapter_csj.dataSource.findFzzNameIndex(dadmainaddress, groupIndex, "next"), v);
                        }
                        if (!dadsstreetnumber.equals("")) {
                            adapter_csj.selectTwoGroup(adapter_csj.dataSource.findZzzNameIndex(dadsstreetnumber, groupIndex, "next"), v);
                        }


                        break;
                    }
                }
                }

            }
        }
         notifyDataSetChanged();
        return   checkedItems;
    }



}
