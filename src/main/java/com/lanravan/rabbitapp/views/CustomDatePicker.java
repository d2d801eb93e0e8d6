/*
 * Shows an AlertDialog with five NumberPickers, or three when only the date is shown. The wheels
 * are bounded by the start and end times and share the values array, indexed like FIELDS. Each
 * wheel change stores its value and calls updateRanges, which re-clamps every field from year down
 * so the whole time stays between start and end. Months are held 0-based, as Calendar uses them,
 * and are shown and returned 1-based. Both bounds need to be readable dates, because updateRanges
 * reads them directly.
 */
package com.lanravan.rabbitapp.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for year, month and day (and hour and minute when the specific time is shown), kept
 * within the start and end times ("yyyy-MM-dd HH:mm"). The confirmed time goes to the handler as
 * "yyyy-MM-dd HH:mm"; without the specific time it is the day's 00:00.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * The order matters: updateRanges narrows each field from those before it, and the formatter
     * and the result treat index 1 as the month.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Context context;
    private ResultHandler handler;
    private Calendar startTime;
    private Calendar endTime;
    private boolean showSpecificTime = true;
    private boolean isLoop = true;
    private int[] values = new int[FIELDS.length];
    private NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startTime = parse(startDate);
        endTime = parse(endDate);
    }

    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens on the given time, "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; an unreadable one opens on the
     * end time.
     */
    public void show(String time) {
        Calendar selected = parse(time);
        if (selected == null) {
            selected = endTime;
        }
        LinearLayout layout = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            // Without the time wheels, hour and minute start at 0. On the start day, updateRanges
            // can still raise them to the start time's hour and minute.
            values[i] = showSpecificTime || i < 3 ? selected.get(FIELDS[i]) : 0;
            // Clears wheels left from an earlier show, so hidden levels are null and updateRanges
            // only clamps their values.
            wheels[i] = null;
            if (showSpecificTime || i < 3) {
                final int index = i;
                wheels[i] = new NumberPicker(context);
                wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        // Month values run from 0 to 11, so 1 is added for display; for example, 0
                        // shows as "01".
                        return String.format(Locale.US, "%02d", index == 1 ? value + 1 : value);
                    }
                });
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[index] = newVal;
                        updateRanges();
                    }
                });
                layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // Runs once before the dialog opens, so the initial time is clamped and every wheel has
        // its range.
        updateRanges();
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // values[1] + 1 turns the 0-based month back into 1 to 12.
                        handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                                values[0], values[1] + 1, values[2], values[3], values[4]));
                    }
                })
                .show();
    }

    /**
     * Limits each field by the fields before it: at the start (or end) time's year, months before
     * (or after) it are left out, and so on down to the minutes.
     */
    private void updateRanges() {
        // Each flag stays true only while every earlier field equals the start (or end) time's
        // field. Only then does this field take its bound from that time.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            // Otherwise the minimum is 1 for the day and 0 for the other fields. For example, with
            // start 2020-03-15 10:30, the year 2020 allows months from March, March allows days
            // from 15, and April allows days from 1.
            int min = atStart ? startTime.get(FIELDS[i]) : i == 2 ? 1 : 0;
            int max = atEnd ? endTime.get(FIELDS[i]) : maxOf(i);
            // A value left out of range by a change above moves to the nearest bound; for example,
            // day 31 becomes 30 when the month becomes April.
            values[i] = Math.max(min, Math.min(max, values[i]));
            if (wheels[i] != null) {
                wheels[i].setMinValue(min);
                wheels[i].setMaxValue(max);
                wheels[i].setValue(values[i]);
                wheels[i].setWrapSelectorWheel(isLoop);
            }
            // The flags use the clamped value, so the next field knows whether the prefix chosen
            // so far still equals the bound.
            atStart &= values[i] == startTime.get(FIELDS[i]);
            atEnd &= values[i] == endTime.get(FIELDS[i]);
        }
    }

    private int maxOf(int index) {
        if (index == 2) {
            // clear() drops the current time fields, so only the chosen year and month count; for
            // example, February 2024 gives 29.
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(values[0], values[1], 1);
            return month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // The year never reaches this point, because atEnd is always true at index 0. Month 11 is
        // December, counted 0-based.
        return index == 1 ? 11 : index == 3 ? 23 : 59;
    }

    private static Calendar parse(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                Calendar calendar = Calendar.getInstance();
                // DateFormat.parse may stop before the end of the text, so the longer pattern is
                // tried first; otherwise the time part would be dropped.
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
                return calendar;
            } catch (ParseException e) {
                // Try the next pattern.
            }
        }
        // Null means neither pattern fits.
        return null;
    }
}
