/*
 * Shows the videos of one list. It reads the list id from the intent, fetches the list, shows its
 * name and cover image, and lays the videos out in a two-column grid. Tapping a video opens
 * VideoPLayerActivity with that video's name and url and the list's cover. A failed request shows
 * the error view, and reloadNet repeats the whole load.
 */
package activity;

import adapter.VideoListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.MusicListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AVideolistBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

import rx.Subscription;

import utils.Utils;

public class VideoListActivity extends BaseActivity<AVideolistBinding> implements View.OnClickListener{
    /**
     * Same list the adapter displays, so an item's click position indexes it directly.
     */
    private List<MusicListBean.ContentBean> mdata;
    private int id;
    private Subscription subscription;
    private String TAG = "VideoListActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_videolist);
        initView();
        initData();
    }

    private void initView() {
        bindingView.aVideoListBack.setOnClickListener(this);
    }

    private void initData() {
        // The loading state is shown before every request, including retries.
        showLoading();
        // The id is read again on each load; a missing extra becomes 0.
        id = getIntent().getIntExtra("id", 0);
        subscription = RetrofitClient.getService().getVideoList(id).compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<MusicListBean>() {
                    @Override
                    public void onNext(MusicListBean musicListBean) {
                        super.onNext(musicListBean);
                        // An empty list shows a notice and finishes the activity, but finish()
                        // does not end this method, so the binding below still runs with the empty
                        // list.
                        if (musicListBean.getContent().isEmpty()){
                            Utils.showShort(VideoListActivity.this, "暂无视频");
                            finish();
                        }
                        mdata = musicListBean.getContent();
                        bindingView.aVideoListTitle.setText(musicListBean.getName());
                        // Glide loads the list cover into the header image.
                        Glide.with(VideoListActivity.this).load(musicListBean.getCover()).into(bindingView.aVideoListImg);
                        VideoListAdapter adapter = new VideoListAdapter(R.layout.adapter_video_list, musicListBean.getContent());
                        bindingView.aVideoListRv.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 2));
                        bindingView.aVideoListRv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(VideoListActivity.this, VideoPLayerActivity.class);
                                intent.putExtra("video_name", mdata.get(position).getName());
                                intent.putExtra("video_url", mdata.get(position).getUrl());
                                // Every video passes the list's cover rather than an image of its
                                // own.
                                intent.putExtra("video_img", musicListBean.getCover());
                                startActivity(intent);
                            }
                        });
                        // The network state view is hidden only after the grid is bound.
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
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.a_video_list_back:
                finish();
                break;
        }
    }

    /**
     * A list request still out is dropped, so its answer never reaches the closed screen.
     */
    @Override
    protected void deInitUIandEvent() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Umeng page tracking, paired with onPageEnd and onPause below under the same TAG.
     */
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
