/*
 * Shows the signed-in user's VOD bookmarks in a RecyclerView, or an empty-state layout when a
 * reply has nothing to show. On the first resume after the view is created, it posts a list
 * request through a BookmarkRequestManager. Replies come back on this fragment's handler, which
 * routes them by message code to list or delete handling. bookmarkList holds the bookmarks from
 * the server or the cache, while items is the filtered subset the adapter draws. Row and favor
 * taps both pass through adult authorization, whose callback either starts playback or sends a
 * delete.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.cache.BookmarkCache;
import com.evtavik.btvmobile.server.request.BookmarkDeleteRequest;
import com.evtavik.btvmobile.server.request.BookmarkListRequest;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.metv.BookmarkListResponse2;
import com.evtavik.btvmobile.server.metv.VodItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

/**
 * VOD 찜 목록을 보여줌
 *
 */

public class MyVodFavoriteFragment extends BaseFragment {

    private final String tag = MyVodFavoriteFragment.class.getSimpleName();

    /**
     * The host activity, captured in onCreateView; it is null before then, and the list, requests,
     * toasts and playback all depend on it.
     */
    private Context context;

    @Bind(R.id.myvod_favor_list) RecyclerView mListView;
    @Bind(R.id.myvod_favor_empty) View mLayoutMyVodFavorEmpty;

    private LinearLayoutManager layoutManager = null;
    private MyVodFavoriteListAdapter listAdapter = null;

    /**
     * The list the adapter displays. The adapter is built around this same instance, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private ArrayList<VodItem> items = null;
    /**
     * Bookmarks from the last server reply or cache reload, before the adult and kids-lock filter
     * is applied.
     */
    private ArrayList<VodItem> bookmarkList = null;

    /**
     * Index in items of the row being played or deleted, or -1 when none is selected. The delete
     * reply carries only a result, so it relies on this index to know which row to remove.
     */
    private int selectedPosition = -1;
    private VodItem selectedItem = null;

    /**
     * Set in onCreateView and cleared on pause or when the fragment is hidden, so only the first
     * resume after the view is created loads the list.
     */
    private boolean needsRefresh = false;

    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myvod_favorite;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
    	this.context = getActivity();
    	needsRefresh = true;

    	// Dropping any layout manager and adapter left from an earlier view forces setupList to
    	// build new ones for the new RecyclerView.
    	if( layoutManager != null ) layoutManager = null;
        if( listAdapter != null ) listAdapter = null;

        // Logout, kids-lock change and bookmark refresh arrive as local broadcasts. This
        // registration is paired with the unregister in onDestroyView.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOG_OUT");         // 로그아웃정보 수신

        filter.addAction("com.evtavik.btvmobile.changedkidslock");              // 키즈락 변경
        filter.addAction( "ACTION_REFRESH_VOD_JJIM" );    // VOD 찜하기 업데이트
        getBaseActivity().registerLocalReceiver( bookmarkReceiver, filter );

        return super.onCreateView( inflater, container, savedInstanceState );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // The empty state starts hidden, and showList reveals it only after a reply or a cache
        // reload finds nothing to show.
        mLayoutMyVodFavorEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if( isHidden() ) return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips all resume work, including the login check and the list request.
        if( isHidden() ) return;

        // Bookmarks need a logged-in user, so without a login the host activity is finished.
        if( !Btvmobile.getIsLogin() ) getBaseActivity().finish();

        getBaseActivity().disableEdit();
        // Later resumes keep the rows already shown, because onPause has cleared the flag by then.
        if( needsRefresh ) requestBookmarks();
    }

    @Override
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        // Hiding the fragment also cancels a first load that has not happened yet.
        if( hidden && needsRefresh ) {
            needsRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if( isHidden() ) return;

        // Only a pause while visible clears the flag; a pause while hidden returns early and
        // leaves it unchanged.
        needsRefresh = false;
    }

    @Override
    public void onDestroyView()
    {
        if( layoutManager != null ) layoutManager = null;
        if( listAdapter != null ) listAdapter = null;

        // Unregistering here keeps the receiver from outliving the view it updates.
        if( bookmarkReceiver != null )
        {
            getBaseActivity().unregisterLocalReceiver( bookmarkReceiver );
        }

        super.onDestroyView();
    }

    BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if( action == null ) return;

            // Broadcasts that arrive after detach or after the view is destroyed are dropped,
            // because every branch touches views or the activity.
            if( isDetach() || isDestroyView() ) return;

            if( action.equals( "ACTION_LOG_OUT" ) )
            {
                // Logout closes the host only while this fragment is visible.
                if( isHidden() ) return;
                getBaseActivity().finish();
            }
            else if( action.equals("com.evtavik.btvmobile.changedkidslock") )
            {
                if( isHidden() ) return;
                // A kids-lock change re-filters the bookmarks already loaded, with no new server
                // request.
                refreshList();
            }
            else if( action.equals( "ACTION_REFRESH_VOD_JJIM" ) )
            {
                // This fragment sends the same action after its own delete, tagged with its class
                // name. That broadcast is skipped because the list was already updated. A missing
                // extra gives null, which equalsIgnoreCase treats as unequal, so other senders and
                // untagged broadcasts trigger a cache reload.
                String senderClass = intent.getStringExtra("KEY_STR_SENDER_CLASS");
                if( !MyVodFavoriteFragment.class.getSimpleName().equalsIgnoreCase( senderClass ) )
                {
                    reloadFromCache();
                }
            }
        }
    };

    private void refreshList()
    {
        // Runs only when the adapter already has rows. items is rebuilt from bookmarkList under
        // the current adult and kids-lock state, and the whole list is redrawn.
        if( listAdapter != null && listAdapter.getItemCount() > 0 )
        {
            rebuildVisibleItems();
            listAdapter.setItems( items );
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Exactly one of the list and the empty-state layout is visible afterwards.
     */
    private void showList( boolean show )
    {
        if( show )
        {
            mListView.setVisibility( View.VISIBLE );
            mLayoutMyVodFavorEmpty.setVisibility( View.GONE );
        }
        else
        {
            mListView.setVisibility( View.GONE );
            mLayoutMyVodFavorEmpty.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Creates the two lists, the layout manager and the adapter only when they are missing, then
     * attaches them to the RecyclerView. It is called both before a request and when a list reply
     * is handled.
     */
    private void setupList()
    {
        if( bookmarkList == null ) bookmarkList = new ArrayList<VodItem>();

        if( items == null ) items = new ArrayList<VodItem>();

        if( layoutManager == null ) layoutManager = new LinearLayoutManager( context );
        if( listAdapter == null ) listAdapter = new MyVodFavoriteListAdapter( context, items, rowClickListener, favorClickListener );

        mListView.setLayoutManager(layoutManager);
        // Declares that content changes do not change the RecyclerView's own size, so it can skip
        // relaying out itself when rows change.
        mListView.setHasFixedSize( true );
        mListView.setAdapter( listAdapter );
    }

    /**
     * Shows the loading indicator, wires up the list, then posts a list request sorted by date,
     * newest first. The reply arrives later on this fragment's handler, not as a return value.
     */
    private void requestBookmarks()
    {
        startLoading(false);

        setupList();

        BookmarkRequestManager manager = new BookmarkRequestManager( context, handler, "MTVMeTVMyVodFavoriteFragment" );
        manager.start();

        Handler managerHandler = manager.getManagerHandler();
        // The request is sent only if start() has left the manager with a handler to post to.
        if( managerHandler != null )
        {
            BookmarkListRequest request = new BookmarkListRequest();
            request.userId = MTVUtils.getUserName( context );
            request.sort = DataTypes.SortType.DATE;
            request.order = DataTypes.OrderType.DESC;
            request.deviceType = DataTypes.DeviceType.ANDROID_PHONE;

            Message message = manager.getManagerHandler().obtainMessage();
            message.what = 11104;
            message.obj = request;

            managerHandler.sendMessage( message );
        }

        manager.destroy();
    }

    private void handleBookmarkResponse( BookmarkListResponse2 res )
    {
        setupList();

        // A reply counts as a list only when isExist is true and bookmarkList has at least one
        // entry. For example, isExist true with zero entries gives the empty state.
        boolean isList = res.isExist;
        if( isList && res.bookmarkList.size() > 0 ) isList = true;
        else isList = false;
        if( isList )
        {
            if( bookmarkList != null )
            {
                bookmarkList.clear();
                bookmarkList.addAll( res.bookmarkList );
                rebuildVisibleItems();
            }

            // setupList has already run in this method, so the adapter exists here.
            listAdapter.notifyDataSetChanged();
        }
        showList( isList );

        stopLoading();
    }

    /**
     * Refills items in place from bookmarkList. Non-adult entries always pass; adult ones pass
     * only when the user is adult-verified and kids lock is off. For example, three bookmarks with
     * one adult entry leave two rows under kids lock.
     */
    private void rebuildVisibleItems()
    {
        items.clear();
        for( VodItem item : bookmarkList )
        {
            if( item.isAdult )
            {
                if( Btvmobile.getIsAdult() && !AdultAuthUtils.isKidsLockEnabled() ) items.add( item );
            }
            else items.add( item );
        }
    }

    // 재생
    private void startAdultAuth( VodItem item )
    {
        // Auth id 401 makes a successful authorization end in playVod.
        AdultAuthManager.with( getBaseActivity() ).start( 401, item.isAdult, item.rating, item, adultAuthCallback );
    }

    private void playVod( VodItem item, boolean checkAdult )
    {
        // The rating is parsed so it can be passed as the ADULT_AUTH extra. A null or non-numeric
        // rating leaves 0, and "19" gives 19.
        int ratingCode = 0;
        try { if( item != null && item.rating != null ) ratingCode = Integer.parseInt( item.rating ); }
        catch( NumberFormatException e ) {}

        // No activity is started when the item or its contentId is null.
        if( item != null && item.contentId != null )
        {
            Intent intent = new Intent( context, MediaActivity.class );
            intent.putExtra( "PLAY_VOD", true );
            intent.putExtra( "CONTENT_ID", item.contentId );
            if( checkAdult ) intent.putExtra( "ADULT_AUTH", ratingCode );
            // REORDER_TO_FRONT with SINGLE_TOP brings an existing MediaActivity forward instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity( intent );
        }
    }

    // 삭제
    private void requestDelete( VodItem item )
    {
        if( selectedItem != null ) selectedItem = null;
        if( selectedPosition > -1 ) selectedPosition = -1;

        selectedItem = item;
        // The selection is recorded before sending, because the delete reply uses selectedPosition
        // to find the row. indexOf gives -1 when the item is no longer in items.
        selectedPosition = items.indexOf( selectedItem );

        sendBookmarkOff( item );
    }
    
    private void sendBookmarkOff( VodItem item )
    {
    	// Posts a delete request for the item's contentId. The result comes back to handler as a
    	// delete reply, and the bookmark-off event is logged once the request has been posted.
    	startLoading();
    	
    	BookmarkRequestManager manager = new BookmarkRequestManager( context, handler, "MTVMeTVMyVodFavoriteFragment" );
    	manager.start();
    	
    	Handler managerHandler = manager.getManagerHandler();
    	if( managerHandler != null )
    	{
    		BookmarkDeleteRequest request = new BookmarkDeleteRequest();
    		request.userId = MTVUtils.getUserName( context );
    		request.contentId = item.contentId;
    		
    		Message message = manager.getManagerHandler().obtainMessage();
    		message.what = 11106;
            message.obj = request;
            
            managerHandler.sendMessage( message );
            
            AppLogger.logging( getContext(), BtvCodeEnums.TrackingScreen.VOD_BOOKMARK_OFF, item.contentId );
    	}
    	
    	manager.destroy();
    }

    // 찜하기 클릭이벤트
    View.OnClickListener favorClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            // onBindViewHolder stores the row's VodItem as the button's tag; a click whose tag is
            // anything else is ignored.
            if( v.getTag() instanceof VodItem )
            {
                VodItem item = (VodItem)v.getTag();
                // Id 403 makes a successful authorization end in requestDelete rather than
                // playback.
                AdultAuthManager.with( getBaseActivity() ).start( 403, item.isAdult, item.rating, item, adultAuthCallback );
            }
        }
    };

    // 타이틀,플레이 클릭이벤트
    View.OnClickListener rowClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            if( v.getTag() instanceof VodItem )
            {
                final VodItem item = (VodItem)v.getTag();

                if( selectedItem != null ) selectedItem = null;
                if( selectedPosition > -1 ) selectedPosition = -1;

                selectedItem = new VodItem();
                selectedItem = item;
                // The row index is resolved by indexOf, which uses equals and gives -1 if the item
                // is absent from items.
                selectedPosition = items.indexOf( selectedItem );

                startAdultAuth( selectedItem );
            }
        }
    };

    AdultAuthManager.AdultAuthCallback<VodItem> adultAuthCallback = new AdultAuthManager.AdultAuthCallback<VodItem>()
    {
        @Override
        public void onAdultAuthSuccess( int authId, VodItem data, boolean checkAdult, boolean setAdultAuth ) {
            // Success is routed by auth id: 401 plays and 403 deletes, and any other id does
            // nothing.
            switch( authId ) {
                case 401:
                    playVod( data, checkAdult );
                    break;
                case 403:
                    requestDelete( data );
                    break;
            }
        }

        // Failure leaves the rows and the current selection unchanged.
        @Override
        public void onAdultAuthFailure( int authId, int subId, VodItem data ) {
        }
    };

    // 목록 조회(11210~11212)와 삭제(11216~11218) 응답 처리
    private Handler handler = new Handler( new Handler.Callback()
    {
        @Override
        public boolean handleMessage( Message msg )
        {
            // The loading indicator is stopped for every message before the checks, so even a
            // reply that is later dropped clears it.
            stopLoading();

            // Replies that arrive after detach or view destruction are dropped, because their
            // handlers touch views.
            if( isDetach() || isDestroyView() || msg == null ) return false;

            // Codes 11210–11212 go to list handling and 11216–11218 to delete handling; other
            // codes are ignored. Returning false also lets the Handler's own handleMessage run.
            switch( msg.what )
            {
                case 11210:
                case 11211:
                case 11212:
                    handleResponse( msg.what, msg.obj );
                    break;

                case 11216:
                case 11217:
                case 11218:
                    handleDeleteResponse( msg.what, msg.obj );
                    break;
            }

            return false;
        }
    } );

    private void handleResponse(int what, Object obj)
    {
        switch( what )
        {
            case 11210:
            case 11211:
                // For 11210 and 11211, only a BookmarkListResponse2 whose result equals "OK"
                // ignoring case fills the list. Any other result shows the ERROR_SEV popup and the
                // empty state, and any other object type changes nothing.
                if( obj instanceof BookmarkListResponse2 )
                {
                    BookmarkListResponse2 res = (BookmarkListResponse2)obj;
                    if( "OK".equalsIgnoreCase( res.result ) )
                    {
                        handleBookmarkResponse( res );
                    }
                    else
                    {
                        PopupHelper.with( getBaseActivity() ).ERROR_SEV( res.result );
                        showList( false );
                    }
                }
                break;

            case 11212:
                // For 11212, an Integer payload is passed to ERROR_DEV along with the message
                // code, and the empty state is shown whatever the payload.
                if( obj instanceof Integer )
                {
                    PopupHelper.with( getBaseActivity() ).ERROR_DEV( ((Integer)obj).intValue(), -1, what );
                }
                showList( false );
                break;
        }

        stopLoading();
    }

    private void handleDeleteResponse( int what, Object obj )
    {
        switch( what )
        {
            case 11216:
            case 11217:
                if( obj instanceof String )
                {
                    String res = (String)obj;
                    if( "OK".equalsIgnoreCase( res ) )
                    {
                        //VOD 정보 리프레시를 위한 수정값 리시버 발송
                        sendRefreshBroadcast();

                        // A row is removed only when items is non-empty and selectedPosition is at
                        // most the last index of both items and the adapter. For example, with 3
                        // rows and selectedPosition 2, both 2 >= 2 checks pass and the last row
                        // goes.
                        if( items != null && items.size() > 0 && items.size() - 1 >= selectedPosition && listAdapter.getItemCount() - 1 >= selectedPosition )
                        {
                            items.remove( selectedPosition );
                            listAdapter.notifyItemRemoved( selectedPosition );

                            MTVUtils.showToast( context, getString( R.string.channel_total_registration_delete_complet ) );
                            listAdapter.notifyDataSetChanged();
                        }
                        // Deleting the only remaining row switches to the empty state.
                        if( items != null && items.size() == 0 ) showList( false );
                    } else {
                        // A result other than "OK", or code 11218, shows the failure toast and
                        // leaves the rows unchanged.
                        MTVUtils.showToast( context, getString( R.string.channel_total_registration_delete_fail ) );
                    }
                }
                break;

            case 11218:
                MTVUtils.showToast( context, getString( R.string.channel_total_registration_delete_fail ) );
                break;
        }

        stopLoading();
    }

    private void sendRefreshBroadcast()
    {
        Intent intent = new Intent().setAction( "ACTION_REFRESH_VOD_JJIM" );
        // The sender extra lets this fragment's own receiver recognise and skip the broadcast,
        // while other receivers of the action still get it.
        intent.putExtra("KEY_STR_SENDER_CLASS", MyVodFavoriteFragment.class.getSimpleName());
        sendLocalBroadcast( intent );
    }

    @SuppressWarnings( "unchecked" )
    private void reloadFromCache()
    {
        // Iterates a shallow clone of the cache's list rather than the cache's own instance.
        ArrayList<VodItem> cacheList = (ArrayList<VodItem>)BookmarkCache.getInstance().getVODBookmarkList().clone();
        boolean isList = cacheList != null && cacheList.size() > 0;
        if( isList )
        {
            if( bookmarkList != null )
            {
                bookmarkList.clear();
                int size = cacheList.size();
                for( int i = 0; i < size; i ++ )
                {
                    // An entry is kept when it has a title or a poster. For example, a null title
                    // with an empty poster is dropped, and title "A" with no poster is kept.
                    if(!TextUtils.isEmpty(cacheList.get(i).title) ||
                       !TextUtils.isEmpty(cacheList.get(i).poster)) {
                        bookmarkList.add(cacheList.get(i));
                    }
                }
                rebuildVisibleItems();
            }

            listAdapter.notifyDataSetChanged();
        }
        // An empty cache list shows the empty-state layout.
        showList( isList );
    }
}
