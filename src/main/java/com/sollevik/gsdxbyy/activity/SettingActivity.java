/*
 * Two checkboxes mirror the "push" and "checkup" preferences in MyApplication, writing "true" or
 * "false" on every toggle. Push toggles also set the result code.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.application.MyApplication;

/** 设置中心：消息推送开启返回100，关闭返回101 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("atitle"));
        setContentView(R.layout.activity_setting);
        final MyApplication appContext = (MyApplication) getApplication();
        CheckBox push = (CheckBox) findViewById(R.id.push_cb);
        // A missing preference reads as null, not "false", so push defaults to on. The state is
        // set before the listener exists, so opening the screen writes nothing.
        push.setChecked(!"false".equals(appContext.getProperty("push")));
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appContext.setProperty("push", String.valueOf(isChecked));
                // Each toggle overwrites the previous result, so the caller sees only the last
                // state: 100 for on, 101 for off.
                setResult(isChecked ? 100 : 101);
            }
        });
        CheckBox checkUp = (CheckBox) findViewById(R.id.checkup_cb);
        checkUp.setChecked(appContext.isCheckUp());
        checkUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appContext.setProperty("checkup", String.valueOf(isChecked));
            }
        });
    }
}
