/*
 * Carries one fixed flag telling subscribers whether select-all was checked.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.event;

public class SelectAllEvent {
    public SelectAllEvent(boolean checked) {
        this.checked = checked;
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }
}
