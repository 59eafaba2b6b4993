/*
 * Plays a picture book page by page for a homework item. The page list and each page's audio clips
 * are fetched once, then the first clip of the current page starts. Each finished clip either
 * plays the next clip on that page or, after a delay, posts TO_NEXT to mHandler, which moves the
 * non-swipeable ViewPager on. While is_autoplay holds, selecting a page restarts its audio, so
 * page selection, clip completion and the handler form one loop. The end of the last page submits
 * a score of 100, shows a popup and after 3 seconds returns to page 0 with autoplay off; leaving
 * the screen reports reading time and the last page number.
 */
package activity;

import adapter.HuibenInfoAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.BaseActivity;

import bean.HuibenInfoBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AListenHwBinding;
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

/**
 * 听绘本
 */

public class ListenHwActivity extends BaseActivity<AListenHwBinding> implements View.OnClickListener {
    private List<HuibenInfoBean> mdatas;
    /**
     * One audio list per page, in page order, so index i matches ViewPager position i; filled from
     * the server response in initData.
     */
    private List<List> m_audios;
    /**
     * Audio list of the page now playing; audio_index points into it while clips are played one
     * after another.
     */
    private List<String> audio_arr;
    private int homework_id;
    /**
     * Clips of the current page still to finish, counted down in onComplete; with 3 clips the page
     * advances after the third completion.
     */
    private int audio_count = 0;
    private int audio_index = 0;
    /**
     * 1-based number of the shown page, which is also the 0-based position of the next page, so
     * TO_NEXT can pass it straight to setCurrentItem; setting it to 0 makes TO_NEXT go back to the
     * first page.
     */
    private int current_index = 1;
    /**
     * Decides whether selecting a page starts its audio; it starts true so the first page plays as
     * soon as data arrives.
     */
    private boolean is_autoplay = true;
    private static final int TO_NEXT = 1;
    private static final int TO_FIRST = 2;
    private View pop_commit_view;
    private PopupWindow popupWindow_commit;
    private AudioPlayManager audioPlayManager;
    private String TAG="ListenHwActivity";
    private int item_id;
    /**
     * Captured when the views are set up and sent together with the end time in deInitUIandEvent.
     */
    private String start_time;
    private int storybook_id;
    private TextView pop_commit_tx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_listen_hw);
        initView();
        initData();
    }

    private void initView() {
        bindingView.huibenInfoBack.setOnClickListener(this);
        bindingView.huibenInfoAutoplay.setOnClickListener(this);
        bindingView.huibenInfoAutostop.setOnClickListener(this);
        pop_commit_view = View.inflate(this, R.layout.pop_commit, null);
        pop_commit_tx = pop_commit_view.findViewById(R.id.pop_commit_tx);
        popupWindow_commit = Utils.showPopwindow(pop_commit_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        start_time = Utils.getCurrentTime();
        audioPlayManager = AudioPlayManager.getInstance();
        m_audios = new ArrayList<>();
        // Swiping is turned off, so pages change only through setCurrentItem calls from mHandler.
        bindingView.huibenInfoVp.setCanScrollble(false);
        bindingView.huibenInfoVp.addOnPageChangeListener(new PageChangeListener());
    }

    private void initData() {
        showLoading();
        storybook_id = getIntent().getIntExtra("storybook_id", 0);
        item_id = getIntent().getIntExtra("item_id",0);
        homework_id = getIntent().getIntExtra("homework_id", 0);
        RetrofitClient.getService().getHuibenInfo(storybook_id)
                .compose(TransformUtils.<List<HuibenInfoBean>>defaultSchedulers())
                .subscribe(new BaseSubscriber<List<HuibenInfoBean>>() {
                    @Override
                    public void onNext(List<HuibenInfoBean> huibenInfoBeans) {
                        super.onNext(huibenInfoBeans);
                        bindingView.huibenInfoBookname.setText(huibenInfoBeans.get(0).getName());
                        bindingView.huibenInfoIndex.setText(current_index + "/" + huibenInfoBeans.size());
                        mdatas = huibenInfoBeans;
                        for (int i = 0; i < huibenInfoBeans.size(); i++) {
                            m_audios.add((huibenInfoBeans.get(i).getAudios()));
                        }
                        // current_position is still 0 here, so playback begins on the first page;
                        // a first page without audio stays on screen for 2.5 s before TO_NEXT
                        // turns to page 1.
                        audio_arr = m_audios.get(current_position);
                        if (audio_arr.size() != 0) {
                            audio_count = m_audios.get(current_position).size();
                            audioPlayManager.startPlay(ListenHwActivity.this, audio_arr.get(0), audioPlayListener);
                        } else {
                            mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                        }
                        // The adapter is attached after playback has been started, so audio can
                        // begin before the pages are laid out.
                        HuibenInfoAdapter adapter = new HuibenInfoAdapter(huibenInfoBeans, ListenHwActivity.this);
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
    protected void reloadNet() {
        // Retries the same fetch after a network failure, reading the book, item and homework ids
        // from the intent again.
        initData();
    }

    /**
     * 0-based ViewPager position of the shown page; onPageSelected keeps current_index one above
     * it.
     */
    private int current_position = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huiben_info_back:
                finish();
                break;
            case R.id.huiben_info_autoplay:
                is_autoplay = true;
                bindingView.huibenInfoAutoplay.setVisibility(View.GONE);
                bindingView.huibenInfoAutostop.setVisibility(View.VISIBLE);
                // Starts the current page from its first clip; a page without audio schedules the
                // page turn instead.
                audio_arr = m_audios.get(current_position);
                if (audio_arr.size() != 0) {
                    audio_count = m_audios.get(current_position).size();
                    audio_index = 0;
                    audioPlayManager.startPlay(ListenHwActivity.this, audio_arr.get(0), audioPlayListener);
                } else if (current_position == mdatas.size() - 1) {
                    // On a silent last page, current_index 0 makes the delayed TO_NEXT return to
                    // page 0 and show the play button again, and clearing is_autoplay keeps page 0
                    // from starting its audio when it is selected.
                    current_index = 0;
                    mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                    is_autoplay = false;
                } else {
                    mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                }
                break;
            case R.id.huiben_info_autostop:
                is_autoplay = false;
                bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
                bindingView.huibenInfoAutostop.setVisibility(View.GONE);
                // Removing the queued TO_NEXT keeps a pending page turn from firing after the user
                // stops.
                mHandler.removeMessages(TO_NEXT);
                audioPlayManager.stopPlay();
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /*
                 *viewPager状态改变时调
                 * Called when the scroll state changes.
                 * SCROLL_STATE_IDLE 表示什么都没做
                 * SCROLL_STATE_DRAGGING  表示进行滑动
                 * SCROLL_STATE_SETTLING  表示滑动之后松开了手
                 */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         *position 当前选中Item的位置，因为是从0开始算的，所以假如当前是第一页，那么position就是0；position不一定是表示第几项，它表示的是当前选中的ViewPager中显示的内容。
         *positionOffset 滑动页面的百分比，取值0～1
         *positionOffsetPixels 移动距离
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Both counters follow the new position: position 2 gives current_index 3 and the
            // label "3/N".
            current_position = position;
            current_index = position + 1;
            bindingView.huibenInfoIndex.setText(current_index + "/" + mdatas.size());
            if (is_autoplay) {
                // The previous page's clip and any queued page turn are cancelled before the new
                // page starts, so an old clip or timer does not move past this page.
                audioPlayManager.stopPlay();
                mHandler.removeMessages(TO_NEXT);
                audio_arr = m_audios.get(current_position);
                if (audio_arr.size() != 0) {
                    audio_count = m_audios.get(current_position).size();
                    audio_index = 0;
                    audioPlayManager.startPlay(ListenHwActivity.this, audio_arr.get(0), audioPlayListener);
                } else if (current_position == mdatas.size() - 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("homework_id", homework_id);
                    map.put("item_id", item_id);
                    map.put("score", "100");
                    RetrofitClient.getService().commit_total_score(map)
                            .compose(TransformUtils.defaultSchedulers())
                            .subscribe(new BaseSubscriber<HuibenInfoBean>() {
                                @Override
                                public void onNext(HuibenInfoBean huibenInfoBean) {
                                    super.onNext(huibenInfoBean);
                                    popupWindow_commit.showAtLocation(findViewById(R.id.a_listen_hw), Gravity.CENTER, 0, 0);
                                    mHandler.sendEmptyMessageDelayed(TO_FIRST, 3000);
                                }
                            });
                } else {
                    mHandler.sendEmptyMessageDelayed(TO_NEXT, 2500);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);//统计时长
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
        // Leaving the screen stops audio and the page-turn loop and puts the controls in the
        // stopped state, so after returning the user has to press play.
        if (audioPlayManager != null) {
            is_autoplay = false;
            bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
            bindingView.huibenInfoAutostop.setVisibility(View.GONE);
            mHandler.removeMessages(TO_NEXT);
            audioPlayManager.stopPlay();
        }
    }

    private IAudioPlayListener audioPlayListener = new IAudioPlayListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        // Walks audio_arr with audio_index while audio_count counts down. With 2 clips, the first
        // completion gives count 1 and index 1 and plays audio_arr.get(1); the second gives count
        // 0, resets the index to 0 and moves on.
        @Override
        public void onComplete() {
            audio_count--;
            audio_index++;
            if (audio_count > 0) {
                if (audioPlayManager != null) {
                    audioPlayManager = null;
                }
                // Takes the manager instance again before playing the next clip of the same page.
                audioPlayManager = AudioPlayManager.getInstance();
                audioPlayManager.startPlay(ListenHwActivity.this, audio_arr.get(audio_index), audioPlayListener);
            } else {
                audio_index = 0;
                // Only the last clip of the last page submits the score; on other pages the next
                // page is turned to after 3 s.
                if (current_position == mdatas.size() - 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("homework_id", homework_id);
                    map.put("item_id", item_id);
                    map.put("score", "100");
                    RetrofitClient.getService().commit_total_score(map)
                            .compose(TransformUtils.defaultSchedulers())
                            .subscribe(new BaseSubscriber<HuibenInfoBean>() {
                                @Override
                                public void onNext(HuibenInfoBean huibenInfoBean) {
                                    super.onNext(huibenInfoBean);
                                    popupWindow_commit.showAtLocation(findViewById(R.id.a_listen_hw), Gravity.CENTER, 0, 0);
                                    mHandler.sendEmptyMessageDelayed(TO_FIRST, 3000);
                                }
                            });
                } else {
                    mHandler.sendEmptyMessageDelayed(TO_NEXT, 3000);
                }

            }

        }
    };

    /**
     * Created with the activity, so its delayed page turns and the reset run on the looper of the
     * thread that built the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TO_NEXT:
                    // current_index 0 marks the end of a run, so the play button is restored
                    // before jumping back to page 0.
                    if (current_index == 0) {
                        bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
                        bindingView.huibenInfoAutostop.setVisibility(View.GONE);
                    }
                    bindingView.huibenInfoVp.setCurrentItem(current_index);
                    break;
                // Ends a completed run: hides the score popup, returns to page 0, turns autoplay
                // off and drops any queued page turn.
                case TO_FIRST:
                    current_index = 0;
                    popupWindow_commit.dismiss();
                    is_autoplay = false;
                    bindingView.huibenInfoVp.setCurrentItem(0);
                    mHandler.removeMessages(TO_NEXT);
                    bindingView.huibenInfoAutoplay.setVisibility(View.VISIBLE);
                    bindingView.huibenInfoAutostop.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });
    /**
     * Sends a reading record with user, book, start and end times and the page number
     * current_index held at exit; the response is not used.
     */
    @Override
    protected void deInitUIandEvent() {
        mHandler.removeMessages(TO_NEXT);
        mHandler.removeMessages(TO_FIRST);
        popupWindow_commit.dismiss();
        if (audioPlayManager != null) {
            audioPlayManager = null;
        }
        Map<String, Object> map = new HashMap<>();
        // user_id is the value stored by LoginActivity when it decodes the login token.
        int user_id = ShareUtils.getInstance().getInt("user_id");
        String end_time = Utils.getCurrentTime();
        map.put("user_id", user_id);
        map.put("book_id", storybook_id);
        map.put("start", start_time);
        map.put("end", end_time);
        map.put("page",current_index);
        RetrofitClient.getService().statistical_huiben_info(map)
                .compose(TransformUtils.defaultSchedulers()).subscribe(new BaseSubscriber());
    }

}
