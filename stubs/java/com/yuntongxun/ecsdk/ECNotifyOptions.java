// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: notification options.
// The stand-in shows no notifications; the options are only kept.
package com.yuntongxun.ecsdk;

public class ECNotifyOptions {

    private boolean newMsgNotify;
    private int icon;
    private boolean silenceEnable;
    private int[] silenceTime = new int[4];
    private boolean shake;
    private boolean sound;

    public void setNewMsgNotify(boolean newMsgNotify) {
        this.newMsgNotify = newMsgNotify;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSilenceEnable(boolean silenceEnable) {
        this.silenceEnable = silenceEnable;
    }

    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public void enableShake(boolean shake) {
        this.shake = shake;
    }

    public void enableSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isNewMsgNotify() {
        return newMsgNotify;
    }

    public int getIcon() {
        return icon;
    }
}
