package com.fenvedex.network.image;

/**
 * A minimalist interface for cancelling image load requests via the {@link ImageRequest} class.
 */
public interface ImageContainer {
    /**
     * Cancels an in-flight request. If unable to cancel, this is essentially a no-op.
     */
    public void cancel();
}
