package base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ABaseBinding;

import view.NetStateView;

/**
 * Base for every screen: setContentView wraps the subclass layout, bound as T, inside the shared
 * a_base frame with its network-state view, as BaseFragment does with f_base.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T bindingView;
    protected ABaseBinding baseBinding;

    @Override
    public void setContentView(int layoutResID) {
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.a_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, baseBinding.childContent, true);
        baseBinding.netstate.setOnreloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadNet();
            }
        });
        baseBinding.netstate.setOnbackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        super.setContentView(baseBinding.getRoot());
    }

    /**
     * Declared again so that calls such as showAtLocation(findViewById(..), ..) resolve to the View
     * overload.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    //展示正在加载
    protected void showLoading() {
        baseBinding.netstate.setVisibility(View.VISIBLE);
        baseBinding.netstate.notifyDataChanged(NetStateView.State.loading);
    }

    //展示加载失败的界面
    protected void showError() {
        baseBinding.netstate.setVisibility(View.VISIBLE);
        baseBinding.netstate.notifyDataChanged(NetStateView.State.error);
    }

    //隐藏网络状态的View
    protected void goneNetStateView() {
        baseBinding.netstate.setVisibility(View.GONE);
    }

    //点击重新加载事件回调
    protected void reloadNet() {
        showLoading();
    }

    protected abstract void deInitUIandEvent();

    @Override
    protected void onDestroy() {
        deInitUIandEvent();
        super.onDestroy();
    }
}
