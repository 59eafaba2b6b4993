/*
 * Stand-in for Android-PickerView's TimePickerView, written for this app from its callers.
 * show() opens a dialog holding a DatePicker preset to the date (today when none was set) and
 * limited to the range; OK hands the picked day to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        final Calendar initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        final DatePicker picker = new DatePicker(context);
        // The range is whole days: from the start of its first day to the end of its last.
        if (startDate != null) {
            Calendar min = (Calendar) startDate.clone();
            min.set(Calendar.HOUR_OF_DAY, 0);
            min.set(Calendar.MINUTE, 0);
            min.set(Calendar.SECOND, 0);
            min.set(Calendar.MILLISECOND, 0);
            picker.setMinDate(min.getTimeInMillis());
        }
        if (endDate != null) {
            Calendar max = (Calendar) endDate.clone();
            max.set(Calendar.HOUR_OF_DAY, 23);
            max.set(Calendar.MINUTE, 59);
            max.set(Calendar.SECOND, 59);
            max.set(Calendar.MILLISECOND, 999);
            picker.setMaxDate(max.getTimeInMillis());
        }
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        initial.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        listener.onTimeSelect(initial.getTime(), null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
