/*
 * Robolectric tests of NetworkUrl. Each test builds a url with the chained setters, then checks
 * its string form, its path, its query map or its equality with another url.
 */
package com.fenvedex.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How request urls are put together from a server, path parts and query parameters. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUrlTest {

    @Test
    public void serverPathAndParamsInTheOrderAdded() {
        NetworkUrl url = new NetworkUrl().setServer("http://host/api")
                .appendPath("lol").appendPath("seasons", "101").appendPath("leaders")
                .appendQueryParam("category", "KDA_RATIO").appendQueryParam("page", null).appendQueryParam("category", "AVG_KILLS");

        // The query comes out grouped by key: both category values sit together in the order they
        // were added, ahead of page, even though page was added between them. The null value for
        // page is written as an empty "page=". The server is the only part that getPath leaves
        // out.
        assertEquals("http://host/api/lol/seasons/101/leaders?category=KDA_RATIO&category=AVG_KILLS&page=", url.toString());
        assertEquals("/lol/seasons/101/leaders", url.getPath());
    }

    @Test
    public void emptyPartsAreLeftOut() {
        NetworkUrl url = new NetworkUrl().setServer("http://host");

        // With no path and no params, toString gives the server alone, and getPath and
        // getQueryParams give null rather than empty values.
        assertEquals("http://host", url.toString());
        assertNull(url.getPath());
        assertNull(url.getQueryParams());
        // A url with no server starts at its first path segment.
        assertEquals("/esports", new NetworkUrl().appendPath("esports").toString());
    }

    @Test
    public void equalUrlsHaveTheSamePathAndParamsWhateverTheServer() {
        NetworkUrl a = new NetworkUrl().setServer("http://one").appendPath("lol", "teams").appendQueryParam("q", "a");
        NetworkUrl b = new NetworkUrl().setServer("http://two").appendPath("lol").appendPath("teams").appendQueryParam("q", "a");

        // equals ignores the server. One appendPath call with two parts equals two calls with one
        // part each.
        assertTrue(a.equals(b));
        // A different query value makes the urls unequal.
        assertFalse(a.equals(new NetworkUrl().appendPath("lol", "teams").appendQueryParam("q", "b")));
        // Swapping the order of the path parts also makes them unequal.
        assertFalse(a.equals(new NetworkUrl().appendPath("teams", "lol").appendQueryParam("q", "a")));
    }
}
