/*
 * Carries a page number and that page's items as an undecoded Gson JsonArray, leaving callers to
 * turn the elements into typed beans. page starts at 0 and list at null until set.
 */
package cn.com.zallaro.shellbusiness.bean.job;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class ParJobBean implements Serializable {
    private int page;
    private JsonArray list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public JsonArray getList() {
        return list;
    }

    public void setList(JsonArray list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ParJobBean{" +
                "page=" + page +
                ", list=" + list +
                '}';
    }
}
