/*
 * Indexes a four-level nested list of string rows by flat row position and searches it by key.
 * Each lookup walks sections, groups and rows in order, counting rows until the count reaches the
 * requested position, then returns the enclosing section, group, row or a [section, group, row]
 * path. Forward and backward searches step away from the shared cursor field and leave it on their
 * match or restore it. searchall tests every row and builds summary rows with countNestedItems,
 * getRowOffset and getPrevGroupIndex. The row, rowGroup and groups fields are scratch slots that
 * most calls overwrite.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

/**
 * sections is nested as section, group, row, field. A flat position counts rows through all sections
 * and groups in order. Row fields: 1 title, 2 subtitle, 3 detail, 6 kind/height, 8 note, 9 state.
 * Searches match 1 when field 6 is "1", 2 when it is "2", 3 when it is "3" or "4", and field 5
 * always.
 */
public class TreeIndexer
{
    /**
     * Starts empty; getRow, getChildRows and getSection return lists stored inside it, not copies,
     * so changes made through them alter the tree.
     */
    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> sections;
    /**
     * groups, rowGroup and row are overwritten by locate and search calls, so a value read after
     * one call is replaced by the next.
     */
    ArrayList<ArrayList<ArrayList<String>>> groups;
    ArrayList<ArrayList<String>> rowGroup;
    ArrayList<String> row;
    ArrayList<View> views;
    ArrayList<Integer> rowIndexes;
    /**
     * Set by the backward searches to the path of the cursor before they move, or null when the
     * cursor lies outside 0..total-1.
     */
    ArrayList<Integer> lastPath;
    /**
     * Replaced by a new three-element list on each in-range getIndexPath call.
     */
    ArrayList<Integer> indexPath;
    /**
     * Holds the store built by the latest searchall call.
     */
    TreeRowStore results;
    private final int defaultKind=30;


    int sectionIndex=0;
    int groupIndex=0;
    int itemIndex=0;
    int rowIndex=0;
    /**
     * Flat position used by nextIndexOf, containingIndexOf and both backward searches: each starts
     * beside it and leaves it on a found row, or restores it when nothing matches. searchall
     * borrows it as a loop counter and puts it back.
     */
    int cursor=0;
    int sectionLimit=0;
    int groupLimit=0;
    int itemLimit=0;
    int searchStart=0;
    int searchEnd=0;
    int matchCount=0;
    /**
     * With sections empty, getTotalRowCount and getSectionCount return 0 and getIndexPath returns
     * null for every position.
     */
    public TreeIndexer()
    {
        sections=new ArrayList<>();
        views=new ArrayList<>();
        rowIndexes=new ArrayList<>();
        lastPath=new ArrayList<>();
        indexPath=new ArrayList<>();

        results=new TreeRowStore();
    }
    /**
     * inti counts rows in flat order; when inti-1 equals position the labeled break leaves intg
     * and intk on that row's section and group. Example: for [[[a,b],[c]],[[d]]], position 2
     * reaches c in section 0, group 1, so the result is 1.
     */
    public int getGroupSize(int position) 
	{
        // when position is not found the last visited section and group are used
        int intg = 0;
        int intk = 0;
        if(sections!=null) 
        {
            int inti = 0;
            importantpoint:for (int g = 0, k = sections.size(); g < k; g++) 
            {
                for (int h = 0, l = sections.get(g).size(); h < l; h++) 
                {
                    intk = h;//group_id
                    for (int i = 0, m = sections.get(g).get(h).size(); i < m; i++) 
                    {
                        inti++;
                        if ((inti - 1) == position) 
                        {
                            intg = g;
                            break importantpoint;
                        }
                    }
                }
                // Runs only when a section finishes without a match, because the labeled break
                // skips it; this is how the fallback lands on the last section walked.
                intg = g;
            }
        }
        rowGroup = sections.get(intg).get(intk);
        return rowGroup.size();
    }
    /**
     * Same walk as getGroupSize, but the group list itself is returned and kept in rowGroup.
     */
    public ArrayList<ArrayList<String>>getChildRows(int position)
    {
        // when position is not found the last visited section and group are used
        int intg=0;
        int intk=0;
        if(sections!=null)
        {
            int inti=0;
            importantpoint:
            for(int g=0,k=sections.size();g<k;g++)
            {
                for(int h=0,l=sections.get(g).size();h<l;h++)
                {
                    intk=h;//group_id
                    for(int i=0,m=sections.get(g).get(h).size();i<m;i++)
                    {
                        inti++;
                        if((inti-1)==position)
                        {
                            intg=g;
                            break importantpoint;
                        }
                    }
                }
                intg=g;
            }
        }
        rowGroup=sections.get(intg).get(intk);
        return rowGroup;
    }
    /**
     * intj adds the row index to the walk; setHiddenFlag depends on this returning the stored row
     * list so it can write in place.
     */
    public ArrayList<String> getRow(int position)
    {
        // when position is not found the last visited section, group and row are used
        int intg=0;
        int intj=0;
        int intk=0;
        if(sections!=null)
        {
            int inti=0;
            importantpoint:
            for(int g=0,k=sections.size();g<k;g++)
            {
                for(int h=0,l=sections.get(g).size();h<l;h++)
                {
                    intk=h;//group_id
                    for(int i=0,m=sections.get(g).get(h).size();i<m;i++)
                    {
                        intj=i;//row_id
                        inti++;
                        if((inti-1)==position)
                        {
                            intg=g;
                            break importantpoint;
                        }
                    }
                }
                intg=g;
            }
        }
        row=sections.get(intg).get(intk).get(intj);
        return row;
    }
    /**
     * The argument is compared with the flat row counter, not a section number, so it picks the
     * section holding that flat row. For [[[a,b],[c]],[[d]]], getSection(1) returns section 0 and
     * getSection(3) returns section 1. getSectionSize and getSectionTotal inherit this and also
     * take a flat row position.
     */
    public ArrayList<ArrayList<ArrayList<String>>>getSection(int section)
    {
        // when section is not found the last visited section is used
        int intk=0;
        if(sections!=null)
        {
            int inti=0;
            importantpoint:
            for(int g=0,k=sections.size();g<k;g++)
            {
                for(int h=0,l=sections.get(g).size();h<l;h++)
                {
                    for(int i=0,m=sections.get(g).get(h).size();i<m;i++)
                    {
                        inti++;
                        if((inti-1)==section)
                        {
                            intk=g;
                            break importantpoint;
                        }
                    }
                }
                intk=g;
            }
        }
        groups=sections.get(intk);
        return groups;
    }
    public int getSectionCount()
    {
        if(sections!=null)
        {
            int intk=sections.size();
            return intk;
        }
        else
        {
            return 0;
        }
    }
    /**
     * Returns [section, group, row] for a flat position. Example: for [[[a,b],[c]],[[d]]], path 2
     * gives [0,1,0] and path 3 gives [1,0,0]. Each step of the walk is also logged at debug level.
     */
    public ArrayList<Integer>getIndexPath(int path)
    {
		// Positions outside 0..total-1 return null before the walk, so a returned path always
		// names the requested row rather than a fallback.
		if(path< getTotalRowCount()&& path >-1) 
		{
        int intg = 0;
        int intk = 0;
        int intj = 0;
        if(sections!=null) 
        {
            int inti = 0;
				importantpoint:
				for (int g = 0, k = sections.size(); g < k; g++)
            {
                    Log.d("get inti","inti="+g);
                for (int h = 0, l = sections.get(g).size(); h < l; h++)
                {
                    intk = h;//group_id
                    for (int i = 0, m = sections.get(g).get(h).size(); i < m; i++) 
                    {
                        intj = i;//row_id
        				inti++;
                        Log.d("get inti","count="+inti);
                        if ((inti - 1)== path) 
                        {
                            intg = g;
                            break importantpoint;
                        }
                    }
                }
                intg = g;
            }
        }
        Log.d("addtoijk","inti="+intg);
        indexPath=new ArrayList<>();
        indexPath.add(intg);
        indexPath.add(intk);
        indexPath.add(intj);
        return indexPath;
		}
		else
		{
		
		return null;
		}
    }
    /**
     * Each field getter reruns getRow's full walk and leaves row on the looked-up row; the row
     * must have more fields than the index read.
     */
    public String getTitle(int pos)
    {
        row=getRow(pos);
        return row.get(1);
    }
    public String getSubtitle(int pos)
    {
        row=getRow(pos);
        return row.get(2);
    }
    public String getDetail(int pos)
    {
        row=getRow(pos);
        return row.get(3);
    }
    public String getKind(int pos)
    {
        row=getRow(pos);
        // The field at index 6 is returned; defaultKind applies only to a row with no fields.
        if(row.size()>0)
        {
             return row.get(6);
        }
        else
        {
            return String.valueOf(defaultKind);
        }

    }
    public String getHiddenFlag(int pos)
    {
        row=getRow(pos);
        return row.get(8);
    }
    /**
     * Integer.valueOf throws NumberFormatException when field 9 is not a decimal integer.
     */
    public Integer getUnreadCount(int pos)
    {
        row=getRow(pos);
        return Integer.valueOf(row.get(9));
    }
    /**
     * Writes field 8 in the row stored inside sections, so getHiddenFlag and anything else reading
     * the tree see it; a row with fewer than nine fields makes set throw.
     */
    public void setHiddenFlag(int pos,String note)
    {
        row=getRow(pos);
        row.set(8, note);
    }
    /**
     * Recounted on each call; the forward searches and searchall call it on every loop pass.
     */
    public int getTotalRowCount()
    {
        int total=0;
        for(int g=0,k=sections.size();g<k;g++)
        {
            for(int h=0,l=sections.get(g).size();h<l;h++)
            {
                total=total+sections.get(g).get(h).size();
            }
        }
        return total;
    }
    /**
     * Sums group sizes of the section holding flat row section; getSectionTotal computes the same
     * total.
     */
    public int getSectionSize(int section)
    {
        groups=getSection(section);
        int size=groups.size();
        int total=0;
        for(int h=0;h<size;h++)
        {
            rowGroup=groups.get(h);
            total=total+rowGroup.size();
        }
        return total;
    }

    public int getSectionTotal(int section)
    {
        groups=getSection(section);
        int size=groups.size();
        int total=0;
        for(int h=0;h<size;h++)
        {
            rowGroup=groups.get(h);
            total=total+rowGroup.size();
        }
        return total;
    }
    /**
     * Size of the group holding flat row position; getChildSize returns the same value.
     */
    public int getChildCount(int position)
    {
        rowGroup=getChildRows(position);
        int childCount=rowGroup.size();
        return childCount;
    }
    public int getChildSize(int position)
    {
        rowGroup=getChildRows(position);
        int childCount=rowGroup.size();
        return childCount;
    }
	/**
	 * Scans from flat row 0 and returns the first matching position or -1, without reading or
	 * moving cursor. Every row visited needs at least seven non-null fields, since the match reads
	 * fields 1, 2, 3, 5 and 6.
	 */
	public int indexOfTitle(String key) 
	{
        int intk=getSectionCount();
        int inti=0;
		importantpoint:
        for(int g=0;g<intk;g++)
        {
            groups=sections.get(g);
            int size=groups.size();
            for(int h=0;h<size;h++)
            {
                int sz=groups.get(h).size();
                rowGroup=groups.get(h);
                for(int i=0;i<sz;i++)
                {
                    row=rowGroup.get(i);
                    inti++;
					if((row.get(1).equals(key) && row.get(6).equals("1"))||(row.get(2).equals(key) && row.get(6).equals("2"))||((row.get(3).equals(key)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(key))
                    {
						// The labeled break ends all three loops, leaving inti one past the
						// matched row.
						break importantpoint;
                    }
                }
			if((row.get(1).equals(key) && row.get(6).equals("1"))||(row.get(2).equals(key) && row.get(6).equals("2"))||((row.get(3).equals(key)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(key))
				{
					break importantpoint;
				}
			}
			if((row.get(1).equals(key) && row.get(6).equals("1"))||(row.get(2).equals(key) && row.get(6).equals("2"))||((row.get(3).equals(key)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(key))
            {
				break importantpoint;
            }
		}
        // A counter equal to the total means either the last row matched or nothing did. The last
        // row is rechecked against fields 1, 2, 3 and 5 with the kind rule to decide.
        if(inti==getTotalRowCount())
        {
			// With no rows both counts are 0, so inti>0 fails first and -1 results without reading
			// row.
			if(inti>0 && ((row.get(1).equals(key) && row.get(6).equals("1"))||(row.get(2).equals(key) && row.get(6).equals("2"))||((row.get(3).equals(key)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(key)))
            {
                inti=inti-1;
                return inti;
            }
            else
            {
                inti=-1;
            }


        }
        else
        {
            // Example: four rows with a match at position 2 stop with inti 3, which becomes 2.
            inti=inti-1;
        }
        return inti;
    }
    /**
     * Checks rows from cursor+1 up to the last row with exact matching and no wrap-around.
     * Example: cursor 2 with six rows: the pre-increment gives 3, the first pass raises it to 4
     * and tests row 3, later passes test rows 4 and 5.
     */
    public int nextIndexOf(String listContainingItem)
    {
        int previousNumber=cursor;
        int intk=-1;
        cursor++;
 
	        importantpoint:
	        for(int i=0;i<getTotalRowCount();i++)
	        {
                // The loop count only caps the passes; this test stops row reads once cursor has
                // passed the last row.
                if(cursor<getTotalRowCount())
                {
	        			cursor=cursor+1;
				row=getRow(cursor-1);
					if((row.get(1).equals(listContainingItem)&& row.get(6).equals("1"))||(row.get(2).equals(listContainingItem)&& row.get(6).equals("2"))||((row.get(3).equals(listContainingItem)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(listContainingItem))
                    {
                        intk=cursor-1;
						break importantpoint;
                    }


                }
            }
            // A hit becomes the new cursor, so the next call starts after it; with no hit cursor
            // returns to its value on entry and -1 is returned.
            if(intk!=-1) 
{
                cursor=intk;
}
            else 
{
                cursor=previousNumber;
}
            return intk;

    }
    /**
     * Checks rows from cursor-1 down to row 0 with exact matching. Example: cursor 5: the
     * decrement gives 4, the first pass lowers it to 3 and tests row 4, and the last pass tests
     * row 0 with cursor at -1. Starting at cursor 0 tests nothing and returns -2.
     */
    public int previousIndexOf(String listContainingItem)
    {
        lastPath=getIndexPath(cursor);
        int previousNumber=cursor;
        int intk=-2;
        cursor--;

        importantpoint:
        for(int i=getTotalRowCount();i>0;i--)
        {
            if(cursor>-1)
            {
                cursor=cursor-1;
                row=getRow(cursor+1);
                if((row.get(1).equals(listContainingItem)&& row.get(6).equals("1"))||(row.get(2).equals(listContainingItem)&& row.get(6).equals("2"))||((row.get(3).equals(listContainingItem)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).equals(listContainingItem))
                {
                    
                    intk=cursor+1;
                    break importantpoint;
                }
            }
        }
        // Not found is -2 here, not the -1 of nextIndexOf, so callers must check for the matching
        // value.
        if(intk!=-2) 
        {
            cursor=intk;
        }
        else 
        {
            cursor=previousNumber;
        }
        
        return intk;
    }
    /**
     * Same walk and results as previousIndexOf, but a field matches when it contains the key as a
     * substring instead of equalling it.
     */
    public int previousIndexOfContaining(String listContainingItem)
    {
        lastPath=getIndexPath(cursor);
        int previousNumber=cursor;
        int intk=-2;
        cursor--;

        importantpoint:
        for(int i=getTotalRowCount();i>0;i--)
        {
            if(cursor>-1)
            {
                cursor=cursor-1;
                row=getRow(cursor+1);
                if((row.get(1).contains(listContainingItem)&& row.get(6).equals("1"))||(row.get(2).contains(listContainingItem)&& row.get(6).equals("2"))||((row.get(3).contains(listContainingItem)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).contains(listContainingItem))
                {
                    
                    intk=cursor+1;
                    break importantpoint;
                }
            }
        }
        if(intk!=-2) 
        {
            cursor=intk;
        }
        else 
        {
            cursor=previousNumber;
        }
        
        return intk;
    }
    /**
     * For "next", scans positions 0 through cursorPos and returns the last one with field 1 equal
     * to key and kind "1", or -1. Any other direction scans from the end down to cursorPos and
     * returns the lowest match at or after cursorPos, or -2.
     */
    public int findTitleIndex(String key,int cursorPos,String direction) 
	{
        if(direction.equals("next")) 
        { 
        int intc=0;
            getIndexPath(cursorPos);
            int intj=-1;
            String title="";
        int intk=getSectionCount();
            // A plain break leaves only one loop, so the intc>cursorPos test is repeated at each
            // level to end the walk right after row cursorPos. Example: cursorPos 2 with title
            // rows at 0 and 2 returns 2; with title rows only at 0 and 4 it returns 0.
            for(int g=0;g<intk;g++)
            {
            groups=sections.get(g);
            int size=groups.size();
            for(int h=0;h<size;h++)
            {
                int sz=groups.get(h).size();
                rowGroup=groups.get(h);
                for(int i=0;i<sz;i++)
                {
                    row=rowGroup.get(i);
                    intc++;
                    if(row.get(1).equals(key) && row.get(6).equals("1"))
                    {
                        title=row.get(1);
                        intj=intc-1;
                    }
                    if(intc>cursorPos)
                    {
                        break;
                    }
                }
                if(intc>cursorPos)
                {
                    break;
                }

            }
            if(intc>cursorPos)
            {
                break;
            }
        }

        return intj;
    }
        {
        // Reached only when direction is not "next", because that branch always returns. intk
        // starts at total-1 and drops before each test, so intk+1 is the flat position of the row
        // tested. Example: five rows, cursorPos 3, title rows at 1 and 4: rows 4 and 3 are
        // visited, row 4 matches, the walk stops after row 3 and 4 is returned.
        int intc=-2;
        getIndexPath(cursorPos);
        String title="";
        int intk=getTotalRowCount()-1;//get total row count
        int inti=getSectionCount()-1;//get section count
        for(int g=inti;g>-1;g--)
        {
            groups=sections.get(g);
            for(int h=groups.size()-1;h>-1;h--)
            {
                int sz=groups.get(h).size();
                rowGroup=groups.get(h);
                for(int i=sz-1;i>-1;i--)
                {
                    row=rowGroup.get(i);
                    intk--;
                    if(row.get(1).equals(key) && row.get(6).equals("1"))
                    {
                        title=row.get(1);
                        intc=intk+1;
                    }
                    if(intk<cursorPos)
                    {
                        break;
                    }
                }
                if(intk<cursorPos)
                {
                    break;
                }
            }
            if(intk<cursorPos)
            {
                break;
            }
        }
        
        return intc;
    }
    }
     /**
      * Mirrors findTitleIndex with field 2 and kind "2": "next" returns the last such row at or
      * before cursorPos or -1, any other direction the lowest one at or after cursorPos or -2.
      */
     public int findSubtitleIndex(String key,int cursorPos,String direction) 
	 {
        if(direction.equals("next")) 
        { 
        int intc=0;
            getIndexPath(cursorPos);
            int intj=-1;
            String title="";
        int intk=getSectionCount();
            for(int g=0;g<intk;g++)
            {
            groups=sections.get(g);
            int size=groups.size();
            for(int h=0;h<size;h++)
            {
                int sz=groups.get(h).size();
                rowGroup=groups.get(h);
                for(int i=0;i<sz;i++)
                {
                    row=rowGroup.get(i);
                    intc++;
                    if(row.get(2).equals(key) && row.get(6).equals("2"))
                    {
                        title=row.get(2);
                        intj=intc-1;
                    }
                    if(intc>cursorPos)
                    {
                        break;
                    }
                }
                if(intc>cursorPos)
                {
                    break;
                }
            }
            if(intc>cursorPos)
            {
                break;
            }
        }
        
        return intj;
    }
        {
        int intc=-2;
        getIndexPath(cursorPos);
        String title="";
        int intk=getTotalRowCount()-1;
        int inti=getSectionCount()-1;
        for(int g=inti;g>-1;g--)
        {
            groups=sections.get(g);
            for(int h=groups.size()-1;h>-1;h--)
            {
                int sz=groups.get(h).size();
                rowGroup=groups.get(h);
                for(int i=sz-1;i>-1;i--)
                {
                    row=rowGroup.get(i);
                    intk--;
                    if(row.get(2).equals(key) && row.get(6).equals("2"))
                    {
                        title=row.get(2);
                        intc=intk+1;
                    }
                    if(intk<cursorPos)
                    {
                        break;
                    }
                }
                if(intk<cursorPos)
                {
                    break;
                }
            }
            if(intk<cursorPos)
            {
                break;
            }
        }
        
        return intc;
    }
}
    
    
    
    /**
     * Tests every row from 0 upward with exact matching and adds one summary row per match to a
     * new store; cursor serves as the loop counter and is restored at the end, so stepwise
     * searches resume where they were.
     */
    public TreeRowStore searchall(String key) 
	{
        results.clearRows();
        results=new TreeRowStore();
        int previousNumber=cursor;
        cursor=0;
        for(int i=0;i<getTotalRowCount();i++)
        {
            cursor=cursor+1;
            // The match stays in the local current because countNestedItems and the other helpers
            // called below overwrite the row field.
            ArrayList<String> current=getRow(cursor-1);
            if((current.get(1).equals(key)&& current.get(6).equals("1"))||(current.get(2).equals(key)&& current.get(6).equals("2"))||((current.get(3).equals(key)) && (current.get(6).equals("3") || current.get(6).equals("4")))||current.get(5).equals(key))
            {
                int intk=cursor-1;
                ArrayList resultRow=new ArrayList<>();
                // Column 0 is the title followed by [nested count](row offset); e.g. title A on
                // the first of four section rows, followed by two kind "2" rows, gives A[2](1).
                resultRow.add(current.get(1)+"["+countNestedItems(intk)+"]("+getRowOffset(intk)+")");

                // An empty subtitle is copied unchanged; any other gets the last row index of the
                // matched row's group, e.g. "(2)" for a group of three.
                if(current.get(2).equals(""))
                {
                    resultRow.add(current.get(2));
                }
                else
                {
                    resultRow.add(current.get(2)+"("+getPrevGroupIndex(intk)+")");
                }

                resultRow.add(current.get(3));

                resultRow.add(current.get(5));

                // Seven empty strings fill columns 4 through 10, which puts the flat position at
                // column 11 and the string "6" at column 12.
                resultRow.add("");

                resultRow.add("");

                resultRow.add("");

                resultRow.add("");

                resultRow.add("");

                resultRow.add("");

                resultRow.add("");

                resultRow.add(Integer.valueOf(intk));
                resultRow.add("6");
                results.add(resultRow);

            }
        }
        cursor=previousNumber;
        return results;
    }

    /**
     * Forward walk of nextIndexOf with substring matching; it likewise moves cursor onto the hit,
     * or restores it and returns -1.
     */
    public int containingIndexOf(String listContainingItem) 
{
        int previousNumber=cursor;
        int intk=-1;
        cursor++;
        importantpoint:
        for(int i=0;i<getTotalRowCount();i++)
        {
            if(cursor<getTotalRowCount())
            {
                cursor=cursor+1;
                row=getRow(cursor-1);
                if((row.get(1).contains(listContainingItem)&& row.get(6).equals("1"))||(row.get(2).contains(listContainingItem)&& row.get(6).equals("2"))||((row.get(3).contains(listContainingItem)) && (row.get(6).equals("3") || row.get(6).equals("4")))||row.get(5).contains(listContainingItem))
                {
                    intk=cursor-1;
                    break importantpoint;
                }


            }
        }
        if(intk!=-1)
        {
            
            cursor=intk;
        }
        else 
        {
            cursor=previousNumber;
        }
        
        return intk;

    }

	
    /**
     * Group size minus one, which is the last row index within the group holding flat row index.
     */
    public int getPrevGroupIndex(int index) 
    {
        return getGroupSize(index)-1;
    }
    /**
     * Rows in the section holding index, minus the nested count, minus one. Example: a four-row
     * section whose title row is followed by two kind "2" rows gives 4 - 2 - 1 = 1.
     */
    public int getRowOffset(int index)
    {
        return (getSectionSize(index)-countNestedItems(index)-1);

    }
    /**
     * start is the last kind "1" row at or before index whose title equals this row's title, found
     * through findTitleIndex; kind "2" rows are then counted among secSize flat positions from
     * start. Example: section rows 0 to 3 with kinds 1, 2, 2, 3 and index 0 give start 0, secSize
     * 4 and a count of 2. The window runs secSize positions from start, so when start is not the
     * section's first row it reaches rows after the section.
     */
    public int countNestedItems(int index)
    {
        int secSize=getSectionSize(index);
        int start=(findTitleIndex(getTitle(index),index,"next"));
        int end=secSize;
        int count=0;
        for(int i=0;i<end;i++)
        {
            if(getKind(start+i).equals("2"))
            {
                count++;
            }
        }
        return count;
    }

}
