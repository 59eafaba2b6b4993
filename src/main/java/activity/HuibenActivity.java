/*
 * Lists picture books grouped by level, with one pager tab per level plus a leading "All" tab. It
 * follows the same order as the class list screen: initView creates the empty lists, initData
 * fetches the level index, and the callback fills titles and HuibenListFragment instances side by
 * side before building the pager adapter and binding the tabs. The back button simply closes the
 * screen.
 */
package activity;

import adapter.ClasslistAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import base.BaseActivity;

import bean.HuibenIndexBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AHuibenListBinding;
import com.umeng.analytics.MobclickAgent;

import fragment.HuibenListFragment;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.ArrayList;
import java.util.List;

public class HuibenActivity extends BaseActivity<AHuibenListBinding> implements View.OnClickListener {
    private String TAG = "HuibenActivity";
    private List<Fragment> fragments;
    private ArrayList mtitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_huiben_list);
        initView();
        initData();
    }

    protected void initView() {
        bindingView.huibenBack.setOnClickListener(this);
        mtitles = new ArrayList();
        fragments = new ArrayList<>();
    }

    protected void initData() {
        showLoading();
        RetrofitClient.getService()
                .getHuibenIndex()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenIndexBean>() {
                    @Override
                    public void onNext(HuibenIndexBean huibenIndexBean) {
                        super.onNext(huibenIndexBean);
                        // Only the levels under get_$1 are used; each entry supplies a tab name
                        // and a numeric id.
                        List<HuibenIndexBean.LevelsBean._$1Bean> beans = huibenIndexBean.getLevels().get_$1();
                        // "All" is added before the loop so it sits at index 0 ahead of every
                        // level tab; its fragment gets the literal key "all" instead of a level
                        // id.
                        mtitles.add("All");
                        fragments.add(HuibenListFragment.getInstance("all"));
                        for (int i = 0; i < beans.size(); i++) {
                            // Appending an empty string turns the numeric id into the string key
                            // the fragment factory takes, e.g. id 3 becomes "3".
                            String id = beans.get(i).getId() + "";
                            mtitles.add(beans.get(i).getName());
                            fragments.add(HuibenListFragment.getInstance(id));
                        }
                        ClasslistAdapter adapter = new ClasslistAdapter(getSupportFragmentManager(), fragments, mtitles);
                        bindingView.huibentVp.setAdapter(adapter);
                        bindingView.huibenTab.setViewPager(bindingView.huibentVp);
                        goneNetStateView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The base failure handling runs before the error view is shown.
                        super.onFail(e);
                        showError();
                    }
                });


    }

    @Override
    protected void reloadNet() {
        // Retry goes back through initData, which appends to the existing title and fragment
        // lists.
        initData();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huiben_back:
                this.finish();
                break;
        }
    }
}
