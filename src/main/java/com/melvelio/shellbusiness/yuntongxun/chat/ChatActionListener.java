package com.melvelio.shellbusiness.yuntongxun.chat;

/**
 * What the chat input panel (FaceRelativeLayout) asks of its screen. The panel offers text, voice,
 * camera and photo; the other functions are not offered and do nothing unless a screen wants them.
 */
public interface ChatActionListener {

    void onSendText(String content);

    /** voicePath is the recorded .amr file. */
    void onSendVoice(String voicePath);

    /** "拍照": take a photo and send it. */
    void onTakePhoto();

    /** "照片": pick photos from the album and send them. */
    void onPickPhoto();

    default void onAudio() {
    }

    default void onVideo() {
    }

    default void onPhone() {
    }

    default void onQuickReply() {
    }
}
