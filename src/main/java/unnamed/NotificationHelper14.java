/*
 * Builds a notification as NotificationHelper11 does, then sets a progress bar on the same builder
 * before building, so every copied field and content value is kept.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

class NotificationHelper14 {

	/**
	 * As NotificationHelper11, plus the progress bar of API 14.
	 */
	public static Notification buildNotification(Context context, Notification n, CharSequence contentTitle,
			CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
			PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int max, int progress,
			boolean indeterminate) {
		// max and progress set the bar's fill, so 100 and 40 show 40 percent; indeterminate set to
		// true shows a bar with no fixed fill.
		return NotificationHelper11.builder(context, n, contentTitle, contentText, contentInfo, tickerView, number,
				contentIntent, fullScreenIntent, largeIcon).setProgress(max, progress, indeterminate).getNotification();
	}
}
