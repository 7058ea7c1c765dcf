/*
 * Binds one all-grids entry as an image button and, on tap, routes navigation through MenuManager
 * using the entry's call type, call object and parent menu id.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evtavik.btvmobile.databinding.OneByNTextItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class AllGridsImageHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, OneByNTextItemBinding> {
    private static String TAG = "z";

    public AllGridsImageHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void bind(int position, ResponseAPIPAllGrids data) {
        if (data != null) {
            binding.setItem(data);
            binding.setHolder(this);

            // Any exception from building or loading the URL is printed and swallowed, which
            // leaves the icon unchanged.
            try {
                if (data.thumFilePath != null) {
                    // The URL is sized from the view's current width and height, which are 0 if
                    // the view has not been laid out yet.
                    String imageUrl = ImageLoader.makeImageSizeUrl(data.thumFilePath, binding.ivImageIcon.getWidth(), binding.ivImageIcon.getHeight());

                    Glide.with(context).load(imageUrl).into(binding.ivImageIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClickButton(View view) {
        LogWriter.d(TAG, "onClickImageButton()");

        ResponseAPIPAllGrids data = binding.getItem();
        // The parent menu id stays null when the item or its parent is missing. No content type is
        // passed, so MenuManager receives null for it.
        String parentMenuId = null;
        if (data != null && data.getParent() != null) {
            parentMenuId = data.getParent().getParentMenuId();
        }

        MenuManager.getInstance().moveByCall(view.getContext(), data.callType, data.callObject, null, parentMenuId);
    }
}
