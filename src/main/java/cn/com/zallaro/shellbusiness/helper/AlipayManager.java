/*
 * Runs an Alipay payment for the calling screen and reacts to its result. pay stores the activity,
 * order string and pay type in fields, then starts a worker thread that calls the SDK's blocking
 * payV2 and posts the result map to a Handler. The handler turns that map into a PayResult and
 * shows a toast. On success it also opens the success screen and finishes or notifies the calling
 * screen according to its class. A second branch of the handler reads an authorization result the
 * same way.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.zallaro.shellbusiness.alipay.AuthResult;
import cn.com.zallaro.shellbusiness.alipay.PayResult;
import cn.com.zallaro.shellbusiness.event.Placeholder;
import cn.com.zallaro.shellbusiness.modular.job.PrePaymentActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.SettlementActivity;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectAllEvent;
import cn.com.zallaro.shellbusiness.modular.wallet.PaySuccessActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.WalletRechargePayActivity;
import cn.com.zallaro.ytlibrary.log.Logger2;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class AlipayManager {

    /**
     * One shared instance, created on the first getInstance call and kept for the process,
     * together with whatever activity the last pay call stored.
     */
    @SuppressLint("StaticFieldLeak")
    private static AlipayManager instance;
    private Activity activity;
    private String orderInfo;
    private int payType;

    public AlipayManager() {
    }

    public static AlipayManager getInstance() {
        if (null == instance) {
            instance = new AlipayManager();
        }
        return instance;
    }


    /**
     * 支付宝去支付
     *
     * @param activity
     * @param orderInfo
     */
    public void pay(Activity activity, final String orderInfo, int payType) {
        // These fields are read later by payTask on the worker thread and by the handler, so a new
        // pay call overwrites what an earlier, still-running payment will use.
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.payType = payType;
        // payV2 waits for the payment to finish, so it runs on its own thread instead of the
        // caller's.
        Thread payThread = new Thread(payTask);
        payThread.start();
    }

    private Runnable payTask = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Logger2.logInfo(result.toString());
            Message msg = new Message();
            // The value 1 selects the payment branch in handleMessage; the raw SDK map travels in
            // obj.
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // payType 3 skips the success screen; any other value opens
                        // PaySuccessActivity with payType in the "type" extra.
                        if (payType != 3)
                            activity.startActivity(new Intent(activity, PaySuccessActivity.class).putExtra("type", payType));
                        // The follow-up depends on which screen started the payment. Wallet
                        // recharge just closes. Settlement passes SelectAllEvent(true) to
                        // EventBus.getDefault() and then closes. Pre-payment passes
                        // Placeholder and stays open.
                        if (activity instanceof WalletRechargePayActivity) {
                            activity.finish();
                        } else if (activity instanceof SettlementActivity) {
                            EventBus.getDefault().post(new SelectAllEvent(true));
                            activity.finish();
                        } else if (activity instanceof PrePaymentActivity) {
                            EventBus.getDefault().post(new Placeholder());
                        }
                    } else {
                        // Any other status, including a missing one, counts as failure; the
                        // activity stays open and no event is posted.
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
