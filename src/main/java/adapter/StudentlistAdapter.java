/*
 * Shows each student's name, an avatar that Glide loads from the raw avatar string, and a status
 * marker that is visible only when the student's date is non-empty.
 */
package adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import bean.StudentBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class StudentlistAdapter extends BaseQuickAdapter<StudentBean.RowsBean,BaseViewHolder> {
    public StudentlistAdapter(int layoutResId, @Nullable List<StudentBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentBean.RowsBean item) {

        helper.setText(R.id.adapter_studentlist_name,item.getName());
        String img_url=item.getAvatar();
        String date=item.getDate();
        if (!TextUtils.isEmpty(img_url)){
            // Glide loads img_url as given, with no Utils.getUrl step. An empty url clears the
            // ImageView's Glide request, so a recycled row doesn't show another student's picture.
            Glide.with(mContext).load(img_url).into((ImageView) helper.getView(R.id.adapter_studentlist_img));
        }else Glide.clear((ImageView) helper.getView(R.id.adapter_studentlist_img));
        // Both branches set the marker, so a recycled row never keeps it for a student with no date.
        if (!TextUtils.isEmpty(date)){
         helper.getView(R.id.adapter_studentlist_statu).setVisibility(View.VISIBLE);
        }else helper.getView(R.id.adapter_studentlist_statu).setVisibility(View.GONE);
    }
}
