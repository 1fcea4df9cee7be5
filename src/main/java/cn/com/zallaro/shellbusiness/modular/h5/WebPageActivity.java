/*
 * Hosts a bridged web view that loads a URL passed in the intent, sending fixed app headers plus
 * the stored auth token, and adapts the native toolbar to the loaded page. Intent extras set
 * toolbar visibility, the initial dialog flag and a job name. The URL's path decides the share
 * content, whether this is an add-job page, and which part-time id the right text button passes
 * on. Page titles and a setWebViewNav bridge call both drive updateToolbarStyle, and other bridge
 * handlers let the page trigger logout, feedback, analytics, task detail and closing after a
 * publish. Back first asks the page about an open dialog, then steps back through web history or
 * closes the activity.
 */
package cn.com.zallaro.shellbusiness.modular.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.ShareBean;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.job.OnlineJobDetailActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.dialogs.ShareDialog;
import cn.com.zallaro.shellbusiness.modular.system.FeedBackActivity;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.jsbridge.BridgeWebView;
import cn.com.zallaro.ytlibrary.jsbridge.BridgeHandler;
import cn.com.zallaro.ytlibrary.jsbridge.CallBackFunction;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.melvelio.shellbusiness.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPageActivity extends BaseBusinessActivity {


    @BindView(R.id.tv_title_h5)
    TextView tvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_right_view)
    ImageView rightView;
    @BindView(R.id.web_view)
    BridgeWebView bridgeWebView;
    @BindView(R.id.rl_h5_toolbar)
    RelativeLayout h5ToolBar;
    @BindView(R.id.iv_back_h5)
    ImageView ivBack;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    /**
     * When false, the toolbar is hidden and the window goes full screen; the value is read once in
     * onCreate.
     */
    private boolean showToolbar = true;

    private String url = "";
    /**
     * Sent with every loadUrl, both the first load and reloads from onNewIntent; filled once in
     * onCreate, so the token is the one stored when the activity was created.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    private ShareDialog shareDialog;
    /**
     * True when the start URL contains the add-job path; it hides the share icon and decides the
     * boolean sent with the refreshJob event.
     */
    private boolean isAddJobPage = false;
    /**
     * Decides whether back first asks the page about an open dialog. Only a page reply can set it
     * to true, and that only happens while it is already true, so once it becomes false it stays
     * false for this activity.
     */
    private boolean isDialogOpen = false;
    private String jobName;
    /**
     * Filled in onCreate only for job-detail and download URLs.
     */
    private ShareBean shareBean = new ShareBean();
    /**
     * The text after "/jobs/xjInfo/" in the start URL; it stays null for other URLs and is handed
     * to ReleaseJobActivity.
     */
    private String partTimeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showToolbar = intent.getBooleanExtra("HAS_SHOW_TOOLBAR", true);
        isDialogOpen = intent.getBooleanExtra("IS_DIALOG_OPEN", false);
        jobName = intent.getStringExtra("jobName");
        if (!showToolbar) {
            // 全屏显示，不显示状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The URL extra is a precondition: the contains checks below and in initData call methods
        // on it.
        url = intent.getStringExtra("url");
        extraHeaders.put("appCode", "JZB_BUS_ADR");
        extraHeaders.put("token", AppSettings.getAuthToken(this));
        extraHeaders.put("valid_tag", "d3d3LmppYW56aGliYWcuY29t");

        setContentMainView(R.layout.activity_web_page);
        //分享链接
        if (url.contains("/jobs/jobDetail/")) {

            // For a job-detail URL the share title is the jobName extra, which is null if the
            // caller did not pass it.
            shareBean.setTitle(jobName);
            shareBean.setShareName(getString(R.string.app_name));
            shareBean.setUrl(url);
            shareBean.setContent("这个职位很棒哦，要不要和我一起组团做兼职");

        } else if (url.contains("/download")) {
            shareBean.setTitle("我在使用易工坊挣钱，你也加入吧！");
            shareBean.setUrl(url);
            shareBean.setShareName("易工坊");
            shareBean.setContent("时间富余很清闲？手头紧想挣外快？阅历少想丰富经历？那就来易工坊，让你生活精彩加倍！");
            shareDialog.setPublicMode(context, true);
        }

    }


    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
        //设置WebView下载监听器
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download the page starts is handed to the system as a VIEW intent, so
                // another app handles the file instead of the web view.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        bridgeWebView.loadUrl(url, extraHeaders);
        shareDialog = new ShareDialog(context);
        if (showToolbar) {
            h5ToolBar.setVisibility(View.VISIBLE);
        } else {
            h5ToolBar.setVisibility(View.GONE);
        }
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network and never served from the web view cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";ytkjapp");
        webSettings.setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // tvTitle is null once the binding is cleared, and this check then skips all title
                // handling.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                    // Any title containing 下架说明 switches to the primary-colour style. Every other
                    // title resets to the light style, which also hides a right text button set
                    // earlier by setWebViewNav.
                    if (title.contains("下架说明")) {
                        updateToolbarStyle(true, "");
                    } else {
                        updateToolbarStyle(false, "");
                    }
                    //非发布兼职页面重置弹窗标志
                    if (!title.contains("发布兼职") && !H5UrlManager.getInstance().isAddJobUrl(url)) {
                        // Here url is the activity's start URL, not the page now shown. Example:
                        // after leaving the add-job page, a title without 发布兼职 plus a non-add-job
                        // start URL turns the flag off, and back stops asking the page.
                        isDialogOpen = false;
                    }
                    //是否显示分享
                    if ((title.contains("企业详情"))) {
                        // The 企业详情 check comes first, so such a page hides the icon even when the
                        // start URL is a job-detail URL.
                        rightView.setVisibility(View.GONE);
                    } else if ((url.contains("/jobs/jobDetail/") && !isAddJobPage) || url.contains("/download")) {
                        rightView.setImageResource(R.mipmap.ic_top_share);
                        rightView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // At 100 the bar hides; any lower value shows it again, so a new navigation
                    // brings it back.
                    if (newProgress == 100) {

                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

            }

        });

        bridgeWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.infoMessage("登录");
                //退出登录
                EventBus.getDefault().post(new IntHolder(2));
                // The page's data and callback are ignored, and nothing is sent back to the page.
                ActivityStack.getInstance().logoutToLogin();

            }
        });
        bridgeWebView.registerHandler("submitFeedback", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Records an analytics event before opening the feedback screen with intentFrom
                // set to 1.
                AnalyticsHelper.recordEvent(context, "page_into_to_feedback", "进入我有反馈页");

                startActivity(new Intent(context, FeedBackActivity.class)
                        .putExtra("intentFrom", 1), false);
            }
        });
        bridgeWebView.registerHandler("mobClickAgent", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    // Expects JSON like {"id":"x","label":"y"}; optString turns a missing key into
                    // an empty string, and malformed JSON only prints a stack trace.
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    String label = jsonObject.optString("label");
                    AnalyticsHelper.recordEvent(context, id, label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        bridgeWebView.registerHandler("showOnlineTaskDetail", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String taskId = jsonObject.optString("taskId");
                    // An empty or missing taskId opens nothing.
                    if (!TextUtils.isEmpty(taskId)) {
                        startActivity(new Intent(context, OnlineJobDetailActivity.class)
                                .putExtra("taskId", taskId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        bridgeWebView.registerHandler("setWebViewNav", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.infoMessage("切换导航栏" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Example: {"color":true,"rightTitle":"Edit"} gives the primary-colour toolbar
                    // with an Edit button; a missing color means false, which gives the light
                    // style.
                    boolean color = jsonObject.optBoolean("color", false);
                    String rightTitle = jsonObject.optString("rightTitle");
                    updateToolbarStyle(color, rightTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 发布/编辑成功
         * */
        bridgeWebView.registerHandler("publishSuccess", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.infoMessage("发布成功");
                // The boolean in the refreshJob event tells subscribers whether the publish came
                // from the add-job page.
                if (isAddJobPage) {
                    EventBus.getDefault().post(new TitleFlag("refreshJob", true));
                } else {
                    EventBus.getDefault().post(new TitleFlag("refreshJob", false));
                }

                finishAnim();
            }
        });
    }

    /**
     * Switches the toolbar and status bar between two looks. With color true: primary background,
     * white back icon and title, the right text button showing rightTitle, and the share icon
     * hidden. With color false: light background, dark back icon and title, and the text button
     * made INVISIBLE, so it keeps its space. The share icon comes back only for a job-detail (not
     * add-job) or download start URL; otherwise its visibility is left as it was.
     */
    private void updateToolbarStyle(boolean color, String rightTitle) {
        if (color) {
            h5ToolBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0);
            ivBack.setImageResource(R.mipmap.ic_back_top_white);
            tvTitle.setTextColor(0xffffffff);
            tvRightBtn.setText(rightTitle);
            tvRightBtn.setTextColor(0xffffffff);
            tvRightBtn.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        } else {
            h5ToolBar.setBackgroundColor(getResources().getColor(R.color.colorF9F9F9));
            ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.colorF9F9F9), 0);
            ivBack.setImageResource(R.mipmap.ic_back_top);
            tvTitle.setTextColor(0xff000000);
            tvRightBtn.setVisibility(View.INVISIBLE);
            if ((url.contains("/jobs/jobDetail/") && !isAddJobPage) || url.contains("/download")) {
                rightView.setImageResource(R.mipmap.ic_top_share);
                rightView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only this exact substring marks an add-job page; other URLs leave the flag false.
        if (url.contains("/jobs/normal/addJob?id")) {
            isAddJobPage = true;
        }
        if (url.contains("/jobs/xjInfo/")) {
            // Example: ".../jobs/xjInfo/123" splits into "..." and "123", so partTimeId becomes
            // "123"; anything after that, such as a query string, stays part of the id.
            String[] split = url.split("/jobs/xjInfo/");
            partTimeId = split[1];
        }
    }

    @Override
    public void onBackPressed() {

        handleBackPress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled both here and in onBackPressed, so both routes end in handleBackPress;
        // returning true stops the system default.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) // 按下的是返回键
        {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 处理返回动作
     */
    private void handleBackPress() {
        // When the flag is off, the page is not asked at all.
        if (isDialogOpen) {
            // The answer comes back asynchronously through the bridge, so the press is settled
            // only when the callback runs.
            bridgeWebView.callHandler("isDialogOpen", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.infoMessage("isDialogOpen " + data);
                    isDialogOpen = Boolean.parseBoolean(data);
                    // A "true" reply only closes the page's dialog, so this press neither
                    // navigates nor finishes.
                    if (data.equals("true")) {
                        bridgeWebView.callHandler("closeDialog", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.infoMessage(data);
                            }
                        });
                    } else {
                        goBackOrFinish();
                    }
                }
            });
        } else {
            goBackOrFinish();
        }
    }


    private void goBackOrFinish() {
        // Each press walks web history back one step, and the activity finishes only when no
        // history is left.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finishAnim();
        }
    }


    @OnClick(R.id.iv_back_h5)
    public void onViewClicked() {
        handleBackPress();
    }

    @OnClick({R.id.iv_right_view, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_view:
                // The share data is set on the dialog again on every tap before it is shown.
                LogUtils.errorMessage(shareBean.toString());
                shareDialog.setShareBean(shareBean);
                shareDialog.show();

                break;
            case R.id.tv_right_btn:
                // partTimeId is null unless the start URL contained "/jobs/xjInfo/".
                startActivity(new Intent(context, ReleaseJobActivity.class).putExtra("parttimeId", partTimeId), false);

                break;
        }
    }

    /**
     * 刷新页面
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the new URL and the original headers. The share content, isAddJobPage and
        // partTimeId are not recomputed, so they still follow the first URL.
        url = intent.getStringExtra("url");
        bridgeWebView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        bridgeWebView.destroy();
        super.onDestroy();
    }

    /**
     * 收到刷新兼职事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitingJob(TitleFlag titleFlag) {
        // Any refreshJob flag closes this page, whatever its boolean value.
        if (titleFlag.getTitle().equals("refreshJob")) {
            finishAnim();
        }

    }
}
