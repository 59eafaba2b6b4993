/*
 * Frame that shows one of three status panels (loading, error or empty) from an inflated layout.
 * Each constructor inflates the layout into this frame and caches the panels plus the retry and
 * back views. Callers attach click handlers to retry and back, then call notifyDataChanged, which
 * makes one panel visible and hides the other two.
 */
package view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.iplayabc.bookstore.R;

public class NetStateView extends FrameLayout {
    private View mRootView;
    private LinearLayout error;
    private RelativeLayout loading;
    private RelativeLayout empty;
    private Button retry;
    private ImageView back;
    private State state;

    public NetStateView(@NonNull Context context) {
        super(context);
        initializeView(context);
    }

    public NetStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public NetStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // With this as root, inflate attaches the layout's children to this frame and returns this
        // frame, so the lookups below search those children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.netstateview, this);
        error = mRootView.findViewById(R.id.error);
        loading = mRootView.findViewById(R.id.loading);
        empty = mRootView.findViewById(R.id.empty);
        retry = mRootView.findViewById(R.id.retry);
        back= mRootView.findViewById(R.id.netstate_back);
    }

    /**
     * Setting a new listener replaces any earlier one on the retry view.
     */
    public void setOnreloadClickListener(View.OnClickListener onreloadClickListener) {
        retry.setOnClickListener(onreloadClickListener);
    }

    public void setOnbackClickListener(View.OnClickListener onbackClickListener) {
        back.setOnClickListener(onbackClickListener);
    }

    /**
     * The field is set before the switch, so a null state is stored and then throws
     * NullPointerException when the switch evaluates it. Example: empty makes the empty panel
     * VISIBLE and sets loading and error to GONE, so hidden panels take no layout space.
     */
    public void notifyDataChanged(NetStateView.State state) {
        this.state = state;
        switch (state) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                break;
            case empty:
                empty.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                break;

            case error:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Each constant matches the panel with the same lowercase name.
     */
    public enum State {
        loading,
        error,
        empty
    }
}
