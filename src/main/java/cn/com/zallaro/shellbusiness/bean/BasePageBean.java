package cn.com.zallaro.shellbusiness.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: the rows, the number of pages (page), the rows on this page (size)
 * and the total number of rows (count).
 */
public class BasePageBean<T> implements Serializable {

    private int page;
    private int size;
    private int count;
    private List<T> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
