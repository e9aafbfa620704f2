/*
 * Compares the server's version number with the installed versionCode. When the server's is
 * higher, it offers to open the stored download address in a viewer. Only the failure and
 * up-to-date Toasts depend on showMsg.
 */
package com.sollevik.gsdxbyy.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.gsdxbyy.app.constans.HttpConstants;
import com.sollevik.gsdxbyy.application.MyApplication;
import com.sollevik.gsdxbyy.bean.ResponseData;
import com.sollevik.gsdxbyy.util.GsonUtil;
import com.sollevik.gsdxbyy.util.JsonValidator;
import com.sollevik.gsdxbyy.util.StringUtil;

import org.apache.http.Header;

public class UpdateManager {
    private static UpdateManager updateManager = new UpdateManager();
    /**
     * One client is shared by every check, since the manager itself is a single eager instance.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        return updateManager;
    }

    /** 检查更新，showMsg为true时提示已是最新版本 */
    public void checkAppUpdate(final Context context, final boolean showMsg) {
        // context shows the Toasts and the AlertDialog, so it must be an Activity context for the
        // dialog to display.
        asyncHttpClient.get(HttpConstants.version, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                // Malformed JSON and non-"200" replies show a Toast even when showMsg is false.
                if (!new JsonValidator().validate(responseString)) {
                    Toast.makeText(context, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                if (!data.getResultcode().equals("200")) {
                    Toast.makeText(context, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else if (StringUtil.toInt(data.getResultvalue().getVersion()) > versionCode(context)) {
                    // Reached when the server version is larger, e.g. "12" against versionCode 11.
                    // An equal or lower version falls through to the showMsg branch.
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本")
                            .setMessage("有新版本可以更新，是否现在下载？")
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The address is read from preferences when the button is
                                    // tapped, not when the check runs.
                                    String address = ((MyApplication) MyApplication.getContext()).getProperty("downloadaddress");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showMsg) {
                    Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network failures stay silent unless showMsg is true.
                if (showMsg) {
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure yields 0, so every positive server version then counts as newer
            // and the dialog appears.
            return 0;
        }
    }
}
