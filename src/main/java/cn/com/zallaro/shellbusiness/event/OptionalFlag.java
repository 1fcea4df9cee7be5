/*
 * Wraps one boolean flag that stays false when the no-argument constructor is used.
 */
package cn.com.zallaro.shellbusiness.event;

public class OptionalFlag {
    private boolean flag = false;

    public OptionalFlag() {
    }

    public OptionalFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
