/*
 * Immutable carrier: the constructor fixes the four values and the getters return them unchanged,
 * with no setters, so every receiver sees exactly what the sender built.
 */
package cn.com.zallaro.shellbusiness.modular.wallet.flag;

/**
 * Wallet balance and withdrawal settings, posted with every page of bills.
 */
public class WalletInfoEvent {

    /**
     * The amounts stay strings as passed in and nothing here parses or checks them, so a receiver
     * converts them before comparing.
     */
    private String totalMoney;
    private String maxWithdrawAmount;
    private String minWithdrawAmount;
    private int withdrawTimes;

    public WalletInfoEvent(String totalMoney, String maxWithdrawAmount, String minWithdrawAmount, int withdrawTimes) {
        this.totalMoney = totalMoney;
        this.maxWithdrawAmount = maxWithdrawAmount;
        this.minWithdrawAmount = minWithdrawAmount;
        this.withdrawTimes = withdrawTimes;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public int getWithdrawTimes() {
        return withdrawTimes;
    }
}
