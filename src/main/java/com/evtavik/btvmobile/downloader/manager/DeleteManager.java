/*
 * Deletes a batch of downloaded items on a background AsyncTask and reports through
 * DeleteListener. For each item it removes the thumbnail file, the database record and the content
 * file. It keeps the same bookkeeping as AddManager: the full list plus a copy of the items still
 * pending, with each success removed from the copy by content ID. When the task ends, pending
 * items are reported as a failure with -40004, and otherwise completion is reported with the full
 * list. A null or empty input is reported at once with -40003 and starts no task. deleteItem can
 * also be called on its own. Starting a new batch cancels any task still running.
 */
package com.evtavik.btvmobile.downloader.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteManager {

	private Context context = null;
	private DeleteListener listener;
	private DeleteTask deleteTask;

	/**
	 * The caller's list as given; it is passed to onCompleteDeleteList when every delete works.
	 */
	private DeleteItemList allItems;
	/**
	 * A separate list holding the same references, so that removing each success does not change
	 * the list being looped over.
	 */
	private DeleteItemList remainingItems;

	public DeleteManager(Context context) {
		this.context = context;
	}

	/**
	 * set file delete call back listener
	 * @param listener
	 */
	public void setListener(DeleteListener listener) {
		this.listener = listener;
	}

	/**
	 * delete items from file database.
	 * @param downloadList
	 */
	public void startDeleteContentList(ArrayList<DownloadItem> downloadList) {
		if (downloadList != null && downloadList.size() > 0) {
			this.allItems = new DeleteItemList();
			this.allItems.setDeleteDataList(downloadList);

			this.remainingItems = new DeleteItemList();
			this.remainingItems.clone(downloadList);

		} else if (this.listener != null) {

			// null or empty list
			this.listener.onFailDeleteList(null, -40003);
			return;
		}

		// A running task is cancelled before the new one starts; cancel(true) may interrupt its
		// worker thread.
		if(this.deleteTask != null && this.deleteTask.isCancelled() == false) {
			this.deleteTask.cancel(true);
		}

		this.deleteTask = new DeleteTask();		
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.allItems);
		} else {
			this.deleteTask.execute(this.allItems);
		}
	}

	/**
	 * stop delete contents from file database.
	 */
	public void stopDeleteContentList() {

		if(this.deleteTask != null) {
			this.deleteTask.cancel(true);
		}
	}

	public boolean deleteItem(DownloadItem downloadInputItem) {
		LogWriter.i("DeleteManager", "deleteItem()");
		if(downloadInputItem == null || downloadInputItem.validate() != 0) {
			return false;
		}		

		String userNumber = downloadInputItem.getUserNumber();
		String contentId = downloadInputItem.getContentId();

		DownloadItem inputItem = DownloadDbManager.find(userNumber, contentId, !DownloadManager.getInstance().isExternalItem(downloadInputItem));
		// The stored record is preferred, since it holds the paths the database knows. The input
		// item is used only when no record is found.
		DownloadItem deleteItem = inputItem != null ? inputItem : downloadInputItem;

		// delete thumbnail
		String thumbnailPath = deleteItem.getThumbLocalPath();
		// The thumbnail is deleted first, and its result does not affect the return value.
		if(!TextUtils.isEmpty(thumbnailPath)) {			
			FileUtil.deleteFile(thumbnailPath);
		}
		
		boolean isRecordDeleted = DownloadDbManager.delete(deleteItem);
		LogWriter.i("DeleteManager", "isRecordDeleted : " + isRecordDeleted);
		
		
		// Defaults to true, so a null path or a file already gone counts as a successful file
		// delete.
		boolean isFileDeleted = true;
		// File removal is tried only when the current size is 0 or more.
		if(deleteItem.getCurrentSize() >= 0) {
		
			String filePath = deleteItem.getFilePath();
		
			if(filePath != null) {
				
				LogWriter.i("DeleteManager", "deleteItem filePath : " + filePath);
				File file = new File(filePath);
				if(file.exists()) {
					isFileDeleted = FileUtil.deleteFile(filePath);
				}
			}
		}
		// Both the record and the file delete must succeed. For example, if the record is removed
		// but the existing file cannot be deleted, the method returns false and the item stays
		// pending.
		return (isRecordDeleted && isFileDeleted) ? true : false;
	}

	private class DeleteTask extends AsyncTask<DeleteItemList, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (DeleteManager.this.listener != null) {
				DeleteManager.this.listener.onStartDeleteList();
			}
		}

		@Override
		protected Void doInBackground(DeleteItemList... items) {
			// Only the first argument is read; startDeleteContentList passes exactly one list.
			List<DownloadItem> deleteList = items[0].getDeleteDataList();

			for (DownloadItem item : deleteList) {

				if (deleteItem(item)) {
					// Removes the first pending item with this content ID. Items with the same ID
					// each need their own successful delete.
					DeleteManager.this.remainingItems.removeItem(item.getContentId());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			LogWriter.i("DeleteManager", "DeleteTask onPostExecute");
			if (DeleteManager.this.listener != null){

				// Any item left means at least one delete failed, so completion is not reported.
				if (DeleteManager.this.remainingItems != null && DeleteManager.this.remainingItems.size() > 0) {
					LogWriter.i("DeleteManager", "deleting download item list is failed.");
					DeleteManager.this.listener.onFailDeleteList(DeleteManager.this.remainingItems.getDeleteDataList(), -40004);

				} else {

					// Completion receives the caller's full list, not the pending copy, which is
					// empty by now.
					DeleteManager.this.listener.onCompleteDeleteList(DeleteManager.this.allItems.getDeleteDataList());
				}
			}
		}

		@Override
		protected void onCancelled() {
			// Reports the items not yet deleted when the task was cancelled.
			DeleteManager.this.listener.onCancelDeleteList(DeleteManager.this.remainingItems.getDeleteDataList());
		}

	}


	private class DeleteItemList {

		private ArrayList<DownloadItem> items;

		public void setDeleteDataList(ArrayList<DownloadItem> newList) {
			// Stores the caller's list as is, without clearing any list set before.
			this.items = newList;
		}

		public ArrayList<DownloadItem> getDeleteDataList() {
			return this.items;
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
				DownloadItem deleteItem = this.items.get(i);
				if (deleteItem.getContentId().equals(contendId)) {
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

	public interface DeleteListener {

        void onStartDeleteList();

        void onCancelDeleteList(ArrayList<DownloadItem> list);

        void onCompleteDeleteList(List<DownloadItem> list);

        void onFailDeleteList(ArrayList<DownloadItem> list, int resultCode);
    }


}
