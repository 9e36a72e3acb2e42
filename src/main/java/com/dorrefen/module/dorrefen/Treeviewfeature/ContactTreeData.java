/*
 * Navigates and searches grouped contact rows by flat row index. Most lookups turn a flat index
 * into a group and row by rescanning every group from the start, so each lookup is linear in the
 * row count and the find methods, which call getRowCount and getRowAt on every step, are
 * quadratic. The field position is a search cursor kept between find calls. currentRow and
 * currentGroup are overwritten as a side effect by many lookups, so their values after a call
 * belong to that call. searchall gathers every exact match into a TreeRowStore and leaves position
 * as it found it.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

/**
 * Holds contacts as groups of rows, each row a list of strings. A flat row index counts rows
 * across groups in order, so with group sizes [2, 3] flat index 3 is group 1, row 1. Column 0 is
 * read as a contact id, 1 as the matched value, 2 as a mimetype, and 7 and 8 by getHiddenFlag and
 * getExtra.
 */
public class ContactTreeData {
    /**
     * Holds [group, row] for the index each search starts from, or null when that index is out of
     * range.
     */
    ArrayList<Integer> positionRange;
	/**
	 * Flat index of the last find result. It starts at 0 and is put back to its old value when a
	 * find call matches nothing.
	 */
	int position = 0;
    public int selectedIndex = -1;
    public String query = "";
    public ArrayList<ArrayList<ArrayList<String>>> data = new ArrayList<ArrayList<ArrayList<String>>>();
    public ArrayList<String> currentRow;
    /**
     * Replaced by a new store on every searchall call.
     */
    TreeRowStore searchResults;
    public ArrayList<ArrayList<String>> currentGroup;
    public ArrayList<ArrayList<ArrayList<String>>> backupData;
    public String mimeType;
    /**
     * setData is handed the field's own empty list, so a new instance starts with no groups.
     */
    public ContactTreeData() {

        setData(data);
        searchResults = new TreeRowStore();
        backupData = new ArrayList<ArrayList<ArrayList<String>>>();
    }

    public void setData(ArrayList<ArrayList<ArrayList<String>>> data) {
        this.data = data;
    }

    /**
     * Returns null when data is null or group or row is past the end. A negative index makes
     * ArrayList.get throw. currentGroup changes only when group is in range.
     */
    public ArrayList<String> getRow(int group, int row) {
        currentRow = null;

        if(data!=null){
            if(group<data.size()){
               currentGroup = data.get(group);
               if(row<currentGroup.size()){
                   currentRow = currentGroup.get(row);
               }
            }
        }

        return currentRow;
    }
    /**
     * Column 2 of the given row, also kept in mimeType.
     */
    public String getMimeType(ArrayList<String> row){

        mimeType = row.get(2);

        return mimeType;
    }
    /**
     * Sum of all group sizes, e.g. sizes [2, 3] give 5. A null data throws here.
     */
    public int getRowCount() {
        int counter = 0;
        int size1 = data.size();
        for(int i2 = 0; i2 < size1; i2++){
            int size2 = data.get(i2).size();
            counter = counter + size2;
        }
        return counter;
    }

    /**
     * Counts rows until the counter reaches rowIndex, e.g. sizes [2, 3] and rowIndex 3: group 0
     * ends at counter 2, and group 1 hits counter 4, so 4 - 1 = 3 and 1 is returned. Negative
     * indices take the unreached path.
     */
    public int getGroupIndex(int rowIndex) {
        int counter = 0;

        int size1 = 0;
        if(data!=null){
            size1 = data.size();
        }else{
            return 0;
        }

        // when rowIndex is not reached, the last group is returned
        int size3 = 0;
        for(int i1 = 0; i1 < size1; i1++){

            int size2 = data.get(i1).size();

            for(int i2 = 0; i2 < size2; i2++){
                counter++;

                if(counter - 1 == rowIndex){
                    break;
                }
            }


            if(counter - 1 == rowIndex){
                return i1;
            }

            size3 = i1;
        }

        return size3;
    }

    /**
     * Same scan, but it returns the position inside the group, e.g. sizes [2, 3] and rowIndex 3
     * give 1. Empty or null data gives 0.
     */
    public int getRowIndexInGroup(int rowIndex) {
        int counter = 0;

        int size1 = 0;
        if(data!=null){
            size1 = data.size();
        }else{
            return 0;
        }

        // when rowIndex is not reached, the last row of the last non-empty group is returned
        int row = 0;
        for(int i1 = 0; i1 < size1; i1++){

            int size2 = data.get(i1).size();

            for(int i2 = 0; i2 < size2; i2++){
                row = i2;

                counter++;

                if(counter - 1 == rowIndex){
                    break;
                }
            }


            if(counter - 1 == rowIndex){
                return row;
            }
        }

        return row;
    }

    /**
     * Same scan as getRowIndexInGroup, then it reads the row. An index past the end gives the last
     * visited row. Empty data throws on data.get(0). Null data returns whatever currentRow already
     * held.
     */
    public ArrayList<String> getRowAt(int rowIndex) {
        int counter = 0;

        if(data!=null){
            int size1 = data.size();

            int size3 = 0;
            int row = 0;
            for(int i1 = 0; i1 < size1; i1++){

                size3 = i1;
                int size2 = data.get(i1).size();

                for(int i2 = 0; i2 < size2; i2++){
                    row = i2;

                    counter++;

                    if(counter - 1 == rowIndex){
                        break;
                    }
                }


                if(counter - 1 == rowIndex){
                    break;
                }
            }

            currentRow = data.get(size3).get(row);
        }

        return currentRow;
    }

    /**
     * Returns the group holding rowIndex, or the last group when the index is not reached. Null or
     * empty data makes data.get(0) throw.
     */
    public ArrayList<ArrayList<String>> getGroup(int rowIndex) {
        int counter = 0;

        int size1 = 0;
        if(data!=null){
            size1 = data.size();
        }

        int size3 = 0;
        for(int i1 = 0; i1 < size1; i1++){

            int size2 = data.get(i1).size();

            for(int i2 = 0; i2 < size2; i2++){
                counter++;

                if(counter - 1 == rowIndex){
                    break;
                }
            }


            if(counter - 1 == rowIndex){
                currentGroup = data.get(i1);
                return currentGroup;
            }

            size3 = i1;
        }

        currentGroup = data.get(size3);
        return  currentGroup;
    }

    /**
     * Same lookup as getGroup, returning its size and also setting currentGroup.
     */
    public int getGroupSize(int rowIndex) {
        int counter = 0;

        int size1 = 0;
        if(data!=null){
            size1 = data.size();
        }

        int size3 = 0;
        for(int i1 = 0; i1 < size1; i1++){

            int size2 = data.get(i1).size();

            for(int i2 = 0; i2 < size2; i2++){
                counter++;

                if(counter - 1 == rowIndex){
                    break;
                }
            }


            if(counter - 1 == rowIndex){
                currentGroup = data.get(i1);
                return currentGroup.size();
            }

            size3 = i1;
        }

        currentGroup = data.get(size3);
        return  currentGroup.size();
    }


    /**
     * Repeats getRowAt's lookup, including its out-of-range behaviour, and reads column 7, so each
     * row needs at least eight columns.
     */
    public String getHiddenFlag(int r) {
        int counter = 0;

        if(data!=null){
            int size1 = data.size();

            int size3 = 0;
            int row = 0;
            for(int i1 = 0; i1 < size1; i1++){

                size3 = i1;
                int size2 = data.get(i1).size();

                for(int i2 = 0; i2 < size2; i2++){
                    row = i2;

                    counter++;

                    if(counter - 1 == r){
                        break;
                    }
                }


                if(counter - 1 == r){
                    break;
                }
            }

            currentRow = data.get(size3).get(row);
        }

        return currentRow.get(7);
    }

    public String getExtra(int r) {
        int counter = 0;

        if(data!=null){
            int size1 = data.size();

            int size3 = 0;
            int row = 0;
            for(int i1 = 0; i1 < size1; i1++){

                size3 = i1;
                int size2 = data.get(i1).size();

                for(int i2 = 0; i2 < size2; i2++){
                    row = i2;

                    counter++;

                    if(counter - 1 == r){
                        break;
                    }
                }


                if(counter - 1 == r){
                    break;
                }
            }

            currentRow = data.get(size3).get(row);
        }

        return currentRow.get(8);
    }
    /**
     * Column 8 parsed with Integer.valueOf, e.g. "12" gives 12. Text that is not an integer throws
     * NumberFormatException.
     */
    public Integer getExtraInt(int r) {
        int counter = 0;

        if(data!=null){
            int size1 = data.size();

            int size3 = 0;
            int row = 0;
            for(int i1 = 0; i1 < size1; i1++){

                size3 = i1;
                int size2 = data.get(i1).size();

                for(int i2 = 0; i2 < size2; i2++){
                    row = i2;

                    counter++;

                    if(counter - 1 == r){
                        break;
                    }
                }


                if(counter - 1 == r){
                    break;
                }
            }

            currentRow = data.get(size3).get(row);
        }

        return Integer.valueOf(currentRow.get(8));
    }

    /**
     * Flat index of the first row whose column 1 equals name exactly, or -1. index is incremented
     * before the test, hence index-1: a match at group 1, row 0 with sizes [2, 3] gives 3 - 1 = 2.
     */
    public int indexOfName(String name) {
        int size1 = data.size();

        boolean found = false;

        int index = 0;


        for(int i1  = 0; i1  < size1 && found == false; i1++) {

            currentGroup = data.get(i1);

            int size2 = currentGroup.size();

            for(int i2  = 0; i2  < size2; i2++){

                currentRow = currentGroup.get(i2);

                index++;

                if(currentRow.get(1).equals(name)){
                    found = true;
                    break;
                }
            }


        }


        if(found == false){
            return -1;
        }

        return index-1;
    }

    /**
     * Scans forward for an exact column-1 match, starting after the row at position, so that row
     * is skipped. There is no wrap: after the last row the remaining loop passes do nothing.
     * Example: position 0 and a match at 3 checks rows 1, 2 and 3, returns 3 and leaves position
     * at 3, so the next call starts at 4.
     */
    public int findNext(String v) {
        int counterStart = position;

        position = position + 1;

        positionRange = getPositionRange(position);

        data.size();
        ArrayList<String> currentRow = null;

        int resultIndex = -1;

        for(int i1 = 0; i1 < getRowCount(); i1++){

            if(position<getRowCount()){

                position = position + 1;

                currentRow = getRowAt(position - 1);


                if(currentRow.get(1).equals(v)){
                    resultIndex = position - 1;

                    break;
                }
            }
        }

        // A hit moves the cursor to it. A miss restores the starting position, so repeated misses
        // leave it unchanged.
        if(resultIndex!=-1){
            position = resultIndex;
        }else{
            position = counterStart;
        }

        return resultIndex;
    }

    /**
     * Same walk as findNext, but it uses String.contains, so "55" matches "0155" and an empty v
     * matches the first row checked.
     */
    public int findNextContaining(String v) {
        int counterStart = position;

        position = position + 1;

        positionRange = getPositionRange(position);

        data.size();
        ArrayList<String> currentRow = null;

        int resultIndex = -1;

        for(int i1 = 0; i1 < getRowCount(); i1++){

            if(position<getRowCount()){

                position = position + 1;

                currentRow = getRowAt(position - 1);


                if(currentRow.get(1).contains(v)){
                    resultIndex = position - 1;

                    break;
                }
            }
        }

        if(resultIndex!=-1){
            position = resultIndex;
        }else{
            position = counterStart;
        }

        return resultIndex;
    }

    /**
     * Scans backward from the row before position down to row 0, with no wrap. Example: position 3
     * and a match at 1 checks rows 2 and 1 and returns 1. A miss returns -2, not -1, and restores
     * position.
     */
    public int findPrevious(String v) {
        int counterStart = position;

        // Unlike the forward searches, the range is taken for position before it moves.
        positionRange = getPositionRange(position);

        position = position - 1;

        data.size();
        ArrayList<String> currentRow = null;

        int resultIndex = -2;

        for(int i1 = 0; i1 < getRowCount(); i1++){

            if(position>-1){

                position = position - 1;

                currentRow = getRowAt(position + 1);


                if(currentRow.get(1).equals(v)){
                    resultIndex = position + 1;

                    break;
                }
            }
        }

        if(resultIndex!=-2){
            position = resultIndex;
        }else{
            position = counterStart;
        }

        return resultIndex;
    }

    /**
     * Backward walk as in findPrevious, with substring matching. A miss returns -2.
     */
    public int findPreviousContaining(String v) {
        int counterStart = position;

        positionRange = getPositionRange(position);

        position = position - 1;

        data.size();
        ArrayList<String> currentRow = null;

        int resultIndex = -2;

        for(int i1 = 0; i1 < getRowCount(); i1++){

            if(position>-1){

                position = position - 1;

                currentRow = getRowAt(position + 1);


                if(currentRow.get(1).contains(v)){
                    resultIndex = position + 1;

                    break;
                }
            }
        }

        if(resultIndex!=-2){
            position = resultIndex;
        }else{
            position = counterStart;
        }

        return resultIndex;
    }
    /**
     * Two passes over flat rows. The first scans rows 0 to index and keeps the column-0 id of the
     * last row whose column 1 equals n. The second scans rows 0 to index + 1 and returns the flat
     * index of the last row with that id and the name mimetype. Example: a group [name row id "7",
     * phone "555"] with n "555" and index 1 gives id "7" and returns 0. Either pass missing gives
     * -1.
     */
    public int findNameIndexOfPhone(String n, int index) {
        int counter = 0;

        int size1 = data.size();

        boolean found = false;

        // contact id of the last matching row up to index
        String id = "";
        for(int i1 = 0; i1 < size1; i1++) {

            currentGroup = data.get(i1);

            int size2b = currentGroup.size();

            for(int i2  = 0; i2  < size2b && counter < index + 1; i2++){

                currentRow = currentGroup.get(i2);


                counter++;



                if (currentRow.get(1).equals(n)) {
                    found = true;
                    id = currentRow.get(0);
                }
            }

            if(counter > index){
                break;
            }
        }

        if(found == false){
            return -1;
        }

        boolean found2 = false;

        int resultIndex = -1;

        counter = 0;
        for(int i1 = 0; i1 < size1; i1++) {

            currentGroup = data.get(i1);

            int size2b = currentGroup.size();

            // The limit index + 2 lets this pass read one row beyond the first pass.
            for(int i2  = 0; i2  < size2b && counter < index + 2; i2++){

                currentRow = currentGroup.get(i2);


                counter++;



                if (currentRow.get(0).equals(id)) {

                    if(currentRow.get(2).equals("vnd.android.cursor.item/name")){
                        found2 = true;

                        resultIndex = counter - 1;
                    }
                }
            }

            if(counter > index + 1){
                break;
            }
        }


        if(found2 == true){
            return resultIndex;
        }else{
            return -1;
        }
    }
    /**
     * Column 1 of getRowAt, so an index past the end reads the last row.
     */
    public String getNameAt(int position) {
        currentRow = getRowAt(position);
        return  currentRow.get(1);
    }
    /**
     * Returns [group, row] for a flat index from 0 to count minus one, else null, e.g. sizes [2,
     * 3] and position 4 give [1, 2]. Each call scans the data three times.
     */
    public ArrayList<Integer> getPositionRange(int position) {
        if(position<getRowCount()&&position>-1){

            ArrayList<Integer> positionRange = new ArrayList<Integer>();

            int groupIndex = getGroupIndex(position);

            int indexInRow = getRowIndexInGroup(position);

            positionRange.add(groupIndex);
            positionRange.add(indexInRow);


            return positionRange;
        }else{
            return null;
        }
    }

    /**
     * Column 1 of the first name-mimetype row in the group holding position, or "" when the group
     * has none.
     */
    public String getGroupName(int position) {
        String displayName = "";

        currentGroup = getGroup(position);

        int size2 = currentGroup.size();

        for(int i2 = 0; i2 < size2; i2++){
            currentRow = currentGroup.get(i2);

            if(currentRow.get(2).equals("vnd.android.cursor.item/name")){
                displayName = currentRow.get(1);

                break;
            }


        }

        return displayName;
    }


    /**
     * Checks every row once from index 0 for an exact column-1 match and adds one 13-element
     * result row per hit. Element 0 is "groupName(detailCount)", 1 is the matched value, 2 to 10
     * are empty strings, 11 is the flat index as an Integer and 12 is "4". Example: group [name
     * "Ann", phone "555", phone "777"] with v "555" gives ["Ann(2)", "555", "", ..., 1, "4"].
     */
    public TreeRowStore searchall(String v) {
        searchResults.clearRows();

        searchResults = new TreeRowStore();

        int counterStart = position;

        int resultIndex = -1;

        int counter = 0;

        // Starts at 0 so every row is visited, unlike findNext, which skips the row at position.
        position = counter;

        positionRange = getPositionRange(position);



        data.size();
        ArrayList<String> currentRow = null;



        for(int i1 = 0; i1 < getRowCount(); i1++){

            if(position<getRowCount()){

                position = position + 1;

                currentRow = getRowAt(position - 1);


                if(currentRow.get(1).equals(v)){
                    resultIndex = position - 1;

                    int indexa = resultIndex;


                    ArrayList<Object> row = new ArrayList<Object>();


                    String displayName = getGroupName(indexa) + "(" + getDetailCount(indexa) + ")";

                    String detailName = getRowAt(indexa).get(1);


                    row.add(displayName);
                     // A match on a name row leaves element 1 blank, since the name is already in
                     // element 0.
                     if(!getMimeTypeAt(indexa).equals("vnd.android.cursor.item/name")){
                         row.add(detailName);
                     }else{
                         row.add("");
                     }
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");
                    row.add("");





                    row.add(indexa);

                    row.add("4");


                    searchResults.add(row);

                    
                }
            }
        }


        // The find cursor is left as it was before the call, whatever was found.
        position = counterStart;


        return searchResults;
    }
    /**
     * Column 2 of getRowAt, with the same clamping to the last row.
     */
    public String getMimeTypeAt(int row) {

        currentRow = getRowAt(row);


        mimeType = currentRow.get(2);

        return mimeType;
    }
    /**
     * Size of the group holding rowIndex minus one, e.g. 3 rows give 2. An empty last group
     * reached by clamping gives -1.
     */
    public int getDetailCount(int rowIndex) {
        int detailCount;

        currentGroup = getGroup(rowIndex);

        detailCount = currentGroup.size() - 1;

        return detailCount;
    }
    /**
     * Counts the phone_v2 rows in the group holding rowIndex, using local variables so currentRow
     * and currentGroup stay untouched.
     */
    public int countPhones(int rowIndex) {
        int phoneCount = 0;

        ArrayList<ArrayList<String>> currentGroup = getGroup(rowIndex);

        int size1 = currentGroup.size();
        for(int i1 = 0; i1 < size1; i1++){
            ArrayList<String> currentRow = currentGroup.get(i1);

            if(currentRow.get(2).equals("vnd.android.cursor.item/phone_v2")){
                phoneCount = phoneCount + 1;
            }






        }

        return phoneCount;
    }
}
