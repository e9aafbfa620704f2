/*
 * Wraps runtime permission checks for one activity. Phone-state and external-storage requests
 * share request(), which either reports the permission as already held or starts the system
 * request.
 */
package com.sollevik.gsdxbyy.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** 运行时权限 */
public class PermissionAdapter {
    private Activity activity;

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

    private PermissionAdapter(Activity activity) {
        this.activity = activity;
    }

    public static PermissionAdapter getInstance(Activity activity) {
        // A new wrapper is created on every call; nothing is shared between instances.
        return new PermissionAdapter(activity);
    }

    public void requestPhonePermission(PermissionVerifyCallBack callBack) {
        request(Manifest.permission.READ_PHONE_STATE, 1, callBack);
    }

    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, callBack);
    }

    private void request(String permission, int requestCode, PermissionVerifyCallBack callBack) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onPermissionGet();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            // Called right after the request starts, before the user answers. The answer arrives
            // in the activity's onRequestPermissionsResult under code 1 or 2.
            callBack.onPermissionLost();
        }
    }
}
