/*
 * Forwards every layout change of a view to the Listener, prefixed with the source id fixed at
 * construction, so one listener can serve many views.
 */
package android.databinding.generated.callback;
public final class OnLayoutChangeListener implements android.view.View.OnLayoutChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnLayoutChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onLayoutChange(android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8) {
        // Arguments pass through in platform order: the view, then its new left, top, right and
        // bottom, then the old left, top, right and bottom.
        mListener._internalCallbackOnLayoutChange(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3, callbackArg_4, callbackArg_5, callbackArg_6, callbackArg_7, callbackArg_8);
    }
    public interface Listener {
        void _internalCallbackOnLayoutChange(int sourceId , android.view.View callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3, int callbackArg_4, int callbackArg_5, int callbackArg_6, int callbackArg_7, int callbackArg_8);
    }
}
