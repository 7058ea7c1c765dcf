/*
 * Binds one watched-content grid entry to a card with a thumbnail, watched and full running times,
 * a progress bar, an adult mark and a title, and routes a click by the entry's type code. The
 * times come from the string fields endTime and pTime: endTime is used as seconds, pTime is
 * multiplied by 60, and both are passed to the formatter in milliseconds. onClickBody reads the
 * entry back from the binding and passes its fields through navigateByType to playMedia.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.MyWatchedContentsItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class MyWatchedContentsItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, MyWatchedContentsItemBinding> {

    public MyWatchedContentsItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPAllGrids grids) {
        if (grids == null) {
            return;
        }

        binding.setItem(grids);
        binding.setHolder(this);

        boolean isErosContent = grids.isEros();
        int twnweVisibility = grids.isAdult() ? View.VISIBLE : View.GONE;

        // The thumbnail path wins, and the poster path is used only when there is no thumbnail
        // path; with neither, no image load is started.
        if (!CommonUtil.isEmpty(grids.thumPath)) {
            String url = ImageLoader.makeThumbnailUrl(grids.thumPath, 3, "");
            ImageLoader.loadImage(((MyWatchedContentsItemBinding) binding).ivwThumbnail, url, isErosContent, R.drawable.img_default_thumb_2xn);
        } else if (!CommonUtil.isEmpty(grids.pstrPath)) {
            String url = ImageLoader.makeThumbnailUrl(grids.pstrPath, 3, "");
            ImageLoader.loadImage(((MyWatchedContentsItemBinding) binding).ivwThumbnail, url, isErosContent, R.drawable.img_default_thumb_2xn);
        }

        // Any exception in this block is caught and only printed. That includes a non-numeric
        // endTime or pTime, or the divide by zero when pTime is null. Whatever progress this sets
        // is replaced by the setProgress call at the end of bindItem.
        try {
            if (grids.endTime != null && (Integer.parseInt(grids.endTime) > 0)) {
                int percent = ((Integer.parseInt(grids.endTime)) / (grids.pTime != null? Integer.parseInt(grids.pTime):0)) * 100;
                ((MyWatchedContentsItemBinding) binding).pbProgress.setProgress(percent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (grids.expiredYn != null && grids.expiredYn.equalsIgnoreCase("")) {
            ((MyWatchedContentsItemBinding) binding).tvTag.setVisibility(View.VISIBLE);
        } else {
            ((MyWatchedContentsItemBinding) binding).tvTag.setVisibility(View.GONE);
        }

        ((MyWatchedContentsItemBinding) binding).iv19Tag.setVisibility(twnweVisibility);
        // Starts from the plain title, and only type code 7 can change it, by appending the
        // episode text taken from noBroad after a space when that text is non-empty.
        String title = grids.title;
        if (grids.typCd != null && grids.typCd.equals("7")) {
            if (grids.noBroad != null) {
                String episode = "";
                if (grids.noBroad.contains(""))
                    episode = grids.noBroad;
                else
                    episode = grids.noBroad + "";


                if (episode == null || episode.isEmpty()) {
                    title = grids.title;
                } else {
                    title = grids.title + " " + episode;
                }
            } else {
                title = grids.title;
            }
        }
        // When the adult mark is visible, the title goes through MTVUtils.getIndentString instead
        // of being set as is; a null title becomes an empty string either way.
        if (twnweVisibility != View.GONE) {
            ((MyWatchedContentsItemBinding) binding).tvProgramTitle.setText(MTVUtils.getIndentString(context, 19, (title == null) ? "" : title));
        } else {
            ((MyWatchedContentsItemBinding) binding).tvProgramTitle.setText((title == null) ? "" : title);
        }


        int watchSecond = 0;
        int fullSecond = 0;

        // endTime is parsed first, so if it parses but pTime does not, watchSecond keeps its value
        // while fullSecond falls back to 0. Example: endTime "1800" and pTime "60" give
        // watchSecond 1800 and fullSecond 3600.
        try {
            watchSecond = Integer.parseInt(grids.endTime);
            fullSecond = Integer.parseInt(grids.pTime) * 60;
        } catch (Exception e){
            fullSecond = 0;
        }
        int pecent = (int) ((float)watchSecond / (float)fullSecond * 100);

        String fullTimeStr = "";
        String endTimeStr = "";
        // The formatter receives milliseconds: with fullSecond 3600 it is called with 3600000. A
        // zero or unparsed value leaves the string empty.
        if (fullSecond > 0) {
            fullTimeStr = DateTimeUtils.getVODTimeFormatter(fullSecond * 1000);
            pecent = 0;
        }

        if (watchSecond > 0) {
            endTimeStr = DateTimeUtils.getVODTimeFormatter(watchSecond * 1000);
            pecent = 0;
        }


        // TextUtils.isEmpty is also true for null, so a missing field shows a fixed placeholder
        // text in place of any formatted time.
        if (TextUtils.isEmpty(grids.pTime)) {
            fullTimeStr = "시간 정보 없음";
        }
        if (TextUtils.isEmpty(grids.endTime)) {
            endTimeStr = "시간 정보 없음";
        }

        ((MyWatchedContentsItemBinding) binding).tvWatchedTime.setText(endTimeStr);
        ((MyWatchedContentsItemBinding) binding).tvFullTime.setText(fullTimeStr);
        ((MyWatchedContentsItemBinding) binding).pbProgress.setProgress(pecent);

    }

    public void onClickBody(View view) {
        LogWriter.d("MyWatchedContentsItemHolder", "onClickBody()");
        ResponseAPIPAllGrids grids =  binding.getItem();
        // A click before any entry has been bound does nothing.
        if (grids != null) {
            navigateByType(grids.typCd, grids.id, grids.adltGrdCd, grids.getParent());
        }
    }

    /**
     * Chooses a target from the type code, with separate branches for 4, 6, 7 and for 2 or 5, and
     * a last branch for every other code, null included. It then passes the target, id, adult
     * grade code and parent card to playMedia.
     */
    private void navigateByType(String typeCode, String id, String adltGrdCd, CardDto.ParentCard parent) {
        String target;
        if ("4".equals(typeCode)) {
            target = "";
        } else if ("6".equals(typeCode)) {
            target = "";
        } else if ("7".equals(typeCode) ) {
            target = "";
        } else if ("2".equals(typeCode) || "5".equals(typeCode)) {
            target = "";
        } else {
            target = "";
        }
        playMedia(target, id, adltGrdCd, parent);
    }
}
