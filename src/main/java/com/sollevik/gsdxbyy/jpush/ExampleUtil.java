/*
 * Static helpers used around push setup: a blank-string check delegated to StringUtil, a test for
 * an active connected network, and a pattern check for tag and alias text.
 */
package com.sollevik.gsdxbyy.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.gsdxbyy.util.StringUtil;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that case into false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 别名与标签只能由汉字、字母、数字和_!@#$&*+=.|组成
    public static boolean isValidTagAndAlias(String s) {
        // The anchors and the + mean the whole string must match with at least one character, so
        // an empty string is rejected; the first range is the common CJK ideograph block.
        return s.matches("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    }
}
