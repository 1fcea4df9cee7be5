/*
 * Posted by PayRollMoneyAdapter on EventBus, carrying the summed amount as text, the edited row's
 * position and that row's committed text.
 */
package cn.com.zallaro.shellbusiness.modular.payroll.event;

public class MoneyChangeEvent {
    public MoneyChangeEvent(String total, int position, String text) {
        this.total = total;
        this.position = position;
        this.text = text;
    }

    private String total;
    private int position;
    private String text;

    public String getText() {
        return text;
    }

    public String getTotal() {
        return total;
    }

    public int getPosition() {
        return position;
    }
}
