/*
 * Binds Categorya items to item_homeask rows as text only, a title plus its description, reusing a
 * recycled row when given one.
 */
package com.sollevik.gsdxbyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.bean.Categorya;

/** 健康圈列表 */
public class HomeaskAdapter extends CommonAdapter<Categorya> {

    public HomeaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homeask, parent, false);
        }
        // Both text views are set on every call, so a reused convertView carries no text from the
        // item it showed before.
        Categorya item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_describe)).setText(item.getDescribe());
        return convertView;
    }
}
