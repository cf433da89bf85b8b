/*
 * Reads the picture list and the title from the starting intent's extras and binds the list to a
 * grid through AlbumAdapter. AlbumItemClickListener gets this activity, whose public images field
 * holds the same list.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AlbumItemClickListener;

/**
 * 群组活动图片：以网格显示传入的图片地址（"imags"），标题为 "name"，点击图片全屏查看。
 */
public class ActivityAlumActivity extends Activity implements View.OnClickListener {
	/** 图片地址 */
	public List images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alum);
		Bundle extras = getIntent().getExtras();
		// The starter must pass extras holding imags as a serialized List.
		images = (List) extras.getSerializable("imags");
		((TextView) findViewById(R.id.activity_alum_title)).setText(extras.getString("name"));
		((ImageView) findViewById(R.id.activity_alum_back)).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.activity_alum_grid);
		grid.setAdapter(new AlbumAdapter(this, images));
		grid.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back view has this listener, so any click here closes the screen.
		finish();
	}
}
