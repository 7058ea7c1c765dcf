/*
 * Receives logging broadcasts, reads one serializable extra from each, and sends it as a Message
 * to a worker chosen by action and payload type. Menu, data and error logs go to a log manager
 * obtained from the application object. Play time goes to a new BookmarkRequestManager whose
 * PlaytimeHandler reacts to the reply, and view counts go to a new ViewCountLogTask.
 * dispatchToManager starts the worker, posts the message to its handler, then destroys per-request
 * workers at once while keeping the shared log manager. onReceive stores the context that every
 * later method reads, so no dispatch can run before it.
 */
package com.evtavik.btvmobile.logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.b.LogManagerThread;
import com.evtavik.btvmobile.server.b.PlaytimeData;
import com.evtavik.btvmobile.server.b.ViewCountLogTask;
import com.evtavik.btvmobile.server.log.ViewCountData;
import com.evtavik.btvmobile.server.metv.MTVPlaytimeInfo;
import com.evtavik.btvmobile.server.n.DataLog;
import com.evtavik.btvmobile.server.n.ErrorLog;
import com.evtavik.btvmobile.server.n.LogMenuData;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class LoggerReceiver extends BroadcastReceiver {
    private final String tag = getClass().getSimpleName();

	private Context context;
	
    /**
     * Passed to the log manager and the view count task; its callback returns false for every
     * message, so replies sent here get no handling of their own.
     */
    private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg != null && msg.obj != null) {
				switch (msg.what) {
				}
			}
			return false;
		}
	});

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Kept in a field because dispatchLog, sendPlaytimeLog, sendViewCountLog and
        // dispatchToManager all read it; each broadcast overwrites it.
        this.context  = context;

        // Any exception while reading the extra or dispatching is printed and swallowed, so a bad
        // broadcast does not crash the receiver.
        try {
            if (action != null) {
                // Actions are matched case-insensitively; a null or unmatched action does nothing.
                if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_LOG_MENU)){
                    // The log actions set the extras class loader before reading, so the payload's
                    // class can be resolved when the extra is deserialized; the play time and view
                    // count actions do not.
                    intent.setExtrasClassLoader(LogMenuData.class.getClassLoader());
                    Object data = intent.getSerializableExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA);
                    dispatchLog(data);
                }
                else if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_LOG_DATA)){
                    intent.setExtrasClassLoader(DataLog.class.getClassLoader());
                    Object data = intent.getSerializableExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA);
                    dispatchLog(data);
                }
                else if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_LOG_ERROR)){
                    intent.setExtrasClassLoader(ErrorLog.class.getClassLoader());
                    Object data = intent.getSerializableExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA);
                    dispatchLog(data);
                }
                else if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_CLOG_SEND_PLAY_TIME)){
                    Object data = intent.getSerializableExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA);
                    dispatchPlaytime(data);
                }
                else if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_VCNT_SEND_VIEWCOUNT)){
                	Object data = intent.getSerializableExtra(AppLogger.BTVMOBILE_LOGGER_INTENT_EXTRA);
                	dispatchViewCount(data);
                }
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }  

    private void dispatchLog(Object data){
        if (data != null) {
            // Stays 0 when the payload is none of the three log types, and the message is still
            // sent with what 0.
            int      what = 0;
            Message message = Message.obtain(); 
            
            message.obj = data;   
            
            if (data instanceof LogMenuData) {
                what = 20101;
            }
            else if (data instanceof DataLog){
                what = 20102;
            }
            else if (data instanceof ErrorLog){
                what = 20103;
            }
            message.what = what;
                        
            // The manager comes back as Object, so dispatchToManager sends only if it is one of
            // the three known worker classes; otherwise nothing is sent or destroyed.
            Object manager = ((Btvmobile) context.getApplicationContext()).getLogManager(context, handler, tag);
            dispatchToManager(manager, message);
        }        
    }
    
    private void dispatchPlaytime(Object data){
        // instanceof is false for null, so a missing extra is dropped here.
        if (data instanceof PlaytimeData) {
            sendPlaytimeLog((PlaytimeData) data);
        }        
    }
    
    private void dispatchViewCount (Object data) {
    	if (data instanceof ViewCountData) {
    		sendViewCountLog((ViewCountData)data);
    	}
    }

    private void sendPlaytimeLog (PlaytimeData data) {
        Message message = Message.obtain();
        message.what = 11107;
        message.obj = data;
        
        // Each play time report gets its own request manager and a handler holding this payload,
        // so a reply is matched to the play time that caused it.
        dispatchToManager(new BookmarkRequestManager(context, new PlaytimeHandler(data), tag), message);
    }
    
    private void sendViewCountLog (ViewCountData data) {
        Message message = Message.obtain();
        message.what = 23101;
        message.obj = data;
        
        dispatchToManager(new ViewCountLogTask(context, handler, tag), message);
    }

    /**
     * Order is start, read the worker's handler, send, then destroy; destroy is called right after
     * sendMessage returns, without waiting for the message to be handled.
     */
    private void dispatchToManager(Object manager, Message message) {
        Handler managerHandler = null;
        
        if (manager instanceof BookmarkRequestManager) {
            ((BookmarkRequestManager) manager).start();
            managerHandler = ((BookmarkRequestManager) manager).getManagerHandler();
        }
        else if (manager instanceof ViewCountLogTask) { 
        	((ViewCountLogTask) manager).start();
        	managerHandler = ((ViewCountLogTask) manager).getManagerHandler();
        }
        else if (manager instanceof LogManagerThread){
            // Start is skipped when the shared manager is already alive, so a manager reused
            // across broadcasts is not started twice.
            if (!((LogManagerThread) manager).isAlive()) {
                ((LogManagerThread) manager).start();
            }
            
            managerHandler = ((LogManagerThread) manager).getManagerHandler();
        }
        
        // With no handler the message is not sent, but the worker below is still destroyed or
        // released.
        if (managerHandler != null) {
            message.setTarget(managerHandler);
            managerHandler.sendMessage(message);
        }
        
        if (manager instanceof BookmarkRequestManager) {
            ((BookmarkRequestManager) manager).destroy();
        }
        else if (manager instanceof ViewCountLogTask) {
        	((ViewCountLogTask) manager).destroy();
        }
        // the shared log manager is only released when no activity is left
        else if (manager instanceof LogManagerThread) {
            if (Btvmobile.getAct() == null || Btvmobile.getAct().size() == 0){
                ((Btvmobile) context.getApplicationContext()).destroyLogManager();
            }            
        }        
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * here is the one running onReceive.
     */
    private class PlaytimeHandler extends Handler {
        private PlaytimeData playtime;
        private PlaytimeHandler(PlaytimeData data) {
            this.playtime = data;
        }

        @Override
        public void handleMessage(Message msg) {
            // on failure the play time is stored locally, on success the stored entry is removed
            if (msg.what == 11220
                    || msg.what == 11221) {

                // Reply codes 11220 and 11221 take the same path.
                Tracer.e("LoggerReceiver", "watch event request is failed.");

                // The saved record copies contentId and endTime from the payload and adds the
                // current user number.
                if (playtime != null) {
                    MTVPlaytimeInfo info = new MTVPlaytimeInfo();
                    info.result = "OK";
                    info.contentId = playtime.contentId;
                    info.endTime = playtime.endTime;
                    info.muserNum = Btvmobile.getESSUserNumber();
                    info.save(true);
                }

            } else if (msg.what == 11219) {
                // The stored record is looked up by content id; when none exists nothing is
                // deleted.
                MTVPlaytimeInfo info = MTVPlaytimeInfo.find(playtime.contentId);

                if (info != null) {
                    info.delete(true);
                }
            }
        }
    }
}
