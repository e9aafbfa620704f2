/*
 * Shows a confirm dialog for leaving the app; its positive button hands the application object to
 * AppManager's AppExit, and the negative button only dismisses the dialog.
 */
package com.sollevik.gsdxbyy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.gsdxbyy.app.AppManager;
import com.sollevik.gsdxbyy.application.MyApplication;

public class UtanAlertDialog {

    public static void showExitDialog(final Activity activity, final MyApplication appContext) {
        // The builder is tied to the activity passed in, so that activity must still be running
        // when this is called.
        new AlertDialog.Builder(activity)
                .setTitle("退出")
                .setMessage("确定要退出应用吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getAppManager().AppExit(appContext);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
