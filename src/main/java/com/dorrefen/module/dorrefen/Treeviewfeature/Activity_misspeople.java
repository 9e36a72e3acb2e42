/*
 * Runs a missing-person notice screen whose behaviour hangs on the shared
 * AddressRecordManager.pageIndex mode number. Tab buttons and detail actions set a mode and show
 * loadingLayout. A tap on that panel (continueinlayout_advert) sets searchHelper.busy, starts one
 * worker thread for that mode's request, then rebinds adapters and restores panels in the
 * waitThenRun callback. Row taps fill the detail panel from selectedRecord, taken from jixunList,
 * searchResultList or zhuixunList by mode, and the publish form collects pickers, text, a photo
 * and a location into AddressRecordManager.missingNoticeList. onCreate changes static
 * AddressRecordManager timeouts and paging state, and onDestroy restores or clears them.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Activity_misspeople extends AppCompatActivity implements BaiduMap.OnMapClickListener {

    /**
     * Set by a row tap from whichever list matches the current mode, and then read by every detail
     * action: calling the parent, changing status, loading or posting comments, following and the
     * detail map.
     */
    public HashMap<String, Object> selectedRecord;//选择的详细对象
    public LinearLayout answerLayout;//回复信息面板
    public LinearLayout upAnswerLayout;//回复信息输入面板
    public EditText answerInput;//回复信息输入框
    /**
     * Built in onCreate over answerData, and rebuilt over the current answerData each time a
     * background task finishes, because mode 8 may replace answerData with a new instance.
     */
    public Treeadapter_heartcompany answerAdapter;//回复列表适配器
    /**
     * Starts as a list holding one empty map (initAnswerData), is cleared in place before a
     * comment fetch, and is replaced when fetchComments returns a non-null TreeData.
     */
    public TreeData answerData;//回复列表数据

    public LinearLayout statusChangeLayout;//状态变更面板
    public TextView statusText;//状态展示
    public EditText statusExplainInput;//状态变更输入框
    public Spinner statusSpinner;//状态变更选择框
    public EditText findWhereInput;//寻获地点输入框
    public Spinner findYearSpinner;
    public Spinner findMonthSpinner;
    public Spinner findDaySpinner;
    public Spinner findHourSpinner;

    public TextView messageIdText;//信息ID
    public TextView relationText;//关系
    public TextView loserNameText;//姓名
    public TextView sexText;//性别
    public TextView ageText;//年龄
    public TextView heightText;//身高
    public TextView ageWhenLostText;//失踪年龄
    public TextView featureText;//失踪特征
    public TextView homeAddressText;//家庭住址
    public TextView lossTimeText;//失踪时间
    public TextView lossWhereText;//失踪地点

    /**
     * Besides loading images into views, the same helper requests runtime permissions, starts the
     * picker and camera, and saves bitmaps and rendered views to files.
     */
    public MediaHelper imageLoader;//图片与权限辅助对象
    /**
     * Read in mode 0 to find the area id, and in the publish form to supply the default
     * coordinates after startLocating.
     */
    public GpsLocationHelper locator;//定位当前位置

    //发布寻人面板
    public EditText loserNameInput;//失踪者名字
    public Spinner loserSexSpinner;
    public SpinnerHelper loserSexPicker;
    public EditText loserHeightInput;
    public EditText loserFeatureInput;
    public EditText relationInput;
    public Spinner bornYearSpinner;
    public SpinnerHelper bornYearPicker;
    public Spinner bornMonthSpinner;
    public SpinnerHelper bornMonthPicker;
    public Spinner bornDaySpinner;
    public SpinnerHelper bornDayPicker;
    public Spinner lossYearSpinner;
    public SpinnerHelper lossYearPicker;
    public Spinner lossMonthSpinner;
    public SpinnerHelper lossMonthPicker;
    public Spinner lossDaySpinner;
    public SpinnerHelper lossDayPicker;
    public Spinner lossHourSpinner;
    public SpinnerHelper lossHourPicker;
    public Spinner lossMinSpinner;
    public SpinnerHelper lossMinPicker;
    public EditText lossWhereInput;//失踪地点

    public TextView findTimeText;//寻获时间
    public TextView findWhereText;//寻获地点
    public TextView fatherNameText;//家长名字
    public TextView fatherPhoneText;//家长电话
    public TextView fatherUserIdText;//家长 USERID

    public GestureImageView photoView;//照片
    public ImageView fixPhotoView;//固定照片

    /**
     * Its endTypeIndex is the chosen end status; changestatus_forxunren_forfaqieren treats 0 as
     * nothing chosen and refuses to continue.
     */
    public SpinnerHelper statusPicker;//辅助对象
    /**
     * The four find-time pickers start on today's year, month and day; their selectedValue strings
     * are combined into findtime_long when the status is changed.
     */
    public SpinnerHelper findYearPicker;//辅助对象
    public SpinnerHelper findMonthPicker;//辅助对象
    public SpinnerHelper findDayPicker;//辅助对象
    public SpinnerHelper findHourPicker;//辅助对象

    //状态变更时提交的两部分数据
    public HashMap<String, Object> newMessageMap;
    /**
     * Both maps are built in changestatus_forxunren_forfaqieren and consumed by the mode 10
     * worker: newMessageMap is sent as a message, and statusUpdateMap is merged with
     * selectedRecord for the request and copied into it when the server accepts.
     */
    public HashMap<String, Object> statusUpdateMap;

    public LinearLayout upXunrenLayout;//发布寻人信息面板

    public Button selectPlaceButton;
    public LinearLayout mapLayout;//地图面板
    public ImageView lossManPhoto;//失踪人员照片展示
    public TextureMapView upMap;//地图
    public BaiduMapLocator upMapController;//地图定位控制器

    public TextView messageText;//信息
    /**
     * Holds the list mode that was active before opentalkview_inlayoutdetail switched to mode 8,
     * so closing the comment list or cancelling the loading panel can go back to it.
     */
    public int modetemp;//进入详情前的模式

    public LinearLayout scrollLayout;//滑动布局
    public ImageView scrollImage;//滑动图片
    public LinearLayout detailPhotoLayout;//详细界面放大图片面板
    public TextView noticeText;//提示信息面板

    //详情界面地图
    public LinearLayout detailMapLayout;//地图面板
    public TextureMapView detailMap;//地图
    public BaiduMapLocator detailMapController;//地图定位控制器
    public Button detailMapButton;//失踪位置地图显示按钮
    public ScrollView loserScroll;//发布寻人界面的滚动模块

    private RecyclerView treeList;//数据列表
    private SwipeRefreshLayout treeRefresh;//数据刷新
    private RecyclerView answerList;//回复列表
    private SwipeRefreshLayout answerRefresh;

    /**
     * Performs every network request of this screen, controls the loading panel image, and owns
     * the busy flag that stops a second task from starting while one runs.
     */
    public AddressRecordManager searchHelper;//寻人功能对象
    public Context appContext;
    public Activity activity;
    /**
     * Showing this panel is how every mode asks for its work: nothing is sent until the user taps
     * it, which calls continueinlayout_advert, while cancle_inlayoutadvert closes it only when no
     * task is busy.
     */
    public LinearLayout loadingLayout;//广告面板
    public GestureImageView advertImage;//广告图片
    public EditText searchInput;//查询输入
    public Button jixunButton;//急寻
    public Button zhuixunButton;//追寻
    public Button guidangButton;//归档
    public Button mycreateButton;//我发起的
    public Button myfriendButton;//我朋友的
    public Button myfocusButton;//我关注的
    public Button upButton;//发布信息的按钮
    public LinearLayout searchLayout;//查找面板
    public Button searchButton;//查找按钮
    public Spinner searchTypeSpinner;//查找类型
    public SpinnerHelper searchTypePicker;
    public LinearLayout upMessageLayout;//寻人信息的发布面板
    public TextView jixunText;
    public Treeadapter_misspeople treeAdapter;//数据适配器
    /**
     * Read for row taps when pageIndex is 0, and also used for sponsor-company rows in every mode;
     * it keeps its rows when other tabs are opened.
     */
    public TreeData jixunList;//急寻列表
    /**
     * Shared by modes 1, 2, 3, 4 and 7: each of those tab handlers empties it in place down to one
     * empty map before the new mode fills it.
     */
    public TreeData zhuixunList;//其他模式列表
    /**
     * Recreated with one empty map at the start of every search run, then filled by queryRecords;
     * row taps read it while pageIndex is 6.
     */
    public TreeData searchResultList;//查询结果列表
    public LinearLayout detailLayout;//详细界面

    /**
     * These four strings are copied from AddressRecordManager.userInfo when the publish form opens
     * and are sent as the parent's details with the new notice.
     */
    public String idCardNumber = "";
    public String realName = "";
    public String idCardAddress = "";
    public String phoneNumber = "";
    /**
     * True means selectedLat and selectedLon come from the GPS helper; false means the map panel
     * is open and they change only when the map is tapped.
     */
    public boolean useGpsLocation = true;
    public String photoPath = "";//照片本地绝对路径
    /**
     * -1.0 marks "no location yet"; tijiao_upmessage_xunren refuses to submit while either
     * coordinate still holds it.
     */
    public double selectedLon = -1.0;//失踪者位置经度
    public double selectedLat = -1.0;//失踪者位置纬度
    /**
     * Set only after a camera photo or a picked image has been saved to photoPath; when false at
     * submit time, a default drawable is saved as the photo.
     */
    public boolean photoTaken = false;//是否选择了照片
    /**
     * The five usernumber keys are checked in order 01 to 05 and each valid one overwrites this,
     * so it ends as the highest-numbered valid number; for example, with 01 and 03 set it holds
     * 03.
     */
    public String phoneForCall = "";//最后一个有效的绑定号码
    /**
     * Holds the tab active before a search (mode 6) or a follow (mode 11) started; -1 means
     * nothing needs restoring.
     */
    int pendingMode = -1;//执行完后需要还原的模式
    /**
     * These defaults are replaced in onCreate by the values AddressRecordManager had before this
     * screen raised them, and onDestroy writes them back.
     */
    int savedTimeoutMillis = 5 * 60 * 1000;
    int savedSocketTimeout = 10 * 1000;

    /**
     * Handles taps on any view inside a list row; the view id decides whether the row is a sponsor
     * company or a missing-person notice.
     */
    private Treeadapter_misspeople.ItemClickListener itemClickListener = new Treeadapter_misspeople.ItemClickListener() {
        int itemPosition;
        View itemView;

        @Override
        @SuppressLint({"NewApi", "ResourceAsColor", "SetTextI18n"})
        public void onItemClick(View view, int position) {
            // Any exception while reading or formatting the record, such as a non-numeric status
            // or timestamp, ends in the catch below, which shows a toast instead of crashing.
            try {
                itemView = view;
                itemPosition = position;
                // These ids belong to the sponsor-company row layout. The item is always taken
                // from jixunList and handed over through the static selectedCompanyItem before the
                // company detail screen opens.
                if (view.getId() == R.id.imageView_company_zanzhu_itemview_ly
                        || view.getId() == R.id.TextView_jianjie_company_zanzhu_itemview_ly
                        || view.getId() == R.id.textView_name_company_zanzhu_itemview_ly
                        || view.getId() == R.id.textView_xuhao_zanzhu_itemview_ly
                        || view.getId() == R.id.layout_zanzhu_itemview_ly
                        || view.getId() == R.id.layout_jianjie_company_zanzhu_itemview_ly) {
                    AddressRecordManager.selectedCompanyItem = jixunList.getStringItem(position);
                    Intent intent_heartcompnay = new Intent(appContext, Activity_heartcompany_detail.class);
                    startActivity(intent_heartcompnay);

                } else if (view.getId() == R.id.textView_shifouxunhuo_jiaren_viewholder
                        || view.getId() == R.id.imageView_jiaren_viewholder//头像
                        || view.getId() == R.id.textView_name_jiaren_viewholder
                        || view.getId() == R.id.textView_guanxi_jiaren_viewholder
                        || view.getId() == R.id.textView_name_jiaren_viewholder_lab
                        || view.getId() == R.id.textView_guanxi_jiaren_viewholder_lab
                        || view.getId() == R.id.layout_bt_forjiazhang_jiaren_viewholder
                        || view.getId() == R.id.layout_forxunren_jiaren_viewholder//整排
                        || view.getId() == R.id.textView_lossfromwhere_jiaren_viewholder//失踪地点
                        || view.getId() == R.id.textView_losstime_jiaren_viewholder//失踪时间
                        || view.getId() == R.id.textView_findtime_jiaren_viewholder//寻获时间
                        || view.getId() == R.id.textView_findwhere_jiaren_viewholder//寻获地点
                        || view.getId() == R.id.textView_sex_jiaren_viewholder//性别
                        || view.getId() == R.id.textView_old_jiaren_viewholder//年龄
                        || view.getId() == R.id.textView_high_jiaren_viewholder//身高
                        || view.getId() == R.id.textView_howoldwhenloss_jiaren_viewholder) {//失踪者年龄
                    // The source list has to match the one the current mode filled: 0 reads
                    // jixunList, 6 reads searchResultList, and every other mode reads zhuixunList.
                    if (AddressRecordManager.pageIndex == 0) {
                        selectedRecord = jixunList.getObjectItem(position);
                    } else if (AddressRecordManager.pageIndex == 6) {
                        //查询列表
                        selectedRecord = searchResultList.getObjectItem(position);
                    } else {
                        selectedRecord = zhuixunList.getObjectItem(position);
                    }

                    // A null item means the position didn't map to a record, so the detail panel
                    // stays closed and only a toast is shown.
                    if (selectedRecord == null) {
                        System.out.println("点击树图，positon -1之类异常");
                        Toast.makeText(Activity_misspeople.this.appContext, "异常，请重试", Toast.LENGTH_LONG).show();
                    } else {
                        //当前用户
                        String useridnow = String.valueOf(AddressRecordManager.userInfo.get("userid"));
                        //信息所属用户
                        String useridwho = String.valueOf(selectedRecord.get("userid"));
                        // Only the notice's creator gets the status-change panel; the status
                        // branch below hides it again once the notice is no longer open.
                        if (useridwho.equals(useridnow)) {
                            statusChangeLayout.setVisibility(View.VISIBLE);
                        } else {
                            statusChangeLayout.setVisibility(View.GONE);
                        }
                        // Gates the fetchDetail request at the end: a record without message_id is
                        // shown but no details are requested for it.
                        boolean hasMessageId = false;
                        if (selectedRecord.containsKey("missing_status")) {
                            // String.valueOf turns a stored null into the text "null", which is
                            // why that text is compared here and in every field below. A missing
                            // or empty status leaves the label as the previous record set it.
                            String status = String.valueOf(selectedRecord.get("missing_status"));
                            if (status == null || status.equals("") || status.equals("null")) {

                            } else {
                                // Integer.valueOf throws on non-numeric text, which reaches the
                                // outer catch. 0 gives the red searching label, 1 the green found
                                // label, and any other number the orange ended label; the last two
                                // also hide the status-change panel.
                                int statusInt = Integer.valueOf(status);
                                if (statusInt == 0) {
                                    statusText.setText("寻找中");
                                    statusText.setBackgroundColor(Activity_misspeople.this.getResources().getColor(android.R.color.holo_red_dark));
                                } else if (statusInt == 1) {
                                    statusText.setText("已寻回");
                                    statusText.setBackgroundColor(Activity_misspeople.this.getResources().getColor(android.R.color.holo_green_dark));
                                    statusChangeLayout.setVisibility(View.GONE);
                                } else {
                                    statusText.setText("因其他原因结束");
                                    statusText.setBackgroundColor(Activity_misspeople.this.getResources().getColor(android.R.color.holo_orange_dark));
                                    statusChangeLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The id is displayed as text and also unlocks the detail request below;
                        // without it a fixed error text is shown instead.
                        if (selectedRecord.containsKey("message_id")) {
                            String messageid_string = String.valueOf(selectedRecord.get("message_id"));
                            messageIdText.setText(messageid_string);
                            hasMessageId = true;
                        } else {
                            messageIdText.setText("启事存在异常，无信息 ID");
                        }

                        // Absent, empty and "null" relationship values all show the same unknown
                        // text; name, sex and height below only check that the key exists.
                        if (selectedRecord.containsKey("Personnel_relationship")) {
                            String relation_string = String.valueOf(selectedRecord.get("Personnel_relationship"));
                            if (relation_string == null || relation_string.equals("") || relation_string.equals("null")) {
                                relationText.setText("未明");
                            } else {
                                relationText.setText(relation_string);
                            }
                        } else {
                            relationText.setText("未明");
                        }

                        if (selectedRecord.containsKey("LOSER_name")) {
                            String loserNameStr = String.valueOf(selectedRecord.get("LOSER_name"));
                            loserNameText.setText(loserNameStr);
                        } else {
                            loserNameText.setText("无姓名");
                        }

                        if (selectedRecord.containsKey("sex")) {
                            String sexStr = String.valueOf(selectedRecord.get("sex"));
                            sexText.setText(sexStr);
                        } else {
                            sexText.setText("未明");
                        }

                        if (selectedRecord.containsKey("person_high")) {
                            String highStr = String.valueOf(selectedRecord.get("person_high"));
                            heightText.setText(highStr);
                        } else {
                            heightText.setText("未明");
                        }

                        // The nested checks give the same unknown-place text for a missing key, an
                        // empty value or a stored null.
                        if (selectedRecord.containsKey("LOSE_Where")) {
                            String lostWhereStr = String.valueOf(selectedRecord.get("LOSE_Where"));
                            if (lostWhereStr == null) {
                                lossWhereText.setText("未说明");
                            } else {
                                if (lostWhereStr.equals("") || lostWhereStr.equals("null")) {
                                    lossWhereText.setText("未说明");
                                } else {
                                    lossWhereText.setText(lostWhereStr);
                                }
                            }
                        } else {
                            lossWhereText.setText("未说明");
                        }

                        // Stays 0 unless a lose time parses below; the age-at-loss calculation
                        // further down runs only when this is positive.
                        long losetimeInt = 0;

                        if (selectedRecord.containsKey("losetime_long")) {
                            String timeStringLose = String.valueOf(selectedRecord.get("losetime_long"));
                            if (timeStringLose == null) {
                                lossTimeText.setText("异常，未明");
                            } else {
                                if (timeStringLose.equals("") || timeStringLose.equals("null")) {
                                    lossTimeText.setText("异常，未明");
                                } else {
                                    // The value is a millisecond timestamp stored as text;
                                    // Long.valueOf throws on anything non-numeric, which the outer
                                    // catch turns into a toast.
                                    losetimeInt = Long.valueOf(timeStringLose).longValue();
                                    String losttime = DateUtils.formatDateTime(Long.valueOf(losetimeInt));
                                    lossTimeText.setText(losttime);
                                }
                            }
                        } else {
                            lossTimeText.setText("异常，未明");
                        }

                        if (selectedRecord.containsKey("findtime_long")) {
                            String findtimeStr = String.valueOf(selectedRecord.get("findtime_long"));
                            System.out.println("findtimestr:" + findtimeStr);
                            if (findtimeStr == null) {
                                findTimeText.setText("未寻获");
                            } else {
                                // Unlike the lose time, "0" also counts as not found here, since
                                // an open notice can hold 0 as its find time.
                                if (findtimeStr.equals("") || findtimeStr.equals("null") || findtimeStr.equals("0")) {
                                    findTimeText.setText("未寻获");
                                } else {
                                    long findtimeInt = Long.valueOf(findtimeStr).longValue();
                                    //时间处理
                                    String finduptime = DateUtils.formatDateTime(Long.valueOf(findtimeInt));
                                    findTimeText.setText(finduptime);
                                }
                            }
                        } else {
                            findTimeText.setText("未寻获");
                        }

                        if (selectedRecord.containsKey("FIND_WHERE")) {
                            String findwhereWhereStr = String.valueOf(selectedRecord.get("FIND_WHERE"));
                            if (findwhereWhereStr == null) {
                                findWhereText.setText("未明 或 未寻获");
                            } else {
                                if (findwhereWhereStr.equals("") || findwhereWhereStr.equals("null")) {
                                    findWhereText.setText("未明 或 未寻获");
                                } else {
                                    findWhereText.setText(findwhereWhereStr);
                                }
                            }
                        } else {
                            findWhereText.setText("未明 或 未寻获");
                        }

                        // Both ages are computed from years only. The current age is the year
                        // difference plus one: born in 2010 and shown in 2024 gives 14 + 1 = 15.
                        if (selectedRecord.containsKey("loserborntime_long")) {
                            String bornStr = String.valueOf(selectedRecord.get("loserborntime_long"));
                            if (bornStr == null) {
                                ageText.setText("未明");
                                ageWhenLostText.setText("未明");
                            } else {
                                if (bornStr.equals("") || bornStr.equals("null")) {
                                    ageText.setText("未明");
                                    ageWhenLostText.setText("未明");
                                } else {
                                    // A birth timestamp of 0 or less is treated as unknown for
                                    // both ages, the same as a missing or "null" value.
                                    long borntimelong = Long.valueOf(bornStr).longValue();
                                    //时间处理
                                    if (borntimelong <= 0) {
                                        ageText.setText("未明");
                                        ageWhenLostText.setText("未明");
                                    } else {
                                        long nowtimelong = System.currentTimeMillis();
                                        //出生年份与当前年份
                                        int bornYear = DateUtils.splitDateTime(borntimelong).get(0);
                                        int currentYear = DateUtils.splitDateTime(nowtimelong).get(0);

                                        //计算年龄差
                                        int difage = currentYear - bornYear;
                                        // A birth year later than the current year makes the
                                        // difference negative and shows unknown; a birth in the
                                        // current year gives 0 + 1 = 1.
                                        if (difage > -1) {
                                            difage += 1;
                                            ageText.setText(difage + "");
                                        } else {
                                            ageText.setText("未明");
                                        }
                                        //失踪年龄
                                        if (losetimeInt > 0) {
                                            // Same year-only rule for the age at loss: born in
                                            // 2010 and lost in 2015 gives 5 + 1 = 6.
                                            int lossYear = DateUtils.splitDateTime(losetimeInt).get(0);
                                            int whendifage = lossYear - bornYear;
                                            if (whendifage > -1) {
                                                whendifage += 1;
                                                ageWhenLostText.setText(whendifage + "");
                                            } else {
                                                ageWhenLostText.setText("未明");
                                            }
                                        } else {
                                            ageWhenLostText.setText("未明");
                                        }
                                    }
                                }
                            }
                        } else {
                            ageText.setText("未明");
                            ageWhenLostText.setText("未明");
                        }

                        // Address and features have no else branch, so when the key is absent the
                        // view keeps the text of the previously shown record.
                        if (selectedRecord.containsKey("familyheader_idcard_address")) {
                            String HomeStr = String.valueOf(selectedRecord.get("familyheader_idcard_address"));
                            homeAddressText.setText(HomeStr);
                        }

                        if (selectedRecord.containsKey("detail_tezheng")) {
                            String featureStr = String.valueOf(selectedRecord.get("detail_tezheng"));
                            featureText.setText(featureStr);
                        }


                        // Parent name, phone and user id below use the same "", "null" and
                        // missing-key checks, each with its own fallback text.
                        if (selectedRecord.containsKey("familyheader_name")) {
                            String fathernameString = String.valueOf(selectedRecord.get("familyheader_name"));
                            if (fathernameString == null || fathernameString.equals("") || fathernameString.equals("null")) {
                                fatherNameText.setText("未明");
                            } else {
                                fatherNameText.setText(fathernameString);
                            }
                        } else {
                            fatherNameText.setText("未明");
                        }

                        if (selectedRecord.containsKey("familyheader_phonenumber")) {
                            String fatherphoneString = String.valueOf(selectedRecord.get("familyheader_phonenumber"));
                            if (fatherphoneString == null || fatherphoneString.equals("") || fatherphoneString.equals("null")) {
                                fatherPhoneText.setText("未明");
                            } else {
                                fatherPhoneText.setText(fatherphoneString);
                            }
                        } else {
                            fatherPhoneText.setText("未明");
                        }

                        if (selectedRecord.containsKey("userid")) {
                            String fatherUserIdString = String.valueOf(selectedRecord.get("userid"));
                            if (fatherUserIdString == null || fatherUserIdString.equals("") || fatherUserIdString.equals("null")) {
                                fatherUserIdText.setText("存在异常，未明");
                            } else {
                                fatherUserIdText.setText(fatherUserIdString);
                            }
                        } else {
                            fatherUserIdText.setText("存在异常，未明");
                        }

                        // The photo is loaded into both the zoomable view and the fixed view; with
                        // no usable path, both keep the previous record's image.
                        if (selectedRecord.containsKey("picture_filepath")) {
                            String imagePath = String.valueOf(selectedRecord.get("picture_filepath"));
                            if (imagePath == null) {
                            } else {
                                if (imagePath.equals("") || imagePath.equals("null")) {
                                } else {
                                    //图片加载
                                    imageLoader.ShowFromFile(photoView, imagePath);
                                    // fixPhotoView is also the image that
                                    // downloadmisspeoplepicture saves to the picture folder.
                                    imageLoader.ShowFromFile(fixPhotoView, imagePath);
                                }
                            }
                        }

                        // lastItem keeps the record for downloadmisspeoplepicture. The detail map
                        // is closed and its button text reset, so every newly opened record starts
                        // with the map hidden.
                        detailLayout.setVisibility(View.VISIBLE);
                        AddressRecordManager.lastItem = selectedRecord;
                        detailMapLayout.setVisibility(View.GONE);
                        detailMapButton.setText("查看失踪地理位置");
                        // The thread below needs a final copy of the flag.
                        final boolean idcheck = hasMessageId;
                        // fetchDetail is run off the UI thread and gets loadingLayout and the same
                        // selectedRecord instance that the detail actions read later.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (idcheck) {
                                    searchHelper.fetchDetail(appContext, activity, AddressRecordManager.serverHost, loadingLayout, selectedRecord);
                                }
                            }
                        }).start();
                    }

                }
            } catch (Exception e) {
                // The toast asks for a restart because the detail panel may now be half filled
                // from two different records.
                e.printStackTrace();
                Toast.makeText(Activity_misspeople.this.appContext, "发生异常，请重启APP后重试...", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        // Each block below has its own try and calls finish on failure; finish only schedules
        // closing, so later blocks still run in the same onCreate call.
        super.onCreate(savedInstanceState);

        // The map SDK must be initialised before setContentView inflates the layout, because the
        // layout contains the TextureMapView widgets.
        try {
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "初始化异常...请重试...", Toast.LENGTH_LONG).show();
            this.finish();
        }

        try {
            setContentView(R.layout.activity_misspeople);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "主页初始化异常...请重试...", Toast.LENGTH_LONG).show();
            this.finish();
        }

        // Network, location, storage, call and camera permissions are merged into one list and
        // requested at once; the answer comes back through onRequestPermissionsResult.
        try {
            //申请所需权限
            imageLoader = new MediaHelper();
            ArrayList<String> permissions = imageLoader.getNetworkPermissions(this);
            ArrayList<String> locationPermissions = imageLoader.getLocationPermissions(this);
            ArrayList<String> filepermissions = imageLoader.getStoragePermissions(this);
            ArrayList<String> callPermissions = imageLoader.getCallPermissions(this);
            ArrayList<String> cameraPermissions = imageLoader.getCameraPermissions(this);
            permissions.addAll(locationPermissions);
            permissions.addAll(filepermissions);
            permissions.addAll(callPermissions);
            permissions.addAll(cameraPermissions);
            imageLoader.requestPermissions(this, permissions);

            //获取寻找模块功能函数
            messageText = (TextView) findViewById(R.id.textView_message_Activity_misspeople);
            // searchHelper has to exist before the list setup below, since refreshModeView and
            // both adapters use it.
            searchHelper = new AddressRecordManager(this, this);
            searchHelper.showBadgeOnView(messageText, AddressRecordManager.addressCount);
            searchHelper.pushContext(this, this, messageText);

            //显示初始化内容
            appContext = this;
            activity = Activity_misspeople.this;
            loadingLayout = (LinearLayout) findViewById(R.id.layout_advert_activity_misspeople);
            advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_misspeople);
            advertImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            searchInput = (EditText) findViewById(R.id.editText_search_activity_misspeople);
            jixunButton = (Button) findViewById(R.id.button_jixun_Activity_misspeople);
            zhuixunButton = (Button) findViewById(R.id.button_zhuixun_Activity_misspeople);
            guidangButton = (Button) findViewById(R.id.button_guidang_Activity_misspeople);
            mycreateButton = (Button) findViewById(R.id.button_mycreate_Activity_misspeople);
            myfriendButton = (Button) findViewById(R.id.button_myfriend_Activity_misspeople);
            myfocusButton = (Button) findViewById(R.id.button_myfocus_Activity_misspeople);
            upButton = (Button) findViewById(R.id.button_up_Activity_misspeople);
            searchLayout = (LinearLayout) findViewById(R.id.layout_search_activity_misspeople);
            searchButton = (Button) findViewById(R.id.button_search_activity_misspeople);

            upMessageLayout = (LinearLayout) findViewById(R.id.layout_upmessage_activity_misspeople);
            upMessageLayout.setVisibility(View.GONE);

            // Order matters from here on: initTreeList creates the RecyclerView, refreshModeView
            // creates jixunList, initAnswerData creates answerData, and only then can both
            // adapters be built and bound.
            treeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_Activity_misspeople);
            answerRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_answermessage_Activity_misspeople);
            //显示列表的recycle_view
            initTreeList();
            //刷新模式
            refreshModeView();
            //答复列表初始化
            initAnswerList();
            //答复用的
            initAnswerData();
            // The first adapter is built over jixunList, which refreshModeView has just seeded
            // with one empty map.
            treeAdapter = new Treeadapter_misspeople(jixunList, this, this, searchHelper, loadingLayout, advertImage);
            //列表显示绑定treeadapter
            bindTreeAdapter();
            treeAdapter.notifyDataSetChanged();

            answerAdapter = new Treeadapter_heartcompany(answerData, this);
            bindAnswerAdapter();
            answerAdapter.notifyDataSetChanged();

            //初始化的时候屏幕键盘不弹出处理
            searchInput.clearFocus();
            // The search bar starts hidden and the keyboard is closed so the screen doesn't open
            // with the input focused.
            searchLayout.setVisibility(View.GONE);
            AddressState.closeimm(activity, searchInput);
            jixunText = (TextView) findViewById(R.id.textView_jixun_Activity_misspeople);
            //绑定面板和树列表
            bindTreeLists();

            //详细状态模块
            detailLayout = (LinearLayout) findViewById(R.id.layout_detail_activity_misspeople);
            // From here the detail panel's views are looked up; onItemClick writes into all of
            // them.
            answerLayout = (LinearLayout) findViewById(R.id.layout_answermessage_activity_misspeople);
            upAnswerLayout = (LinearLayout) findViewById(R.id.layout_upanswermessage_activity_misspeople);
            answerInput = (EditText) findViewById(R.id.editText_upanswermessage_activity_misspeople);
            statusChangeLayout = (LinearLayout) findViewById(R.id.layout_xunrenzhuangtaiforcreate_detail_activity_misspeople);
            statusText = (TextView) findViewById(R.id.textView_xunrenzhuangtai_status_detail_activity_misspeople);
            statusExplainInput = (EditText) findViewById(R.id.editText_explainforchangestatusforcreateor_detail_activity_misspeople);
            statusSpinner = (Spinner) findViewById(R.id.spinner_explainforchangestatusforcreateor_detail_activity_misspeople);
            messageIdText = (TextView) findViewById(R.id.textView_messageid_detail_activity_misspeople);
            relationText = (TextView) findViewById(R.id.textView_guanxi_detail_activity_misspeople);
            loserNameText = (TextView) findViewById(R.id.textView_name_detail_activity_misspeople);
            sexText = (TextView) findViewById(R.id.textView_sex_detail_activity_misspeople);
            ageText = (TextView) findViewById(R.id.textView_nianling_detail_activity_misspeople);
            heightText = (TextView) findViewById(R.id.textView_high_detail_activity_misspeople);
            ageWhenLostText = (TextView) findViewById(R.id.textView_howoldwhenloss_detail_activity_misspeople);
            featureText = (TextView) findViewById(R.id.textView_tezheng_detail_activity_misspeople);
            homeAddressText = (TextView) findViewById(R.id.textView_homeaddress_detail_activity_misspeople);
            lossTimeText = (TextView) findViewById(R.id.textView_losstime_detail_activity_misspeople);
            lossWhereText = (TextView) findViewById(R.id.textView_losswhere_detail_activity_misspeople);
            findTimeText = (TextView) findViewById(R.id.textView_findtime_detail_activity_misspeople);
            findWhereText = (TextView) findViewById(R.id.textView_findwhere_detail_activity_misspeople);
            fatherNameText = (TextView) findViewById(R.id.textView_fathername_detail_activity_misspeople);
            fatherPhoneText = (TextView) findViewById(R.id.textView_fatherphone_detail_activity_misspeople);
            fatherUserIdText = (TextView) findViewById(R.id.textView_fatheruserid_detail_activity_misspeople);
            photoView = (GestureImageView) findViewById(R.id.imageView_tupian_detail_activity_misspeople);
            fixPhotoView = (ImageView) findViewById(R.id.imageView_fix_tupian_detail_activity_misspeople);
            photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            fixPhotoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            //寻人类信息发布面板
            upXunrenLayout = (LinearLayout) findViewById(R.id.layout_upmessage_xunren_activity_misspeople);

            //联动对象实例化
            statusPicker = new SpinnerHelper(statusSpinner, appContext);
            // Every picker below follows the same order: fill the values, bind the adapter, set
            // its type, then bind an input whose keyboard it manages.
            statusPicker.fillEndTypes();
            statusPicker.bindAdapter();
            statusPicker.setupByType(26);
            statusPicker.bindInput(statusExplainInput, activity);

            findWhereInput = (EditText) findViewById(R.id.editText_findwhere_detail_activity_misspeople);
            findYearSpinner = (Spinner) findViewById(R.id.spinner_findyear_detail_activity_misspeople);
            findMonthSpinner = (Spinner) findViewById(R.id.spinner_findmonth_detail_activity_misspeople);
            findDaySpinner = (Spinner) findViewById(R.id.spinner_findday_detail_activity_misspeople);
            findHourSpinner = (Spinner) findViewById(R.id.spinner_findhour_detail_activity_misspeople);

            //寻获时间
            findYearPicker = new SpinnerHelper(findYearSpinner, appContext);
            findYearPicker.fillYears();
            findYearPicker.bindAdapter();
            findYearPicker.setupByType(27);
            // The four find-time pickers are tied to the status explanation input, the same one
            // statusPicker uses.
            findYearPicker.bindInput(statusExplainInput, activity);

            findMonthPicker = new SpinnerHelper(findMonthSpinner, appContext);
            findMonthPicker.fillMonths();
            findMonthPicker.bindAdapter();
            findMonthPicker.setupByType(27);
            findMonthPicker.bindInput(statusExplainInput, activity);

            findDayPicker = new SpinnerHelper(findDaySpinner, appContext);
            findDayPicker.fillDays();
            findDayPicker.bindAdapter();
            findDayPicker.setupByType(27);
            findDayPicker.bindInput(statusExplainInput, activity);

            findHourPicker = new SpinnerHelper(findHourSpinner, appContext);
            findHourPicker.fillHours();
            findHourPicker.bindAdapter();
            findHourPicker.setupByType(27);
            findHourPicker.bindInput(statusExplainInput, activity);
            //获取当前的年月日
            ArrayList<String> timeParts = DateUtils.currentDateFields();
            // currentDateFields returns year, month and day as text in that order; they preselect
            // the find date as today, while the hour keeps the picker's default.
            String loserloseing_year_String = timeParts.get(0);//年份
            String month_String = timeParts.get(1);//月份
            String day_String = timeParts.get(2);//当天几号
            //默认选择当前时间
            findYearPicker.selectByValue(loserloseing_year_String);
            findMonthPicker.selectByValue(month_String);
            findDayPicker.selectByValue(day_String);
            //地图
            selectPlaceButton = (Button) findViewById(R.id.button_selectplacelonlat_upmessage_activity_misspeople);
            mapLayout = (LinearLayout) findViewById(R.id.layout_baidumap_upmessage_activity_misspeople);

            upMap = (TextureMapView) findViewById(R.id.baiDuMv_upmessage_activity_misspeople);
            //控制器
            upMapController = new BaiduMapLocator(activity, upMap);
            // The publish map is initialised, starts following the device location, and reports
            // taps to onMapClick through this activity.
            upMapController.initMap(activity);
            upMapController.startFollowingLocation();
            upMapController.setMapClickListener(this);//设置地图点击监听

            // The map panel stays hidden until click_selectplacebutton_inupxunrenmessagelayout
            // opens it; until then the GPS helper supplies the location.
            mapLayout.setVisibility(View.GONE);
            useGpsLocation = true;//优选GPS

            lossManPhoto = (ImageView) findViewById(R.id.imageView_lossmanpic_upmessage_activity_misspeople);
            lossManPhoto.setVisibility(View.GONE);
            // No photo is selected at start, so lossManPhoto is hidden and photoPath is empty.
            photoPath = "";
            lossManPhoto.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "页面初始化发生异常，请重试，必要需重启app再试...", Toast.LENGTH_LONG).show();
            this.finish();
        }

        // A failure creating the GPS helper closes the screen, since mode 0 and the publish form
        // both depend on it.
        try {
            //获取GPS
            locator = new GpsLocationHelper(Activity_misspeople.this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "GPS授权初始化异常，必要需重启app再试...", Toast.LENGTH_LONG).show();
            this.finish();
        }

        try {
            //设置寻人布局面板所有spinner
            loserNameInput = (EditText) findViewById(R.id.editText_losername_upmessage_activity_misspeople);
            //性别
            loserSexSpinner = (Spinner) findViewById(R.id.spinner_losersex_upmessage_activity_misspeople);
            // The sex picker is bound to the name input; the birth and loss pickers below use the
            // same input.
            loserSexPicker = new SpinnerHelper(loserSexSpinner, appContext);
            loserSexPicker.fillGenders();
            loserSexPicker.bindAdapter();
            loserSexPicker.setupByType(28);
            loserSexPicker.bindInput(loserNameInput, activity);
            //身高
            loserHeightInput = (EditText) findViewById(R.id.editText_loserhigh_upmessage_activity_misspeople);
            //失踪者特征
            loserFeatureInput = (EditText) findViewById(R.id.editText_loserdetail_tezheng_upmessage_activity_misspeople);
            //关系
            relationInput = (EditText) findViewById(R.id.editText_guanxi_upmessage_activity_misspeople);
            //出生年份
            bornYearSpinner = (Spinner) findViewById(R.id.spinner_bornyear_upmessage_activity_misspeople);

            // Birth year, month and day make loserborntime_long, read by the detail view for both
            // ages.
            bornYearPicker = new SpinnerHelper(bornYearSpinner, appContext);
            bornYearPicker.fillYears();
            bornYearPicker.bindAdapter();
            bornYearPicker.setupByType(27);
            bornYearPicker.bindInput(loserNameInput, activity);

            //出生月份
            bornMonthSpinner = (Spinner) findViewById(R.id.spinner_bornmonth_upmessage_activity_misspeople);
            bornMonthPicker = new SpinnerHelper(bornMonthSpinner, appContext);
            bornMonthPicker.fillMonths();
            bornMonthPicker.bindAdapter();
            bornMonthPicker.setupByType(27);
            bornMonthPicker.bindInput(loserNameInput, activity);

            //出生天数
            bornDaySpinner = (Spinner) findViewById(R.id.spinner_bornday_upmessage_activity_misspeople);
            bornDayPicker = new SpinnerHelper(bornDaySpinner, appContext);
            bornDayPicker.fillDays();
            bornDayPicker.bindAdapter();
            bornDayPicker.setupByType(27);
            bornDayPicker.bindInput(loserNameInput, activity);

            //失踪年份
            lossYearSpinner = (Spinner) findViewById(R.id.spinner_lossyear_upmessage_activity_misspeople);
            // Loss year through minute make losetime_long; the seconds are always "00".
            lossYearPicker = new SpinnerHelper(lossYearSpinner, appContext);
            lossYearPicker.fillYears();
            lossYearPicker.bindAdapter();
            lossYearPicker.setupByType(27);
            lossYearPicker.bindInput(loserNameInput, activity);

            //失踪月份
            lossMonthSpinner = (Spinner) findViewById(R.id.spinner_lossmonth_upmessage_activity_misspeople);
            lossMonthPicker = new SpinnerHelper(lossMonthSpinner, appContext);
            lossMonthPicker.fillMonths();
            lossMonthPicker.bindAdapter();
            lossMonthPicker.setupByType(27);
            lossMonthPicker.bindInput(loserNameInput, activity);

            //失踪天数
            lossDaySpinner = (Spinner) findViewById(R.id.spinner_lossday_upmessage_activity_misspeople);
            lossDayPicker = new SpinnerHelper(lossDaySpinner, appContext);
            lossDayPicker.fillDays();
            lossDayPicker.bindAdapter();
            lossDayPicker.setupByType(27);
            lossDayPicker.bindInput(loserNameInput, activity);

            //失踪小时
            lossHourSpinner = (Spinner) findViewById(R.id.spinner_losshour_upmessage_activity_misspeople);
            lossHourPicker = new SpinnerHelper(lossHourSpinner, appContext);
            lossHourPicker.fillHours();
            lossHourPicker.bindAdapter();
            lossHourPicker.setupByType(27);
            lossHourPicker.bindInput(loserNameInput, activity);

            //失踪分钟
            lossMinSpinner = (Spinner) findViewById(R.id.spinner_lossmin_upmessage_activity_misspeople);
            lossMinPicker = new SpinnerHelper(lossMinSpinner, appContext);
            lossMinPicker.fillMinutes();
            lossMinPicker.bindAdapter();
            lossMinPicker.setupByType(27);
            lossMinPicker.bindInput(loserNameInput, activity);

            //失踪地点
            lossWhereInput = (EditText) findViewById(R.id.editText_losswhere_upmessage_activity_misspeople);

            //查询类型
            searchTypeSpinner = (Spinner) findViewById(R.id.spinner_searchtype_activity_misspeople);
            // The search type picker's searchType value is read by searchbutton and stored in
            // AddressRecordManager.searchType.
            searchTypePicker = new SpinnerHelper(searchTypeSpinner, appContext);
            searchTypePicker.fillSearchTypes();
            searchTypePicker.bindAdapter();
            searchTypePicker.setupByType(29);
            searchTypePicker.bindInput(searchInput, activity);

            System.out.println("完成初始化寻人 activity");

            //普通的scrollview
            scrollLayout = (LinearLayout) findViewById(R.id.layout_scrollview_activity_misspeople);
            scrollImage = (ImageView) findViewById(R.id.imageView_scrollview_activity_misspeople);
            scrollImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            //具备放大效果的
            detailPhotoLayout = (LinearLayout) findViewById(R.id.layout_imageView_tupian_detail_activity_misspeople);
            detailPhotoLayout.setVisibility(View.GONE);//关闭
            // Screen rotation is handled by OrientationHelper.
            OrientationHelper.enableOrientationListener(this);

            // offset and lastSyncTime are zeroed so the first mode 0 refresh requests the area's
            // notices from the start.
            AddressRecordManager.lastSyncTime = 0;
            AddressRecordManager.offset = 0;

            //清空内存缓存
            if (AddressRecordManager.itemRows != null) {
                // The shared row cache is emptied, or created when it doesn't exist yet, so rows
                // from an earlier visit are not shown again.
                AddressRecordManager.itemRows.clear();
            } else {
                AddressRecordManager.itemRows = new ArrayList<>();
            }

            //保存原值，退出时还原
            savedTimeoutMillis = AddressRecordManager.timeoutMillis;
            // Timeouts are raised while this screen is open: 20 × 60 × 1000 = 1,200,000 ms (20
            // minutes) and 30 × 1000 = 30,000 ms; the old values go back in onDestroy.
            AddressRecordManager.timeoutMillis = 20 * 60 * 1000;

            savedSocketTimeout = AddressRecordManager.socketTimeout;
            AddressRecordManager.socketTimeout = 30 * 1000;

            //提示信息面板
            noticeText = (TextView) this.findViewById(R.id.textview_notice_readmessage_activity_misspeople);
            // The notice text stays visible until a list mode first finishes loading.
            noticeText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "发生异常，请重试，必要需重启app再试...", Toast.LENGTH_LONG).show();
            this.finish();
        }
        // The detail map is set up closed; layoutbaidumap_detail_control opens it with the
        // selected record's coordinates.
        try {
            //详细面板地图相关设置
            detailMapLayout = (LinearLayout) findViewById(R.id.layout_baidumap_detail_activity_misspeople);
            detailMap = (TextureMapView) findViewById(R.id.baiDuMv_detail_activity_misspeople);
            detailMapController = new BaiduMapLocator(activity, detailMap);
            detailMapController.initMap(activity);
            detailMapButton = (Button) findViewById(R.id.button_baidumapopen_detail_activity_misspeople);
            detailMapLayout.setVisibility(View.GONE);
            detailMapButton.setText("查看失踪地理位置");
            //滚动视图与地图的触摸冲突
            loserScroll = (ScrollView) findViewById(R.id.scrollview_losername_upmessage_activity_misspeople);
            // Touches on the publish map are tied to the form's ScrollView so that dragging the
            // map doesn't scroll the form.
            searchHelper.bindMapTouchToScroll(null, upMap, loserScroll);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Activity_misspeople.this, "地图功能初始化发生异常，请重试，必要需重启app再试...", Toast.LENGTH_LONG).show();
            this.finish();
        }
    }


    /**
     * The permission answer goes to imageLoader, which made the request in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResult) {
        //权限设置
        imageLoader.onPermissionsResult(this, requestCode, permissions, grantResult);
    }

    /**
     * 绑定列表和刷新控件
     */
    private void bindTreeLists() {
        // Attaches the current adapter's scroll and refresh handling to treeList and treeRefresh;
        // a newly built adapter has none of it until this runs.
        treeAdapter.setupScrollListener(activity, treeList);
        treeAdapter.setupRefreshListener(activity, treeRefresh);
    }

    /**
     * 初始化寻人列表
     */
    private void initTreeList() {
        // Notices are laid out in a grid of two columns with vertical dividers.
        treeList = (RecyclerView) findViewById(R.id.news_treelist_Activity_misspeople);
        //默认的各项Item的动画
        treeList.setItemAnimator(new DefaultItemAnimator());
        //分割线
        treeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //表格型列表
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        treeList.setLayoutManager(layoutManager);
    }


    /**
     * 答复列表
     */
    private void initAnswerList() {
        // Comments use a plain vertical linear list.
        answerList = (RecyclerView) findViewById(R.id.news_treelist_answermessage_Activity_misspeople);
        //默认的各项Item的动画
        answerList.setItemAnimator(new DefaultItemAnimator());
        //分割线
        answerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //线性列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        answerList.setLayoutManager(linearLayoutManager);
    }


    /**
     * 刷新模式指定,执行前先进行app模式指定
     */
    public void refreshModeView() {
        // Any mode other than search is forced to 0, so the screen opens on the first tab; for
        // example, a pageIndex of 3 left from an earlier visit becomes 0.
        if (AddressRecordManager.pageIndex != 6) {
            AddressRecordManager.pageIndex = 0;//默认急寻
        }
        // In search mode the bar stays open and the loading panel is shown at once, so one tap
        // reruns the stored search.
        if (AddressRecordManager.pageIndex == 6) {//查询模式
            searchLayout.setVisibility(View.VISIBLE);
            searchButton.setText("取消查询");
            // jixunList is created only if it is missing, so existing rows survive a search-mode
            // start.
            if (jixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                jixunList = new TreeData(templist, this, this);
            }
            //开始显示等待
            searchHelper.showAdvertImage(11, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            searchButton.setText("查询");
            searchLayout.setVisibility(View.GONE);
            // Outside search mode jixunList is always replaced by a list of one empty map, which
            // the first refresh fills.
            ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
            HashMap<String, Object> temp = new HashMap<String, Object>();
            templist.add(temp);
            jixunList = new TreeData(templist, this, this);
        }

    }

    /**
     * Seeds the comment list with one empty map so answerAdapter can be built over a non-null
     * TreeData in onCreate.
     */
    public void initAnswerData() {
        ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> temp = new HashMap<String, Object>();
        templist.add(temp);
        answerData = new TreeData(templist, this, this);

    }


    /**
     * 列表显示绑定treeadapter
     */
    private void bindTreeAdapter() {
        // The click listener is set again each time, because every tab change and every finished
        // task builds a new adapter.
        treeList.setAdapter(treeAdapter);
        treeAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 答复列表绑定适配器
     */
    private void bindAnswerAdapter() {
        // Replaces any adapter answerList had, including one bound before answerData was replaced.
        answerList.setAdapter(answerAdapter);
        // A comment row has no action of its own; its holder needs a listener for its taps.
        answerAdapter.setOnItemClickListener(new Treeadapter_heartcompany.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    /**
     * 查询
     */
    public void searchbutton(View view) {
        // The button's label is the search state: "查询" means no search is active, and any other
        // label means a search is active and the tap cancels it.
        AddressState.closeimm(activity, searchInput);
        String buttonLabel = searchButton.getText().toString().trim();
        String searchText = searchInput.getText().toString().trim();
        // searchType is read before the branch, but it is stored only when a new search starts.
        int searchType = searchTypePicker.searchType;
        if (buttonLabel.equals("查询")) {
            //进入查询逻辑
            if (searchText.equals("")) {
                // An empty or all-space query (the text is trimmed) does not start a search.
                Toast.makeText(Activity_misspeople.this, "请输入查询内容", Toast.LENGTH_LONG).show();
                return;
            }
            // The current tab goes into pendingMode before switching to mode 6, so cancelling the
            // loading panel can return to it.
            searchButton.setText("取消查询");
            pendingMode = AddressRecordManager.pageIndex;
            AddressRecordManager.pageIndex = 6;//查询模式
            AddressRecordManager.searchText = searchText;
            //查询类型
            AddressRecordManager.searchType = searchType;
            // Nothing is queried yet: the stored text and type are used when the user taps the
            // loading panel.
            searchHelper.showAdvertImage(11, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            //取消查询逻辑
            searchButton.setText("查询");
            // Cancelling always lands on mode 0; pendingMode was already reset to -1 when the
            // search task finished.
            AddressRecordManager.pageIndex = 0;

            // The new adapter is built over jixunList with whatever rows it still holds; the tab
            // button colours are not changed here.
            treeAdapter = new Treeadapter_misspeople(jixunList, this, this, searchHelper, loadingLayout, advertImage);
            //列表显示绑定treeadapter
            bindTreeAdapter();
            bindTreeLists();
            treeAdapter.notifyItemRangeChanged(-1, jixunList.getCount() + 2);

        }
    }

    /**
     * Only finishes this screen; onDestroy then restores the timeouts and clears the cached rows.
     */
    public void tuichu(View view) {
        Activity_misspeople.this.finish();
    }

    /**
     * Each navigation method like this one starts the other screen and finishes this one, so
     * onDestroy's clean-up runs.
     */
    public void Reward(View view) {
        Intent intent = new Intent(Activity_misspeople.this, Activity_Reward.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * 注册页面点击
     */
    public void openregeditmessage(View view) {
        // Opens the registration data screen and closes this one.
        Intent intent = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * 新讯页面点击
     */
    public void opennewmessage(View view) {
        // searchHelper.clearStatus runs before leaving, unlike the other navigation methods.
        searchHelper.clearStatus();
        Intent intent = new Intent(Activity_misspeople.this, Activity_newmessage.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * Opens the sponsor-company list and closes this one.
     */
    public void openheartcompany(View view) {
        Intent intent = new Intent(Activity_misspeople.this, Activity_heartcompany_gather.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * 广告窗口触发，按当前模式执行对应业务
     */
    public void continueinlayout_advert(View view) {

        System.out.println("continueinlayout_advert广告窗口点击 ok");
        // The busy flag is checked and set on this thread before any worker starts, so a second
        // tap during a task only shows a toast.
        if (searchHelper.busy) {
            Toast.makeText(this, "业务已执行中，不能重复发起执行...", Toast.LENGTH_LONG).show();
            return;
        }
        searchHelper.busy = true;//点击就进行锁死

        //后台线程写入的列表数量
        int listsize[] = new int[]{0};
        // One-element arrays let the worker threads store list sizes from inside their Runnables;
        // only the notice count is printed afterwards.
        int answerlistsize[] = new int[]{0};

        // Mode 6: the result list starts over with one empty map, so an earlier search's rows are
        // never mixed with the new ones.
        if (AddressRecordManager.pageIndex == 6) {//查询模式
            HashMap<String, Object> temp = new HashMap<String, Object>();
            ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
            templist.add(temp);
            searchResultList = new TreeData(templist, activity, appContext);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Object> parmlist = new ArrayList<Object>();
                    // The search type chosen in searchbutton was stored in searchType. It goes
                    // first, followed by the query text, and queryRecords reads them in this
                    // order.
                    parmlist.add(Integer.valueOf(AddressRecordManager.searchType));
                    parmlist.add(AddressRecordManager.searchText);
                    searchHelper.queryRecords(appContext, activity, AddressRecordManager.serverHost, loadingLayout, parmlist, searchResultList);
                    // The adapter is built on the worker thread over the filled results, and is
                    // bound to the RecyclerView in the callback at the end of this method.
                    treeAdapter = new Treeadapter_misspeople(searchResultList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = searchResultList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();
        } else if (AddressRecordManager.pageIndex == 5) { //寻人发布
            // Mode 5: the map panel is closed and publishMissingNotice sends the list built by
            // tijiao_upmessage_xunren.
            mapLayout.setVisibility(View.GONE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchHelper.publishMissingNotice(appContext, activity, AddressRecordManager.serverHost, loadingLayout, AddressRecordManager.missingNoticeList);
                    searchHelper.stopWaiting();
                }
            }).start();
        } else if (AddressRecordManager.pageIndex == 0) {//急寻 定位+范围
            int oldNum = 0;//当前项数量
            if (jixunList != null) {
                if (jixunList.getCount() == 0) {

                } else {
                    oldNum = jixunList.getCount();
                }
            }
            System.out.println("上拉急寻更新触发...");

            // findBlockAreaId turns the current location into an area id; the id decides which
            // notices mode 0 asks for.
            int areaid = 0;
            areaid = searchHelper.findBlockAreaId(locator, activity, appContext);
            // -1 from findBlockAreaId aborts the refresh. No worker is started, so the busy lock has
            // to be released here or every later tap would be refused.
            if (areaid == -1) {
                Toast.makeText(Activity_misspeople.this,
                        "寻人信息浏览异常...\n您的位置可能不在中国大陆的地理范围内...\n " +
                                "或者app 异常，需要做『初始化』...",
                        Toast.LENGTH_LONG
                ).show();
                searchHelper.busy = false;
                return;
            }
            //判断区块是否变化
            if (areaid != AddressRecordManager.selectedPage) {
                //保存新的区块id
                AddressRecordManager.selectedPage = areaid;
                //重置时间
                AddressRecordManager.offset = 0;
                AddressRecordManager.lastSyncTime = 0;
                // When the area changes, offset, lastSyncTime and the row cache are reset and the
                // stored notice files are deleted, so the next request starts afresh for the new
                // area.
                AddressRecordManager.itemRows = new ArrayList<>();
                //删除存储目录下的所有文件
                String storagepath = DbConfig.getXunrenMessageDir(appContext);
                DbConfig.deleteFilesInDir(storagepath);
                if (AddressRecordManager.itemRows != null) {
                    AddressRecordManager.itemRows.clear();
                }
                System.out.println("区块 ID 变化，清零。");
            }

            // The request parameters are put in this order: paging offset, last sync timestamp,
            // then area id; for example [0, 0, areaid] right after an area change.
            final ArrayList<Object> timeranges = new ArrayList<Object>();
            timeranges.add(Integer.valueOf(AddressRecordManager.offset));
            timeranges.add(Long.valueOf(AddressRecordManager.lastSyncTime));//时间戳
            timeranges.add(Integer.valueOf(AddressRecordManager.selectedPage));//所在区域ID
            System.out.println("Function_fullstep.maxtime_past:" + AddressRecordManager.lastSyncTime);
            System.out.println("Function_fullstep.blockareaid:" + AddressRecordManager.selectedPage);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The refresh writes into jixunList itself, so rows already shown stay in the
                    // same instance that the new adapter wraps.
                    searchHelper.refreshNewItems(appContext, activity, AddressRecordManager.serverHost, loadingLayout, timeranges, jixunList);
                    treeAdapter = new Treeadapter_misspeople(jixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = jixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 1) {//追寻
            // Modes 1, 2, 3, 4 and 7 all fill zhuixunList; it is created here only if no tab
            // handler has created it yet.
            if (zhuixunList == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Mode 1 uses refreshData, mode 2 uses refreshMessages, and modes 3, 4 and 7
                    // use refreshByCode with a different code each.
                    searchHelper.refreshData(appContext, activity, AddressRecordManager.serverHost, loadingLayout, zhuixunList);
                    treeAdapter = new Treeadapter_misspeople(zhuixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = zhuixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 2) {//归档
            if (zhuixunList == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchHelper.refreshMessages(appContext, activity, AddressRecordManager.serverHost, loadingLayout, zhuixunList);
                    treeAdapter = new Treeadapter_misspeople(zhuixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = zhuixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 3) {//我发起的
            if (zhuixunList == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Mode 3 passes 8908, mode 4 passes 8902 and mode 7 passes 8909 to the same
                    // refreshByCode call.
                    searchHelper.refreshByCode(appContext, activity, AddressRecordManager.serverHost, loadingLayout, zhuixunList, 8908);
                    treeAdapter = new Treeadapter_misspeople(zhuixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = zhuixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 4) {//我朋友的
            if (zhuixunList == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchHelper.refreshByCode(appContext, activity, AddressRecordManager.serverHost, loadingLayout, zhuixunList, 8902);
                    treeAdapter = new Treeadapter_misspeople(zhuixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = zhuixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 7) {//我关注的
            if (zhuixunList == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchHelper.refreshByCode(appContext, activity, AddressRecordManager.serverHost, loadingLayout, zhuixunList, 8909);
                    treeAdapter = new Treeadapter_misspeople(zhuixunList, appContext, activity, searchHelper, loadingLayout, advertImage);
                    listsize[0] = zhuixunList.getCount();
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 8) {//查看留言
            // Mode 8: a missing comment list is created with one empty map.
            if (answerData == null) {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                templist.add(temp);
                answerData = new TreeData(templist, activity, appContext);
            } else {
                // The list is emptied in place instead of being replaced, so answerAdapter, which
                // was built over this same instance, sees the change. fetchComments may still
                // return a different TreeData, which then replaces the field.
                answerData.objectItems.clear();
            }
            // The comment request carries a single item, the selected notice record.
            final ArrayList<Object> messageinfolist = new ArrayList<Object>();
            messageinfolist.add(selectedRecord);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TreeData result = searchHelper.fetchComments(appContext, activity, AddressRecordManager.serverHost, loadingLayout, messageinfolist, answerData);
                    if (result != null) {
                        answerData = result;
                    }
                    // answerAdapter is normally created in onCreate. The null check only covers the
                    // case where it was never built; an existing adapter is not rebound to a
                    // replaced list.
                    if (answerAdapter == null) {
                        answerAdapter = new Treeadapter_heartcompany(answerData, appContext);
                    }
                    answerlistsize[0] = answerData.getCount();
                    // Visibility changes must be made on the UI thread, so the comment list is
                    // shown through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            answerLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 9) {//发布留言
            // Mode 9: the comment text is read on the worker thread when the task starts;
            // up_ansermessage has already refused empty text.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The comment is tied to the notice through missmessageid; messagetype is 1
                    // here, while the status-change message in changestatus_forxunren_forfaqieren
                    // uses 0.
                    String message_string = answerInput.getText().toString();
                    String userid = String.valueOf(AddressRecordManager.userInfo.get("userid"));
                    String username = String.valueOf(AddressRecordManager.userInfo.get("username"));
                    long nowtime = System.currentTimeMillis();
                    String message_id = String.valueOf(selectedRecord.get("message_id"));
                    HashMap<String, Object> requestdata = new HashMap<String, Object>();
                    requestdata.put("message", message_string);
                    requestdata.put("start_userid", userid);
                    requestdata.put("start_username", username);
                    requestdata.put("messagetype", 1);
                    requestdata.put("message_time", nowtime);
                    requestdata.put("missmessageid", message_id);
                    // The device IP and IMEI are sent with the comment, as with a new notice and a
                    // status change.
                    String ip = DeviceInfo.getIp(Activity_misspeople.this.appContext);
                    String imei = DeviceInfo.getImei(Activity_misspeople.this.appContext);
                    requestdata.put("ip_upmessage", ip);
                    requestdata.put("imei_upmessage", imei);

                    // answerData is passed so the submit call can work on the list that the
                    // comment panel shows.
                    searchHelper.submitComment(appContext, activity, AddressRecordManager.serverHost, loadingLayout, requestdata, answerData);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            answerLayout.setVisibility(View.VISIBLE);
                            upAnswerLayout.setVisibility(View.GONE);
                        }
                    });
                    searchHelper.stopWaiting();
                }
            }).start();

        } else if (AddressRecordManager.pageIndex == 10) {//状态改变
            // Mode 10: the merged record is built on the UI thread from selectedRecord and the
            // pending status fields, before the worker reads it.
            HashMap<String, Object> mergedMap = searchHelper.mergeMaps(selectedRecord, statusUpdateMap);
            final boolean[] pass = {false};
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A one-element array carries the server's success flag out of the Runnable.
                    pass[0] = searchHelper.updateOpenState(appContext, activity, AddressRecordManager.serverHost, loadingLayout, newMessageMap, mergedMap);
                    if (pass[0]) {
                        // Only after success are the new status fields copied into selectedRecord
                        // itself, so reopening the detail panel shows the changed status.
                        searchHelper.copyInto(Activity_misspeople.this.selectedRecord, Activity_misspeople.this.statusUpdateMap);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusChangeLayout.setVisibility(View.GONE);//关闭窗口

                            }
                        });
                    }
                    searchHelper.stopWaiting();
                }
            }).start();
        } else if (AddressRecordManager.pageIndex == 11) {//关注

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Mode 11: follows the selected notice; focusmessage saved the previous tab in
                    // pendingMode.
                    searchHelper.followNotice(appContext, activity, AddressRecordManager.serverHost, loadingLayout, selectedRecord);
                    searchHelper.stopWaiting();
                }
            }).start();

        }
        //等待后台执行完毕
        searchHelper.waitThenRun(activity, new Runnable() {
            @Override
            public void run() {
                // Runs once the worker is done. For modes without a list worker (5, 8 to 11),
                // treeAdapter is still the previous instance and is just bound again.
                System.out.println("UI 阻塞解除");
                // The list workers built treeAdapter over the list they filled; it is bound here, on the UI
                // thread, and so is the comment list, which fetchComments may have replaced.
                bindTreeAdapter();
                bindTreeLists();
                treeAdapter.notifyDataSetChanged();//全局刷新树图
                System.out.println("itemcount:" + listsize[0]);
                // answerAdapter is rebuilt after every task, whatever the mode, so it always wraps
                // the answerData instance that exists now.
                answerAdapter = new Treeadapter_heartcompany(answerData, appContext);
                bindAnswerAdapter();
                loadingLayout.setVisibility(View.GONE); //广告界面消失
                // Each mode gets back the panel it hid: detail for 10 and 11, the comment list
                // with an empty input for 9, and the search bar for 6.
                if (AddressRecordManager.pageIndex == 10 || AddressRecordManager.pageIndex == 11) {//升级状态 与 关注
                    detailLayout.setVisibility(View.VISIBLE);
                } else if (AddressRecordManager.pageIndex == 9) {
                    answerLayout.setVisibility(View.VISIBLE);
                    answerInput.setText("");
                } else if (AddressRecordManager.pageIndex == 6) { //还原成查询页面
                    searchLayout.setVisibility(View.VISIBLE);
                }
                // The publish form's photo preview is hidden after any task, including a
                // successful publish that reset photoPath.
                lossManPhoto.setVisibility(View.GONE);
                Toast.makeText(appContext, "执行完毕", Toast.LENGTH_LONG).show();

                // Modes 6 and 11 are entered through searchbutton or focusmessage, which store the
                // previous tab in pendingMode. It is put back only after the mode-specific panel handling
                // above has read the temporary mode, but not after a search: its results stay listed, and
                // their rows are read from searchResultList until 取消查询. -1 means nothing is pending.
                if (pendingMode > -1) {
                    if (AddressRecordManager.pageIndex != 6) {
                        AddressRecordManager.pageIndex = pendingMode;
                    }
                    pendingMode = -1;
                }

                // The notice text is hidden once a list mode has loaded; this check runs after
                // pendingMode was restored, so a follow started from tab 2 also hides it.
                if (AddressRecordManager.pageIndex == 2 || AddressRecordManager.pageIndex == 1 || AddressRecordManager.pageIndex == 0 || AddressRecordManager.pageIndex == 7 || AddressRecordManager.pageIndex == 4 || AddressRecordManager.pageIndex == 3 || AddressRecordManager.pageIndex == 6) {
                    noticeText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 取消广告窗口
     */
    public void cancle_inlayoutadvert(View view) {
        // A running task cannot be cancelled; the panel stays until the worker finishes.
        if (searchHelper.busy) {
            Toast.makeText(this, "业务已执行中，无法取消...", Toast.LENGTH_LONG).show();
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        // Cancelling from a detail action reopens the detail panel. Modes 8 and 10 go back to
        // modetemp here, and mode 11 goes back through pendingMode below.
        if (AddressRecordManager.pageIndex == 10 || AddressRecordManager.pageIndex == 11 || AddressRecordManager.pageIndex == 8) {
            detailLayout.setVisibility(View.VISIBLE);
            if (AddressRecordManager.pageIndex == 8 || AddressRecordManager.pageIndex == 10) {
                AddressRecordManager.pageIndex = modetemp;
            }
        } else if (AddressRecordManager.pageIndex == 9) {//接下来要显示答复页面
            // Cancelling a comment post reopens the comment list; pageIndex stays 9 until another
            // action changes it.
            answerLayout.setVisibility(View.VISIBLE);
        }
        // Undoes a pending search or follow. For example, from tab 0 a search sets pendingMode 0
        // and pageIndex 6, and cancelling here returns to 0.
        if (pendingMode > -1) {
            AddressRecordManager.pageIndex = pendingMode;
            pendingMode = -1;
        }
    }

    /**
     * 急寻模式
     */
    public void click_ON_jixunbutton(View view) {
        // Each tab handler pauses the publish map and closes the keyboard before switching.
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // While searching (mode 6) or already on tab 0, a tap only toggles the search bar and
        // keeps the current mode.
        if (AddressRecordManager.pageIndex != 0) {
            if (AddressRecordManager.pageIndex == 6) {//查询状态
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    searchLayout.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            } else {
                AddressRecordManager.pageIndex = 0;
                upMessageLayout.setVisibility(View.GONE);
                // The active tab's button is drawn in light blue and every other tab button in
                // dark.
                jixunButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
                jixunText.setVisibility(View.VISIBLE);
                // Unlike the other tabs, jixunList is reused with its rows, so returning to tab 0
                // shows what was already loaded.
                if (jixunList == null) {
                    ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                    HashMap<String, Object> temp = new HashMap<String, Object>();
                    templist.add(temp);
                    jixunList = new TreeData(templist, activity, appContext);
                }
                treeAdapter = new Treeadapter_misspeople(jixunList, this, this, searchHelper, loadingLayout, advertImage);
                bindTreeAdapter();
                bindTreeLists();
                treeAdapter.notifyItemRangeChanged(-1, jixunList.getCount() + 2);
            }
        } else {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 追寻模式
     */
    public void click_ON_zhuixunbutton(View view) {
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // Tabs 1 and 2 switch mode and reset the list, but don't show the loading panel
        // themselves.
        if (AddressRecordManager.pageIndex != 1) {
            AddressRecordManager.pageIndex = 1;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.GONE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            jixunText.setVisibility(View.GONE);
            if (zhuixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            } else {
                // The shared list is emptied in place down to one empty map, so rows from the
                // previous tab aren't shown under this one.
                zhuixunList.objectItems.clear();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList.objectItems.addAll(templist);
            }
            treeAdapter = new Treeadapter_misspeople(zhuixunList, this, this, searchHelper, loadingLayout, advertImage);
            bindTreeAdapter();
            bindTreeLists();
            treeAdapter.notifyItemRangeChanged(-1, zhuixunList.getCount() + 2);
        }
    }

    /**
     * 归档模式
     */
    public void click_ON_guidangbutton(View view) {
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // Same switch as tab 1, for mode 2; only the highlighted button differs.
        if (AddressRecordManager.pageIndex != 2) {
            AddressRecordManager.pageIndex = 2;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.GONE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            jixunText.setVisibility(View.GONE);
            if (zhuixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            } else {
                zhuixunList.objectItems.clear();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList.objectItems.addAll(templist);
            }
            treeAdapter = new Treeadapter_misspeople(zhuixunList, this, this, searchHelper, loadingLayout, advertImage);
            bindTreeAdapter();
            bindTreeLists();
            treeAdapter.notifyItemRangeChanged(-1, zhuixunList.getCount() + 2);
        }
    }

    /**
     * 我发起的
     */
    public void click_ON_mycreatebutton(View view) {
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // Tabs 3, 4 and 7 also show the loading panel right away, so a single tap loads their
        // list.
        if (AddressRecordManager.pageIndex != 3) {
            AddressRecordManager.pageIndex = 3;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.GONE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            jixunText.setVisibility(View.GONE);
            if (zhuixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            } else {
                zhuixunList.objectItems.clear();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList.objectItems.addAll(templist);
            }
            treeAdapter = new Treeadapter_misspeople(zhuixunList, this, this, searchHelper, loadingLayout, advertImage);
            bindTreeAdapter();
            treeAdapter.notifyItemRangeChanged(-1, zhuixunList.getCount() + 2);
            //处理广告窗口
            searchHelper.showAdvertImage(9, advertImage);
            // The panel image differs per tab (9 here, 10 for tab 4, 8 for tab 7), and tapping the
            // panel runs the mode 3 request.
            loadingLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 我朋友发起的
     */
    public void click_ON_myfriendbutton(View view) {
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // Same steps as tab 3, for mode 4.
        if (AddressRecordManager.pageIndex != 4) {
            AddressRecordManager.pageIndex = 4;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.GONE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            jixunText.setVisibility(View.GONE);
            if (zhuixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            } else {
                zhuixunList.objectItems.clear();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList.objectItems.addAll(templist);
            }
            treeAdapter = new Treeadapter_misspeople(zhuixunList, this, this, searchHelper, loadingLayout, advertImage);
            bindTreeAdapter();

            treeAdapter.notifyItemRangeChanged(-1, zhuixunList.getCount() + 2);
            //处理广告窗口
            searchHelper.showAdvertImage(10, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 我关注的
     */
    public void click_ON_myfocusbutton(View view) {
        upMapController.onPause(Activity_misspeople.this.activity);
        AddressState.closeimm(activity, searchInput);
        // Same steps as tab 3, for mode 7.
        if (AddressRecordManager.pageIndex != 7) {
            AddressRecordManager.pageIndex = 7;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.GONE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            upButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            jixunText.setVisibility(View.GONE);
            if (zhuixunList == null) {
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList = new TreeData(templist, activity, appContext);
            } else {
                zhuixunList.objectItems.clear();
                ArrayList<HashMap<String, Object>> templist = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> temp = new HashMap<String, Object>();
                templist.add(temp);
                zhuixunList.objectItems.addAll(templist);
            }
            treeAdapter = new Treeadapter_misspeople(zhuixunList, this, this, searchHelper, loadingLayout, advertImage);
            bindTreeAdapter();
            treeAdapter.notifyItemRangeChanged(-1, zhuixunList.getCount() + 2);
            //处理广告窗口
            searchHelper.showAdvertImage(8, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发起寻人：需要绑定号码并完成实名
     */
    public void click_ON_upmessagebutton(View view) {
        AddressState.closeimm(activity, searchInput);

        // Opening the form twice does nothing; leaving it is done through another tab.
        if (AddressRecordManager.pageIndex != 5) {
            // At least one of the five number keys must exist; the loop below also requires a
            // non-empty value that is not "null".
            if (AddressRecordManager.userInfo.containsKey("usernumber_01")
                    || AddressRecordManager.userInfo.containsKey("usernumber_02")
                    || AddressRecordManager.userInfo.containsKey("usernumber_03")
                    || AddressRecordManager.userInfo.containsKey("usernumber_04")
                    || AddressRecordManager.userInfo.containsKey("usernumber_05")) {

            } else {
                Toast.makeText(Activity_misspeople.this,
                        "您没有注册绑定号码，无法发起寻人!\n 请先在『我的资料』管理页面里面修改电话号码资料",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            // Counts usable numbers; each usable one also overwrites phoneForCall, so the last
            // valid key wins.
            int notnullphone = 0;
            if (AddressRecordManager.userInfo.containsKey("usernumber_01")) {
                if (AddressRecordManager.userInfo.get("usernumber_01") == null) {
                } else if (AddressRecordManager.userInfo.get("usernumber_01").equals("")) {
                } else if (AddressRecordManager.userInfo.get("usernumber_01").equals("null")) {
                } else {
                    notnullphone++;
                    phoneForCall = String.valueOf(AddressRecordManager.userInfo.get("usernumber_01"));
                }
            }

            if (AddressRecordManager.userInfo.containsKey("usernumber_02")) {
                if (AddressRecordManager.userInfo.get("usernumber_02") == null) {
                } else if (AddressRecordManager.userInfo.get("usernumber_02").equals("")) {
                } else if (AddressRecordManager.userInfo.get("usernumber_02").equals("null")) {
                } else {
                    notnullphone++;
                    phoneForCall = String.valueOf(AddressRecordManager.userInfo.get("usernumber_02"));
                }
            }

            if (AddressRecordManager.userInfo.containsKey("usernumber_03")) {
                if (AddressRecordManager.userInfo.get("usernumber_03") == null) {
                } else if (AddressRecordManager.userInfo.get("usernumber_03").equals("")) {
                } else if (AddressRecordManager.userInfo.get("usernumber_03").equals("null")) {
                } else {
                    notnullphone++;
                    phoneForCall = String.valueOf(AddressRecordManager.userInfo.get("usernumber_03"));
                }
            }

            if (AddressRecordManager.userInfo.containsKey("usernumber_04")) {
                if (AddressRecordManager.userInfo.get("usernumber_04") == null) {
                } else if (AddressRecordManager.userInfo.get("usernumber_04").equals("")) {
                } else if (AddressRecordManager.userInfo.get("usernumber_04").equals("null")) {
                } else {
                    notnullphone++;
                    phoneForCall = String.valueOf(AddressRecordManager.userInfo.get("usernumber_04"));
                }
            }

            if (AddressRecordManager.userInfo.containsKey("usernumber_05")) {
                if (AddressRecordManager.userInfo.get("usernumber_05") == null) {
                } else if (AddressRecordManager.userInfo.get("usernumber_05").equals("")) {
                } else if (AddressRecordManager.userInfo.get("usernumber_05").equals("null")) {
                } else {
                    notnullphone++;
                    phoneForCall = String.valueOf(AddressRecordManager.userInfo.get("usernumber_05"));
                }
            }
            // Keys that exist but hold only "" or "null" end here with the same message as missing
            // keys.
            if (notnullphone == 0) {
                Toast.makeText(Activity_misspeople.this,
                        "您没有注册绑定号码，无法发起寻人!\n 请先在『我的资料』管理页面里面修改电话号码资料",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }

            // Without a real-name id the registration screen is opened, and this screen stays
            // open.
            if (AddressRecordManager.userInfo.containsKey("realname_numberid")) {
            } else {
                Toast.makeText(Activity_misspeople.this,
                        "发起寻人需要先做注册实名。\n为您跳转到注册信息管理页面，您可点击『实名』按键进行实名。",
                        Toast.LENGTH_LONG
                ).show();
                Intent intent_regedit = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
                startActivity(intent_regedit);
                return;
            }
            //实名资料
            idCardNumber = String.valueOf(AddressRecordManager.userInfo.get("realname_numberid"));//身份证号码
            // A stored null becomes the text "null" through String.valueOf and is caught by the
            // third check; all three failures open the registration screen.
            if (idCardNumber == null) {
                Toast.makeText(Activity_misspeople.this,
                        "发起寻人需要先做注册实名。\n为您跳转到注册信息管理页面，您可点击『实名』按键进行实名。",
                        Toast.LENGTH_LONG
                ).show();
                Intent intent_regedit = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
                startActivity(intent_regedit);
                return;
            } else if (idCardNumber.equals("")) {
                Toast.makeText(Activity_misspeople.this,
                        "发起寻人需要先做注册实名。\n为您跳转到注册信息管理页面，您可点击『实名』按键进行实名。",
                        Toast.LENGTH_LONG
                ).show();
                Intent intent_regedit = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
                startActivity(intent_regedit);
                return;
            } else if (idCardNumber.equals("null")) {
                Toast.makeText(Activity_misspeople.this,
                        "发起寻人需要先做注册实名。\n为您跳转到注册信息管理页面，您可点击『实名』按键进行实名。",
                        Toast.LENGTH_LONG
                ).show();
                Intent intent_regedit = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
                startActivity(intent_regedit);
                return;
            }

            //个人资料
            idCardAddress = String.valueOf(AddressRecordManager.userInfo.get("idcard_address"));
            // The real name and id-card address are read as text; missing keys become "null".
            realName = String.valueOf(AddressRecordManager.userInfo.get("realname_name"));
            phoneNumber = String.valueOf(AddressRecordManager.userInfo.get("usernumber_01"));
            // The phone sent with the notice ends as phoneForCall, the last valid bound number.
            phoneNumber = phoneForCall;
            // Entering mode 5 only shows the form; nothing is sent until tijiao_upmessage_xunren
            // raises the loading panel.
            AddressRecordManager.pageIndex = 5;
            searchLayout.setVisibility(View.GONE);
            upMessageLayout.setVisibility(View.VISIBLE);
            jixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            guidangButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            mycreateButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfriendButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myfocusButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            upButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            zhuixunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            jixunText.setVisibility(View.GONE); //关闭文本显示
            //清除选择的图片
            lossManPhoto.setVisibility(View.GONE);
            photoPath = "";
            photoTaken = false;//关闭已选
            //默认使用当前位置
            locator.startLocating();
            // The coordinates are whatever the GPS helper holds right after startLocating returns;
            // they stay in use until the map panel is opened and tapped.
            selectedLat = locator.gpsLatitude;
            selectedLon = locator.gpsLongitude;
            mapLayout.setVisibility(View.GONE);

            useGpsLocation = true;
            selectPlaceButton.setText("地图选择其他位置");

            //关闭软键盘
            AddressState.closeimm(activity, loserNameInput);
        }

    }

    /**
     * 关闭发布寻人面板
     */
    public void cancle_inlayout_upmessage_xunren(View view) {
        // Only hides upXunrenLayout; pageIndex and upMessageLayout are left as they are.
        upXunrenLayout.setVisibility(View.GONE);
    }

    public void click_on_edittext_search(View view) {
        // Tapping the search field gives it focus explicitly.
        searchInput.requestFocus();
    }

    /**
     * Closing the detail panel also closes the zoomed photo that may sit above it.
     */
    public void backnow_inlayoutetail(View view) {
        detailLayout.setVisibility(View.GONE);
        detailPhotoLayout.setVisibility(View.GONE);
    }

    /**
     * The current list mode is kept in modetemp so closing or cancelling the comment list can
     * return to it.
     */
    public void opentalkview_inlayoutdetail(View view) {//进入留言列表
        modetemp = AddressRecordManager.pageIndex;//记录一下
        AddressRecordManager.pageIndex = 8;
        searchHelper.showAdvertImage(24, advertImage);
        loadingLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);//关闭界面
    }

    /**
     * Goes back to the saved list mode and to the detail panel of the same notice.
     */
    public void cancle_inlayoutanswermessage(View view) {
        AddressRecordManager.pageIndex = modetemp;
        answerLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 给家长打电话
     */
    public void callfather(View view) {
        // A missing, empty or "null" phone shows the same advice to use the comment board;
        // otherwise PhoneCaller dials the number.
        if (selectedRecord.containsKey("familyheader_phonenumber")) {
            String phonenumberstr = String.valueOf(selectedRecord.get("familyheader_phonenumber"));
            if (phonenumberstr != null) {
                if (phonenumberstr.equals("") || phonenumberstr.equals("null")) {
                    Toast.makeText(Activity_misspeople.this, "家长未留下电话号码，请到留言板留言交流", Toast.LENGTH_LONG).show();
                } else {
                    PhoneCaller caller = new PhoneCaller(this);
                    caller.call(phonenumberstr);
                }
            } else {
                Toast.makeText(Activity_misspeople.this, "家长未留下电话号码，请到留言板留言交流", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(Activity_misspeople.this, "家长未留下电话号码，请到留言板留言交流", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 关注此人
     */
    public void focusmessage(View view) {
        // The tab is saved in pendingMode, which the end of continueinlayout_advert and
        // cancle_inlayoutadvert both restore.
        pendingMode = AddressRecordManager.pageIndex;//记录一下
        AddressRecordManager.pageIndex = 11;
        searchHelper.showAdvertImage(23, advertImage);
        loadingLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);//关闭界面

    }

    public void changestatus_forxunren_forfaqieren(View view) {
        System.out.println("修改状态按键点击1");

        // The keyboard of the find-place input is closed before the checks, whatever their
        // outcome.
        AddressState.closeimm(activity, findWhereInput);
        System.out.println("修改状态按键点击2");
        //获取 用户信息
        String useridnow = String.valueOf(AddressRecordManager.userInfo.get("userid"));
        String zhanghao = String.valueOf(AddressRecordManager.userInfo.get("username"));
        //获取 当前信息
        String userwho = String.valueOf(selectedRecord.get("userid"));
        // An absent missing_status counts as 0, as in the detail view. Any other value that is not
        // numeric throws here, and nothing in this method catches it.
        String missingstatusStr = String.valueOf(selectedRecord.get("missing_status"));
        int missingstatus = (missingstatusStr.equals("") || missingstatusStr.equals("null")) ? 0 : Integer.valueOf(missingstatusStr);
        // Only the notice's creator may change its status, compared by user id text.
        if (useridnow.equals(userwho)) {
            // Any non-zero status means the notice is already closed, so it can't be changed
            // again.
            if (missingstatus != 0) {
                Toast.makeText(Activity_misspeople.this, "状态不能再改动,如有需要请另外发起寻人启事。", Toast.LENGTH_LONG).show();
            } else {
                String messageid = String.valueOf(selectedRecord.get("message_id"));
                //状态变更
                String explain = statusExplainInput.getText().toString();
                String where = findWhereInput.getText().toString();
                String findyear = findYearPicker.selectedValue;
                String findmonth = findMonthPicker.selectedValue;
                String findday = findDayPicker.selectedValue;
                String findhour = findHourPicker.selectedValue;
                String findmin = "00";
                // The find time uses the picked year, month, day and hour with minute and second
                // "00": 2024, 05, 03, 14 becomes 2024-05-03 14:00:00 as a millisecond timestamp.
                long findtimelong = DateUtils.toTimestamp(findyear, findmonth, findday, findhour, findmin, "00");
                // Index 0 is the picker's "not chosen" entry, so a status must be picked before
                // anything is built.
                int findstatus = statusPicker.endTypeIndex;

                System.out.println("findstatus:" + findstatus);
                if (findstatus == 0) {
                    Toast.makeText(Activity_misspeople.this, "请选择状态", Toast.LENGTH_LONG).show();
                } else {
                    String ip = DeviceInfo.getIp(Activity_misspeople.this.appContext);
                    String imei = DeviceInfo.getImei(Activity_misspeople.this.appContext);
                    // newMessageMap is the explanation posted as a message (messagetype 0), tied
                    // to the notice through missmessageid.
                    newMessageMap = new HashMap<String, Object>();
                    newMessageMap.put("message", explain);
                    newMessageMap.put("start_userid", useridnow);
                    newMessageMap.put("missmessageid", messageid);
                    newMessageMap.put("messagetype", 0);
                    newMessageMap.put("start_username", zhanghao);
                    newMessageMap.put("message_time", System.currentTimeMillis());
                    newMessageMap.put("ip_upmessage", ip);
                    newMessageMap.put("imei_upmessage", imei);

                    // These fields overwrite selectedRecord after the server accepts, using the
                    // same keys the detail view reads, such as missing_status, FIND_WHERE and
                    // findtime_long.
                    statusUpdateMap = new HashMap<String, Object>();
                    statusUpdateMap.put("message_id", messageid); //消息ID
                    statusUpdateMap.put("missing_status", findstatus); //更新状态
                    statusUpdateMap.put("FIND_WHERE", where); //寻获地点
                    statusUpdateMap.put("findtime_long", findtimelong);
                    statusUpdateMap.put("FIND_TIME_year", findyear);
                    statusUpdateMap.put("FIND_TIME_month", findmonth);
                    statusUpdateMap.put("FIND_TIME_DAY", findday);
                    statusUpdateMap.put("FIND_TIME_HOUR", findhour);
                    statusUpdateMap.put("FIND_TIME_MIN", "00");
                    statusUpdateMap.put("updatestatustime", System.currentTimeMillis());
                    statusUpdateMap.put("ip_endmessage", ip);
                    statusUpdateMap.put("imei_endmessage", imei);

                    // Mode 10 is carried out by the next tap on the loading panel.
                    AddressRecordManager.pageIndex = 10;
                    searchHelper.showAdvertImage(22, advertImage);
                    loadingLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);//关闭界面
                }
            }
        } else {
            Toast.makeText(Activity_misspeople.this, "您不是启事发起人，无法进行修改", Toast.LENGTH_LONG).show();
        }
    }


    public void wanttoanswermessage(View view) {
        // Opens the input panel over the comment list.
        upAnswerLayout.setVisibility(View.VISIBLE);

    }

    public void cancle_inupanswermessage(View view) {
        // Cancelling also clears the text, so the next post starts empty.
        upAnswerLayout.setVisibility(View.GONE);
        AddressState.closeimm(activity, answerInput);
        answerInput.setText("");
    }

    public void up_ansermessage(View view) {
        // Only an exactly empty text is refused; the text is not trimmed, so spaces alone pass.
        String content = answerInput.getText().toString();
        if (content.equals("")) {
            Toast.makeText(Activity_misspeople.this, "请输入留言信息内容", Toast.LENGTH_LONG).show();
        } else {
            // Mode 9 is carried out by the next tap on the loading panel; the comment list is
            // reopened when it finishes.
            AddressRecordManager.pageIndex = 9;
            searchHelper.showAdvertImage(25, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
            upAnswerLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.GONE);
            AddressState.closeimm(activity, answerInput);
        }
    }

    /**
     * 地图控制按钮
     */
    public void click_selectplacebutton_inupxunrenmessagelayout(View view) {
        AddressState.closeimm(activity, loserNameInput);

        // Toggles between GPS and map choice; the button text always names the other option.
        if (useGpsLocation) {
            //改为地图手选
            upMapController.moveToCurrentLocation();
            upMapController.clearMap();
            useGpsLocation = false;
            selectPlaceButton.setText("采用当前位置");
            mapLayout.setVisibility(View.VISIBLE);
            upMapController.onResume(Activity_misspeople.this.activity);

        } else {
            //改为当前定位
            useGpsLocation = true;
            // Going back to GPS hides and pauses the map and reads the GPS helper's coordinates
            // again, replacing any tapped point.
            selectPlaceButton.setText("地图选择其他位置");
            mapLayout.setVisibility(View.GONE);
            locator.startLocating();
            selectedLat = locator.gpsLatitude;
            selectedLon = locator.gpsLongitude;

            upMapController.clearMap();
            upMapController.onPause(Activity_misspeople.this.activity);
        }
    }

    public void pickpicture_foridcardfront(View view) {
        // Request code 14 starts the image picker; onActivityResult's picker branch handles it.
        imageLoader.startImagePicker(activity, 14);
    }

    public void startcamera_idcardfront(View view) {
        // Request code 17 starts the camera; onActivityResult's camera branch saves the shot.
        imageLoader.startCamera(activity, 17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从GPS设置界面返回（1315）后重新定位
        locator.handleActivityResult(this, requestCode, resultCode, data);
        // The user id becomes the start of the saved photo's file name.
        String userid = String.valueOf(AddressRecordManager.userInfo.get("userid"));
        // Codes 14, 15 and 16 take the picker branch, and every other code goes to the camera
        // branch, where only 17 saves a photo.
        if (requestCode != 15 && requestCode != 14 && requestCode != 16) {
            //拍照返回
            imageLoader.handleActivityResult(activity, requestCode, resultCode, data);
            Bitmap bitmap = imageLoader.getBitmap();
            if (bitmap != null) {
                if (requestCode == 17) {
                    lossManPhoto.setVisibility(View.VISIBLE);
                    // The file name is the user id followed directly by the current milliseconds:
                    // user 7 at 123456 gives 7123456.jpg in the app root folder.
                    photoPath = DbConfig.getAppRootPath() + File.separator + userid + System.currentTimeMillis() + ".jpg";
                    imageLoader.saveBitmap(bitmap, photoPath);
                    imageLoader.ShowFromFile(lossManPhoto, photoPath);
                    // Both bitmaps are recycled once the file is written; afterwards the photo
                    // exists only as the file at photoPath.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!imageLoader.selectedBitMap.isRecycled()) {
                        imageLoader.selectedBitMap.recycle();
                    }
                    photoTaken = true;
                }
            }
        } else {
            System.out.println("选择图片回调执行");
            String imagePath = imageLoader.getPickedJpgPath(activity, requestCode, resultCode, data);
            // An empty path means nothing was picked, so the result is ignored with no message.
            if (!imagePath.equals("")) {
                if (new File(imagePath).exists()) {
                    // Only the picker started with code 14 sets the photo.
                    if (requestCode == 14) {
                        lossManPhoto.setVisibility(View.VISIBLE);
                        // The picked file is shown first and then saved from the view's rendering,
                        // so the stored file is the image as the view draws it.
                        imageLoader.ShowFromFile(this, lossManPhoto, imagePath);
                        photoPath = DbConfig.getAppRootPath() + File.separator + userid + System.currentTimeMillis() + ".jpg";
                        imageLoader.saveViewAsImage(lossManPhoto, photoPath);
                        photoTaken = true;
                    }
                } else {
                    Toast.makeText(Activity_misspeople.this,
                            "您选择的图片不存在或者APP无法打开该文件.\n或者通过'文件管理'而别通过'相册'选择图片试试",
                            Toast.LENGTH_LONG).show();
                    System.out.println("file not exists");
                }
            }
        }
    }

    /**
     * 提交寻人信息
     */
    public void tijiao_upmessage_xunren(View view) {
        // The photo step runs before any check, so even a form refused below may already have
        // saved a default image file.
        AddressState.closeimm(activity, loserNameInput);
        String userid = String.valueOf(AddressRecordManager.userInfo.get("userid"));
        //没有选择照片时使用默认图片
        if (photoPath.equals("null") || photoPath.equals("") || !photoTaken) {
            photoPath = DbConfig.getAppRootPath() + File.separator + userid + System.currentTimeMillis() + ".jpg";
            imageLoader.ShowFromRes(lossManPhoto, R.drawable.jiarendemo);
            imageLoader.saveViewAsImage(lossManPhoto, photoPath);
        }
        // 10485760 bytes is 10 × 1024 × 1024, the 10 MB limit named in the message.
        if (new File(photoPath).length() > 10485760L) {
            Toast.makeText(Activity_misspeople.this, "您的照片超过10M，需要缩小一点才行。", Toast.LENGTH_LONG).show();
            return;
        }
        String bornYear = bornYearPicker.selectedValue;
        String bornMonth = bornMonthPicker.selectedValue;
        String bornDay = bornDayPicker.selectedValue;
        // The birth time is the picked date at 00:00:00.
        long borntimelong = DateUtils.toTimestamp(bornYear, bornMonth, bornDay, "00", "00", "00");
        System.out.println("borntime:" + bornYear + bornMonth + bornDay);
        Date bornDate;
        try {
            bornDate = DateUtils.normalizeDate(borntimelong, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            bornDate = null;
        }
        System.out.println("borntimedate:" + bornDate);
        long nowtime = System.currentTimeMillis();
        Date nowDate;
        try {
            nowDate = DateUtils.normalizeDate(nowtime, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            nowDate = null;
        }
        System.out.println("newtimedate:" + nowDate);
        DateUtils.splitDateTime(nowtime);
        String lossYear = lossYearPicker.selectedValue;
        String lossMonth = lossMonthPicker.selectedValue;
        String lossDay = lossDayPicker.selectedValue;
        String lossHour = lossHourPicker.selectedValue;
        String lossMin = lossMinPicker.selectedValue;
        long losetimelong = DateUtils.toTimestamp(lossYear, lossMonth, lossDay, lossHour, lossMin, "00");
        System.out.println("losstime:" + lossYear + lossMonth + lossDay + lossHour + lossMin + "00");
        Date loseDate;
        try {
            loseDate = DateUtils.normalizeDate(losetimelong, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            loseDate = null;
        }
        System.out.println("losstimedate:" + loseDate);
        // The birth time must be strictly earlier than now, while a loss time equal to now is
        // accepted.
        if (borntimelong >= nowtime) {
            Toast.makeText(Activity_misspeople.this, "异常数据：出生时间晚于当前时间。\n请检查一下...", Toast.LENGTH_LONG).show();
            return;
        }
        if (losetimelong > nowtime) {
            Toast.makeText(Activity_misspeople.this, "异常数据：失踪时间晚于当前时间。\n请检查一下...", Toast.LENGTH_LONG).show();
            return;
        }
        //失踪时长折算，仅输出日志
        double timetemp = losetimelong - borntimelong;
        System.out.println("timetemp_loss:" + timetemp);
        double yearLoss = timetemp / 1.471228928E09 + 1.0;
        System.out.println("year_loss:" + yearLoss);
        System.out.println("year_loss_int:" + (int) yearLoss);
        // The age at loss is counted by years only: born 2010, lost 2027 gives 17 and passes; lost
        // 2028 gives 18 and is refused.
        int bornYearInt = Integer.valueOf(bornYear);
        int lossAge = Integer.valueOf(lossYear).intValue() - bornYearInt;
        if (lossAge < 0) {
            Toast.makeText(Activity_misspeople.this, "失踪年龄为负数,请检查纠正.", Toast.LENGTH_LONG).show();
            return;
        }
        if (lossAge > 17) {
            Toast.makeText(Activity_misspeople.this, "失踪年龄超过16周岁，不符合平台要求.", Toast.LENGTH_LONG).show();
            return;
        }
        // Name, relationship and height are trimmed; features and place are taken as typed. Name,
        // place and relationship are required, and height and features may be empty.
        String loserName = loserNameInput.getText().toString().trim();
        String sex = loserSexPicker.gender;
        String height = loserHeightInput.getText().toString().trim();
        String feature = loserFeatureInput.getText().toString();
        String relation = relationInput.getText().toString().trim();
        String lossWhere = lossWhereInput.getText().toString();
        if (loserName.equals("")) {
            Toast.makeText(Activity_misspeople.this, "请输入失踪人员姓名。未有起名可以输入『未起名』即可", Toast.LENGTH_LONG).show();
            return;
        }
        if (lossWhere.equals("")) {
            Toast.makeText(Activity_misspeople.this, "请输入失踪地址", Toast.LENGTH_LONG).show();
            return;
        }
        if (relation.equals("")) {
            Toast.makeText(Activity_misspeople.this, "请输入您与失踪人员的关系，如『父子』", Toast.LENGTH_LONG).show();
            return;
        }
        // Both coordinates must have moved off -1.0, from either the GPS helper or a map tap.
        if (selectedLon != -1.0 && selectedLat != -1.0) {
            // A new one-item list replaces any earlier one; the mode 5 worker sends it. Its keys
            // are the ones the detail view reads back, such as LOSER_name, losetime_long and
            // LOSE_Where.
            AddressRecordManager.missingNoticeList = new ArrayList<>();
            HashMap<String, Object> map = new HashMap<String, Object>();
            AddressRecordManager.missingNoticeList.add(map);
            map.put("userid", userid);
            map.put("picture_filepath", photoPath);
            map.put("BORN_YEAR", bornYear);
            map.put("BORN_MONTH", bornMonth);
            map.put("BORN_DAY", bornDay);
            map.put("loserborntime_long", borntimelong);
            map.put("loseing_year", lossYear);
            map.put("loseing_month", lossMonth);
            map.put("loseing_day", lossDay);
            map.put("loseing_hour", lossHour);
            map.put("loseing_min", lossMin);
            map.put("losetime_long", losetimelong);
            map.put("LOSER_name", loserName);
            map.put("sex", sex);
            map.put("person_high", height);
            map.put("detail_tezheng", feature);
            map.put("Personnel_relationship", relation);
            map.put("LOSE_Where", lossWhere);
            map.put("upmessagetime", System.currentTimeMillis());
            // A new notice starts at status 0, which the detail view shows as the red searching
            // label.
            map.put("missing_status", 0);
            map.put("type", 24);
            map.put("familyheader_idcard_address", idCardAddress);
            map.put("familyheader_idcarid", idCardNumber);
            map.put("familyheader_phonenumber", phoneNumber);
            map.put("familyheader_name", realName);
            map.put("loseingplace_lon", selectedLon);
            map.put("loseingplace_lat", selectedLat);
            String ip = DeviceInfo.getIp(this.appContext);
            String imei = DeviceInfo.getImei(this.appContext);
            map.put("ip_upmessage", ip);
            map.put("imei_upmessage", imei);
            // The map above already holds every value, so the form can be cleared right away; the
            // upload itself happens on the next loading-panel tap.
            AddressRecordManager.pageIndex = 5;
            searchHelper.showAdvertImage(21, advertImage);
            loadingLayout.setVisibility(View.VISIBLE);
            photoTaken = false;
            photoPath = "";
            loserNameInput.setText("");
            loserHeightInput.setText("");
            loserFeatureInput.setText("");
            lossWhereInput.setText("");
            relationInput.setText("");
            useGpsLocation = true;
            selectPlaceButton.setText("地图选择其他位置");
            // The location is reset to the current GPS fix for the next notice.
            locator.startLocating();
            selectedLon = locator.gpsLongitude;
            selectedLat = locator.gpsLatitude;
            Toast.makeText(Activity_misspeople.this, "服务器要做扩散运算，可能耗时需要几分钟...\n请耐心等待...", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when a coordinate is still -1.0; nothing is sent.
        Toast.makeText(Activity_misspeople.this, "请选择失踪位置经纬度", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        System.out.println("退出寻人页面");
        //还原时间设置
        AddressRecordManager.socketTimeout = savedSocketTimeout;
        AddressRecordManager.timeoutMillis = savedTimeoutMillis;
        super.onDestroy();
        // Both map controllers are paused and destroyed with the activity.
        upMapController.onPause(activity);
        upMapController.onDestroy(activity);
        detailMapController.onPause(activity);
        detailMapController.onDestroy(activity);
        searchHelper.release();
        // Stored notice files and the row cache are cleared, and offset and lastSyncTime are
        // zeroed; selectedPage is kept, so the area check in mode 0 still compares against it.
        DbConfig.deleteFilesInDir(DbConfig.getXunrenMessageDir(appContext));
        if (AddressRecordManager.itemRows != null) {
            AddressRecordManager.itemRows.clear();
        }
        AddressRecordManager.offset = 0;
        AddressRecordManager.lastSyncTime = 0L;
    }

    /**
     * 地图点击
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // The controller handles the tap first and then supplies its coordinates, which become the
        // location sent with the next notice.
        upMapController.handleMapTap(latLng);
        selectedLon = upMapController.clickLongitude;
        selectedLat = upMapController.clickLatitude;
    }

    /**
     * Same as openregeditmessage: opens registration data and closes this screen.
     */
    public void openmyregeditdata(View view) {
        Intent intent = new Intent(Activity_misspeople.this, Activity_myregeditData.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * Opens the about screen and closes this one.
     */
    public void openabout(View view) {
        Intent intent = new Intent(Activity_misspeople.this, Activity_about.class);
        startActivity(intent);
        Activity_misspeople.this.finish();
    }

    /**
     * Shows the scroll panel with its image.
     */
    public void openlayout_scrollview(View view) {
        scrollLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View view) {
        scrollLayout.setVisibility(View.GONE);
    }

    //带有缩放的图片面板
    public void openimageview_detail(View view) {
        // Shows the zoomable copy of the notice photo.
        detailPhotoLayout.setVisibility(View.VISIBLE);

    }

    public void closeimageview_detail(View view) {
        detailPhotoLayout.setVisibility(View.GONE);
    }

    public void downloadmisspeoplepicture(View view) {
        // The file is named after the notice's message_id from lastItem, so message 55 is saved as
        // 55.jpg in the picture folder.
        String _filepath = DbConfig.getPictureFolderPath(appContext);
        String filename = AddressRecordManager.lastItem.get("message_id") + ".jpg";
        // The picture is taken from fixPhotoView, which onItemClick loaded with the notice photo.
        searchHelper.downloadToFile(activity, fixPhotoView, _filepath, filename);
    }

    public void layoutbaidumap_detail_control(View view) {
        // Closing clears and pauses the detail map and resets the button text; opening reverses
        // each step.
        if (detailMapLayout.getVisibility() == View.VISIBLE) {
            //关闭地图
            detailMapLayout.setVisibility(View.GONE);
            detailMapButton.setText("查看失踪地理位置");
            detailMapController.clearMap();
            detailMapController.onPause(Activity_misspeople.this.activity);
        } else {//打开地图
            detailMapButton.setText("关闭地理位置窗口");
            detailMapLayout.setVisibility(View.VISIBLE);

            // The casts need both coordinates stored as Double; a missing key gives null and
            // unboxing it throws a NullPointerException.
            double baiduLon = (Double) selectedRecord.get("loseingplace_lon");
            double baiduLat = (Double) selectedRecord.get("loseingplace_lat");

            detailMapController.onResume(Activity_misspeople.this.activity);
            // The map is resumed, moved to the point and cleared before the marker is added, so
            // only the selected notice's marker is shown.
            detailMapController.moveToCoordinates(baiduLon, baiduLat);
            detailMapController.clearMap();
            detailMapController.addMarker(baiduLon, baiduLat);
        }

    }

    /**
     * Point-of-interest taps are ignored; only plain map taps set the location.
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    /**
     * Pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
