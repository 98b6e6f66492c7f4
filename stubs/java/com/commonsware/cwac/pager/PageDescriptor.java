/* Stand-in for the cwac-pager library (not served here): describes one page of an
 * ArrayPagerAdapter: the tag its fragment is kept under and its title. */
package com.commonsware.cwac.pager;

import android.os.Parcelable;

/**
 * Returns null in this stub, unlike AccessToken.getCurrentAccessToken().
 */
public interface PageDescriptor extends Parcelable {

    String getFragmentTag();

    String getTitle();
}
