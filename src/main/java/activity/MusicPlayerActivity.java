/*
 * Plays one music series. It loads the track list for the intent's series id, hands it to
 * MusicPlayerPresenter and drives the bound PlaybackService through mPlayer. setPresenter and
 * onPlaybackServiceBound supply the presenter and the service. The service reports switches,
 * completion and play state through the IPlayback.Callback methods, which funnel into
 * onSongUpdated and updatePlayToggle. While playing, a Handler re-posts mProgressCallback every
 * second to move the SeekBar and the elapsed time. A popup list jumps to any track. On teardown
 * the listening start and end times are reported and the service is unbound.
 */
package activity;

import adapter.MusicPopAdapter;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import base.BaseActivity;

import bean.MusicListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AMusicPlayerBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.MusicPlayerContract;
import music.MusicPlayerPresenter;
import music.PlaybackService;

import player.IPlayback;
import player.PlayList;

import rx.Subscription;

import utils.Utils;

public class MusicPlayerActivity extends BaseActivity<AMusicPlayerBinding> implements View.OnClickListener,
        MusicPlayerContract.View,
        IPlayback.Callback {

    /**
     * Handler on the thread that creates the activity, used only to schedule mProgressCallback;
     * each start of the loop first removes pending posts, so only one loop runs.
     */
    private Handler mHandler = new Handler();
    private MusicPlayerContract.Presenter mPresenter;
    //更新进度条
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;
    /**
     * Set in onPlaybackServiceBound and set back to null in onPlaybackServiceUnbound.
     */
    private IPlayback mPlayer;
    private View popView;
    private MusicPopAdapter adapter;
    private PopupWindow popupWindow;
    private RecyclerView popRv;
    /**
     * Track list of the loaded series. The popup adapter is given this same list, so the
     * highlighted row changes by setting each item's playing flag and calling setNewData.
     */
    private List<MusicListBean.ContentBean> mContent;
    /**
     * Row to highlight: the player's current index, or 0 when the player reports -1.
     */
    private int currentSongIndex;
    private MusicPlayerPresenter musicPlayerPresenter;
    private Subscription subscription;
    private String TAG = "MusicPlayerActivity";

    //播放时间统计
    private int id;
    /**
     * Taken each time initData runs, so a retry through reloadNet restarts the measured period.
     */
    private String start_time;
    private String end_time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_music_player);
        initView();
        initData();
    }

    protected void initView() {
        bindingView.musicPlayBack.setOnClickListener(this);
        bindingView.musicPlayNext.setOnClickListener(this);
        bindingView.musicPlayLast.setOnClickListener(this);
        bindingView.musicPlayPlay.setOnClickListener(this);
        bindingView.musicPlayPause.setOnClickListener(this);
        bindingView.musicPlayList.setOnClickListener(this);
        bindingView.musicPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; the programmatic setProgress calls in
                // mProgressCallback set the label themselves.
                if (fromUser) {
                    updateProgressTextWithProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the periodic update while dragging, so it does not pull the thumb back to
                // the playing position.
                mHandler.removeCallbacks(mProgressCallback);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when a track is playing or paused; otherwise the bar
                // snaps back to zero and the label to 00:00.
                if (mPlayer.isPlaying() || mPlayer.isPausing()){
                    // Converts the bar position into a time in the track through getDuration, then
                    // restarts the update loop at once.
                    seekTo(getDuration(seekBar.getProgress()));
                    mHandler.removeCallbacks(mProgressCallback);
                    mHandler.post(mProgressCallback);
                }else {
                    bindingView.musicPlayProgress.setProgress(0);
                    bindingView.musicPlayStartTime.setText("00:00");
                }
            }
        });

        popView = View.inflate(this, R.layout.pop_music, null);
        // Created once with wrap-content size and reused; it is shown only from the list button.
        popupWindow = Utils.showPopwindow(popView, (ViewGroup.LayoutParams.WRAP_CONTENT), (ViewGroup.LayoutParams.WRAP_CONTENT));
        popRv = popView.findViewById(R.id.pop_nusic_rv);
    }

    private Runnable mProgressCallback = new Runnable() {
        @Override
        public void run() {
            // Maps elapsed time to bar units: with a max of 1000, 30000 elapsed of 120000 gives
            // 0.25 * 1000 = 250. With a total of 0 the float division gives NaN (cast to 0) or
            // infinity (cast to Integer.MAX_VALUE).
            int progress = (int) ((bindingView.musicPlayProgress.getMax()) * ((float) mPlayer.getProgress() / getCurrentSongDuration()));
            updateProgressTextWithDuration(mPlayer.getProgress());
            // The re-post happens only inside 0..max, so a value outside that range ends the loop
            // by itself.
            if (progress >= 0 && progress <= bindingView.musicPlayProgress.getMax()) {
                // The animated setProgress(int, boolean) overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    bindingView.musicPlayProgress.setProgress(progress, true);
                } else {
                    bindingView.musicPlayProgress.setProgress(progress);
                }
                mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
            }
        }
    };
    protected void initData() {
        showLoading();
        // Defaults to 0 when the starting intent carried no id.
        id = getIntent().getIntExtra("id",0);
        start_time = Utils.getCurrentTime();
        subscription = RetrofitClient.getService()
                .getMusicList(id)
                .compose(TransformUtils.<MusicListBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<MusicListBean>(){
                    @Override
                    public void onNext(MusicListBean musicListBean) {
                        super.onNext(musicListBean);
                        mContent = musicListBean.getContent();
                        // An empty list closes the screen before the presenter is created.
                        if (mContent.isEmpty()) {
                            Utils.showShort(MusicPlayerActivity.this, "暂无音频");
                            finish();
                            return;
                        }
                        //封装play
                        musicPlayerPresenter = new MusicPlayerPresenter(MusicPlayerActivity.this, MusicPlayerActivity.this, mContent);
                        musicPlayerPresenter.subscribe();
                        bindingView.musicPlayBg.setImageURI(Uri.parse(musicListBean.getCover()));
                        // Title and total time start from the first track before anything plays;
                        // onSongUpdated replaces them on each switch.
                        bindingView.musicPlayTitle.setText(mContent.get(0).getName());
                        //歌曲总时间
                        bindingView.musicPlayEndTime.setText(Utils.formatDuration(mContent.get(0).getDuration()));
                        //列表
                        adapter = new MusicPopAdapter(R.layout.pop_musiclist, mContent);
                        popRv.setLayoutManager(new LinearLayoutManager(MusicPlayerActivity.this));
                        popRv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Marks only the tapped row as playing so the popup highlights it;
                                // UpdataList does the same from the player's index.
                                for (int i = 0; i< mContent.size(); i++) {
                                    if (i == position){
                                        mContent.get(i).setPlaying(true);
                                    } else {
                                        mContent.get(i).setPlaying(false);
                                    }
                                }
                                adapter.setNewData(mContent);
                                //播放-更新数据-隐藏窗口
                                setPlayStatu();
                                //刷新界面
                                onSongUpdated(mContent.get(position));

                                // The tapped popup position is used as the index into the
                                // presenter's PlayList, which was built with mContent, so both
                                // need the same track order.
                                PlayList mPlayList = musicPlayerPresenter.getmPlayList();
                                mPlayer.play(mPlayList, position);
                                popupWindow.dismiss();

                            }
                        });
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
        initData();
    }

    /**
     * Restarts progress updates if music is playing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        }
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
    public void onStop() {
        super.onStop();
        // Stops the update loop while the screen is not visible; onStart restarts it if the player
        // is playing.
        mHandler.removeCallbacks(mProgressCallback);
    }

    /**
     * Drops a list request still out, reports the listening time and unbinds the playback service.
     */
    @Override
    protected void deInitUIandEvent() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        //时间统计
        end_time = Utils.getCurrentTime();
        // Raw map of series_id plus the formatted start and end times; the report's result is not
        // used, and a failed report goes to BaseSubscriber's error handling.
        Map map = new HashMap<>();
        map.put("series_id", id);
        map.put("start", start_time);
        map.put("end", end_time);
        RetrofitClient.getService()
                .music_time(map)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber());
        // There is no presenter when the list failed to load or was empty.
        if (mPresenter != null) {
            mPresenter.unbindPlaybackService();
        }
    }

    @Override
    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
        // After registering, the service delivers switch, completion and status events to the
        // callbacks below.
        mPlayer.registerCallback(this);
    }

    @Override
    public void onPlaybackServiceUnbound() {
        // Unregistered before the reference is dropped, so later service events no longer reach
        // this activity.
        mPlayer.unregisterCallback(this);
        mPlayer = null;
    }

    @Override
    public void setPresenter(MusicPlayerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.music_play_back:
                finish();
                break;
            case R.id.music_play_next:
                //播放下一曲 刷新界面setPlayStatu()
                setPlayStatu();
                // The toggle shows the playing state at once; onPlayStatusChanged later sets it
                // from the player's real state.
                mPlayer.playNext();
                break;
            case R.id.music_play_last:
                setPlayStatu();
                mPlayer.playLast();
                break;
            case R.id.music_play_pause:
                setPauseStatu();
                mPlayer.pause();
                break;
            case R.id.music_play_play:
                //开始播放
                setPlayStatu();
                // The spinner stays until onPlayStatusChanged reports playing.
                bindingView.musicPlayLoading.setVisibility(View.VISIBLE);
                mPlayer.play();
                break;
            case R.id.music_play_list:
                // Scrolls to the current track before showing; UpdataList then refreshes the
                // highlight.
                popRv.scrollToPosition(mPlayer.getCurrentIndex());
                UpdataList();
                // Anchored to the root layout at its right edge, offset 50 pixels inward.
                popupWindow.showAtLocation(findViewById(R.id.a_music_player), Gravity.RIGHT,50,0);
                break;
            default:
                break;
        }
    }

    private void setPlayStatu() {
        bindingView.musicPlayPlay.setVisibility(View.GONE);
        bindingView.musicPlayPause.setVisibility(View.VISIBLE);
    }
    private void setPauseStatu() {
        bindingView.musicPlayPlay.setVisibility(View.VISIBLE);
        bindingView.musicPlayPause.setVisibility(View.GONE);
    }

    /**
     * Updates the progress's text with progress.
     */
    private void updateProgressTextWithProgress(int progress) {
        int targetDuration = getDuration(progress);
        bindingView.musicPlayStartTime.setText(Utils.formatDuration(targetDuration));
    }

    private void seekTo(int duration) {
        mPlayer.seekTo(duration);
    }

    private int getDuration(int progress) {
        // Inverse of the mapping in mProgressCallback: progress 250 of max 1000 on a 120000 track
        // gives 0.25 * 120000 = 30000.
        float ratio = ((float) progress) / bindingView.musicPlayProgress.getMax();
        float currentSongDuration = getCurrentSongDuration();
        return (int) (ratio * currentSongDuration);
    }

    /**
     * Prefers the player's own duration and falls back to the song's listed duration when the
     * player reports 0; returns 0 when neither is known.
     */
    private int getCurrentSongDuration() {
        MusicListBean.ContentBean currentSong = mPlayer.getPlayingSong();
        int duration = 0;
        if (mPlayer.getDuration() != 0) {
            duration = mPlayer.getDuration();
        } else if (currentSong != null) {
            duration = (int) currentSong.getDuration();
        }
        return duration;
    }

    /**
     * Updates the progress's text with duration.
     */
    private void updateProgressTextWithDuration(int duration) {
        bindingView.musicPlayStartTime.setText(Utils.formatDuration(duration));
    }

    /**
     * Called when player switches to last.
     *
     * @param last Last Song
     */
    @Override
    public void onSwitchLast(@Nullable MusicListBean.ContentBean last) {
        onSongUpdated(last);
    }

    /**
     * Called when player switches to next.
     *
     * @param next Next Song
     */
    @Override
    public void onSwitchNext(@Nullable MusicListBean.ContentBean next) {
        onSongUpdated(next);
    }

    /**
     * Called when player completes.
     *
     * @param next Next Song
     */
    @Override
    public void onComplete(@Nullable MusicListBean.ContentBean next) {
        //下一个播放
        popRv.scrollToPosition(mPlayer.getCurrentIndex());
        // next may be null, in which case onSongUpdated resets the screen to a stopped state.
        onSongUpdated(next);
        UpdataList();
    }

    private void UpdataList() {
        // -1 means the player has no current track, so the first row is highlighted.
        if (mPlayer.getCurrentIndex() == PlayList.NO_POSITION){
            currentSongIndex = 0;
        }else {
            currentSongIndex = mPlayer.getCurrentIndex();
        }
        for (int i = 0; i < mContent.size(); i++) {
            if (i == currentSongIndex){
                mContent.get(i).setPlaying(true);
            } else {
                mContent.get(i).setPlaying(false);
            }
        }
        adapter.setNewData(mContent);
    }

    /**
     * Called when player status changed.
     *
     * @param isPlaying player status
     */
    @Override
    public void onPlayStatusChanged(boolean isPlaying, MusicListBean.ContentBean song ) {
        updatePlayToggle(isPlaying);
        if (isPlaying) {
            // Once playback starts, the player's own duration replaces the listed duration shown
            // at load.
            bindingView.musicPlayEndTime.setText(Utils.formatDuration(mPlayer.getDuration()));
            bindingView.musicPlayLoading.setVisibility(View.GONE);
            mHandler.removeCallbacks(mProgressCallback);
            mHandler.post(mProgressCallback);
        } else {
            mHandler.removeCallbacks(mProgressCallback);
        }
    }

    /**
     * Called when music is playing.
     *
     * @param song Playing song
     */
    @Override
    public void onSongUpdated(MusicListBean.ContentBean song) {
        // A null song resets the controls, the bar and the label to zero, seeks the player to 0
        // and stops the update loop.
        if (song == null){
            setPauseStatu();
            bindingView.musicPlayProgress.setProgress(0);
            updateProgressTextWithProgress(0);
            seekTo(0);
            mHandler.removeCallbacks(mProgressCallback);
        } else {
            bindingView.musicPlayTitle.setText(song.getName());
            bindingView.musicPlayStartTime.setText("00:00");
            bindingView.musicPlayProgress.setProgress(0);
            // The loading spinner stays visible until onPlayStatusChanged(true) hides it.
            bindingView.musicPlayLoading.setVisibility(View.VISIBLE);
            bindingView.musicPlayEndTime.setText(Utils.formatDuration(song.getDuration()));

            // The loop restarts here only if the player is already playing; otherwise
            // onPlayStatusChanged starts it when playback begins.
            mHandler.removeCallbacks(mProgressCallback);
            if (mPlayer.isPlaying()) {
                mHandler.post(mProgressCallback);
                setPlayStatu();
            }
        }
    }

    /**
     * Should change the toggle in {@code Activity} or {@code Fragment}.
     *
     * @param play whether is playing music
     */
    @Override
    public void updatePlayToggle(boolean play) {
        if (play) {
            setPlayStatu();
        } else {
            setPauseStatu();
        }
    }
}
