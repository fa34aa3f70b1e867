/*
 * Holds the settings of a time picker as public fields that are written before the picker is
 * built. Only type is fixed at construction. Every other field starts at its Java default of null,
 * false or 0 until it is assigned.
 */
package t5;

import android.content.Context;
import java.util.Calendar;

/** Options of the reminder time picker, filled in by SetReminderActivity and read back when its WheelTime is built. */
public class a {
    /** Told when the wheels settle on another time. */
    public u5.b a;
    /** Which columns show: year, month, day, hour, minute, second. */
    public boolean[] b;
    /** The time the wheels start on. */
    public Calendar c;
    /** The earliest selectable time. */
    public Calendar d;
    /** Labels of the year, month, day, hour and minute columns. */
    public String e, f, g, h, i;
    public Context j;
    /** Divider colour. */
    public int k;
    /** Divider type. */
    public int l;
    /** Visible rows per column. */
    public int m;
    public final int type;

    public a(int type) {
        this.type = type;
    }
}
