// stand-in for CalendarView (com.haibin.calendarview), written from the app's calls
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid between "<" and ">" buttons. Each day cell is tagged with its yyyyMMdd string;
 * clicking it selects the day (or reports it out of range).
 */
public class CalendarView extends LinearLayout {
    private final TextView title;
    private final GridLayout grid;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Months change only through these buttons here, unlike the library, which pages months by
        // swiping.
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> showMonth(shownYear, shownMonth - 1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> showMonth(shownYear, shownMonth + 1));
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(shownYear, shownMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
        render();
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** The listener is told the current selection right away, when it is in range. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        if (listener != null && inRange(selected)) listener.onCalendarSelect(selected, false);
    }

    /** Days outside [min, max] cannot be selected. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        render();
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        for (Calendar c : schemeDates.values()) schemes.put(c.toString(), c);
        render();
    }

    /** Shows the day's month and selects the day, unless it is out of range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = day(year, month, day);
        if (!inRange(c)) return;
        showMonth(year, month);
        select(c, false);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private boolean inRange(Calendar c) {
        int key = Integer.parseInt(c.toString());
        return key >= Integer.parseInt(day(minYear, minMonth, minDay).toString())
                && key <= Integer.parseInt(day(maxYear, maxMonth, maxDay).toString());
    }

    private void showMonth(int year, int month) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        if (year == shownYear && month == shownMonth) return;
        shownYear = year;
        shownMonth = month;
        render();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private void select(Calendar c, boolean isClick) {
        if (!inRange(c)) {
            if (calendarSelectListener != null) calendarSelectListener.onCalendarOutOfRange(c);
            return;
        }
        Calendar scheme = schemes.get(c.toString());
        selected = scheme != null ? scheme : c;
        render();
        if (calendarSelectListener != null) calendarSelectListener.onCalendarSelect(selected, isClick);
    }

    /**
     * The grid has no weekday header and leaves the cells before the first day empty, unlike the
     * library, whose default month view has a week bar and fills those cells with the neighbouring
     * months' days.
     */
    private void render() {
        title.setText(shownYear + "-" + shownMonth);
        grid.removeAllViews();
        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // blanks take a weighted column too, or their columns stay 0 px wide for every week
        for (int i = 0; i < blanks; i++) grid.addView(new TextView(getContext()), weightedCell());
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            Calendar c = day(shownYear, shownMonth, d);
            Calendar scheme = schemes.get(c.toString());
            TextView cell = new TextView(getContext());
            cell.setTag(c.toString());
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(!inRange(c) ? Color.LTGRAY : scheme != null ? scheme.getSchemeColor() : Color.BLACK);
            cell.setSelected(c.equals(selected));
            if (c.equals(selected)) cell.setBackgroundColor(0x22000000);
            cell.setOnClickListener(v -> select(c, true));
            grid.addView(cell, weightedCell());
        }
    }

    /** A cell in the next place of the grid, its column sharing the width with the others. */
    private static GridLayout.LayoutParams weightedCell() {
        return new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
    }
}
