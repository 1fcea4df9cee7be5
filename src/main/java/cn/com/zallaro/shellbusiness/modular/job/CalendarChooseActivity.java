/*
 * Lets the user pick a date range from now up to a bound about two months ahead, or mark the work
 * as long-term, and publishes the choice on EventBus. initView reads earlier dates and the
 * long-term flag from the intent, derives zero or two preselected dates and sets up the picker.
 * Confirming checks the selection and formats it with DateRangeFormatter, refusing more than five
 * entries unless long-term. It then posts a TextDateBundle, stores the selected cells in
 * ApplicationUtil and closes. selectedDates holds the intent's dates until confirm replaces them
 * with the picker's selection.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.event.TextDateBundle;
import cn.com.zallaro.shellbusiness.helper.DateRangeFormatter;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timessquare.CalendarPickerView;

public class CalendarChooseActivity extends BaseBusinessActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;


    @BindView(R.id.cb_long_job)
    AppCompatCheckBox cbLongJob;

    private boolean longTerm;

    private ArrayList<Date> selectedDates;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_calendar_choose);
    }


    @Override
    protected void initView() {
        super.initView();
        // The caller must supply this extra, since size() is called on it below; the long-term
        // flag defaults to false when absent.
        selectedDates = (ArrayList<Date>) getIntent().getSerializableExtra("CALENDAR_CHOOSE_ALL");
        longTerm = getIntent().getBooleanExtra("isLongTerm", false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnim();
            }
        });
        setToolbar(toolbar);
        tvTitle.setText("工作时间选择");
        tvTitleRight.setText("确定");
        // Two months ahead with the day forced to 31; lenient Calendar rolls a short month over,
        // so from January 10 the bound is March 31, but from February 10 April 31 becomes May 1.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.MONTH, 2);
        nextYear.set(Calendar.DATE, 31);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.DATE, 0);
        List<Date> oldDate = new ArrayList<>();
        if (selectedDates.size() > 0) {
            // 第一个不早于今天的日期和最后一个日期作为选中区间
            for (Date selectedDate : selectedDates) {
                // Integer division truncates toward zero, so a date less than a day in the past
                // still gives 0 and passes: three hours ago gives -10800000 / 86400000 = 0, while
                // 36 hours ago gives -1 and is skipped.
                long time = (selectedDate.getTime() - new Date().getTime()) / 86400000;
                if (time >= 0) {
                    oldDate.add(selectedDate);
                    break;
                }
            }
            // The last date is added only when a date passed the check. If no date passed,
            // nothing is preselected. If the found date is also the last, it appears twice.
            if (!oldDate.isEmpty()) {
                // The range end is whichever date sits last in the list, not necessarily the
                // latest one.
                oldDate.add(selectedDates.get(selectedDates.size() - 1));
            }
        }
        // Registered before setChecked below, so a restored flag that changes the box's state goes
        // through this listener and sets the picker's visibility.
        cbLongJob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    calendarView.setVisibility(View.GONE);
                } else {
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });
        calendarView.a(lastYear.getTime(), nextYear.getTime()).a(CalendarPickerView.j.RANGE).a(oldDate);
        cbLongJob.setChecked(longTerm);
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.errorMessage(selectedDates.toString()+" ; "+(selectedDates.contains(new Date())));
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        selectedDates = (ArrayList<Date>) calendarView.getSelectedDates();
        // An empty selection is accepted only when long-term is ticked.
        if (selectedDates.size() == 0 && !(cbLongJob.isChecked())) {
            ToastUtils.showToast("请选择工作时间");
            return;
        }
        List<String> fomatDate = DateRangeFormatter.formatDateRange(selectedDates);
        // The limit counts entries returned by DateRangeFormatter, not raw dates, and is skipped
        // when long-term is ticked.
        if (fomatDate.size() > 5 && !(cbLongJob.isChecked())) {
            ToastUtils.showToast("最多只能选择5个工作时间段");
            return;
        }
        // Dates are posted even when long-term is ticked, so subscribers must read the flag to
        // tell the cases apart.
        EventBus.getDefault().post(new TextDateBundle(fomatDate, selectedDates, cbLongJob.isChecked()));
        ApplicationUtil.getInstance().setItems(calendarView.getSelectedCells());
        finishAnim();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnim();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateCalendarView() {
        calendarView.a(selectedDates);
    }
}
