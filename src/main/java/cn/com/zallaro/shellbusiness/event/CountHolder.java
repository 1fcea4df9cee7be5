/*
 * Wraps one int count, set at construction with no setter.
 */
package cn.com.zallaro.shellbusiness.event;

public class CountHolder {
    private int count;

    public int getCount() {
        return count;
    }

    public CountHolder(int count) {
        this.count = count;
    }
}
