/*
 * Runs a timed mDNS search for host devices on its own handler thread. start() posts a task that
 * takes a Wi-Fi multicast lock, starts the service client search and schedules a stop message
 * after the timeout. Service strings reported through the delegate are parsed into HostDeviceInfo
 * entries and stored by MAC address in searchResults. When the stop message fires, clones of those
 * results go out as a DID_RECEIVE_MDNS event, and stopTask ends the search, releases the lock and
 * merges the results into devices, which findHostDeviceInfo reads.
 */
package com.evtavik.nps.android.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evtavik.nps.android.sdk.model.HostDeviceInfo;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.util.Logger;
import com.evtavik.nps.android.sdk.util.NetUtils;
import com.evtavik.nps.android.sdk.util.SafeRunnable;
import com.ti2.mdns.MDNSServiceClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MDNSHelper
{
	/**
	 * Moves service client callbacks onto the MDNS looper by wrapping each found-service string in
	 * an MSG_AM_EVENT_ARRIVED message, so parsing and map updates happen on that thread.
	 */
	public static class MDNSServiceClientDelegate
	{
		private Handler handler;
		public MDNSServiceClientDelegate(Handler handler)
		{
			this.handler = handler;
		}
		public void onMDNSServiceFound(String msg)
		{
			if (handler == null)
			{
				Logger.e("NPS-MDNSServiceClientDelegate", "onMDNSServiceFound()... mHandler is null");
				return;
			}
			
			Message message = handler.obtainMessage(MSG_AM_EVENT_ARRIVED, msg);
			handler.sendMessage(message);
		}
	}
	
	private static class MDNSHandler extends Handler
	{
		/**
		 * Held weakly so queued messages do not keep a discarded helper alive; once it is
		 * collected, messages are logged and dropped.
		 */
		WeakReference<MDNSHelper> helperRef;
		
		MDNSHandler(Looper looper, MDNSHelper helper)
		{
			super(looper);
			this.helperRef = new WeakReference<MDNSHelper>(helper);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			MDNSHelper thiz = helperRef.get();
			if (thiz == null)
			{
				Logger.e(TAG(), "MDNSHandler.handleMessage() thiz is null");
				return;
			}
			switch(msg.what)
			{
				case MSG_MDNS_STOP:
				{
					// The event carries clones taken now; stop() then drops any other pending stop
					// message and queues stopTask behind this one.
					NpsEvent event = new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, thiz.copyDevices());
			
			        NpsManager.instance().sendEvent(event);
			        
			        thiz.stop();
				}
				break;
				
				case MSG_AM_EVENT_ARRIVED:
				{
					Logger.d(TAG(), "MSG_AM_EVENT_ARRIVED... " + msg.obj);
					
					if (msg.obj instanceof String)
					{
						HostDeviceInfo info =  HostDeviceInfo.parseFromMDNS((String)msg.obj);
						// Duplicates are ignored by addSearchResult, so the first result seen for
						// a MAC in a round wins.
						thiz.addSearchResult(info.stbMacAddress, info);
					}
				}
				break;
			}
		}
	}
	
	private MDNSServiceClient serviceClient;
	private MDNSHandler handler;
	private MDNSServiceClientDelegate delegate;
	private WifiManager.MulticastLock multicastLock;
	private String packageName;
	
	private static volatile MDNSHelper sInstance;
	/**
	 * searchResults holds only the current round, and devices keeps merged results across rounds
	 * for lookups.
	 */
	private Map<String,HostDeviceInfo> searchResults = new ConcurrentHashMap<String, HostDeviceInfo>();
	private Map<String,HostDeviceInfo> devices = new ConcurrentHashMap<String, HostDeviceInfo>();
	
	private boolean destroyed = false;
	
	private static final int MSG_MDNS_STOP = 100;
	private static final int MSG_AM_EVENT_ARRIVED = 2000;
	
	/**
	 * Runs on the handler thread from stop() or on the executor from destroy(); nulling the lock
	 * keeps a second run from releasing it again, and putAll lets a newer round overwrite an older
	 * entry with the same MAC.
	 */
	private Runnable stopTask = new SafeRunnable()
	{
		@Override
		public void runSafe()
		{
			if (serviceClient != null)
			{
				Logger.i(TAG(), "MDSN Stop Searching ...");
				serviceClient.stopSearching();
			}
			if (multicastLock != null)
			{
				Logger.i(TAG(), "Releasing Mutlicast Lock...");
				multicastLock.release();
				multicastLock = null;
			}
			
			devices.putAll(searchResults);
			searchResults.clear();
		}
	};
	
	private static String TAG()
	{
		return "NPS-MDNSHelper";
	}
	private MDNSHelper(Context context)
    {
        HandlerThread th = new HandlerThread("MDNS"); 
        th.start();

        this.serviceClient = new MDNSServiceClient();
        this.handler = new MDNSHandler(th.getLooper(), this);
        this.delegate = new MDNSServiceClientDelegate(handler);
        serviceClient.setDelegate(this.delegate);

        if (context != null)
        {
            this.packageName = context.getPackageName();
        }
		
		searchResults.clear();
    }
	
	/**
	 * Double-checked locking on the volatile field; context is only used when the instance is
	 * first created, and later calls ignore it.
	 */
	public static MDNSHelper instance(Context context)
	{
		MDNSHelper helper = sInstance;
		if (helper == null)
		{
			synchronized(MDNSHelper.class)
			{
				helper = sInstance;
				if (helper == null)
				{
					helper = new MDNSHelper(context);
					sInstance = helper;
				}
			}
		}
              
       return helper;
	}
	
	public void start(final int searchTimeout)
    {
		// A timeout of 0 becomes 3 seconds, so start(0) schedules the stop after 3000 ms; other
		// values are used as given.
		int timeout = searchTimeout == 0 ? 3 : searchTimeout;
		
		// A pending stop message means a search is running, so the call is ignored.
		if (handler.hasMessages(MSG_MDNS_STOP))
		{
			Logger.e(TAG(), "mdns is started already!");
			return;
		}
		
		final int searchSeconds = timeout;
		
		
		this.handler.post(new SafeRunnable() 
		{
			@Override
    		public void runSafe() 
    		{   	    	
    			Logger.i(TAG(), "Starting Mutlicast Lock...");
    		    	
    	    	// The context comes from NpsManager at run time, not from the one passed to
    	    	// instance().
    	    	Context context = NpsManager.instance().getContext();
    			
    			if (context == null || handler == null)
    			{
    				Logger.e(TAG(), "start()... context or handler is null");
    				postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS,NpsEvent.ErrorCode.INVALID_ERROR ));
    				return;
    			}
    			WifiManager wifiManager= (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    			
    			if (wifiManager == null)
    			{
    				Logger.e(TAG(), "getSystemService(WIFI_SERVICE) is null");
    				postEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS,NpsEvent.ErrorCode.INTERNAL_ERROR ));
    				
    				return;
    			}
    			
    			if (!destroyed)
    			{
    				Logger.d(TAG(), "MDNS Searching ....");
    				String device_ip = NetUtils.getDeviceIpAddress(wifiManager);
    				
    				multicastLock = wifiManager.createMulticastLock(this.getClass().getName());
    				// Without reference counting, the single release in stopTask frees the lock
    				// however many times it was acquired.
    				multicastLock.setReferenceCounted(false);
    				multicastLock.acquire();
    				if (packageName != null && packageName.contains("com.evtavik.npstestapp"))
    				{
    					packageName = "com.evtavik.btvmobile";	//테스트앱일 경우 실제 앱 패키지로
    				}
    				
    				serviceClient.startClientSearching(device_ip, packageName, 5);
    				
    				// Clears any stop message queued by an earlier start so only this round's
    				// timeout ends the search.
    				if (handler.hasMessages(MSG_MDNS_STOP))
    				{
    					handler.removeMessages(MSG_MDNS_STOP);
    				}
    				Message message = handler.obtainMessage(MSG_MDNS_STOP);
    				// For example, searchSeconds 10 delays the stop message by 10000 ms.
    				handler.sendMessageDelayed(message, searchSeconds * 1000);
    		        serviceClient.writeLogSetting(Logger.isLogOut() ? 1 : 0);
    			}    			
    		}
		});
    }
	
    public void stop()
    {
    	Logger.d(TAG(), "stop()");
    	// Removing the stop message also means no DID_RECEIVE_MDNS event is sent for a search
    	// stopped this way.
    	if (handler != null)
    	{
	    	handler.removeMessages(MSG_MDNS_STOP);
	    	handler.post(stopTask);
    	}
    }
    
    public void completeMessage(String id, String error)
    {
    	serviceClient.sendCompleteMessage(id, error);
    }
    public void destroy() 
    {
    	Logger.d(TAG(), "destroy()");
    	try
    	{
    		MDNSHelper.sInstance = null;
    		
    		destroyed = true;
    		
    		// stopTask runs on the executor because the looper is quit just below, and tasks
    		// posted to it would not run.
    		NpsManager.getExecutor().execute(stopTask);

		    if (handler.getLooper() != null)
		    {
		        handler.getLooper().quit();
		    }
		    handler = null;
			searchResults.clear();
			devices.clear();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}

	public HostDeviceInfo findHostDeviceInfo(String macAddress)
	{
		// Keys are upper-cased before lookup; a null MAC is looked up under an empty key.
		String key = macAddress != null? macAddress.toUpperCase() : "";

		HostDeviceInfo info = devices.get(key);
		return info;
	}
	
	private void addSearchResult(String macAddress, HostDeviceInfo newHostDevice)
	{
		if (!searchResults.containsKey(macAddress))
		{
			searchResults.put(macAddress, newHostDevice);
		}
	}
	
	private Collection<HostDeviceInfo> copyDevices()
	{
		Collection<HostDeviceInfo> sourceDevices = searchResults.values();
		Collection<HostDeviceInfo> ret = new ArrayList<HostDeviceInfo>();
		try
		{
			// Event receivers get clones, not the map's own objects; a clone failure ends the loop
			// and returns the clones made so far.
			for (HostDeviceInfo info : sourceDevices)
			{
				ret.add((HostDeviceInfo)info.clone());
			}
		}
		catch(CloneNotSupportedException e)
		{
			;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	
	private static void postEvent(NpsEvent event)
	{
		NpsManager.instance().sendEvent(event);
	}
	
	
}
