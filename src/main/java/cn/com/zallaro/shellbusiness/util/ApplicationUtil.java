/*
 * Holds app-wide values in a lazily created singleton: a numeric text, an industry type bean and a
 * list. Static shortcuts read the user id and auth token from AppSettings using the application
 * context.
 */
package cn.com.zallaro.shellbusiness.util;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;

import java.util.List;

public class ApplicationUtil {
    private String intText;
    private List<timessquare.f> items;
    private IndustryTypeBean industryType;
    private static ApplicationUtil instance;

    public static ApplicationUtil getInstance() {
        if (instance == null) {
            instance = new ApplicationUtil();
        }
        return instance;
    }

    public static String getUserId() {
        return AppSettings.getUserId(App.getContext());
    }

    public static String getUserIdWithoutDash() {
        // Strips every dash, so "12-34-56" becomes "123456"; ids without a dash are returned as
        // they are.
        String userId = getUserId();
        if (userId.contains("-")) {
            return userId.replaceAll("-", "");
        }
        return userId;
    }

    public static String getAuthToken() {
        return AppSettings.getAuthToken(App.getContext());
    }

    public void setIntText(String text) {
        intText = text;
    }

    public int getIntValue() {
        // Parses the stored text on each call, passing -1 as the fallback argument to
        // NumberUtils.parseInt.
        return NumberUtils.parseInt(intText, -1);
    }

    public void setItems(List<timessquare.f> items) {
        this.items = items;
    }

    public IndustryTypeBean getIndustryType() {
        return industryType;
    }

    public void setIndustryType(IndustryTypeBean industryType) {
        this.industryType = industryType;
        // The bean must be non-null, since its toString is logged right after it is stored.
        LogUtils.error("ApplicationUtil", this.industryType.toString());
    }
}
