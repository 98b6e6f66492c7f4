/*
 * Volley disk cache that zeroes each entry's hard and soft TTL before storing it, so stored
 * entries always count as expired.
 */
package com.fenvedex.network;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class NoTtlDiskBasedCache extends DiskBasedCache
{

	public NoTtlDiskBasedCache(File rootDirectory)
	{
		super(rootDirectory);
	}

	@Override
	public void put(String key, Cache.Entry entry)
	{
		entry.softTtl = 0l;
		entry.ttl = 0l;
		super.put(key, entry);
	} 
	
}
