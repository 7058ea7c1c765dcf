/*
 * Binds one VOD grid entry into a row showing its thumbnail, at most one event tag, an adult tag,
 * a title with its episode number, and the air date, and plays the VOD on tap. bindData first
 * hides every event tag and then shows the one chosen by eventTag, so a reused row never keeps a
 * tag from its previous item. Playback is wired through a click listener set on the row layout
 * during bind, and also through onClickBody, which reads the item back from the binding.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyNewVodItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseViewHolder;

/**
 * VOD 아이템 Holder
 *
 */
public class VodItemHolder extends BaseViewHolder<ResponseAPIPVodGrids, MyNewVodItemBinding> {

    public VodItemHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindData(int pos, final ResponseAPIPVodGrids item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);

        final boolean isEros = item.isEros();
        // Computed once and used for both the 19 tag visibility and the choice of title formatting
        // below.
        final int visibleAdult = item.isAdult() ? View.VISIBLE : View.GONE;
        if (!AppUtils.isEmpty(item.thumPath)) {
            String url = ImageLoader.makeThumbnailUrl(item.thumPath, 3, "");
            ImageLoader.loadImage(((MyNewVodItemBinding) binding).ivwThumbnail, url, isEros, R.drawable.img_default_thumb_2xn);
        }

        ((MyNewVodItemBinding) binding).tvTagPopular.setVisibility(View.GONE);
        ((MyNewVodItemBinding) binding).tvTagRecommadation.setVisibility(View.GONE);
        ((MyNewVodItemBinding) binding).tvTagEvent.setVisibility(View.GONE);
        ((MyNewVodItemBinding) binding).tvTagDiscount.setVisibility(View.GONE);
        ((MyNewVodItemBinding) binding).tvTagTheater.setVisibility(View.GONE);
        ((MyNewVodItemBinding) binding).tvTagNew.setVisibility(View.GONE);

        // eventTag values "1" to "6" each show one tag. Any other value, including null, leaves
        // all six tags hidden.
        if ("1".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagPopular.setVisibility(View.VISIBLE);
        } else if ("2".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagRecommadation.setVisibility(View.VISIBLE);
        } else if ("3".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagEvent.setVisibility(View.VISIBLE);
        } else if ("4".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagDiscount.setVisibility(View.VISIBLE);
        } else if ("5".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagTheater.setVisibility(View.VISIBLE);
        } else if ("6".equalsIgnoreCase(item.eventTag)) {
            ((MyNewVodItemBinding) binding).tvTagNew.setVisibility(View.VISIBLE);
        }

        ((MyNewVodItemBinding) binding).iv19Tag.setVisibility(visibleAdult);

        String broadNo = "";
        try {
            // A null or "0" episode number leaves broadNo empty. A value that already contains 회
            // is used as is; otherwise 회 is appended. For example, "12" becomes "12회" and "12회"
            // stays unchanged.
            if (item.noBroad != null && !"0".equals(item.noBroad)) {
                if (item.noBroad.contains("회"))
                    broadNo = item.noBroad;
                else
                    broadNo = item.noBroad + "회";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = "";
        // With an episode number, the title is the item title, a space and the episode, so "Show"
        // and "12회" give "Show 12회". A null item title is concatenated as the text null.
        if (broadNo != null && !broadNo.isEmpty()) {
            title = item.title + " " + broadNo;
        } else {
            title = item.title;
        }

        // Adult items pass the title through getIndentString with 19; others show it as plain
        // text.
        if (visibleAdult != View.GONE) {
            ((MyNewVodItemBinding) binding).tvProgramTitle.setText(MTVUtils.getIndentString(context, 19, title == null ? "" :
                    title));
        } else {
            ((MyNewVodItemBinding) binding).tvProgramTitle.setText(title == null ? "" : title);
        }

        String strShowDate = DateTimeUtils.changeCurrentDateYYYYMMDD(item.ddShowing);
        ((MyNewVodItemBinding) binding).tvShowingDate.setText(strShowDate);

        //VOD 아이템 클릭
        ((MyNewVodItemBinding) binding).rlMyVodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the item from this bind, and a new listener replaces it on
                // each rebind.
                playVod(item);
            }
        });
    }

    public void onClickBody(View view) {
        LogWriter.d("MyNewVodItemHolder", "onClickBody()");
        // Reads the item stored in the binding by bindData. Until a bind has stored one, this is
        // whatever the binding holds.
        final ResponseAPIPVodGrids item = binding.getItem();
        playVod(item);
    }
}
