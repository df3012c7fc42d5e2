/*
 * Routes camera, click, load, POI and my-location callbacks from one GoogleMap listener object to
 * static MapPropertiesNode handlers. Each call passes the stored node first and then any event
 * data unchanged. The named overrides cover camera move, move start, POI and my-location clicks.
 * Other events arrive through the single-letter methods.
 */
package maps.compose;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.maps.android.compose.MapPropertiesNode;

/** Forwards camera and map interaction callbacks to the MapPropertiesNode. */
public final class MapPropertiesListener implements
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
    GoogleMap.OnMapLoadedCallback, GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMyLocationClickListener, GoogleMap.OnPoiClickListener {

    public final MapPropertiesNode node;

    public MapPropertiesListener(MapPropertiesNode node) {
        this.node = node;
    }

    /**
     * a, b and e take no arguments and call g, i and h respectively. Preserve this mismatched
     * mapping.
     */
    public void a() {
        MapPropertiesNode.g(node);
    }

    @Override
    public void onCameraMove() {
        MapPropertiesNode.b(node);
    }

    public void b() {
        MapPropertiesNode.i(node);
    }

    @Override
    public void onPoiClick(PointOfInterest poi) {
        MapPropertiesNode.e(node, poi);
    }

    /**
     * d and f both take a LatLng but reach different handlers, c and a, so swapping them crosses
     * the two point callbacks.
     */
    public void d(LatLng point) {
        MapPropertiesNode.c(node, point);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // The camera-move reason code is forwarded as the raw int.
        MapPropertiesNode.f(node, reason);
    }

    @Override
    public void onMyLocationClick(Location location) {
        MapPropertiesNode.j(node, location);
    }

    public void f(LatLng point) {
        MapPropertiesNode.a(node, point);
    }

    public void e() {
        MapPropertiesNode.h(node);
    }
}
