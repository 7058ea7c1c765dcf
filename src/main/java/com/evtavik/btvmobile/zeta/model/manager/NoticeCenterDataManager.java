/*
 * Sends the feed list and feed count requests. One instance is created lazily by
 * getInstance(Context) and cleared by destroy, while the no-argument getInstance only returns what
 * exists: null before the first creation or after destroy. Each request wraps the caller's
 * listener in an inner listener. It drops results when this manager's context is null and
 * otherwise forwards them. A null caller listener is tolerated.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.request.NSFEED.RequestNSFEED_101;
import com.evtavik.btvmobile.zeta.model.network.request.NSFEED.RequestNSFEED_103;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_103;

// 소식보관함에 관한 기능을 요청한다.
// 포함하는 명령들 :
//  - NSFEED_101
//  - NSFEED_103
public class NoticeCenterDataManager {
    /**
     * Set by getInstance(Context) and reset to null by destroy.
     */
    private static NoticeCenterDataManager instance = null;

    private Context context = null;

    /**
     * Page size sent as Entry_num with every list request.
     */
    public static final int DEFAULT_ITEM_COUNT = 20;


    /**
     * 싱글톤 인스턴스를 얻는다.
     */
    public static NoticeCenterDataManager getInstance() {
        return instance;
    }

    /**
     * 싱글톤 인스턴스를 얻는다. 인스턴스가 없을 경우만 생성
     */
    public static NoticeCenterDataManager getInstance(final Context context) {
        // Double-checked creation takes the lock only while no instance exists; the context from
        // the first creating call is kept and later contexts are ignored.
        if (instance == null) {
            synchronized (NoticeCenterDataManager.class) {
                if (instance == null) {
                    instance = new NoticeCenterDataManager(context);
                }
            }
        }

        return instance;
    }

    private NoticeCenterDataManager(final Context context) {
        this.context = context;
    }

    /**
     * 매니저의 리소스를 해지한다.
     */
    public static void destroy() {
        LogWriter.d("NoticeCenterDataManager", "destroy()");

        // With no instance this is a no-op; afterwards getInstance() returns null until
        // getInstance(Context) runs again.
        if (instance == null) {
            return;
        }

        instance = null;
    }


    /**
     * 소식보관함의 요청.
     */
    public void requestNoticeCenterList(final DataLoader<ResponseNSFEED_101> listener, int pageNum) {
        LogWriter.d("NoticeCenterDataManager", "requestNoticeCenterList()");

        // Wraps the caller's listener so that failures are logged before being forwarded.
        DataLoader<ResponseNSFEED_101> innerListener = new DataLoader<ResponseNSFEED_101>() {

            @Override
            public void onDataChanged(final ResponseNSFEED_101 response) {
                // A null context drops the response without reaching the caller.
                if (context == null) {
                    return;
                }

                if (listener != null) {
                    listener.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(final LoaderException exception) {
                if (context == null) {
                    return;
                }

                LogWriter.e("NoticeCenterDataManager", "ResponseNSFEED_101 innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(exception);
                }
            }
        };

        RequestNSFEED_101 request = new RequestNSFEED_101(innerListener);
        request.mUserId.mValue = UserInfoUtils.getUserId();
        request.mMuserNum.mValue = UserInfoUtils.getUserNumber();
        // Page number and page size go as strings, e.g. page 2 sends "2" and "20"; user id and
        // number are read from UserInfoUtils when the request is built.
        request.mPage_num.mValue = String.valueOf(pageNum);
        request.mEntry_num.mValue = String.valueOf(DEFAULT_ITEM_COUNT);
        request.request();
    }

    /**
     * 소식보관함 카운트 요청.
     */
    public void requestFeedCount(final DataLoader<ResponseNSFEED_103> listener) {
        LogWriter.d("NoticeCenterDataManager", "requestFeedCount()");

        // Same wrapping as the list request: a null context drops the result, failures are logged,
        // and a null caller listener is tolerated.
        DataLoader<ResponseNSFEED_103> innerListener = new DataLoader<ResponseNSFEED_103>() {

            @Override
            public void onDataChanged(final ResponseNSFEED_103 response) {
                if (context == null) {
                    return;
                }

                if (listener != null) {
                    listener.onDataChanged(response);
                }
            }

            @Override
            public void onDataChangeFailed(final LoaderException exception) {
                if (context == null) {
                    return;
                }

                LogWriter.e("NoticeCenterDataManager", "ResponseNSFEED_103 innerListener::onDataChangeFailed()");

                if (listener != null) {
                    listener.onDataChangeFailed(exception);
                }
            }
        };

        // No fields are set here, so the count request goes out with the request class's own
        // values.
        RequestNSFEED_103 request = new RequestNSFEED_103(innerListener);
        request.request();
    }

}
