/*
 * Runs a draggable overlay chat head that floats over other apps for as long as the service lives.
 * onCreate puts the service in the foreground on API 26+, inflates the head layout, adds it to the
 * WindowManager near the top-left corner, and wires a close button and a touch handler. The touch
 * handler and the window share the params object: a drag rewrites its x and y and pushes them back
 * with updateViewLayout. A tap without movement sets AppState.openedFromBubble, opens Home and
 * stops the service, and onDestroy removes the overlay.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import voice.translator.voicetranslate.R;
import voice.translator.voicetranslate.common.AppState;
import voice.translator.voicetranslate.splash.Home;

public class ChatHeadService extends Service {
    /**
     * windowManager, chatHeadView and params are all assigned in onCreate and shared with the
     * touch listener and onDestroy.
     */
    public WindowManager windowManager;
    public View chatHeadView;
    public WindowManager.LayoutParams params;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Notification channels exist only from API 26, so the channel is created inside this
            // check. Creating it again with the same id on a later start does not add a second
            // channel.
            NotificationChannel chan = new NotificationChannel("my_channel_01",
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder NotificationCompatBuilder =
                    new NotificationCompat.Builder(this, "my_channel_01");

            NotificationCompatBuilder.setContentTitle("");
            NotificationCompatBuilder.setContentText("");

            Notification notification = NotificationCompatBuilder.build();
            // Foreground notification id 1, with an empty title and text, posted on the channel
            // created just above.
            startForeground(1, notification);

        }

        // Inflated with a null parent because the WindowManager attaches it as its own window, not
        // into a view hierarchy.
        chatHeadView = LayoutInflater.from(this).inflate(R.layout.layout_chat_head, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This seven-argument constructor takes width, height, x, y, type, flags and format.
            // The x and y given here are overwritten after the branch, and
            // TYPE_APPLICATION_OVERLAY is the overlay type for API 26+.
            params = new WindowManager.LayoutParams(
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
            // Before API 26 the five-argument form is used with the older TYPE_SYSTEM_ALERT window
            // type.
            params = new WindowManager.LayoutParams(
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
        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, which the
        // drag arithmetic below relies on.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(chatHeadView, params);

        ImageView closeButton = chatHeadView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // stopSelf leads to onDestroy, which removes the overlay window.
                stopSelf();
            }
        });
        ImageView chatHeadImage = chatHeadView.findViewById(R.id.chat_head_profile_iv);
        chatHeadImage.setOnTouchListener(new View.OnTouchListener() {
            public int initialX;
            public int initialY;
            public float initialTouchX;
            public float initialTouchY;
            // The last handled action; it lets ACTION_UP tell a tap apart from the end of a drag.
            public int previousAction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The window position and the finger's raw screen position are recorded,
                        // so each move is computed as an offset from this starting point.
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap (down followed directly by up) opens the app
                        if (previousAction == event.ACTION_DOWN) {
                            // Any ACTION_MOVE between the down and the up changes previousAction,
                            // so a drag never reaches this branch.
                            AppState.openedFromBubble = true;
                            Intent intent = new Intent(ChatHeadService.this, Home.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            stopSelf();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:

                        // For example, with the window at (0, 100) and the finger down at raw
                        // (300, 500), moving the finger to (350, 540) gives a new x of 50 and y of
                        // 140.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(chatHeadView, params);
                        break;
                    default:
                        // Other actions are not consumed and leave previousAction unchanged.
                        return false;
                }
                previousAction = event.getAction();
                return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the overlay so the floating head does not outlive the service.
        if (chatHeadView != null) windowManager.removeView(chatHeadView);
    }

}
