/*
 * Collects phone and password and sends them to the login endpoint. On a "200" result it stores
 * the returned user through MyApplication and closes with RESULT_OK; any other outcome shows a
 * Toast and keeps the screen open.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.app.constans.HttpConstants;
import com.sollevik.gsdxbyy.application.MyApplication;
import com.sollevik.gsdxbyy.bean.ResponseData;
import com.sollevik.gsdxbyy.util.GsonUtil;
import com.sollevik.gsdxbyy.util.JsonValidator;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText phone = (EditText) findViewById(R.id.login_phone);
        final EditText pwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(phone.getText().toString(), pwd.getText().toString());
            }
        });
    }

    /**
     * Sends phone and pwd as query parameters of a GET request. loopj delivers the callbacks on
     * the thread that created the handler, here the UI thread, so Toasts and finish() run
     * directly.
     */
    protected void login(String phone, String pwd) {
        asyncHttpClient.get(HttpConstants.login, new RequestParams("phone", phone, "pwd", pwd), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset, then checks it is
                // well-formed JSON, so malformed replies end in the Toast below rather than
                // reaching GsonUtil.
                String responseString = new String(responseBody);
                if (new JsonValidator().validate(responseString)) {
                    ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                    // Success is the string "200" in resultcode, not the HTTP status; any other
                    // code shows resultmsg from the server.
                    if (data.getResultcode().equals("200")) {
                        ((MyApplication) getApplication()).saveLoginInfo(data.getResultvalue().getUser());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Reached for network errors and non-2xx HTTP statuses.
                Toast.makeText(LoginActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
