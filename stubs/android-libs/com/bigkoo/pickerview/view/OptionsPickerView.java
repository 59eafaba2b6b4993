/*
 * Stand-in for Android-PickerView's OptionsPickerView, written for this app from its callers.
 * show() opens a dialog listing the items given to setPicker with the builder's preselected index
 * checked; picking an item closes it and calls onOptionsSelect(index, 0, 0, null).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textSize;
    private final int selectOption;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int textSize, int selectOption) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textSize = textSize;
        this.selectOption = selectOption;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context,
                android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (textSize > 0) {
                    view.setTextSize(textSize);
                }
                return view;
            }
        };
        int checked = selectOption >= 0 && selectOption < items.size() ? selectOption : -1;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike Android-PickerView, whose picker reports the choice only when its
                        // confirm button is pressed and passes that button as v, this stub reports
                        // on the tap of an item itself.
                        dialog.dismiss();
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .show();
    }
}
