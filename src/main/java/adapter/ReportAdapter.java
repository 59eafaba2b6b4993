/*
 * Renders report rows with a title and one of two details, chosen by isTime: a time value or a
 * completion badge. In both modes num decides the style. A non-zero value gets the retc_top_0
 * header, and zero gets the retc_top_214 header.
 */
package adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.UserReportDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<UserReportDetailBean, BaseViewHolder> {


    public ReportAdapter(int layoutResId, @Nullable List<UserReportDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserReportDetailBean item) {

        View type = helper.getView(R.id.adapter_report_type);
        TextView time_tx = helper.getView(R.id.adapter_report_time);

        TextView complete_tx = helper.getView(R.id.adapter_report_complete_tx);

        LinearLayout complete = helper.getView(R.id.adapter_report_complete);


        helper.setText(R.id.adapter_report_title, item.getTitle());


        // Time rows hide the completion block, and completion rows hide the time text. Each path
        // sets both visibilities so recycled rows switch cleanly between modes.
        if (item.isTime()) {
            time_tx.setVisibility(View.VISIBLE);
            complete.setVisibility(View.GONE);

            // For example, num 15 shows 15min with the retc_top_0 header. num 0 clears the text
            // instead of showing 0min.
            if (item.getNum() != 0) {
                type.setBackgroundResource(R.drawable.retc_top_0);
                helper.setText(R.id.adapter_report_time, item.getNum() + "min");
            } else {
                type.setBackgroundResource(R.drawable.retc_top_214);
                helper.setText(R.id.adapter_report_time, "");
            }

        } else {
            time_tx.setVisibility(View.GONE);
            complete.setVisibility(View.VISIBLE);

            // In this mode num works only as a done flag. Zero gives the circlr_214 image with 未完成
            // in color_214. Any other value gives the green_complete icon with 已完成 in color_0.
            if (item.getNum() == 0) {
                type.setBackgroundResource(R.drawable.retc_top_214);
                helper.setImageResource(R.id.adapter_report_complete_img, R.drawable.circlr_214);
                complete_tx.setText("未完成");
                complete_tx.setTextColor(mContext.getResources().getColor(R.color.color_214));

            } else {
                type.setBackgroundResource(R.drawable.retc_top_0);
                helper.setImageResource(R.id.adapter_report_complete_img, R.mipmap.green_complete);
                complete_tx.setText("已完成");
                complete_tx.setTextColor(mContext.getResources().getColor(R.color.color_0));
            }
        }


    }
}
