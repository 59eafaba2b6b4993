/*
 * Lets the user set up the first step of publishing homework: a name, a class, start and end times
 * and a set of students, which are then handed to TNewHw2Activity. On creation the screen gets
 * default values, then the class list is fetched into a spinner whose first entry is a
 * placeholder; choosing a real class fetches its students and shows them, all selected, in a
 * five-column grid. Selection lives in two parallel lists, the student rows and
 * selectStudentDatas, which must keep the same length and order because clicks update them by
 * position. The Next button checks the selection and times, stores the fields through ShareUtils
 * and passes the selected IDs in the intent.
 */
package activity;

import adapter.NewHwAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import base.BaseActivity;

import bean.ClassBean;
import bean.StudentBean;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.iplayabc.bookstore.R;
import com.example.iplayabc.bookstore.databinding.ATnewBinding;
import com.umeng.analytics.MobclickAgent;

import http.BaseSubscriber;
import http.RetrofitClient;
import http.TransformUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.ShareUtils;
import utils.Utils;

/**
 * @class purpose:发布作业
 */

public class TNewHwActivity extends BaseActivity<ATnewBinding> implements View.OnClickListener {

    /**
     * Pickers are rebuilt on every click of their field, so each field always opens a fresh
     * picker.
     */
    private TimePickerView sTime;
    private TimePickerView eTime;

    private NewHwAdapter adapter;
    /**
     * Rows of the currently chosen class; this is the same list the adapter shows, so changing a
     * row's selected flag and calling setNewData redraws it.
     */
    private List<StudentBean.RowsBean> studentDatas;

    //作业名称
    private String hw_name;
    //作业班级-名称
    private String hw_class;
    //班级ID用于查询学生列表
    private int hw_classid;
    //开始时间
    private String hw_stime;
    //结束时间
    private String hw_etime;

    /**
     * Spinner labels; index 0 is the placeholder, so spinner index i maps to class row i - 1.
     */
    private List<String> class_names = new ArrayList<>();

    //选择的学生集合（与学生列表按位置对应，未选中为null）
    private ArrayList<Integer> selectStudentDatas;

    /**
     * Page name reported to the analytics agent in onResume and onPause.
     */
    private String TAG = "TNewHwActivity";

    //当前时间（发布时间）
    private String current_time;
    //全选还是取消全选(默认全选)
    private boolean isSelectAll = true;

    /**
     * initView must run before initData because it creates the lists that the network callbacks in
     * initData write into.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tnew);

        initView();

        initData();
    }

    private void initView() {
        // Captured once; it is the lower bound for the start time checked on Next, so a start time
        // equal to this moment is still accepted.
        current_time = Utils.getCurrentTime();

        bindingView.tnewStime.setOnClickListener(this);
        bindingView.tnewEtime.setOnClickListener(this);
        bindingView.tnewNext.setOnClickListener(this);
        bindingView.tnewBack.setOnClickListener(this);
        bindingView.tnewSelectAll.setOnClickListener(this);

        //初始化作业名称
        bindingView.tnewName.setText(current_time + "作业");
        //初始化开始时间-当前时间
        bindingView.tnewStime.setText(Utils.getCurrentTime());
        //初始化结束时间-当前时间
        bindingView.tnewEtime.setText(Utils.getCurrentTime());
        //初始化班级背景
        bindingView.tnewClass.setBackgroundResource(R.drawable.et_bg);
        //未选择班级前，全选按钮不可点击
        bindingView.tnewSelectAll.setClickable(false);
        // The button is not clickable yet, so it only shows the select-all label until a class is
        // chosen.
        selectAllEnter();

        //存放选中的学生集合
        studentDatas = new ArrayList<>();
        // Holds one entry per student, in list order: the student's ID when selected, null when
        // not.
        selectStudentDatas = new ArrayList<>();
    }

    private void initData() {

        // The loading view stays until the class list arrives, or until showError replaces it.
        showLoading();

        //第一步：获取班级列表，用于展示spinner
        RetrofitClient.getService()
                .getClassList()
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<ClassBean>() {
                    // Runs once per successful fetch and wires up the spinner; the classBean
                    // captured here is what later maps spinner positions to class IDs.
                    @Override
                    public void onNext(final ClassBean classBean) {
                        super.onNext(classBean);
                        List<ClassBean.RowsBean> mdatas = classBean.getRows();
                        // -1 marks that no class is chosen and is what gets stored as class_id
                        // while the placeholder is selected.
                        hw_classid = -1;
                        // The placeholder goes first, so with rows A and B the labels are
                        // [placeholder, A, B]; a retry starts them afresh.
                        class_names.clear();
                        class_names.add("请选择班级");
                        for (int i = 0; i < mdatas.size(); i++) {
                            class_names.add(mdatas.get(i).getClass_name());
                        }
                        bindingView.tnewClass.attachDataSource(class_names);

                        //防止第一次加载时，显示错误页面
                        goneNetStateView();
                        //点击某个班级第二步：根据班级ID-class_id获取学生列表
                        bindingView.tnewClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // Every selection starts from a clean state: old IDs are dropped and
                            // the button returns to the cancel-all label, matching the
                            // all-selected default of a freshly loaded list.
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                //防止点击过选择过历史数据
                                selectStudentDatas.clear();
                                // Paired with isSelectAll = true so the next button click flips to
                                // deselect-all.
                                selectAllCancle();
                                isSelectAll = true;

                                //做个特殊处理，0选项不做处理
                                if (i != 0) {
                                    bindingView.tnewSelectAll.setClickable(true);
                                    // Offsets past the placeholder: with labels [placeholder, A,
                                    // B], picking index 2 reads row 1, which is B.
                                    hw_classid = classBean.getRows().get(i - 1).getClass_id();
                                    final int class_id = hw_classid;
                                    RetrofitClient.getService()
                                            .getStudentList(hw_classid)
                                            .compose(TransformUtils.defaultSchedulers())
                                            .subscribe(new BaseSubscriber<StudentBean>() {
                                                // Marks every student selected and fills
                                                // selectStudentDatas with their IDs in the same
                                                // order, so both lists start equal in length.
                                                @Override
                                                public void onNext(StudentBean studentBean) {
                                                    super.onNext(studentBean);
                                                    // The reply of a class picked before the chosen
                                                    // one is dropped; the chosen one's replaces the
                                                    // selection.
                                                    if (class_id != hw_classid) {
                                                        return;
                                                    }
                                                    selectStudentDatas.clear();
                                                    // Replaces the list that the item click handler and
                                                    // the select-all button work on.
                                                    studentDatas = studentBean.getRows();
                                                    // For three students with IDs 7, 8 and 9,
                                                    // selectStudentDatas ends as [7, 8, 9].
                                                    for (int i = 0; i < studentBean.getRows().size(); i++) {
                                                        //全部设置选中状态
                                                        studentBean.getRows().get(i).setSelected(true);
                                                        selectStudentDatas.add(studentBean.getRows().get(i).getId());
                                                    }

                                                    //学生适配器，调接口的时候，页面显示布局
                                                    adapter = new NewHwAdapter(R.layout.adapter_new_hw, studentBean.getRows());
                                                    //列表展示
                                                    bindingView.tnewRv.setLayoutManager(new GridLayoutManager(TNewHwActivity.this, 5));
                                                    bindingView.tnewRv.setAdapter(adapter);

                                                    //获取后台数据列表后点击某个学生，切换选中状态(默认全选)
                                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                        // Toggles one student and keeps the parallel entry
                                                        // in step: selecting writes the ID back at that
                                                        // position, deselecting writes null, so the list
                                                        // length never changes.
                                                        @Override
                                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                                            // Example: deselecting position 1 of [7, 8, 9] gives
                                                            // [7, null, 9]; selecting it again gives [7, 8, 9].
                                                            if (!studentDatas.get(position).isSelected()) {
                                                                studentDatas.get(position).setSelected(true);
                                                                selectStudentDatas.set(position, studentDatas.get(position).getId());
                                                                //更新数据
                                                                adapter.setNewData(studentDatas);
                                                            } else {
                                                                // set rather than remove, so later positions still
                                                                // line up with their students.
                                                                selectStudentDatas.set(position, null);
                                                                studentDatas.get(position).setSelected(false);
                                                                //更新数据
                                                                adapter.setNewData(studentDatas);
                                                            }
                                                        }
                                                    });

                                                }

                                                // A failed student fetch shows the error view; the
                                                // selection was already cleared before the request.
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    //显示错误页面
                                                    showError();
                                                }
                                            });
                                } else {
                                    //默认状态为不可选状态
                                    bindingView.tnewSelectAll.setClickable(false);
                                    // Returning to the placeholder empties both the grid and the
                                    // selection, so Next will refuse with the select-students
                                    // message.
                                    hw_classid = -1;
                                    //0项的学生，记录设置为空
                                    if (adapter != null) {
                                        adapter.setNewData(null);
                                    }
                                    // Shows the select-all label again while the button is
                                    // disabled.
                                    selectAllEnter();
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                    }

                    // A failed class fetch shows the error view; reloadNet runs initData again
                    // from there.
                    @Override
                    public void onFail(Throwable e) {
                        //显示错误页面
                        showError();
                    }
                });
    }

    /**
     * Retries by repeating the whole class-list fetch and spinner setup.
     */
    @Override
    protected void reloadNet() {
        super.reloadNet();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tnew_back:
                finish();
                break;

            case R.id.tnew_stime:
                // The chosen date is formatted by Utils.getTime into the field; the Next button
                // later parses that text with Utils.getDate.
                sTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                        bindingView.tnewStime.setText(Utils.getTime(date));
                    }
                }).build();
                // Shown without an extra view argument, so the callback's v is null.
                sTime.show();
                break;

            case R.id.tnew_etime:
                eTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                        bindingView.tnewEtime.setText(Utils.getTime(date));
                    }
                }).build();
                eTime.show();
                break;

            case R.id.tnew_select_all:
                // The flag holds the state being switched to: true means select everyone and offer
                // cancel-all, false means clear everyone and offer select-all.
                isSelectAll = !isSelectAll;
                // Rebuilt from scratch below so it keeps one entry per student.
                selectStudentDatas.clear();
                if (isSelectAll) {
                    // Example: with students 7, 8 and 9 the list becomes [7, 8, 9].
                    for (int i = 0; i < studentDatas.size(); i++) {
                        studentDatas.get(i).setSelected(true);
                        selectStudentDatas.add(studentDatas.get(i).getId());
                    }
                    selectAllCancle();
                } else {
                    // Adds null for each student instead of leaving the list empty, so later
                    // position-based set calls in the item click handler stay in range.
                    for (int i = 0; i < studentDatas.size(); i++) {
                        studentDatas.get(i).setSelected(false);
                        selectStudentDatas.add(null);
                    }
                    selectAllEnter();
                }
                //全选点击时，更新列表
                if (adapter != null) {
                    adapter.setNewData(studentDatas);
                }
                break;

            case R.id.tnew_next:

                // Reads every field at click time, so edits made after the defaults are picked up.
                hw_name = bindingView.tnewName.getText().toString().trim();
                // Takes the label at the spinner's selected index, which is the class name for any
                // real class.
                hw_class = class_names.get(bindingView.tnewClass.getSelectedIndex());
                hw_stime = bindingView.tnewStime.getText().toString().trim();
                hw_etime = bindingView.tnewEtime.getText().toString().trim();

                // At least one non-null entry means at least one student is selected; an all-null
                // list counts as none.
                boolean isHasStudent = false;
                for (int i = 0; i < selectStudentDatas.size(); i++) {
                    if (selectStudentDatas.get(i) != null) {
                        isHasStudent = true;
                    }
                }

                // Student selection is checked before the times, so an empty selection shows only
                // that message.
                if (!isHasStudent) {
                    Utils.showShort(this, "请选择学生");
                } else {
                    // Both times are compared with the moment captured in initView, not with the
                    // time of this click.
                    try {
                        // If any text cannot be parsed, the ParseException is caught below and
                        // nothing else happens.
                        Date cdate = Utils.getDate(current_time);
                        Date sdate = Utils.getDate(hw_stime);
                        Date edate = Utils.getDate(hw_etime);
                        // Example: captured 10:00, start 09:59 is refused; start 10:30 with end
                        // 10:00 is refused by the next check; start equal to end is allowed.
                        if (sdate.before(cdate)) {
                            Utils.showShort(this, "开始时间不能小于当前时间");
                        } else if (sdate.after(edate)) {
                            Utils.showShort(this, "开始时间不能大于结束时间");
                        } else {
                            //保存作业信息
                            ShareUtils.getInstance().putString("hw_name", hw_name);
                            // The class label, not its ID, is stored under hw_class.
                            ShareUtils.getInstance().putString("hw_class", hw_class);
                            ShareUtils.getInstance().putString("hw_stime", hw_stime);
                            ShareUtils.getInstance().putString("hw_etime", hw_etime);
                            // Stores the ID of the chosen class, or -1 when no class is chosen.
                            ShareUtils.getInstance().putInt("class_id", hw_classid);
                            // The following screen gets the homework fields from ShareUtils and
                            // the students from this intent.
                            Intent intent = new Intent(this, TNewHw2Activity.class);
                            // Sends the full positional list, including null entries for
                            // unselected students.
                            intent.putIntegerArrayListExtra("users", selectStudentDatas);
                            startActivity(intent);
                            // Closing this screen means going back does not return to it.
                            finish();
                        }
                    } catch (ParseException e) {
                        // A parse failure is only printed; the user sees no message and stays on
                        // this screen.
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Styles the button as a filled cancel-all button, shown while every student is selected.
     */
    private void selectAllCancle() {
        bindingView.tnewSelectAll.setText("取消全选");
        bindingView.tnewSelectAll.setTextColor(getResources().getColor(R.color.white));
        bindingView.tnewSelectAll.setBackgroundResource(R.drawable.btn_255_rect);
    }

    /**
     * Styles the button as an outlined select-all button, shown when students are cleared or no
     * class is chosen.
     */
    private void selectAllEnter() {
        bindingView.tnewSelectAll.setText("全选所有学生");
        bindingView.tnewSelectAll.setBackgroundResource(R.drawable.btn59_line_rect);
        bindingView.tnewSelectAll.setTextColor(getResources().getColor(R.color.color_59));
    }

    /**
     * Starts page and session timing for the analytics agent; paired with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the page and session timing begun in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Required by BaseActivity; this screen adds nothing here.
     */
    @Override
    protected void deInitUIandEvent() {

    }
}
