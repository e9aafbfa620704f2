/*
 * Central table of server endpoints, each built by appending a path to HOST. The helpers pack
 * request parameters as alternating key and value pairs for loopj's RequestParams.
 */
package com.sollevik.gsdxbyy.app.constans;

import com.loopj.android.http.RequestParams;

public class HttpConstants {
    // 服务器地址，默认本机，可用系统属性 gsdxbyy.server 指向别处
    public static String HOST = System.getProperty("gsdxbyy.server", "http://localhost:8080/");

    /**
     * These URLs are computed once, when the class initialises, so the gsdxbyy.server property
     * must be set before the class loads. Changing HOST later leaves every URL below unchanged.
     */
    public static String listpic = HOST + "listpic";
    public static String selkeyword = HOST + "selkeyword";
    public static String contactus = HOST + "contactus";
    public static String doubt = HOST + "doubt";
    public static String category = HOST + "category";
    public static String articlec = HOST + "articlec";
    public static String OnlyColumn = HOST + "OnlyColumn";
    public static String rename = HOST + "rename";
    /**
     * A static field and a static method can both be named ChangePassword, because Java keeps
     * field names and method names apart.
     */
    public static String ChangePassword = HOST + "ChangePassword";
    public static String Add_ClientS = HOST + "Add_ClientS";
    public static String selswt = HOST + "selswt";
    public static String onecaseswt = HOST + "onecaseswt";
    public static String login = HOST + "login";
    public static String article = HOST + "article";
    public static String version = HOST + "version";

    /**
     * Page number and size travel as strings, e.g. sortsel(t, "1", "10") sends pageNo=1 and
     * pageSize=10.
     */
    public static RequestParams sortsel(String title, String pageNo, String pageSize) {
        return new RequestParams("title", title, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static RequestParams ChangeNickname(String phone, String username) {
        return new RequestParams("phone", phone, "username", username);
    }

    public static RequestParams ChangePassword(String oldpwd, String phone, String pwd) {
        return new RequestParams("oldpwd", oldpwd, "phone", phone, "pwd", pwd);
    }

    public static RequestParams indexpic(String cityName) {
        return new RequestParams("cityName", cityName);
    }

    /**
     * Parameter names are sent exactly as spelled, so the server-side keys must match these
     * strings.
     */
    public static RequestParams Add_ClientS(String ype, String emil, String pwd, String sex, String pwdre, String deve, String systemversion, String url, String channel, String phone, String fulldiscount, String comelat, String comelng, String mfeetime, String balance) {
        return new RequestParams("ype", ype, "emil", emil, "pwd", pwd, "sex", sex, "pwdre", pwdre, "deve", deve,
                "systemversion", systemversion, "url", url, "channel", channel, "phone", phone,
                "fulldiscount", fulldiscount, "comelat", comelat, "comelng", comelng, "mfeetime", mfeetime, "balance", balance);
    }
}
