/*
 * Wraps an Android Spinner around a list of one-key maps, each holding its display string under
 * "text", and tracks the current and previous choice as strings. Position 0 and the item "其他" both
 * read as empty. Callers fill the list with a fill method, call bindAdapter to show it through a
 * SimpleAdapter, then call setupByType with a numeric type code. That call picks an initial item
 * and installs a selection listener whose per-type branch updates linked views, static CommonUtil
 * flags or this object's result fields. The listener reads from items when bindAdapter was called,
 * and from the spinner's own adapter when it was not. A yes/no helper in group mode 0 pushes its
 * choice to other SpinnerHelper instances through setYesNo.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerHelper {
    public Spinner spinner;
    public SimpleAdapter adapter;
    /**
     * Each entry is a map with one key, "text": the key bindAdapter maps to the item view and the
     * key every lookup here reads. Entries are added only through addItem, so call order equals
     * spinner position.
     */
    public List<Map<String, Object>> items;
    public Context context;

    /**
     * Text of the selected item, set to "" when position 0 or "其他" is selected, so getCurrentValue
     * gives empty for the placeholder row.
     */
    public String currentValue;
    /**
     * Set by the listener to the text at the position selected before the latest change;
     * bindAdapter and every select method reset it to "".
     */
    public String previousValue;

    public TextView amountText;

    /* ===== 两组控件（是/否分组） ===== */
    public ArrayList<LinearLayout> noGroupLayouts;
    public ArrayList<LinearLayout> yesGroupLayouts;
    public ArrayList<SpinnerHelper> noChildren;
    public ArrayList<SpinnerHelper> yesChildren;

    public TextView resultText;
    public TextView prevSelectionText;
    public AppCompatEditText otherEditText;
    public LinearLayout otherLayout;

    /**
     * Position handled by the last listener callback; the next callback reads it as the old
     * position before overwriting it with the new one.
     */
    public int selectedIndex = 0;
    public int fallbackIndex = 0;
    /**
     * Copy of selectedIndex taken at the start of each callback, used for previousValue and for
     * the "上一次选择的是" text.
     */
    public int lastPosition = 0;
    public int searchType = 0;

    /**
     * Written only by type 27 code: the chosen text and its parsed integer, with -1 kept until a
     * number has been parsed.
     */
    public String selectedValue = "";
    public int selectedNumber = -1;

    /**
     * Defaults match the initial selection made by setupByType for types 28, 30/31 and 34, so the
     * fields hold a value before any callback runs.
     */
    public String gender = "男";
    public String abilityValue = "能";
    public String yesNoValue = "否";
    public boolean isYes = false;

    /**
     * Written by the type 26 branch; prompt and index follow the order of fillEndTypes, with index
     * 0 as the prompt row.
     */
    public String endTypePrompt = "请选择结束启事类型";
    public int endTypeIndex = 0;

    // 分组总模式，-1=无分组，0=是/否两组
    public int groupMode = -1;

    public Activity activity;
    public EditText inputEditText;

    /**
     * Leaves context null, so bindAdapter and the Toast branches need the two-argument constructor
     * instead. The list starts empty until a fill method runs.
     */
    public SpinnerHelper(Spinner spinners) {
        spinner = spinners;
        items = new ArrayList<Map<String, Object>>();
        currentValue = "";
        previousValue = "";
    }

    public SpinnerHelper(Spinner spinners, Context context) {
        this.context = context;
        spinner = spinners;
        items = new ArrayList<Map<String, Object>>();
        currentValue = "";
        previousValue = "";
    }

    public Spinner otherSpinner;

    public LinearLayout locationLayout;

    public ImageButton addButton;
    public LinearLayout extraLayout;
    public RecyclerView recyclerView;

    /**
     * Only read as a null check in the type 4 and 20 branches; while it is null, choosing "其他"
     * shows the "存在空指针" toast instead of the extra input views.
     */
    SpinnerHelper linkedHelper;

    public void addItem(String item) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("text", item);
        items.add(map);
    }

    /**
     * Index 0 is the prompt row, so it reads as "" in currentValue; the type 26 branch maps
     * positions 0, 1 and 2 to these three texts.
     */
    public void fillEndTypes() {
        addItem("请选择结束启事类型");
        addItem("已寻回");
        addItem("因其他原因结束");
    }

    /**
     * Adds 101 entries, 1949 through 2049; type 27 setup recognizes this list by its size being
     * above 61 and preselects the current year.
     */
    public void fillYears() {
        for (int i = 1949; i < 2050; i++) {
            addItem(String.valueOf(i));
        }
    }

    /**
     * Twelve zero-padded entries "01" to "12"; a lookup for "1" does not match, only "01" does.
     */
    public void fillMonths() {
        for (int i = 1; i < 13; i++) {
            String value = String.valueOf(i);
            if (i < 10) value = "0" + value;
            addItem(value);
        }
    }

    /**
     * Thirty-one entries "01" to "31", the list type 27 setup recognizes by a size above 25 and up
     * to 31.
     */
    public void fillDays() {
        for (int i = 1; i < 32; i++) {
            String value = String.valueOf(i);
            if (i < 10) value = "0" + value;
            addItem(value);
        }
    }

    /**
     * Eight entries "00" to "07"; every value is below 10, so each gets the leading zero.
     */
    public void fillRange0To7() {
        for (int i = 0; i < 8; i++) {
            String value = String.valueOf(i);
            if (i < 10) value = "0" + value;
            addItem(value);
        }
    }

    /**
     * Twenty-five entries "00" to "24"; type 27 setup matches this size and preselects "12".
     */
    public void fillHours() {
        for (int i = 0; i < 25; i++) {
            String value = String.valueOf(i);
            if (i < 10) value = "0" + value;
            addItem(value);
        }
    }

    /**
     * Sixty-one entries "00" to "60". Sixty-one is not above 61, so type 27 setup treats this list
     * as the size-above-31 case and preselects "30".
     */
    public void fillMinutes() {
        for (int i = 0; i < 61; i++) {
            String value = String.valueOf(i);
            if (i < 10) value = "0" + value;
            addItem(value);
        }
    }

    /**
     * "男" sits at position 0, so currentValue reads "" for it like a placeholder; the type 28
     * branch reads gender through getItemString, which returns the text at any position.
     */
    public void fillGenders() {
        addItem("男");
        addItem("女");
    }

    public void fillSearchTypes() {
        addItem("失踪人员姓名");
        addItem("寻人启事信息 ID");
        addItem("启事发起人用户账号");
    }

    public void fillAbilityOptions() {
        addItem("能");
        addItem("不能");
    }

    /**
     * "是" is position 0, so choosing it leaves currentValue at ""; yesNoValue and isYes carry the
     * real answer.
     */
    public void fillYesNo() {
        addItem("是");
        addItem("否");
    }

    /**
     * Returns the text at index and also overwrites currentValue with it, or with "" for index 0.
     * Without a bound adapter it returns the fixed string "无data数据" and leaves currentValue
     * unchanged. The listener's fallback branch calls this with lastPosition, so currentValue
     * briefly holds the old choice until the end of the callback sets it again.
     */
    public String getItemText(int index) {
        String item;
        if (adapter != null) {
            if (index > 0) currentValue = items.get(index).get("text").toString();
            else currentValue = "";
            item = items.get(index).get("text").toString();
        } else item = "无data数据";

        return item;
    }

    /**
     * Same lookup as getItemText, but when bindAdapter was not called it reads the spinner's own
     * adapter and converts the item with toString; it overwrites currentValue in both cases.
     */
    public String getItemString(int index) {
        String item;
        if (adapter != null) {
            if (index > 0) currentValue = items.get(index).get("text").toString();
            else currentValue = "";
            item = items.get(index).get("text").toString();
        } else {
            if (index > 0) currentValue = spinner.getAdapter().getItem(index).toString();
            else currentValue = "";
            item = spinner.getAdapter().getItem(index).toString();
        }

        return item;
    }

    /**
     * Builds a SimpleAdapter over the same items list object and needs context from the
     * two-argument constructor. Once adapter is non-null, every lookup in this class switches from
     * the spinner's adapter to items.
     */
    public Spinner bindAdapter() {
        adapter = new SimpleAdapter(
                context,
                items,
                R.layout.layout_myspinner_item,
                new String[]{"text"},
                new int[]{R.id.textview_myspinneritem}
        );
        // The open drop-down uses the same row layout as the closed spinner.
        adapter.setDropDownViewResource(R.layout.layout_myspinner_item);
        spinner.setAdapter(adapter);

        currentValue = ""; previousValue = "";

        return spinner;
    }

    /**
     * Call after the list is filled and bound. It first selects an initial item for types 27, 30,
     * 31 and 34 through selectByText, then installs the listener. The type is final because the
     * anonymous listener captures it and dispatches on it for every later selection.
     */
    public void setupByType(final int type) {
        if (type == 27) {
            Date date = new Date();
            String curYear = DateUtils.yearOf(date);
            String curMonth = DateUtils.monthOf(date);
            String curDay = DateUtils.dayOf(date);

            // The list is recognized only by its size, tested from largest down: years 101,
            // minutes 61, days 31, hours 25, months 12, the 0–7 range 8. For a 61-item minutes
            // list the first test fails and the second preselects "30". On a selectByText miss the
            // spinner falls back to position 0, while selectedValue and selectedNumber still take
            // the requested text.
            if (items.size() > 61) {
                selectByText(curYear);
                selectedValue = curYear;
                // Integer.valueOf throws NumberFormatException if the date text is not all digits.
                selectedNumber = Integer.valueOf(curYear);
            } else if (items.size() > 31) {
                selectByText("30");
                selectedValue = "30";
                selectedNumber = Integer.valueOf("30");
            } else if (items.size() > 25) {
                selectByText(curDay);
                selectedValue = curDay;
                selectedNumber = Integer.valueOf(curDay);
            } else if (items.size() > 12) {
                selectByText("12");
                selectedValue = "12";
                selectedNumber = Integer.valueOf("12");
            } else if (items.size() > 8) {
                selectByText(curMonth);
                selectedValue = curMonth;
                selectedNumber = Integer.valueOf(curMonth);
            } else if (items.size() > 1) {
                selectByText("0");
                selectedValue = "0";
                selectedNumber = 0;
            }
        } else if (type == 30) {
            // A null result selects "能" and any non-null result selects "不能"; abilityValue is set
            // here directly because the listener is installed only after this block.
            if (AddressRecordManager.getCannotBeCall() == null) {
                selectByText("能");
                abilityValue = "能";
            } else {
                selectByText("不能");
                abilityValue = "不能";
            }
        } else if (type == 31) {
            if (AddressRecordManager.getCannotBeCallWhenNotJoinIn() == null) {
                selectByText("能");
                abilityValue = "能";
            } else {
                selectByText("不能");
                abilityValue = "不能";
            }
        } else if (type == 34) {
            // A yes/no spinner always starts on "否" with isYes false, whatever was shown before.
            selectByText("否");
            yesNoValue = "否";
            isYes = false;
        }

        spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Only helpers wired through bindInput close the keyboard on each selection.
                if (inputEditText != null)
                    closeKeyboard();

                // Two parallel paths follow. This one reads from the spinner's own adapter and the
                // else path reads from items, so the per-type branches appear twice with the same
                // rules.
                if (adapter == null) {
                    // lastPosition takes the old selectedIndex before selectedIndex is set to pos
                    // further down. So previousValue here holds the previous choice, with position 0
                    // and "其他" read as empty.
                    lastPosition = selectedIndex;
                    if (lastPosition > 0) {
                        previousValue = spinner.getAdapter().getItem(lastPosition).toString();
                        if (previousValue.equals("其他"))
                            previousValue = "";
                    } else previousValue = "";

                    // For types 4 and 20, "其他" shows otherSpinner; the other layout and edit text
                    // appear only if CommonUtil.otherSelected was already set true by a type 21
                    // spinner. Any other item hides them and clears the typed text.
                    if (type == 4 ||  type == 20) {
                        if (spinner.getAdapter().getItem(pos).equals("其他")) {
                            showOtherSpinner();
                            if (otherSpinner != null && otherLayout != null && linkedHelper != null) {
                                if (CommonUtil.otherSelected) {
                                    otherLayout.setVisibility(View.VISIBLE);
                                    otherEditText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(context, "存在空指针", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            hideOtherSpinner();
                            if (otherEditText != null) {
                                otherEditText.setVisibility(View.GONE);
                                otherEditText.setText("");
                            }
                            if (otherLayout != null) { otherLayout.setVisibility(View.GONE); }
                        }
                        // The recompute at the end of the callback overwrites this reset.
                        currentValue = "";
                    } else if (type == 21) {
                        // Type 21 shows or hides its own other-input views and records the choice
                        // in the static CommonUtil.otherSelected, which type 4 and 20 spinners
                        // consult.
                        if (spinner.getAdapter().getItem(pos).equals("其他")) {
                            if (otherEditText != null) { otherEditText.setVisibility(View.VISIBLE); }
                            if (otherLayout != null) { otherLayout.setVisibility(View.VISIBLE); }
                            CommonUtil.otherSelected = true;
                        } else {
                            if (otherEditText != null) {
                                otherEditText.setVisibility(View.GONE);
                                otherEditText.setText("");
                            }
                            if (otherLayout != null) { otherLayout.setVisibility(View.GONE); }
                            CommonUtil.otherSelected = false;
                        }
                            currentValue = "";
                    } else if (type == 22) {
                        // Maps the distance item to an amount string: "5公里" gives "50", "20公里"
                        // "100", "50公里" "150", "100公里" "200"; any other item, including the
                        // placeholder, gives "0".
                        if (amountText != null) {
                            if (spinner.getAdapter().getItem(pos).equals("5公里")) {
                                amountText.setText("50");
                            } else if (spinner.getAdapter().getItem(pos).equals("20公里")) {
                                amountText.setText("100");
                            } else if (spinner.getAdapter().getItem(pos).equals("50公里")) {
                                amountText.setText("150");
                            } else if (spinner.getAdapter().getItem(pos).equals("100公里")) {
                                amountText.setText("200");
                            } else {
                                amountText.setText("0");
                            }
                        } else {
                            Toast.makeText(context, "tv会员费对象为空", Toast.LENGTH_LONG).show();
                        }
                    } else if (type == 8 || type == 23) {
                        // nothing to update for these types
                    }
                    else if (type == 25) {
                        // Type 25 shows locationLayout only while "我要选择位置" is selected and hides
                        // it for any other item.
                        Log.d("selectplace", spinner.getAdapter().getItem(pos).toString());
                        if (locationLayout != null) {
                            Log.d("selectplace1", spinner.getAdapter().getItem(pos).toString());
                            if (spinner.getAdapter().getItem(pos).equals("我要选择位置")) {
                                Log.d("selectplace2", spinner.getAdapter().getItem(pos).toString());
                                locationLayout.setVisibility(View.VISIBLE);
                            } else locationLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Default branch writes the old and new items to the two optional text
                        // views. On this path adapter is null, so getItemText contributes
                        // "无data数据".
                        if (prevSelectionText != null) prevSelectionText.setText(
                                "上一次选择的是:position=" +lastPosition+
                                "," + spinner.getAdapter().getItem(lastPosition) +
                                "，data数据：" + getItemText(lastPosition));
                        if (resultText != null) resultText.setText("您选择的是:" + spinner.getAdapter().getItem(pos));
                    }

                    // Stored only after every branch has read the old position through
                    // lastPosition.
                    selectedIndex = pos;
                    if (selectedIndex > 0) {
                        // Same rule as the bound path: position 0 and "其他" both leave currentValue
                        // empty.
                        currentValue = spinner.getAdapter().getItem(pos).toString();
                        if (currentValue.equals("其他"))
                            currentValue = "";
                    } else currentValue = "";
                } else {
                    // Same bookkeeping as the unbound path, but reading text from items.
                    lastPosition = selectedIndex;
                    if (lastPosition > 0) {
                        previousValue = items.get(lastPosition).get("text").toString();
                        if (previousValue.equals("其他"))
                            previousValue = "";
                    } else previousValue = "";

                    // Same show/hide rules as the unbound type 4/20 branch, without resetting
                    // currentValue.
                    if (type == 4 ||  type == 20) {
                        if (items.get(pos).get("text").equals("其他")) {
                            showOtherSpinner();
                            if (otherSpinner != null && otherLayout != null && linkedHelper != null) {
                                if (CommonUtil.otherSelected) {
                                    otherLayout.setVisibility(View.VISIBLE);
                                    otherEditText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(context, "存在空指针", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            hideOtherSpinner();
                            if (otherEditText != null) {
                                otherEditText.setVisibility(View.GONE);
                                otherEditText.setText("");
                            }
                            if (otherLayout != null) { otherLayout.setVisibility(View.GONE); }
                        }
                    } else if (type == 8) {
                        // nothing to update for this type
                    } else if (type == 21) {
                        if (items.get(pos).get("text").equals("其他")) {
                            if (otherEditText != null) { otherEditText.setVisibility(View.VISIBLE); }
                            if (otherLayout != null) { otherLayout.setVisibility(View.VISIBLE); }
                            CommonUtil.otherSelected = true;
                        } else {
                            if (otherEditText != null) {
                                otherEditText.setVisibility(View.GONE);
                                otherEditText.setText("");
                            }
                            if (otherLayout != null) { otherLayout.setVisibility(View.GONE); }
                            CommonUtil.otherSelected = false;
                        }
                    } else if (type == 22) {
                        if (amountText != null) {
                            if (items.get(pos).get("text").equals("5公里")) {
                                amountText.setText("50");
                            } else if (items.get(pos).get("text").equals("20公里")) {
                                amountText.setText("100");
                            } else if (items.get(pos).get("text").equals("50公里")) {
                                amountText.setText("150");
                            } else if (items.get(pos).get("text").equals("100公里")) {
                                amountText.setText("200");
                            } else {
                                amountText.setText("0");
                            }
                        } else {
                            Toast.makeText(context, "tv会员费对象为空", Toast.LENGTH_LONG).show();
                        }
                    }
                    else if (type == 23) {
                        // Stores the whole map's toString, such as "{text=…}", in
                        // CommonUtil.selectedItem and passes it with pos to
                        // CommonUtil.handleItemSelected. addButton, extraLayout and recyclerView
                        // must be set beforehand. Position 0 hides all three; other positions show
                        // the button and list but leave extraLayout as it was.
                        CommonUtil.handleItemSelected(CommonUtil.selectedItem = items.get(pos).toString(), pos);
                        if (pos == 0) {
                            addButton.setVisibility(View.GONE);
                            extraLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            addButton.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (type == 26) {
                        // Any position above 1 maps to index 2 and its prompt, so a longer list
                        // still yields one of three values.
                        if (pos == 0) {
                            endTypePrompt = "请选择结束启事类型";
                            endTypeIndex = 0;
                        } else if (pos == 1) {
                            endTypePrompt = "已寻回";
                            endTypeIndex = 1;
                        } else {
                            endTypePrompt = "因其他原因结束";
                            endTypeIndex = 2;
                        }
                    }
                    else if (type == 27) {
                        // Empty text skips parsing, leaving selectedNumber at its last value.
                        // Zero-padded items parse normally: "07" gives 7.
                        selectedValue = getItemString(pos);
                        if (!selectedValue.equals("")) {
                            selectedNumber = Integer.valueOf(selectedValue);
                        }
                    }
                    else if (type == 28) {
                        // getItemString returns text even at position 0, so "男" is recorded
                        // although currentValue becomes "".
                        gender = getItemString(pos);
                    } else if (type == 29) {
                        //  0=按姓名  1=按ID  2=按用户
                        String result = getItemString(pos);
                        // Any text that is neither of the first two options, including text from
                        // another list, falls to 2.
                        if (result.equals("失踪人员姓名")) {
                            searchType = 0;
                        } else if (result.equals("寻人启事信息 ID")) {
                            searchType = 1;
                        } else {
                            searchType = 2;
                        }
                    } else if (type == 30) {
                        // Types 30 and 31 both write the same abilityValue field, so one helper
                        // should use only one of these types.
                        abilityValue = getItemString(pos);
                    } else if (type == 31) {
                        abilityValue = getItemString(pos);
                    } else if (type == 34) {
                        // Any text other than "否" counts as yes.
                        yesNoValue = getItemString(pos);
                        if (yesNoValue.equals("否")) {
                            isYes = false;
                        } else isYes = true;
                        // With "是", no-group layouts are hidden and yes-group layouts shown; every
                        // no-child is set to "否" and every yes-child to "是". With "否", the layouts
                        // flip and children of both groups are set to "否". Each setYesNo selects
                        // inside the child spinner, which can in turn fire that child's own
                        // listener.
                        if (groupMode == 0) {
                            if (isYes) {
                                if (noGroupLayouts != null) {
                                    for (int i = 0; i < noGroupLayouts.size(); i++) {
                                        noGroupLayouts.get(i).setVisibility(View.GONE);
                                    }
                                }
                                if (yesGroupLayouts != null) {
                                    for (int i = 0; i < yesGroupLayouts.size(); i++) {
                                        yesGroupLayouts.get(i).setVisibility(View.VISIBLE);
                                    }
                                }
                                if (noChildren != null) {
                                    for (int i = 0; i < noChildren.size(); i++) {
                                        noChildren.get(i).setYesNo(false);
                                    }
                                }
                                if (yesChildren != null) {
                                    for (int i = 0; i < yesChildren.size(); i++) {
                                        yesChildren.get(i).setYesNo(true);
                                    }
                                }
                            } else {
                                if (noGroupLayouts != null) {
                                    for (int i = 0; i < noGroupLayouts.size(); i++) {
                                        noGroupLayouts.get(i).setVisibility(View.VISIBLE);
                                    }
                                }
                                if (yesGroupLayouts != null) {
                                    for (int i = 0; i < yesGroupLayouts.size(); i++) {
                                        yesGroupLayouts.get(i).setVisibility(View.GONE);
                                    }
                                }
                                if (noChildren != null) {
                                    for (int i = 0; i < noChildren.size(); i++) {
                                        noChildren.get(i).setYesNo(false);
                                    }
                                }
                                if (yesChildren != null) {
                                    for (int i = 0; i < yesChildren.size(); i++) {
                                        yesChildren.get(i).setYesNo(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // On this path adapter.getItem returns the whole map, so the text views
                        // show map text such as "{text=…}", while getItemText adds the plain
                        // string.
                        if (prevSelectionText != null) prevSelectionText.setText(
                                "上一次选择的是:position=" +lastPosition+
                                "," + adapter.getItem(lastPosition) +
                                "，data数据：" + getItemText(lastPosition));
                        if (resultText != null) resultText.setText("您选择的是:" + adapter.getItem(pos));
                    }

                    // Set last, as in the unbound path, so lastPosition already held the old
                    // value.
                    selectedIndex = pos;
                    if (selectedIndex > 0) {
                        currentValue = items.get(pos).get("text").toString();
                        if (currentValue.equals("其他"))
                            currentValue = "";
                    } else currentValue = "";
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // resultText must be set whenever this callback can fire, since it is written here
                // without the null check used elsewhere.
                resultText.setText("None");
            }
        });
    }

    /**
     * Clears previousValue, so the previous choice is lost after a direct select.
     */
    public void selectPosition(int position) {
        // currentValue is computed right away from items or from the spinner's adapter rather than
        // waiting for the listener callback.
        spinner.setSelection(position, true);

        if (position > 0) currentValue = adapter != null ? items.get(position).get("text").toString() : spinner.getAdapter().getItem(position).toString();
        else currentValue = "";

        previousValue = "";
    }

    /**
     * Linear search by exact text; the first match wins, so duplicate texts select the earliest. A
     * miss selects position 0 and clears both values. The body matches selectByText line for line.
     */
    public boolean selectByValue(String target) {
        boolean found = false;

        // A non-empty items list is searched even if bindAdapter was never called; only an empty
        // list falls back to the spinner's own adapter.
        if (items != null && items.size() > 0) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (items.get(i).get("text").toString().equals(target)) {
                    spinner.setSelection(i, true);

                    if (i > 0) currentValue = items.get(i).get("text").toString();
                    else currentValue = "";

                    previousValue = "";

                    found = true;
                    break;
                }
            }

            if (!found) {
                spinner.setSelection(0, true);

                currentValue = ""; previousValue = "";
            }
        } else {
            int len = spinner.getAdapter().getCount();
            for (int i = 0; i < len; i++) {
                if (spinner.getAdapter().getItem(i).toString().equals(target)) {
                    spinner.setSelection(i, true);

                    if (i > 0) currentValue = spinner.getAdapter().getItem(i).toString();
                    else currentValue = "";

                    previousValue = "";

                    found = true;
                    break;
                }
            }

            if (!found) {
                spinner.setSelection(0, true);

                currentValue = ""; previousValue = "";
            }
        }

        return found;
    }


    /**
     * Same search and position-0 fallback as selectByValue, used by setupByType and setYesNo.
     * Those callers ignore the returned flag and set their own fields to the requested text even
     * on a miss.
     */
    public boolean selectByText(String text) {
        boolean found = false;

        if (items != null && items.size() > 0) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (items.get(i).get("text").toString().equals(text)) {
                    spinner.setSelection(i, true);

                    if (i > 0) currentValue = items.get(i).get("text").toString();
                    else currentValue = "";

                    previousValue = "";

                    found = true;
                    break;
                }
            }

            if (!found) {
                spinner.setSelection(0, true);

                currentValue = ""; previousValue = "";
            }
        } else {
            int len = spinner.getAdapter().getCount();
            for (int i = 0; i < len; i++) {
                if (spinner.getAdapter().getItem(i).toString().equals(text)) {
                    spinner.setSelection(i, true);

                    if (i > 0) currentValue = spinner.getAdapter().getItem(i).toString();
                    else currentValue = "";

                    previousValue = "";

                    found = true;
                    break;
                }
            }

            if (!found) {
                spinner.setSelection(0, true);

                currentValue = ""; previousValue = "";
            }
        }

        return found;
    }

    /**
     * otherSpinner is optional, so showing and hiding do nothing while it is null.
     */
    public void showOtherSpinner() {
        if (otherSpinner != null) otherSpinner.setVisibility(View.VISIBLE);
    }

    public void hideOtherSpinner() {
        if (otherSpinner != null) otherSpinner.setVisibility(View.GONE);
    }

    /**
     * Reflects the last select call or listener callback, and also the side effect of getItemText
     * and getItemString, whichever ran most recently.
     */
    public String getCurrentValue() {
        return currentValue;
    }

    /**
     * Stores the activity and input field so that every later selection can close the keyboard
     * through CommonUtil.closeimm.
     */
    public void bindInput(EditText etText, Activity activity) {
        this.inputEditText = etText;
        this.activity = activity;
    }

    public void closeKeyboard() {
        CommonUtil.closeimm(activity, inputEditText);
    }

    /**
     * Requires bindAdapter first, since it calls notifyDataSetChanged on adapter. On a fillYesNo
     * list, "是" is position 0, so after this call currentValue is "" while yesNoValue holds "是".
     */
    public void setYesNo(boolean isYes) {
        if (isYes) {
            selectByText("是");
            yesNoValue = "是";
        } else {
            selectByText("否");
            yesNoValue = "否";
        }
        this.isYes = isYes;

        adapter.notifyDataSetChanged();
    }

    /**
     * These setters and setGroupMode store references only. The lists are read on each type 34
     * selection, so changes made to them later take effect at the next selection.
     */
    public void setNoGroupLayouts(ArrayList<LinearLayout> noGroupLayouts) {
        this.noGroupLayouts = noGroupLayouts;
    }

    public void setYesGroupLayouts(ArrayList<LinearLayout> yesGroupLayouts) {
        this.yesGroupLayouts = yesGroupLayouts;
    }

    public void setGroupMode(int groupMode) { this.groupMode = groupMode; }

    public void setNoChildren(ArrayList<SpinnerHelper> noChildren) {
        this.noChildren = noChildren;
    }

    public void setYesChildren(ArrayList<SpinnerHelper> yesChildren) {
        this.yesChildren = yesChildren;
    }
}
