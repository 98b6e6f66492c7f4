package com.fenvedex.network.image;

/**
 * An interface that provides the ability to clear the image cache.
 */
public interface ImageCacheManager {
    /**
     * Clears the image cache by removing all content.
     */
    void clearCache();
}
