/*
 * A stored reservation time of day; isTomorrow marks an end time that falls on the next day.
 */
package unnamed;

public final class ReservationTime {
    public final int hour;
    public final int minute;
    public final int second;
    public final boolean isTomorrow;

    public ReservationTime(int hour, int minute, int second, boolean isTomorrow) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.isTomorrow = isTomorrow;
    }
}
