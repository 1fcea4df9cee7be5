/*
 * Extends the zone record with a list of child zones of the same type, so one top-level entry can
 * carry a whole tree of areas.
 */
package cn.com.zallaro.shellbusiness.bean.dict;

import java.io.Serializable;
import java.util.List;

public class AreaDictBean extends AreaBean implements Serializable {

    /**
     * nextArray : []
     */

    private List<AreaDictBean> nextArray;

    public List<AreaDictBean> getNextArray() {
        return nextArray;
    }

    public void setNextArray(List<AreaDictBean> nextArray) {
        this.nextArray = nextArray;
    }
}
