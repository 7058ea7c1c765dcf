/*
 * Binds one VOD grid item into a cell of a three-column poster grid. bindItem hands the item and
 * holder to the binding, shows the event tag only when VodUtils returns non-empty text for the
 * item's tag code, sets the adult tag and writes the title. The poster is requested later, in the
 * rebind callback registered in the constructor, sized to the poster view as it stands then. A
 * click passes the bound item to playVod.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Movie3xnPosterItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;

/**
 메인의 Gen12 Movie 3xn Poster Item Holder
 */
public class MoviePoster3xnHolder extends BaseViewHolder<ResponseAPIPVodGrids, Movie3xnPosterItemBinding>
{
    private static String logTag = "c";

    public MoviePoster3xnHolder(View view)
    {
        super(view);

        // By this point rebindCallback holds its initializer value. The pending bindings are run
        // before it is added, so the first, empty evaluation does not try to load a poster.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(final int position, ResponseAPIPVodGrids item)
    {
        // A null item leaves the recycled cell's previous content untouched.
        if(item != null)
        {
            binding.setItem(item);
            binding.setHolder(this);

            int nAdultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
            int nDefaultVisibility = View.GONE;
            String strEventTag = VodUtils.getEventTag(item.eventTag);
            // The tag is hidden up front so that items without event text never inherit a tag from
            // the item this cell showed before.
            binding.tvEventTag.setVisibility(nDefaultVisibility);

            if(CommonUtil.isEmpty(strEventTag) == false)
            {
                binding.tvEventTag.setVisibility(View.VISIBLE);
                binding.tvEventTag.setText(strEventTag);

                int drawableResId = VodUtils.getEventTagDrawable(item.eventTag);
                // The padding is saved because applying a background drawable can reset the view's
                // padding to the drawable's own; it is restored right after.
                int paddingBottom = binding.tvEventTag.getPaddingBottom();
                int paddingTop = binding.tvEventTag.getPaddingTop();
                int paddingLeft = binding.tvEventTag.getPaddingLeft();
                int paddingRight = binding.tvEventTag.getPaddingRight();

                binding.tvEventTag.setBackgroundResource(drawableResId);
                binding.tvEventTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            binding.ivAdultTag.setVisibility(nAdultVisibility);
            // A null title is replaced with an empty string.
            binding.tvMovieTitle.setText(item.title != null ? item.title : "");
        }
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<Movie3xnPosterItemBinding>()
    {
        @Override
        public void onBound(Movie3xnPosterItemBinding binding)
        {
            super.onBound(binding);

            try
            {
                boolean bIsEros = binding.getItem().isEros();
                // A null poster path becomes empty, and the requested size is the poster view's
                // current width and height.
                String strImageFullUrl = ImageLoader.makeImageSizeUrl(binding.getItem().pstrPath != null ? binding.getItem().pstrPath : "", binding.ivwPoster.getWidth(), binding.ivwPoster.getHeight());
                ImageLoader.loadImage(binding.ivwPoster, strImageFullUrl, bIsEros, R.drawable.img_default_thumb_3xn_grid_poster); // Poster Image 를 Loading 함.
            }
            catch(Exception except)
            {
                // Any exception is printed and swallowed, so the poster may stay unloaded.
                except.printStackTrace();
            }
        }
    };

//  ===================  Listener ===================
    public void onClicked(View view)
    {
        LogWriter.debug(logTag, "Gen12Movie3XNPosterItemHolder::onClicked");
        // Plays the VOD item most recently set on the binding by bindItem.
        playVod(binding.getItem());
    }
}
