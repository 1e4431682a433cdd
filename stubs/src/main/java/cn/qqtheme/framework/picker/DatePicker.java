// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves here:
// only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels kept inside the range set; months are 1 to 12. Months and days are
 * shown and reported zero-padded ("02"), years as four digits.
 */
public class DatePicker extends WheelPicker {
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private boolean useWeight;
    private int topPadding;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** When true, moving the year (or month) puts the wheels after it back on their first entry. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return fillZero(selectedDay);
    }

    @Override
    protected View makeCenterView() {
        // The wheels are platform NumberPickers in this stub, where AndroidPicker draws its own
        // WheelView, so that library's wheel styling (text size, colours, divider) has no
        // counterpart here.
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(0, topPadding, 0, 0);
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        dayWheel = makeWheel();
        NumberPicker[] wheels = {yearWheel, monthWheel, dayWheel};
        for (NumberPicker wheel : wheels) {
            layout.addView(wheel, useWeight ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        fill(yearWheel, texts(startYear, endYear, false), selectedYear - startYear);
        refreshMonths(false);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = startYear + newVal;
                refreshMonths(resetWhileWheel);
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = firstMonth() + newVal;
                refreshDays(resetWhileWheel);
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = firstDay() + newVal;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal, getSelectedDay());
                }
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        // With no listener set, tapping 确定 throws a NullPointerException in this stub, unlike
        // AndroidPicker, which returns without reporting anything.
        onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int lastDay() {
        if (selectedYear == endYear && selectedMonth == endMonth) {
            return endDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Rebuilds the month wheel for the selected year, keeping the month in range or on the first when reset. */
    private void refreshMonths(boolean reset) {
        selectedMonth = reset ? firstMonth() : Math.max(firstMonth(), Math.min(lastMonth(), selectedMonth));
        fill(monthWheel, texts(firstMonth(), lastMonth(), true), selectedMonth - firstMonth());
        refreshDays(reset);
    }

    /** Rebuilds the day wheel for the selected year and month, in the same way. */
    private void refreshDays(boolean reset) {
        selectedDay = reset ? firstDay() : Math.max(firstDay(), Math.min(lastDay(), selectedDay));
        fill(dayWheel, texts(firstDay(), lastDay(), true), selectedDay - firstDay());
    }

    private static String[] texts(int from, int to, boolean zeroPad) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = zeroPad ? fillZero(from + i) : String.valueOf(from + i);
        }
        return texts;
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
