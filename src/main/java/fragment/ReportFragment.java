/*
 * Shows one class's report for one date: two rates as percentages and a nine-column grid of
 * students. onActivityCreated reads the class id and date from the arguments before the first
 * request. The host can change the date later through setSelect_date, which fetches again. Tapping
 * a student opens TReportActivity with that student's details and the current date, and onResume
 * and onPause bracket analytics page tracking.
 */
package fragment;

import activity.TReportActivity;

import adapter.ReportStudentAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseFragment;

import bean.ReportDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.FReportBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import utils.Utils;

public class ReportFragment extends BaseFragment<FReportBinding> {
    private int class_id;
    private String select_date;
    private String TAG = "ReportFragment";


    /**
     * Both values go into the arguments Bundle, so initView can read them back after the fragment
     * is recreated.
     */
    public static ReportFragment getInstance(int class_id, String select_date) {
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", class_id);
        bundle.putString("select_date", select_date);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.f_report;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because initData sends class_id and select_date, which initView
        // fills.
        initView();
        initData();
    }

    private void initView() {
        class_id = getArguments().getInt("class_id");
        select_date = getArguments().getString("select_date");
    }

    private void initData() {

        RetrofitClient.getService().getReportDetail(class_id, select_date)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<ReportDetailBean>() {
                    @Override
                    public void onNext(final ReportDetailBean reportDetailBean) {
                        super.onNext(reportDetailBean);
                        goneNetStateView();
                        // Utils.getInt turns each rate into the number shown before the percent
                        // sign, for both the report rate and the grading rate.
                        bindView.fReportHuibao.setText(Utils.getInt(reportDetailBean.getToday_report_rate()) + "%");
                        bindView.fReportFenji.setText(Utils.getInt(reportDetailBean.getToday_grading_rate()) + "%");

                        // The adapter is rebuilt on every load, so a date change replaces the
                        // whole grid.
                        ReportStudentAdapter adapter = new ReportStudentAdapter(R.layout.adapter_student_report, reportDetailBean.getStudents());
                        bindView.fReportRv.setLayoutManager(new GridLayoutManager(getActivity(), 9));
                        bindView.fReportRv.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(getActivity(), TReportActivity.class);
                                // Looks up the tapped student in the same response that filled the
                                // adapter, so position matches the list shown.
                                intent.putExtra("name", reportDetailBean.getStudents().get(position).getName());
                                intent.putExtra("img_url", reportDetailBean.getStudents().get(position).getAvatar());
                                intent.putExtra("user_id", reportDetailBean.getStudents().get(position).getUser_id());
                                // The field is read at tap time, so the extra carries the date
                                // currently shown.
                                intent.putExtra("select_date", select_date);
                                startActivity(intent);
                            }
                        });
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
        // Reruns with the current fields rather than the arguments, so a date set through
        // setSelect_date is kept.
        initData();
    }

    //对外方法
    public void setSelect_date(String select_date) {
        // Only the field changes; the arguments still hold the first date, which initView reads
        // again if the fragment is recreated.
        this.select_date = select_date;
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
