/*
 * Base for the app's activities: it keeps AppManager's list of live activities in step with the
 * lifecycle, and uses an optional "KEY" extra as the window title.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sollevik.gsdxbyy.app.AppManager;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        String key = getIntent().getStringExtra("KEY");
        if (key != null) {
            setTitle(key);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
