/*
 * Shows a list of movie products from a ContentInfoItem in the dialog options, with the current
 * product highlighted and scrolled into view. Picking a different product reports it through the
 * OnContentInfoClickListener from the options and closes the dialog; picking the current one does
 * nothing. The constructor sets the layout and calls initViews, which binds the views, sets the
 * title, sizes the list area and attaches the adapter. Flags in the options control dismissal by
 * the back key and by outside touch.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.MovieProductListAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.MoreContentItem;

import java.util.List;

public class OSelectProductDialog extends BaseFactoryDialog
{
	@BindView(R.id.custom_dialog_select_product_tv_top_title)
	TextView mTvTitle;

	@BindView(R.id.custom_dialog_select_product_rl_middle)
	View mRlMiddleArea;

	@BindView(R.id.custom_dialog_select_product_rv_list)
	RecyclerView mRvProductList;

	private DefaultDialogOptions		options;
	private Context						context;

	private MovieProductListAdapter		adapter;
	private DialogCallbacks.OnContentInfoClickListener	clickListener;
	private LinearLayoutManager 		layoutManager;

	private String 											title;
	private int 											titleId;

	private ContentInfoCard.ContentInfoItem productGroup;
	private List<MoreContentItem> 							productList;
	private String 											selectedListNo;
	private int 											selectedPosition;

	/**
	 * Each item view must carry its MoreContentItem as its tag. A click on an item whose contentId
	 * matches the one at selectedPosition, ignoring case, returns without a callback and leaves
	 * the dialog open.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick( View v )
		{
			MoreContentItem item = (MoreContentItem) v.getTag();

			if( item.contentId.equalsIgnoreCase( productList.get(selectedPosition).contentId ) )
				return;

			clickListener.onClickItem( item );

			dismissDialog();
		}
	};

	public OSelectProductDialog( Context context, DialogConfig dialogConfig )
	{
		super( context, dialogConfig );

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.custom_dialog_select_movie_product );
		this.context		= context;
		this.options		= (DefaultDialogOptions) dialogConfig;

		initViews();
	}

	@Override
	protected void initViews()
	{
		ButterKnife.bind( OSelectProductDialog.this, OSelectProductDialog.this );

		this.title = this.options.getTitle();
		// A non-empty title string wins. Otherwise the title resource id is used, and if that is
		// empty too the title view keeps its layout text.
		if( AppUtils.isEmpty( this.title ) )
		{
			this.titleId = this.options.getTitleId();
			if( !AppUtils.isEmpty( this.titleId ) )
				mTvTitle.setText( this.titleId );
		}
		else
			mTvTitle.setText( this.title );

		this.productGroup		= (ContentInfoCard.ContentInfoItem) this.options.getItemData();
		this.productList		= this.productGroup.moreContentList;
		this.selectedListNo 	= this.options.getSelectedListNo();
		// selectedListNo must be an integer that is a valid index into productList, because it is
		// parsed here and then used as an index in the loop below and in the click handler.
		this.selectedPosition	= Integer.parseInt( this.selectedListNo );
		this.clickListener		= (DialogCallbacks.OnContentInfoClickListener) this.options.getClickItemListener();

		int availHeight = 0;
		int itemHeight = 0;
		// The cap is 404 minus two steps of 44, and each row is one step of 44, all converted by
		// changeDP2Pixel. If that doubled its input, the cap is 808 - 88 - 88 = 632 and a row is
		// 88. Then 5 products take 440, and 8 products, needing 704, are held to 632.
		availHeight = DisplayUtils.changeDP2Pixel( this.context, 404 ) - DisplayUtils.changeDP2Pixel( this.context, 44 ) - DisplayUtils.changeDP2Pixel( this.context, 44 );
		itemHeight = DisplayUtils.changeDP2Pixel( this.context, 44 );

		ViewGroup.LayoutParams lp = mRlMiddleArea.getLayoutParams();
		lp.height = this.productList.size() * itemHeight <= availHeight ? this.productList.size() * itemHeight : availHeight;

		layoutManager = new LinearLayoutManager( context );
		adapter = new MovieProductListAdapter( context, productList, itemClickListener );

		mRvProductList.setLayoutManager( layoutManager );

		int position = 0;
		// Finds the first product that shares the selected product's contentId, ignoring case.
		// This is selectedPosition itself unless an earlier entry has the same id.
		for( int i = 0 ; i < this.productList.size() ; i++ )
		{
			if( this.productList.get( i ).contentId.equalsIgnoreCase( this.productList.get( selectedPosition ).contentId ) )
			{
				position = i;
				break;
			}
		}

		adapter.setCurrentPosition( position );
		mRvProductList.setAdapter( adapter );

		// Brings the highlighted row into view when the list is longer than the capped area.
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
		// dismissed and the event still goes on to the superclass handler.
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

	@OnClick(R.id.custom_dialog_select_product_btn_bottom_close)
	public void onClickClose()
	{
		dismissDialog();
	}

	private void dismissDialog()
	{
		this.dismiss();
	}
}
