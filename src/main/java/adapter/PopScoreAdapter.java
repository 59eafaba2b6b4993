/*
 * Shows each score popup entry as one block of text, built by appending the item's styled segments
 * in order.
 */
package adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import bean.PopScoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.iplayabc.bookstore.R;

import java.util.ArrayList;
import java.util.List;

public class PopScoreAdapter extends BaseQuickAdapter<PopScoreBean, BaseViewHolder> {
    public PopScoreAdapter(int layoutResId, @Nullable List<PopScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopScoreBean item) {
        TextView tx = helper.getView(R.id.adapter_pop_score_content);

        // Clear text left over from a recycled row before appending
        tx.setText("");
        ArrayList<SpannableStringBuilder> contents = item.getContent();
        // Appending keeps the spans of each segment. An empty content list leaves the text blank
        // because it was cleared first.
        for (int i = 0; i < contents.size(); i++) {
            tx.append(contents.get(i));
        }
    }
}
