/*
 * Connects a ControlPanel to the views of its inflated layout. bind looks up each id through the
 * Finder, stores the view in the matching package-private field of the target, and attaches a
 * debounced click listener that calls the target's handler. unbind clears those fields again. Ids
 * whose ControlPanel fields are @Nullable are looked up with findOptionalView and get a listener
 * only when the view is present, so a layout may leave them out; every other id must exist.
 * ControlPanel's constructor calls ButterKnife.bind(this, this) right after inflating, so all
 * these ids must already be in the view tree at that point.
 */
package com.evtavik.btvmobile.ui.player.control;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class ControlPanel$$ViewBinder<T extends ControlPanel> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order. A required id the Finder cannot find makes ButterKnife
     * throw, with the description string naming the field or method. Binding then stops at that
     * view, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target, not view, so
        // reassigning it does not change what earlier listeners call.
        View view;
        view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
        target.mTopLayout = view;
        // mTopLayout4Locked is the top bar ControlPanel.setLocked shows in place of mTopLayout
        // while the panel is locked.
        view = finder.findRequiredView(source, R.id.rl_control_top_4_locked, "field 'mTopLayout4Locked'");
        target.mTopLayout4Locked = view;
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
        target.mBottomLayout = view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = view;
        view = finder.findRequiredView(source, R.id.tv_broadcast_time, "field 'mTvBroadcastTime'");
        // castView checks the found View against the field's declared type (TextView here) and
        // puts the description in the error if the layout holds another class.
        target.mTvBroadcastTime = finder.castView(view, R.id.tv_broadcast_time, "field 'mTvBroadcastTime'");
        view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'mTvChannelName'");
        target.mTvChannelName = finder.castView(view, R.id.tv_channel_name, "field 'mTvChannelName'");
        // v_ch_div is optional: a layout without it leaves mChannelDiv null instead of throwing.
        view = finder.findOptionalView(source, R.id.v_ch_div, null);
        target.mChannelDiv = view;
        view = finder.findRequiredView(source, R.id.tv_content_name, "field 'mTvContentName'");
        target.mTvContentName = finder.castView(view, R.id.tv_content_name, "field 'mTvContentName'");
        view = finder.findRequiredView(source, R.id.top_menu_layout, "field 'mTopMenuLayout'");
        target.mTopMenuLayout = view;
        // When a view carries both a field and a click method, the description names both, so the
        // error for a missing btn_definition_select lists every binding that needs it.
        view = finder.findRequiredView(source, R.id.btn_definition_select, "field 'mBtnDefinitionSelect' and method 'onDefinitionSelectClick'");
        target.mBtnDefinitionSelect = view;
        // DebouncingOnClickListener forwards to doClick only when no other debounced click is
        // still pending on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDefinitionSelectClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_popup_toggle, "field 'mBtnPopupToggle' and method 'onPopupPlayerClick'");
        target.mBtnPopupToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPopupPlayerClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onOptionClick'");
        target.mBtnOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick();
            }
        });
        // Optional views get their listener inside the null check; the other optional ids below
        // follow the same pattern.
        view = finder.findOptionalView(source, R.id.btn_speed_select, null);
        target.mBtnSpeedSelect = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSpeedSelectClick();
                }
            });
        }
        view = finder.findRequiredView(source, R.id.option_popup_menu_layout, "field 'mOptionMenu'");
        target.mOptionMenu = view;
        view = finder.findRequiredView(source, R.id.btn_opt_tvlink, "field 'mBtnOptionTvLink' and method 'onTvLinkClick'");
        target.mBtnOptionTvLink = finder.castView(view, R.id.btn_opt_tvlink, "field 'mBtnOptionTvLink'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLinkClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_opt_surround, "field 'mBtnOptionSurround' and method 'onSurroundSelectClick'");
        target.mBtnOptionSurround = finder.castView(view, R.id.btn_opt_surround, "field 'mBtnOptionSurround'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSurroundSelectClick();
            }
        });
        view = finder.findOptionalView(source, R.id.btn_opt_ratio, null);
        target.mBtnOptionRatio = view;
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onScreenRatioSelectClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.btn_opt_help, null);
        target.mBtnOptionHelp = finder.castView(view, R.id.btn_opt_help, "field 'mBtnOptionHelp'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHelpClick();
                }
            });
        }
        view = finder.findRequiredView(source, R.id.btn_opt_tls_help, "field 'mBtnOptionTlsHelp' and method 'onTlsHelpClick'");
        target.mBtnOptionTlsHelp = finder.castView(view, R.id.btn_opt_tls_help, "field 'mBtnOptionTlsHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTlsHelpClick();
            }
        });
        // btn_play_box gets a field only, because ControlPanel toggles its visibility; clicks are
        // handled by btn_play_pause below.
        view = finder.findRequiredView(source, R.id.btn_play_box, "field 'mBtnPlayBox'");
        target.mBtnPlayBox = finder.castView(view, R.id.btn_play_box, "field 'mBtnPlayBox'");
        view = finder.findRequiredView(source, R.id.btn_play_pause, "field 'mBtnPlayPause' and method 'onPlayPauseClick'");
        target.mBtnPlayPause = finder.castView(view, R.id.btn_play_pause, "field 'mBtnPlayPause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayPauseClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_play_prev, "field 'mBtnPlayPrev' and method 'onPlayPrevClick'");
        target.mBtnPlayPrev = finder.castView(view, R.id.btn_play_prev, "field 'mBtnPlayPrev'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayPrevClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_play_next, "field 'mBtnPlayNext' and method 'onPlayNextClick'");
        target.mBtnPlayNext = finder.castView(view, R.id.btn_play_next, "field 'mBtnPlayNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayNextClick();
            }
        });
        view = finder.findOptionalView(source, R.id.btn_my_oksusu, null);
        target.mBtnMyOksusu = finder.castView(view, R.id.btn_my_oksusu, "field 'mBtnMyOksusu'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onMyOksusuClick();
                }
            });
        }
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
        target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
        // The cast here targets ControlPanelSeekBar, the type whose setTouchEnabled ControlPanel
        // calls, so a plain SeekBar under this id fails the cast.
        view = finder.findRequiredView(source, R.id.bottom_seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.bottom_seekbar, "field 'mSeekBar'");
        view = finder.findOptionalView(source, R.id.tv_func, null);
        target.mTvFunc = finder.castView(view, R.id.tv_func, "field 'mTvFunc'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFunctionTextClick();
                }
            });
        }
        view = finder.findRequiredView(source, R.id.btn_rl_tls_toggle, "field 'mRlBtnTlsToggle'");
        target.mRlBtnTlsToggle = view;
        view = finder.findRequiredView(source, R.id.btn_tls_toggle, "field 'mBtnTlsToggle' and method 'onTlsToggleClick'");
        target.mBtnTlsToggle = finder.castView(view, R.id.btn_tls_toggle, "field 'mBtnTlsToggle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler receives the clicked view so ControlPanel can read its selected
                // state and request the opposite TLS state.
                target.onTlsToggleClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tls_coach_mark, "field 'mTlsCoachMark'");
        target.mTlsCoachMark = view;
        view = finder.findRequiredView(source, R.id.tls_coach_mark_dimmed_cover, "field 'mTlsCoachMarkDimmedCover'");
        target.mTlsCoachMarkDimmedCover = view;
        // center_selection must be a CenterSelectionView, because ControlPanel's constructor reads
        // its RecyclerView right after binding.
        view = finder.findRequiredView(source, R.id.center_selection, "field 'mCenterSelection'");
        target.mCenterSelection = finder.castView(view, R.id.center_selection, "field 'mCenterSelection'");
        view = finder.findRequiredView(source, R.id.v_download_icon, "field 'mDownloadIcon'");
        target.mDownloadIcon = view;
        view = finder.findRequiredView(source, R.id.btn_loop, "field 'mBtnLoop' and method 'onLoopClick'");
        target.mBtnLoop = finder.castView(view, R.id.btn_loop, "field 'mBtnLoop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoopClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_chat, "field 'mBtnChat' and method 'onChatClick'");
        target.mBtnChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatClick();
            }
        });
        view = finder.findRequiredView(source, R.id.center_selection_dimmed_cover, "field 'mCenterSelectionDimmedCover'");
        target.mCenterSelectionDimmedCover = view;
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onShareClick'");
        target.mBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        // The three portrait coach-mark views are optional. ControlPanel tests mPortCoachMark for
        // null before it touches the cover or the close button.
        view = finder.findOptionalView(source, R.id.coach_mark_dimmed_cover, null);
        target.mCoachMarkDimmedCover = view;
        view = finder.findOptionalView(source, R.id.portrait_coach_mark, null);
        target.mPortCoachMark = view;
        view = finder.findOptionalView(source, R.id.tutorial_portrait_close, null);
        target.mIBPortCoachMarkClose = finder.castView(view, R.id.tutorial_portrait_close, "field 'mIBPortCoachMarkClose'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPortraitTutorialClose();
                }
            });
        }
        // btn_opt_lock, btn_release_lock and btn_orientation_toggle have no field. They are looked
        // up only to attach a listener, so the description names just the method.
        view = finder.findRequiredView(source, R.id.btn_opt_lock, "method 'onLockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both lock buttons call the same handler with the clicked view. onLockClick
                // compares its id with btn_opt_lock to decide between locking (true) and unlocking
                // (false).
                target.onLockClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_release_lock, "method 'onLockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLockClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_orientation_toggle, "method 'onOrientationToggleClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrientationToggleClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each bound field so the panel no longer refers to these views. The click
        // listeners set in bind stay on the views, and the three listener-only buttons have no
        // field to clear.
        target.mTopLayout = null;
        target.mTopLayout4Locked = null;
        target.mBottomLayout = null;
        target.mTitleLayout = null;
        target.mTvBroadcastTime = null;
        target.mTvChannelName = null;
        target.mChannelDiv = null;
        target.mTvContentName = null;
        target.mTopMenuLayout = null;
        target.mBtnDefinitionSelect = null;
        target.mBtnPopupToggle = null;
        target.mBtnOption = null;
        target.mBtnSpeedSelect = null;
        target.mOptionMenu = null;
        target.mBtnOptionTvLink = null;
        target.mBtnOptionSurround = null;
        target.mBtnOptionRatio = null;
        target.mBtnOptionHelp = null;
        target.mBtnOptionTlsHelp = null;
        target.mBtnPlayBox = null;
        target.mBtnPlayPause = null;
        target.mBtnPlayPrev = null;
        target.mBtnPlayNext = null;
        target.mBtnMyOksusu = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mSeekBar = null;
        target.mTvFunc = null;
        target.mRlBtnTlsToggle = null;
        target.mBtnTlsToggle = null;
        target.mTlsCoachMark = null;
        target.mTlsCoachMarkDimmedCover = null;
        target.mCenterSelection = null;
        target.mDownloadIcon = null;
        target.mBtnLoop = null;
        target.mBtnChat = null;
        target.mCenterSelectionDimmedCover = null;
        target.mBtnShare = null;
        target.mCoachMarkDimmedCover = null;
        target.mPortCoachMark = null;
        target.mIBPortCoachMarkClose = null;
    }
}
