/*
 * Searches teams with a GET to search/teams, passing the text as the q parameter and parsing the
 * body directly as a TeamSnapshot array.
 */
package com.fenvedex.esports.network.request;

import android.net.Uri;

import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;

public class TeamSearchRequest extends ModelRequest<TeamSnapshot[]> {

	public TeamSearchRequest(String searchText) {
		super(HttpEnum.GET);
		addPath("search");
		addPath("teams");
		// Uri.encode percent-escapes the text, so a query such as "a b" is sent as a%20b.
		addQueryParam("q", Uri.encode(searchText));
		setResponseType(TeamSnapshot[].class);
	}
}
