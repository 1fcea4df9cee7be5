package com.melvelio.shellbusiness.yuntongxun.chat;

import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

/**
 * Receives the dialogue data that fetchDialogues loads, on the main thread.
 */
public interface DialogueCallback {
    void onDialogueLoaded(DialogueModel bean);
}
