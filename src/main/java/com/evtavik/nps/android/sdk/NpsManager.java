/*
 * Holds the SDK's shared state as a lazily created singleton and forwards calls from inside its
 * package to an API helper and an mDNS helper. init5 must run first, because it stores a weak
 * application context and builds the network, preference and API helpers that the getters and
 * request methods read. Results come back through sendEvent, which passes an NpsEvent to handlers
 * held as weak references under a read-write lock. Background work can use one shared cached
 * thread pool, reached through getExecutor.
 */
package com.evtavik.nps.android.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.ControlRequest;
import com.evtavik.nps.android.sdk.model.Environment;
import com.evtavik.nps.android.sdk.model.GuestPairingRequest;
import com.evtavik.nps.android.sdk.model.HostDeviceInfo;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.StbInfo;
import com.evtavik.nps.android.sdk.network.RequestParser;
import com.evtavik.nps.android.sdk.util.CryptoHelper;
import com.evtavik.nps.android.sdk.util.Logger;
import com.evtavik.nps.android.sdk.util.NetUtils;
import com.evtavik.nps.android.sdk.util.PrefStore;
import com.evtavik.nps.android.sdk.util.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NpsManager {

    /**
     * Volatile so that a thread taking the unlocked fast path in instance() never sees a
     * half-built object.
     */
    private static volatile NpsManager instance = null;
    /**
     * Weak, so the manager never keeps the context alive; getContext returns null once it has been
     * collected.
     */
    private WeakReference<Context> contextRef;
    private AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Handlers are held weakly so they can be garbage collected, and sendEvent prunes cleared
     * entries; init5 replaces this list with a synchronized one.
     */
    private List<WeakReference<EventHandler>> listeners = new ArrayList<>();
    /**
     * Guards listeners: sendEvent dispatches under the read lock, while addListener and
     * removeListener take the write lock.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private NpsApiHelper apiHelper;
    private NetUtils netUtils;
    private PrefStore preferenceManager;
    private Environment environment = Environment.PROD;
    private GuestPairingRequest guestInfo;

    /**
     * A single pool shared across the process; a cached pool creates threads on demand and reuses
     * idle ones.
     */
    private static final ExecutorService threadPool = Executors.newCachedThreadPool(new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are named NPS-1, NPS-2 and so on, from the shared counter.
            Thread t = new Thread(r, "NPS-" + counter.incrementAndGet());
            // A new Thread inherits its daemon flag and priority from the thread that asked for
            // it, so both are reset here and every pool thread behaves the same whoever triggered
            // its creation.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    });
    private static volatile ExecutorService executor = threadPool;

    private NpsManager() {
        initialized.set(false);
    }


    /**
     * Initialize NpsManager with application context.
     *
     * @param context Context
     */
    void init5(Context context) {


        // getAndSet returns the old value, so only the first call, even among racing threads, runs
        // setup; the flag is set before the null check below, so that first call counts even if
        // setup is skipped.
        if (!initialized.getAndSet(true)) {

            // Every helper gets the application context, which lives as long as the process, not
            // the context that was passed in.
            if (context.getApplicationContext() != null) {

                /* Get application context */
                contextRef = new WeakReference<>(context.getApplicationContext());

                /* Initialize listener list */
                listeners = Collections.synchronizedList(new ArrayList<WeakReference<EventHandler>>());

                /* Initialize NetUtils */
                netUtils = new NetUtils(context.getApplicationContext());

                /* Initialize PreferenceManger */
                preferenceManager = new PrefStore(context.getApplicationContext());

                /* Initialize API Helper */
                apiHelper = new NpsApiHelper();

                /* Initialize Crypto helper */
                CryptoHelper.instance().init("", "");
            }
        }
    }

    /**
     * Set NPS Guest info, store the sender name and send a hello request
     *
     * @param userId          NPS 회원고유ID
     * @param brand           "O" (oksusu) 또는 "B" (btv plus)
     * @param authToken       NPS 회원 인증코드
     * @param clientDeviceKey NPS 전송망 접속기기키
     * @param serviceKey      NPS Guest service key
     */

    void registerGuest(String userId, String brand, String authToken, String clientDeviceKey, String serviceKey) {
        // Replaces any earlier record; sendGuestInfo falls back to it when given no parser.
        guestInfo = new GuestPairingRequest(userId, brand, authToken, clientDeviceKey, serviceKey);

        // Builds "<brand label>,android <release>,<app version>"; for brand "X", release "10" and
        // versionName "2.1" the result is ",android 10,2.1", because only "O" and "B" add a label.
        StringBuilder sb = new StringBuilder();
        if ("O".equals(brand)) {
            sb.append("oksusu");
        } else if ("B".equals(brand)) {
            sb.append("btv plus");
        }
        sb.append(",android ");
        sb.append(Build.VERSION.RELEASE);
        // With no context, the version part is left off entirely.
        if (getContext() != null) {
            try {
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                String version = pInfo.versionName;
                sb.append(",");
                sb.append(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sb.append(",");
                sb.append("0.0");
            }
        }
        // Needs init5 to have run, because the preference store is only created there.
        getPreferenceManager().putString("pref_sender_name", sb.toString());

        apiHelper.requestHelloAsync();
    }

    /**
     * Returns NPS Guest info
     *
     * @return GuestPairingRequest
     */
    public GuestPairingRequest getGuestInfo() {
        return guestInfo;
    }

    /**
     * Returns the singleton instance.
     *
     * @return NpsManager
     */
    public static NpsManager instance() {

        // A local copy means the volatile field is read only once on the fast path.
        NpsManager reference = instance;

        if (reference == null) {
            // Locking and then checking again ensures two threads racing on the first call create
            // only one instance.
            synchronized (NpsManager.class) {
                reference = instance;
                if (reference == null) {
                    instance = reference = new NpsManager();
                }
            }
        }
        return reference;
    }

    public void destroy() {

        // Also reached from removeListener when the last handler is removed.
        if (MDNSHelper.instance(getContext()) != null) {
            MDNSHelper.instance(getContext()).destroy();
        }
    }

    /**
     * NPS로부터 이벤트를 수신할 리스너를 등록한다
     *
     * @param listener EventHandler
     */
    void addListener(EventHandler listener) {

        lock.writeLock().lock();
        // No duplicate check is made, so adding the same handler twice gives two entries.
        listeners.add(new WeakReference<>(listener));
        lock.writeLock().unlock();
    }

    /**
     * NPS로부터 이벤트를 수신할 리스너를 해제한다
     *
     * @param listener EventHandler
     */
    void removeListener(EventHandler listener) {

        lock.writeLock().lock();
        WeakReference<EventHandler> elementToRemove = null;

        // Matches by identity and removes only the first matching entry; a null listener matches
        // nothing.
        for (WeakReference<EventHandler> weakRef : listeners) {
            EventHandler ref = weakRef.get();
            if (listener != null && listener == ref) {
                elementToRemove = weakRef;
                break;
            }
        }

        if (elementToRemove != null) {
            listeners.remove(elementToRemove);
        }

        // Once no handlers remain, the mDNS helper is destroyed while the write lock is still
        // held.
        if (listeners.size() == 0) {
            destroy();
        }
        lock.writeLock().unlock();
    }

    /**
     * Fire event to the registered listeners
     *
     * @param msg NpsEvent
     */
    public void sendEvent(NpsEvent msg) {

        // Dispatches can run at the same time, but add and remove wait until they finish.
        lock.readLock().lock();

        /* Collect released or failing listeners */
        List<WeakReference<EventHandler>> elementToRemove = new ArrayList<>();

        for (WeakReference<EventHandler> listener : listeners) {

            EventHandler releaseHandler = listener.get();

            // A cleared reference means the handler was garbage collected.
            if (releaseHandler == null) {
                elementToRemove.add(listener);
                continue;
            }

            try {
                releaseHandler.handleEvent(msg);
            } catch (NullPointerException e) {
                elementToRemove.add(listener);
            }
        }

        // The read lock must be released before the write lock is taken, because
        // ReentrantReadWriteLock cannot upgrade a reader, and trying to would block forever.
        lock.readLock().unlock();

        if (elementToRemove.size() > 0) {
            final List<WeakReference<EventHandler>> tmpList = elementToRemove;
            lock.writeLock().lock();
            // WeakReference does not override equals, so removeAll drops exactly the queued entry
            // objects.
            listeners.removeAll(tmpList);
            lock.writeLock().unlock();
        }
    }

    static ExecutorService getExecutor() {
        return executor;
    }

    public Context getContext() {
        // contextRef is only set in init5, so calling this earlier throws NullPointerException.
        return contextRef.get();
    }

    public NetUtils getNetUtils() {
        return netUtils;
    }

    public PrefStore getPreferenceManager() {
        return preferenceManager;
    }

    public NpsApiHelper getAPIHelper() {
        return apiHelper;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment env) {
        environment = env;
    }

    // 각 request는 아래 프로세싱으로 옴

    void sendApiRequest(String action) {

        // Catches calls made before init5 has created apiHelper.
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestAuth(action);
    }

    void sendRequest(ControlRequest request) {

        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.sendMessageAsync(request);
    }

    void startMdns(int retryCount) {
        MDNSHelper.instance(getContext()).start(retryCount);
    }

    void stopMdns() {
        MDNSHelper.instance(getContext()).stop();
    }

    void selectMdns2(StbInfo info) {
        Preconditions.checkNotNull(MDNSHelper.instance(getContext()), "MdnsHelper is null");

        // The lookup uses the plain MAC address; the record's stbMacAddress is then overwritten
        // with the encrypted MAC before registration.
        HostDeviceInfo deviceInfo = MDNSHelper.instance(getContext()).findHostDeviceInfo(info.getMacAddress());
        // Failure is reported as a DID_RECEIVE_MDNS event with INTERNAL_ERROR, not thrown, so
        // listeners learn the outcome either way.
        if (deviceInfo == null) {
            Logger.e("NPS-", "selectMdns(mac=" + info.getMacAddress() + ")... MdnsHelper.findHostDeviceInfo() is null");
            sendEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, NpsEvent.ErrorCode.INTERNAL_ERROR));
            return;
        }
        deviceInfo.stbMacAddress = info.getEncryptMacAddress();

        registerPairingInfo(deviceInfo);
    }

    void completeMdnsMessage(String response) {
        Preconditions.checkNotNull(MDNSHelper.instance(getContext()), "MdnsHelper is null");
        // Forwards the response with a fixed code string.
        MDNSHelper.instance(getContext()).completeMessage(response, "0000");
    }

    void resetApi() {
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestHostDeviceInfo();
    }

    void registerPairingInfo(HostDeviceInfo info) {
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        // An invalid host record is reported as DID_RECEIVE_MDNS with NO_HOST_DEVICEINFO_ERROR,
        // and the helper is not called.
        if (!info.isValid()) {
            Logger.e("NPS-", "reigsterPairingInfo()... hostDeviceInfo is not valid");
            sendEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, NpsEvent.ErrorCode.NO_HOST_DEVICEINFO_ERROR));
            return;
        }
        apiHelper.registerPairingInfo(info);
    }

    void sendGuestInfo(RequestParser parser) {

        boolean defaultCfg = false;
        // A null parser falls back to the record saved by registerGuest, and defaultCfg tells the
        // helper which case applies; if registerGuest never ran, parser is still null.
        if (parser == null) {
            defaultCfg = true;
            parser = getGuestInfo();
        }
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestPairingStatus(parser, defaultCfg);
    }

    void requestUnpairing(HostDeviceInfo info) {
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestUnpairing(info);
    }

    void updateAgreement(AgreementInfo info) {
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestUpdateAgreement(info);
    }

    void stopApi() {
        Preconditions.checkNotNull(apiHelper, "APIHelper is null");
        apiHelper.requestAgreement();
    }

    public boolean isInitialized() {
        return !initialized.get();
    }
}
