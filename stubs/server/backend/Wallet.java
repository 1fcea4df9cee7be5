/*
 * Backend stand-in (see BackendServer): the employer's wallet. Balance, bills, pay password and its
 * daily wrong tries live on Store.Account; Alipay orders wait in Store.orders until the Alipay
 * stand-in (com.alipay.sdk.app.PayTask) posts its notice to the order's notify_url, which happens only
 * when a test has made it pay.
 *
 * For other endpoint groups: checkPayPassword(account, hash), spend(account, yuan, type, desc),
 * bill(...) and alipayOrder(...). Of the actions of pay/order/pays, 1 recharge and 2 withdraw are
 * answered here, 3 salary by Staff and 4 task pre-payment by OnlineTasks.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Wallet {
    /** Wrong pay-password tries allowed a day; withdrawals a day; withdrawal limits in yuan. */
    public static final int PASSWORD_TRIES = 5, WITHDRAWALS_A_DAY = 3;
    public static final BigDecimal WITHDRAW_MIN = new BigDecimal("10.00"), WITHDRAW_MAX = new BigDecimal("5000.00");
    /** Bill types as the app names them (WalletDetailAdapter) and trade channels. */
    public static final int RECHARGE = 0, WITHDRAW = 1, SALARY = 2, PREPAY = 3, REFUND = 4;
    public static final int ALIPAY = 0, WECHAT = 1, BALANCE = 2;

    private Wallet() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("pay/order/getPayList", call -> {
            Store.Account account = call.account();
            boolean income = "0".equals(call.need("type"));
            List<Map<String, Object>> bills = account.bills.stream()
                    .filter(b -> ((Integer) b.get("isIncome") == 1) == income).collect(Collectors.toList());
            Map<String, Object> page = BackendServer.page(bills, call.number("pageIndex", 1), call.number("pageSize", 20));
            page.put("totalSum", money(account.balance));
            page.put("withdrawMax", money(WITHDRAW_MAX));
            page.put("withdrawMin", money(WITHDRAW_MIN));
            page.put("numberTimes", withdrawalsLeft(account));
            return page;
        });
        server.route("user/numbertimes/surplus", call -> surplus(call.account()));
        server.route("user/paypassword/save", call -> {
            Store.Account account = call.account();
            if (account.payPassword != null) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "支付密码已设置");
            }
            account.payPassword = call.need("pwd");
            return true;
        });
        server.route("user/paypassword/validatePwd", call -> {
            Store.Account account = call.account();
            checkPayPassword(account, call.param("pwd"));
            return surplus(account);
        });
        server.route("user/paypassword/updatePwd", call -> {
            Store.Account account = call.account();
            String newPwd = call.need("newPwd");
            checkPayPassword(account, call.param("oldPwd"));
            account.payPassword = newPwd;
            return true;
        });
        server.route("user/paypassword/resetPwd", call -> {
            Store.Account account = call.account();
            String pwd = call.need("pwd");
            Accounts.checkCode(call, store, account.telephone);
            store.smsCodes.remove(account.telephone);
            account.payPassword = pwd;
            account.payPasswordWrong = 0;
            return true;
        });
        server.route("pay/order/pays", call -> {
            switch (call.need("action")) {
                case "1":
                    return recharge(call);
                case "2":
                    return withdraw(call);
                case "3":
                    return Staff.paySalary(call);
                case "4":
                    return OnlineTasks.prepay(call);
                default:
                    throw new BackendServer.ApiError(BackendServer.FAILED, "不支持的操作");
            }
        });
        // Alipay's asynchronous notice of a paid order (sent by the PayTask stand-in when a test made it pay).
        server.route("pay/order/alipayNotify", call -> {
            Map<String, Object> order = store.orders.get(call.need("out_trade_no"));
            if (order != null && "TRADE_SUCCESS".equals(call.param("trade_status"))) {
                store.orders.remove(call.param("out_trade_no"));
                ((Runnable) order.get("onPaid")).run();
            }
            return "success";
        });
    }

    /** Compares the pay password as sent (the app hashes it) and counts today's wrong tries. */
    public static void checkPayPassword(Store.Account account, String pwd) throws BackendServer.ApiError {
        if (account.payPassword == null) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "请先设置支付密码");
        }
        String today = BackendServer.today();
        if (!today.equals(account.payPasswordDay)) {
            account.payPasswordDay = today;
            account.payPasswordWrong = 0;
        }
        if (account.payPasswordWrong >= PASSWORD_TRIES) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "密码错误次数过多，请明日再试", surplus(account));
        }
        if (!account.payPassword.equals(pwd)) {
            account.payPasswordWrong++;
            throw new BackendServer.ApiError(BackendServer.FAILED, "支付密码不正确", surplus(account));
        }
    }

    /** Pays from the balance: lowers it and adds an expense bill; a balance too low is refused. */
    public static Map<String, Object> spend(Store.Account account, BigDecimal yuan, int type, String typeDesc)
            throws BackendServer.ApiError {
        if (yuan.signum() <= 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "金额不正确");
        }
        if (account.balance.compareTo(yuan) < 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "余额不足");
        }
        account.balance = account.balance.subtract(yuan);
        return bill(account, type, typeDesc, false, yuan, BALANCE, 1);
    }

    /** Adds a bill (newest first) in the shape of the app's PayListBean; an income also raises the balance. */
    public static Map<String, Object> bill(Store.Account account, int type, String typeDesc, boolean income,
                                           BigDecimal yuan, int tradeChannel, int status) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("isIncome", income ? 1 : 0);
        bill.put("amount", money(yuan));
        bill.put("typeDesc", typeDesc);
        bill.put("createTime", BackendServer.now());
        bill.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100000 + account.bills.size()));
        bill.put("status", status);
        bill.put("tradeChannel", tradeChannel);
        bill.put("type", type);
        account.bills.add(0, bill);
        if (income) {
            account.balance = account.balance.add(yuan);
        }
        return bill;
    }

    /**
     * An Alipay order string for the app to hand to PayTask.payV2, as {"html": ...}; onPaid runs when
     * Alipay's notice arrives.
     */
    public static Map<String, String> alipayOrder(BackendServer.Call call, BigDecimal yuan, String subject, Runnable onPaid) {
        String tradeNo = call.store.newId();
        Map<String, Object> order = new HashMap<>();
        order.put("amount", yuan);
        order.put("onPaid", onPaid);
        call.store.orders.put(tradeNo, order);
        String notify = "http://" + call.headers.getOrDefault("host", "127.0.0.1") + "/pay/order/alipayNotify";
        Map<String, String> data = new HashMap<>();
        data.put("html", "app_id=stand-in&method=alipay.trade.app.pay&notify_url=" + encode(notify)
                + "&out_trade_no=" + tradeNo + "&subject=" + encode(subject) + "&total_amount=" + money(yuan));
        return data;
    }

    private static Object recharge(BackendServer.Call call) throws BackendServer.ApiError {
        Store.Account account = call.account();
        BigDecimal yuan = cents(call.need("amount"));
        if (!"3".equals(call.param("payWay"))) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "不支持的支付方式");
        }
        return alipayOrder(call, yuan, "钱包充值", () -> bill(account, RECHARGE, "充值", true, yuan, ALIPAY, 1));
    }

    private static Object withdraw(BackendServer.Call call) throws BackendServer.ApiError {
        Store.Account account = call.account();
        BigDecimal yuan = cents(call.need("amount"));
        String alipayAccount = call.need("account");
        call.need("realName");
        if (yuan.compareTo(account.balance) > 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "提现金额不能大于余额");
        }
        if (yuan.compareTo(WITHDRAW_MIN) < 0 || yuan.compareTo(WITHDRAW_MAX) > 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED,
                    "提现金额须在" + money(WITHDRAW_MIN) + "至" + money(WITHDRAW_MAX) + "元之间");
        }
        if (withdrawalsLeft(account) <= 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "今日提现次数已用完");
        }
        checkPayPassword(account, call.param("paypwd"));
        account.balance = account.balance.subtract(yuan);
        bill(account, WITHDRAW, "提现到支付宝" + alipayAccount, false, yuan, ALIPAY, 2);
        return true;
    }

    private static Map<String, String> surplus(Store.Account account) {
        int left = BackendServer.today().equals(account.payPasswordDay) ? PASSWORD_TRIES - account.payPasswordWrong : PASSWORD_TRIES;
        return Collections.singletonMap("surplus", String.valueOf(Math.max(0, left)));
    }

    private static int withdrawalsLeft(Store.Account account) {
        String today = BackendServer.today();
        long done = account.bills.stream().filter(b -> (Integer) b.get("type") == WITHDRAW
                && ((String) b.get("createTime")).startsWith(today)).count();
        return (int) Math.max(0, WITHDRAWALS_A_DAY - done);
    }

    /** An amount in cents (fen) as the app sends it, in yuan; not a positive whole number: refused. */
    private static BigDecimal cents(String amount) throws BackendServer.ApiError {
        try {
            BigDecimal yuan = new BigDecimal(amount).movePointLeft(2);
            if (yuan.signum() > 0) {
                return yuan.setScale(2, RoundingMode.UNNECESSARY);
            }
        } catch (NumberFormatException | ArithmeticException e) {
            // refused below
        }
        throw new BackendServer.ApiError(BackendServer.FAILED, "金额不正确");
    }

    static String money(BigDecimal yuan) {
        return yuan.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
