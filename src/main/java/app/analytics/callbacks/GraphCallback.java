/*
 * Adapts a Graph API request callback into a static handler chosen by an integer kind that is
 * fixed at construction; onCompleted receives the GraphResponse and forwards it unchanged.
 */
package app.analytics.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;
import com.facebook.appevents.codeless.ViewIndexer;

public final class GraphCallback implements GraphRequest.Callback {
    // Selects which response handler runs.
    public final int kind;

    public GraphCallback(int kind) {
        this.kind = kind;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        // Kind 0 passes the response to AppEventsCAPIManager.a; every other value falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                AppEventsCAPIManager.a(graphResponse);
                return;
            default:
                ((ViewIndexer.Companion) null).a(graphResponse);
                return;
        }
    }
}
