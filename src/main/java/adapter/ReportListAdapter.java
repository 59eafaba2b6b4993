/*
 * Binds each ReportListBean.RowsBean to a row built from the caller's layout, and shows only the
 * row's class name in adapter_report_list_tx; the base adapter handles view creation and
 * recycling.
 */
package adapter;

import android.support.annotation.Nullable;

import bean.ReportListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportListBean.RowsBean,BaseViewHolder>{


    public ReportListAdapter(int layoutResId, @Nullable List<ReportListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.RowsBean item) {


        helper.setText(R.id.adapter_report_list_tx,item.getClass_name());

    }
}
