/*
 * Pages through a book in a ViewPager, inflating one image view per HuibenInfoBean. Glide loads
 * each image from the address that Utils.getUrl builds from the bean's img value. Each page's view
 * is also the key object returned by instantiateItem, so isViewFromObject compares by identity and
 * destroyItem removes that object as a view.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bean.HuibenInfoBean;

import com.bumptech.glide.Glide;
import com.example.iplayabc.bookstore.R;

import java.util.List;

import utils.Utils;

public class HuibenInfoAdapter extends PagerAdapter {


    private List<HuibenInfoBean> huibenInfoBeans;
    private Context context;

    public HuibenInfoAdapter(List<HuibenInfoBean> huibenInfoBeans, Context context) {
        this.huibenInfoBeans = huibenInfoBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list. The list is held by reference, so changes
        // appear only after notifyDataSetChanged.
        return huibenInfoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.adapter_huibeninfo,null);
        ImageView iv = view.findViewById(R.id.adapter_huibeninfo_im);

        String img_url = huibenInfoBeans.get(position).getImg();
        huibenInfoBeans.get(position).getAudios();

        Glide.with(context).load(Utils.getUrl(img_url)).into(iv);

        // The page must be added to the container here. Returning a view that was never added
        // would leave the page blank.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
