/*
 * Backs a list of saved phone accounts. Each row shows the number, a role label and an action
 * icon. Rows are recycled through a ViewHolder kept in the view's tag, so every field is rebound
 * on each getView call. The selected account is highlighted and shows the number_yes icon. Taps on
 * the icon are reported to DelControl along with the row position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.LoginBean;

import com.example.iplayabc.bookstore.R;

import common.Constant;
import java.util.List;

public class MainAdapter extends BaseAdapter {

    private List<LoginBean> phones;
    private Context context;
    /**
     * The host supplies this callback. The adapter never removes items from the list itself.
     */
    private DelControl delControl;

    public MainAdapter(List<LoginBean> phones, Context context, DelControl delControl) {
        this.phones = phones;
        this.context = context;
        this.delControl = delControl;
    }

    public interface DelControl {
        void delItem(int position, View v);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        return phones == null ? 0 : phones.size();
    }

    @Override
    public LoginBean getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids shift whenever items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_main, null);

            holder = new ViewHolder();
            holder.del = convertView.findViewById(R.id.adapter_main_del);
            holder.phone = convertView.findViewById(R.id.adapter_main_phone);
            holder.user = convertView.findViewById(R.id.adapter_main_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind on every call so recycled rows show the current item
        holder.phone.setText(phones.get(position).getPhone());

        int type = phones.get(position).getType();
        // Type 1 is labelled Teacher. Every other value, including 0 or an unknown type, falls
        // through to Student.
        if (type == Constant.USER_TYPE.TEACHER) {
            holder.user.setText("Teacher");
        } else {
            holder.user.setText("Student");
        }


        // Selected rows use color_35 and the number_yes icon. Other rows use color_166 and
        // number_del. Both branches set colour, clickability and icon, so a recycled row never
        // keeps the other state.
        if (phones.get(position).isSelect()) {
            holder.phone.setTextColor(context.getResources().getColor(R.color.color_35));
            holder.del.setClickable(false);
            holder.del.setImageResource(R.mipmap.number_yes);
        } else {
            holder.phone.setTextColor(context.getResources().getColor(R.color.color_166));
            holder.del.setClickable(true);
            holder.del.setImageResource(R.mipmap.number_del);
        }

        // A new listener is attached on every bind so the captured position matches the row being
        // shown now, not the one the recycled view first displayed.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delControl.delItem(position, view);
            }
        });
        // Attaching the listener made the icon clickable; the selected row's stays off.
        holder.del.setClickable(!phones.get(position).isSelect());


        return convertView;
    }

    /**
     * Holds the three looked-up child views so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder {

        public TextView phone;
        public ImageView del;
        public TextView user;

    }


}
