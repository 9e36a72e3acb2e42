/*
 * Shows one company's record: a name, five text fields and five images loaded from file paths, all
 * read from the static AddressRecordManager.configMap. The list screen's item click fills that map
 * just before it starts this activity, so this screen shows whichever row was stored last. Nothing
 * is written back, and back only closes the screen.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Activity_heartcompany_detail extends AppCompatActivity {
    
    
    public TextView companyNameView;
    public TextView info1View;
    public ImageView info1Image;
    public TextView info2View;
    public ImageView info2Image;
    public TextView info3View;
    public ImageView info3Image;
    public TextView info4View;
    public ImageView info4Image;
    public TextView info5View;
    public ImageView info5Image;
    public MediaHelper imageLoader;
    
    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_heartcompany_detail);
        
        companyNameView = (TextView) findViewById(R.id.textView_companyname_activity_heartcompany_detail);
        
        info1View = (TextView) findViewById(R.id.textView_info1_activity_heartcompany_detail);
        info2View = (TextView) findViewById(R.id.textView_info2_activity_heartcompany_detail);
        info3View = (TextView) findViewById(R.id.textView_info3_activity_heartcompany_detail);
        info4View = (TextView) findViewById(R.id.textView_info4_activity_heartcompany_detail);
        info5View = (TextView) findViewById(R.id.textView_info5_activity_heartcompany_detail);
        
        info1Image = (ImageView) findViewById(R.id.imageView_info1_activity_heartcompany_detail);
        info2Image = (ImageView) findViewById(R.id.imageView_info2_activity_heartcompany_detail);
        info3Image = (ImageView) findViewById(R.id.imageView_info3_activity_heartcompany_detail);
        info4Image = (ImageView) findViewById(R.id.imageView_info4_activity_heartcompany_detail);
        info5Image = (ImageView) findViewById(R.id.imageView_info5_activity_heartcompany_detail);
        
        // Each key is read once, and the values are used below in matching pairs: information goes
        // with pic1_path, and so on up to information5 with pic5_path.
        String name = AddressRecordManager.configMap.get("name");
        String information = AddressRecordManager.configMap.get("information");
        String information2 = AddressRecordManager.configMap.get("information2");
        String information3 = AddressRecordManager.configMap.get("information3");
        String information4 = AddressRecordManager.configMap.get("information4");
        String information5 = AddressRecordManager.configMap.get("information5");
        
        String pic1_path = AddressRecordManager.configMap.get("pic1_path");
        String pic2_path = AddressRecordManager.configMap.get("pic2_path");
        String pic3_path = AddressRecordManager.configMap.get("pic3_path");
        String pic4_path = AddressRecordManager.configMap.get("pic4_path");
        String pic5_path = AddressRecordManager.configMap.get("pic5_path");
        
        // A single MediaHelper loads all five pictures, each into the ImageView with the same
        // number as its text.
        imageLoader = new MediaHelper();
        
        companyNameView.setText(name);
        
        info1View.setText(information);
        info2View.setText(information2);
        info3View.setText(information3);
        info4View.setText(information4);
        info5View.setText(information5);
        
        imageLoader.ShowFromFile(info1Image, pic1_path);
        imageLoader.ShowFromFile(info2Image, pic2_path);
        imageLoader.ShowFromFile(info3Image, pic3_path);
        imageLoader.ShowFromFile(info4Image, pic4_path);
        imageLoader.ShowFromFile(info5Image, pic5_path);
        
        OrientationHelper.enableOrientationListener(Activity_heartcompany_detail.this);
    }
    
    /**
     * Finishing returns to the screen that started this one. The list screen is still open
     * underneath, because its click handler does not call finish.
     */
    public void back(View view) {
        this.finish();
        
    }
    
}
