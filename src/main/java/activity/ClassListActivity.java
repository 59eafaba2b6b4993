/*
 * Shows one pager tab per class fetched from the server, each tab holding a student list for that
 * class, plus a logout button. onCreate sets the layout, then initView wires the click listener
 * and creates the empty title and fragment lists, and only then does initData start the fetch, so
 * both lists exist before the response callback appends to them. Each returned row adds one title
 * and one StudentListFragment at the same index, and the adapter pairs them by position for the
 * pager and the tab strip. reloadNet reruns the fetch, and onResume and onPause report the page to
 * analytics under TAG.
 */
package activity;

import adapter.ClasslistAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import base.BaseActivity;

import bean.ClassBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AClasslistBinding;
import com.umeng.analytics.MobclickAgent;

import fragment.StudentListFragment;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.ArrayList;
import java.util.List;

import utils.ShareUtils;

public class ClassListActivity extends BaseActivity<AClasslistBinding> implements View.OnClickListener {
    private String TAG = "ClassListActivity";
    /**
     * fragments and mtitles are kept index-aligned: entry i of each belongs to the same class row.
     */
    private List<Fragment> fragments;
    private ArrayList mtitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_classlist);
        initView();
        initData();
    }

    protected void initView() {
        bindingView.classlistExit.setOnClickListener(this);
        mtitles = new ArrayList();
        fragments = new ArrayList<>();
    }

    protected void initData() {
        showLoading();
        RetrofitClient.getService().
                getClassList()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<ClassBean>() {
                    @Override
                    public void onNext(ClassBean classBean) {
                        super.onNext(classBean);
                         // Rows keep the server's order, which becomes the tab order; an empty
                         // rows list leaves the adapter with no pages.
                         List< ClassBean.RowsBean >mdatas=classBean.getRows();
                        for (int i = 0; i <mdatas.size() ; i++) {
                            String className=mdatas.get(i).getClass_name();
                            int class_id=mdatas.get(i).getClass_id();
                            mtitles.add(className);
                            fragments.add(StudentListFragment.getInstance(class_id));
                        }
                        // The adapter takes the support fragment manager along with both lists, so
                        // the titles shown on the tabs match the fragments by index.
                        ClasslistAdapter adapter = new ClasslistAdapter(getSupportFragmentManager(), fragments, mtitles);
                        bindingView.classlistVp.setAdapter(adapter);
                        // The tab strip is bound only after the pager has its adapter, so it
                        // attaches to a pager that already has its pages.
                        bindingView.classlistTab.setViewPager(bindingView.classlistVp);
                        // The loading or error view is hidden only once the pages are in place.
                        goneNetStateView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure shows the error view; reloadNet is the retry path back into
                        // initData.
                        showError();
                    }
                });

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    protected void reloadNet() {
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classlist_exit:
                // All stored preferences are cleared before returning to login, and finish removes
                // this screen so back does not return to it.
                ShareUtils.getInstance().clear();
                Intent l_intent = new Intent(ClassListActivity.this, LoginActivity.class);
                startActivity(l_intent);
                finish();
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here is paired with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
