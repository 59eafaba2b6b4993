/*
 * Shows a picture book page by page in a ViewPager and, while autoplay is on, plays each page's
 * audio clips in order before turning the page. The pieces share state through fields:
 * current_position and current_index for the page, audio_arr, audio_count and audio_index for the
 * current page's clip queue, and is_autoplay. Playback runs as a loop: the first load, a page
 * selection or the autoplay button starts clip 0, audioPlayListener plays the remaining clips and
 * then posts TO_NEXT after 2500 ms, and mHandler moves the pager, which brings control back to
 * onPageSelected. At teardown the screen sends its start time, end time and last page to the
 * server.
 */
package activity;

import adapter.HuibenInfoAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import base.BaseActivity;

import bean.HuibenInfoBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AHuibeninfoBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recordutils.AudioPlayManager;
import recordutils.IAudioPlayListener;

import utils.ShareUtils;
import utils.Utils;

public class HuibenInfoActivity extends BaseActivity<AHuibeninfoBinding> implements View.OnClickListener {
    private String TAG = "HuibenInfoActivity";
    private AudioPlayManager audioPlayManager;
    /**
     * Message code for the delayed page turn; removing messages with this code cancels a pending
     * turn.
     */
    private static final int TO_NEXT = 0X01;

    private int storybook_id;
    private String start_time;

    /**
     * current_position is the 0-based pager index, and current_index is kept at current_position +
     * 1 for the "n/total" label and the reported page.
     */
    private int current_position = 0;
    /**
     * audio_count is the number of clips still to play on the current page, and audio_index points
     * at the clip now playing.
     */
    private int audio_count = 0;
    private int audio_index = 0;
    private int current_index = 1;
    /**
     * Autoplay is on from the start, so the first page plays as soon as data arrives.
     */
    private boolean is_autoplay = true;
    private List<HuibenInfoBean> mdatas;
    /**
     * One audio list per page, in the same order as mdatas, so m_audios.get(position) is the clip
     * queue for pager page position.
     */
    private List<List> m_audios;
    private List<String> audio_arr;

    // Turns to the next page, or stops autoplay after the last page
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case TO_NEXT:
                    // At the last page autoplay wraps and stops: with 5 pages, a turn from
                    // position 4 resets to position 0 and index 1, turns autoplay off and shows
                    // the play button again.
                    if (current_position == mdatas.size() - 1) {
                        current_index = 1;
                        current_position = 0;
                        is_autoplay = false;
                        bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
                        bindingView.huibenInfoAutostop.setVisibility(View.GONE);
                    } else {
                        current_position++;
                        current_index++;
                    }
                    // setCurrentItem fires onPageSelected when the page changes; after a wrap
                    // autoplay is already off, so page 0 is shown without audio.
                    bindingView.huibenInfoVp.setCurrentItem(current_position);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_huibeninfo);
        initView();
        initData();
    }

    protected void initView() {

        bindingView.huibenInfoBack.setOnClickListener(this);
        bindingView.huibenInfoAutoplay.setOnClickListener(this);
        bindingView.huibenInfoAutostop.setOnClickListener(this);
        // The start time is taken when the screen is set up and sent with the reading record at
        // teardown.
        start_time = Utils.getCurrentTime();
        audioPlayManager = AudioPlayManager.getInstance();
        m_audios = new ArrayList();
        bindingView.huibenInfoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic turns both land here, so the index label and both
                // position fields stay in step.
                current_index = position + 1;
                current_position = position;
                bindingView.huibenInfoIndex.setText(current_index + "/" + mdatas.size());
                if (is_autoplay) {
                    // The current clip is stopped and any queued turn removed before the new page
                    // starts, so a manual swipe doesn't overlap the old page's clips or trigger an
                    // extra turn.
                    audioPlayManager.stopPlay();
                    mHandler.removeMessages(TO_NEXT);
                    audio_arr = m_audios.get(position);
                    if (audio_arr.size() != 0) {
                        audio_count = m_audios.get(current_position).size();
                        audio_index = 0;
                        audioPlayManager.startPlay(HuibenInfoActivity.this, audio_arr.get(0), audioPlayListener);
                    } else {
                        // Pages with no audio still advance, after the same 2500 ms pause used
                        // once the clips finish.
                        mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    protected void initData() {
        showLoading();
        // If the extra is missing, the id falls back to 0.
        storybook_id = getIntent().getIntExtra("storybook_id", 0);
        RetrofitClient.getService()
                .getHuibenInfo(storybook_id)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<List<HuibenInfoBean>>() {
                    @Override
                    public void onNext(List<HuibenInfoBean> huibenInfoBeans) {
                        super.onNext(huibenInfoBeans);
                        // The book name is read from the first page entry.
                        bindingView.huibenInfoBookname.setText(huibenInfoBeans.get(0).getName());
                        bindingView.huibenInfoIndex.setText(current_index + "/" + huibenInfoBeans.size());
                        mdatas = huibenInfoBeans;
                        for (int i = 0; i < huibenInfoBeans.size(); i++) {
                            m_audios.add(huibenInfoBeans.get(i).getAudios());
                        }
                        // Page 0's playback is started here unless autoplay was stopped meanwhile;
                        // pages reached later start from onPageSelected.
                        if (is_autoplay) {
                            audio_arr = m_audios.get(current_position);
                            if (audio_arr.size() != 0) {
                                audio_count = m_audios.get(current_position).size();
                                audioPlayManager.startPlay(HuibenInfoActivity.this, audio_arr.get(0), audioPlayListener);
                            } else {
                                mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                            }
                        }
                        HuibenInfoAdapter adapter = new HuibenInfoAdapter(huibenInfoBeans, HuibenInfoActivity.this);
                        bindingView.huibenInfoVp.setAdapter(adapter);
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
    protected void deInitUIandEvent() {
        // Cancels any pending page turn, then builds the reading record: the user id from stored
        // preferences, the book id, the start and end times, and current_index as the 1-based page
        // last shown.
        mHandler.removeMessages(TO_NEXT);
        if (audioPlayManager != null) {
            audioPlayManager = null;
        }
        Map map = new HashMap();
        int user_id = ShareUtils.getInstance().getInt("user_id");
        String end_time = Utils.getCurrentTime();
        map.put("user_id", user_id);
        map.put("book_id", storybook_id);
        map.put("start", start_time);
        map.put("end", end_time);
        map.put("page", current_index);
        // A plain BaseSubscriber with no handlers of its own is passed, so the response is not
        // used here.
        RetrofitClient.getService().statistical_huiben_info(map)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber());
    }

    @Override
    protected void reloadNet() {
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huiben_info_back:
                this.finish();
                break;
            // Turning autoplay back on restarts the current page's clips from the first one.
            case R.id.huiben_info_autoplay:
                is_autoplay = true;
                bindingView.huibenInfoAutoplay.setVisibility(View.GONE);
                bindingView.huibenInfoAutostop.setVisibility(View.VISIBLE);
                audio_arr = m_audios.get(current_position);
                if (audio_arr.size() != 0) {
                    audio_count = m_audios.get(current_position).size();
                    audio_index = 0;
                    audioPlayManager.startPlay(HuibenInfoActivity.this, audio_arr.get(0), audioPlayListener);
                } else {
                    mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                }
                break;
            // Both the queued turn and the current clip are stopped, so nothing turns the page
            // afterwards.
            case R.id.huiben_info_autostop:
                is_autoplay = false;
                bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
                bindingView.huibenInfoAutostop.setVisibility(View.GONE);
                mHandler.removeMessages(TO_NEXT);
                audioPlayManager.stopPlay();
                break;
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
    protected void onStop() {
        super.onStop();
        // Leaving the screen turns autoplay off and shows the play button, so playback resumes
        // only when the reader taps play again.
        if (audioPlayManager != null) {
            is_autoplay = false;
            bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
            bindingView.huibenInfoAutostop.setVisibility(View.GONE);
            mHandler.removeMessages(TO_NEXT);
            audioPlayManager.stopPlay();
        }
    }


    // Plays the page's audios one after another, then schedules the next page
    private IAudioPlayListener audioPlayListener = new IAudioPlayListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onComplete() {
            // For a page with 3 clips: after clip 0 ends, count goes from 3 to 2 and index from 0
            // to 1, so clip 1 plays; after clip 2 ends, count reaches 0 and the page turn is
            // scheduled.
            audio_count--;
            audio_index++;
            if (audio_count > 0) {
                if (audioPlayManager != null) {
                    audioPlayManager = null;
                }
                // The next clip is started on the instance returned by getInstance, with this same
                // listener, so the chain continues clip by clip.
                audioPlayManager = AudioPlayManager.getInstance();
                audioPlayManager.startPlay(HuibenInfoActivity.this, audio_arr.get(audio_index), audioPlayListener);
            } else {
                audio_index = 0;
                mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
            }

        }
    };


}
