/*
 * Connects MenuDrawerFragment's view fields and click handlers to the inflated menu layout. For
 * each id, bind looks it up in the source, checks it against the field's type, and stores it on
 * the target. For clickable items it also attaches a debounced listener that forwards to
 * onClickMenu or onClickMypage. unbind sets the same fields back to null. The fragment depends on
 * this order: bind must run once the layout exists and before any field is read, and unbind only
 * after onDestroyView has finished using the fields.
 */
package com.evtavik.btvmobile.ui.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

/**
 * The type parameter lets one binder serve MenuDrawerFragment and any subclass. Every field it
 * writes must stay visible to this package, because they are assigned directly rather than through
 * setters.
 */
public class MenuDrawerFragment$$ViewBinder<T extends MenuDrawerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A missing id makes findRequiredView throw with the quoted
   * description, and castView throws when the view is not assignable to the field's declared type.
   * A layout edit that drops or retypes any of these ids therefore fails here, on the first bind,
   * instead of as a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The menu row container gets no listener. setupViews walks its children to build the
    // touch-highlight list and to dim the icons.
    target.mBtnLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_btn_layout, "field 'mBtnLayout'"), R.id.main_menu_btn_layout, "field 'mBtnLayout'");
    View view;
    // One local view is reused for each clickable item. Every item follows the same three steps:
    // look up the view, cast it into the field, then attach the listener to that same view.
    view = finder.findRequiredView(source, R.id.main_menu_btn_home, "field 'mBtnHome' and method 'onClickMenu'");
    target.mBtnHome = finder.castView(view, R.id.main_menu_btn_home, "field 'mBtnHome'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its posted re-enable runs. A quick double tap therefore reaches onClickMenu once and does
    // not queue two destinations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // target is captured as a final parameter. onClickMenu switches on v.getId(), so the view
        // passed here is what selects the destination.
        target.onClickMenu(v);
      }
    });
    // Schedule, coupon, event, setting and benefit follow the same pattern as home. Each is
    // dispatched by id inside onClickMenu.
    view = finder.findRequiredView(source, R.id.main_menu_btn_schedule, "field 'mBtnSchedule' and method 'onClickMenu'");
    target.mBtnSchedule = finder.castView(view, R.id.main_menu_btn_schedule, "field 'mBtnSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_btn_coupon, "field 'mBtnCoupon' and method 'onClickMenu'");
    target.mBtnCoupon = finder.castView(view, R.id.main_menu_btn_coupon, "field 'mBtnCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_btn_event, "field 'mBtnEvent' and method 'onClickMenu'");
    target.mBtnEvent = finder.castView(view, R.id.main_menu_btn_event, "field 'mBtnEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_btn_setting, "field 'mBtnSetting' and method 'onClickMenu'");
    target.mBtnSetting = finder.castView(view, R.id.main_menu_btn_setting, "field 'mBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_btn_benefit, "field 'mBtnBenefit' and method 'onClickMenu'");
    target.mBtnBenefit = finder.castView(view, R.id.main_menu_btn_benefit, "field 'mBtnBenefit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    // The logged-out and logged-in panels have no listeners. refreshLoginState only toggles their
    // visibility, so exactly one of them shows at a time.
    target.mMyPageLoginfalse = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_login_false, "field 'mMyPageLoginfalse'"), R.id.main_menu_mypage_login_false, "field 'mMyPageLoginfalse'");
    // Login and logout buttons go to onClickMypage rather than onClickMenu. This means they never
    // fill in a deferred destination Intent; they start their screens or logout directly.
    view = finder.findRequiredView(source, R.id.main_menu_my_page_btn_login, "field 'mBtnLogin' and method 'onClickMypage'");
    target.mBtnLogin = finder.castView(view, R.id.main_menu_my_page_btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_mypage_btn_logout, "field 'mBtnLogout' and method 'onClickMypage'");
    target.mBtnLogout = finder.castView(view, R.id.main_menu_mypage_btn_logout, "field 'mBtnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    // The user id, nickname, nickname icon and scroll/menu containers are display-only. The
    // fragment writes text, layout params and backgrounds to them.
    target.mTextUserId = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_user_id, "field 'mTextUserId'"), R.id.main_menu_mypage_user_id, "field 'mTextUserId'");
    target.mMyPageLoginTrue = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_login_true, "field 'mMyPageLoginTrue'"), R.id.main_menu_mypage_login_true, "field 'mMyPageLoginTrue'");
    target.mMenuScroll = finder.castView((View) finder.findRequiredView(source, R.id.layout_menu_scroll, "field 'mMenuScroll'"), R.id.layout_menu_scroll, "field 'mMenuScroll'");
    target.mNickName = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_user_nick_name, "field 'mNickName'"), R.id.main_menu_mypage_user_nick_name, "field 'mNickName'");
    target.mNickNameIcon = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_user_nick_name_icon, "field 'mNickNameIcon'"), R.id.main_menu_mypage_user_nick_name_icon, "field 'mNickNameIcon'");
    target.mMenuLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_menu_linear, "field 'mMenuLayout'"), R.id.layout_menu_linear, "field 'mMenuLayout'");
    // The product, coupon and B point buttons all route to onClickMypage, which opens a web page
    // right away instead of waiting for the drawer to close.
    view = finder.findRequiredView(source, R.id.main_menu_btn_my_product_info_btn, "field 'mMyProductInfoBtn' and method 'onClickMypage'");
    target.mMyProductInfoBtn = finder.castView(view, R.id.main_menu_btn_my_product_info_btn, "field 'mMyProductInfoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    // The count labels are set by updateProductInfo from the fetched ProductInfo. Until that reply
    // arrives they keep whatever the layout shows.
    target.mMyProductInfo01 = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_product_btn01_count, "field 'mMyProductInfo01'"), R.id.main_menu_mypage_product_btn01_count, "field 'mMyProductInfo01'");
    view = finder.findRequiredView(source, R.id.main_menu_mypage_bonus_coupon_btn01, "field 'mCouponBtn01' and method 'onClickMypage'");
    target.mCouponBtn01 = finder.castView(view, R.id.main_menu_mypage_bonus_coupon_btn01, "field 'mCouponBtn01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    target.mCouponBtn01Count = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_bonus_coupon_btn01_count, "field 'mCouponBtn01Count'"), R.id.main_menu_mypage_bonus_coupon_btn01_count, "field 'mCouponBtn01Count'");
    view = finder.findRequiredView(source, R.id.main_menu_mypage_bonus_bpoint_btn01, "field 'mBPointBtn01' and method 'onClickMypage'");
    target.mBPointBtn01 = finder.castView(view, R.id.main_menu_mypage_bonus_bpoint_btn01, "field 'mBPointBtn01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    target.mBPointBtn01Count = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_bonus_bpoint_btn01_count, "field 'mBPointBtn01Count'"), R.id.main_menu_mypage_bonus_bpoint_btn01_count, "field 'mBPointBtn01Count'");
    // Both free-bonus guide buttons, logged-in and logged-out variants, call the same handler.
    // They open the same configured URL.
    view = finder.findRequiredView(source, R.id.main_menu_free_bonus_guide_login_true, "field 'mFreeBonusGuideBtnlogintrue' and method 'onClickMypage'");
    target.mFreeBonusGuideBtnlogintrue = finder.castView(view, R.id.main_menu_free_bonus_guide_login_true, "field 'mFreeBonusGuideBtnlogintrue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_menu_free_bonus_guide_login_false, "field 'mFreeBonusGuideBtnloginfalse' and method 'onClickMypage'");
    target.mFreeBonusGuideBtnloginfalse = finder.castView(view, R.id.main_menu_free_bonus_guide_login_false, "field 'mFreeBonusGuideBtnloginfalse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    target.mFreeBonusGuideTitlelogintrue = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_free_bonus_guide_text_login_true, "field 'mFreeBonusGuideTitlelogintrue'"), R.id.main_menu_free_bonus_guide_text_login_true, "field 'mFreeBonusGuideTitlelogintrue'");
    target.mFreeBonusGuideTitleloginfalse = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_free_bonus_guide_text_login_false, "field 'mFreeBonusGuideTitleloginfalse'"), R.id.main_menu_free_bonus_guide_text_login_false, "field 'mFreeBonusGuideTitleloginfalse'");
    // The membership card row is a RelativeLayout. Its name, number and empty-image children are
    // bound separately below, so updateProductInfo can swap the number and placeholder.
    view = finder.findRequiredView(source, R.id.main_menu_mypage_bonus_tmembership_btn01, "field 'mTMembershipBtn01' and method 'onClickMypage'");
    target.mTMembershipBtn01 = finder.castView(view, R.id.main_menu_mypage_bonus_tmembership_btn01, "field 'mTMembershipBtn01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMypage(v);
      }
    });
    target.mTMembershipBtn01Name = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_bonus_tmembership_btn01_name, "field 'mTMembershipBtn01Name'"), R.id.main_menu_mypage_bonus_tmembership_btn01_name, "field 'mTMembershipBtn01Name'");
    target.mTMembershipBtn01Number = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_bonus_tmembership_btn01_number, "field 'mTMembershipBtn01Number'"), R.id.main_menu_mypage_bonus_tmembership_btn01_number, "field 'mTMembershipBtn01Number'");
    target.mTMembershipBtn01Empty = finder.castView((View) finder.findRequiredView(source, R.id.main_menu_mypage_bonus_tmembership_btn01_empty, "field 'mTMembershipBtn01Empty'"), R.id.main_menu_mypage_bonus_tmembership_btn01_empty, "field 'mTMembershipBtn01Empty'");
    // These four content buttons sit in the my page area but use onClickMenu. Their screens
    // therefore launch only after the drawer has finished closing.
    view = finder.findRequiredView(source, R.id.btn_mypage_my_content_channel, "field 'mBtnMyChannel' and method 'onClickMenu'");
    target.mBtnMyChannel = finder.castView(view, R.id.btn_mypage_my_content_channel, "field 'mBtnMyChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mypage_my_content_vod, "field 'mBtnMyVod' and method 'onClickMenu'");
    target.mBtnMyVod = finder.castView(view, R.id.btn_mypage_my_content_vod, "field 'mBtnMyVod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mypage_my_content_download, "field 'mBtnMyDownload' and method 'onClickMenu'");
    target.mBtnMyDownload = finder.castView(view, R.id.btn_mypage_my_content_download, "field 'mBtnMyDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mypage_my_comment, "field 'mBtnMyComment' and method 'onClickMenu'");
    target.mBtnMyComment = finder.castView(view, R.id.btn_mypage_my_comment, "field 'mBtnMyComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    // The nickname container has no field, only a listener. That is why unbind has nothing to
    // clear for it, and onClickMenu handles its id by opening the nickname popup.
    view = finder.findRequiredView(source, R.id.main_menu_mypage_user_nick_name_container, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order. The handler's detach check relies on
   * this having happened. The click listeners set in bind are not removed here; only the field
   * references are cleared.
   */
  @Override public void unbind(T target) {
    target.mBtnLayout = null;
    target.mBtnHome = null;
    target.mBtnSchedule = null;
    target.mBtnCoupon = null;
    target.mBtnEvent = null;
    target.mBtnSetting = null;
    target.mBtnBenefit = null;
    target.mMyPageLoginfalse = null;
    target.mBtnLogin = null;
    target.mBtnLogout = null;
    target.mTextUserId = null;
    target.mMyPageLoginTrue = null;
    target.mMenuScroll = null;
    target.mNickName = null;
    target.mNickNameIcon = null;
    target.mMenuLayout = null;
    target.mMyProductInfoBtn = null;
    target.mMyProductInfo01 = null;
    target.mCouponBtn01 = null;
    target.mCouponBtn01Count = null;
    target.mBPointBtn01 = null;
    target.mBPointBtn01Count = null;
    target.mFreeBonusGuideBtnlogintrue = null;
    target.mFreeBonusGuideBtnloginfalse = null;
    target.mFreeBonusGuideTitlelogintrue = null;
    target.mFreeBonusGuideTitleloginfalse = null;
    target.mTMembershipBtn01 = null;
    target.mTMembershipBtn01Name = null;
    target.mTMembershipBtn01Number = null;
    target.mTMembershipBtn01Empty = null;
    target.mBtnMyChannel = null;
    target.mBtnMyVod = null;
    target.mBtnMyDownload = null;
    target.mBtnMyComment = null;
  }
}
