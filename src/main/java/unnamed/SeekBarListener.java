/*
 * Progress handler of the intensity (index 0) and brightness (index 1) bars: progress / 100 goes
 * to the overlay through the NightModeController, which stores it too.
 */
package unnamed;

import android.widget.SeekBar;

import com.qualania.halo.view.main.MainActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;
    public final int index;

    public SeekBarListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        NightModeController controller = activity.nightModeController;
        if (controller == null) return;
        if (index == 0) {
            controller.setIntensity(progress / 100f);
        } else {
            controller.setBrightness(progress / 100f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
