/*
 * Compares the server's version reply with the installed build and drives MainActivity through its
 * handler. A newer server build opens an update dialog; otherwise message 2 is posted. Choosing
 * update posts message 1 with the download link stored under ApkPath. The context must be a
 * MainActivity, because every path casts it to reach mhandler.
 */
package http;

import activity.MainActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import bean.VersionBean;

import utils.KConfig;

public class VersionSubscriber extends BaseSubscriber<VersionBean> {

    private VersionBean versionInfo;
    private Context context;

    public VersionSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(VersionBean versionInfo) {
        this.versionInfo = versionInfo;
        setData();
    }

    @Override
    public void onFail(Throwable e) {
        super.onFail(e);

    }

    private void setData() {
        Log.d("DEBUG",versionInfo.toString());
        Log.d("DEBUG", KConfig.getVersionName());
        // Compares the server build with the local version code parsed from a string. For example,
        // server 12 against local "10" shows a dialog, while 10 against "10" posts message 2 after
        // 30 ms. A non-numeric local code makes parseInt throw.
        if (versionInfo.getBuild() > Integer.parseInt(KConfig.getVersionCode())) {
            if (versionInfo.isForce()) {
                openForceDialog();
            } else {
                openConfirmDialog();
            }
        } else {
            ((MainActivity)context).mhandler.sendEmptyMessageDelayed(2, 30);
        }

    }
    public void openForceDialog(){
        //初始化对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // In this forced variant, neither the back key nor an outside touch dismisses the dialog,
        // and it has no negative button, so updating is the only way to close it.
        builder.setCancelable(false);

        //设置提示信息
        builder.setMessage("发现新版本,是否下载?");

        //设置肯定按钮的监听
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                // The link is read at tap time from the reply that onNext stored.
                bundle.putString("ApkPath", versionInfo.getLink());
                msg.setData(bundle);
                ((MainActivity)context).mhandler.sendMessageDelayed(msg, 30);
            }
        });
        //构建对话框
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        //展示对话框
        dialog.show();
    }
    public void openConfirmDialog(){
        //初始化对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        //设置提示信息
        builder.setMessage("发现新版本,是否下载?");

        //设置肯定按钮的监听
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("ApkPath", versionInfo.getLink());
                msg.setData(bundle);
                ((MainActivity)context).mhandler.sendMessageDelayed(msg, 30);
            }
        });
        // Declining only closes the dialog, which AlertDialog buttons do by default. No handler
        // message is sent, so message 2 is never posted on this path.
        builder.setNegativeButton("以后再说",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //构建对话框
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        //展示对话框
        dialog.show();
    }
}
