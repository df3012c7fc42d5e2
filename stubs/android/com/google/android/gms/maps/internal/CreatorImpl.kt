// Stand-in for the Google Maps renderer, which lives in Google Play services and can't be had here.
// play-services-maps loads com.google.android.gms.maps.internal.CreatorImpl from Play services'
// package context and talks to it through binder calls (the AIDL interfaces ICreator,
// IMapFragmentDelegate, IMapViewDelegate, IGoogleMapDelegate, IMarkerDelegate, ...; the call codes
// are those of play-services-maps 19.2.0). This one answers them in the app's process: it draws
// nothing, but a map is handed to getMapAsync, keeps its markers and its camera (a plain Web
// Mercator projection places points on its view), and a tap on it (StandInMap.click, for a test to
// play) goes to the map's click listener. Calls it has no use for answer nothing (0, false, null).
package com.google.android.gms.maps.internal

import android.content.Context
import android.graphics.Point
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.tan

/** An object of the renderer: takes the calls of the interface [descriptor] in [answer]. */
open class StandInRemote(private val descriptor: String) : Binder() {
    protected open fun answer(code: Int, data: Parcel, reply: Parcel) {}

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(descriptor)
        reply!!.writeNoException()
        answer(code, data, reply)
        return true
    }
}

private fun <T> Parcel.read(creator: Parcelable.Creator<T>): T = if (readInt() != 0) creator.createFromParcel(this) else error("no value")
private fun Parcel.write(value: Parcelable) { writeInt(1); value.writeToParcel(this, 0) }
private fun Parcel.unwrap(): Any? = IObjectWrapper.Stub.asInterface(readStrongBinder())?.let { ObjectWrapper.unwrap(it) }
private fun Parcel.wrap(value: Any) = writeStrongBinder(ObjectWrapper.wrap(value).asBinder())

/** Calls [code] of the library's callback [descriptor] behind this binder. */
private fun IBinder.call(descriptor: String, code: Int, args: (Parcel) -> Unit = {}) {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    try {
        data.writeInterfaceToken(descriptor)
        args(data)
        transact(code, data, reply, 0)
        reply.readException()
    } finally {
        data.recycle()
        reply.recycle()
    }
}

/** A camera update: the new camera from the old one and the map view's size in pixels. */
private typealias CameraUpdate = (camera: CameraPosition, width: Int, height: Int, scale: Float) -> CameraPosition

// Web Mercator: a point's place on the world square, 0..1 from west and from north.
private fun x(p: LatLng) = (p.longitude + 180) / 360
private fun y(p: LatLng) = (1 - ln(tan(PI / 4 + Math.toRadians(p.latitude) / 2)) / PI) / 2
// The world's side in pixels at a zoom: 256 dp at zoom 0.
private fun world(zoom: Float, scale: Float) = 256.0 * scale * 2.0.pow(zoom.toDouble())

class CreatorImpl : StandInRemote("com.google.android.gms.maps.internal.ICreator") {
    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        when (code) {
            2 -> reply.writeStrongBinder(MapHost("IMapFragmentDelegate", data.unwrap() as Context, viewCall = 4, mapCall = 12))
            3 -> reply.writeStrongBinder(MapHost("IMapViewDelegate", data.unwrap() as Context, viewCall = 8, mapCall = 9))
            4 -> reply.writeStrongBinder(CameraUpdates())
            5 -> reply.writeStrongBinder(Icons())
        }
    }
}

/** A MapView's or map fragment's delegate: its view and its map. */
private class MapHost(name: String, context: Context, val viewCall: Int, val mapCall: Int) :
    StandInRemote("com.google.android.gms.maps.internal.$name") {
    val map = StandInMap(context)

    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        when (code) {
            1 -> reply.writeStrongBinder(map)
            viewCall -> reply.wrap(map.view)
            // getMapAsync: the map is ready once the main thread gets to it.
            mapCall -> data.readStrongBinder().let { callback ->
                Handler(Looper.getMainLooper()).post {
                    callback.call("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1) { it.writeStrongBinder(map) }
                }
            }
        }
    }
}

/** A map: its markers, its camera, and its view (tagged with the map). */
class StandInMap internal constructor(context: Context) : StandInRemote("com.google.android.gms.maps.internal.IGoogleMapDelegate") {
    val markers = mutableListOf<StandInMarker>()
    var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        private set
    private var clickListener: IBinder? = null
    val view = FrameLayout(context).also { it.tag = this }

    /** A tap on the map at [at], as the renderer tells it. */
    fun click(at: LatLng) = clickListener?.call("com.google.android.gms.maps.internal.IOnMapClickListener", 1) { it.write(at) }

    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        when (code) {
            1 -> reply.write(camera)
            // moveCamera, animateCamera, with a callback, with a duration and a callback: the camera is there at once.
            4, 5, 6, 7 -> {
                val update = data.unwrap() as CameraUpdate
                camera = update(camera, view.width, view.height, view.resources.displayMetrics.density)
                if (code == 7) data.readInt()
                if (code >= 6) data.readStrongBinder()?.call("com.google.android.gms.maps.internal.ICancelableCallback", 1)
            }
            11 -> reply.writeStrongBinder(StandInMarker(this, data.read(MarkerOptions.CREATOR)).also { markers += it })
            25 -> reply.writeStrongBinder(StandInRemote("com.google.android.gms.maps.internal.IUiSettingsDelegate"))
            26 -> reply.writeStrongBinder(Projection(camera, view.width, view.height, view.resources.displayMetrics.density))
            28 -> clickListener = data.readStrongBinder()
        }
    }
}

/** A marker of [map]: its options as added and as changed since. */
class StandInMarker internal constructor(private val map: StandInMap, val options: MarkerOptions) :
    StandInRemote("com.google.android.gms.maps.model.internal.IMarkerDelegate") {
    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        when (code) {
            1 -> map.markers.remove(this)
            3 -> options.position(data.read(LatLng.CREATOR))
            4 -> reply.write(options.position)
            5 -> options.title(data.readString())
        }
    }
}

/** Where points of the map fall on its view, for a camera and the view's size. */
private class Projection(val camera: CameraPosition, val width: Int, val height: Int, val scale: Float) :
    StandInRemote("com.google.android.gms.maps.internal.IProjectionDelegate") {
    val world = world(camera.zoom, scale)

    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        when (code) {
            // toScreenLocation, and with altitude (the altitude is not used).
            2, 4 -> data.read(LatLng.CREATOR).let { p ->
                reply.wrap(Point(((x(p) - x(camera.target)) * world + width / 2.0).roundToInt(),
                    ((y(p) - y(camera.target)) * world + height / 2.0).roundToInt()))
            }
        }
    }
}

/** CameraUpdateFactory's updates. */
private class CameraUpdates : StandInRemote("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate") {
    override fun answer(code: Int, data: Parcel, reply: Parcel) {
        val update: CameraUpdate = when (code) {
            7 -> { val to = data.read(CameraPosition.CREATOR); { _, _, _, _ -> to } }
            8 -> { val to = data.read(LatLng.CREATOR); { c, _, _, _ -> CameraPosition(to, c.zoom, c.tilt, c.bearing) } }
            9 -> { val to = data.read(LatLng.CREATOR); val zoom = data.readFloat(); { c, _, _, _ -> CameraPosition(to, zoom, c.tilt, c.bearing) } }
            // newLatLngBounds: the bounds' centre, at the zoom that fits them in the view less the padding.
            10 -> { val b = data.read(LatLngBounds.CREATOR); val padding = data.readInt(); { c, width, height, scale ->
                val across = min((width - 2 * padding) / (x(b.northeast) - x(b.southwest)), (height - 2 * padding) / (y(b.southwest) - y(b.northeast)))
                CameraPosition(b.center, log2(across / world(0f, scale)).toFloat(), c.tilt, c.bearing)
            } }
            else -> return
        }
        reply.wrap(update)
    }
}

/** BitmapDescriptorFactory's icons: nothing is drawn, so an icon is a token of how it was made. */
private class Icons : StandInRemote("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate") {
    override fun answer(code: Int, data: Parcel, reply: Parcel) = reply.wrap(code)
}
