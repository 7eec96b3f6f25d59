/*
 * The two reservation alarms. The ordinal is the alarm_type extra and the PendingIntent request
 * code: START is 0 (night mode on), END is 1 (night mode off).
 */
package unnamed;

public enum AlarmType {
    START,
    END
}
