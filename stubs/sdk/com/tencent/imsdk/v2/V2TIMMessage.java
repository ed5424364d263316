// Stand-in for Tencent IM SDK V2TIMMessage (com.tencent.imsdk.v2): one 1:1 text message, as its owner holds it.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    private final String msgID;
    private final String sender;
    private final String userID;
    private final String text;
    private final long timeMillis = System.currentTimeMillis();
    boolean read;

    V2TIMMessage(String msgID, String sender, String userID, String text, boolean read) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.text = text;
        this.read = read;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The other user of the conversation this copy belongs to. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return !sender.equals(userID);
    }

    public String getText() {
        return text;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
