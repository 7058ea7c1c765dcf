/*
 * Base for the search list's view holders, each of which binds one CardDto type. All of them share
 * the presenter, an adult-check launch path and a local search broadcast. setPresenter has to be
 * called before any subclass click handler that uses presenter runs. checkAdultAndLaunch either
 * launches MediaActivity at once or waits for the kids-lock callback. sendSearchBroadcast asks for
 * a search through LocalBroadcastManager.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.search.SearchCardContract;

public abstract class SearchResultViewHolder<T extends CardDto> extends RecyclerView.ViewHolder {

	SearchCardContract.SearchCardPresenter presenter;

	public SearchResultViewHolder(View itemView) {
		super(itemView);
	}

	public void setPresenter(SearchCardContract.SearchCardPresenter presenter) {
		this.presenter = presenter;
	}

	public abstract void bind(T data);

	protected void checkAdultAndLaunch(final String mediaType, final String mediaId, final String adultLevel, final boolean isEros){

		Context context = null;

		if(itemView!=null){
			context = itemView.getContext();
		}

		// Without a context there is no adult check and no launch.
		if(context==null){
			return;
		}

		AdultChecker adultChecker = new AdultChecker(context);
		// On success, the object handed back to the callback is used as the Context, and the
		// launch skips the kids-lock check because it has already passed.
		int result = adultChecker.startAdultCheck(isEros, adultLevel, context, new AdultChecker.KidsLockListener() {
			@Override
			public void onKidsLockResult(Object activity, boolean isSuccess) {
				if(isSuccess){
					launchMediaActivity((Context) activity, mediaType, mediaId, true);
				}
			}
		});
		// 0: no adult check needed, launch right away
		if (result == 0) {
			launchMediaActivity(context, mediaType, mediaId, false);
		}
	}



	private void launchMediaActivity(Context context, String mediaType, String mediaId, boolean kidsLockChecked) {

		MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(mediaType, mediaId);
		launcher.setSkipKidsLockCheck(kidsLockChecked);	// 성인 잠금을 해제함
		launcher.launch(context);    // 미디어 액티비티로 이동

	}

	@SuppressWarnings("WeakerAccess")
	protected void sendSearchBroadcast (String fragmentType, String searchKey, String searchTypeCode) {
		try {
			// Receivers registered for this action read the fragment type, search key and search
			// type code from the three extras. Any exception is printed and the broadcast is
			// dropped.
			Intent i = new Intent().setAction("ACTION_MENU_GOTO_SEARCH_KEY_FRAGMENT");
			i.putExtra("f_type", fragmentType);
			i.putExtra("f_search_key", searchKey);
			i.putExtra("INTENT_F_SEARCH_TYPE_CODE", searchTypeCode);
			// LocalBroadcastManager is obtained from the application instance rather than from the
			// row's context.
			LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(Btvmobile.getInstance());
			lbm.sendBroadcast(i);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
