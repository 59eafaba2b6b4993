/*
 * Stand-in for Android-PickerView's OnTimeSelectListener, written for this app from its callers.
 * Receives the date confirmed in a TimePickerView; v is null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
