/*
 * Adds a batch of DownloadItems to the download database on a background AsyncTask and reports
 * through AddListener. startAddContentList keeps the given list plus a separate copy of the items
 * still pending. The task runs addItem on each entry and removes each success from the pending
 * copy by content ID. When it finishes, a non-empty pending copy is reported as a failure with
 * those items, and an empty one as completion. addItem can also be called on its own. It validates
 * the item, sets its file path, replaces any stored record for the same user and content, and
 * starts a thumbnail fetch. Only one task is kept, and starting a new batch cancels the one before
 * it.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.ThumbnailFetcher;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

public class AddManager {

	private AddListener listener;
	private AddTask addTask;

	/**
	 * The caller's list as given; AddTask loops over it.
	 */
	private AddItemList items;
	/**
	 * A separate list holding the same item references, so removing successes does not change the
	 * list being looped over.
	 */
	private AddItemList remainingItems;

	private Context context;

	public AddManager(Context context) {
		this.context = context;
	}

	/**
	 * set add call back listener
	 * @param listener
	 */
	public void setListener(AddListener listener) { 
		this.listener = listener;
	}

	/**
	 * add items to file database.
	 * @param downloadList
	 */
	public void startAddContentList(ArrayList<DownloadItem> downloadList) {
		if (downloadList != null && downloadList.size() > 0) {
			this.items = new AddItemList();
			this.items.setDataList(downloadList);

			this.remainingItems = new AddItemList();
			this.remainingItems.clone(downloadList);

		} else if (this.listener != null) {

			// null or empty list
			this.listener.onFailAddList(null, -40001);
			return;
		}

		// A task still running is cancelled before the fields point at the new batch; cancel(true)
		// may interrupt its worker thread.
		if(this.addTask != null && this.addTask.isCancelled() == false) {
			this.addTask.cancel(true);
		}

		this.addTask = new AddTask();		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.items);
		} else {
			this.addTask.execute(this.items);
		}
	}

	/**
	 * stop add contents to file database.
	 */
	public void stopAddContentList() {

		if(this.addTask != null) {
			this.addTask.cancel(true);
		}
	}

	public boolean addItem(DownloadItem downloadInputItem) {
		// A non-zero validate() result rejects the item before any database or file work.
		if(downloadInputItem == null || downloadInputItem.validate() != 0) {
			return false;
		}		

		// The file path is set up before the insert, so the stored record includes it.
		downloadInputItem.setupDownloadFilePath(this.context);

		String userNumber = downloadInputItem.getUserNumber();

		String contentId = downloadInputItem.getContentId();


		// The last argument is true for non-external items, so the lookup searches the same store
		// the item belongs to.
		DownloadItem inputItem = DownloadDbManager.find(userNumber, contentId, !DownloadManager.getInstance().isExternalItem(downloadInputItem));
		long ret;
		// An existing record is deleted before the insert, so the new item replaces it completely.
		// Both branches reset the state to 0 before insertOrUpdate.
		if (inputItem != null) {
			DownloadDbManager.delete(inputItem);
			downloadInputItem.setState(0);
			
			ret = DownloadDbManager.insertOrUpdate(downloadInputItem);	
		} else {
			downloadInputItem.setState(0);
			
			ret = DownloadDbManager.insertOrUpdate(downloadInputItem);
		}
		
		// A thumbnail fetch starts whether or not the insert worked. It runs on its own task and
		// saves the item again when it ends.
		fetchThumbnailFor(downloadInputItem);
		
		// Success means insertOrUpdate returned a positive value.
		return ret > 0 ? true : false;
	}
	
	private void fetchThumbnailFor(DownloadItem downloadItem) {
		ThumbnailFetcher thumbnailFetcher = new ThumbnailFetcher(context);
		thumbnailFetcher.fetchThumbnail(downloadItem, null);
	}

	private class AddTask extends AsyncTask<AddItemList, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (AddManager.this.listener != null) {
				AddManager.this.listener.onStartAddList();
			}
		}

		@Override
		protected Void doInBackground(AddItemList... items) {
			
			// Only the first argument is read; startAddContentList always passes exactly one list.
			List<DownloadItem> addList = items[0].getAddDataList();

			for (DownloadItem item : addList) {

				if (addItem(item)) {
					// Removal is by content ID and takes the first match. For example, two queued
					// items with ID "A" need two successful adds before both leave the pending
					// list.
					AddManager.this.remainingItems.removeItem(item.getContentId());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			LogWriter.i("AddManager", "AddTask onPostExecute");
			if (AddManager.this.listener != null){

				// For example, if 3 items are queued and 1 fails validation, one item remains.
				// onFailAddList then gets that item with -40001, and onCompleteAddList is not
				// called.
				if (AddManager.this.remainingItems != null && AddManager.this.remainingItems.size() > 0) {
					
					LogWriter.i("AddManager", "adding download item list is failed.");
					AddManager.this.listener.onFailAddList(AddManager.this.remainingItems.getAddDataList(), -40001);

				} else {

					AddManager.this.listener.onCompleteAddList();
				}
			}
		}

		@Override
		protected void onCancelled() {
			// Reports the items not yet added when the task was cancelled.
			AddManager.this.listener.onCancelAddList(AddManager.this.remainingItems.getAddDataList());
		}

	}


	private class AddItemList {

		private ArrayList<DownloadItem> items;

		public ArrayList<DownloadItem> getAddDataList() {
			return this.items;
		}

		public void setDataList(ArrayList<DownloadItem> newList) {

			// Clears the previously stored list in place before replacing it, so that list object
			// is left empty.
			if (this.items != null ) {
				this.items.clear();
			}
			this.items = newList;
		}

		/**
		 * Copies the references into a new ArrayList. A null or empty input returns null and
		 * leaves the field unchanged.
		 */
		public Object clone(ArrayList<DownloadItem> items) {
			if(items != null && items.size() > 0) {

				this.items = new ArrayList<DownloadItem>();
				for (int i = 0; i < items.size() ; i++) {
					this.items.add(items.get(i));
				}
				return this.items;
			}
			return null;
		}

		/**
		 * Removes only the first item whose content ID matches; nothing changes when none match.
		 */
		public void removeItem(String contendId) {
			int removeIndex = -1;
			for (int i = 0; i < this.items.size(); i++) {
				DownloadItem addItem = this.items.get(i);
				if (addItem.getContentId().equals(contendId)) {
					removeIndex = i;
					break;
				}
			}

			if (removeIndex >= 0) {
				this.items.remove(removeIndex);
			}
		}

		public int size() {
			// Returns 0 when no list has been set.
			return this.items != null ? this.items.size() : 0;
		}
	}

	public interface AddListener {

        void onStartAddList();

        void onCancelAddList(ArrayList<DownloadItem> list);

        void onCompleteAddList();

        void onFailAddList(ArrayList<DownloadItem> list, int resultCode);
    }
}
