/*
 * The program's start on its host here, Robolectric: `mvn -B test -Dtest=Start`. It creates the
 * real HaloApplication, grants the overlay permission as a user would in the system settings,
 * opens MainActivity, lets the overlay service start and bind as the app asks, prints what the main
 * screen shows and the overlay's state, and saves a picture of the screen under target/.
 */
package com.qualania.halo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualania.halo.service.HaloOverlayService;
import com.qualania.halo.view.main.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The runner supplies the Android framework on the JVM. Native graphics mode lets root.draw
 * produce real pixels for the saved picture, and the qualifiers fix the screen at 360 by 740 dp,
 * so the layout and the picture size do not depend on defaults.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {

    @Test
    public void start() throws Exception {
        HaloApplication app = (HaloApplication) RuntimeEnvironment.getApplication();
        // Granted before the service or the activity is created, so any check they make while
        // being created already sees the permission.
        ShadowSettings.setCanDrawOverlays(true);

        // The overlay service the activity binds to, created as the system would create it.
        Intent serviceIntent = new Intent(app, HaloOverlayService.class);
        ServiceController<HaloOverlayService> serviceController = Robolectric.buildService(HaloOverlayService.class, serviceIntent).create();
        HaloOverlayService service = serviceController.get();
        // Registers this instance's binder for the component, so a bind made during setup()
        // connects to the same service object that is read at the end.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HaloOverlayService.class), service.onBind(serviceIntent));

        // setup() drives the activity through create, start, post-create, resume and visible, so
        // its views are attached before they are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Whatever the activity started (the overlay service in the foreground) is started now.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (HaloOverlayService.class.getName().equals(started.getComponent().getClassName())) {
                service.onStartCommand(started, 0, 1);
            }
        }
        // Runs main-thread work posted up to two seconds ahead, then idles once more so that
        // anything those tasks posted also runs before the screen is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.findViewById(android.R.id.content);
        System.out.println("Main screen");
        System.out.println("  night mode switch: " + (((android.widget.CompoundButton) activity.findViewById(R.id.swc_night_mode)).isChecked() ? "on" : "off")
                + ", label: " + text(activity, R.id.tv_night_mode));
        System.out.println("  intensity: " + ((SeekBar) activity.findViewById(R.id.sb_alpha)).getProgress()
                + ", brightness: " + ((SeekBar) activity.findViewById(R.id.sb_brightness)).getProgress());
        // Only checked buttons print, so no colour line appears when none is checked.
        int[] colours = {R.id.rb_color_candle, R.id.rb_color_yellow, R.id.rb_color_gray, R.id.rb_color_black};
        for (int id : colours) {
            RadioButton button = activity.findViewById(id);
            if (button.isChecked()) {
                System.out.println("  colour: " + button.getText());
            }
        }
        System.out.println("  start: " + text(activity, R.id.tv_start_time) + ", end: " + text(activity, R.id.tv_end_time));
        Menu menu = activity.toolbarMenu.menu;
        StringBuilder titles = new StringBuilder();
        // Hidden items are skipped, and the separator goes only before later titles: visible A and
        // C around a hidden B print "A, C".
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.append(titles.length() == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
        }
        System.out.println("  menu: " + titles);
        System.out.println("Overlay service: overlay " + (service.isOverlayVisible() ? "shown" : "hidden")
                + ", overlay state " + app.overlayState);

        // The floor of 1 keeps createBitmap from failing on a zero width or height; an unlaid-out
        // root then gives a 1x1 blank picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist there. PNG
        // is lossless, so the quality argument has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(MainActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
