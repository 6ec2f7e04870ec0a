/*
 * Shows the floating bubble that FirstService starts after text is copied, as an overlay window on
 * top of other apps. onCreate makes the service foreground on API 26+, builds overlay layout
 * params for the running API level, adds the inflated widget near the top-left corner and wires
 * two click handlers. The close button only tears the bubble down. The collapsed icon also tears
 * it down, then sets AppState.openedFromBubble and opens Home unless AppState.isHomeOpen is set.
 * Both handlers and onDestroy use one teardown sequence, each wrapped so that a failure is logged
 * rather than thrown.
 */
package voice.translator.voicetranslate.bubbleservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.common.AppState;
import voice.translator.voicetranslate.splash.Home;

public class FloatingViewService extends Service {

    /**
     * Assigned inside the try in onCreate, and used by the click handlers and onDestroy to remove
     * floatingView.
     */
    public WindowManager windowManager;
    public View floatingView;
    public ImageView collapsedIcon;
    public WindowManager.LayoutParams layoutParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflated with a null parent, because the WindowManager attaches it as its own window.
        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel chan = new NotificationChannel("my_channel_01",
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder NotificationCompatBuilder =
                    new NotificationCompat.Builder(this, "my_channel_01");

            NotificationCompatBuilder.setContentTitle("");
            NotificationCompatBuilder.setContentText("");

            Notification notification = NotificationCompatBuilder.build();
            // Called from onCreate so that the service enters the foreground soon after
            // FirstService starts it with startForegroundService on API 26+.
            startForeground(1, notification);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The arguments are width, height, x, y, type, flags and format. The x and y here are
            // replaced by the position set after the branch, and TYPE_APPLICATION_OVERLAY is used
            // from API 26.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    2002,
                    8,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);

        } else {
            // Older releases use the five-argument form with the TYPE_SYSTEM_ALERT window type.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
        }

        // Places the bubble at the left edge, 100 pixels from the top, counted from the top-left
        // corner because of this gravity.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 100;
        // If the overlay cannot be added, the failure is logged and the service stops, as there is
        // no bubble to close it. The listeners below are still attached to the inflated view.
        try {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(floatingView, layoutParams);
        }catch (Exception e){
            Log.e("Exception",e.getMessage());
            stopSelf();
        }

        ImageView closeButton = floatingView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Drops the notification, asks for the service to stop and removes the overlay
                    // right away. stopSelf only schedules the shutdown, so the view would
                    // otherwise stay until onDestroy runs.
                    stopForeground(true);
                    stopSelf();
                    stopService(new Intent(FloatingViewService.this, FloatingViewService.class));
                    if (floatingView != null)
                        windowManager.removeView(floatingView);
                }
                catch (Exception e){
                    Log.e("ERR++++++++",e.getMessage());
                }
            }
        });

        // The collapsed icon is the tap target that leaves the bubble for the app.
        collapsedIcon = floatingView.findViewById(R.id.collapsed_iv);

        collapsedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    stopForeground(true);
                    stopSelf();
                    stopService(new Intent(FloatingViewService.this, FloatingViewService.class));
                    if (floatingView != null)
                        windowManager.removeView(floatingView);
                }
                catch (Exception e){
                    Log.e("ERR++++++++",e.getMessage());
                }

                // Set whether or not the teardown above succeeded, and before Home is started.
                AppState.openedFromBubble = true;

                // Home is started only while AppState.isHomeOpen is false. FLAG_ACTIVITY_NEW_TASK
                // is required to start an activity from a service context.
                if(!AppState.isHomeOpen){
                    Intent intent = new Intent(FloatingViewService.this, Home.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the click teardown. When a click has already removed floatingView, removeView
        // throws for the detached view and the catch logs it.
        try {
            stopForeground(true);
            stopSelf();
            stopService(new Intent(FloatingViewService.this, FloatingViewService.class));
            if (floatingView != null)
                windowManager.removeView(floatingView);
        }
        catch (Exception e){
            Log.e("ERR++++++++",e.getMessage());
        }
    }

}
