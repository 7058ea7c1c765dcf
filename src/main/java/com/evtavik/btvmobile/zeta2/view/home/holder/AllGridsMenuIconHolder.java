/*
 * Binds a circular menu icon for one all-grids entry and, on tap, navigates through MenuManager
 * using the entry's call type, call object and parent menu id.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.DirectCircleItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class AllGridsMenuIconHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, DirectCircleItemBinding> {
    private static String TAG = "y";

    public AllGridsMenuIconHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void bind(int position, ResponseAPIPAllGrids data) {
        if (data != null) {
            binding.setItem(data);
            binding.setHolder(this);

            try {
                // With no thumbnail path, the bundled drawable is loaded with a circle crop.
                // Otherwise a URL sized to the view's current width and height is loaded without
                // the crop, and those sizes are 0 before layout.
                if(ObjectUtil.isEmpty(data.thumFilePath)) {
                    Glide.with(context).load(R.drawable.oksusu_channel_logo).apply(RequestOptions.circleCropTransform()).into(binding.ivMenuIcon);
                } else {
                    String imageUrl = ImageLoader.makeImageSizeUrl(data.thumFilePath, binding.ivMenuIcon.getWidth(), binding.ivMenuIcon.getHeight());
                    Glide.with(context).load(imageUrl).into(binding.ivMenuIcon);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onClickImageButton(View view){
        LogWriter.d(TAG, "onClickImageButton()");

        ResponseAPIPAllGrids data = binding.getItem();
        // The parent menu id stays null when there is no parent, and content type is always passed
        // as null.
        String parentMenuId = null;
        if(data != null && data.getParent() != null){
            parentMenuId = data.getParent().getParentMenuId();
        }

        MenuManager.getInstance().moveByCall(view.getContext(), data.callType, data.callObject, null, parentMenuId);
    }
}
