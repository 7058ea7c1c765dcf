/*
 * Binds CenterSelectionView's mRecyclerView to the view with id rv_center_selection through
 * ButterKnife, failing if no such view exists, and sets the field back to null on unbind.
 */
package com.evtavik.btvmobile.ui.player.control;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CenterSelectionView$$ViewBinder<T extends com.evtavik.btvmobile.ui.player.control.CenterSelectionView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_center_selection, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.rv_center_selection, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
	}
}
