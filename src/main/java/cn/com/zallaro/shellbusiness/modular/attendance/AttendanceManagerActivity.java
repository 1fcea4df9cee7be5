/*
 * Keeps one selected day in signDate and loads that day's rows for the job when a date is tapped
 * or a calendar page changes, and again after an update the presenter reports. Results return
 * through the View2 callbacks: showAttendanceData replaces the rows and drops every tick,
 * showAttendanceInfo opens the offline-sign dialog, showStatusText shows the range, and resetView
 * and showAttendanceMap reload the day. Ticks arrive as sticky events into checkedList, and the
 * reject, correct and remark actions send the ids of checkedList or remarkTargets joined by "|",
 * together with signDate as it stands when the request goes out.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import calendar.OnCalendarClickListener;
import calendar.month.MonthCalendarView;
import calendar.schedule.ScheduleLayout;
import calendar.schedule.ScheduleRecyclerView;
import calendar.week.WeekCalendarView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.base.BaseEditMessageDialog;
import cn.com.zallaro.shellbusiness.base.StringCallback;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceInfoBean;
import cn.com.zallaro.shellbusiness.contract.attendance.AttendanceContract;
import cn.com.zallaro.shellbusiness.modular.attendance.adapter.AttendanceScheduleAdapter;
import cn.com.zallaro.shellbusiness.modular.attendance.dialog.AttendanceOfflineDialog;
import cn.com.zallaro.shellbusiness.modular.attendance.dialog.AttendanceRemarkDialog;
import cn.com.zallaro.shellbusiness.modular.attendance.event.AttendanceCheckedEvent;
import cn.com.zallaro.shellbusiness.presenter.attendance.AttendancePresenter;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤管理: a month/week calendar over the list of one day's sign-ins of a job. Ticked rows can be
 * rejected or corrected (AttendanceRejectActivity) or given a remark; an offline sign shows its
 * explanation and photos; the sign-in range of the job is set here too.
 */
public class AttendanceManagerActivity extends BaseBusinessActivity implements AttendanceContract.View2 {

    /**
     * Matched in onActivityResult, where the reply must also carry result code 2001 and non-null
     * data to be used.
     */
    private static final int REQUEST_REJECT = 2000;

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mcvCalendar)
    MonthCalendarView mcvCalendar;
    @BindView(R.id.rlMonthCalendar)
    RelativeLayout rlMonthCalendar;
    @BindView(R.id.wcvCalendar)
    WeekCalendarView wcvCalendar;
    @BindView(R.id.rvScheduleList)
    ScheduleRecyclerView rvScheduleList;
    @BindView(R.id.rlScheduleList)
    RelativeLayout rlScheduleList;
    @BindView(cn.com.zallaro.ytlibrary.R.id.slSchedule)
    ScheduleLayout slSchedule;
    @BindView(R.id.tv_attendance_range)
    TextView tvAttendanceRange;
    @BindView(R.id.tv_attendance_month)
    TextView tvAttendanceMonth;
    @BindView(R.id.rlNoTask)
    RelativeLayout rlNoTask;

    /**
     * The job id is read once from the intent in initView and sent with every request.
     */
    private String parttimeId;
    /**
     * The day shown, "yyyy-MM-dd".
     */
    private String signDate;
    private AttendancePresenter presenter;
    private AttendanceScheduleAdapter adapter;
    /**
     * The adapter was built on this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<AttendanceDataBean> dataList = new ArrayList<>();
    /**
     * Rows ticked in the list, kept in step through AttendanceCheckedEvent.
     */
    private List<AttendanceDataBean> checkedList = new ArrayList<>();
    /**
     * One dialog is reused for every remark, and its callback always sends for whatever
     * remarkTargets holds at submit time.
     */
    private AttendanceRemarkDialog remarkDialog;
    /**
     * The rows a remark is written for: the ticked rows, or the one row whose remark is opened.
     */
    private List<AttendanceDataBean> remarkTargets = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_attendance_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("考勤管理");
        tvTitleRight.setText("考勤统计");
        setToolbar(toolbar);
        parttimeId = getIntent().getStringExtra("parttimeId");

        rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceScheduleAdapter(dataList);
        rvScheduleList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, which is also the adapter's list, so the bean is the
                // tapped row.
                AttendanceDataBean bean = dataList.get(position);
                switch (view.getId()) {
                    case R.id.tv_sign_in_state_attendance_manager_item:
                        // signType 0 asks for the sign-in record and 1 for the sign-out record.
                        loadOfflineInfo(bean, 0);
                        break;
                    case R.id.tv_sign_out_state_attendance_manager_item:
                        loadOfflineInfo(bean, 1);
                        break;
                    case R.id.tv_remark_attendance_manager_item:
                        // A remark opened from a row targets that row alone, replacing earlier
                        // targets, and the dialog starts with the row's current remark.
                        remarkTargets.clear();
                        remarkTargets.add(bean);
                        showRemarkDialog(bean.getRemarkConfirm());
                        break;
                }
            }
        });

        remarkDialog = new AttendanceRemarkDialog(this);
        remarkDialog.setListener(new StringCallback() {
            @Override
            public void onResult(String remark) {
                // signDate is read when the remark is submitted, not when the dialog was opened.
                Map<String, String> params = new HashMap<>();
                params.put("parttimeId", parttimeId);
                params.put("signDate", signDate);
                // For example, targets with ids 12 and 40 give "12|40".
                params.put("userIds", joinUserIds(remarkTargets));
                params.put("remark", remark);
                presenter.submitRemarkConfirm(params);
            }
        });

        // Tapping a date and swiping to another page both select a date, so each swipe also loads
        // a day.
        slSchedule.setOnCalendarClickListener(new OnCalendarClickListener() {
            @Override
            public void onClickDate(int year, int month, int day) {
                selectDate(year, month, day);
            }

            @Override
            public void onPageChange(int year, int month, int day) {
                selectDate(year, month, day);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new AttendancePresenter(this);
        // The range request and the first day load go out one after the other, and neither waits
        // for the other.
        presenter.loadRangeConfig(parttimeId);
        Calendar today = Calendar.getInstance();
        // Starts on today, and Calendar.MONTH is 0-based, matching the month parameter of
        // selectDate.
        selectDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @param month 0-based, as Calendar counts months
     */
    private void selectDate(int year, int month, int day) {
        // Adds 1 to the 0-based month and pads it to two digits, so month 2 shows as "03".
        tvAttendanceMonth.setText(String.format(Locale.CHINESE, "%d年%02d月", year, month + 1));
        // signDate is set before loading, so the request and every later action use the new day;
        // month 2 and day 5 become "-03-05".
        signDate = String.format(Locale.CHINESE, "%d-%02d-%02d", year, month + 1, day);
        loadDayList();
    }

    private void loadDayList() {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        params.put("signDate", signDate);
        // No paging parameters are sent, so the whole day comes back at once and replaces
        // dataList.
        presenter.loadAttendanceList(params);
    }

    private void loadOfflineInfo(AttendanceDataBean bean, int signType) {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        params.put("userId", bean.getUserId());
        params.put("signDate", signDate);
        params.put("signType", signType + "");
        presenter.loadAttendanceInfo(params);
    }

    private void showRemarkDialog(String remark) {
        remarkDialog.show();
        remarkDialog.setMessage(remark);
    }

    /**
     * Joins ids with "|" in list order with no trailing separator, and an empty list gives "".
     */
    private static String joinUserIds(List<AttendanceDataBean> beans) {
        StringBuilder ids = new StringBuilder();
        for (AttendanceDataBean bean : beans) {
            // The separator only goes between ids, so a single id comes out alone.
            if (ids.length() > 0) {
                ids.append("|");
            }
            ids.append(bean.getUserId());
        }
        return ids.toString();
    }

    /**
     * 考勤统计
     */
    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        startActivity(new Intent(context, AttendanceStatsActivity.class)
                .putExtra("parttimeId", parttimeId), false);
    }

    @OnClick({R.id.tv_attendance_invalid, R.id.tv_attendance_update_time, R.id.tv_attendance_remark})
    public void onViewClicked(View view) {
        // All three actions need at least one ticked row, and nothing opens otherwise.
        if (checkedList.size() == 0) {
            toast("请选择考勤人员");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_attendance_invalid:
            case R.id.tv_attendance_update_time:
                // Reject and correct open the same screen. The ticked rows are not passed to it
                // but read from checkedList when its result returns.
                startActivityForResult(new Intent(context, AttendanceRejectActivity.class), REQUEST_REJECT, false);
                break;
            case R.id.tv_attendance_remark:
                // The targets are a copy of the rows ticked right now, so later ticks do not
                // change a remark whose dialog is already open.
                remarkTargets.clear();
                remarkTargets.addAll(checkedList);
                showRemarkDialog("");
                break;
        }
    }

    /**
     * 设置考勤范围
     */
    @OnClick(R.id.tv_attendance_range)
    public void onAttendanceRangeClicked() {
        // A new dialog is built on each click, and its callback checks the input before anything
        // is sent.
        BaseEditMessageDialog rangeDialog = new BaseEditMessageDialog(this);
        rangeDialog.setDialogTitle("考勤范围");
        rangeDialog.setHintText("请输入考勤范围（米）");
        rangeDialog.setListener(new StringCallback() {
            @Override
            public void onResult(String distance) {
                // Blank or non-positive input is refused, so "0" and "-5" show the prompt again
                // while "150" is sent as typed.
                if (StringUtils.isBlank(distance) || NumberUtils.parseInt(distance) <= 0) {
                    toast("请输入考勤范围");
                    return;
                }
                presenter.setAttendanceRange(parttimeId, distance);
                // The label updates at once from the typed value, without waiting for an answer to
                // the request.
                showStatusText(distance);
            }
        });
        rangeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel or a reply without data is ignored.
        if (requestCode != REQUEST_REJECT || resultCode != 2001 || data == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        params.put("signDate", signDate);
        // Uses checkedList as it stands when the result arrives.
        params.put("userIds", joinUserIds(checkedList));
        // A missing signState is sent as "0", and the string extras go in as returned, which is
        // null if absent.
        params.put("signState", data.getIntExtra("signState", 0) + "");
        params.put("updateInfo", data.getStringExtra("updateInfo"));
        params.put("actualSignInTime", data.getStringExtra("actualSignInTime"));
        params.put("actualSignOutTime", data.getStringExtra("actualSignOutTime"));
        presenter.updateAttendance(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAttendanceChecked(AttendanceCheckedEvent event) {
        // Removing the sticky event at once keeps EventBus from delivering it again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isChecked()) {
            // contains and remove rely on the bean's equals, and the contains check keeps a
            // repeated tick from adding the row twice.
            if (!checkedList.contains(event.getBean())) {
                checkedList.add(event.getBean());
            }
        } else {
            checkedList.remove(event.getBean());
        }
    }

    @Override
    public void showAttendanceData(List<AttendanceDataBean> list) {
        // Cleared and refilled in place because the adapter holds this list, and a null result
        // leaves it empty.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Ticks belong to the previous rows, so the activity's list and the adapter's own check
        // marks are reset together.
        checkedList.clear();
        adapter.clearCheckedStates();
        adapter.notifyDataSetChanged();
        // The no-task view shows exactly when the day has no rows.
        rlNoTask.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAttendanceInfo(AttendanceInfoBean resultBean) {
        // A new dialog is made for each answer, and the data is handed over before show.
        AttendanceOfflineDialog offlineDialog = new AttendanceOfflineDialog();
        offlineDialog.showData(resultBean);
        offlineDialog.show(getSupportFragmentManager(), "attendance_offline");
    }

    @Override
    public void showStatusText(String text) {
        // text is the distance in metres as given, so "150" fills the %s of the label.
        tvAttendanceRange.setText(String.format("考勤范围：%s米", text));
    }

    @Override
    public void resetView() {
        // Reloads the current day so the list shows the change.
        loadDayList();
    }

    @Override
    public void showAttendanceMap(Map<String, String> resultBean) {
        // A null map is taken as a failed update, so the user is told and the list is left as it
        // is.
        if (resultBean == null) {
            toast("考勤修改失败，请重试");
            return;
        }
        loadDayList();
    }
}
