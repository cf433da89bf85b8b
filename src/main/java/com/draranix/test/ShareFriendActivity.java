/*
 * Shows a QR code for a fixed share address, drawn at the size the layout sets for its image view,
 * and lets the user save it as a PNG. onCreate builds the bitmap, save writes it out, and
 * onDestroy recycles it, so the bitmap is usable only while the activity is alive.
 */
package com.draranix.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.draranix.friends.R;

import unnamed.BitmapSaver;
import unnamed.QrCodeUtils;

/**
 * 分享朋友界面
 */
public class ShareFriendActivity extends Activity implements View.OnClickListener {

	private ImageView qrCodeImage;
	private Bitmap qrBitmap = null;
	private ImageView backButton;
	private final String shareUrl = "http://www.share.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_friend);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		qrCodeImage = (ImageView) findViewById(R.id.qt_code);
		ViewGroup.LayoutParams params = qrCodeImage.getLayoutParams();
		// The QR bitmap's width and height come from the image view's layout parameters, as set in
		// the layout file.
		qrBitmap = QrCodeUtils.encodeQrCode(shareUrl, params.width, params.height);
		qrCodeImage.setImageBitmap(qrBitmap);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn://返回
			finish();
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Frees the bitmap's pixels; after this it must not be drawn or saved.
		qrBitmap.recycle();
		super.onDestroy();
	}
	
	public void save(View v) {
		// Writes to the root of external storage under a fixed file name; any non-null result from
		// saveBitmap counts as success.
		if(new BitmapSaver(this).saveBitmap(Environment.getExternalStorageDirectory().getAbsolutePath(), "分享二维码.png", qrBitmap) != null) {
			Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
		}
	}
}
