/*
 * Application object that stores settings and the logged-in user as strings in the private
 * "config" preferences file. It also exposes itself statically and checks network state.
 */
package com.sollevik.gsdxbyy.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.gsdxbyy.bean.User;
import com.tencent.tauth.Tencent;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static MyApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("config", MODE_PRIVATE);
    }

    public String getProperty(String key) {
        // Returns null for a key that was never stored; isCheckUp and the settings screen treat
        // null as the default.
        return preferences().getString(key, null);
    }

    public void setProperty(String key, String value) {
        // commit writes synchronously before returning, so a following read sees the value.
        preferences().edit().putString(key, value).commit();
    }

    public User getLoginInfo() {
        // Builds a new User on each call; keys never saved leave the matching fields null.
        User user = new User();
        user.setId(getProperty("user.id"));
        user.setUsername(getProperty("user.username"));
        user.setPwd(getProperty("user.pwd"));
        user.setTelphone(getProperty("user.telphone"));
        user.setFace(getProperty("user.face"));
        return user;
    }

    public void saveLoginInfo(User user) {
        // All five fields go out in one commit. A null field removes its key, as putString with
        // null does.
        preferences().edit()
                .putString("user.id", user.getId())
                .putString("user.username", user.getUsername())
                .putString("user.pwd", user.getPwd())
                .putString("user.telphone", user.getTelphone())
                .putString("user.face", user.getFace())
                .commit();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** 设置中心：启动时检查更新，默认开启 */
    public boolean isCheckUp() {
        return !"false".equals(getProperty("checkup"));
    }

    /** 用户同意隐私政策后才初始化第三方SDK */
    public void initsdk() {
        Tencent.setIsPermissionGranted(true);
    }
}
