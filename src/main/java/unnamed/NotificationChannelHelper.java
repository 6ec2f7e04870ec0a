/*
 * Static helpers that build a notification channel. create makes the channel with the fixed name
 * Messages at high importance, and each apply method sets one property on the channel passed in.
 * None of them registers the channel with the NotificationManager, so the settings must be applied
 * before it is registered.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * Builds the push messages' notification channel: high importance, with a description, red
 * lights, vibration, a badge, and public on the lock screen.
 */
public final class NotificationChannelHelper {

    /**
     * The caller's id identifies the channel, and notifications posted later must use the same id.
     */
    public static NotificationChannel create(String id) {
        return new NotificationChannel(id, "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription("News and tips from the translator");
    }

    public static void applyLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void applyVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void applyBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
