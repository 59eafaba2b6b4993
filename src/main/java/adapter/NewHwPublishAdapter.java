/*
 * Shows the books chosen for a new homework with a cover, a name and a marker for the task type.
 */
package adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import bean.HuibenSelectedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

import common.Constant;
import java.util.List;

public class NewHwPublishAdapter extends BaseQuickAdapter<HuibenSelectedBean, BaseViewHolder> {
    public NewHwPublishAdapter(int layoutResId, @Nullable List<HuibenSelectedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuibenSelectedBean item) {

        SimpleDraweeView iv = helper.getView(R.id.adapter_new_select_iv);
        ImageView l_iv = helper.getView(R.id.adapter_new_select_l);
        ImageView r_iv = helper.getView(R.id.adapter_new_select_r);

        // The image address is parsed into a Uri for the Fresco SimpleDraweeView, which loads and
        // caches the image itself.
        iv.setImageURI(Uri.parse(item.getImg()));
        helper.setText(R.id.adapter_new_select_title, item.getName());

        // Type 1 shows r_iv and hides l_iv, and type 2 does the reverse. No other type value
        // touches either view.
        if (item.getType() == Constant.HW_TYPE.RECORD) {
            r_iv.setVisibility(View.VISIBLE);
            l_iv.setVisibility(View.GONE);
        } else if (item.getType() == Constant.HW_TYPE.LISTEN) {
            r_iv.setVisibility(View.GONE);
            l_iv.setVisibility(View.VISIBLE);
        }
    }
}
