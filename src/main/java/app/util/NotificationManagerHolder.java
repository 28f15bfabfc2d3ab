/*
 * Holds one mutable static NotificationManager reference shared across the process.
 */
package app.util;

import android.app.NotificationManager;

public final class NotificationManagerHolder {
    public static NotificationManager notificationManager;
}
