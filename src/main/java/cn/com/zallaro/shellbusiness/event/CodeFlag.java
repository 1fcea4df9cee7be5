/*
 * Holds an int code and an enabled flag; the one-argument constructor leaves enabled at its false
 * default.
 */
package cn.com.zallaro.shellbusiness.event;

public class CodeFlag {
    private int code;
    private boolean enabled = false;

    public CodeFlag(int code) {
        this.code = code;
    }

    public CodeFlag(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public int getCode() {
        return code;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
