/*
 * Binds one clip grid item into a full-width thumbnail row. bindItem hands the item and this
 * holder to the generated binding, sets the adult, view-count, date and VR badge visibility, picks
 * the info area's bottom margin from the owning list's item count, and writes the title. The
 * thumbnail is not loaded in bindItem. The rebind callback registered in the constructor loads it
 * after the binding re-evaluates, sizing the request from the view or, before layout, from the
 * device width. A click plays whatever item the binding currently holds.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Clip1x1ThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;

/**
 메인의 Gen15 Clip 1x1 ThumbNail Item Holder
 */
public class ClipThumb1x1Holder extends BaseViewHolder<ResponseAPIPClipGrids, Clip1x1ThumbItemBinding>
{
    private static String logTag = "f";

    public ClipThumb1x1Holder(View view)
    {
        super(view);

        // rebindCallback is already assigned here because instance field initializers run right
        // after super(). Pending bindings are flushed before the callback is registered, so this
        // first evaluation, with no item set yet, never starts an image load.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(final int position, ResponseAPIPClipGrids item)
    {
        // A null item skips every step, so the views keep whatever the previous bind put in them.
        if(item != null)
        {
            // Setting the item marks the binding dirty, and the later re-evaluation fires
            // rebindCallback.onBound, which is where the thumbnail gets loaded.
            binding.setItem(item);
            binding.setHolder(this);

            int nAdultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
            int nViewCountVisibility = CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE;
            int nViewDateVisibility = CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE;

            binding.ivAdultTag.setVisibility(nAdultVisibility);
            binding.llViewCountArea.setVisibility(nViewCountVisibility);
            binding.llViewDateArea.setVisibility(nViewDateVisibility);
            // Both VR badges are reset first because holders are recycled. At most one is then
            // shown, and the stereoscopic flag only matters when isVR is also true.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if(item.isVR())
            {
                if(item.isStereoscopicVR())
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                else
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
            }

            ViewGroup.MarginLayoutParams marginlp = (ViewGroup.MarginLayoutParams)binding.llInfoArea.getLayoutParams();
            // With two or more items in the owning list the bottom margin is 31dp; with zero or
            // one item it is 28dp.
            if(getOwnerRecyclerView().getAdapter().getItemCount() >= 2)
                marginlp.bottomMargin = MTVUtils.changeDP2Pixel(context, 31);
            else
                marginlp.bottomMargin = MTVUtils.changeDP2Pixel(context, 28);
            binding.llInfoArea.setLayoutParams(marginlp);

            binding.tvClipTitle.setText(item.title != null ? item.title : "");
        }
    }

    OnRebindCallback rebindCallback = new OnRebindCallback <Clip1x1ThumbItemBinding>()
    {
        @Override
        public void onBound(Clip1x1ThumbItemBinding binding)
        {
            super.onBound(binding);

            try
            {
                // Any exception in this block, for example from a null item, is only printed, and
                // no image is requested.
                boolean bIsEros = binding.getItem().isEros();
                int nWidth = binding.ivwThumbnail.getWidth();
                int nHeight = binding.ivwThumbnail.getHeight();

                // Not laid out yet: use the device width with a 16:9 height
                if(nWidth == 0 && nHeight == 0)
                {
                    nWidth = DeviceUtils.getDeviceWidth(context);
                    // The fallback is used only when both sizes are 0. On a 1080-pixel-wide device
                    // it gives 1080 / 1.777 = 607.7, which the int cast truncates to 607.
                    nHeight = (int)(nWidth / 1.777);
                }

                String strImageFullUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath != null ? binding.getItem().thumPath : "", nWidth, nHeight);
                ImageLoader.loadImage(binding.ivwThumbnail, strImageFullUrl, bIsEros, R.drawable.img_default_thumb_1x1); // Thumbnail Image 를 Loading 함.
            }
            catch(Exception except)
            {
                except.printStackTrace();
            }

        }
    };

//  ===================  Listener ===================
    public void onClicked(View view)
    {
        LogWriter.debug(logTag, "Gen15Clip1X1ThumbItemHolder::onClicked");
        // Reads the item back from the binding, so it plays the item most recently set by
        // bindItem.
        playClip(binding.getItem());
    }
}
