package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over an AddressTree held either as a string tree (rows are ArrayList<String>) or as a
 * map tree (rows are HashMap<String,String>). Both have the same nesting: tree, group-set list,
 * group set, group, row. The move methods pick a level from the row type and then reorder the list
 * at that level in place.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemListener itemListener;
    public TextView leftView;
    public TextView headerView;
    public TextView bottomText;
    public ArrayList<String> stringItems;
    public TreeViewholder viewholder;
    public TreeViewholder_rightbutton rightbuttonViewholder;
    public TreeViewholdercy cyViewholder;
    public TreeViewholderzzz zzzViewholder;
    public TreeViewholderzzz_rightbutton zzzRightbuttonViewholder;
    public TreeViewholderfcy fcyViewholder;
    public TreeViewholderfzz fzzViewholder;
    public TreeViewholderfzz_rightbutton fzzRightbuttonViewholder;

    public boolean editMode;
    public boolean checkable;
    /**
     * Cycled by switchGestureMode through 1, 0, 2 and back to 1. Any other value resets to 1 on
     * the next switch.
     */
    public int gestureMode;
    public boolean active;

    private AddressTree dataSource;

    /**
     * Each entry is a list whose element 0 is the Integer adapter position. This is the same list
     * object the caller passed to setCheckedItems, so removeItem changes the caller's list too.
     */
    public ArrayList<ArrayList<Object>> checkedItems;

    /**
     * Every successful move sets this to false. A move refused at either end leaves it unchanged.
     */
    public boolean dirty;
    /**
     * Holds the last result of hideSoftInputFromWindow, and is returned unchanged when the search
     * field was not active.
     */
    public boolean keyboardHidden;


    /**
     * True if some checked entry refers to this position. The Integer is unboxed for the
     * comparison, so values are compared, not references. checkedItems must have been set before
     * this is called.
     */
    public boolean hasItem(int index)
    {
        if (checkedItems.size()>0)
        {
            for (int i=0;i< checkedItems.size();i++)
            {
                if (((Integer)checkedItems.get(i).get(0))==index)
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    // Moves the row towards the top of its own level
    public void promoteItem(int index)
    {
        if (dataSource.stringTree!=null)
        {
            // A top-level entry goes to slot 0. Every lower level inserts at slot 1, so the first
            // slot of a group-set list, group set or group is never displaced here.
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                // ArrayList.clone is shallow: nested lists and row maps are shared, not
                // duplicated. The copy is taken before removal so the node can be reinserted after
                // removeTopAt acts on the tree.
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                dataSource.removeTopAt(index);
                dataSource.getMapTree().add(0,rl);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                dataSource.removeSetAt(index);
                gsl.add(1, rs);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                dataSource.removeGroupAt(index);
                gs.add(1, r);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                HashMap<String,String> r = dataSource.getMap(index);
                HashMap<String,String> row = (HashMap<String,String>)r.clone();
                dataSource.removeRowAt(index);
                g.add(1, row);
                dirty = false;
                notifyDataSetChanged();
            }
        }
        else
        {
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                dataSource.removeTopAt(index);
                dataSource.getMapTree().add(0,rl);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                dataSource.removeSetAt(index);
                gsl.add(1, rs);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                dataSource.removeGroupAt(index);
                gs.add(1, r);
                dirty = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                HashMap<String,String> r = dataSource.getMap(index);
                HashMap<String,String> row = (HashMap<String,String>)r.clone();
                dataSource.removeRowAt(index);
                g.add(1, row);
                dirty = false;
                notifyDataSetChanged();
            }
        }
    }
    public void moveItemUp(int index)
    {
        // The path strings give the row's position at each depth. i is in the tree, j in the
        // group-set list, k in the group set, l in the group. A non-numeric or null string makes
        // Integer.valueOf throw NumberFormatException.
        int i = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(0));
        int j = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(1));
        int k = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(2));
        int l = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(3));
        // All four are shifted, but only the one for the row's own level is used as the target
        // slot. Removing first and then inserting at the old position minus one swaps the node
        // with its predecessor. For example, a node at 2 is removed and then added at 1, and the
        // old occupant of 1 moves to 2.
        i--;j--;k--;l--;
        if (dataSource.stringTree!=null)
        {
            dataSource.getStringTree().size();
            dataSource.getGroupSetList(index).size();
            dataSource.getGroupSet(index).size();
            dataSource.getRowGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                // At top level any position above 0 may move up: original 0 becomes -1 and is
                // refused.
                if (i>-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(i,rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    // Refused moves only show a toast. The tree, dirty and the view are left as
                    // they were.
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                // Lower levels require the decremented index to be above 0, so original positions
                // 0 and 1 cannot move up. This matches promoteItem, which never inserts above slot
                // 1 at these levels.
                if (j>0)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k>0)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l>0)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            dataSource.getMapTree().size();
            dataSource.getMapGroupSetList(index).size();
            dataSource.getMapGroupSet(index).size();
            dataSource.getMapGroup(index).size();
            // Same rules as the string-tree branch, applied to the map tree's lists.
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i>-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(i,rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                if (j>0)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k>0)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l>0)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Removes the node and reinserts it one slot further down, appending when the target is the
     * last slot and refusing when the node is already last.
     */
    public void moveItemDown(int index)
    {
        int i = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(0));
        int j = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(1));
        int k = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(2));
        int l = Integer.valueOf((String) dataSource.getPathIndexStrings(index).get(3));
        // Worked example for a list of s = 5 entries. From position 2, i becomes 3 and 3 < 4, so
        // the node is removed and added at 3. From position 3, i becomes 4, which fails i < 4 but
        // passes i < 5, so the node is appended. From position 4, i becomes 5 and the move is
        // refused.
        i++;j++;k++;l++;
        if (dataSource.stringTree!=null)
        {
            // Sizes are read before any removal. The bounds below depend on the pre-removal
            // counts, and the list shrinks by one before insertion.
            int s = dataSource.getStringTree().size();
            int ggs = dataSource.getGroupSetList(index).size();
            int gsSize = dataSource.getGroupSet(index).size();
            int gSize = dataSource.getRowGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i<s-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(i,rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (i<s)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                // Group sets, groups and rows use the same bounds, with ggs, gsSize and gSize in
                // place of s.
                if (j<ggs-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (j<ggs)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k<gsSize-1)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (k<gsSize)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l<gSize-1)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (l<gSize)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            // Same bounds as the string-tree branch, measured on the map tree before removal.
            int s = dataSource.getMapTree().size();
            int ggs = dataSource.getMapGroupSetList(index).size();
            int gsSize = dataSource.getMapGroupSet(index).size();
            int gSize = dataSource.getMapGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i<s-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(i,rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (i<s)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(rl);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                if (j<ggs-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (j<ggs)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(rs);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k<gsSize-1)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (k<gsSize)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(r);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l<gSize-1)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else if (l<gSize)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(row);
                    dirty = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * The parameters map to fields under different names: pathView goes to leftView and nameView
     * goes to headerView.
     */
    public void setHeaderViews(TextView pathView, TextView nameView, TextView bottomView)
    {
        leftView = pathView;
        bottomText = bottomView;
        headerView = nameView;
    }

    public boolean isOwnItem(int index)
    {
        // String.valueOf turns a missing userid into the text "null". It then matches only a row
        // whose creator id is also that text.
        String userId = String.valueOf(AddressHelper.userInfo.get("userid"));
        HashMap<String,String> map = dataSource.getMap(index);
        if (userId.equals(map.get("address_Create_userid")))
        {
            return true;
        }
        return false;
    }
    /**
     * The map argument only gates the check by having a userid key. The id actually compared comes
     * from AddressHelper.userInfo.
     */
    public boolean isOwnedBy(HashMap<String, Object> hashMap, int index)
    {
        if (hashMap!=null&&hashMap.containsKey("userid"))
        {
            String userId = String.valueOf(AddressHelper.userInfo.get("userid"));

            return this.isChildOf(userId,index);
        }
        else
        {
            return false;
        }
    }
    /**
     * True only when some row in the adapter has the same node id as the row at index and a member
     * user id equal to userId, and the row at index has status value 3. Empty strings and the
     * literal text "null" count as absent for every id involved.
     */
    public boolean isChildOf(String userId, int index)
    {
        if (userId!=null && !userId.equals("") && !userId.equals("null"))
        {
            String nodeId = this.getNodeId(index);
            if (nodeId!=null && !nodeId.equals("") && !nodeId.equals("null"))
            {
                // Scans every adapter position, so the cost grows with the item count on each
                // call.
                for (int i=0;i<getItemCount();i++)
                {
                    String nid = this.getNodeId(i);
                    String uid = this.getMemberUserId(i);
                    if (nid != null && !nid.equals("") && !nid.equals("null"))
                    {
                        if (uid != null && !uid.equals("") && !uid.equals("null"))
                        {
                            if (nodeId.equals(nid) && uid.equals(userId))
                            {
                                HashMap<String,String> hm = getItemData(index);
                                // The status is read from the row at index, not from the matching
                                // row i.
                                int ii = dataSource.getStatusValue(hm);
                                if (ii==3)
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns an id only when the row has an address_cfzz_id key. The first usable value wins in
     * the order zzz, fzz, cfzz. For example, zzz "" and fzz "12" give "12". The result is null if
     * the row is missing or no value is usable, where empty or "null" counts as unusable.
     */
    public String getNodeId(int index)
    {
        HashMap<String,String> hashMap = getItemData(index);
        if (hashMap!=null)
        {
            if (hashMap.containsKey("address_cfzz_id"))
            {
                if (hashMap.containsKey("address_zzz_id") && hashMap.get("address_zzz_id")!=null&&!hashMap.get("address_zzz_id").equals("")&&!hashMap.get("address_zzz_id").equals("null"))
                {
                    return hashMap.get("address_zzz_id");
                }
                else if (hashMap.containsKey("address_fzz_id") && hashMap.get("address_fzz_id")!=null&&!hashMap.get("address_fzz_id").equals("")&&!hashMap.get("address_fzz_id").equals("null"))
                {
                    return hashMap.get("address_fzz_id");
                }
                else if (hashMap.containsKey("address_cfzz_id")&&hashMap.get("address_cfzz_id")!=null&&!hashMap.get("address_cfzz_id").equals("")&&!hashMap.get("address_cfzz_id").equals("null"))
                {
                    return hashMap.get("address_cfzz_id");
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }
    /**
     * Returns null for a missing row, a missing key, or a value that is null, empty or the text
     * "null".
     */
    public String getMemberUserId(int index)
    {
        String key = "address_member_userid";
        HashMap<String,String> hashMap = getItemData(index);
        if (hashMap!=null)
        {
            if (hashMap.containsKey(key))
            {
                if (hashMap.containsKey(key) && hashMap.get(key)!=null&&!hashMap.get(key).equals("")&&!hashMap.get(key).equals("null"))
                {
                    return hashMap.get(key);
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public void setSelectable(boolean selectable)
    {
        checkable = selectable;
    }

    public void setEditable(boolean editable)
    {
        editMode = editable;
    }

    // MARK:- Check Items
    public void setCheckedItems(ArrayList<ArrayList<Object>> items)
    {
        checkedItems = items;

    }

    /**
     * Removes only the first entry for this position. The break also stops the loop before removal
     * shifts the remaining indices.
     */
    public void removeItem(int index)
    {
        if (checkedItems.size()>0)
        {
            for (int i=0;i< checkedItems.size();i++)
            {
                if (((Integer)checkedItems.get(i).get(0))==index)
                {
                    checkedItems.remove(i);
                    break;
                }
            }
        }
    }
    /**
     * Cycles 1 to 0 to 2 to 1 and sets the button label for the new mode. A full rebind follows so
     * every visible row picks up the mode.
     */
    public void  switchGestureMode(Button target)
    {
        if (gestureMode==1)
        {
            gestureMode = 0;
            target.setText("\u53cc\u624b\u624b\u52bf");
        }
        else if (gestureMode==0)
        {
            gestureMode = 2;
            target.setText("\u5de6\u624b\u624b\u52bf");
        }
        else
        {
            gestureMode = 1;
            target.setText("\u53f3\u624b\u624b\u52bf");
        }

        notifyDataSetChanged();
    }
    public interface ItemListener {
        public void onItemClick(View v, int pos);

        public boolean onItemLongClick(View v);

        public boolean onItemTouch(View v, MotionEvent event);
    }
    /**
     * The keyboard is hidden only while the search field is the active input. Otherwise the
     * previous keyboardHidden value is returned.
     */
    public boolean hideKeyboard(AppCompatActivity activity, View view)
    {
        AppCompatEditText txt_search = ( AppCompatEditText )activity.findViewById(R.id.edittext_search_wlzzdw_addressbook);

        //隐藏软键盘
        inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        if (inputMethodManager.isActive(txt_search) ) {
            keyboardHidden = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        return keyboardHidden;
    }
    InputMethodManager inputMethodManager;

}
