/*
 * Handles the cancel button of the delete dialog by building a new, unshown dialog from the same
 * builder; the button's own dialog closes through the platform's default button handling.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final LongClickListener listener;
	private final AlertDialog.Builder builder;

	DeleteCancelListener(LongClickListener listener, AlertDialog.Builder builder) {
		this.listener = listener;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		builder.create();
		
	}
}
