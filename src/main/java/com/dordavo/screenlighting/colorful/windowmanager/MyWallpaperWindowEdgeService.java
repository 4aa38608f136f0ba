/*
 * Runs as a foreground service driven by actions in the start intent. "test.action.start" posts
 * the notification and, on the first start only, adds a non-touchable overlay window sized by the
 * "width" and "height" extras. "test.action.stop" stops the service. While the window exists, a
 * receiver added with it passes each broadcast's "ControlWindow" extra to the view's
 * applySettings. onDestroy removes the receiver and the window together.
 */
package com.dordavo.screenlighting.colorful.windowmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import com.dordavo.screenlighting.colorful.R;

import views.EdgeBorderLightView;

/**
 * Keeps the edge light on screen: a foreground service holding one overlay window with the
 * applied theme, redrawn when a "actionChangeWindowManager" broadcast says what changed.
 */
public class MyWallpaperWindowEdgeService extends Service {
    public static final String CHANNEL_ID = "edge_light";
    public WindowManager windowManager;
    public EdgeBorderLightView edgeView;
    public final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before the window exists, or after it is removed, are
            // ignored.
            if (edgeView != null) {
                edgeView.applySettings(intent.getStringExtra("ControlWindow"));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; it is treated as having no action.
        String action = intent == null ? null : intent.getAction();
        if ("test.action.stop".equals(action)) {
            stopSelf();
        } else if ("test.action.start".equals(action)) {
            startForeground(1, buildNotification());
            // Repeated start actions only post the notification again; the window is added just
            // once.
            if (edgeView == null) {
                addEdgeWindow(intent.getIntExtra("width", 0), intent.getIntExtra("height", 0));
            }
        }
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    public Notification buildNotification() {
        Notification.Builder builder;
        // Android O and later require a channel; creating one again with the same id leaves the
        // existing channel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.lighting_on))
                .setSmallIcon(R.drawable.switch_on)
                .build();
    }

    public void addEdgeWindow(int width, int height) {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        edgeView = new EdgeBorderLightView(this);
        edgeView.applySettings("All");
        // TYPE_APPLICATION_OVERLAY is required from Android O; TYPE_PHONE is the older type for
        // drawing over other apps.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Touches and focus pass through to the apps below, and FLAG_LAYOUT_IN_SCREEN places the
        // window relative to the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(edgeView, params);
        IntentFilter filter = new IntentFilter("actionChangeWindowManager");
        // The export flag exists from Android 13; not exported limits delivery to this app's own
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(changeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(changeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // A non-null edgeView shows that both the window and the receiver were added, so a service
        // stopped before any start skips both removals.
        if (edgeView != null) {
            unregisterReceiver(changeReceiver);
            windowManager.removeView(edgeView);
            edgeView = null;
        }
        super.onDestroy();
    }
}
