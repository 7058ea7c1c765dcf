/*
 * Feeds chat messages from a ChattingMessageCache into a RecyclerView and picks one of six row
 * layouts for each message from its type, sender and failure state. getItemViewType returns an
 * index from 0 to 5 into the current layout array, setOrientation swaps that array between
 * portrait and landscape sets, and onCreateViewHolder inflates the chosen entry. addItem keeps the
 * user's own failed messages at the bottom. onBindViewHolder fills text, sizes and retry controls
 * and sends long clicks, retries and cancels to an optional listener. None of the methods that
 * change the list notify the RecyclerView, so callers must do that.
 */
package com.evtavik.btvmobile.ui.media.chat;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessageCache;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

public class ChattingMessageAdapter
        extends RecyclerView.Adapter<ChattingMessageAdapter.ChattingMessageViewHolder> {

    /**
     * Indexed by view type: 0 others, 1 others following the same sender, 2 mine, 3 mine following
     * my own message, 4 joined, 5 guide. landLayoutIds keeps the same order.
     */
    private static final int[] portLayoutIds = new int[] {
            R.layout.chat_message_item_others_port,
            R.layout.chat_message_item_others_seq_port,
            R.layout.chat_message_item_mine_port,
            R.layout.chat_message_item_mine_seq_port,
            R.layout.chat_message_item_join_port,
            R.layout.chat_message_item_guide_port};

    private static final int[] landLayoutIds = new int[] {
            R.layout.chat_message_item_others_land,
            R.layout.chat_message_item_others_seq_land,
            R.layout.chat_message_item_mine_land,
            R.layout.chat_message_item_mine_seq_land,
            R.layout.chat_message_item_join_land,
            R.layout.chat_message_item_guide_land};

    private int[] layoutIds = portLayoutIds;
    private ChattingMessageCache messages;
    @Nullable private ChattingMessageEventListener eventListener;

    public ChattingMessageAdapter() {
        messages = new ChattingMessageCache();
    }

    /**
     * Only affects holders created after this call, since onCreateViewHolder is where the array is
     * read.
     */
    public void setOrientation(int orientation) {
        Tracer.d("ChattingMessageAdapter", "setOrientation() " + orientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutIds = portLayoutIds;
        } else {
            layoutIds = landLayoutIds;
        }
    }

    public class ChattingMessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_body) TextView tvBody;
        @Nullable @Bind(R.id.tv_nickname) TextView tvNickname;
        @Nullable @Bind(R.id.retry_container) View retryContainer;
        @Nullable @Bind(R.id.btn_retry) Button btnRetry;
        @Nullable @Bind(R.id.btn_cancel) Button btnCancel;

        public ChattingMessageViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnChattingMessageEventListener(
            @Nullable ChattingMessageEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Returns the new size, or 0 when message is null.
     */
    public int addItem(final ChattingMessage message) {
        int len = 0;
        if (message != null && messages != null) {
            // An own failed message simply goes to the end and joins any failed run already there.
            if (message.isMine() && message.isFailed()) {
                // 자기가 보낸 메시지인 경우, 실패메시지는 최신순의 제일 아래로 끼어들기를 지원한다~!!!
                messages.add(message);
            } else {
                // 일반 메시지인 경우는 기존의 실패메시지들을 모두 리스트의 마지막 위치로 옮겨서 최신순으로 보이게 한다
                List<ChattingMessage> pendingRemoves = new ArrayList<>();

                // Scans back from the last item and pulls off the trailing run of own failed
                // messages, stopping at the first message of any other kind. Failed messages
                // higher up stay where they are.
                int itemCount = getItemCount();
                // 펜딩된 실패메시지들을 분리해낸다
                for (int i = itemCount - 1; i >= 0; i--) {
                    ChattingMessage m = getItem(i);
                    if (m.isMine() && m.isFailed()) {
                        pendingRemoves.add(messages.remove(i));
                    } else {
                        break;
                    }
                }

                // Example: with A, F1, F2, where F1 and F2 are own failures, adding B removes F2
                // and then F1, appends B, and re-adds them to give A, B, F1, F2.
                messages.add(message);

                // 뒤에 추가해서 최신순으로 보이게 한다 (실패메시지들은 가장 아래에 위치)
                itemCount = pendingRemoves.size();
                // Walking pendingRemoves backwards undoes the reversed order of the removal scan.
                for (int i = itemCount - 1; i >= 0; i--) {
                    ChattingMessage m = pendingRemoves.get(i);
                    messages.add(m);
                }
            }

            len = messages.size();
        }
        return len;
    }

    /**
     * Appends the list as it is, without the failed-message reordering that addItem does. The
     * parameter hides the field, hence this.messages.
     */
    public void addItems(List<ChattingMessage> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    public void removeItem(int position) {
        Tracer.d("ChattingMessageAdapter", "removeItem() " + position);
        // Positions out of range are ignored.
        if (position >= 0 && position < getItemCount()) {
            messages.remove(position);
        }
    }

    public void clearItems() {
        Tracer.d("ChattingMessageAdapter", "clearItems()");
        messages.clear();
    }

    public ChattingMessage getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public ChattingMessageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType comes from getItemViewType, so it is always 0 to 5 and is a valid index into
        // the current layout array.
        return new ChattingMessageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(ChattingMessageViewHolder holder, final int position) {
        final ChattingMessage message = messages.get(position);

        if (holder.tvNickname != null) {
            holder.tvNickname.setText(message.getNicknameFrom());
        }
        String body = message.getBody();
        holder.tvBody.setText(body);

        int viewType = getItemViewType(position);
        // Holders are reused, so the text size is set in both branches. Joined and guide rows keep
        // the size their layouts define.
        if (viewType != 4 && viewType != 5) { // 참여자정보, 도움말이 아닌 것만...
            if (message.isOneEmojiOnly()) {
                // A message that is a single emoji is shown at 42 dip; anything else is shown at
                // 14.
                holder.tvBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            } else {
                holder.tvBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }

        boolean retryFailed = message.isFailed();
        // The retry controls and the row's selected state are on only for failed messages and are
        // turned off for the rest, because holders are reused.
        int visible = retryFailed ? View.VISIBLE : View.GONE;
        if (holder.retryContainer != null) {
            holder.retryContainer.setVisibility(visible);
        }
        holder.itemView.setSelected(retryFailed);

        // The listeners capture this bind's position and message. The long click returns false, so
        // other long-click handling still runs.
        holder.tvBody.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (eventListener != null) {
                    eventListener.onMessageLongClick(position, message);
                }
                return false;
            }
        });

        if (holder.btnRetry != null) {
            holder.btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) {
                        eventListener.onRetryFailedMessage(position, message);
                    }
                }
            });
        }

        if (holder.btnCancel != null) {
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null) {
                        eventListener.onCancelFailedMessage(position, message);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown extension types and positions past the end fall back to 1.
        int viewType = 1;
        if (messages != null && messages.size() > position) {
            ChattingMessage message = messages.get(position);
            String msgType = message.getExtensionType();
            if ("normal".equals(msgType)) {
                ChattingMessage prevMessage = null;
                boolean sameBefore = false;
                
                // Consecutive messages from the same sender id are grouped; a null sender never
                // matches. Example: two normal messages in a row from the same other user get 0
                // and then 1.
                if (position > 0) { // 이전 메시지 준비
                    prevMessage = messages.get(position - 1);
                    String userId = message.getUserJidFrom();
                    if (userId != null && prevMessage != null &&
                            userId.equals(prevMessage.getUserJidFrom())) {
                        sameBefore = true;
                    }
                }

                if (message.isMine()) { // 내것.
                    // An own failed message always uses the full layout 2, even when it follows
                    // another own message.
                    if (message.isFailed()) { // 전송실패
                        viewType = 2;
                    } else {
                        if (sameBefore) {
                            viewType = 3;
                        } else {
                            viewType = 2;
                        }
                    }
                } else { // 남들 것.
                    if (sameBefore) {
                        viewType = 1;
                    } else {
                        viewType = 0;
                    }
                }
            } else if ("joined".equals(msgType)) {
                viewType = 4;
            } else if ("guide".equals(msgType)) {
                viewType = 5;
            }
        }
        return viewType;
    }

    /**
     * Each callback gets the adapter position from bind time plus the message itself.
     */
    public interface ChattingMessageEventListener {
        void onMessageLongClick(int position, ChattingMessage message);
        void onRetryFailedMessage(int position, ChattingMessage message);
        void onCancelFailedMessage(int position, ChattingMessage message);
    }
}
