/*
 * Shows the students of the class id held in the fragment arguments as a five-column grid.
 * initData fetches the list and builds a new adapter each time; it runs on resume, on pause, when
 * the fragment is shown again and on reloadNet. Tapping a student stores that student's id and
 * name through ShareUtils, then opens StudentInfoActivity with no extras.
 */
package fragment;

import activity.StudentInfoActivity;

import adapter.StudentlistAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseFragment;

import bean.StudentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.FStudentlistBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

import utils.ShareUtils;

/**
 * 学生列表fragment
 */
public class StudentListFragment extends BaseFragment<FStudentlistBinding> {

    /**
     * Static, so there is one value for every instance of this class; initData reloads it from
     * this instance's arguments before each request.
     */
    private static int class_id;
    private String TAG = "StudentListFragment";

    @Override
    protected int getLayoutRes() {
        return R.layout.f_studentlist;
    }

    /**
     * The class id travels in the arguments Bundle, so it survives recreation.
     */
    public static Fragment getInstance(int class_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", class_id);
        StudentListFragment fragment = new StudentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when a show or hide transaction makes the fragment visible again, a case that
        // onResume does not cover.
        if (!hidden) {
            initData();
        }
    }

    private void initData() {
        // The loading state is cleared by goneNetStateView once the list arrives, or replaced by
        // showError on failure.
        showLoading();
        class_id = getArguments().getInt("class_id");
        RetrofitClient.getService().getStudentList(class_id)
                .compose(TransformUtils.defaultSchedulers()).subscribe(new BaseSubscriber<StudentBean>() {
            @Override
            public void onNext(final StudentBean studentBean) {
                super.onNext(studentBean);
                List<StudentBean.RowsBean> mdatas = studentBean.getRows();
                // A new adapter per load replaces the previous grid together with its click
                // listener.
                StudentlistAdapter adapter = new StudentlistAdapter(R.layout.adapter_studentlist, mdatas);
                bindView.studentListRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                bindView.studentListRv.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen student is handed over through shared preferences rather than
                        // Intent extras, so StudentInfoActivity reads "student_id" and "name" from
                        // there.
                        ShareUtils.getInstance().putInt("student_id", studentBean.getRows().get(position).getId());
                        // Uses the "student_id" and "name" keys; each tap overwrites the values
                        // from the previous tap.
                        ShareUtils.getInstance().putString("name", studentBean.getRows().get(position).getName());
                        Intent intent = new Intent(getContext(), StudentInfoActivity.class);
                        startActivity(intent);
                    }
                });
                goneNetStateView();
            }

            @Override
            public void onFail(Throwable e) {
                showError();
            }
        });
    }

    @Override
    protected void reloadNet() {
        // A network retry reruns the same load for the class id in the arguments.
        initData();
    }
}
