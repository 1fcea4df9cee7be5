package cn.com.zallaro.shellbusiness.bean.help;

import cn.com.zallaro.shellbusiness.modular.system.model.HistoryItemModel;

import java.util.List;

/**
 * One page of the messages of a feedback thread.
 */
public class FBPageBean {

    private List<HistoryItemModel> list;

    public List<HistoryItemModel> getList() {
        return list;
    }
}
