/*
 * Connects a ChattingFragment to its inflated layout. The constructor looks up each view under the
 * given root and stores it in a field of the fragment. It also attaches click listeners that
 * forward to the fragment's handler methods, and unbind later reverses both steps. Ids the layout
 * must contain are fetched through ButterKnife's required lookups, which throw when the id is
 * absent; ids that only some layouts carry are fetched as optional and may leave a field null.
 * Construction comes first and unbind may run at most once afterwards, since a second call throws.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

/**
 * Holds the bound fragment and every view that received a listener, so unbind can detach listeners
 * without going back through the fragment's fields.
 */
public class ChattingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call.
   */
  private ChattingFragment target;

  /**
   * Each of these keeps a view that received a click listener. The four tied to optional lookups
   * (expand and the three close buttons) stay null when the layout lacks that id.
   */
  private View topButtonView;
  private View likeButtonView;
  private View inputActivatorView;
  private View emoticonView;
  private View expandView;
  private View noticeCloseView;
  private View chatCloseView;
  private View chatPortCloseView;
  private View inputChatPortCloseView;

  /**
   * Must run on the UI thread with source being the inflated fragment root. A missing required id
   * aborts with an IllegalStateException that names the field or method from the description
   * string, so layout changes must keep those ids or move them to optional lookups.
   */
  @UiThread
  public ChattingFragment_ViewBinding(final ChattingFragment target, View source) {
    this.target = target;

    // Required lookups fail here, at bind time, rather than leaving a null that the fragment would
    // only hit later.
    target.mRootView = Utils.findRequiredView(source, R.id.fragment_chatting_root, "field 'mRootView'");
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mTvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'mTvProgramName'", TextView.class);
    target.mTvChatUserCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_user_count, "field 'mTvChatUserCount'", TextView.class);
    target.mTvChatLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_like_count, "field 'mTvChatLikeCount'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_chat_notice, "field 'mTvNotice'", TextView.class);
    // The same view is stored as a typed field and also gets a click handler, so it is fetched
    // once and then cast, which checks that it really is an ImageButton.
    View view = Utils.findRequiredView(source, R.id.btn_chat_top, "field 'mIbTopChat' and method 'onChatMoveBottomClick'");
    target.mIbTopChat = Utils.castView(view, R.id.btn_chat_top, "field 'mIbTopChat'", ImageButton.class);
    topButtonView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread's
    // next pass, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMoveBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_like, "field 'mIbLike' and method 'onChatLikeClick'");
    target.mIbLike = Utils.castView(view, R.id.btn_chat_like, "field 'mIbLike'", ImageButton.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatLikeClick();
      }
    });
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.chat_heart_animation_view, "field 'mHeartView'", ChattingHeartAnimationView.class);
    target.mNoticeContainer = Utils.findRequiredView(source, R.id.notice_container, "field 'mNoticeContainer'");
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", ChattingInput.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Stored as a plain View without a cast, so any view type in the layout can serve as the
    // activator.
    view = Utils.findRequiredView(source, R.id.btn_chat_input_activator, "field 'mBtnChatInputActivator' and method 'onChattingInputActivatorClick'");
    target.mBtnChatInputActivator = view;
    inputActivatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChattingInputActivatorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chatting_btn_emoticon, "field 'mBtnEmotionView' and method 'onEmoticonView'");
    target.mBtnEmotionView = Utils.castView(view, R.id.fragment_chatting_btn_emoticon, "field 'mBtnEmotionView'", Button.class);
    emoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmoticonView();
      }
    });
    target.mEmoticonFooter = Utils.findRequiredViewAsType(source, R.id.footer_for_emoticons, "field 'mEmoticonFooter'", LinearLayout.class);
    target.mChatActivatorText = Utils.findRequiredViewAsType(source, R.id.chat_input_activator_txt, "field 'mChatActivatorText'", TextView.class);
    // From here on, most lookups are optional and return null instead of throwing, so the fragment
    // must null-check these fields before use.
    target.mChattingTitleContainer = Utils.findOptionalViewAsType(source, R.id.top_container, "field 'mChattingTitleContainer'", LinearLayout.class);
    target.mChatTopDivider = source.findViewById(R.id.chat_top_divider);
    target.mChatContentLayout = Utils.findOptionalViewAsType(source, R.id.chat_content_layout, "field 'mChatContentLayout'", ViewGroup.class);
    // The expand listener is attached only when the layout has this button; unlike the others, it
    // hands the clicked view to the handler.
    target.mBtnChatExpand = source.findViewById(R.id.btn_chat_expand);
    if (target.mBtnChatExpand != null) {
      expandView = target.mBtnChatExpand;
      target.mBtnChatExpand.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChattingExpandClick(p0);
        }
      });
    }
    target.mInputChattingTitleContainer = Utils.findOptionalViewAsType(source, R.id.input_mode_top_container, "field 'mInputChattingTitleContainer'", LinearLayout.class);
    target.mInputTvChannelName = Utils.findOptionalViewAsType(source, R.id.input_mode_tv_channel_name, "field 'mInputTvChannelName'", TextView.class);
    target.mInputTvChatUserCount = Utils.findOptionalViewAsType(source, R.id.input_mode_tv_chat_user_count, "field 'mInputTvChatUserCount'", TextView.class);
    target.mInputTvChatLikeCount = Utils.findOptionalViewAsType(source, R.id.input_mode_tv_chat_like_count, "field 'mInputTvChatLikeCount'", TextView.class);
    target.mInputTvProgramName = Utils.findOptionalViewAsType(source, R.id.input_mode_tv_program_name, "field 'mInputTvProgramName'", TextView.class);
    target.mChatOpacityLayout = source.findViewById(R.id.chat_opacity_view);
    // Only a click handler is bound here; the fragment gets no field for the notice close button.
    view = Utils.findRequiredView(source, R.id.btn_notice_close, "method 'onNoticeCloseClick'");
    noticeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeCloseClick();
      }
    });
    // The three close buttons are each optional and all call onChattingCloseClick, so any layout
    // that carries one or more of them gets the same close behaviour.
    view = source.findViewById(R.id.btn_chat_close);
    if (view != null) {
      chatCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChattingCloseClick();
        }
      });
    }
    view = source.findViewById(R.id.btn_chat_port_close);
    if (view != null) {
      chatPortCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChattingCloseClick();
        }
      });
    }
    view = source.findViewById(R.id.input_mode_btn_chat_port_close);
    if (view != null) {
      inputChatPortCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChattingCloseClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingFragment target = this.target;
    // A second unbind arrives here with target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that the binding no longer holds the fragment.
    this.target = null;

    // Nulling the view fields means the fragment no longer holds the old view tree once the
    // fragment's view is gone.
    target.mRootView = null;
    target.mTvChannelName = null;
    target.mTvProgramName = null;
    target.mTvChatUserCount = null;
    target.mTvChatLikeCount = null;
    target.mTvNotice = null;
    target.mIbTopChat = null;
    target.mIbLike = null;
    target.mHeartView = null;
    target.mNoticeContainer = null;
    target.mChatInput = null;
    target.mRecyclerView = null;
    target.mBtnChatInputActivator = null;
    target.mBtnEmotionView = null;
    target.mEmoticonFooter = null;
    target.mChatActivatorText = null;
    target.mChattingTitleContainer = null;
    target.mChatTopDivider = null;
    target.mChatContentLayout = null;
    target.mBtnChatExpand = null;
    target.mInputChattingTitleContainer = null;
    target.mInputTvChannelName = null;
    target.mInputTvChatUserCount = null;
    target.mInputTvChatLikeCount = null;
    target.mInputTvProgramName = null;
    target.mChatOpacityLayout = null;

    // Each listener captures target, so removing it stops a detached view from calling into the
    // fragment and keeping it reachable.
    topButtonView.setOnClickListener(null);
    topButtonView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    inputActivatorView.setOnClickListener(null);
    inputActivatorView = null;
    emoticonView.setOnClickListener(null);
    emoticonView = null;
    // The optional views are null-checked because the constructor stored them only when the layout
    // had the id.
    if (expandView != null) {
      expandView.setOnClickListener(null);
      expandView = null;
    }
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;
    if (chatCloseView != null) {
      chatCloseView.setOnClickListener(null);
      chatCloseView = null;
    }
    if (chatPortCloseView != null) {
      chatPortCloseView.setOnClickListener(null);
      chatPortCloseView = null;
    }
    if (inputChatPortCloseView != null) {
      inputChatPortCloseView.setOnClickListener(null);
      inputChatPortCloseView = null;
    }
  }
}
