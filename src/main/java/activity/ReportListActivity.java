/*
 * Shows the signed-in teacher's classes in a two-column grid and opens ReportDetailActivity for
 * the tapped class. The greeting uses the stored user_name. The list comes from one getReportList
 * request, whose result builds the adapter and click handler in onNext. A failed request shows the
 * error view, and reloadNet repeats the request.
 */
package activity;

import adapter.ReportListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.ReportListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AReportListBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import utils.ShareUtils;

/**
 * 我的汇报
 */

public class ReportListActivity extends BaseActivity<AReportListBinding> implements View.OnClickListener {

    private String TAG = "ReportListActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_report_list);
        initView();
        initData();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    private void initView(){
        // Read from ShareUtils; the greeting shows whatever value is stored under user_name.
        String user_name = ShareUtils.getInstance().getString("user_name");
        bindingView.aReportListBack.setOnClickListener(this);
        bindingView.aReportListTitle.setText("欢迎回来，"+user_name+"老师！");
    }

    private void initData(){
        // The loading view stays until onNext hides it with goneNetStateView or onFail replaces it
        // with showError.
        showLoading();
        RetrofitClient
                .getService()
                .getReportList()
                .compose(TransformUtils.<ReportListBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<ReportListBean>() {
                    @Override
                    public void onNext(final ReportListBean reportListBean) {
                        super.onNext(reportListBean);
                        // The same rows list backs the adapter and the click lookup, so a clicked
                        // position indexes straight into it.
                        ReportListAdapter adapter = new ReportListAdapter(R.layout.adapter_report_list,reportListBean.getRows());
                        bindingView.aReportListRv.setLayoutManager(new GridLayoutManager(ReportListActivity.this,2));
                        bindingView.aReportListRv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(ReportListActivity.this,ReportDetailActivity.class);
                                // These extra keys must match what ReportDetailActivity reads:
                                // class_name, class_num and class_id.
                                intent.putExtra("class_name",reportListBean.getRows().get(position).getClass_name());
                                intent.putExtra("class_num",reportListBean.getRows().get(position).getNumber());
                                intent.putExtra("class_id",reportListBean.getRows().get(position).getClass_id());
                                startActivity(intent);
                            }
                        });
                        goneNetStateView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        showError();
                    }
                });
    }

    @Override
    protected void reloadNet() {
        super.reloadNet();
        // Retries by running the whole request again, which also rebuilds the adapter.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded under TAG, paired across onResume and onPause.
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
        switch (view.getId()){
            case R.id.a_report_list_back:
                finish();
                break;
        }
    }
}
