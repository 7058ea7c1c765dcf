/*
 * Wires a ContentInfoViewHolder to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in a holder field. It then attaches debounced click listeners
 * that forward nine views' clicks to the holder's onClick methods. Those nine views are also kept
 * here so unbind can detach their listeners. The binding is built on the UI thread before the
 * holder touches its views, and unbind may run only once; after it, the holder's view fields are
 * null.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.download.CustomProgress;

public class ContentInfoViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being bound. It is set to null by unbind, which is how a second unbind call is
	 * detected.
	 */
	private ContentInfoViewHolder target;

	/**
	 * These clickable views are kept only so unbind can remove the listeners set in the
	 * constructor. The holder's own fields hold typed casts of these same views.
	 */
	private View viewFavorite;
	private View viewShare;
	private View viewAverage;
	private View viewPurchase;
	private View viewStream;
	private View viewDownloadStart;
	private View viewDownloadBtn;
	private View viewMoreBtn;
	private View view5G;

	@UiThread
	public ContentInfoViewHolder_ViewBinding(final ContentInfoViewHolder target, View source) {
		this.target = target;

		// Reused for each clickable view: it is found once as a plain View, cast into the holder
		// field, stored in this class's field and given a listener.
		View view;
		// findRequiredViewAsType throws when the id is absent from source or the view is not of
		// the given class. A layout missing any of these ids therefore fails at bind time rather
		// than later, and the quoted string names the field in that error.
		target.mLl5G = Utils.findRequiredViewAsType(source, R.id.ll_title_area, "field 'mLl5G'", LinearLayout.class);
		target.mV19Icon = Utils.findRequiredViewAsType(source, R.id.v_19_icon, "field 'mV19Icon'", ImageView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);
		target.mLlOpenDateArea = Utils.findRequiredViewAsType(source, R.id.ll_open_date_area, "field 'mLlOpenDateArea'", LinearLayout.class);
		target.mTvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date_value, "field 'mTvOpenDate'", TextView.class);
		target.mLlRatingArea = Utils.findRequiredViewAsType(source, R.id.ll_rating_area, "field 'mLlRatingArea'", LinearLayout.class);
		target.mTvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mTvRating'", TextView.class);
		target.mTvRatingValue = Utils.findRequiredViewAsType(source, R.id.tv_rating_value, "field 'mTvRatingValue'", TextView.class);
		target.mTvRatingCount = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'mTvRatingCount'", TextView.class);
		target.mVRatingDivider = Utils.findRequiredView(source, R.id.v_rating_divider, "field 'mVRatingDivider'");
		target.mTvMyRating = Utils.findRequiredViewAsType(source, R.id.tv_my_raing, "field 'mTvMyRating'", TextView.class);
		target.mTvMyRatingValue = Utils.findRequiredViewAsType(source, R.id.tv_my_raing_value, "field 'mTvMyRatingValue'", TextView.class);
		// The description names both the field and the click method, because this one view serves
		// as both.
		view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mBtnFavorite' and method 'onClickFavorite'");
		target.mBtnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'mBtnFavorite'", Button.class);
		viewFavorite = view;
		// The debouncing listener ignores further clicks on any view bound this way until the main
		// thread runs its reset. A fast double tap therefore calls onClickFavorite only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickFavorite(); }
		});
		view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClickSnsShare'");
		target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickSnsShare(); }
		});
		view = Utils.findRequiredView(source, R.id.btn_average, "field 'mBtnAverage' and method 'onClickAverage'");
		target.mBtnAverage = Utils.castView(view, R.id.btn_average, "field 'mBtnAverage'", Button.class);
		viewAverage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickAverage(); }
		});
		// The whole price area, not a separate button, is the purchase tap target.
		view = Utils.findRequiredView(source, R.id.ll_main_big, "field 'mLlPriceArea' and method 'onClickPurchase'");
		target.mLlPriceArea = Utils.castView(view, R.id.ll_main_big, "field 'mLlPriceArea'", LinearLayout.class);
		viewPurchase = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickPurchase(); }
		});
		target.mLlPriceDiscountArea = Utils.findRequiredViewAsType(source, R.id.ll_discount_area, "field 'mLlPriceDiscountArea'", LinearLayout.class);
		target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
		target.mTvDiscountWon = Utils.findRequiredViewAsType(source, R.id.tv_discount_won, "field 'mTvDiscountWon'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mTvPriceWon = Utils.findRequiredViewAsType(source, R.id.tv_won, "field 'mTvPriceWon'", TextView.class);
		target.mLlBtnArea = Utils.findRequiredViewAsType(source, R.id.ll_main_two_btn_area, "field 'mLlBtnArea'", LinearLayout.class);
		// The left and right small areas route to onClickStream and onClickDownloadStart
		// respectively. Their labels are the separate TextViews mTvLeftBtn and mTvRightBtn.
		view = Utils.findRequiredView(source, R.id.ll_main_small_left, "field 'mLlBtnLeft' and method 'onClickStream'");
		target.mLlBtnLeft = Utils.castView(view, R.id.ll_main_small_left, "field 'mLlBtnLeft'", LinearLayout.class);
		viewStream = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickStream(); }
		});
		target.mTvLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_small_left, "field 'mTvLeftBtn'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_main_small_right, "field 'mLlBtnRight' and method 'onClickDownloadStart'");
		target.mLlBtnRight = Utils.castView(view, R.id.ll_main_small_right, "field 'mLlBtnRight'", LinearLayout.class);
		viewDownloadStart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickDownloadStart(); }
		});
		target.mTvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_small_right, "field 'mTvRightBtn'", TextView.class);
		target.mRlDownloadProgressArea = Utils.findRequiredViewAsType(source, R.id.rl_download_progress_area, "field 'mRlDownloadProgressArea'", RelativeLayout.class);
		target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
		target.mTvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'mTvDownloadPercent'", TextView.class);
		target.mCpProgressbar = Utils.findRequiredViewAsType(source, R.id.custom_download_progress, "field 'mCpProgressbar'", CustomProgress.class);
		view = Utils.findRequiredView(source, R.id.ib_download_button, "field 'mIbDownloadBtn' and method 'onClickDownloadBtn'");
		target.mIbDownloadBtn = Utils.castView(view, R.id.ib_download_button, "field 'mIbDownloadBtn'", ImageButton.class);
		viewDownloadBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickDownloadBtn(); }
		});
		// Tapping anywhere in the content list area calls onClickMoreBtn. mIvContentMore inside it
		// is bound only as an image, with no listener of its own.
		view = Utils.findRequiredView(source, R.id.rl_content_list_area, "field 'mRlContentListArea' and method 'onClickMoreBtn'");
		target.mRlContentListArea = Utils.castView(view, R.id.rl_content_list_area, "field 'mRlContentListArea'", RelativeLayout.class);
		viewMoreBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClickMoreBtn(); }
		});
		target.mIvContentMore = Utils.findRequiredViewAsType(source, R.id.iv_content_list_btn, "field 'mIvContentMore'", ImageView.class);
		target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_list_title, "field 'mTvListTitle'", TextView.class);
		target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_content_product, "field 'mTvProduct'", TextView.class);
		target.mTvFreeDescription = Utils.findRequiredViewAsType(source, R.id.tv_free_desc, "field 'mTvFreeDescription'", TextView.class);
		// This is the last clickable view. Any new click binding needs a matching view field here
		// and a matching clear in unbind.
		view = Utils.findRequiredView(source, R.id.rl_five_g, "field 'm5GXArea' and method 'onClick5G'");
		target.m5GXArea = Utils.castView(view, R.id.rl_five_g, "field 'm5GXArea'", RelativeLayout.class);
		view5G = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) { target.onClick5G(); }
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ContentInfoViewHolder target = this.target;
		// Checking and clearing target first makes a second unbind fail fast with
		// IllegalStateException, instead of reaching the already-nulled view fields below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the holder's fields drops its references to the views. Any holder code that
		// touches them after unbind gets a NullPointerException.
		target.mLl5G = null;
		target.mV19Icon = null;
		target.mTvTitle = null;
		target.mLlOpenDateArea = null;
		target.mTvOpenDate = null;
		target.mLlRatingArea = null;
		target.mTvRating = null;
		target.mTvRatingValue = null;
		target.mTvRatingCount = null;
		target.mVRatingDivider = null;
		target.mTvMyRating = null;
		target.mTvMyRatingValue = null;
		target.mBtnFavorite = null;
		target.mBtnShare = null;
		target.mBtnAverage = null;
		target.mLlPriceArea = null;
		target.mLlPriceDiscountArea = null;
		target.mTvDiscountPrice = null;
		target.mTvDiscountWon = null;
		target.mTvPrice = null;
		target.mTvPriceWon = null;
		target.mLlBtnArea = null;
		target.mLlBtnLeft = null;
		target.mTvLeftBtn = null;
		target.mLlBtnRight = null;
		target.mTvRightBtn = null;
		target.mRlDownloadProgressArea = null;
		target.mTvDownload = null;
		target.mTvDownloadPercent = null;
		target.mCpProgressbar = null;
		target.mIbDownloadBtn = null;
		target.mRlContentListArea = null;
		target.mIvContentMore = null;
		target.mTvListTitle = null;
		target.mTvProduct = null;
		target.mTvFreeDescription = null;
		target.m5GXArea = null;

		// Each anonymous listener captures target. Without clearing, a view that outlives the
		// binding would keep the holder reachable and still forward clicks to it.
		viewFavorite.setOnClickListener(null);
		viewFavorite = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
		viewAverage.setOnClickListener(null);
		viewAverage = null;
		viewPurchase.setOnClickListener(null);
		viewPurchase = null;
		viewStream.setOnClickListener(null);
		viewStream = null;
		viewDownloadStart.setOnClickListener(null);
		viewDownloadStart = null;
		viewDownloadBtn.setOnClickListener(null);
		viewDownloadBtn = null;
		viewMoreBtn.setOnClickListener(null);
		viewMoreBtn = null;
		view5G.setOnClickListener(null);
		view5G = null;
	}
}
