/*
 * Lists scored items in a popup row with a title, a score and an icon chosen by type. Type 2 shows
 * publish_l and every other type value shows publish_r.
 */
package adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import bean.HistoryPopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import common.Constant;
import java.util.List;

public class HistoryPopAdapter extends BaseQuickAdapter<HistoryPopBean, BaseViewHolder> {

    public HistoryPopAdapter(int layoutResId, @Nullable List<HistoryPopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPopBean item) {

        ImageView type = helper.getView(R.id.adapter_history_pop_type);
        if (item.getType() == Constant.HW_TYPE.LISTEN) {
            type.setImageResource(R.mipmap.publish_l);
        } else {
            type.setImageResource(R.mipmap.publish_r);
        }

        helper.setText(R.id.adapter_history_pop_name, item.getTitle());
        // Concatenating with an empty string turns the score into text. An int passed directly to
        // setText would be read as a string resource id.
        helper.setText(R.id.adapter_history_pop_score, item.getScore() + "");

    }
}
