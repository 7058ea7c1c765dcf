/*
 * Binds one VOD grid entry to a ticket movie card, setting the poster, an event tag, an adult mark
 * and the title, and plays the entry when its body is clicked. bindItem first gives the entry and
 * this holder to the data binding, then sets each view directly from the entry's fields.
 * onClickBody reads the entry back from the binding, so it acts on whatever bindItem last stored
 * there.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyTicketMovieItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class MyTicketMovieItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, MyTicketMovieItemBinding> {
    public MyTicketMovieItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids grids) {
        // A null entry returns before anything is touched, so the views keep whatever an earlier
        // bind set.
        if (grids == null) {
            return;
        }
        binding.setItem(grids);
        binding.setHolder(this);

        boolean isErosContent = grids.isEros();
        // The adult mark is shown only when isAdult is true and removed from layout otherwise.
        int twnweVisibility = grids.isAdult() ? View.VISIBLE : View.GONE;
        String tag = VodUtils.getEventTag(grids.eventTag);

        ((MyTicketMovieItemBinding) binding).tvEventTag.setVisibility(View.GONE);
        // The poster is loaded only when pstrPath is non-empty; isErosContent and the default
        // thumbnail drawable go to ImageLoader with the URL.
        if (!AppUtils.isEmpty(grids.pstrPath)) {
            String url = ImageLoader.makePosterUrl(grids.pstrPath, 14, "");
            ImageLoader.loadImage(((MyTicketMovieItemBinding) binding).ivwPoster, url, isErosContent, R.drawable.img_default_thumb_3xn_grid_poster);
        }


        // tvEventTag is hidden just before the poster step and shown again here only for a
        // non-empty tag, so a recycled card never keeps an earlier entry's tag.
        if (!AppUtils.isEmpty(tag)) {
            ((MyTicketMovieItemBinding) binding).tvEventTag.setVisibility(View.VISIBLE);
            ((MyTicketMovieItemBinding) binding).tvEventTag.setText(tag);
            int resTagBG = VodUtils.getEventTagDrawable(grids.eventTag);
            ((MyTicketMovieItemBinding) binding).tvEventTag.setBackgroundResource(resTagBG);
        }

        ((MyTicketMovieItemBinding) binding).iv19Tag.setVisibility(twnweVisibility);
        ((MyTicketMovieItemBinding) binding).tvMovieTitle.setText(grids.title != null ? grids.title : "");

    }


    /**
     * The parameter makes this fit a View click handler.
     */
    public void onClickBody(View view) {
        LogWriter.d("MyTicketMovieItemHolder", "onClickBody()");
        ResponseAPIPVodGrids grids =  binding.getItem();
        playVod(grids);
    }

}
