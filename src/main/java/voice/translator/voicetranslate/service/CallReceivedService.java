/*
 * A started, unbound service that only logs its lifecycle calls and, on Android 8.0 and later,
 * registers a notification channel with the id "my_service" at default importance. The channel is
 * created in onCreate and again on every start command; creating a channel whose id already exists
 * does not add a second one.
 */
package voice.translator.voicetranslate.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class CallReceivedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        createNotificationChannel2();
        Log.e("TAG CallReceivedService","CallReceivedService:: onCreate: ");
    }

    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("TAG CallReceivedService","CallReceivedService:: onStart: ");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG CallReceivedService","CallReceivedService:: onStartCommand: ");
        createNotificationChannel2();
        // A service restarted by the system under START_STICKY receives a null intent, hence the
        // check; the number extra is only logged.
        if(intent!=null) {
            if(intent.hasExtra("number")){
                Log.e("TAG CallReceivedService","CallReceivedService:: onStartCommand: intent != NULL");
            }
        }
        // Asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    public final void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager serviceChannel = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            serviceChannel.createNotificationChannel(new NotificationChannel("my_service", "My Background Service",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
