/*
 * Displays one item from its intent extras: "title" and "desc" go into text views, and Glide loads
 * the "photo" URL with pic_default shown until it arrives.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.gsdxbyy.R;

public class DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_desc)).setText(getIntent().getStringExtra("desc"));
        Glide.with(this).load(getIntent().getStringExtra("photo")).placeholder(R.drawable.pic_default)
                .into((ImageView) findViewById(R.id.detail_photo));
    }
}
