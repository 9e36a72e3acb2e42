package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_addressbook extends AppCompatActivity {
	Context appContext;
	public DataTreeModuleStatic dataTreeModuleStatic;
	public ArrayList<HashMap<String, Object>> listA;
	public ItemListAdapter itemListAdapter;
	public Treeadapter_option_Or_ticket_list_Vote listAdapter;
	public RecyclerView resultListView,optionListView;
	public ArrayList<ArrayList<HashMap<String, Object>>> optionData;
	public TreeDataHelper optionModel;
	public Treeadapter_option_Or_ticket_list_Vote optionListAdapter;
	AppCompatEditText edittextFilter;
	SwipeRefreshLayout refreshLayout2;
	public ArrayList<HashMap<String, Object>> ticketData;
	public RecyclerView ticketListView, voteResultUserList, selectListView;

	public TextView titleText, createTimeText, creatorText, outoforganizationText, optionHeaderText, selectHeaderText,
			voteResultUserListTitle, listHintText;
	public EditText summaryInput;
	public Treeadapter_option_Or_ticket_list_Vote ticketAdapter, votersListAdapterView;
	public Button actionButton, submitButton, outputExcelButton;

	public LinearLayout listLayout, resultLayout, detailLayout, headerLayout, addOptionButtonLayout;

	long lastActionTime = 0;
	int pageNo = 0;
	int endIndex = 0;
	View selectedView = null;
	View previousView = null;
	public VoteProjectConfig activityHelper;
	public HashMap<String, Object> activityParams, joinExtraParams;
	public ArrayList<HashMap<String, Object>> activityData;
	public TreeDataHelper ticketModel;
	public ArrayList<ArrayList<HashMap<String, Object>>> selectData;
	public ArrayList<HashMap<String, Object>> votersData;
	public MemberTreeModel votersAdapter;
	public TextView createVoteTitle;
	public TextView headerTitleText;
	public HashMap<String, Object> headerInfo;
	public int currentMode;
	public int organizationId=-1;
	public ArrayList<String> selectedUserIds;
	public ArrayList<HashMap<String, Object>> newVoteTickets;

	/**
	 * Only checked outside view mode 0; in mode 0 options may always be added.
	 */
	public boolean canCreateOption() {
		if (listAdapter.viewMode != 0) {
			if (activityParams == null) {
				Toast.makeText(appContext, "存在异常，请重启APP......", Toast.LENGTH_LONG).show();
				return false;
			}
			boolean canCreateTags = activityHelper.canCreateOption(activityParams);
			boolean expired = activityHelper.isExpired(activityParams);

			if (!canCreateTags || expired) {
				Toast.makeText(appContext, "当前项目无法新建选项......", Toast.LENGTH_LONG).show();
				return false;
			}

		}

		return true;
	}

	public void applyVoteChange(int data) {
		// -1 marks a project with no linked organization; nothing is removed in that case.
		if(organizationId==-1){
			Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
			return;
		}
		// The adapter is refreshed after removal so the row disappears immediately.
		itemListAdapter.removeOptionFromBoth(data, listA);
		listAdapter.notifyDataSetChanged();
	 //保存移除后的列表副本
		if(listAdapter.viewMode==0){
			newVoteTickets=AddressRecordManager.cloneList(listA);
		}
	}

	/**
	 * Both buttons follow ticketModel, so it must already reflect the current ticketData and
	 * selectedUserIds.
	 */
	public void updateSubmitButtons() {
		boolean isTreeViewType=ticketModel.canAddOption(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);
        boolean isAvailableVote=ticketModel.canSubmit(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);

		if (isTreeViewType) {
			addOptionButtonLayout.setVisibility(View.VISIBLE);
		} else{
			addOptionButtonLayout.setVisibility(View.GONE);
		}
		if(isAvailableVote){
			submitButton.setVisibility(View.VISIBLE);
		}else{
			submitButton.setVisibility(View.GONE);
		}
	}


	public void refreshOptionList() {
		itemListAdapter.setOptions(activityData);
		listAdapter.notifyDataSetChanged();
		if (!activityHelper.isLotNumber(activityParams)) {
			ticketListView.setVisibility(View.GONE);
			listHintText.setVisibility(View.GONE);
		}else{
			ticketListView.setVisibility(View.VISIBLE);
			listHintText.setVisibility(View.VISIBLE);
			// Only lot-number projects rebuild ticketModel here; otherwise the previous model
			// stays in use.
			ticketModel=new TreeDataHelper(null,ticketData,appContext);
			ticketAdapter.setTreeModel(ticketModel);

		}
	}

	public void bindActivityInfo() {
		String title=activityHelper.getString(activityParams,"title");
		String createuserid=activityHelper.getString(activityParams,"createuserid");
		String createTime= TimeFormatUtil.formatDateTime(activityHelper.getLong(activityParams, "time_create"));
		titleText.setText(title);
		creatorText.setText(createuserid);
		createTimeText.setText(createTime);

	}

	/**
	 * Order matters: refreshOptionList rebuilds ticketModel for lot-number projects before
	 * updateSubmitButtons queries it.
	 */
	public void refreshAllViews() {
		bindActivityInfo();
		refreshOptionList();
		updateSubmitButtons();
		int newMode = 2;
		switchTab(newMode);
	}

	/**
	 * objects[0] depends on the project type: the drawn ticket list for lot-number projects,
	 * otherwise the IDs of users who have voted. objects[1] is the option list.
	 */
	public void onTicketDataLoaded(ArrayList<Object> objects) {
		if (objects == null || objects.size() == 0) {
			Toast.makeText(appContext, "存在异常，请检查，或重启APP后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		if (activityHelper.isLotNumber(activityParams)) {
			ticketData=(ArrayList<HashMap<String, Object>> )objects.get(0);
			listHintText.setText("  已出号票数据：");
			submitButton.setText("摇一摇");
		} else {
			selectedUserIds=(ArrayList<String>)objects.get(0);
			listHintText.setText("  我的选票数据：");
			submitButton.setText("提交");
		}
		// Both fields must be set before refreshAllViews, because the option list and button
		// checks read them.
		activityData = (ArrayList<HashMap<String, Object>>) objects.get(1);
		refreshAllViews();
		resultLayout.setVisibility(View.VISIBLE);
	}

	public void onVoteResult(ArrayList<Object> result) {
		if (result == null || result.size() == 0) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		if (!(result.get(0) instanceof Boolean)) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		// The instanceof check above ensures this is a Boolean, so the string round trip only
		// unwraps it.
		Boolean voteGetSuccess1 = Boolean.valueOf(String.valueOf(result.get(0)));
		if (!voteGetSuccess1) {
			Toast.makeText(appContext, "投票失败，请检查后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		// A successful result must also carry the new tickets at index 1.
		if (result.size() < 2) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		ArrayList<HashMap<String, Object>> ticketList = (ArrayList<HashMap<String, Object>>) result.get(1);
		if (ticketList == null || ticketList.size() == 0) {
			Toast.makeText(appContext, "投票失败，请检查后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		boolean lot = activityHelper.isLotNumber(activityParams);
		boolean extra = activityHelper.isRandomTicket(activityParams);
		boolean secretVote = activityHelper.isAnonymous(activityParams);
		if (!lot) {
			// Recording the current user as a voter before canSubmit below lets that check see
			// this vote.
			selectedUserIds.add(String.valueOf(AddressRecordManager.userInfo.get("userid")));
			// Tickets are shown back to the voter only for random-ticket projects that are not
			// anonymous.
			if (extra && !secretVote) {
			  ticketData=new ArrayList<>();
			  ticketData.addAll(ticketList);
				setTicketListVisibility(View.VISIBLE);
				ticketModel=new TreeDataHelper(null,ticketData,appContext);
				ticketAdapter.setTreeModel(ticketModel);

			} else {
				setTicketListVisibility(View.GONE);
			}

		} else {
			if(ticketData==null){
				ticketData=new ArrayList<>();
			}
			// Newly drawn lot tickets go to the front, so the newest appear first, e.g. existing
			// [a, b] plus new [c] gives [c, a, b].
			if(ticketData.size()==0){
				ticketData.addAll(ticketList);
			}else{
				ticketData.addAll(0,ticketList);
			}
			setTicketListVisibility(View.VISIBLE);
			// The model is rebuilt on every result so the adapter sees the updated ticketData.
			ticketModel=new TreeDataHelper(null,ticketData,appContext);
			ticketAdapter.setTreeModel(ticketModel);

		}
		boolean isVote=ticketModel.canSubmit(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);
		if (isVote) {
			submitButton.setVisibility(View.VISIBLE);
		} else
			submitButton.setVisibility(View.GONE);
		//刷新数据
        refreshData();

		itemListAdapter.stampCreateTime();
		listAdapter.notifyDataSetChanged();
		Toast.makeText(appContext, "提交成功完成...", Toast.LENGTH_LONG).show();
		Toast.makeText(appContext, "活动项目也已自动收藏到您的「易投票」活动清单中...", Toast.LENGTH_LONG).show();

	}

	public void setTicketListVisibility(int visible) {
		listHintText.setVisibility(visible);
		ticketListView.setVisibility(visible);
	}

	/**
	 * objects layout: [0] success flag. On failure, [1] is the unvoted members and [2] is the
	 * caller's own selections. On success, [1] is a pair [chart data, people data], [2] is the
	 * selection data, and [3] is option data when multi-choice and not lot-number. A null list
	 * means the load failed; an empty list means the caller is not a member of the organization.
	 */
	public void onVoteDataLoaded(ArrayList<Object> objects) {
		if (objects == null) {
			Toast.makeText(appContext, "发生异常，请检查网络连接是否正常或重启APP程序再试......", Toast.LENGTH_LONG).show();
			detailLayout.setVisibility(View.GONE);
			return;
		} else if (objects.size() == 0) {
			Toast.makeText(appContext, "或许您已经和活动项目的对应组织脱离了关系，已经不是该组织的直属成员...\n" +
					"目前您无法查看到活动结果......", Toast.LENGTH_LONG).show();
			detailLayout.setVisibility(View.GONE);
			return;
		}
		// Only a value whose text is "true" (any case) counts as success; null and other values
		// become false.
		boolean success = Boolean.valueOf(String.valueOf(objects.get(0)));
		boolean anonymous = activityHelper.isAnonymous(activityParams);

		if (!success) {
			Toast.makeText(appContext, "还不能查看结果，您暂时只能看到部分数据......", Toast.LENGTH_LONG).show();
			outputExcelButton.setVisibility(View.GONE);
			resultListView.setVisibility(View.GONE);
			setOptionVisibility(View.GONE);
			if(anonymous){
				setSelectedVisibility(View.GONE);
			}
			// Anonymous projects never show the caller's own selections, even before results are
			// open.
			if(!anonymous) {
				ArrayList<HashMap<String, Object>> SelectList = (ArrayList<HashMap<String, Object>>) objects.get(2);
				if (SelectList != null && SelectList.size() > 0) {
					setSelectedVisibility(View.VISIBLE);
					showMyChoiceHeader();
					ticketData = SelectList;
					ticketModel = new TreeDataHelper(null, ticketData, appContext);
					ticketAdapter.setTreeModel(ticketModel);
					ticketAdapter.setProjectInfo(activityParams);
					ticketAdapter.notifyDataSetChanged();
				} else {
					setSelectedVisibility(View.GONE);
					Toast.makeText(appContext, "未读取到您的选票数据，您是否还未参与活动...\n如是数据异常，请检查网络或尝试重启APP再试...", Toast.LENGTH_LONG).show();

				}
			}
			ArrayList<HashMap<String, Object>> hashMaps_userlist_result_vote = (ArrayList<HashMap<String, Object>>) objects.get(1);
			if (hashMaps_userlist_result_vote != null && hashMaps_userlist_result_vote.size() != 0) {
				setVotersVisibility(View.VISIBLE);
				showUnvotedUsersHeader();
				votersData = hashMaps_userlist_result_vote;
			 	votersAdapter.setUsers(votersData);
				votersListAdapterView.notifyDataSetChanged();
				Toast.makeText(appContext, "投票人数未达设定目标人数...\n可查看未投票成员列表...\n如投票活动未结束（/未完成/未过期），必要可点击对应人员进行联电提醒催促......", Toast.LENGTH_LONG).show();

			} else {
				setVotersVisibility(View.GONE);
				Toast.makeText(appContext, "未能获取未投票成员数据...\n是否组织关系已经删除，您已不是该组织的直属成员。请核对...", Toast.LENGTH_LONG).show();
			}

		} else {

			outputExcelButton.setVisibility(View.VISIBLE);
			setVotersVisibility(View.GONE);
			boolean scoreType = activityHelper.isScoreType(activityParams);
			boolean weightTicket = activityHelper.isWeightTicket(activityParams);
			boolean lotNumber = activityHelper.isLotNumber(activityParams);
			boolean moreChoose = activityHelper.isMoreChoose(activityParams);
			// For score-type and anonymous projects, [2] is a flat user list shown as the
			// voted-users list. In the other branches, [2] is a nested selection tree for the
			// ticket adapter.
			if (scoreType) {
				ArrayList<HashMap<String, Object>> SelectList = (ArrayList<HashMap<String, Object>>) objects.get(2);
				ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
				ArrayList<HashMap<String, Object>> chartDatas = (ArrayList<HashMap<String, Object>>) ticketsData.get(0);
				ArrayList<HashMap<String, Object>> peopleData = (ArrayList<HashMap<String, Object>>) ticketsData.get(1);
				resultListView.setVisibility(View.VISIBLE);
				setOptionVisibility(View.GONE);
				setSelectedVisibility(View.GONE);
				setVotersVisibility(View.VISIBLE);
				showVotedUsersHeader();
				listAdapter.setChartData(chartDatas);
				listAdapter.setPeopleData(peopleData);
				listAdapter.notifyDataSetChanged();
				votersData=SelectList;
				votersAdapter.setUsers(votersData);
				votersListAdapterView.notifyDataSetChanged();


			} else if (anonymous) {
				ArrayList<HashMap<String, Object>> SelectList =(ArrayList<HashMap<String, Object>>) objects.get(2);
				ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
				ArrayList<HashMap<String, Object>> chartDatas = (ArrayList<HashMap<String, Object>>) ticketsData.get(0);
				ArrayList<HashMap<String, Object>> peopleData = (ArrayList<HashMap<String, Object>>) ticketsData.get(1);

				resultListView.setVisibility(View.VISIBLE);
				setOptionVisibility(View.GONE);
				setSelectedVisibility(View.GONE);
				setVotersVisibility(View.VISIBLE);
				showVotedUsersHeader();

				listAdapter.setChartData(chartDatas);
				listAdapter.setPeopleData(peopleData);
				listAdapter.notifyDataSetChanged();
				votersData=SelectList;
				System.out.println(" hashMaps_userlist_result_vote size for hadticketuser:"+votersData.size());
				votersAdapter.setUsers(votersData);
				votersListAdapterView.notifyDataSetChanged();
			} else {

				if (!weightTicket) {

					ArrayList<ArrayList<HashMap<String, Object>>> SelectList = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(2);
					ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
					ArrayList<HashMap<String, Object>> chartDatas = (ArrayList<HashMap<String, Object>>) ticketsData.get(0);
					ArrayList<HashMap<String, Object>> peopleData = (ArrayList<HashMap<String, Object>>) ticketsData.get(1);

					resultListView.setVisibility(View.VISIBLE);
					setOptionVisibility(View.GONE);

					if (SelectList == null || SelectList.size() == 0) {
						setSelectedVisibility(View.GONE);
					} else
						setSelectedVisibility(View.VISIBLE);

					showSelectionHeader();
					setVotersVisibility(View.GONE);
					listAdapter.setChartData(chartDatas);
					listAdapter.setPeopleData(peopleData);
					listAdapter.notifyDataSetChanged();

					this.selectData = SelectList;
					ticketModel=new TreeDataHelper(selectData,null,appContext);
					ticketAdapter.setTreeModel(ticketModel);
					ticketAdapter.setProjectInfo(activityParams);
					ticketAdapter.notifyDataSetChanged();
				} else {

					ArrayList<ArrayList<HashMap<String, Object>>> SelectList = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(2);
					ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
					ArrayList<HashMap<String, Object>> chartDatas = (ArrayList<HashMap<String, Object>>) ticketsData.get(0);
					ArrayList<HashMap<String, Object>> peopleData = (ArrayList<HashMap<String, Object>>) ticketsData.get(1);
					resultListView.setVisibility(View.VISIBLE);
					setOptionVisibility(View.GONE);
					if (SelectList == null || SelectList.size() == 0) {
						setSelectedVisibility(View.GONE);
					} else
						setSelectedVisibility(View.VISIBLE);

					showSelectionHeader();

					setVotersVisibility(View.GONE);

					listAdapter.setChartData(chartDatas);
					listAdapter.setPeopleData(peopleData);
					listAdapter.notifyDataSetChanged();

					this.selectData = SelectList;
					ticketModel=new TreeDataHelper(selectData,null,appContext);
					ticketAdapter.setTreeModel(ticketModel);
					ticketAdapter.setProjectInfo(activityParams);
					ticketAdapter.notifyDataSetChanged();

				}

				//if more_choose
				if (!lotNumber && moreChoose) {

					this.optionData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(3);
					if (optionData == null || optionData.size() == 0) {
						setOptionVisibility(View.GONE);
					} else
						setOptionVisibility(View.VISIBLE);
					optionModel=new TreeDataHelper(optionData,null,appContext);
					optionListAdapter.setTreeModel(optionModel);
					optionListAdapter.setProjectInfo(activityParams);
					optionListAdapter.notifyDataSetChanged();

				}

			}
			{
				ArrayList<HashMap<String, Object>> hashMaps_userlist_result_vote = null;

				// Where the unvoted-member list sits depends on whether option data takes slot 3.
				// With !lotNumber && moreChoose it is at index 4 (size 5), otherwise at index 3
				// (size 4). Any other size leaves the list null and this block does nothing.
				if (!lotNumber && moreChoose && objects.size() == 5) {
					if(objects.get(4)!=null) {
						hashMaps_userlist_result_vote = (ArrayList<HashMap<String, Object>>) objects.get(4);
					}

				} else if((lotNumber||!moreChoose )&&objects.size()==4) {
					if(objects.get(3)!=null) {
						hashMaps_userlist_result_vote =  (ArrayList<HashMap<String, Object>>) objects.get(3);
					}
				}
				// This runs after every success branch, so a non-empty unvoted list replaces the
				// voted-users list and header set by the score and anonymous branches.
				if (hashMaps_userlist_result_vote != null&&hashMaps_userlist_result_vote.size() > 0) {
					setVotersVisibility(View.VISIBLE);
					showUnvotedUsersHeader();
					votersData=hashMaps_userlist_result_vote;
					votersAdapter.setUsers(votersData);
					votersListAdapterView.notifyDataSetChanged();

					if (hashMaps_userlist_result_vote.size() == 0) {
					   Toast.makeText(appContext, "未能获取未投票成员数据...\n是否组织关系已经删除，\n或者您不是组织的直属成员，\n或者所有成员均已参与，而参与人数或选票目标总数量配置有误无法达到...请核对...", Toast.LENGTH_LONG).show();
				    } else {
						Toast.makeText(appContext, "投票人数未达设定目标人数...\n可查看未投票成员列表...\n如投票活动未结束（/未完成/未过期），必要可点击对应人员进行联电提醒催促......", Toast.LENGTH_LONG).show();
					}

				}
			}

		}

		// Reached on every path that did not return early, so the detail view opens even when only
		// partial data could be shown.
		detailLayout.setVisibility(View.VISIBLE);
		int newMode = 4;
		switchTab(newMode);
		Toast.makeText(appContext, "已从服务器下载数据成功，请查阅...", Toast.LENGTH_LONG).show();
	}

	public void switchTab(final int newMode) {
		// keep the mode that was active before the result view (4) was shown
		if (currentMode != 4) {
			currentMode = listAdapter.viewMode;
		}

		listAdapter.setViewMode(newMode);
		listAdapter.notifyDataSetChanged();
		setTitleForMode(newMode);
	}

	/**
	 * Also passes currentMode to setTitleForMode, so the title is updated only if the saved mode
	 * is 0 or 3.
	 */
	public void restoreTab() {
		listAdapter.setViewMode(currentMode);
		listAdapter.notifyDataSetChanged();
		int newMode = currentMode;
		setTitleForMode(newMode);
	}

	/**
	 * Only modes 0 and 3 set a title; other modes keep whatever title was last shown.
	 */
	public void setTitleForMode(int newMode) {
		if (newMode == 3) {
			createVoteTitle.setText("「易投票」活动详情");
		} else if (newMode == 0) {
			createVoteTitle.setText("创建「易投票」活动");
		}
	}

	public void setVotersVisibility(int newMode) {
		voteResultUserListTitle.setVisibility(newMode);
		voteResultUserList.setVisibility(newMode);

	}

	public void setSelectedVisibility(int newMode) {
		selectHeaderText.setVisibility(newMode);
		selectListView.setVisibility(newMode);
	}

	public void setOptionVisibility(int newMode) {
		optionHeaderText.setVisibility(newMode);
		optionListView.setVisibility(newMode);
	}


	public void showVotedUsersHeader() {
		this.voteResultUserListTitle.setText("    已参与投票的用户清单（活动已结束）\n    （请核对参与人员是否合理）:");
	}

	public void showUnvotedUsersHeader() {
		this.voteResultUserListTitle.setText("    未投票的组织成员清单（活动未正常结束）\n    (可点击用户进行联系做投票活动参与提醒）：");

	}

	public void showSelectionHeader() {
		this.selectHeaderText.setText("    选票清单数据\n    （可核对参与人员是否合理）:");

	}

	public void showMyChoiceHeader() {
		this.selectHeaderText.setText("    我的选票数据：");

	}

	/**
	 * Hides the detail layout and returns to the mode saved by switchTab before the result view
	 * opened.
	 */
	public void BackButtonClick_Layout_Result_Vote(View view) {
		detailLayout.setVisibility(View.GONE);
		restoreTab();
		AddressState.closeimm(summaryInput);
	}


}
