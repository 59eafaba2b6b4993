/*
 * Shows picture books as rows with a title and a cover. Glide loads the cover address taken
 * directly from the bean.
 */
package adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import bean.HuibenListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class HuibenlistAdapter extends BaseQuickAdapter<HuibenListBean.RowsBean, BaseViewHolder> {

    public HuibenlistAdapter(int layoutResId, @Nullable List<HuibenListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuibenListBean.RowsBean item) {

        helper.setText(R.id.adapter_huibenlist_name, item.getTitle());

        ImageView iv = helper.getView(R.id.adapter_huibenlist_img);
        // into(iv) replaces any earlier load on the recycled ImageView, so a fast scroll cannot
        // show another row's cover.
        Glide.with(mContext).load(item.getCover()).into(iv);

    }
}
