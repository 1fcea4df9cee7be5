package cn.com.zallaro.shellbusiness.helper;

public class Constants {
    /**
     * Each segment carries its own leading slash. The arrays share the first two segments and
     * differ only in the last.
     */
    public final static String[] pathImage = {"/youtian", "/jzbbus", "/image"};
    public final static String[] pathPreview = {"/youtian", "/jzbbus", "/preview"};
    public final static String[] pathVoice = {"/youtian", "/jzbbus", "/voice"};
    public final static String[] pathCompressed = {"/youtian", "/jzbbus", "/compressed"};
    public final static String[] pathDownload = {"/youtian", "/jzbbus", "/download"};

    /**
     * chatUserIdKey and userIdKey are both "userId", and chatUserLogoKey and userLogoKey are both
     * "userLogo", so both sets of extras use the same names.
     */
    public static String conversationKey = "conversation";
    public static String chatUserIdKey = "userId";
    public static String businessTypeKey = "businessType";
    public static String businessNameKey = "businessName";
    public static String chatUserLogoKey = "userLogo";

    public static String noticeIdKey = "NOTICE_ID";

    public static String userIdKey = "userId";
    public static String userNameKey = "userName";
    public static String userLogoKey = "userLogo";
    public static String userSexKey = "userSex";
    public static String hasFollowKey = "hasFollow";

    public static String fromKey = "from";
}
