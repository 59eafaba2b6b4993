/*
 * Shows and edits one student's daily report for a chosen day as six tiles in a three-column grid.
 * The teacher changes a tile's number through one shared options picker and submits the values.
 * initView must run before initData. initView reads the student's name, image, id and date from
 * the intent, builds the selectable date range and the picker lists. initData then fetches the
 * report and creates the tiles and adapter. The day can be changed with left and right arrows or a
 * calendar picker, and every change calls initData again. Edited values collect in commit_datas,
 * which the commit button sends.
 */
package activity;

import adapter.ReportAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.UserReportBean;
import bean.UserReportDetailBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AReportBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Utils;

/**
 * Binding-based activity that is its own click listener for the back, date, arrow and commit
 * views.
 */
public class TReportActivity extends BaseActivity<AReportBinding> implements View.OnClickListener {
    /**
     * Backing list of the adapter, always filled in the fixed order listen, animation, grading,
     * read, dubbing, cam_show, so a tile's position is also its index here and its case in the
     * picker callback.
     */
    private ArrayList<UserReportDetailBean> mdata = new ArrayList<>();
    /**
     * listen_times and listen_times_min are parallel lists: the picker shows the string at an
     * index and the callback stores the integer at the same index; the anima pair works the same
     * way.
     */
    private ArrayList<Integer> listen_times;
    private ArrayList<String> listen_times_min;
    private ArrayList<Integer> anima_times;
    private ArrayList<String> anima_times_min;
    private ArrayList<String> completes;
    /**
     * Values to submit, keyed by the names the commit request uses; seeded with the server's
     * values on every load and overwritten one key at a time by the picker, so it holds all six
     * keys after a successful load and is empty before one.
     */
    private Map<String, Integer> commit_datas;
    /**
     * dates holds each day from the earliest selectable day up to today as a "-"-separated string,
     * and mdates holds the same days at the same indexes as month.day labels for the title.
     */
    private List<String> dates;
    private List<String> mdates;
    /**
     * Index of the tile whose picker is open, set on tile click and read by the picker callback to
     * choose which key and bean to update.
     */
    private int current_pos;
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    private UserReportDetailBean userReportDetailBean1, userReportDetailBean2, userReportDetailBean3, userReportDetailBean4, userReportDetailBean5, userReportDetailBean6;
    private ReportAdapter adapter;
    private String name;
    private String img_url;
    private int user_id;
    private String select_date;
    /**
     * Whether tiles may be edited; set by checkClick together with the commit button's visibility.
     */
    private boolean isClick;
    private int isCommit;
    private String start_date;
    /**
     * startPos and endPos are indexes into dates for the shown day and always change together, so
     * they stay equal; allPos is the upper limit for the right arrow.
     */
    private int startPos, endPos, allPos;
    /**
     * Parts of today's date; month is zero-based as Calendar returns it, and week is
     * Utils.getWeek's value for today's DAY_OF_WEEK, which also sets the earliest selectable day
     * and checkClick's cutoff.
     */
    private int year, month, day, week;
    private Calendar endDate, startDate;
    private String TAG = "TReportActivity";

    /**
     * Order matters: initView sets up the date lists, picker and positions that initData's
     * callbacks and checkClick rely on.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_report);
        initView();
        initData();
    }

    private void initView() {
        bindingView.aReportBack.setOnClickListener(this);
        bindingView.aReportCommit.setOnClickListener(this);
        bindingView.aReportDate.setOnClickListener(this);
        bindingView.aReportCommit.setOnClickListener(this);
        bindingView.aReportDateSelectl.setOnClickListener(this);
        bindingView.aReportDateSelectr.setOnClickListener(this);

        //获取上个界面传递过来的姓名,头像,id,日期
        name = getIntent().getStringExtra("name");
        img_url = getIntent().getStringExtra("img_url");
        // A missing user_id extra becomes 0.
        user_id = getIntent().getIntExtra("user_id", 0);
        select_date = getIntent().getStringExtra("select_date");
        bindingView.aReportName.setText(name);
        bindingView.aReportImg.setImageURI(Uri.parse(Utils.getUrl(img_url)));
        // select_date is expected as three "-"-separated parts; the second and third become the
        // month and day of the title.
        String[] arr = select_date.split("-");
        try {
            // A failure while building the weekday text is only logged, which leaves the date
            // title unchanged.
            setTitle(arr[1], arr[2], Utils.numToCapital(Utils.dayForWeek(select_date)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // endDate is today and is the latest day both the calendar picker and the date list allow.
        endDate = Calendar.getInstance();
        year = endDate.get(Calendar.YEAR);
        month = endDate.get(Calendar.MONTH);//从0开始
        day = endDate.get(Calendar.DAY_OF_MONTH);
        week = Utils.getWeek(endDate.get(Calendar.DAY_OF_WEEK));
        //获得当前的日历时间
        endDate.set(year, month, day);

        // The earliest selectable day comes from Utils.getMonthedDate(week + 34), split into year,
        // month and day parts.
        String[] start_arr = Utils.getMonthedDate(week + 34).split("-");
        //可选择的最早日期
        startDate = Calendar.getInstance();
        // The month part is reduced by one because Calendar months start at 0; a middle part of
        // "04" becomes 3.
        startDate.set(Integer.parseInt(start_arr[0]), Integer.parseInt(start_arr[1]) - 1, Integer.parseInt(start_arr[2]));//从0开始

        listen_times = new ArrayList<>();
        listen_times_min = new ArrayList<>();

        anima_times = new ArrayList<>();
        anima_times_min = new ArrayList<>();

        completes = new ArrayList<>();

        commit_datas = new HashMap<>();

        dates = new ArrayList<>();
        mdates = new ArrayList<>();
        try {
            //最早日期到今天的所有日期
            dates = Utils.getDuringDay(Utils.getMonthedDate(week + 34), Utils.getCurrentTime());
            // mdates is built from dates index by index, so a day string whose second and third
            // parts are "04" and "07" gives the label "04.07".
            for (int i = 0; i < dates.size(); i++) {
                String[] arr1 = dates.get(i).split("-");
                mdates.add(arr1[1] + "." + arr1[2]);
            }
        } catch (ParseException e) {
            // If the range cannot be parsed, dates and mdates stay empty and the indexOf calls
            // below return -1.
            e.printStackTrace();
        }
        // The right arrow moves only while endPos is below allPos, so endPos can reach week + 34.
        allPos = week + 34;
        // indexOf returns -1 when select_date is not in dates; startPos then fails the left
        // arrow's startPos > 0 test.
        startPos = dates.indexOf(select_date);
        endPos = dates.indexOf(select_date);

        //设置时间
        listen_times.add(0);
        // Minute values for the first tile, with labels at the same indexes in listen_times_min;
        // picking "40min" (index 4) stores 40.
        listen_times.add(10);
        listen_times.add(20);
        listen_times.add(30);
        listen_times.add(40);
        listen_times.add(50);
        listen_times.add(60);
        listen_times.add(70);
        listen_times.add(80);
        listen_times.add(90);
        listen_times.add(120);

        // Choices for the second tile; picking index 2 stores 30.
        anima_times.add(0);
        anima_times.add(15);
        anima_times.add(30);

        listen_times_min.add("0min");
        listen_times_min.add("10min");
        listen_times_min.add("20min");
        listen_times_min.add("30min");
        listen_times_min.add("40min");
        listen_times_min.add("50min");
        listen_times_min.add("60min");
        listen_times_min.add("70min");
        listen_times_min.add("80min");
        listen_times_min.add("90min");
        listen_times_min.add("120min");

        anima_times_min.add("0min");
        anima_times_min.add("15min");
        anima_times_min.add("30min");

        // The other four tiles use these two labels and store the chosen index itself, 0 for the
        // first label and 1 for the second.
        completes.add("未完成");
        completes.add("已完成");

        // One picker serves all six tiles; its items are replaced with setPicker before each show,
        // and this callback routes the chosen index by current_pos.
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Cases 0 and 1 map the index to minutes, cases 2 to 5 store the index; each
                // writes both commit_datas and the tile's bean and redraws only that tile. The
                // beans and adapter already exist here because the picker opens only from a tile
                // click.
                switch (current_pos) {
                    case 0:
                        commit_datas.put("listen", listen_times.get(options1));
                        userReportDetailBean1.setNum(listen_times.get(options1));
                        adapter.notifyItemChanged(current_pos);
                        break;
                    case 1:
                        commit_datas.put("animation", anima_times.get(options1));
                        userReportDetailBean2.setNum(anima_times.get(options1));
                        adapter.notifyItemChanged(current_pos);
                        break;
                    case 2:
                        commit_datas.put("grading", options1);
                        userReportDetailBean3.setNum(options1);
                        adapter.notifyItemChanged(current_pos);
                        break;
                    case 3:
                        commit_datas.put("read", options1);
                        userReportDetailBean4.setNum(options1);
                        adapter.notifyItemChanged(current_pos);
                        break;
                    case 4:
                        commit_datas.put("dubbing", options1);
                        userReportDetailBean5.setNum(options1);
                        adapter.notifyItemChanged(current_pos);
                        break;
                    case 5:
                        commit_datas.put("cam_show", options1);
                        userReportDetailBean6.setNum(options1);
                        adapter.notifyItemChanged(current_pos);
                        break;
                }
            }
        })
                .setContentTextSize(20)//字体大小
                .build();


    }

    /**
     * Loads the report for user_id and select_date and rebuilds the tiles; it runs on create, on
     * every date change and on retry, so what it sets up is replaced rather than added to.
     */
    private void initData() {
        //友盟统计页面访问
        MobclickAgent.onEvent(this, "StatisticsPageTeacher");

        RetrofitClient.getService().getUserReport(user_id, select_date)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<UserReportBean>() {
                    @Override
                    public void onNext(UserReportBean userReportBean) {
                        super.onNext(userReportBean);
                        goneNetStateView();
                        //加载数据
                        bindingView.aReportTx1.setText("今日奖劵 : " + userReportBean.getToday_lottery() + "/3");
                        bindingView.aReportTx2.setText("奖劵累计 : " + userReportBean.getAll_lottery());

                        // Each bean starts with the server's value for its tile, in the same order
                        // as the picker callback's cases.
                        userReportDetailBean1 = new UserReportDetailBean("听音", true, select_date, userReportBean.getListen());
                        userReportDetailBean2 = new UserReportDetailBean("动画", true, select_date, userReportBean.getAnimation());
                        userReportDetailBean3 = new UserReportDetailBean("分级", false, select_date, userReportBean.getGrading());
                        userReportDetailBean4 = new UserReportDetailBean("课外", false, select_date, userReportBean.getRead());
                        userReportDetailBean5 = new UserReportDetailBean("配音", false, select_date, userReportBean.getDubbing());
                        userReportDetailBean6 = new UserReportDetailBean("视频秀", false, select_date, userReportBean.getCam_show());

                        // Clearing both collections keeps a reload or date change from stacking a
                        // second set of tiles or carrying edits over from the previous day.
                        if (!mdata.isEmpty()) {
                            mdata.clear();
                        }

                        if (!commit_datas.isEmpty()) {
                            commit_datas.clear();
                        }

                        mdata.add(userReportDetailBean1);
                        mdata.add(userReportDetailBean2);
                        mdata.add(userReportDetailBean3);
                        mdata.add(userReportDetailBean4);
                        mdata.add(userReportDetailBean5);
                        mdata.add(userReportDetailBean6);

                        //初始化
                        commit_datas.put("listen", userReportBean.getListen());
                        // Seeding all six keys means a commit always sends the full report, with
                        // untouched tiles keeping their loaded values.
                        commit_datas.put("animation", userReportBean.getAnimation());
                        commit_datas.put("grading", userReportBean.getGrading());
                        commit_datas.put("read", userReportBean.getRead());
                        commit_datas.put("dubbing", userReportBean.getDubbing());
                        commit_datas.put("cam_show", userReportBean.getCam_show());

                        // A new adapter and layout manager are set on every load, so the item
                        // click listener below is registered again each time.
                        adapter = new ReportAdapter(R.layout.adapter_report, mdata);
                        bindingView.aReportRv.setLayoutManager(new GridLayoutManager(TReportActivity.this, 3));
                        bindingView.aReportRv.setAdapter(adapter);
                        //判断是否能够提交按钮显示设置
                        checkClick();
                        // Tile clicks open the picker only when checkClick has set isClick; the
                        // position chooses both the item list and current_pos.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (isClick) {
                                    switch (position) {
                                        case 0:
                                            current_pos = 0;
                                            optionsPickerView.setPicker(listen_times_min);
                                            optionsPickerView.show();
                                            break;
                                        case 1:
                                            current_pos = 1;
                                            optionsPickerView.setPicker(anima_times_min);
                                            optionsPickerView.show();
                                            break;
                                        case 2:
                                            current_pos = 2;
                                            optionsPickerView.setPicker(completes);
                                            optionsPickerView.show();
                                            break;
                                        case 3:
                                            current_pos = 3;
                                            optionsPickerView.setPicker(completes);
                                            optionsPickerView.show();
                                            break;
                                        case 4:
                                            current_pos = 4;
                                            optionsPickerView.setPicker(completes);
                                            optionsPickerView.show();
                                            break;
                                        case 5:
                                            current_pos = 5;
                                            optionsPickerView.setPicker(completes);
                                            optionsPickerView.show();
                                            break;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the error view is shown; reloadNet retries through initData.
                        super.onFail(e);
                        showError();
                    }
                });
    }

    @Override
    protected void reloadNet() {
        // Retry repeats the full load for the current select_date.
        super.reloadNet();
        initData();
    }

    /**
     * Writes the title as month.day followed by the weekday word.
     */
    private void setTitle(String month, String day, String week) {
        bindingView.aReportDate.setText(month + "." + day + "  星期" + week);
    }

    /**
     * Decides whether the shown day can still be edited. It takes a cutoff from
     * Utils.getMonthedDate with offset week + 7 when week is 2 or less and week otherwise, and
     * compares select_date with it. Only a result of 2 enables tile clicks and shows the commit
     * button. For example, week 1 uses offset 8 and week 4 uses offset 4.
     */
    private void checkClick() {
        if (week <= 2) {
            start_date = Utils.getMonthedDate(week + 7);
            isCommit = Utils.compare_date(select_date, start_date);
            if (isCommit == 2) {
                isClick = true;
                bindingView.aReportCommit.setVisibility(View.VISIBLE);
            } else {
                isClick = false;
                bindingView.aReportCommit.setVisibility(View.GONE);
            }
        } else {
            start_date = Utils.getMonthedDate(week);
            isCommit = Utils.compare_date(select_date, start_date);
            if (isCommit == 2) {
                isClick = true;
                bindingView.aReportCommit.setVisibility(View.VISIBLE);
            } else {
                isClick = false;
                bindingView.aReportCommit.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a_report_back:
                finish();
                break;
            case R.id.a_report_date_selectl:
                // Left arrow steps one day back while startPos > 0, takes the title from mdates
                // and dates at the new index, and reloads; an exception is only logged.
                if (startPos > 0) {
                    try {
                        startPos--;
                        endPos--;
                        bindingView.aReportDate.setText(mdates.get(startPos) + "  星期" + Utils.numToCapital(Utils.dayForWeek(dates.get(startPos))));
                        select_date = dates.get(startPos);
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.a_report_date_selectr:
                // Right arrow steps one day forward while endPos < allPos; it reads the title from
                // startPos and the date from endPos, which hold the same value.
                if (endPos < allPos) {
                    try {
                        startPos++;
                        endPos++;
                        bindingView.aReportDate.setText(mdates.get(startPos) + "  星期" + Utils.numToCapital(Utils.dayForWeek(dates.get(startPos))));
                        select_date = dates.get(endPos);
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // A new calendar picker is built on each tap, limited to startDate through endDate and
            // opened on today.
            case R.id.a_report_date:
                //时间选择器
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked day, formatted by Utils.getTime, becomes select_date and the
                        // title and is reloaded. startPos and endPos then move to its index in
                        // dates so the arrows continue from it, or to -1 if it is not listed.
                        try {
                            String time = Utils.getTime(date);
                            select_date = time;
                            String[] arr = select_date.split("-");
                            setTitle(arr[1], arr[2], Utils.numToCapital(Utils.dayForWeek(time)));
                            initData();
                            int index = dates.indexOf(select_date);
                            startPos = index;
                            endPos = index;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                        .setDate(endDate)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .build();
                timePickerView.show();
                break;
            case R.id.a_report_commit:
                // commit_datas is empty only before a report has loaded, so a tap then does
                // nothing.
                if (commit_datas.size() > 0) {
                    // Sends all six values for select_date; after success it fetches the report
                    // again only to refresh the two lottery lines, leaving the tiles as edited.
                    RetrofitClient.getService().commitUserReport(user_id, select_date, commit_datas)
                            .compose(TransformUtils.defaultSchedulers())
                            .subscribe(new BaseSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    Utils.showShort(TReportActivity.this, "保存成功");
                                    RetrofitClient.getService().getUserReport(user_id, select_date)
                                            .compose(TransformUtils.defaultSchedulers())
                                            .subscribe(new BaseSubscriber<UserReportBean>() {
                                                @Override
                                                public void onNext(UserReportBean userReportBean) {
                                                    super.onNext(userReportBean);
                                                    bindingView.aReportTx1.setText("今日奖劵 : " + userReportBean.getToday_lottery() + "/3");
                                                    bindingView.aReportTx2.setText("奖劵累计 : " + userReportBean.getAll_lottery());
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showError();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Umeng page tracking: onPageStart and onResume here pair with onPageEnd and onPause in
     * onPause, both under TAG.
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

    @Override
    protected void deInitUIandEvent() {
        // Records the same StatisticsPageTeacher event that initData records.
        MobclickAgent.onEvent(this, "StatisticsPageTeacher");
    }
}
