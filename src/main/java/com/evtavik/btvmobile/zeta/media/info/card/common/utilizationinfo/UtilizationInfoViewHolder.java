/*
 * Draws one utilization row of a UtilizationInfoItem card and forwards taps on it. bind fetches
 * the row through CardManager by position. setBodyItem then picks which of three sections to show
 * and stores the row and its listener. onClickCardBody, wired to seven views by
 * UtilizationInfoViewHolder_ViewBinding, hands that stored row back to the listener. The holder is
 * reused across rows, so each branch sets every section's visibility explicitly instead of relying
 * on the previous state.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;

public class UtilizationInfoViewHolder extends CardAdapter.CardViewHolder<Card>{
    /**
     * Replaced on every body bind, so a tap reaches the listener of the row currently shown rather
     * than an earlier one.
     */
    private CardListeners.RecommendProductListener recommendProductListener;
    /**
     * The layout must contain every id looked up in UtilizationInfoViewHolder_ViewBinding, because
     * each lookup there is required and throws if the view is absent.
     */
    static public int getLayoutResId(){
        return R.layout.view_common_info_utilization_recommendation;
    }

    private View itemView;

    @BindView(R.id.card_common_utilization_ll_inner) LinearLayout mLlUtilize;

    @BindView(R.id.rl_skt_benefit) RelativeLayout mRlSktBenfit;
    @BindView(R.id.card_common_utilization_tv_title) TextView mTVUtilizeTitle;
    @BindView(R.id.card_common_utilization_tv_price) TextView mTVUtilizePrice;
    @BindView(R.id.card_common_utilization_tv_explanation) TextView mTVUtilizeExplain;

    @BindView(R.id.ll_description) LinearLayout mLlDescription;
    @BindView(R.id.tv_description) TextView mTvDescription;

    @BindView(R.id.v_top) View mVTop;

    /**
     * Last row bound; onClickCardBody passes this exact object to the listener.
     */
    private UtilizationInfoItem.UtilizationBodyItem bodyItem;

    public UtilizationInfoViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    protected void bind(Card baseCard, int position, CardOperations.OnCardClickListener cardClickListener) {
        // The cast assumes the adapter only routes UtilizationInfoItem cards to this holder.
        UtilizationInfoItem utilizationCard = (UtilizationInfoItem)baseCard;
        card = utilizationCard;
        item = CardManager.getInstance().getItem(utilizationCard, position);
        // Only type 1 rows are drawn; any other type leaves the views as the previous bind set
        // them.
        switch (CardManager.getInstance().getItem(utilizationCard, position).mItemType){
            case 1:
                setBodyItem((UtilizationInfoItem.UtilizationBodyItem) item);
                break;
            default:
                break;
        }
    }

    private void setBodyItem(UtilizationInfoItem.UtilizationBodyItem utilizationBodyItem) {
        Log.i("UtilizationInfoViewHolder" , "setBodyItem : " + utilizationBodyItem.title);
        Log.i("UtilizationInfoViewHolder" , "setBodyItem : " + utilizationBodyItem.price);
        Log.i("UtilizationInfoViewHolder" , "setBodyItem : " + utilizationBodyItem.utilizeExplain);
        Log.i("UtilizationInfoViewHolder" , "liteDescription : " + utilizationBodyItem.liteDescription);
        bodyItem = utilizationBodyItem;
        // Priority order: a non-empty sktBenefitFlag beats liteDescription, which beats the title,
        // price and explanation layout. For example, a row with both a flag and a liteDescription
        // shows only the benefit section.
        if(utilizationBodyItem.sktBenefitFlag != null && !utilizationBodyItem.sktBenefitFlag.isEmpty() ){
            mLlUtilize.setVisibility(View.GONE);
            mTVUtilizeExplain.setVisibility(View.GONE);
            mLlDescription.setVisibility(View.GONE);
            mRlSktBenfit.setVisibility(View.VISIBLE);
        }else if (utilizationBodyItem.liteDescription != null && utilizationBodyItem.liteDescription.length() > 0) {
            mLlUtilize.setVisibility(View.GONE);
            mTVUtilizeExplain.setVisibility(View.GONE);
            mRlSktBenfit.setVisibility(View.GONE);
            mLlDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(utilizationBodyItem.liteDescription);
        } else {
            mLlDescription.setVisibility(View.GONE);
            mRlSktBenfit.setVisibility(View.GONE);
            mLlUtilize.setVisibility(View.VISIBLE);
            mTVUtilizeExplain.setVisibility(View.VISIBLE);
            mTVUtilizeTitle.setText(utilizationBodyItem.title);
            mTVUtilizePrice.setText(utilizationBodyItem.price);
            mTVUtilizeExplain.setText(utilizationBodyItem.utilizeExplain);
        }
        // mVTop is hidden only for the row marked last and shown for every other row, so a
        // recycled holder never keeps the wrong state.
        if(utilizationBodyItem.isLastInfoItem) {
            mVTop.setVisibility(View.GONE);
        }else {
            mVTop.setVisibility(View.VISIBLE);
        }
        // A null listener casts without error; the cast only fails on a non-null value of another
        // type.
        recommendProductListener = (CardListeners.RecommendProductListener)utilizationBodyItem.listener;
    }

    /**
     * Seven views share this handler, so a tap anywhere on the row reports the same bodyItem. That
     * includes the outer and inner containers, the price unit and the arrow.
     */
    @OnClick({R.id.card_common_utilization_ll_outter, R.id.card_common_utilization_tv_price_unit, R.id.card_common_utilization_ll_inner, R.id.card_common_utilization_iv_arrow, R.id.card_common_utilization_tv_title, R.id.card_common_utilization_tv_price, R.id.card_common_utilization_tv_explanation})
    void onClickCardBody(){
        recommendProductListener.OnClickRecommendProduct(bodyItem);
    }
}
