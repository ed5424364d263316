// Stand-in for TUIConversation's ConversationInfo (com.tencent.qcloud.tuikit.tuiconversation.bean): one row of the
// conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;

public class ConversationInfo {
    private final String conversationId;
    private final String id;
    private final String title;
    private final V2TIMMessage lastMessage;
    private String atInfoText;
    private int unRead;
    private long lastMessageTime;

    public ConversationInfo(String conversationId, String id, String title, V2TIMMessage lastMessage, int unRead) {
        this.conversationId = conversationId;
        this.id = id;
        this.title = title;
        this.lastMessage = lastMessage;
        this.unRead = unRead;
        this.lastMessageTime = lastMessage == null ? 0 : lastMessage.getTimeMillis();
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Only 1:1 conversations exist here. */
    public boolean isGroup() {
        return false;
    }

    /**
     * Group type, icon path, top flag and draft are fixed to null or false in this stub, unlike
     * TUIConversation's ConversationInfo, which returns the values set on it.
     */
    public String getGroupType() {
        return null;
    }

    public String getIconPath() {
        return null;
    }

    public boolean isTop() {
        return false;
    }

    public DraftInfo getDraft() {
        return null;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /** Milliseconds. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
