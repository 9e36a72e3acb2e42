/*
 * Drives one RecyclerView from one of three sources: vote options, tickets (votes cast), or
 * members, depending on which constructor or setter filled it. getItemCount, getItemViewType and
 * onBindViewHolder all check the sources in the same order (options, then tickets, then members),
 * so the first non-null source decides every row, and the view types are 0, 1 and 2 in that order.
 * onCreateViewHolder inflates the member layout only for type 2 and the option layout for every
 * other type, so option and ticket rows share one holder class and are told apart during binding
 * by whether optionDataSource is set. For those rows, viewMode plus the project flags that
 * projectConfig reads from parameterMap decide which parts of the row are visible.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Treeadapter_option_Or_ticket_list_Vote extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Vote totals used only in view mode 4; together with optionTexts and the row position they
     * are handed to optionDataSource.lookupValueAt to get the number shown.
     */
    ArrayList<Integer> optionCounts;
    ArrayList<String> optionTexts;

    /**
     * Which of these three fields is non-null selects the adapter's mode; if several are set, the
     * option source wins over tickets and tickets win over members.
     */
    public VoteOptionManager optionDataSource;
    public TreeDataHelper ticketDataSource;
    public MemberTreeModel memberDataSource;

    public HashMap<String, Object> parameterMap;

    public VoteProjectConfig projectConfig;
    public boolean longPressDragEnabled = false;
    public Context context;
    public boolean swipeEnabled = false;

    /**
     * Each of these two fields holds the holder most recently created or bound and is overwritten
     * on every call, so it does not stay tied to any one row.
     */
    public ViewHolder_option_vote optionHolder;
    public ViewHolder_Userlist_forTicketUser_Vote ticketUserHolder;
    /**
     * Handed to each holder when it is created, so set it before the list lays out; holders
     * created earlier keep whatever listener was set then.
     */
    public OptionItemClickListener itemClickListener;
    public View itemView = null;

    /**
     * With the default -1, none of the mode branches (0, 2, 3, 4) runs for option rows, so only
     * the shared hiding at the start and the per-position data step shape them.
     */
    public int viewMode = -1;

    // 0--编辑时候获取数据
    public void setViewMode(int viewMode) {
        // Stores the mode without refreshing; rows pick it up the next time they are bound.
        this.viewMode = viewMode;
    }

    /**
     * Used only in view mode 4. Vote counts are drawn only when both this list and optionCounts are
     * set.
     */
    public void setOptionTexts(ArrayList<String> optionTexts) {
        this.optionTexts = optionTexts;
    }

    /**
     * Does not refresh; call notifyDataSetChanged or rebind for mode 4 counts to appear.
     */
    public void setOptionCounts(ArrayList<Integer> optionCounts) {
        this.optionCounts = optionCounts;
    }

    /** The result's option texts (the chart's labels); the result list holds Strings. */
    @SuppressWarnings("unchecked")
    public void setChartData(ArrayList<?> chartData) {
        // The cast is unchecked, so the element types of the list are not verified here.
        setOptionTexts((ArrayList<String>) chartData);
    }

    /** The counts of people (or score, weight) per option, in the order of setChartData; Integers. */
    @SuppressWarnings("unchecked")
    public void setPeopleData(ArrayList<?> peopleData) {
        setOptionCounts((ArrayList<Integer>) peopleData);
    }

    /**
     * Option mode. Binding option rows reads projectConfig and parameterMap, so both must be
     * non-null.
     */
    public Treeadapter_option_Or_ticket_list_Vote(VoteOptionManager optionDataSource,
                                                  VoteProjectConfig projectConfig, HashMap<String,Object> map, Context cxt) {
        this.optionDataSource = optionDataSource;
        this.projectConfig = projectConfig;
        this.parameterMap = map;
        this.context = cxt;
    }

    /**
     * Ticket mode. Ticket rows use the option layout, and binding them reads the anonymous, score
     * and weight flags, so projectConfig and parameterMap must be non-null here too.
     */
    public Treeadapter_option_Or_ticket_list_Vote(TreeDataHelper ticketDataSource,
                                                  VoteProjectConfig projectConfig, HashMap<String,Object> map, Context cxt) {
        this.ticketDataSource = ticketDataSource;
        this.projectConfig = projectConfig;
        this.parameterMap = map;
        this.context = cxt;
    }

    /**
     * Member mode. No project config or parameter map is needed, because view type 2 rows never read
     * them.
     */
    public Treeadapter_option_Or_ticket_list_Vote(MemberTreeModel memberDataSource, Context cxt) {
        this.memberDataSource = memberDataSource;
        this.context = cxt;
    }

    /**
     * Refreshes the list, but the new ticket source is shown only while optionDataSource is null,
     * because options are checked first.
     */
    public void setTicketDataSource(TreeDataHelper ticketDataSource) {
        this.ticketDataSource = ticketDataSource;
        notifyDataSetChanged();
    }

    /**
     * Unlike setTicketDataSource and setDataSources, this setter and setParameterMap do not
     * refresh the list.
     */
    public void setOptionDataSource(VoteOptionManager optionDataSource) {
        this.optionDataSource = optionDataSource;
    }

    public void setParameterMap(HashMap<String, Object> parameterMap) {
        this.parameterMap = parameterMap;
    }

    public void setDataSources(VoteOptionManager optionDataSource, VoteProjectConfig projectConfig, HashMap<String, Object> parameterMap) {
        this.optionDataSource = optionDataSource;
        this.projectConfig = projectConfig;
        this.parameterMap = parameterMap;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only member mode yields type 2; types 0 (options), 1 (tickets) and -1 (no source) all
        // get the option layout.
        switch (viewType) {
            case 2: {
                itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_userlist_forticket, parent, false);
                ticketUserHolder = new ViewHolder_Userlist_forTicketUser_Vote(itemView, itemClickListener);
                return ticketUserHolder;
            }

            default: {
                itemView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_option_optionlist_vote, parent, false);
                optionHolder = new ViewHolder_option_vote(itemView, itemClickListener);
                return optionHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = null;
        if (optionDataSource != null) {
            map = optionDataSource.getOptionByPosition(position);
        } else if (ticketDataSource != null) {
            map = ticketDataSource.getItemAt(position);
        } else {
            map = memberDataSource.getMember(position);
            System.out.println("");
            Iterator<String>keysIterator = map.keySet().iterator();
            while (keysIterator.hasNext()){
                String mapKey = keysIterator.next();
                System.out.print("key:"+mapKey+"--"+map.get(mapKey)+";");
            }
            System.out.println("");

        }
        // A missing row becomes an empty map, so the lookups below still run; the option name then
        // shows the text "null", because String.valueOf of a null value gives that.
        if (map == null) map = new HashMap<>();
        if (holder instanceof ViewHolder_option_vote) {
            // Computed for every row that uses the option holder, ticket rows included.
            boolean isVoteAnonymous = projectConfig.isAnonymous(parameterMap);
            boolean isVoteScore = projectConfig.isScoreType(parameterMap);
            boolean isVoteWeight = projectConfig.isWeightTicket(parameterMap);
            boolean isVoteRandomTicket=projectConfig.isRandomTicket(parameterMap);

            optionHolder = (ViewHolder_option_vote) holder;
            // First pass: set visibility by mode. The second pass below fills in data and may
            // override editLayout and creatorLayout for each position.
            if (optionDataSource != null) {
                // Hidden up front so that modes 0, 3 and 4, which never touch these two layouts,
                // leave them hidden on a recycled row.
                optionHolder.ratingLayout.setVisibility(View.GONE);
                optionHolder.voterLayout.setVisibility(View.GONE);
                //部分参数下隐藏控件
                if (viewMode == 0) {
//-----隐藏部分--选项创建者信息---------------------------------------------
                    optionHolder.creatorLayout.setVisibility(View.GONE);
//-----隐藏部分--选项复选框-----------------
                    optionHolder.multiChoiceButton.setVisibility(View.GONE);
                    optionHolder.singleChoiceButton.setVisibility(View.GONE);
//-----隐藏部分--得票数--------------
                    optionHolder.voteCountLayout.setVisibility(View.GONE);
//-----展示,选项名称--
                    optionHolder.editLayout.setVisibility(View.VISIBLE);
                } else if (viewMode == 3 || viewMode == 4) {
//-----选项创建者信息--非匿名时展示----------------------------------------------
                    if (isVoteAnonymous) {
                        optionHolder.creatorLayout.setVisibility(View.GONE);
                    } else {
                        optionHolder.creatorLayout.setVisibility(View.VISIBLE);
                    }
//-----隐藏部分-复选框-----------------------
                    optionHolder.multiChoiceButton.setVisibility(View.GONE);
                    optionHolder.singleChoiceButton.setVisibility(View.GONE);
//-----得票数--仅在界面4展示-------------------
                    if (viewMode == 4) {
                        optionHolder.voteCountLayout.setVisibility(View.VISIBLE);
                        optionHolder.editLayout.setVisibility(View.GONE);
                    } else {
                        optionHolder.voteCountLayout.setVisibility(View.GONE);
                    }
                } else if (viewMode == 2) {
//-----页面投票界面-展示,复选框----------------
                    boolean isVoteMore = projectConfig.isMoreChoose(parameterMap);
                    boolean isVoteOver = projectConfig.hasExpired(parameterMap);
                    boolean isVoteStop = projectConfig.isSummaryStarted(parameterMap);
                    // An expired vote or one whose summary has started hides both choice buttons,
                    // whatever the random-ticket and multi-choice flags are.
                    if (isVoteOver || isVoteStop) {
                        optionHolder.multiChoiceButton.setVisibility(View.GONE);
                        optionHolder.singleChoiceButton.setVisibility(View.GONE);
                    } else if(!isVoteRandomTicket){
                        if (isVoteMore) {
                            optionHolder.multiChoiceButton.setVisibility(View.VISIBLE);
                            optionHolder.singleChoiceButton.setVisibility(View.GONE);
                        } else {
                            optionHolder.multiChoiceButton.setVisibility(View.GONE);
                            optionHolder.singleChoiceButton.setVisibility(View.VISIBLE);
                        }
                    }else {
                        optionHolder.multiChoiceButton.setVisibility(View.GONE);
                        optionHolder.singleChoiceButton.setVisibility(View.GONE);
                    }
//-----隐藏部分-得票数--在投票界面-----------
                    optionHolder.voteCountLayout.setVisibility(View.GONE);
//----隐藏部分-- 选项创建者信息（选项详情）---------------------------------------------
                    if (isVoteAnonymous) {
                        optionHolder.creatorLayout.setVisibility(View.GONE);
                    } else {
                        optionHolder.creatorLayout.setVisibility(View.VISIBLE);
                    }
//-----投票评分信息（得分或者权重值信息）-------------
                    if (isVoteScore) {
                        optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                        optionHolder.scoreLayout.setVisibility(View.VISIBLE);
                        optionHolder.weightLayout.setVisibility(View.GONE);
                    } else if (isVoteWeight) {
                        optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                        optionHolder.scoreLayout.setVisibility(View.GONE);
                        optionHolder.weightLayout.setVisibility(View.VISIBLE);
                    } else {
                        optionHolder.ratingLayout.setVisibility(View.GONE);
                    }
                    // The rating edit controls are shown in mode 2 even when ratingLayout itself
                    // is hidden because the vote is neither score nor weight.
                    optionHolder.ratingEditLayout.setVisibility(View.VISIBLE);
                    optionHolder.ratingSaveView.setVisibility(View.VISIBLE);
                    optionHolder.ratingEditView.setVisibility(View.VISIBLE);

                }

            } else {
                // Ticket rows: all option-editing, creator and choice views are hidden; the rating
                // area follows the score or weight flag and the voter area follows anonymity.
                optionHolder.editLayout.setVisibility(View.GONE);
//-----隐藏部分-复选框-----------------------
                optionHolder.creatorLayout.setVisibility(View.GONE);
                optionHolder.multiChoiceButton.setVisibility(View.GONE);
                optionHolder.singleChoiceButton.setVisibility(View.GONE);
//-----隐藏部分--得票数-------------------
                optionHolder.voteCountLayout.setVisibility(View.GONE);
//-----隐藏的部分--选择结果的时候不显示--权重赋值（只有权重票显示）------
                optionHolder.ratingSaveView.setVisibility(View.GONE);
                optionHolder.ratingEditView.setVisibility(View.GONE);
                optionHolder.ratingEditLayout.setVisibility(View.GONE);
//--显示部分-评分信息---------
                if (isVoteScore) {
                    optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                    optionHolder.scoreLayout.setVisibility(View.VISIBLE);
                    optionHolder.weightLayout.setVisibility(View.GONE);
                } else if (isVoteWeight) {
                    optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                    optionHolder.scoreLayout.setVisibility(View.GONE);
                    optionHolder.weightLayout.setVisibility(View.VISIBLE);
                } else {
                    optionHolder.ratingLayout.setVisibility(View.GONE);
                }
                //----params参数在部分情况下显示
                if (isVoteAnonymous) {
                    optionHolder.voterLayout.setVisibility(View.GONE);
                } else {
                    optionHolder.voterLayout.setVisibility(View.VISIBLE);
                }
            }
//以下根据数据集确定界面的参数显示
            if (optionDataSource != null) {
                // Per-position editability overrides the first pass, so mode 0's VISIBLE and mode
                // 4's GONE for editLayout can both be replaced here.
                boolean isShowEditLayout_option = optionDataSource.isEditable(position);
                System.out.println("IsdisppearEditLayout_optionline:" + isShowEditLayout_option);
                if (isShowEditLayout_option) {
                    optionHolder.editLayout.setVisibility(View.VISIBLE);
                } else {
                    optionHolder.editLayout.setVisibility(View.GONE);
                }

                boolean isoptionCreator = optionDataSource.isOwnOption(position);
                // Creator details appear only in modes 2 and 3, for a vote that is not anonymous
                // and an option the current user did not create; in mode 4 the creator area always
                // ends hidden.
                if (viewMode == 3 || viewMode == 2) {
                    if (isVoteAnonymous) {
                        optionHolder.creatorLayout.setVisibility(View.GONE);
                    } else if (!isoptionCreator) {
                        optionHolder.creatorLayout.setVisibility(View.VISIBLE);
                        String creatoruserid = String.valueOf(optionDataSource.getValue(map, "userid_create"));
                        String creatorMembername = String.valueOf(optionDataSource.getValue(map, "usermembername_create"));
                        String creatorPhonenumber = String.valueOf(optionDataSource.getValue(map, "userphone_create"));
                        // A missing or "null" creation time becomes 0 through parseLongOrZero, and
                        // that 0 is still passed to DateUtils.formatDateTime.
                        String creatorCreateTime_s = DateUtils.formatDateTime(Long.valueOf(parseLongOrZero(String.valueOf(optionDataSource.getValue(map, "time_create")))));
                        optionHolder.creatorUserIdView.setText(creatoruserid);
                        optionHolder.creatorNameView.setText(creatorMembername);
                        optionHolder.creatorPhoneView.setText(creatorPhonenumber);
                        optionHolder.creatorTimeView.setText(creatorCreateTime_s);
                    } else {
                        optionHolder.creatorLayout.setVisibility(View.GONE);
                    }
                } else {
                    optionHolder.creatorLayout.setVisibility(View.GONE);
                }
                // Mode 2 is the voting screen: it fills the score or weight fields and the choice
                // state, writing defaults into the row map when keys are missing.
                if (viewMode == 2) {
                    if (isVoteScore) {
                        // A missing score shows "0" and puts 0 into the map returned for this
                        // position, so later reads of that map find a value.
                        if (map.containsKey("score")) {
                            optionHolder.scoreView.setText(String.valueOf(map.get("score")));
                        } else {
                            optionHolder.scoreView.setText("0");
                            map.put("score", 0);
                        }
                    } else if (isVoteWeight) {
                        if (map.containsKey("number_weight")) {
                            optionHolder.weightNumberView.setText(String.valueOf(map.get("number_weight")));
                        } else {
                            optionHolder.weightNumberView.setText("0");
                            map.put("number_weight", 0);
                        }
                        if (map.containsKey("explain_weight")) {
                            optionHolder.weightExplainView.setText(String.valueOf(map.get("explain_weight")));
                        } else {
                            optionHolder.weightExplainView.setText("无说明");
                            map.put("explain_weight", "无说明");
                        }
                    }

                    // Both buttons get the same checked state, since only one of them is visible
                    // in mode 2; a missing "ischoose" key counts as not chosen.
                    if (map.containsKey("ischoose")) {
                        if (AddressHelper.isTrueValue(map, "ischoose")) {
                            optionHolder.singleChoiceButton.setChecked(true);
                            optionHolder.multiChoiceButton.setChecked(true);
                        } else {
                            optionHolder.singleChoiceButton.setChecked(false);
                            optionHolder.multiChoiceButton.setChecked(false);
                        }
                    } else {
                        optionHolder.multiChoiceButton.setChecked(false);
                        optionHolder.singleChoiceButton.setChecked(false);
                    }
                }
                // Mode 4 shows the vote count only when both optionTexts and optionCounts are set.
                // The label text depends on score or weight mode.
                if ((viewMode == 4) && (optionTexts != null) && (optionCounts != null)) {
                    //-----在（界面4）得票数
                    int voteCount = optionDataSource.lookupValueAt(position, optionTexts, optionCounts);
                    // The label below is chosen by vote type: accumulated score, accumulated
                    // weight, or plain vote count.
                    optionHolder.voteCountView.setText(String.valueOf(voteCount));
                    if (isVoteScore) {
                        optionHolder.voteCountLabelView.setText("得票累计得分：");
                    } else if (isVoteWeight) {
                        optionHolder.voteCountLabelView.setText("得票累计获得权重值：");
                    } else {
                        optionHolder.voteCountLabelView.setText("累计得票数：");
                    }
                }

                // Every option row ends by setting the option text, whatever the mode.
                optionHolder.optionNameView.setText(String.valueOf(map.get("option_string")));
            } else if (!isVoteAnonymous) {
//ticket数据集界面选项数据载入
                //----params参数在部分情况下显示
                optionHolder.voterLayout.setVisibility(View.VISIBLE);
                // Anonymous ticket rows skip this whole block, so only the first-pass visibility
                // applies to them.
                String voteruserid = String.valueOf(ticketDataSource.getValue(map, "ticketuserid"));
                String votermembername = String.valueOf(ticketDataSource.getValue(map, "ticketusermembername"));
                String voterphonenumber = String.valueOf(ticketDataSource.getValue(map, "ticketuserphone"));
                String votertime = DateUtils.formatDateTime(Long.valueOf(parseLongOrZero(String.valueOf(ticketDataSource.getValue(map, "time_vote")))));
                optionHolder.voterUserIdView.setText(voteruserid);
                optionHolder.voterNameView.setText(votermembername);
                optionHolder.voterPhoneView.setText(voterphonenumber);
                optionHolder.voterTimeView.setText(votertime);
                // For score votes the rating area shows the voter's score, defaulted in the map.
                if (isVoteScore) {
                    optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                    // Unlike option rows, ticket rows toggle the individual score and weight views
                    // rather than scoreLayout and weightLayout.
                    optionHolder.weightNumberView.setVisibility(View.GONE);
                    optionHolder.weightExplainView.setVisibility(View.GONE);
                    optionHolder.scoreView.setVisibility(View.VISIBLE);
                    if (map.containsKey("score")) {
                        optionHolder.scoreView.setText(String.valueOf(map.get("score")));
                    } else {
                        optionHolder.scoreView.setText("0");
                        map.put("score", 0);
                    }
                } else if (isVoteWeight) {
                    optionHolder.ratingLayout.setVisibility(View.VISIBLE);
                    optionHolder.weightNumberView.setVisibility(View.VISIBLE);
                    optionHolder.weightExplainView.setVisibility(View.VISIBLE);
                    optionHolder.scoreView.setVisibility(View.GONE);
                    if (map.containsKey("number_weight")) {
                        optionHolder.weightNumberView.setText(String.valueOf(map.get("number_weight")));
                    } else {
                        optionHolder.weightNumberView.setText("0");
                        map.put("number_weight", 0);
                    }
                    if (map.containsKey("explain_weight")) {
                        optionHolder.weightExplainView.setText(String.valueOf(map.get("explain_weight")));
                    } else {
                        // A missing weight explanation shows a placeholder text, and that text is
                        // also stored in the map under "explain_weight".
                        optionHolder.weightExplainView.setText("无说明");
                        map.put("explain_weight", "无说明");
                    }
                } else {
                    optionHolder.ratingLayout.setVisibility(View.GONE);
                    optionHolder.weightNumberView.setVisibility(View.GONE);
                    optionHolder.weightExplainView.setVisibility(View.GONE);
                    optionHolder.scoreView.setVisibility(View.GONE);
                }

                optionHolder.optionNameView.setText(String.valueOf(map.get("option_string")));
            }

        } else {
            // Member rows. Any other holder type gets no binding.
            if (holder instanceof ViewHolder_Userlist_forTicketUser_Vote) {
                ticketUserHolder = (ViewHolder_Userlist_forTicketUser_Vote) holder;
                String votermemberName, voterphonenumber;
                String voteruserId = memberDataSource.getTicketUserIdOrMemberId(position);
                // A missing, empty or "null" user id is replaced by a fixed placeholder string
                // before it is shown.
                if (voteruserId == null || voteruserId.equals("") || voteruserId.equals("null")) {
                    voteruserId = "用户未注册";
                }
                votermemberName = memberDataSource.getTicketUserNameOrMemberName(position);
                voterphonenumber = memberDataSource.getTicketUserPhoneOrNumber(position);
                ticketUserHolder.userIdView.setText(voteruserId);
                ticketUserHolder.userNameView.setText(votermemberName);
                ticketUserHolder.userPhoneView.setText(voterphonenumber);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same source priority as binding and returns 0 when no source is set.
        if (optionDataSource != null) {
            return optionDataSource.size();
        } else {
            if (ticketDataSource != null) {
                return ticketDataSource.getCount();
            } else if (memberDataSource != null) {
                System.out.println("成员数量：" + memberDataSource.size());
                return memberDataSource.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 when no source is set; onCreateViewHolder treats that like an option row.
        if (optionDataSource != null) {
            return 0;
        } else if (ticketDataSource != null) {
            return 1;
        } else {
            if (memberDataSource != null) {
                return 2;
            } else return -1;
        }
    }

    //监听接口
    public interface OptionItemClickListener {
        /**
         * Implemented by the screen and passed to each holder at creation.
         */
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OptionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adds the default item animator and a vertical divider to the given view, then returns that
     * same view; it does not set an adapter or a layout manager.
     */
    public RecyclerView initRecyclerView(AppCompatActivity c, RecyclerView mRecyclerview) {
        DefaultItemAnimator ani = new DefaultItemAnimator();
        mRecyclerview.setItemAnimator(ani);
        DividerItemDecoration divider = new DividerItemDecoration(c, DividerItemDecoration.VERTICAL);
        mRecyclerview.addItemDecoration(divider);
        return mRecyclerview;
    }

    public void onItemSwiped(int position, int direction) {

    }

    /**
     * Null, empty or the text "null" (what String.valueOf gives for a null value) yields 0; "42"
     * yields 42, while any other non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public long parseLongOrZero(String resultString) {
        long result = 0l;
        if (resultString != null && !resultString.equals("null") && !resultString.equals("")) {
            result = Long.valueOf(resultString);
        }
        return result;
    }


}
