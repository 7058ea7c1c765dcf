/*
 * Extends the general card binder for NormalCardView. bind first runs the parent's binding of the
 * shared general-card views, then sends clicks on the headline and on the headline allow button to
 * target.onHeadlineClick through debounced listeners. It declares no fields of its own, so unbind
 * only delegates.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NormalCardView$$ViewBinder<T extends com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.NormalCardView>
		extends
			com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewGeneralType$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent binding runs first, so inherited fields are set before either listener here
		// can deliver a click.
		super.bind(finder, target, source);
		View view;
		class HeadlineClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onHeadlineClick(v);
			}
		}
		;
		class HeadlineAllowClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onHeadlineClick(v);
			}
		}
		;
		// Both ids must exist in the layout that NormalCardView inflates, or bind throws.
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.headline, "method 'onHeadlineClick'");
		view.setOnClickListener(new HeadlineClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.ibtn_headline_allow, "method 'onHeadlineClick'");
		view.setOnClickListener(new HeadlineAllowClickListener());
	}
	@Override public void unbind(T target) {
		super.unbind(target);
	}
}
