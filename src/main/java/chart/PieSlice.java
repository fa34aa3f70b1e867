/*
 * value is final, while the angle and colour fields are mutable and start at zero; they read zero
 * until the chart assigns them.
 */
package chart;

/** One slice of the usage pie chart: its share in percent, and the angles and colour the chart gives it. */
public final class PieSlice {
    /** The chart's slice colours, used in turn. */
    public static final int[] COLORS = {0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853, 0xFFAB47BC, 0xFF00ACC1};

    public final float value;
    public float startAngle;
    public float sweepAngle;
    public int color;

    public PieSlice(float value) {
        this.value = value;
    }
}
