// Working replacement of the maker's library (com.elitecore.utils), written from its callers in this project.
package com.elitecore.utils;

import eleclipse.util.log.ILogger;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * An in-memory cache of CachedObjects by key; an object is dropped once its
 * time is over.
 */
public class CacheManagerWithTime implements Serializable {

	private Hashtable m_htCache = new Hashtable();

	/**
	 * @param logger the server's logger (not written to)
	 * @param serverPropertyName the server's property file name (no setting is read)
	 */
	public CacheManagerWithTime(ILogger logger, String serverPropertyName) {
	}

	/** The cached object of the key, or null if there is none or its time is over. */
	public synchronized Object getCache(Object key) {
		CachedObject cached = (CachedObject) m_htCache.get(key);
		if (cached != null && cached.isExpired()) {
			m_htCache.remove(key);
			cached = null;
		}
		return cached;
	}

	/** Caches the object under its key, replacing an older one. */
	public synchronized void putCache(CachedObject cached) {
		m_htCache.put(cached.getKey(), cached);
	}
}
