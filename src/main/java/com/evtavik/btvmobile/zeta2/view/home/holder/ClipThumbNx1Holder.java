/*
 * Binds one clip grid item into a horizontal-row cell that shows only an adult tag, a VR badge, a
 * title and a thumbnail. bindItem hands the item and holder to the binding and sets the badges and
 * title. The thumbnail is requested in the rebind callback after the binding re-evaluates, using
 * the thumbnail view's size at that moment. A click plays the bound item.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ClipNx1ThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter.BaseViewHolder;

/**
 메인의 Gen17 Clip NX1 ThumbNail Item Holder
 */
public class ClipThumbNx1Holder extends BaseViewHolder<ResponseAPIPClipGrids, ClipNx1ThumbItemBinding>
{
    private static String logTag = "h";

    public ClipThumbNx1Holder(View view)
    {
        super(view);

        // Field initializers have run by now, so rebindCallback is non-null. Flushing before
        // registering it means the initial evaluation, which has no item, loads no image.
        binding = DataBindingUtil.bind(view);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(final int position, ResponseAPIPClipGrids item)
    {
        // With a null item nothing is reset, so a recycled cell keeps its earlier content.
        if(item != null)
        {
            binding.setItem(item);
            binding.setHolder(this);

            int nAdultVisibility = item.isAdult() ? View.VISIBLE : View.GONE;
            binding.ivAdultTag.setVisibility(nAdultVisibility);

            // Both badges are hidden first because the holder is reused across items. The
            // stereoscopic badge appears only when isVR is true as well.
            binding.ivVrBadge.setVisibility(View.GONE);
            binding.ivVrStereoscopicBadge.setVisibility(View.GONE);
            if(item.isVR())
            {
                if(item.isStereoscopicVR())
                    binding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
                else
                    binding.ivVrBadge.setVisibility(View.VISIBLE);
            }

            // Indent the title to leave room for the adult tag
            if(nAdultVisibility != View.GONE)
                binding.tvClipTitle.setText(MTVUtils.getIndentString(context, 19, item.title != null ? item.title : ""));
            else
                binding.tvClipTitle.setText(item.title != null ? item.title : "");
        }
    }

    OnRebindCallback rebindCallback = new OnRebindCallback <ClipNx1ThumbItemBinding>()
    {
        @Override
        public void onBound(ClipNx1ThumbItemBinding binding)
        {
            super.onBound(binding);

            try
            {
                boolean bIsEros = binding.getItem().isEros();
                // If the view has not been laid out, the width and height passed here are both 0.
                String strImageFullUrl = ImageLoader.makeImageSizeUrl(binding.getItem().thumPath, binding.ivwThumb.getWidth(), binding.ivwThumb.getHeight());
                ImageLoader.loadImage(binding.ivwThumb, strImageFullUrl, bIsEros, R.drawable.img_default_thumb_2xn); // Thumbnail Image 를 Loading 함.
            }
            catch(Exception except)
            {
                // Errors are only printed, so a bad item leaves the thumbnail unloaded without
                // breaking the list.
                except.printStackTrace();
            }
       }
    };

//  ===================  Listener ===================
    public void onClicked(View view)
    {
        LogWriter.debug(logTag, "Gen17ClipNX1ThumbItemHolder::onClicked");
        // Uses the binding's current item, which is the last one bindItem set.
        playClip(binding.getItem());
    }
}
