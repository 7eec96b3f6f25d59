/*
 * The views of activity_main.xml that the main screen uses, found once by setupContent. rootView
 * and rootLayout are both the root FrameLayout.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding {
    public final FrameLayout rootView;
    public final AdView adView;
    public final AppCompatCheckBox cbOnlyAtHome;
    public final ConstraintLayout clNightModeButtonContainer;
    public final FrameLayout flHeaderContainer;
    public final FrameLayout flNightModeContainer;
    public final AppCompatImageButton ibMore;
    public final ImageView ivHeaderOn;
    public final LinearLayout llMainContainer;
    public final LinearLayout llReservationContainer;
    public final LinearLayout llReservationEndContainer;
    public final LinearLayout llReservationStartContainer;
    public final LinearLayout llSettingsContainer;
    public final FrameLayout llTitleContainer;
    public final RadioButton rbColorBlack;
    public final RadioButton rbColorCandle;
    public final RadioButton rbColorGray;
    public final RadioButton rbColorYellow;
    public final FrameLayout rootLayout;
    public final SeekBar sbAlpha;
    public final SeekBar sbBrightness;
    public final SwitchCompat swcNightMode;
    public final SwitchCompat swcReservation;
    public final TextView tvBrightness;
    public final TextView tvBrightnessDesc;
    public final TextView tvEndTime;
    public final TextView tvEndTimeDesc;
    public final TextView tvIntensity;
    public final TextView tvIntensityDesc;
    public final TextView tvNightMode;
    public final TextView tvNightModeDesc;
    public final TextView tvStartTime;
    public final TextView tvStartTimeDesc;

    public ActivityMainBinding(FrameLayout rootView, AdView adView, AppCompatCheckBox cbOnlyAtHome, ConstraintLayout clNightModeButtonContainer,
            FrameLayout flHeaderContainer, FrameLayout flNightModeContainer, AppCompatImageButton ibMore, ImageView ivHeaderOn,
            LinearLayout llMainContainer, LinearLayout llReservationContainer, LinearLayout llReservationEndContainer,
            LinearLayout llReservationStartContainer, LinearLayout llSettingsContainer, FrameLayout llTitleContainer,
            RadioButton rbColorBlack, RadioButton rbColorCandle, RadioButton rbColorGray, RadioButton rbColorYellow,
            FrameLayout rootLayout, SeekBar sbAlpha, SeekBar sbBrightness, SwitchCompat swcNightMode, SwitchCompat swcReservation,
            TextView tvBrightness, TextView tvBrightnessDesc, TextView tvEndTime, TextView tvEndTimeDesc, TextView tvIntensity,
            TextView tvIntensityDesc, TextView tvNightMode, TextView tvNightModeDesc, TextView tvStartTime, TextView tvStartTimeDesc) {
        this.rootView = rootView;
        this.adView = adView;
        this.cbOnlyAtHome = cbOnlyAtHome;
        this.clNightModeButtonContainer = clNightModeButtonContainer;
        this.flHeaderContainer = flHeaderContainer;
        this.flNightModeContainer = flNightModeContainer;
        this.ibMore = ibMore;
        this.ivHeaderOn = ivHeaderOn;
        this.llMainContainer = llMainContainer;
        this.llReservationContainer = llReservationContainer;
        this.llReservationEndContainer = llReservationEndContainer;
        this.llReservationStartContainer = llReservationStartContainer;
        this.llSettingsContainer = llSettingsContainer;
        this.llTitleContainer = llTitleContainer;
        this.rbColorBlack = rbColorBlack;
        this.rbColorCandle = rbColorCandle;
        this.rbColorGray = rbColorGray;
        this.rbColorYellow = rbColorYellow;
        this.rootLayout = rootLayout;
        this.sbAlpha = sbAlpha;
        this.sbBrightness = sbBrightness;
        this.swcNightMode = swcNightMode;
        this.swcReservation = swcReservation;
        this.tvBrightness = tvBrightness;
        this.tvBrightnessDesc = tvBrightnessDesc;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeDesc = tvEndTimeDesc;
        this.tvIntensity = tvIntensity;
        this.tvIntensityDesc = tvIntensityDesc;
        this.tvNightMode = tvNightMode;
        this.tvNightModeDesc = tvNightModeDesc;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeDesc = tvStartTimeDesc;
    }
}
