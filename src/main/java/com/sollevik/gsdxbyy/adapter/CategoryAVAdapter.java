/*
 * Binds Categorya items to item_categoryav rows, showing each title and loading its image with
 * Glide over a default picture.
 */
package com.sollevik.gsdxbyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.bean.Categorya;

/** 健康讲堂列表 */
public class CategoryAVAdapter extends CommonAdapter<Categorya> {

    public CategoryAVAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching lets the row take list layout params.
            // Rows are then recycled through convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_categoryav, parent, false);
        }
        Categorya item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        Glide.with(context).load(item.getImg()).placeholder(R.drawable.pic_default)
                .into((ImageView) convertView.findViewById(R.id.item_img));
        return convertView;
    }
}
