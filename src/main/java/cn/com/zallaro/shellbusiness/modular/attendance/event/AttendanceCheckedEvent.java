/*
 * Carries one row's bean and its new checked flag from the schedule adapter's checkbox listener,
 * which posts it as a sticky EventBus event.
 */
package cn.com.zallaro.shellbusiness.modular.attendance.event;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;

public class AttendanceCheckedEvent {
    private AttendanceDataBean bean;
    private boolean checked;

    public AttendanceCheckedEvent(AttendanceDataBean bean, boolean checked) {
        this.bean = bean;
        this.checked = checked;
    }

    public AttendanceDataBean getBean() {
        return bean;
    }

    public boolean isChecked() {
        return checked;
    }
}
