/*
 * Shows a VOD poster tile for one ResponseAPIPVodGrids entry. bindItem fills the event tag, adult
 * tag and title, and a rebind callback added in the constructor loads the poster after each
 * binding pass, sized to the poster view. Tapping calls playVod with the bound item.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Gen10VodNx1PosterItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class VodPosterItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPVodGrids, Gen10VodNx1PosterItemBinding> {

    private static String TAG = "a";

        /**
         * Uses isEros as the loader's adult flag while bindItem uses isAdult for the tag icon; a
         * null pstrPath becomes "" and the default grid poster drawable is passed as well.
         * Failures are printed so the bind still completes.
         */
        OnRebindCallback rebindCallback = new OnRebindCallback<Gen10VodNx1PosterItemBinding>() {
        @Override
        public void onBound(Gen10VodNx1PosterItemBinding binding) {
            super.onBound(binding);

            try {

                boolean bAdultContents = binding.getItem().isEros();
                String strImageUrl = binding.getItem().pstrPath != null ? binding.getItem().pstrPath : "";
                strImageUrl = ImageLoader.makeImageSizeUrl(strImageUrl, binding.ivwPoster.getWidth(), binding.ivwPoster.getHeight());

                ImageLoader.loadImage(binding.ivwPoster, strImageUrl, bAdultContents, R.drawable.img_default_thumb_grid_poster);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public VodPosterItemHolder(View itemView) {
        super(itemView);

        // executePendingBindings runs before the callback is added, so the callback fires only on
        // later binds.
        binding = DataBindingUtil.bind(itemView);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPVodGrids dto) {

        // A null entry returns at once and leaves the previously bound content in place.
        if(dto == null) return;

        binding.setItem(dto);
        binding.setHolder(this);

        int adultVisibility = dto.isAdult() ? View.VISIBLE : View.GONE;
        String eventTagStr = VodUtils.getEventTag(dto.eventTag);
        // event tag
        ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.setVisibility(View.GONE);
        // The tag was hidden just above so a recycled holder never keeps the last item's tag; it
        // is shown only when VodUtils.getEventTag returns text.
        if (!CommonUtil.isEmpty(eventTagStr)) {
            ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.setVisibility(View.VISIBLE);
            ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.setText(eventTagStr);

            // Padding is read before setBackgroundResource and put back after, because a
            // background drawable with its own padding replaces the view's padding.
            int tagDrawable = VodUtils.getEventTagDrawable(dto.eventTag);
            int b = ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.getPaddingBottom();
            int t = ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.getPaddingTop();
            int l = ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.getPaddingLeft();
            int r = ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.getPaddingRight();
            ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.setBackgroundResource(tagDrawable);
            ((Gen10VodNx1PosterItemBinding) binding).tvEventTag.setPadding(l, t, r, b);
        }

        ((Gen10VodNx1PosterItemBinding) binding).ivAdultTag.setVisibility(adultVisibility);
        ((Gen10VodNx1PosterItemBinding) binding).tvProgramTitle.setText(dto.title != null ? dto.title : "");
    }

    public void onClicked(View v){
        LogWriter.debug(TAG, "Gen10VodNX1PosterItemHolder::onClicked");
        playVod(binding.getItem());

    }

}
