/*
 * Keeps named cache groups, each backed by a DiskLruCache in its own subdirectory of the app cache
 * directory, and stores strings, raw bytes and serialized objects under keys that are MD5-hashed
 * when the policy asks. Every entry holds the write time in milliseconds as text in value 0 and
 * the payload in value 1. Groups live in a shared concurrent map, and getGroup returns null for a
 * name until createGroup has run for it. Most read and write failures are logged and give null or
 * a dropped write instead of an exception.
 */
package com.pribevia.android.common.io;

import android.content.Context;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.pribevia.android.common.util.CommonUtils;
import com.pribevia.android.common.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

abstract public class AbstractCacheManager implements CacheManager {
	private static final String TAG = "e";

	protected ConcurrentHashMap<String, CacheStore> groups = new ConcurrentHashMap<String, CacheStore>();
	protected Context context = null;

	protected AbstractCacheManager(Context context) {
		super();

		this.context = context;
	}

	@Override
	public CacheStore getGroup(String groupName) {

		return groups.get(groupName);
	}

	@Override
	public CacheStore createGroup(String groupName) throws IOException {
		return createGroup(groupName, CachePolicy.getBasicPolicy());
	}

	@Override
	public CacheStore createGroup(String groupName, CachePolicy policy) throws IOException {
		// An existing group for the name is returned as is, so the policy passed here is ignored
		// once a group exists.
		CacheStore group = groups.get(groupName);
		if (group == null) {
			group = new DiskCacheGroup(context, groupName, policy);
			groups.put(groupName, group);
		}

		return group;
	}

	@Override
	public void truncateGroup(String groupName) {
		CacheStore group = getGroup(groupName);
		if (group != null) {
			group.clean();
		}
	}

	/**
	 * Copies the stream in 1 KB chunks; on an IOException it returns whatever was read so far,
	 * possibly an empty array. The input stream is left open for the caller.
	 */
	public byte[] readByteArray(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int length;

		try {
			while((length = in.read(buf)) != -1) {
				out.write(buf, 0, length);
			}
		} catch (IOException e) {
		} finally {
			IoUtils.close(out);
		}

		return out.toByteArray();
	}

	class DiskCacheGroup implements CacheStore {
		private DiskLruCache cache = null;
		private File directory = null;
		private CachePolicy policy = null;

		private DiskCacheGroup(Context context, String groupName, CachePolicy policy) throws IOException {
			this.policy = policy;
			this.directory = new File(context.getCacheDir(), groupName);
			// The result of mkdirs is not checked; the isDirectory test below covers both a
			// directory that already existed and a failed creation.
			this.directory.mkdirs();

			if (!this.directory.isDirectory()) {
				throw new IOException("none exist directory");
			}

			open();
		}

		/**
		 * App version 1 and a value count of 2 are recorded in the cache journal, and DiskLruCache
		 * drops existing entries when these no longer match, so changing them clears stored data.
		 */
		private void open() throws IOException {
			// each entry holds two values: 0 = creation time, 1 = payload
			this.cache = DiskLruCache.open(this.directory, 1, 2, policy.maxSize);
		}

		@Override
		public String getString(String key) {
			String value = null;
			String diskKey = toKey(key);

			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(diskKey);
				// A cache miss returns null.
				if (snapshot == null) return null;

				value = snapshot.getString(1);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(snapshot);
			}

			return value;
		}

		@Override
		public byte[] getBytes(String key) {
			byte[] value = null;

			String diskKey = toKey(key);

			DiskLruCache.Snapshot snapshot = null;
			InputStream in = null;
			try {
				snapshot = cache.get(diskKey);
				if (snapshot == null) return null;

				in = snapshot.getInputStream(1);
				value = readByteArray(in);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(snapshot);
				IoUtils.close(in);
			}

			return value;
		}

		@Override
		public CacheItem getItem(String key) {
			CacheItem value = null;
			String diskKey = toKey(key);

			DiskLruCache.Snapshot snapshot = null;
			InputStream in = null;
			ObjectInputStream ois = null;
			try {
				snapshot = cache.get(diskKey);
				if (snapshot == null) return null;

				// Value 0 is the decimal millisecond string written by the put methods.
				long createdTime = IoUtils.parseLong(snapshot.getString(0));
				in = snapshot.getInputStream(1);
				ois = new ObjectInputStream(in);
				Object obj = ois.readObject();

				value = new CacheItem();
				value.setCreatedTime(createdTime);
				value.setObj(obj);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(ois);
				IoUtils.close(in);
				IoUtils.close(snapshot);
			}
			return value;
		}

		@Override
		public String getItemAsString(String key) {
			String value = null;
			String diskKey = toKey(key);

			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(diskKey);
				if (snapshot == null) return null;

				value = snapshot.getString(1);
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(snapshot);
			}

			return value;
		}

		@Override
		public void putBytes(String key, byte[] value) {
			// Each call starts its own thread, so a read right after this call may not see the
			// value yet. writeBytes is synchronized, so these writers run one at a time per group.
			new Thread(new WriteTask(key, value)).start();
		}

		class WriteTask implements Runnable {
			String key = "";
			byte[] value;

			WriteTask(String key, byte[] value) {
				this.key = key;
				this.value = value;
			}

			@Override
			public void run() {
				writeBytes(key, value);
			}
		}

		synchronized private void writeBytes(String k, byte[] v) {
			String diskKey = toKey(k);

			DiskLruCache.Editor editor = null;
			OutputStream os = null;
			try {
				// DiskLruCache returns a null editor while another edit of the same key is open;
				// the following set then throws a NullPointerException, which is logged, and this
				// write is dropped.
				editor = cache.edit(diskKey);

				editor.set(0, System.currentTimeMillis() + "");

				os = editor.newOutputStream(1);

				os.write(v);
				// The stream is closed before commit so the whole payload is on disk when the
				// entry is published.
				os.close();

				editor.commit();
				// Flush writes the journal so the committed entry is recorded on disk.
				cache.flush();
			} catch (NullPointerException e) {
				Log.e(TAG, e.toString());
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} finally {
				if (os != null) {
					IoUtils.close(os);
				}
			}
		}

		@Override
		public void put(String key, Object value) {
			String diskKey = toKey(key);

			DiskLruCache.Editor editor = null;
			ObjectOutputStream os = null;
			try {
				editor = cache.edit(diskKey);

				editor.set(0, System.currentTimeMillis() + "");

				os = new ObjectOutputStream(editor.newOutputStream(1));

				os.writeObject(value);
				os.close();

				editor.commit();
				cache.flush();
			} catch (NullPointerException e) {
				Log.e(TAG, e.toString());
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(os);
			}
		}

		@Override
		public void putString(String key, String value) {
			String diskKey = toKey(key);

			try {
				DiskLruCache.Editor editor = cache.edit(diskKey);

				editor.set(0, System.currentTimeMillis() + "");
				// The string goes straight into value 1, with no flush after commit, unlike the
				// other writers.
				editor.set(1, value);
				editor.commit();
			} catch (NullPointerException e) {
				Log.e(TAG, e.toString());
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			}
		}

		@Override
		public void putItem(String key, CacheItem value) {
			String diskKey = toKey(key);

			DiskLruCache.Editor editor = null;
			ObjectOutputStream os = null;
			try {
				editor = cache.edit(diskKey);

				editor.set(0, System.currentTimeMillis() + "");

				os = new ObjectOutputStream(editor.newOutputStream(1));

				// Only the wrapped object is stored; the item's own created time is not kept, and
				// getItem reports this write's time instead.
				os.writeObject(value.getObj());
				os.close();

				editor.commit();
				cache.flush();
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} finally {
				IoUtils.close(os);
			}
		}

		@Override
		public void clean() {
			try {
				// Delete removes the directory and closes the cache; open recreates both so the
				// group stays usable after cleaning.
				this.cache.delete();
				open();
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			}
		}

		private String toKey(String key) {
			// DiskLruCache accepts only a restricted set of key characters, so hashing lets any
			// string serve as a key, for example a URL.
			if (policy.encryptKey) {
				return CommonUtils.md5HexString(key);
			}

			return key;
		}

	}

}
