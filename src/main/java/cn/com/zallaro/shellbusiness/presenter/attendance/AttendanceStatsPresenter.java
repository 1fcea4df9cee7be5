/*
 * Loads one page of attendance statistics for a part-time job and passes the typed list to the
 * view.
 */
package cn.com.zallaro.shellbusiness.presenter.attendance;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceStatsBean;
import cn.com.zallaro.shellbusiness.contract.attendance.AttendanceStatsContract;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceStatsPresenter {

    private AttendanceStatsContract.View2 view;

    public AttendanceStatsPresenter(AttendanceStatsContract.View2 view) {
        this.view = view;
    }

    public void loadStats(String parttimeId, int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        // Page index and size are sent as decimal strings, e.g. page 2 of size 20 sends "2" and
        // "20".
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        BaseApiRequest.getInstance().get("parttime/attendance/stats", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
            // A blank response returns early without calling the view, so the view is not updated.
            if (StringUtils.isBlank(response)) {
                return;
            }
            // Parsing with the raw BasePageBean leaves list items as generic JSON objects, so the
            // list is serialized and parsed again as AttendanceStatsBean.
            BasePageBean<AttendanceStatsBean> basePageBean = JSON.parseObject(response,
                    BasePageBean.class);
            List<AttendanceStatsBean> resultBeans = JSON.parseArray(JSON.toJSONString(basePageBean.getList()),
                    AttendanceStatsBean.class);
            view.showAttendanceStats(resultBeans);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
            }
        });
    }
}
