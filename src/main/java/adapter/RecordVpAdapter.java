/*
 * Pages a list of image URLs. For each position, instantiateItem inflates adapter_huibeninfo, has
 * Glide load the URL resolved by Utils.getUrl into its ImageView, and adds the page to the
 * container. destroyItem removes that page again. The inflated view itself is the key object, so
 * isViewFromObject compares by identity.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.iplayabc.bookstore.R;

import java.util.List;

import utils.Utils;

/**
 * One page per image URL of a recorded book, laid out like HuibenInfoAdapter's pages.
 */
public class RecordVpAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public RecordVpAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // imageUrls must not be null, since size() is called on it with no check.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.adapter_huibeninfo, null);
        ImageView iv = view.findViewById(R.id.adapter_huibeninfo_im);
        Glide.with(context).load(Utils.getUrl(imageUrls.get(position))).into(iv);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned, so the cast always holds.
        container.removeView((View) object);
    }
}
