// Stand-in for AMap's map controller: keeps the camera position, the markers and the listeners of a
// MapView. moveCamera reports onCameraChange at once and onCameraChangeFinish once the main thread
// gets to it (moves made together settle in one finish, as on a map); each marker is shown as an
// image in the MapView at its projected place, and tapping it calls the marker click listener.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<ImageView> markerViews = new ArrayList<>();
    /** Beijing at zoom 10 until the camera is moved. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;

    private final Runnable cameraChangeFinish = new Runnable() {
        @Override
        public void run() {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChangeFinish(cameraPosition);
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The zoom is taken as given in this stub, while AMap keeps it within the map's minimum and
     * maximum zoom levels.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom);
        mapView.requestLayout();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
        handler.removeCallbacks(cameraChangeFinish);
        handler.post(cameraChangeFinish);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            view.setImageBitmap(options.getIcon().getBitmap());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener != null) {
                    // The return value is ignored in this stub; in AMap, false lets the map go on
                    // with its own handling of the tap, such as showing the info window.
                    onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        markers.add(marker);
        markerViews.add(view);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /**
     * Only markers are removed in this stub; AMap's clear also removes other overlays such as
     * lines and polygons.
     */
    public void clear() {
        for (ImageView view : markerViews) {
            mapView.removeView(view);
        }
        markers.clear();
        markerViews.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }

    void destroy() {
        handler.removeCallbacks(cameraChangeFinish);
    }

    /** Places each marker's image with its bottom centre on the marker's Web Mercator point. */
    void layoutMarkers(int width, int height) {
        double worldSize = 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom);
        double centreX = projectX(cameraPosition.target, worldSize);
        double centreY = projectY(cameraPosition.target, worldSize);
        for (int i = 0; i < markers.size(); i++) {
            ImageView view = markerViews.get(i);
            LatLng position = markers.get(i).getPosition();
            int x = (int) Math.round(width / 2.0 + projectX(position, worldSize) - centreX) - view.getMeasuredWidth() / 2;
            int y = (int) Math.round(height / 2.0 + projectY(position, worldSize) - centreY) - view.getMeasuredHeight();
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    private static double projectX(LatLng latLng, double worldSize) {
        return (latLng.longitude + 180) / 360 * worldSize;
    }

    private static double projectY(LatLng latLng, double worldSize) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
