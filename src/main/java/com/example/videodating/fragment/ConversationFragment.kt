/*
 * Extends the conversation list page. It paints the list white and sends a tap on the conversation
 * whose id is 系统消息 to the help centre with type 系统通知, and every other tap to startChatActivity.
 * updataTongZhi reloads the list and rewrites its first loaded entry from a notice's title and
 * time, with unread set to zero. startChatActivity packs the conversation's fields into a bundle
 * but opens only the one-to-one chat screen, so a tapped group conversation opens nothing.
 */
package com.example.videodating.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.TimeUtils
import com.example.videodating.R
import com.example.videodating.activity.ChatC2CActivity
import com.example.videodating.activity.HelpCenterActivity
import com.example.videodating.bean.MessageListM
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

class ConversationFragment:TUIConversationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=super.onCreateView(inflater, container, savedInstanceState)
        mConversationLayout.setBackgroundColor(resources.getColor(R.color.color_white))
        mConversationLayout.conversationList.setOnItemClickListener { view, position, conversationInfo ->
            if(conversationInfo.conversationId=="系统消息"){
                startActivity(Intent(requireContext(), HelpCenterActivity::class.java).putExtra("type","系统通知"))
            }else{
                startChatActivity(conversationInfo)
            }
        }
        return view
    }
    fun updataTongZhi(bean: MessageListM.RowBean){
        // Reloads from the first page, then overwrites entry 0 with the notice; while nothing is
        // loaded yet there is no entry to write it to.
        mConversationLayout.conversationList.presenter.loadConversation(0L)
        if (presenter.loadedConversationInfoList.isEmpty()) return
        // A null title shows 系统消息 in its place.
        presenter.loadedConversationInfoList[0].atInfoText= bean.title?:"系统消息"
        presenter.loadedConversationInfoList[0].unRead=0
        // A null createTime falls back to the current time string, so the entry then shows the
        // moment of this call.
        presenter.loadedConversationInfoList[0].lastMessageTime=TimeUtils.string2Millis(bean.createTime?:TimeUtils.getNowString())
        // The edits change the loaded list in place; the adapter refresh is what makes them
        // visible.
        presenter.updateAdapter()
    }

    override fun startChatActivity(conversationInfo: ConversationInfo) {
        val bundle = Bundle()
        // chatType is 2 for a group and 1 for a one-to-one chat.
        bundle.putInt("chatType", if (conversationInfo.isGroup) 2 else 1)
        bundle.putString("chatId", conversationInfo.id)
        bundle.putString("chatName", conversationInfo.title)
        // Draft keys are put only when a draft exists, so they are absent from the bundle
        // otherwise.
        if (conversationInfo.draft != null) {
            bundle.putString("draftText", conversationInfo.draft.draftText)
            bundle.putLong("draftTime", conversationInfo.draft.draftTime)
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        if (conversationInfo.isGroup) {
            bundle.putString("faceUrl", conversationInfo.iconPath)
            bundle.putString("groupType", conversationInfo.groupType)
        }
        // Only the one-to-one branch starts an activity; the group fields put above go unused
        // here.
        if (!conversationInfo.isGroup) {//跳转C2C聊天界面
            startActivity(
                Intent(context, ChatC2CActivity::class.java)
                    .putExtras(bundle)
            )
        }
    }
}
