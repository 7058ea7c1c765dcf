/*
 * Renders one ranked clip into a recycled row and plays it on tap. bindData stores the item and
 * holder in the binding and fills in the top-rank tag, adult tag, VR badges and title. The
 * thumbnail is not loaded in bindData but in an OnRebindCallback registered in the constructor.
 * Its onBound runs after the binding has applied pending changes and sizes the image URL to the
 * thumbnail view's current width and height. onClicked hands the bound item to the inherited
 * playClip.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ClipGridItemBinding2;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class RankingClipHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, ClipGridItemBinding2> {

    // Loads the thumbnail once the view is bound and its size is known
    OnRebindCallback rebindCallback = new OnRebindCallback<ClipGridItemBinding2>() {
        // The item is read from the holder's binding, while the eros flag comes from the parameter
        // binding, which is the binding this callback was added to. A null thumbPath becomes an
        // empty path.
        @Override
        public void onBound(ClipGridItemBinding2 binding) {
            super.onBound(binding);

            if (RankingClipHolder.this.binding.getItem() != null) {
                boolean isEros = binding.getItem().isEros();
                String url = ImageLoader.makeImageSizeUrl((RankingClipHolder.this.binding.getItem().thumPath != null) ? RankingClipHolder.this.binding.getItem().thumPath : "", RankingClipHolder.this.binding.ivwThumbnail.getWidth(), RankingClipHolder.this.binding.ivwThumbnail.getHeight());
                ImageLoader.loadImage(RankingClipHolder.this.binding.ivwThumbnail, url, isEros, R.drawable.img_default_thumb_ranking_live);
            }
        }
    };

    public RankingClipHolder(View v) {
        super(v);
        binding = DataBindingUtil.bind(v);
        // Pending bindings run before the callback is added, so this first evaluation, with no
        // item yet, does not reach onBound.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindData(int position, ResponseAPIPClipGrids item) {
        if (item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            int adultTagVisi = item.isAdult() ? View.VISIBLE : View.GONE;
            // Only rank "1" shows the top tag. Any other rank, or a null rank, leaves it hidden.
            int top3TagVisi = (item.rank != null && item.rank.equals("1")) ? View.VISIBLE : View.GONE;
            binding.ivRankingTopTag.setVisibility(top3TagVisi);
            binding.ivAdultTag.setVisibility(adultTagVisi);

            // Both VR badges are cleared first so that a recycled row drops old badges. At most
            // one is then shown, and the stereoscopic badge takes precedence.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if (item.isVR()) {
                if (item.isStereoscopicVR()) {
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
                }
            }

            String contentName = (item.title != null) ? item.title : "";
            // Only titles with the adult tag shown are passed through getIndentString, and a null
            // title becomes empty text.
            if (adultTagVisi != View.GONE) {
                contentName = MTVUtils.getIndentString(context, 19, contentName);
            }

            binding.tvProgramTitle.setText(contentName);
        }
    }


    /**
     * The bound item goes straight to playClip. It is null if bindData has never received a
     * non-null item.
     */
    public void onClicked(View view) {
        ResponseAPIPClipGrids item = binding.getItem();
        playClip(item);
    }


}
