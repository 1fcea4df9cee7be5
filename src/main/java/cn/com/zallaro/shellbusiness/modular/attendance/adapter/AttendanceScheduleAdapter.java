/*
 * Binds each attendance schedule row from an AttendanceDataBean. Each row gets a striped
 * background by adapter position, a remark cell that is enabled only when a confirmed remark
 * exists, sign-in and sign-out cells drawn by bindSignStatus, and a checkbox. Clicks on the two
 * state cells and the remark cell are registered as child clicks, so the host handles them through
 * the base adapter. Checkbox state lives in checkedStates keyed by adapter position, and each
 * change is posted as a sticky AttendanceCheckedEvent. clearCheckedStates empties that map, but
 * rows already bound keep their boxes until they are bound again.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.shellbusiness.modular.attendance.event.AttendanceCheckedEvent;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤排班列表适配器
 */
public class AttendanceScheduleAdapter extends BaseQuickAdapter<AttendanceDataBean, BaseViewHolder> {

    /**
     * Holds checked flags by adapter position. SparseBooleanArray.get returns false for a position
     * that was never put, so every row starts unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public AttendanceScheduleAdapter(@Nullable List<AttendanceDataBean> data) {
        super(R.layout.attendance_manager_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AttendanceDataBean bean) {
        // The position is read once here and captured by the listener below, so the flag is stored
        // under the position the row had when it was bound.
        final int position = holder.getAdapterPosition();
        //双数行背景颜色
        if (position % 2 != 0) {
            holder.getView(R.id.ll_attendance_manager_recycler_item).setBackgroundColor(Color.parseColor("#F9F9F9"));
        } else {
            holder.getView(R.id.ll_attendance_manager_recycler_item).setBackgroundColor(Color.WHITE);
        }
        TextView tvRemark = holder.getView(R.id.tv_remark_attendance_manager_item);
        // A blank remark shows "--" and disables the cell, so taps on it do nothing. The other
        // branch re-enables it on recycled rows.
        if (StringUtils.isBlank(bean.getRemarkConfirm())) {
            tvRemark.setText("--");
            tvRemark.setEnabled(false);
            tvRemark.setTextColor(Color.parseColor("#666666"));
        } else {
            tvRemark.setText("查看");
            tvRemark.setEnabled(true);
            tvRemark.setTextColor(Color.parseColor("#11C185"));
        }
        //用户姓名
        holder.setText(R.id.tv_user_name_attendance_manager_item, bean.getUserName());
        // type 0 makes bindSignStatus read the sign-in state and time; any other value reads the
        // sign-out fields.
        bindSignStatus(bean, 0, holder.getView(R.id.tv_sign_in_attendance_manager_item), holder.getView(R.id.tv_sign_in_state_attendance_manager_item));
        //签退时间
        bindSignStatus(bean, 1, holder.getView(R.id.tv_sign_out_attendance_manager_item), holder.getView(R.id.tv_sign_out_state_attendance_manager_item));
        // These ids only register child clicks. The sign state cells react only when
        // bindSignStatus has enabled them.
        holder.addOnClickListener(R.id.tv_sign_in_state_attendance_manager_item);
        holder.addOnClickListener(R.id.tv_sign_out_state_attendance_manager_item);
        holder.addOnClickListener(R.id.tv_remark_attendance_manager_item);
        //先移除复用行的旧监听，避免恢复勾选状态时误触发
        holder.setOnCheckedChangeListener(R.id.cb_attendance_manager_item, null);
        //记录勾选状态并发送事件
        holder.setChecked(R.id.cb_attendance_manager_item, checkedStates.get(position));
        holder.setOnCheckedChangeListener(R.id.cb_attendance_manager_item, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put(position, isChecked);
                // The event is sticky, so a subscriber that registers later still receives the
                // most recent selection change.
                EventBus.getDefault().postSticky(new AttendanceCheckedEvent(bean, isChecked));
            }
        });
    }

    /**
     * 绑定签到或签退的状态
     */
    private void bindSignStatus(AttendanceDataBean bean, int type, TextView tvSignTime, TextView tvSignState) {
        // Both views are reset first because rows are recycled. Without this, a reused row would
        // keep the colour, label or enabled state left by an earlier bean.
        tvSignTime.setTextColor(Color.parseColor("#666666"));
        tvSignState.setBackgroundColor(Color.TRANSPARENT);
        tvSignState.setEnabled(false);
        tvSignState.setText("");
        int signState = type == 0 ? bean.getSignInState() : bean.getSignOutState();
        // Codes: 0 shows "--"; 1 shows the plain time; 2 shows the "驳回" label instead of a time; 3
        // and 4 show the time plus a green "补卡" or orange "修正" label; 5 shows the time and the
        // "离线" label in red.
        switch (signState) {
            case 0:
                tvSignTime.setText("--");
                break;
            case 1:
                tvSignTime.setText(type == 0 ? bean.getSignInTime() : bean.getSignOutTime());
                break;
            case 2:
                tvSignTime.setText("驳回");
                break;
            case 3:
                tvSignTime.setText(type == 0 ? bean.getSignInTime() : bean.getSignOutTime());
                tvSignState.setText("补卡");
                tvSignState.setTextColor(Color.parseColor("#11C185"));
                break;
            case 4:
                tvSignTime.setText(type == 0 ? bean.getSignInTime() : bean.getSignOutTime());
                tvSignState.setText("修正");
                tvSignState.setTextColor(Color.parseColor("#FEA802"));
                break;
            case 5:
                tvSignTime.setTextColor(Color.parseColor("#FF6947"));
                tvSignTime.setText(type == 0 ? bean.getSignInTime() : bean.getSignOutTime());
                tvSignState.setText("离线");
                tvSignState.setTextColor(Color.parseColor("#FF6947"));
                // Only state 5 enables the state cell, so only offline marks can deliver the child
                // click registered in convert.
                tvSignState.setEnabled(true);
                break;
        }
    }

    /**
     * Empties every stored flag at once. The views are not touched here.
     */
    public void clearCheckedStates() {
        checkedStates.clear();
    }

}
