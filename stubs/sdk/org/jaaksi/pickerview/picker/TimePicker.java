// Stand-in for jaaksi pickerview's TimePicker (dates: year, month, day): an Android DatePicker within the
// range set, starting on the selected date; on confirm the listener gets that day at 00:00 local time.
// It has no PickerView of its own, so getPickerViews() is empty.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends BasePicker {
    private final DatePicker datePicker;
    private final OnTimeSelectListener listener;

    private TimePicker(Context context, long start, long end, long selected, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        datePicker = new DatePicker(context);
        if (start > 0) datePicker.setMinDate(start);
        if (end > 0) datePicker.setMaxDate(end);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selected);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        addPickerView(datePicker, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(this, calendar.getTime());
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private long start;
        private long end;
        private long selected = System.currentTimeMillis();

        /** type: the jaaksi TYPE_* flags; this stand-in picks dates (year, month, day). */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(long startDate, long endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setSelectedDate(long date) {
            selected = date;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(context, start, end, selected, listener);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }
}
