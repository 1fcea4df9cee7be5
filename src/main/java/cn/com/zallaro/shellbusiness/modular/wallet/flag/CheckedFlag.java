/*
 * Holds one checked value, fixed at construction and read through getChecked; it has no setter.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.flag;

/**
 * <p>
 * 是否选中的标识类。
 */
public class CheckedFlag {

    private boolean checked;

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }
}
