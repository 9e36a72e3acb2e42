/*
 * Creates an address book either from a typed root name or from rows imported from an Excel file.
 * pendingAction tells onActivityResult whether the picker result is for exporting a template (0)
 * or importing a sheet (1). exportMode picks which template is exported, and inputMode picks which
 * submission path ok_in_inputcfzzname_or_byexcel and continueinlayout_advert take. Both paths
 * resolve a block-area id from the GPS position through a SQLite lookup. The name path does this
 * at submit time; the Excel path does it at import time and keeps the result in the static
 * AddressRecordManager.blockAreaId. Submission builds a parameter list (userInfo, records, block
 * id) and runs createRecords on a worker thread while the busy flag blocks repeats.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Activity_createCFZZ extends AppCompatActivity
{
    public LinearLayout nameInputLayout, excelInputLayout;
    public GpsLocationHelper locationHelper;
    public EditText internetCodeEdit, cfzzNameEdit;
    public ExcelImporter excelHelper;
    public Activity activity;
    /**
     * excelPath holds the path returned by the import picker; it is empty until a file has been
     * chosen.
     */
    public String tempText, excelPath = "";
    /**
     * -1 means no picker is pending, 0 means export a template, and 1 means import a sheet.
     * onActivityResult resets it to -1 when it finishes.
     */
    public int pendingAction = -1;
    public Context context;
    public AddressRecordManager controller;
    /**
     * Stays null until parseOrgSheet returns a list; the Excel submit path refuses to proceed
     * while it is null.
     */
    public ArrayList<HashMap<String, String>> importedRows;
    public String rootName;
    public LinearLayout advertLayout;
    public GestureImageView advertImage;
    public Button submitButton;
    public TextView downloadNoticeText;
    public LinearLayout downloadNoticeLayout;
    /**
     * inputMode: 0 is the typed-name path and 1 the Excel path. exportMode: 0 exports the
     * address-book template and 1 the member template.
     */
    public int inputMode = 0, exportMode = 0;
    public MediaHelper permissionHelper;
    public LinearLayout scrollLayout;
    public ImageView scrollImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_cfzz);

        permissionHelper = new MediaHelper();
        permissionHelper = new MediaHelper();
        ArrayList<String> plist = permissionHelper.getNetworkPermissions(this);
        ArrayList<String> mlist = permissionHelper.getLocationPermissions(this);
        ArrayList<String> mlist2 = permissionHelper.getStoragePermissions(this);
        plist.addAll(mlist);
        plist.addAll(mlist2);
        plist.addAll(permissionHelper.getPhoneStatePermissions(this));
        // Network, location, storage and phone-state permissions are merged into one request.
        permissionHelper.requestPermissions(this, plist);

        tempText = "";
        excelHelper = new ExcelImporter();
        activity = this;
        context = this;
        advertLayout = (LinearLayout) findViewById(R.id.layout_advert_activity_wlzztxl_createCFZZ);
        advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_wlzztxl_createCFZZ);
        controller = new AddressRecordManager(this, this);
        nameInputLayout = (LinearLayout) findViewById(R.id.layout_inputCFZZname_activity_wlzztxl_createCFZZ);
        excelInputLayout = (LinearLayout) findViewById(R.id.layout_inputCFZZbyexcel_activity_wlzztxl_createCFZZ);
        locationHelper = new GpsLocationHelper(this);
        internetCodeEdit = (EditText) findViewById(R.id.editText_internetcode_activity_wlzztxl_createCFZZ);
        cfzzNameEdit = (EditText) findViewById(R.id.editText_inputCFZZname_activity_wlzztxl_createCFZZ);
        downloadNoticeLayout = (LinearLayout) findViewById(R.id.layout_downloadnotice_activity_wlzztxl_createCFZZ);
        downloadNoticeText = (TextView) findViewById(R.id.textview_downloadnotice_activity_wlzztxl_createCFZZ);
        // Hidden until a template export succeeds and fills it with the output path.
        downloadNoticeLayout.setVisibility(View.GONE);

        submitButton = (Button) findViewById(R.id.button_tijiao_increatecfzzbyinexcellayout_activity_wlzztxl_createCFZZ);
        // Disabled until an Excel import produces rows; it is disabled again after an Excel
        // submission.
        submitButton.setEnabled(false);
        scrollLayout = (LinearLayout) findViewById(R.id.layout_scrollview_activity_wlzztxl_createCFZZ);
        scrollImage = (ImageView) findViewById(R.id.imageView_scrollview_activity_wlzztxl_createCFZZ);
    
        OrientationHelper.enableOrientationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        permissionHelper.onPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void back(View v)
    {
        finish();
    }

    public void moduleoutputexcel(View v)
    {
        pendingAction = 0;
        exportMode = 0;
        // The same trailing 0 is passed to getPickedFilePath in onActivityResult.
        permissionHelper.startFilePicker(this, 0);
    }
    
    public void moduleoutputexcel_member(View v)
    {
        pendingAction = 0;
        exportMode = 1;
        permissionHelper.startFilePicker(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // The branch is chosen by pendingAction rather than by requestCode; requestCode is
            // only forwarded to the helpers.
            if (pendingAction == 0)
            {
                String filePath = permissionHelper.getPickedFilePath(this, requestCode, resultCode, data, 0);
                // A null path, an empty path and the literal "null" are all treated as a failed
                // pick.
                if (filePath != null && !filePath.equals("") && !filePath.equals("null"))
                {
                    // 导出模板到选中的文件路径
                    String outputPath = new File(filePath).getParent() + File.separator + ((exportMode == 0) ? "hi_通讯录导入excel模板.xls" : "hi_通讯录成员导入excel模板.xls");
                    int resId = (exportMode == 0) ? R.raw.addressbook_excel_module : R.raw.addressbook_member_excel_module;
                    // The helper receives the activity before it copies the raw resource.
                    excelHelper.setActivity(activity);
                    excelHelper.writeRawResourceToFile(resId, outputPath);
                    Toast.makeText(this, "导出成功，导出路径为：" + outputPath, Toast.LENGTH_LONG).show();
                    downloadNoticeLayout.setVisibility(View.VISIBLE);
                    downloadNoticeText.setText(outputPath);
                }
                else
                {
                    Toast.makeText(this, "未能处理您选择的这个文件路径", Toast.LENGTH_LONG).show();
                }
            }
            // This is a separate if, but pendingAction holds a single value, so at most one branch
            // runs per result.
            if (pendingAction == 1)
            {
                excelPath = excelHelper.handleFilePickResult(this, requestCode, resultCode, data, 1);
                if (excelPath != null && !excelPath.equals("") && !excelPath.equals("null"))
                {
                    Toast.makeText(this, "文件打开成功，处理中......", Toast.LENGTH_LONG).show();

                    // The coordinates are read right after startLocating; either one still equal
                    // to -1.0 is treated as a failed fix.
                    locationHelper.startLocating();
                    if (locationHelper.gpsLatitude == -1.0 || locationHelper.gpsLongitude == -1.0)
                    {
                        Toast.makeText(this, "经纬度采集失败，请检查 GPS 情况后重试", Toast.LENGTH_LONG).show();
                        return;
                    }

                    String sqlitepath = DbConfig.getDatabaseName();
                    MySqliteHelper mySqliteHelper = new MySqliteHelper(this, sqlitepath);
                    String addressbookTablename = DbConfig.getBlockAreaAddressBookTable();
                    SQLiteDatabase db = mySqliteHelper.getWritableDatabase();
                    // Looks up the block row for this position, passing longitude before latitude;
                    // -1 means no area matched.
                    int blockAreaId = mySqliteHelper.findIdByLocation(db, addressbookTablename, locationHelper.gpsLongitude, locationHelper.gpsLatitude);
                    db.close();
                    mySqliteHelper.close();

                    if (blockAreaId == -1)
                    {
                        Toast.makeText(this, "创建通讯录异常，可能不在APP 服务地理区域内", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Stored statically so the later Excel submission in continueinlayout_advert
                    // can reuse it without locating again.
                    AddressRecordManager.blockAreaId = blockAreaId;
                    // The international dialling code comes from internetCodeEdit.
                    String interCode = internetCodeEdit.getText().toString().trim();
                    String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
                    // 解析 Excel
                    importedRows = excelHelper.parseOrgSheet(userId, this, null, -1, interCode, blockAreaId, excelPath);
                    if (importedRows != null)
                    {
                        Toast.makeText(this, "导入完成，请点击『继续』按键以送服务器处理", Toast.LENGTH_LONG).show();
                        submitButton.setEnabled(true);
                    }
                }
                else
                {
                    Toast.makeText(this, "未打开 excel文件或者打开文件不是xls格式...\n未进行通讯录创建...", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "未能在您的手机上完成这个功能业务...", Toast.LENGTH_LONG).show();
        }
        // Cleared so a later result that arrives without a fresh picker start matches neither
        // branch.
        pendingAction = -1;
    }

    /**
     * 取消广告提示页面
     */
    public void cancle_inlayoutadvert(View v)
    {
        // While createRecords is running the panel cannot be dismissed.
        if (controller.busy)
        {
            Toast.makeText(this, "业务已执行中，无法取消...", Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            advertLayout.setVisibility(View.GONE);
        }
    }

    public void open_inputCFZZname(View v)
    {
        nameInputLayout.setVisibility(View.VISIBLE);
        excelInputLayout.setVisibility(View.GONE);
        // The mode chosen by whichever panel was opened last decides the path taken by the OK and
        // continue handlers.
        inputMode = 0;
    }

    public void open_inputCFZZbyexcel(View v)
    {
        excelInputLayout.setVisibility(View.VISIBLE);
        nameInputLayout.setVisibility(View.GONE);
        inputMode = 1;
    }

    public void cancle_ininputCFZZname(View v)
    {
        nameInputLayout.setVisibility(View.GONE);
    }

    public void cancle_ininputCFZZbyexcle(View v)
    {
        excelInputLayout.setVisibility(View.GONE);
    }

    public void ok_in_inputcfzzname_or_byexcel(View v)
    {
        // Name mode validates the typed name; Excel mode requires imported rows and returns
        // silently without them.
        if (inputMode == 0)
        {
            rootName = cfzzNameEdit.getText().toString().trim();
            if (rootName.equals(""))
            {
                Toast.makeText(this, "请输入根组织名称", Toast.LENGTH_LONG).show();
                return;
            }

            // Only these two spellings of "null" are rejected.
            if (rootName.equals("null") || rootName.equals("NULL"))
            {
                Toast.makeText(this, "输入根组织名称不符合规范，请修改...", Toast.LENGTH_LONG).show();
                return;
            }
            // Each mode shows a different advert id; the work itself starts only from
            // continueinlayout_advert.
            controller.showAdvertImage(14, advertImage);
        }
        else
        {
            if (importedRows == null)
            {
                return;
            }
            controller.showAdvertImage(13, advertImage);
        }
        advertLayout.setVisibility(View.VISIBLE);
        AppConfig.closeimm(this, cfzzNameEdit);
    }

    /**
     * 在广告页面点击“继续”按钮事件
     */
    public void continueinlayout_advert(View v)
    {
        if (controller.busy)
        {
            Toast.makeText(this, "业务已执行中，不能重复发起执行...", Toast.LENGTH_LONG).show();
            return;
        }

        // The name path locates again at submit time, unlike the Excel path, which reuses the id
        // found during import.
        if (inputMode == 0)
        {
            locationHelper.startLocating();
            if (locationHelper.gpsLatitude == -1.0 || locationHelper.gpsLongitude == -1.0)
            {
                Toast.makeText(this, "经纬度采集失败，请检查 GPS 情况后重试", Toast.LENGTH_LONG).show();
                return;
            }
            String sqlitepath = DbConfig.getDatabaseName();
            final MySqliteHelper helper = new MySqliteHelper(this, sqlitepath);
            String addressbookTablename = DbConfig.getBlockAreaAddressBookTable();
            SQLiteDatabase db = helper.getWritableDatabase();
            int blockAreaId = helper.findIdByLocation(db, addressbookTablename, locationHelper.gpsLongitude, locationHelper.gpsLatitude);
            // The database is closed before its helper, as in the import branch.
            db.close();
            helper.close();

            if (blockAreaId == -1)
            {
                Toast.makeText(this, "创建通讯录异常...\n您的位置可能不在中国大陆的地理范围内...\n 或者app 异常，需要做『初始化』...", Toast.LENGTH_LONG).show();
                return;
            }
            AddressRecordManager.blockAreaId = blockAreaId;
            String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));

            // 准备 submitQueue
            final ArrayList<HashMap<String, Object>> submitQueue = new ArrayList<>();
            // 根组织信息
            HashMap<String, Object> headhashmap = new HashMap<>();
            headhashmap.put("address_blockareaid", blockAreaId);
            headhashmap.put("address_Create_userid", userId);
            headhashmap.put("address_CFZZ_name", rootName);
            headhashmap.put("address_rowtype", 0);
            headhashmap.put("address_row_hide", "no");
            // The IP and IMEI are read once and copied into both rows.
            String ip = DeviceInfo.getIpAddress(context);
            String imei = DeviceInfo.getImei(context);
            headhashmap.put("ip_add", ip);
            headhashmap.put("imei_add", imei);
            submitQueue.add(headhashmap);
            // 创建者信息
            HashMap<String, Object> creatorhashmap = new HashMap<>();
            creatorhashmap.put("address_blockareaid", blockAreaId);
            creatorhashmap.put("address_Create_userid", userId);
            creatorhashmap.put("address_CFZZ_name", rootName);
            creatorhashmap.put("address_rowtype", 7);
            creatorhashmap.put("address_row_hide", "yes");
            creatorhashmap.put("address_member_userid", String.valueOf(AddressRecordManager.userInfo.get("userid")));
            creatorhashmap.put("address_member_name", String.valueOf(AddressRecordManager.userInfo.get("username")));
            creatorhashmap.put("REG_membername", String.valueOf(AddressRecordManager.userInfo.get("username")));
            creatorhashmap.put("address_number", String.valueOf(AddressRecordManager.userInfo.get("usernumber_01")));
            creatorhashmap.put("address_joinin", true);
            creatorhashmap.put("ip_add", ip);
            creatorhashmap.put("imei_add", imei);
            submitQueue.add(creatorhashmap);

            // Both paths build the same order, userInfo, then the records, then the block id,
            // before handing it to createRecords.
            final ArrayList<Object> parasComponent = new ArrayList<>();

            parasComponent.add(AddressRecordManager.userInfo);
            parasComponent.add(submitQueue);
            parasComponent.add(blockAreaId);

            // busy is set only once the checks have passed, so a repeated tap is refused.
            controller.busy = true;
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    controller.createRecords(context, activity, AddressRecordManager.serverHost, parasComponent, advertLayout);
                    controller.stopWaiting();
                }
            }).start();
            // The wait runs off the UI thread; nothing follows it here, and it clears busy itself.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    controller.waitForResponse(context);
                }
            }).start();
        }
        else
        {
            // This path depends on the static block id set during a successful import; -1 means no
            // import has resolved one.
            if (AddressRecordManager.blockAreaId == -1)
            {
                Toast.makeText(this, "异常，请重试", Toast.LENGTH_LONG).show();
                System.out.println("怎么还是没有获取区块 id，赋值全局对象疏漏？");
                return;
            }
            ArrayList<HashMap<String, Object>> addressbookRecords = controller.buildAddressRecords(this, this, importedRows, AddressRecordManager.blockAreaId);
            // Flags which of the built records belong to the current user before submission.
            controller.markJoinedMembers(addressbookRecords, String.valueOf(AddressRecordManager.userInfo.get("userid")));
            final ArrayList<Object> parasComponent = new ArrayList<>();

            parasComponent.add(AddressRecordManager.userInfo);
            parasComponent.add(addressbookRecords);
            parasComponent.add(AddressRecordManager.blockAreaId);

            // busy is set only once the checks have passed, so a repeated tap is refused.
            controller.busy = true;
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    controller.createRecords(context, activity, AddressRecordManager.serverHost, parasComponent, advertLayout);
                    controller.stopWaiting();
                }
            }).start();
            // The wait runs off the UI thread; busy stays set until the button is disabled.
            controller.waitThenRun(this, new Runnable()
            {
                @Override
                public void run()
                {
                    submitButton.setEnabled(false); // 提交后禁用“提交”按钮，直到重新导入 Excel 文件
                }
            });
        }
    }

    public void Inputexcel(View v)
    {
        pendingAction = 1;
        excelHelper.startFilePicker(this, 1);
    }

    /**
     * 在下载提示面板点击“取消”按钮事件
     */
    public void cancleinlayout_downloadnotice(View v)
    {
        downloadNoticeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        // Clears the shared contextSwapped flag when this screen is destroyed.
        AddressRecordManager.contextSwapped = false;
        super.onDestroy();
    }
    
    public void openlayout_scrollview(View v)
    {
        // Shows the scroll panel; closelayout_scrollview hides it again.
        scrollLayout.setVisibility(View.VISIBLE);
    }
    
    public void closelayout_scrollview(View v)
    {
        scrollLayout.setVisibility(View.GONE);
    }
}
