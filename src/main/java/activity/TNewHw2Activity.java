/*
 * Builds the second step of a homework-creation screen, where a teacher picks huiben books by
 * level or search, marks each for listening or recording, reviews the picks and publishes them.
 * initData fills two level pickers from the index request and starts createHuibenList, which loads
 * a paged grid and attaches the click, load-more and search handlers. All handlers share
 * huiben_list, the rows shown in the grid, and huiben_selected, the chosen books with their type.
 * onClick opens the review and publish popups and, after a confirmation dialog, sends the selected
 * items with the stored homework details to the publish endpoint.
 */
package activity;

import adapter.CreateHwAdapter;
import adapter.NewHwPublishAdapter;
import adapter.NewHwSelectAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import bean.HuibenIndexBean;
import bean.HuibenInfoBean;
import bean.HuibenListBean;
import bean.HuibenSelectedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ATnew2Binding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ShareUtils;
import utils.Utils;

/**
 * Screen that collects the book choices for one homework; it relies on BaseActivity for
 * bindingView, showError, goneNetStateView and the reloadNet retry hook.
 */
public class TNewHw2Activity extends BaseActivity<ATnew2Binding> implements View.OnClickListener {

    private PopupWindow publish_pop, select_pop;
    private NewHwSelectAdapter newHwSelectAdapter;
    private NewHwPublishAdapter newHwPublishAdapter;
    private RecyclerView publish_pop_rv, select_pop_rv;
    private int list_index,huiben_count;
    /**
     * Type codes stored in each HuibenSelectedBean and sent as the type of every published item.
     */
    private int RECORD = 1, LISTEN = 2;
    private String TAG = "TNewHw2Activity";
    private String hw_class, hw_name, hw_stime, hw_etime;
    /**
     * leave2 and leave2_id are kept index-aligned, so a picker position also indexes the matching
     * level id.
     */
    private List<String> leave1 = new ArrayList<>(), leave2 = new ArrayList<>(), leave2_id = new ArrayList<>();
    private List<HuibenIndexBean.LevelsBean._$1Bean> beans;
    private List<HuibenListBean.RowsBean> huiben_list = new ArrayList<>();
    /**
     * Chosen books; one grid row can appear twice here, once with LISTEN and once with RECORD, and
     * each entry remembers the row's index in huiben_list.
     */
    private List<HuibenSelectedBean> huiben_selected = new ArrayList<>();
    /**
     * Request body for publishing; it is a field, so a repeated publish overwrites the same keys
     * rather than starting from an empty map.
     */
    private Map commit_data = new HashMap();
    private ArrayList users;
    /**
     * default_count is the page size test for paging: only a page with exactly 60 rows leads to a
     * further page request.
     */
    private int class_id, default_count = 60;
    private CreateHwAdapter createHwAdapter;
    /**
     * Counter shown on the selected button; add clicks raise it and remove or delete clicks lower
     * it.
     */
    private int selected_num = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tnew2);
        // initView must run before initData because the popups and their RecyclerViews it creates
        // are used by the later click handlers.
        initView();
        initData();
    }

    private void initView() {
        users = new ArrayList();
        // getIntegerArrayListExtra yields null when the launching intent has no "users" extra, and
        // the value is sent unchanged as the users entry on publish.
        users = getIntent().getIntegerArrayListExtra("users");
        // Homework class, name and dates come from ShareUtils rather than the intent; they fill
        // the publish popup header and the publish body.
        hw_class = ShareUtils.getInstance().getString("hw_class");
        hw_name = ShareUtils.getInstance().getString("hw_name");
        hw_stime = ShareUtils.getInstance().getString("hw_stime");
        hw_etime = ShareUtils.getInstance().getString("hw_etime");
        class_id = ShareUtils.getInstance().getInt("class_id");
        bindingView.tnew2Back.setOnClickListener(this);
        bindingView.tnew2Publish.setOnClickListener(this);
        bindingView.tnew2Selected.setOnClickListener(this);
        View publish_pop_view = View.inflate(this, R.layout.pop_new_publish, null);
        TextView publish_pop_name = publish_pop_view.findViewById(R.id.pop_new_publish_name);
        TextView publish_pop_date = publish_pop_view.findViewById(R.id.pop_new_publish_date);
        publish_pop_rv = publish_pop_view.findViewById(R.id.pop_new_publish_rv);
        RelativeLayout publish_pop_all = publish_pop_view.findViewById(R.id.pop_new_publish);
        RelativeLayout commit = publish_pop_view.findViewById(R.id.pop_new_publish_next);
        publish_pop_name.setText(hw_class);
        // The date range is shown as start and end joined by " - ", for example "start - end".
        publish_pop_date.setText(hw_stime + " - " + hw_etime);
        publish_pop_all.setOnClickListener(this);
        commit.setOnClickListener(this);
        // The publish popup is built once here and only refilled and shown later from onClick.
        publish_pop = Utils.showPopwindow(publish_pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View select_pop_view = View.inflate(this, R.layout.pop_new_select, null);
        select_pop_rv = select_pop_view.findViewById(R.id.pop_new_select_rv);
        select_pop = Utils.showPopwindow(select_pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initData() {
        RetrofitClient.getService()
                .getHuibenIndex()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenIndexBean>() {
                    @Override
                    public void onNext(HuibenIndexBean huibenIndexBean) {
                        super.onNext(huibenIndexBean);
                        // Only the name of the first group goes into the first picker, so it
                        // always holds a single entry; a retry starts the lists afresh.
                        leave1.clear();
                        leave2.clear();
                        leave2_id.clear();
                        leave1.add(huibenIndexBean.getGroups().get(0).getName());
                        // A leading "All" entry with id "all" is added before the levels; with
                        // levels named L1 (id 3) and L2 (id 5) the lists become All, L1, L2 and
                        // all, 3, 5, so position 2 loads level "5".
                        leave2.add("All");
                        leave2_id.add("all");
                        beans = huibenIndexBean.getLevels().get_$1();
                        for (int i = 0; i < beans.size(); i++) {
                            leave2.add(beans.get(i).getName());
                            leave2_id.add(beans.get(i).getId() + "");
                        }
                        bindingView.tnew2Leave1.attachDataSource(leave1);
                        bindingView.tnew2Leave2.attachDataSource(leave2);
                        // The grid starts on the "all" list before any level is chosen.
                        createHuibenList(leave2_id.get(0));
                        bindingView.tnew2Leave2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Each level choice reloads the grid from page 1 through
                                // createHuibenList, which builds a new adapter.
                                createHuibenList(leave2_id.get(position));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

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
        super.reloadNet();
        // Retry after a network failure repeats the index request, which refills the level lists.
        initData();
    }

    /**
     * Loads page 1 of the books for a level id, builds a new grid adapter with its handlers, and
     * replaces the search listener on every call.
     */
    public void createHuibenList(String id) {
        // Paging restarts at page 1 for every level change.
        list_index = 1;
        if (!huiben_list.isEmpty()) {
            huiben_list.clear();
        }
        RetrofitClient.getService()
                .getHuibenList(id,list_index)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenListBean>() {
                    @Override
                    public void onNext(HuibenListBean huibenListBean) {
                        super.onNext(huibenListBean);
                        // The grid adapter is built on this same list object, so changes to
                        // huiben_list rows are what the adapter displays.
                        huiben_list = huibenListBean.getRows();
                        // huiben_count holds the size of the first page, or of the latest search
                        // or showAll result, and the load-more handler tests it against
                        // default_count.
                        huiben_count = huibenListBean.getRows().size();
                        createHwAdapter = new CreateHwAdapter(R.layout.adapter_create_hw, huiben_list);
                        // A fresh three-column layout manager and adapter replace the previous
                        // ones each time a level loads.
                        bindingView.tnew2Rv.setLayoutManager(new GridLayoutManager(TNewHw2Activity.this, 3));
                        bindingView.tnew2Rv.setAdapter(createHwAdapter);
                        // Hides BaseActivity's network state view once data has arrived.
                        goneNetStateView();
                        createHwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(TNewHw2Activity.this, HuibenInfoActivity.class);
                                // Opens the book detail screen with the row's storybook_id as the
                                // "storybook_id" extra.
                                intent.putExtra("storybook_id", huiben_list.get(position).getStorybook_id());
                                startActivity(intent);
                            }
                        });
                        createHwAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.adapter_create_hw_add_listen:
                                        // Adding a book for listening raises the counter, sets the
                                        // row's listen flag so the row redraws, and records the
                                        // row index with type LISTEN.
                                        selected_num++;
                                        bindingView.tnew2Selected.setText("已选: " + selected_num);
                                        huiben_list.get(position).setAdd_listen(true);
                                        adapter.notifyItemChanged(position);
                                        HuibenListBean.RowsBean rowBean = huiben_list.get(position);
                                        // The stored position is the row's index at this moment;
                                        // later removal and the review popup's delete look the row
                                        // up by this index.
                                        huiben_selected.add(new HuibenSelectedBean(position, rowBean.getTitle(), rowBean.getCover(), LISTEN, rowBean.getStorybook_id()));
                                        break;
                                    case R.id.adapter_create_hw_remove_listen:
                                        selected_num--;
                                        bindingView.tnew2Selected.setText("已选: " + selected_num);
                                        huiben_list.get(position).setAdd_listen(false);
                                        adapter.notifyItemChanged(position);
                                        // Removes the selected entries whose position, type and
                                        // book all match the clicked row (a pick made in an earlier
                                        // list may share the position), leaving any RECORD entry
                                        // for the same row.
                                        for (int j = 0; j < huiben_selected.size(); j++) {
                                            int listen_position = huiben_selected.get(j).getPosition();
                                            int type = huiben_selected.get(j).getType();
                                            if (listen_position == position && type == LISTEN
                                                    && huiben_selected.get(j).getId() == huiben_list.get(position).getStorybook_id()) {
                                                huiben_selected.remove(j);
                                            }
                                        }
                                        break;
                                    case R.id.adapter_create_hw_add_record:
                                        // Same flow as the listen case but with the record flag
                                        // and type RECORD.
                                        selected_num++;
                                        bindingView.tnew2Selected.setText("已选: " + selected_num);
                                        huiben_list.get(position).setAdd_record(true);
                                        adapter.notifyItemChanged(position);
                                        HuibenListBean.RowsBean rowBean1 = huiben_list.get(position);
                                        huiben_selected.add(new HuibenSelectedBean(position, rowBean1.getTitle(), rowBean1.getCover(), RECORD, rowBean1.getStorybook_id()));
                                        break;
                                    case R.id.adapter_create_hw_remove_record:
                                        selected_num--;
                                        bindingView.tnew2Selected.setText("已选: " + selected_num);
                                        huiben_list.get(position).setAdd_record(false);
                                        adapter.notifyItemChanged(position);
                                        // Removes only entries for this row and book with type
                                        // RECORD, so a LISTEN pick on the same row stays.
                                        for (int j = 0; j < huiben_selected.size(); j++) {
                                            int record_position = huiben_selected.get(j).getPosition();
                                            int type = huiben_selected.get(j).getType();
                                            if (record_position == position && type == RECORD
                                                    && huiben_selected.get(j).getId() == huiben_list.get(position).getStorybook_id()) {
                                                huiben_selected.remove(j);
                                            }
                                        }
                                        break;
                                }
                            }
                        });
                        createHwAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Another page is requested only when the last full result had
                                // exactly 60 rows; with 60 rows, page 2 is fetched, and if it
                                // returns 45 rows loadMoreEnd stops further loading.
                                if (huiben_count == default_count){
                                    // list_index keeps rising across load-more calls for the
                                    // current level until createHuibenList resets it to 1.
                                    list_index++;
                                    RetrofitClient.getService()
                                            .getHuibenList(id,list_index)
                                            .compose(TransformUtils.defaultSchedulers())
                                            .subscribe(new BaseSubscriber<HuibenListBean>() {
                                                @Override
                                                public void onNext(HuibenListBean huibenListBean) {
                                                    super.onNext(huibenListBean);
                                                    List<HuibenListBean.RowsBean> rows = huibenListBean.getRows();
                                                    // The adapter holds huiben_list itself, so addData
                                                    // appends the rows to both and the adapter positions
                                                    // used by the click handlers keep matching.
                                                    createHwAdapter.addData(rows);
                                                    // A full page of 60 keeps load-more enabled; any
                                                    // smaller page ends it.
                                                    if (rows.size() == default_count) {
                                                        createHwAdapter.loadMoreComplete();
                                                    } else {
                                                        createHwAdapter.loadMoreEnd();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // A failed page request marks load-more as failed
                                                    // without changing list_index back.
                                                    createHwAdapter.loadMoreFail();
                                                }
                                            });
                                }else{
                                    // When the first result was not a full page, loadMoreEnd is
                                    // posted to the RecyclerView's queue 100 ms later rather than
                                    // called inside the load-more callback.
                                    bindingView.tnew2Rv.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            createHwAdapter.loadMoreEnd();
                                        }
                                    },100);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        showError();
                    }
                });
        bindingView.tnew2Search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every change of non-empty query text sends a search request, and each result
                // replaces the grid rows and huiben_count.
                if (!TextUtils.isEmpty(s)) {
                    RetrofitClient.getService()
                            .searchHuiben(s)
                            .compose(TransformUtils.defaultSchedulers())
                            .subscribe(new BaseSubscriber<List<HuibenListBean.RowsBean>>() {
                                @Override
                                public void onNext(List<HuibenListBean.RowsBean> rowsBeans) {
                                    super.onNext(rowsBeans);
                                    // huiben_list now points at the search result list, so row
                                    // indexes stored in huiben_selected from the earlier list are
                                    // looked up in this new list.
                                    huiben_list = rowsBeans;
                                    createHwAdapter.setNewData(rowsBeans);
                                    huiben_count = rowsBeans.size();
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    super.onFail(e);
                                    showError();
                                }
                            });
                } else {
                    // Clearing the query reloads page 1 of the "all" list, whatever level is
                    // chosen in the picker.
                    showAll();
                }
                // Returning false leaves the SearchView to run its default handling for the text
                // change.
                return false;
            }
        });
    }

    /**
     * Replaces the grid rows and huiben_count with page 1 of the "all" list; it reuses the
     * existing adapter, so createHuibenList must have built one before this runs.
     */
    private void showAll() {
        RetrofitClient.getService()
                .getHuibenList("all",1)
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<HuibenListBean>() {
                    @Override
                    public void onNext(HuibenListBean huibenListBean) {
                        super.onNext(huibenListBean);
                        huiben_list = huibenListBean.getRows();
                        huiben_count = huibenListBean.getRows().size();
                        createHwAdapter.setNewData(huibenListBean.getRows());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses TAG as the page name and is paired with onPageEnd in onPause.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tnew2_back:
                finish();
                break;
            case R.id.tnew2_selected:
                // Drops focus from the search view before the review popup is shown.
                bindingView.tnew2Search.clearFocus();
                // A new review adapter is built over the shared huiben_selected list each time the
                // selected button is clicked.
                newHwSelectAdapter = new NewHwSelectAdapter(R.layout.adapter_new_select, huiben_selected);
                select_pop_rv.setLayoutManager(new LinearLayoutManager(this));
                select_pop_rv.setAdapter(newHwSelectAdapter);
                newHwSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.adapter_new_select_del:
                                // Deleting a pick lowers the counter, clears the matching flag on
                                // the grid row at the stored index, then removes the entry and
                                // refreshes both lists.
                                selected_num--;
                                bindingView.tnew2Selected.setText("已选: " + selected_num);
                                HuibenSelectedBean huibenSelectedBean = huiben_selected.get(position);
                                // select_position indexes the huiben_list shown when the book
                                // was added; a search or level change may have replaced it
                                // since, so the flag is cleared only where that book still is.
                                int select_position = huibenSelectedBean.getPosition();
                                int select_type = huibenSelectedBean.getType();
                                boolean shown = select_position < huiben_list.size()
                                        && huiben_list.get(select_position).getStorybook_id() == huibenSelectedBean.getId();
                                if (shown && select_type == LISTEN) {
                                    huiben_list.get(select_position).setAdd_listen(false);
                                } else if (shown && select_type == RECORD) {
                                    huiben_list.get(select_position).setAdd_record(false);
                                }
                                // setNewData with the same huiben_list redraws the whole grid so
                                // the cleared flag shows.
                                createHwAdapter.setNewData(huiben_list);
                                huiben_selected.remove(position);
                                newHwSelectAdapter.setNewData(huiben_selected);
                                break;
                        }
                    }
                });
                // The review popup is shown against the root view at the right edge with a
                // horizontal offset of 40.
                select_pop.showAtLocation(findViewById(R.id.tnew2), Gravity.RIGHT, 40, 0);
                break;
            case R.id.tnew2_publish:
                // The publish popup lists the current picks in a five-column grid, built fresh on
                // every click.
                newHwPublishAdapter = new NewHwPublishAdapter(R.layout.adapter_new_publish, huiben_selected);
                publish_pop_rv.setLayoutManager(new GridLayoutManager(this, 5));
                publish_pop_rv.setAdapter(newHwPublishAdapter);
                publish_pop.showAtLocation(findViewById(R.id.tnew2), Gravity.NO_GRAVITY, 0, 0);
                break;
            // Clicking the publish popup's root layout closes it.
            case R.id.pop_new_publish:
                publish_pop.dismiss();
                break;
            case R.id.pop_new_publish_next:
                // Publishing with no picks only shows a short message and sends nothing.
                if (huiben_selected.isEmpty()) {
                    Utils.showShort(this, "请选择绘本");
                } else {
                    AlertDialog.Builder publish_builder = new AlertDialog.Builder(this);
                    publish_builder.setTitle("确定发布");
                    publish_builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each pick becomes one item map of book_id and type; picks of book A
                            // for listening and book B for recording give items A with type 2 and
                            // B with type 1.
                            List items = new ArrayList();
                            for (int i = 0; i < huiben_selected.size(); i++) {
                                Map map = new HashMap();
                                map.put("book_id", huiben_selected.get(i).getId());
                                map.put("type", huiben_selected.get(i).getType());
                                items.add(map);
                            }
                            commit_data.put("name", hw_name);
                            commit_data.put("start", hw_stime);
                            commit_data.put("end", hw_etime);
                            commit_data.put("items", items);
                            // The body carries name, start, end, items and users, and is sent for
                            // the class_id read in initView.
                            commit_data.put("users", users);
                            RetrofitClient.getService()
                                    .publish_hw(class_id,commit_data)
                                    .compose(TransformUtils.defaultSchedulers())
                                    .subscribe(new BaseSubscriber<HuibenInfoBean>() {
                                        @Override
                                        public void onNext(HuibenInfoBean huibenInfoBean) {
                                            super.onNext(huibenInfoBean);
                                            // On success the publish popup closes and a short
                                            // message is shown; the picks and counter are left as
                                            // they were.
                                            publish_pop.dismiss();
                                            Utils.showShort(TNewHw2Activity.this, "发布成功");
                                        }
                                    });
                        }
                    });
                    publish_builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    publish_builder.show();
                }
                break;
        }
    }
}
