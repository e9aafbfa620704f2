package com.sollevik.gsdxbyy.activity;

/** 预约挂号 */
public class BookingActivity extends WebViewActivity {
}
