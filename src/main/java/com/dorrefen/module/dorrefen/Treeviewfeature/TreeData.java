/*
 * Holds tree-view list data in one of several list shapes and serves items, counts and a type from
 * whichever shape is set. The no-arg constructor seeds rows, while the other two store items or
 * objectItems with a Context and Activity. getItem takes the first non-null of nestedRows, rows
 * and hashRows and stores the pick in currentItem, which getType then reads. hasOlderEntry
 * compares timestamps of items entries for one content ID.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class TreeData
{
    public ArrayList<HashMap<String, String>> items;
    public ArrayList<HashMap<String, Object>> objectItems;
    public ArrayList<ArrayList<Object>> nestedRows;
    public ArrayList<Object> rows;
    public ArrayList<HashMap> hashRows;
    public HashMap currentItem;
    Context context;
    Activity activity;

    /**
     * currentItem is the same empty map placed in rows, so getCount gives 1 and getType gives -1
     * until another map is picked.
     */
    public TreeData()
    {
        rows=new ArrayList<>();
        currentItem=new HashMap();
        rows.add(currentItem);
    }

    public TreeData(ArrayList<HashMap<String,String>> items,Context context,Activity activity)
    {
        this.items=items;
        this.context=context;
        this.activity=activity;
    }
   
    /**
     * Activity comes before Context here; with the other constructor's order both would erase to
     * the same signature, since list type arguments are dropped at runtime.
     */
    public TreeData(ArrayList<HashMap<String, Object>> objectItems, Activity activity,Context context) 
    {
        this.objectItems = objectItems;
        this.context=context;
        this.activity = activity;
    }

    public HashMap getItem(int pos)
    {
        // A nested row yields its element 1, so each nested row needs at least two elements with a
        // map in the second.
        if(nestedRows!=null)
        {
            currentItem = (HashMap) nestedRows.get(pos).get(1);
            return currentItem;
        }
        else
        if(rows!=null) 
        {
            currentItem = (HashMap) rows.get(pos);
            return currentItem;
        }
        else
        if(hashRows!=null)
        {
            currentItem= hashRows.get(pos);
            return currentItem;
        }
       else
        {
            return null;
        }

    }
    public HashMap<String,String> getStringItem(int index) 
    {
        HashMap<String,String> map;
        if(items!=null) 
        {
             map=items.get(index);
            return map;
        }
        else
        {
            return null;
        }
    }
	public HashMap<String,Object> getObjectItem(int index) 
    {
        HashMap<String,Object> map;
        if(objectItems!=null) 
        {
            System.out.println("alohashmap.size():"+objectItems.size());
            // -1 returns null; any other out-of-range index throws IndexOutOfBoundsException.
            if(index==-1)
            {
                return null;
            }
            else
            {
                map=objectItems.get(index);
            }
            return map;
        }
        else
        {
            return null;
        }
    }
    public Integer getType()
    {
        // A missing key or "-1" gives -1; any other value must be a String holding an integer,
        // e.g. "3" gives 3, or a cast or parse exception follows.
        if(currentItem.containsKey("type")) 
        {
            if(!currentItem.get("type").equals("-1")) 
            {
              return Integer.parseInt((String) currentItem.get("type"));
            }
            else
            {
                return -1;
            }
        }
        else 
        {
            return -1; 
        }
    }
    /**
     * Counts hashRows first, then items, then objectItems, then rows.
     */
    public Integer getCount()
    {
        if(hashRows!=null)
        {
           return hashRows.size();

        }
        else
        {
            if(items!=null)
            {
                return items.size();
            }
            else
            if(objectItems!=null)
            {
                return objectItems.size();
            }
            else
            {
                return rows.size();
            }

        }
    }
    /**
     * True only when some entry for friendId whose type reads as 1 has a time at or before ts and
     * none has a later time; a later one stops the scan with false. Example: ts 100 with times 50
     * and 80 gives true, with 50 and 150 gives false. items must be set unless friendId or ts fail
     * the first check.
     */
    public boolean hasOlderEntry(final String friendId, final long ts) 
    {
        boolean hasOlderEntry = false;
        if(friendId==null || friendId.equals("") || friendId.equals("null") || ts<0)
        {
            return hasOlderEntry;
        }
        for(int i=0;i<items.size();i++)
        {
            HashMap<String,String> curItem = items.get(i);
            String contentId = AddressRecordManager.getMapValue(curItem, "content_ID");
            int type = AddressRecordManager.getMapInt(curItem, "type");
            long time = AddressRecordManager.getMapLong(curItem, "time");
            if(contentId==null || contentId.equals("") || contentId.equals("null") || type==-1)
            {
                continue;
            }
            else if(friendId.equals(contentId) && type==1 && time > ts)
            {
                hasOlderEntry = false;
                break;
            }
            else if(friendId.equals(contentId) && type==1 && time <= ts)
            {
                hasOlderEntry = true;
            }
        }
        return hasOlderEntry;
    }
}
