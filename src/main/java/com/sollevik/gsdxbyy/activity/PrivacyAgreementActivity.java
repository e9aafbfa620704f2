/*
 * Shows the agreement page named by the "link" extra in the layout's WebView, and reports
 * RESULT_OK only when the agree button is tapped.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.sollevik.gsdxbyy.R;

/** 用户协议、隐私政策 */
public class PrivacyAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        ((WebView) findViewById(R.id.agreement_webview)).loadUrl(getIntent().getStringExtra("link"));
        findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by Back instead returns the default RESULT_CANCELED, so callers can tell
                // refusal from consent.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
