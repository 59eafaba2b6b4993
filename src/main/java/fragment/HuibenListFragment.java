/*
 * Shows a paged, three-column grid of picture-book rows for the id stored in the fragment
 * arguments. Every resume, every re-show after being hidden, and every reloadNet call runs
 * initData, which asks for page 1, builds a new adapter from that page and replaces the previous
 * one. Further pages come from the adapter's load-more callback, which shares the index counter
 * with initData and appends rows to the current adapter. Tapping a row opens HuibenInfoActivity
 * for that row, and onResume and onPause bracket analytics page tracking under TAG.
 */
package fragment;

import activity.HuibenInfoActivity;

import adapter.HuibenlistAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseFragment;

import bean.HuibenListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.FHuibenListBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

public class HuibenListFragment extends BaseFragment<FHuibenListBinding> {
    /**
     * Static, so there is one value for every instance of this class; each request reloads it from
     * this instance's arguments just before it is used.
     */
    private static String id;
    private HuibenlistAdapter adapter;
    /**
     * Page number of the latest request: initData sets it to 1 and each load-more raises it by
     * one.
     */
    private int index;
    /**
     * Row count that keeps load-more going: a page with exactly this many rows means another page
     * may follow, and any other count ends paging.
     */
    private int default_count = 60;
    private String TAG = "HuibenListFragment";

    /**
     * The id travels in the arguments Bundle, which Android keeps when it recreates the fragment,
     * rather than in a constructor parameter.
     */
    public static Fragment getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        HuibenListFragment fragment = new HuibenListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.f_huiben_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen starts again at page 1.
        initData();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //重新显示时刷新数据
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        // The loading state stays until goneNetStateView in onNext, or until showError in onFail.
        showLoading();
        id = getArguments().getString("id");
        index = 1;
        RetrofitClient.getService().getHuibenList(id, index)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenListBean>() {
                    @Override
                    public void onNext(HuibenListBean huibenListBean) {
                        super.onNext(huibenListBean);
                        final List<HuibenListBean.RowsBean> rows = huibenListBean.getRows();
                        // A new adapter is built for each first-page load, so any pages appended
                        // by load-more are dropped on refresh.
                        adapter = new HuibenlistAdapter(R.layout.adapter_huibenlist, rows);
                        bindView.huibenListRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        bindView.huibenListRv.setAdapter(adapter);
                        goneNetStateView();
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(getContext(), HuibenInfoActivity.class);
                                // The row's storybook_id reaches HuibenInfoActivity as an Intent
                                // extra under the same key.
                                intent.putExtra("storybook_id", rows.get(position).getStorybook_id());
                                startActivity(intent);
                            }
                        });

                        //加载更多实现
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Advanced before the request and rolled back on error, so a
                                // retry after loadMoreFail asks for the failed page again.
                                index++;
                                // Re-read here because the static field may have been overwritten
                                // by another instance since the first page was loaded.
                                id = getArguments().getString("id");
                                RetrofitClient.getService().getHuibenList(id, index)
                                        .compose(TransformUtils.defaultSchedulers())
                                        .subscribe(new BaseSubscriber<HuibenListBean>() {
                                            @Override
                                            public void onNext(HuibenListBean huibenListBean) {
                                                super.onNext(huibenListBean);
                                                List<HuibenListBean.RowsBean> rows = huibenListBean.getRows();
                                                adapter.addData(rows);
                                                // Example: a page of 60 rows calls loadMoreComplete,
                                                // so scrolling to the end asks for the next index. A
                                                // page of 42 rows, or an empty page, calls
                                                // loadMoreEnd and no further page is requested.
                                                if (rows.size() == default_count) {
                                                    adapter.loadMoreComplete();
                                                } else {
                                                    adapter.loadMoreEnd();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                index--;
                                                adapter.loadMoreFail();
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Only a failed first page reaches the error state; a failed extra page
                        // goes through onError below instead.
                        showError();
                    }
                });
    }

    @Override
    protected void reloadNet() {
        // A network retry restarts paging from page 1 with a fresh adapter.
        initData();
    }
}
