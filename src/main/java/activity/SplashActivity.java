/*
 * Routes the app launch. It closes when it was brought to the front of an existing task and
 * requires the audio recording permission. It then sends a delayed message: to login when no token
 * is stored, or to main after reading the user type from the token. The handler starts the chosen
 * activity and finishes this one, so the splash shows for about 1500 ms.
 */
package activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import base.BaseActivity;

import bean.LoginBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ActivitySplashBinding;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import utils.ShareUtils;
import utils.Utils;

/**
 * title:闪屏主页
 */

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    public static final int TOMAIN = 0x01;
    public static final int TOLOGIN = 0x02;
    public static final int DOWNAPK = 0x04;
    public static final int NEXT = 0x05;

    /**
     * Reacts to TOMAIN and TOLOGIN only; any other message value falls through to return false.
     */
    public Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case TOMAIN:
                    Intent m_intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(m_intent);
                    finish();
                    break;

                case TOLOGIN:
                    Intent l_intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(l_intent);
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void deInitUIandEvent() {
        mhandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //检测Activity是否在运行
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // When the permission is not yet granted, the request is sent and a grant in
            // onRequestPermissionsResult goes on to initData.
            if (checkSelfPermissions()) {
                initData();
            }
        }
    }


    private void initData() {
        String token = ShareUtils.getInstance().getString("token");
        // An empty or missing token leads to login after 1500 ms.
        if (TextUtils.isEmpty(token)) {
            mhandler.sendEmptyMessageDelayed(TOLOGIN, 1500);
        } else {
            try {
                // An exception from decoding is swallowed, so no navigation message is sent.
                decoded(token);
            } catch (Exception e) {
            }
        }
    }

    public void decoded(String JWTEncoded) throws Exception {
        try {
            // The token is split on dots, and its second segment (the JWT payload) is turned into
            // JSON by Utils.getJson and parsed into LoginBean; the user type is saved before main
            // is scheduled.
            String[] split = JWTEncoded.split("\\.");
            Gson gson = new Gson();
            LoginBean mlogin = gson.fromJson(Utils.getJson(split[1]), LoginBean.class);
            ShareUtils.getInstance().putInt("user_type", mlogin.getType());
            mhandler.sendEmptyMessageDelayed(TOMAIN, 1500);
            int type = mlogin.getType();
            switch (type) {
                case 1:
                case 2:
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    private boolean checkSelfPermissions() {
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the one checkSelfPermissions uses; a denial closes the activity.
        if (requestCode == 2 && grantResults[0]!=PackageManager.PERMISSION_GRANTED) {
            finish();
        } else if (requestCode == 2) {
            initData();
        }
    }

    /**
     * Returns true only when the permission is already granted; otherwise it sends the request and
     * returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            flag = true;
        }
        return flag;
    }

}
