/*
 * Builds its whole view in code with the row and text helpers, then hands the ChatInfo and a
 * reload callback to the presenter. The message list is rebuilt in full on each load and then
 * scrolled to the bottom. A load happens when the fragment resumes, when the presenter's message
 * listener fires, and after a send succeeds. onDestroyView calls removeListener on the presenter,
 * paired with the listener set in onCreateView.
 */
package com.example.videodating.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.EventBusForString;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The 1:1 chat page shown by ChatC2CActivity: a title bar with back and video-call buttons, the messages with the
 * peer (own ones on the right) and a text input with send. The arguments hold the ChatInfo under "chatInfo"; the
 * video-call button posts EventBusForString.CALLING_CALL, which the activity turns into a paid call.
 */
public class ChatC2CFragment extends Fragment {
    /**
     * Must be set through setPresenter before the view is created. onCreateView, onResume and
     * onDestroyView all use it without a null check.
     */
    private C2CChatPresenter presenter;
    private LinearLayout messageList;
    private ScrollView scrollView;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set and must hold a ChatInfo under "chatInfo"; the title line
        // below reads it directly.
        ChatInfo chatInfo = (ChatInfo) requireArguments().getSerializable("chatInfo");
        presenter.setChatInfo(chatInfo);
        // The method reference makes each firing of the presenter's message listener trigger a
        // full reload of the list.
        presenter.setMessageListener(this::loadMessages);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = row(root);
        TextView back = text(titleBar, "<", 0);
        back.setOnClickListener(v -> requireActivity().finish());
        // The title falls back to the peer id when no chat name is set.
        text(titleBar, chatInfo.getChatName() == null ? chatInfo.getId() : chatInfo.getChatName(), 1);
        TextView call = text(titleBar, "视频通话", 0);
        // Only posts the event; nothing in this class checks a balance or starts the call.
        call.setOnClickListener(v -> EventBus.getDefault().post(new EventBusForString(EventBusForString.CALLING_CALL)));

        scrollView = new ScrollView(requireContext());
        // Height 0 with weight 1 gives the scroll view all the height left between the title bar
        // and the input bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageList = new LinearLayout(requireContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);

        LinearLayout inputBar = row(root);
        EditText input = new EditText(requireContext());
        input.setHint("请输入消息");
        // Width 0 with weight 1 gives the input all the width the send button leaves.
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setText("发送");
        inputBar.addView(send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Blank text is not sent, but non-blank text goes out untrimmed, e.g. " hi " keeps its
            // spaces.
            if (text.trim().isEmpty()) return;
            presenter.sendMessage(text, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage message) {
                    // The box is cleared only after the send succeeds, so a failed send keeps the
                    // typed text.
                    input.setText("");
                    loadMessages();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.removeListener();
    }

    private void loadMessages() {
        presenter.loadMessage(new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Clearing first makes each load a full rebuild, so repeated loads never duplicate
                // rows.
                messageList.removeAllViews();
                for (V2TIMMessage message : messages) {
                    TextView item = text(messageList, message.getText(), 0);
                    // Each message row is full width; own messages align right and the peer's
                    // align left.
                    item.setGravity(message.isSelf() ? Gravity.END : Gravity.START);
                }
                // Posting the scroll delays it until the new rows are laid out; scrolling at once
                // would use the old content height.
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * A weight above 0 gives width 0, so the weight sets the size. Otherwise the width is full in
     * a vertical parent (message rows) and wraps in a horizontal one (title buttons). The title
     * text, for example, uses weight 1 and fills the space between back and call.
     */
    private TextView text(LinearLayout parent, String text, int weight) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        // The padding is 24 raw pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        int width = weight > 0 ? 0 : parent.getOrientation() == LinearLayout.VERTICAL
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(view, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
