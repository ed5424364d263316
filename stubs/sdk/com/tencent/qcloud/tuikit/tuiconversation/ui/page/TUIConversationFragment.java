// Stand-in for TUIConversation's TUIConversationFragment (com.tencent.qcloud.tuikit.tuiconversation.ui.page): the
// conversation list page. It reloads on resume and when a message arrives; a tap opens the chat.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

public class TUIConversationFragment extends Fragment {
    protected final ConversationPresenter presenter = new ConversationPresenter();
    protected ConversationLayout mConversationLayout;
    private final V2TIMSimpleMsgListener listener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            presenter.loadConversation(0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConversationLayout = new ConversationLayout(requireContext(), presenter);
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, info) -> startChatActivity(info));
        V2TIMManager.getInstance().addSimpleMsgListener(listener);
        return mConversationLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadConversation(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        V2TIMManager.getInstance().removeSimpleMsgListener(listener);
    }

    public void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        bundle.putInt("chatType", 1);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }
}
