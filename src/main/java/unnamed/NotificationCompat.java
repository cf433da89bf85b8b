/*
 * Builds android.app.Notification objects across platform levels. A static block picks one
 * NotificationImpl by Build.VERSION.SDK_INT, and Builder.build hands the builder's fields to it.
 * Each implementation copies the fields its level supports, mostly through helper classes, and
 * returns the finished Notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationCompat {
    /**
     * This is set once by the static block and shared by every Builder; it is never null after
     * class loading.
     */
    private static NotificationImpl IMPL;

    interface NotificationImpl {
        Notification buildNotification(Builder builder);
    }

    static {
        // Levels are checked from the highest down, so the first match wins. For example, SDK_INT
        // 15 fails the 16 test and gets Api14Impl, while 10 gets Api9Impl.
        if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new Api16Impl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            IMPL = new Api14Impl();
        } else if (Build.VERSION.SDK_INT >= 11) {
            IMPL = new Api11Impl();
        } else if (Build.VERSION.SDK_INT >= 9) {
            IMPL = new Api9Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    /**
     * Each setter stores a value and returns this, so calls can be chained before build(). Title,
     * text, intent and large icon are kept in fields until build. The timestamp, icon, ticker and
     * flags are written straight into the wrapped Notification.
     */
    public static class Builder {
        Bitmap largeIcon;
        PendingIntent contentIntent = null;
        CharSequence contentTitle = null;
        CharSequence contentText = null;
        CharSequence contentInfo = null;
        int number = 0;
        RemoteViews contentView = null;
        boolean useChronometer = false;
        int priority = 0;
        CharSequence subText = null;
        int progress = 0;
        int progressMax = 0;
        boolean indeterminate = false;
        Style style = null;
        ArrayList actions = new ArrayList();
        Context context = null;
        /**
         * BaseImpl returns this very object; the other implementations pass it to their helpers.
         */
        Notification notification = new Notification();
        PendingIntent deleteIntent = null;

        public Builder(Context context) {
            this.context = context;
            // The timestamp defaults to the moment the builder is created, and setWhen overrides
            // it.
            this.notification.when = System.currentTimeMillis();
            this.notification.audioStreamType = -1;
            this.priority = 0;
        }

        public Builder setWhen(long when) {
            this.notification.when = when;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.notification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.contentText = text;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(16, autoCancel);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            this.notification.tickerText = tickerText;
            return this;
        }

        /**
         * Sets or clears the mask bits without touching the others; mask ^ -1 is the bitwise
         * complement. For example, flags 22 with mask 16 and value false gives 22 & ~16 = 6, and
         * value true then gives 6 | 16 = 22.
         */
        private void setFlag(int mask, boolean value) {
            if (value) {
                this.notification.flags |= mask;
            } else {
                this.notification.flags &= mask ^ (-1);
            }
        }

        /**
         * Delegates to the implementation picked by the static block. On the BaseImpl path, each
         * call modifies and returns the same Notification instance.
         */
        public Notification build() {
            return NotificationCompat.IMPL.buildNotification(this);
        }
    }

    static class BaseImpl implements NotificationImpl {
        BaseImpl() {
        }

        /**
         * Only title, text and content intent are applied, through setLatestEventInfo, and a
         * positive priority sets bit 128 in flags. Large icon, number and style are ignored.
         */
        @Override // NotificationCompat.NotificationImpl
        public Notification buildNotification(Builder b) {
            Notification result = b.notification;
            result.setLatestEventInfo(b.context, b.contentTitle, b.contentText, b.contentIntent);
            if (b.priority > 0) {
                result.flags |= 128;
            }
            return result;
        }
    }

    static class Api9Impl extends BaseImpl {
        Api9Impl() {
        }

        /**
         * Works as BaseImpl does, then passes the result and the delete intent to
         * NotificationHelper2 and sets the priority bit on whatever that helper returns.
         */
        @Override // NotificationCompat.BaseImpl, NotificationCompat.NotificationImpl
        public Notification buildNotification(Builder b) {
            Notification result = b.notification;
            result.setLatestEventInfo(b.context, b.contentTitle, b.contentText, b.contentIntent);
            Notification result2 = NotificationHelper2.buildNotification(result, b.context, b.contentTitle, b.contentText, b.contentIntent, b.deleteIntent);
            if (b.priority > 0) {
                result2.flags |= 128;
            }
            return result2;
        }
    }

    static class Api11Impl implements NotificationImpl {
        Api11Impl() {
        }

        /**
         * Forwards content info, custom view, number, delete intent and large icon to
         * NotificationHelper11. Priority, progress, actions and style are not passed.
         */
        @Override // NotificationCompat.NotificationImpl
        public Notification buildNotification(Builder b) {
            return NotificationHelper11.buildNotification(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.deleteIntent, b.largeIcon);
        }
    }

    static class Api14Impl implements NotificationImpl {
        Api14Impl() {
        }

        /**
         * Adds progressMax, progress and indeterminate to the API 11 set of fields passed to
         * NotificationHelper14.
         */
        @Override // NotificationCompat.NotificationImpl
        public Notification buildNotification(Builder b) {
            return NotificationHelper14.buildNotification(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.deleteIntent, b.largeIcon, b.progressMax, b.progress, b.indeterminate);
        }
    }

    static class Api16Impl implements NotificationImpl {
        Api16Impl() {
        }

        /**
         * This is the only level that uses chronometer, priority, subtext, actions and style. It
         * adds each action in list order, then applies at most one style, chosen by its concrete
         * class; other Style subclasses are ignored.
         */
        @Override // NotificationCompat.NotificationImpl
        public Notification buildNotification(Builder b) {
            NotificationHelper notificationHelper = new NotificationHelper(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.deleteIntent, b.largeIcon, b.progressMax, b.progress, b.indeterminate, b.useChronometer, b.priority, b.subText);
            Iterator it = b.actions.iterator();
            while (it.hasNext()) {
                NotificationAction action = (NotificationAction) it.next();
                notificationHelper.addAction(action.icon, action.title, action.actionIntent);
            }
            if (b.style != null) {
                if (b.style instanceof BigTextStyle) {
                    BigTextStyle bigTextStyle = (BigTextStyle) b.style;
                    notificationHelper.setBigTextStyle(bigTextStyle.contentTitle, bigTextStyle.hasSummary, bigTextStyle.summaryText, bigTextStyle.bigText);
                } else if (b.style instanceof InboxStyle) {
                    InboxStyle inboxStyle = (InboxStyle) b.style;
                    notificationHelper.setInboxStyle(inboxStyle.contentTitle, inboxStyle.hasSummary, inboxStyle.summaryText, inboxStyle.lines);
                } else if (b.style instanceof BigPictureStyle) {
                    BigPictureStyle bigPictureStyle = (BigPictureStyle) b.style;
                    notificationHelper.setBigPictureStyle(bigPictureStyle.contentTitle, bigPictureStyle.hasSummary, bigPictureStyle.summaryText, bigPictureStyle.bigPicture, bigPictureStyle.bigLargeIcon, bigPictureStyle.showBigLargeIcon);
                }
            }
            return notificationHelper.build();
        }
    }

    /**
     * hasSummary defaults to false and is passed to the helper alongside summaryText.
     */
    public static abstract class Style {
        CharSequence contentTitle;
        boolean hasSummary = false;
        CharSequence summaryText;
    }

    public static class BigTextStyle extends Style {
        CharSequence bigText;
    }

    public static class InboxStyle extends Style {
        ArrayList lines = new ArrayList();
    }

    public static class BigPictureStyle extends Style {
        Bitmap bigLargeIcon;
        Bitmap bigPicture;
        boolean showBigLargeIcon;
    }

    /**
     * Holds one action button; Api16Impl passes its icon, title and intent to addAction.
     */
    public static class NotificationAction {
        public PendingIntent actionIntent;
        public int icon;
        public CharSequence title;
    }
}
