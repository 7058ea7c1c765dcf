/*
 * Binds one VOD grid entry to a row of a VOD ranking list, setting the poster, the title, a
 * rank-one mark, an adult mark, a divider above the first row, and either a theater tag or an
 * event tag. Both tags are hidden at the start of each bind, and at most one is shown again,
 * chosen by the entry's event tag code. onClicked reads the entry back from the binding and plays
 * it through playVod.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.RankingVodAllListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class RankingVodItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, RankingVodAllListItemBinding> {

    public RankingVodItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids grids) {
        if (grids == null) {
            return;
        }

        binding.setItem(grids);
        binding.setHolder(this);

        boolean isErosContent = grids.isEros();
        int twnweVisibility = grids.isAdult() ? View.VISIBLE : View.GONE;
        String tag = VodUtils.getEventTag(grids.eventTag);
        // The rank-one mark needs a rank of exactly "1", and a null rank hides it. Next both tags
        // are hidden so a recycled row drops any earlier tag. The divider uses getAdapterPosition,
        // not the position argument, so only the row at adapter position 0 gets it.
        int rankingTopVisibility = (grids.rank != null && grids.rank.equals("1")) ? View.VISIBLE : View.GONE;

        ((RankingVodAllListItemBinding) binding).tvTheaterTag.setVisibility(View.GONE);
        ((RankingVodAllListItemBinding) binding).tvEventTag.setVisibility(View.GONE);
        ((RankingVodAllListItemBinding) binding).ivRankingTopTag.setVisibility(rankingTopVisibility);
        ((RankingVodAllListItemBinding) binding).ivAdultTag.setVisibility(twnweVisibility);
        ((RankingVodAllListItemBinding) binding).topDivider.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        // A null poster path becomes an empty string so makePosterUrl always receives a string,
        // and the poster load runs on every bind.
        String url = ImageLoader.makePosterUrl(grids.pstrPath != null ? grids.pstrPath : "", 14, "");
        ImageLoader.loadImage(((RankingVodAllListItemBinding) binding).ivwPoster, url, isErosContent, R.drawable.img_default_thumb_ranking_poster);

        // Event tag code "5" routes the tag to the theater tag view; every other code routes it to
        // the event tag view.
        if (!AppUtils.isEmpty(tag)) {
            if (grids.eventTag.equalsIgnoreCase("5")) {
                setEventTagView(((RankingVodAllListItemBinding) binding).tvTheaterTag, tag, grids.eventTag);
            } else {
                setEventTagView(((RankingVodAllListItemBinding) binding).tvEventTag, tag, grids.eventTag);
            }
        }

        ((RankingVodAllListItemBinding) binding).tvProgramTitle.setText(grids.title != null ? grids.title : "");

    }

    public void onClicked(View v) {
        ResponseAPIPVodGrids grids = binding.getItem();
        playVod(grids);
    }

    /**
     * Shows the given tag view with the text and looks up the background drawable for eventCode.
     * The padding of tvEventTag is captured before that background is applied and set again right
     * after.
     */
    private void setEventTagView(TextView tag, String text, String eventCode) {
        tag.setVisibility(View.VISIBLE);
        tag.setText(text);
        int resTagBG = VodUtils.getEventTagDrawable(eventCode);

        // setting a background resource resets the padding, so it is restored afterwards
        int bottomPadding = ((RankingVodAllListItemBinding) binding).tvEventTag.getPaddingBottom();
        int topPadding = ((RankingVodAllListItemBinding) binding).tvEventTag.getPaddingTop();
        int leftPadding = ((RankingVodAllListItemBinding) binding).tvEventTag.getPaddingLeft();
        int rightPadding = ((RankingVodAllListItemBinding) binding).tvEventTag.getPaddingRight();

        ((RankingVodAllListItemBinding) binding).tvEventTag.setBackgroundResource(resTagBG);
        ((RankingVodAllListItemBinding) binding).tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

}
