/*
 * Shows one class's statistics for a selected date and lets the user enter a grading count, which
 * it sends back to the server. initView reads the class id, week and a list of date strings from
 * the arguments, and selects the entry at index 5. initData splits that date on dots, decides
 * whether the grading field is editable, and fills five fields from the response. save sends the
 * typed value only when the field is editable and the text is numeric; it runs when the background
 * is tapped and on every onPause. The host can change the date and week through setSelect_date,
 * which loads again.
 */
package fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import base.BaseFragment;

import bean.StatDetailBean;

import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.FStatBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.Utils;

/**
* 每一天的statFragment
 * */
public class StatFragment extends BaseFragment<FStatBinding> implements View.OnClickListener {
    private int class_id;
    private int week;
    /**
     * Parts of select_date split at each dot; arr[0] and arr[1] go into both the fetch and the
     * save, so save relies on initData having run for the current date.
     */
    private String[] arr;
    /**
     * Request body for save; each valid save overwrites its "grading" entry.
     */
    private Map map;
    /**
     * Needs at least six entries, because index 4 decides whether editing is allowed and index 5
     * is the starting date.
     */
    private ArrayList<String> stat_dates;
    private String select_date;
    private String TAG = "StatFragment";

    public static StatFragment getInstance(int class_id, ArrayList<String> stat_dates, int week) {
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", class_id);
        bundle.putInt("week", week);
        bundle.putStringArrayList("stat_dates", stat_dates);
        StatFragment fragment = new StatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.f_stat;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        class_id = getArguments().getInt("class_id");
        week = getArguments().getInt("week");
        stat_dates = getArguments().getStringArrayList("stat_dates");
        // With fewer than six dates this throws IndexOutOfBoundsException.
        select_date = stat_dates.get(5);
        map = new HashMap();
        bindView.fStatBg.setOnClickListener(this);
        bindView.fStatTx2.setOnClickListener(this);
    }

    private void initData() {
        // The dot is escaped because split takes a regex. select_date needs at least one dot,
        // since both arr[0] and arr[1] are read.
        arr = select_date.split("\\.");
        // Example: with week 1 and select_date equal to stat_dates.get(4), the field is enabled
        // and coloured. With week 3, or with any other date, it is disabled and its background
        // removed.
        if (week <= 2 && (stat_dates.get(4).equals(select_date))) {
            bindView.fStatTx2.setEnabled(true);
            bindView.fStatTx2.setBackgroundColor(getActivity().getResources().getColor(R.color.color_214));
        } else {
            bindView.fStatTx2.setEnabled(false);
            bindView.fStatTx2.setBackground(null);
        }
        RetrofitClient.getService().getStatDetail(class_id, arr[0], arr[1])
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<StatDetailBean>() {
                    @Override
                    public void onNext(StatDetailBean statDetailBean) {
                        super.onNext(statDetailBean);
                        goneNetStateView();
                        bindView.fStatTx1.setText(Utils.getInt(statDetailBean.getReport_rate()) + "%");
                        // The cast drops the fraction, so 12.7 shows as "12" with fStatTx2End
                        // visible. A rate of 0.4 shows the hint "0%" and hides fStatTx2End. Being
                        // a hint, the value shows only while the field is empty.
                        if ((int) statDetailBean.getGrading_rate() == 0){
                            bindView.fStatTx2.setHint((int) statDetailBean.getGrading_rate()+"%");
                            bindView.fStatTx2End.setVisibility(View.GONE);
                        }
                        else {
                            bindView.fStatTx2.setHint((int) statDetailBean.getGrading_rate()+"");
                            bindView.fStatTx2End.setVisibility(View.VISIBLE);
                        }
                        bindView.fStatTx3.setText(Utils.getInt(statDetailBean.getCam_show_rate()) + "%");
                        bindView.fStatTx4.setText(Utils.getInt(statDetailBean.getDubbing_rate()) + "%");
                        bindView.fStatTx5.setText(Utils.getInt(statDetailBean.getListen_fulfill_rate()) + "%");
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

    public void setSelect_date(String select_date, int week) {
        this.select_date = select_date;
        // Both values affect editability, which initData works out again before fetching.
        this.week = week;
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_stat_bg:
                save();
                break;
            case R.id.f_stat_tx2:
                // Repeats the editability check from initData, so a tap enables and colours the
                // field only for an editable date.
                if (week <= 2 && (stat_dates.get(4).equals(select_date))) {
                    bindView.fStatTx2.setEnabled(true);
                    bindView.fStatTx2.setBackgroundColor(getActivity().getResources().getColor(R.color.color_214));
                }
                break;
        }
    }

    /**
     * 保存分级数量接口
     * */
    public void save(){
        // Same condition as in initData, so nothing is sent for dates that cannot be edited.
        if (week <= 2 && (stat_dates.get(4).equals(select_date))){
            String str = bindView.fStatTx2.getText().toString().trim();
            // matches() needs the whole trimmed text to fit: "12" and "3.5" pass, while "", ".5",
            // "-1" and "12a" fail and are skipped without any message.
            Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?");
            Matcher isNum = pattern.matcher(str);
            if( isNum.matches() && !TextUtils.isEmpty(str)){
                map.put("grading",str);
                // Uses the arr parts from the last initData, so the value is saved against the
                // date last loaded.
                RetrofitClient.getService().commit_stat_detail(map,class_id,arr[0],arr[1])
                        .compose(TransformUtils.defaultSchedulers())
                        .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        Utils.showShort(getActivity(),"保存成功");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        showError();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Runs save when the page is left, so a valid value typed into the editable field is sent
        // without tapping the background.
        save();
    }
}
