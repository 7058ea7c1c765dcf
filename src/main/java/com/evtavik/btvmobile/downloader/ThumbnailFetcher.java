/*
 * Fetches a content item's thumbnail into app storage when the item has no local copy. It records
 * the saved path on the DownloadItem, saves the item, and tells an optional listener.
 * fetchThumbnail decides whether a fetch is needed, builds the remote URL and the local file path,
 * and starts ThumbnailDownloadTask. The task downloads the bytes, overwrites the file, sets or
 * clears the item's thumbnail path, and saves the item to internal or external storage. The
 * listener is then called with the item on the main thread. The boolean returned only says whether
 * a fetch was started, not whether it worked.
 */
package com.evtavik.btvmobile.downloader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailFetcher {
	
	/**
	 * Used to read AppConfig and the contents save path when each fetch is built.
	 */
	private Context context;
	
	public ThumbnailFetcher(Context context) {
		this.context = context;
	}	
	
	/**
	 * 썸네일을 다운로드 한다<br />
	 * 이미 다운로드 된 경우에는 <br />
	 * 요청을 무시한다.
	 * 
	 * @param downloadItem
	 * @return 수행여부
	 */	
	public boolean fetchThumbnail(DownloadItem downloadItem, ThumbnailListener listener) {
		AppConfig config = new AppConfig(this.context);
		
		boolean needToFetch = false;
		// A fetch is needed when the stored path is empty, or when it is set but the file is gone,
		// for example a path set earlier whose file was later deleted.
		if(TextUtils.isEmpty(downloadItem.getThumbLocalPath()) == false) {
			if((new File(downloadItem.getThumbLocalPath())).exists() == false) {
				needToFetch = true;
			}
		} else {
			needToFetch = true;
		}
		
		if(needToFetch) {
			String thumbUrl = ImageLoader.makeFullImageUrl(config.get_CONFIG_IMAGE_SERVER(), downloadItem.getThumbRemoteUrl());
			// The file name starts with content ID plus user number, so the same content fetched
			// for two users is stored in separate files.
			String thumbPath = downloadItem.getContentId() + downloadItem.getUserNumber() + FileUtil.getFileNameWithExt(thumbUrl, false);
			thumbPath = StorageUtil.getContentsSavePath(this.context) + thumbPath;
			LogWriter.d("ThumbnailFetcher", "thumbUrl: " + thumbUrl);
			LogWriter.d("ThumbnailFetcher", "thumbPath: " + thumbPath);
			
			ThumbnailDownloadTask thumbnailDownloadTask = new ThumbnailDownloadTask(downloadItem, listener);
			// On Honeycomb and later, the thread pool executor lets thumbnail tasks run in
			// parallel instead of queuing on AsyncTask's serial default.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				thumbnailDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, thumbUrl, thumbPath);
			} else {
				thumbnailDownloadTask.execute(thumbUrl, thumbPath);
			}
		}
		LogWriter.i("ThumbnailFetcher", "do fetch : " + needToFetch);
		return needToFetch;
	}
	
	/**
	 * Takes the URL and the target path as its two string params, and returns the same
	 * DownloadItem it was built with, now updated.
	 */
	private class ThumbnailDownloadTask extends AsyncTask<String, Void, DownloadItem> {
		
		private DownloadItem item;
		private ThumbnailListener listener;
		
		ThumbnailDownloadTask(DownloadItem item, ThumbnailListener listener) {
			this.item = item;
			this.listener = listener;
		}

		@Override
		protected DownloadItem doInBackground(String... params) {
			
			final String url = params[0];
			final String filePath = params[1];
			boolean isSuccess = false;
			
			// A null result counts as failure and leaves any existing file on disk untouched.
			byte[] data = FileUtil.fileDownload(url);
			if(data != null) {
				File file = new File(filePath);
				// Any old file at the target path is deleted before the new bytes are written.
				if(file.exists()) file.delete();
				
				try {
					FileOutputStream fos = new FileOutputStream(file.getPath());
					fos.write(data);
					fos.close();
					// The path is recorded only after the write and close both succeed; an
					// IOException skips this and counts as failure.
					this.item.setThumbLocalPath(filePath);
					isSuccess = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// On failure the path is cleared, so the next fetchThumbnail sees an empty path and
			// tries again.
			if(!isSuccess) {
				this.item.setThumbLocalPath(null);
			}

			try {
				// The argument is true for non-external items, so the item is saved to the
				// internal store unless DownloadManager classifies it as external. If the save
				// throws, DownloadManager's current download is stopped.
				this.item.save(!DownloadManager.getInstance().isExternalItem(item));
			} catch(Exception e) {
				e.printStackTrace();
				DownloadManager.getInstance().stopDownload();
			}
			LogWriter.i("ThumbnailDownloadTask", "result of fetching " + url + " : " + isSuccess);
			
			return this.item;
		}
		
		protected void notifyListener(DownloadItem item) {
			// The listener may be null; AddManager passes null and relies only on the save in
			// doInBackground.
			if(this.listener != null) this.listener.onThumbnailFetched(item);
		}
		
		@Override
		protected void onPostExecute(DownloadItem downloadItem) {
			// Runs on the main thread, so listeners may touch the UI.
			notifyListener(downloadItem);
		}
	}

	public interface ThumbnailListener {
		
		public void onThumbnailFetched(DownloadItem downloadItem);
	}
	
}
