/*
 * Feeds chat messages from a ChattingMessageCache into a RecyclerView and gives each one of seven
 * row layouts. getItemViewType maps a message to an index from 0 to 6 into the current layout
 * table, portrait or landscape as chosen by setOrientation. onCreateViewHolder inflates that
 * layout, and onBindViewHolder fills in nickname, text or emoticon, font size and retry controls.
 * addItem keeps the user's own failed messages at the end of the list, and taps on a row go to an
 * optional OnChattingMessageEventListener. None of the mutators shown here notifies the
 * RecyclerView of changes.
 */
package com.evtavik.btvmobile.zeta.media.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;
import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessageCache;
import com.evtavik.btvmobile.zeta.media.chat.listener.OnChattingMessageEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class ChattingMessageAdapter extends RecyclerView.Adapter<ChattingMessageAdapter.ChattingMessageViewHolder> {
    private static final String TAG = "ChattingMessageAdapter";

    /**
     * Indexed by view type: 0 others, 1 others in sequence, 2 mine, 3 mine in sequence, 4 joined,
     * 5 guide, 6 bot. The landscape table must keep the same order.
     */
    private static final int[] portLayouts = {
            R.layout.chat_message_item_others_port,
            R.layout.chat_message_item_others_seq_port,
            R.layout.chat_message_item_mine_port,
            R.layout.chat_message_item_mine_seq_port,
            R.layout.chat_message_item_join_port,
            R.layout.chat_message_item_guide_port,
            R.layout.chat_message_item_bot_port
    };

    private static final int[] landLayouts = {
            R.layout.chat_message_item_others_land,
            R.layout.chat_message_item_others_seq_land,
            R.layout.chat_message_item_mine_land,
            R.layout.chat_message_item_mine_seq_land,
            R.layout.chat_message_item_join_land,
            R.layout.chat_message_item_guide_land,
            R.layout.chat_message_item_bot_land
    };
    /**
     * Current table, portrait until setOrientation says otherwise.
     */
    private int[] layouts;

    private ChattingMessageCache messages;
    private OnChattingMessageEventListener eventListener;
    private Context context;

    public ChattingMessageAdapter(Context context) {
        layouts = ChattingMessageAdapter.portLayouts;
        messages = new ChattingMessageCache();
        this.context = context;
    }

    /**
     * Any value other than portrait selects landscape. Only holders created after the switch use
     * the new table, because the layout is read in onCreateViewHolder.
     */
    public void setOrientation(int orientation) {
        LogWriter.debug(TAG, "setOrientation() " + orientation);
        if (orientation == ORIENTATION_PORTRAIT) {
            layouts = portLayouts;
        } else {
            layouts = landLayouts;
        }
    }

    public void setOnChattingMessageEventListener(OnChattingMessageEventListener listener) {
        eventListener = listener;
    }

    /**
     * Returns the new list size, or 0 when the message is null. Example: with [A, F1, F2], where
     * F1 and F2 are the user's own failed messages, adding B pops F2 and then F1 into the temp
     * list, appends B, then re-adds them from the temp list's end, giving [A, B, F1, F2]. A new
     * own failed message is simply appended after the others.
     */
    public int addItem(ChattingMessage message) {
        if (message == null || messages == null) return 0;

        if (message.isMine() && message.isFailed()) {
            messages.add(message);
        } else {
            // keep own failed messages at the bottom, below the new message
            List<ChattingMessage> tempList = new ArrayList<ChattingMessage>();
            // Walks back from the end and stops at the first message that is not an own failed
            // one, so failed messages further up stay where they are.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                ChattingMessage m = getItem(i);

                if (m.isMine() && m.isFailed()) {
                    tempList.add(messages.remove(i));
                } else {
                    break;
                }
            }
            messages.add(message);

            for (int i = tempList.size() - 1; i >= 0; i--) {
                ChattingMessage failed_message = tempList.get(i);
                messages.add(failed_message);
            }
        }
        return messages.size();
    }

    /**
     * Appends the whole list as given, without moving failed messages to the end; a null list is
     * ignored.
     */
    public void addItems(List<ChattingMessage> message) {
        if (message != null) {
            messages.addAll(message);
        }
    }

    public void removeItem(int position) {
        LogWriter.debug(TAG, "removeItem() " + position);
        // Out-of-range positions are ignored silently.
        if (position >= 0 && position < getItemCount()) {
            messages.remove(position);
        }
    }

    public void clearItems() {
        LogWriter.debug(TAG, "clearItems()");
        messages.clear();
    }

    public ChattingMessage getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public ChattingMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it always lies within 0 to 6 and is a valid
        // index into either table.
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false);
        return new ChattingMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChattingMessageViewHolder holder, int position) {
        ChattingMessage message = messages.get(position);
        if (holder.tvNickname != null) {
            holder.tvNickname.setText(message.getNicknameFrom());
        }

        int viewType = getItemViewType(position);
        boolean bImage = false;
        // For emoticons the extra holds a file name. A name ending in ".gif" is animated in
        // ivBody; any other name is drawn inline in tvBody.
        if (message.isEmoticon()) {

            Object obj = message.getExtra();
            if (obj != null) {
                if (obj instanceof String) {
                    String fileName = (String) obj;
                    if (fileName.endsWith(".gif")) {
                        bImage = true;

                        // Gif emoticons need a layout that has iv_body, since ivBody is used here
                        // without a null check.
                        Context context = holder.ivBody.getContext();
                        // The resource name is the text before the first dot, for example "smile"
                        // from "smile.gif".
                        StringTokenizer tokens = new StringTokenizer(fileName, ".");
                        int drawableID = context.getResources().getIdentifier(tokens.nextToken(), "drawable", context.getPackageName());
                        // getIdentifier returns 0 when no drawable has that name. Then no image
                        // loads, but bImage is already true, so the text stays hidden and the
                        // empty image view is shown.
                        if (drawableID > 0) {

                            ImageLoader.loadGifImage(holder.ivBody, drawableID);

                            holder.ivBody.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Assumes the loader left a GifDrawable in the view. A tap
                                    // replays the animation and limits it to 4 loops.
                                    GifDrawable emoticonGif = (GifDrawable) ((ImageView) view).getDrawable();
                                    if (emoticonGif != null) {
                                        emoticonGif.start();
                                        emoticonGif.setLoopCount(4);
                                    }
                                }
                            });
                        }
                    } else {
                        try {
                            // The emoticon becomes an HTML img tag whose src is resolved back to a
                            // drawable resource by the ImageGetter below.
                            String imgData = "<img src='" + fileName + "'>";
                            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    try {
                                        StringTokenizer tokens = new StringTokenizer(source, ".");
                                        int drawableID = context.getResources().getIdentifier(tokens.nextToken(), "drawable", context.getPackageName());
                                        Drawable drawable = null;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            drawable = context.getDrawable(drawableID);
                                        } else {
                                            drawable = context.getResources().getDrawable(drawableID);
                                        }

                                        // Without bounds the drawable would have no size and would
                                        // not appear in the text.
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                                        return drawable;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Reached when lookup or loading fails; Html then renders the
                                    // tag without an image.
                                    return null;
                                }
                            };
                            holder.tvBody.setText(Html.fromHtml(imgData, imageGetter, null));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } else {
            String body = message.getBody();
            // A null body shows as empty text, so no stale text from a recycled holder remains.
            holder.tvBody.setText(body != null ? body : "");
        }

        // The image and the body text are mutually exclusive on every bind, which resets recycled
        // holders.
        if (holder.ivBody != null) holder.ivBody.setVisibility(bImage ? View.VISIBLE : View.GONE);
        holder.tvBody.setVisibility(bImage ? View.GONE : View.VISIBLE);

        // Joined (4) and guide (5) rows and image rows keep their layout's text size. Text rows
        // use 42dp for a message that is a single emoji and 14dp otherwise, and set the size on
        // every bind because holders are reused.
        if (!bImage && viewType != 4 && viewType != 5 ) {
            if (message.isOneEmojiOnly()) {
                holder.tvBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            } else {
                holder.tvBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }

        // A failed message shows the retry controls and marks the row selected, so state-based
        // backgrounds can reflect the failure.
        boolean failed = message.isFailed();
        if (holder.retryContainer != null) holder.retryContainer.setVisibility(failed ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(failed);

        // The listeners capture the position and message of this bind. Returning false reports the
        // long press as not consumed.
        holder.tvBody.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(eventListener != null){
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
        // A missing cache counts as an empty list.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the fallback for out-of-range positions and for unknown extension types.
        int v = 1;
        if (messages != null && messages.size() > position) {
            ChattingMessage message = messages.get(position);
            String type = message.getExtensionType();
            if ("normal".equals(type) || "emoticon".equals(type)) {
                // a message following one from the same user uses the "seq" layout
                boolean bSeq = false;
                // Sequence compares only the sender JID with the previous message, whatever that
                // message's type. Example: two plain messages from the same other user give 0 then
                // 1.
                if (position > 0) {
                    ChattingMessage prevMessage = messages.get(position - 1);
                    if (prevMessage != null) {
                        String fromJID = message.getUserJidFrom();
                        if (fromJID != null && fromJID.equals(prevMessage.getUserJidFrom())) {
                            bSeq = true;
                        }
                    }
                }

                if (message.isMine()) {
                    // An own failed message always gets the full layout, even when it follows the
                    // user's own message.
                    if (message.isFailed()) {
                        v = 2;
                    } else {
                        v = bSeq ? 3 : 2;
                    }
                } else {
                    v = bSeq ? 1 : 0;
                }
            } else if ("joined".equals(type)) {
                v = 4;
            } else if ("guide".equals(type)) {
                v = 5;
            } else if ("chatBot".equals(type)) {
                v = 6;
            }
        }
        return v;
    }

    /**
     * The generated binding fills these fields. Every field except tvBody is nullable because not
     * all seven layouts contain those views.
     */
    public class ChattingMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname) @Nullable
        TextView tvNickname;

        @BindView(R.id.tv_body)
        TextView tvBody;

        @BindView(R.id.iv_body) @Nullable
        ImageView ivBody;

        @BindView(R.id.retry_container) @Nullable
        View retryContainer;

        @BindView(R.id.btn_retry) @Nullable
        Button btnRetry;

        @BindView(R.id.btn_cancel) @Nullable
        Button btnCancel;

        public ChattingMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
