/*
 * Pairs a String title with an enabled flag, which stays false when only the title is passed to
 * the constructor.
 */
package cn.com.zallaro.shellbusiness.event;

public class TitleFlag {
    private String title;
    private boolean enabled;

    public TitleFlag(String title) {
        this.title = title;
    }

    public TitleFlag(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
