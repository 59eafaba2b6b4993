/*
 * The student's read-aloud homework for one picture book (opened from SHwListDetailActivity for an
 * item of type 1 with the extras storybook_id, item_id and homework_id). It loads the pages with the
 * student's earlier recordings and scores, shows them in a pager turned by the dot row (a solid dot
 * is a recorded page), plays a page's model audio, records the student, scores the recording with
 * SkEgnManager against the page text, uploads it (OSS, then resource and page score) and replays
 * it. The commit button sends the average page score as the item's total once every page is
 * recorded.
 */
package activity;

import adapter.PopScoreAdapter;
import adapter.RecordVpAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.BaseActivity;

import bean.HuibenInfoBean;
import bean.OssBean;
import bean.PopScoreBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ARecordHwBinding;
import com.tt.SkEgnManager;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import recordutils.AudioPlayManager;
import recordutils.AudioRecordManager;
import recordutils.IAudioPlayListener;
import recordutils.IAudioRecordListener;

import rx.Observable;
import rx.functions.Func1;

import utils.ShareUtils;
import utils.Utils;

/**
 * 录音作业
 */
public class RecordHwActivity extends BaseActivity<ARecordHwBinding> implements View.OnClickListener, IAudioRecordListener {
    /**
     * TAG labels this page for MobclickAgent in onResume and onPause.
     */
    private String TAG = "RecordHwActivity";
    /**
     * Read from the intent extras in initView, like item_id and homework_id; a missing extra gives
     * 0.
     */
    private int storybook_id;
    private int item_id;
    private int homework_id;
    /**
     * The stored user id is used both in the detail query and in the path of each uploaded
     * recording.
     */
    private int user_id;
    /**
     * Zero-based index of the page on screen; every per-page map uses this index, while the server
     * calls send index + 1 as the page number.
     */
    private int current_index = 0;
    /**
     * One entry per page in server order; it stays empty until the first load succeeds, which
     * isIdle relies on to block every action before then.
     */
    private List<HuibenInfoBean> mdatas = new ArrayList<>();
    /**
     * Page images for the pager, in the same order as mdatas; its size also sets how many dots
     * initDot draws.
     */
    private List<String> m_picurls = new ArrayList<>();
    /** Page index -> the page's recording: a local file after recording here, else the server's recorder_url. */
    private Map<Integer, String> m_audios = new HashMap<>();
    /** Page index -> length in seconds of a recording made here (unknown for the server's). */
    private Map<Integer, Integer> m_audio_seconds = new HashMap<>();
    /**
     * Page index to integer score, filled from the server or after a successful upload here; a
     * recorded page with no entry counts as 0 in commit.
     */
    private Map<Integer, Integer> m_audios_scores = new HashMap<>();
    /**
     * Position in the current page's getAudios list while those clips play one after another.
     */
    private int fanyin_index;
    /**
     * True from the start of scoring until the upload ends or fails, and while commit is pending;
     * it is changed only through setBusy, so the loading view matches it.
     */
    private boolean busy;
    /**
     * Uptime in milliseconds when replay began; playTick derives the elapsed seconds from it.
     */
    private long play_start_time;
    private AudioPlayManager audioPlayManager;
    private AudioRecordManager audioRecordManager;
    /**
     * Bound to the main looper, so playTick runs on the UI thread and may touch the views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_record_hw);
        initView();
        initData();
    }

    private void initView() {
        storybook_id = getIntent().getIntExtra("storybook_id", 0);
        item_id = getIntent().getIntExtra("item_id", 0);
        homework_id = getIntent().getIntExtra("homework_id", 0);
        user_id = ShareUtils.getInstance().getInt("user_id");
        audioPlayManager = AudioPlayManager.getInstance();
        // This activity is its own record listener; AudioRecordManager reports progress and the
        // finished file through the IAudioRecordListener methods below.
        audioRecordManager = new AudioRecordManager(this, this);
        // Pages change only through the dots, which must follow the pager.
        bindingView.aRecordVp.setCanScrollble(false);
        // The record progress bar counts seconds up to AudioRecordManager.MAX_SECONDS.
        bindingView.aRecordHwRecordProgress.setMax(AudioRecordManager.MAX_SECONDS);
        bindingView.aRecordHwRecordProgress.setSuffixText("s");
        bindingView.aRecordHwRecordPlayProgress.setSuffixText("s");
        bindingView.aRecordHwBack.setOnClickListener(this);
        bindingView.aRecordHwPlayfanyin.setOnClickListener(this);
        bindingView.aRecordHwRecordStart.setOnClickListener(this);
        bindingView.aRecordHwRecordStop.setOnClickListener(this);
        bindingView.aRecordHwRecordPlayStart.setOnClickListener(this);
        bindingView.aRecordHwRecordPlayStop.setOnClickListener(this);
        bindingView.aRecordHwCommit.setOnClickListener(this);
    }

    private void initData() {
        // The same load runs again from reloadNet after a failure, and showError is shown if it
        // fails.
        showLoading();
        RetrofitClient.getService().getStudentHwListScoreDetail(storybook_id, homework_id, item_id, user_id)
                .compose(TransformUtils.<List<HuibenInfoBean>>defaultSchedulers())
                .subscribe(new BaseSubscriber<List<HuibenInfoBean>>() {
                    @Override
                    public void onNext(List<HuibenInfoBean> huibenInfoBeans) {
                        super.onNext(huibenInfoBeans);
                        mdatas = huibenInfoBeans;
                        // The pictures, recordings and scores are rebuilt from the response, so a
                        // reload does not keep entries from an earlier load.
                        m_picurls.clear();
                        m_audios.clear();
                        m_audios_scores.clear();
                        for (int i = 0; i < huibenInfoBeans.size(); i++) {
                            HuibenInfoBean page = huibenInfoBeans.get(i);
                            m_picurls.add(page.getImg());
                            // A page counts as recorded when the server returns a recorder_url;
                            // its dot is then solid and replay is enabled.
                            if (page.getRecorder_url() != null) {
                                m_audios.put(i, page.getRecorder_url());
                            }
                            if (page.getScore() != null) {
                                // The score string is parsed and rounded half up: "86.5" gives 87
                                // and "86.4" gives 86.
                                m_audios_scores.put(i, (int) Math.round(Double.parseDouble(page.getScore())));
                            }
                        }
                        bindingView.aRecordVp.setAdapter(new RecordVpAdapter(RecordHwActivity.this, m_picurls));
                        // Each load starts on the first page.
                        showPage(0);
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

    /** Pager, dots, score and replay button for page index. */
    private void showPage(int index) {
        // Every page change goes through here, so current_index, the pager and the dots always
        // move together.
        current_index = index;
        bindingView.aRecordVp.setCurrentItem(index);
        initDot(index);
        Integer score = m_audios_scores.get(index);
        // A page without a score hides the score view and clears its text, so the previous page's
        // score never shows on it.
        bindingView.aRecordHwScore.setVisibility(score == null ? View.GONE : View.VISIBLE);
        bindingView.aRecordHwScoreTx.setText(score == null ? "" : String.valueOf(score));
        // The replay button's image tells whether this page has a recording to play.
        if (m_audios.containsKey(index)) {
            bindingView.aRecordHwRecordPlayStart.setImageResource(R.drawable.ic_record_play);
        } else {
            bindingView.aRecordHwRecordPlayStart.setImageResource(R.mipmap.record_play_no);
        }
    }

    /** One dot per page, the current one larger; recorded pages are solid; a tap turns to the page. */
    private void initDot(int current) {
        // The dot row is rebuilt from scratch on each call, because the sizes depend on the
        // current page and the fill depends on m_audios.
        bindingView.aRecordDot.removeAllViews();
        LinearLayout dotCont = new LinearLayout(this);
        dotCont.setOrientation(LinearLayout.HORIZONTAL);
        dotCont.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams dotContlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dotContlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dotCont.setLayoutParams(dotContlp);
        for (int i = 0; i < m_picurls.size(); i++) {
            View dot = new View(this);
            // Example: with 4 pages and current = 2, the dots are 30, 30, 45 and 30 px, with a 15
            // px gap before every dot except the first.
            int size = i == current ? 45 : 30;
            LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(size, size);
            dotlp.leftMargin = i == 0 ? 0 : 15;
            dot.setLayoutParams(dotlp);
            dot.setBackgroundResource(m_audios.containsKey(i) ? R.drawable.record_soliddot : R.drawable.record_dot);
            // The tag holds the dot's page index, which the click listener reads back.
            dot.setTag(i);
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored unless idle, so the page cannot change under a recording or
                    // a pending upload; playback is stopped first so the old page's audio does not
                    // keep playing over the new page.
                    if (isIdle()) {
                        audioPlayManager.stopPlay();
                        showPage((int) v.getTag());
                    }
                }
            });
            dotCont.addView(dot);
        }
        bindingView.aRecordDot.addView(dotCont);
    }

    /** Loaded, and neither recording nor waiting for scoring, upload or commit. */
    private boolean isIdle() {
        // Each part blocks actions: no pages loaded, busy with scoring, upload or commit, or the
        // recorder running.
        return !mdatas.isEmpty() && !busy && !audioRecordManager.isRecording();
    }

    private void setBusy(boolean busy) {
        this.busy = busy;
        bindingView.aRecordLoading.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_record_hw_back:
                finish();
                break;
            case R.id.a_record_hw_playfanyin:
                // Plays only when idle and the page has at least one clip; the index is reset so
                // the chain starts at the first clip. Example: clips a, b and c play as a, then b,
                // then c.
                if (isIdle() && mdatas.get(current_index).getAudios().size() > 0) {
                    fanyin_index = 0;
                    audioPlayManager.startPlay(this, mdatas.get(current_index).getAudios().get(0), fanyinListener);
                }
                break;
            case R.id.a_record_hw_record_start:
                if (isIdle()) {
                    // Any playback is stopped before recording starts, so model audio or a replay
                    // is not playing during the recording.
                    audioPlayManager.stopPlay();
                    audioRecordManager.startRecord();
                }
                break;
            case R.id.a_record_hw_record_stop:
                // Not checked with isIdle, since isIdle is false while recording and stopping
                // would then be impossible.
                audioRecordManager.stopRecord();
                break;
            case R.id.a_record_hw_record_play_start:
                if (isIdle()) {
                    // Replay needs a recording for the current page; otherwise a short toast asks
                    // the student to record first.
                    if (!m_audios.containsKey(current_index)) {
                        Utils.showShort(this, "请先录音");
                        break;
                    }
                    startReplay();
                }
                break;
            case R.id.a_record_hw_record_play_stop:
                // The stop button stops whatever is playing, whether the page's clips or a replay.
                audioPlayManager.stopPlay();
                break;
            case R.id.a_record_hw_commit:
                if (isIdle()) {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /** Plays the page's clips one after another. */
    private IAudioPlayListener fanyinListener = new IAudioPlayListener() {
        @Override
        public void onComplete() {
            // The next clip of the current page starts when one finishes; once fanyin_index
            // reaches the list size, the chain ends without looping.
            fanyin_index++;
            List<String> audios = mdatas.get(current_index).getAudios();
            if (fanyin_index < audios.size()) {
                audioPlayManager.startPlay(RecordHwActivity.this, audios.get(fanyin_index), fanyinListener);
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onStart() {
        }
    };

    private void startReplay() {
        String audio = m_audios.get(current_index);
        if (!audio.startsWith("http")) {
            audio = Uri.fromFile(new File(audio)).toString();
        }
        Integer seconds = m_audio_seconds.get(current_index);
        // The bar's maximum is the length of a recording made here, at least 1 so a 0-second
        // recording still has a nonzero maximum; for a server recording of unknown length it falls
        // back to MAX_SECONDS.
        bindingView.aRecordHwRecordPlayProgress.setMax(seconds == null ? AudioRecordManager.MAX_SECONDS : Math.max(1, seconds));
        bindingView.aRecordHwRecordPlayProgress.setProgress(0);
        bindingView.aRecordHwRecordPlayStart.setVisibility(View.GONE);
        bindingView.aRecordHwRecordPlayStop.setVisibility(View.VISIBLE);
        // The start time is taken just before the first tick is posted, so the first update comes
        // about 200 ms in.
        play_start_time = SystemClock.uptimeMillis();
        mHandler.postDelayed(playTick, 200);
        audioPlayManager.startPlay(this, audio, replayListener);
    }

    private Runnable playTick = new Runnable() {
        @Override
        public void run() {
            int max = bindingView.aRecordHwRecordPlayProgress.getMax();
            // Elapsed whole seconds, capped at the maximum: after 2.6 s the bar shows 2, and a
            // server recording longer than MAX_SECONDS stays at full.
            bindingView.aRecordHwRecordPlayProgress.setProgress((int) Math.min(max, (SystemClock.uptimeMillis() - play_start_time) / 1000));
            // The tick posts itself again every 200 ms until stopReplayView removes it.
            mHandler.postDelayed(this, 200);
        }
    };

    private IAudioPlayListener replayListener = new IAudioPlayListener() {
        @Override
        public void onComplete() {
            // Both a natural end and a stop restore the play button and stop the ticks.
            stopReplayView();
        }

        @Override
        public void onStop() {
            stopReplayView();
        }

        @Override
        public void onStart() {
        }
    };

    private void stopReplayView() {
        // The tick is removed before the buttons are switched back, so no further progress update
        // follows.
        mHandler.removeCallbacks(playTick);
        bindingView.aRecordHwRecordPlayStart.setVisibility(View.VISIBLE);
        bindingView.aRecordHwRecordPlayStop.setVisibility(View.GONE);
    }

    // ---- IAudioRecordListener: called on the main thread by audioRecordManager ----

    @Override
    public void initTipView() {
        // Each new recording starts with an empty progress bar and no remaining-time text.
        bindingView.aRecordHwRecordProgress.setProgress(0);
        bindingView.aRecordHwRecordProgress.setInnerBottomText("");
    }

    @Override
    public void setRecordingTipView() {
    }

    @Override
    public void setCancelTipView() {
    }

    @Override
    public void onStartRecord() {
        bindingView.aRecordHwRecordStart.setVisibility(View.GONE);
        bindingView.aRecordHwRecordStop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAudioDBChanged(int db) {
        // The decibel value is not used; each callback just refreshes the elapsed seconds, capped
        // at MAX_SECONDS.
        bindingView.aRecordHwRecordProgress.setProgress(Math.min(AudioRecordManager.MAX_SECONDS, audioRecordManager.getRecordSeconds()));
    }

    @Override
    public void setTimeoutTipView(int second) {
        // For example, second = 5 shows the count 5 in the remaining-time text under the record
        // bar.
        bindingView.aRecordHwRecordProgress.setInnerBottomText("剩" + second + "秒");
    }

    @Override
    public void setAudioShortTipView() {
        Utils.showShort(this, "录音时间太短");
    }

    @Override
    public void destroyTipView() {
        bindingView.aRecordHwRecordStart.setVisibility(View.VISIBLE);
        bindingView.aRecordHwRecordStop.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(final String audioPath, final int recordTime) {
        // The page is captured before any asynchronous step, so the recording, its score and the
        // upload stay tied to the page it was made on.
        final int page = current_index;
        // busy stays set until the upload ends or scoring fails, blocking dots, recording, replay
        // and commit in the meantime.
        setBusy(true);
        // The recording is scored against the text of the page it was made on.
        SkEgnManager.getInstance(this).startScore(mdatas.get(page).getText(), audioPath, new SkEgnManager.OnScoreListener() {
            @Override
            public void onScore(SkEgnManager.ScoreResult result) {
                bindingView.aRecordHwScore.setVisibility(View.VISIBLE);
                // The score appears at once, before the upload; the per-page maps change only when
                // the upload succeeds.
                bindingView.aRecordHwScoreTx.setText(String.valueOf(result.score));
                showScorePop(result);
                upload(page, audioPath, recordTime, result.score);
            }

            @Override
            public void onError(String message) {
                // A scoring failure leaves the page's earlier recording and score in the maps
                // unchanged.
                setBusy(false);
                Utils.showShort(RecordHwActivity.this, "评分失败");
            }
        });
    }

    /** The page text with each word green when read, orange when not. */
    private void showScorePop(SkEgnManager.ScoreResult result) {
        PopScoreBean popScoreBean = new PopScoreBean();
        Map<Integer, Integer> tx_index = new HashMap<>();
        ArrayList<SpannableStringBuilder> content = new ArrayList<>();
        for (int i = 0; i < result.words.size(); i++) {
            // result.read is read at the same positions as result.words, so it needs at least as
            // many entries.
            boolean read = result.read.get(i);
            tx_index.put(i, read ? 1 : 0);
            // Each word gets a trailing space, and the colour span stops before it: "cat" becomes
            // "cat " with the span over positions 0 to 3.
            SpannableStringBuilder word = new SpannableStringBuilder(result.words.get(i) + " ");
            word.setSpan(new ForegroundColorSpan(getResources().getColor(read ? R.color.color_0 : R.color.color_254)),
                    0, word.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.add(word);
        }
        popScoreBean.setTx_index(tx_index);
        popScoreBean.setContent(content);
        List<PopScoreBean> list = new ArrayList<>();
        list.add(popScoreBean);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // PopScoreAdapter gets a one-item list holding all the words with their read flags in
        // tx_index.
        recyclerView.setAdapter(new PopScoreAdapter(R.layout.adapter_pop_score, list));
        new AlertDialog.Builder(this)
                .setTitle("得分：" + result.score)
                .setView(recyclerView)
                .setPositiveButton("确定", null)
                .show();
    }

    /** OSS upload, then the resource and the page's score; the page counts as recorded after that. */
    private void upload(final int page, final String path, final int seconds, final int score) {
        // The steps run in order: fetch OSS credentials, PUT the file, register it with
        // upload_resource, then commit_score; a failure at any step goes to onFail.
        RetrofitClient.getService().getOss()
                .flatMap(new Func1<OssBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(final OssBean oss) {
                        return Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                // Example: endpoint E, bucket B, user 7, homework 12, item 3 and
                                // page index 0 at time 1000 give EB/record/7/12_3_1_1000.wav; the
                                // timestamp keeps a re-recording from reusing the same name.
                                String url = oss.getEndpoint() + oss.getBucket() + "/record/" + user_id + "/"
                                        + homework_id + "_" + item_id + "_" + (page + 1) + "_" + System.currentTimeMillis() + ".wav";
                                Request request = new Request.Builder().url(url)
                                        .header("x-oss-security-token", oss.getSecurityToken())
                                        .put(RequestBody.create(MediaType.parse("audio/wav"), new File(path)))
                                        .build();
                                try (Response response = new OkHttpClient().newCall(request).execute()) {
                                    // A non-2xx reply is turned into an IOException, so the chain
                                    // stops and reaches onFail.
                                    if (!response.isSuccessful()) {
                                        throw new IOException("upload failed: " + response.code());
                                    }
                                }
                                return url;
                            }
                        });
                    }
                })
                .flatMap(new Func1<String, Observable<HuibenInfoBean>>() {
                    @Override
                    public Observable<HuibenInfoBean> call(String url) {
                        Map<String, Object> resource = new HashMap<>();
                        resource.put("url", url);
                        resource.put("type", "audio");
                        final Map<String, Object> map = new HashMap<>();
                        map.put("homework_id", homework_id);
                        map.put("item_id", item_id);
                        // The server's page numbers start at 1, so page index 0 is sent as page 1.
                        map.put("page", page + 1);
                        map.put("score", String.valueOf(score));
                        map.put("recorder_url", url);
                        return RetrofitClient.getService().upload_resource(resource)
                                .flatMap(new Func1<Object, Observable<HuibenInfoBean>>() {
                                    @Override
                                    public Observable<HuibenInfoBean> call(Object o) {
                                        // commit_score starts only after upload_resource emits;
                                        // that call's own result is not used.
                                        return RetrofitClient.getService().commit_score(map);
                                    }
                                });
                    }
                })
                .compose(TransformUtils.<HuibenInfoBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenInfoBean>() {
                    @Override
                    public void onNext(HuibenInfoBean huibenInfoBean) {
                        // The local file now stands for the page, so replay uses it and its known
                        // length instead of the server URL.
                        m_audios.put(page, path);
                        m_audio_seconds.put(page, seconds);
                        m_audios_scores.put(page, score);
                        setBusy(false);
                        // If the student is still on that page the whole view is refreshed;
                        // otherwise only the dots are redrawn to show the new solid dot.
                        if (page == current_index) {
                            showPage(page);
                        } else {
                            initDot(current_index);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setBusy(false);
                        Utils.showShort(RecordHwActivity.this, "上传失败");
                    }
                });
    }

    /** Sends the average page score once every page is recorded. */
    private void commit() {
        // Every page must have a recording; the first one missing is reported by its 1-based page
        // number and nothing is sent.
        int sum = 0;
        for (int i = 0; i < mdatas.size(); i++) {
            if (!m_audios.containsKey(i)) {
                Utils.showShort(this, "请先完成第" + (i + 1) + "页的录音");
                return;
            }
            Integer score = m_audios_scores.get(i);
            sum += score == null ? 0 : score;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("homework_id", homework_id);
        map.put("item_id", item_id);
        // Example: scores 80, 90 and 85 give 255 / 3 = 85, sent as "85"; scores 80 and 85 give
        // 82.5, which rounds to "83".
        map.put("score", String.valueOf(Math.round((double) sum / mdatas.size())));
        // busy blocks a second commit while this request is pending.
        setBusy(true);
        RetrofitClient.getService().commit_total_score(map)
                .compose(TransformUtils.<HuibenInfoBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenInfoBean>() {
                    @Override
                    public void onNext(HuibenInfoBean huibenInfoBean) {
                        setBusy(false);
                        Utils.showShort(RecordHwActivity.this, "提交成功");
                        // The screen closes only on success; after a failure it stays open so the
                        // student can commit again.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setBusy(false);
                        Utils.showShort(RecordHwActivity.this, "提交失败");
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
        // Removing playTick keeps a pending tick from updating the progress bar after teardown.
        mHandler.removeCallbacks(playTick);
        if (audioPlayManager != null) {
            audioPlayManager.stopPlay();
        }
        if (audioRecordManager != null) {
            // The recorder is released here, and the null checks cover teardown before initView
            // has set the managers.
            audioRecordManager.release();
        }
        // The scoring engine from SkEgnManager is recycled as this screen is torn down.
        SkEgnManager.getInstance(this).recycle();
    }
}
