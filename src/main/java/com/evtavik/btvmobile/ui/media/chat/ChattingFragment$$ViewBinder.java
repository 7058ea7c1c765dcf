/*
 * Wires a ChattingFragment's views and click handlers to its layout, and later detaches the fields
 * again. bind looks up each view by id in source through the finder, casts it into the matching
 * field of target, and attaches debounced click listeners that forward to the fragment's handler
 * methods. The quoted description passed with each required lookup names the field or method, so a
 * missing view can be reported by what needed it. The two close buttons are looked up as optional,
 * so a layout that lacks either still binds. unbind nulls each field that bind assigned and leaves
 * the click listeners on the views.
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class ChattingFragment$$ViewBinder<T extends ChattingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch variable reused for each view that also needs a click listener, so one lookup
        // serves both the field and the handler.
        View view;
        target.mTvChannelName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_channel_name, "field 'mTvChannelName'"), R.id.tv_channel_name, "field 'mTvChannelName'");
        target.mTvProgramName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_program_name, "field 'mTvProgramName'"), R.id.tv_program_name, "field 'mTvProgramName'");
        target.mTvChatUserCount = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_user_count, "field 'mTvChatUserCount'"), R.id.tv_chat_user_count, "field 'mTvChatUserCount'");
        target.mTvNotice = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_notice, "field 'mTvNotice'"), R.id.tv_chat_notice, "field 'mTvNotice'");
        // A single lookup feeds both the field and the click handler, which is why the description
        // names both of them.
        view = (View) finder.findRequiredView(source, R.id.btn_chat_top, "field 'mIbTopChat' and method 'onChatMoveBottomClick'");
        target.mIbTopChat = (android.widget.ImageButton) finder.castView(view, R.id.btn_chat_top, "field 'mIbTopChat'");
        // The debouncing listener filters rapid repeated taps before forwarding to doClick, so the
        // handler is not run several times for one burst of clicks.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onChatMoveBottomClick();
            }
        });
        target.mNoticeContainer = (View) finder.findRequiredView(source, R.id.notice_container, "field 'mNoticeContainer'");
        target.mChatInput = (com.evtavik.btvmobile.ui.media.chat.ChattingInput) finder.castView((View) finder.findRequiredView(source, R.id.chat_input, "field 'mChatInput'"), R.id.chat_input, "field 'mChatInput'");
        target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.chat_recycler_view, "field 'mRecyclerView'"), R.id.chat_recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.btn_chat_input_activator, "field 'mBtnChatInputActivator' and method 'onChattingInputActivatorClick'");
        // Assigned without castView because the field's declared type is plain View.
        target.mBtnChatInputActivator = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onChattingInputActivatorClick();
            }
        });
        // Looked up only for its click handler; no field keeps a reference to this button.
        view = (View) finder.findRequiredView(source, R.id.btn_notice_close, "method 'onNoticeCloseClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onNoticeCloseClick();
            }
        });
        // A layout may contain either close button; findOptionalView returns null when the id is
        // absent, so each listener is attached only if its button exists, and both route to the
        // same handler.
        view = finder.findOptionalView(source, R.id.btn_chat_close, null);
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View view) {
                    target.onChattingCloseClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.btn_chat_port_close, null);
        if (view != null) {
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View view) {
                    target.onChattingCloseClick();
                }
            });
        }
    }

    /**
     * Clears only the fields; the click listeners remain attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTvChannelName = null;
        target.mTvProgramName = null;
        target.mTvChatUserCount = null;
        target.mTvNotice = null;
        target.mIbTopChat = null;
        target.mNoticeContainer = null;
        target.mChatInput = null;
        target.mRecyclerView = null;
        target.mBtnChatInputActivator = null;
    }
}
