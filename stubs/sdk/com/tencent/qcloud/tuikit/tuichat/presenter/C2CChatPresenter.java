// Stand-in for TUIChat's C2CChatPresenter (com.tencent.qcloud.tuikit.tuichat.presenter): loads and sends the text
// messages of one 1:1 chat through the IM stand-in and tells its page when the chat's peer sends one.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.List;

public class C2CChatPresenter {
    private ChatInfo chatInfo;
    private Runnable messageListener;
    private final V2TIMSimpleMsgListener listener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            if (chatInfo != null && messageListener != null && sender.getUserID().equals(chatInfo.getId())) {
                messageListener.run();
            }
        }
    };

    public void initListener() {
        V2TIMManager.getInstance().addSimpleMsgListener(listener);
    }

    public void removeListener() {
        V2TIMManager.getInstance().removeSimpleMsgListener(listener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setMessageListener(Runnable messageListener) {
        this.messageListener = messageListener;
    }

    /** The whole history, oldest first; the chat counts as read afterwards. */
    public void loadMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), Integer.MAX_VALUE, null, callback);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    public void sendMessage(String text, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), callback);
    }
}
