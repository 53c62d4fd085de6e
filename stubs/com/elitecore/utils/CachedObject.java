// Working replacement of the maker's library (com.elitecore.utils), written from its callers in this project.
package com.elitecore.utils;

import java.io.Serializable;

/**
 * An object kept in a CacheManagerWithTime under a key for a time.
 */
public class CachedObject implements Serializable {

	private Object m_object;
	private String m_strKey;
	private long m_lExpiresAt;

	/**
	 * @param object the cached value
	 * @param key the key it is cached under
	 * @param timeOutSeconds how long it stays valid, in seconds
	 */
	public CachedObject(Object object, String key, int timeOutSeconds) {
		m_object = object;
		m_strKey = key;
		m_lExpiresAt = System.currentTimeMillis() + timeOutSeconds * 1000L;
	}

	public Object getObject() {
		return m_object;
	}

	String getKey() {
		return m_strKey;
	}

	boolean isExpired() {
		return System.currentTimeMillis() >= m_lExpiresAt;
	}
}
