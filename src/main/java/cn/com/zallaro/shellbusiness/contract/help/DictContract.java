/*
 * Declares view callbacks for dictionary data, given either as DictBean items or as PickerItem
 * options from the library's picker package.
 */
package cn.com.zallaro.shellbusiness.contract.help;

import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.ytlibrary.base.BaseView;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;

import java.util.List;

/**
 * 字典接口
 */

public class DictContract {

    public interface View2 extends BaseView {

        void showDictList(List<DictBean> dictList);

        void showDictOptions(List<PickerItem> options);
    }
}
