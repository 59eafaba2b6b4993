/*
 * Shows each homework row's date range and name, plus a header view whose background drawable
 * depends on whether the homework is finished.
 */
package adapter;

import android.support.annotation.Nullable;
import android.view.View;

import bean.StudentHwListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class StudentHwListAdapter extends BaseQuickAdapter<StudentHwListBean.RowsBean,BaseViewHolder>{
    public StudentHwListAdapter(int layoutResId, @Nullable List<StudentHwListBean.RowsBean> data) {
        super(layoutResId, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, StudentHwListBean.RowsBean item) {


        View type=helper.getView(R.id.adapter_s_hw_list_type);
        // substring(5) keeps everything after the fifth character of start and end, so a value
        // shorter than five characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.adapter_s_hw_list_date,item.getStart().substring(5)+" - "+item.getEnd().substring(5))
                .setText(R.id.adapter_s_hw_list_name,item.getName());
        // Unfinished items get retc_top_254 and finished ones get retc_top_0; both branches set
        // it, so recycled rows are reset.
        if (!item.isFinished()){
            type.setBackgroundResource(R.drawable.retc_top_254);
        } else type.setBackgroundResource(R.drawable.retc_top_0);
    }
}
