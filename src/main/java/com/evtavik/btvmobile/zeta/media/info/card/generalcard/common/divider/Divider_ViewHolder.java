/*
 * Renders a divider card row. bind looks up the row's item through the card manager. When that
 * item is a type 1 DividerCard header, it shows the divider layout and sets the layout's height
 * from the header's dp value. For items of any other type nothing in the view is changed, so the
 * layout keeps whatever state it had before.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public class Divider_ViewHolder extends CardAdapter.CardViewHolder<Card> {
	@BindView(R.id.ll_card_dvivder)
	LinearLayout mLlDvivder;

	private View rootView;

	public static int getLayoutResId() {
		return R.layout.view_general_card_divider_view;
	}

	public Divider_ViewHolder(View view) {
		super(view);
		this.rootView = view;
	}

	@Override
	protected void bind(final Card card, int position, CardOperations.OnCardClickListener cardClickListener) {
		// 1. 카드
		DividerCard c = (DividerCard) card;
		super.card = c;
		super.item = CardManager.getInstance().getItem(c, position);

		// 2. 아이템
		if( CardManager.getInstance().getItem(c,position).mItemType == 1 ) {
			setBodyItem((DividerCard.DividerCardHeader) super.item);
		}
	}

	private void setBodyItem(DividerCard.DividerCardHeader i) {
		LogWriter.i("Divider_ViewHolder", "setBodyItem : "+i.dividerDp);
		mLlDvivder.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp =  mLlDvivder.getLayoutParams();
		// Converts dp to pixels with the device density and casts the result to int, which
		// truncates: 8 dp at density 1.5 gives 12 px, while 5 dp gives 7.5, stored as 7.
		lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i.dividerDp, Btvmobile.getInstance().getResources().getDisplayMetrics());
		mLlDvivder.setLayoutParams(lp);
	}
}
