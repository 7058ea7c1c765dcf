/*
 * Binds a SpecialCardView on top of the general card binder. After the parent's bindings, the
 * headline title container is stored in headlineTitleContainer. That container and the headline
 * allow button both send debounced clicks to onHeadlineTitleContainerClick.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SpecialCardView$$ViewBinder<T extends com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.SpecialCardView>
		extends
			com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewGeneralType$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		class HeadlineTitleContainerClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onHeadlineTitleContainerClick(v);
			}
		}
		;
		class HeadlineAllowClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onHeadlineTitleContainerClick(v);
			}
		}
		;
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.headline_title_container, "field 'headlineTitleContainer' and method 'onHeadlineTitleContainerClick'");
		// Stored without castView, because the field is a plain View.
		target.headlineTitleContainer = view;
		view.setOnClickListener(new HeadlineTitleContainerClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.ibtn_headline_allow, "method 'onHeadlineTitleContainerClick'");
		view.setOnClickListener(new HeadlineAllowClickListener());
	}
	/**
	 * Clears the parent's fields first, then the single field this binder set.
	 */
	@Override public void unbind(T target) {
		super.unbind(target);
		target.headlineTitleContainer = null;
	}
}
