/*
 * A general-type card that inflates card_view_general_type and turns a click on either the
 * headline or its allow button into notifyHeadlineClick2 on the parent class.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;

public class NormalCardView extends CardViewGeneralType {

	@Override
	protected int getLayoutId() {
		return R.layout.card_view_general_type;
	}

	public NormalCardView(final Context context, final BaseFragment fragment) {
		super(context, fragment);
	}

	/**
	 * The view argument is not used, so both ids produce the same notification.
	 * NormalCardView$$ViewBinder attaches these listeners.
	 */
	@OnClick({R.id.headline, R.id.ibtn_headline_allow})
	void onHeadlineClick(final View v) {
		notifyHeadlineClick2();
	}
}
