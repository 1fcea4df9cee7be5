/*
 * Read-only record of one wallet bill. The amount and creation time stay strings exactly as
 * received, so nothing is rounded or parsed here, while income, status, trade channel and type are
 * integer codes. With no setters or constructor, only deserialization or reflection can fill the
 * fields, and Serializable lets the whole record be written out in one piece.
 */
package cn.com.zallaro.shellbusiness.bean.wallet;

import java.io.Serializable;

/**
 * One wallet bill (income or expense) of the pay list; passed to PayDetailActivity as an extra.
 */
public class PayListBean implements Serializable {

    private int isIncome;
    private String amount;
    private String typeDesc;
    private String createTime;
    private String orderNo;
    private int status;
    private int tradeChannel;
    private int type;

    public int getIsIncome() {
        return isIncome;
    }

    public String getAmount() {
        return amount;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public int getTradeChannel() {
        return tradeChannel;
    }

    public int getType() {
        return type;
    }
}
