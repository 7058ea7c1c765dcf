/*
 * Binds a clip grid entry to a thumbnail card. bindItem sets the title and the visibility of each
 * tag and badge. A rebind callback, registered in the constructor, loads the thumbnail once data
 * binding has run. A tap plays the bound clip. The image URL is sized from the thumbnail view's
 * width and height at the moment the callback runs, so it depends on that view's state then.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ClipGridItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class ClipGridThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPClipGrids, ClipGridItemBinding> {
    private static String tag = "i";
    public ClipGridThumbHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Pending bindings are flushed before the rebind callback is attached, so the callback
        // only fires on later binds.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPClipGrids item) {
        if (item != null) {
            binding.setItem(item);
            binding.setHolder(this);
            int adultVisible = item.isAdult() ? View.VISIBLE : View.GONE;
            int viewCountTagVisible = CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE;
            int viewDateTagVisible = CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE;
            binding.ivAdultTag.setVisibility(adultVisible);
            binding.llViewCountArea.setVisibility(viewCountTagVisible);
            binding.llViewDateArea.setVisibility(viewDateTagVisible);
            // Both VR badges are hidden first because holders are reused. Then at most one is
            // shown: the stereoscopic badge for stereoscopic VR clips, or the plain badge for
            // other VR clips.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if(item.isVR()){
                if(item.isStereoscopicVR()){
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
                }
            }
            binding.tvClipTitle.setText(item.title != null ? item.title : "");
        }
    }

    public void onClicked(View v) {
        LogWriter.d(tag, "Gen18Clip1XNThumbItemHolder::onClicked");
        playClip(binding.getItem());
    }

    /**
     * Runs after each data-binding pass. The adult flag passed to the loader comes from isEros,
     * not from the isAdult check used for the tag. Any exception is printed and not rethrown.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<ClipGridItemBinding>() {
        @Override
        public void onBound(ClipGridItemBinding binding) {
            super.onBound(binding);
            try {
                boolean bAdultEnable  = binding.getItem().isEros();
                String imgPath = binding.getItem().thumPath;
                int thumbnailWidth = binding.ivwThumbnail.getWidth();
                int thumbnailHeight = binding.ivwThumbnail.getHeight();

                String htmlImagePath = ImageLoader.makeImageSizeUrl(imgPath, thumbnailWidth, thumbnailHeight);
                ImageLoader.loadImage(binding.ivwThumbnail, htmlImagePath, bAdultEnable, R.drawable.img_default_thumb_1xn);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
