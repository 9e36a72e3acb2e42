/*
 * Shows a checkable list of names and phone numbers and searches it. Each row of rowList is read
 * as cells: 0 name, 1 number, 2 selected flag, 3 highlight flag. Binding checks the box when cell
 * 2 is "yes" and paints both texts red when cell 3 is "yes". checkboxclick and resetSelection
 * change cell 2 directly in the shared row list. searchNext and searchPrevious start from the
 * visible edge of the RecyclerView, re-mark every match through performSearch, scroll to the
 * nearest match in their direction, and return its index or -2.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

public class Treeadapter_forselectphone2funaddress extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and changed in place by the selection and search methods, so any other holder of the
     * same CheckableRowList sees those changes.
     */
    public CheckableRowList rowList;

    public Context context;
    public ItemClickListener itemClickListener;

    /**
     * Overwritten on every create and bind, so it points at the last holder handled, not at any
     * fixed row.
     */
    public Viewholder_forselect2funaddress currentHolder;
    public View currentView = null;

    public Treeadapter_forselectphone2funaddress(CheckableRowList values, Context context) {
        this.rowList = values;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_phonelist_forselect2funaddress, viewGroup, false);
        // The listener is handed over at creation, so setOnItemClickListener has to be called
        // before the list creates its holders.
        currentHolder = new Viewholder_forselect2funaddress(currentView, itemClickListener);
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Binding reads cells 0 to 3, so every row needs at least four cells.
        if (rowList != null && rowList.rows != null && rowList.rows.size() > 0) {
            currentHolder = (Viewholder_forselect2funaddress) holder;
            String xm = rowList.rows.get(i).get(0);
            String dh = rowList.rows.get(i).get(1);
            String xz = rowList.rows.get(i).get(2);
            String sred = rowList.rows.get(i).get(3);
            currentHolder.nameView.setText(xm);
            currentHolder.phoneView.setText(dh);
            // Both branches set the state because holders are reused; without the else, a recycled
            // holder would keep the check mark of the row it showed before.
            if (xz.equals("yes")) {
                currentHolder.checkBox.setChecked(true);
            } else {
                currentHolder.checkBox.setChecked(false);
            }
            // For the same reason the color is reset to the normal dark color whenever the row is
            // not highlighted.
            if (sred.equals("yes")) {
                currentHolder.nameView.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                currentHolder.phoneView.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            } else {
                currentHolder.nameView.setTextColor(context.getResources().getColor(android.R.color.background_dark));
                currentHolder.phoneView.setTextColor(context.getResources().getColor(android.R.color.background_dark));
            }

        }
    }

    @Override
    public int getItemCount() {
        if (rowList != null) {
            return rowList.getRowCount();
        } else {
            return 0;
        }
    }

    /**
     * The new list is only stored; the caller has to notify the adapter to redraw.
     */
    public void setRowList(CheckableRowList rowList) {
        this.rowList = rowList;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Flips cell 2 between "yes" and "no", and any value other than "yes" becomes "yes".
     * Out-of-range positions and rows with fewer than three cells are ignored. No notify call is
     * made here, so the check box shown changes only at the next bind.
     */
    public void checkboxclick(int position) {
        if (rowList != null && rowList.rows != null && rowList.rows.size()>position && rowList.rows.get(position).size()>2) {
            if (rowList.rows.get(position).get(2).equals("yes")) {//被选中，改为不选中
                rowList.rows.get(position).set(2, "no");
            } else {//没选中，改为选中
                rowList.rows.get(position).set(2, "yes");
            }
        }
    }

    /**
     * 重置所有是否选中，并去掉表头行
     */
    public void resetSelection() {
        if (rowList != null && rowList.rows != null) {
            int rowCount = rowList.rows.size();
            // Only the first row is checked for the three fixed header labels and dropped. Every
            // remaining row must have at least three cells, because each one gets "no" in cell 2.
            if (rowCount > 0 && rowList.rows.get(0).get(0).equals("姓名") && rowList.rows.get(0).get(1).equals("电话号码") && rowList.rows.get(0).get(2).equals("是否选择性导出")) {
                rowList.rows.remove(0);
            }
            for (int i = 0; i < rowList.rows.size(); i++) {
                rowList.rows.get(i).set(2, "no");
            }
        }
    }

    /**
     * 向后查询通讯录内容
     *
     * @param edQuery  搜索内容
     * @return 搜索到的索引，-2表示不存在或无法查询
     */
    public int searchNext(Activity activity, RecyclerView lv, EditText edQuery) {
        if (activity != null && lv != null && edQuery != null) {
            AddressState.closeimm(edQuery);
            String str = edQuery.getText().toString().trim();
            if (str.equals("")) {//搜索内容为空
                Toast.makeText(activity, "请输入查找内容...", Toast.LENGTH_LONG).show();
                return -2;
            } else {
                // Starts from the layout position of the last visible child. Example: with 50 rows
                // and row 19 last visible, rows 20 to 49 are searched; a match at 27 is scrolled
                // to and 27 is returned.
                int startposition = lv.getChildLayoutPosition(lv.getChildAt(lv.getChildCount() - 1));
                System.out.println("nowposition:" + startposition);

                int count = rowList.rows.size();
                if (count == 0) {//空通讯录内容
                    Toast.makeText(activity, "无通讯录内容，请先读取通讯录...", Toast.LENGTH_LONG).show();
                    return -2;
                } else {

                    // A negative start or a last visible row at count - 1 becomes -1, so the loop
                    // starts at row 0; only the second case shows the wrap notice.
                    if (startposition < 0) {//从头开始查询
                        startposition = -1;
                    } else if (startposition >= count - 1) {
                        startposition = -1;
                        Toast.makeText(activity, "已是最后一页，将从头开始查找...", Toast.LENGTH_LONG).show();
                    }

                    // All matching rows are marked and redrawn before the loop, not only the one
                    // that is scrolled to.
                    performSearch(str);
                    int i;
                    // Stops at the first match; when no row matches, i ends equal to count.
                    for (i = startposition + 1; i < count; i++) {
                        if (rowList.getName(i).contains(str) || rowList.getNumber(i).contains(str)) {
                            lv.scrollToPosition(i);
                            break;
                        }
                    }
                    if (i != count) {

                    } else {//不存在
                        i = -2;
                        Toast.makeText(activity, "查询不到内容...", Toast.LENGTH_LONG).show();
                    }
                    return i;
                }
            }
        } else {
            return -2;
        }
    }

    public int searchPrevious(Activity activity, RecyclerView lv, EditText edQuery) {
        if (activity != null && lv != null && edQuery != null) {
            AddressState.closeimm(edQuery);
            String str = edQuery.getText().toString().trim();
            if (str.equals("")) {//搜索内容为空
                Toast.makeText(activity, "请输入查找内容...", Toast.LENGTH_LONG).show();
                return -2;
            } else {
                // Starts from the layout position of the first visible child and searches the rows
                // before it.
                int startposition = lv.getChildLayoutPosition(lv.getChildAt(0));
                System.out.println("nowposition:" + startposition);

                int count = rowList.rows.size();
                if (count == 0) {//空通讯录内容
                    Toast.makeText(activity, "无通讯录内容，请先读取通讯录...", Toast.LENGTH_LONG).show();
                    return -2;
                } else {

                    // A first visible position of 0 or less wraps to count, so the loop starts at the
                    // last row. With 50 rows and row 10 first visible, rows 9 down to 0 are
                    // searched.
                    if (startposition <= 0) {//从最后开始查询
                        startposition = count;
                        Toast.makeText(activity, "已是第一个，将从最后开始查找...", Toast.LENGTH_LONG).show();
                    } else if (startposition > count - 1) {
                        startposition = count;
                    }

                    performSearch(str);
                    int i;
                    // Stops at the first match going backward; when nothing matches, i ends at -1,
                    // which is then turned into -2.
                    for (i = startposition - 1; i > -1; i--) {
                        if (rowList.getName(i).contains(str) || rowList.getNumber(i).contains(str)) {
                            lv.scrollToPosition(i);
                            break;
                        }
                    }
                    if (i != -1) {

                    } else {//不存在
                        i = -2;
                        Toast.makeText(activity, "查询不到内容...", Toast.LENGTH_LONG).show();
                    }
                    return i;
                }
            }
        } else {
            return -2;
        }
    }

    /**
     * 对每个条目进行判断，符合条件的加标识
     *
     * @param query 搜索内容
     */
    public void markMatches(String query) {
        // len stays 0 when the list is null or empty, so the loop does not run.
        int len = 0;
        if (rowList != null && rowList.rows != null && rowList.rows.size() > 0) {
            len = rowList.rows.size();
        }
        for (int i = 0; i < len; i++) {
            // A row matches when the query is a substring of its name or its number; the
            // comparison is case-sensitive.
            if (rowList.getName(i).contains(query) || rowList.getNumber(i).contains(query)) {
                rowList.markMatched(i);
            }
        }
    }

    /**
     * 除去原先的标识，再重新标记搜索到的项目
     *
     * @param query 搜索内容
     */
    public void performSearch(String query) {
        //删除先前的标识
        rowList.clearMatchMarks();
        //标记搜索到的项目
        markMatches(query);
        //通知阵列将所有项目重新绘制为红色/正常
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
