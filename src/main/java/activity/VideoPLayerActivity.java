/*
 * Plays one video whose address arrives as the intent extra video_url, using the GSY player view
 * from the activity's data-binding layout. onCreate reads the extras first and only then
 * configures and starts the player, so the URL is set before playback begins. The player manager
 * and the MobclickAgent page tracking follow the activity's onResume and onPause, and every video
 * the manager holds is released when the base class calls deInitUIandEvent.
 */
package activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AVideoPlayerBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.umeng.analytics.MobclickAgent;

public class VideoPLayerActivity extends BaseActivity<AVideoPlayerBinding> {

    private ImageView back;
    private ImageView imageView;
    private String video_name;
    private String video_url;
    private String video_img;
    private String TAG = "VideoPLayerActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_player);
        // The extras must be read before initData runs, because initData passes video_url to the
        // option builder.
        initView();
        initData();
    }

    private void initView() {
        video_name = getIntent().getStringExtra("video_name");
        video_url = getIntent().getStringExtra("video_url");
        video_img = getIntent().getStringExtra("video_img");
    }

    private void initData() {

        back = bindingView.appVideoPlayer.getBackButton();
        back.setVisibility(View.VISIBLE);
        // With the fullscreen button hidden, the back button is the only player button wired here,
        // and pressing it finishes the activity.
        bindingView.appVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Playback caches while streaming, touch gestures stay on and auto-rotation is off. The
        // title is set to a single space rather than to video_name.
        gsyVideoOption.setUrl(video_url)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .build(bindingView.appVideoPlayer);

        // build must run before this call so the player already holds the URL and options.
        // Playback starts as soon as the screen opens.
        bindingView.appVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairing GSYVideoManager resume and pause with the activity lifecycle stops playback
        // while the screen is hidden. The MobclickAgent page calls bracket the same interval under
        // TAG.
        GSYVideoManager.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void deInitUIandEvent() {
        // This releases every video the manager holds, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }
}
