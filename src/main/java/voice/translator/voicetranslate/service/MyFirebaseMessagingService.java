/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and keeps the latest
 * registration token. onMessageReceived fills in the message's notification and its string data
 * map from the raw bundle when they are missing. It then hands both to showNotification. That
 * method builds a notification whose tap opens StartActivity with the "picture" value and the
 * title as extras. It adds a large image downloaded from that picture URL when one is given,
 * creates the channel on Android O and later, and posts under one fixed id. Data-only messages are
 * parsed but show nothing.
 */
package voice.translator.voicetranslate.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import unnamed.ChannelSetup;
import unnamed.NotificationChannelHelper;

import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.R;

public class MyFirebaseMessagingService
        extends FirebaseMessagingService {

    /**
     * Starts at zero for each new service instance and is bumped once per shown notification, so
     * the badge number counts only what this instance has posted.
     */
    public int notificationCount = 0;

    // Called when a new registration token is issued
    @Override
    public final void onNewToken(String token) {
        Log.e("newToken", "token refreshed");
        // Stored under key "fb" in the private preferences file "_", and each refresh overwrites
        // the previous token.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply();
    }

    // Called when a message is received
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessage.Notification notification = remoteMessage.notification;
        Bundle bundle = remoteMessage.bundle; // get payload data

        // If the notification payload is not built yet, build it from the bundle
        if (notification == null && NotificationParams.isNotification(bundle)) {
            // Covers messages whose notification object was not built yet although the bundle
            // carries notification keys, as NotificationParams.isNotification reports.
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
        }
        // Read again so the object just built on the previous line is used below.
        notification = remoteMessage.notification;

        // Custom data payload, built once
        if (remoteMessage.data == null) {
            // Convert Bundle to Map<String, String>
            Map<String, String> data = new ArrayMap<>();
            // Keeps only String values and drops the reserved "google." and "gcm." prefixed keys
            // plus from, message_type and collapse_key; for example
            // {"picture":"p","from":"123","gcm.n.title":"t"} becomes {"picture":"p"}.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String &&
                        !key.startsWith("google.") &&
                        !key.startsWith("gcm.") &&
                        !key.equals("from") &&
                        !key.equals("message_type") &&
                        !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
            remoteMessage.data = data;
        }
        // A data-only message has no notification to show.
        if (notification != null) showNotification(notification, remoteMessage);
    }

    private void showNotification(RemoteMessage.Notification notif, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.data;
        // String.valueOf gives the text "null" when the sender key is absent, so this logging line
        // cannot throw on it.
        String fff = String.valueOf(remoteMessage.bundle.getString("from"));
        Log.e("kkk",fff+"");

        Bundle bundle = new Bundle();

        // Absent keys yield null, so StartActivity may receive a null picture extra.
        bundle.putString("picture", data.get("picture"));

        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notificationname", (String) notif.title);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so this branch passes
        // FLAG_MUTABLE, while older versions get a one-shot immutable intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        String channelId = getString(R.string.notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle((String) notif.title)
                .setContentText((String) notif.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++notificationCount)
                .setSmallIcon(R.drawable.ic_notification);

        // The picture is fetched on the calling thread before posting; an unparsable URL throws
        // MalformedURLException, which is an IOException, so both that and network failures leave
        // a plain text notification.
        try {
            String picture = data.get("picture");
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                InputStream pictureStream = url.openConnection().getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(pictureStream);
                pictureStream.close();
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bigPicture).setSummaryText((String) notif.body));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; the channel uses the same id string as
        // the builder, so the notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            ChannelSetup.prepare();

            NotificationChannel channel = NotificationChannelHelper.create(getString(R.string.notification_channel_id));
            NotificationChannelHelper.applyDescription(channel);
            NotificationChannelHelper.applyLights(channel);
            NotificationChannelHelper.applyLightColor(channel);
            NotificationChannelHelper.applyVibration(channel);
            NotificationChannelHelper.applyBadge(channel);
            NotificationChannelHelper.applyVisibility(channel);

            // Set after the helper calls, so this is the vibration pattern the channel carries
            // when it is registered.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            // Register with system
            manager.createNotificationChannel(channel);

        }  manager.notify(0, builder.build());
    }


}
