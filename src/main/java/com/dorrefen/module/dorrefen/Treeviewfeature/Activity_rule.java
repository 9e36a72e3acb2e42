/*
 * Shows three policy texts taken from AddressRecordManager.cachedList, each collapsed under its
 * title until the title is tapped. Records with type 3, 4 and 5 fill the three text boxes.
 * setupTitles looks up the title views and hides each text, so it must run in onCreate before any
 * title toggle handler is used.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

public class Activity_rule extends AppCompatActivity {
    public EditText useRuleEditText;
    public EditText secretRuleEditText;
    public EditText childrenSecretRuleEditText;

    public TextView useRuleTitle;
    public TextView secretRuleTitle;
    public TextView childrenSecretRuleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);

        useRuleEditText = (EditText) findViewById(R.id.editText_ruleforpeople_use_rule_activity);
        secretRuleEditText = (EditText) findViewById(R.id.editText_ruleforpeople_screct_rule_activity);
        childrenSecretRuleEditText = (EditText) findViewById(R.id.editText_ruleforchildren_screct_rule_activity);

        // Records missing "type" or "contenttext" are skipped, and empty text is ignored. A later
        // record of the same type overwrites an earlier one. The (int) cast needs "type" to hold
        // an Integer; any other type throws ClassCastException.
        if (AddressRecordManager.cachedList != null) {
            int recordCount = AddressRecordManager.cachedList.size();

            if (recordCount > 0) {
                for (int i = 0; i < recordCount; i++) {
                    HashMap<String, Object> record = AddressRecordManager.cachedList.get(i);

                    if (!record.containsKey("type") || !record.containsKey("contenttext")) {
                        continue;
                    }

                    int type = (int)record.get("type");
                    String contentText = String.valueOf(record.get("contenttext"));

                    if (!contentText.equals("")) {
                        if (type == 3) {
                            useRuleEditText.setText(contentText);
                        }else if (type == 4) {
                            secretRuleEditText.setText(contentText);
                        }else if (type == 5) {
                            childrenSecretRuleEditText.setText(contentText);
                        }
                    }
                }
            }
        }

        InputMethodUtil.closeimm(this, useRuleEditText);

        OrientationHelper.enableOrientationListener(this);

        setupTitles();
    }

    public void quit(View v){
        finish();
    }

    /**
     * Each title handler toggles its text box. Visible text is hidden with the expand hint, and
     * hidden text is shown with the collapse hint.
     */
    public void button_click_rule_people_user_Title(View v) {
        if (useRuleEditText.getVisibility() == View.VISIBLE) {
            useRuleEditText.setVisibility(View.GONE);
            useRuleTitle.setText("《全民办办用户服务协议》\n(点击展开查看）");
        } else {
            useRuleEditText.setVisibility(View.VISIBLE);
            useRuleTitle.setText("《全民办办用户服务协议》\n(点击收起）");
        }
    }

    public void button_click_rule_people_screct_Title(View v) {
        if (secretRuleEditText.getVisibility() == View.VISIBLE) {
            secretRuleEditText.setVisibility(View.GONE);
            secretRuleTitle.setText("《全民办办用户隐私政策》\n(点击展开查看）");
        } else {
            secretRuleEditText.setVisibility(View.VISIBLE);
            secretRuleTitle.setText("《全民办办用户隐私政策》\n(点击收起）");
        }
    }

    public void button_click_rule_children_screct_Title(View v) {
        if (childrenSecretRuleEditText.getVisibility() == View.VISIBLE) {
            childrenSecretRuleEditText.setVisibility(View.GONE);
            childrenSecretRuleTitle.setText("《全民办办儿童用户隐私政策》\n(点击展开查看）");
        } else {
            childrenSecretRuleEditText.setVisibility(View.VISIBLE);
            childrenSecretRuleTitle.setText("《全民办办儿童用户隐私政策》\n(点击收起）");
        }
    }

    /**
     * Starts all three sections collapsed. It also assigns the title fields that the toggle
     * handlers use.
     */
    public void setupTitles() {
        useRuleTitle = (TextView) findViewById(R.id.textview_title_ruleforpeople_use_rule_activity);
        secretRuleTitle = (TextView) findViewById(R.id.textview_title_ruleforpeople_screct_rule_activity);
        childrenSecretRuleTitle = (TextView) findViewById(R.id.textview_title_ruleforchildren_screct_rule_activity);

        useRuleEditText.setVisibility(View.GONE);
        useRuleTitle.setText("《全民办办用户服务协议》\n(点击展开查看）");
        secretRuleEditText.setVisibility(View.GONE);
        secretRuleTitle.setText("《全民办办用户隐私政策》\n(点击展开查看）");
        childrenSecretRuleEditText.setVisibility(View.GONE);
        childrenSecretRuleTitle.setText("《全民办办儿童用户隐私政策》\n(点击展开查看）");
    }
}
