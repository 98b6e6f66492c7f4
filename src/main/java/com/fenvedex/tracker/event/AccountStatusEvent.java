/*
 * Builds an "account_status" analytics event recording the sign-in provider, the user identifiers
 * and whether the user is logged in. The constructor only sets the event name, and callers then
 * fill the event through setAttributes. That method maps the provider enum and the boolean to
 * fixed lowercase labels and stores every value without normalization, so identifiers keep their
 * case. getConnectToken reads back the stored token, or null if setAttributes was never called or
 * was given a null token.
 */
package com.fenvedex.tracker.event;

import com.fenvedex.network.accounts.IdentityProvider;

public class AccountStatusEvent extends ScoreTrackEvent {

	private static final String EVENT_NAME = "account_status";

	private static final String ACCOUNT_TYPE = "account_type";
	private static final String ACCOUNT_TYPE_ANONYMOUS = "anonymous";
	private static final String ACCOUNT_TYPE_EMAIL = "email";
	private static final String ACCOUNT_TYPE_FACEBOOK = "facebook";
	private static final String ACCOUNT_TYPE_UNKNOWN = "unknown";

	private static final String LOGIN_STATUS = "login_status";
	private static final String LOGIN_STATUS_IN = "in";
	private static final String LOGIN_STATUS_OUT = "out";

	private static final String COGNITO_ID = "cognito_uuid";
	private static final String CONNECT_TOKEN = "connect_token";

	public AccountStatusEvent() {
		setEventName(EVENT_NAME);
	}

	public void setAttributes(IdentityProvider identity_provider, String cognito_user_id, String connect_token, boolean login_status) {
		putOriginalString(ACCOUNT_TYPE, convertAccountType(identity_provider));
		putOriginalString(COGNITO_ID, cognito_user_id);
		putOriginalString(CONNECT_TOKEN, connect_token);
		putOriginalString(LOGIN_STATUS, convertLoginStatus(login_status));
	}

	public String getConnectToken(){
		return getString(CONNECT_TOKEN);
	}

	/**
	 * THESCORE maps to "email", and any other enum constant falls out of the switch to "unknown".
	 * A null identity_provider throws NullPointerException at the switch.
	 */
	private String convertAccountType(IdentityProvider identity_provider){
		switch(identity_provider){
			case ANONYMOUS:
				return ACCOUNT_TYPE_ANONYMOUS;
			case FACEBOOK:
				return ACCOUNT_TYPE_FACEBOOK;
			case THESCORE:
				return  ACCOUNT_TYPE_EMAIL;
		}
		return ACCOUNT_TYPE_UNKNOWN;
	}

	private String convertLoginStatus(boolean logged_in){
		return logged_in ? LOGIN_STATUS_IN : LOGIN_STATUS_OUT;
	}

}
