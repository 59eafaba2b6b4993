/*
 * Shows the detail of one past homework item chosen in THistoryHwActivity. Header text comes from
 * intent extras, and a five-column grid lists the entries fetched by getHistoryHwList for that id.
 * Tapping a grid entry fetches getHistoryHwDetail for the homework id and that entry's id, fills a
 * popup's list with the result and shows the popup over the page; a scored item there opens
 * ListenAudioActivity with that student's recordings. The popup view, its window and
 * child views are built once in initView and reused on every tap; only the popup's adapter and
 * title change.
 */
package activity;

import adapter.HistoryDetailAdapter;
import adapter.HistoryPopAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.BaseActivity;

import bean.HistoryDetailBean;
import bean.HistoryPopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AHistoryDetailBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import utils.Utils;

public class THistoryDetailActivity extends BaseActivity<AHistoryDetailBinding> implements View.OnClickListener {

    private int history_hw_id;
    private String hw_name;
    private String hw_date;
    private String hw_progress;
    private String hw_class;
    /**
     * The grid's rows, kept so the tap handler can look up an entry by its adapter position.
     */
    private List<HistoryDetailBean> mdatas;
    private View pop_view;
    private PopupWindow popupWindow;
    private ImageView pop_close;
    private TextView pop_name;
    private RecyclerView pop_rv;
    private HistoryPopAdapter historyPopAdapter;
    /**
     * The taps' detail requests, cancelled when the screen is destroyed.
     */
    private CompositeSubscription detail_requests = new CompositeSubscription();
    private String TAG = "THistoryDetailActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_history_detail);

        initView();
        initData();
    }

    private void initView() {

        // Falls back to 0 when the extra is missing, and that 0 is then sent to both fetches.
        history_hw_id = getIntent().getIntExtra("history_hw_id", 0);
        hw_name = getIntent().getStringExtra("hw_name");
        hw_date = getIntent().getStringExtra("hw_date");
        hw_progress = getIntent().getStringExtra("hw_progress");
        hw_class = getIntent().getStringExtra("hw_class");
        bindingView.aHistoryDetailName.setText(hw_name);
        bindingView.aHistoryDetailData.setText(hw_date);
        // The caller already appends the percent sign, so a value like "75%" appears after the
        // label.
        bindingView.aHistoryDetailProgress.setText("完成率: "+hw_progress);
        bindingView.aHistoryDetailClass.setText(hw_class);


        // Inflated with no parent, because the view lives inside the popup window rather than the
        // activity's layout.
        pop_view = View.inflate(this, R.layout.pop_history_detail, null);

        // The window is requested at MATCH_PARENT in both dimensions.
        popupWindow = Utils.showPopwindow(pop_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        pop_close = pop_view.findViewById(R.id.pop_history_detail_close);
        pop_name = pop_view.findViewById(R.id.pop_history_detail_name);
        pop_rv = pop_view.findViewById(R.id.pop_history_detail_rv);

        // The close button shares the activity's onClick, whose second case dismisses the popup.
        pop_close.setOnClickListener(this);

        bindingView.aHistoryDetailBack.setOnClickListener(this);
    }

    private void initData() {


        showLoading();
        RetrofitClient.getService().getHistoryHwList(history_hw_id)
                .compose(TransformUtils.<List<HistoryDetailBean>>defaultSchedulers())
                .subscribe(new BaseSubscriber<List<HistoryDetailBean>>() {
                    @Override
                    public void onNext(List<HistoryDetailBean> historyDetailBeans) {
                        super.onNext(historyDetailBeans);
                        mdatas = historyDetailBeans;
                        HistoryDetailAdapter historyDetailAdapter = new HistoryDetailAdapter(R.layout.adapter_history_detail, historyDetailBeans);
                        // Five columns per row, so 12 entries lay out as rows of 5, 5 and 2.
                        bindingView.aHistoryDetailRv.setLayoutManager(new GridLayoutManager(THistoryDetailActivity.this, 5));
                        bindingView.aHistoryDetailRv.setAdapter(historyDetailAdapter);

                        goneNetStateView();


                        historyDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                                // Every tap issues a fresh request keyed by the homework id and
                                // the tapped entry's own id.
                                detail_requests.add(RetrofitClient.getService().getHistoryHwDetail(history_hw_id, mdatas.get(position).getId())
                                        .compose(TransformUtils.<List<HistoryPopBean>>defaultSchedulers())
                                        .subscribe(new BaseSubscriber<List<HistoryPopBean>>() {
                                            @Override
                                            public void onNext(final List<HistoryPopBean> historyPopBeans) {
                                                super.onNext(historyPopBeans);

                                                // A new adapter per tap replaces the previous popup
                                                // contents rather than appending to them.
                                                historyPopAdapter = new HistoryPopAdapter(R.layout.adapter_history_pop, historyPopBeans);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(THistoryDetailActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                pop_rv.setLayoutManager(layoutManager);
                                                pop_rv.setAdapter(historyPopAdapter);

                                                final int user_id = mdatas.get(position).getId();
                                                historyPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                                    if (historyPopBeans.get(position).getScore() != 0){
                                                        Intent intent = new Intent(THistoryDetailActivity.this, ListenAudioActivity.class);
                                                        intent.putExtra("storybook_id", historyPopBeans.get(position).getStorybook_id());
                                                        intent.putExtra("item_id", historyPopBeans.get(position).getItem_id());
                                                        intent.putExtra("homework_id", history_hw_id);
                                                        intent.putExtra("user_id", user_id);
                                                        startActivity(intent);
                                                    }

                                                    }
                                                });

                                                // This position is the tapped grid entry's, captured
                                                // as final by the outer listener; the popup list's
                                                // own position exists only inside its click handler.
                                                pop_name.setText(mdatas.get(position).getName());
                                                // Anchored to the activity's root view with no
                                                // gravity and zero offsets, so the popup is placed
                                                // at the top-left corner.
                                                popupWindow.showAtLocation(findViewById(R.id.a_history_detail), Gravity.NO_GRAVITY, 0, 0);
                                            }
                                        }));
                            }
                        });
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
        // Only the data is refetched; the header and popup built in initView stay as they were.
        super.reloadNet();
        initData();
    }

    @Override
    protected void deInitUIandEvent() {
        detail_requests.unsubscribe();
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.a_history_detail_back:
                finish();
                break;
            case R.id.pop_history_detail_close:

                // Dismisses the shared popup; it stays built and is shown again on the next tap.
                popupWindow.dismiss();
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
}
