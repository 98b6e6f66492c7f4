/*
 * Remembers which article URIs were opened, stored in a DiskLruCache in a Headlines folder under
 * the app's files directory. The cache handle is static, so every instance reads and writes the
 * same store. Each construction reopens it and registers another shutdown hook that closes it.
 * setOpened writes a marker value, and hasOpened is true only when that marker is read back. If
 * opening fails, setOpened does nothing and hasOpened returns false.
 */
package com.fenvedex.esports.news.article;

import android.content.Context;

import com.jakewharton.DiskLruCache;
import com.fenvedex.util.ScoreLogger;

import java.io.File;
import java.io.IOException;

public class NewsArticleHistory
{
    private static final String LOG_TAG = NewsArticleHistory.class.getSimpleName();

    private static final String HAS_BEEN_OPENED = "+";

    private static DiskLruCache history;

    public NewsArticleHistory(Context appContext)
    {
        try
        {
            String rootDir = appContext.getFilesDir().getPath();
            File cacheDir = new File(rootDir, "Headlines");

            if (!cacheDir.exists())
            {
                cacheDir.mkdir();
            }

            int appVersion = 1;
            // Version 1, one value per entry and a 10240-byte size cap; DiskLruCache discards
            // stored entries when the version given differs from the one on disk.
            history = DiskLruCache.open(cacheDir, appVersion, 1, 10240);
        }
        catch (Exception e)
        {
            ScoreLogger.w(LOG_TAG, "failed to open news history " + e.getMessage());
        }

        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            @Override
            public void run()
            {
                if (history != null)
                {
                    try
                    {
                        history.close();
                    }
                    catch (IOException e)
                    {
                        ScoreLogger.w(LOG_TAG, "failed to close news history " + e.getMessage());
                    }
                }
            }
        });

    }

    public void setOpened(String uri)
    {
        if (history != null)
        {
            try
            {
                // Keyed by the decimal uri hash, so two URIs with equal hashCode share one flag.
                DiskLruCache.Editor creator = history.edit(Integer.toString(uri.hashCode()));
                creator.set(0, HAS_BEEN_OPENED);
                creator.commit();
            }
            catch (Exception e)
            {
                ScoreLogger.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public boolean hasOpened(String uri)
    {
        boolean opened = false;
        if (history != null)
        {
            try
            {
                // The uri must be non-null here; only IOException is caught.
                DiskLruCache.Snapshot snapshot = history.get(Integer.toString(uri.hashCode()));
                if (snapshot != null)
                {
                    try
                    {
                        opened = snapshot.getString(0).equals(HAS_BEEN_OPENED);
                    }
                    finally
                    {
                        // The snapshot is closed even if reading the value throws.
                        snapshot.close();
                    }
                }
            }
            catch (IOException e)
            {
                ScoreLogger.w(LOG_TAG, e.getMessage());
            }
        }
        return opened;
    }

}
