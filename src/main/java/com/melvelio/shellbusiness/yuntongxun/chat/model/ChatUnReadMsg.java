package com.melvelio.shellbusiness.yuntongxun.chat.model;

import java.io.Serializable;

/**
 * An entry of the server's unread chat messages (im/getUnReadMsg); no field is read by the app.
 */
public class ChatUnReadMsg implements Serializable {

    private static final long serialVersionUID = 1L;
}
