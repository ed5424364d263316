// Stand-in for Tencent IM SDK V2TIMMessageManager (com.tencent.imsdk.v2): the logged-in user's 1:1 history.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager instance = new V2TIMMessageManager();

    /** Up to count messages with userID before lastMsg (or the newest), oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = V2TIMManager.getInstance().boxes().get(userID);
        if (all == null) all = new ArrayList<>();
        int end = all.size();
        if (lastMsg != null) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).getMsgID().equals(lastMsg.getMsgID())) end = i;
        }
        callback.onSuccess(new ArrayList<>(all.subList(Math.max(0, end - count), end)));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        List<V2TIMMessage> all = V2TIMManager.getInstance().boxes().get(userID);
        if (all != null) for (V2TIMMessage m : all) m.read = true;
        if (callback != null) callback.onSuccess();
    }
}
