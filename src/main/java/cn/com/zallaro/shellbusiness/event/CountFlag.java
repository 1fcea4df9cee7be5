/*
 * Holds a flag and a count; only count has a getter, and it stays 0 under the one-argument
 * constructor.
 */
package cn.com.zallaro.shellbusiness.event;

public class CountFlag {
    private boolean flag;
    private int count;

    public CountFlag(boolean flag) {
        this.flag = flag;
    }

    public CountFlag(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
