/*
 * Binds one clip grid entry into a data-bound row and starts clip playback when the row body is
 * tapped. The constructor attaches the generated binding to the row view. bindData pushes the item
 * and this holder into the binding, loads the thumbnail, formats the running time and air date,
 * and sets the title, adding a 19 marker for adult items. onClickBody reads the item back from the
 * binding, so it depends on bindData having stored it first.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyNewClipItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseViewHolder;

/**
 * 클립 아이템 Holder
 *
 */
public class ClipItemHolder extends BaseViewHolder<ResponseAPIPClipGrids, MyNewClipItemBinding> {

    public ClipItemHolder(View itemView) {
        super(itemView);
        // Every later call reads and writes the row's views through this binding, so it is
        // attached once here and reused on each rebind.
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindData(int pos, ResponseAPIPClipGrids item) {
        // A null item returns before anything is cleared, so the row keeps whatever the previous
        // bind showed.
        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);

        // The eros flag goes to the image loader together with the thumbnail URL.
        final boolean isEros = item.isEros();
        //썸네일
        if (!AppUtils.isEmpty(item.thumPath)) {
            String url = ImageLoader.makeThumbnailUrl(item.thumPath, 4, "");
            ImageLoader.loadImage(((MyNewClipItemBinding) binding).ivwThumbnail, url, isEros, R.drawable.img_default_thumb_1xn);
        }

        // Integer.parseInt throws on a null or non-numeric pTime. The catch then skips both the
        // running time and the air date, and those views keep their earlier text.
        try {
            String stringClipTime = DateTimeUtils.getStringClipTime(Integer.parseInt(item.pTime));
            ((MyNewClipItemBinding) binding).tvRunningTime.setText((stringClipTime != null) ? stringClipTime : "00:00"); //상영시간

            String strShowDate = DateTimeUtils.changeCurrentDateYYYYMMDD(item.ddShowing);
            ((MyNewClipItemBinding) binding).tvShowingDate.setText(strShowDate); //방영일
        } catch (Exception ne) {
            ne.printStackTrace();
        }

        //19세 이상 아이콘
        if (item.isAdult()) {
            ((MyNewClipItemBinding) binding).tvClipTitle.setText(MTVUtils.getIndentString(context, 19, (item.title != null) ? item.title : ""));
        } else {
            ((MyNewClipItemBinding) binding).tvClipTitle.setText((item.title != null) ? item.title : "");
        }
    }

    /**
     * 클립 플레이어 화면 실행
     * @param view
     */
    public void onClickBody(View view) {
        LogWriter.d("MyTeamClipItemHolder", "onClickBody()");
        // The item comes from the binding set in bindData, not from a field of this holder.
        final ResponseAPIPClipGrids item = binding.getItem();

        playClip(item);
    }
}
