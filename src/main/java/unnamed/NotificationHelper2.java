/*
 * Fills a given Notification through the legacy setLatestEventInfo call, sets its
 * fullScreenIntent, and returns the same object it was passed, so the caller can chain or post it.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

class NotificationHelper2 {

	public static Notification buildNotification(Notification notification, Context context,
			CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent,
			PendingIntent fullScreenIntent) {

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notification.fullScreenIntent = fullScreenIntent;

		return notification;
	}
}
