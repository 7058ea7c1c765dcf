/*
 * Connects an OSelectProductDialog to its layout. It puts the title text view, the middle area and
 * the product RecyclerView into the dialog's fields, and sends clicks on the bottom close button
 * to onClickClose; unbind undoes this, and can run only once.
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

public class OSelectProductDialog_ViewBinding implements Unbinder
{
	private OSelectProductDialog target;

	private View 			viewClose;

	@UiThread
	public OSelectProductDialog_ViewBinding( OSelectProductDialog target )
	{
		// Searches under the dialog window's decor view, so the content view must be set before
		// binding.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public OSelectProductDialog_ViewBinding( final OSelectProductDialog target, View source )
	{
		this.target = target;

		View view;
		// Each lookup throws when its id is missing, and the typed lookups also throw when the
		// view is not of the expected class.
		target.mTvTitle = Utils.findRequiredViewAsType( source, R.id.custom_dialog_select_product_tv_top_title, "field 'mTvTitle'", TextView.class );
		target.mRlMiddleArea = Utils.findRequiredView( source, R.id.custom_dialog_select_product_rl_middle, "field 'mRlMiddleArea'" );
		target.mRvProductList = Utils.findRequiredViewAsType( source, R.id.custom_dialog_select_product_rv_list, "field 'mRvProductList'", RecyclerView.class );
		view = Utils.findRequiredView( source, R.id.custom_dialog_select_product_btn_bottom_close, "method 'onClickClose'" );
		viewClose = view;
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
		OSelectProductDialog target = this.target;
		// target is cleared first, so a second unbind fails here instead of acting on fields that
		// are already cleared.
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mTvTitle = null;
		target.mRlMiddleArea = null;
		target.mRvProductList = null;

		viewClose.setOnClickListener( null );
		viewClose = null;
	}
}
