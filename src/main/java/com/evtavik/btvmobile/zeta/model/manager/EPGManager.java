package com.evtavik.btvmobile.zeta.model.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.FlagConverter;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_001;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_003;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_007;
import com.evtavik.btvmobile.zeta.model.network.request.NSMEPG.RequestNSMEPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EPG 데이타 매니저<br>
 *
 */
public class EPGManager extends BaseUserInfoProvider {
    public static final String ACTION_AWARE_BASEBALL_PROGRAM = "com.evtavik.btvmobile.zeta.model.manager.EPGManager.ACTION_AWARE_BASEBALL_PROGRAM";

    private static EPGManager instance;

    private LiveChannel currentChannel;

    /***
     * EPG 매니저 객체 생성
     *
     * @param context 컨텍스트
     */
    public static void createInstance(Context context) {
        // This replaces any existing instance. Only destroy() unregisters the login receiver, so
        // call it before replacing.
        instance = new EPGManager(context);
    }

    /***
     * EPG 매니저 객체를 리턴한다.
     *
     * @return 매니저 객체
     */
    public static EPGManager getInstance() {
        return instance;
    }

    /***
     * EPG 매니저 해제<br>
     * EPG 관련 변수 초기화, 브로드캐스트 리시버 해제 및 핸들러 초기화<br>
     * 기타 초기화
     */
    public static void destroy() {
        LogWriter.d("EPGManager", "destroy()");

        if (instance == null) {
            return;
        }

        // The cache is cleared and the receiver unregistered while context is still set. Nulling
        // context first would skip the unregister.
        instance.clearCache();

        if (instance.context != null) {
            LocalBroadcastManager.getInstance(instance.context).unregisterReceiver(instance.loginReceiver);

            LogWriter.d("EPGManager", "destroy() receiver is unregistered.");

            instance.context = null;
        }

        instance.responseDatetime = null;
        // This is reset here because removing the handler's callbacks below cancels any pending
        // 1-minute re-enable.
        instance.epgRefreshAllowed = true;

        if (instance.handler != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.handler = null;
        }

        instance = null;
    }

    /***
     * 생성자
     *
     * @param context 컨텍스트
     */
    private EPGManager(Context context) {
        super(context);

        // 로그인 & 로그아웃 브로드캐스트 리시버
        IntentFilter filter = new IntentFilter("ACTION_LOG_IN");
        filter.addAction("ACTION_LOG_OUT");

        // Field initializers run after super(context) and before this line, so loginReceiver and
        // handler already exist here.
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, filter);
    }

    /***
     * 현재 채널 설정 (임의)
     *
     * @param current 현재 채널
     */
    public void setCurrentChannel(LiveChannel current) {
        LogWriter.d("EPGManager", "setCurrentChannel() " + (current != null ? current.channelName : ""));

        this.currentChannel = current;
    }

    /***
     * 현재 채널 리턴
     *
     * @return 현재 채널 정보
     */
    public LiveChannel getCurrentChannel() {
        LogWriter.d("EPGManager", "getCurrentChannel() " + (currentChannel != null ? currentChannel.channelName : ""));

        return currentChannel;
    }

    /***
     * 캐시 유무
     *
     * @return 있으면 true, 없으면 false
     */
    public boolean hasCache() {
        // Only channelsById is checked. An empty allChannels or ranking list does not affect the
        // result.
        boolean result = !channelsById.isEmpty();

        LogWriter.d("EPGManager", "hasCache() " + result);

        return result;
    }

    /***
     * epg 데이타 다시 요청 가능 체크
     *
     * @return 가능하면 true, 불가능하면 false
     */
    public boolean isEpgRefreshAllowed() {
        LogWriter.d("EPGManager", "isEpgRefreshAllowed() " + epgRefreshAllowed);

        return epgRefreshAllowed;
    }

    /***
     * 멀티뷰 지원 채널 유무
     *
     * @return 있으면 true, 없으면 false
     */
    public boolean isMultiViewSupported() {
        LogWriter.d("EPGManager", "isMultiViewSupported() " + multiViewSupported);

        return multiViewSupported;
    }

    /***
     * 전체 EPG 데이타 요청
     *
     * @param addYn 오디오 채널 포함 요청 파라미터 {@code true}:포함, {@code false}:미포함.
     * @param listener Data change listener
     */
    public void requestEPGAll(boolean addYn, DataLoader<ResponseNSMEPG_001> listener) {
        requestEPGAll(addYn, false, false, listener);
    }

    /***
     * 전체 EPG 데이타 요청
     *
     * @param addYn 오디오 채널 포함 요청 파라미터 {@code true}:포함, {@code false}:미포함.
     * @param resetReturnVersion API 응답 버전 초기화. {@code true}: 처음 리스트 요청으로, 버전을 전송하지 않음.
     *            {@code false}: EPGManager 에 저장된 버전을 API 응답 버전 필드로 전송.
     * @param listener Data change listener
     */
    public void requestEPGAll(boolean addYn, boolean resetReturnVersion, DataLoader<ResponseNSMEPG_001> listener) {
        requestEPGAll(addYn, resetReturnVersion, false, listener);
    }

    /***
     * 전체 EPG 데이타 요청
     *
     * @param addYn 오디오 채널 포함 요청 파라미터 {@code true}:포함, {@code false}:미포함.
     * @param resetReturnVersion API 응답 버전 초기화. {@code true}: 처음 리스트 요청으로, 버전을 전송하지 않음.
     *            {@code false}: EPGManager 에 저장된 버전을 API 응답 버전 필드로 전송.
     * @param skipStreaming 이 파라미터가 설정되면, 스트리밍 URL 정보를 요청하지 않는다.
     * @param listener Data change listener
     */
    public void requestEPGAll(boolean addYn, boolean resetReturnVersion, boolean skipStreaming, DataLoader<ResponseNSMEPG_001> listener) {
        requestEPGAll(addYn, resetReturnVersion, skipStreaming, false, listener);
    }

    /***
     * 전체 EPG 데이타 요청
     *
     * @param addYn 오디오 채널 포함 요청 파라미터 {@code true}:포함, {@code false}:미포함.
     * @param resetReturnVersion API 응답 버전 초기화. {@code true}: 처음 리스트 요청으로, 버전을 전송하지 않음.
     *            {@code false}: EPGManager 에 저장된 버전을 API 응답 버전 필드로 전송.
     * @param skipStreaming 이 파라미터가 설정되면, 스트리밍 URL 정보를 요청하지 않는다.
     * @param assignCurrentChannel {@code true} 이면 인기 채널 첫 번째 번째 채널로 현재 채널을 지정한다.
     * @param listener Data change listener
     */
    public void requestEPGAll(
            boolean addYn, boolean resetReturnVersion, boolean skipStreaming, final boolean assignCurrentChannel,
            DataLoader<ResponseNSMEPG_001> listener) {
        LogWriter.d("EPGManager", "requestEPGAll()");

        // A null listener keeps the previously stored one. Login and logout reloads rely on this
        // to notify whoever last asked.
        if (listener != null) {
            requestAllListener = listener;
        }

        // Only one full EPG request runs at a time. A call made while one is in flight is dropped.
        // Because the listener was already swapped in above, the in-flight response goes to the
        // newest caller's listener, and the earlier caller gets no callback.
        if (epgRequesting) {
            LogWriter.e("EPGManager", "requestEPGAll() now requesting... ignore this invocation.");
            return;
        }

        epgRequesting = true;

        DataLoader<ResponseNSMEPG_001> innerListener = new DataLoader<ResponseNSMEPG_001>() {
            @Override
            public void onDataChanged(ResponseNSMEPG_001 resp) {
                LogWriter.d("EPGManager", "requestEPGAll() innerListener::onDataChanged()");

                if (resp != null) {
                    LogWriter.d("EPGManager", "requestEPGAll() resp.reason : " + (MTVUtils.isEmpty(resp.reason) ? "null" : resp.reason));
                    LogWriter.d("EPGManager", "requestEPGAll() resp.r_datetime : " + (MTVUtils.isEmpty(resp.r_datetime) ? "null" : resp.r_datetime));

                    // This is saved on every non-null response and becomes the version sent with
                    // the next full request.
                    responseDatetime = resp.r_datetime;

                    multiViewSupported = CommonHelper.getBooleanUppercaseYN(resp.esportsMultvwYn);

                    // "sameVersion" means the cached channel set is kept. Only programs and chatYn
                    // are refreshed, and only for channels already in channelsById. allChannels
                    // and rankingChannels stay as they were.
                    if ("sameVersion".equals(resp.reason)) {
                        for (LiveChannel c : resp.channels) {
                            LiveChannel data = channelsById.get(c.serviceId);

                            if (data != null) {
                                // The list is refilled in place instead of reassigned, so anyone
                                // holding data.programs sees the new schedule.
                                data.programs.clear();
                                data.programs.addAll(c.programs);

                                data.chatYn = c.chatYn;
                            }
                        }
                    } else {
                        // Any other reason triggers a full rebuild, so every derived collection is
                        // emptied before refilling.
                        channelsById.clear();
                        genreChannelMap.clear();
                        allChannels.clear();

                        for (LiveChannel c : resp.channels) {
                            if(c != null) {
                                // TLS 미지원 단말에서는 채널 구분 코드 "5" 채널을 제외한다.
                                if("5".equals(c.channel_extr_cd) && !Btvmobile.isTLSSupported()) {
                                    continue;
                                }
                            }

                            channelsById.put(c.serviceId, c);

                            // Each genre list keeps the response order of its channels.
                            List<LiveChannel> genreChannels = genreChannelMap.get(c.genreCd);
                            if (genreChannels == null) {
                                genreChannels = new ArrayList<>();
                            }

                            genreChannels.add(c);
                            genreChannelMap.put(c.genreCd, genreChannels);
                        }

                        // This local name hides the static EPGManager.instance for the rest of
                        // this block.
                        MenuManager instance = MenuManager.getInstance();
                        MenuManager.MenuItem2 menuItem = instance == null ? null : instance.findLiveTvMenu();

                        // 실시간 채널 메뉴의 직속 하위 메뉴 순서에 따라 장르별 채널을 모아 allChannels를 설정합니다.
                        boolean isAllChannelsSetFlag = false;
                        // allChannels follows the order of the live TV menu's direct children.
                        // Channels whose genre has no menu child, or sits under "LIVE_MY" or genre
                        // "99", are left out.
                        if(menuItem != null && menuItem.hasChildren() == true) {
                            List<MenuManager.MenuItem2> children = menuItem.children;
                            for(MenuManager.MenuItem2 c : children) {
                                //MY채널(찜) 는 제외합니다.
                                if("LIVE_MY".equals(c.organizationCode) == true) {
                                    continue;
                                }
                                if("99".equals(c.channelGenreCode) == true) {
                                    continue;
                                }

                                List<LiveChannel> channels = getGenreLiveChannelList(c.channelGenreCode);
                                if(channels != null) {
                                    allChannels.addAll(channels);
                                }
                            }
                            // The flag is set once the menu has children, even if every child was
                            // skipped. In that case allChannels stays empty and does not fall back
                            // to the response.
                            isAllChannelsSetFlag = true;
                        }

                        if(isAllChannelsSetFlag == false) {
                            // Fallback when no menu is available. allChannels becomes the
                            // response's own list, so it is not filtered by the TLS rule above. A
                            // later clear() on allChannels also empties resp.channels.
                            allChannels = resp.channels;
                        }

                        rankingChannels.clear();

                        // Without rank data the first 30 entries of allChannels are used. For
                        // example, 12 channels give 12 and 45 channels give 30.
                        if(resp.percentRank == null || resp.percentRank.isEmpty() == true) {
                            // 순위 정보가 없으면 전체 채널 중 앞의 최대 30개를 사용한다
                            if(allChannels.size() < 30) {
                                for(int i = 0; i < allChannels.size(); i++) {
                                    rankingChannels.add(allChannels.get(i));
                                }
                            }
                            else {
                                for(int i = 0; i < 30; i++) {
                                    rankingChannels.add(allChannels.get(i));
                                }
                            }
                        }
                        else {
                            // live ranking
                            for (ResponseNSMEPG_001.LiveRankChannel c : resp.percentRank) {
                                // Ranked ids missing from channelsById are skipped, and the order
                                // follows percentRank.
                                LiveChannel channel = channelsById.get(c.service_id);

                                if (channel != null) {
                                    rankingChannels.add(channel);
                                }
                            }
                        }
                    }

                    // assign current after requesting all
                    if (assignCurrentChannel && rankingChannels != null && !rankingChannels.isEmpty()) {
                        setCurrentChannel(rankingChannels.get(0));

                        LogWriter.d("EPGManager", "assign current channel : " + currentChannel.channelName);
                    }

                    // Cleared before the listener runs, so the listener may start another full
                    // request.
                    epgRequesting = false;

                    if (requestAllListener != null) {
                        requestAllListener.onDataChanged(resp);
                    }
                } else {
                    // A null response goes through the failure path so epgRequesting is reset and
                    // the listener is told.
                    onDataChangeFailed(new LoaderException(382, "EPG resp is null"));
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.e("EPGManager", "requestEPGAll() innerListener::onDataChangeFailed()");

                try {
                    // The error body may be absent or of another type. Either case is caught and
                    // only the stack trace is printed.
                    ResponseNSMEPG_001 err = (ResponseNSMEPG_001) loaderException.getErrorResponseBody();

                    LogWriter.e("EPGManager", "requestEPGAll() innerListener::onDataChangeFailed() " + err.result);
                } catch (Exception e) {
                    loaderException.printStackTrace();
                }

                epgRequesting = false;

                if (requestAllListener != null) {
                    requestAllListener.onDataChangeFailed(loaderException);
                }
            }
        };

        // 응답 버전 초기화가 요청되면, 클래스에 저장된 버전 초기화
        if (resetReturnVersion) {
            responseDatetime = null;
        }

        RequestNSMEPG_001 request = new RequestNSMEPG_001(innerListener);
        request.mAudio_add_yn.mValue = FlagConverter.toString(addYn);
        // The r_datetime from the last successful response is sent back as the version.
        request.mRVersion.mValue = responseDatetime;
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();

        LogWriter.d("EPGManager", "requestEPGAll() " + responseDatetime);

        // 라이브 스트리밍 정보 갱신
        if (skipStreaming == false) {
            // The streaming info request runs alongside the EPG request and does not depend on its
            // result. A failure is only logged.
            if (context != null) {
                MediaDataManager mediaDataManager = new MediaDataManager(context);

                DataLoader<ResponseNSPCS_002> streamingInfoLoader = new DataLoader<ResponseNSPCS_002>() {
                    @Override
                    public void onDataChanged(ResponseNSPCS_002 resp) {
                        LogWriter.d("EPGManager", "requestEPGAll::requestStreamingInfo::onDataChanged()");

                        // set live streaming info
                        Btvmobile.getInstance().setOTPInfoLIVE(resp);
                    }

                    @Override
                    public void onDataChangeFailed(LoaderException loaderException) {
                        LogWriter.e("EPGManager", "requestEPGAll::requestStreamingInfo::onDataChangeFailed()");

                        loaderException.printStackTrace();
                    }
                };

                mediaDataManager.requestStreamingInfo("iptv", "", Btvmobile.getIsLogin(), streamingInfoLoader);
            }
        }

        // EPG API 연속 요청 방지. 1분 후 다시 요청 가능으로 설정한다.
        epgRefreshAllowed = false;

        // The handler uses the main looper, so the reset runs on the main thread. After destroy()
        // the handler is null and nothing is posted.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    epgRefreshAllowed = true;
                }
            }, 1000 * 60);
        }
    }

    /***
     * 채널 EPG 데이타 요청<br>
     * EPG 데이타 버전을 별도로 관리하지 않음
     *
     * @param serviceId 채널 고유 번호
     * @param startTime 시작 시간
     * @param endTime 종료 시간
     * @param listener Data change listener
     */
    public void requestEPG(String serviceId, String startTime, String endTime, DataLoader<ResponseNSMEPG_003> listener) {
        requestEPG(serviceId, startTime, endTime, false, listener);
    }

    /***
     * 채널 EPG 데이타 요청<br>
     * EPG 데이타 버전을 별도로 관리하지 않음. wrapWithClassVariableSetting 이 설정되면 조회한 편성 정보를
     * 캐시된 채널 정보에 설정한 뒤 리스너를 호출한다.
     *
     * @param serviceId 채널 고유 번호
     * @param startTime 시작 시간
     * @param endTime 종료 시간
     * @param wrapWithClassVariableSetting 클래스 변수에 채널 정보 설정 여부
     * @param listener Data change listener
     */
    public void requestEPG(
            String serviceId, String startTime, String endTime, boolean wrapWithClassVariableSetting, final DataLoader<ResponseNSMEPG_003> listener) {
        LogWriter.d("EPGManager", "requestEPG()");

        final DataLoader callback = listener;

        final DataLoader<ResponseNSMEPG_003> innerListener = new DataLoader<ResponseNSMEPG_003>() {
            @Override
            public void onDataChanged(ResponseNSMEPG_003 resp) {
                LogWriter.d("EPGManager", "requestEPG() innerListener::onDataChanged()");

                if (resp != null && resp.channel != null) {
                    LiveChannel channel = getLiveChannel(resp.channel.serviceId);

                    if (channel != null) {
                        // The cached channel's programs reference is replaced here, unlike the
                        // in-place refill used by requestEPGAll.
                        channel.programs = resp.channel.programs;
                    }
                }

                if (callback != null) {
                    callback.onDataChanged(resp);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.e("EPGManager", "requestEPG() innerListener::onDataChangeFailed()");

                try {
                    ResponseNSMEPG_003 err = (ResponseNSMEPG_003) loaderException.getErrorResponseBody();

                    LogWriter.e("EPGManager", "requestEPG() innerListener::onDataChangeFailed() " + err.result);
                } catch (Exception e) {
                    loaderException.printStackTrace();
                }

                if (callback != null) {
                    callback.onDataChangeFailed(loaderException);
                }
            }
        };

        // Without wrapping, the caller's listener is passed straight through and the cache is not
        // touched.
        DataLoader<ResponseNSMEPG_003> dataLoader = wrapWithClassVariableSetting ? innerListener : listener;

        RequestNSMEPG_003 request = new RequestNSMEPG_003(dataLoader);
        request.mSvcId.mValue = serviceId;
        request.mStartTime.mValue = startTime;
        request.mEndTime.mValue = endTime;
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();
    }

    /***
     * 장르 채널 편성표 요청
     *
     * @param genreCd 장르 code
     * @param dateTime 날짜 및 시간
     * @param listener Data change listener
     */
    public void requestEPGByGenreAndTime(String genreCd, String dateTime, DataLoader<ResponseNSMEPG_004> listener) {
        LogWriter.d("EPGManager", "requestEPGByGenreAndTime()");

        RequestNSMEPG_004 request = new RequestNSMEPG_004(listener);
        request.mGenreCd.mValue = genreCd;
        request.mDateTime.mValue = dateTime;
        request.mAgeGrade.mValue = Btvmobile.getAgeGradeParamString();
        request.request();
    }

    /***
     * 편성표 장르 리스트 요청
     *
     * @param listener Data change listener
     */
    public void requestGenreCodeList(final DataLoader<ResponseNSMEPG_007> listener) {
        LogWriter.d("EPGManager", "requestGenreCodeList()");

        DataLoader<ResponseNSMEPG_007> innerListener = new DataLoader<ResponseNSMEPG_007>() {
            @Override
            public void onDataChanged(ResponseNSMEPG_007 resp) {
                LogWriter.d("EPGManager", "requestGenreCodeList::onDataChanged()");

                // The stored genre code list is replaced by the latest response's list.
                genreCodeList = resp.codeInfos;

                if (listener != null) {
                    listener.onDataChanged(resp);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.e("EPGManager", "requestGenreCodeList::onDataChangeFailed()");
                if (listener != null) {
                    listener.onDataChangeFailed(loaderException);
                }
            }
        };

        RequestNSMEPG_007 request = new RequestNSMEPG_007(innerListener);
        request.mAudio_add_yn.mValue = "Y"; // 오디오 채널 포함
        request.request();
    }

    /***
     * 개인화 추천 채널 리스트 요청
     *
     * @param listener Data change listener
     */
    public void requestRecommendedChannelList(DataLoader<ResponseNSMEPG_011> listener) {
        RequestNSMEPG_011 request = new RequestNSMEPG_011(listener);

        CastCheckInfo checkInfo = Btvmobile.getMTVCheckCastInfo();

        // 멀티캐스합 정보 중 개별 회선가입정보가 없는 경우는 비로그인과 동일하게 처리
        if (Btvmobile.getIsLogin() && checkInfo != null && checkInfo.userCast != null) {
            // 로그인
            request.mGender.mValue = getGender();
            request.mAgeGroup.mValue = getAgeGroup();
            request.mTaste.mValue = getTasteCodes();
            request.mCommon.mValue = "N";
        } else {
            // 비로그인
            request.mCommon.mValue = "Y";
        }

        request.mMuserNum.mValue = getUserNumber();
        request.request();
    }

    /***
     * 채널 시청률 정보 요청
     *
     * @param usingCache 캐시 데이타 사용 여부
     * @param listener Data change listener
     */
    public void requestChannelRankList(boolean usingCache, final DataLoader<ResponseNSMXPG_101> listener) {
        LogWriter.d("EPGManager", "requestChannelRankList() usingCache : " + usingCache);

        // The cache is only served when a listener is given. Otherwise a network request is made
        // even if cached data is valid.
        if (usingCache && rankInfo != null && rankInfo.isValidLiveList() && listener != null) {
            listener.onDataChanged(rankInfo);

            return;
        }

        MenuManager.MenuItem2 menu = MenuManager.getInstance().findMainRankingLiveMenu(); // 실시간 채널의 실시간 인기(주시청 채널) 에 해당하는 메뉴
        ApiManager apiManager = ApiManager.getInstance(Btvmobile.getInstance());

        // If no ranking menu exists the request is not sent, and the listener gets no callback at
        // all.
        if (menu != null && apiManager != null) {
            apiManager.requestRankInfo(new DataLoader<ResponseNSMXPG_101>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_101 resp) {
                    LogWriter.d("EPGManager", "requestChannelRankList::onDataChanged()");

                    rankInfo = resp;

                    if (listener != null) {
                        listener.onDataChanged(resp);
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException loaderException) {
                    LogWriter.e("EPGManager", "requestChannelRankList::onDataChangeFailed()");

                    if (listener != null) {
                        listener.onDataChangeFailed(loaderException);
                    }
                }
            }, menu.id, 0, 50);
        }
    }

    /***
     * 채널 정보 조회
     *
     * @param serviceId 채널 고유 번호
     * @return 조회한 채널 정보
     */
    public LiveChannel getLiveChannel(String serviceId) {
        // Returns null for an empty id. Channels filtered out during the full rebuild are not
        // found.
        if (TextUtils.isEmpty(serviceId) || channelsById == null) {
            return null;
        }

        return channelsById.get(serviceId);
    }

    /***
     * 다음 채널 정보 조회
     *
     * @param serviceId 채널 고유 번호
     * @return 조회한 채널 정보
     */
    public LiveChannel findNextLiveChannel(String serviceId) {
        if (TextUtils.isEmpty(serviceId) || allChannels == null || allChannels.isEmpty()) {
            return null;
        }

        int size = allChannels.size();

        // Moves forward through allChannels and wraps: with 5 channels, index 4 returns index 0.
        // An id not in the list returns null.
        for (int i = 0; i < size; i++) {
            if (serviceId.equals(allChannels.get(i).serviceId)) {
                if (i < size - 1) {
                    return allChannels.get(i + 1);
                } else {
                    return allChannels.get(0);
                }
            }
        }

        return null;
    }

    /***
     * 이전 채널 정보 조회
     *
     * @param serviceId 채널 고유 번호
     * @return 조회한 채널 정보
     */
    public LiveChannel findPrevLiveChannel(String serviceId) {
        if (TextUtils.isEmpty(serviceId) || allChannels == null || allChannels.isEmpty()) {
            return null;
        }

        int size = allChannels.size();

        // Moves backward and wraps: index 0 returns the last entry.
        for (int i = 0; i < size; i++) {
            if (serviceId.equals(allChannels.get(i).serviceId)) {
                if (i > 0) {
                    return allChannels.get(i - 1);
                } else {
                    return allChannels.get(size - 1);
                }
            }
        }

        return null;
    }

    /***
     * 장르 채널 리스트 조회
     *
     * @param genreCd 장르 code
     * @return 조회한 채널 리스트
     */
    public List<LiveChannel> getGenreLiveChannelList(String genreCd) {
        LogWriter.d("EPGManager", "getGenreLiveChannelList() " + genreCd);

        if (TextUtils.isEmpty(genreCd) || genreChannelMap == null) {
            return null;
        }

        return genreChannelMap.get(genreCd);
    }

    /***
     * 채널 리스트 조회
     *
     * @return 전체 채널 리스트
     */
    public List<LiveChannel> getAllLiveChannelList() {
        return allChannels;
    }

    /***
     * 인기 채널 리스트 조회
     *
     * @return 인기 채널 리스트
     */
    public List<LiveChannel> getViewRankingLiveChannelList() {
        return rankingChannels;
    }

    /***
     * 즐겨찾기 채널 리스트 조회
     *
     * @return 즐겨찾기 채널 리스트
     */
    public List<LiveChannel> getFavoriteLiveChannelList() {
        List<LiveChannel> channels = null;

        // Under kids lock level "21", channels that LiveUtils.isErosChannel flags are dropped from
        // favorites.
        boolean kidsLock = "21".equals(Btvmobile.getKidsLockLevel());
        List<String> serviceIds = FavoriteManager.getInstance().getFavoriteLiveServiceIds();

        // Returns null, not an empty list, when there are no favorites. Ids not in the cache are
        // skipped, and favorite order is kept.
        if (serviceIds != null && !serviceIds.isEmpty()) {
            channels = new ArrayList<>();

            for (String serviceId : serviceIds) {
                LiveChannel channel = getLiveChannel(serviceId);

                if (channel != null) {
                    if (kidsLock && LiveUtils.isErosChannel(channel)) {
                        continue;
                    }

                    channels.add(channel);
                }
            }
        }

        return channels;
    }

    /***
     * 구독 채널 리스트 조회
     *
     * @return 구독 채널 리스트
     */
    public List<LiveChannel> getSubscribedLiveChannelList() {
        List<LiveChannel> channels = null;

        List<FavoriteManager.FavoriteSubscribe> subscribers = FavoriteManager.getInstance().getSubscribedList();

        // Returns null when there are no subscriptions. Subscribed channels not in the cache are
        // skipped.
        if (subscribers != null && !subscribers.isEmpty()) {
            channels = new ArrayList<>();

            for (FavoriteManager.FavoriteSubscribe s : subscribers) {
                LiveChannel channel = getLiveChannel(s.serviceId);

                if (channel != null) {
                    channels.add(channel);
                }
            }
        }

        return channels;
    }

    /***
     * 현재 시간 대비 현재 시청 프로그램 정보 리턴
     *
     * @param channel 조회할 채널 정보
     * @return 현재 시청 프로그램 정보
     */
    public static LiveProgram findCurrentProgram(LiveChannel channel) {
        return findProgram(channel, 0);
    }

    /***
     * 현재 시간 대비 다음 시청 프로그램 정보 리턴
     *
     * @param channel 조회할 채널 정보
     * @return 다음 시청 프로그램 정보
     */
    public static LiveProgram findNextProgram(LiveChannel channel) {
        return findProgram(channel, 1);
    }

    /***
     * 편성표 프로그램 탐색
     *
     * @param channel 조회할 채널 정보
     * @param idx 찾고자 하는 프로그램 인덱스
     * @return 편성표 프로그램 정보
     */
    private static LiveProgram findProgram(LiveChannel channel, int idx) {
        if (channel == null || channel.programs == null || channel.programs.isEmpty()) {
            return null;
        }

        long now = System.currentTimeMillis();
        boolean isUpOne = false;

        // This walk assumes programs are in time order. A program is current when start <= now <
        // end. For idx 1 the entry after the current one is returned, or null if the current one
        // is last.
        for (LiveProgram p : channel.programs) {
            if (isUpOne) {
                return p;
            }

            if (LiveUtils.getTime(p.startTime) <= now && now < LiveUtils.getTime(p.endTime)) {
                switch (idx) {
                    case 0:
                        return p; // current
                    case 1:
                        isUpOne = true; // next
                        break;
                }
            }
        }

        // If nothing is on air and the last program has already ended, that program is returned
        // for "current". It is flagged isPassedProgram on the cached object itself, and the flag
        // stays set.
        if (idx == 0) { // 현재 방송 중인 프로그램이 없고 마지막 프로그램이 이미 끝난 경우
            LiveProgram program = channel.programs.get(channel.programs.size() - 1);

            if (LiveUtils.getTime(program.endTime) <= now) {
                program.isPassedProgram = true;

                return program;
            }
        }

        return null;
    }

    /***
     * 장르 코드 리스트 리턴
     *
     * @return 조회된 장르 코드 리스트
     */
    public List<ResponseNSMEPG_007.CodeInfo> getGenreCodeList() {
        LogWriter.d("EPGManager", "getGenreCodeList()");

        return genreCodeList;
    }

    /***
     * 캐시 데이터 초기화
     */
    public void clearCache() {
        LogWriter.d("EPGManager", "clearCache()");

        // Only channel and genre data are cleared. currentChannel, rankInfo and responseDatetime
        // are kept.
        channelsById.clear();
        genreChannelMap.clear();
        rankingChannels.clear();
        allChannels.clear();
        genreCodeList = null;
    }

    /***
     * 현재 프로그램 중 야구 프로그램의 실제 경기 진행 여부 저장<br>
     * 저장 후 ACTION_AWARE_BASEBALL_PROGRAM 브로드캐스트를 보낸다.
     *
     * @param serviceId 채널 고유 번호
     * @param isLiveGame 경기 진행 여부
     */
    public void setCurrentProgramIsLiveBaseballGame(String serviceId, boolean isLiveGame) {
        LogWriter.d("EPGManager", "setCurrentProgramIsLiveBaseballGame() " + serviceId + ", " + isLiveGame);

        // Only a current program that reports itself as baseball is updated. The flag is written
        // to the cached program object.
        LiveProgram program = findCurrentProgram(getLiveChannel(serviceId));

        if (program != null && program.isBaseballProgram()) {
            program.isLiveBaseballGame = isLiveGame;

            // After destroy() context is null, so the flag is still set but no broadcast is sent.
            if (context != null) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent(ACTION_AWARE_BASEBALL_PROGRAM));
            }
        }
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action)) {
                LogWriter.d("EPGManager", "onReceive() occur login or logout.");

                // A login or logout reloads everything with audio channels and no version, so the
                // server returns a full list. The result goes to the last stored listener.
                requestEPGAll(true, true, null);
            }
        }
    };

    // API 연속 요청 방지를 위한 타이머 핸들러
    private Handler handler = new Handler(Looper.getMainLooper());

    // 멤버 변수 ****************************************************************
    // api 리스너
    private DataLoader<ResponseNSMEPG_001> requestAllListener;

    private Map<String, LiveChannel> channelsById = new HashMap<>();
    private Map<String, List<LiveChannel>> genreChannelMap = new HashMap<>();

    private List<LiveChannel> rankingChannels = new ArrayList<>();
    private List<LiveChannel> allChannels = new ArrayList<>();

    private List<ResponseNSMEPG_007.CodeInfo> genreCodeList;

    private ResponseNSMXPG_101 rankInfo;

    private String responseDatetime;

    private boolean multiViewSupported;

    // epg 데이타 요청중 여부
    private boolean epgRequesting;

    // epg API 연속 요청 방지 플래그
    private boolean epgRefreshAllowed = true;
}
