/*
 * Shows one student's record and sends its rows back to the server. onCreate runs initView, which
 * creates the request map and wires the back and commit buttons, then initData, which reads
 * student_id and name from ShareUtils and fetches get_info for that id. The response's rows become
 * the list adapter's data, and its result totals fill the counter text views. Confirming the
 * commit dialog posts the adapter's current rows together with the id through commit_info.
 */
package activity;

import adapter.StudentInfoAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.StudentInfoBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AStudentinfoBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;
import utils.ShareUtils;
import utils.Utils;

public class StudentInfoActivity extends BaseActivity<AStudentinfoBinding> implements View.OnClickListener {

    /**
     * Assigned only in the success callback of initData, so until that fetch has succeeded a
     * confirmed commit sends nothing.
     */
    private StudentInfoAdapter adapter;
    private int student_id;
    /**
     * Holds the fetched rows at first and is then replaced by the adapter's data at commit time.
     */
    private List<StudentInfoBean.RowsBean> mdatas;
    /**
     * One raw map reused for every commit; its two keys are overwritten each time, so a repeated
     * commit sends the current values rather than adding entries.
     */
    private Map map;

    private String TAG = "StudentInfoActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_studentinfo);

        initView();
        initData();
    }

    private void initView() {
        map = new HashMap();

        bindingView.studentinfoBack.setOnClickListener(this);
        bindingView.studentinfoCommit.setOnClickListener(this);
    }


    private void initData() {

        student_id = ShareUtils.getInstance().getInt("student_id");
        String name = ShareUtils.getInstance().getString("name");
        bindingView.studentinfoName.setText(name);


        // The loading state stays until the request ends: goneNetStateView runs on success and
        // showError on failure.
        showLoading();

        RetrofitClient.getService()
                .get_info(student_id)
                .compose(TransformUtils.<StudentInfoBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<StudentInfoBean>() {

                    @Override
                    public void onNext(StudentInfoBean studentInfoBean) {
                        super.onNext(studentInfoBean);


                        mdatas = studentInfoBean.getRows();

                        // Copies each row's day into its date field as text, so a row with day 3
                        // gets date "3". The commit handler later logs that date for every row.
                        for (int i = 0; i < mdatas.size(); i++) {
                            mdatas.get(i).setDate(mdatas.get(i).getDay() + "");
                        }

                        StudentInfoBean.ResultBean result = studentInfoBean.getResult();

                        // Appending "" turns each total into a String, so setText never gets a
                        // bare int, which a TextView would treat as a resource id.
                        bindingView.studentinfoListen.setText(result.getListen() + "");
                        bindingView.studentinfoRead.setText(result.getRead() + "");
                        bindingView.studentinfoAnimation.setText(result.getAnimation() + "");
                        bindingView.studentinfoVoice.setText(result.getVoice() + "");
                        bindingView.studentinfoVideo.setText(result.getVideo() + "");
                        bindingView.studentinfoLottery.setText(result.getLottery() + "");
                        bindingView.studentinfoJiabo.setText(result.getJiabo() + "");
                        bindingView.studentinfoThomas.setText(result.getThomas() + "");

                        // A new adapter is built on every successful fetch, so a reload replaces
                        // the list and the rows the commit will send.
                        adapter = new StudentInfoAdapter(R.layout.adapter_studentinfo, mdatas);

                        bindingView.studentinfoRv.setLayoutManager(new LinearLayoutManager(StudentInfoActivity.this));
                        bindingView.studentinfoRv.setAdapter(adapter);
                        adapter.setBv(bindingView);

                        goneNetStateView();

                    }

                    @Override
                    public void onError(Throwable e) {

                        showError();
                    }
                });


    }

    @Override
    protected void reloadNet() {
        // Re-runs the whole fetch, which rebuilds the adapter and rewrites every counter.
        initData();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.studentinfo_back:
                finish();

                break;
            case R.id.studentinfo_commit:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确定提交");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (adapter == null) {
                            return;
                        }

                        // Reads the rows from the adapter at the moment of confirmation, so the
                        // request carries whatever the adapter holds then.
                        mdatas = adapter.getData();

                        map.put("id", student_id);
                        map.put("data", mdatas);


                        // Logs each row's date string, the value set from its day during the
                        // fetch.
                        for (int i = 0; i < mdatas.size(); i++) {
                            LogUtils.i(mdatas.get(i).getDate());
                        }

                        // Success and failure each show only a short toast; the screen is not
                        // refetched after a commit.
                        RetrofitClient.getService().commit_info(map)
                                .compose(TransformUtils.<StudentInfoBean>defaultSchedulers())
                                .subscribe(new BaseSubscriber<StudentInfoBean>() {

                                    @Override
                                    public void onNext(StudentInfoBean studentInfoBean) {
                                        super.onNext(studentInfoBean);
                                        Utils.showShort(StudentInfoActivity.this,"提交成功");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Utils.showShort(StudentInfoActivity.this,"提交失败");
                                    }
                                });

                    }
                });
                // The cancel listener does nothing; the button click alone dismisses the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause report this screen's time to Umeng analytics
        // under TAG.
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
