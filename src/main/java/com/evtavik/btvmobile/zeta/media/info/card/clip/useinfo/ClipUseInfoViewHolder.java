/*
 * Binds a clip's use-info body item into a layout with a title, a quality badge and a collapsible
 * detail section showing genre, running time, rating, director, cast and synopsis. bind looks the
 * item up through CardManager and passes body items to bindBody, which fills the views and keeps
 * the item and its listener. A tap on the info area asks the item's SynopOpenListener for the
 * opposite of the item's current open state. The holder never flips that state itself, so the
 * listener must update the item and cause a rebind for the section to change.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public class ClipUseInfoViewHolder extends CardAdapter.CardViewHolder<Card> {

    /**
     * Last item passed to bindBody; onClickMoreBtn reads its open flag.
     */
    ClipUseInfoCard.BodyItem body;

    private View itemView;
    private Context context;

    @BindView(R.id.rl_synop_use_info_area)
    RelativeLayout mRlSynopInfoArea;
    @BindView(R.id.ll_device_area)
    LinearLayout mLlDeviceArea;
    @BindView(R.id.ll_quality_area)
    LinearLayout mLlQualityArea;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_content_detail_info)
    LinearLayout mLlContentDetailInfoArea;

    @BindView(R.id.ll_genre_area)
    LinearLayout mLlGenreArea;
    @BindView(R.id.tv_genre)
    TextView mTvDetailInfoGenre;
    @BindView(R.id.tv_time)
    TextView mTvDetailInfoTime;
    @BindView(R.id.tv_age)
    TextView mTvDetailInfoAge;

    @BindView(R.id.ll_director_area)
    LinearLayout mLlDirectorArea;
    @BindView(R.id.tv_first)
    TextView mTvDetailInfoFirst;
    @BindView(R.id.tv_first_value)
    TextView mTvDetailInfoFirstValue;

    @BindView(R.id.ll_actor_area)
    LinearLayout mLlActorArea;
    @BindView(R.id.tv_second)
    TextView mTvDetailInfoSecond;
    @BindView(R.id.tv_second_value)
    TextView mTvDetailInfoSecondValue;

    @BindView(R.id.tv_synop_value)
    TextView mTvDetailInfoSynop;
    @BindView(R.id.ll_btn_more)
    LinearLayout mLlBtnMoreArea;
    @BindView(R.id.v_open_info_divider)
    View mVOpenInfoDivider;

    /**
     * Copied from the bound item's listener; while it is null, taps on the info area do nothing.
     */
    private SynopOpenListener synopListener;
    private CardOperations.OnCardClickListener cardListener;

    public ClipUseInfoViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = this.itemView.getContext();
    }

    /**
     * Only item type 1, which every BodyItem sets in its constructor, is bound; any other type
     * leaves the views as they were. The cast to ClipUseInfoCard throws if a different card type
     * is passed.
     */
    @Override
    protected void bind(Card card, int cardInfo, CardOperations.OnCardClickListener listener) {
        this.cardListener = listener;
        this.card = (ClipUseInfoCard) card;
        item = CardManager.getInstance().getItem((ClipUseInfoCard) card, cardInfo);
        switch (CardManager.getInstance().getItem((ClipUseInfoCard) card, cardInfo).mItemType) {
            case 1:
                bindBody((ClipUseInfoCard.BodyItem) item);
                break;
        }
    }

    private void bindBody(ClipUseInfoCard.BodyItem body) {
        Log.i("ClipMainVodInfoViewHolder", "setBodyItem()");
        // A null item returns before anything is stored, so the previous item and listener stay in
        // place.
        if (body == null) {
            return;
        }
        this.body = body;
        synopListener = body.listener;

        // bestQuality picks the badge: 1 gives HD, 2 FHD and 3 UHD, while any other value, such as
        // 0 or 5, keeps the SD default.
        int qualityRId = R.drawable.bullet_sd;
        switch (body.bestQuality) {
            case 1:
                qualityRId = R.drawable.bullet_hd;
                break;
            case 2:
                qualityRId = R.drawable.bullet_fhd;
                break;
            case 3:
                qualityRId = R.drawable.bullet_uhd;
                break;
        }

        if(body.isVrClip){
            mTvTitle.setText(body.title != null ? body.title : "");
        }else {
            mTvTitle.setText(body.title != null ? body.title : "");
        }

        // Context.getDrawable(int) exists only from API 21 and View.setBackground only from API
        // 16, so older devices use the Resources and setBackgroundDrawable paths.
        Drawable bg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                context.getDrawable(qualityRId) : context.getResources().getDrawable(qualityRId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mLlQualityArea.setBackground(bg);
        } else {
            mLlQualityArea.setBackgroundDrawable(bg);
        }

        // 간편시청 상세정보 영역
        if (body.isSynopOpen) {
            mLlContentDetailInfoArea.setVisibility(View.VISIBLE);

            // 장르/재생시간/등급
            if(!AppUtils.isEmpty(body.synopGenre)) {
                mTvDetailInfoGenre.setText(body.synopGenre);
            }else{
                mTvDetailInfoGenre.setVisibility(View.GONE);
            }
            if(!AppUtils.isEmpty(body.synopTime)){
                // The shown time is the raw value followed by the minute suffix string, for
                // example "90" plus that suffix.
                mTvDetailInfoTime.setText(body.synopTime + context.getString(R.string.detail_minute));
            }
            if(!AppUtils.isEmpty(body.synopAge)){
                // Only the strings 7, 12, 15 and 19 get their own label, with 19 mapping to
                // rating_eros. Any other non-empty value, such as "0" or "18", falls back to
                // rating_all, and an empty value leaves the label untouched.
                if ("7".equalsIgnoreCase(body.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_7);
                } else if ("12".equalsIgnoreCase(body.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_12);
                } else if ("15".equalsIgnoreCase(body.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_15);
                } else if ("19".equalsIgnoreCase(body.synopAge)) {
                    mTvDetailInfoAge.setText(R.string.rating_eros);
                } else {
                    mTvDetailInfoAge.setText(R.string.rating_all);
                }
            }

            // 감독
            if(!AppUtils.isEmpty(body.synopDirector) && !AppUtils.isEmpty(body.synopDirectorValue)){
                // The director row shows only when both its label and its value are non-empty; the
                // cast row below follows the same rule.
                mLlDirectorArea.setVisibility(View.VISIBLE);
                mTvDetailInfoFirst.setText(body.synopDirector);
                mTvDetailInfoFirstValue.setText(body.synopDirectorValue);
            }else{
                mLlDirectorArea.setVisibility(View.GONE);
            }

            // 출연
            if(!AppUtils.isEmpty(body.synopActor) && !AppUtils.isEmpty(body.synopActorValue)){
                mLlActorArea.setVisibility(View.VISIBLE);
                mTvDetailInfoSecond.setText(body.synopActor);
                mTvDetailInfoSecondValue.setText(body.synopActorValue);
            }else{
                mLlActorArea.setVisibility(View.GONE);
            }

            // 시놉시스
            if(!AppUtils.isEmpty(body.synopContent)) {
                mTvDetailInfoSynop.setVisibility(View.VISIBLE);
                mTvDetailInfoSynop.setText(body.synopContent);
            }else {
                mTvDetailInfoSynop.setVisibility(View.GONE);
            }

            // The more button's selected state mirrors the open flag: true while the detail
            // section is shown, false while it is hidden.
            mLlBtnMoreArea.setSelected(true);
        }else{
            mLlContentDetailInfoArea.setVisibility(View.GONE);
            mLlBtnMoreArea.setSelected(false);
        }
    }


    public static int getLayoutResId() {
        return R.layout.view_clip_synop_use_info;
    }

    @OnClick(R.id.rl_synop_use_info_area)
    void onClickMoreBtn() {
        if (synopListener != null) {
            if (body.isSynopOpen) {
                synopListener.onClickSynopOpen(false);
            } else {
                synopListener.onClickSynopOpen(true);
            }
        }
    }


    /**
     * 시놉시스 열기/닫기 listener
     */
    public interface SynopOpenListener {
        /**
         * The argument is the requested state: true to expand the detail section, false to
         * collapse it.
         */
        void onClickSynopOpen(boolean isOpen);
    }
}
