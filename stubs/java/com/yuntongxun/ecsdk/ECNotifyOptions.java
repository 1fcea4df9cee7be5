// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: notification options.
// ECDevice reads whether to show a new-message notification and its icon; silence time, shake
// and sound are not applied.
package com.yuntongxun.ecsdk;

public class ECNotifyOptions {

    private boolean newMsgNotify;
    private int icon;

    public void setNewMsgNotify(boolean newMsgNotify) {
        this.newMsgNotify = newMsgNotify;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSilenceEnable(boolean silenceEnable) {
    }

    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void enableShake(boolean shake) {
    }

    public void enableSound(boolean sound) {
    }

    public boolean isNewMsgNotify() {
        return newMsgNotify;
    }

    public int getIcon() {
        return icon;
    }
}
