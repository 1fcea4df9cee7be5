/*
 * Reports a channel statistics event by posting the channel number, channel type and statistic
 * type, together with the device IMEI as identityId.
 */
package cn.com.zallaro.shellbusiness.presenter;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.ytlibrary.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class StatisticsPresenter  implements IStatisticsPresenter {

    @Override
    public void statistics(String channelNo, String channelType, String statisticType) {
        Map<String, String> map = new HashMap<>();
        map.put("channelNo",channelNo);
        map.put("statisticType",statisticType);
        map.put("channelType",channelType);
        map.put("identityId", DeviceUtils.getImei(App.getContext()));
        // Fire-and-forget: both callbacks are empty, so the caller never learns whether the event
        // was recorded.
        BaseApiRequest.getInstance().post("app/statistics/channel/save", map, new BaseCallback() {
            @Override
            public void responseData(String s) {

            }

            @Override
            public void error(ErrorTyp typ) {

            }
        });
    }
}
