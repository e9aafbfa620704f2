/*
 * Feeds a carousel of banner images. Server-supplied images are loaded with Glide, and when there
 * are none the three bundled banners are shown instead.
 */
package com.sollevik.gsdxbyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.bean.Shuffling;

import java.util.ArrayList;

/** 广告轮播图片 */
public class ActivitiesImgFlowAdapter extends CommonAdapter<Shuffling> {
    // 服务器没有给出图片时的默认图片
    private static final int[] pics = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3};

    public ActivitiesImgFlowAdapter(Context context, ArrayList<Shuffling> shuffling) {
        super(context);
        // Keeps the caller's list itself, not a copy, so later changes made through either one are
        // shared.
        list = shuffling;
    }

    public ActivitiesImgFlowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An empty list still yields three items, e.g. 0 server images gives a count of 3.
        return list.isEmpty() ? pics.length : list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (list.isEmpty()) {
            imageView.setImageResource(pics[position % pics.length]);
        } else {
            // The placeholder cycles through the bundled banners, e.g. position 4 uses pics[1].
            Glide.with(context).load(getItem(position).getImg()).placeholder(pics[position % pics.length]).into(imageView);
        }
        return imageView;
    }
}
