/*
 * Backs a dropdown list with saved LoginBean accounts, one row each. getCount treats a null list
 * as empty, and getView shows each account's phone number in the platform's one-line text row,
 * reusing a recycled row when one is offered.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.LoginBean;

import java.util.List;

/**
 * The saved phone numbers in the dropdown under the login field, one number per row.
 */
public class LoginAdapter extends BaseAdapter {
    private List<LoginBean> phones;
    private Context context;

    public LoginAdapter(List<LoginBean> phones, Context context) {
        this.phones = phones;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never calls getItem or getView and the
        // missing list causes no failure.
        return phones == null ? 0 : phones.size();
    }

    @Override
    public LoginBean getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below depends on.
            // attachToRoot is false because the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(phones.get(position).getPhone());
        return convertView;
    }
}
