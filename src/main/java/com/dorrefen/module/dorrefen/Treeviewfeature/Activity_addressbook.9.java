package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the shared controls of the create-project page. The show*Form methods lay out the page for
 * one project kind, and buildProjectMap reads the same controls back into a project map.
 */
public class Activity_addressbook extends AppCompatActivity {
	public MediaHelper helper;
	public Button actionButton;

	////////////////////操作页面控件//////////////////////////////////////
	public LinearLayout descriptionRow;
	public LinearLayout expireTimeLayout;
	public SpinnerHelper dayCounter;
	public SpinnerHelper expireHourHelper;
	public LinearLayout countRow;
	public EditText countInput;
	public LinearLayout anonymousLayout;
	public Spinner anonymousSpinner;
	public SpinnerHelper anonymousHelper;
	public LinearLayout resultOnProcessLayout;
	public Spinner resultOnProcessSpinner;
	public SpinnerHelper resultOnProcessHelper;
	public LinearLayout newOptionLayout;
	public Spinner newOptionSpinner;
	public SpinnerHelper newOptionHelper;
	public LinearLayout moreChooseLayout;
	public Spinner moreChooseSpinner;
	public SpinnerHelper moreChooseHelper;
	public LinearLayout scoreRow;
	public Spinner scoreSpinner;
	public SpinnerHelper scoreToggle;
	public LinearLayout weightRow;
	public LinearLayout createLayout;
	public TextView createVoteHeader;
	public EditText createVoteInput;
	public EditText descriptionInput;
	public LinearLayout endedLayout;
	public LinearLayout createButtonLayout;
	public LinearLayout detailButtonLayout;
	public Spinner weightSpinner;
	public SpinnerHelper weightToggle;
	public LinearLayout randomRow;
	public Spinner randomSpinner;
	public SpinnerHelper randomTicketHelper;
	public LinearLayout lotNumbersLayout;
	public Spinner lotNumbersSpinner;
	public SpinnerHelper lotNumbersHelper;
	public LinearLayout lotNumberRow;
	public Spinner lotNumberSpinner;
	public SpinnerHelper lotNumberToggle;
	public LinearLayout drawLotLayout;
	public Spinner drawLotSpinner;
	public SpinnerHelper drawLotHelper;
	public LinearLayout duplicateChooseLayout;
	public Spinner duplicateChooseSpinner;
	public SpinnerHelper dupChooseToggle;
	public LinearLayout oneManLotLayout;
	public Spinner oneManLotSpinner;
	public SpinnerHelper oneManLotHelper;
	public LinearLayout amountOnetimeLayout;
	public EditText amountOnetimeInput;
	public LinearLayout extraRow;
	public EditText lotCountInput;
	public LinearLayout createOptionLayout;
	public Button addOptionButton;
	SwipeRefreshLayout swipeRefreshLayout;
	ArrayList<Integer> idList;
	public Button toolbarButton;
	InputMethodManager inputMethodManager;
	int lastPosB=-2;
	public boolean canEdit=true;
	boolean isFirstLoad=true;

	/**
	 * Reports whether time_summary holds a positive number. A null map yields true. A missing key,
	 * a null value or a value of zero or below yields false. A non-numeric value makes
	 * Long.valueOf throw.
	 */
	public boolean hasTimeSummary(HashMap<String,Object> hashMap){
		boolean is_timesummary=true;
		if(hashMap!=null){
			if(!hashMap.containsKey("time_summary")||hashMap.get("time_summary")==null||Long.valueOf(getString(hashMap,"time_summary"))<=0){
				is_timesummary=false;
			}
		}
		return is_timesummary;
	}
	/**
	 * Reports whether the deadline in time_expire has passed. A null map counts as expired.
	 */
	public boolean isExpired(HashMap<String,Object> hashMap){
		boolean is_expired=true;
		if(hashMap!=null){
			// time_expire must be present and numeric. A missing key or null value becomes the
			// text "null", which Long.valueOf cannot parse, so it throws.
			long timemillis_expire_longer= Long.valueOf
					(
							String.valueOf((hashMap.get("time_expire")))
					);
			long timemillis_now= System.currentTimeMillis() ;
			// Expiry is inclusive: a deadline equal to the current time already counts as expired.
			if(timemillis_now<timemillis_expire_longer){
				is_expired=false;
			}
		}
		return is_expired;
	}
	/**
	 * Reads a map value as text. A null map or a missing key gives an empty string. A key mapped
	 * to null gives the text "null", so callers compare against both.
	 */
	public String getString(HashMap<String,Object> hashMap ,String keystring){
		String istring="";
		if(hashMap!=null){
			if(hashMap.containsKey(keystring)){
				istring=String.valueOf((hashMap.get(keystring)));
			}
		}
		return istring;
	}

	/**
	 * Accepts "true" in any letter case, or "1", as true. Anything else, including an empty
	 * string, the text "null" or a missing key, gives false.
	 */
	public boolean getBoolean(HashMap<String,Object> hashMap ,String keystring){
		boolean ibool=false;
		if(hashMap!=null){
			// Empty and "null" values are filtered out first so that only real values reach the
			// parsing below.
			if(hashMap.containsKey(keystring)&&hashMap.get(keystring)!=null&&(!hashMap.get(keystring).equals("")&&!hashMap.get(keystring).equals("null"))){
				System.out.println
						(
								"Boolean.valueOf(String.valueOf(hashMap.get(keystring))):"+Boolean.valueOf(String.valueOf(hashMap.get(keystring)))+";"+
										"String:"+hashMap.get(keystring)+";keystring:"+keystring
						);
				if
				(
						Boolean.valueOf(String.valueOf(hashMap.get(keystring)))||
								String.valueOf(hashMap.get(keystring)).equals("true")||
								String.valueOf(hashMap.get(keystring)).equals("1")

				)
				{
					ibool=true;
					System.out.println("Boolean.valueOf(String.valueOf(hashMap.get(keystring)))||String.valueOf(hashMap.get(keystring)).equals(true)||String.valueOf(hashMap.get(keystring)).equals(1):true");
				}
			}
		}
		return ibool;
	}
	/**
	 * Each show*Form method sets visibility, enabled state and default value for every shared row.
	 * Switching from one kind to another therefore leaves nothing behind from the previous form. A
	 * new row must be set in all five methods.
	 */
	public void showCustomForm() {
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建自定义项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			// The default title is the kind's prefix followed by the formatted current time
			// between underscores.
			String str="自定义活动"+"_" +DateFormatter.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		descriptionRow							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/

		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.VISIBLE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(true);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.VISIBLE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.VISIBLE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(true);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.VISIBLE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.VISIBLE);		/**是否打分*/
		scoreSpinner							.setEnabled(true);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.VISIBLE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(true);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.VISIBLE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(false);
		// The lottery-effect and member-lottery rows are hidden and reset to no. A custom project
		// therefore never submits these flags as on.
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(true);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		// The amount and extra rows are hidden here, and multi-choice defaults to no. As a result,
		// the amount-per-round field is ignored unless the user turns multi-choice on.
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		extraRow								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}

		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}
	/**
	 * This form hides the multi-choice, random and result-visibility rows but still switches them
	 * to yes. buildProjectMap reads every toggle's isYes whatever its visibility, so these hidden
	 * values are submitted.
	 */
	public void showLotteryForm() {
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建摇号或抽奖项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="摇号或抽奖活动"+"_" +DateFormatter.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		descriptionRow							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.GONE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/

		// The hidden count field is zeroed. In this mode buildProjectMap overrides it with 1.
		countInput								.setText("0");
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(true);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(true);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.VISIBLE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(true);
		lotNumberRow							.setVisibility(View.VISIBLE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.VISIBLE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		extraRow								.setVisibility(View.VISIBLE);
		lotCountInput							.setEnabled(true);
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
		System.out.println("摇号："+ lotNumbersHelper.getCurrentValue());
	}

	/**
	 * Scratch mode turns draw-lots on, so buildProjectMap takes the participant count from the
	 * option list. That makes the "0" written to the count field irrelevant.
	 */
	public void showScratchForm() {
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建抓阄项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="抓阄活动"+"_" +DateFormatter.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		descriptionRow							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.GONE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		countInput								.setText("0");
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(true);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(true);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(true);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(true);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.VISIBLE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(true);
		drawLotHelper							.setYesNo(true);
		duplicateChooseLayout					.setVisibility(View.GONE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		amountOnetimeInput						.setText("0");
		extraRow								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}

	/**
	 * Multi-choice is set to yes here even though its row is hidden. Because of that, the dice
	 * count field must hold a nonzero value or buildProjectMap rejects the form. Random and
	 * duplicate choice are both yes, so the cap to the option count does not apply.
	 */
	public void showDiceForm() {
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText("创建骰子游戏项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="骰子游戏"+"_" +DateFormatter.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		descriptionRow							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		// The count is cleared so the hint is shown. The hint asks for one more participant than
		// will actually play when the creator reveals results.
		countInput								.setText("");
		countInput								.setHint("如果游戏要等待\n"+
				"创建人统一开示结果，\n"+
				"不是参与人员\n"+
				"全部摇好马上出结果,\n"+
				"则注意配置参与人数要\n"+
				"比实际参与人数\n"+
				"多至少1人。");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.VISIBLE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(false);
		moreChooseHelper						.setYesNo(true);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.VISIBLE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(false);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(false);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(true);
		amountOnetimeLayout						.setVisibility(View.VISIBLE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		extraRow								.setVisibility(View.GONE);
		// The lot-count field is disabled and zeroed because the dice form has no use for it.
		lotCountInput							.setEnabled(false);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.GONE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}
	/**
	 * Multi-choice is off here, so the "1" written to the amount field is overridden to 1 anyway.
	 */
	public void showCutPaperForm() {
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText("创建剪刀石头布游戏项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="剪刀石头布游戏"+"_" +DateFormatter.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		descriptionRow							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(false);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(false);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(false);
		randomTicketHelper						.setYesNo(false);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(false);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.GONE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		amountOnetimeInput						.setText("1");
		extraRow								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.GONE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}

	/**
	 * 根据表单输入生成项目数据
	 * @param hashmap_page_info
	 * @param hashmap_voteitem
	 * @param lists
	 * @param votetypeid
	 * @param mcontext
	 * @return 项目数据，校验不通过时为 null
	 */
	public HashMap<String, Object> buildProjectMap(
			HashMap<String, Object> hashmap_page_info,
			HashMap<String,String> hashmap_voteitem,
			ArrayList<HashMap<String, Object>> lists
			,String votetypeid
			,Context mcontext
	) {
		VoteProjectConfig projectConfig=new VoteProjectConfig();
		String votetitle 	= createVoteInput		.getText().toString().trim();
		// A title of "null" or "=" is rejected like an empty one. The input is trimmed first, so
		// whitespace-only input counts as empty.
		if (
				votetitle.equals("null") ||
						votetitle.equals("")||
						votetitle.equals("=")
				)
		{
			Toast.makeText(mcontext, "请输入项目名称", Toast.LENGTH_LONG).show();
			return null;
		}
		String description	= descriptionInput		.getText().toString().trim();
		// A description is mandatory. It is trimmed, and "null" counts as empty.
		if(
				(
						description.equals("")||
								description.equals("null")
				)
				){
			Toast.makeText(mcontext, "请输入项目的提示或说明", Toast.LENGTH_LONG).show();
			return null;
		}
		expireTimeLayout								.setVisibility(View.VISIBLE);
		int expireDays = dayCounter		.selectedNumber;
		int expireHour = expireHourHelper		.selectedNumber;
		// Days and hours become an absolute deadline in epoch milliseconds. For example, 2 days
		// and 3 hours gives 51 hours, which is 183600000 ms after now. The 60L moves the
		// multiplication into long arithmetic.
		long expireTime 	= System.currentTimeMillis() + (expireDays*24+expireHour) * 60L * 60 * 1000;
		int count=0;
		count 		=   FileSaver.parseCount(countInput );
		boolean isanonymous=anonymousHelper	.isYes ;
		System.out.println("isanonymous:"+isanonymous);
		boolean canseeresult_onprocess=resultOnProcessHelper	.isYes;
		System.out.println("canseeresult_onprocess:"+canseeresult_onprocess);
		boolean cancreatenewoption=newOptionHelper	.isYes;
		System.out.println("cancreatenewoption:"+cancreatenewoption);
		boolean ismorechoose=moreChooseHelper	 .isYes  ;
		System.out.println("ismorechoose:"+ismorechoose);
		boolean isscore=scoreToggle	 .isYes;
		System.out.println("isscore:"+isscore);
		boolean isweight=weightToggle	 .isYes;
		System.out.println("isweight:"+isweight);
		boolean israndom=randomTicketHelper	 .isYes;
		System.out.println("israndom:"+israndom);
		boolean islotnumber=lotNumbersHelper	 .isYes;
		System.out.println("islotnumber:"+islotnumber);
		System.out.println("摇号："+islotnumber);
		// Lottery mode forces the count to 1, so the minimum-participant check below is skipped.
		// This happens even though the lottery form sets the hidden count field to "0".
		if(islotnumber){
			count=1;
		}
		// Draw-lots, like lottery mode, is exempt from the minimum-participant rule.
		boolean isdrawlots=drawLotHelper .isYes;
		if
				(
						!(islotnumber||isdrawlots)
				)
		{
			// Ordinary votes need at least two participants. parseCount's result is compared
			// directly, so any value below 2 fails.
			if(count<2){
				Toast.makeText(mcontext, "请输入参与人员数量，人数不能少于2人...", Toast.LENGTH_LONG).show();
				return null;
			}
		}

		System.out.println("isdrawlots:"+isdrawlots);
		// Draw-lots mode replaces the typed count with the number of options. This runs after the
		// minimum-participant check, so a count below 2 is accepted in this mode.
		if(isdrawlots){
			count = lists.size();
		}
		boolean candupchoose_forIsrandomAndMorechoose=dupChooseToggle	 .isYes;
		System.out.println("candupchoose_forIsrandomAndMoreChoose:"+candupchoose_forIsrandomAndMorechoose);

		int amountonetime=1;
		amountonetime=FileSaver.parseCount(amountOnetimeInput );
		// The amount field is validated only in multi-choice mode, and zero is rejected there.
		if (ismorechoose) {
			if (amountonetime==0) {
				Toast.makeText(mcontext, "「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n输入不能为0...", Toast.LENGTH_LONG).show();
				return null;
			}

			// The cap applies only when random is on and duplicate choice is off. For example, 5
			// entered with 3 options rewrites the field to 3 and returns null, so the user must
			// submit again.
			if (israndom&&!candupchoose_forIsrandomAndMorechoose) {
				int size = lists.size();
				if (amountonetime > size) {
					amountOnetimeInput.setText(String.valueOf(size));
					Toast.makeText(mcontext, "当前配置的类型模式下，\n" +
							"「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n" +
							"输入值不能大于选项数量，\n" +
							"已自动修改为选项数量，请核对检查确认...", Toast.LENGTH_LONG).show();
					Toast.makeText(mcontext, "当前配置的类型模式下，\n" +
							"「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n" +
							"输入值不能大于选项数量，\n" +
							"已自动修改为选项数量，请核对检查确认...", Toast.LENGTH_LONG).show();
					return null;
				}
			}
		} else {
			// Without multi-choice, the amount-per-round field is ignored and always sent as 1.
			amountonetime=1;
		}
		boolean canlotnumberbymemberuser=lotNumberToggle	 .isYes ;
		System.out.println("canlotnumberbymemberuser:"+canlotnumberbymemberuser);
		boolean isonemanonelot=oneManLotHelper	 .isYes;
		System.out.println("isonemanonelot:"+isonemanonelot);
		int lotnumber=FileSaver.parseCount(lotCountInput );
		HashMap<String, Object> hashmap_create_beforeCheck = projectConfig.createProjectMap(
				hashmap_page_info,
				hashmap_voteitem,
				votetitle,
				description,
				expireTime,
				count,
				amountonetime,
				lotnumber,
				"123",
				"123",
				mcontext
		);
		// A null from any builder or checker means it rejected the input. Null is passed on
		// unchanged.
		if(hashmap_create_beforeCheck==null){
			return null;
		}
		HashMap<String, Object> hashmap_create_beforeCheck_2=projectConfig.applyVoteFlags(
				hashmap_create_beforeCheck,
				isanonymous,
				cancreatenewoption,
				ismorechoose,
				canseeresult_onprocess,
				isscore,
				israndom,
				isweight,
				islotnumber,
				isdrawlots,
				canlotnumberbymemberuser,
				candupchoose_forIsrandomAndMorechoose,
				isonemanonelot

		);
		if(hashmap_create_beforeCheck_2==null){
			return null;
		}

		// The title check receives the map after the flags have been applied.
		boolean isCheckTitle = projectConfig.checkTitle(hashmap_create_beforeCheck_2, mcontext);
		if (!isCheckTitle) {
			return null;
		}
		// Project validation also receives the option list, so option-dependent rules are checked
		// here.
		boolean isValidate = projectConfig.validateProject(hashmap_create_beforeCheck, lists, mcontext);
		if(!isValidate){
			return null;
		}
		// The type id is stored only when it is non-empty and not the text "null". Otherwise the
		// key is left out.
		if(votetypeid==null||votetypeid.equals("")||votetypeid.equals("null")){
		}
		else {
			hashmap_create_beforeCheck.put("votetypeid", votetypeid);
		}
		return hashmap_create_beforeCheck;
	}

	/**
	 * 将人数传给各选项控件
	 * @param count 人数
	 */
	public void applyCount(int count) {
		anonymousHelper		.setGroupMode(count);
		resultOnProcessHelper		.setGroupMode(count);
		newOptionHelper		.setGroupMode(count);
		moreChooseHelper		.setGroupMode(count);
		scoreToggle		.setGroupMode(count);
		weightToggle		.setGroupMode(count);
		randomTicketHelper		.setGroupMode(count);
		lotNumbersHelper		.setGroupMode(count);
		lotNumberToggle		.setGroupMode(count);
		oneManLotHelper		.setGroupMode(count);
		drawLotHelper		.setGroupMode(count);
		dupChooseToggle		.setGroupMode(count);
	}

	/**
	 * Returns a new empty list on every call, so callers may modify it freely.
	 */
	public ArrayList<LinearLayout> getEmptyRows() {
		return new ArrayList<>();
	}
	/**
	 * @return 选项行
	 */
	public ArrayList<LinearLayout> getOptionRows() {
		ArrayList<LinearLayout> rows = new ArrayList<>();
		rows.add(countRow);
		rows.add(anonymousLayout);
		rows.add(resultOnProcessLayout);
		rows.add(newOptionLayout);
		rows.add(moreChooseLayout);
		rows.add(scoreRow);
		rows.add(weightRow);
		rows.add(randomRow);
		rows.add(lotNumbersLayout);
		rows.add(lotNumberRow);
		rows.add(duplicateChooseLayout);
		return rows;
	}
}
