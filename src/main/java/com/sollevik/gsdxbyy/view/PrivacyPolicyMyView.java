/*
 * Builds an AlertDialog.Builder around a freshly inflated privacy prompt layout and keeps that
 * layout in a static field, so callers can find its views; each call replaces the field.
 */
package com.sollevik.gsdxbyy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.gsdxbyy.R;

/** 用户协议与隐私政策提示框 */
public class PrivacyPolicyMyView {
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        CustomView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
