/*
 * Base row holder that declares the bind contract and lets subclasses open MediaActivity only
 * after an adult and kids-lock check.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);

    protected void launchWithAdultCheck(final String mediaType, final String mediaId, String ratingCd,
                                        boolean isErosOnAir) {
        // Does nothing when the row view has no context.
        Context context = this.itemView != null ? this.itemView.getContext() : null;
        if (context == null) {
            return;
        }

        AdultChecker adultChecker = new AdultChecker(context);
        // A result of 0 launches at once without skipping the kids-lock check. Any other result
        // waits for the listener, which launches with the skip flag set only when the lock is
        // released.
        if (adultChecker.startAdultCheck(isErosOnAir, ratingCd, context,
                new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object context, boolean isUnlocked) {
                        if (isUnlocked) {
                            launch((Context) context, mediaType, mediaId, true);
                        }
                    }
                }) == 0) {
            launch(context, mediaType, mediaId, false);
        }
    }

    private void launch(Context context, String mediaType, String mediaId, boolean skipKidsLockCheck) {
        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher(mediaType, mediaId);
        builder.setSkipKidsLockCheck(skipKidsLockCheck);
        builder.launch(context);
    }
}
