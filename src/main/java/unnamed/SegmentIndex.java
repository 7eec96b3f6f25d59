/*
 * An index of media segments held as four parallel arrays: position i of sizes, offsets,
 * durations and times describes the same segment. TypedWrapper's kind 14 role keys indexes by
 * their first time and merges them.
 */
package unnamed;

public final class SegmentIndex {

    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    public SegmentIndex(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
    }
}
