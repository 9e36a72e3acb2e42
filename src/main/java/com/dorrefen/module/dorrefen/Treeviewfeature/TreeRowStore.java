/*
 * Caches tree rows, each a positional list of values added whole with add. Each getter picks a row
 * by index and reads one fixed column: 0 id, 1 name, 2 phone, 3 manager phone, 4 address, 5 note,
 * 6 url, 7 image, 8 ext, 9 istop, 10 remark and 11 an Integer position. Reads also set currentList
 * to the row, and some set the matching field, so these fields hold the last value read.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 节点数据的深度缓存器
 */
public class TreeRowStore {
    public ArrayList<Object> currentList = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> myList;
    /**
     * Each inner list must have at least 12 entries in the column order above, or a getter will
     * fail on a short row.
     */
    public ArrayList<ArrayList<Object>> myListMulti = new ArrayList<>();

    public String id = "";
    public String name = "";
    public String phonenumber = "";
    public String address = "";
    public String managerphone = "";
    public String note = "";
    public String url = "";
    public String image = "";
    public String ext = "";
    public String istop = "";
    public String remark = "";
    public int position  = 0;

    //添加Item
    public void add(ArrayList<Object> tempList) {
        this.myListMulti.add(tempList);
    }

    public String getId(int position) {
        this.currentList = myListMulti.get(position);
        id = (String) currentList.get(0);
        return id;
    }

    public String getName(int position) {
        this.currentList = myListMulti.get(position);
        name = (String) currentList.get(1);
        return name;
    }

    public String getPhone(int position) {
        this.currentList = myListMulti.get(position);
        phonenumber = (String) currentList.get(2);
        return phonenumber;
    }

    public String getManagerPhone(int position) {
        this.currentList = myListMulti.get(position);
        managerphone = (String) currentList.get(3);
        return managerphone;
    }

    public String getAddress(int position) {
        this.currentList = myListMulti.get(position);
        address = (String) currentList.get(4);
        return address;
    }

    public String getNote(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(5);
    }

    public String getUrl(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(6);
    }

    public String getImage(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(7);
    }

    public String getExt(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(8);
    }

    public String getIstop(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(9);
    }

    public String getRemark(int position) {
        this.currentList = myListMulti.get(position);
        return (String) currentList.get(10);
    }
    /**
     * Reads column 11 of a cached row. The map branch instead reads the key "positionanother" from
     * myList.
     */
    public int getPosition(int itemindex) {
        if(myListMulti!=null) {
            position = (int) myListMulti.get(itemindex).get(11);
            return position;
        }else{
            HashMap<String,Object> currentMap =myList.get(itemindex);
            position = (int) currentMap.get("positionanother");
            return position;
        }
    }

    /**
     * Walks to row j and returns it; for example, j = 2 with 5 rows stops at i = 2. If j is past
     * the end, it returns the last row. On an empty store it returns whatever currentList already
     * held.
     */
    public ArrayList<Object> getRow(int j) {
        int i = 0;
        for (int length = myListMulti.size(); i < length; i++) {
            currentList = myListMulti.get(i);
            if (i + 1 == j + 1) {
                break;
            }
        }
        return currentList;
    }


    //获取Item的数目
    public int getRowCount() {
        return myListMulti.size();
    }

    /**
     * clear() first empties the old list object for anyone still holding it, and then a fresh list
     * replaces it.
     */
    public void clearRows(){
        myListMulti.clear();
        myListMulti = new ArrayList<>();
    }
}
