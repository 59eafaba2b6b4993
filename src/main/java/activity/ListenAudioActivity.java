/*
 * Shows a student's recorded homework for a picture book. It reads the book, item, homework and
 * user ids from the launching intent, fetches the details for each page over Retrofit, and fills a
 * ViewPager with the page images. Each entry in the response becomes one index in several parallel
 * lists and maps, so index i always means page i. initDot draws a row of dots that mirrors the
 * pages, enlarges the selected one and fills the dots of pages with a recording entry; tapping a
 * dot moves the pager and rebuilds the row. The play button plays the shown page's recording.
 * deInitUIandEvent stops audio playback and releases the scoring engine.
 */
package activity;

import adapter.RecordVpAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.BaseActivity;

import bean.HuibenInfoBean;
import bean.PopScoreBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AListenAudioBinding;
import com.tt.SkEgnManager;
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

/**
 * 听录音
 */

public class ListenAudioActivity extends BaseActivity<AListenAudioBinding> implements View.OnClickListener {
    private boolean isPlayFanyin = false;
    private int recordCurrentTime;
    private int recordMaxTime;
    private int current_index = 0;
    private final static int RECORD_PLAY = 1;
    private int storybook_id ;
    private int item_id;
    private int homework_id;
    private int user_id;
    private String TAG=ListenAudioActivity.class.getSimpleName();
    /**
     * Kept parallel to m_picurls and m_recordtxs: element i of each comes from response entry i,
     * and onNext appends them in the same order.
     */
    private List<HuibenInfoBean> mdatas = new ArrayList<>();
    private List<String> m_picurls= new ArrayList<>();
    private List<String> m_recordtxs= new ArrayList<>();
    /**
     * Keyed by page index. Holds the recording URL, or "" when the entry has none, which the dots
     * and the play button test with TextUtils.isEmpty.
     */
    private Map<Integer,String> m_audios=new HashMap<>();
    /**
     * Keyed by page index. Holds the score text, or the literal string "null" when the entry has
     * no score, so a lookup for any loaded page never returns a Java null.
     */
    private Map<Integer,String>m_audios_scores=new HashMap<>();
    /**
     * One element per page: the list returned by getAudios() for that entry, stored without a type
     * parameter.
     */
    private List<List>m_audios_fanyin=new ArrayList<>();
    private int audio_count=0;
    private int audio_index=0;
    private int audio_sum;
    private List<String>audio_arr=new ArrayList<>();
    private int maudio_size;
    private int maudio_current;
    private int score_sum;
    private int hasaudio_sum;
    private int score_num;
    private PopScoreBean popScoreBean;
    private LinearLayout dotCont;
    /**
     * Vertical wrapper reused for whichever dot is current: a small solid marker on top and the
     * enlarged dot below. initDot empties it before refilling, so it only ever holds one pair.
     */
    private LinearLayout currentCont;
    /**
     * Both sizes are reset at the start of every initDot call, so a shrink from an earlier call
     * does not carry over.
     */
    private int lineWidth;
    private int dotWidth;
    private AudioPlayManager audioPlayManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_listen_audio);
        // initView must run before initData, because it reads the intent ids that initData sends
        // in the request.
        initView();
        initData();
    }

    private void initView() {
        audioPlayManager = AudioPlayManager.getInstance();
        dotCont = new LinearLayout(this);
        RelativeLayout.LayoutParams dotContlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dotCont.setOrientation(LinearLayout.HORIZONTAL);
        dotContlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotCont.setLayoutParams(dotContlp);
        currentCont = new LinearLayout(this);
        LinearLayout.LayoutParams currentContlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        currentCont.setOrientation(LinearLayout.VERTICAL);
        currentContlp.gravity= Gravity.CENTER;
        currentCont.setLayoutParams(currentContlp);

        // A missing extra falls back to 0, and that 0 is sent as-is in the request.
        storybook_id=getIntent().getIntExtra("storybook_id",0);
        item_id=getIntent().getIntExtra("item_id",0);
        homework_id=getIntent().getIntExtra("homework_id",0);
        user_id=getIntent().getIntExtra("user_id",0);


        bindingView.aRecordHwBack.setOnClickListener(this);
        bindingView.aRecordHwRecordPlayStart.setOnClickListener(this);
        bindingView.aRecordHwRecordPlayStop.setOnClickListener(this);
        bindingView.aRecordVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    private void initData() {
        // The loading state set here is cleared by goneNetStateView on success, or replaced by
        // showError when the request fails.
        showLoading();
        RetrofitClient.getService().getStudentHwListScoreDetail(storybook_id, homework_id,item_id,user_id).compose(TransformUtils.<List<HuibenInfoBean>>defaultSchedulers()).subscribe(new BaseSubscriber<List<HuibenInfoBean>>() {
            @Override
            public void onNext(List<HuibenInfoBean> huibenInfoBeans) {
               super.onNext(huibenInfoBeans);
                audio_sum=huibenInfoBeans.size();

                for (int i = 0; i < huibenInfoBeans.size(); i++) {
                    m_picurls.add(huibenInfoBeans.get(i).getImg());
                    m_audios_fanyin.add(huibenInfoBeans.get(i).getAudios());
                    mdatas.add(huibenInfoBeans.get(i));
                    m_recordtxs.add(huibenInfoBeans.get(i).getText());
                    if (huibenInfoBeans.get(i).getRecorder_url() == null) {
                        m_audios.put(i,"");       //如果没录音，则放入空串
                    }else{
                        m_audios.put(i,huibenInfoBeans.get(i).getRecorder_url());   //放入录音的网址
                    }
                    if (huibenInfoBeans.get(i).getScore()!=null){
                        m_audios_scores.put(i,huibenInfoBeans.get(i).getScore());
                    }else{
                        m_audios_scores.put(i,"null");       //如果没评分
                    }
                }

                if (!"null".equals(m_audios_scores.get(0))){
                }

                if (TextUtils.isEmpty(m_audios.get(0))){
                    bindingView.aRecordHwRecordPlayStart.setImageResource(R.mipmap.record_play_no);
                }

                // The adapter gets the image URL list, so the pager has one page per response
                // entry. That matches the dot count in initDot, which also uses m_picurls.size().
                RecordVpAdapter recordVpAdapter=new RecordVpAdapter(ListenAudioActivity.this,m_picurls);
                bindingView.aRecordVp.setAdapter(recordVpAdapter);

                // The dots are built only after all the lists are filled, with page 0 selected.
                initDot(0,m_audios);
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
        // Reruns the whole load with the same ids that initView read.
        initData();
    }

    /**
     * Rebuilds the whole indicator from scratch. Normal dots sit in dotCont, with a thin line
     * before every dot except the first. The current dot is 1.5 times larger and is wrapped in
     * currentCont under a 10x10 marker. Each dot is tagged with its page index so that a click can
     * route back through setVpIndex.
     */
    private void initDot(final int current_index,Map<Integer,String> m_audios) {
        int dotNums = m_picurls.size();
        bindingView.aRecordDot.removeAllViews();
        dotCont.removeAllViews();
        currentCont.removeAllViews();
        // The width is read from the container as it is currently laid out; the spacing below is
        // fitted to it.
        int totalWidth = bindingView.aRecordDot.getWidth();

        lineWidth = 15;
        dotWidth = 30;
        int currentDotWidth = (int) (dotWidth * 1.5);

        // Example: 10 pages give (30+15)*9+45 = 450. If the width is 400, the row is too wide, so
        // dotWidth drops to 18, the current dot becomes 27, and each line becomes (400 -
        // (18*9+27)) / 9 = 211 / 9 = 23.
        if ((dotWidth + lineWidth) * (dotNums - 1) + currentDotWidth > totalWidth) {
            dotWidth = 18;
            currentDotWidth = (int) (dotWidth * 1.5);
            // The width left over after the dots is shared evenly among the dotNums-1 gaps.
            // Integer division drops the remainder, so the row can come out a few pixels short.
            lineWidth = (totalWidth - (dotWidth * (dotNums - 1) + currentDotWidth)) / (dotNums - 1);
        }

        for (int i = 0; i < dotNums; i++) {
            // The first dot has no connector line before it. Every later dot is preceded by a line
            // lineWidth wide and 2 high.
            if (i == 0) {
                View dot;
                if (i == current_index) {
                    dot = new View(this);
                    dot.setTag(i);
                    dot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVpIndex(v);
                        }
                    });
                    dot.setBackgroundResource(R.drawable.record_dot);
                    // The current dot is currentDotWidth square, with a 15 px bottom margin; the
                    // 10x10 marker above it has a 5 px margin.
                    LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(currentDotWidth, currentDotWidth);
                    dotlp.gravity = Gravity.CENTER_HORIZONTAL;
                    dotlp.bottomMargin = 15;
                    dot.setLayoutParams(dotlp);
                    View currentDot = new View(this);
                    currentDot.setBackgroundResource(R.drawable.record_soliddot);
                    LinearLayout.LayoutParams currentDotlp = new LinearLayout.LayoutParams(10, 10);
                    currentDotlp.gravity = Gravity.CENTER_HORIZONTAL;
                    currentDotlp.bottomMargin = 5;
                    currentDot.setLayoutParams(currentDotlp);
                    currentCont.addView(currentDot);
                    currentCont.addView(dot);
                    // The wrapper, not the dot itself, goes into the row, so the marker and the
                    // dot stay stacked together.
                    dotCont.addView(currentCont);

                } else {
                    dot = new View(this);
                    dot.setTag(i);
                    dot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVpIndex(v);
                        }
                    });
                    dot.setBackgroundResource(R.drawable.record_dot);
                    LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(dotWidth, dotWidth);
                    dotlp.gravity = Gravity.CENTER;
                    dot.setLayoutParams(dotlp);
                    dotCont.addView(dot);
                }
                // A page with a non-empty m_audios value gets a solid dot. This overrides the
                // hollow background set above, so it must come after it.
                if (!TextUtils.isEmpty(m_audios.get(i))) {
                    dot.setBackgroundResource(R.drawable.record_soliddot);
                }
            } else {
                View dot;
                if (i == current_index) {
                    dot = new View(this);
                    View line = new View(this);
                    dot.setTag(i);
                    dot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVpIndex(v);
                        }
                    });
                    dot.setBackgroundResource(R.drawable.record_dot);
                    line.setBackgroundColor(getResources().getColor(R.color.color_0));
                    LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(currentDotWidth, currentDotWidth);
                    LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(lineWidth, 2);
                    linelp.gravity = Gravity.CENTER;
                    dotlp.gravity = Gravity.CENTER;
                    dotlp.bottomMargin = 15;
                    dot.setLayoutParams(dotlp);
                    line.setLayoutParams(linelp);
                    View currentDot = new View(this);
                    currentDot.setBackgroundResource(R.drawable.record_soliddot);
                    LinearLayout.LayoutParams currentDotlp = new LinearLayout.LayoutParams(10, 10);
                    currentDotlp.gravity = Gravity.CENTER;
                    currentDotlp.bottomMargin = 5;
                    currentDot.setLayoutParams(currentDotlp);
                    currentCont.addView(currentDot);
                    currentCont.addView(dot);
                    // The line is added before the wrapper, keeping the line-then-dot order used
                    // for every index after 0.
                    dotCont.addView(line);
                    dotCont.addView(currentCont);
                } else {
                    dot = new View(this);
                    View line = new View(this);
                    dot.setTag(i);
                    dot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVpIndex(v);
                        }
                    });
                    dot.setBackgroundResource(R.drawable.record_dot);
                    line.setBackgroundColor(getResources().getColor(R.color.color_0));
                    LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(dotWidth, dotWidth);
                    LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(lineWidth, 2);
                    linelp.gravity = Gravity.CENTER;
                    dotlp.gravity = Gravity.CENTER;
                    dot.setLayoutParams(dotlp);
                    line.setLayoutParams(linelp);
                    dotCont.addView(line);
                    dotCont.addView(dot);
                }
                if (!TextUtils.isEmpty(m_audios.get(i))) {
                    dot.setBackgroundResource(R.drawable.record_soliddot);
                }
            }
        }
        // The container was emptied at the top, so dotCont, a reused field, has no parent when it
        // is added again; adding a view that still has a parent throws.
        bindingView.aRecordDot.addView(dotCont);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面 页面名称可自定义
        MobclickAgent.onResume(this);  //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end use the same TAG, so the analytics calls in onResume and onPause pair up
        // for this page.
        MobclickAgent.onPageEnd(TAG); //统计页面
        MobclickAgent.onPause(this);
    }
    private void setVpIndex(View v) {
        // The tag set in initDot holds the page index as an Integer; it is unboxed here.
        int i = (int) v.getTag();
        bindingView.aRecordVp.setCurrentItem(i);
        // The whole dot row is rebuilt with the new index rather than updating single views.
        initDot(i,m_audios);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_record_hw_back:
                finish();
                break;
            case R.id.a_record_hw_record_play_start:
                // Plays the shown page's recording; the stop button stands in for it meanwhile.
                String audio = m_audios.get(bindingView.aRecordVp.getCurrentItem());
                if (!TextUtils.isEmpty(audio)) {
                    bindingView.aRecordHwRecordPlayStart.setVisibility(View.GONE);
                    bindingView.aRecordHwRecordPlayStop.setVisibility(View.VISIBLE);
                    audioPlayManager.startPlay(this, audio, new IAudioPlayListener() {
                        @Override
                        public void onComplete() {
                            onStop();
                        }

                        @Override
                        public void onStop() {
                            bindingView.aRecordHwRecordPlayStart.setVisibility(View.VISIBLE);
                            bindingView.aRecordHwRecordPlayStop.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
                break;
            case R.id.a_record_hw_record_play_stop:
                audioPlayManager.stopPlay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void deInitUIandEvent() {
        // audioPlayManager comes from getInstance, so this stops the shared player's playback when
        // the screen is torn down.
        if (audioPlayManager!=null){
            audioPlayManager.stopPlay();
        }
       SkEgnManager.getInstance(ListenAudioActivity.this).recycle(); //销毁对象
    }

}
