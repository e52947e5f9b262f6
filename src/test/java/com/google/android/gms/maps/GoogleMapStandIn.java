package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google Maps renderer (the Play services map engine, which this host lacks): getMapAsync of
 * SupportMapFragment and MapView hands the app a ready GoogleMap, as the engine does once the map is made. The map
 * draws nothing (the fragment's view is a plain frame); it keeps its camera (moved and animated by the camera updates, an animation's callback told it
 * finished), its markers, polylines and circles with the values set on them (position, tag, title, points, ...),
 * its marker click listener, and tells the map-loaded callback. The delegate names are those of
 * play-services-maps 18.0.x. Shadows of robolectric.properties.
 */
public final class GoogleMapStandIn {
    /** The camera's target before the app moves it. */
    private static final LatLng START = new LatLng(22.3193, 114.1694);
    /** Per delegate type, the values kept, as value=getter,setter; remove names the call that takes it off the map. */
    private static final Map<String, String> VALUES = Map.of(
            "zzx", "position=zzi,zzu tag=zzh,zzx title=zzl,zzy snippet=zzk,zzw visible=zzG,zzz remove=zzn",  // marker
            "zzad", "points=zzn,zzv tag=zzi,zzx color=zzf,zzq visible=zzE,zzy remove=zzo",  // polyline
            "zzl", "center=zzk,zzo radius=zzd,zzr tag=zzj,zzv visible=zzA,zzw remove=zzn");  // circle
    private static int made;

    /** The shapes on the map, in the order added. */
    public static final List<Map<String, Object>> shapes = new ArrayList<>();
    static CameraPosition camera = new CameraPosition(START, 15, 0, 0);

    private GoogleMapStandIn() {}

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        /** The map's view: a plain frame (no tiles), in place of the engine's "needs Play services" notice. */
        @Implementation
        protected android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
            return new android.widget.FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    @Implements(MapView.class)
    public static class ShadowMapView {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    /** Prints the camera and the shapes of the last map made (the start command's "map:" lines). */
    public static void print() {
        System.out.println("map: camera " + camera.target.latitude + "," + camera.target.longitude + " zoom " + camera.zoom);
        for (Map<String, Object> shape : shapes) {
            Object at = shape.containsKey("points") ? ((List<?>) shape.get("points")).size() + " points " + shape.get("points") : shape.get("position");
            System.out.println("map: " + shape.get("kind") + " " + at + (shape.get("title") != null ? " " + shape.get("title") : ""));
        }
    }

    /** The map is ready: the callback gets it on the main thread, after the caller's step. */
    static void ready(OnMapReadyCallback callback) {
        shapes.clear();
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(new Object[] {name, args})));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, (name, args) -> ObjectWrapper.wrap(name)));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, GoogleMapStandIn::map));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private interface Answer {
        Object call(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals("asBinder")) return null;
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getSimpleName();
            }
            Object value = answer.call(method.getName(), args == null ? new Object[0] : args);
            return value != null || !method.getReturnType().isPrimitive() ? value : zero(method.getReturnType());
        });
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return type == void.class ? null : 0;
    }

    /** The map delegate: the camera, the shapes added, the listeners that the app sets and the engine calls. */
    private static Object map(String name, Object[] args) throws Exception {
        switch (name) {
            case "getCameraPosition": return camera;
            case "getMaxZoomLevel": return 21f;
            case "getMinZoomLevel": return 2f;
            case "moveCamera":
            case "animateCamera":
                move((IObjectWrapper) args[0]);
                return null;
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move((IObjectWrapper) args[0]);
                Object finished = args[args.length - 1];
                if (finished != null) later(finished, "zzc");  // CancelableCallback.onFinish
                return null;
            case "setOnMapLoadedCallback":
                if (args[0] != null) later(args[0], "zzb");
                return null;
            case "clear":
                shapes.clear();
                return null;
            case "getUiSettings":
                return proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate.class, (n, a) -> null);
            case "getProjection":
                return proxy(com.google.android.gms.maps.internal.IProjectionDelegate.class, (n, a) -> null);
            case "setMapStyle": return true;
            default:
                if (name.startsWith("add") && args.length == 1) return shape(name, args[0]);
                return null;
        }
    }

    /** A marker, polyline, circle, ... made from its options: keeps the values set on it. */
    private static Object shape(String name, Object options) throws Exception {
        Method add = IGoogleMapDelegate.class.getMethod(name, options.getClass());
        Class<?> type = add.getReturnType();
        Map<String, Object> values = new HashMap<>();
        values.put("kind", name.substring(3));
        values.put("id", name.substring(3).toLowerCase() + made++);
        Map<String, String> getters = new HashMap<>(), setters = new HashMap<>();
        for (String entry : VALUES.getOrDefault(type.getSimpleName(), "").split(" ")) {
            if (entry.isEmpty()) continue;
            String value = entry.substring(0, entry.indexOf('=')), calls[] = entry.substring(entry.indexOf('=') + 1).split(",");
            getters.put(calls[0], value);
            if (calls.length > 1) setters.put(calls[1], value);
            for (String prefix : new String[] {"get", "is"}) {
                try {
                    values.put(value, options.getClass().getMethod(prefix + Character.toUpperCase(value.charAt(0)) + value.substring(1)).invoke(options));
                } catch (NoSuchMethodException absent) {
                    // the options don't carry this value (the tag)
                }
            }
        }
        shapes.add(values);
        Object[] self = new Object[1];
        self[0] = proxy(type, (call, args) -> {
            if ("remove".equals(getters.get(call))) {
                shapes.remove(values);
                return null;
            }
            if (getters.containsKey(call)) return values.get(getters.get(call));
            if (setters.containsKey(call)) {
                values.put(setters.get(call), args[0]);
                return null;
            }
            if (args.length == 1 && type.isInstance(args[0])) return args[0] == self[0];  // equals
            Class<?> answer = args.length == 0 ? type.getMethod(call).getReturnType() : void.class;
            return answer == String.class ? values.get("id") : answer == int.class ? System.identityHashCode(values) : null;  // id, hashCode
        });
        return self[0];
    }

    private static void move(IObjectWrapper update) {
        Object[] made = (Object[]) ObjectWrapper.unwrap(update);
        Object[] args = (Object[]) made[1];
        switch ((String) made[0]) {
            case "newCameraPosition": camera = (CameraPosition) args[0]; break;
            case "newLatLng": camera = new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing); break;
            case "newLatLngZoom": camera = new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing); break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                camera = new CameraPosition(((LatLngBounds) args[0]).getCenter(), camera.zoom, camera.tilt, camera.bearing);
                break;
            case "zoomIn": camera = new CameraPosition(camera.target, camera.zoom + 1, camera.tilt, camera.bearing); break;
            case "zoomOut": camera = new CameraPosition(camera.target, camera.zoom - 1, camera.tilt, camera.bearing); break;
            case "zoomTo": camera = new CameraPosition(camera.target, (Float) args[0], camera.tilt, camera.bearing); break;
            case "zoomBy":
            case "zoomByWithFocus":
                camera = new CameraPosition(camera.target, camera.zoom + (Float) args[0], camera.tilt, camera.bearing);
                break;
            default: break;  // scrollBy: the target stays
        }
    }

    /** Calls the engine's callback (the app's listener behind it) on the main thread. */
    private static void later(Object callback, String method) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.getClass().getMethod(method).invoke(callback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
