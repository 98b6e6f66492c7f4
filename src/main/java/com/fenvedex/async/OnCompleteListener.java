/*
 * No-argument callback for one task or a whole runner finishing.
 */
package com.fenvedex.async;

public interface OnCompleteListener {
    void onComplete();
}
