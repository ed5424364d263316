// Stand-in for TUIConversation's ConversationPresenter (com.tencent.qcloud.tuikit.tuiconversation.presenter): the
// logged-in user's conversations from the IM stand-in, after the "系统消息" (system notices) row the app's modified
// TUIKit keeps first.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private final ConversationInfo system = new ConversationInfo("系统消息", "系统消息", "系统消息", null, 0);
    private final List<ConversationInfo> loaded = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Loads every conversation (they fit one page), so nextSeq is always a fresh start. */
    public void loadConversation(long nextSeq) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, Integer.MAX_VALUE, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                loaded.clear();
                loaded.add(system);
                for (V2TIMConversation c : list) {
                    loaded.add(new ConversationInfo(c.getConversationID(), c.getUserID(), c.getShowName(), c.getLastMessage(), c.getUnreadCount()));
                }
                updateAdapter();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public List<ConversationInfo> getLoadedConversationInfoList() {
        return loaded;
    }

    public void updateAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
