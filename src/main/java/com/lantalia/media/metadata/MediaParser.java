/*
 * Reads a source's media info and track list by preparing an IbisPlayer on a private handler
 * thread, then releasing it. The constructor blocks in MessageWaiter.sendAndAwait on
 * MESSAGE_PREPARE, and that message's obj becomes the handler's replyHandler. The player is built
 * on the same handler, whose cases 1 and 100 call onPrepared and onError; these and onCompletion
 * queue MESSAGE_RELEASE. That release frees the player and replies with a non-null obj, which ends
 * the wait. initialize tears everything down and wakes any waiter still blocked.
 */
package com.lantalia.media.metadata;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lantalia.media.IniMediaPlayer;
import com.lantalia.media.PluginHandle;
import com.lantalia.media.ibis.IbisPlayer;

import java.util.ArrayList;

public class MediaParser implements
        IniMediaPlayer.OnPreparedListener, IniMediaPlayer.OnErrorListener,
        IniMediaPlayer.OnCompletionListener, PluginHandle {
    /**
     * Guards replyHandler, which the prepare message sets and the release message clears.
     */
    final Object lock = new Object();
    private Context context;
    private IbisPlayer session;
    private String source;
    private ParserHandler handler;
    private HandlerThread thread;
    private ArrayList<MediaTrackInfo> tracks;
    private ParserState state;
    private MediaTrackInfo info;

	private MessageWaiter waiter;

    public MediaParser(Context context, String source) {
        session = null;
        this.tracks = null;
        this.info = null;
        this.state = ParserState.Idle;
        this.waiter = null;

        this.context = context;
        this.source = source;
        this.thread = new HandlerThread("MediaParser");
        this.thread.start();
        this.handler = new ParserHandler(this.thread.getLooper(), this);
        this.waiter = new MessageWaiter();
        
        // Blocks the constructing thread until MESSAGE_RELEASE replies or initialize wakes the
        // waiter.
        this.waiter.sendAndAwait(this.handler.obtainMessage(ParserHandler.MESSAGE_PREPARE));
    }

    /**
     * Null until onPrepared has run, and stays null if preparation ended in an error or
     * completion.
     */
    @Override
	public MediaTrackInfo getSource()
	{
		return this.info;
	}
    
    @Override
	public void initialize()
	{
		if (this.handler != null) {
			this.handler.sendEmptyMessage(ParserHandler.MESSAGE_RELEASE);
		}
		this.state = ParserState.Release;
		if (this.thread != null) {
			this.thread.quit();
		}
		if (this.waiter != null) {
			this.waiter.wakeAll();
		}
		this.waiter = null;
		this.thread = null;
		
		this.handler = null;
		if (this.session != null) {
			this.session.release();
		}
		this.session = null;
	}
	
    @Override // IniMediaPlayer.OnPreparedListener
	public void onPrepared(IniMediaPlayer player)
	{
		// Info and tracks must be read before MESSAGE_RELEASE is queued, because that message
		// releases the player and nulls session.
		this.info = this.session.getMediaInfo();
		this.tracks = this.session.getTrackInfoList();
		this.state = ParserState.Prepared;
		if (this.handler != null) {
			this.handler.sendEmptyMessage(ParserHandler.MESSAGE_RELEASE);
		}
	}

    @Override // IniMediaPlayer.OnCompletionListener
	public void onCompletion(IniMediaPlayer player)
	{
		this.state = ParserState.Complete;
		if (this.handler != null) {
			this.handler.sendEmptyMessage(ParserHandler.MESSAGE_RELEASE);
		}
	}

    @Override // IniMediaPlayer.OnErrorListener
	public boolean onError(IniMediaPlayer player, int error, int detail)
	{
		this.state = ParserState.Error;
		if (this.handler != null) {
			this.handler.sendEmptyMessage(ParserHandler.MESSAGE_RELEASE);
		}
		return false;
	}
	
	private void startParsing()
	{
		this.session = new IbisPlayer(this.handler, true);
		this.session.setDataSource(this.context, this.source, null);
		this.state = ParserState.Preparing;
		this.session.prepare(-1L);
	}

	/**
	 * Lifecycle: Idle, then Preparing in startParsing, then Prepared, Error or Complete from the
	 * callbacks, and Release from initialize.
	 */
	private static enum ParserState
	{
		Idle, 
		Preparing, 
		Prepared, 
		Error, 
		Complete, 
		Release;
	}

	static class ParserHandler extends Handler
	{
		public static final int MESSAGE_PREPARE = 10000;
		public static final int MESSAGE_RELEASE = 10001;
		private MediaParser parser;
		private Handler replyHandler;
		
		public ParserHandler(Looper looper, MediaParser parser)
		{
			super(looper);
			
			this.parser = parser;
		}
	
		@Override // android.os.Handler
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
            	case MESSAGE_PREPARE:
					this.parser.startParsing();
					synchronized (parser.lock)
					{
						this.replyHandler = ((Handler)msg.obj);
					}
					break;
					
				case MESSAGE_RELEASE:
					if (this.parser.session != null) {
						this.parser.session.release();
					}
					this.parser.session = null;
					synchronized (parser.lock)
					{
						if (this.replyHandler != null)
						{
							// The reply needs a non-null obj, because MessageWaiter keeps waiting
							// while its response is null.
							Message done = this.replyHandler.obtainMessage();
							done.obj = new Object();
							done.sendToTarget();
						}
						this.replyHandler = null;
					}
					break;
					
            		// player error, arg1/arg2 carry the error details
            		case 100:
            			this.parser.onError(null, msg.arg1, msg.arg2);
                    break;
                    
            		// player finished preparing
            		case 1:
            			this.parser.onPrepared(null);
                    break;
            	}
			}
		}
}
