/*
 * Reads a color resource through the root view, picking the lookup by platform level.
 */
package android.databinding;

public class DynamicUtil {
    @SuppressWarnings("deprecation")
    public static int getColorFromResource(final android.view.View root, final int resourceId) {
        // Context.getColor exists only from API 23; older levels fall back to the deprecated
        // Resources call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return root.getContext().getColor(resourceId);
        } else {
            return root.getResources().getColor(resourceId);
        }
    }
}
