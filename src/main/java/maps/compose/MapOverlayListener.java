/*
 * Routes Google Maps overlay and marker callbacks from one registered listener object to static
 * MapApplier handlers. Each call passes the stored applier first and then the clicked object. The
 * polygon, circle, polyline and ground overlay callbacks are interface overrides. Marker events go
 * through the single-letter methods.
 */
package maps.compose;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.compose.MapApplier;

/** Forwards map overlay and marker callbacks to the MapApplier. */
public final class MapOverlayListener implements
    GoogleMap.OnCircleClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnPolylineClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnInfoWindowLongClickListener {

    /**
     * This is the only state, and every callback shares it.
     */
    public final MapApplier applier;

    public MapOverlayListener(MapApplier applier) {
        this.applier = applier;
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        MapApplier.d(applier, polygon);
    }

    /**
     * The marker methods c, e and d forward to MapApplier.c, f and g. The letters do not line up,
     * so keep this pairing when editing.
     */
    public void c(Marker marker) {
        MapApplier.c(applier, marker);
    }

    public void e(Marker marker) {
        MapApplier.f(applier, marker);
    }

    public void d(Marker marker) {
        MapApplier.g(applier, marker);
    }

    @Override
    public void onCircleClick(Circle circle) {
        MapApplier.h(applier, circle);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        MapApplier.b(applier, polyline);
    }

    @Override
    public void onGroundOverlayClick(GroundOverlay groundOverlay) {
        MapApplier.e(applier, groundOverlay);
    }
}
