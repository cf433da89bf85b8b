/*
 * Builds an Android Notification by loading an existing Notification's fields, plus explicit
 * title, text, intents, icon and progress values, into one Notification.Builder in the
 * constructor. The style methods attach a big picture, big text or inbox style to that same
 * builder, and build produces the result. Any style call must therefore come before build.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

class NotificationHelper {
    private Notification.Builder builder;

    public NotificationHelper(Context context, Notification notification, CharSequence title, CharSequence content, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int max, int progress, boolean indeterminate, boolean usesChronometer, int priority, CharSequence subText) {
        // Each flag bit tested here is turned into a boolean for the builder call next to it. For
        // example, flags equal to 18 give ongoing and auto-cancel true but only-alert-once false.
        this.builder = new Notification.Builder(context).setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText(content).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & 128) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(usesChronometer).setPriority(priority).setProgress(max, progress, indeterminate);
    }

    public android.app.Notification build() {
        return this.builder.build();
    }

    public void addAction(int icon, CharSequence title, android.app.PendingIntent intent) {
        this.builder.addAction(icon, title, intent);
    }

    public void setBigPictureStyle(java.lang.CharSequence bigContentTitle, boolean hasSummary, java.lang.CharSequence summaryText, android.graphics.Bitmap picture, android.graphics.Bitmap bigLargeIcon, boolean hasBigLargeIcon) {
        // Constructing the style with the builder binds it to that builder, so nothing needs to be
        // returned; bigLargeIcon is set only when hasBigLargeIcon is true.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(this.builder).setBigContentTitle(bigContentTitle).bigPicture(picture);
        if (hasBigLargeIcon) {
            style.bigLargeIcon(bigLargeIcon);
        }

        if (hasSummary) {
            style.setSummaryText(summaryText);
        }
    }

    public void setBigTextStyle(java.lang.CharSequence bigContentTitle, boolean hasSummary, java.lang.CharSequence summaryText, java.lang.CharSequence bigText) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(this.builder).setBigContentTitle(bigContentTitle).bigText(bigText);
        if (hasSummary) {
            style.setSummaryText(summaryText);
        }
    }

    public void setInboxStyle(java.lang.CharSequence bigContentTitle, boolean hasSummary, java.lang.CharSequence summaryText, ArrayList lines) {
        Notification.InboxStyle style = new Notification.InboxStyle(this.builder).setBigContentTitle(bigContentTitle);
        if (hasSummary) {
            style.setSummaryText(summaryText);
        }

        // Each element of lines is cast to CharSequence, so a list holding other types fails with
        // ClassCastException; an empty list adds no lines.
        java.util.Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            style.addLine(((CharSequence) iterator.next()));
        }
    }
}
