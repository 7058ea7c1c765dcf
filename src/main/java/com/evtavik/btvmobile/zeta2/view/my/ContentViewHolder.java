/*
 * Base RecyclerView holder for content cards; subclasses bind a CardDto and call launchContent.
 * That maps a rating code to an age rating and an adult flag, runs AdultChecker, and opens
 * MediaActivity.
 */
package com.evtavik.btvmobile.zeta2.view.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public abstract class ContentViewHolder<T extends CardDto> extends RecyclerView.ViewHolder {

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    /**
     *
     * @param type - mediaType(mc/movie/series...)
     * @param id - mediaId
     * @param rating - 등급 코드
     */
    protected void launchContent(final String type, final String id, String rating) {
        // "0" stays "0" and any other value, including null, becomes "19". Only "2" marks the item
        // as adult; for example, "1" gives "19" with no adult flag.
        String validRating = "0".equals(rating) ? "0" : "19";
        launchWithAdultCheck(type, id, validRating, "2".equals(rating));
    }

    protected void launchWithAdultCheck(final String type, final String id, String rating, boolean isAdultContents) {
        Context context = null;
        if (itemView != null) {
            context = itemView.getContext();
        }
        // Without a context nothing launches.
        if (context == null) {
            return;
        }

        // The listener launches with the kids-lock check skipped, but only when its isLaunch flag
        // is true.
        int result = new AdultChecker(context).startAdultCheck(isAdultContents, rating, context, new AdultChecker.KidsLockListener() {
            @Override
            public void onKidsLockResult(Object o, boolean isLaunch) {
                if (isLaunch) {
                    launchMedia((Context)o, type, id, true);
                }
            }
        });
        // A result of 0 launches at once with the kids-lock check not skipped.
        if(result == 0) {
            launchMedia(context, type, id, false);
        }
    }

    private void launchMedia(Context context, String type, String id, boolean isKidsLock) {
        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(type, id);
        // Tells MediaActivity whether the kids-lock check was already passed in this holder.
        launcher.setSkipKidsLockCheck(isKidsLock);
        launcher.launch(context);
    }
}
