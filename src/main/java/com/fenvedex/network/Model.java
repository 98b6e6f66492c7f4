package com.fenvedex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.RequestFuture;
import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.accounts.UserAccountManager;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.volley.NoTtlDiskBasedCache;
import com.fenvedex.util.BitmapCache;
import com.fenvedex.util.ScoreLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model / Volley Interface Class that fires off model requests
 */
public class Model {
    private static final String LOG_TAG = "Model";

    private final ImageLoader imageLoader;
    private final RequestQueue volley;
    private UserAccountManager userAccountManager;
    private int uniqueId;

    public static Model Get() {
        return ScoreApplication.getGraph().getModel();
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getUniqueID(){
        return  ++uniqueId;
    }

    public Model(Context context, BitmapCache bitmapCache) {
        File diskCache = new File(context.getCacheDir(), "volley");
        NoTtlDiskBasedCache cache = new NoTtlDiskBasedCache(diskCache);
        Network network = new BasicNetwork(new HurlStack());
        volley = new RequestQueue(cache, network);
        volley.start();

        imageLoader = new ImageLoader(volley, bitmapCache);
    }

    public void init(UserAccountManager userAccountManager) {
        this.userAccountManager = userAccountManager;
    }

    public RequestQueue getVolleyRequestQueue() {
        return volley;
    }

    /**
     * Loads the given URL and reports the result to the given listener.
     *
     * @param requestUrl The url of the remote image
     * @param imageListener  ImageListener interface for display callback
     * @return the container used to cancel the request from volley, or null if
     * * request is not valid
     */
    public ImageLoader.ImageContainer loadImage(final String requestUrl, ImageLoader.ImageListener imageListener) {
        return loadImage(requestUrl, null, imageListener, 0, 0);
    }

    /**
     * Blindly load the given URL into the given ImageView, defaulting to no placeholders
     * @return the container used to cancel the request from volley, or null if
     * * request is not valid
     */
    public ImageLoader.ImageContainer loadImage(String requestUrl, ImageView imageView) {
        return loadImage(requestUrl, imageView, 0, 0);
    }

    public ImageLoader.ImageContainer loadImage(String requestUrl, ImageView imageView, int defaultImageResId, int errorImageResId) {
        ImageLoader.ImageListener listener = getImageListener(imageView, defaultImageResId, errorImageResId);
        return loadImage(requestUrl, imageView, listener, 0, 0);
    }

    public ImageLoader.ImageContainer loadImage(String requestUrl, ImageView imageView, int defaultImageResId, int errorImageResId, int maxWidth, int maxHeight) {
        ImageLoader.ImageListener listener = getImageListener(imageView, defaultImageResId, errorImageResId);
        return loadImage(requestUrl, imageView, listener, maxWidth, maxHeight);
    }

    public ImageLoader.ImageContainer loadImage(String requestUrl, ImageView imageView, ImageLoader.ImageListener imageListener, int maxWidth, int maxHeight) {

        if (requestUrl == null || requestUrl.length() == 0) {
            return null;
        }
        if (imageView != null) {
            //Note: remember which url this view expects, so responses for a recycled view's old url are ignored
            imageView.setTag(R.id.lib_image_loader_image_uri_tag, requestUrl);
        }

        return imageLoader.get(requestUrl, imageListener, maxWidth, maxHeight);
    }

    private static ImageLoader.ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {

        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                String requestUrl = (String)view.getTag(R.id.lib_image_loader_image_uri_tag);
                // Ignore this response if ImageView is being reused for a different request
                if (requestUrl != null && !requestUrl.equalsIgnoreCase(response.getRequestUrl())) {
                    return;
                }

                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                } else {
                    view.setImageDrawable(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                } else {
                    view.setImageDrawable(null);
                }
            }
        };
    }

    /**
     * Single place for firing off all requests.  Handles access token authorizations if needed.
     * If you have a request that needs to do stuff after loading, see ModelRequest.* abstract methods.
     *
     * @param  request LOD response this request expects to receive
     * @param <T> Type of the response in the LOD passed in
     */
    public <T extends Object> void getContent(final ModelRequest<T> request) {
        ScoreLogger.d(LOG_TAG, request.getHttpMethod().toString() + " >> " + request.getUrl());
        assert ProjectParameters.getInstance().isDebugMode() ? Thread.currentThread() == Looper.getMainLooper().getThread() : true;

        if (request.isAuthorizationNeeded()) {
            getAuthenticatedContent(request);
        } else {
            doRequest(request);
        }
    }

    /**
     * This version is for running synchronous requests with Futures.
     * This must be executed on a background thread ONLY (obviously).
     * What you do with the future is your problem.
     *
     * @param request
     * @param future
     * @param <T>
     */
    public <T extends Object> void requestOnFuture(final ModelRequest<T> request, RequestFuture<T> future) {
        Context context = ProjectParameters.getInstance().getApplication();
        if (isNetworkAvailable(context)) {
            doRequest(request, future, future);
        } else {
            ScoreLogger.d(LOG_TAG, request.getHttpMethod().toString() + " <<  No network.");
            setRequestFailed(request);
            future.onErrorResponse(new VolleyError(request.getModelException()));
        }

    }

    private <T extends Object> void doRequest(final ModelRequest<T> request) {
        doRequest(request,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(final T modelData) {
                        request.setModelData(modelData);
                        setContent(request);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        String msg = err.getMessage();
                        ScoreLogger.e(LOG_TAG, err + "( volley err MSG: " + msg + ") " + request.getUrl());
                        if (err instanceof AuthFailureError) onAuthenticationFailure((AuthFailureError)err, this);
                        if (err.networkResponse != null) {
                            request.setHttpStatusCode(err.networkResponse.statusCode);
                        }
                        request.setModelException(err);
                        setRequestFailed(request);
                    }
                }
        );
    }



    private <T extends Object> void doRequest(final ModelRequest<T> request, Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        Context context = ProjectParameters.getInstance().getApplication();
        if (isNetworkAvailable(context)) {
            String fullUrl = request.getUrl();
            HttpEnum method = request.getHttpMethod();
            GsonRequest<T> volleyRequest = new GsonRequest<>(request, method.getMethod(), fullUrl, request.getHttpHdrsAsMap(), request.getPostBytes(), responseListener, errorListener);
            logCurlRequest(volleyRequest);
            volley.add(volleyRequest);
        } else {
            ScoreLogger.d(LOG_TAG, request.getHttpMethod().toString() + " <<  No network.");
            setRequestFailed(request);
        }
    }


    protected <T extends Object> void setContent(ModelRequest<T> request) {
        assert ProjectParameters.getInstance().isDebugMode() ? Thread.currentThread() == Looper.getMainLooper().getThread() : true;

        Object data = request.getModelData();
        ScoreLogger.d(LOG_TAG, request.getHttpMethod().toString() + " << " + formatType(data) + " " + request.getUrl());
        request.successCallback();
    }

    private static String formatType(Object data) {
        if (data == null) return "none";
        if (data instanceof Object[])
            return ((Object[])data).length + " "+ data.getClass().getSimpleName();
        return data.getClass().getSimpleName();
    }

    /**
     * Used to notify listeners of the event that a request has failed, and sets the request's legacy reason
     */
    <T extends Object> void setRequestFailed(ModelRequest<T> request) {
        assert ProjectParameters.getInstance().isDebugMode() ? Thread.currentThread() == Looper.getMainLooper().getThread() : true;
        if (request.getModelException() == null) {
            request.setModelException(new Exception("Please Check Your Network"));
        }

        if (request.getHttpStatusCode() == 404) {
            request.setLegacyReason("java.io.FileNotFoundException");
        } else if (request.getModelException() instanceof FileNotFoundException) {
            request.setLegacyReason(request.getModelException().getMessage());
        } else if (request.getLegacyReason() != null) {
            // We have something in legacy reason and it's not a "file not found"
        } else {
            request.setLegacyReason("Please Check Your Network");
        }


        request.failureCallback();
    }

    public void clearVolleyCache() {
        volley.getCache().clear();
        ScoreLogger.d(LOG_TAG, "CLEARING VOLLEY CACHE");
    }

    /**
     * Waits for authentication, then runs the request with the Authorization header.
     */
    private void getAuthenticatedContent(final ModelRequest<?> request) {
        userAccountManager.addAuthenticationListener(new UserAccountManager.AuthenticateListener() {
            @Override
            public void onAuthenticated(AccessToken token) {
                runAuthorized(request);
            }

            @Override
            public void onFailure(Exception exception) {
                setRequestFailed(request);
            }
        });
    }

    /**
     * Helper for getContent to add in the Authorization header before actually doing the request
     */
    private void runAuthorized(final ModelRequest<?> request) {
        request.addHttpHdr("Authorization", userAccountManager.getConnectAuthorizationHeader());
        doRequest(request);
    }


    /**
     * Logs the request in CURL format.
     *
     * @param request - Volley GSON request that has all the pertinent data
     * @param <T> - The deserialized type
     */
    private <T extends Object> void logCurlRequest(final GsonRequest<T> request) {
        StringBuilder CURLRequest = new StringBuilder();

        CURLRequest.append("curl -X ");
        //Set METHOD
        CURLRequest.append("\"");
        switch (request.getMethod()) {
            case Request.Method.GET:
                CURLRequest.append("GET");
                break;
            case Request.Method.POST:
                CURLRequest.append("POST");
                break;
            case Request.Method.PUT:
                CURLRequest.append("PUT");
                break;
            case Request.Method.DELETE:
                CURLRequest.append("DELETE");
                break;
        }
        CURLRequest.append("\"");

        try {
            boolean bodySuppressed = false;
            //Set BODY
            if(request.getBody() != null && request.getBody().length != 0) {
                if(request.isBodyDebugLoggingEnabled()) {
                    CURLRequest.append(" -d ");
                    CURLRequest.append("'").append(new String(request.getBody())).append("'");
                } else {
                    bodySuppressed = true;
                }
            }

            //Set HEADERS
            Iterator<String> countryIterator = request.getHeaders().keySet().iterator();
            while (countryIterator.hasNext()) {
                String curKey = countryIterator.next();
                if (!curKey.equalsIgnoreCase("Accept-Encoding")) {
                    CURLRequest.append(" -H '");
                    CURLRequest.append(curKey);
                    CURLRequest.append(": ");
                    if (curKey.equalsIgnoreCase("Authorization")) {
                        // Credentials are kept out of the log
                        CURLRequest.append("<redacted>");
                    } else {
                        CURLRequest.append(request.getHeaders().get(curKey));
                    }
                    CURLRequest.append("'");
                }
            }

            //Set CONTENT_TYPE
            if (request.getMethod() == Request.Method.POST || request.getMethod() == Request.Method.PUT) {
                String CONTENT_TYPE = request.getBodyContentType();
                if (!TextUtils.isEmpty(CONTENT_TYPE)) {
                    CURLRequest.append(" -H 'Content-Type:");
                    CURLRequest.append(CONTENT_TYPE);
                    CURLRequest.append("'");
                }
            }

            CURLRequest.append(" ");

            //Set URL
            CURLRequest.append("\"");
            CURLRequest.append(request.getUrl());
            CURLRequest.append("\"");

            ScoreLogger.d(LOG_TAG, CURLRequest.toString());
            if(bodySuppressed) {
                ScoreLogger.d(LOG_TAG, "Logging of request body suppressed");
            }
        } catch (AuthFailureError e) {
            ScoreLogger.e(LOG_TAG, "Unable to get body of response or headers for curl logging");
        }

    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(ProjectParameters.getInstance().getApplication());
    }

    /**
     * On an authentication error, empty the queue, telling each request in it that it failed, and retry authentication.
     * @param e what volley tells us
     * @param failed the error listener of the request that failed, which hears of it already
     */
    void onAuthenticationFailure(final AuthFailureError e, final Response.ErrorListener failed) {
        final List<Request<?>> queued = new ArrayList<>();
        volley.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (!request.isCanceled() && request.getErrorListener() != failed) {
                    queued.add(request);
                }
                return true;
            }
        });
        for (Request<?> request : queued) {
            request.deliverError(new VolleyError(e));
        }
        userAccountManager.retryAuthentication();
    }

    public static class ModelEventModelRequestFailed {
        public ModelEventModelRequestFailed(Throwable pre) {
            this.exception = pre;
        }
        public Throwable exception;
    }

}
