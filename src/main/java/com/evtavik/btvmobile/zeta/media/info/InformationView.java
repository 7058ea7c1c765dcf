/*
 * Declares the view-side operations a presenter can drive. These cover placing, removing and
 * listing card items per card, including header, footer and offset insertion, and refreshing the
 * list. They also cover a comment input area with its count text, send listener, keyboard state
 * and edit clearing, a comment mode, scrolling to an item, and forwarding pause, resume and
 * destroy.
 */
package com.evtavik.btvmobile.zeta.media.info;

import android.view.View;

import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.List;

public interface InformationView {
    void start();
    void addItem(Card header, CardItem item);
    void addItem(Card divider, CardItem item, int offset);
    void setHeader(Card header, CardItem item);
    void setFooter(Card header, CardItem item);
    void setCard(Card card);
    void removeItem(Card header, CardItem item);
    void removeCard(Card header);
    List getItemList(Card header);
    void notifyDataSetChanged();
    void setCommentInputView(View view);
    void setCommentCountString(int countString);
    void setCommentWriteSendListener(OEditTextView.OnSendListener listener);
    void setKeyboard(boolean isOpen, int type, String contentId, String ch_srs_id);
    void clearCommentEdit();
    void onPause();
    void onResume();
    void destroy();
    int getCommentMode();
    void movePositionByItem(CardItem item);
    boolean isDeatched();
}
