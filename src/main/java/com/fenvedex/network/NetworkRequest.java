/*
 * Describes one HTTP request built through chained setters and holds the callbacks to run when it
 * finishes. The constructor seeds the server URL and headers from ProjectParameters; path and
 * query pieces go into a NetworkUrl that getUrl renders. A Network implementation reads the
 * getters and then calls onSuccess, onFailure or onBackground. Success and failure listeners are
 * skipped once the request is canceled or its bound fragment or activity is gone.
 */
package com.fenvedex.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.fenvedex.app.ProjectParameters;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NetworkRequest<T> {

    /**
     * Taken from the shared counter at construction, so requests built one after another get
     * increasing numbers.
     */
    private final long sequence;
    private final HttpMethod http_method;
    private final List<Success<T>> success_callbacks;
    /**
     * Run by onBackground, which ignores cancellation and the bound context, unlike the success
     * list.
     */
    private final List<Success<T>> background_callbacks;
    private final List<Failure> failure_callbacks;
    /**
     * Insertion-ordered, so the constructor's defaults come first and RequestLogger prints headers
     * in that order.
     */
    private final LinkedHashMap<String, String> headers;
    private NetworkUrl network_url;
    /**
     * Weak references keep the request from holding the fragment or activity in memory; a cleared
     * reference makes hasActiveContext report false.
     */
    private WeakReference<Fragment> fragment_ref;
    private WeakReference<Activity> activity_ref;
    private byte[] body;
    private Class<?>  response_type;
    private Class<? extends ParsedNetworkError> error_response_type;
    private boolean canceled = false;
    /**
     * Shared by every instance; the first request built gets sequence 0.
     */
    private static long sequence_counter = 0;

    /**
     * On by default; when off, RequestLogger leaves the body out of its curl line.
     */
    private boolean is_body_debug_logging_enabled = true;


    private static long nextSequence() {
        return sequence_counter++;
    }

    public NetworkRequest(HttpMethod http_method) {
        this.sequence = nextSequence();
        this.http_method = http_method;
        this.success_callbacks = new ArrayList<Success<T>>();
        this.background_callbacks = new ArrayList<Success<T>>();
        this.failure_callbacks = new ArrayList<Failure>();
        this.headers = new LinkedHashMap<String, String>();
        this.network_url = new NetworkUrl();

        // Defaults are applied before any caller setter, so setServer or addHeader called
        // afterwards override them.
        setServer(ProjectParameters.getInstance().getDefaultServerUrl());
        headers.putAll(ProjectParameters.getInstance().getDefaultHttpHeaders(http_method));
    }

    public long getSequence() {
        return sequence;
    }

    public interface Success<T> {
        void onSuccess(T response);
    }

    public interface Failure {
        void onFailure(Exception e);
    }

    /**
     * Lets one object receive both outcomes; see addCallback.
     */
    public interface Callback<T> extends Success<T>, Failure {}

    public NetworkRequest<T> addSuccess(Success<T> success_listener) {
        if (success_listener != null) success_callbacks.add(success_listener);

        return this;
    }

    public NetworkRequest addFailure(Failure failure_listener) {
        if (failure_listener != null) failure_callbacks.add(failure_listener);

        return this;
    }

    public NetworkRequest<T> addBackground(Success<T> background_listener) {
        if (background_listener != null) background_callbacks.add(background_listener);

        return this;
    }

    /**
     * Registers the same object on the success and failure lists, so it is never called by
     * onBackground.
     */
    public NetworkRequest<T> addCallback(Callback<T> combo_listener) {
        if (combo_listener != null) {
            addSuccess(combo_listener);
            addFailure(combo_listener);
        }

        return this;
    }

    public NetworkRequest setServer(String server_url) {
        this.network_url.setServer(server_url);
        return this;
    }

    public NetworkRequest addHeader(String field, String value) {
        // Putting a field that already exists replaces its value but keeps its original position
        // in the map.
        headers.put(field, value);
        return this;
    }

    public NetworkRequest addQueryParam(String field, String value) {
        // Repeated fields are kept, not replaced: adding page=1 then page=2 sends page=1&page=2.
        network_url.appendQueryParam(field, value);
        return this;
    }

    public NetworkRequest addPath(String... pathElements) {
        network_url.appendPath(pathElements);
        return this;
    }

    public NetworkRequest setResponseType(Class<? extends Object> type) {
        response_type = type;
        return this;
    }

    public NetworkRequest setErrorResponseType(Class<? extends ParsedNetworkError> errorType) {
        error_response_type = errorType;
        return this;
    }

    public NetworkRequest setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public NetworkRequest withFragment(Fragment fragment) {
        fragment_ref = new WeakReference<Fragment>(fragment);
        return this;
    }

    public NetworkRequest withActivity(Activity activity) {
        activity_ref = new WeakReference<Activity>(activity);
        return this;
    }

    /**
     * Sets a flag read by shouldDeliverCallback and isCanceled; onBackground still runs after
     * this.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Listeners run in the order they were added, and none run when shouldDeliverCallback is
     * false.
     */
    public void onSuccess(T t) {
        if (shouldDeliverCallback()) {
            for (Success<T> success : success_callbacks) {
                success.onSuccess(t);
            }
        }
    }

    public void onFailure(Exception e) {
        if (shouldDeliverCallback()) {
            for (Failure failure : failure_callbacks) {
                failure.onFailure(e);
            }
        }
    }

    /**
     * No cancellation or context check here, so these run even after cancel or after the fragment
     * is gone.
     */
    public void onBackground(T t) {
        for (Success<T> background_callback : background_callbacks) {
            background_callback.onSuccess(t);
        }
    }

    public HttpMethod getHttpMethod() {
        return http_method;
    }

    public Class<? extends Object> getResponseType() {
        return response_type;
    }

    public Class<? extends ParsedNetworkError> getErrorResponseType() {
        return error_response_type;
    }

    public byte[] getBody() {
        return body;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Rendered fresh on each call from the current server, path and query.
     */
    public String getUrl() {
        return network_url.toString();
    }

    public NetworkUrl getNetworkUrl() {
        return network_url;
    }

    protected void setLimitAll() {
        // Sends rpp=-1 through setLimit.
        setLimit(-1);
    }

    /**
     * Appends rather than replaces, so calling twice sends two rpp values; setLimit(25) adds
     * rpp=25.
     */
    protected void setLimit(int limit) {
        addQueryParam("rpp", String.valueOf(limit));
    }

    /**
     * Escapes spaces and nothing else: "a b" becomes "a%20b", other characters stay as they are,
     * and null comes back as null.
     */
    protected static String Encode(String string_to_encode) {
        return string_to_encode != null ? string_to_encode.replaceAll(" ", "%20") : string_to_encode;
    }

    /**
     * True when no fragment or activity was attached. A set fragment decides alone and the
     * activity is ignored: the fragment must still exist and be added, while the activity must
     * still exist and not be destroyed.
     */
    private boolean hasActiveContext() {
        boolean has_valid_context = true;

        if (fragment_ref != null) {
            has_valid_context = (fragment_ref.get() != null && fragment_ref.get().isAdded());
        } else if (activity_ref != null) {
            has_valid_context = (activity_ref.get() != null && !isDestroyedCompat(activity_ref.get()));
        }

        return has_valid_context;
    }

    /**
     * Gate for onSuccess and onFailure delivery.
     */
    private boolean shouldDeliverCallback() {
        return hasActiveContext() && !canceled;
    }

    public boolean isBodyDebugLoggingEnabled() {
        return is_body_debug_logging_enabled;
    }

    public NetworkRequest setBodyDebugLoggingEnabled(boolean is_body_debug_logging_enabled) {
        this.is_body_debug_logging_enabled = is_body_debug_logging_enabled;
        return this;
    }

    /**
     * Activity.isDestroyed exists from API 17, so on older devices an activity that is still
     * referenced always counts as not destroyed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            return activity.isDestroyed();
        } else {
            return false;
        }
    }

}
