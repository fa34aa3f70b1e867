/*
 * Builds up to six number wheels (year, month, day, hour, minute, second) in one horizontal row
 * and keeps the picked time in a single int array. setPicker and setRangDate write that array or
 * its bounds and then call refresh, which clamps every column in order and refills each wheel's
 * list. A wheel drag writes its column back, runs refresh so that later columns follow, then tells
 * the callback. getTime formats the array; the styling setters only forward to the wheels that
 * exist, and setStartYear and setEndYear take effect at the next refresh.
 */
package xyz.fenvaria.messenger.shared.widget.wheelview;

import android.util.TypedValue;
import android.widget.LinearLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The year, month, day, hour, minute and second wheels of the reminder time picker, laid out in
 * one row; {@link #getTime()} gives the chosen time in {@link #dateFormat}.
 */
public class WheelTime {

    /**
     * getTime's text follows this pattern, so it can be parsed back into a Date.
     */
    public static final DateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Only the columns whose type flag is true get a wheel; the other slots stay null, and every
     * loop checks for that.
     */
    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second. */
    private final int[] current = new int[6];
    /**
     * Year, month (1-12), day, hour, minute and second of the earliest allowed time, or null when
     * only startYear bounds the range.
     */
    private int[] start;
    private int startYear = 1900;
    private int endYear = 2100;
    private final float textSizePx;
    private boolean lunar;
    private int dividerType;
    private u5.a callback;

    public WheelTime(LinearLayout view, boolean[] type, int gravity, int textSize) {
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(gravity);
        // The sp size is turned into pixels once; setLineSpacingMultiplier later derives the item
        // height from it.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                view.getResources().getDisplayMetrics());
        for (int i = 0; i < wheels.length; i++) {
            // type needs at least six entries; a false entry shows no wheel, yet its column still
            // keeps and clamps its value.
            if (!type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(view.getContext());
            wheel.setSelectedTextSize(textSizePx);
            wheel.setUnselectedTextSize(textSizePx);
            final int column = i;
            // The wheel's text is the number itself, because refresh fills it with the values from
            // min to max. refresh runs before the callback so that dependent columns are already
            // clamped: moving the month from 3 to 2 with day 31 turns the day into 29 or 28.
            wheel.setOnItemSelectedListener(index -> {
                current[column] = Integer.parseInt(wheels[column].getSelectedItem());
                refresh();
                if (callback != null) {
                    callback.onTimeSelectChanged();
                }
            });
            // A width of 0 with weight 1 shares the row equally among the wheels that are shown.
            view.addView(wheel, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
    }

    public void setPicker(int year, int month, int day, int h, int m, int s) {
        current[0] = year;
        // month arrives zero-based, like Calendar.MONTH, and is stored as 1-12, so 0 becomes 1.
        current[1] = month + 1;
        current[2] = day;
        current[3] = h;
        current[4] = m;
        current[5] = s;
        refresh();
    }

    /** Limits the wheels to times from startDate on; an end date caps the years. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = new int[] {startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1,
                    startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY),
                    startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND)};
            // The start date's year replaces any year set through setStartYear.
            startYear = start[0];
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
        }
        refresh();
    }

    /** Clamps every column to its range (the start date bounds a column while all columns above it sit on the start) and refills the wheels. */
    private void refresh() {
        boolean onStart = start != null;
        for (int i = 0; i < 6; i++) {
            // Columns are handled in order, so the day's maximum comes from a year and month
            // already clamped in this pass.
            int min = i == 0 ? startYear : (i == 1 || i == 2) ? 1 : 0;
            int max;
            switch (i) {
                case 0: max = endYear; break;
                case 1: max = 12; break;
                case 2:
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    // This is day 1 of the chosen month; getActualMaximum then gives the month's
                    // length, e.g. 29 for February 2024.
                    c.set(current[0], current[1] - 1, 1);
                    max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3: max = 23; break;
                default: max = 59;
            }
            // With start 2024-03-15 10:30:00 and current 2024-03-10 09:00:00, the day rises to 15
            // and the hour to 10. With current 2024-04-10 the month differs, so the day, hour and
            // minute keep their plain ranges.
            if (onStart) {
                min = Math.max(min, start[i]);
            }
            current[i] = Math.max(min, Math.min(current[i], max));
            onStart = onStart && current[i] == start[i];
            if (wheels[i] != null) {
                List<String> values = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    values.add(String.valueOf(v));
                }
                // The list starts at min, so current minus min is the index of the selected value.
                wheels[i].setItems(values, current[i] - min);
            }
        }
    }

    public String getTime() {
        // Locale.US keeps the digits ASCII; the fields follow dateFormat's order, with the month
        // as 1-12.
        return String.format(Locale.US, "%d-%02d-%02d %02d:%02d:%02d",
                current[0], current[1], current[2], current[3], current[4], current[5]);
    }

    public void setSelectChangeCallback(u5.a callback) {
        this.callback = callback;
    }

    public void setLunarMode(boolean lunar) {
        this.lunar = lunar;
    }

    public void setStartYear(int year) {
        startYear = year;
    }

    public void setEndYear(int year) {
        endYear = year;
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
        }
    }

    public void setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        int[] offsets = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setTranslationX(offsets[i]);
            }
        }
    }

    public void setItemsVisible(int count) {
        for (WheelView w : wheels) if (w != null) w.setItemsVisibleCount(count);
    }

    public void setAlphaGradient(boolean enabled) {
        for (WheelView w : wheels) if (w != null) w.setAlphaGradient(enabled);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) if (w != null) w.setCyclic(cyclic);
    }

    public void setDividerColor(int color) {
        for (WheelView w : wheels) if (w != null) w.setDividerColor(color);
    }

    public void setDividerType(int type) {
        dividerType = type;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // e.g. 16sp at a scaled density of 3 is 48 px, so a multiplier of 2 gives rows of 96 px.
        for (WheelView w : wheels) if (w != null) w.setItemHeight(textSizePx * multiplier);
    }

    public void setTextColorOut(int color) {
        for (WheelView w : wheels) if (w != null) w.setUnselectedTextColor(color);
    }

    public void setTextColorCenter(int color) {
        for (WheelView w : wheels) if (w != null) w.setSelectedTextColor(color);
    }

    public void isCenterLabel(boolean centerOnly) {
        for (WheelView w : wheels) if (w != null) w.setCenterLabel(centerOnly);
    }
}
