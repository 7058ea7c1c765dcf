/*
 * Connects an OSeriesListDialog to its layout. The title text view, the middle area and the series
 * RecyclerView go into the dialog's fields, and clicks on the bottom close button call
 * onClickClose; unbind clears all of it and can run only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OSeriesListDialog_ViewBinding implements Unbinder
{
	private OSeriesListDialog target;

	private View 			viewClose;

	@UiThread
	public OSeriesListDialog_ViewBinding( OSeriesListDialog target )
	{
		// Looks up views under the window's decor view, which holds them only after
		// setContentView.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public OSeriesListDialog_ViewBinding( final OSeriesListDialog target, View source )
	{
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType( source, R.id.custom_dialog_list_tv_top_title, "field 'mTvTitle'", TextView.class );
		target.mRlMiddleArea = Utils.findRequiredView( source, R.id.custom_dialog_list_rl_middle, "field 'mRlMiddleArea'" );
		target.mRvSeriesList = Utils.findRequiredViewAsType( source, R.id.custom_dialog_list_rv_list, "field 'mRvSeriesList'", RecyclerView.class );
		view = Utils.findRequiredView( source, R.id.custom_dialog_list_btn_bottom_close, "method 'onClickClose'" );
		viewClose = view;
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
		// thread, so a quick double tap calls onClickClose once.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onClickClose();
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OSeriesListDialog target = this.target;
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mTvTitle = null;
		target.mRlMiddleArea = null;
		target.mRvSeriesList = null;

		// The listener is detached from the kept view so the close button no longer calls into the
		// released dialog.
		viewClose.setOnClickListener( null );
		viewClose = null;
	}
}
