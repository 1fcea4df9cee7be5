/*
 * Declares one view callback that receives attendance statistics as a list of AttendanceStatsBean
 * items.
 */
package cn.com.zallaro.shellbusiness.contract.attendance;

import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.List;

/**
 * 考勤统计接口
 */

public class AttendanceStatsContract {

    public interface View2 extends BaseView {

        void showAttendanceStats(List<AttendanceStatsBean> statsBeanList);

    }

}
