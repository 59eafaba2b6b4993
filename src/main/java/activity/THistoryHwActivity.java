/*
 * Lists past homework assignments and lets the user open or delete one. initData fetches
 * getHistoryHw, keeps the rows in mdatas and shows them in a vertical list. A row tap opens
 * THistoryDetailActivity with the row's name, a date range, a completion percentage, the class
 * name and its id as extras. A tap on a row's delete button asks for confirmation, calls
 * delHistoryHw with that row's id and, on success, removes the row locally and refreshes the
 * adapter.
 */
package activity;

import adapter.HistoryAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import base.BaseActivity;

import bean.HistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.AThistoryBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.List;

import utils.Utils;

public class THistoryHwActivity extends BaseActivity<AThistoryBinding> implements View.OnClickListener {

    private HistoryAdapter historyAdapter;
    /**
     * Both click listeners index this list by adapter position, so it must stay aligned with what
     * the adapter shows.
     */
    private List<HistoryBean.RowsBean> mdatas;
    private String TAG = "THistoryHwActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_thistory);

        initView();
        initData();
    }

    private void initView() {

        bindingView.thistoryBack.setOnClickListener(this);
    }

    private void initData() {


        showLoading();
        RetrofitClient.getService()
                .getHistoryHw()
                .compose(TransformUtils.<HistoryBean>defaultSchedulers())
                .subscribe(new BaseSubscriber<HistoryBean>() {

                    @Override
                    public void onNext(HistoryBean historyBean) {
                        super.onNext(historyBean);


                        // Rows and adapter both come from the same response, which is what keeps
                        // positions in the two lined up.
                        mdatas = historyBean.getRows();

                        historyAdapter = new HistoryAdapter(R.layout.adapter_history, historyBean.getRows());

                        LinearLayoutManager layoutManager = new LinearLayoutManager(THistoryHwActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        bindingView.thistoryRv.setLayoutManager(layoutManager);
                        bindingView.thistoryRv.setAdapter(historyAdapter);

                        goneNetStateView();

                        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                Intent intent = new Intent(THistoryHwActivity.this, THistoryDetailActivity.class);
                                intent.putExtra("hw_name",mdatas.get(position).getName());
                                // substring(5) drops the first five characters of both start and
                                // end; for a yyyy-MM-dd value that removes the year and its dash,
                                // leaving MM-dd. Either string shorter than five characters throws
                                // StringIndexOutOfBoundsException.
                                intent.putExtra("hw_date",mdatas.get(position).getStart().substring(5)+" "+"-"+" "+mdatas.get(position).getEnd().substring(5));
                                // Utils.getPercent works out the value from the finished count and
                                // the member count; the percent sign is added here, and the detail
                                // screen puts its label in front.
                                intent.putExtra("hw_progress",(Utils.getPercent(mdatas.get(position).getFinished(), mdatas.get(position).getMem_number()))+"%");
                                intent.putExtra("hw_class",mdatas.get(position).getClass_name());
                                // The detail screen uses this id for its grid fetch and for every
                                // popup fetch.
                                intent.putExtra("history_hw_id",mdatas.get(position).getId());
                                startActivity(intent);
                            }
                        });

                        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                                // Only the delete child is handled; any other child click falls
                                // through the switch and does nothing.
                                switch (view.getId()){
                                    case R.id.adapter_history_del:

                                        AlertDialog alertDialog = new AlertDialog.Builder(THistoryHwActivity.this)
                                                .setTitle("确定删除作业")
                                                .setMessage(mdatas.get(position).getName())
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        // The row is removed locally only after the server
                                                        // confirms, so a failed delete leaves the list
                                                        // unchanged.
                                                        RetrofitClient.getService().delHistoryHw(mdatas.get(position).getId())
                                                                .compose(TransformUtils.<HistoryBean>defaultSchedulers())
                                                                .subscribe(new BaseSubscriber<HistoryBean>() {
                                                                    @Override
                                                                    public void onNext(HistoryBean historyBean) {
                                                                        super.onNext(historyBean);

                                                                        // With an int argument, List.remove removes by
                                                                        // index, dropping the row at the tapped position.
                                                                        mdatas.remove(position);
                                                                        // Hands the shortened list back to the adapter so it
                                                                        // redraws, keeping adapter positions in step with
                                                                        // mdatas.
                                                                        historyAdapter.setNewData(mdatas);

                                                                    }

                                                                    @Override
                                                                    public void onFail(Throwable e) {
                                                                        super.onFail(e);
                                                                        // Only a toast is shown; the dialog is already gone
                                                                        // and the row stays.
                                                                        Utils.showShort(THistoryHwActivity.this,"删除失败");
                                                                    }
                                                                });
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).create();
                                        alertDialog.show();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed list fetch shows the error state, from which reloadNet can run
                        // initData again.
                        showError();
                    }
                });
    }


    @Override
    protected void reloadNet() {
        super.reloadNet();
        // Refetches the list, which builds a new adapter and re-attaches both click listeners.
        initData();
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

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.thistory_back:
                finish();
                break;
        }
    }
}
