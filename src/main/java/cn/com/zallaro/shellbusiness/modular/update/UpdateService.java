/*
 * Downloads an APK from the URL in the start intent into the data directory, then launches the
 * system installer for it. The download callback keeps progress in a field, and a Timer broadcasts
 * it as a percentage every 100 ms under TIME_CHANGED_ACTION for UpdateManager's receiver. Data
 * goes to a ".download" temp file that is renamed on success, so an existing final file counts as
 * a finished earlier download and is installed straight away. Completion and install errors are
 * routed through DownloadHandler onto the looper that handled the start command.
 */
package cn.com.zallaro.shellbusiness.modular.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;

import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateService extends Service {
    private static final String downloadDir = PathManager.getInstance().getDataDir();
    /**
     * Points at the temp file during a download and at the final APK afterwards; the error paths
     * delete whatever it points to.
     */
    private File apkFile = null;
    private boolean finished = false;
    private Timer progressTimer;
    /**
     * A fraction from 0 to 1, turned into a percent when it is broadcast.
     */
    private float progress = 0;
    private DownloadHandler handler;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new handler is built on every start command, on the looper of the thread running
        // onStartCommand, which for a service is the main thread.
        handler = new DownloadHandler(Looper.myLooper(), this);
        // A start without a URL extra does nothing.
        if (intent != null && intent.getStringExtra("url") != null) {
            startDownload(intent.getStringExtra("url"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开始下载，如果该apk已存在的话会直接进行安装
     */
    private void startDownload(String url) {
        // The file name is the last path segment: for ".../shell-1.8.0.apk" the target is
        // "shell-1.8.0.apk" and the temp file is "shell-1.8.0.apk.download". Paths are joined by
        // plain concatenation, so downloadDir has to end with a separator.
        final String tempName = url.split("/")[url.split("/").length - 1] + ".download";
        final String fileName = url.split("/")[url.split("/").length - 1];
        apkFile = new File(downloadDir + fileName);
        //如果存在该版本，直接安装
        if (apkFile.exists()) {
            // finishDownload broadcasts 100 first, so the dialog's button returns to its idle
            // state before the installer opens.
            finishDownload();
            installApk(apkFile, getApplicationContext());
            stopSelf();
            return;
        }
        //不存在，删除temp文件，重新下载
        apkFile = new File(downloadDir + tempName);
        // A leftover partial file is removed so the download starts from an empty file.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        progress = 0;
        // Cancelling any earlier timer keeps a single broadcaster running.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("TIME_CHANGED_ACTION");
                // For example, progress 0.375 is sent as 37, because the cast truncates.
                intent.putExtra("download_precent", (int) (progress * 100));
                sendBroadcast(intent);
            }
        }, 0, 100);
        OkHttpUtils
                .d()
                .a(url)
                .tag(this)
                .a()
                .b(new FileCallBack(downloadDir, tempName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the temp file is removed and 100 is broadcast, which
                        // re-enables the update button so the user can retry.
                        ToastUtils.showToast("下载更新失败,请检查网络连接");
                        apkFile.delete();
                        finishDownload();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // The temp file takes its final name, apkFile is pointed at it, and the
                        // install is handed to the handler as message 2.
                        apkFile.renameTo(new File(downloadDir + fileName));
                        apkFile = new File(downloadDir + fileName);
                        Message message = handler.obtainMessage(2, apkFile);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Only stores the fraction for the timer thread; nothing is broadcast from
                        // here.
                        UpdateService.this.progress = progress;
                    }
                });
    }

    class DownloadHandler extends Handler {
        private Context context;

        public DownloadHandler(Looper lp, Context context) {
            super(lp);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // What 0 carries an error text from installApk; what 2 carries the downloaded File.
            switch (msg.what) {
                case 0:
                    // Deleting the file makes the next start download again instead of
                    // reinstalling the same file.
                    ToastUtils.showToast(msg.obj.toString());
                    //安装出错的话，删除动作后续可以重新下载
                    apkFile.delete();
                    finishDownload();
                    break;
                case 2:
                    //状态更新为普通，下载完成
                    finishDownload();
                    installApk(((File) msg.obj), context);
                    stopSelf();
                    break;
            }
        }
    }

    /**
     * 跳转安装界面
     *
     * @param apkFile 文件
     * @param context 上下文
     */
    private void installApk(File apkFile, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a file URI cannot be passed to another app, so a FileProvider content
            // URI with read permission is used; the authority must match the provider declared for
            // the app.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri =  FileProvider.getUriForFile(context, "com.melvelio.shellbusiness.fileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Errors are reported as message 0, which deletes the APK and ends the download.
            Message message = handler.obtainMessage(0, "安装文件出错");
            handler.sendMessage(message);
        }
    }

    /**
     * 结束下载，关闭资源,停止查询计数器thread
     */
    private void finishDownload() {
        // Setting progress to 1 sends 100, the value the receiver treats as done.
        progress = 1;
        Intent intent = new Intent();
        intent.setAction("TIME_CHANGED_ACTION");
        intent.putExtra("download_precent", (int) (progress * 100));
        sendBroadcast(intent);
        // Stops the periodic broadcasts; nulling the timer makes a later startDownload create a
        // fresh one.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        stopSelf();
    }
}
