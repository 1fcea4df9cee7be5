/*
 * Pairs a String label with an enabled flag; the only constructor always overwrites the field's
 * true default.
 */
package cn.com.zallaro.shellbusiness.event;

public class LabelFlag {
    private String label;
    private boolean enabled = true;

    public LabelFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
