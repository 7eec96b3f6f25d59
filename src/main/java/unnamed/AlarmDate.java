/*
 * The calendar date and time an alarm is set for; month is 1-based (January is 1).
 */
package unnamed;

public final class AlarmDate {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public AlarmDate(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
