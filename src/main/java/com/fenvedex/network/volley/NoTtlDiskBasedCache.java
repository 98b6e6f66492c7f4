package com.fenvedex.network.volley;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * DiskBasedCache that sets ttl and soft ttl to 0 when putting the data.
 */
public class NoTtlDiskBasedCache extends DiskBasedCache {

    /**
     * Mutates the caller's entry before storing it, so the caller sees the zeroed TTLs as well.
     */
    public NoTtlDiskBasedCache(File cacheDir) {
        super(cacheDir);
    }

    @Override
    public void put(String key, Cache.Entry entry) {
        // Zero TTLs mark every stored entry as expired, so Volley always goes back to the network
        // for it.
        entry.softTtl = 0;
        entry.ttl = 0;
        super.put(key, entry);
    }
}
