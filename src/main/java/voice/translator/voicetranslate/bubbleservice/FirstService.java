/*
 * Watches the system clipboard from a sticky foreground service. Whenever the primary clip changes
 * to non-empty text, it stores that text in AppState.copiedText and starts FloatingViewService to
 * show the bubble. onStartCommand promotes the service to the foreground on API 26+ and registers
 * the single ClipChangeListener instance, and onDestroy unregisters it. The listener starts the
 * bubble as a foreground service on API 26+ and as a plain service otherwise, retrying through the
 * application context when the first start throws.
 */
package voice.translator.voicetranslate.bubbleservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import voice.translator.voicetranslate.common.AppState;

public class FirstService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One instance for the life of the service, so the same object can be removed in onDestroy and
     * before each re-registration.
     */
    private final ClipChangeListener clipChangeListener = new ClipChangeListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipChangeListener);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Intent for FloatingViewService, built by the listener when it sees non-empty text and used
     * by the start calls that follow the try block.
     */
    public Intent serviceIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Uses the same channel id and notification id 1 as the two overlay services, so all
            // of them share one channel.
            NotificationChannel chan = new NotificationChannel("my_channel_01",
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder NotificationCompatBuilder =
                    new NotificationCompat.Builder(this, "my_channel_01");

            NotificationCompatBuilder.setContentTitle("");
            NotificationCompatBuilder.setContentText("");

            Notification notification = NotificationCompatBuilder.build();
            startForeground(1, notification);

        }

        Log.e("service","Sevice Start");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Removing the listener before adding it is what keeps repeated start commands from
        // registering it more than once.
        clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
        // START_STICKY makes the system recreate the service after it is killed and call this
        // again, possibly with a null intent. The one ClipChangeListener is registered once.
        return START_STICKY;
    }

    public class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override
        public void onPrimaryClipChanged() {

                // The clipboard service is looked up on every change, and a toast is shown instead
                // of a bubble when it is null.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    try {
                        // If there is no primary clip, no item, or an item without text, this line
                        // throws. The catch logs it and starts no bubble.
                        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
                        // Only the first item of the clip is read, and its text is stored in
                        // AppState.copiedText before the bubble is started.
                        if (!text.equals("")){
                            AppState.copiedText=text;
                            CharSequence textToCopy  = text.toString();
                            if(!textToCopy.toString().isEmpty()){
                                serviceIntent = new Intent(FirstService.this, FloatingViewService.class);

                            }
                        }
                    } catch (Exception ex) {
                        Log.e("FirstService", "" + ex.getMessage());
                        return;
                    }
                    // On API 26+ the bubble is started with startForegroundService, and
                    // FloatingViewService calls startForeground in its own onCreate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            startForegroundService(serviceIntent);
                        }
                        catch (Exception er){
                            Log.e("Error123",er.getMessage());
                            try {
                                // Retries through the application context; a second failure is
                                // only logged.
                                getApplicationContext().startForegroundService(serviceIntent);
                            }
                            catch (Exception errr){
                                Log.e("ERror++++++++++",errr.getMessage());
                            }
                        }
                    } else {
                        try {
                            startService(serviceIntent);
                        }
                        catch (Exception e){
                            Log.e("Error123",e.getMessage());
                            try {
                                // The pre-26 path retries the same way, through the application
                                // context, logging a second failure.
                                getApplicationContext().startService(serviceIntent);
                            }
                            catch (Exception er){
                                Log.e("ERror++++++++++",er.getMessage());
                            }
                        }
                    }
                } else {
                    Toast.makeText(FirstService.this, "Something Want Wrong", Toast.LENGTH_SHORT).show();
                }

        }

    }


}
