/*
 * Checks the server for a newer app version, shows UpdateDialog when an update is forced or needs
 * confirmation, and on the user's request starts UpdateService with the download URL. The
 * constructor registers MyTimeBroadcast for the service's progress broadcasts, and that receiver
 * drives the dialog's button, so unregister must be called once the manager is no longer used. The
 * finish listener is notified when the check ends without showing a dialog and when a non-forced
 * dialog is closed. curVerEnable carries the forced-update flag from the response to the close
 * handler.
 */
package cn.com.zallaro.shellbusiness.modular.update;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import rx.functions.Action1;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.bean.VersionInfoBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NetworkUtils;
import cn.com.zallaro.ytlibrary.util.StorageUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    /**
     * Must name the same directory that UpdateService downloads into, because the storage checks
     * here test this path.
     */
    private static final String downloadDir = PathManager.getInstance().getDataDir();
    /**
     * Starts true, so isCurVerEnable reports a forced update until a response has been parsed.
     */
    private boolean curVerEnable = true;
    private Context context;
    private UpdateDialog dialog;
    private MyTimeBroadcast timeReceiver;
    private UpdateFinishListener finishListener;

    /**
     * 构造版本更新管理器，用与请求版本和更新判断
     */
    public UpdateManager(Context context) {
        this.context = context;
        timeReceiver = new MyTimeBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        // Custom action string that UpdateService also uses for its progress broadcasts; the two
        // must stay identical.
        intentFilter.addAction("TIME_CHANGED_ACTION");
        this.context.registerReceiver(timeReceiver, intentFilter);
    }

    /**
     * 注销下载进度广播
     */
    public void unregister() {
        context.unregisterReceiver(timeReceiver);
    }

    public void setFinishListener(UpdateFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 检查更新
     *
     * @param online 是否在线更新
     */
    public void checkUpdate(boolean online) {
        // When offline or without a network, nothing is requested and the listener is told at
        // once.
        if (online && NetworkUtils.isNetworkAvailable(context)) {
            requestVersion();
        } else {
            notifyFinish();
        }
    }

    /**
     * 判断版本情况，显示相应的对话框 version = 1.7.0
     */
    private void requestVersion() {
        // Query parameters for the version endpoint: the app code and the version this build
        // reports.
        Map<String, String> param = new HashMap<>();
        param.put("appCode", "JZB_BUS_ADR");
        param.put("version", "1.7.0");
        BaseApiRequest.getInstance().get("app/version/checkVersion", param, new BaseCallback() {
            @Override
            public void responseData(String response) {
                LogUtils.error("Update", response);
                // A blank body is treated as no update.
                if (StringUtils.isBlank(response)) {
                    notifyFinish();
                } else {
                    VersionInfoBean bean = JSON.parseObject(response, VersionInfoBean.class);
                    if (bean != null) {
                        // The flag is stored for onClose and persisted through AppSettings before
                        // any dialog appears. For example, curVerEnable true gives a dialog with
                        // no close icon; false with needConfirm true gives a dialog whose close
                        // calls notifyFinish; both false call notifyFinish directly.
                        curVerEnable = bean.getCurVerEnable();
                        AppSettings.setForceUpdate(context, curVerEnable);
                        if (bean.getCurVerEnable()) {
                            showUpdateDialog(bean);
                            return;
                        } else if (bean.getNeedConfirm()) {
                            showUpdateDialog(bean);
                            return;
                        }
                    }
                    // Reached when parsing gives null or when neither flag is set.
                    notifyFinish();
                }
            }

            @Override
            public void error(ErrorTyp errorTyp) {
                // Request failures end the check the same way as having no update.
                notifyFinish();
            }
        });
    }

    /**
     * 显示更新对话框
     *
     * @param bean 版本信息
     */
    private void showUpdateDialog(final VersionInfoBean bean) {
        // A null bean ends the check without showing anything.
        if (bean == null) {
            notifyFinish();
            return;
        }
        // Both branches build the dialog the same way; the forced flag changes only the close
        // icon, inside showVersionInfo.
        if (bean.getCurVerEnable()) {//强制更新
            dialog = new UpdateDialog(context);
            dialog.showVersionInfo(bean);
        } else {//通知更新
            dialog = new UpdateDialog(context);
            dialog.showVersionInfo(bean);
        }
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onUpdateNow() {
                // From API 16 on, storage permissions are requested first and the result reaches
                // handleResult asynchronously; older devices go straight to the storage checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    RxPermissions.a(context).c(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            handleResult(aBoolean);
                        }

                        public void handleResult(boolean isGrant) {
                            if (isGrant) {
                                // The download needs an available card, more than 50 in whatever
                                // unit getAvailableSize reports, and a usable downloadDir.
                                if (StorageUtils.isSdcardAvailable() && StorageUtils.getAvailableSize() > 50 && StorageUtils.isDirAvailable(downloadDir)) {
                                    if (bean.getUrl() == null || bean.getUrl().equals("")) {
                                        ToastUtils.showToast("下载链接出错");
                                        return;
                                    }
                                    // Disabling the button stops repeated taps from starting more
                                    // downloads; MyTimeBroadcast re-enables it when progress
                                    // reaches 100.
                                    dialog.btnUpdateNow.setEnabled(false);
                                    dialog.btnUpdateNow.setText("正在下载");
                                    Intent intent = new Intent(context, UpdateService.class);
                                    intent.putExtra("url", bean.getUrl());
                                    context.startService(intent);
                                } else {
                                    // The cast requires the manager's context to be an Activity,
                                    // which is finished here.
                                    ToastUtils.showToast("存储设备不存在或容量不足,无法下载更新");
                                    ((Activity) context).finish();
                                }
                            } else {
                                // A denied permission also closes the hosting Activity.
                                ToastUtils.showToast("获取权限失败,请开启权限");
                                ((Activity) context).finish();
                            }
                        }
                    });
                } else {
                    // Same checks as the permission branch, without a permission request.
                    if (StorageUtils.isSdcardAvailable() && StorageUtils.getAvailableSize() > 50 && StorageUtils.isDirAvailable(downloadDir)) {
                        if (bean.getUrl() == null || bean.getUrl().equals("")) {
                            ToastUtils.showToast("下载链接出错");
                            notifyFinish();
                            return;
                        }
                        dialog.btnUpdateNow.setEnabled(false);
                        dialog.btnUpdateNow.setText("正在下载");
                        Intent intent = new Intent(context, UpdateService.class);
                        intent.putExtra("url", bean.getUrl());
                        context.startService(intent);
                    } else {
                        ToastUtils.showToast("存储设备不存在或容量不足,无法下载更新");
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
                // Only a non-forced close ends the check; with a forced update the close icon is
                // hidden anyway.
                if (!curVerEnable) {
                    notifyFinish();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        bean.getCurVerEnable();
    }

    /**
     * Does nothing when no finish listener has been set.
     */
    private void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    /**
     * 广播接受者，接收下载状态并更新
     */
    public class MyTimeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the service's percentage from 0 to 100. For example, 42 puts the button in
            // state 1 with progress 42, while 100 returns it to state 0, enabled, with the idle
            // label.
            int progress = intent.getIntExtra("download_precent", 0);
            if (progress < 100) {
                dialog.btnUpdateNow.setState(1);
                dialog.btnUpdateNow.setProgressText("下载中", progress);
            } else {
                dialog.btnUpdateNow.setState(0);
                dialog.btnUpdateNow.setEnabled(true);
                dialog.btnUpdateNow.setProgressText("马上更新", 0.0F);
            }
        }
    }

    public boolean isCurVerEnable() {
        return curVerEnable;
    }
}
