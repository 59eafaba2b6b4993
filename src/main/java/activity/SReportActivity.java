/*
 * Shows a student's daily report for one date picked from a window ending today, lets the six
 * activity values be edited through a picker, and uploads them. initView builds the date lists,
 * the value tables and the shared options picker. initData fetches the report for select_date and
 * rebuilds the six detail beans, the adapter and commit_datas; the picker callback then edits
 * these in place. The arrows and the time picker change select_date; they and reloadNet call
 * initData again, and after each load checkClick decides whether items can be edited and whether
 * the commit button shows.
 */
package activity;

import adapter.ReportAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import utils.ShareUtils;
import utils.Utils;

/**
 * @title: SReportActivity
 * @description: 学生报告页面
 */
public class SReportActivity extends BaseActivity<AReportBinding> implements View.OnClickListener {
    /**
     * Backing list of the adapter, holding the six beans in the order listen, animation, grading,
     * read, dubbing, cam_show; this position order is the one the picker switch and the item-click
     * switch use.
     */
    private ArrayList<UserReportDetailBean> mdata = new ArrayList<>();
    /**
     * The six beans are kept as fields so the picker callback can change the number of the tapped
     * item directly; every successful load replaces them.
     */
    private UserReportDetailBean userReportDetailBean1;
    private UserReportDetailBean userReportDetailBean2;
    private UserReportDetailBean userReportDetailBean3;
    private UserReportDetailBean userReportDetailBean4;
    private UserReportDetailBean userReportDetailBean5;
    private UserReportDetailBean userReportDetailBean6;
    private ReportAdapter adapter;
    private OptionsPickerView optionsPickerView;
    /**
     * listen_times and anima_times hold the numeric minutes sent to the server, and the matching
     * _min lists hold the picker labels at the same indices, so both lists must keep the same
     * order and count.
     */
    private ArrayList<Integer> listen_times;
    private ArrayList<String> listen_times_min;
    private ArrayList<Integer> anima_times;
    private ArrayList<String> anima_times_min;
    /**
     * Two-choice label list for positions 2 to 5; the chosen index itself, 0 or 1, becomes the
     * stored value.
     */
    private ArrayList<String> completes;
    private TimePickerView timePickerView;
    private Calendar startDate;
    private Calendar endDate;
    private int user_id;
    private String name, img_url;
    private String TAG = "ClassListActivity";
    //选择第几个
    private int current_pos;
    //上传的数据
    private Map<String, Integer> commit_datas;
    /**
     * Date that every fetch and commit is sent for; it is looked up in dates by exact string
     * equality to find the current position.
     */
    private String select_date;
    private int year;
    private int month;
    private int day;
    /**
     * Result of Utils.getWeek for today's Calendar.DAY_OF_WEEK; it sets the window length, allPos
     * and the commit cutoff in checkClick.
     */
    private int week;
    /**
     * dates holds the date strings of the window from getDuringDay, and mdates holds the same
     * days, index for index, as month.day labels.
     */
    private List<String> dates;
    private List<String> mdates;
    //选中开始的位置
    private int startPos;
    //选中结束的位置
    private int endPos;
    /**
     * Upper bound that the right arrow checks endPos against, set to week + 34.
     */
    private int allPos;
    private String start_date;
    /**
     * isClick gates item taps so the picker opens only when checkClick allowed editing; isCommit
     * keeps the last compare_date result.
     */
    private boolean isClick;
    private int isCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_report);
        // initView must run first because it sets user_id, select_date and the picker that
        // initData and its callbacks use.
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
        // Name, avatar and id come from ShareUtils storage; user_id is sent with every request on
        // this screen.
        name = ShareUtils.getInstance().getString("user_name");
        img_url = ShareUtils.getInstance().getString("user_img");
        user_id = ShareUtils.getInstance().getInt("user_id");
        //当前时间
        select_date = Utils.getCurrentTime();
        if (!TextUtils.isEmpty(name)) {
            bindingView.aReportName.setText(name);
        }
        if (!TextUtils.isEmpty(img_url)) {
            bindingView.aReportImg.setImageURI(Uri.parse(Utils.getUrl(img_url)));
        }
        //控制日期区间
        endDate = Calendar.getInstance(); //现在时间
        year = endDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the title adds 1, while the set call below takes the
        // stored value unchanged.
        month = endDate.get(Calendar.MONTH);
        day = endDate.get(Calendar.DATE);
        week = Utils.getWeek(endDate.get(Calendar.DAY_OF_WEEK));
        setTitle("" + (month + 1), "" + day, Utils.numToCapital(week));
        // Setting endDate to today's year, month and day makes today both the upper limit and the
        // opening value of the time picker.
        endDate.set(year, month, day);
        // The window start is the date Utils.getMonthedDate returns for week + 34; its
        // year-month-day parts become startDate, with 1 taken off the month for Calendar's
        // zero-based months.
        String[] start_arr = Utils.getMonthedDate(week + 34).split("-");
        startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(start_arr[0]), Integer.parseInt(start_arr[1]) - 1, Integer.parseInt(start_arr[2]));
        listen_times = new ArrayList<>();
        listen_times_min = new ArrayList<>();
        anima_times = new ArrayList<>();
        anima_times_min = new ArrayList<>();
        completes = new ArrayList<>();
        dates = new ArrayList<>();
        mdates = new ArrayList<>();
        commit_datas = new HashMap<>();
        try {
            // Lists the days from the window start to today; each is split on '-' to build its
            // label, e.g. parts year, "03", "07" give "03.07".
            dates = Utils.getDuringDay(Utils.getMonthedDate(week + 34), Utils.getCurrentTime());
            for (int i = 0; i < dates.size(); i++) {
                String[] arr = dates.get(i).split("-");
                mdates.add(arr[1] + "." + arr[2]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: with week 3 the window starts at getMonthedDate(37) and allPos is 37 (today).
        allPos = week + 34;
        // Both positions start at today's index in dates and only ever move together, so they
        // always name the same day.
        startPos = dates.indexOf(select_date);
        endPos = dates.indexOf(select_date);
        // Listening choices are 0 to 90 in steps of 10, plus 120; animation choices are 0, 15 and
        // 30.
        listen_times.add(0);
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
        completes.add("未完成");
        completes.add("已完成");
        // One picker is shared by all six items; current_pos, set by the item click before show,
        // tells the callback which bean and key to update. options1 indexes the list loaded with
        // setPicker, e.g. choosing "30min" for listening (index 3) stores 30 under "listen", while
        // positions 2 to 5 store the index itself.
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (current_pos) {
                    case 0:
                        commit_datas.put("listen", listen_times.get(options1));
                        userReportDetailBean1.setNum(listen_times.get(options1));
                        // Redraws only the edited cell; the new value stays in commit_datas until
                        // the commit button uploads it.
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
        }).setContentTextSize(20).build();
    }

    /**
     * Each call reloads everything for the current select_date; the arrows, the time picker and
     * reloadNet rely on it to rebuild the whole list.
     */
    private void initData() {
        //获取学生报告数据
        showLoading();
        MobclickAgent.onEvent(this, "StatisticsPageStudent");
        RetrofitClient.getService().getUserReport(user_id, select_date)
                .compose(TransformUtils.<UserReportBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<UserReportBean>() {
                    @Override
                    public void onNext(UserReportBean userReportBean) {
                        super.onNext(userReportBean);
                        goneNetStateView();
                        // Today's lottery count is shown out of 3, next to the running total.
                        bindingView.aReportTx1.setText("今日奖劵 : " + userReportBean.getToday_lottery() + "/3");
                        bindingView.aReportTx2.setText("奖劵累计 : " + userReportBean.getAll_lottery());
                        // The first two beans are built with true and the other four with false;
                        // positions 0 and 1 also use minute lists, while the rest use the
                        // two-choice list.
                        userReportDetailBean1 = new UserReportDetailBean("听音", true, select_date, userReportBean.getListen());
                        userReportDetailBean2 = new UserReportDetailBean("动画", true, select_date, userReportBean.getAnimation());
                        userReportDetailBean3 = new UserReportDetailBean("分级", false, select_date, userReportBean.getGrading());
                        userReportDetailBean4 = new UserReportDetailBean("课外", false, select_date, userReportBean.getRead());
                        userReportDetailBean5 = new UserReportDetailBean("配音", false, select_date, userReportBean.getDubbing());
                        userReportDetailBean6 = new UserReportDetailBean("视频秀", false, select_date, userReportBean.getCam_show());
                        // Clearing both collections before refilling keeps exactly six items and
                        // six keys after repeated loads.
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
                        // commit_datas starts from the server's values, so an upload without edits
                        // sends them back unchanged.
                        commit_datas.put("listen", userReportBean.getListen());
                        commit_datas.put("animation", userReportBean.getAnimation());
                        commit_datas.put("grading", userReportBean.getGrading());
                        commit_datas.put("read", userReportBean.getRead());
                        commit_datas.put("dubbing", userReportBean.getDubbing());
                        commit_datas.put("cam_show", userReportBean.getCam_show());
                        // A new adapter and a 3-column grid are set on every load, so the six
                        // items show as two rows of three.
                        adapter = new ReportAdapter(R.layout.adapter_report, mdata);
                        bindingView.aReportRv.setLayoutManager(new GridLayoutManager(SReportActivity.this, 3));
                        bindingView.aReportRv.setAdapter(adapter);
                        //判断是否显示上传按钮
                        checkClick();

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // When editing is off, taps do nothing.
                                if (!isClick) {
                                    return;
                                }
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
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // Shows the error view; reloadNet later calls initData again.
                        showError();
                    }
                });
    }

    @Override
    protected void reloadNet() {
        super.reloadNet();
        initData();
    }

    /**
     * Builds month.day, two spaces and the weekday text; callers pass a month that is already
     * 1-based.
     */
    private void setTitle(String month, String day, String week) {
        bindingView.aReportDate.setText(month + "." + day + "  " + "星期" + week);
    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * The cutoff date is Utils.getMonthedDate(week + 7) when week is 2 or less, and
     * getMonthedDate(week) otherwise; e.g. week 2 gives 9 and week 5 gives 5. Editing and the
     * commit button are enabled only when Utils.compare_date(select_date, cutoff) returns 1.
     */
    private void checkClick() {
        if (week <= 2) {
            start_date = Utils.getMonthedDate(week + 7);
            isCommit = Utils.compare_date(select_date, start_date);
            if (isCommit == 1) {
                isClick = true;
                bindingView.aReportCommit.setVisibility(View.VISIBLE);
            } else {
                isClick = false;
                bindingView.aReportCommit.setVisibility(View.GONE);
            }
        } else {
            start_date = Utils.getMonthedDate(week);
            isCommit = Utils.compare_date(select_date, start_date);
            if (isCommit == 1) {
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
            // Both positions step back together, and the label and select_date come from the new
            // index before the reload; any exception from the lookup or the weekday parsing is
            // printed and skips the reload.
            case R.id.a_report_date_selectl:
                if (startPos > 0) {
                    try {
                        startPos--;
                        endPos--;
                        bindingView.aReportDate.setText(mdates.get(startPos) + "  " + "星期" + Utils.numToCapital(Utils.dayForWeek(dates.get(startPos))));
                        select_date = dates.get(startPos);
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.a_report_date_selectr:
                // Moves one day forward while endPos is below allPos, in the same way as the left
                // arrow.
                if (endPos < allPos) {
                    try {
                        startPos++;
                        endPos++;
                        bindingView.aReportDate.setText(mdates.get(startPos) + "  " + "星期" + Utils.numToCapital(Utils.dayForWeek(dates.get(startPos))));
                        select_date = dates.get(endPos);
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.a_report_date:
                // The time picker is built on each tap, limited to startDate..endDate and opening
                // at endDate.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        try {
                            // The picked Date is formatted by Utils.getTime, shown in the title
                            // and loaded; the positions then move to its index so the arrows
                            // continue from that day.
                            String time = Utils.getTime(date);
                            select_date = time;
                            String[] arr = time.split("-");
                            setTitle(arr[1], arr[2], Utils.numToCapital(Utils.dayForWeek(time)));
                            initData();
                            int index = dates.indexOf(select_date);
                            startPos = index;
                            endPos = index;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).setDate(endDate)
                        .setRangDate(startDate, endDate)
                        .build();
                timePickerView.show();
                break;
            case R.id.a_report_commit:
                // The loading view is shown before the size check and is hidden only by the upload
                // callbacks.
                bindingView.aReportLoading.setVisibility(View.VISIBLE);
                // Every successful load fills commit_datas, so it is empty only before the first
                // report has arrived.
                if (commit_datas.size() > 0) {
                    MobclickAgent.onEvent(this, "StatisticsPageStudent");
                    RetrofitClient.getService().commitUserReport(user_id, select_date, commit_datas)
                            .compose(TransformUtils.<Object>defaultSchedulers())
                            .subscribe(new BaseSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    bindingView.aReportLoading.setVisibility(View.GONE);
                                    Utils.showShort(SReportActivity.this, "保存成功");
                                    // After a save the report is fetched again only to refresh the
                                    // two lottery lines; the list and commit_datas keep their
                                    // edited values.
                                    RetrofitClient.getService().getUserReport(user_id, select_date)
                                            .compose(TransformUtils.<UserReportBean>defaultSchedulers())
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
                                public void onFail(Throwable e) {
                                    super.onFail(e);
                                    bindingView.aReportLoading.setVisibility(View.GONE);
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with the page end in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
