// Stand-in for the picker library's date picker (com.bigkoo.pickerview.TimePickerView): a modal
// picker with year, month and day wheels. "确定" reports the chosen day (at 00:00).
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Calendar selected = Calendar.getInstance();
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * The type argument is ignored, and the year, month and day wheels are always built. The
     * library's picker chooses its wheels by type, and that choice can include hours and minutes.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel("year");
        monthWheel = addWheel("month");
        dayWheel = addWheel("day");
        yearWheel.setMinValue(START_YEAR);
        yearWheel.setMaxValue(END_YEAR);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayWheel.setMaxValue(daysIn(yearWheel.getValue(), monthWheel.getValue()));
            }
        };
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);
        showSelected();
    }

    public void setTime(Date date) {
        selected.setTime(date == null ? new Date() : date);
        showSelected();
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    @Override
    protected void onConfirm() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int day = Math.min(dayWheel.getValue(), daysIn(year, month));
        selected.clear();
        selected.set(year, month - 1, day, 0, 0, 0);
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(selected.getTime());
        }
    }

    private void showSelected() {
        int year = Math.max(START_YEAR, Math.min(END_YEAR, selected.get(Calendar.YEAR)));
        int month = selected.get(Calendar.MONTH) + 1;
        yearWheel.setValue(year);
        monthWheel.setValue(month);
        dayWheel.setMaxValue(daysIn(year, month));
        dayWheel.setValue(selected.get(Calendar.DAY_OF_MONTH));
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
