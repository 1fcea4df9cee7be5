/*
 * Holds one enabled value, fixed at construction and read through getEnabled; it has no setter.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.flag;

/**
 * <p>
 * 是否激活的标识类。
 */
public class EnabledFlag {

    private boolean enabled;

    public EnabledFlag(boolean enable) {
        this.enabled = enable;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
