package cn.com.zallaro.shellbusiness.bean.wallet;

/**
 * Detail of one bill, answered by pay/order/getPayDetailById.
 */
public class PayDetailBean {
}
