/*
 * Connects an OSelectHMDModeDialog to its layout. It puts two dividers and two text views into the
 * dialog's fields, and gives four views (Gear VR, Daydream, Cardboard and the bottom close button)
 * click handlers that all call onSelectHMDMode with the clicked view. Those four views are also
 * kept here so unbind can detach their listeners. unbind then clears the dialog's fields and can
 * run only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OSelectHMDModeDialog_ViewBinding implements Unbinder
{
	/**
	 * Set by the constructor and cleared by unbind; null means the bindings have already been
	 * released.
	 */
	private OSelectHMDModeDialog target;

	/**
	 * Kept only so unbind can remove the click listeners; the Cardboard and close views have no
	 * field on the dialog, so these are their only references.
	 */
	private View 			viewGearVr;
	private View 			viewDayDream;
	private View 			viewCardboard;
	private View 			viewClose;

	@UiThread
	public OSelectHMDModeDialog_ViewBinding( OSelectHMDModeDialog target )
	{
		// Searches under the dialog window's decor view, so setContentView must have run before
		// this binding is made.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public OSelectHMDModeDialog_ViewBinding( final OSelectHMDModeDialog target, View source )
	{
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent from the layout, and names the field in
		// its message.
		target.mDividerCardboard = Utils.findRequiredView( source, R.id.divider_under_cardboard, "field 'mDividerCardboard'" );
		target.mDividerGearvr = Utils.findRequiredView( source, R.id.divider_under_gearvr, "field 'mDividerGearvr'" );
		view = Utils.findRequiredView( source, R.id.custom_dialog_select_hmd_mode_gear_vr, "field 'mTvGearVr' and method 'onSelectHMDMode'" );
		target.mTvGearVr = Utils.castView( view, R.id.custom_dialog_select_hmd_mode_gear_vr, "field 'mTvGearVr'", TextView.class );
		viewGearVr = view;
		// All four handlers pass the clicked view, so onSelectHMDMode must tell the choices apart
		// by that view, for example by its id.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onSelectHMDMode( v );
			}
		} );
		view = Utils.findRequiredView( source, R.id.custom_dialog_select_hmd_mode_day_dream, "field 'mTvDayDream' and method 'onSelectHMDMode'" );
		target.mTvDayDream = Utils.castView( view, R.id.custom_dialog_select_hmd_mode_day_dream, "field 'mTvDayDream'", TextView.class );
		viewDayDream = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onSelectHMDMode( v );
			}
		} );
		view = Utils.findRequiredView( source, R.id.custom_dialog_select_hmd_mode_cardboard, "method 'onSelectHMDMode'" );
		viewCardboard = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onSelectHMDMode( v );
			}
		} );
		view = Utils.findRequiredView( source, R.id.custom_dialog_select_hmd_mode_btn_bottom_close, "method 'onSelectHMDMode'" );
		viewClose = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onSelectHMDMode( v );
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OSelectHMDModeDialog target = this.target;
		// Clearing target first makes any second unbind throw here.
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mDividerCardboard = null;
		target.mDividerGearvr = null;
		target.mTvGearVr = null;
		target.mTvDayDream = null;

		viewGearVr.setOnClickListener( null );
		viewGearVr = null;
		viewDayDream.setOnClickListener( null );
		viewDayDream = null;
		viewCardboard.setOnClickListener( null );
		viewCardboard = null;
		viewClose.setOnClickListener( null );
		viewClose = null;
	}
}
