/*
 * Describes one HTTP request and holds its outcome. Subclasses set the method, path segments,
 * query and body parameters, headers and response type, while the constructor seeds the server URL
 * and headers from project-wide defaults. getUrl joins server, path and sorted query parameters,
 * and getPostString or getPostBytes render the body. The result is stored with setModelData,
 * setModelException and setHttpStatusCode. The callback methods then pass those stored values to
 * each listener in registration order, so the values must be set first.
 */
package com.fenvedex.network;

import android.text.TextUtils;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelRequest<T>
{
	@SuppressWarnings("unused")
	private static final String		LOG_TAG					= ModelRequest.class.getSimpleName();
	protected static final String	CONTENT_TYPE_JSON		= "application/json";
	/**
	 * Class the response body is mapped into, set by subclasses through setResponseType.
	 */
	public Class<? extends Object>	responseType;
	protected T						modelData;

	public interface Callback<T> extends Success<T>, Failure, NetworkRequest.Callback<T>
	{
	}

	public interface Success<T> extends NetworkRequest.Success<T>
	{
		public void onSuccess(T data);
	}

	public interface Failure extends NetworkRequest.Failure
	{
		public void onFailure(Exception e);
	}

	Exception												modelException;
	int														status_code;
	private boolean											canceled;
	private Class<? extends ParsedVolleyError>				errorResponseType;
	String													legacyReason;
	HttpEnum												httpMethod;
	ArrayList<String>										path				= new ArrayList<String>();
	Map<String, String>										httpHdrs			= new HashMap<String, String>();
	String													server;
	List<KeyValuePair>										queryParams			= new ArrayList<KeyValuePair>();
	List<KeyValuePair>										postParams			= new ArrayList<KeyValuePair>();
	int														id;
	List<NetworkRequest.Failure>							failureCallbacks	= new ArrayList<NetworkRequest.Failure>();
	List<NetworkRequest.Success<T>>							successCallbacks	= new ArrayList<NetworkRequest.Success<T>>();
	List<NetworkRequest.Success<T>>							backgroundCallbacks	= new ArrayList<NetworkRequest.Success<T>>();
	String													postRawData;
	String													contentType;
	/**
	 * Results-per-page value added to the URL as rpp; 0 leaves it out, and setLimitAll stores -1.
	 */
	int														rpp;
	Object													cancelTag;
	private boolean											body_debug_logging_enabled	= true;
	boolean													needsAuthorization;

	/** Set the cancellation tag on request. */
	public void setCancelTag(Object cancellationTag) {cancelTag = cancellationTag;}

	/** Add default HTTP headers */
	private void setDefaultHttpHeaders()
	{
		HttpEnum req_type = getHttpMethod();
		// Maps the method to HttpMethod by its constant name, so both types must use the same
		// names.
		Map<String, String> defaultHttpHeaders = ProjectParameters.getInstance().getDefaultHttpHeaders(HttpMethod.valueOf(req_type.name()));
		// Goes through addHttpHdr, so a header added later under the same name replaces the
		// default.
		for (String key : defaultHttpHeaders.keySet())
			addHttpHdr(key, defaultHttpHeaders.get(key));
	}

	/** Set Authorization needed */
	protected void setAuthorizationNeeded(boolean needed)
	{
		this.needsAuthorization = needed;
	}

	/**
	 * @return True if Authorization is needed false otherwise.
	 */
	public boolean isAuthorizationNeeded()
	{
		return needsAuthorization;
	}

	/** Set the POJO type errors map to. */
	public void setErrorResponseType(Class<? extends ParsedVolleyError> errorResponseType) {this.errorResponseType = errorResponseType;}

	public Class<? extends ParsedVolleyError> getErrorResponseType()
	{
		return errorResponseType;
	}

	public void setBodyDebugLoggingEnabled(boolean enabled)
	{
		this.body_debug_logging_enabled = enabled;
	}

	public boolean isBodyDebugLoggingEnabled()
	{
		return body_debug_logging_enabled;
	}

	/** Add both success and error callbacks */
	public ModelRequest<T> addCallback(NetworkRequest.Callback<T> callback)
	{
		// A null callback is ignored; otherwise the same object is registered for both success and
		// failure.
		if (callback != null) {
			addSuccess(callback);
			addFailure(callback);
		}
		return this;
	}

	/** Call back when request completes successfully */
	public ModelRequest<T> addSuccess(NetworkRequest.Success<T> x)
	{
		successCallbacks.add(x);
		return this;
	}

	public boolean hasFailure()
	{
		return !failureCallbacks.isEmpty();
	}

	/** Add additional failure callbacks */
	public ModelRequest<T> addFailure(NetworkRequest.Failure x)
	{
		failureCallbacks.add(x);
		return this;
	}

	public void successCallback()
	{
		// Passes the stored modelData, so setModelData must be called first; a listener added
		// twice is called twice.
		for (NetworkRequest.Success<T> x : successCallbacks)
			x.onSuccess(modelData);
	}


	/** Add a callback for background processing of the result */
	public ModelRequest<T> addBackground(NetworkRequest.Success<T> x)
	{
		backgroundCallbacks.add(x);
		return this;
	}

	public void backgroundCallback()
	{
		for (NetworkRequest.Success<T> x : backgroundCallbacks)
			x.onSuccess(modelData);
	}

	public void failureCallback()
	{
		// Each listener gets the stored modelException, which stays null unless setModelException
		// was called.
		for (NetworkRequest.Failure x : failureCallbacks)
			x.onFailure(modelException);
	}

	public HttpEnum getHttpMethod() {return httpMethod;}

	protected ModelRequest(HttpEnum type)
	{
		// The method must be assigned before setDefaultHttpHeaders, which reads it to choose the
		// defaults; a null type fails there.
		httpMethod = type;
		setServer(ProjectParameters.getInstance().getDefaultServerUrl());
		setDefaultHttpHeaders();
	}

	/** Set the Server url */
	protected void setServer(String server)
	{
		this.server = server;
	}

	public int getId() {return id;}

	public void setId(int id) {this.id = id;}

	/** Add a logical part of the path to the Web REST endpoint. */
	public void addPath(String x)
	{
		path.add(x);
	}

	protected void addPath(String x, String y)
	{
		path.add(x);
		path.add(y);
	}

	/** Add HTTP header. An empty value is valid. */
	public void addHttpHdr(String hdr, String val)
	{
		// A repeated header name overwrites the earlier value.
		httpHdrs.put(hdr, val);
	}

	protected void addQueryParam(String key, String val)
	{
		queryParams.add(new KeyValuePair(key, val));
	}

	protected void addPostParam(String key)
	{
		postParams.add(new KeyValuePair(key, null));
	}

	protected void addPostParam(String key, String val)
	{
		postParams.add(new KeyValuePair(key, val));
	}

	/** If this is a POST or PUT, sets the data directly instead of using request Params. */
	public void setPostData(String data)
	{
		postRawData = data;
	}

	public List<KeyValuePair> getPostOrPutParamsAsNvp()
	{
		return postParams;
	}

	public String getPostOrPutParamsAsString()
	{
		StringBuilder build = new StringBuilder("");

		// Example: [("a","1"), ("b", null)] builds "&a=1&b", and dropping the first character
		// gives "a=1&b"; an empty list gives "".
		for (KeyValuePair nv : postParams) {
			build.append("&").append(nv.getKey());
			if (nv.getValue() != null)
				build.append("=").append(nv.getValue());
		}
		if (build.length() > 0)
			build.deleteCharAt(0);
		return build.toString();
	}

	public String getPostString()
	{
		// Raw data from setPostData takes precedence over the key-value parameters.
		if (postRawData != null)
			return postRawData;
		else if (getPostOrPutParamsAsNvp() != null)
			return getPostOrPutParamsAsString();
		else
			return null;
	}

	/* Return the result of getPostString as a byte array. If getPostString is null, return null */
	public byte[] getPostBytes()
	{
		String as_str = getPostString();
		// Uses the platform default charset.
		return as_str != null ? as_str.getBytes() : null;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public String getContentType()
	{
		return contentType;
	}

	protected void setLimitAll()
	{
		setLimit(-1);
	}

	protected void setLimit(int n)
	{
		rpp = n;
	}

	/** Get a string representation of the target URL */
	public String getUrl()
	{
		// toString calls this too, so it also throws when no server is set.
		if (server == null)
			throw new RuntimeException("server is not set.");

		StringBuilder uri = new StringBuilder(this.server);
		{
			String path = getPath();
			// getPath has no leading slash unless the first segment supplies one, so an empty path
			// still yields the server plus "/".
			if (!path.startsWith("/"))
				uri.append("/");
			uri.append(path);
		}

		// Example: server "api", path ["users","42"], query [("b","2"),("a",null)] and rpp 10 give
		// "api/users/42?a&b=2&rpp=10".
		String hdrs = asHttp(this.queryParams);
		if (!TextUtils.isEmpty(hdrs))
			uri.append("?").append(hdrs);

		// Uses "?" or "&" depending on whether query text already came first.
		if (rpp != 0)
			uri.append(TextUtils.isEmpty(hdrs) ? "?" : "&").append("rpp=").append(String.valueOf(rpp));

		return uri.toString();
	}

	/** Return the REST endpoint path */
	public String getPath()
	{
		StringBuilder uri = new StringBuilder();

		for (String p : this.path) {
			if (uri.length() > 0)
				uri.append("/");
			uri.append(p);
		}
		return uri.toString();
	}

	public ArrayList<KeyValuePair> getHttpHdrsAsNvpList()
	{
		// Copies into a new list whose order follows HashMap iteration, not insertion.
		ArrayList<KeyValuePair> nvp = new ArrayList<KeyValuePair>(httpHdrs.size());
		for (Map.Entry<String, String> x : httpHdrs.entrySet())
			nvp.add(new KeyValuePair(x.getKey(), x.getValue()));
		return nvp;
	}

	public Map<String, String> getHttpHdrsAsMap()
	{
		// Returns the live map, so changes made by the caller alter this request's headers.
		return httpHdrs;
	}

	private String asHttp(List<KeyValuePair> x)
	{
		// Sorts the passed list in place, so queryParams stays ordered by key after every getUrl
		// call; a null key fails in compareTo.
		Collections.sort(x, new Comparator<KeyValuePair>() {
			@Override
			public int compare(KeyValuePair lhs, KeyValuePair rhs)
			{
				return lhs.getKey().compareTo(rhs.getKey());
			}
		});

		StringBuilder build = new StringBuilder();
		for (KeyValuePair z : x) {
			if (build.length() > 0)
				build.append("&");
			build.append(z.getKey());
			if (z.getValue() != null)
				build.append("=").append(z.getValue());
		}
		return build.toString();
	}

	protected static String Encode(String url)
	{
		// Only spaces become "%20"; other characters pass through, and null is returned unchanged.
		return url != null ? url.replaceAll(" ", "%20") : url;
	}

	public String getLegacyReason()
	{
		return legacyReason;
	}

	public void setLegacyReason(String legacyReason)
	{
		this.legacyReason = legacyReason;
	}

	public ArrayList<?> entityAsList()
	{
		ArrayList<Object> asList;
		// An array result is copied element by element, any other non-null value becomes a
		// one-element list, and null gives an empty list.
		if (modelData instanceof Object[])
			asList = new ArrayList<Object>(Arrays.asList((Object[]) modelData));
		else {
			asList = new ArrayList<Object>(1);
			if (modelData != null)
				asList.add(modelData);
		}
		return asList;
	}

	public T getModelData() {return modelData;}

	public void setModelData(T modelData) {this.modelData = modelData;}

	public Exception getModelException()
	{
		return modelException;
	}

	public void setModelException(Exception modelException)
	{
		this.modelException = modelException;
	}

	public int getHttpStatusCode()
	{
		return status_code;
	}

	public void setHttpStatusCode(int status_code)
	{
		this.status_code = status_code;
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	public void cancel()
	{
		// Only sets the flag; no method in this class checks it before running callbacks.
		canceled = true;
	}

	@Override
    public String toString()
    {
    	StringBuilder result = new StringBuilder(super.toString());
    	result.append("\nURL: " + getUrl());
    	return result.toString();
    }

	/** Set the object type of the POJO the response will be mapped into */
	protected void setResponseType(Class<? extends Object> x) {responseType = x;}
}
