// Stand-in for Google Maps (play-services-maps), which needs Google Play services on a device: under
// Robolectric MapView/SupportMapFragment.getMapAsync never answers. These shadows hand the callback a
// real GoogleMap whose markers, shapes, camera, UI settings and listeners are kept in memory, and let
// a test (or the start command) look at them and click a marker as a user would.
package io.dalnorio.rightcar.stubs.maps;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class MapStandIn {

    private MapStandIn() {}

    private static final List<GoogleMap> MAPS = new ArrayList<>();
    private static final Map<Object, GoogleMap> MAP_OF_HOST = new WeakHashMap<>();
    private static final Map<CameraUpdate, UnaryOperator<CameraPosition>> CAMERA_UPDATES = new WeakHashMap<>();
    private static final Map<BitmapDescriptor, Object> ICON_SOURCES = new WeakHashMap<>();

    // ---- for tests and the start command ----

    /** The maps handed out so far, oldest first. */
    public static List<GoogleMap> maps() {
        return new ArrayList<>(MAPS);
    }

    /** The markers on [map] that are not removed (visible or not). */
    public static List<Marker> markers(GoogleMap map) {
        return new ArrayList<>(state(map).markers);
    }

    /** The visible markers of all maps. */
    public static List<Marker> visibleMarkers() {
        List<Marker> visible = new ArrayList<>();
        for (GoogleMap map : MAPS) {
            for (Marker marker : state(map).markers) if (marker.isVisible()) visible.add(marker);
        }
        return visible;
    }

    public static List<Polygon> polygons(GoogleMap map) {
        return new ArrayList<>(state(map).polygons);
    }

    public static List<Polyline> polylines(GoogleMap map) {
        return new ArrayList<>(state(map).polylines);
    }

    public static List<Circle> circles(GoogleMap map) {
        return new ArrayList<>(state(map).circles);
    }

    /** What the marker's icon was made from: a Bitmap, a resource id, a hue, or null for the default. */
    public static Object iconSource(Marker marker) {
        BitmapDescriptor icon = shadow(marker).icon;
        return icon == null ? null : ICON_SOURCES.get(icon);
    }

    /**
     * A user's tap on [marker]: the map's marker click listener gets it; when none consumes it the
     * map shows the marker's info window, as Google Maps does. Returns whether a listener consumed it.
     */
    public static boolean clickMarker(Marker marker) {
        ShadowMarker m = shadow(marker);
        GoogleMap.OnMarkerClickListener listener = state(m.map).markerClick;
        boolean consumed = listener != null && listener.onMarkerClick(marker);
        if (!consumed) m.infoWindowShown = true;
        return consumed;
    }

    public static void clickInfoWindow(Marker marker) {
        GoogleMap.OnInfoWindowClickListener listener = state(shadow(marker).map).infoWindowClick;
        if (listener != null) listener.onInfoWindowClick(marker);
    }

    /** A user's tap on the map outside markers. */
    public static void clickMap(GoogleMap map, LatLng point) {
        GoogleMap.OnMapClickListener listener = state(map).mapClick;
        if (listener != null) listener.onMapClick(point);
    }

    // ---- the map's state ----

    private static ShadowGoogleMap state(GoogleMap map) {
        return Shadow.extract(map);
    }

    private static ShadowMarker shadow(Marker marker) {
        return Shadow.extract(marker);
    }

    private static GoogleMap mapFor(Object host) {
        GoogleMap map = MAP_OF_HOST.get(host);
        if (map == null) {
            map = new GoogleMap(null);
            MAP_OF_HOST.put(host, map);
            MAPS.add(map);
        }
        return map;
    }

    private static void deliver(Object host, OnMapReadyCallback callback) {
        GoogleMap map = mapFor(host);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private static CameraUpdate cameraUpdate(UnaryOperator<CameraPosition> change) {
        CameraUpdate update = ReflectionHelpers.callConstructor(CameraUpdate.class,
                ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(change)));
        CAMERA_UPDATES.put(update, change);
        return update;
    }

    private static BitmapDescriptor descriptor(Object source) {
        BitmapDescriptor descriptor = new BitmapDescriptor(ObjectWrapper.wrap(source));
        ICON_SOURCES.put(descriptor, source);
        return descriptor;
    }

    /** Web-mercator pixels (dp) of the whole world at [zoom], as Google Maps lays tiles of 256. */
    private static double[] world(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        double x = (p.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[] {x, y};
    }

    private static LatLng fromWorld(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class ShadowMapView extends ShadowViewGroup {
        @RealObject MapView realView;

        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            deliver(realView, callback);
        }

        /** The real one adds the "won't run without Google Play services" notice; the stand-in has no tiles to show. */
        @Implementation
        public void onCreate(android.os.Bundle savedInstanceState) {}
    }

    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class ShadowSupportMapFragment {
        @RealObject SupportMapFragment realFragment;

        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            deliver(realFragment, callback);
        }
    }

    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class ShadowGoogleMap {
        @RealObject GoogleMap realMap;

        final List<Marker> markers = new ArrayList<>();
        final List<Polygon> polygons = new ArrayList<>();
        final List<Polyline> polylines = new ArrayList<>();
        final List<Circle> circles = new ArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        float minZoom = 2f;
        float maxZoom = 21f;
        boolean myLocationEnabled, buildingsEnabled = true, trafficEnabled, indoorEnabled = true;
        UiSettings uiSettings;

        GoogleMap.OnMarkerClickListener markerClick;
        GoogleMap.OnInfoWindowClickListener infoWindowClick;
        GoogleMap.OnMapClickListener mapClick;
        GoogleMap.OnCameraIdleListener cameraIdle;
        GoogleMap.OnCameraMoveStartedListener cameraMoveStarted;
        GoogleMap.OnCameraMoveListener cameraMove;

        @Resetter
        public static void reset() {
            MAPS.clear();
            MAP_OF_HOST.clear();
        }

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.maps.internal.IGoogleMapDelegate") Object delegate) {}

        @Implementation
        public Marker addMarker(MarkerOptions options) {
            Marker marker = new Marker(null);
            ShadowMarker m = shadow(marker);
            m.map = realMap;
            m.position = options.getPosition();
            m.title = options.getTitle();
            m.snippet = options.getSnippet();
            m.icon = options.getIcon();
            m.visible = options.isVisible();
            m.alpha = options.getAlpha();
            m.zIndex = options.getZIndex();
            m.rotation = options.getRotation();
            m.id = "m" + markers.size();
            markers.add(marker);
            return marker;
        }

        @Implementation
        public Polygon addPolygon(PolygonOptions options) {
            Polygon polygon = new Polygon(null);
            ShadowPolygon p = Shadow.extract(polygon);
            p.map = realMap;
            p.points = new ArrayList<>(options.getPoints());
            p.visible = options.isVisible();
            p.fillColor = options.getFillColor();
            polygons.add(polygon);
            return polygon;
        }

        @Implementation
        public Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = new Polyline(null);
            ShadowPolyline p = Shadow.extract(polyline);
            p.map = realMap;
            p.points = new ArrayList<>(options.getPoints());
            p.visible = options.isVisible();
            polylines.add(polyline);
            return polyline;
        }

        @Implementation
        public Circle addCircle(CircleOptions options) {
            Circle circle = new Circle(null);
            ShadowCircle c = Shadow.extract(circle);
            c.map = realMap;
            c.center = options.getCenter();
            c.radius = options.getRadius();
            c.visible = options.isVisible();
            circles.add(circle);
            return circle;
        }

        @Implementation
        public void clear() {
            for (Marker marker : markers) shadow(marker).removed = true;
            markers.clear();
            polygons.clear();
            polylines.clear();
            circles.clear();
        }

        @Implementation
        public CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        public void moveCamera(CameraUpdate update) {
            UnaryOperator<CameraPosition> change = CAMERA_UPDATES.get(update);
            CameraPosition next = change.apply(camera);
            float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
            camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (cameraMoveStarted != null) {
                    cameraMoveStarted.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
                if (cameraMove != null) cameraMove.onCameraMove();
                if (cameraIdle != null) cameraIdle.onCameraIdle();
            });
        }

        @Implementation
        public void animateCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        public void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
            animateCamera(update, 0, callback);
        }

        /**
         * durationMs is ignored: the camera jumps at once and onFinish is posted to the main
         * looper. Google Maps instead animates over the duration and calls onFinish only when the
         * animation ends.
         */
        @Implementation
        public void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
            moveCamera(update);
            if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onFinish);
        }

        @Implementation
        public Projection getProjection() {
            // Points come out in dp measured against the whole display, and tilt and bearing are
            // ignored. Google Maps' Projection works in pixels of the map view itself.
            CameraPosition at = camera;
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            double width = metrics.widthPixels / metrics.density;
            double height = metrics.heightPixels / metrics.density;
            double[] center = world(at.target, at.zoom);
            IProjectionDelegate delegate = (IProjectionDelegate) Proxy.newProxyInstance(
                    IProjectionDelegate.class.getClassLoader(), new Class<?>[] {IProjectionDelegate.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "toScreenLocation": {
                                double[] p = world((LatLng) args[0], at.zoom);
                                return ObjectWrapper.wrap(new Point(
                                        (int) Math.round(p[0] - center[0] + width / 2),
                                        (int) Math.round(p[1] - center[1] + height / 2)));
                            }
                            case "fromScreenLocation": {
                                Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                                return fromWorld(center[0] + p.x - width / 2, center[1] + p.y - height / 2, at.zoom);
                            }
                            case "getVisibleRegion": {
                                LatLng farLeft = fromWorld(center[0] - width / 2, center[1] - height / 2, at.zoom);
                                LatLng nearRight = fromWorld(center[0] + width / 2, center[1] + height / 2, at.zoom);
                                LatLng farRight = new LatLng(farLeft.latitude, nearRight.longitude);
                                LatLng nearLeft = new LatLng(nearRight.latitude, farLeft.longitude);
                                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                                        new LatLngBounds(nearLeft, farRight));
                            }
                            default:
                                return null;
                        }
                    });
            return ReflectionHelpers.callConstructor(Projection.class,
                    ClassParameter.from(IProjectionDelegate.class, delegate));
        }

        @Implementation
        public UiSettings getUiSettings() {
            if (uiSettings == null) {
                Map<String, Boolean> flags = new HashMap<>();
                IUiSettingsDelegate delegate = (IUiSettingsDelegate) Proxy.newProxyInstance(
                        IUiSettingsDelegate.class.getClassLoader(), new Class<?>[] {IUiSettingsDelegate.class},
                        (proxy, method, args) -> {
                            String name = method.getName();
                            if (name.startsWith("set")) {
                                flags.put(name.substring(3), (Boolean) args[0]);
                                return null;
                            }
                            if (name.startsWith("is")) return flags.getOrDefault(name.substring(2), true);
                            return null;
                        });
                uiSettings = ReflectionHelpers.callConstructor(UiSettings.class,
                        ClassParameter.from(IUiSettingsDelegate.class, delegate));
            }
            return uiSettings;
        }

        @Implementation
        public void setMinZoomPreference(float zoom) {
            minZoom = zoom;
        }

        @Implementation
        public void setMaxZoomPreference(float zoom) {
            maxZoom = zoom;
        }

        @Implementation
        public void setMyLocationEnabled(boolean enabled) {
            myLocationEnabled = enabled;
        }

        @Implementation
        public boolean isMyLocationEnabled() {
            return myLocationEnabled;
        }

        @Implementation
        public void setBuildingsEnabled(boolean enabled) {
            buildingsEnabled = enabled;
        }

        @Implementation
        public void setTrafficEnabled(boolean enabled) {
            trafficEnabled = enabled;
        }

        @Implementation
        public boolean setIndoorEnabled(boolean enabled) {
            indoorEnabled = enabled;
            return true;
        }

        @Implementation
        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClick = listener;
        }

        @Implementation
        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            infoWindowClick = listener;
        }

        @Implementation
        public void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {
            mapClick = listener;
        }

        @Implementation
        public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            cameraIdle = listener;
        }

        @Implementation
        public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
            cameraMoveStarted = listener;
        }

        @Implementation
        public void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
            cameraMove = listener;
        }

        // Set by android-maps-utils' MarkerManager; the stand-in has no drag, long click or info window views.
        @Implementation
        public void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {}

        @Implementation
        public void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {}

        @Implementation
        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {}

        /** The stand-in has no tiles to render, so its map is loaded as soon as it is ready. */
        @Implementation
        public void setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback callback) {
            // The callback runs inside this setter, before it returns. Google Maps calls it later,
            // once tiles have loaded.
            callback.onMapLoaded();
        }
    }

    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class ShadowMarker {
        @RealObject Marker real;
        GoogleMap map;
        String id;
        LatLng position;
        String title;
        String snippet;
        BitmapDescriptor icon;
        boolean visible = true;
        boolean removed;
        boolean infoWindowShown;
        float alpha = 1f;
        float zIndex;
        float rotation;
        Object tag;

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzx") Object delegate) {}

        @Implementation public String getId() { return id; }
        @Implementation public LatLng getPosition() { return position; }
        @Implementation public void setPosition(LatLng p) { position = p; }
        @Implementation public String getTitle() { return title; }
        @Implementation public void setTitle(String t) { title = t; }
        @Implementation public String getSnippet() { return snippet; }
        @Implementation public void setSnippet(String s) { snippet = s; }
        @Implementation public void setIcon(BitmapDescriptor i) { icon = i; }
        @Implementation public boolean isVisible() { return visible; }
        @Implementation public void setVisible(boolean v) { visible = v; }
        @Implementation public float getAlpha() { return alpha; }
        @Implementation public void setAlpha(float a) { alpha = a; }
        @Implementation public float getZIndex() { return zIndex; }
        @Implementation public void setZIndex(float z) { zIndex = z; }
        @Implementation public float getRotation() { return rotation; }
        @Implementation public void setRotation(float r) { rotation = r; }
        /**
         * The anchor is dropped here, whereas Google Maps keeps it and draws the icon offset by
         * it.
         */
        @Implementation public void setAnchor(float u, float v) {}
        @Implementation public Object getTag() { return tag; }
        @Implementation public void setTag(Object t) { tag = t; }
        @Implementation public boolean isInfoWindowShown() { return infoWindowShown; }
        @Implementation public void showInfoWindow() { infoWindowShown = true; }
        @Implementation public void hideInfoWindow() { infoWindowShown = false; }

        @Implementation
        public void remove() {
            removed = true;
            state(map).markers.remove(real);
        }

        @Implementation
        public boolean equals(Object other) {
            return other == real;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = Polygon.class, isInAndroidSdk = false)
    public static class ShadowPolygon {
        GoogleMap map;
        List<LatLng> points;
        boolean visible;
        int fillColor;
        Object tag;

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzaa") Object delegate) {}

        @Implementation public List<LatLng> getPoints() { return points; }
        @Implementation public boolean isVisible() { return visible; }
        @Implementation public void setVisible(boolean v) { visible = v; }
        @Implementation public int getFillColor() { return fillColor; }
        @Implementation public Object getTag() { return tag; }
        @Implementation public void setTag(Object t) { tag = t; }
        @Implementation public void remove() { state(map).polygons.removeIf(p -> Shadow.extract(p) == this); }
    }

    @Implements(value = Polyline.class, isInAndroidSdk = false)
    public static class ShadowPolyline {
        GoogleMap map;
        List<LatLng> points;
        boolean visible;

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzad") Object delegate) {}

        @Implementation public List<LatLng> getPoints() { return points; }
        @Implementation public void setPoints(List<LatLng> p) { points = new ArrayList<>(p); }
        @Implementation public boolean isVisible() { return visible; }
        @Implementation public void setVisible(boolean v) { visible = v; }
        @Implementation public void remove() { state(map).polylines.removeIf(p -> Shadow.extract(p) == this); }
    }

    @Implements(value = Circle.class, isInAndroidSdk = false)
    public static class ShadowCircle {
        GoogleMap map;
        LatLng center;
        double radius;
        boolean visible;

        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.internal.maps.zzl") Object delegate) {}

        @Implementation public LatLng getCenter() { return center; }
        @Implementation public void setCenter(LatLng c) { center = c; }
        @Implementation public double getRadius() { return radius; }
        @Implementation public void setRadius(double r) { radius = r; }
        @Implementation public boolean isVisible() { return visible; }
        @Implementation public void setVisible(boolean v) { visible = v; }
        @Implementation public void remove() { state(map).circles.removeIf(c -> Shadow.extract(c) == this); }
    }

    @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            return cameraUpdate(at -> new CameraPosition(target, zoom, at.tilt, at.bearing));
        }

        @Implementation
        public static CameraUpdate newLatLng(LatLng target) {
            return cameraUpdate(at -> new CameraPosition(target, at.zoom, at.tilt, at.bearing));
        }

        @Implementation
        public static CameraUpdate newCameraPosition(CameraPosition position) {
            return cameraUpdate(at -> position);
        }

        /** Moves the view by screen pixels, as a drag of the map does. */
        @Implementation
        public static CameraUpdate scrollBy(float xPixel, float yPixel) {
            return cameraUpdate(at -> {
                float density = Resources.getSystem().getDisplayMetrics().density;
                double[] center = world(at.target, at.zoom);
                LatLng target = fromWorld(center[0] + xPixel / density, center[1] + yPixel / density, at.zoom);
                return new CameraPosition(target, at.zoom, at.tilt, at.bearing);
            });
        }

        @Implementation
        public static CameraUpdate zoomTo(float zoom) {
            return cameraUpdate(at -> new CameraPosition(at.target, zoom, at.tilt, at.bearing));
        }

        /** The bounds' centre at the largest zoom whose view (less the padding) holds them. */
        @Implementation
        public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            // The size is taken from the whole display and works before any layout. Google Maps
            // sizes this update from the map view and throws an IllegalStateException if the map
            // has not been laid out yet.
            return cameraUpdate(at -> {
                DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                double width = Math.max(1, (metrics.widthPixels - 2 * padding) / metrics.density);
                double height = Math.max(1, (metrics.heightPixels - 2 * padding) / metrics.density);
                double[] sw = world(bounds.southwest, 0);
                double[] ne = world(bounds.northeast, 0);
                double spanX = Math.max(Math.abs(ne[0] - sw[0]), 1e-9);
                double spanY = Math.max(Math.abs(sw[1] - ne[1]), 1e-9);
                float zoom = (float) Math.min(21, Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2));
                return new CameraPosition(bounds.getCenter(), zoom, at.tilt, at.bearing);
            });
        }
    }

    @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        public static BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
            return descriptor(bitmap);
        }

        @Implementation
        public static BitmapDescriptor fromResource(int resourceId) {
            return descriptor(resourceId);
        }

        @Implementation
        public static BitmapDescriptor defaultMarker() {
            return descriptor(null);
        }

        @Implementation
        public static BitmapDescriptor defaultMarker(float hue) {
            return descriptor(hue);
        }
    }
}
