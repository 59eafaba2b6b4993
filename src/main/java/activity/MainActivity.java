/*
 * The home screen that Splash and Login open: it shows the version, checks the server for a newer
 * build through VersionSubscriber, and opens each part of the app, choosing the teacher's or the
 * student's screen by the stored user_type. main_exit lists the saved accounts (MainAdapter) and
 * logs out.
 */
package activity;

import adapter.MainAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import base.BaseActivity;

import bean.LoginBean;
import bean.MusicBean;
import bean.StudentHwListBean;
import bean.VersionBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AMainBinding;
import com.umeng.analytics.MobclickAgent;

import common.Constant;
import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;
import http.VersionSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

import utils.KConfig;
import utils.ShareUtils;
import utils.Utils;

public class MainActivity extends BaseActivity<AMainBinding> implements View.OnClickListener {
    /**
     * TAG is the page name passed to MobclickAgent in onResume and onPause, so each start and end
     * call for this screen carries the same label.
     */
    private String TAG = "MainActivity";
    /**
     * 1 downloads the APK under "ApkPath" and hands it to the installer; 2 means the version is
     * current.
     */
    public Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The Handler is built with only a callback, so it uses the Looper of the thread that
            // constructs the activity and handles messages there; a sender of message 1 must put
            // the download URL in the message data under the key "ApkPath".
            switch (message.what) {
                case 1:
                    downloadApk(message.getData().getString("ApkPath"));
                    break;
                case 2:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after the callback; the
            // base Handler's version does nothing.
            return false;
        }
    });
    /**
     * Read once in initView, so a change to the stored user_type takes effect only when this
     * activity is created again.
     */
    private boolean isTeacher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        // initView has to run before onStart reads isTeacher, and the activity lifecycle calls
        // onCreate before onStart.
        initView();
        initData();
    }

    private void initView() {
        // Only a stored value equal to Constant.USER_TYPE.TEACHER makes this a teacher; any other
        // value gives the student screens and the homework badge.
        isTeacher = ShareUtils.getInstance().getInt("user_type") == Constant.USER_TYPE.TEACHER;
        // For example, a version name of 1.2.0 shows as V1.2.0.
        bindingView.mainVersion.setText("V" + KConfig.getVersionName());
        bindingView.mainRead.setOnClickListener(this);
        bindingView.mainListen.setOnClickListener(this);
        bindingView.mainWatch.setOnClickListener(this);
        bindingView.mainHomework.setOnClickListener(this);
        bindingView.mainDay.setOnClickListener(this);
        bindingView.mainOther.setOnClickListener(this);
        bindingView.mainExit.setOnClickListener(this);
    }

    private void initData() {
        // The version check runs once per onCreate, on the schedulers chosen by TransformUtils;
        // its result goes to VersionSubscriber, which is given this activity.
        RetrofitClient.getService()
                .get_version()
                .compose(TransformUtils.<VersionBean>defaultSchedulers())
                .subscribe(new VersionSubscriber(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Teachers get no badge; the request below is made for students only.
        if (isTeacher) {
            return;
        }
        // A student sees how many of their homework are not finished yet.
        RetrofitClient.getService()
                .getStudentHwList()
                .compose(TransformUtils.<StudentHwListBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<StudentHwListBean>() {
                    @Override
                    public void onNext(StudentHwListBean studentHwListBean) {
                        // Example: rows with finished flags true, false, false give 2, and the
                        // badge shows "2"; an empty list or all rows finished gives 0 and hides
                        // the badge.
                        int count = 0;
                        for (StudentHwListBean.RowsBean row : studentHwListBean.getRows()) {
                            if (!row.isFinished()) {
                                count++;
                            }
                        }
                        bindingView.mainHasHomework.setText(String.valueOf(count));
                        bindingView.mainHasHomework.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_read:
                startActivity(new Intent(this, HuibenActivity.class));
                break;
            case R.id.main_listen:
                startActivity(new Intent(this, MusicActivity.class));
                break;
            case R.id.main_watch:
                openVideos();
                break;
            case R.id.main_homework:
                // The same button opens the teacher's or the student's homework screen, depending
                // on isTeacher.
                startActivity(new Intent(this, isTeacher ? THomeworkActivity.class : SHomeworkActivity.class));
                break;
            case R.id.main_day:
                // The report button opens the teacher's report list or the student's report
                // screen, again by isTeacher.
                startActivity(new Intent(this, isTeacher ? ReportListActivity.class : SReportActivity.class));
                break;
            case R.id.main_other:
                startActivity(new Intent(this, ClassListActivity.class));
                break;
            case R.id.main_exit:
                showAccounts();
                break;
        }
    }

    /**
     * VideoListActivity shows one series; the user chooses it from the series that the server lists.
     */
    private void openVideos() {
        // The series list is requested on every tap of the watch button, not kept between taps.
        RetrofitClient.getService()
                .getVideoLevel()
                .compose(TransformUtils.<MusicBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<MusicBean>() {
                    @Override
                    public void onNext(MusicBean musicBean) {
                        // Kept final so the dialog's click listener can look up the chosen series
                        // after onNext has returned.
                        final List<MusicBean.RowsBean> rows = musicBean.getRows();
                        if (rows.isEmpty()) {
                            Utils.showShort(MainActivity.this, "暂无视频");
                            return;
                        }
                        // names[i] is built from rows.get(i), so the dialog's position "which"
                        // maps straight back to the same series.
                        String[] names = new String[rows.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = rows.get(i).getName();
                        }
                        new AlertDialog.Builder(MainActivity.this)
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MainActivity.this, VideoListActivity.class);
                                        // VideoListActivity receives the chosen series id under
                                        // the extra key "id".
                                        intent.putExtra("id", rows.get(which).getId());
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * The saved accounts, the current one selected; another one's delete icon removes it from the
     * saved list. The button logs out to the login screen, keeping the saved list.
     */
    private void showAccounts() {
        final List<LoginBean> phones = ShareUtils.getInstance().getDataList("phones");
        String phone = ShareUtils.getInstance().getString("phone");
        // Each saved entry whose phone equals the stored "phone" is marked selected; all others
        // are cleared, so the dialog reflects the account now in use.
        for (LoginBean bean : phones) {
            bean.setSelect(phone.equals(bean.getPhone()));
        }
        // A one-element array lets the anonymous DelControl reach the adapter that is being built
        // in the same statement as the callback itself.
        final MainAdapter[] adapter = new MainAdapter[1];
        adapter[0] = new MainAdapter(phones, this, new MainAdapter.DelControl() {
            @Override
            public void delItem(int position, View v) {
                // The entry is removed from the same list the adapter shows, the shorter list is
                // saved under "phones", and only then is the adapter refreshed, so the stored list
                // and the dialog stay in step.
                phones.remove(position);
                ShareUtils.getInstance().setDataList("phones", phones);
                adapter[0].notifyDataSetChanged();
            }
        });
        new AlertDialog.Builder(this)
                .setAdapter(adapter[0], null)
                .setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logging out empties "token" but leaves "phones" and "phone" stored, so
                        // the saved accounts stay available.
                        ShareUtils.getInstance().putString("token", "");
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        // Finishing here takes the home screen off the back stack, so going back
                        // from the login screen does not return to it.
                        finish();
                    }
                })
                .show();
    }

    private void downloadApk(final String apkPath) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // Each download writes to update.apk in the external cache directory, replacing
                // any earlier file of that name.
                File apk = new File(getExternalCacheDir(), "update.apk");
                // try-with-resources closes the response and the file stream even if writing
                // fails; an exception thrown in call() ends up in onFail.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkPath).build()).execute();
                     FileOutputStream out = new FileOutputStream(apk)) {
                    out.write(response.body().bytes());
                }
                return apk;
            }
        }).compose(TransformUtils.<File>defaultSchedulers())
                .subscribe(new BaseSubscriber<File>() {
                    @Override
                    public void onNext(File apk) {
                        // The authority is the package name plus ".fileprovider"; a FileProvider
                        // with that authority and a path covering the external cache must be
                        // declared, or getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", apk);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // READ_URI_PERMISSION lets the installer read the content URI, and
                        // NEW_TASK starts it in its own task.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Utils.showShort(MainActivity.this, "下载失败");
                    }
                });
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
    protected void deInitUIandEvent() {
        // Clearing queued messages keeps a message 1 posted before teardown from starting a
        // download after the screen is gone.
        mhandler.removeCallbacksAndMessages(null);
    }
}
