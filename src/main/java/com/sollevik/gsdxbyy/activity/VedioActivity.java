/*
 * Fetches one article by the "id" extra. When the server answers "200", it shows the article's
 * title and streams its video URL in a VideoView with standard playback controls.
 */
package com.sollevik.gsdxbyy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.app.constans.HttpConstants;
import com.sollevik.gsdxbyy.bean.Categorya;
import com.sollevik.gsdxbyy.bean.ResponseData;
import com.sollevik.gsdxbyy.util.GsonUtil;
import com.sollevik.gsdxbyy.util.JsonValidator;

import org.apache.http.Header;

/** 视频播放 */
public class VedioActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Kept as a field so the response callback can reach the view set up in onCreate.
     */
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);
        videoView = (VideoView) findViewById(R.id.vedio_view);
        // Attaching the MediaController gives play, pause and seek controls once playback starts.
        videoView.setMediaController(new MediaController(this));
        // Sends the "id" extra as a query parameter. Callbacks arrive on the UI thread that
        // created the handler, so views are updated directly.
        asyncHttpClient.get(HttpConstants.article, new RequestParams("id", getIntent().getStringExtra("id")), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                if (new JsonValidator().validate(responseString)) {
                    ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
                    if (data.getResultcode().equals("200")) {
                        // The payload's video object supplies both the title text and videourl,
                        // which is parsed into a URI and played immediately.
                        Categorya video = data.getResultvalue().getVideo();
                        ((TextView) findViewById(R.id.vedio_title)).setText(video.getTitle());
                        videoView.setVideoURI(Uri.parse(video.getVideourl()));
                        videoView.start();
                    } else {
                        Toast.makeText(VedioActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Malformed JSON never reaches GsonUtil; the user sees this Toast and the
                    // video view stays empty.
                    Toast.makeText(VedioActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(VedioActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
