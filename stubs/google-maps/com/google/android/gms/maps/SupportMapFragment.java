// Stand-in for Google Maps (not served here; no map renderer is rebuilt): a fragment showing a
// plain map: a grid, the markers (their image, or a pin) placed by Web Mercator projection around
// the camera centre, and the centre's coordinates. Dragging pans the camera; zoom buttons show
// when zoom controls are on. getMapAsync hands the GoogleMap over once the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Only a one-finger drag pans and the buttons zoom. Pinch, double-tap and rotate gestures and taps
 * on markers are not handled here, unlike the library's map view.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;
    private PlainMapView mMapView;
    private LinearLayout mZoomControls;
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mMapView = new PlainMapView(context);
        root.addView(mMapView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMap = new GoogleMap(context, this::refresh);
        mMapView.map = mMap;

        mZoomControls = new LinearLayout(context);
        mZoomControls.setOrientation(LinearLayout.VERTICAL);
        Button zoomIn = new Button(context);
        zoomIn.setText("+");
        zoomIn.setOnClickListener(v -> mMap.zoomBy(1f));
        Button zoomOut = new Button(context);
        zoomOut.setText("-");
        zoomOut.setOnClickListener(v -> mMap.zoomBy(-1f));
        mZoomControls.addView(zoomIn);
        mZoomControls.addView(zoomOut);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        root.addView(mZoomControls, lp);
        mZoomControls.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(this::deliverPending);
    }

    @Override
    public void onDestroyView() {
        if (mMap != null) {
            mMap.stopLocationUpdates();
        }
        mMapView = null;
        super.onDestroyView();
    }

    /** Calls back with the map once this fragment's view exists (on the main thread). */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check is made here, while the library's getMapAsync throws an
        // IllegalStateException when called from another thread.
        mPending.add(callback);
        if (mMapView != null) {
            mMapView.post(this::deliverPending);
        }
    }

    private void deliverPending() {
        if (mMap == null) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPending);
        mPending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(mMap);
        }
    }

    private void refresh() {
        if (mMapView != null) {
            mMapView.invalidate();
        }
        if (mZoomControls != null && mMap != null) {
            mZoomControls.setVisibility(mMap.getUiSettings().isZoomControlsEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /** The drawn map. */
    static class PlainMapView extends View {

        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;
        private boolean dragged;

        PlainMapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.rgb(232, 234, 237));
            if (map == null) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            LatLng center = map.getCameraPosition().target;
            double size = GoogleMap.worldSize(map.getCameraPosition().zoom, density);
            double cx = GoogleMap.lngToX(center.longitude, size);
            double cy = GoogleMap.latToY(center.latitude, size);
            float halfW = getWidth() / 2f;
            float halfH = getHeight() / 2f;

            // Grid every 256 dp of the world, like map tiles.
            paint.setColor(Color.rgb(210, 212, 216));
            paint.setStrokeWidth(density);
            double tile = 256.0 * density;
            double startX = Math.floor((cx - halfW) / tile) * tile;
            for (double x = startX; x < cx + halfW; x += tile) {
                float px = (float) (x - cx + halfW);
                canvas.drawLine(px, 0, px, getHeight(), paint);
            }
            double startY = Math.floor((cy - halfH) / tile) * tile;
            for (double y = startY; y < cy + halfH; y += tile) {
                float py = (float) (y - cy + halfH);
                canvas.drawLine(0, py, getWidth(), py, paint);
            }

            for (Marker marker : map.getMarkers()) {
                LatLng p = marker.getPosition();
                float px = (float) (GoogleMap.lngToX(p.longitude, size) - cx + halfW);
                float py = (float) (GoogleMap.latToY(p.latitude, size) - cy + halfH);
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, px - icon.getWidth() / 2f, py - icon.getHeight(), null);
                } else {
                    paint.setColor(Color.rgb(219, 68, 55));
                    canvas.drawCircle(px, py - 12 * density, 8 * density, paint);
                    canvas.drawLine(px, py - 12 * density, px, py, paint);
                }
            }

            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            canvas.drawText(String.format(Locale.US, "%.6f, %.6f  z%.0f", center.latitude, center.longitude,
                    map.getCameraPosition().zoom), 8 * density, getHeight() - 8 * density, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (map == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragged = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    map.panBy(event.getX() - lastX, event.getY() - lastY, getResources().getDisplayMetrics().density);
                    lastX = event.getX();
                    lastY = event.getY();
                    dragged = true;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (dragged) {
                        map.notifyCameraIdle();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
