/*
 * Starts the app's screens with intents, putting each screen's arguments into extras under fixed
 * keys, several of them from Constants. Several methods that take a plain Context add
 * FLAG_ACTIVITY_NEW_TASK when it is not an Activity, since Android needs a new task to start an
 * activity from outside one. The two methods that take an Activity also play the slide-in
 * animation.
 */
package cn.com.zallaro.shellbusiness.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.manager.ApplyManagerActivity;
import cn.com.zallaro.shellbusiness.modular.manager.ResumePreviewActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.password.FindBackSafePassActivity;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Navigator {
    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Must come right after startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.start_in_left, R.anim.start_in_right);
    }

    public static void openWebPage(Context context, String link) {
        Intent intent = new Intent(context, WebPageActivity.class);
        // The link is appended straight after a fixed https host, so it needs to begin with "/":
        // "/help" gives the host followed by "/help".
        intent.putExtra("url", "https://4000.webhost.example" + link);
        context.startActivity(intent);
    }

    public static void openFindBackSafePass(Context context) {
        Intent intent = new Intent(context, FindBackSafePassActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openChat(Context context,
                                String conversation, String chatUserId, String businessName,
                                String businessType, String chatUserLogo) {
        Intent intent1 = new Intent(context, ChatActivity.class);
        if (!(context instanceof Activity)) {
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The receiving screen has to read these extras under the same Constants keys.
        intent1.putExtra(Constants.chatUserIdKey, chatUserId);
        intent1.putExtra(Constants.businessTypeKey, businessType);
        intent1.putExtra(Constants.businessNameKey, businessName);
        intent1.putExtra(Constants.conversationKey, conversation);
        intent1.putExtra(Constants.chatUserLogoKey, chatUserLogo);
        context.startActivity(intent1);
    }

    public static void openApplyManager(Context context, String partJobId, String jobName
            , int tabPostion) {
        Intent intent = new Intent(context, ApplyManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The id goes under "parttimeId", the same key openResumePreview uses for its job id.
        intent.putExtra("parttimeId", partJobId);
        intent.putExtra("tabPosition", tabPostion);
        intent.putExtra("jobName", jobName);
        context.startActivity(intent);
    }

    public static void openPicturePreview(Context context, String url) {
        Intent intent1 = new Intent();
        intent1.setClass(context, PicturePriviewActivity.class);
        intent1.putExtra("TYPE", "CHAT_ADD_PICTURE");
        // The single url is wrapped as a one-item list, and POSITION 0 matches that item's own
        // position.
        List<PictureModel> list1 = new ArrayList<>();
        PictureModel picture = new PictureModel();
        picture.setPath(url);
        picture.setPosition(0);
        list1.add(picture);
        intent1.putExtra("POSITION", 0);
        intent1.putExtra("ACTION", "CHAT_PICTURE_LIST_PREVIEW");
        // The cast picks the Serializable overload of putExtra, since the List type is not
        // Serializable while ArrayList is.
        intent1.putExtra("LIST", (Serializable) list1);
        context.startActivity(intent1);
    }

    public static void openResumePreview(Activity activity, String jobRecruitId, String userId
            , String userName, String userLogo, int userSex, boolean hasFollow) {
        Intent intent = new Intent(activity, ResumePreviewActivity.class);
        intent.putExtra("parttimeId", jobRecruitId);
        intent.putExtra(Constants.userIdKey, userId);
        intent.putExtra(Constants.userNameKey, userName);
        intent.putExtra(Constants.userLogoKey, userLogo);
        intent.putExtra(Constants.userSexKey, userSex);
        intent.putExtra(Constants.hasFollowKey, hasFollow);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.start_in_left, R.anim.start_in_right);
    }
}
