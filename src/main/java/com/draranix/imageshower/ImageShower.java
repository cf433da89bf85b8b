/*
 * Shows a loading dialog and starts an ImageDownloadThread with this activity. The public fields
 * and the static getters give that thread and ImageShowHandler the URL, the bitmap, the handler,
 * the dialog, the screen width and the image view.
 */
package com.draranix.imageshower;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.draranix.friends.R;

import unnamed.ImageDownloadThread;
import unnamed.ImageLoadingDialog;
import unnamed.ImageShowHandler;

/**
 * 全屏显示一张图片：下载 "imagurl" 指向的图片，按屏幕宽度缩放后显示
 */
public class ImageShower extends Activity {

	public String imageUrl;
	public Bitmap bitmap;
	public Handler handler = new ImageShowHandler(this);
	public ImageLoadingDialog progressDialog;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_shower);
		imageView = (ImageView) findViewById(R.id.image_show);
		imageUrl = getIntent().getStringExtra("imagurl");
		progressDialog = new ImageLoadingDialog(this);
		progressDialog.show();
		// The dialog is shown first, so it is already up when the download thread runs.
		new ImageDownloadThread(this).start();
	}

	public static int getScreenWidth(ImageShower shower) {
		return shower.getResources().getDisplayMetrics().widthPixels;
	}

	public static ImageView getImageView(ImageShower shower) {
		return shower.imageView;
	}
}
