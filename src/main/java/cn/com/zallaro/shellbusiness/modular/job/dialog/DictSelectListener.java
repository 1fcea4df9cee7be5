package cn.com.zallaro.shellbusiness.modular.job.dialog;

import cn.com.zallaro.shellbusiness.bean.dict.DictBean;

/**
 * selectId tells the receiver which selection box produced the pick.
 */
public interface DictSelectListener {

    /**
     * @param bean     选择的数据
     * @param selectId 选择框ID
     */
    void onDictSelected(DictBean bean, int selectId);
}
