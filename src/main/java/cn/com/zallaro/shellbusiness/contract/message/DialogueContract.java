/*
 * Declares view callbacks for messages: a message count, a single MessageBean, and a MessageBean
 * paired with a DialogueModel from the chat package.
 */
package cn.com.zallaro.shellbusiness.contract.message;

import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

public class DialogueContract {
    public interface View2 extends BaseView {

        void showMessageCount(int messageCount);

        void showMessage(MessageBean messageBean);

        void showDialogueMessage(MessageBean messageBean, DialogueModel dialogueModel);

    }
}
