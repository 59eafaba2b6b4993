/*
 * Shows music entries as rows with a trimmed name and a cover that Glide loads.
 */
package adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import bean.MusicBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicBean.RowsBean, BaseViewHolder> {

    public MusicAdapter(int layoutResId, @Nullable List<MusicBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean.RowsBean item) {

        // getName must not be null because trim is called on it directly. Leading and trailing
        // spaces are dropped from the displayed name.
        helper.setText(R.id.adapter_music_name, item.getName().trim());
        ImageView iv = helper.getView(R.id.adapter_music_iv);
        Glide.with(mContext).load(item.getCover()).into(iv);
    }
}
