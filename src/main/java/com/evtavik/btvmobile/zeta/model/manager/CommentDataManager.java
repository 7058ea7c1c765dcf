/*
 * Singleton that forwards comment requests to ApiManager, with results delivered to the caller's
 * DataLoader. It covers write permission, paged and reply lists, write, modify, delete, a user's
 * own comments, and like/dislike toggles. It is created by getInstance(Context), and the
 * no-argument form returns null until then. requestCommentList loads the first page through the
 * same path as requestMoreCommentList.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

public class CommentDataManager {
	private Context context = null;
	private ApiManager networkService;
	private static CommentDataManager instance;

	private CommentDataManager(Context context) {
		this.context = context;
		networkService = ApiManager.getInstance();
	}

	public static CommentDataManager getInstance() {
		if (instance == null) {
			return null;
		}

		return instance;
	}

	/**
	 * The first Context wins. The class lock with a second null check keeps concurrent first calls
	 * from building two instances.
	 */
	public static CommentDataManager getInstance(Context context) {
		if (instance == null) {
			synchronized (CommentDataManager.class) {
				if (instance == null) {
					instance = new CommentDataManager(context);
				}
			}
		}

		return instance;
	}

	public void requestCommentWritePermession(DataLoader listener) {
		networkService.requestCommentWritePermission(listener);
	}

	/**
	 * First page of a comment list: delegates to requestMoreCommentList with nextUrl and nextToken
	 * both null. The initial load and later pages therefore share one ApiManager call and differ
	 * only in those two paging arguments.
	 */
	public void requestCommentList(DataLoader listener, String contentType, String sectionCode, String refType, boolean checkLogin, boolean requestContentCountPerPage) {
		requestMoreCommentList(listener, contentType, sectionCode, refType, null, null, checkLogin, requestContentCountPerPage);
	}

	public void requestMoreCommentList(DataLoader listener, String contentType, String sectionCode, String refType, String nextUrl, String nextToken, boolean checkLogin, boolean requestContentCountPerPage) {
		networkService.requestMoreCommentList(listener, contentType, sectionCode, refType, nextUrl, nextToken, checkLogin, requestContentCountPerPage);
	}

	public void requestReplyCommentList(DataLoader listener, String contentType, String sectionCode, String refType, String topIndex, String pageEndCursor, String sortType) {
		networkService.requestReplyCommentList(listener, contentType, sectionCode, refType, topIndex, pageEndCursor, sortType);
	}

	public void requestCommentDelete(DataLoader listener, String cmtIndex) {
		networkService.requestCommentDelete(listener, cmtIndex);
	}

	/**
	 * All strings, including parentsCmtIndex and TVOD_PURCHASE_YN, go through unchanged. This
	 * class does no validation, so empty or null values reach ApiManager as given.
	 */
	public void requestCommentWrite(DataLoader listener, String contentType, String sectionCode, String refType, String parentsCmtIndex, String cmtSubject, String cmtContents, String cmtSort, String cmtOption, boolean checkLogin, String TVOD_PURCHASE_YN) {
		networkService.requestCommentWrite(listener, contentType, sectionCode, refType, parentsCmtIndex, cmtSubject, cmtContents, cmtSort, cmtOption, checkLogin, TVOD_PURCHASE_YN);
	}

	public void requestCommentModify(DataLoader listener, String cmtIndex, String cmtSubject, String cmtContents) {
		networkService.requestCommentModify(listener, cmtIndex, cmtSubject, cmtContents);
	}

    /**
     * Unlike the other requests, this one takes numeric topIndex, subtractSumCount and
     * TVOD_PURCHASE_YN, which are forwarded unchanged.
     */
    public void getMyCommentList(DataLoader listener, String userNumber, int topIndex, long subtractSumCount, boolean btvLogin, long TVOD_PURCHASE_YN) {
        networkService.getMyCommentList(listener, userNumber, topIndex, subtractSumCount, btvLogin, TVOD_PURCHASE_YN);
    }

	/**
	 * The four like/dislike methods each map to a separate ApiManager call keyed by the numeric
	 * comment index. Undoing a like or a dislike is its own request, not a flag on the original
	 * one.
	 */
	public void requestCommentLike(DataLoader listener, long cmtIndex){
		networkService.requestCommentLike(listener, cmtIndex);
	}

	public void requestCommentUnlike(DataLoader listener, long cmtIndex){
		networkService.requestCommentUnlike(listener, cmtIndex);
	}

	public void requestCommentDislike(DataLoader listener, long cmtIndex){
		networkService.requestCommentDislike(listener, cmtIndex);
	}

	public void requestCommentUnDislike(DataLoader listener, long cmtIndex){
		networkService.requestCommentUnDislike(listener, cmtIndex);
	}


}
