// Stand-in for TUIConversation's ConversationListLayout (com.tencent.qcloud.tuikit.tuiconversation.ui.view): a
// list of the presenter's conversations (title, unread count, last text and time), rows built in code.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    private final ConversationPresenter presenter;
    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context, ConversationPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setLayoutManager(new LinearLayoutManager(context));
        Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(32, 24, 32, 24);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ConversationInfo info = presenter.getLoadedConversationInfoList().get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(info.getTitle() + (info.getUnRead() > 0 ? "  (" + info.getUnRead() + ")" : ""));
                String text = (info.getAtInfoText() == null ? "" : info.getAtInfoText() + " ")
                        + (info.getLastMessage() == null ? "" : info.getLastMessage().getText());
                String time = info.getLastMessageTime() == 0 ? ""
                        : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime()));
                ((TextView) row.getChildAt(1)).setText(text + "  " + time);
                row.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition();
                    if (onItemClickListener != null && at != NO_POSITION) {
                        onItemClickListener.onItemClick(v, at, presenter.getLoadedConversationInfoList().get(at));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return presenter.getLoadedConversationInfoList().size();
            }
        };
        setAdapter(adapter);
        presenter.setAdapter(adapter);
    }

    public ConversationPresenter getPresenter() {
        return presenter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
