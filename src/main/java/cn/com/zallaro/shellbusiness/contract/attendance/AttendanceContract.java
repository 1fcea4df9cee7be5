/*
 * Declares the view callbacks for attendance: an info bean, a status text, a list of data rows, a
 * string-to-string map, and a reset that takes no data.
 */
package cn.com.zallaro.shellbusiness.contract.attendance;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceInfoBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 考勤接口
 */

public class AttendanceContract {

    public interface View2 extends BaseView {

        void showAttendanceInfo(AttendanceInfoBean resultBean);

        void showStatusText(String text);

        void showAttendanceData(List<AttendanceDataBean> list);

        void resetView();

        void showAttendanceMap(Map<String, String> resultBean);
    }

}
