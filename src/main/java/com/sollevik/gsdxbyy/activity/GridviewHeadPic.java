/*
 * Lets the user pick an avatar from four built-in drawables shown in a single four-column grid
 * row. The pick is written into the stored login info and the activity closes with RESULT_OK.
 */
package com.sollevik.gsdxbyy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollevik.gsdxbyy.R;
import com.sollevik.gsdxbyy.application.MyApplication;
import com.sollevik.gsdxbyy.bean.User;

/** 选择头像 */
public class GridviewHeadPic extends BaseActivity {
    /**
     * Drawable resource ids; the grid's count, items and the saved avatar URI all index this
     * array.
     */
    static final int[] heads = {R.drawable.head1, R.drawable.head2, R.drawable.head3, R.drawable.head4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return heads.length;
            }

            @Override
            public Object getItem(int position) {
                return heads[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a fresh ImageView on every call and ignores convertView.
                ImageView imageView = new ImageView(GridviewHeadPic.this);
                imageView.setImageResource(heads[position]);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the stored user, replaces only its face field and saves it back, so the
                // other login fields keep their stored values.
                MyApplication appContext = (MyApplication) getApplication();
                User user = appContext.getLoginInfo();
                user.setFace("android.resource://" + getPackageName() + "/" + heads[position]);
                appContext.saveLoginInfo(user);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(gridView);
    }
}
