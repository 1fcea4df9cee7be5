/*
 * Builds web page addresses from two base hosts chosen at construction and opens them in
 * WebPageActivity. The constructor picks the API and download bases from AppSettings.getHostWay
 * and derives the add-job and download addresses from them. Each open method appends a path, id or
 * coordinates to a base and ends in startWebPageActivity. That method logs the address and passes
 * it, with display flags, as intent extras.
 */
package cn.com.zallaro.shellbusiness.modular.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.LocationHelper;
import cn.com.zallaro.ytlibrary.util.LogUtils;

public class H5UrlManager {

    private static H5UrlManager instance;

    /**
     * Creates the instance on the first call and reuses it afterwards, so host selection runs once
     * unless the public constructor is called elsewhere.
     */
    public static H5UrlManager getInstance() {
        if (instance == null) {
            instance = new H5UrlManager();
        }
        return instance;
    }

    /**
     * Static, so every instance shares it and it holds what the latest constructor wrote; it is
     * null before the first construction.
     */
    private static String jobAddUrl;

    /**
     * True when the address contains either the relative add-job path or the full add-job address;
     * an address ending "/jobs/normal/addJob?id=3" passes the first check whatever its host.
     */
    boolean isAddJobUrl(String url) {
        return url.contains("/jobs/normal/addJob") ||
                url.contains(jobAddUrl);
    }


    private String apiBaseUrl;
    private String downloadBaseUrl;
    public String downloadUrl;
    public H5UrlManager() {
        // 1: 线上环境，2、3: 局域网测试环境
        switch (AppSettings.getHostWay()) {
            case 1:
                apiBaseUrl = AppSettings.hostOf("https://4000.jobportal.example");
                downloadBaseUrl = AppSettings.hostOf("https://5000.jobportal.example");
                break;
            case 2:
                apiBaseUrl = "http://192.168.1.161:4000";
                downloadBaseUrl = "http://192.168.1.161:5000";
                break;
            case 3:
                apiBaseUrl = "http://192.168.1.131:4000";
                downloadBaseUrl = "http://192.168.1.131:5000";
                break;
            default:
                break;
        }
        jobAddUrl = apiBaseUrl + "/jobs/normal/addJob";
        // This public URL is built on the download host, as openDownload is.
        downloadUrl = downloadBaseUrl + "/download";
    }

    public void openUserAgreement(Context context) {
        String url = apiBaseUrl + "/useAgreement";
        openWebPage(context, url, "");
    }



    /**
     * 开启职位详情H5窗口
     *
     * @param jobId id
     */
    public void openJobDetail(Context context, String jobId, String jobName) {
        // Both coordinates come from the current location and are appended without encoding; jobId
        // "12" at longitude 120.1 and latitude 30.2 gives a path ending
        // "/jobs/jobDetail/12?longitude=120.1&latitude=30.2".
        String url = apiBaseUrl + "/jobs/jobDetail/" + jobId + "?longitude=" + LocationHelper.getInstance().getLocation().getLongitude() + "&latitude=" + LocationHelper.getInstance().getLocation().getLatitude();
        openWebPage(context, url, jobName);
    }

    /**
     * 按指定经纬度开启职位详情H5窗口
     *
     * @param jobId id
     */
    public void openJobDetailAt(Context context, String jobId, String longitude, String latitude, String jobName) {
        String url = apiBaseUrl + "/jobs/jobDetail/" + jobId + "?longitude=" + longitude + "&latitude=" + latitude;
        openWebPage(context, url, jobName);
    }

    /**
     * 开启下载页
     */
    public void openDownload(Context context) {
        String url = downloadBaseUrl + "/download";
        startWebPageActivity(context, url, true, false, "");
    }

    /**
     * 开启问题详情页
     *
     * @param helpId id
     */
    public void openHelpDetail(Context context, String helpId) {
        AnalyticsHelper.recordEvent(context, "page_into_question_detail", "进入问题详情页");
        String url = apiBaseUrl + "/helpfeedback/help/helpcon/" + helpId;
        openWebPage(context, url, "");
    }

    /**
     * 开启 xjInfo 详情页
     *
     * @param xjId  id
     */
    public void openXjInfo(Context context, String xjId, String jobName) {
        String url = apiBaseUrl + "/jobs/xjInfo/" + xjId;
        openWebPage(context, url, jobName);
    }

    /**
     * 开启 xjTaskInfo 页
     *
     * @param xjTaskId id
     */
    public void openXjTaskInfo(Context context, String xjTaskId) {
        String url = apiBaseUrl + "/jobs/xjTaskInfo/" + xjTaskId;
        // Passes the same flags and empty name that openWebPage(context, url, "") would pass.
        startWebPageActivity(context, url, true, false, "");
    }

    private static void openWebPage(Context context, String url, String jobName) {
        startWebPageActivity(context, url, true, false, jobName);
    }

    private static void startWebPageActivity(Context context, String url, boolean showToolbar, boolean isDialog, String jobName) {
        LogUtils.infoMessage(url);
        Intent intent = new Intent(context, WebPageActivity.class);
        // A context that is not an Activity, such as an application context, has no task to start
        // into, so Android needs FLAG_ACTIVITY_NEW_TASK here or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("HAS_SHOW_TOOLBAR", showToolbar);
        intent.putExtra("IS_DIALOG_OPEN", isDialog);
        intent.putExtra("jobName", jobName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
