/*
 * Bundles a list of strings, a list of dates and a boolean flag; both lists are kept and returned
 * as the very references passed in.
 */
package cn.com.zallaro.shellbusiness.event;

import java.util.Date;
import java.util.List;

public class TextDateBundle {
    private List<String> texts;
    private List<Date> dates;
    private boolean flag;

    public TextDateBundle(List<String> texts, List<Date> dates, boolean flag) {
        this.texts = texts;
        this.dates = dates;
        this.flag = flag;
    }

    public List<String> getTexts() {
        return texts;
    }

    public List<Date> getDates() {
        return dates;
    }

    public boolean getFlag() {
        return flag;
    }
}
