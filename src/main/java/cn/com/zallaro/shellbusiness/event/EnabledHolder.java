/*
 * Wraps one boolean enabled value, fixed when constructed and read through its getter.
 */
package cn.com.zallaro.shellbusiness.event;

public class EnabledHolder {
    private boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
