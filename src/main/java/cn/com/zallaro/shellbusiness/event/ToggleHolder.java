/*
 * Holds one boolean enabled value set by its only constructor.
 */
package cn.com.zallaro.shellbusiness.event;

public class ToggleHolder {
    private boolean enabled = false;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
