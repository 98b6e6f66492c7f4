/*
 * Fetches meta/android and unwraps the Meta object from the wrapper's meta field. On success it
 * passes the result to the static Meta.setLiveValues.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.network.model.Meta;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class MetaRequest extends NetworkRequest<Meta> {

    static class WRO implements Wrapper {
        Meta meta;

        @Override
        public Meta getRootModel() {
            return meta;
        }
    }

    public MetaRequest() {
        super(HttpMethod.GET);
        addPath("meta", "android");
        setResponseType(WRO.class);
        // The handler is registered in the constructor, so every instance publishes its result
        // through Meta.setLiveValues without the caller adding a handler of its own.
        addSuccess(new Success<Meta>() {
            @Override
            public void onSuccess(Meta result) {
                Meta.setLiveValues(result);
            }
        });
    }
}
