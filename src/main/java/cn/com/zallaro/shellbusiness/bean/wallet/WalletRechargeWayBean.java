/*
 * Mutable option row for choosing how a recharge is paid, with a name, an info line, an integer
 * platform code and a hasCheck flag. Unlike the read-only wallet beans, every field has a setter,
 * so callers can build rows themselves and toggle hasCheck.
 */
package cn.com.zallaro.shellbusiness.bean.wallet;

/**
 * One way to pay a recharge: platType 1 WeChat, 2 Alipay.
 */
public class WalletRechargeWayBean {

    private String name;
    private String info;
    private int platType;
    private boolean hasCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }
}
