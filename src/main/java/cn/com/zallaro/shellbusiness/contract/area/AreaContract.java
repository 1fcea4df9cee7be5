/*
 * Declares one view callback that receives a four-level area dictionary in a single call.
 */
package cn.com.zallaro.shellbusiness.contract.area;

import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域字典接口
 */

public class AreaContract {

    public interface View2 extends BaseView {

        /**
         * Provinces and cities arrive as flat lists, regions as lists of lists, and zones as lists
         * of lists of lists.
         */
        void showAreaLists(List<AreaDictBean> provinceList,
                           List<AreaDictBean> cityList,
                           List<ArrayList<AreaDictBean>> regionList,
                           List<ArrayList<ArrayList<AreaDictBean>>> zoneList);

    }

}
