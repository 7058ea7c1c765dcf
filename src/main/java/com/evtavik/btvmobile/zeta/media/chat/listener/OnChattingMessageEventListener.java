/*
 * Callback that ChattingMessageAdapter calls for body long presses and for retry and cancel taps,
 * with bound position and message.
 */
package com.evtavik.btvmobile.zeta.media.chat.listener;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;

public interface OnChattingMessageEventListener {
    void onMessageLongClick(int position, ChattingMessage message);
    void onRetryFailedMessage(int position, ChattingMessage message);
    void onCancelFailedMessage(int position, ChattingMessage message);
}
