/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener, written for this app from its
 * callers. options1 is the index of the picked item; options2 and options3 are 0 and v is null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
