/*
 * Binds each MusicListBean.ContentBean to a row that shows only its name in adapter_video_list_tx;
 * the layout and data list come from the caller, and the base adapter handles recycling.
 */
package adapter;

import android.support.annotation.Nullable;

import bean.MusicListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<MusicListBean.ContentBean,BaseViewHolder>{


    public VideoListAdapter(int layoutResId, @Nullable List<MusicListBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.ContentBean item) {

        helper.setText(R.id.adapter_video_list_tx,item.getName());

    }
}
