/*
 * Wraps one int index, set at construction with no setter.
 */
package cn.com.zallaro.shellbusiness.event;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
