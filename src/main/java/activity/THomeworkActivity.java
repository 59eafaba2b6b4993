/*
 * Homework menu screen that only wires its back, new and history buttons. onClick finishes the
 * activity for back, or starts TNewHwActivity or THistoryHwActivity, leaving this screen on the
 * back stack so returning from either lands here. onResume and onPause report page start and end
 * to Umeng analytics under TAG.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import base.BaseActivity;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AThomeworkBinding;
import com.umeng.analytics.MobclickAgent;

public class THomeworkActivity extends BaseActivity<AThomeworkBinding> implements View.OnClickListener {

    private String TAG="THomeworkActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_thomework);

        initView();
    }

    private void initView() {

        bindingView.thwNew.setOnClickListener(this);
        bindingView.thwHistory.setOnClickListener(this);
        bindingView.thwBack.setOnClickListener(this);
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

    }

    @Override
    public void onClick(View v) {


        // Any other view id matches no case and is ignored.
        switch (v.getId()){
            case R.id.thw_back:
                finish();
                break;

            case R.id.thw_new:
                Intent n_intent = new Intent(THomeworkActivity.this,TNewHwActivity.class);
                startActivity(n_intent);
                break;

            case R.id.thw_history:
                Intent h_intent = new Intent(THomeworkActivity.this,THistoryHwActivity.class);
                startActivity(h_intent);
                break;

        }
    }
}
