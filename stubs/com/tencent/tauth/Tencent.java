package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ sign-in service (not rebuilt): login is refused until the user has granted
 * the privacy consent, then completes at once with an openid derived from the app id and package.
 */
public class Tencent {
    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "permission not granted", null));
            return -1;
        }
        // This completes at once; the real SDK answers only after its sign-in screen.
        try {
            String openid = UUID.nameUUIDFromBytes((appId + activity.getPackageName()).getBytes()).toString();
            listener.onComplete(new JSONObject().put("openid", openid));
            return 0;
        } catch (JSONException e) {
            listener.onError(new UiError(-2, e.getMessage(), null));
            return -1;
        }
    }

    public void logout(Context context) {
    }
}
