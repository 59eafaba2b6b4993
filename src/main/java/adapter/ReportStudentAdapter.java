/*
 * Fills each student row of a report detail list with the student's name, avatar and completion
 * marker. The avatar string goes through Utils.getUrl before it is parsed into a Uri for the
 * Fresco SimpleDraweeView. The marker layout is visible only when the item reports true from
 * isReported.
 */
package adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import bean.ReportDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import utils.Utils;

public class ReportStudentAdapter extends BaseQuickAdapter<ReportDetailBean.StudentsBean,BaseViewHolder>{


    public ReportStudentAdapter(int layoutResId, @Nullable List<ReportDetailBean.StudentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.StudentsBean item) {


        SimpleDraweeView iv=helper.getView(R.id.adapter_student_report_iv);
        RelativeLayout complete=helper.getView(R.id.adapter_student_report_complete);
        String name=item.getName();
        String img_url=item.getAvatar();
        boolean reported=item.isReported();
        // Empty name or avatar clears the view, so a recycled row never shows the previous
        // student's value.
        if (!TextUtils.isEmpty(name)){
            helper.setText(R.id.adapter_student_report_title,name);
        }else helper.setText(R.id.adapter_student_report_title,"");
        if (!TextUtils.isEmpty(img_url)){
            // Utils.getUrl converts the stored avatar value before parsing, and Fresco loads the
            // result.
            iv.setImageURI(Uri.parse(Utils.getUrl(img_url)));

        }else iv.setImageURI((Uri) null);
        // GONE rather than INVISIBLE, so an unreported row takes no space for the marker; both
        // branches set it, which resets recycled rows.
        if (reported){
            complete.setVisibility(View.VISIBLE);
        }else complete.setVisibility(View.GONE);
    }
}
