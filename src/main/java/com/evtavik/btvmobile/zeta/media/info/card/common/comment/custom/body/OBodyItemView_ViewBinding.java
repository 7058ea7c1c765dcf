/*
 * Connects OBodyItemView's annotated fields and click handlers to views found inside a source
 * view, and undoes that in unbind. ButterKnife.bind in the view's constructor reaches this class,
 * which looks up each id, casts the view and assigns it to the target's field. The five clickable
 * views get DebouncingOnClickListeners that call the matching handlers, and they are kept in
 * fields so unbind can detach them later. unbind clears the target reference first, so a second
 * call throws, then nulls every field and listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.body.OReplyBodyView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.footer.OReplyFooterView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.header.OReplyHeaderView;

public class OBodyItemView_ViewBinding implements Unbinder {


    /**
     * Non-null from construction until unbind; it also marks whether unbind has already run.
     */
    private OBodyItemView target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View viewDelete;

    private View viewRightAction;

    private View viewLikeArea;

    private View viewDislikeArea;

    /**
     * tv_reply_area has a click handler but no field on the target, so this is its only reference.
     */
    private View viewReplyArea;


    /**
     * Uses the target itself as the root to search for ids.
     */
    @UiThread
    public OBodyItemView_ViewBinding( final OBodyItemView target) {
        this( target, target);
    }
    @UiThread
    public OBodyItemView_ViewBinding( final OBodyItemView target, View source) {

        this.target = target;
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted text goes into that message.
        target.mRlBodyArea = Utils.findRequiredViewAsType(source, R.id.rl_comment_area, "field 'mRlBodyArea'", RelativeLayout.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        // A view with both a field and a handler is found once and then cast, so the field and the
        // listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewDelete = view;
        // ButterKnife's debouncing listener ignores a further click until the one already in
        // progress has been posted through, and all such listeners share this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);

        target.mLlUserActionArea = Utils.findRequiredViewAsType(source, R.id.ll_user_action_area, "field 'mLlUserActionArea'", LinearLayout.class);
        target.mTvLeftAction = Utils.findRequiredViewAsType(source, R.id.tv_left_action, "field 'mTvLeftAction'", TextView.class);
        // Kept as a plain View, so no cast is needed.
        target.mVUserActionDivider = Utils.findRequiredView(source, R.id.v_action_divider, "field 'mVUserActionDivider'");

        view = Utils.findRequiredView(source, R.id.tv_right_action, "field 'mTvRightAction' and method 'onModifyClick'");
        target.mTvRightAction = Utils.castView(view, R.id.tv_right_action, "field 'mTvRightAction'", TextView.class);
        viewRightAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onModifyClick(clicked);
            }
        });

        target.mRlBtnArea = Utils.findRequiredViewAsType(source, R.id.rl_button_area, "field 'mRlBtnArea'", RelativeLayout.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mTvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'mTvReplyCount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_like_area, "field 'mLlLikeArea' and method 'onLikeClick'");
        target.mLlLikeArea = Utils.castView(view, R.id.ll_like_area, "field 'mLlLikeArea'", LinearLayout.class);
        viewLikeArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLikeClick(clicked);
            }
        });

        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        // The like-count field comes from the tv_recommend_count id.
        target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count, "field 'mTvLikeCount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_dislike_area, "field 'mLlDislikeArea' and method 'onDislikeClick'");
        target.mLlDislikeArea = Utils.castView(view, R.id.ll_dislike_area, "field 'mLlDislikeArea'", LinearLayout.class);
        viewDislikeArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDislikeClick(clicked);
            }
        });

        target.mIvDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'mIvDislike'", ImageView.class);
        target.mTvDislikeCount = Utils.findRequiredViewAsType(source, R.id.tv_dislike_count, "field 'mTvDislikeCount'", TextView.class);
        target.mLlReplyArea = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply_area, "field 'mLlReplyArea'", LinearLayout.class);
        target.mOReplyHeader = Utils.findRequiredViewAsType(source, R.id.custom_reply_header, "field 'mOReplyHeader'", OReplyHeaderView.class);
        target.mOReplyBody = Utils.findRequiredViewAsType(source, R.id.custom_reply_body, "field 'mOReplyBody'", OReplyBodyView.class);
        target.mOReplyFooter = Utils.findRequiredViewAsType(source, R.id.custom_reply_footer, "field 'mOReplyFooter'", OReplyFooterView.class);

        // Looked up only to attach the reply click handler.
        view = Utils.findRequiredView(source, R.id.tv_reply_area, "method 'onReplyClick'");
        viewReplyArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReplyClick(clicked);
            }
        });

    }

    /**
     * Subclasses that override this must call it so the bindings are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        OBodyItemView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound from here on.
        this.target = null;

        target.mRlBodyArea = null;

        target.mTvUserName = null;

        target.mIvDelete = null;

        target.mTvRecommend = null;

        target.mTvDescription = null;

        target.mLlUserActionArea = null;

        target.mTvLeftAction = null;

        target.mVUserActionDivider = null;

        target.mTvRightAction = null;

        target.mRlBtnArea = null;

        target.mTvReply = null;

        target.mTvReplyCount = null;

        target.mLlLikeArea = null;

        target.mIvLike = null;

        target.mTvLikeCount = null;

        target.mLlDislikeArea = null;

        target.mIvDislike = null;

        target.mTvDislikeCount = null;

        target.mLlReplyArea = null;

        target.mOReplyHeader = null;

        target.mOReplyBody = null;

        target.mOReplyFooter = null;
        // Removing the listeners stops these views from calling back into the target after unbind,
        // since each listener holds a reference to it.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewRightAction.setOnClickListener(null);
        viewRightAction = null;
        viewLikeArea.setOnClickListener(null);
        viewLikeArea = null;
        viewDislikeArea.setOnClickListener(null);
        viewDislikeArea = null;
        viewReplyArea.setOnClickListener(null);
        viewReplyArea = null;
    }
}
