/*
 * Runs the main settings screen for the overlay service. It inflates and checks the layout, copies
 * stored preferences into switches, seek bars and radio buttons, and starts, binds or stops the
 * foreground overlay service depending on the overlay permission and the pref_is_app_disabled
 * flag. Nearly every method reads or writes AppPreferences.preferences, and user changes
 * flow out through listener objects attached in setupContent. onCreate installs the splash screen
 * and then calls setupContent, which runs super.onCreate; onResume re-checks permissions and
 * accessibility and registers the update receiver that onPause removes. The billing client is kept
 * in a static on EmptyValue and released in onDestroy.
 */
package com.qualania.halo.view.main;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.qualania.halo.R;
import com.qualania.halo.receiver.PersistentServiceAlarmReceiver;
import com.qualania.halo.service.HaloOverlayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityLauncherCallback;
import unnamed.ActivityMainBinding;
import unnamed.ActivityResultContract;
import unnamed.ActivityResultLauncher;
import unnamed.ActivityTracker;
import unnamed.AdExecutors;
import unnamed.AdFeatures;
import unnamed.AdFlags;
import unnamed.AdFormat;
import unnamed.AdInitCallback;
import unnamed.AdInitRunnable;
import unnamed.AdLoader;
import unnamed.AdManagerInterface;
import unnamed.AdSettingManager;
import unnamed.AdsConfig;
import unnamed.AlarmType;
import unnamed.AlertDialog;
import unnamed.AlertDialogBuilder;
import unnamed.AlertParams;
import unnamed.Api21Strategy;
import unnamed.Api26Strategy;
import unnamed.Api28Strategy;
import unnamed.Api29Strategy;
import unnamed.Api30Strategy;
import unnamed.Api35Strategy;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BillingCallback;
import unnamed.BillingClientAsync;
import unnamed.BillingClientBuilder;
import unnamed.BillingClientImpl;
import unnamed.ClickListener;
import unnamed.ContextCompat;
import unnamed.ContextListener;
import unnamed.CoroutineBuilders;
import unnamed.Coroutines;
import unnamed.DenyAction;
import unnamed.DialogButtonListener;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener;
import unnamed.EdgeToEdgeFactory;
import unnamed.EdgeToEdgeHelper;
import unnamed.EdgeToEdgeOverlayView;
import unnamed.EdgeToEdgeStrategy;
import unnamed.EmptyCallback;
import unnamed.EmptyValue;
import unnamed.Errors;
import unnamed.ExecutorCompat;
import unnamed.HandlerExecutor;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LauncherCallback;
import unnamed.LazyValue;
import unnamed.ListAnimationCoroutine;
import unnamed.LifecycleScopes;
import unnamed.LocationCompat;
import unnamed.LocationListener;
import unnamed.LocationUtils;
import unnamed.Logger;
import unnamed.MenuDelegate;
import unnamed.NightModeController;
import unnamed.NotificationIds;
import unnamed.ObservableState;
import unnamed.OverlayServiceConnection;
import unnamed.PremiumListener;
import unnamed.PremiumStatus;
import unnamed.Provider;
import unnamed.ReservationTime;
import unnamed.SavedStateProvider;
import unnamed.SdkUtils;
import unnamed.SeekBarListener;
import unnamed.SplashScreenApi31;
import unnamed.SplashScreenCompat;
import unnamed.StateHolder;
import unnamed.ToggleListener;
import unnamed.ToolbarMenu;
import kotlin.NoWhenBranchMatchedException;
import unnamed.UpdateViewReceiver;
import unnamed.ValueCollector;
import unnamed.ValueSubscription;
import unnamed.ViewBindings;
import unnamed.ViewCompatInsets;
import unnamed.ViewModelInitializer;
import unnamed.ViewState;
import unnamed.WindowInsetsListener;

/**
 * 어플리케이션 초기 화면 Activity
 */
public final class MainActivity extends BaseActivity implements PremiumListener {
  
  public static final int INITIAL_STATE = 0;
  /**
   * Set once in setupContent, after every required view has been found. It is read only through
   * getBinding, which throws while it is still null, so no view access may happen before that
   * assignment.
   */
  public ActivityMainBinding binding;
  /**
   * Popup menu anchored to the more button. It is built partway through setupContent, so it is
   * null for the first applyViewState call there; every use checks it for null first.
   */
  public ToolbarMenu toolbarMenu;
  /**
   * While this is null, refreshNightModeViews leaves every view untouched and onResume skips the
   * release call.
   */
  public NightModeController nightModeController;
  /**
   * syncAccessibilityToggle copies the detected service state into this switch only when it is
   * non-null.
   */
  public SwitchCompat accessibilitySwitch;
  /**
   * Non-null while the overlay-permission dialog is showing. showAdvancedPermissionDialog uses it
   * to avoid stacking a second copy, and onResume dismisses and clears it once the permission is
   * back.
   */
  public AlertDialog permissionDialog;

  /**
   * Most recent accessibility disclosure dialog. It is dismissed before a new one is built, when
   * onResume finds this package's accessibility service enabled, and in onDestroy.
   */
  public AlertDialog accessibilityDialog;

  /**
   * 접근성 disclosure dialog 표시 (allow/deny 선택).
   */
  public final void showAccessibilityDisclosure() {
    // Dismiss any earlier disclosure first, so repeated calls leave a single dialog on screen.
    if (accessibilityDialog != null) accessibilityDialog.dismiss();
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    AlertParams params = builder.params;
    // The dialog body comes from a custom layout rather than a title and message.
    params.viewLayoutResId = R.layout.dialog_accessibility_disclosure;
    // The positive button is registered with a null listener only so that the button exists; its
    // real click handler is attached directly to the button view once the dialog is shown.
    builder.setPositiveButton(R.string.onboarding_accessibility_allow, null);
    DenyAction denyAction = new DenyAction(0);
    // The deny label is resolved through the builder's own context and DenyAction is set as the
    // negative listener on the params directly.
    params.negativeButtonText = params.context.getText(R.string.onboarding_accessibility_deny);
    params.negativeButtonListener = denyAction;
    // The dismiss listener is bound to this activity and runs however the dialog closes, whether
    // by a button, back press or an outside touch.
    params.onDismissListener = new DialogDismissListener(this, 0);
    AlertDialog dialog = builder.create();
    dialog.show();
    // Stored before the button lookup so that onResume can dismiss this instance once the service
    // is enabled and onDestroy can dismiss it on teardown.
    accessibilityDialog = dialog;
    // The positive button view is read from the dialog controller only after show(). It can be
    // null, and in that case no allow handler is attached at all.
    View allowBtn = dialog.controller.positiveButton;
    // ClickListener(this, 1) handles allow on the button view itself, taking the place of the null
    // listener passed to the builder.
    if (allowBtn != null) allowBtn.setOnClickListener(new ClickListener(this, 1));
  }

  /**
   * Returns true when it had to show the disclosure and false when
   * pref_accessibility_disclosure_acked is already true. A true result means the disclosure dialog
   * is now on screen.
   */
  public final boolean checkAccessibilityDisclosure() {
    SharedPreferences prefs = AppPreferences.preferences;
    // With no preferences object the flag reads false, so the disclosure is shown.
    boolean acked = prefs != null ? prefs.getBoolean("pref_accessibility_disclosure_acked", false) : false;
    if (acked) return false;
    showAccessibilityDisclosure();
    return true;
  }

  /**
   * Turns stored fractions into seek bar progress by multiplying and truncating: an intensity of
   * 0.45 becomes 45. It is used for intensity as well as brightness.
   */
  private static final float BRIGHTNESS_NORMALIZATION_FACTOR = 100.0f;

  /**
   * Converted from dp to pixels with the display metrics where it is used; on a screen with
   * density 2.0 it becomes 120 px.
   */
  private static final float LOGO_ANIMATION_TRANSLATION_Y = 60f; // 60dp

  // Intent 동작 상수
  private static final String ACTION_PERSISTENT_ALARM = "com.qualania.halo.ACTION_PERSISTENT_SERVICE_ALARM";

  // 권한 관련 상수
  private static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
  /**
   * Kept as a literal string; it is only checked on SDK 29 and above, in saveHomeLocation.
   */
  private static final String PERMISSION_ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

  /**
   * Guards unbindService in onPause and stopOverlayService, and is cleared each time they unbind.
   * It is carried across recreation in the saved-instance bundle under is_service_bound.
   */
  public boolean isServiceBound;
  /**
   * While false, onResume launches ListAnimationCoroutine instead of running the
   * overlay-permission and binding branch.
   */
  public boolean hasResumedOnce;

  /**
   * Filled by setupContent in a fixed order. The night mode container is added only in landscape,
   * between the header and the settings container.
   */
  public final ArrayList<View> visibleViews;

  /**
   * The same connection instance is passed to every bindService and unbindService call here, which
   * unbinding requires.
   */
  public final OverlayServiceConnection serviceConnection;
  /**
   * Registered in onResume for the update-view action and unregistered in onPause.
   */
  public final UpdateViewReceiver updateViewReceiver;
  /**
   * All result launchers are created in the constructor, before any lifecycle callback, so they
   * are ready whenever a permission or purchase flow is started.
   */
  public final ActivityResultLauncher settingsResultLauncher;
  public final ActivityResultLauncher accessibilityResultLauncher;
  public final ActivityResultLauncher notificationResultLauncher;
  public final ActivityResultLauncher locationResultLauncher;
  public final ActivityResultLauncher purchaseLauncher;
  public final ActivityResultLauncher locationPermissionLauncher;
  public final ActivityResultLauncher overlayPermissionLauncher;

  public MainActivity() {
    savedStateController.registry.register("androidx:appcompat", new SavedStateProvider(this));
    addContextListener(new ContextListener(this));
    visibleViews = new ArrayList<>();
    serviceConnection = new OverlayServiceConnection(0, this);
    updateViewReceiver = new UpdateViewReceiver(4, this);
    // The four launchers registered through Coroutines differ only by the ViewModelInitializer
    // index, 0 through 3.
    settingsResultLauncher = Coroutines.registerLauncher(this, new ViewModelInitializer(this, 0));
    accessibilityResultLauncher = Coroutines.registerLauncher(this, new ViewModelInitializer(this, 1));
    notificationResultLauncher = Coroutines.registerLauncher(this, new ViewModelInitializer(this, 2));
    locationResultLauncher = Coroutines.registerLauncher(this, new ViewModelInitializer(this, 3));
    // Index 4 receives purchase results; it is wrapped in LauncherCallback(9, ...) and registered
    // with contract type 1.
    ViewModelInitializer purchaseCallback = new ViewModelInitializer(this, 4);
    ActivityResultContract purchaseContract = new ActivityResultContract(1);
    purchaseLauncher = registerForResult(new LauncherCallback(9, purchaseCallback), purchaseContract);
    ActivityResultContract locationContract = new ActivityResultContract(1);
    // The location and overlay permission launchers report back through ActivityLauncherCallback
    // indices 0 and 1, with contract types 1 and 0.
    locationPermissionLauncher = registerForResult(new ActivityLauncherCallback(this, 0), locationContract);
    ActivityResultContract overlayContract = new ActivityResultContract(0);
    overlayPermissionLauncher = registerForResult(new ActivityLauncherCallback(this, 1), overlayContract);
  }

  /**
   * View 크기 및 padding 스케일링
   */
  public static void scaleView(View view) {
    // A text view only has its text size scaled, in pixels: 20 px becomes 14 px. Its layout params
    // stay as they are, but its padding still shrinks below.
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 0.7d));
    } else {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams != null) {
        int width = layoutParams.width;
        // Fixed sizes scale directly, so 200 px becomes 140 px. MATCH_PARENT (-1) is kept as it
        // is, and WRAP_CONTENT (-2) is kept for view groups.
        if (width >= 0) {
          width = (int) (width * 0.7d);
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT && !(view instanceof ViewGroup)) {
          // A wrap-content leaf view is measured without constraints so that its natural size can
          // be replaced by a fixed, scaled value. For example, a measured 90 px becomes 63 px.
          view.measure(0, 0);
          width = (int) (view.getMeasuredWidth() * 0.7d);
        }
        layoutParams.width = width;
        int height = layoutParams.height;
        if (height >= 0) {
          height = (int) (height * 0.7d);
        } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT && !(view instanceof ViewGroup)) {
          view.measure(0, 0);
          height = (int) (view.getMeasuredHeight() * 0.7d);
        }
        layoutParams.height = height;
        // Setting the params again triggers a new layout with the scaled size.
        view.setLayoutParams(layoutParams);
      }
    }
    // Padding is scaled for every view and truncated to an int: 15 px becomes 10 px.
    view.setPadding((int) (view.getPaddingLeft() * 0.7d), (int) (view.getPaddingTop() * 0.7d), (int) (view.getPaddingRight() * 0.7d), (int) (view.getPaddingBottom() * 0.7d));
    // Recursion visits every descendant once, so each view ends up at 0.7 of its own values.
    // Running scaleView again on the same tree shrinks it again, to 0.49 of the original.
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        scaleView(viewGroup.getChildAt(i));
      }
    }
  }

  /**
   * Covers the notification-settings menu item and every night mode, intensity, brightness, color
   * and reservation-switch control. The reservation time rows belong to
   * setReservationControlsEnabled, and the more button to applyViewState.
   */
  public final void setControlsEnabled(final boolean enabled) {
    ToolbarMenu toolbarMenu = this.toolbarMenu;
    // When applyViewState runs early in setupContent the menu is not built yet, so the menu item
    // is skipped there and only the views change.
    if (toolbarMenu != null) {
      MenuDelegate menuDelegate = toolbarMenu.menu;
      if (menuDelegate != null) {
        MenuItem menuItem = menuDelegate.findItem(R.id.notification_settings);
        if (menuItem != null) {
          menuItem.setEnabled(enabled);
        }
      }
    }
    getBinding().clNightModeButtonContainer.setEnabled(enabled);
    getBinding().swcNightMode.setEnabled(enabled);
    getBinding().tvNightMode.setEnabled(enabled);
    getBinding().tvNightModeDesc.setEnabled(enabled);
    getBinding().tvIntensity.setEnabled(enabled);
    getBinding().tvIntensityDesc.setEnabled(enabled);
    getBinding().sbAlpha.setEnabled(enabled);
    getBinding().tvBrightness.setEnabled(enabled);
    getBinding().tvBrightnessDesc.setEnabled(enabled);
    getBinding().sbBrightness.setEnabled(enabled);
    getBinding().rbColorCandle.setEnabled(enabled);
    getBinding().rbColorYellow.setEnabled(enabled);
    getBinding().rbColorGray.setEnabled(enabled);
    getBinding().rbColorBlack.setEnabled(enabled);
    getBinding().swcReservation.setEnabled(enabled);
  }

  public final void setupContent(final Bundle bundle) {
    // super.onCreate runs here rather than in onCreate, so the splash screen installed in onCreate
    // comes before it.
    super.onCreate(bundle);
    // Both bar styles are passed to the edge-to-edge helper as lazy values.
    LazyValue statusBarStyle = new LazyValue(new Provider(4));
    LazyValue navigationBarStyle = new LazyValue(new Provider(4));
    View decorView = getWindow().getDecorView();
    EdgeToEdgeStrategy strategy = EdgeToEdgeFactory.strategy;
    // The SDK-specific strategy is chosen once per process and cached in a static that later
    // activities reuse. For example, SDK 33 picks Api30Strategy and SDK 27 picks Api26Strategy.
    if (strategy == null) {
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 35) {
        strategy = new Api35Strategy();
      } else if (sdk >= 30) {
        strategy = new Api30Strategy();
      } else if (sdk >= 29) {
        strategy = new Api29Strategy();
      } else if (sdk >= 28) {
        strategy = new Api28Strategy();
      } else if (sdk >= 26) {
        strategy = new Api26Strategy();
      } else {
        strategy = new Api21Strategy();
      }
      EdgeToEdgeFactory.strategy = strategy;
    }
    EdgeToEdgeHelper edgeToEdgeHelper = new EdgeToEdgeHelper(strategy, statusBarStyle, navigationBarStyle, this, decorView);
    ViewGroup decorGroup = (ViewGroup) decorView;
    // 이미 strategy 태그가 붙은 오버레이 뷰가 없을 때만 추가
    int index = 0;
    // Scans the decor view's children for one tagged with an EdgeToEdgeStrategy. If one is found,
    // nothing is added, so setting up again on the same window does not stack overlay views.
    while (true) {
      if (index >= decorGroup.getChildCount()) {
        Context context = decorGroup.getContext();
        View overlayView = new EdgeToEdgeOverlayView(edgeToEdgeHelper, context);
        overlayView.setTag(strategy);
        // The overlay is hidden with visibility GONE and never draws; it only carries the helper
        // and the strategy tag.
        overlayView.setVisibility(View.GONE);
        overlayView.setWillNotDraw(true);
        decorGroup.addView(overlayView);
        break;
      }
      int next = index + 1;
      View child = decorGroup.getChildAt(index);
      if (child == null) {
        // A null child at an index below the child count is reported as an index error.
        throw new IndexOutOfBoundsException();
      }
      if (child.getTag() instanceof EdgeToEdgeStrategy) {
        break;
      }
      index = next;
    }
    // The helper runs and the strategy is applied to the window before the content view is set.
    edgeToEdgeHelper.run();
    Window window = getWindow();
    strategy.applyTo(window);
    // Inflated without a parent; setContentView attaches it later.
    View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
    // missingId always holds the id of the view currently being looked up. When any lookup returns
    // null, the error at the end names that view's resource.
    int missingId = R.id.ad_view;
    AdView ad_view = (AdView) ViewBindings.findChildViewById(root, R.id.ad_view);
    if (ad_view != null) {
      missingId = R.id.cb_only_at_home;
      AppCompatCheckBox cb_only_at_home = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.cb_only_at_home);
      if (cb_only_at_home != null) {
        missingId = R.id.cl_brightness_container;
        ConstraintLayout cl_brightness_container = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_brightness_container);
        if (cl_brightness_container != null) {
          missingId = R.id.cl_intensity_container;
          ConstraintLayout cl_intensity_container = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_intensity_container);
          if (cl_intensity_container != null) {
            missingId = R.id.cl_night_mode_button_container;
            ConstraintLayout cl_night_mode_button_container = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_night_mode_button_container);
            if (cl_night_mode_button_container != null) {
              missingId = R.id.fl_header_container;
              FrameLayout fl_header_container = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_header_container);
              if (fl_header_container != null) {
                missingId = R.id.fl_night_mode_container;
                FrameLayout fl_night_mode_container = (FrameLayout) ViewBindings.findChildViewById(root, R.id.fl_night_mode_container);
                if (fl_night_mode_container != null) {
                  missingId = R.id.ib_more;
                  AppCompatImageButton ib_more = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.ib_more);
                  if (ib_more != null) {
                    missingId = R.id.iv_header_off;
                    ImageView iv_header_off = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_header_off);
                    if (iv_header_off != null) {
                      missingId = R.id.iv_header_on;
                      ImageView iv_header_on = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_header_on);
                      if (iv_header_on != null) {
                        missingId = R.id.iv_logo_text;
                        ImageView iv_logo_text = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_text);
                        if (iv_logo_text != null) {
                          missingId = R.id.ll_main_container;
                          LinearLayout ll_main_container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_main_container);
                          if (ll_main_container != null) {
                            missingId = R.id.ll_reservation_container;
                            LinearLayout ll_reservation_container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_reservation_container);
                            if (ll_reservation_container != null) {
                              missingId = R.id.ll_reservation_end_container;
                              LinearLayout ll_reservation_end_container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_reservation_end_container);
                              if (ll_reservation_end_container != null) {
                                missingId = R.id.ll_reservation_start_container;
                                LinearLayout ll_reservation_start_container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_reservation_start_container);
                                if (ll_reservation_start_container != null) {
                                  missingId = R.id.ll_settings_container;
                                  LinearLayout ll_settings_container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_settings_container);
                                  if (ll_settings_container != null) {
                                    missingId = R.id.ll_title_container;
                                    FrameLayout ll_title_container = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ll_title_container);
                                    if (ll_title_container != null) {
                                      missingId = R.id.rb_color_black;
                                      RadioButton rb_color_black = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_color_black);
                                      if (rb_color_black != null) {
                                        missingId = R.id.rb_color_candle;
                                        RadioButton rb_color_candle = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_color_candle);
                                        if (rb_color_candle != null) {
                                          missingId = R.id.rb_color_gray;
                                          RadioButton rb_color_gray = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_color_gray);
                                          if (rb_color_gray != null) {
                                            missingId = R.id.rb_color_yellow;
                                            RadioButton rb_color_yellow = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_color_yellow);
                                            if (rb_color_yellow != null) {
                                              missingId = R.id.rg_color_container;
                                              RadioGroup rg_color_container = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rg_color_container);
                                              if (rg_color_container != null) {
                                                // The root must be a FrameLayout. It is passed to
                                                // the binding twice, once as the root view and once
                                                // as the root layout.
                                                FrameLayout rootLayout = (FrameLayout) root;
                                                missingId = R.id.sb_alpha;
                                                SeekBar sb_alpha = (SeekBar) ViewBindings.findChildViewById(root, R.id.sb_alpha);
                                                if (sb_alpha != null) {
                                                  missingId = R.id.sb_brightness;
                                                  SeekBar sb_brightness = (SeekBar) ViewBindings.findChildViewById(root, R.id.sb_brightness);
                                                  if (sb_brightness != null) {
                                                    missingId = R.id.sv_content;
                                                    ScrollView sv_content = (ScrollView) ViewBindings.findChildViewById(root, R.id.sv_content);
                                                    if (sv_content != null) {
                                                      missingId = R.id.swc_night_mode;
                                                      SwitchCompat swc_night_mode = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.swc_night_mode);
                                                      if (swc_night_mode != null) {
                                                        missingId = R.id.swc_reservation;
                                                        SwitchCompat swc_reservation = (SwitchCompat) ViewBindings.findChildViewById(root, R.id.swc_reservation);
                                                        if (swc_reservation != null) {
                                                          missingId = R.id.tv_brightness;
                                                          TextView tv_brightness = (TextView) ViewBindings.findChildViewById(root, R.id.tv_brightness);
                                                          if (tv_brightness != null) {
                                                            missingId = R.id.tv_brightness_desc;
                                                            TextView tv_brightness_desc = (TextView) ViewBindings.findChildViewById(root, R.id.tv_brightness_desc);
                                                            if (tv_brightness_desc != null) {
                                                              missingId = R.id.tv_end_time;
                                                              TextView tv_end_time = (TextView) ViewBindings.findChildViewById(root, R.id.tv_end_time);
                                                              if (tv_end_time != null) {
                                                                missingId = R.id.tv_end_time_desc;
                                                                TextView tv_end_time_desc = (TextView) ViewBindings.findChildViewById(root, R.id.tv_end_time_desc);
                                                                if (tv_end_time_desc != null) {
                                                                  missingId = R.id.tv_intensity;
                                                                  TextView tv_intensity = (TextView) ViewBindings.findChildViewById(root, R.id.tv_intensity);
                                                                  if (tv_intensity != null) {
                                                                    missingId = R.id.tv_intensity_desc;
                                                                    TextView tv_intensity_desc = (TextView) ViewBindings.findChildViewById(root, R.id.tv_intensity_desc);
                                                                    if (tv_intensity_desc != null) {
                                                                      missingId = R.id.tv_night_mode;
                                                                      TextView tv_night_mode = (TextView) ViewBindings.findChildViewById(root, R.id.tv_night_mode);
                                                                      if (tv_night_mode != null) {
                                                                        missingId = R.id.tv_night_mode_desc;
                                                                        TextView tv_night_mode_desc = (TextView) ViewBindings.findChildViewById(root, R.id.tv_night_mode_desc);
                                                                        if (tv_night_mode_desc != null) {
                                                                          missingId = R.id.tv_start_time;
                                                                          TextView tv_start_time = (TextView) ViewBindings.findChildViewById(root, R.id.tv_start_time);
                                                                          if (tv_start_time != null) {
                                                                            missingId = R.id.tv_start_time_desc;
                                                                            TextView tv_start_time_desc = (TextView) ViewBindings.findChildViewById(root, R.id.tv_start_time_desc);
                                                                            if (tv_start_time_desc != null) {
                                                                              // Reached only when every lookup succeeded; every
                                                                              // other path falls through to throwMissingView.
                                                                              this.binding = new ActivityMainBinding(rootLayout, ad_view, cb_only_at_home, cl_night_mode_button_container, fl_header_container, fl_night_mode_container, ib_more, iv_header_on, ll_main_container, ll_reservation_container, ll_reservation_end_container, ll_reservation_start_container, ll_settings_container, ll_title_container, rb_color_black, rb_color_candle, rb_color_gray, rb_color_yellow, rootLayout, sb_alpha, sb_brightness, swc_night_mode, swc_reservation, tv_brightness, tv_brightness_desc, tv_end_time, tv_end_time_desc, tv_intensity, tv_intensity_desc, tv_night_mode, tv_night_mode_desc, tv_start_time, tv_start_time_desc);
                                                                              setContentView(getBinding().rootView);
                                                                              FrameLayout insetsTarget = getBinding().rootLayout;
                                                                              // The window-insets listener is attached to the root
                                                                              // layout, the view that setContentView just
                                                                              // installed.
                                                                              WindowInsetsListener insetsListener = new WindowInsetsListener(10);
                                                                              ViewCompatInsets.setOnApplyWindowInsetsListener(insetsTarget, insetsListener);
                                                                              // Restores the bound flag after recreation.
                                                                              // onRestoreInstanceState reads the same key again
                                                                              // later.
                                                                              if (bundle != null) {
                                                                                this.isServiceBound = bundle.getBoolean("is_service_bound", false);
                                                                              }
                                                                              // pref_is_app_disabled defaults to true when the key
                                                                              // is absent, but reads false when there is no
                                                                              // preferences object at all.
                                                                              final SharedPreferences sharedPreferences = AppPreferences.preferences;
                                                                              boolean appActive = false;
                                                                              if (sharedPreferences != null) {
                                                                                appActive = sharedPreferences.getBoolean("pref_is_app_disabled", true);
                                                                              }
                                                                              // Without overlay permission everything is disabled
                                                                              // and the service is left alone. With permission,
                                                                              // the flag decides between binding the service and
                                                                              // stopping it. These setChecked calls run before any
                                                                              // listener is attached, so they do not trigger
                                                                              // listeners.
                                                                              if (!Settings.canDrawOverlays(this)) {
                                                                                applyViewState(ViewState.ALL_VIEW_DISABLED);
                                                                              } else if (appActive) {
                                                                                applyViewState(ViewState.MAIN_VIEW_ENABLED);
                                                                                this.bindOverlayService();
                                                                              } else {
                                                                                applyViewState(ViewState.MAIN_VIEW_DISABLED);
                                                                                this.stopOverlayService();
                                                                              }
                                                                              View nightModeContainer = getBinding().flNightModeContainer;
                                                                              // In landscape the night mode container starts
                                                                              // transparent and 60 dp lower; in portrait it is
                                                                              // fully shown in place.
                                                                              if (nightModeContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                                                                nightModeContainer.setAlpha(0.0f);
                                                                                nightModeContainer.setTranslationY((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOGO_ANIMATION_TRANSLATION_Y, getResources().getDisplayMetrics()));
                                                                              } else {
                                                                                nightModeContainer.setAlpha(1.0f);
                                                                                nightModeContainer.setTranslationY(0.0f);
                                                                              }
                                                                              // Cleared first so that setting up again does not
                                                                              // add duplicate entries.
                                                                              visibleViews.clear();
                                                                              visibleViews.add(getBinding().ibMore);
                                                                              visibleViews.add(getBinding().flHeaderContainer);
                                                                              if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                                                                visibleViews.add(getBinding().flNightModeContainer);
                                                                              }
                                                                              visibleViews.add(getBinding().llSettingsContainer);
                                                                              visibleViews.add(getBinding().llReservationContainer);
                                                                              visibleViews.add(getBinding().rbColorCandle);
                                                                              visibleViews.add(getBinding().rbColorYellow);
                                                                              visibleViews.add(getBinding().rbColorGray);
                                                                              visibleViews.add(getBinding().rbColorBlack);
                                                                              
                                                                              // The menu is created only here, after the first
                                                                              // applyViewState, which is why setControlsEnabled
                                                                              // null-checks it.
                                                                              this.toolbarMenu = new ToolbarMenu(this, getBinding().ibMore);
                                                                              
                                                                              // The inflate target is the menu delegate, or null
                                                                              // if the toolbar menu was not created.
                                                                              getMenuInflater().inflate(R.menu.menu_more, (this.toolbarMenu != null ? this.toolbarMenu.menu : null));
                                                                              ToolbarMenu toolbarMenu = this.toolbarMenu;
                                                                              if (toolbarMenu != null) {
                                                                                toolbarMenu.listener = this;
                                                                              }
                                                                              if (toolbarMenu != null) {
                                                                                MenuDelegate menuDelegate = toolbarMenu.menu;
                                                                                if (menuDelegate != null) {
                                                                                  MenuItem menuItem = menuDelegate.findItem(R.id.app_activated);
                                                                                  if (menuItem != null) {
                                                                                    // The title follows the same flag read above: true
                                                                                    // shows menu_app_deactivated and false shows
                                                                                    // menu_app_activated.
                                                                                    menuItem.setTitle(appActive ? R.string.menu_app_deactivated : R.string.menu_app_activated);
                                                                                  }
                                                                                }
                                                                              }
                                                                              // ViewModelInitializer(this, 5) is subscribed to the
                                                                              // state holder's flow. The subscription is added to
                                                                              // the observable's subscriber list before observing
                                                                              // begins.
                                                                              final StateHolder state = this.getStateHolder();
                                                                              ViewModelInitializer viewModelInitializer = new ViewModelInitializer(this, 5);
                                                                              ObservableState observableState = new ObservableState(viewModelInitializer);
                                                                              ValueCollector collector = new ValueCollector(observableState, null);
                                                                              ValueSubscription subscription = new ValueSubscription(observableState, collector);
                                                                              observableState.subscribers.add(subscription);
                                                                              ToolbarMenu.observe(state.getState().stateFlow, subscription);

                                                                              // Listeners are attached after the initial
                                                                              // applyViewState. Because of this, restoring the
                                                                              // reservation switch below fires its listener
                                                                              // whenever the stored value differs from the
                                                                              // switch's current state.
                                                                              getBinding().ibMore.setOnClickListener(new ClickListener(this, 5));
                                                                              getBinding().clNightModeButtonContainer.setOnClickListener(new ClickListener(this, 6));
                                                                              getBinding().swcNightMode.setOnCheckedChangeListener(new ToggleListener(this, 3));
                                                                              getBinding().sbAlpha.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
                                                                              getBinding().sbBrightness.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                                                              getBinding().rbColorCandle.setOnCheckedChangeListener(new ToggleListener(this, 4));
                                                                              getBinding().rbColorYellow.setOnCheckedChangeListener(new ToggleListener(this, 5));
                                                                              getBinding().rbColorGray.setOnCheckedChangeListener(new ToggleListener(this, 0));
                                                                              getBinding().rbColorBlack.setOnCheckedChangeListener(new ToggleListener(this, 1));
                                                                              getBinding().swcReservation.setOnCheckedChangeListener(new ToggleListener(this, 2));
                                                                              getBinding().cbOnlyAtHome.setOnClickListener(new ClickListener(this, 0));
                                                                              getBinding().llReservationStartContainer.setOnClickListener(new ClickListener(this, 2));
                                                                              getBinding().llReservationEndContainer.setOnClickListener(new ClickListener(this, 4));
                                                                              // A single thin font is loaded from assets and
                                                                              // shared by all the labels and the only-at-home
                                                                              // checkbox.
                                                                              Typeface thinFont = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Thin.ttf");
                                                                              getBinding().tvNightMode.setTypeface(thinFont);
                                                                              getBinding().tvNightModeDesc.setTypeface(thinFont);
                                                                              getBinding().tvIntensity.setTypeface(thinFont);
                                                                              getBinding().tvIntensityDesc.setTypeface(thinFont);
                                                                              getBinding().tvBrightness.setTypeface(thinFont);
                                                                              getBinding().tvBrightnessDesc.setTypeface(thinFont);
                                                                              getBinding().tvStartTime.setTypeface(thinFont);
                                                                              getBinding().tvStartTimeDesc.setTypeface(thinFont);
                                                                              getBinding().tvEndTime.setTypeface(thinFont);
                                                                              getBinding().tvEndTimeDesc.setTypeface(thinFont);
                                                                              getBinding().cbOnlyAtHome.setTypeface(thinFont);
                                                                              ReservationTime start = AppPreferences.getReservationStart();
                                                                              ReservationTime end = AppPreferences.getReservationEnd();
                                                                              // If either stored time is missing, both fall back
                                                                              // together to a 22:00 start and a next-day 06:00
                                                                              // end, so a stored value is never shown paired with
                                                                              // a default.
                                                                              if (start == null || end == null) {
                                                                                start = new ReservationTime(22, 0, 0, false);
                                                                                end = new ReservationTime(6, 0, 0, true);
                                                                              }
                                                                              getBinding().tvStartTime.setText(this.getString(R.string.common_time_format, Integer.valueOf(start.hour), Integer.valueOf(start.minute)));
                                                                              // The end label picks the tomorrow format from the
                                                                              // stored isTomorrow flag. No alarm is scheduled
                                                                              // here, unlike in updateEndTime.
                                                                              getBinding().tvEndTime.setText(this.getString(end.isTomorrow ? R.string.common_time_tomorrow_format : R.string.common_time_format, Integer.valueOf(end.hour), Integer.valueOf(end.minute)));
                                                                              SharedPreferences homePrefs = AppPreferences.preferences;
                                                                              if (homePrefs != null ? homePrefs.getBoolean("pref_is_only_at_home", false) : false) {
                                                                                // A stored only-at-home choice is kept only while
                                                                                // fine location is granted. Otherwise the flag and
                                                                                // both saved coordinates are cleared silently, with
                                                                                // no toast, and the checkbox is left unchecked.
                                                                                if (ContextCompat.checkSelfPermission(this, PERMISSION_ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                                                                  getBinding().cbOnlyAtHome.setChecked(true);
                                                                                } else {
                                                                                  SharedPreferences prefs = AppPreferences.preferences;
                                                                                  if (prefs != null) {
                                                                                    SharedPreferences.Editor edit = prefs.edit();
                                                                                    edit.putBoolean("pref_is_only_at_home", false);
                                                                                    edit.remove("pref_home_latitude");
                                                                                    edit.remove("pref_home_longitude");
                                                                                    edit.apply();
                                                                                  }
                                                                                }
                                                                              }
                                                                              SwitchCompat reservationSwitch = getBinding().swcReservation;
                                                                              SharedPreferences prefs = AppPreferences.preferences;
                                                                              boolean reserved = false;
                                                                              // The switch's checked state and the enabling of the
                                                                              // reservation rows both come from pref_is_reserved,
                                                                              // each defaulting to false.
                                                                              reservationSwitch.setChecked(prefs != null ? prefs.getBoolean("pref_is_reserved", false) : false);
                                                                              SharedPreferences reservedPrefs = AppPreferences.preferences;
                                                                              if (reservedPrefs != null) {
                                                                                reserved = reservedPrefs.getBoolean("pref_is_reserved", false);
                                                                              }
                                                                              setReservationControlsEnabled(reserved);
                                                                              EmptyValue emptyValue = EmptyValue.INSTANCE;
                                                                              // The billing client lives in a static on EmptyValue
                                                                              // and is built only when none exists. onDestroy ends
                                                                              // it and resets it to null, so the next activity
                                                                              // creates a fresh one.
                                                                              if (EmptyValue.billingClient == null) {
                                                                                BillingClientBuilder builder = new BillingClientBuilder(this);
                                                                                builder.pendingPurchasesParams = new BillingCallback(6);
                                                                                builder.enablePending = true;
                                                                                builder.listener = emptyValue;
                                                                                // If either required builder setting is missing,
                                                                                // Errors.illegalArgument is called and setup stops
                                                                                // before the activity is registered with
                                                                                // ActivityTracker and before EmptyValue.start.
                                                                                if (builder.listener == null) {
                                                                                  Errors.illegalArgument("Please provide a valid listener for purchases updates.");
                                                                                  return;
                                                                                }
                                                                                if (builder.pendingPurchasesParams == null) {
                                                                                  Errors.illegalArgument("Pending purchases for one-time products must be supported.");
                                                                                  return;
                                                                                }
                                                                                EmptyValue listener = builder.listener;
                                                                                BillingCallback pendingParams = builder.pendingPurchasesParams;
                                                                                BillingClientImpl billingClient;
                                                                                if (listener != null) {
                                                                                  // useAsyncClient picks between BillingClientAsync
                                                                                  // and BillingClientImpl; whether a listener exists
                                                                                  // decides which constructor form receives it.
                                                                                  if (builder.useAsyncClient()) {
                                                                                    billingClient = new BillingClientAsync(pendingParams, this, builder.listener, builder);
                                                                                  } else {
                                                                                    billingClient = new BillingClientImpl(pendingParams, this, builder.listener, builder);
                                                                                  }
                                                                                } else if (builder.useAsyncClient()) {
                                                                                  billingClient = new BillingClientAsync(pendingParams, this, builder);
                                                                                } else {
                                                                                  billingClient = new BillingClientImpl(pendingParams, this, builder);
                                                                                }
                                                                                EmptyValue.billingClient = billingClient;
                                                                                // The connection starts right after the client is
                                                                                // stored, and BillingCallback(0) receives its
                                                                                // result.
                                                                                billingClient.startConnection(new BillingCallback(0));
                                                                              }
                                                                              String name = MainActivity.class.getName();
                                                                              // Stored under the class name. onDestroy removes the
                                                                              // same key.
                                                                              ActivityTracker.activities.put(name, this);
                                                                              EmptyValue.start();
                                                                              return;
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any required view is missing. The message names the resource in missingId, for
    // example sb_alpha's name if that lookup was the one that failed.
    WindowInsetsListener.throwMissingView(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  /**
   * 종료 시간 업데이트
   */
  public final void updateEndTime(int hour, int minute) {
    // scheduleAlarm's boolean result is used as the next-day flag: it picks the tomorrow format
    // for the label and is saved as pref_end_is_tomorrow.
    boolean tomorrow = SdkUtils.scheduleAlarm(this, AlarmType.END, hour, minute);
    TextView endTimeView = getBinding().tvEndTime;
    String format = getString(tomorrow ? R.string.common_time_tomorrow_format : R.string.common_time_format);
    // The format takes hour then minute.
    endTimeView.setText(String.format(format, hour, minute));
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    if (sharedPreferences != null) {
      // Seconds are always stored as zero, and the end time is marked as reserved.
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putBoolean("pref_end_is_tomorrow", tomorrow);
      edit.putInt("pref_end_hour_of_day", hour);
      edit.putInt("pref_end_minute", minute);
      edit.putInt("pref_end_second", 0);
      edit.putBoolean("pref_is_end_time_reserved", true);
      edit.apply();
    }
  }

  /**
   * 시작시간을 설정
   */
  public final void updateStartTime(int hours, int minutes) {
    // Unlike updateEndTime, the result of scheduleAlarm is ignored here and the start label always
    // uses the plain time format.
    SdkUtils.scheduleAlarm(this, AlarmType.START, hours, minutes);
    TextView startTimeView = getBinding().tvStartTime;
    String format = getString(R.string.common_time_format);
    startTimeView.setText(String.format(format, hours, minutes));
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    if (sharedPreferences != null) {
      // Start fields mirror the end fields, minus any tomorrow flag.
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putInt("pref_start_hour_of_day", hours);
      edit.putInt("pref_start_minute", minutes);
      edit.putInt("pref_start_second", 0);
      edit.putBoolean("pref_is_start_time_reserved", true);
      edit.apply();
    }
  }

  /**
   * 필터 서비스 종료
   */
  public final void stopOverlayService() {
    // Unbinds only if this activity recorded a binding, then stops the service; a started service
    // keeps running until it is stopped, even after unbinding.
    if (this.isServiceBound) {
      unbindService(this.serviceConnection);
      this.isServiceBound = false;
    }
    stopService(new Intent(this, HaloOverlayService.class));
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    // The request code from pref_undead_alarm_request_code, defaulting to 0, together with the
    // receiver class and action, must match the scheduled alarm's PendingIntent for the lookup to
    // find it.
    int requestCode = sharedPreferences != null ? sharedPreferences.getInt("pref_undead_alarm_request_code", 0) : 0;
    AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
    Intent alarmIntent = new Intent(this, PersistentServiceAlarmReceiver.class).setAction(ACTION_PERSISTENT_ALARM);
    
    int flags;
    // The flag value depends on whether the SDK is 31 or higher. In both cases a null result means
    // nothing is cancelled.
    if (Build.VERSION.SDK_INT >= 31) {
      flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE;
    } else {
      flags = PendingIntent.FLAG_NO_CREATE;
    }
    PendingIntent broadcast = PendingIntent.getBroadcast(this, requestCode, alarmIntent, flags);
    if (broadcast != null) {
      // Cancels the alarm registration and then the PendingIntent itself.
      alarmManager.cancel(broadcast);
      broadcast.cancel();
    }
    // Removes the overlay notification by its fixed id.
    ((NotificationManager) getSystemService("notification")).cancel(NotificationIds.NOTIFICATION_ID);
  }

  /**
   * 예약 설정 관련 컨트롤 활성화/비활성화
   */
  public final void setReservationControlsEnabled(boolean enabled) {
    // Covers only the time rows, their labels and the only-at-home checkbox. The reservation
    // switch itself is handled by setControlsEnabled.
    getBinding().llReservationStartContainer.setEnabled(enabled);
    getBinding().llReservationEndContainer.setEnabled(enabled);
    getBinding().tvStartTime.setEnabled(enabled);
    getBinding().tvStartTimeDesc.setEnabled(enabled);
    getBinding().tvEndTime.setEnabled(enabled);
    getBinding().tvEndTimeDesc.setEnabled(enabled);
    getBinding().cbOnlyAtHome.setEnabled(enabled);
  }

  public final void requestHomeLocation() {
    Object systemService = getSystemService("location");
    LocationManager lm = systemService instanceof LocationManager ? (LocationManager) systemService : null;
    // A missing location manager, or no enabled provider, clears the home setting and shows the
    // unavailable toast through disableHomeLocation.
    if (lm == null || !LocationUtils.isProviderEnabled(lm)) {
      disableHomeLocation();
      return;
    }
    // A cached fix is used immediately. Otherwise a single current fix is requested from the best
    // provider, and with no provider the home setting is cleared.
    Location lastKnownLocation = LocationUtils.getLastKnownLocation(lm);
    if (lastKnownLocation != null) {
      saveHomeLocation(lastKnownLocation);
    } else {
      String bestProvider = LocationUtils.getBestProvider(lm);
      if (bestProvider == null) {
        disableHomeLocation();
      } else {
        // The callback runs on the main thread: through the main executor on SDK 28 and above, and
        // through a handler on the main looper below that. LocationListener(this, 3) receives the
        // fix.
        LocationCompat.getCurrentLocation(lm, bestProvider, null, Build.VERSION.SDK_INT >= 28 ? ExecutorCompat.mainExecutor(this) : new HandlerExecutor(new Handler(getMainLooper()), 0), new LocationListener(this, 3));
      }
    }
  }

  public final void saveHomeLocation(Location location) {
    // Coordinates are narrowed to float, which keeps about seven significant digits: 37.5665351 is
    // stored as roughly 37.566536.
    float latitude = (float) location.getLatitude();
    float longitude = (float) location.getLongitude();
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    if (sharedPreferences != null) {
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putFloat("pref_home_latitude", latitude);
      edit.putFloat("pref_home_longitude", longitude);
      edit.apply();
    }
    // The only-at-home flag is written in a second edit, after the coordinates.
    SharedPreferences homePrefs = AppPreferences.preferences;
    if (homePrefs != null) {
      SharedPreferences.Editor edit = homePrefs.edit();
      edit.putBoolean("pref_is_only_at_home", true);
      edit.apply();
    }
    SharedPreferences prefs = AppPreferences.preferences;
    // When pref_is_app_disabled is true the overlay service is bound, matching setupContent.
    if (prefs != null ? prefs.getBoolean("pref_is_app_disabled", true) : false) {
      bindOverlayService();
    }
    Toast.makeText(this, R.string.toast_home_location_saved, Toast.LENGTH_SHORT).show();
    int sdk = Build.VERSION.SDK_INT;
    // On SDK 29 and above without background location permission, a dialog offers to open
    // settings; cancel only closes it.
    if (sdk >= 29 && ContextCompat.checkSelfPermission(this, PERMISSION_ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      AlertParams params = builder.params;
      params.title = params.context.getText(R.string.alert_background_location_title);
      params.message = params.context.getText(R.string.alert_background_location_desc);
      builder.setPositiveButton(R.string.dialog_button_open_settings, new DialogButtonListener(this, 4));
      params.negativeButtonText = params.context.getText(R.string.common_cancel);
      params.negativeButtonListener = null;
      builder.create().show();
    }
  }

  /**
   * 앱 상태에 따른 UI 상태 적용
   */
  public final void applyViewState(ViewState state) {
    // Cases are chosen by ordinal, so the declaration order of ViewState decides which branch
    // runs. Any ordinal above 4 reaches the default branch and throws NoWhenBranchMatchedException.
    switch (state.ordinal()) {
      // Case 0 only enables the controls and leaves the switches as they are.
      case 0:
        setControlsEnabled(true);
        return;
      // Case 1 also unchecks the reservation switch, while the controls stay enabled.
      case 1:
        getBinding().swcReservation.setChecked(false);
        setControlsEnabled(true);
        return;
      // Case 2 unchecks both switches and disables the controls but leaves the more button usable.
      case 2:
        getBinding().swcNightMode.setChecked(false);
        getBinding().swcReservation.setChecked(false);
        setControlsEnabled(false);
        return;
      // Case 3 clears the more button's tint, enables it and enables every control.
      case 3:
        getBinding().ibMore.clearColorFilter();
        getBinding().ibMore.setEnabled(true);
        setControlsEnabled(true);
        return;
      // Case 4 is the strictest: both switches off, the more button tinted with colorDisabled in
      // multiply mode and disabled, and every control disabled.
      case 4:
        getBinding().swcNightMode.setChecked(false);
        getBinding().swcReservation.setChecked(false);
        getBinding().ibMore.setColorFilter(getColor(R.color.colorDisabled), PorterDuff.Mode.MULTIPLY);
        getBinding().ibMore.setEnabled(false);
        setControlsEnabled(false);
        return;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  public final void bindOverlayService() {
    Intent intent = new Intent(this, HaloOverlayService.class);
    // Started as a foreground service first, then bound with BIND_AUTO_CREATE, which creates the
    // service if it is not running.
    ContextCompat.startForegroundService(this, intent);
    if (bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
      return;
    }
    // If bindService returns false, the connection is unbound and every activity in this task is
    // finished.
    unbindService(serviceConnection);
    finishAffinity();
  }

  /**
   * 이 앱의 접근성 서비스 활성화 여부를 스위치와 상태바 덮기 설정에 반영
   */
  public final void syncAccessibilityToggle(boolean mirrorServiceState) {
    // The service counts as enabled when any enabled accessibility service, of any feedback type,
    // belongs to this package.
    List<AccessibilityServiceInfo> services = ((AccessibilityManager) getSystemService("accessibility")).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
    boolean enabled = false;
    if (!services.isEmpty()) {
      for (AccessibilityServiceInfo info : services) {
        if (Intrinsics.areEqual(info.getResolveInfo().serviceInfo.packageName, getPackageName())) {
          enabled = true;
          break;
        }
      }
    }
    SwitchCompat sw = accessibilitySwitch;
    if (sw != null) sw.setChecked(enabled);
    // With mirrorServiceState set, pref_wants_cover_status_bar follows the service exactly,
    // including being turned off. Without it the preference can only be set to true. onResume
    // passes false, so disabling the service there keeps the stored choice.
    if (mirrorServiceState) {
      SharedPreferences prefs = AppPreferences.preferences;
      if (prefs != null) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("pref_wants_cover_status_bar", enabled);
        edit.apply();
      }
    } else if (enabled) {
      SharedPreferences prefs = AppPreferences.preferences;
      if (prefs != null) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("pref_wants_cover_status_bar", true);
        edit.apply();
      }
    }
  }

  public final void showAdvancedPermissionDialog() {
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    AlertParams params = builder.params;
    // Only one instance is shown at a time: if permissionDialog is already set, the builder is
    // dropped. OK goes to DialogButtonListener(this, 0) and cancel to DialogCancelListener(this,
    // 0).
    if (this.permissionDialog == null) {
      params.title = params.context.getText(R.string.alert_advanced_permission_needs_title);
      params.message = params.context.getText(R.string.alert_advanced_permission_needs_desc);
      builder.setPositiveButton(R.string.common_ok, new DialogButtonListener(this, 0));
      params.onCancelListener = new DialogCancelListener(this, 0);
      this.permissionDialog = builder.create();
      this.permissionDialog.show();
    }
  }

  /**
   * Builds a new dialog on every call. Buy goes to DialogButtonListener(this, 2), and cancel only
   * closes the dialog.
   */
  public final void showPurchasePremiumDialog() {
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    AlertParams params = builder.params;
    params.title = params.context.getText(R.string.alert_purchase_premium_title);
    params.message = params.context.getText(R.string.alert_purchase_premium_desc);
    builder.setPositiveButton(R.string.dialog_button_buy, new DialogButtonListener(this, 2));
    params.negativeButtonText = params.context.getText(R.string.common_cancel);
    params.negativeButtonListener = null;
    builder.create().show();
  }

  @Override
  public void onPremiumStatusChanged(PremiumStatus premiumStatus) {
    // For FREE the buy menu item is made visible and ad setup runs. Any other status hides the buy
    // item and removes the banner.
    if (premiumStatus == PremiumStatus.FREE) {
      ToolbarMenu toolbarMenu = this.toolbarMenu;
      if (toolbarMenu != null) {
        MenuDelegate menuDelegate = toolbarMenu.menu;
        if (menuDelegate != null) {
          MenuItem findItem = menuDelegate.findItem(R.id.buy_premium);
          if (findItem != null) {
            findItem.setVisible(true);
          }
        }
      }
      AdSettingManager adManager = AdSettingManager.getInstance();
      // Under stateLock, a manager that is initialized or initializing returns at once. Otherwise
      // initialized is set before setup begins, so a later FREE notification skips everything
      // below.
      synchronized (adManager.stateLock) {
        if (adManager.initialized) {
          return;
        } else if (adManager.initializing) {
          return;
        } else {
          adManager.initialized = true;
        }
      }
      // initLock guards the setup itself. A RemoteException while attaching is logged, and the
      // rest of the setup still runs.
      synchronized (adManager.initLock) {
        try {
          adManager.attach(this);
          AdManagerInterface remoteManager = adManager.adManager;
          if (remoteManager != null) {
            remoteManager.setInitListener(new AdInitCallback(1, adManager));
            adManager.adManager.setCallback(new EmptyCallback());
          }
        } catch (RemoteException e) {
          Logger.error("MobileAdsSettingManager initialization failed", e);
        }
        
        AdsConfig.initialize(this);
        // 플래그에 따라 백그라운드 스레드 또는 호출 스레드에서 초기화
        if (((Boolean) AdFlags.backgroundInitFlag.get()) && ((Boolean) AdFeatures.instance.flags.get(AdsConfig.BACKGROUND_INIT_FLAG))) {
          Logger.debug("Initializing on bg thread");
          AdExecutors.BACKGROUND.execute(new AdInitRunnable(adManager, 1));
        } else if ((Boolean) AdFlags.callingThreadInitFlag.get()) {
          if ((Boolean) AdFeatures.instance.flags.get(AdsConfig.BACKGROUND_INIT_FLAG)) {
            AdExecutors.DEFAULT.execute(new AdInitRunnable(adManager, 0));
          } else {
            Logger.debug("Initializing on calling thread");
            adManager.initializeOnCallingThread();
          }
        } else {
          Logger.debug("Initializing on calling thread");
          adManager.initializeOnCallingThread();
        }
        // The three ad loaders are created after initialization has been scheduled or finished,
        // still inside initLock.
        adManager.interstitial = new AdLoader(this, AdFormat.INTERSTITIAL);
        adManager.rewarded = new AdLoader(this, AdFormat.REWARDED);
        adManager.appOpen = new AdLoader(this, AdFormat.APP_OPEN_AD);
      }
    } else {
      hidePremiumBanner();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    (Build.VERSION.SDK_INT >= 31 ? new SplashScreenApi31(this) : new SplashScreenCompat(10, this)).install();
    this.setupContent(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    String name = MainActivity.class.getName();
    // Removes the tracker entry under the same class-name key that setupContent used.
    ActivityTracker.activities.remove(name);
    BillingClientImpl billingClientImpl = EmptyValue.billingClient;
    // end() is called only while the client is connecting or ready. The static is cleared in every
    // case so the next setup builds a fresh client.
    if (billingClientImpl != null && (billingClientImpl.isConnecting ? true : billingClientImpl.isReady())) {
      BillingClientImpl billingClientImpl2 = EmptyValue.billingClient;
      billingClientImpl2.end();
    }
    EmptyValue.billingClient = null;
    if (accessibilityDialog != null) accessibilityDialog.dismiss();
    // Called on the ad view before the superclass destroy. getBinding throws here if setup never
    // reached the binding.
    getBinding().adView.destroy();
    super.onDestroy();
  }

  @Override
  public void onPurchaseCanceled() {
  }

  @Override
  public void onPurchaseCompleted() {
    // The buy item is hidden and the banner removed before the completion dialog, which is built
    // from a custom layout, is shown.
    hidePremiumBanner();
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    builder.params.viewLayoutResId = R.layout.dialog_purchase_premium_complete;
    builder.setPositiveButton(R.string.common_ok, null);
    builder.create().show();
  }

  @Override
  public void onPause() {
    try {
      // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
      // That is printed and the pause continues.
      unregisterReceiver(this.updateViewReceiver);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    // Unbinds on every pause. onResume binds again when pref_is_app_disabled is true and the
    // overlay permission is held.
    if (this.isServiceBound) {
      unbindService(this.serviceConnection);
      this.isServiceBound = false;
    }
    super.onPause();
  }

  /**
   * Activity 복원 시 (회전, 재생성 등) 서비스 바인딩 상태 복원
   */
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Uses the same key as onSaveInstanceState. It runs after onCreate, so its value replaces the
    // one setupContent read.
    this.isServiceBound = savedInstanceState.getBoolean("is_service_bound", false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The first branch only launches ListAnimationCoroutine in the lifecycle scope. The permission
    // and binding branches run only once hasResumedOnce is true.
    if (!this.hasResumedOnce) {
      CoroutineBuilders.launch(LifecycleScopes.getLifecycleScope(this), null, new ListAnimationCoroutine(this, null, 0), 3);
    } else if (!Settings.canDrawOverlays(this)) {
      applyViewState(ViewState.ALL_VIEW_DISABLED);
      stopOverlayService();
      showAdvancedPermissionDialog();
    } else {
      SharedPreferences prefs = AppPreferences.preferences;
      // With the permission held, the controls are enabled first. Then either the service is
      // bound, or the main view is disabled again on top of that. Any permission dialog is
      // dismissed and cleared so it can be shown again later.
      if (prefs != null ? prefs.getBoolean("pref_is_app_disabled", true) : false) {
        applyViewState(ViewState.ALL_VIEW_ENABLED);
        bindOverlayService();
      } else {
        applyViewState(ViewState.ALL_VIEW_ENABLED);
        applyViewState(ViewState.MAIN_VIEW_DISABLED);
      }
      AlertDialog alertDialog = this.permissionDialog;
      if (alertDialog != null) {
        alertDialog.dismiss();
      }
      this.permissionDialog = null;
    }
    SharedPreferences prefs = AppPreferences.preferences;
    // When the flag is true, the controller is released and the views are refreshed from it.
    // Otherwise the stored preferences fill the controls.
    if (prefs != null ? prefs.getBoolean("pref_is_app_disabled", true) : false) {
      NightModeController nightModeController = this.nightModeController;
      if (nightModeController != null) {
        nightModeController.release();
      }
      refreshNightModeViews();
    } else {
      SharedPreferences intensityPrefs = AppPreferences.preferences;
      // Defaults: intensity 0.45 gives progress 45 and brightness 0.15 gives 15.
      int intensityProgress = (int) ((intensityPrefs != null ? intensityPrefs.getFloat("pref_intensity", 0.45f) : 0.45f) * BRIGHTNESS_NORMALIZATION_FACTOR);
      getBinding().sbAlpha.setProgress(intensityProgress);
      SharedPreferences brightnessPrefs = AppPreferences.preferences;
      int brightnessProgress = (int) ((brightnessPrefs != null ? brightnessPrefs.getFloat("pref_brightness", 0.15f) : 0.15f) * BRIGHTNESS_NORMALIZATION_FACTOR);
      getBinding().sbBrightness.setProgress(brightnessProgress);
      SharedPreferences colorPrefs = AppPreferences.preferences;
      // Color codes are 0 candle, 1 gray, 2 black and 3 yellow; any other stored value leaves the
      // radio buttons as they are.
      int colorMode = colorPrefs != null ? colorPrefs.getInt("pref_color", 0) : 0;
      if (colorMode != 0) {
        if (colorMode == 1) {
          getBinding().rbColorGray.setChecked(true);
        } else if (colorMode == 2) {
          getBinding().rbColorBlack.setChecked(true);
        } else if (colorMode == 3) {
          getBinding().rbColorYellow.setChecked(true);
        }
      } else {
        getBinding().rbColorCandle.setChecked(true);
      }
    }
    // Passing false means this call can switch the cover-status-bar preference on but never off.
    syncAccessibilityToggle(false);
    // If the disclosure dialog exists and this package's service is now enabled, the
    // acknowledgement is stored and the dialog dismissed. The package scan repeats the one in
    // syncAccessibilityToggle.
    if (accessibilityDialog != null) {
      List<AccessibilityServiceInfo> enabledAccessibilityServiceList = ((AccessibilityManager) getSystemService("accessibility")).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
      Iterator<AccessibilityServiceInfo> it = enabledAccessibilityServiceList.isEmpty() ? null : enabledAccessibilityServiceList.iterator();
      boolean enabled = false;
      while (true) {
        if (it == null || !it.hasNext()) {
          break;
        } else if (Intrinsics.areEqual(it.next().getResolveInfo().serviceInfo.packageName, getPackageName())) {
          enabled = true;
          break;
        }
      }
      if (enabled) {
        SharedPreferences sp = AppPreferences.preferences;
        if (sp != null) {
          SharedPreferences.Editor edit = sp.edit();
          edit.putBoolean("pref_accessibility_disclosure_acked", true);
          edit.apply();
        }
        if (accessibilityDialog != null) accessibilityDialog.dismiss();
      }
    }
    IntentFilter intentFilter = new IntentFilter("com.qualania.halo.ACTION_UPDATE_VIEW");
    
    // Registered on every resume and paired with unregisterReceiver in onPause.
    ContextCompat.registerReceiver(this, updateViewReceiver, intentFilter, null, Context.RECEIVER_NOT_EXPORTED);
  }

  /**
   * Activity 회전 등 재생성 시 서비스 바인딩 상태 보존
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under is_service_bound, the key read back both in setupContent and in
    // onRestoreInstanceState.
    outState.putBoolean("is_service_bound", this.isServiceBound);
  }

  // 프리미엄 구매 메뉴를 숨기고 광고 제거
  public final void hidePremiumBanner() {
    // The buy item is hidden only when the menu exists.
    ToolbarMenu toolbarMenu = this.toolbarMenu;
    if (toolbarMenu != null) {
      MenuDelegate menuDelegate = toolbarMenu.menu;
      if (menuDelegate != null) {
        MenuItem findItem = menuDelegate.findItem(R.id.buy_premium);
        if (findItem != null) {
          findItem.setVisible(false);
        }
      }
    }
    // The ad view is removed from the main container and then destroyed. onDestroy calls
    // destroy() again on the same view.
    getBinding().llMainContainer.removeView(getBinding().adView);
    getBinding().adView.destroy();
  }

  public final void disableHomeLocation() {
    // Unchecks the box, clears the flag and both coordinates, and shows the unavailable toast.
    // setupContent clears the same keys without the toast.
    getBinding().cbOnlyAtHome.setChecked(false);
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    if (sharedPreferences != null) {
      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putBoolean("pref_is_only_at_home", false);
      edit.remove("pref_home_latitude");
      edit.remove("pref_home_longitude");
      edit.apply();
    }
    Toast.makeText(this, R.string.toast_home_location_unavailable, Toast.LENGTH_SHORT).show();
  }

  public final void restoreSavedTimes() {
    // Re-enables the time rows, then sends both times through updateStartTime and updateEndTime,
    // which schedule alarms and rewrite the preferences. A missing value makes both fall back to
    // 22:00 and 06:00.
    setReservationControlsEnabled(true);
    ReservationTime startTime = AppPreferences.getReservationStart();
    ReservationTime endTime = AppPreferences.getReservationEnd();
    if (startTime == null || endTime == null) {
      startTime = new ReservationTime(22, 0, 0, false);
      endTime = new ReservationTime(6, 0, 0, true);
    }
    // updateEndTime recomputes the next-day flag from scheduleAlarm, replacing the stored
    // isTomorrow value.
    updateStartTime(startTime.hour, startTime.minute);
    updateEndTime(endTime.hour, endTime.minute);
  }

  public final ActivityMainBinding getBinding() {
    ActivityMainBinding activityMainBinding = this.binding;
    // Throws an uninitialized-property error when binding is null, so callers before
    // setupContent's binding assignment fail here.
    if (activityMainBinding != null) {
      return activityMainBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  /**
   * 밤 모드 서비스 상태에 따른 UI 업데이트
   * 밤 모드 온오프, 투명도/밝기 슬라이더, 색상 모드 등 밤 모드 관련 UI 요소 업데이트
   */
  public final void refreshNightModeViews() {
    // Does nothing at all without a controller.
    NightModeController nightModeController = this.nightModeController;
    if (nightModeController != null) {
      if (nightModeController.isNightModeOn()) {
        getBinding().swcNightMode.setChecked(true);
        getBinding().tvNightMode.setText(R.string.activity_main_night_mode_on);
      } else {
        getBinding().swcNightMode.setChecked(false);
        getBinding().tvNightMode.setText(R.string.activity_main_night_mode_off);
      }
      // Truncated after scaling: an intensity of 0.456 gives progress 45.
      int intensityProgress = (int) (nightModeController.getIntensity() * BRIGHTNESS_NORMALIZATION_FACTOR);
      getBinding().sbAlpha.setProgress(intensityProgress);
      int brightnessProgress = (int) (nightModeController.getBrightness() * BRIGHTNESS_NORMALIZATION_FACTOR);
      getBinding().sbBrightness.setProgress(brightnessProgress);
      // Same color-code mapping as onResume: 0 candle, 1 gray, 2 black, 3 yellow, and anything
      // else changes nothing.
      int colorMode = nightModeController.getColorMode();
      if (colorMode != 0) {
        if (colorMode == 1) {
          getBinding().rbColorGray.setChecked(true);
        } else if (colorMode == 2) {
          getBinding().rbColorBlack.setChecked(true);
        } else if (colorMode == 3) {
          getBinding().rbColorYellow.setChecked(true);
        }
      } else {
        getBinding().rbColorCandle.setChecked(true);
      }
    }
  }

}
