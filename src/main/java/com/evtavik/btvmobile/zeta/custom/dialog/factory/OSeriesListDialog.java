/*
 * Shows a list of series entries taken from the options' ArrayList of ContentSummary, and
 * highlights and scrolls to the entry whose seriesNo equals the selected number. Picking another
 * entry reports it through the OnItemClickListener from the options and closes the dialog; picking
 * the current one does nothing. The constructor sets the layout and calls initViews, which binds
 * the views, sets the title, fixes the width and height of the list area, and attaches the
 * adapter.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.model.content.ContentSummary;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.SeriesListAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

import java.util.ArrayList;

public class OSeriesListDialog extends BaseFactoryDialog
{
	@BindView(R.id.custom_dialog_list_tv_top_title)
	TextView mTvTitle;

	@BindView(R.id.custom_dialog_list_rl_middle)
	View mRlMiddleArea;

	@BindView(R.id.custom_dialog_list_rv_list)
	RecyclerView mRvSeriesList;

	private DefaultDialogOptions		options;
	private Context						context;

	private SeriesListAdapter 			adapter;
	private DialogCallbacks.OnItemClickListener		clickListener;
	private LinearLayoutManager 		layoutManager;

	private String 											title;
	private int 											titleId;

	private ArrayList<ContentSummary> 						seriesList;
	private String 											selectedSeriesNo;

	/**
	 * Each row view must carry its ContentSummary as its tag. seriesNo is compared exactly, case
	 * included, and a click on the selected entry returns without a callback.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			ContentSummary item = (ContentSummary) v.getTag();

			if( item.seriesNo.equals( selectedSeriesNo ) )
				return;

			clickListener.onClickItem( item );

			dismissDialog();
		}
	};

	public OSeriesListDialog( Context context, DialogConfig dialogConfig )
	{
		super( context, dialogConfig );

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.custom_dialog_list );
		this.context		= context;
		this.options		= (DefaultDialogOptions) dialogConfig;

		initViews();
	}

	@Override
	protected void initViews()
	{
		ButterKnife.bind( OSeriesListDialog.this, OSeriesListDialog.this );

		this.title = this.options.getTitle();
		// A non-empty title string wins. Otherwise the resource id is used, and if that is empty
		// too the title keeps its layout text.
		if( AppUtils.isEmpty( this.title ) )
		{
			this.titleId = this.options.getTitleId();
			if( !AppUtils.isEmpty( this.titleId ) )
				mTvTitle.setText( this.titleId );
		}
		else
			mTvTitle.setText( this.title );

		this.seriesList			= this.options.getArrayList();
		this.selectedSeriesNo 	= this.options.getSelectedListNo();
		this.clickListener		= (DialogCallbacks.OnItemClickListener) this.options.getClickItemListener();

		// The middle area is fixed at 310 density-independent pixels wide, converted with the
		// screen's display metrics.
		int width = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
				310,
				context.getResources()
						.getDisplayMetrics() );

		ViewGroup.LayoutParams lp = mRlMiddleArea.getLayoutParams();
		lp.width = width;

		int availHeight = 0;
		int itemHeight = 0;
		// The height grows by one step of 44 per row, up to 404 minus two steps of 44, all
		// converted by changeDP2Pixel. At one unit per step the cap is 316, so 3 entries take 132,
		// and 10 entries, needing 440, are held to 316.
		availHeight = DisplayUtils.changeDP2Pixel( this.context, 404 ) - DisplayUtils.changeDP2Pixel( this.context, 44 ) - DisplayUtils.changeDP2Pixel( this.context, 44 );
		itemHeight = DisplayUtils.changeDP2Pixel( this.context, 44 );

		lp = mRlMiddleArea.getLayoutParams();
		lp.height = this.seriesList.size() * itemHeight <= availHeight ? this.seriesList.size() * itemHeight : availHeight;

		layoutManager = new LinearLayoutManager( context );
		adapter = new SeriesListAdapter( context, seriesList, itemClickListener );

		mRvSeriesList.setLayoutManager( layoutManager );

		// Ends at the list size when no entry matches the selected series number
		int position;
		for( position = 0 ; position < this.seriesList.size() ; position++ )
		{
			if( this.seriesList.get( position ).seriesNo.equals( this.selectedSeriesNo ) )
				break;
		}

		// When no entry matched, the adapter receives the list size, one past the last row, and
		// the scroll below targets that index too.
		adapter.setCurrentPosition( position );
		mRvSeriesList.setAdapter( adapter );

		layoutManager.scrollToPosition( position );

		if( this.options.isDismissByOutsideTouchPrevented() )
		{
			this.setCanceledOnTouchOutside( false );
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// If back-key dismissal is prevented, the event is consumed. Otherwise the dialog is
		// dismissed and the event still reaches the superclass handler.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			if( this.options.isDismissByBackKeyPrevented() )
			{
				return true;
			}
			else
			{
				dismiss();
			}
		}

		return super.onKeyDown( keyCode, event );
	}

	@OnClick(R.id.custom_dialog_list_btn_bottom_close)
	public void onClickClose()
	{
		dismissDialog();
	}

	private void dismissDialog()
	{
		this.dismiss();
	}
}
