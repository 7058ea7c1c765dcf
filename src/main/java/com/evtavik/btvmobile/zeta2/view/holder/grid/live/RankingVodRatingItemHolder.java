/*
 * Binds one VOD grid entry to a row of a movie ranking list, setting the poster, the movie title,
 * a rank-one mark, an adult mark, a rating area, a divider above the first row, and either a
 * theater tag or an event tag. Every bind first resets the tags and the rating area, then shows at
 * most one tag, chosen by the entry's event tag code. onClicked reads the entry back from the
 * binding and plays it through playVod.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.RankingMovieAllListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class RankingVodRatingItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, RankingMovieAllListItemBinding> {

    public RankingVodRatingItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids items) {

        // A null entry returns before any view is touched, leaving the previous row content.
        if (items == null) {
            return;
        }

        binding.setItem(items);
        binding.setHolder(this);

        boolean isErosContent = items.isEros();
        int twnweVisibility = items.isAdult() ? View.VISIBLE : View.GONE;
        String tag = VodUtils.getEventTag(items.eventTag);
        // The rank-one mark needs a rank of exactly "1". The divider is tied to getAdapterPosition
        // being 0, not to the position argument. Both tags are hidden before one may be shown
        // again, and the rating area is hidden whenever AppUtils.isEmpty reports the rating as
        // empty.
        int rankingTopVisibility = (items.rank != null && items.rank.equals("1")) ? View.VISIBLE : View.GONE;

        ((RankingMovieAllListItemBinding) binding).ivRankingTopTag.setVisibility(rankingTopVisibility);
        ((RankingMovieAllListItemBinding) binding).ivAdultTag.setVisibility(twnweVisibility);
        ((RankingMovieAllListItemBinding) binding).topDivider.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

        ((RankingMovieAllListItemBinding) binding).tvTheaterTag.setVisibility(View.GONE);
        ((RankingMovieAllListItemBinding) binding).tvEventTag.setVisibility(View.GONE);

        ((RankingMovieAllListItemBinding) binding).ratingLayout.setVisibility(AppUtils.isEmpty(items.rating) ? View.GONE : View.VISIBLE);

        // A null poster path becomes an empty string before the URL is built, so the load is
        // attempted on every bind.
        String url = ImageLoader.makePosterUrl(items.pstrPath != null ? items.pstrPath : "", 14, "");
        ImageLoader.loadImage(((RankingMovieAllListItemBinding) binding).ivwPoster, url, isErosContent, R.drawable.img_default_thumb_ranking_poster);

        // Code "5" sends the tag to the theater tag view, and any other non-empty tag goes to the
        // event tag view.
        if (!AppUtils.isEmpty(tag)) {
            if (items.eventTag.equalsIgnoreCase("5")) {
                setEventTagView(((RankingMovieAllListItemBinding) binding).tvTheaterTag, tag, items.eventTag);
            } else {
                setEventTagView(((RankingMovieAllListItemBinding) binding).tvEventTag, tag, items.eventTag);
            }
        }

        ((RankingMovieAllListItemBinding) binding).tvMovieTitle.setText((items.title != null ? items.title : ""));

    }

    public void onClicked(View v) {
        ResponseAPIPVodGrids items = binding.getItem();
        playVod(items);
    }

    /**
     * Makes the given tag view visible with the text and fetches the background drawable for
     * eventCode. tvEventTag's four padding values are read before its background is set and
     * restored right after.
     */
    private void setEventTagView(TextView tag, String text, String eventCode) {
        tag.setVisibility(View.VISIBLE);
        tag.setText(text);
        int resTagBG = VodUtils.getEventTagDrawable(eventCode);

        // setting a background resource resets the padding, so it is restored afterwards
        int bottomPadding = ((RankingMovieAllListItemBinding) binding).tvEventTag.getPaddingBottom();
        int topPadding = ((RankingMovieAllListItemBinding) binding).tvEventTag.getPaddingTop();
        int leftPadding = ((RankingMovieAllListItemBinding) binding).tvEventTag.getPaddingLeft();
        int rightPadding = ((RankingMovieAllListItemBinding) binding).tvEventTag.getPaddingRight();

        ((RankingMovieAllListItemBinding) binding).tvEventTag.setBackgroundResource(resTagBG);
        ((RankingMovieAllListItemBinding) binding).tvEventTag.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

}
