package com.cysanix.abtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.cysanix.abtest.decision.DecisionLogic;
import com.cysanix.abtest.decision.VariationDecider;
import com.cysanix.abtest.internal.ABTestStorage;
import com.cysanix.abtest.internal.ApiClient;
import com.cysanix.abtest.internal.EventLogger;
import com.cysanix.abtest.model.ABTestModel;
import com.cysanix.abtest.model.Event;
import com.cysanix.abtest.model.Experiment;
import com.cysanix.abtest.model.Variation;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A/B 테스트 Java SDK의 메인 API 구현.
 * <p>
 * 테스트 초기화, 리비전 값 결정, 이벤트 전송, 설정 등 다양한 API 기능을 제공.
 * ABTest 테스트를 위한 Activity 전환 기능도 제공.
 * @see Scheme
 * @see Settings
 */
public class ABTest  {
    public static boolean DEBUG_MODE = false;
	
	/**
	 * 노출 액션.
	 */
	public static final String ACTION_IMPRESSION = "impression";
	
	/**
	 * 방문자 액션. 각 테스트에 대해 1번만 전송.
	 */
	public static final String ACTION_VISIT = "visit";

    /**
     * ABTest 클라이언트 초기화 콜백
     */
    public interface InitCallback {
        /**
         * ABTest 클라이언트 초기화 성공 시 호출 콜백
         * @param abTest 성공적으로 초기화된 ABTest 인스턴스
         */
	    public void onFinish(ABTest abTest);

        /**
         * ABTest 클라이언트 초기화 실패 시 호출 콜백
         */
	    public void onError();
    }

    /**
     * 노출, 방문자 이벤트 전송 콜백
     */
    public interface TrackingCallback {
        /**
         * impression 전송 완료 시 호출 콜백
         * @param variation 전송한 impression의 Variation
         */
	    public void impressionSent(String variation);

        /**
         * visit 전송 완료 시 호출 콜백
         * @param variation 전송한 visit의 Variation
         */
	    public void visitSent(String variation);
    }

    public interface TypeDecidedCallback {
        public void onTypeDecided(String type);
    }

    public interface ClickTestListener {
        public void onClickTest(String expKey, String variationKey);
    }
	
	/**
	 * Holder idiom: the singleton is created on the first getABTest call, and JVM class
	 * initialization makes that thread-safe.
	 */
	private static class InstanceHolder {
        private static final ABTest instance = new ABTest();
    }
	
	/**
	 * Only the application context is held, and weakly, so get() may return null; every use must
	 * allow for that.
	 */
	private WeakReference<Context> contextRef;
	private ABTestModel model;
	/**
	 * Stays -1 until init, and is also -1 when the uuid is too short.
	 */
	private long bucketSeed = -1;
	private String uuid = null;
	private String appVersion = null;
	private Map<String, Object> attributes = new HashMap<String, Object>();
		
	private ABTest() {
		// Nothing to do
	}

    /**
     * ABTest 클라이언트의 유일한 Instance 반환
     * @return ABTest 인스턴스
     */
	public static ABTest getABTest() {
		return InstanceHolder.instance;
	}

    /**
     * ABTest 초기화 검증
     * @return 초기화가 되었으면 true, 그렇지 않을시 false
     */
    public boolean isInitialized() {
        return (model != null);
    }

    /**
     * ABTest 클라이언트 초기화 함수. Scheme을 가져와 초기화함.
     * @param context Android 애플리케이션 컨텍스트 객체
     * @param attributes 이벤트 파라미터에 추가할 속성
     * @param callback 초기화 성공, 실패시 호출되는 콜백 객체
     */
    public void initWithoutMeta(final Context context, final Map<String, Object> attributes, final InitCallback callback) {
        // On the main thread the scheme is loaded in an AsyncTask, and the callback then runs on
        // that background thread, not the main thread. On any other thread the work and the
        // callback run synchronously on the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new AsyncTask<Context, Integer, Void>(){
                @Override
                protected Void doInBackground(Context... params) {
                    boolean res = initFromSavedScheme(params[0], attributes);
                    if (callback != null) {
                        if (res) {
                            callback.onFinish(ABTest.this);
                        } else {
                            callback.onError();
                        }
                    }
                    return null;
                }
            } .execute(context);
        } else {
            boolean res = initFromSavedScheme(context, attributes);
            if (callback != null) {
                if (res) {
                    callback.onFinish(ABTest.this);
                } else {
                    callback.onError();
                }
            }
        }
    }

    private boolean initFromSavedScheme(Context context, Map<String, Object> attributes) {
        JSONObject jScheme = ApiClient.getScheme(context);
        if (jScheme == null) {
            return false;
        }

        init(context, jScheme, attributes);
        return true;
    }

    /**
     * Order matters: the model must exist before attributes and decision logic are applied, and
     * the uuid must be read before the seed that DecisionLogic is built from. Attributes are
     * merged into the existing map and never cleared. If the package info cannot be read,
     * appVersion becomes "0".
     */
    public void init(Context context, JSONObject jScheme, Map<String, Object> attributes) {
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        model = ABTestModel.getInstance(context, jScheme);

        if (attributes != null) {
            for (String key : attributes.keySet()) {
                getSetting().setAttribute(key, attributes.get(key));
            }
        }

        uuid = ABTestStorage.getUUID(context);
        bucketSeed = toBucketSeed(uuid);

        getScheme().setVariationDecisionLogic(new DecisionLogic(bucketSeed));

        try {
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            appVersion = "0";
            ABTestStorage.trace(e);
        }
    }

    /**
     * uuid로 부터 bucket seed를 생성 (마지막 6자리 16진수)
     * @param uuidStr uuid String
     * @return bucket seed
     */
    private long toBucketSeed(String uuidStr) {

        // The seed is the last six hex digits of the uuid, so it lies in 0..16777215; for a uuid
        // ending in "a1b2c3" it is 0xa1b2c3 = 10597059. A missing, empty or shorter-than-8 uuid
        // gives -1. Non-hex characters in the last six make parseLong throw NumberFormatException,
        // which is not caught here and so escapes init.
        if (TextUtils.isEmpty(uuidStr) || uuidStr.length()<8) {
            return -1;
        }
        int bucketSeedHexUpIdx = uuidStr.length();
        int bucketSeedHexBottomIdx = bucketSeedHexUpIdx - 6;
        return Long.parseLong(uuidStr.substring(bucketSeedHexBottomIdx, bucketSeedHexUpIdx), 16);
    }

    /**
     * Experiment Key에 해당하는 Experiement에 대해 Variation Key를 반환함.
     * 만일 Experiment가 발급되지 않았거나 당첨된 테스트일 경우, impression과 visit이 항상 전송되지 않으므로, 수동으로 전송해야 함.
     * impression 이벤트의 경우 Experiment에 나타나는 모든 이벤트에 대해 전송하여야 하므로 track(String, List, JSONObject) 메소드를 사용하여 수동으로 전송.
     * visit 이벤트는 해당 Experiment에 대해 1번만 전송됨.
     * @param experimentKey Revision Variation Type을 구할 Experiment Key
     * @return variation key. 초기화되지 않았거나 Experiment가 없으면 'NONE' 반환
     */
    public String getVariationKey(String experimentKey) {
        return getVariationKey(experimentKey, false, null);
    }

    /**
     * Experiment Key에 해당하는 Experiement에 대해 Variation Key를 반환함.
     * visit 이벤트는 해당 Experiment에 대해 1번만 전송됨.
     * @param experimentKey Revision Variation Type을 구할 Experiment Key
     * @param ignoreEventTrack true시 자동 visit, impression 발송을 하지 않음, false 시 발송
     * @return variation key. 초기화되지 않았거나 Experiment가 없으면 'NONE' 반환
     */
    public String getVariationKey(String experimentKey, boolean ignoreEventTrack) {
        return getVariationKey(experimentKey, ignoreEventTrack, null);
    }

    /**
     * The callback runs synchronously on the caller's thread and must be non-null.
     */
    public void getVariationKey(String experimentKey, TypeDecidedCallback typeDecidedCallback) {
        typeDecidedCallback.onTypeDecided(getVariationKey(experimentKey));
    }

    /**
     * Experiment Key에 해당하는 Experiement에 대해 Variation Key를 반환함.
     * 만일 Experiment가 발급되지 않았거나 당첨된 테스트일 경우, impression과 visit이 항상 전송되지 않으므로, 수동으로 전송해야 함.
     * impression 이벤트의 경우 Experiment에 나타나는 모든 이벤트에 대해 전송하여야 하므로 track(String, List, JSONObject) 메소드를 사용하여 수동으로 전송.
     * visit 이벤트는 해당 Experiment에 대해 1번만 전송됨.
     * @param experimentKey Revision Variation Type을 구할 Experiment Key
     * @param noAutoTracking true시 자동 visit, impression 발송을 하지 않음, false 시 발송
     * @param trackingCallback 자동 visit, impression 전송 시 발생하는 콜백 설정 객체
     * @return variation key. 초기화되지 않았거나 Experiment가 없으면 'NONE' 반환
     */
    public String getVariationKey(String experimentKey, boolean noAutoTracking, TrackingCallback trackingCallback) {
        try {
            if (model == null) {
                return "NONE";
            }

            Experiment e = model.getExperiment(experimentKey);
            if (e != null) {
                // This is read before decideVariation so that only the first decision for an
                // experiment gets persisted; later calls find it already decided and skip the
                // flush.
                boolean variationDecidedRecorded = e.isVariationDecided();
                Variation v = e.decideVariation();

                if (e.isRunning() && !variationDecidedRecorded && e.getVariationDecided() != null && !e.getVariationDecided().isNoneVariation()) {
                    model.flushVariationDecided(contextRef.get());
                }
                String v_key = v.getKey();
                // Visit is tried first and only reports back when trackVisit really sent it, which
                // is at most once per decided variation. The tracking flag is then set and
                // persisted, so track(eventId, params) includes this experiment in later events.
                // impressionSent is called even when the impression filter sent nothing.
                if (!noAutoTracking && !v.isNoneVariation() && !v.isWinner()) {
                    if (trackVisit(ABTest.ACTION_VISIT, experimentKey, null) && trackingCallback != null) {
                        trackingCallback.visitSent(v_key);
                    }

                    v.setTrackingEvent(true);
                    model.flushTrakingEventRecord(contextRef.get());

                    track(ABTest.ACTION_IMPRESSION, Arrays.asList(new String[] { experimentKey }), null);
                    if (trackingCallback != null)
                        trackingCallback.impressionSent(v_key);
                }
                return v_key;
            }
        } catch (Exception ex) {
            ABTestStorage.trace(ex);
        }
        return "NONE";
    }

    /**
     * 결정된 Variation의 메타정보를 읽어서 반환.
     * @param experimentKey Revision Variation 정보를 구할 Experiment Key
     * @return Variation Decision meta data. Experiment가 없거나 Decision이 이루어지지 않은상태면 null 반환
     */
    public JSONObject getVariationMeta(String experimentKey) {
        // Requires init; model is dereferenced without a check. Returns null until a variation has
        // been decided.
        Experiment e = model.getExperiment(experimentKey);
        if (e != null && e.isVariationDecided()) {
            try {
                return new JSONObject(e.getVariationDecided().getMetas());
            } catch (JSONException e1) {
                ABTestStorage.trace(e1);
            }
        }
        return null;
    }

    /**
     * 지정한 Variation의 메타 정보를 반환
     * @param experimentKey Revision Variation 정보를 구할 Experiment Key
     * @param variationKey Revision Variation 정보를 구할 Variation Key
     * @return variation meta data. Experiment가 없으면 null 반환
     */
    public JSONObject getVariationMeta(String experimentKey, String variationKey) {
        Experiment e = model.getExperiment(experimentKey);
        if (e != null) {
            try {
                return new JSONObject(e.getVariation(variationKey).getMetas());
            } catch (JSONException e1) {
                ABTestStorage.trace(e1);
            }
        }
        return null;
    }

    /**
     * 특정 이벤트에 대한 parameter를 보내는 메소드.
     * 이벤트가 발생되는 Experiement중 Revision이 실행 중인 Experiment에 대해서만 이벤트를 전송함.
     * @param eventId 이벤트 아이디
     * @param experimentKeys 트래킹하고자 하는 experiment key 리스트. 이 값을 정확하게 파라미터로 주지 않으면 안됨.
     * @param params 이벤트에 추가하고자 하는 파라미터 정보
     */
    public void track(String eventId, List<String> experimentKeys, JSONObject params) {
        // Keys are kept only for running experiments that declare this event; sendTrackingEvents
        // then also drops undecided or none variations. A null key list throws inside the try
        // block and is only traced.
        if (model == null) {
            return;
        }

        try {
            List<String> validExpKeys = new ArrayList<String>();
            for (int i=0; i<experimentKeys.size(); i++) {
                String experimentKey = experimentKeys.get(i);
                if(getScheme().isExpRunningAndContainsEvent(experimentKey, eventId)) {
                    validExpKeys.add(experimentKey);
                }
            }

            sendTrackingEvents(eventId, validExpKeys, params);
        } catch (Exception e) {
            ABTestStorage.trace(e);
        }
    }

    /**
     * 이벤트에 대한 parameter를 보내는 메소드.
     * 이벤트가 발생되는 Experiement중 Revision이 실행 중인 Experiment에 대해서만 이벤트를 전송함.
     * @param eventId 이벤트 아이디
     * @param params 이벤트에 추가하고자 하는 파라미터 정보
     *
     */
    public void track(String eventId, JSONObject params) {
        // Only running experiments whose decided variation has its tracking flag set are included,
        // meaning those auto-tracked through getVariationKey and not reset since. An unknown
        // eventId sends nothing.
        if (model == null) {
            return;
        }

        try {

            Event e = model.getEvent(eventId);
            if (e == null) {
                return;
            }

            List<Experiment> expList = e.getExperiments();

            List<String> keyList = new ArrayList<String>();

            for (Experiment exp : expList) {
                if (exp.isRunning() && exp.getVariationDecided() != null ) {
                    if (exp.getVariationDecided().isTrackingEvent()) {
                        keyList.add(exp.getKey());
                    }
                }
            }

            sendTrackingEvents(eventId, keyList, params);

        } catch (Exception ex) {
            ABTestStorage.trace(ex);
        }
    }

    /**
     * 테스트 실행 이벤트를 서버에 전송.
     */
    public void flush() {
        if (model == null) {
            return;
        }

        Context c = contextRef.get();
        if (c != null) {
            EventLogger.getInstance(c).flush();
        }
    }
	
	/**
     * impression 수동 전송시, 자동 전송된 impression으로 인해 수동 impression 전송이 되지 않는 문제가 발생한다.
     * 이러한 경우를 해결하기 위해 resetTrackingEvent() API 호출 후 수동 impression을 전송하도록 한다.
     * 자동 전송된 이벤트 트래킹 기록을 리셋한다.
     */
    public void resetTrackingEvent() {
        // Clearing the flags makes track(eventId, params) skip these experiments until
        // getVariationKey auto-tracks them again. The visited flags are left alone, so visits are
        // still sent at most once.
        if (model == null) {
            return;
        }

        for (Experiment exp : getScheme().getExperiments()) {
            if (exp.getVariationDecided() == null)
                continue;

            exp.getVariationDecided().setTrackingEvent(false);
        }
        Context c = this.contextRef.get();
        model.flushTrakingEventRecord(c);
    }

    /**
     * 해당 테스트의 자동전송된 이벤트 트래킹 기록을 리셋한다.
     */
    public void resetTrackingEvent(String experimentKey) {
        if (model == null) {
            return;
        }

        Experiment exp = model.getExperiment(experimentKey);
        if (exp != null) {
            if (exp.getVariationDecided() == null)
                return;

            exp.getVariationDecided().setTrackingEvent(false);
            Context c = contextRef.get();
            model.flushTrakingEventRecord(c);
        }
    }
	
	/**
	 * The visited flag is set before sending, so a visit goes out at most once per decided
	 * variation. The flag is persisted when a context is available. Returns true only when a visit
	 * event was handed to sendEvent.
	 */
	private boolean trackVisit(String eventId, String experimentKey, JSONObject params) {
        if (experimentKey == null)
            return false;

        try {
            Experiment e = model.getExperiment(experimentKey);
            if (e != null && e.isRunning() && !e.isVariationNone() && !e.getVariationDecided().isVisitTracked()) {
                e.getVariationDecided().setVisitTracked(true);

                JSONArray tcs = new JSONArray();
                tcs.put(e.getTcsString(e.getVariationDecided().getKey()));

                sendEvent(eventId, params, tcs);

                Context c = contextRef.get();
                if (c != null) {
                    model.flushVariationVisited(c);
                }
                return true;
            }
        } catch (Exception ex) {
            ABTestStorage.trace(ex);
        }
        return false;
    }

    /**
     * All qualifying experiments share one event, each as an entry of the tcs array. No event is
     * sent when the key list is empty or no experiment has a decided, non-none variation.
     */
    private void sendTrackingEvents(String eventName, List<String> expKeys, JSONObject params) {
        try {
            if (expKeys.isEmpty())
                return;

            JSONArray tcs = new JSONArray();
            for (int i=0; i<expKeys.size(); i++) {
                String expKey = expKeys.get(i);
                Experiment e = model.getExperiment(expKey);
                if (e.isVariationDecided() && !e.isVariationNone()) {
                    tcs.put(e.getTcsString(e.getVariationDecided().getKey()));
                }
            }

            if (tcs.length() == 0)
                return;

            sendEvent(eventName, params, tcs);
        } catch (Exception e) {
            ABTestStorage.trace(e);
        }
    }

    /**
     * Attributes are written into the caller's params object, which is changed in place. On a key
     * clash the attribute value replaces the caller's value. The time has second precision and a
     * numeric zone offset such as +0900. A new SimpleDateFormat is made per call because that
     * class is not thread-safe.
     */
    private void sendEvent(String eventName, JSONObject params, JSONArray tcs) throws JSONException {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        long ct = System.currentTimeMillis();

        JSONObject eventJson = new JSONObject();
        eventJson.put("e", eventName);
        eventJson.put("tcs", tcs);
        // datetime
        eventJson.put("et", datetimeFormat.format(new Date(ct)));
        eventJson.put("uid", uuid);
        // meta-info
        JSONObject metas = new JSONObject();
        metas.put("appVersion", appVersion);
        metas.put("sdkVersion", "1.0.0-SNAPSHOT");
        eventJson.put("metas", metas);
        // parameter
        if (params == null) {
            params = new JSONObject();
        }
        for (Map.Entry<String, Object> param : this.attributes.entrySet()) {
            params.put(param.getKey(), param.getValue());
        }
        eventJson.put("params", params);

        // Sending runs on an AsyncTask. If the weakly held context has been collected by then, the
        // event is dropped without notice.
        new AsyncTask<JSONObject, Integer, Void>(){
            @Override
            protected Void doInBackground(JSONObject... params) {
                Context c = contextRef.get();
                if (c != null) {
                    EventLogger eventLogger = EventLogger.getInstance(c);
                    eventLogger.send(params[0]);
                }
                return null;
            }
        } .execute(eventJson);
    }
	
	/*------------------------------------------------------------------------*/
    /* Properties                                                             */
    /*------------------------------------------------------------------------*/
    private static final Object LOCK = new Object();
    /**
     * Created lazily once and shared. Both are inner classes bound to the singleton instance, and
     * they read its model.
     */
    private static Scheme scheme = null;
    private static Settings settings = null;


    /**
     * Scheme 정보
     * @return Scheme 객체
     */
    public Scheme getScheme() {
    	
    	if(scheme == null){
    		synchronized (LOCK) {
    			if(scheme == null){
    				scheme = new Scheme();
    			}
    		}
    	}
		return scheme;
	}

    /**
     * Setting 정보
     * @return Setting 객체
     */
	public Settings getSetting() {
		if(settings == null){
    		synchronized (LOCK) {
    			if(settings == null){
    				settings = new Settings();
    			}
    		}
    	}
		return settings;
	}


    /* inner classes */


    /**
     * A/B 테스트 Scheme 관련 API
     * <p/>
     * Experiment에 대한 Revision Variation 그룹 결정, Experiment, Event 등의 상세 정보 확인 등의 API 제공
     */
    public class Scheme {
        Scheme() {
        }

        /**
         * scheme의 experiment 리스트
         *
         * @return List&lt;Experiment&gt;
         */
        public List<Experiment> getExperiments() {
            // Requires init, as does getExperimentCount.
            return model.getExperiments();
        }

        public int getExperimentCount(){
            return model.getExperiments().size();
        }

        public Experiment getExperiment(String expKey) {
            if (model == null) {
                return null;
            }
            return model.getExperiment(expKey);
        }

        public Event getEvent(String eventId) {
            if (model == null) {
                return null;
            } else {
                return model.getEvent(eventId);
            }
        }

        /**
         * Gives an empty string for an unknown key or before init.
         */
        public String getExperimentId(String expKey) {
            Experiment e = getExperiment(expKey);
            if (e != null) {
                return String.valueOf(e.getId());
            }
            return "";
        }

        public boolean hasWinner(String experimentKey) {
            Experiment e = getExperiment(experimentKey);
            return e != null && e.hasWinner();
        }

        public boolean isExpRunningAndContainsEvent(String experimentKey, String eventId) {
            Experiment e = getExperiment(experimentKey);
            return e != null && e.isRunning() && e.containEvent(eventId);
        }

        public boolean isExpTrackedForEvent(String experimentKey, String eventId) {
            Experiment e = getExperiment(experimentKey);
            if (e == null || !e.isRunning() || !e.containEvent(eventId))
                return false;

            return (e.getVariationDecided() != null && e.getVariationDecided().isTrackingEvent());
        }

        /**
         * The experiment must exist; an unknown key throws. The forced variation is persisted
         * right away.
         */
        public void putForcedVariation(String expKey, String variationKey) {
            model.getExperiment(expKey).setVariationForced(variationKey);
            Context c = contextRef.get();
            model.flushVariationForced(c);
        }
        
        /**
         * "NONE" means no forced variation.
         */
        public String getForcedVariation(String experimentKey) {
        	Experiment exp = model.getExperiment(experimentKey);
        	if(exp.isVariationForced()){
        		return exp.getVariationForced().getKey();
        	}
            return "NONE";
        }
        
        /**
         * The decided variation is cleared too, so the next getVariationKey decides again instead
         * of reusing the forced key.
         */
        public void removeForcedVariation(String expKey) {
        	model.getExperiment(expKey).removeVariationForced();
        	model.getExperiment(expKey).removeVariationDecided();
        	Context c = contextRef.get();
            model.flushVariationForced(c);
        }
        
        
        /**
         * Returns "nnn" before init or when index is past the end. index must be non-negative.
         */
        public String getTestIdAt(int index) {
        	if(model != null){
        		
        		List<Experiment> exList = model.getExperiments();
        		
        		if(exList.size() > index){
        			return exList.get(index).getKey();
        		}
        		
        	}
        		
        	return "nnn";
        }

        public String getStatusText(String experimentKey) {
        	Experiment e = model.getExperiment(experimentKey);
        	
        	if (e != null) {
        		return e.getStatus().getValue();
        	}
        	
        	return "";
        }

        /**
         * The entries are joined with no separator, e.g. variations A and B at 50 each give
         * "A(50%)B(50%)".
         */
        public String getRateText(String experimentKey) {
        	String rateTxt = "";
        	Experiment e = model.getExperiment(experimentKey);
        		
        	if (e != null) {
        		List<Variation> list = e.getVariations();
        		for(int i = 0; i < list.size(); i++){
        			int rate = list.get(i).getTraffic();
        			rateTxt += list.get(i).getKey();
        			rateTxt += "(" + rate + "%)";
        		}
        	}
        	
            return rateTxt;
        }
        
        public String getVariationText(String experimentKey, int index) {
        	Experiment e = model.getExperiment(experimentKey);
        		
        	if (e != null) {
        		List<Variation> list = e.getVariations();
        		if(index < list.size()){
        			return list.get(index).getKey();
        		}
        	}
        			
            return null;
        }
        
        public int getVariationCount(String experimentKey){
        	Experiment e = model.getExperiment(experimentKey);
    		
        	if (e != null) {
        		return e.getVariations().size();
        	}
        	
        	return 0;
        }
        
        /**
         * init installs a uuid-seeded DecisionLogic on every experiment, so a custom logic set
         * before init is replaced. Requires an initialized model.
         */
        public void setVariationDecisionLogic(VariationDecider logic) {
            List<Experiment> experiments = model.getExperiments();
            for (Experiment exp : experiments) {
                exp.setVariationDecisionLogic(logic);
            }
        }

        public void setVariationDecisionLogic(String expKey, VariationDecider logic) {
            Experiment e = model.getExperiment(expKey);
            if (e != null) {
                e.setVariationDecisionLogic(logic);
            }
        }

        public String getExperimentDisplayName(String expKey) {
            try {
                Experiment e = model.getExperiment(expKey);
                if (e != null) {
                    // Gives "key//id//traffic of first variation", e.g. "exp1//12//50". An
                    // experiment with no variations throws, which is caught, and null is returned.
                    return String.format("%s//%d//%s", e.getKey(), e.getId(), e.getVariations().get(0).getTraffic());
                }
            } catch (Exception ex) {
                ABTestStorage.trace(ex);
            }
            return null;
        }

        /**
         * Copies the decided variation key of one experiment onto another, so both resolve to the
         * same key. Nothing happens unless the source is decided and the target exists.
         */
        public void subVariation(String experimentKey, String variationExpKey) {
            try {
                Experiment e = model.getExperiment(experimentKey);
                if (e != null && e.isVariationDecided()) {
                    Experiment variationExp = model.getExperiment(variationExpKey);
                    if (variationExp != null) {
                        variationExp.setVariationDecided(e.getVariationDecided().getKey());
                    }
                }
            } catch (Exception ex) {
                ABTestStorage.trace(ex);
            }
        }
    }

    /**
     * ABTest 테스트 설정 조작 API
     *
     * Activity 전환을 위한 설정
     * Activity details screen 전환
     */
    public class Settings {
		/*------------------------------------------------------------------------*/
        /* ATTRIBUTES                                                             */
        /*------------------------------------------------------------------------*/

        Settings() {
        }

        /**
         * Attributes are added to the params of every event sent afterwards.
         */
        public void setAttribute(String key, Object value) {
            ABTest.this.attributes.put(key, value);
        }

        public Object getAttribute(String key) {
            return ABTest.this.attributes.get(key);
        }

        public void removeAttribute(String key) {
            ABTest.this.attributes.remove(key);
        }

        /*------------------------------------------------------------------------*/
        /* Intent APIs                                                            */
        /*------------------------------------------------------------------------*/
        public void startTestListActivity(Activity fromActivity) {
            Intent listIntent = new Intent(fromActivity, PlabListActivity.class);
            // This request code must match the one checked in onActivityResult.
            fromActivity.startActivityForResult(listIntent, 44123);
        }

        public boolean onActivityResult(int requestCode, int resultCode, Intent data, ClickTestListener clickTestListener) {

            // Returns true whenever the request code matches and data is present, even if nothing
            // was forced. The listener must be non-null and may receive null keys.
            if (requestCode == 44123 && data != null) {
                String expKey = data.getStringExtra("expKey");
                String varKey = data.getStringExtra("variation");
                if (varKey != null && model.getExperiment(expKey) != null) {
                    model.getExperiment(expKey).setVariationForced(varKey);
                }

                clickTestListener.onClickTest(expKey, varKey);
                return true;
            }
            return false;
        }
    }
}
