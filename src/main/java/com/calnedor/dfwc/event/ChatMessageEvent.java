package com.calnedor.dfwc.event;

/** A pushed chat notice: its type, the sender's nick name and the text. */
public class ChatMessageEvent {
    private int type;
    private String nick;
    private String body;

    public ChatMessageEvent(int type, String nick, String body) {
        this.type = type;
        this.nick = nick;
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public String getBody() {
        return body;
    }
}
