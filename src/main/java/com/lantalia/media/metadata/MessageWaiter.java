/*
 * Sends a message and blocks until a reply reaches a throwaway handler, or until wakeAll releases
 * every pending wait.
 */
package com.lantalia.media.metadata;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class MessageWaiter  {
    
	/**
	 * Runs on its own thread's looper; storing msg.obj as response is what ends the matching wait.
	 */
	private static class WaitHandler extends Handler
	{
		private final Object lock;
		public Object response;
		public boolean done;

		private WaitHandler(Looper looper, Object lock)
		{
			super(looper);
			
			this.lock = lock;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			this.response = msg.obj;
			synchronized (this.lock)
			{
				this.lock.notifyAll();
			}
		}
	}
	
	private final ArrayList<WaitHandler> waiters;
	private final Object lock;

	public MessageWaiter()
	{
		this.waiters = new ArrayList();
		this.lock = new Object();
	}
	
	/**
	 * The message's obj is replaced by a fresh WaitHandler so the receiver can reply to it. The
	 * wait polls every 10 ms until a non-null response arrives or done is set, and interrupts are
	 * swallowed. Returns null after wakeAll.
	 */
	public Object sendAndAwait(Message send)
	{
		HandlerThread thread = new HandlerThread("sendMessageAndAwaitResponse");
		Object mutex = new Object();
		thread.start();
		
		Object result = null;
		WaitHandler handler = new WaitHandler(thread.getLooper(), mutex);
		
		synchronized (this.lock)
		{
			this.waiters.add(handler);
		}
		
		send.obj = handler;
		send.sendToTarget();
		
		synchronized (mutex)
		{
			while ((result == null) && (!handler.done)) {
				try
				{
					mutex.wait(10L);
					
					result = handler.response;
				}
				catch (InterruptedException ignored) {}
			}
		}
		thread.quit();
		
		synchronized (this.lock)
		{
			this.waiters.remove(handler);
		}
		
		return result;
	}
	
	public void wakeAll()
	{
		synchronized (this.lock)
		{
			for (WaitHandler handler : this.waiters)
			{
				synchronized (handler.lock)
				{
					handler.done = true;
					handler.lock.notifyAll();
				}
			}
		}
	}
}
