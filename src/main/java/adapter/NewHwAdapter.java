/*
 * Lists students as selectable name chips. A selected student gets the btn33e5_rect style with
 * color_59 text, and every other student gets the retc_236_line outline with black text.
 */
package adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import bean.StudentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class NewHwAdapter extends BaseQuickAdapter<StudentBean.RowsBean, BaseViewHolder> {
    public NewHwAdapter(int layoutResId, @Nullable List<StudentBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentBean.RowsBean item) {

        TextView tv = helper.getView(R.id.adapter_new_hw_name);
        tv.setText(item.getName());
        // The style comes only from the bean's flag. To toggle a chip, change isSelected and then
        // notify the adapter of the change.
        if (item.isSelected()) {
            tv.setBackgroundResource(R.drawable.btn33e5_rect);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_59));
        } else {
            tv.setBackgroundResource(R.drawable.retc_236_line);
            tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }
}
