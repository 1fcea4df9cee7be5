/*
 * Lets the user reject an attendance record as either a missing punch or a wrong time and enter a
 * change note. For a wrong time, the user can also pick the actual sign-in and sign-out times, and
 * all of it goes back to the calling screen as a result. Card clicks set signState and toggle the
 * time section. Time clicks record which time is being picked in pickingComeTime and open a shared
 * picker dialog, whose callback onDateTimeSelected reads that flag to decide which field to fill.
 * The OK button validates the input and finishes with result code 2001.
 */
package cn.com.zallaro.shellbusiness.modular.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.ytlibrary.view.dialog.DateTimePickerDialog;
import cn.com.zallaro.ytlibrary.view.dialog.DateTimeSelectListener;

import com.melvelio.shellbusiness.R;

import java.util.Locale;

/**
 * 考勤驳回页面
 */
public class AttendanceRejectActivity extends BaseBusinessActivity implements DateTimeSelectListener {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_attendance_reject_update_info)
    EditText etAttendanceRejectUpdateInfo;

    @BindView(R.id.no_attendance_card_view)
    CardView noAttendanceCardView;

    @BindView(R.id.time_attendance_card_view)
    CardView timeAttendanceCardView;

    @BindView(R.id.tv_label_reject)
    TextView tvLabelReject;

    @BindView(R.id.rl_time_wrong_attendance_reject)
    RelativeLayout rlWrongTimeAttendanceReject;

    @BindView(R.id.tv_attendance_actual_come_time)
    TextView tvAttendanceActualComeTime;

    @BindView(R.id.rl_actual_sign)
    RelativeLayout rlActualSign;

    @BindView(R.id.tv_attendance_actual_back_time)
    TextView tvAttendanceActualBackTime;

    @BindView(R.id.btn_update_attendance_ok)
    AppCompatButton btnUpdateAttendanceOk;

    private DateTimePickerDialog dialog;

    /**
     * Zero, the field's default, means no card has been picked yet, and the OK button refuses to
     * finish in that state.
     */
    private int signState; //2无打卡 4时间错误

    /**
     * This stays empty unless a time is picked, so the result can carry empty strings for either
     * time.
     */
    private String actualSignInTime = "";

    private String actualSignOutTime = "";

    /**
     * Which time the open picker is for: true the come (sign-in) time, false the back time.
     */
    private boolean pickingComeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_attendance_reject);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("打卡驳回");
        setToolbar(toolbar);
        // One picker is built here and reused by both time fields, so initView must have run
        // before any time field is clicked.
        dialog = new DateTimePickerDialog(this, this);
        dialog.setTitles("实际上班时间", "实际下班时间");
    }

    @OnClick({R.id.btn_update_attendance_ok, R.id.no_attendance_card_view,
            R.id.tv_attendance_actual_back_time, R.id.tv_attendance_actual_come_time,
            R.id.time_attendance_card_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_attendance_card_view:
                //无打卡
                signState = 2;
                // Choosing missing punch hides the actual-time section, but any times picked
                // earlier stay in the fields and are still sent on OK.
                rlWrongTimeAttendanceReject.setVisibility(View.GONE);
                noAttendanceCardView.setBackgroundResource(R.drawable.bg_check_attendance_card);
                timeAttendanceCardView.setBackgroundResource(R.drawable.bg_check_attendance_card_normal);
                break;
            case R.id.time_attendance_card_view:
                //时间错误
                signState = 4;
                rlWrongTimeAttendanceReject.setVisibility(View.VISIBLE);
                noAttendanceCardView.setBackgroundResource(R.drawable.bg_check_attendance_card_normal);
                timeAttendanceCardView.setBackgroundResource(R.drawable.bg_check_attendance_card);
                break;
            case R.id.tv_attendance_actual_come_time:
                // The flag is set before the dialog opens because the selection callback carries
                // both start and end values and relies on the flag to choose which pair to use.
                pickingComeTime = true;
                dialog.setPickTarget(true, false);
                dialog.show();
                break;
            case R.id.tv_attendance_actual_back_time:
                pickingComeTime = false;
                dialog.setPickTarget(false, true);
                dialog.show();
                break;
            case R.id.btn_update_attendance_ok:
                //完成
                if (signState == 0) {
                    toast("请选择操作类型");
                    return;
                }
                String updateInfo = etAttendanceRejectUpdateInfo.getText().toString().trim();
                // Only missing punch requires a note; wrong time may finish with an empty note and
                // with either time still unpicked.
                if (signState == 2 && TextUtils.isEmpty(updateInfo)) {
                    toast("请输入考勤变更说明");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("signState", signState);
                intent.putExtra("updateInfo", updateInfo);
                intent.putExtra("actualSignInTime", actualSignInTime);
                intent.putExtra("actualSignOutTime", actualSignOutTime);
                // The calling screen receives result code 2001 plus these four extras, with each
                // time in HH:mm form or empty.
                setResult(2001, intent);
                finishAnim();
                break;
        }
    }

    @Override
    public void onDateTimeSelected(int startHour, int startMinute, int endHour, int endMinute) {
        // A come-time pick uses only the start pair and a back-time pick uses only the end pair.
        // For example, start 8 and 5 become 08:05, since %02d pads each part to two digits.
        if (pickingComeTime) {
            actualSignInTime = String.format(Locale.CHINESE, "%02d:%02d", startHour, startMinute);
            tvAttendanceActualComeTime.setText(actualSignInTime);
        } else {
            actualSignOutTime = String.format(Locale.CHINESE, "%02d:%02d", endHour, endMinute);
            tvAttendanceActualBackTime.setText(actualSignOutTime);
        }
    }
}
