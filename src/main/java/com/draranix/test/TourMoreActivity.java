/*
 * Lists goods passed in by the launching screen. onCreate reads the item list from the "goodss"
 * extra and the title from "typename", then initViews shows the title and binds a TourGoodsAdapter
 * to the list, with row taps handled by MoreItemClickListener.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.List;

import unnamed.MoreItemClickListener;
import unnamed.TourGoodsAdapter;

public class TourMoreActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private TextView nameText;

    private String typeName = null;

    private ListView listView;

    TourGoodsAdapter adapter;

    private Intent intent = null;

    private List items = null;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.more_back);
        backButton.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.more_name);

        listView = (ListView) findViewById(R.id.more_lv);

        nameText.setText(typeName);

        // Needs items and typeName, so onCreate reads both extras before calling initViews.
        adapter = new TourGoodsAdapter(TourMoreActivity.this, items, typeName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MoreItemClickListener(TourMoreActivity.this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_more);

        intent = this.getIntent();

        // The list arrives as a Serializable extra and is cast to List with no element type.
        items = (List) intent.getSerializableExtra("goodss");
        typeName = intent.getStringExtra("typename");

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the tour_more menu; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.tour_more, menu);
        return true;
    }

    /**
     * Gives outside code the list that onCreate read from the intent.
     */
    public static List getItems(TourMoreActivity activity) {
        return activity.items;
    }
}
