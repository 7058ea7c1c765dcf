/*
 * A general-type card with its own layout. Headline clicks and enabling go through a title
 * container instead of a headline view. On every card info update, the card resets its recycler
 * view's padding and background.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;

public class SpecialCardView extends CardViewGeneralType {

	@Override
	protected int getLayoutId() {
		return R.layout.card_view_general_type_special;
	}

	/**
	 * Set during bind by SpecialCardView$$ViewBinder and set to null in unbind. setHeadlineEnabled
	 * needs it to be non-null, so it only works while the card is bound.
	 */
	@Bind(R.id.headline_title_container)
	View headlineTitleContainer;

	public SpecialCardView(final Context context, final BaseFragment fragment) {
		super(context, fragment);
	}

	/**
	 * Runs after the parent update, so the zero padding and the background below replace any
	 * values that update applied. 0xffffff has a zero alpha byte, so the color is fully
	 * transparent.
	 */
	@Override
	public void updateCardInfo(final CardInfo aCardInfo) {
		super.updateCardInfo(aCardInfo);

		Log.d("SpecialCardView", "updateCardInfo()");
		mRecyclerView.setPadding(0, 0, 0, 0);
		mRecyclerView.setBackgroundColor(0xffffff);
	}

	/**
	 * Only the container's enabled state changes. The allow button, which is bound to the same
	 * click handler, keeps its current state.
	 */
	@Override
	protected void setHeadlineEnabled(final boolean enabled) {
		headlineTitleContainer.setEnabled(enabled);
	}

	/**
	 * Both ids lead to notifyHeadlineClick2, and the clicked view is ignored.
	 */
	@OnClick({R.id.headline_title_container, R.id.ibtn_headline_allow})
	void onHeadlineTitleContainerClick(final View v) {
		notifyHeadlineClick2();
	}
}
