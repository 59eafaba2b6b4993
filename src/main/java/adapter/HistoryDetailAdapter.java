/*
 * Shows one member per row with an avatar, a name and a completion state. An unfinished member
 * gets the bg_77 marker and the text 未完成. A finished member gets the bg_0 marker and the date that
 * getDate returns.
 */
package adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import bean.HistoryDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HistoryDetailAdapter extends BaseQuickAdapter<HistoryDetailBean, BaseViewHolder> {

    public HistoryDetailAdapter(int layoutResId, @Nullable List<HistoryDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDetailBean item) {

        SimpleDraweeView iv = helper.getView(R.id.adapter_history_detail_iv);
        View complete = helper.getView(R.id.adapter_history_detail_complete);
        String state;

        iv.setImageURI(Uri.parse(item.getAvatar()));

        // Only zero counts as unfinished. Any other finished value shows the date. Both branches
        // set the background so recycled rows switch cleanly.
        if (item.getFinished() == 0) {
            complete.setBackgroundResource(R.drawable.bg_77);
            state = "未完成";
        }else {
            complete.setBackgroundResource(R.drawable.bg_0);
            state = item.getDate();
        }

        helper.setText(R.id.adapter_history_detail_name, item.getName())
                .setText(R.id.adapter_history_detail_state, state);
    }
}
