/*
 * Handles attendance for a part-time job: loading attendance lists and per-record info, reading
 * and setting the allowed attendance distance, updating a record and confirming remarks. Every
 * call is an asynchronous BaseApiRequest, and results reach the screen only through the View2
 * callbacks in the response handlers. Most error handlers are empty, so failures leave the screen
 * unchanged. The exception is updateAttendance, which reports failure by passing a null map.
 */
package cn.com.zallaro.shellbusiness.presenter.attendance;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceDataBean;
import cn.com.zallaro.shellbusiness.bean.attendance.AttendanceInfoBean;
import cn.com.zallaro.shellbusiness.contract.attendance.AttendanceContract;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendancePresenter {

    private AttendanceContract.View2 view;

    public AttendancePresenter(AttendanceContract.View2 view) {
        this.view = view;
    }

    public void loadAttendanceList(Map<String, String> params) {
        BaseApiRequest.getInstance().get("parttime/attendance/listByDate", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
            // fastjson parses the page with the raw BasePageBean class, so list items come back as
            // generic JSON objects. Serializing the list and parsing it again as
            // AttendanceDataBean gives typed items.
            BasePageBean<AttendanceDataBean> basePageBean = JSON.parseObject(data,
                    BasePageBean.class);
            List<AttendanceDataBean> attendDatas = JSON.parseArray(JSON.toJSONString(basePageBean.getList()),
                    AttendanceDataBean.class);
            view.showAttendanceData(attendDatas);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
            }
        });
    }

    /**
     * Saves the attendance distance for a part-time job. The response is ignored and no view
     * method is called, so the view is not told the outcome.
     */
    public void setAttendanceRange(String parttimeId, String distance) {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        params.put("distance", distance);
        BaseApiRequest.getInstance().post("parttime/attendance/setRange", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
            }

            @Override
            public void error(ErrorTyp errorTyp) {
            }
        });
    }


    /**
     * params is final so the callback can hand the same map back. showAttendanceMap receives the
     * submitted values on success and null on failure, which is how the view tells the two apart.
     */
    public void updateAttendance(final Map<String, String> params) {
        BaseApiRequest.getInstance().post("parttime/attendance/update", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
                LogUtils.errorMessage(JSON.toJSONString(data));

                view.showAttendanceMap(params);
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                view.showAttendanceMap(null);
            }
        });
    }

    public void loadRangeConfig(String parttimeId) {
        Map<String, String> params = new HashMap<>();
        params.put("parttimeId", parttimeId);
        BaseApiRequest.getInstance().get("parttime/attendance/getRangeConfig", params, new BaseCallback() {
            @Override
            public void responseData(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                // getIntValue yields 0 when distance is missing, and the number is shown as text,
                // e.g. 300 becomes "300".
                int distance = jsonObject.getIntValue("distance");
                view.showStatusText(distance+"");
            }

            @Override
            public void error(ErrorTyp errorTyp) {
            }
        });
    }

    public void loadAttendanceInfo(Map<String, String> params) {
        BaseApiRequest.getInstance().get("parttime/attendance/getAttendanceInfo", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                AttendanceInfoBean infoBean = JSON.parseObject(response, AttendanceInfoBean.class);
                view.showAttendanceInfo(infoBean);
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }

    public void submitRemarkConfirm(Map<String, String> params) {
        BaseApiRequest.getInstance().post("parttime/attendance/setRemarkConfirm", params, new BaseCallback() {
            @Override
            public void responseData(String response) {
                // Only a successful confirm resets the view; a failure leaves it as it was.
                view.resetView();
            }

            @Override
            public void error(ErrorTyp errorTyp) {

            }
        });
    }
}
