package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView adapter for a tree of group rows and member rows, plus load-more footers, an
 * empty-list footer and search-result rows. The holder fields below are overwritten on every bind
 * of their type. After a pass they point at the last row of that type bound, not at any particular
 * row, so code outside onBindViewHolder cannot rely on them meaning a specific position.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public viewholder_searchcount searchCountHolder;
    public ItemListener listener;
    /**
     * Label list of the current row in the string-tree branch. Index 1 names fzz rows, 2
     * TreeViewholder rows, 3 zzz rows and 4 member rows. Index 9 is the hide flag, and a size
     * above 11 adds a join-in count to member rows.
     */
    public ArrayList<String> labels;
    /**
     * Key/value data of the current row in the map branch. Refreshed per bind only while the tree
     * has rows.
     */
    public HashMap<String, String> alo_hashmap;
    public ArrayList<Object> items;
    public TreeViewholderfzz fzzHolder;
    public TreeViewholderfzz_rightbutton fzzRightButtonHolder;
    public TreeViewholder holder;
    public TreeViewholder_rightbutton rightButtonHolder;
    public TreeViewholdercy cyHolder;
    public TreeViewholderzzz zzzHolder;
    public TreeViewholderzzz_rightbutton holderZzzRightButton;
    public TreeViewholderfcy fcyHolder;
    public TreeViewholderfzz spareFzzHolder;
    public TreeViewholderfzz_rightbutton spareFzzRightButtonHolder;
    public TreeViewholdercfcy cfcyHolder;
    public ViewHolder_empty_forzuzhi_footitemzhiding emptyFootHolder;
    public Load_foot_viewholder loadFootHolder;
    /**
     * When true, every tree row shows its checkbox and hides its toggle and third panel.
     */
    public boolean editMode = false;
    /**
     * 0, 1 and 2 are the footer states handled in onBindViewHolder. Other values leave the footer
     * untouched.
     */
    private int loadState;
    /**
     * Controls only the checkbox on search-result rows.
     */
    public boolean checkable = false;
    /**
     * Position of the single row whose third panel may be expanded. It takes effect together with
     * dirty.
     */
    public int focusIndex;
    /**
     * Layout arrangement of the row panels: 1, 2, or any other value for the default.
     */
    public int gestureMode = 0;
    /**
     * When true, rows that fail isOwnItem are always hidden in the map branch.
     */
    public boolean restrictToOwnRows;
    public boolean showMessages;
    /**
     * When true, group names in the map branch carry unit-labelled counts.
     */
    public boolean showGroupCounts;
    /**
     * When true, member names include the local contact name in parentheses.
     */
    public boolean showLocalContactName;
    /**
     * When true, member names include the registered name in brackets.
     */
    public boolean showRegisteredName;
    private AddressTree dataSource;
    /**
     * 记录选中项：[0] 行位置，[2] 是否选中
     */
    public ArrayList<ArrayList<Object>> checkedItems;
    /**
     * Only read for the row at focusIndex: true shows its third panel and the busy icon.
     */
    public boolean dirty;
    /**
     * Source of the search-result rows. Its getters are read by position, and check state is
     * matched by its row id.
     */
    public TreeModel searchData;

    /**
     * Row callbacks. The boolean results follow the Android convention of returning true when the
     * event was consumed.
     */
    public interface ItemListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view);

        boolean onItemTouch(View view, MotionEvent event);
    }

    /**
     * Binds one row. The branch depends on dataSource.stringTree: when it is non-null, rows are
     * filled from the label list in labels; otherwise they are filled from the key/value map in
     * alo_hashmap. Inside each branch, the holder's runtime type picks the block. The final else
     * casts to TreeViewholdercfcy without a check, so every holder this adapter creates must be
     * one of the listed types, or the bind throws ClassCastException. NewApi is suppressed because
     * RelativeLayout.LayoutParams.removeRule needs API 17, so this code assumes at least that
     * level.
     */
    @SuppressLint({"ResourceAsColor", "NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        if (dataSource.stringTree != null) {
            // Labels are fetched only when the tree has rows. Every labels.get below assumes that
            // fetch happened for this position, so labels holds at least 10 entries (index 9 is
            // read on every row type).
            if (dataSource.getRowCount() > 0) {
                labels = fetchLabels(position);
            } else if (searchData.getCount() > 0) {
                items = fetchItems(position);
            }
            if (h instanceof TreeViewholderfzz) {
                fzzHolder = (TreeViewholderfzz) h;
                // The LayoutParams objects live in the holder and are reused across binds. Rules
                // left by a previous gestureMode stay in effect unless they are removed here,
                // which is why each mode clears the rules it does not want. Mode 1 pins the fourth
                // panel to the parent's right/end edge and puts the second panel after the first.
                // Mode 2 puts the fourth panel after the first and the second panel after the
                // fourth. Any other value restores the fourth panel at the parent edge and the
                // second panel after the first. setLayoutParams is called again so the changed
                // rules take effect on the next layout.
                if (gestureMode == 1) {
                    fzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                } else if (gestureMode == 2) {
                    fzzHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                } else {
                    fzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    fzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                }
                // Text is the label at index 1, then group, sub-group and member counts. For
                // example "A", 3, 5 and 20 give "A{3}[5](20)".
                String text = labels.get(1) + "{" + dataSource.getCountCfzzGroups(position)
                        + "}[" + dataSource.getCountCfzzSubGroups(position) + "]("
                        + dataSource.getCountCfzzMembers(position) + ")";
                fzzHolder.nameText.setText(text);
                // Counts of 99 and above collapse to "99+". Counts 1 to 98 show the number itself,
                // and 0 or below hides the badge. For example 99 gives "99+" and 98 gives "98".
                // getUnreadCountAt is called up to three times, so its value must not change
                // during the bind.
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzHolder.countText.setVisibility(View.VISIBLE);
                    fzzHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzHolder.countText.setVisibility(View.VISIBLE);
                    fzzHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzHolder.countText.setVisibility(View.GONE);
                }
                // In this branch the hide flag comes from label index 9.
                fzzHolder.setHidden(labels.get(9));
                // The expand icon is updated only when the row has more than one leaf row, and it
                // is chosen from the hide flag of the row just below (position + 1). That row must
                // exist whenever the count exceeds 1. With a count of 1 or less, the icon keeps
                // whatever a previous bind of this holder set.
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                // Entering edit mode hides the toggle and collapses the third panel, and it resets
                // the toggle icon to the add icon. The focus check below may still set the icon
                // for the focused row.
                if (editMode == true) {
                    fzzHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    fzzHolder.toggleButton.setVisibility(View.GONE);
                    fzzHolder.thirdPanel.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzHolder.selectCheckBox.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                // Holders are recycled between rows. Clearing the check first keeps a previous
                // row's state from showing when this row has no entry in checkedItems.
                // checkedItems must be non-null here. Each entry needs an Integer position at
                // index 0 and a Boolean at index 2, or the casts throw. The first entry that
                // matches wins.
                fzzHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            fzzHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                // Group selection state: 1 means partly selected and shows the "not all selected"
                // text; 0 clears the decoration; any other value is treated as fully selected.
                // This is applied after the per-row check state, so it sets only the colours and
                // text, not the checked flag.
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    fzzHolder.selectCheckBox.setText("该组未全选");
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    fzzHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    fzzHolder.selectCheckBox.setText("");
                }
                // Only the row at focusIndex can show the third panel, and only while dirty is
                // true, in which case the toggle shows presence_busy. Every other row is forced
                // back to the collapsed state, so recycled holders do not keep an open panel.
                if (focusIndex == position) {
                    if (dirty == true) {
                        fzzHolder.thirdPanel.setVisibility(View.VISIBLE);
                        fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzHolder.thirdPanel.setVisibility(View.GONE);
                        fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzHolder.thirdPanel.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Only a provinceName of "admin" shows the edit buttons. provinceName must be
                // non-null here, or equals throws.
                if (AddressState.provinceName.equals("admin")) {
                    fzzHolder.addFriendButton.setVisibility(View.VISIBLE);
                    fzzHolder.addMemberButton.setVisibility(View.VISIBLE);
                    fzzHolder.deleteButton.setVisibility(View.VISIBLE);
                    fzzHolder.renameCodeButton.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.addFriendButton.setVisibility(View.GONE);
                    fzzHolder.addMemberButton.setVisibility(View.GONE);
                    fzzHolder.deleteButton.setVisibility(View.GONE);
                    fzzHolder.renameCodeButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderfzz_rightbutton) {
                // Right-button variant of the row above. It skips the gestureMode rearrangement
                // and otherwise binds the same name, badge, expand icon, selection and admin
                // buttons.
                fzzRightButtonHolder = (TreeViewholderfzz_rightbutton) h;
                String text = labels.get(1) + "{" + dataSource.getCountCfzzGroups(position)
                        + "}[" + dataSource.getCountCfzzSubGroups(position) + "]("
                        + dataSource.getCountCfzzMembers(position) + ")";
                fzzRightButtonHolder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzRightButtonHolder.countText.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzRightButtonHolder.countText.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzRightButtonHolder.countText.setVisibility(View.GONE);
                }
                fzzRightButtonHolder.setHidden(labels.get(9));
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzRightButtonHolder.expandButton.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzRightButtonHolder.expandButton.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzRightButtonHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.toggleButton.setVisibility(View.GONE);
                    fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzRightButtonHolder.selectCheckBox.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                fzzRightButtonHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzRightButtonHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    fzzRightButtonHolder.selectCheckBox.setText("该组未全选");
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    fzzRightButtonHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    fzzRightButtonHolder.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        fzzRightButtonHolder.thirdPanel.setVisibility(View.VISIBLE);
                        fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                        fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    fzzRightButtonHolder.addFriendButton.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.addMemberButton.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.deleteButton.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.renameCodeButton.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.addFriendButton.setVisibility(View.GONE);
                    fzzRightButtonHolder.addMemberButton.setVisibility(View.GONE);
                    fzzRightButtonHolder.deleteButton.setVisibility(View.GONE);
                    fzzRightButtonHolder.renameCodeButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder) {
                // Rows of this type use label index 2, countRowsInSet for the expand icon and
                // getOneGroupState for the selection state.
                holder = (TreeViewholder) h;
                if (gestureMode == 1) {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else if (gestureMode == 2) {
                    holder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.fourthview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                }
                // For example a label "B" with 4 groups and 12 members gives "B[4](12)".
                String text = labels.get(2) + "[" + dataSource.getCountFzzGroups(position) + "]("
                        + dataSource.getCountFzzMembers(position) + ")";
                holder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
                holder.setHidden(labels.get(9));
                // Same rule as above: the icon changes only when more than one row is in the set,
                // and it reads the hide flag of position + 1.
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.zkbtButton.setVisibility(View.GONE);
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.zkbtButton.setVisibility(View.VISIBLE);
                }
                holder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            holder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.holo_purple);
                    holder.checkBox.setHighlightColor(android.R.color.holo_purple);
                    holder.checkBox.setText("该组未全选");
                    holder.checkBox.setTextColor(android.R.color.holo_purple);
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.transparent);
                    holder.checkBox.setTextColor(android.R.color.white);
                    holder.checkBox.setHighlightColor(android.R.color.transparent);
                    holder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.holo_red_dark);
                    holder.checkBox.setTextColor(android.R.color.white);
                    holder.checkBox.setHighlightColor(android.R.color.holo_red_dark);
                    holder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        holder.thirdViewLayout.setVisibility(View.VISIBLE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holder.thirdViewLayout.setVisibility(View.GONE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    holder.tjzzzButton.setVisibility(View.VISIBLE);
                    holder.tjcyButton.setVisibility(View.VISIBLE);
                    holder.xiugaizzmButton.setVisibility(View.VISIBLE);
                    holder.sczzzButton.setVisibility(View.VISIBLE);
                } else {
                    holder.tjzzzButton.setVisibility(View.GONE);
                    holder.tjcyButton.setVisibility(View.GONE);
                    holder.xiugaizzmButton.setVisibility(View.GONE);
                    holder.sczzzButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder_rightbutton) {
                // Right-button variant. It skips the gestureMode rearrangement, and its views have
                // different field names from TreeViewholder.
                rightButtonHolder = (TreeViewholder_rightbutton) h;
                String text = labels.get(2) + "[" + dataSource.getCountFzzGroups(position)
                        + "](" + dataSource.getCountFzzMembers(position) + ")";
                rightButtonHolder.nameView.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    rightButtonHolder.countView.setVisibility(View.GONE);
                }
                rightButtonHolder.setItemHidden(labels.get(9));
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    rightButtonHolder.checkBox.setVisibility(View.VISIBLE);
                    rightButtonHolder.collapseButton.setVisibility(View.GONE);
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    rightButtonHolder.checkBox.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                rightButtonHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            rightButtonHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.holo_purple);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.holo_purple);
                    rightButtonHolder.checkBox.setText("该组未全选");
                    rightButtonHolder.checkBox.setTextColor(android.R.color.holo_purple);
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.transparent);
                    rightButtonHolder.checkBox.setTextColor(android.R.color.white);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.transparent);
                    rightButtonHolder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.holo_red_dark);
                    rightButtonHolder.checkBox.setTextColor(android.R.color.white);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.holo_red_dark);
                    rightButtonHolder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        rightButtonHolder.thirdView.setVisibility(View.VISIBLE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        rightButtonHolder.thirdView.setVisibility(View.GONE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    rightButtonHolder.addButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.addMemberButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.modifyMarkButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.addButton.setVisibility(View.GONE);
                    rightButtonHolder.addMemberButton.setVisibility(View.GONE);
                    rightButtonHolder.modifyMarkButton.setVisibility(View.GONE);
                    rightButtonHolder.deleteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz) {
                // Rows of this type use label index 3, getGroupRowCount for the expand icon and
                // getTwoGroupState for the selection state. They show three admin buttons instead
                // of four.
                zzzHolder = (TreeViewholderzzz) h;
                if (gestureMode == 1) {
                    zzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                } else if (gestureMode == 2) {
                    zzzHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                } else {
                    zzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    zzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                }
                // For example a label "C" with 7 members gives "C(7)".
                String text = labels.get(3) + "(" + dataSource.getCountZzzMembers(position) + ")";
                zzzHolder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    zzzHolder.countText.setVisibility(View.VISIBLE);
                    zzzHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    zzzHolder.countText.setVisibility(View.VISIBLE);
                    zzzHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    zzzHolder.countText.setVisibility(View.GONE);
                }
                zzzHolder.setHidden(labels.get(9));
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        zzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        zzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    zzzHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    zzzHolder.toggleButton.setVisibility(View.GONE);
                    zzzHolder.thirdPanel.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    zzzHolder.selectCheckBox.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                zzzHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            zzzHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    zzzHolder.selectCheckBox.setText("该组织未全选");
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    zzzHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    zzzHolder.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        zzzHolder.thirdPanel.setVisibility(View.VISIBLE);
                        zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        zzzHolder.thirdPanel.setVisibility(View.GONE);
                        zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    zzzHolder.thirdPanel.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    zzzHolder.addMemberButton.setVisibility(View.VISIBLE);
                    zzzHolder.renameCodeButton.setVisibility(View.VISIBLE);
                    zzzHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.addMemberButton.setVisibility(View.GONE);
                    zzzHolder.renameCodeButton.setVisibility(View.GONE);
                    zzzHolder.deleteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz_rightbutton) {
                // Right-button variant of the zzz row without the gestureMode rearrangement.
                holderZzzRightButton = (TreeViewholderzzz_rightbutton) h;
                String text = labels.get(3) + "(" + dataSource.getCountZzzMembers(position) + ")";
                holderZzzRightButton.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holderZzzRightButton.countText.setVisibility(View.VISIBLE);
                    holderZzzRightButton.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holderZzzRightButton.countText.setVisibility(View.VISIBLE);
                    holderZzzRightButton.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holderZzzRightButton.countText.setVisibility(View.GONE);
                }
                holderZzzRightButton.setHidden(labels.get(9));
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holderZzzRightButton.expandButton.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        holderZzzRightButton.expandButton.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    holderZzzRightButton.selectCheckBox.setVisibility(View.VISIBLE);
                    holderZzzRightButton.toggleButton.setVisibility(View.GONE);
                    holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holderZzzRightButton.selectCheckBox.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setVisibility(View.VISIBLE);
                }
                holderZzzRightButton.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            holderZzzRightButton.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    holderZzzRightButton.selectCheckBox.setText("该组织未全选");
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.white);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    holderZzzRightButton.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.white);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    holderZzzRightButton.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        holderZzzRightButton.thirdPanel.setVisibility(View.VISIBLE);
                        holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                        holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    holderZzzRightButton.addMemberButton.setVisibility(View.VISIBLE);
                    holderZzzRightButton.renameCodeButton.setVisibility(View.VISIBLE);
                    holderZzzRightButton.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.addMemberButton.setVisibility(View.GONE);
                    holderZzzRightButton.renameCodeButton.setVisibility(View.GONE);
                    holderZzzRightButton.deleteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholdercy) {
                // Member rows: the name comes from label index 4. Member rows have no group
                // selection colouring.
                cyHolder = (TreeViewholdercy) h;
                // A list of 12 or more labels carries the join-in count. For example 12 labels
                // with a count of 3 give "Name(3)", and 11 labels give just the name.
                if (labels.size() > 11) {
                    cyHolder.nameText.setText(labels.get(4) + "(" + dataSource.getJoinIn(position) + ")");
                } else {
                    cyHolder.nameText.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cyHolder.countText.setVisibility(View.GONE);
                }
                cyHolder.setHidden(labels.get(9));
                // Member rows also show rightButtonText, and only in mode 1. The rule changes
                // otherwise match the group rows.
                if (gestureMode == 1) {
                    cyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    cyHolder.checkBox.setVisibility(View.VISIBLE);
                    cyHolder.collapseButton.setVisibility(View.GONE);
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cyHolder.checkBox.setVisibility(View.GONE);
                    cyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        cyHolder.thirdRow.setVisibility(View.VISIBLE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cyHolder.thirdRow.setVisibility(View.GONE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    cyHolder.deleteButton.setVisibility(View.VISIBLE);
                    cyHolder.authButton.setVisibility(View.VISIBLE);
                    cyHolder.imageButtonZzz4.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.deleteButton.setVisibility(View.GONE);
                    cyHolder.authButton.setVisibility(View.GONE);
                    cyHolder.imageButtonZzz4.setVisibility(View.GONE);
                }
            } else if (h instanceof Load_foot_viewholder) {
                loadFootHolder = (Load_foot_viewholder) h;
                // State 0 and state 1 set only the text. State 2 hides the footer layout. Any
                // other value leaves the footer as the holder already had it.
                switch (loadState) {
                    case 0:
                        loadFootHolder.textView.setText("上拉加载更多...");
                        break;
                    case 1:
                        loadFootHolder.textView.setText("正加载更多...");
                        break;
                    case 2:
                        // Nothing in this method sets the layout visible again, so visibility for
                        // states 0 and 1 depends on the holder's initial state.
                        loadFootHolder.layout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else if (h instanceof viewholder_searchcount) {
                // Search rows are bound the same way in both modes.
                bindSearchCountHolder(h, position);
            } else if (h instanceof TreeViewholderfcy) {
                // Same binding as the cy member row, with the fcy view ids.
                fcyHolder = (TreeViewholderfcy) h;
                if (labels.size() > 11) {
                    fcyHolder.nameText.setText(labels.get(4) + "(" + dataSource.getJoinIn(position) + ")");
                } else {
                    fcyHolder.nameText.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fcyHolder.countText.setVisibility(View.GONE);
                }
                fcyHolder.setHidden(labels.get(9));
                if (gestureMode == 1) {
                    fcyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    fcyHolder.checkBox.setVisibility(View.VISIBLE);
                    fcyHolder.collapseButton.setVisibility(View.GONE);
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fcyHolder.checkBox.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                fcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        fcyHolder.thirdRow.setVisibility(View.VISIBLE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fcyHolder.thirdRow.setVisibility(View.GONE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    fcyHolder.deleteButton.setVisibility(View.VISIBLE);
                    fcyHolder.authButton.setVisibility(View.VISIBLE);
                    fcyHolder.imageButtonZzz4.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.deleteButton.setVisibility(View.GONE);
                    fcyHolder.authButton.setVisibility(View.GONE);
                    fcyHolder.imageButtonZzz4.setVisibility(View.GONE);
                }
            } else if (h instanceof ViewHolder_empty_forzuzhi_footitemzhiding) {
                // In this branch the empty-list footer is only cast; its text is set only in the
                // map branch.
                emptyFootHolder = (ViewHolder_empty_forzuzhi_footitemzhiding) h;
            } else {
                // Any holder not matched above is treated as TreeViewholdercfcy. Its binding
                // matches the cy member row, with its own field names.
                cfcyHolder = (TreeViewholdercfcy) h;
                // Same rule as the other member rows: 12 or more labels append the join-in count.
                if (labels.size() > 11) {
                    cfcyHolder.nameView.setText(labels.get(4) + "(" + dataSource.getJoinIn(position) + ")");
                } else {
                    cfcyHolder.nameView.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cfcyHolder.countView.setVisibility(View.GONE);
                }
                cfcyHolder.setItemHidden(labels.get(9));
                if (gestureMode == 1) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.VISIBLE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else if (gestureMode == 2) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                }
                if (editMode == true) {
                    cfcyHolder.checkBox.setVisibility(View.VISIBLE);
                    cfcyHolder.collapseButton.setVisibility(View.GONE);
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cfcyHolder.checkBox.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cfcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cfcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        cfcyHolder.thirdView.setVisibility(View.VISIBLE);
                        cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cfcyHolder.thirdView.setVisibility(View.GONE);
                        cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.provinceName.equals("admin")) {
                    cfcyHolder.deleteButton.setVisibility(View.VISIBLE);
                    cfcyHolder.manageAuthButton.setVisibility(View.VISIBLE);
                    cfcyHolder.thirdButton.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.deleteButton.setVisibility(View.GONE);
                    cfcyHolder.manageAuthButton.setVisibility(View.GONE);
                    cfcyHolder.thirdButton.setVisibility(View.GONE);
                }
            }
        } else {
            /**
             * 取到查询相关的数据
             */
            String address_Create_userid = "";
            String address_member_userid = "";
            // String.valueOf turns a missing or null "userid" into the four-letter text "null", so
            // myUserId is never a null reference and equals() on it cannot throw.
            String myUserId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
            // alo_hashmap is refreshed only when the tree has rows. The map reads in every block
            // below assume this has run for the current position.
            if (dataSource.getRowCount() > 0) {
                alo_hashmap = fetchInfo(position);
                // The creator id stays "" unless the map holds a value that is non-null, non-empty
                // and not the text "null". Comparisons against myUserId then see one normalised
                // value for every kind of absent creator.
                if (alo_hashmap.containsKey("address_Create_userid") && alo_hashmap.get("address_Create_userid") != null
                        && !alo_hashmap.get("address_Create_userid").equals("")
                        && !alo_hashmap.get("address_Create_userid").equals("null")) {
                    address_Create_userid = alo_hashmap.get("address_Create_userid");
                }
                // Same normalisation for the member id: a missing key, a null value, "" and "null"
                // all become "". The member id is later passed to hasPermission and
                // bindRowControls in that form.
                address_member_userid = alo_hashmap.containsKey("address_member_userid") ? alo_hashmap.get("address_member_userid") != null ? !alo_hashmap.get("address_member_userid").equals("") &&
                        !alo_hashmap.get("address_member_userid").equals("null") ? alo_hashmap.get("address_member_userid") : "" : "" : "";
            } else if (searchData.getCount() > 0) {
                items = fetchItems(position);
            }
            boolean isThisrowOwner = false;
            // Row membership of the current user. It decides the vote button on group rows and the
            // auth code button on the zzz right-button rows.
            isThisrowOwner = dataSource.isOwnerAt(AddressRecordManager.userInfo, position);
            System.out.println("是否当前行组织成员:" + isThisrowOwner);
            boolean rightBool = false;
            // rightBool is the current user's permission on this row. Every row type below uses it
            // to show or hide its management layout or button.
            rightBool = dataSource.hasPermission(myUserId, position);
            // rowtpvInt is read for every row but passed on only by the member-row blocks.
            int rowtpvInt = dataSource.getRowTypeValue(position);
            if (h instanceof TreeViewholderfzz) {
                fzzHolder = (TreeViewholderfzz) h;
                if (gestureMode == 1) {
                    fzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                } else if (gestureMode == 2) {
                    fzzHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                } else {
                    fzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    fzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondPanel.setLayoutParams(fzzHolder.secondParams);
                    fzzHolder.fourthPanel.setLayoutParams(fzzHolder.fourthParams);
                }
                // With showGroupCounts on, the counts are written out with units. For example "A",
                // 3, 5 and 20 give "A{ 3个2级组织 }[ 5个3级组织 ]( 20个成员 )". With it off, only the stored
                // name is shown.
                String text = showGroupCounts ? (alo_hashmap.get("address_CFZZ_name") + "{ " + dataSource.getCountCfzzGroups(position)
                        + "个2级组织 }[ " + dataSource.getCountCfzzSubGroups(position) + "个3级组织 ]( "
                        + dataSource.getCountCfzzMembers(position) + "个成员 )") : alo_hashmap.get("address_CFZZ_name");
                fzzHolder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzHolder.countText.setVisibility(View.VISIBLE);
                    fzzHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzHolder.countText.setVisibility(View.VISIBLE);
                    fzzHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzHolder.countText.setVisibility(View.GONE);
                }
                // In this branch the hide flag is applied later from the map, after the
                // restrictToOwnRows check, instead of from labels.
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    fzzHolder.toggleButton.setVisibility(View.GONE);
                    fzzHolder.thirdPanel.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzHolder.selectCheckBox.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                fzzHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    fzzHolder.selectCheckBox.setText("该组未全选");
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    fzzHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    fzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    fzzHolder.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        fzzHolder.thirdPanel.setVisibility(View.VISIBLE);
                        fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzHolder.thirdPanel.setVisibility(View.GONE);
                        fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzHolder.thirdPanel.setVisibility(View.GONE);
                    fzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (rightBool) {
                    fzzHolder.managerLayout.setVisibility(View.VISIBLE);
                    // The delete button additionally requires the current user id to equal the
                    // creator id found for this row. That creator id is "" when the map had none.
                    if (myUserId.equals(address_Create_userid)) {
                        spareFzzHolder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        spareFzzHolder.deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    fzzHolder.managerLayout.setVisibility(View.GONE);
                }
                // With restrictToOwnRows on, a row that fails isOwnItem is always passed "yes",
                // whatever its stored hide flag says. Otherwise the flag from address_row_hide is
                // used as is.
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fzzHolder.setHidden("yes");
                    }
                } else {
                    fzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                // showMessages toggles the message text on every row type in this branch.
                if (showMessages) {
                    fzzHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.messageText.setVisibility(View.GONE);
                }
                // The vote button is shown only on rows where the current user is a member.
                if (isThisrowOwner) {
                    fzzHolder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderfzz_rightbutton) {
                fzzRightButtonHolder = (TreeViewholderfzz_rightbutton) h;
                // Same text rule as the fzz row: unit-labelled counts only when showGroupCounts is
                // on.
                String text = showGroupCounts ? (alo_hashmap.get("address_CFZZ_name") + "{ " + dataSource.getCountCfzzGroups(position)
                        + "个2级组织 }[ " + dataSource.getCountCfzzSubGroups(position) + "个3级组织 ]( "
                        + dataSource.getCountCfzzMembers(position) + "个成员 )") : alo_hashmap.get("address_CFZZ_name");
                fzzRightButtonHolder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzRightButtonHolder.countText.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzRightButtonHolder.countText.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzRightButtonHolder.countText.setVisibility(View.GONE);
                }
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzRightButtonHolder.expandButton.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzRightButtonHolder.expandButton.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzRightButtonHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.toggleButton.setVisibility(View.GONE);
                    fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzRightButtonHolder.selectCheckBox.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                fzzRightButtonHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzRightButtonHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    fzzRightButtonHolder.selectCheckBox.setText("该组未全选");
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    fzzRightButtonHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzRightButtonHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    fzzRightButtonHolder.selectCheckBox.setTextColor(android.R.color.white);
                    fzzRightButtonHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    fzzRightButtonHolder.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        fzzRightButtonHolder.thirdPanel.setVisibility(View.VISIBLE);
                        fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                        fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzRightButtonHolder.thirdPanel.setVisibility(View.GONE);
                    fzzRightButtonHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Same permission and creator rule as the fzz row above.
                if (rightBool) {
                    fzzRightButtonHolder.managerLayout.setVisibility(View.VISIBLE);
                    if (myUserId.equals(address_Create_userid)) {
                        spareFzzRightButtonHolder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        spareFzzRightButtonHolder.deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    fzzRightButtonHolder.managerLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fzzRightButtonHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fzzRightButtonHolder.setHidden("yes");
                    }
                } else {
                    fzzRightButtonHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    fzzRightButtonHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.messageText.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    fzzRightButtonHolder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder) {
                holder = (TreeViewholder) h;
                if (gestureMode == 1) {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else if (gestureMode == 2) {
                    holder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.fourthview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                }
                // For example "B", 4 and 12 give "B[ 4个3级组织 ]( 12个成员 )" with showGroupCounts on,
                // or just "B" with it off.
                String text = showGroupCounts ? (alo_hashmap.get("address_FZZ_name") + "[ " + dataSource.getCountFzzGroups(position) + "个3级组织 ]( "
                        + dataSource.getCountFzzMembers(position) + "个成员 )") : alo_hashmap.get("address_FZZ_name");
                holder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.zkbtButton.setVisibility(View.GONE);
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.zkbtButton.setVisibility(View.VISIBLE);
                }
                holder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            holder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.holo_purple);
                    holder.checkBox.setHighlightColor(android.R.color.holo_purple);
                    holder.checkBox.setText("该组未全选");
                    holder.checkBox.setTextColor(android.R.color.holo_purple);
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.transparent);
                    holder.checkBox.setTextColor(android.R.color.white);
                    holder.checkBox.setHighlightColor(android.R.color.transparent);
                    holder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holder.checkBox.setBackgroundColor(android.R.color.holo_red_dark);
                    holder.checkBox.setTextColor(android.R.color.white);
                    holder.checkBox.setHighlightColor(android.R.color.holo_red_dark);
                    holder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        holder.thirdViewLayout.setVisibility(View.VISIBLE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holder.thirdViewLayout.setVisibility(View.GONE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission on this row decides the form layout. This row type has no creator
                // check.
                if (rightBool) {
                    holder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        holder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        holder.setHidden("yes");
                    }
                } else {
                    holder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    holder.noteText.setVisibility(View.VISIBLE);
                } else {
                    holder.noteText.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    holder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder_rightbutton) {
                rightButtonHolder = (TreeViewholder_rightbutton) h;
                // Same text rule as the TreeViewholder row.
                String text = showGroupCounts ? (alo_hashmap.get("address_FZZ_name") + "[ " + dataSource.getCountFzzGroups(position) + "个3级组织 ]( "
                        + dataSource.getCountFzzMembers(position) + "个成员 )") : alo_hashmap.get("address_FZZ_name");
                rightButtonHolder.nameView.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    rightButtonHolder.countView.setVisibility(View.GONE);
                }
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    rightButtonHolder.checkBox.setVisibility(View.VISIBLE);
                    rightButtonHolder.collapseButton.setVisibility(View.GONE);
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    rightButtonHolder.checkBox.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                rightButtonHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            rightButtonHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.holo_purple);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.holo_purple);
                    rightButtonHolder.checkBox.setText("该组未全选");
                    rightButtonHolder.checkBox.setTextColor(android.R.color.holo_purple);
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.transparent);
                    rightButtonHolder.checkBox.setTextColor(android.R.color.white);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.transparent);
                    rightButtonHolder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(android.R.color.holo_red_dark);
                    rightButtonHolder.checkBox.setTextColor(android.R.color.white);
                    rightButtonHolder.checkBox.setHighlightColor(android.R.color.holo_red_dark);
                    rightButtonHolder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        rightButtonHolder.thirdView.setVisibility(View.VISIBLE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        rightButtonHolder.thirdView.setVisibility(View.GONE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // The permission flag decides the whole button layout of this variant.
                if (rightBool) {
                    rightButtonHolder.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.buttonLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        rightButtonHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        rightButtonHolder.setItemHidden("yes");
                    }
                } else {
                    rightButtonHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    rightButtonHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.messageView.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    rightButtonHolder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz) {
                zzzHolder = (TreeViewholderzzz) h;
                if (gestureMode == 1) {
                    zzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                } else if (gestureMode == 2) {
                    zzzHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                } else {
                    zzzHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    zzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondPanel.setLayoutParams(zzzHolder.secondParams);
                    zzzHolder.fourthPanel.setLayoutParams(zzzHolder.fourthParams);
                }
                // For example "C" and 7 give "C( 7个成员 )" with showGroupCounts on.
                String text = showGroupCounts ? (alo_hashmap.get("address_zzz_name")
                        + "( " + dataSource.getCountZzzMembers(position) + "个成员 )") : alo_hashmap.get("address_zzz_name");
                zzzHolder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    zzzHolder.countText.setVisibility(View.VISIBLE);
                    zzzHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    zzzHolder.countText.setVisibility(View.VISIBLE);
                    zzzHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    zzzHolder.countText.setVisibility(View.GONE);
                }
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        zzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        zzzHolder.expandButton.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    zzzHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    zzzHolder.toggleButton.setVisibility(View.GONE);
                    zzzHolder.thirdPanel.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    zzzHolder.selectCheckBox.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setVisibility(View.VISIBLE);
                }
                zzzHolder.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            zzzHolder.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    zzzHolder.selectCheckBox.setText("该组织未全选");
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    zzzHolder.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    zzzHolder.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    zzzHolder.selectCheckBox.setTextColor(android.R.color.white);
                    zzzHolder.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    zzzHolder.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        zzzHolder.thirdPanel.setVisibility(View.VISIBLE);
                        zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        zzzHolder.thirdPanel.setVisibility(View.GONE);
                        zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    zzzHolder.thirdPanel.setVisibility(View.GONE);
                    zzzHolder.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides the manager layout. There is no creator check on this row
                // type.
                if (rightBool) {
                    zzzHolder.managerLayout.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.managerLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        zzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        zzzHolder.setHidden("yes");
                    }
                } else {
                    zzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    zzzHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.messageText.setVisibility(View.GONE);
                }
                // Logging only; it records the ids and names of zzz rows that get the vote button.
                if (isThisrowOwner) {
                    zzzHolder.voteButton.setVisibility(View.VISIBLE);
                    System.out.println("三级组织显示易投票,ZZZID:" + alo_hashmap.get("address_zzz_id"));
                    System.out.println("组织名称:" + alo_hashmap.get("address_CFZZ_name") + ","
                            + alo_hashmap.get("address_FZZ_name") + ","
                            + alo_hashmap.get("address_zzz_name"));
                } else {
                    zzzHolder.voteButton.setVisibility(View.GONE);
                    System.out.println("三级组织不显示易投票");
                }
            } else if (h instanceof TreeViewholderzzz_rightbutton) {
                holderZzzRightButton = (TreeViewholderzzz_rightbutton) h;
                String text = showGroupCounts ? (alo_hashmap.get("address_zzz_name")
                        + "( " + dataSource.getCountZzzMembers(position) + "个成员 )") : alo_hashmap.get("address_zzz_name");
                holderZzzRightButton.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holderZzzRightButton.countText.setVisibility(View.VISIBLE);
                    holderZzzRightButton.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holderZzzRightButton.countText.setVisibility(View.VISIBLE);
                    holderZzzRightButton.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holderZzzRightButton.countText.setVisibility(View.GONE);
                }
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holderZzzRightButton.expandButton.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        holderZzzRightButton.expandButton.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    holderZzzRightButton.selectCheckBox.setVisibility(View.VISIBLE);
                    holderZzzRightButton.toggleButton.setVisibility(View.GONE);
                    holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holderZzzRightButton.selectCheckBox.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setVisibility(View.VISIBLE);
                }
                holderZzzRightButton.selectCheckBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            holderZzzRightButton.selectCheckBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.holo_purple);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.holo_purple);
                    holderZzzRightButton.selectCheckBox.setText("该组织未全选");
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.holo_purple);
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.transparent);
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.white);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.transparent);
                    holderZzzRightButton.selectCheckBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holderZzzRightButton.selectCheckBox.setBackgroundColor(android.R.color.holo_red_dark);
                    holderZzzRightButton.selectCheckBox.setTextColor(android.R.color.white);
                    holderZzzRightButton.selectCheckBox.setHighlightColor(android.R.color.holo_red_dark);
                    holderZzzRightButton.selectCheckBox.setText("");
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        holderZzzRightButton.thirdPanel.setVisibility(View.VISIBLE);
                        holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                        holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holderZzzRightButton.thirdPanel.setVisibility(View.GONE);
                    holderZzzRightButton.toggleButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // In this variant the permission flag drives voteButton, and row membership
                // (below) drives authCodeButton.
                if (rightBool) {
                    holderZzzRightButton.voteButton.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.voteButton.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        holderZzzRightButton.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        holderZzzRightButton.setHidden("yes");
                    }
                } else {
                    holderZzzRightButton.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    holderZzzRightButton.messageText.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.messageText.setVisibility(View.GONE);
                }
                // Row membership here drives the auth code button, not a vote button.
                if (isThisrowOwner) {
                    holderZzzRightButton.authCodeButton.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.authCodeButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholdercy) {
                cyHolder = (TreeViewholdercy) h;
                // Member label = stored name + local contact name in parentheses + registered name
                // in brackets, each part depending on its flag. For example "A", "B" and "C" give
                // "A(B)[C]". With both flags off only "A" is shown. Only a missing key, null or ""
                // counts as no local name. For the registered name, the texts "null" and "NULL"
                // also count as absent and show "[未注册]".
                String labelText = alo_hashmap.get("address_member_name");
                // In this branch member rows take their name from the map instead of label index
                // 4.
                String checkText;
                // Local contact name appears in parentheses, or "(本机无该用户记录)" when no usable value
                // is stored.
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        checkText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        checkText = "(本机无该用户记录)";
                    }
                } else {
                    checkText = "";
                }
                String regText;
                // The registered name appears in brackets, or "[未注册]" when missing or stored as
                // the text "null" or "NULL".
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + checkText + regText;
                cyHolder.nameText.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // This icon is replaced by the join-in check further down, which sets the icon
                    // on every path.
                    cyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cyHolder.countText.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    cyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    cyHolder.checkBox.setVisibility(View.VISIBLE);
                    cyHolder.collapseButton.setVisibility(View.GONE);
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cyHolder.checkBox.setVisibility(View.GONE);
                    cyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        cyHolder.thirdRow.setVisibility(View.VISIBLE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cyHolder.thirdRow.setVisibility(View.GONE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides the member form layout.
                if (rightBool) {
                    cyHolder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        cyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        cyHolder.setHidden("yes");
                    }
                } else {
                    cyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                // Both branches set the icon, so this decision replaces the unregistered icon
                // chosen just after the name was built. A join-in value counts as joined unless
                // the key is missing, the value is null, or it reads "false", "0", "null" or the
                // empty string. For example "1" or "true" gives star003, and "0" gives
                // star_not_joinin.
                if (alo_hashmap.containsKey("address_joinin")
                        && alo_hashmap.get("address_joinin") != null
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                    cyHolder.sexImage.setImageResource(R.drawable.star003);
                } else {
                    cyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (showMessages) {
                    cyHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.messageText.setVisibility(View.GONE);
                }
                // The first argument is the member's own permission on this row and the second is
                // the current user's. Ids are passed in the normalised form built at the top of
                // this branch ("" when absent).
                bindRowControls(dataSource.hasPermission(address_member_userid, position), rightBool, address_Create_userid, myUserId, cyHolder.managerLabel, cyHolder.authButton, address_member_userid, cyHolder.deleteButton, cyHolder.numberButton, rowtpvInt);
            } else if (h instanceof Load_foot_viewholder) {
                // The map branch shows different footer texts but the same three states. State 2
                // again only hides the layout.
                loadFootHolder = (Load_foot_viewholder) h;
                switch (loadState) {
                    case 0:
                        loadFootHolder.textView.setText("上滑刷新或加载更多...");
                        break;
                    case 1:
                        loadFootHolder.textView.setText("正刷新或加载更多中...");
                        break;
                    case 2:
                        loadFootHolder.layout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else if (h instanceof viewholder_searchcount) {
                bindSearchCountHolder(h, position);
            } else if (h instanceof TreeViewholderfcy) {
                fcyHolder = (TreeViewholderfcy) h;
                // Built the same way as the member label in the cy block: stored name, then local
                // contact name in parentheses, then registered name in brackets.
                String labelText = alo_hashmap.get("address_member_name");
                String checkText;
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        checkText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        checkText = "(本机无该用户记录)";
                    }
                } else {
                    checkText = "";
                }
                String regText;
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + checkText + regText;
                fcyHolder.nameText.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // This icon is replaced by the join-in check further down, which sets the icon
                    // on every path.
                    fcyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fcyHolder.countText.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    fcyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    fcyHolder.checkBox.setVisibility(View.VISIBLE);
                    fcyHolder.collapseButton.setVisibility(View.GONE);
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fcyHolder.checkBox.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                fcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        fcyHolder.thirdRow.setVisibility(View.VISIBLE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fcyHolder.thirdRow.setVisibility(View.GONE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (rightBool) {
                    fcyHolder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fcyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fcyHolder.setHidden("yes");
                    }
                } else {
                    fcyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (alo_hashmap.containsKey("address_joinin")
                        && alo_hashmap.get("address_joinin") != null
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                    // Same join-in rule as the cy row, with star002 as the joined icon.
                    fcyHolder.sexImage.setImageResource(R.drawable.star002);
                } else {
                    fcyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (showMessages) {
                    fcyHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.messageText.setVisibility(View.GONE);
                }
                // Same argument order as the cy row: the member's permission first, then the
                // current user's.
                bindRowControls(dataSource.hasPermission(address_member_userid, position), rightBool, address_Create_userid, myUserId, fcyHolder.managerLabel, fcyHolder.authButton, address_member_userid, fcyHolder.deleteButton, fcyHolder.numberButton, rowtpvInt);
            } else if (h instanceof ViewHolder_empty_forzuzhi_footitemzhiding) {
                emptyFootHolder = (ViewHolder_empty_forzuzhi_footitemzhiding) h;
                // The empty-list text is set only in this branch. In the label branch the footer
                // keeps its layout text.
                emptyFootHolder.emptyText.setText("快来创建您的 FUN 云录吧......");
            } else {
                cfcyHolder = (TreeViewholdercfcy) h;
                // Built the same way as the member label in the cy block: stored name, then local
                // contact name in parentheses, then registered name in brackets.
                String labelText = alo_hashmap.get("address_member_name");
                String checkText;
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        checkText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        checkText = "(本机无该用户记录)";
                    }
                } else {
                    checkText = "";
                }
                String regText;
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                        // The avatar set here is replaced by the join-in decision further down,
                        // because every path of that decision sets avatarView again. The final
                        // icon always comes from address_joinin.
                        cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + checkText + regText;
                cfcyHolder.nameView.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // Replaced by the join-in check further down, which always sets avatarView.
                    cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cfcyHolder.countView.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.VISIBLE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else if (gestureMode == 2) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                }
                if (editMode == true) {
                    cfcyHolder.checkBox.setVisibility(View.VISIBLE);
                    cfcyHolder.collapseButton.setVisibility(View.GONE);
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cfcyHolder.checkBox.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cfcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cfcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (dirty == true) {
                        cfcyHolder.thirdView.setVisibility(View.VISIBLE);
                        cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cfcyHolder.thirdView.setVisibility(View.GONE);
                        cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides layoutView for this row type.
                if (rightBool) {
                    cfcyHolder.layoutView.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.layoutView.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        cfcyHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        cfcyHolder.setItemHidden("yes");
                    }
                } else {
                    cfcyHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                }
                // Same join-in rule as the other member rows, written as nested checks. A missing
                // key, a null value, or "false", "0", "null" or "" gives star_not_joinin; anything
                // else gives star001. Each path sets the avatar, so this is the icon the row ends
                // with.
                if (alo_hashmap.containsKey("address_joinin")) {
                    System.out.println("alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin):" + alo_hashmap.get("address_joinin"));
                    System.out.println("Boolean.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):" + Boolean.valueOf(alo_hashmap.get("address_joinin")));
                    if (alo_hashmap.get("address_joinin") != null) {
                        System.out.println("String.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):" + alo_hashmap.get("address_joinin"));
                        if (!String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                            cfcyHolder.avatarView.setImageResource(R.drawable.star001);
                        } else {
                            cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                        }
                    } else {
                        cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                    }
                } else {
                    cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                }
                System.out.println(fullText + " joinin:" + alo_hashmap.get(String.valueOf(alo_hashmap.get("address_joinin"))));
                System.out.println(fullText + " joinin,object:" + alo_hashmap.get("address_joinin"));
                if (showMessages) {
                    cfcyHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.messageView.setVisibility(View.GONE);
                }
                // Same argument order as the cy row, using this holder's admin label, auth, delete
                // and number-change views.
                bindRowControls(dataSource.hasPermission(address_member_userid, position), rightBool, address_Create_userid, myUserId, cfcyHolder.adminLabelView, cfcyHolder.manageAuthButton, address_member_userid, cfcyHolder.deleteButton, cfcyHolder.changeNumberButton, rowtpvInt);
                System.out.println(fullText + " joinin:" + alo_hashmap.get(String.valueOf(alo_hashmap.get("address_joinin"))));
            }
        }
    }

    // 搜索结果行的绑定，两种数据来源下相同
    private void bindSearchCountHolder(RecyclerView.ViewHolder h, int position) {
        searchCountHolder = (viewholder_searchcount) h;
        // The search-row checkbox follows checkable, not editMode.
        if (checkable) {
            searchCountHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.checkBox.setVisibility(View.GONE);
        }
        // Cleared first so a recycled holder does not keep the previous row's check.
        searchCountHolder.checkBox.setChecked(false);
        for (int i = 0; i < checkedItems.size(); i++) {
            // Search rows are matched by searchData.getRowId(position), not by adapter position,
            // so a checked entry keeps its state when search results move. The size check is
            // short-circuited before get(2) is read, so entries with fewer than three elements are
            // skipped instead of throwing.
            if (searchData.getRowId(position) == (int) checkedItems.get(i).get(0) && checkedItems.get(i).size() > 2) {
                searchCountHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                break;
            }
        }
        // Each text line is hidden together with its container when empty. The search getters must
        // return non-null strings, because equals is called on their result.
        if (searchData.getFirstText(position).equals("")) {
            searchCountHolder.firstText.setVisibility(View.GONE);
            searchCountHolder.textLayout1.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout1.setVisibility(View.VISIBLE);
            searchCountHolder.firstText.setVisibility(View.VISIBLE);
            searchCountHolder.firstText.setText(searchData.getFirstText(position));
        }
        if (searchData.getSecondText(position).equals("")) {
            searchCountHolder.secondText.setVisibility(View.GONE);
            searchCountHolder.textLayout2.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout2.setVisibility(View.VISIBLE);
            searchCountHolder.secondText.setVisibility(View.VISIBLE);
            searchCountHolder.secondText.setText(searchData.getSecondText(position));
        }
        if (searchData.getThirdText(position).equals("")) {
            searchCountHolder.thirdText.setVisibility(View.GONE);
            searchCountHolder.textLayout3.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout3.setVisibility(View.VISIBLE);
            searchCountHolder.thirdText.setVisibility(View.VISIBLE);
            searchCountHolder.thirdText.setText(searchData.getThirdText(position));
        }
        if (searchData.getFourthText(position).equals("")) {
            searchCountHolder.fourthText.setVisibility(View.GONE);
        } else {
            searchCountHolder.fourthText.setVisibility(View.VISIBLE);
            searchCountHolder.fourthText.setText(searchData.getFourthText(position));
        }
        if (searchData.getFifthText(position).equals("")) {
            searchCountHolder.fifthText.setVisibility(View.GONE);
        } else {
            searchCountHolder.fifthText.setVisibility(View.VISIBLE);
            searchCountHolder.fifthText.setText(searchData.getFifthText(position));
        }
        // textLayout4 holds both the fourth and the fifth text, so it is hidden only when both are
        // empty. One non-empty text keeps it visible.
        if (searchData.getFifthText(position).equals("") && searchData.getFourthText(position).equals("")) {
            searchCountHolder.textLayout4.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout4.setVisibility(View.VISIBLE);
        }
        // The separator is shown only when both the fourth and the fifth text are present. With
        // one or none it is hidden.
        if (!searchData.getFifthText(position).equals("") && !searchData.getFourthText(position).equals("")) {
            searchCountHolder.lineButton.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.lineButton.setVisibility(View.GONE);
        }
        if (searchData.getImageOne(position).equals("") && searchData.getImageTwo(position).equals("")) {
            searchCountHolder.imageLayout.setVisibility(View.GONE);
        } else {
            searchCountHolder.imageLayout.setVisibility(View.VISIBLE);
        }
        // The video layout is hidden only when all four video sources (two paths, two URIs) are
        // empty. Any one of them keeps it visible.
        if (searchData.getVideoPath1(position).equals("") && searchData.getVideoPath2(position).equals("") && searchData.getVideoUri(position).equals("") && searchData.getVideoUri2(position).equals("")) {
            searchCountHolder.videoLayout.setVisibility(View.GONE);
        } else {
            searchCountHolder.videoLayout.setVisibility(View.VISIBLE);
        }
        if (!searchData.getImageOne(position).equals("")) {
            // Image fields hold a drawable resource id as text. Integer.valueOf throws
            // NumberFormatException for anything non-numeric, and a number that is not a valid
            // resource id fails inside setImageResource.
            searchCountHolder.imageView.setImageResource(Integer.valueOf(searchData.getImageOne(position)));
            searchCountHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.imageView.setVisibility(View.GONE);
        }
        if (!searchData.getImageTwo(position).equals("")) {
            searchCountHolder.imageView2.setImageResource(Integer.valueOf(searchData.getImageTwo(position)));
            searchCountHolder.imageView2.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.imageView2.setVisibility(View.GONE);
        }
        // This runs after the image blocks and decides the final visibility of imageView. Video
        // presence overrides what the image step set. For example, a row with an image id but no
        // first video source ends with imageView hidden, and a row with a video source but no
        // image id ends with it shown. Moving this block above the image blocks would change which
        // rule wins.
        if (searchData.getVideoUri(position).equals("") && searchData.getVideoPath1(position).equals("")) {
            searchCountHolder.imageView.setVisibility(View.GONE);
        } else {
            // A URI is preferred over a path when both are set. A path is resolved under the
            // external storage root with a "/" between. For example the path "movies/a.mp4"
            // becomes "<external root>/movies/a.mp4".
            if (!searchData.getVideoUri(position).equals("")) {
                searchCountHolder.videoView.setVideoURI(Uri.parse(searchData.getVideoUri(position)));
            } else {
                searchCountHolder.videoView.setVideoPath(Environment.getExternalStorageDirectory() + "/" + searchData.getVideoPath1(position));
            }
            searchCountHolder.imageView.setVisibility(View.VISIBLE);
        }
        if (searchData.getVideoUri2(position).equals("") && searchData.getVideoPath2(position).equals("")) {
            searchCountHolder.imageView2.setVisibility(View.GONE);
        } else {
            // Same preference as the first video: the URI wins, otherwise the path is resolved
            // under the external storage root.
            if (!searchData.getVideoUri2(position).equals("")) {
                searchCountHolder.videoView2.setVideoURI(Uri.parse(searchData.getVideoUri2(position)));
            } else {
                searchCountHolder.videoView2.setVideoPath(Environment.getExternalStorageDirectory() + "/" + searchData.getVideoPath2(position));
            }
            searchCountHolder.imageView2.setVisibility(View.VISIBLE);
        }
    }
}
