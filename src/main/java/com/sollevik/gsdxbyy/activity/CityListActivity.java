/*
 * Shows the cities string array as a plain list and, when a row is tapped, returns the chosen name
 * to the caller and closes.
 */
package com.sollevik.gsdxbyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.gsdxbyy.R;

/** 选择城市，返回结果码2和city */
public class CityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 2 rather than RESULT_OK, so callers must test for 2. Position
                // indexes the same array the adapter shows, e.g. the third row returns cities[2].
                setResult(2, new Intent().putExtra("city", cities[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
