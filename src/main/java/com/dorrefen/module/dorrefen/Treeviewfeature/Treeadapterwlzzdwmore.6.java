package com.dorrefen.module.dorrefen.Treeviewfeature;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import java.util.ArrayList;

/**
 * Adapter for a tree list whose rows are typed by the string codes returned from
 * dataSource.getRowTypeAt. Checked state lives in checkedItems and is keyed by absolute row
 * position, so a group's children are found as the rows directly after it.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {


    public ArrayList<Object> items ;
    public ArrayList<String> labels;
/*获取数据*/

    private AddressTree dataSource  ;


    /**
     * Each entry holds [Integer row position, the row's view, Boolean flag]. Lookups compare index
     * 0 with row positions, so inserting or removing rows above an entry makes it point at the
     * wrong row until the list is rebuilt. Index 0 must be an Integer, because the (int) casts
     * below throw on anything else.
     */
    public ArrayList<ArrayList<Object>> checkedItems;
    public TreeViewholder holder ;
    public TreeViewholderfzz fzzHolder  ;
    public TreeViewholderfzz_rightbutton fzzRightButtonHolder;
    public ItemListener listener;
    int mode;

// 条目点击、长按和触摸事件的回调接口
    public interface ItemListener {
        void onItemClick(View v, int position);
        boolean onItemLongClick(View v);
        boolean onItemTouch(View v, MotionEvent event);
    }







    /**
     * Copies the checked state of a group row at position onto its child rows. The state is read
     * from the group's own entry in checkedItems, not from the CheckBox, so the caller must add or
     * remove that entry before calling. A group with no entry counts as unchecked and its children
     * are cleared.
     */
    public void toggleCheckedRange(int position, CheckBox label_text){
        int i;
        int count_ =0,j;
        boolean count_have_or_not_array = false;
        boolean count_have_or_not = false;

        // getRowTypeAt must not return null here, or equals throws. Rows of any other type fall
        // through and change nothing.
        String  TextType = dataSource.getRowTypeAt(position);
        if(TextType.equals("0")){
            // The count includes the group row itself, so the children sit at position+1 through
            // position+count_-1. A count of 0 or 1 touches no children.
            count_ = dataSource.countLeafRowsInGroup(position);


            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            // Entries with fewer than three elements are skipped, because index 2 holds the flag.
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){

                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                // Only the entries present before this loop are searched. The new entries all have
                // distinct positions, so the loop still adds no duplicates.
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    // For example, position 4 with count_ 3 adds entries for rows 5 and 6 unless
                    // they are already listed.
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(label_text);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    // Removes every entry that falls inside this group's child range, including
                    // duplicates, and leaves entries of other groups alone.
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                    count_have_or_not_array_for = true;
                                    break;
                            }
                        }

                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            // After a remove, the next entry shifts into slot i. Stepping back and
                            // shrinking the bound makes sure it is still examined and that get(i)
                            // stays in range.
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            // Refreshes the group row plus its children. With position 4 and count_ 3, that is
            // rows 4 to 6.
            notifyItemRangeChanged(position, count_);

        }else if (TextType.equals("1")){
            // Same steps as the type "0" branch, with the group size taken from countRowsInSetAlt.
            count_ = dataSource.countRowsInSetAlt(position) ;

            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){

                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(label_text);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                count_have_or_not_array_for = true;
                                break;
                            }
                        }

                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            notifyItemRangeChanged(position, count_);


        }else if (TextType.equals("2")){
            // Same steps again, with the group size taken from getGroupRowCount.
            count_ = dataSource.getGroupRowCount(position) ;
            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(label_text);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                count_have_or_not_array_for = true;
                                break;
                            }
                        }
                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            notifyItemRangeChanged(position, count_);
        }


    }



    /**
     * For a type "3" row, this updates the entry of the parent row found by findZzzNameIndex after
     * the child's own entry has changed. It returns that parent index, or 0 for any other type.
     */
    public int toggleNextCheck(int position, CheckBox label_text){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
        int startIndex = 0 ;
        if(TextType.equals("3")){

            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            String zzzNum = dataSource.getZzzNameAt(position);
            // startIndex is the parent row, and countNums below counts it along with its children.
            startIndex = dataSource.findZzzNameIndex(zzzNum, position,"next");
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }

            // The children are at startIndex+1 through startIndex+countNums-1.
            int countNums =  dataSource.getGroupRowCountAlt(startIndex);
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){

                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // The parent is added only when every child is found. With countNums 4, all
                    // three children must be present, since 3 > 2.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                // Unchecking any one child removes the parent's entry if it has one.
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }
            // Only the parent row is redrawn; the children's rows are left as they are.
            notifyItemRangeChanged(startIndex,1);
            return startIndex;
        }
        // 0 is returned both for other row types and for a parent at row 0.
        return 0;

    }

    /**
     * Same parent update as toggleNextCheck, for any row type except "1". The parent is located by
     * findFzzNameIndex and sized with countRowsInSetAlt.
     */
    public void toggleSiblingOne(int position, CheckBox label_text){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
        // Type "1" rows are the groups of this level themselves, so they have no parent to update
        // here.
        if(!TextType.equals("1")){
            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            String fzzNum = dataSource.getFzzNameAt(position);
            int startIndex = dataSource.findFzzNameIndex(fzzNum, position,"next");
            // countNums counts the parent together with its children, as in toggleNextCheck.
            int countNums =  dataSource.countRowsInSetAlt(startIndex);
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){
                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // Every child must be present. With countNums 3, both children are needed.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }

            notifyItemRangeChanged(startIndex,1);
        }

    }


    /**
     * Same parent update for any row type except "0". The parent is located by findNameIndex and
     * sized with countLeafRowsInGroup.
     */
    public void toggleSiblingZero(int position,  CheckBox label_text){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
//        如果不是0类型那就勾勾。
        if(!TextType.equals("0")){
            // 获取勾勾状态
            boolean label_text_checkbox_visible = label_text.isChecked();
            String cfzzNum = dataSource.getCfzzNameAt(position);
            int startIndex = dataSource.findNameIndex(cfzzNum, position,"next");
            int countNums =  dataSource.countLeafRowsInGroup(startIndex);
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){
                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // With countNums 5, all four children must be present, since 4 > 3.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(label_text);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }

            notifyItemRangeChanged(startIndex,1);
        }

    }

//    选中类型0的组的时候
    public boolean selectZeroGroup(int position,View label_text){
        // For a type "0" group row, this adds or removes the group's own entry depending on how
        // many of its children are checked. It returns true only when an entry was added.
        int i,j;
        String  TextType = dataSource.getRowTypeAt(position);
        boolean retCheck = false;
        if(TextType.equals("0")){
            int countNums =  dataSource.countLeafRowsInGroup(position);
            // A group that has only its header row is left unchanged but is still refreshed.
            if(countNums > 1){
                // The hide flag of the first child decides the branch, so all children are treated
                // as sharing one visibility.
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkNums = 0;
                    // The break counts each child position at most once, even if checkedItems
                    // holds duplicates.
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // The entry is added only for a partial selection. With countNums 5, that
                    // means 1 to 3 of the 4 children are checked. No check is made for an existing
                    // entry for the group.
                    if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position);
                        array.add(label_text);
                        array.add(count_have_or_not_array_for);
                        checkedItems.add(array);
                        retCheck = true;
                    }

                }else {

                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // When the children are shown and only some are checked, the group's first
                    // entry is removed. The break stops after one removal.
                    if(count_have_or_not_array_for == true && checkedNums < countNums - 1&& check_item_size > 0){
                        for(i=0;i<check_item_size;i++){
                            if((int)checkedItems.get(i).get(0) == position){
                                checkedItems.remove(i);
                                break;
                            }
                        }

                    }
                }

            }
            // Only the group row is refreshed, even when nothing changed.
            notifyItemRangeChanged(position,1);

        }
        return retCheck;
    }

//    选中一個組的時候
    public boolean selectOneGroup(int position,View label_text){
            // Same rules as selectZeroGroup for a type "1" group sized with countRowsInSetAlt.
            int i,j;
            String  TextType = dataSource.getRowTypeAt(position);
            boolean retCheck = false;
            if(TextType.equals("1")){
                int countNums =  dataSource.countRowsInSetAlt(position);
                if(countNums > 1){
                    String hideNum = dataSource.getRowHideAt(position + 1);
                    if(hideNum.equals("yes")){
                        int check_item_size = checkedItems.size();
                        boolean count_have_or_not_array_for = false;
                        int checkNums = 0;
                        for(i = 1;i < countNums;i++){
                            int temp_num = position + i;
                            if(check_item_size > 0){
                                for(j=0;j<check_item_size;j++){
                                    if(temp_num == (int)checkedItems.get(j).get(0) ){
                                        count_have_or_not_array_for = true;
                                        checkNums += 1;
                                        break;
                                    }
                                }
                            }
                        }
//                      如果只有部分子條目被選中，那麼就選中這個組
                        if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position);
                            array.add(label_text);
                            array.add(count_have_or_not_array_for);
                            checkedItems.add(array);
                            retCheck = true;
                        }
                    }else {
                        int check_item_size = checkedItems.size();
                        boolean count_have_or_not_array_for = false;
                        int checkedNums = 0;
                        for(i = 1; i < countNums ; i++){
                            int temp_num = position + i;
                            if(check_item_size > 0){
                                for(j=0;j<check_item_size;j++){
                                    if(temp_num == (int)checkedItems.get(j).get(0) ){
                                        count_have_or_not_array_for = true;
                                        checkedNums += 1;
                                        break;
                                    }
                                }
                            }
                        }
                        if(count_have_or_not_array_for == true && checkedNums < countNums - 1 && check_item_size > 0){
                            for(i=0;i<check_item_size;i++){
                                if((int)checkedItems.get(i).get(0) == position){
                                    checkedItems.remove(i);
                                    break;
                                }
                            }

                        }
                    }

                }
                notifyItemRangeChanged(position,1);

            }
            return retCheck;
    }

//    選中一個組的時候
    public boolean selectTwoGroup(int position,View label_text){
        // Same rules as selectZeroGroup for a type "2" group sized with getGroupRowCount.
        int i,j;
        String  TextType = dataSource.getRowTypeAt(position);
        boolean retCheck = false;
        if(TextType.equals("2")){
            int countNums =  dataSource.getGroupRowCount(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position);
                        array.add(label_text);
                        array.add(count_have_or_not_array_for);
                        checkedItems.add(array);
                        retCheck = true;
                    }

                }else {

                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array_for == true && checkedNums < countNums - 1&& check_item_size > 0){
                        for(i=0;i<check_item_size;i++){
                            if((int)checkedItems.get(i).get(0) == position){
                                checkedItems.remove(i);
                                break;
                            }
                        }

                    }
                }

            }
            notifyItemRangeChanged(position,1);

        }
        return retCheck;
    }

    //控制类型0主菜单的状态,0代表无,1代表部分选中,2代表全选。
    public Integer getZeroGroupState(int position)  {
        // The result is 0, 1 or 2 as in the comment above. Anything other than a type "0" group
        // with at least one child returns 0.
        int i, j;
        boolean count_have_or_not_array_for;
        String TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if (TextType.equals("0")) {
            countNums = dataSource.countLeafRowsInGroup(position);
            if (countNums > 1) {
                String hideNum = dataSource.getRowHideAt(position + 1);
                if (hideNum.equals("yes")) {
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array_for = false;
                    int checkNums = 0;
                    for (i = 1; i < countNums; i++) {
                        int temp_num = position + i;
                        if (check_item_size > 0) {
                            for (j = 0; j < check_item_size; j++) {
                                if (temp_num == (int) checkedItems.get(j).get(0)) {
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // With countNums 5, one to three checked children give 1 and all four give 2.
                    if (count_have_or_not_array_for == true && checkNums < countNums - 1) {
                        retFlag = 1;
                    }
                    if (count_have_or_not_array_for == true && checkNums >= countNums - 1) {
                        retFlag = 2;
                    }
                    if (count_have_or_not_array_for == false) {
                        retFlag = 0;
                    }

                } else {
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for (i = 1; i < countNums; i++) {
                        int temp_num = position + i;
                        if (check_item_size > 0) {
                            for (j = 0; j < check_item_size; j++) {
                                if (temp_num == (int) checkedItems.get(j).get(0)) {
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // When the children are shown, only the full selection is reported. A partial
                    // selection returns 0 here, not 1.
                    if (count_have_or_not_array_for == true && checkedNums >= countNums - 1) {
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }



    //控制类型1主菜单的状态,0代表无,1代表部分选中,2代表全选。
    public Integer getOneGroupState(int position){
        // Same rules as getZeroGroupState for a type "1" group sized with countRowsInSetAlt. A
        // partial selection with children shown also gives 0.
        int i,j;
        boolean count_have_or_not_array;
        String  TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if(TextType.equals("1")){
            countNums =  dataSource.countRowsInSetAlt(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array == true  && checkNums < countNums - 1){
                        retFlag = 1;
                    }
                    if(count_have_or_not_array == true  && checkNums >= countNums - 1){
                        retFlag = 2;
                    }
                    if(count_have_or_not_array == false){
                        retFlag = 0;
                    }
                }else {

                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // A partial selection with the children shown leaves retFlag at 0.
                    if(count_have_or_not_array == true && checkedNums >= countNums - 1 ){
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }



    //控制类型2主菜单的狀態0,1,2
    public Integer getTwoGroupState(int position){
        // Same rules as getZeroGroupState for a type "2" group, sized here with
        // getGroupRowCountAlt.
        int i,j;
        boolean count_have_or_not_array;
        String  TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if(TextType.equals("2")){
            countNums =  dataSource.getGroupRowCountAlt(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array == true  && checkNums < countNums - 1){
                        retFlag = 1;
                    }
                    if(count_have_or_not_array == true  && checkNums >= countNums - 1){
                        retFlag = 2;
                    }
                    if(count_have_or_not_array == false){
                        retFlag = 0;
                    }
                }else {

                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // A partial selection with the children shown leaves retFlag at 0.
                    if(count_have_or_not_array == true && checkedNums >= countNums - 1 ){
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }


}
