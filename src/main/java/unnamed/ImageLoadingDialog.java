/*
 * Dialog shown while an image loads, built with the ImageloadingDialogStyle theme; its layout is
 * set in onCreate, so it is inflated the first time the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.draranix.friends.R;

/**
 * 自定义进度框
 *
 */
public class ImageLoadingDialog extends Dialog {
	
	public ImageLoadingDialog(Context context) {
		super(context, R.style.ImageloadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_imageloading);
	}
}
