/*
 * Renders the playlist popup. Each row has a numbered index and a title. The entry that is playing
 * swaps its number for an icon and turns its title red.
 */
package adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bean.MusicListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.List;

public class MusicPopAdapter extends BaseQuickAdapter<MusicListBean.ContentBean, BaseViewHolder> {
    public MusicPopAdapter(int layoutResId, @Nullable List<MusicListBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicListBean.ContentBean item) {

        TextView tx_index = helper.getView(R.id.pop_musiclist_index);
        TextView tx_title = helper.getView(R.id.pop_musiclist_tx);
        ImageView iv = helper.getView(R.id.pop_musiclist_iv);

        // getAdapterPosition counts from zero and includes any header rows. With no header, the
        // third row reads 2.
        helper.setText(R.id.pop_musiclist_tx, item.getName().trim()).setText(R.id.pop_musiclist_index, helper.getAdapterPosition() + ".");

        // Both branches reset the visibility and the colour. Otherwise a recycled row would keep
        // the red title of an entry that played earlier.
        if (item.isPlaying()) {
            tx_index.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tx_title.setTextColor(Color.RED);
        } else {
            tx_index.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            tx_title.setTextColor(Color.BLACK);
        }

    }
}
