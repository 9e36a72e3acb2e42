/*
 * Holds the option list of one vote and edits it in place: it reads option maps safely by position
 * and key, toggles their "ischoose" flags, stores scores and weights, and builds, merges and
 * removes option maps keyed by "option_string". Selection goes through toggleOption, which picks
 * the multiple-choice path (selectOption) or the single-choice path (selectOptionIfValid) from the
 * project map. Both paths check the choice limit, score and weight before they set a flag. Most
 * instance methods work on the shared options field, so every change lands in the caller's list.
 * Other methods take the lists to change as parameters, usually a list from SQL and a text or tree
 * list that are kept in step. Validation failures usually show a Toast and return null or false
 * instead of throwing.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class VoteOptionManager {
	Context context;
	/**
	 * The list most instance methods read and change. The constructors and setOptions store the
	 * caller's reference, so every flag, score or removal made here shows in the caller's list.
	 * When it is null, position-based methods return null, false or 0.
	 */
	ArrayList<HashMap<String, Object>> options;

	public VoteOptionManager() {
		super();
	}

	public VoteOptionManager(ArrayList<HashMap<String, Object>> options) {
		super();
		this.options = options;
	}

	public VoteOptionManager(ArrayList<HashMap<String, Object>> options,
                             Context context) {
		super();
		this.options = options;
		this.context = context;
	}

	public void setOptions(ArrayList<HashMap<String, Object>> options) {
		this.options = options;
	}

	/* 安全取options列表中position位置的选项Map */
	public HashMap<String, Object> getOptionAt(
			ArrayList<HashMap<String, Object>> aryListHashMap, int position) {
		// Bounds check, so a bad position gives null instead of IndexOutOfBoundsException. For
		// example, with size 3, positions 0 to 2 pass and position 3 or -1 gives null.
		if (aryListHashMap == null || position < 0
				|| position > aryListHashMap.size() - 1
				|| aryListHashMap.size() == 0) {
			return null;
		}
		return aryListHashMap.get(position);
	}

	/* 安全取当前options列表中position位置的选项Map */
	public HashMap<String, Object> getOptionByPosition(int position) {
		if (options == null || position < 0
				|| position > options.size() - 1 || options.size() == 0) {
			return null;
		}
		return this.options.get(position);
	}

	/**
	 * 安全取值,不存在不抛错
	 * @param hm
	 * @param key
	 * @return
	 */
	public Object getValue(HashMap<String, Object> hm, String key) {
		// An empty key and the literal text "null" count as missing keys. A present key whose
		// value is null also gives null, because hm.get returns it.
		if (hm == null || key == null || key.equals("") || key.equals("null")) {
			return null;
		}
		if (hm.containsKey(key)) {
			return hm.get(key);
		} else {
			return null;
		}
	}

	/**
	 * 安全取值转string
	 * @param val
	 * @return
	 */
	public String toText(Object val) {
		// Folds null, an empty String and the String "null" into "", and turns anything else into
		// text with String.valueOf. For example, Integer 5 gives "5". The equals checks only match
		// String values, so a non-String object is never folded.
		return val == null || val.equals("") || val.equals("null")
				? "" : String.valueOf(val);
	}

	/**
	 * 从键值对取字符串,安全
	 * @param hm
	 * @param key
	 * @return
	 */
	public String getText(HashMap<String, Object> hm, String key) {
		return toText(getValue(hm, key));
	}

	/**
	 * 从键值对取布尔标志,安全
	 * @param hm
	 * @param key
	 * @return
	 */
	public boolean isFlagSet(HashMap<String, Object> hm, String key) {
		// Rules out missing and blank values before asking AddressRecordManager.isTrueValue. A
		// blank flag is therefore always false, whatever that helper would say for it.
		Object val = getValue(hm, key);
		if (val == null || val.equals("") || val.equals("null")) {
			return false;
		}
		String text = String.valueOf(val);
		if (text.equals("") || text.equals("null")) {
			return false;
		}
		return AddressRecordManager.isTrueValue(hm, key);
	}

	/**
	 * 从键值对取文本转long,安全
	 * @param hm
	 * @param key
	 * @return
	 */
	public long getLong(HashMap<String, Object> hm, String key) {
		// Missing or blank values give 0. Otherwise the text form must parse as a decimal long:
		// Long 1700 goes to "1700" and then 1700, while non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		Object ob = getValue(hm, key);
		if (ob == null || ob.equals("") || ob.equals("null")) {
			return 0L;
		}
		return Long.valueOf(toText(ob));
	}

	/* 确保输入的选项不能重复,也不能空格;合格返回false,不合格返回true */
	public boolean isDuplicateOption(
			ArrayList<HashMap<String, Object>> aryListHashMap, String option_string,
			Context context) {
		// A null list counts as empty, so only the null check and the text validation can reject
		// the option.
		if (aryListHashMap == null) {
			aryListHashMap = new ArrayList<HashMap<String, Object>>();
		}
		if (option_string == null) {
			return true;
		}
		String option_string_entered = option_string;
		// Delegates to AddressRecordManager.validateInput with the context, which may show its own
		// message. A rejected text counts as unusable here, just like a duplicate.
		if (!this.isValidText(option_string_entered, context)) {
			return true;
		}
		// The comparison is exact and case-sensitive on the String.valueOf form. An existing map
		// without "option_string" compares as "null", which only a typed "null" could match.
		for (int i_compare = 0; i_compare < aryListHashMap.size(); i_compare++) {
			if (String.valueOf(aryListHashMap.get(i_compare).get("option_string")).equals(
					(option_string_entered))) {
				Toast.makeText(context,
						"您输入的选项存在重复，请检查修改...:"+option_string_entered,
						Toast.LENGTH_LONG).show();
				return true;
			}
		}
		return false;
	}

	/* 检查选项列表中：是否有空白;是否有重复; */
	public boolean isOptionListInvalid(
			ArrayList<HashMap<String, Object>> aryListHashmapOptionSelect) {
		// Invalid means any null element, a missing "option_string", a blank or "null" text, or
		// two equal texts. A null list is invalid, while an empty list passes.
		if (aryListHashmapOptionSelect == null) {
			return true;
		}
		// 从0遍历所有元素
		for (int i = 0; i < aryListHashmapOptionSelect.size(); i++) {

			if (aryListHashmapOptionSelect.get(i) == null || !aryListHashmapOptionSelect.get(i).containsKey("option_string")) {
				return true;
			}
			String option_i = String.valueOf(aryListHashmapOptionSelect.get(i).get("option_string"));
			if (option_i.equals("") || option_i.equals("null")) {
				return true;
			}
			// 从i+1位置，遍历所有元素，判断是否有重复
			for (int j = i + 1; j < aryListHashmapOptionSelect.size(); j++) {
				if (aryListHashmapOptionSelect.get(j) == null || !aryListHashmapOptionSelect.get(j).containsKey("option_string")) {
					return true;
				}
				String option_j = String.valueOf(aryListHashmapOptionSelect.get(j).get("option_string"));
				if (option_j.equals("") || option_j.equals("null")
						|| option_j.equals(option_i)) {
					return true;
				}
			}
		}
		return false;
	}

	/* 根据用户对选项总数的限制条件,决定是否能够再新增选项 */
	public boolean canAddOption(HashMap<String, Object> project,
			ArrayList<HashMap<String, Object>> aryListHashMapOption) {
		if (project == null || aryListHashMapOption == null) {
			return false;
		}
		// Adding is refused only when the project forbids creating options and the list has fewer
		// than two entries. For example, a forbidden project with size 1 gives false, and with
		// size 2 gives true. An allowed project always gives true.
		VoteProjectConfig vc = new VoteProjectConfig();
		boolean canNewOption = vc.canCreateOption(project);
		int size = aryListHashMapOption.size();
		System.out.println("cannewoption,size:" + canNewOption + "," + size);
		if (!canNewOption && size < 2) {
			return false;
		} else {
			return true;
		}
	}

	/* 给选项Map设置选中标志 */
	public HashMap<String, Object> setChoose(HashMap<String, Object> option, boolean isChoose) {
		HashMap<String, Object> hm = option;
		if(hm == null){
			return null;
		}
		// Stores a Boolean object. Readers go through isFlagSet, which passes the value to
		// AddressRecordManager.isTrueValue.
		hm.put("ischoose", (isChoose));
		return hm;
	}

	/* 设置列表中某个选项的选中 */
	public ArrayList<HashMap<String, Object>> setChooseAt(
			ArrayList<HashMap<String, Object>> aryListHashMapOption, int position, boolean isChoose) {
		// The negated size test rejects any position greater than or equal to size, such as
		// position 3 in a list of 3. A null element is rejected too. On success the same list
		// instance is returned, now changed.
		if (aryListHashMapOption == null || aryListHashMapOption.size() == 0
				|| !(aryListHashMapOption.size() >= (position + 1))
				|| !(position >= 0) || aryListHashMapOption.get(position) == null) {
			return null;
		}
		aryListHashMapOption.get(position).put("ischoose", (isChoose));
		return aryListHashMapOption;
	}

	/* 投票选择选项时，检查分数权重数值条件，并进行客户选择或反向选择操作 */
	public ArrayList<HashMap<String, Object>> selectOption(
			HashMap<String, Object> project, int position, Context context) {
		// Negated form of the usual bounds guard. A null list, an empty list, a bad position or a
		// null element at that position gives null, and nothing changes.
		if (!(options == null || options.size() == 0
				|| !(options.size() >= (position + 1)) || !(position >= 0) || options
				.get(position) == null)) {
			// A chosen option is always unchosen without checking the limit, score or weight, so a
			// deselect never fails.
			if (isFlagSet(this.options.get(position), ("ischoose")) == true) {
				setChooseAt(this.options, position, false);
			} else {
				// A new choice must fit under the limit from canChooseMore first. The score is
				// checked before the weight, and the first check that fails shows its Toast and
				// leaves every flag unchanged.
				if (canChooseMore(this.options, project)) {
					if (false == hasPositiveScore(project, options,
							position)) {
						Toast.makeText(
								context,
								"请先点击选项的分数进行分数录入再做选择",
								Toast.LENGTH_LONG).show();
						return this.options;
					}
					if (false == hasPositiveWeight(project, options,
							position)) {
						Toast.makeText(
								context,
								"请先点击选项的权重值进行数值录入再做选择",
								Toast.LENGTH_LONG).show();
						return this.options;
					}
					setChooseAt(this.options, position, true);
				} else {
					Toast.makeText(context, "选择已达最大数量，如需调整，请去除其他某个选项的勾选",
							Toast.LENGTH_LONG).show();
				}
			}
			// Returns the list whether or not a flag changed, so callers can't tell a rejected
			// choice from the return value. Only the Toasts signal it.
			return this.options;
		}
		return null;
	}

	/* 清空当前options列表中被选中过的项目 */
	public ArrayList<HashMap<String, Object>> clearChoices() {
		// Sets "ischoose" to false on every element instead of removing the key, unlike
		// clearChooseFlag. The list is returned as is when null or empty.
		if (this.options == null || this.options.size() == 0) {
			return this.options;
		} else {
			for (int i = 0; i < this.options.size(); i++) {
				this.setChoose(this.options.get(i), (false));
			}
			return this.options;
		}
	}

	/* 清除当前列表（单选模式）中已经选过的，按当前编辑内容物必须合格再选中 */
	public ArrayList<HashMap<String, Object>> selectOptionIfValid(
			HashMap<String, Object> project, int position, Context context) {
		// Same bounds guard as selectOption. It returns null for an invalid position.
		if (options == null || options.size() == 0
				|| !(options.size() >= (position + 1)) || !(position >= 0)
				|| options.get(position) == null) {
			return null;
		} else if (isFlagSet(options.get(position), ("ischoose")) == true) {
			return this.options;
		} else {

			// 单选模式：先检查分数和权重是否已录入
			if (false == hasPositiveScore(project, options, position)) {
				Toast.makeText(context, "请先点击选项的分数进行分数录入再做选择",
						Toast.LENGTH_LONG).show();
				return this.options;
			}
			if (false == hasPositiveWeight(project, options, position)) {
				Toast.makeText(context, "请先点击选项的权重值进行数值录入再做选择",
						Toast.LENGTH_LONG).show();
				return this.options;
			}

			// Clearing has to come before setting the new flag. If the steps were swapped, the
			// clear would wipe the new choice and nothing would end up chosen. In this order
			// exactly one option is chosen after the call.
			this.clearChoices();
			setChoose(this.options.get(position), (true));

			return this.options;
		}
	}

	/* 清除哈希表中选中标志 */
	public HashMap<String, Object> clearChooseFlag(
			HashMap<String, Object> hashMapOption) {
		HashMap<String, Object> hm = hashMapOption;
		if (hm == null) {
			return hm;
		}
		// Removes the key entirely. isFlagSet then reads the option as not chosen, the same as a
		// false value.
		if (hm.containsKey("ischoose")) {
			hm.remove("ischoose");
		}
		return hashMapOption;
	}

	/* 清除列表中所有成员的选中标志 */
	public ArrayList<HashMap<String, Object>> clearAllChooseFlags(
			ArrayList<HashMap<String, Object>> aryListHashMap) {
		if (aryListHashMap != null && aryListHashMap.size() > 0) {
			for (int i = 0; i < aryListHashMap.size(); i++) {
				clearChooseFlag(aryListHashMap.get(i));
			}
		}
		return aryListHashMap;
	}

	/* 统计列表中被选中的个数 */
	public int countChosen(
			ArrayList<HashMap<String, Object>> aryListHashMapOption) {
		if (aryListHashMapOption == null || aryListHashMapOption.size() == 0) {
			return 0;
		}
		int amount = 0;
		for (int i = 0; i < aryListHashMapOption.size(); i++) {
			// Counts only options that isFlagSet reports as set. A missing key or a false value
			// does not count.
			if (isFlagSet(aryListHashMapOption.get(i), ("ischoose")) == true) {
				amount++;
			}
		}
		return amount;
	}

	/* 判断能否再继续选择 */
	public boolean canChooseMore(
			ArrayList<HashMap<String, Object>> aryListHashMapOption,
			HashMap<String, Object> project) {
		if (aryListHashMapOption == null || aryListHashMapOption.size() == 0
				|| project == null) {
			return false;
		} else {
			VoteProjectConfig vc = new VoteProjectConfig();
			// A limit of 0 means the list size is the limit. For example, with 5 options, limit 0
			// and 2 chosen, 2 < 5 allows more. With limit 2 and 2 chosen, no more are allowed.
			int maxAmount = vc.getNumberAmountOneTime(project);
			if (maxAmount == 0) {
				maxAmount = aryListHashMapOption.size();
			}
			int now = this.countChosen(aryListHashMapOption);
			return (now < maxAmount);
		}
	}

	/**
	 * 设置分数
	 * 
	 * @param position
	 * @param score
	 * @param context
	 * @return 正确则返回当前列表,否则返回null
	 */
	public ArrayList<HashMap<String, Object>> setScore(int position, int score,
			Context context) {
		// Besides the bounds, a null context also gives null. The score validator from
		// TreeDataHelper decides the allowed range and gets the context.
		if (options == null || options.size() == 0 || position < 0
				|| !(position <= options.size() - 1) || context == null) {
			return null;
		} else {
			TreeDataHelper td = new TreeDataHelper();
			if (!td.validateScore(score, context)) {
				return null;
			} else {
				// Stored as an Integer. hasPositiveScore later reads it back through
				// String.valueOf and Integer.valueOf.
				this.options.get(position).put("score", score);
				return options;
			}
		}
	}
	/**
	 * 
	 * @param position
	 * @param weight
	 * @param explain
	 * @param context
	 * @return 如成功返回当前结果集
	 */
	public ArrayList<HashMap<String, Object>> setWeight(int position,
			int weight, String explain, Context context) {
		if (options == null || options.size() == 0 || position < 0
				|| !(position <= options.size() - 1) || context == null) {
			// Same guards as setScore. The weight itself is checked by
			// TreeDataHelper.validateWeight.
			return null;
		} else {
			TreeDataHelper td = new TreeDataHelper();
			if (!td.validateWeight(weight, context)) {
				return null;
			} else {
				// A null explanation is stored as "", so "explain_weight" always holds a String
				// after a successful call.
				explain = explain == null ? "" : explain;
				this.options.get(position).put("number_weight", weight);
				this.options.get(position).put("explain_weight", explain);
				return options;
			}
		}
	}
	/**
	 * 是否被选中
	 * 
	 * @param hm
	 * @return
	 */
	public boolean isChosen(HashMap<String, Object> hm) {
		return this.isFlagSet(hm, "ischoose");
	}

	/**
	 * Size of the shared list, with null counted as 0. Methods such as removeOptionFromBoth use it
	 * for their bounds checks.
	 */
	public int size() {
		if (options == null) {
			return 0;
		}
		return options.size();
	}
	/**
	 * 安全取长度
	 * @param options
	 * @return
	 */
	public int sizeOf(ArrayList<HashMap<String, Object>> options) {
		if (options == null) {
			return 0;
		}
		return options.size();
	}
	/* 手动(多次)选择选项状态：为反转模式，如原来选中则取消，没有选中则再选中 */
	public ArrayList<HashMap<String, Object>> toggleOption(
			HashMap<String, Object> project, int position, Context context) {
		if (project == null) {
			return null;
		}
		// isMoreChoose on the project picks the mode. Multiple choice toggles the flag under the
		// limit, and single choice clears all other flags and never unchooses.
		VoteProjectConfig vc = new VoteProjectConfig();
		if (vc.isMoreChoose(project)) {
			return this.selectOption(project, position, context);
		} else {
			return this.selectOptionIfValid(project, position, context);
		}
	}

	/**
	 * 过滤取得列表中选中的项目
	 * 
	 * @param options
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> filterChosen(
			ArrayList<HashMap<String, Object>> options) {
		// For a null or empty input the same reference comes back. Otherwise a new list is
		// returned that holds the same map objects, so a flag changed through it also changes the
		// source list.
		if (options == null || options.size() == 0) {
			return options;
		} else {
			ArrayList<HashMap<String, Object>> newList = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < options.size(); i++) {
				if (isChosen(options.get(i))) {
					newList.add(options.get(i));
				}
			}
			return newList;
		}
	}
	/**
	 * 判断选中选项是否有正分数
	 * @param project
	 * @param options
	 * @param position
	 * @return 是否有正分数
	 */
	public boolean hasPositiveScore(HashMap<String, Object> project,
			ArrayList<HashMap<String, Object>> options, int position) {
		// A bad position or a null project gives false, which blocks selection in both select
		// paths.
		if (project == null || options == null || options.size() == 0
				|| position < 0 || !(position <= sizeOf(options) - 1)) {
			return false;
		}
		VoteProjectConfig vc = new VoteProjectConfig();
		// Projects that are not scored need no score, so they pass at once.
		if (!vc.isScoreType(project)) {
			return true;
		}
		HashMap<String, Object> hmOption = this.getOptionAt(options, position);
		if (hmOption != null && hmOption.containsKey("score")) {
			String scoreStr = String.valueOf(hmOption.get("score"));
			// "0" and blank values fail without parsing. Other text must parse as an int: "7"
			// passes, and "-3" fails because it is not above 0.
			return scoreStr.equals("") || scoreStr.equals("null")
					|| scoreStr.equals("0") ? false
					: Integer.valueOf(scoreStr) > 0;
		} else {
			return false;
		}
	}
	/**
	 * 判断是否有正权重值
	 * @param project
	 * @param options
	 * @param position
	 * @return 选项的权重值>0 返回 true,否则返回false
	 */
	public boolean hasPositiveWeight(HashMap<String, Object> project,
			ArrayList<HashMap<String, Object>> options, int position) {
		if (project == null || options == null || options.size() == 0
				|| position < 0 || !(position <= sizeOf(options) - 1)) {
			return false;
		}
		VoteProjectConfig vc = new VoteProjectConfig();
		// Projects without weighted tickets need no weight, so they pass at once.
		if (!vc.isWeightTicket(project)) {
			return true;
		}
		HashMap<String, Object> hmOption = this.getOptionAt(options, position);
		if (hmOption != null && hmOption.containsKey("number_weight")) {
			String weightStr = String.valueOf(hmOption.get("number_weight"));
			// Same test as the score: "0" and blank values fail, and other text must parse as an
			// int above 0. For example, "4" passes.
			return weightStr.equals("") || weightStr.equals("null")
					|| weightStr.equals("0") ? false
					: Integer.valueOf(weightStr) > 0;
		} else {
			return false;
		}
	}
	/**
	 * 插入保存
	 * @param context
	 * @param aldHashMapVoteSQLLoad
	 * @param aldHashMapTree
	 * @param opthmOptionStringPendingInsert
	 * @param pos
	 * @return
	 */
	public boolean insertOption(Context context,
			ArrayList<HashMap<String, Object>> aldHashMapVoteSQLLoad,
			ArrayList<HashMap<String, Object>> aldHashMapTree,
			HashMap<String, Object> opthmOptionStringPendingInsert, int pos) {
		// A negative pos appends a new option, and a pos inside either list replaces the entry
		// there. At least one list and the new map must be present.
		if (opthmOptionStringPendingInsert == null
				|| (aldHashMapVoteSQLLoad == null && aldHashMapTree == null)) {
			return false;
		}
		
		if (pos < 0) {
			// With only the tree list present, the map is added to it after a duplicate check.
			// Otherwise addOptionChecked checks duplicates against the SQL list, then gives the
			// SQL list the map returned by copyMap and the tree list the input map itself.
			if (aldHashMapVoteSQLLoad == null) {
				return this.addUniqueOption(context, opthmOptionStringPendingInsert,
						aldHashMapTree);
			} else {
				return this.addOptionChecked(context, opthmOptionStringPendingInsert,
						aldHashMapVoteSQLLoad, aldHashMapTree);
			}
		} else if ((aldHashMapVoteSQLLoad != null && pos < aldHashMapVoteSQLLoad
				.size())
				|| (aldHashMapTree != null && pos < aldHashMapTree.size())) {
			if (aldHashMapVoteSQLLoad == null) {
				// The duplicate check runs against the whole list, including the entry being
				// replaced, so replacing an option with the same text is rejected.
				if(this.isDuplicateInList(context,opthmOptionStringPendingInsert, aldHashMapTree)){
					return false;
				}
				// After the remove, pos equals the new size only when the last entry was replaced,
				// so that branch appends. For example, size 3 and pos 2 become size 2 and an
				// append at index 2. Either way the new map ends up at index pos.
				aldHashMapTree.remove(pos);
				if (pos == aldHashMapTree.size()) {
					aldHashMapTree.add(opthmOptionStringPendingInsert);
				} else {
					aldHashMapTree.add(pos, opthmOptionStringPendingInsert);
				}
			} else {
				if (this.isDuplicateInList(context,opthmOptionStringPendingInsert, aldHashMapVoteSQLLoad)) {
					return false;
				} else {
					// The outer test may have passed on the tree list's size alone. The SQL list
					// must still hold pos, or the replace is refused.
					if (aldHashMapTree == null || pos >= aldHashMapVoteSQLLoad.size()) {
						return false;
					}
					// Removes the SQL entry at pos and the first tree entry with the same text, so
					// the new text can go into both lists.
					this.moveOptionToTexts(aldHashMapVoteSQLLoad, aldHashMapTree,
							pos);
					if (pos == aldHashMapVoteSQLLoad.size()) {
						aldHashMapVoteSQLLoad.add(opthmOptionStringPendingInsert);
					} else {
						aldHashMapVoteSQLLoad.add(pos,
								opthmOptionStringPendingInsert);
					}
					// The tree list gets the map returned by copyMap, appended at the end instead
					// of at pos. Tree order can therefore differ from SQL order after a replace.
					aldHashMapTree.add(new AddressRecordManager().copyMap(opthmOptionStringPendingInsert));
				}
			}
		}
		// This is also reached when pos is out of range for both lists. Here true only means no
		// duplicate was reported on the replace path.
		return true;
	}
	/**
	 * 安全位置删除选项
	 * @param optioPositionDeleteList
	 * @param deletePosition
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> removeAt(ArrayList<HashMap<String, Object>> optioPositionDeleteList, int deletePosition){
		// An invalid list or position is a no-op that returns the list unchanged, instead of
		// throwing.
		if (optioPositionDeleteList == null||optioPositionDeleteList.size()==0
				||deletePosition < 0 || deletePosition>optioPositionDeleteList.size()-1) {
		     return optioPositionDeleteList;
		}
		optioPositionDeleteList.remove(deletePosition);
		return optioPositionDeleteList;
	}
	/**
	 * 安全删掉当前示例列表中的某位置
	 * @param deletePosition
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> removeOptionAt(int deletePosition){
		return this.removeAt(this.options, deletePosition);
	}
	/* 安全地创建保存选项的数据哈希表 */
	public HashMap<String, Object> buildVoteOption(
			ArrayList<HashMap<String, Object>> aldHashMapTree,
			HashMap<String, Object> addressBookRecordVote, HashMap<String, Object> userInfo,
			HashMap<String, String> userProfile, String optionString, String ipStr, String imeiStr,
			Context context) {

		// The duplicate check against the tree list runs first, so a repeated text gets its Toast
		// before any field is checked.
		if (this.isDuplicateOption(aldHashMapTree, optionString, context)) {
			return null;
		}
		// All three vote keys, "userid" and the creator fields must be present and non-blank. Key
		// values are then turned into text, so a stored null becomes "null" and is rejected by the
		// next check.
		if (addressBookRecordVote == null
				|| !addressBookRecordVote.containsKey("project_id")
				|| !addressBookRecordVote.containsKey("votetypeid")
				|| !addressBookRecordVote.containsKey("addressbookid")
				|| optionString == null || optionString.equals("")
				|| optionString.equals("null") || ipStr == null
				|| ipStr.equals("") || ipStr.equals("null") || imeiStr == null
				|| imeiStr.equals("") || imeiStr.equals("null")
				|| userInfo == null || !userInfo.containsKey("userid")
				|| userProfile == null) {
			return null;
		}
		// 输入合格，进行转换
		String addressBookId = String.valueOf(addressBookRecordVote
				.get("addressbookid"));
		String projectId = String.valueOf(addressBookRecordVote.get("project_id"));
		String userId = String.valueOf(userInfo.get("userid"));
		String voteTypeId = String.valueOf(addressBookRecordVote.get("votetypeid"));

		if (addressBookId.equals("") || addressBookId.equals("null")
				|| projectId.equals("") || projectId.equals("null")
				|| userId.equals("") || userId.equals("null")
				|| voteTypeId.equals("") || voteTypeId.equals("null")) {
			return null;
		}
		if (!this.isValidText(optionString, context)) {
			return null;
		}

		// The new map carries the vote ids, the text, the creator's ip, imei and user id, and the
		// creator's name and phone from the profile. A missing or null profile value becomes "".
		HashMap<String, Object> opthmOptionStringPendingInsert = new HashMap<String, Object>();
		opthmOptionStringPendingInsert.put("addressbookid", addressBookId);
		opthmOptionStringPendingInsert.put("project_id", projectId);
		opthmOptionStringPendingInsert.put("option_string", (optionString));
		opthmOptionStringPendingInsert.put("ip_create", ipStr);
		opthmOptionStringPendingInsert.put("imei_create", (imeiStr));
		opthmOptionStringPendingInsert.put("userid_create", (userId));
		opthmOptionStringPendingInsert.put("votetypeid", (voteTypeId));
		String profileName = "";
		String profilePhone = "";
		if (userProfile.containsKey("address_member_name")) {
			profileName = userProfile.get("address_member_name");
			if (profileName == null) {
				profileName = "";
			}
		}
		if (userProfile.containsKey("address_number")) {
			profilePhone = userProfile.get("address_number");
			if (profilePhone == null) {
				profilePhone = "";
			}
		}
		opthmOptionStringPendingInsert.put("usermembername_create", profileName);
		opthmOptionStringPendingInsert.put("userphone_create", profilePhone);
		return opthmOptionStringPendingInsert;
	}
	/* 用户方法下的新增选项哈希表 */
	public HashMap<String, Object> buildUserOption(
			ArrayList<HashMap<String, Object>> aldHashMapTree,
			HashMap<String, Object> userInfo, HashMap<String, String> userProfile, String optionString,
			String ipStr, String imeiStr, Context context) {

		// Same steps as buildVoteOption without the three vote keys. Those keys can be added later
		// with copyVoteKeys, copyKeysToAll or applyVoteIds.
		if (this.isDuplicateOption(aldHashMapTree, optionString, context)) {
			return null;
		}
		if (optionString == null || optionString.equals("")
				|| optionString.equals("null") || ipStr == null
				|| ipStr.equals("") || ipStr.equals("null") || imeiStr == null
				|| imeiStr.equals("") || imeiStr.equals("null")
				|| userInfo == null || !userInfo.containsKey("userid")
				|| userProfile == null) {
			return null;
		}
		// 输入合格，进行转换
		String userId = String.valueOf(userInfo.get("userid"));

		if (userId.equals("")
				|| userId.equals("null")) {
			return null;
		}
		if (!this.isValidText(optionString, context)) {
			return null;
		}

		HashMap<String, Object> opthmOptionStringPendingInsert = new HashMap<String, Object>();
		opthmOptionStringPendingInsert.put("option_string", (optionString));
		opthmOptionStringPendingInsert.put("ip_create", ipStr);
		opthmOptionStringPendingInsert.put("imei_create", (imeiStr));
		opthmOptionStringPendingInsert.put("userid_create", (userId));
		String profileName = "";
		String profilePhone = "";
		if (userProfile.containsKey("address_member_name")) {
			profileName = userProfile.get("address_member_name");
			if (profileName == null) {
				profileName = "";
			}
		}
		if (userProfile.containsKey("address_number")) {
			profilePhone = userProfile.get("address_number");
			if (profilePhone == null) {
				profilePhone = "";
			}
		}
		opthmOptionStringPendingInsert.put("usermembername_create", profileName);
		opthmOptionStringPendingInsert.put("userphone_create", profilePhone);
		return opthmOptionStringPendingInsert;
	}
	/**
	 * 把vote设置的key复制到选项中
	 * @param addressRecordVote
	 * @param opthmOptionStringPendingInsert
	 * @return
	 */
	public HashMap<String, Object> copyVoteKeys(
			HashMap<String, Object> addressRecordVote,
			HashMap<String, Object> opthmOptionStringPendingInsert) {
		// "addressbookid" is required and always copied. "votetypeid" and "project_id" are copied
		// only when present and non-blank, so an option keeps its own values for those keys
		// otherwise. The option map itself is changed and returned.
		if (addressRecordVote == null || opthmOptionStringPendingInsert == null
				|| !addressRecordVote.containsKey("addressbookid")) {
			return null;
		}
		String addressbookid = String.valueOf(addressRecordVote.get("addressbookid"));
		String votetypeid = "";
		if (addressRecordVote.containsKey("votetypeid")) {
			votetypeid = String.valueOf(addressRecordVote.get("votetypeid"));
		}
		String project_id = "";
		if (addressRecordVote.containsKey("project_id")) {
			project_id = String.valueOf(addressRecordVote.get("project_id"));
		}
		if (addressbookid == null || addressbookid.equals("")
				|| addressbookid.equals("null")) {
			return null;
		}
		opthmOptionStringPendingInsert.put("addressbookid", (addressbookid));
		if(!(votetypeid == null || votetypeid.equals("")
				|| votetypeid.equals("null"))){
			opthmOptionStringPendingInsert.put("votetypeid", (votetypeid));
		}
		if(!(project_id == null || project_id.equals("")
				|| project_id.equals("null"))){
			opthmOptionStringPendingInsert.put("project_id", (project_id));
		}
		return opthmOptionStringPendingInsert;
	}
    /**
     * 把vote设置的keys复制到所有选项中
     * @param addressRecordVote
     * @param opthmOptionsStringPendingInsert
     * @return
     */
	public ArrayList<HashMap<String, Object>> copyKeysToAll(
			HashMap<String, Object> addressRecordVote,
			ArrayList<HashMap<String, Object>> opthmOptionsStringPendingInsert) {
		if (addressRecordVote == null
				|| opthmOptionsStringPendingInsert == null
				|| !addressRecordVote.containsKey("addressbookid")) {
			return null;
		}

		// Stops at the first failure with null. Elements before it have already been stamped, so
		// the list can be left partly changed.
		for (int i = 0; i < opthmOptionsStringPendingInsert.size(); i++) {
			if (this.copyVoteKeys(addressRecordVote,
					opthmOptionsStringPendingInsert.get(i)) == null) {
				return null;
			}
		}
		return opthmOptionsStringPendingInsert;
	}
	/**
	 * 对比当前列表和用户输入,安全
	 * @param context
	 * @param addressBookVoteOptionInput
	 * @param inputOptionsCurrent
	 * @return
	 */
	public boolean isDuplicateInList(Context context,
			HashMap<String, Object> addressBookVoteOptionInput,
			ArrayList<HashMap<String, Object>> inputOptionsCurrent) {
		// True means reject. Null inputs reject without a Toast, and so does any list entry
		// without "option_string", which ends the scan early.
		if(addressBookVoteOptionInput==null||inputOptionsCurrent==null){
			return true;
		}
		String input = "";
		if(addressBookVoteOptionInput.containsKey("option_string")){
			input = String.valueOf(addressBookVoteOptionInput.get("option_string"));
		}
		if (input.equals("") || input.equals("null")) {
			// 空值
			Toast.makeText(context, "选项内容不能空白，请输入", Toast.LENGTH_LONG).show();
			return true;
		}
		// Exact String comparison against each entry's text. The first match shows a Toast and
		// rejects.
		for(int i = 0;i<inputOptionsCurrent.size(); i++){
			if(!inputOptionsCurrent.get(i).containsKey("option_string")){
				return true;
			}
			if (input.equals(String.valueOf(inputOptionsCurrent.get(i).get("option_string")))) {
				Toast.makeText(context, "不允许存在重复选项，请修改", Toast.LENGTH_LONG)
						.show();
				return true;
			}
		}
		return false;
	}
	/**
	 * 向看见的列表加项，安全
	 * @param addressBookVoteOptionInput
	 * @param inputOptionsCurrent
	 * @param inputOptionsSQLLoad
	 */
	public void addOption(HashMap<String, Object> addressBookVoteOptionInput,
			ArrayList<HashMap<String, Object>> inputOptionsCurrent,
			ArrayList<HashMap<String, Object>> inputOptionsSQLLoad) {
		// The first list gets the map returned by copyMap, and the second list gets the input map
		// itself. There is no null check, so a null list throws NullPointerException.
		HashMap<String, Object> opthmSQLLoad = (new AddressRecordManager())
				.copyMap(addressBookVoteOptionInput);
		inputOptionsCurrent.add(opthmSQLLoad);
		inputOptionsSQLLoad.add(addressBookVoteOptionInput);
	}
	/**
	 * 向看见的列表加项，安全
	 * @param context
	 * @param addressBookVoteOptionInput
	 * @param inputOptionsCurrent
	 * @param inputOptionsSQLLoad
	 * @return 加与否true/false
	 */
	public  boolean addOptionChecked(Context context,
			HashMap<String, Object> addressBookVoteOptionInput,
			ArrayList<HashMap<String, Object>> inputOptionsCurrent,
			ArrayList<HashMap<String, Object>> inputOptionsSQLLoad) {
		// The duplicate check runs against the first list only, before anything is added to either
		// list.
		if(this.isDuplicateInList(context, addressBookVoteOptionInput,
				inputOptionsCurrent)){
			return false;
		}
		this.addOption(addressBookVoteOptionInput,
				inputOptionsCurrent,inputOptionsSQLLoad);
		return true;
	}
	/**
	 * 添加项目
	 * @param addressBookVoteOptionInput
	 * @param inputOptionsSQLLoad
	 */
	public void appendOption(HashMap<String, Object> addressBookVoteOptionInput,
			ArrayList<HashMap<String, Object>> inputOptionsSQLLoad) {
		// Appends with no checks. addUniqueOption is the checked form.
		inputOptionsSQLLoad.add(addressBookVoteOptionInput);
	}

	/* 编辑新选项，并合格才加进文本和选项组中 */
	public boolean addUniqueOption(Context context,
			HashMap<String, Object> addressBookVoteOptionInput,
			ArrayList<HashMap<String, Object>> inputOptionsSQLLoad) {
		// The map is appended only when isDuplicateInList finds no blank text and no equal text.
		// The boolean tells the caller which happened.
		if(this.isDuplicateInList(context, addressBookVoteOptionInput,
				inputOptionsSQLLoad)){
			return false;
		}
		this.appendOption(addressBookVoteOptionInput,inputOptionsSQLLoad);
		return true;
	}
	/**
	 * 从view检查输入字符串,控制是否回显和增加item
	 * @param inputTextString
	 * @return 通过为真
	 */
	public boolean isValidText(String inputTextString, Context context) {
		// A new AddressRecordManager is made on each call. Its validateInput decides what text is
		// valid and may show a message with the context.
		AddressRecordManager addressRecordManager = new AddressRecordManager();
		return addressRecordManager.validateInput(context, inputTextString);
	}

	/* 删除SQL选项列表指定位置的选项，并从文本列表中删除同名选项 */
	public boolean moveOptionToTexts(
			ArrayList<HashMap<String, Object>> inputOptionsSQLLoadCurrent,
			ArrayList<HashMap<String, Object>> aldHashMapTextsArrayList, int insertPosition) {
		// Fails when either list is null, the position is outside the SQL list, or the entry has
		// no "option_string". In that case neither list changes.
		if (inputOptionsSQLLoadCurrent == null||aldHashMapTextsArrayList==null
				|| insertPosition < 0
				|| insertPosition > inputOptionsSQLLoadCurrent.size()-1) {
			return false;
		}
		if(!inputOptionsSQLLoadCurrent.get(insertPosition).containsKey
				("option_string")){
			
			return false;
		}
		// The text is read before the removal, because afterwards the same index points at a
		// different entry.
		String optionToText = String.valueOf(this.getOptionAt(inputOptionsSQLLoadCurrent,
				insertPosition).get("option_string"));
		// 删除SQL列表中该位置的选项
		this.removeAt(inputOptionsSQLLoadCurrent, insertPosition);
		// 从文本信息列表中删除同名选项
		removeOptionByText(aldHashMapTextsArrayList, optionToText);
		return true;
	}
	/**
	 * 从现有列表简单移除一个指定文本的选项
	 * @param inputOptionsCurrent
	 * @param toRemove
	 * @return 模式结果集:输入和输出将是同一表结果
	 */
	public ArrayList<HashMap<String, Object>> removeOptionByText(
			ArrayList<HashMap<String, Object>> inputOptionsCurrent,
			String toRemove){
		// Removes only the first entry with equal text. An entry without "option_string" met
		// before a match makes the method return null, and entries after a match are never
		// checked.
		if(inputOptionsCurrent==null||toRemove==null){
			return null;
		}
		for (int i = 0;i<inputOptionsCurrent.size(); i++) {
			if(!inputOptionsCurrent.get(i).containsKey("option_string")){
				return null;			
			}
			String oldText = String.valueOf(inputOptionsCurrent.get(i).get("option_string"));
			if (oldText.equals(toRemove)) {
				inputOptionsCurrent.remove(i);
				break;
			}
		}
		return inputOptionsCurrent;
	}
	/**
	 * 安全取得指定位置的选项文本
	 * @param optionList
	 * @param position
	 * @return
	 */
	public String getTextAt(ArrayList<HashMap<String, Object>> optionList, int position){
		// Null means there is no usable text: a bad position, a null map, a missing key, or a
		// blank value.
		if (optionList == null||optionList.size()==0||position < 0
				||position > optionList.size()-1) {
			return null;
		}
		HashMap<String, Object> opthmOptionStringTobeDeleted = this.getOptionAt(optionList, position);
		if(opthmOptionStringTobeDeleted==null||!opthmOptionStringTobeDeleted
				.containsKey("option_string")){
				return null;			
		}
		// getText already folds null and "null" to "", so the next test only has to catch "".
		String optionString = getText(opthmOptionStringTobeDeleted, "option_string");
		if (optionString.equals("") || optionString.equals("null")) {
			return null;
		}
		return optionString;
	}
	/**
	 * 取得当前示例列表中的某位置的文本
	 * @param position
	 * @return
	 */
	public String getTextByPosition(int position){
		return this.getTextAt(options, position);
	}
	/**
	 * 取得选项Map中的文本
	 * @param hashMapTreeData
	 * @return
	 */
		public String getOptionText(
			HashMap<String, Object> hashMapTreeData) {
		// Same null rules as getTextAt, but for a map passed in directly.
		if(hashMapTreeData==null||!hashMapTreeData
				.containsKey("option_string")){
				return null;			
		}
		String optionString = this.getText(hashMapTreeData, "option_string");
		if (optionString.equals("") || optionString.equals("null")) {
			return null;
		}
		return optionString;
	}
	/**
	 * 判断指定位置的选项是否为已经上传（已录入时间）完成
	 * @param position
	 * @return 是为ture,不是为false
	 */
	public boolean hasTime(int position){
		// Up to three lookups fetch the same map. The prints go to standard output for debugging
		// only.
		if(this.getOptionByPosition(position)==null){
			{
				System.out.println("getOptionHashmapByposition(position)==null");
				return false;
			}
		}
		if (this
				.getOptionByPosition(position)
				.containsKey("time_create")) {
			// An option counts as uploaded only when "time_create" parses to a value above 0, so
			// 0, blank and "null" all count as not uploaded. stampCreateTime is what fills this
			// key for the shared list.
			long timeCreateFinished = getLong(this
					.getOptionByPosition(position),
					"time_create");
			if (timeCreateFinished > 0) {
				System.out.println("value>0");
				return true;
			} else {
				System.out.println("value<=0");
				return false;
			}
		} else {
			System.out
					.println("!getOptionHashmapByposition(position).containsKey(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_VOTE_OPTION_TABLE_TIME_CREATE_STRING)");
			return false;
		}
	}
	/**
	 * 是否为我的选项
	 * @return
	 */
	public boolean isOwnOption(int position) {
		// The option must have "userid_create", and the static AddressRecordManager.userInfo map
		// must have "userid". That map must be non-null here, or containsKey throws
		// NullPointerException.
		if(this.getOptionByPosition(position)==null||!this.getOptionByPosition(position).containsKey("userid_create")){
			return false;			
		}
		if(!AddressRecordManager.userInfo.containsKey("userid")){
			return false;			
		}
		String useridFromServer = String.valueOf(this
				.getOptionByPosition(position)
				.get("userid_create"));
		// Text comparison of the two ids. An id stored as "null" or blank never counts as own,
		// even if the user id has the same text.
		return ((useridFromServer.equals(String.valueOf(
						AddressRecordManager.userInfo
								.get("userid"))))&&!useridFromServer.equals("")&&!useridFromServer
						.equals("null"));
	}
	/**
	 * 编辑选项判断方法
	 * @param position
	 * @return
	 */
	public boolean isEditable(int position){
					// 是我创建的，并需处在未完成状态
	  boolean own = isOwnOption(position);
	  // Editable means the current user created the option and it has no positive "time_create"
	  // yet. Stamping the create time therefore locks an option against editing.
	  boolean timed = hasTime(position);
	  return own&&!timed;
	}

	/* 删除选项表中的特定选项 */
	public ArrayList<HashMap<String, Object>> removeOptionByTextQuiet(
			ArrayList<HashMap<String, Object>> inputOptionsCurrent, String toRemove) {
		// Blank or "null" targets return the list unchanged. That also means an entry without
		// "option_string", whose text reads as "null", can never match.
		if(inputOptionsCurrent==null||toRemove==null||toRemove.equals("")||toRemove.equals("null")){
			return inputOptionsCurrent;
		}
		for (int i = 0; i < inputOptionsCurrent.size(); i++) {
			String oldText = String.valueOf(inputOptionsCurrent.get(i).get("option_string"));
			if (oldText.equals(toRemove)) {
				inputOptionsCurrent.remove(i);
				break;
			}
		}
		return inputOptionsCurrent;
	}

	/* 删除选项表中的选项 */
	public ArrayList<HashMap<String, Object>> removeOptionFromBoth(
			int position,
			ArrayList<HashMap<String, Object>> aldHashMapTextsArrayList) {
		// The text is taken from the shared list before the removal. The shared list entry is
		// removed by position, and then the first equal text in the other list. The other list is
		// what gets returned.
		if(position < 0 || position > this.size()-1||aldHashMapTextsArrayList==null){
			return null;
		}
		String optionToRemove = String.valueOf(this.getOptionByPosition(position).get(
				"option_string"));
		if(optionToRemove==null||optionToRemove.equals("")||optionToRemove.equals("null")){
			return null;
		}
		this.removeOptionAt(position);// sql列表删除
		return this.removeOptionByTextQuiet(
				(aldHashMapTextsArrayList), optionToRemove);// 文本信息列表删除
	}
	/**
	 * 在字符串项list中查找指定text的位置
	 * @param check
	 * @param textList
	 * @return 
	 */
	public int indexOfText(String check,
			ArrayList<String> textList){
		// Returns the index of the first exact match, or -1 when there is no match or the input is
		// blank.
		if(check==null||check.equals("")||check.equals("null")||textList==null||textList.size()==0){
			return -1;
		}
		for(int i=0;i<textList.size();i++){
			if(textList.get(i).equals(check)){
				return i;
			};
		}
		return -1;
	}
	/**
	 * 根据在文本列表中的位置取列表中相同位置的整数
	 * @param check
	 * @param textList
	 * @param integers
	 * @return
	 */
	public int lookupValue(String check,
			ArrayList<String> textList,ArrayList<Integer> integers){
		if(check==null||check.equals("")||check.equals("null")||integers==null||textList==null||integers.size()==0||textList.size()==0){
			return 0;
		}
		// The text is looked up in textList, and the same index is read from integers. For
		// example, "B" in texts A, B, C with integers 10, 20 gives index 1, so 20. "C" gives index
		// 2, which is outside integers, so 0. A return of 0 cannot be told apart from a stored 0.
		int index = this.indexOfText(check, textList);
		if(index<=-1||index>=integers.size()){
			return 0;
		}
		return integers.get(index);
	}
	/**
	 * 取当前列表指定位置选项的文本，再按其在文本列表中的位置取相同位置的整数
	 * @param index
	 * @param textList
	 * @param integers
	 * @return
	 */
	public int lookupValueAt(int index,
			ArrayList<String>  textList,ArrayList<Integer> integers){
		// Takes the text at index in the shared list and looks it up as in lookupValue. Any
		// missing input, a bad index or a blank text gives 0.
		if (this.options == null||this.options.size()==0||index < 0 || index >this.size()-1 || this.size() == 0
				||integers==null||textList==null||integers.size()==0||textList.size()==0) {
			return 0;
		}
		String selectItem = getTextAt(this.options,index);
		if(selectItem==null||selectItem.equals("")||selectItem.equals("null")){
			return 0;
		}
		return this.lookupValue(selectItem, textList, integers);
	}
	
    /**
     * A new list on every call, so callers may change it without affecting later calls.
     */
    public ArrayList<String> diceLabels() {
        ArrayList<String> labels = new ArrayList();
        // Six fixed labels: the faces of a die.
        labels.add("\u30101\u70B9\u3011");
        labels.add("\u30102\u70B9\u3011");
        labels.add("\u30103\u70B9\u3011");
        labels.add("\u30104\u70B9\u3011");
        labels.add("\u30105\u70B9\u3011");
        labels.add("\u30106\u70B9\u3011");
        return labels;
    }

    /**
     * A new list on every call, in the order scissors, rock, paper.
     */
    public ArrayList<String> rockPaperScissorsLabels() {
        ArrayList<String> labels = new ArrayList();
        // Three fixed labels: scissors, rock and paper.
        labels.add("\u526a\u5200\u30102\u3011");
        labels.add("\u77f3\u5934\u30100\u3011");
        labels.add("\u5e03\u30105\u3011");
        return labels;
    }

    /**
     * Builds maps with buildUserOption, so they carry creator fields but no vote keys. labelList
     * must not be null, because its size is read without a check.
     */
    public ArrayList<HashMap<String, Object>> buildOptions(HashMap<String, Object> userInfo, HashMap<String, String> profile, ArrayList<String> labelList, String ip, String imei, Context context) {
        ArrayList<HashMap<String, Object>> options = new ArrayList();
        for (int i = 0; i < labelList.size(); i++) {
            String labelText = labelList.get(i);
            if (!(labelText == null || labelText.equals("") || labelText.equals("null"))) {
                // Each label is checked against the options built so far, so a repeated label is
                // skipped. Any other null from buildUserOption shows the same toast. Blank labels
                // are skipped silently. userInfo must contain userid.
                HashMap<String, Object> op = buildUserOption(options, userInfo, profile, labelText, ip, imei, context);
                if (op == null) {
                    Toast.makeText(context, "选项不能重复，已跳过重复选项...", Toast.LENGTH_LONG).show();
                } else {
                    options.add(op);
                }
            }
        }
        return options;
    }

    /**
     * The labels come from treemanager.getNumbersAt for the tree position. A null or empty result
     * gives a new empty list without any Toast.
     */
    public ArrayList<HashMap<String, Object>> buildPhoneNumberOptions(AddressTree treemanager, int position, HashMap<String, Object> userInfo, HashMap<String, String> profile, String ip, String imei, Context context) {
        ArrayList<HashMap<String, Object>> options = new ArrayList();
        ArrayList<String> labelList = treemanager.getNumbersAt(position);
        if (labelList == null || labelList.size() == 0) {
            return options;
        }
        return buildOptions(userInfo, profile, labelList, ip, imei, context);
    }

    /**
     * Same as buildPhoneNumberOptions, but the labels come from treemanager.getUserIdsAt.
     */
    public ArrayList<HashMap<String, Object>> buildUserIdOptions(AddressTree treemanager, int position, HashMap<String, Object> userInfo, HashMap<String, String> profile, String ip, String imei, Context context) {
        ArrayList<HashMap<String, Object>> options = new ArrayList();
        ArrayList<String> labelList = treemanager.getUserIdsAt(position);
        if (labelList == null || labelList.size() == 0) {
            return options;
        }
        return buildOptions(userInfo, profile, labelList, ip, imei, context);
    }

    /**
     * Builds one option for each of the six labels from diceLabels.
     */
    public ArrayList<HashMap<String, Object>> buildDiceOptions(HashMap<String, Object> userInfo, HashMap<String, String> profile, String ip, String imei, Context context) {
        return buildOptions(userInfo, profile, diceLabels(), ip, imei, context);
    }

    /**
     * Builds one option for each of the three labels from rockPaperScissorsLabels.
     */
    public ArrayList<HashMap<String, Object>> buildRockPaperScissorsOptions(HashMap<String, Object> userInfo, HashMap<String, String> profile, String ip, String imei, Context context) {
        return buildOptions(userInfo, profile, rockPaperScissorsLabels(), ip, imei, context);
    }
            /**
             * Collects the texts in list order. It skips null maps, missing keys and blank or
             * "null" texts. A null list gives null, and an empty list gives an empty list.
             */
            public  ArrayList<String> extractTexts(ArrayList<HashMap<String, Object>> alist) {
		if(alist==null){
			return null;
		}
		ArrayList<String> texts = new ArrayList<String>();
		for(int i=0; i<alist.size(); i++){
			HashMap<String, Object> option = alist.get(i);
			if(option==null || !option.containsKey("option_string")){
				continue;
			}
			String str = String.valueOf(option.get("option_string"));
			if(str==null || str.equals("") || str.equals("null")){
				continue;
			}
			texts.add(str);
		}
		return texts;
	}
			/**
			 * Works in place. Whenever a later entry has the same text, the earlier one is
			 * removed, so the last occurrence survives. For example, A, B, A: at i=0 the match at
			 * j=2 removes index 0, i goes back to 0 and size becomes 2, and the result is B, A.
			 */
			public  ArrayList<HashMap<String, Object>> removeDuplicates(ArrayList<HashMap<String, Object>> targetListBeChecked) {
				if(targetListBeChecked==null){
					return null;
				}
				int size = targetListBeChecked.size();
				for (int i = 0; i < size; i++) {
					String checkText = String.valueOf
							(targetListBeChecked.get(i).get("option_string"));
					for (int j = i+1; j < size; j++) {
						String againstCheckText = String
								.valueOf(targetListBeChecked.get(j).get("option_string"));
						if(checkText.equals(againstCheckText)){
							targetListBeChecked.remove(i);
							i--;
							size--;
							break;
						}
					}
				}
				return targetListBeChecked;
	}
		public  ArrayList<HashMap<String, Object>> mergeOptions(
				ArrayList<HashMap<String, Object>> primary,
				ArrayList<HashMap<String, Object>> secondary) {
		if(primary==null){
			return null;
		}
		if(secondary==null){
			return primary;
		}
		// Both lists change in place. Duplicates inside secondary are removed first. Then each
		// secondary entry whose text already appears in primary is dropped, and the rest are
		// appended. For example, primary A, B and secondary B, C, C give secondary B, C, then C,
		// and primary becomes A, B, C. Duplicates inside primary are left alone.
		removeDuplicates(secondary);
		if(primary.size()>0){
			for (int i = 0; i < secondary.size(); i++) {
				String checkText = String.valueOf(secondary.get(i).get("option_string"));
				for (int j = 0; j < primary.size(); j++) {
					String againstCheckText = String
							.valueOf(primary.get(j).get("option_string"));
					if (checkText.equals(againstCheckText)) {
						// Removing at i shifts the next element into slot i. The i-- makes the
						// outer loop revisit that slot, so no element is skipped.
						secondary.remove(i);
						i--;
						break;
					}
				}
			}
		}
		primary.addAll(secondary);

		return primary;
	}
	/**
	 * 为列表中每个选项写入创建时的ip和imei
	 * @param options
	 * @param ip
	 * @param imei
	 * @return
	 */
	public static ArrayList<HashMap<String, Object>> stampCreator(
			ArrayList<HashMap<String, Object>> options, String ip, String imei) {
		// Overwrites any existing "ip_create" and "imei_create" on every non-null element. Null
		// elements are skipped. A null list, ip or imei gives null with nothing changed.
		if (options == null || ip == null || imei == null) {
			return null;
		}
		for (int i = 0; i < options.size(); i++) {
			HashMap<String, Object> hm = options.get(i);
			if (hm != null) {
				hm.put(
								"ip_create",
								(ip));
				hm.put(
						"imei_create",
						(imei));
			}
		}
		return options;
	}

    public ArrayList<HashMap<String, Object>> applyVoteIds(HashMap<String, Object> project, ArrayList<HashMap<String, Object>> options) {
		if(project==null||options==null){
			return null;
		}
		VoteProjectConfig c = new VoteProjectConfig();
		String theProjectId = c.getProjectId(project);
		String theVoteTypeId = c.getVoteTypeId(project);
		// Both ids from VoteProjectConfig are checked before the list is touched. If either is
		// missing or blank, the method returns null and no option is changed.
		if(theProjectId==null||theVoteTypeId==null
				||theProjectId.equals("")||theProjectId.equals("null")
				||theVoteTypeId.equals("")||theVoteTypeId.equals("null")){
			return null;
		}
		if (options.size() == 0) {
			return options;
		}
		// Sets both ids on every option and overwrites earlier values, unlike copyVoteKeys, which
		// skips blank values.
		for (int i = 0; i < options.size(); i++) {
			options.get(i).
					put("votetypeid", theVoteTypeId);
			options.get(i).
					put("project_id", theProjectId);
		}
		return options;
	}
    public void stampCreateTime() {
        // One timestamp for the whole pass, so every newly stamped option shares the same time.
        // Options that already have "time_create" keep their value. A null options field throws
        // NullPointerException. After stamping, hasTime is true for these options, so isEditable
        // becomes false.
        long now = System.currentTimeMillis();
        for (int i = 0; i < this.options .size(); i++) {
            if (!this.options.get(i).containsKey("time_create")) {
                this.options.get(i).put("time_create", Long.valueOf(now));
            }
        }
    }

    public long parseLong(String longString) {
        // Null, "null" and "" give 0. Any other text must parse as a decimal long, or Long.valueOf
        // throws NumberFormatException.
        if (longString == null || longString.equals("null") || longString.equals("")) {
            return 0;
        }
        return Long.valueOf(longString).longValue();
    }
}
