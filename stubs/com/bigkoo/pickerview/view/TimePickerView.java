// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: members the app calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** The 2.x year, month and day wheels, set up from a TimePickerBuilder's options. */
public class TimePickerView extends com.bigkoo.pickerview.TimePickerView {
    public TimePickerView(PickerOptions options) {
        super(options.context, Type.YEAR_MONTH_DAY);
        Calendar start = options.startDate, end = options.endDate;
        if (start != null && end != null) setRange(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        if (options.date != null) setTime(options.date.getTime());
        setCyclic(options.cyclic);
        applyOptions(options);
        // The wheels bound only the years: a day outside the range gives the range's nearer end.
        setOnTimeSelectListener(date -> {
            if (start != null && date.before(start.getTime())) date = start.getTime();
            if (end != null && date.after(end.getTime())) date = end.getTime();
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date, confirm);
        });
    }
}
