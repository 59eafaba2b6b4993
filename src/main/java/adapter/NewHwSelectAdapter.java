/*
 * Lists the selected books with a name, a task label and a delete button. Delete taps go to the
 * host's child click listener.
 */
package adapter;

import android.support.annotation.Nullable;

import bean.HuibenSelectedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import common.Constant;
import java.util.List;

public class NewHwSelectAdapter extends BaseQuickAdapter<HuibenSelectedBean, BaseViewHolder> {
    public NewHwSelectAdapter(int layoutResId, @Nullable List<HuibenSelectedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuibenSelectedBean item) {

        // Type 1 is labelled 录音 (record). Every other type value, not only 2, shows 听读 (listen and
        // read).
        String s = item.getType() == Constant.HW_TYPE.RECORD ? "录音" : "听读";
        helper.setText(R.id.adapter_new_select_title, item.getName())
                .setText(R.id.adapter_new_select_type, s);

        helper.addOnClickListener(R.id.adapter_new_select_del);
    }
}
