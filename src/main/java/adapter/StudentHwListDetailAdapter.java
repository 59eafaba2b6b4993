/*
 * Binds one homework item per row: a thumbnail, a title and one of two score panels. An item with
 * an empty score shows the no-score panel and the first pair of side icons. A scored item shows
 * the score text, a background image and the second pair of icons. In each pair the left icon is
 * shown for LISTEN items and the right icon for every other type.
 */
package adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.SHwListDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

import common.Constant;
import java.util.List;

import utils.Utils;

public class StudentHwListDetailAdapter extends BaseQuickAdapter<SHwListDetailBean.ItemsBean,BaseViewHolder> {


    public StudentHwListDetailAdapter(int layoutResId, @Nullable List<SHwListDetailBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SHwListDetailBean.ItemsBean item) {

        SimpleDraweeView iv = helper.getView(R.id.adapter_student_hw_list_detail_iv);
        ImageView l_iv1 = helper.getView(R.id.adapter_student_hw_list_detail_l1);
        ImageView r_iv1 = helper.getView(R.id.adapter_student_hw_list_detail_r1);
        ImageView l_iv2 = helper.getView(R.id.adapter_student_hw_list_detail_l2);
        ImageView r_iv2 = helper.getView(R.id.adapter_student_hw_list_detail_r2);
        ImageView bg = helper.getView(R.id.adapter_student_hw_list_detail_bg);
        TextView score = helper.getView(R.id.adapter_student_hw_list_detail_score);
        RelativeLayout no_scorebg = helper.getView(R.id.adapter_student_hw_list_detail_no_score);
        LinearLayout has_scorebg = helper.getView(R.id.adapter_student_hw_list_detail_has_score);
        // An empty url clears the image, so a recycled row does not keep the previous item's one.
        if (!TextUtils.isEmpty(item.getUrl())) {
            // Utils.getUrl converts the stored url before it is parsed into a Uri for Fresco.
            iv.setImageURI(Uri.parse(Utils.getUrl(item.getUrl())));
        } else {
            iv.setImageURI((Uri) null);
        }
        // TextUtils.isEmpty treats null and "" alike, so both count as unscored; a non-empty score
        // is shown as text exactly as given, with no parsing.
        if (TextUtils.isEmpty(item.getScore())) {
            no_scorebg.setVisibility(View.VISIBLE);
            has_scorebg.setVisibility(View.GONE);
            bg.setVisibility(View.GONE);
            // Only l_iv1 and r_iv1 are set in this branch; the second icon pair keeps whatever
            // visibility the view already had.
            if (item.getType() == Constant.HW_TYPE.LISTEN) {
                l_iv1.setVisibility(View.VISIBLE);
                r_iv1.setVisibility(View.GONE);
            } else {
                l_iv1.setVisibility(View.GONE);
                r_iv1.setVisibility(View.VISIBLE);
            }
        }else{
            no_scorebg.setVisibility(View.GONE);
            has_scorebg.setVisibility(View.VISIBLE);
            score.setText(item.getScore());
            bg.setVisibility(View.VISIBLE);
            // Same LISTEN test as the unscored branch, applied to the second icon pair; any other
            // type shows the right icon.
            if (item.getType() == Constant.HW_TYPE.LISTEN) {
                l_iv2.setVisibility(View.VISIBLE);
                r_iv2.setVisibility(View.GONE);
            } else {
                l_iv2.setVisibility(View.GONE);
                r_iv2.setVisibility(View.VISIBLE);
            }



        }
        // The title is set for every item, outside both score branches.
        helper.setText(R.id.adapter_student_hw_list_detail_title,item.getTitle());

    }


}
