/*
 * Wraps a subclass layout inside a shared frame that also holds a network-state view. onCreateView
 * inflates the frame, inflates the layout from getLayoutRes into the frame's childContent, and
 * returns the frame root. The show and gone methods then switch the state view over that content,
 * and a reload click on it calls reloadNet. The fragment registers with EventPush in onCreate and
 * unregisters in onDestroy, and each EventMessage that reaches onMessage is passed on to upData.
 */
package base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bean.EventMessage;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.FBaseBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.EventPush;

import view.NetStateView;

public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {
    /**
     * Binding for the subclass layout; it stays null until onCreateView runs.
     */
    protected SV bindView;
    /**
     * Binding for the shared frame; it is null before onCreateView, so the show and gone methods
     * cannot be used earlier.
     */
    protected FBaseBinding fBaseBinding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration starts before onCreateView, so an event handled at this point would find
        // bindView still null.
        EventPush.ins().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame is inflated with no parent and not attached; the fragment framework attaches
        // the returned root itself.
        fBaseBinding = DataBindingUtil.inflate(inflater, R.layout.f_base, null, false);
        // attachToRoot is true here, so the subclass view is added into childContent and nests
        // inside the frame.
        bindView = DataBindingUtil.inflate(inflater, getLayoutRes(), fBaseBinding.childContent, true);
        fBaseBinding.netstate.setOnreloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               reloadNet();
            }
        });
        return fBaseBinding.getRoot();
    }

    protected abstract int getLayoutRes();

    //展示正在加载
    protected void showLoading() {
        fBaseBinding.netstate.setVisibility(View.VISIBLE);
        fBaseBinding.netstate.notifyDataChanged(NetStateView.State.loading);
    }

    //展示加载失败的界面
    protected void showError() {
        fBaseBinding.netstate.setVisibility(View.VISIBLE);
        fBaseBinding.netstate.notifyDataChanged(NetStateView.State.error);
    }

    //展示空界面
    protected void showEmpty() {
        fBaseBinding.netstate.setVisibility(View.VISIBLE);
        fBaseBinding.netstate.notifyDataChanged(NetStateView.State.empty);
    }

    //隐藏网络状态的View
    protected void goneNetStateView() {
        fBaseBinding.netstate.setVisibility(View.GONE);
    }

    //点击重新加载事件回调

    protected void reloadNet() {
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventPush.ins().unRegister(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so upData may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        upData(event);
    }

    /**
     * Empty hook that subclasses override to react to events.
     */
    protected void upData(EventMessage event) {
    }

}
