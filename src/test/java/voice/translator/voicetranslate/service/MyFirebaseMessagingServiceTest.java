/*
 * Tests MyFirebaseMessagingService by starting it with the intents the messaging library delivers.
 * A new-token intent stores the token in the shared preferences file "_" under "fb". A RECEIVE
 * intent carrying gcm.n title and body extras becomes a notification on the app's high-importance
 * channel, and its content intent opens StartActivity with the title and the "picture" value. A
 * push with only data extras leaves the notification count at one.
 */
package voice.translator.voicetranslate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import voice.translator.voicetranslate.Ads.StartActivity;
import voice.translator.voicetranslate.R;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as the messaging library would: the service started with it. */
    private void deliver(Intent push) {
        // FirebaseMessagingService routes the started intent by its action, so the token and
        // message handlers run without a real connection.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void aNewTokenIsStored() {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        assertEquals("token-1", app.getSharedPreferences("_", Context.MODE_PRIVATE).getString("fb", null));
    }

    @Test
    public void aMessageIsNotifiedOnTheChannelAndItsTapOpensStartActivity() {
        // The gcm.n.* extras form the notification part of the message; "from" and "picture"
        // travel as plain data.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.title", "Word of the day")
                .putExtra("gcm.n.body", "Learn a new word")
                .putExtra("from", "server")
                .putExtra("picture", "http://localhost:1/word.png"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification the shadow manager recorded.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Word of the day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Learn a new word", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        // The picture cannot be fetched, so the plain text style stays.
        assertFalse(notification.extras.containsKey(Notification.EXTRA_PICTURE));

        // The shadow keeps the intent the PendingIntent was built from, so its target and extras
        // can be read back.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Word of the day", tap.getStringExtra("notificationname"));
        assertEquals("http://localhost:1/word.png", tap.getStringExtra("picture"));

        // a data-only push has no notification to show
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "server").putExtra("picture", "p"));
        // The count stays at one after the data-only push.
        assertEquals(1, shadowOf(manager).size());
    }
}
