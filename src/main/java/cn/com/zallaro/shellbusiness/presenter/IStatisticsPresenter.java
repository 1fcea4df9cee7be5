/*
 * Contract for sending one channel statistics event to the server.
 */
package cn.com.zallaro.shellbusiness.presenter;

public interface IStatisticsPresenter {
    void statistics(String channelNo,String channelType,String statisticType);
}
