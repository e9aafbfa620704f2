/*
 * Holds the app id string that QQ Connect sign-in is set up with.
 */
package com.sollevik.gsdxbyy.qqlogin;

public class AppConstant {
    // 占位：在QQ互联申请的APP_ID
    public static final String APP_ID = "YOUR_QQ_APP_ID";
}
