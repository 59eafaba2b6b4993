/*
 * Shows a three-column grid of music series fetched from the server and opens the player for the
 * one tapped. onCreate binds the layout and wires the back button. initData then shows the loading
 * state and requests the series list through RetrofitClient with the shared scheduler transform.
 * On success the rows fill a MusicAdapter, and a tap starts MusicPlayerActivity with that row's
 * id. A failure shows the error state, from which reloadNet repeats the same request. Page time is
 * reported to MobclickAgent between onResume and onPause.
 */
package activity;

import adapter.MusicAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.MusicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AMusicBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

import utils.Utils;

public class MusicActivity extends BaseActivity <AMusicBinding> implements View.OnClickListener {

    /**
     * Page name given to MobclickAgent so that onPageStart and onPageEnd pair up for this screen.
     */
    private String TAG = "MusicActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_music);
        initView();
        initData();
    }

    private void initView() {
        bindingView.musicBack.setOnClickListener(this);
    }

    private void initData() {
        showLoading();
        RetrofitClient.getService()
                .getMusicLevel()
                .compose(TransformUtils.<MusicBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<MusicBean>(){
                    @Override
                    public void onNext(MusicBean musicBean) {
                        super.onNext(musicBean);
                        // rows is final so the item click listener can read it; a tapped position
                        // is resolved against this same list, so positions match adapter items one
                        // to one.
                        final List<MusicBean.RowsBean> rows = musicBean.getRows();
                        // An empty result tells the user no audio is available and closes the
                        // screen.
                        if (rows.isEmpty()) {
                            Utils.showShort(MusicActivity.this, "暂无音频");
                            finish();
                        }
                        MusicAdapter adapter = new MusicAdapter(R.layout.adapter_music, rows);
                        // Three columns: for example, seven rows lay out as lines of 3, 3 and 1.
                        bindingView.musicRv.setLayoutManager(new GridLayoutManager(MusicActivity.this, 3));
                        bindingView.musicRv.setAdapter(adapter);

                        // The loading/network state view is hidden only after the adapter is
                        // attached, so the grid appears already filled.
                        goneNetStateView();
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(MusicActivity.this, MusicPlayerActivity.class);
                                // MusicPlayerActivity reads this key with getIntExtra, defaulting
                                // to 0.
                                intent.putExtra("id", rows.get(position).getId());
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
    protected void deInitUIandEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.music_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadNet() {
        // A retry reruns the whole request, which rebuilds the adapter and layout manager from
        // scratch.
        initData();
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
}
