/*
 * Records which ids or strings have been marked, using a small disk-backed LRU cache in a named
 * folder under the app's files directory. Each id or string becomes a key through its hashCode.
 * The entry's single value is a marker string, and a lookup counts as a hit only when that marker
 * is present. If opening the cache fails, the field stays null: lookups then report false, and
 * adds and removes do nothing.
 */
package com.fenvedex.esports.content.common.news.article.util;

import android.content.Context;

import com.jakewharton.DiskLruCache;
import com.fenvedex.util.ScoreLogger;

import java.io.File;

public class DiskCache {
	private static final String HAS_BEEN_OPENED = "+";
	public static String NEWS_CACHE = "Headlines";
	public static String SPOTLIGHTS_CACHE = "SpotlightsCache";
	
	private DiskLruCache cache = null;
	private String log_tag;

	public DiskCache(final Context context, final String cacheName, final String log_tag)  {
		try {
			this.log_tag = log_tag;
	
			final String rootDir = context.getFilesDir().getPath();
	
			final File cacheDir = new File(rootDir, cacheName);
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}
	
			// Opens with app version 100, one value per entry and 10 * 1024 = 10240 bytes in
			// total. Beyond that size, the least recently used entries are evicted.
			cache = DiskLruCache.open(cacheDir, 100, 1, 10 * 1024L);		
		} catch (final Exception e) {
			ScoreLogger.d(log_tag, e.getMessage());
		}
	}

	public void closeCache()  {
		try {
			if (cache != null) {
				cache.close();
			}
		} catch (final Exception e) {
			ScoreLogger.d(log_tag, e.getMessage());
		}
	}

	public boolean cacheContains(final int id) {
		return cacheContains(String.valueOf(id));
	}
	
	public boolean cacheContains(final String uri)  {
		boolean contains = false;
		try {
			if (cache != null) {
				// The key is the decimal hashCode of the string. For example, id 42 becomes "42",
				// whose hashCode 1662 gives key "1662".
				final DiskLruCache.Snapshot snapshot = cache.get(Integer.toString(uri.hashCode()));
				if (snapshot != null && snapshot.getString(0).contains(HAS_BEEN_OPENED)) {
					contains = true;
				}
			}
		} catch (final Exception e) {
			ScoreLogger.e(log_tag, e.getMessage());
		}

		return contains;
	}

	public void addToCache(int id) {
		addToCache(String.valueOf(id));
	}

	public void addToCache(final String uri)  {
		try {
			if (cache != null) {
				final DiskLruCache.Editor creator = cache.edit(Integer.toString(uri.hashCode()));
				creator.set(0, HAS_BEEN_OPENED);
				creator.commit();
			}
		} catch (final Exception e) {
			ScoreLogger.e(log_tag, e.getMessage());
		}
	}

	public void removeFromCache(int id) {
		removeFromCache(String.valueOf(id));
	}

	public boolean removeFromCache(final String uri) {
		try {
			if (cache != null) {
				return cache.remove(Integer.toString(uri.hashCode()));
			}
		} catch (final Exception e) {
			ScoreLogger.e(log_tag, e.getMessage());
		}
		return false;
	}
}
