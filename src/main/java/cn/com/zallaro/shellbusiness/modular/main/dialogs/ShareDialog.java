/*
 * A bottom dialog shares a ShareBean's link and text to one of five social platforms through
 * ShareSDK. Icon PNGs are written once into the app's image directory so that share parameters can
 * point to them by local file path. For WeChat and QQ, a button first checks that the client app
 * is installed, records an analytics event, and then calls shareToPlatform. shareToPlatform fills
 * platform-specific parameters from the bean and starts the share. setShareBean must be called
 * before any click, and setPublicMode and setShareSource choose the icon and the analytics event
 * names.
 */
package cn.com.zallaro.shellbusiness.modular.main.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.bean.ShareBean;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.util.PackageChecker;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melvelio.shellbusiness.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareDialog extends BaseDialog {
    /**
     * These paths are built once, when the class loads, from the directory PathManager gives;
     * saveIconToFile writes to them and shareToPlatform reads them.
     */
    private static final String storageDir = PathManager.getInstance().getImageDir();
    private static final String appIconPath = storageDir + "/JZB_BUS_ADR.png";
    private static final String publicIconPath = storageDir + "/JZB_PUB_AND.png";
    private ShareBean shareBean;
    /**
     * When true, shares attach the public icon, and reportShare records the public-edition events
     * instead of the recommend-a-friend ones.
     */
    private boolean publicMode = false; //公众版模式
    /**
     * Read only outside public mode: 0 records the recommend-a-friend events, and any other value
     * records nothing.
     */
    private int shareSource; //分享来源：0 - 推荐好友

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom, R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom);
            // The height is a fixed 180 dp, converted to pixels for this device's screen density.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(context, 180.0F));
        }
        // Makes sure the icon file that the share parameters will point to exists before any share
        // can start.
        if (!publicMode) {
            saveIconToFile(context, R.mipmap.ic_logo, appIconPath);
        } else {
            saveIconToFile(context, R.mipmap.icon_public, publicIconPath);
        }
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Writes the public icon file whatever value is passed, so the icon is ready if the dialog
     * switches to public mode.
     */
    public void setPublicMode(Context context, boolean publicMode) {
        this.publicMode = publicMode;
        saveIconToFile(context, R.mipmap.icon_public, publicIconPath);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_share_pyq, R.id.iv_share_qq, R.id.iv_share_qzone, R.id.iv_share_sina, R.id.iv_share_wechat, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        // The numbers passed here are shared by reportShare and shareToPlatform: 1 Moments, 2
        // WeChat friend, 3 QQ, 4 QZone, 5 Weibo.
        switch (view.getId()) {
            case R.id.iv_share_pyq: //朋友圈
                if (PackageChecker.isWechatInstalled(context)) {
                    reportShare(1);
                    shareToPlatform(WechatMoments.NAME, 1);
                } else {
                    ToastUtils.showToast("您还没有安装微信，请先下载并安装后登录");
                }
                break;
            case R.id.iv_share_wechat: //微信
                if (PackageChecker.isWechatInstalled(context)) {
                    reportShare(2);
                    shareToPlatform(Wechat.NAME, 2);
                } else {
                    ToastUtils.showToast("您还没有安装微信，请先下载并安装后登录");
                }
                break;
            case R.id.iv_share_qq: //QQ
                if (PackageChecker.isQQInstalled(context)) {
                    reportShare(3);
                    shareToPlatform(QQ.NAME, 3);
                } else {
                    ToastUtils.showToast("您还没有安装QQ，请先下载并安装后登录");
                }
                break;
            case R.id.iv_share_qzone: //QQ空间
                if (PackageChecker.isQQInstalled(context)) {
                    reportShare(4);
                    shareToPlatform(QZone.NAME, 4);
                } else {
                    ToastUtils.showToast("您还没有安装QQ，请先下载并安装后登录");
                }
                break;
            // Weibo gets no installed-app check and no analytics event.
            case R.id.iv_share_sina: //微博
                shareToPlatform(SinaWeibo.NAME, 5);
                break;
            case R.id.iv_dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * Picks one event for each type code; type 5, or an unknown code, records nothing. For
     * example, with publicMode false, shareSource 0 and type 3, it records "share_app_qq".
     */
    private void reportShare(int type) {
        if (publicMode) {
            switch (type) {
                case 2:
                    AnalyticsHelper.recordEvent(context, "share_public_app_wechat", "求职端_微信");
                    break;
                case 1:
                    AnalyticsHelper.recordEvent(context, "share_public_app_pyq", "求职端_朋友圈");
                    break;
                case 4:
                    AnalyticsHelper.recordEvent(context, "share_public_app_qzone", "求职端_QQ空间");
                    break;
                case 3:
                    AnalyticsHelper.recordEvent(context, "share_public_app_qq", "求职端_QQ");
                    break;
            }
        } else {
            if (shareSource == 0) {
                switch (type) {
                    case 2:
                        AnalyticsHelper.recordEvent(context, "share_app_wechat", "推荐好友_微信");
                        break;
                    case 1:
                        AnalyticsHelper.recordEvent(context, "share_app_pyq", "推荐好友_朋友圈");
                        break;
                    case 4:
                        AnalyticsHelper.recordEvent(context, "share_app_qzone", "推荐好友_QQ空间");
                        break;
                    case 3:
                        AnalyticsHelper.recordEvent(context, "share_app_qq", "推荐好友_QQ");
                        break;
                }
            }
        }
    }

    /**
     * Writes only when the file is missing, so a file already on disk is kept unchanged. If
     * decoding gives no bitmap, nothing is written. An IOException, including a missing directory
     * when the stream opens, is only logged, so a later share may refer to a file that does not
     * exist.
     */
    private static void saveIconToFile(Context context, int iconId, String filePath) {
        try {
            File appIconFile = new File(filePath);
            if (!appIconFile.exists()) {
                LogUtils.infoMessage("文件不存在，复制文件");
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), iconId);
                if (bmp != null) {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(appIconFile));
                    try {
                        // PNG is lossless, so the quality value of 100 has no effect; the finally
                        // block closes the stream even if compress or flush throws.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            } else {
                LogUtils.infoMessage("文件已存在");
            }
        } catch (IOException e) {
            LogUtils.debugMessage("Icon图片处理失败");
        }
    }

    private void shareToPlatform(String platformName, int type) {
        // With no bean set, the click does nothing: there is no share, no toast, and the dialog
        // stays open.
        if (shareBean == null) {
            return;
        }
        // The icon is chosen from publicMode when the share runs, not when the dialog is built.
        String localIconPath;
        if (publicMode) {
            localIconPath = publicIconPath;
        } else {
            localIconPath = appIconPath;
        }

        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Every case but Weibo puts the bean's content in the title field and its title in the
        // text field; Weibo sends only the content and the icon, with no URL.
        switch (type) {
            case 1: //微信朋友圈
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(shareBean.getContent());
                shareParams.setText(shareBean.getTitle());
                shareParams.setImagePath(localIconPath);
                shareParams.setUrl(shareBean.getUrl());
                break;
            case 2: //微信好友
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(shareBean.getContent());
                shareParams.setText(shareBean.getTitle());
                shareParams.setImagePath(localIconPath);
                shareParams.setUrl(shareBean.getUrl());
                break;
            case 3: //QQ
                shareParams.setTitle(shareBean.getContent());
                shareParams.setTitleUrl(shareBean.getUrl());
                shareParams.setText(shareBean.getTitle());
                shareParams.setImageUrl(localIconPath);
                break;
            case 4: //QQ空间
                shareParams.setTitle(shareBean.getContent());
                shareParams.setTitleUrl(shareBean.getUrl());
                shareParams.setText(shareBean.getTitle());
                shareParams.setImagePath(localIconPath);
                // Only QZone also sets a site name and site URL, both taken from the bean.
                shareParams.setSite(shareBean.getShareName());
                shareParams.setSiteUrl(shareBean.getUrl());
                break;
            case 5: //新浪微博
                shareParams.setText(shareBean.getContent());
                shareParams.setImagePath(localIconPath);
                break;
        }

        // onComplete closes the dialog and shows a success toast, onCancel shows a toast, and
        // onError does nothing.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareDialog.this.dismiss();
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast("取消分享");
            }
        });

        platform.share(shareParams);
        // The dialog closes as soon as the share starts, without waiting for any listener
        // callback.
        dismiss();
    }

}
