// Stand-in for Tencent IM SDK V2TIMConversationManager (com.tencent.imsdk.v2): the logged-in user's 1:1
// conversations, built from the messages V2TIMManager holds.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every call rebuilds the conversations from the logged-in user's message lists, counting unread
 * messages as those not marked read. getConversationList ignores nextSeq and count and returns
 * everything at once, where the SDK returns pages. Deleting a conversation also drops its
 * messages.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager instance = new V2TIMConversationManager();

    /** All conversations that hold messages, newest last message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (String peer : V2TIMManager.getInstance().boxes().keySet()) {
            V2TIMConversation conversation = conversation(peer);
            if (conversation.getLastMessage() != null) list.add(conversation);
        }
        list.sort((a, b) -> Long.compare(b.getLastMessage().getTimeMillis(), a.getLastMessage().getTimeMillis()));
        callback.onSuccess(list);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        callback.onSuccess(conversation(conversationID.replaceFirst("^c2c_", "")));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (String peer : V2TIMManager.getInstance().boxes().keySet()) total += conversation(peer).getUnreadCount();
        callback.onSuccess(total);
    }

    /** Deletes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.getInstance().boxes().remove(conversationID.replaceFirst("^c2c_", ""));
        if (callback != null) callback.onSuccess();
    }

    private V2TIMConversation conversation(String peer) {
        Map<String, List<V2TIMMessage>> boxes = V2TIMManager.getInstance().boxes();
        List<V2TIMMessage> messages = boxes.containsKey(peer) ? boxes.get(peer) : new ArrayList<>();
        int unread = 0;
        for (V2TIMMessage m : messages) if (!m.read) unread++;
        V2TIMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        return new V2TIMConversation(peer, V2TIMManager.getInstance().showName(peer), last, unread);
    }
}
