package com.melvelio.shellbusiness.yuntongxun.chat.model;

/**
 * One face of the emoji panel: its drawable and the text it stands for in a message.
 */
public class ChatEmoji {

    private int id;
    private String character;

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    /** The drawable resource id. */
    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
