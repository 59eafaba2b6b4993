/*
 * Shows the student's homework list in a three-column grid and opens SHwListDetailActivity for the
 * tapped item, passing its name, start, end and id. Setup and the getStudentHwList request run in
 * onStart rather than onCreate. So the list is fetched again each time the screen becomes visible,
 * including on return from the detail screen. Success replaces the adapter and hides the loading
 * view; failure shows the error view, from which reloadNet requests again.
 */
package activity;

import adapter.StudentHwListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.StudentHwListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AShomeworkBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

/**
 * 作业管理（学生）
 */

public class SHomeworkActivity extends BaseActivity<AShomeworkBinding> implements View.OnClickListener {

    private String TAG = "SHomeworkActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shomework);
    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    protected void onStart() {
        // Running here instead of in onCreate refreshes the list every time the activity starts
        // again; setting the back listener again just replaces the previous one.
        super.onStart();
        initView();
        initData();
    }

    private void initView(){
        bindingView.shwBack.setOnClickListener(this);
    }

    private void initData(){
        // The loading view stays until onNext hides it or onFail shows the error view.
        showLoading();
        RetrofitClient
                .getService()
                .getStudentHwList()
                .compose(TransformUtils.<StudentHwListBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<StudentHwListBean>() {
                    @Override
                    public void onNext(final StudentHwListBean studentHwListBean) {
                        super.onNext(studentHwListBean);
                        // A new adapter is created for each response, replacing the earlier list
                        // instead of appending to it.
                        StudentHwListAdapter studentHwListAdapter = new StudentHwListAdapter(R.layout.adapter_student_hw_list,studentHwListBean.getRows());
                        bindingView.shwRv.setLayoutManager(new GridLayoutManager(SHomeworkActivity.this,3));
                        bindingView.shwRv.setAdapter(studentHwListAdapter);
                        studentHwListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SHomeworkActivity.this,SHwListDetailActivity.class);
                                // Keys hw_name, hw_start, hw_end and hw_id must match what
                                // SHwListDetailActivity reads; the row comes from the same list
                                // the adapter shows.
                                intent.putExtra("hw_name",studentHwListBean.getRows().get(position).getName());
                                intent.putExtra("hw_start",studentHwListBean.getRows().get(position).getStart());
                                intent.putExtra("hw_end",studentHwListBean.getRows().get(position).getEnd());
                                intent.putExtra("hw_id",studentHwListBean.getRows().get(position).getId());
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
        // Retries by sending the request again; onStart is not involved.
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shw_back:
                finish();
                break;
        }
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
}
