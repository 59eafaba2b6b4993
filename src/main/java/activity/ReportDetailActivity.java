/*
 * Shows one class's daily report and weekly statistics on a two-page ViewPager. A shared date bar
 * has arrows and a picker that step through dates for whichever page is active. initView reads the
 * class extras, fills the day lists (dates, mdates) and the week lists (options, stat_dates), and
 * sets the cursor positions. initData then builds ReportFragment and StatFragment from those
 * values, so it must run second. The field type records the active page and decides in onClick
 * which cursor moves and which fragment gets setSelect_date; each page keeps its own position, so
 * switching tabs restores its last label.
 */
package activity;

import adapter.ReportDetailAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import base.BaseActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AReportDetailBinding;
import com.umeng.analytics.MobclickAgent;

import fragment.ReportFragment;
import fragment.StatFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utils.Utils;

/**
 * 汇报
 */

public class ReportDetailActivity extends BaseActivity<AReportDetailBinding> implements View.OnClickListener {

    private String TAG = "ReportDetailActivity";

    /**
     * current_date starts as Utils.getCurrentTime(), is handed to ReportFragment in initData, and
     * is replaced by each date the user moves to or picks.
     */
    private String class_name,current_date;
    private int class_id,class_num;
    /**
     * Page titles in the same order as fragments, so index 0 is the report page and 1 the
     * statistics page, matching HUIBAO and TONGJI.
     */
    private ArrayList mtitles;
    private List<Fragment> fragments;
    private int year,month,day,week;
    /**
     * Limits of the time picker: startDate is built from Utils.getMonthedDate(week + 34), endDate
     * is today's date.
     */
    private Calendar startDate, endDate;
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    /**
     * Week labels shown in the bar and in the options picker; stat_dates holds the string sent to
     * StatFragment for the same index.
     */
    private ArrayList<String> options;
    private String[] start_arr;
    /**
     * tallPos and tCurrentPos are the week count and the selected week index; hallPos, hstartPos
     * and hendPos bound and track the selected index into dates and mdates.
     */
    private int tallPos,tCurrentPos,hallPos,hstartPos,hendPos;

    /**
     * dates holds full dash-separated date strings from Utils.getDuringDay; mdates holds the same
     * days as month.day labels, index for index, so one position reads both.
     */
    private List<String> dates,mdates;

    /**
     * Starts on the report page, matching the ViewPager's first page.
     */
    private int type = HUIBAO;//0-汇报 1-统计
    private static final int HUIBAO = 0;
    private static final int TONGJI = 1;

    private ReportFragment reportFragment;
    private StatFragment statFragment;
    private ArrayList<String> stat_dates;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_report_detail);
        initView();
        initData();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    private void initView(){
        // Missing int extras fall back to 0; a missing class_name is concatenated as the text null
        // in the title.
        class_id = getIntent().getIntExtra("class_id",0);
        class_name = getIntent().getStringExtra("class_name");
        class_num = getIntent().getIntExtra("class_num",0);
        current_date = Utils.getCurrentTime();

        mtitles = new ArrayList();
        fragments = new ArrayList();
        //统计数据
        options = new ArrayList<>();
        stat_dates = new ArrayList<>();
        //汇报数据
        dates = new ArrayList<>();
        mdates = new ArrayList<>();

        bindingView.aReportDetailBack.setOnClickListener(this);
        bindingView.aReportDetailReport.setOnClickListener(this);
        bindingView.aReportDetailStat.setOnClickListener(this);
        bindingView.aReportDetailDate.setOnClickListener(this);
        bindingView.aReportDetailDateSelectl.setOnClickListener(this);
        bindingView.aReportDetailDateSelectr.setOnClickListener(this);
        bindingView.aReportDetailTitle.setText(class_name + " ："+ class_num);
        // Called with false; in this class, pages change through setCurrentItem in the tab clicks.
        bindingView.aReportDetailVp.setCanScrollble(false);

        endDate = Calendar.getInstance();
        year = endDate.get(Calendar.YEAR);
        month = endDate.get(Calendar.MONTH);
        day = endDate.get(Calendar.DAY_OF_MONTH);
        week = Utils.getWeek(endDate.get(Calendar.DAY_OF_WEEK));
        setTitle((month + 1) + "",day + "",Utils.numToCapital(week));
        // For week = 3 these give hallPos, hstartPos and hendPos 37, today's index. hendPos starts
        // equal to hallPos, so the right arrow does nothing until the left arrow has moved back.
        hallPos = week + 34;
        hstartPos = week + 34;
        hendPos = week + 34;
        try {
            // If parsing throws, dates and mdates stay empty; the later lookups in onClick sit
            // inside try blocks that print the exception and go on.
            dates = Utils.getDuringDay(Utils.getMonthedDate(week + 34),Utils.getCurrentTime());
            for (int i = 0; i < dates.size(); i++) {
                String[] arr = dates.get(i).split("-");
                // Keeps the second and third dash-separated parts, so an entry a-b-c becomes the
                // label b.c.
                mdates.add(arr[1]+"."+arr[2]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mtitles.add("汇报详情");
        mtitles.add("统计详情");
        endDate.set(year, month, day);

        String[] start_arr = Utils.getMonthedDate(week + 34).split("-");
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so one is subtracted from the parsed month part.
        startDate.set(Integer.parseInt(start_arr[0]), Integer.parseInt(start_arr[1])-1,Integer.parseInt(start_arr[2]));

        // Builds six entries from i = 5 down to 0, each spanning offsets week - 1 + 7i and week -
        // 7 + 7i. For week = 3, i = 5 gives 37 and 31, and i = 0 gives 2 and -4, which ends up
        // last.
        for (int i = 5; i >= 0; i--) {
            String[] start_time = Utils.getMonthedDate(week - 1 + i * 7).split("-");
            String[] end_time = Utils.getMonthedDate(week - 7 + i * 7).split("-");
            options.add(start_time[1] + "." + start_time[2] + " - " + end_time[1] + "." + end_time[2]);
            // Unlike the label, this joins the two full date strings with a dot.
            stat_dates.add(Utils.getMonthedDate(week - 1 + i * 7) +"."+Utils.getMonthedDate(week - 7 + i * 7));
        }
        tallPos = options.size();
        // Selects index 5, the last entry (i = 0); tallPos is 6.
        tCurrentPos = 5;
    }

    private void initData(){
        // The fragments only receive these starting values; later selections reach them through
        // setSelect_date.
        reportFragment = reportFragment.getInstance(class_id,current_date);
        statFragment = statFragment.getInstance(class_id,stat_dates,week);
        fragments.add(reportFragment);
        fragments.add(statFragment);
        // The adapter pairs fragments and mtitles by index, so both lists must keep the same
        // order.
        ReportDetailAdapter adapter = new ReportDetailAdapter(getSupportFragmentManager(),fragments,mtitles);
        bindingView.aReportDetailVp.setAdapter(adapter);
        //页面监听
        bindingView.aReportDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps type in step with the shown page so the arrows and picker act on the right
                // list.
                if(position == HUIBAO){
                    type = HUIBAO;
                }else{
                    type = TONGJI;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTitle(String txDate,String txNum,String txTime){
        // Produces text like month.day followed by the weekday; every caller passes the month as
        // txDate and the day as txNum.
        bindingView.aReportDetailDate.setText(txDate +"."+ txNum +"  星期"+ txTime);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.a_report_detail_back://返回
                finish();
                break;
            case R.id.a_report_detail_date_selectl://选择时间
                if(type == HUIBAO){
                    // Moves both day cursors back one; the label and the date sent to
                    // ReportFragment come from the new hstartPos.
                    if(hstartPos > 0){
                        try {
                            hstartPos--;
                            hendPos--;
                            bindingView.aReportDetailDate.setText(mdates.get(hstartPos)+"  星期"+Utils.numToCapital(Utils.dayForWeek(dates.get(hstartPos))));
                            current_date = dates.get(hstartPos);
                            reportFragment.setSelect_date(current_date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(type == TONGJI){
                    // Steps to the previous week entry; index 0 is the lower limit.
                    if(tCurrentPos > 0){
                        tCurrentPos--;
                        bindingView.aReportDetailDate.setText(options.get(tCurrentPos));
                        statFragment.setSelect_date(stat_dates.get(tCurrentPos),week);
                    }
                }
                break;
            case R.id.a_report_detail_date_selectr://选择时间
                if(type == HUIBAO){
                    // Moves forward only while hendPos is below hallPos.
                    if(hendPos < hallPos){
                        try {
                            hstartPos++;
                            hendPos++;
                            bindingView.aReportDetailDate.setText(mdates.get(hstartPos)+"  星期"+Utils.numToCapital(Utils.dayForWeek(dates.get(hstartPos))));
                            current_date = dates.get(hendPos);
                            reportFragment.setSelect_date(current_date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(type == TONGJI){
                    // Upper limit is tallPos - 1, which is 5 with six entries.
                    if(tCurrentPos < tallPos-1){
                        tCurrentPos++;
                        bindingView.aReportDetailDate.setText(options.get(tCurrentPos));
                        statFragment.setSelect_date(stat_dates.get(tCurrentPos),week);
                    }
                }
                break;
            case R.id.a_report_detail_date://选择时间
                if(type == HUIBAO){
                    // The picker opens on endDate and offers only startDate through endDate. The
                    // chosen date, formatted by Utils.getTime, becomes current_date, and both day
                    // cursors jump to its index in dates so the arrows continue from there.
                    timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            try {
                                String time = Utils.getTime(date);
                                current_date = time;
                                //时间回调  只取对应的数字
                                String[] arr = time.split("-");
                                setTitle(arr[1],arr[2],Utils.numToCapital(Utils.dayForWeek(time)));
                                reportFragment.setSelect_date(time);
                                int index = dates.indexOf(current_date);
                                hstartPos = index;
                                hendPos = index;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setDate(endDate)
                            .setRangDate(startDate, endDate)
                            .build();
                    timePickerView.show();
                }else if(type == TONGJI){
                    //条件选择器
                    optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            tCurrentPos = options1;
                            bindingView.aReportDetailDate.setText(options.get(options1));
                            statFragment.setSelect_date(stat_dates.get(options1),week);
                        }
                    }).setTitleText("选择周范围")
                            .setContentTextSize(20)
                            .setSelectOptions(tCurrentPos)
                            .build();
                    optionsPickerView.setPicker(options);
                    optionsPickerView.show();
                }
                break;
            case R.id.a_report_detail_report://汇报tab
                try {
                    // Restyles both tab buttons, switches to page 0 and restores the day label at
                    // hstartPos; any exception from the lookups is printed.
                    bindingView.aReportDetailReport.setBackgroundResource(R.drawable.retc_59_left_solid);
                    bindingView.aReportDetailReportTx.setTextColor(getResources().getColor(R.color.white));
                    bindingView.aReportDetailStat.setBackgroundResource(R.drawable.retc_59_right);
                    bindingView.aReportDetailStatTx.setTextColor(getResources().getColor(R.color.color_59));
                    type  = HUIBAO;
                    bindingView.aReportDetailVp.setCurrentItem(HUIBAO);
                    bindingView.aReportDetailDate.setText(mdates.get(hstartPos)+"  星期"+Utils.numToCapital(Utils.dayForWeek(dates.get(hstartPos))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a_report_detail_stat://统计tab
                bindingView.aReportDetailReport.setBackgroundResource(R.drawable.retc_59_left);
                bindingView.aReportDetailReportTx.setTextColor(getResources().getColor(R.color.color_59));
                bindingView.aReportDetailStat.setBackgroundResource(R.drawable.retc_59_right_solid);
                bindingView.aReportDetailStatTx.setTextColor(getResources().getColor(R.color.white));
                type  = TONGJI;
                bindingView.aReportDetailVp.setCurrentItem(TONGJI);
                // Restores the week label last chosen on the statistics page.
                bindingView.aReportDetailDate.setText(options.get(tCurrentPos));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are recorded under TAG, paired across onResume and onPause.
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
