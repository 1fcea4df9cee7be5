/*
 * Callback that receives the industry-type dictionary once a load completes.
 */
package cn.com.zallaro.shellbusiness.presenter.area;

import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;

/**
 * 加载行业类型监听器
 */
public interface IndustryTypeListener {

    void onIndustryTypeLoaded(IndustryTypeBean industryTypeBean);
}
