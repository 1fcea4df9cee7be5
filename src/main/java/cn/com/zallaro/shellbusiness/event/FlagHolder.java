/*
 * Wraps one boolean flag, set at construction with no setter.
 */
package cn.com.zallaro.shellbusiness.event;

public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
