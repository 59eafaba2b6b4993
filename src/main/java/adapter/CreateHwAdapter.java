/*
 * Lists picture books as rows that show a cover, a title and two toggle pairs, one for listening
 * and one for recording. Each item's add flags decide which button of each pair is shown. All four
 * buttons are registered as child clicks, so the host's child-click listener handles the taps and
 * is expected to change the flags and refresh the row.
 */
package adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import bean.HuibenListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CreateHwAdapter extends BaseQuickAdapter<HuibenListBean.RowsBean, BaseViewHolder> {


    /**
     * These fields hold only the views of the row bound most recently. Every convert call
     * overwrites them, so they never identify a particular row.
     */
    private LinearLayout add_listen, add_record;
    private LinearLayout remove_listen, remove_record;

    public CreateHwAdapter(int layoutResId, @Nullable List<HuibenListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuibenListBean.RowsBean item) {

        SimpleDraweeView iv = helper.getView(R.id.adapter_create_hw_iv);
        iv.setImageURI(Uri.parse(item.getCover()));
        helper.setText(R.id.adapter_create_hw_name, item.getTitle());

        // Registering all four ids lets the host's item-child click listener tell by view id which
        // toggle was pressed.
        helper.addOnClickListener(R.id.adapter_create_hw_add_listen);
        helper.addOnClickListener(R.id.adapter_create_hw_remove_listen);
        helper.addOnClickListener(R.id.adapter_create_hw_add_record);
        helper.addOnClickListener(R.id.adapter_create_hw_remove_record);

        add_listen = helper.getView(R.id.adapter_create_hw_add_listen);
        add_record = helper.getView(R.id.adapter_create_hw_add_record);
        remove_listen = helper.getView(R.id.adapter_create_hw_remove_listen);
        remove_record = helper.getView(R.id.adapter_create_hw_remove_record);

        // Exactly one view of each add/remove pair is visible. Both branches set both views,
        // because a recycled row would otherwise keep the visibility left from its previous item.
        if (item.isAdd_listen()) {
            add_listen.setVisibility(View.GONE);
            remove_listen.setVisibility(View.VISIBLE);

        } else {
            add_listen.setVisibility(View.VISIBLE);
            remove_listen.setVisibility(View.GONE);
        }

        if (item.isAdd_record()) {
            add_record.setVisibility(View.GONE);
            remove_record.setVisibility(View.VISIBLE);
        } else {
            add_record.setVisibility(View.VISIBLE);
            remove_record.setVisibility(View.GONE);
        }

    }
}
