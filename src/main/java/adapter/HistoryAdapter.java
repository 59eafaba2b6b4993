/*
 * Renders homework history rows with a name, a class, a date range, a completion percentage and a
 * progress bar measured against the member count. Rows where every member has finished switch to
 * the color_0 palette, and all other rows use color_254. Taps on the delete view reach the host
 * through the child click id.
 */
package adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bean.HistoryBean;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

import utils.Utils;

public class HistoryAdapter extends BaseQuickAdapter<HistoryBean.RowsBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, @Nullable List<HistoryBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean.RowsBean item) {

        RoundCornerProgressBar pb = helper.getView(R.id.adapter_history_progress);
        View view = helper.getView(R.id.adapter_history_view);
        TextView progress_title = helper.getView(R.id.adapter_history_progress_title);
        TextView progress = helper.getView(R.id.adapter_history_progress_tx);

        // The finished count is compared with the member count. For example, 12 of 12 takes the
        // completed colours and 11 of 12 takes the color_254 ones. Both branches set all four
        // colours, so a recycled row never keeps stale styling.
        if (item.getFinished() == item.getMem_number()) {
            // 进度完成，变色
            view.setBackgroundResource(R.drawable.retc_0);
            progress_title.setTextColor(mContext.getResources().getColor(R.color.color_0));
            progress.setTextColor(mContext.getResources().getColor(R.color.color_0));
            pb.setProgressColor(mContext.getResources().getColor(R.color.color_0));
        } else {
            view.setBackgroundResource(R.drawable.retc_254);
            progress_title.setTextColor(mContext.getResources().getColor(R.color.color_254));
            progress.setTextColor(mContext.getResources().getColor(R.color.color_254));
            pb.setProgressColor(mContext.getResources().getColor(R.color.color_254));
        }

        // The maximum is set before the progress so the progress value is measured against this
        // row's member count.
        pb.setMax(item.getMem_number());
        pb.setProgress(item.getFinished());

        // substring(5) removes the first five characters of the start and end strings, so each
        // must be at least five characters long or it throws StringIndexOutOfBoundsException. A
        // yyyy-MM-dd value, for example, shows as MM-dd.
        helper.setText(R.id.adapter_history_title, item.getName())
                .setText(R.id.adapter_history_class, item.getClass_name())
                .setText(R.id.adapter_history_date, item.getStart().substring(5) + " - " + item.getEnd().substring(5))
                .setText(R.id.adapter_history_progress_tx, (Utils.getPercent(item.getFinished(),item.getMem_number())) + "%");

        // The delete view is registered as a child click so the host decides what removing a
        // history entry does.
        helper.addOnClickListener(R.id.adapter_history_del);
    }
}
