/*
 * Graph request callback that, when the request completes, passes the stored cache callback, the
 * stored name and the response, in that order, to Utility.a.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class MeRequestCallback implements GraphRequest.Callback {
    public final String name;

    public final Utility.GraphMeRequestWithCacheCallback callback;

    public MeRequestCallback(String name, Utility.GraphMeRequestWithCacheCallback callback) {
        this.callback = callback;
        this.name = name;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        Utility.a(callback, name, graphResponse);
    }
}
