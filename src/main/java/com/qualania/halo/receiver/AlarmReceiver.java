/*
 * Handles a start or end alarm. It reads the stored reservation time for that alarm type,
 * rebroadcasts the type inside the app, and then schedules the same type again from the stored
 * hour and minute.
 */
package com.qualania.halo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.AlarmType;
import unnamed.AppPreferences;
import unnamed.ReservationTime;
import unnamed.SdkUtils;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // A missing extra gives -1, and every value except 0 takes the END path, including -1.
            int type = intent.getIntExtra("alarm_type", -1);
            AlarmType alarmType = type == 0 ? AlarmType.START : AlarmType.END;

            ReservationTime reservationTime = null;
            if (type == 0) {
                SharedPreferences preferences = AppPreferences.preferences;
                if (preferences != null) {
                    int hour = preferences.getInt("pref_start_hour_of_day", -1);
                    int minute = preferences.getInt("pref_start_minute", -1);
                    int second = preferences.getInt("pref_start_second", -1);

                    reservationTime = new ReservationTime(hour, minute, second, false);
                    // Only a time with all three fields at -1 counts as unset; a partly stored
                    // time, such as 22, -1, -1, is kept.
                    if (hour == -1 && minute == -1 && second == -1) {
                        reservationTime = null;
                    }
                }

            } else {
                SharedPreferences preferences = AppPreferences.preferences;
                if (preferences != null) {
                    // Only the end time has a tomorrow flag; it is stored in the reservation but
                    // never passed on when rescheduling.
                    boolean isTomorrow = preferences.getBoolean("pref_end_is_tomorrow", false);
                    int hour = preferences.getInt("pref_end_hour_of_day", -1);
                    int minute = preferences.getInt("pref_end_minute", -1);
                    int second = preferences.getInt("pref_end_second", -1);

                    reservationTime = new ReservationTime(hour, minute, second, isTomorrow);
                    if (hour == -1 && minute == -1 && second == -1) {
                        reservationTime = null;
                    }
                }
            }

            // Sent even when no time is stored, and only to this package. It carries the raw type,
            // so listeners see -1 when the extra was absent.
            Intent broadcastIntent = new Intent("com.qualania.halo.ACTION_ALARM")
                    .setPackage(context.getPackageName())
                    .putExtra("alarm_type", type);
            context.sendBroadcast(broadcastIntent);

            if (reservationTime != null) {
                // Only the hour and minute are forwarded; the stored second is not.
                SdkUtils.scheduleAlarm(context, alarmType, reservationTime.hour, reservationTime.minute);
            }
        }
    }
}
