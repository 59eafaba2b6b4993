/*
 * Shows one homework assignment to a student. The name and date range come from the launching
 * Intent, and the assignment's items are fetched by hw_id and laid out in a five-column grid.
 * initView and initData both run from onStart, so the extras are read again and the list is
 * fetched again each time the screen becomes visible, including after coming back from an opened
 * item. Tapping an item picks a recording or listening screen by the item's type and passes it the
 * book, item and homework ids. Loading, error and retry go through the base class via showLoading,
 * showError, goneNetStateView and reloadNet.
 */
package activity;

import adapter.StudentHwListDetailAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.SHwListDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AStudentHwtlistDetailBinding;
import com.umeng.analytics.MobclickAgent;

import common.Constant;
import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

public class SHwListDetailActivity extends BaseActivity<AStudentHwtlistDetailBinding> implements View.OnClickListener {

    private StudentHwListDetailAdapter studentHwListDetailAdapter;
    /**
     * Not used by the taps: each tap's worker thread builds its own intent, so two quick taps
     * never share one.
     */
    Intent intent;
    private  int hw_id;
    private String hw_name;
    private String hw_start;
    private String hw_end;
    private String  TAG="SHwListDetailActivity";
    /**
     * Holds the latest response. Item taps read type and ids from it by adapter position, so it
     * must be the same list the adapter was built with.
     */
    private SHwListDetailBean mdatas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_student_hwtlist_detail);

    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
        initData();
    }

    private void initView() {
        // A missing extra yields 0, which is then sent as the request id.
        hw_id = getIntent().getIntExtra("hw_id",0);
        hw_name = getIntent().getStringExtra("hw_name");
        hw_start = getIntent().getStringExtra("hw_start");
        hw_end = getIntent().getStringExtra("hw_end");
        bindingView.studentHwlistDetailBack.setOnClickListener(this);
        bindingView.studentHwlistDetailName.setText(hw_name);
        // Shows "start - end". An absent extra prints as null through string concatenation.
        bindingView.studentHwlistDetailDate.setText(hw_start+" - "+hw_end);
    }


    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.student_hwlist_detail_back:
                finish();
                break;
        }
    }

    private void initData() {
        showLoading();
        RetrofitClient.getService().getStudentHwListDetail(hw_id)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<SHwListDetailBean>() {
                    @Override
                    public void onNext(SHwListDetailBean sHwListDetailBean) {
                        super.onNext(sHwListDetailBean);
                        mdatas = sHwListDetailBean;
                        // Every successful load builds a new adapter and layout manager, replacing
                        // the previous ones rather than updating them.
                        studentHwListDetailAdapter = new StudentHwListDetailAdapter(R.layout.adapter_student_hw_list_detail, sHwListDetailBean.getItems());
                        bindingView.studentHwlistDetailRv.setLayoutManager(new GridLayoutManager(SHwListDetailActivity.this, 5));
                        bindingView.studentHwlistDetailRv.setAdapter(studentHwListDetailAdapter);
                        studentHwListDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent;
                                        // position indexes mdatas items, the same list that was
                                        // handed to the adapter.
                                        int type = mdatas.getItems().get(position).getType();
                                        switch (type) {
                                            // Type 1 opens RecordHwActivity, type 2 opens
                                            // ListenHwActivity, and any other value opens nothing.
                                            case Constant.HW_TYPE.RECORD:
                                                intent = new Intent(SHwListDetailActivity.this, RecordHwActivity.class);
                                                break;
                                            case Constant.HW_TYPE.LISTEN:
                                                intent = new Intent(SHwListDetailActivity.this, ListenHwActivity.class);
                                                break;
                                            default:
                                                // unknown homework type: nothing to open
                                                return;
                                        }
                                        intent.putExtra("storybook_id", mdatas.getItems().get(position).getBook_id());
                                        intent.putExtra("item_id", mdatas.getItems().get(position).getItem_id());
                                        // The assignment id from the launching Intent travels
                                        // alongside the item's own book and item ids.
                                        intent.putExtra("homework_id",hw_id);
                                        startActivity(intent);
                                    }
                                }).start();

                            }
                        });
                        // Hides the network state view only after the grid and its click handling
                        // are in place.
                        goneNetStateView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // On failure the error state is shown, and from there reloadNet can retry.
                        showError();
                    }
                });
    }

    @Override
    protected void reloadNet() {
        super.reloadNet();
        // Retry repeats the same request with the hw_id already read in initView.
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired under the same TAG: start and resume here, end and pause in
        // onPause.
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
