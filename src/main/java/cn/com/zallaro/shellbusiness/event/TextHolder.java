/*
 * Wraps one String text, set at construction with no setter.
 */
package cn.com.zallaro.shellbusiness.event;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
