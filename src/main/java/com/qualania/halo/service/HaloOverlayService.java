/*
 * Keeps a full-screen tinted overlay window over other apps, backed by a foreground notification
 * and by alarms registered at creation. onCreate builds the view and its layout params from saved
 * preferences and adds the window. It then registers a broadcast receiver and schedules the
 * reservation alarms and the alarm whose request code is kept in preferences. Setters and
 * show/hide calls change the view or its params, persist the value, and mirror the state into
 * HaloApplication.overlayState (0 removed, 1 hidden, 2 showing). They then refresh the notification
 * through a 600 ms throttle. recreateOverlayWindow moves the overlay between the application and
 * accessibility window contexts when the accessibility service appears or disappears.
 */
package com.qualania.halo.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.qualania.halo.HaloApplication;
import com.qualania.halo.R;
import com.qualania.halo.receiver.PersistentServiceAlarmReceiver;

import unnamed.AlarmType;
import unnamed.AppPreferences;
import unnamed.ContextCompat;
import unnamed.Config;
import unnamed.ConfigListener;
import unnamed.ConfigSubscription;
import unnamed.ConfigTask;
import unnamed.Dispatcher;
import unnamed.Dispatchers;
import unnamed.DelayedUpdate;
import unnamed.ForegroundCompat;
import unnamed.NightModeNotifications;
import unnamed.NotificationIds;
import unnamed.OverlayBinder;
import unnamed.OverlayMode;
import unnamed.OverlayView;
import unnamed.ReservationTime;
import unnamed.SdkUtils;
import kotlin.NoWhenBranchMatchedException;
import unnamed.UpdateViewReceiver;

/**
 * HaloOverlayService
 *
 * 블루라이트 차단 오버레이를 시스템 레벨에서 관리하는 핵심 서비스입니다.
 */
public final class HaloOverlayService extends Service {

    // =========================================================================
    // Attributes
    // =========================================================================
    public static final int DEFAULT_VALUE;
    /**
     * Window mode the current layout params were built for; recreateOverlayWindow compares it with
     * resolveMode() to decide whether the window must be rebuilt.
     */
    public OverlayMode mode = OverlayMode.APPLICATION;
    /**
     * Registered in onCreate for the alarm, night-mode, configuration and accessibility-state
     * actions, and unregistered in onDestroy.
     */
    public final UpdateViewReceiver overlayReceiver = new UpdateViewReceiver(2, this);
    /**
     * Main-looper handler used for throttled notification refreshes; onDestroy clears all of its
     * pending messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Returned from every onBind call, so all bound clients share this one binder.
     */
    public final OverlayBinder binder = new OverlayBinder(this);

    public OverlayView overlayView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public CancellationSignal cancellationSignal;
    /**
     * Set only when a foreground start with the location type succeeded; later start commands then
     * skip the process-importance check.
     */
    public boolean foregroundStarted;
    /**
     * True while overlayView is attached to windowManager; the setters and refreshOverlayLayout do
     * nothing while it is false.
     */
    public boolean overlayShown;
    /**
     * Uptime in milliseconds of the last posted notification, the reference point for the 600 ms
     * throttle.
     */
    public long lastUpdateTime;
    /**
     * Set when a delayed refresh is posted, so further calls inside the window add no second post.
     */
    public boolean updateScheduled;
    /**
     * Palette index as stored under pref_color (0 to 3, or any other value), not an ARGB color; it
     * is passed to the expanded notification.
     */
    public int color;

    static {
        DEFAULT_VALUE = 0;
    }

    // =========================================================================
    // Service Lifecycle
    // =========================================================================

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The window manager and view come from the accessibility service's context when one is
     * running, otherwise from this service, matching resolveMode(). Layout params must be built
     * before addView, and the mode is resolved first because updateLayoutParams picks the window
     * type from it. On SecurityException or BadTokenException the alarm is cancelled and the
     * service stops before the receiver is registered. onDestroy therefore catches the
     * IllegalArgumentException from unregisterReceiver.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            mode = resolveMode();
            HaloApplication application = (HaloApplication) getApplication();
            Context deviceContext = application.accessibilityService != null
                    ? application.accessibilityService : this;
            this.windowManager = (WindowManager) deviceContext.getSystemService(Context.WINDOW_SERVICE);
            OverlayView overlayView = new OverlayView(deviceContext);
            this.overlayView = overlayView;
            SharedPreferences prefs = AppPreferences.preferences;
            boolean isShowing = false;
            if (prefs != null) {
                isShowing = prefs.getBoolean("pref_is_overlay_showing", false);
            }
            overlayView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
            // Subscribes a listener on the main dispatcher to the config task before finishing it,
            // so the listener is in place when the task completes.
            ConfigTask configTask = Config.getConfigTask();
            ConfigListener listener = new ConfigListener(this, 0);
            Dispatcher dispatcher = Dispatchers.MAIN;
            ConfigSubscription subscription = new ConfigSubscription(dispatcher, listener);
            configTask.subscriptions.subscribe(subscription);
            configTask.finish();
            updateLayoutParams();

            ViewManager manager = this.windowManager;
            if (manager != null) {
                manager.addView(overlayView, this.layoutParams);
            }
            this.overlayShown = true;
            // Publishes 2 when the saved state is showing and 1 when hidden; the quick settings
            // tile reads this state.
            application.overlayState = isShowing ? 2 : 1;
            sendUpdateBroadcast(false);
        } catch (SecurityException e) {
            e.printStackTrace();
            cancelUndeadAlarm();
            stopSelf();
            return;
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            cancelUndeadAlarm();
            stopSelf();
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qualania.halo.ACTION_ALARM");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_TOGGLE");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_INCREASE");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_INTENSITY_DECREASE");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_INCREASE");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_BRIGHTNESS_DECREASE");
        filter.addAction("com.qualania.halo.ACTION_NIGHT_MODE_COLOR");
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction("com.qualania.halo.ACTION_ACCESSIBILITY_STATE_CHANGED");
        ContextCompat.registerReceiver(this, overlayReceiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
        // Returns at once unless the mode resolved now differs from the one used a moment ago to
        // add the window.
        recreateOverlayWindow();
        SharedPreferences prefs = AppPreferences.preferences;
        // Both reservation alarms are rescheduled on every creation, each only if its saved time
        // exists.
        boolean isReserved = prefs != null ? prefs.getBoolean("pref_is_reserved", false) : false;
        if (isReserved) {
            ReservationTime start = AppPreferences.getReservationStart();
            if (start != null) {
                SdkUtils.scheduleAlarm(this, AlarmType.START, start.hour, start.minute);
            }
            ReservationTime end = AppPreferences.getReservationEnd();
            if (end != null) {
                SdkUtils.scheduleAlarm(this, AlarmType.END, end.hour, end.minute);
            }
        }
        SharedPreferences persistedPrefs = AppPreferences.preferences;
        // A stored code of 0 means none has been assigned yet.
        int persistedRequestCode = persistedPrefs != null ? persistedPrefs.getInt("pref_undead_alarm_request_code", DEFAULT_VALUE) : DEFAULT_VALUE;
        if (persistedRequestCode == 0) {
            // The millisecond clock is truncated to its low 32 bits and made non-negative. The
            // code is stored so cancelUndeadAlarm can rebuild the same PendingIntent later.
            int requestCode = Math.abs((int) System.currentTimeMillis());
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pref_undead_alarm_request_code", requestCode);
                editor.apply();
            }
            NightModeNotifications.scheduleAlarm(this, requestCode);
            persistedRequestCode = requestCode;
        }
        NightModeNotifications.scheduleAlarm(this, persistedRequestCode);
    }

    /**
     * Removing handler callbacks first keeps a queued delayed notification update from running
     * after the notification has been cancelled.
     */
    @Override
    public final void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager manager = (NotificationManager) systemService;
        manager.cancel(NotificationIds.NOTIFICATION_ID);
        removeOverlayView();
        try {
            unregisterReceiver(overlayReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Always returns START_STICKY. A null notification (a notification type other than 0 or 1)
     * stops the service. The location foreground type is tried first and dropped when it is not
     * allowed. A SecurityException from that attempt falls through to the plain foreground start,
     * while an IllegalStateException stops the service.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = AppPreferences.preferences;
        int type = prefs != null ? prefs.getInt("pref_notification_type", 0) : 0;
        Notification notification = buildNotification(type);
        if (notification != null) {
            boolean withLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // The importance check runs only on API 29+, when fine location is granted but
            // background location is not, and only before any successful foreground start.
            if (withLocation
                    && Build.VERSION.SDK_INT >= 29
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && !this.foregroundStarted) {
                // Without background location the location type is only allowed while in the foreground
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(processInfo);
                // Importance values above IMPORTANCE_FOREGROUND mean the process is not in the
                // foreground, so the location type would be refused.
                if (processInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    withLocation = false;
                }
            }
            if (withLocation) {
                try {
                    int sdk = Build.VERSION.SDK_INT;
                    // special use | location
                    if (sdk >= 34) {
                        ForegroundCompat.startForegroundApi34(this, NotificationIds.NOTIFICATION_ID, notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } else if (sdk >= 29) {
                        ForegroundCompat.startForegroundApi29(this, NotificationIds.NOTIFICATION_ID, notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                    } else {
                        startForeground(NotificationIds.NOTIFICATION_ID, notification);
                    }
                    this.foregroundStarted = true;
                    return START_STICKY;
                } catch (SecurityException e) {
                    this.foregroundStarted = false;
                } catch (IllegalStateException e) {
                    this.foregroundStarted = false;
                    stopSelf();
                    return START_STICKY;
                }
            }
            try {
                int sdk = Build.VERSION.SDK_INT;
                // special use
                if (sdk >= 34) {
                    ForegroundCompat.startForegroundApi34(this, NotificationIds.NOTIFICATION_ID, notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                    return START_STICKY;
                }
                if (sdk >= 29) {
                    ForegroundCompat.startForegroundApi29(this, NotificationIds.NOTIFICATION_ID, notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                    return START_STICKY;
                }
                startForeground(NotificationIds.NOTIFICATION_ID, notification);
                return START_STICKY;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        stopSelf();
        return START_STICKY;
    }

    // =========================================================================
    // Helpers: State & Draw
    // =========================================================================

    public final Notification buildNotification(int type) {
        SharedPreferences prefs = AppPreferences.preferences;
        boolean coverStatusBar = prefs != null ? prefs.getBoolean("pref_wants_cover_status_bar", false) : false;
        OverlayMode determinedMode = resolveMode();
        String statusBarWarning = null;
        // The warning text is added only when covering the status bar is requested but the overlay
        // is in application mode.
        if (coverStatusBar && determinedMode == OverlayMode.APPLICATION) {
            statusBarWarning = getString(R.string.notification_cover_status_bar_off);
        }
        if (type == 0) {
            int title = isOverlayVisible() ? R.string.notification_content_title_on : R.string.notification_content_title_off;
            int text = isOverlayVisible() ? R.string.notification_content_text_on : R.string.notification_content_text_off;
            return NightModeNotifications.buildSimpleNotification(this, !isOverlayVisible(), title, text, statusBarWarning);
        } else if (type == 1) {
            boolean isOff = !isOverlayVisible();
            float intensity = this.layoutParams.alpha;
            float brightness = this.layoutParams.screenBrightness;
            return NightModeNotifications.buildExpandedNotification(this, isOff, intensity, brightness, this.color, statusBarWarning);
        }
        return null;
    }

    /**
     * Hides the view rather than removing the window, so overlayShown stays true and the setters
     * keep working.
     */
    public final void hideOverlay() {
        View view = this.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        SharedPreferences prefs = AppPreferences.preferences;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_is_overlay_showing", false);
            editor.apply();
        }
        ((HaloApplication) getApplication()).overlayState = 1;
        scheduleNotificationUpdate();
    }

    public final boolean isOverlayVisible() {
        View view = this.overlayView;
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Limits notification posts to one per 600 ms. For example, with the last update at uptime
     * 10000 and a call at 10250, 350 ms have passed, so a single delayed update is posted for 350
     * ms later. A call at 10600 or later updates immediately.
     */
    public final void scheduleNotificationUpdate() {
        long currentTime = SystemClock.uptimeMillis();
        long timeSinceUpdate = currentTime - this.lastUpdateTime;
        if (timeSinceUpdate >= 600L) {
            updateNotification();
        } else if (!this.updateScheduled) {
            this.updateScheduled = true;
            DelayedUpdate delayedUpdate = new DelayedUpdate(6, this);
            this.handler.postDelayed(delayedUpdate, 600L - timeSinceUpdate);
        }
    }

    /**
     * Re-reads the notification type on each post, so a type changed in preferences takes effect
     * on the next refresh.
     */
    public final void updateNotification() {
        this.lastUpdateTime = SystemClock.uptimeMillis();
        Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager manager = (NotificationManager) systemService;
        SharedPreferences prefs = AppPreferences.preferences;
        int type = prefs != null ? prefs.getInt("pref_notification_type", 0) : 0;
        Notification notification = buildNotification(type);
        if (notification != null) {
            manager.notify(NotificationIds.NOTIFICATION_ID, notification);
        }
    }

    /**
     * The new window is added before the old one is removed, so the overlay has no gap during the
     * switch. It copies the old view's visibility and the saved color. The mode field is updated
     * before updateLayoutParams so the new params get the new window type.
     */
    public final void recreateOverlayWindow() {
        if (this.overlayShown) {
            OverlayMode currentMode = resolveMode();
            OverlayMode previousMode = this.mode;
            if (currentMode == previousMode) {
                return;
            }
            View oldView = this.overlayView;
            ViewManager oldWindowManager = this.windowManager;
            HaloApplication application = (HaloApplication) getApplication();
            Context targetContext = application.accessibilityService != null
                    ? application.accessibilityService : this;
            WindowManager newWindowManager = (WindowManager) targetContext.getSystemService(Context.WINDOW_SERVICE);
            OverlayView newView = new OverlayView(targetContext);
            newView.setVisibility(oldView != null ? oldView.getVisibility() : View.GONE);
            SharedPreferences prefs = AppPreferences.preferences;
            int colorType = prefs != null ? prefs.getInt("pref_color", 0) : 0;
            int parsedColor;
            switch (colorType) {
                case 0:
                    String hexCandle = Config.getColorHex("color_night_mode_candle");
                    parsedColor = Color.parseColor(hexCandle);
                    break;
                case 1:
                    String hexGray = Config.getColorHex("color_night_mode_gray");
                    parsedColor = Color.parseColor(hexGray);
                    break;
                case 2:
                    String hexBlack = Config.getColorHex("color_night_mode_black");
                    parsedColor = Color.parseColor(hexBlack);
                    break;
                case 3:
                    String hexYellow = Config.getColorHex("color_night_mode_yellow");
                    parsedColor = Color.parseColor(hexYellow);
                    break;
                default:
                    String hexDef = Config.getColorHex("color_night_mode_candle");
                    parsedColor = Color.parseColor(hexDef);
            }
            newView.setBackgroundColor(parsedColor);
            this.mode = currentMode;
            updateLayoutParams();
            try {
                newWindowManager.addView(newView, this.layoutParams);
            } catch (SecurityException e) {
                e.printStackTrace();
                // Only an application-mode overlay can be kept after a failed switch
                if (previousMode == OverlayMode.APPLICATION) {
                    this.mode = previousMode;
                    updateLayoutParams();
                } else {
                    removeOverlayView();
                    cancelUndeadAlarm();
                    stopSelf();
                }
                return;
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                if (previousMode == OverlayMode.APPLICATION) {
                    this.mode = previousMode;
                    updateLayoutParams();
                } else {
                    removeOverlayView();
                    cancelUndeadAlarm();
                    stopSelf();
                }
                return;
            }
            // Old-view removal failures are only logged, since the new window is already attached.
            if (oldView != null && oldWindowManager != null) {
                try {
                    oldWindowManager.removeView(oldView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            this.overlayView = newView;
            this.windowManager = newWindowManager;
            SharedPreferences freshPrefs = AppPreferences.preferences;
            // Stores the palette index, not the parsed color.
            this.color = freshPrefs != null ? freshPrefs.getInt("pref_color", 0) : 0;
        }
    }

    /**
     * Always marks the overlay as gone and sets overlayState to 0, even when the view was never
     * attached or the removal threw.
     */
    public final void removeOverlayView() {
        View view = this.overlayView;
        if (view != null && this.overlayShown) {
            try {
                ViewManager manager = this.windowManager;
                if (manager != null) {
                    manager.removeView(view);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        this.overlayShown = false;
        ((HaloApplication) getApplication()).overlayState = 0;
    }

    /**
     * Applies the value to the live window params and persists it. The notification is refreshed
     * only for type 1, the only type that shows these values.
     */
    public final void setBrightness(float brightness) {
        if (this.overlayShown) {
            WindowManager.LayoutParams params = this.layoutParams;
            if (params != null) {
                params.screenBrightness = brightness;
            }
            ViewManager updater = this.windowManager;
            if (updater != null) {
                updater.updateViewLayout(this.overlayView, this.layoutParams);
            }
            SharedPreferences prefs = AppPreferences.preferences;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putFloat("pref_brightness", brightness);
                editor.apply();
            }
            int notifType = 0;
            if (prefs != null) {
                notifType = prefs.getInt("pref_notification_type", 0);
            }
            if (notifType == 1) {
                scheduleNotificationUpdate();
            }
        }
    }

    /**
     * An index outside 0 to 3 is drawn with the candle color, but the index itself is stored
     * unchanged in both the field and preferences.
     */
    public final void setColor(int index) {
        if (this.overlayShown) {
            View view = this.overlayView;
            if (view != null) {
                int colorCode;
                switch (index) {
                    case 0:
                        String hexCandle = Config.getColorHex("color_night_mode_candle");
                        colorCode = Color.parseColor(hexCandle);
                        break;
                    case 1:
                        String hexGray = Config.getColorHex("color_night_mode_gray");
                        colorCode = Color.parseColor(hexGray);
                        break;
                    case 2:
                        String hexBlack = Config.getColorHex("color_night_mode_black");
                        colorCode = Color.parseColor(hexBlack);
                        break;
                    case 3:
                        String hexYellow = Config.getColorHex("color_night_mode_yellow");
                        colorCode = Color.parseColor(hexYellow);
                        break;
                    default:
                        String hexDef = Config.getColorHex("color_night_mode_candle");
                        colorCode = Color.parseColor(hexDef);
                }
                view.setBackgroundColor(colorCode);
            }
            this.color = index;
            SharedPreferences prefs = AppPreferences.preferences;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("pref_color", index);
                editor.apply();
            }
            int notifType = 0;
            if (prefs != null) {
                notifType = prefs.getInt("pref_notification_type", 0);
            }
            if (notifType == 1) {
                scheduleNotificationUpdate();
            }
        }
    }

    public final void setIntensity(float intensity) {
        if (this.overlayShown) {
            WindowManager.LayoutParams params = this.layoutParams;
            if (params != null) {
                params.alpha = intensity;
            }
            ViewManager updater = this.windowManager;
            if (updater != null) {
                updater.updateViewLayout(this.overlayView, this.layoutParams);
            }
            SharedPreferences prefs = AppPreferences.preferences;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putFloat("pref_intensity", intensity);
                editor.apply();
            }
            int notifType = 0;
            if (prefs != null) {
                notifType = prefs.getInt("pref_notification_type", 0);
            }
            if (notifType == 1) {
                scheduleNotificationUpdate();
            }
        }
    }

    /**
     * Unlike setColor, this applies the saved color whether or not the overlay is attached, and it
     * does not persist anything.
     */
    public final void applyColor() {
        SharedPreferences prefs = AppPreferences.preferences;
        int colorIndex = prefs != null ? prefs.getInt("pref_color", 0) : 0;
        int parsedColor;
        switch (colorIndex) {
            case 0:
                String hexCandle = Config.getColorHex("color_night_mode_candle");
                parsedColor = Color.parseColor(hexCandle);
                break;
            case 1:
                String hexGray = Config.getColorHex("color_night_mode_gray");
                parsedColor = Color.parseColor(hexGray);
                break;
            case 2:
                String hexBlack = Config.getColorHex("color_night_mode_black");
                parsedColor = Color.parseColor(hexBlack);
                break;
            case 3:
                String hexYellow = Config.getColorHex("color_night_mode_yellow");
                parsedColor = Color.parseColor(hexYellow);
                break;
            default:
                String hexDef = Config.getColorHex("color_night_mode_candle");
                parsedColor = Color.parseColor(hexDef);
        }
        View view = this.overlayView;
        if (view != null) {
            view.setBackgroundColor(parsedColor);
        }
        this.color = colorIndex;
    }

    /**
     * The window is sized at twice the real display size in each direction (for example, 1080 x
     * 2400 becomes 2160 x 4800) and anchored at the top-start corner. The window type depends on
     * the mode's ordinal, with ordinal 1 using a different type below API 26. Any other ordinal
     * throws. Intensity and brightness come from preferences, defaulting to 0.45 and 0.15.
     */
    public final void updateLayoutParams() {
        Object systemService = getSystemService(Context.WINDOW_SERVICE);
        Display display = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels * 2;
        int height = metrics.heightPixels * 2;

        int type;
        switch (this.mode.ordinal()) {
            case 0:
                type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
                break;
            case 1:
                type = Build.VERSION.SDK_INT >= 26
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.layoutParams = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
        SharedPreferences prefs = AppPreferences.preferences;
        float intensity = prefs != null ? prefs.getFloat("pref_intensity", 0.45f) : 0.45f;
        this.layoutParams.alpha = intensity;
        float brightness = prefs != null ? prefs.getFloat("pref_brightness", 0.15f) : 0.15f;
        WindowManager.LayoutParams params = this.layoutParams;
        if (params != null) {
            params.screenBrightness = brightness;
        }
        if (params != null) {
            params.gravity = Gravity.TOP | Gravity.START;
        }
    }

    /**
     * Re-applies color and params from preferences before making the view visible, so values
     * changed while it was hidden take effect.
     */
    public final void showOverlay() {
        refreshOverlayLayout();
        View view = this.overlayView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        SharedPreferences prefs = AppPreferences.preferences;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_is_overlay_showing", true);
            editor.apply();
        }
        ((HaloApplication) getApplication()).overlayState = 2;
        scheduleNotificationUpdate();
    }

    /**
     * Rebuilds the PendingIntent with the request code saved in onCreate and the same action and
     * receiver, so it matches the registered alarm. If no PendingIntent is returned, nothing is
     * cancelled.
     */
    public final void cancelUndeadAlarm() {
        SharedPreferences prefs = AppPreferences.preferences;
        int requestCode = prefs != null ? prefs.getInt("pref_undead_alarm_request_code", 0) : 0;
        Object systemService = getSystemService(Context.ALARM_SERVICE);
        AlarmManager manager = (AlarmManager) systemService;
        Intent intent = new Intent(this, PersistentServiceAlarmReceiver.class);
        intent.setAction("com.qualania.halo.ACTION_PERSISTENT_SERVICE_ALARM");
        int flags = Build.VERSION.SDK_INT >= 31
                ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_NO_CREATE;
        PendingIntent pi = PendingIntent.getBroadcast(this, requestCode, intent, flags);
        if (pi != null) {
            manager.cancel(pi);
            pi.cancel();
        }
    }

    /**
     * Does nothing unless the window is attached, because updateViewLayout needs an attached view.
     */
    public final void refreshOverlayLayout() {
        if (this.overlayShown && this.overlayView != null) {
            applyColor();
            updateLayoutParams();
            ViewManager updater = this.windowManager;
            if (updater != null) {
                updater.updateViewLayout(this.overlayView, this.layoutParams);
            }
        }
    }

    /**
     * The broadcast is limited to this package. Passing true adds is_exclude_qst_update, the same
     * extra the tile sets on its toggle broadcast.
     */
    public final void sendUpdateBroadcast(boolean excludeQst) {
        Intent intent;
        if (excludeQst) {
            intent = new Intent("com.qualania.halo.ACTION_UPDATE_VIEW")
                    .setPackage(getPackageName())
                    .putExtra("is_exclude_qst_update", true);
        } else {
            intent = new Intent("com.qualania.halo.ACTION_UPDATE_VIEW")
                    .setPackage(getPackageName());
        }
        sendBroadcast(intent);
    }

    /**
     * The accessibility mode is chosen whenever HaloApplication holds a running accessibility
     * service instance, otherwise the application mode.
     */
    public final OverlayMode resolveMode() {
        HaloApplication application = (HaloApplication) getApplication();
        boolean accessibilityRunning = application.accessibilityService != null;
        if (accessibilityRunning) {
            return OverlayMode.ACCESSIBILITY;
        }
        return OverlayMode.APPLICATION;
    }
}
