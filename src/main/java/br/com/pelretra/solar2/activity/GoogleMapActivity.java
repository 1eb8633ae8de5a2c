/*
 * A Google Map screen where the user picks a location and sends it back as the activity result.
 * After the map is ready and location permission is held, the first non-null position fix moves
 * the camera there. Every camera stop reverse-geocodes the centre on the single GEOCODING thread
 * and writes the address to mTvMarker and centerBean on the main thread. A typed address is
 * forward-geocoded into a result list, and picking an entry moves the camera there. The confirm
 * button returns centerBean with the current centre under MAP_LOCATION; when both coordinates are
 * 0 it first offers a second map screen whose result is passed straight back.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.v2.MapSearchAdapter;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.bean.v2.MapLoctionBean;
import br.com.pelretra.solar2.bean.v2.MapSearchBean;
import br.com.pelretra.solar2.map.BaiduMapActivity;
import br.com.pelretra.solar2.util.GPSUtil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class GoogleMapActivity extends DemoBase implements OnMapReadyCallback, GoogleMap.OnMyLocationChangeListener, GoogleMap.OnCameraIdleListener {

    private GoogleMap mMap;
    /**
     * Intent extra key under which the confirm button and its dialog return the chosen
     * MapLoctionBean.
     */
    public static final String MAP_LOCATION = "map_location";
    private static final int MY_LOCATION_REQUEST_CODE = 1000;
    /**
     * Latest non-null position fix; ivReset re-centres on it.
     */
    private Location mLocation;
    /**
     * Set by the first placeMarkerOnMap call only; after that no further marker is added.
     */
    private MarkerOptions myLocationMark;
    //坐标与地址互查
    private Geocoder geocoder;
    /** One thread for the geocoder's lookups, which may go to the network. */
    private static final ExecutorService GEOCODING = Executors.newSingleThreadExecutor();
    /**
     * Holds the reverse-geocoded city, country and detail line for the current centre. It is reset
     * to null at the start of each lookup and filled on the main thread.
     */
    private MapLoctionBean centerBean;//地址详情
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.ivCenter)
    ImageView mIvCenter;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.flSearch)
    FrameLayout mFlSearch;
    /**
     * Written by moveCenter and overwritten by onCameraIdle with the camera target, so it follows
     * both code moves and user gestures.
     */
    private LatLng mCenterLatlng;//中心点

    /**
     * Only the first fix moves the camera; later fixes only update mLocation, so the map is not
     * pulled back while the user pans.
     */
    private boolean isFirst = true;//是否第一次跳到我的位置

    @BindView(R.id.llSearch)
    LinearLayout mLlSearch;

    @BindView(R.id.poiSugRV)
    RecyclerView mPoiSugRV;

    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.search)
    SearchView mSearch;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;
    @BindView(R.id.ivReset)
    ImageView mIvReset;

    /**
     * 列表对象mList
     */
    private List<MapSearchBean> mList;
    /**
     * Shows forward-geocoding results; replaceData swaps its whole list rather than adding to it.
     */
    private MapSearchAdapter mAdapter;
    @BindView(R.id.tvMarker)
    AutoFitTextView mTvMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //语言设置
        Locale myLocale = getResources().getConfiguration().locale;
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_google_map);
        ButterKnife.bind(this);
        mTvRight.setText(R.string.all_ok);
        mTvTitle.setText(R.string.plantadmin_location);
        initRecyclerView();
        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later; until then mMap is null and no location, camera or marker work
        // can run.
        mapFragment.getMapAsync(this);
        // The list is emptied before the null check, so any tap closes the suggestions. The camera
        // move then triggers onCameraIdle, whose reverse geocode can replace the text set here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {//选中
            MapSearchBean mapSearchBean = mAdapter.getItem(position);
            mAdapter.replaceData(new ArrayList<>());//清空
            if (mapSearchBean == null) {
                return;
            }
            moveCenter(new LatLng(mapSearchBean.getLat(), mapSearchBean.getLan()));
            mEtContent.setText(mapSearchBean.getAddress());
            // Same layout as getAddress: address, a blank line, country and city run together,
            // then labelled coordinates. %f prints six decimals, e.g. a longitude of 10.5 shows as
            // 10.500000.
            String address = String.format("%s\n\n%s%s | %s:%f %s:%f",
                    mapSearchBean.getAddress(),
                    mapSearchBean.getCountry(),
                    mapSearchBean.getCity(),
                    getString(R.string.geographydata_longitude),
                    mapSearchBean.getLan(),
                    getString(R.string.geographydata_latitude),
                    mapSearchBean.getLat()
            );
            mTvMarker.setText(address);
        });
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mAdapter = new MapSearchAdapter(mList);
        mPoiSugRV.setLayoutManager(new LinearLayoutManager(this));
        mPoiSugRV.setAdapter(mAdapter);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        //开启实时路况
        googleMap.setTrafficEnabled(true);
        UiSettings uiSettings = mMap.getUiSettings();
        //显示放大缩小按钮
        uiSettings.setZoomControlsEnabled(true);
        //指南针手势
        uiSettings.setCompassEnabled(true);
        //关闭地图界面旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //工具显示大头针
        uiSettings.setMapToolbarEnabled(true);
        // Registered before getMyLocation so the first camera move to the user's position is
        // reverse-geocoded.
        mMap.setOnCameraIdleListener(this);
        getMyLocation();
    }

    private void getMyLocation() {
        // Request code 11004 must match the check in onPermissionsGranted, or a grant would not
        // enable the location layer.
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            initNewLocation();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    String.format("%s:%s",
                            getString(R.string.m权限获取某权限说明),
                            getString(R.string.m位置权限)
                    ),
                    11004,
                    PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All location permissions are checked again because perms may list only some of those
        // granted.
        if (requestCode == 11004) {
            //获取权限成功
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                //成功拥有了对应的权限
                initNewLocation();
            }
        }
    }

    public void initNewLocation() {
        // Reached only after the permission check. The built-in my-location button is hidden;
        // ivReset provides re-centring instead.
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setOnMyLocationChangeListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are ignored so mLocation keeps the last real position.
        if (location == null) {
            return;
        }
        mLocation = location;
        if (isFirst) {
            isFirst = false;
            moveMyLocation(location);
        }
    }

    /**
     * 移动我的位置
     */
    public void moveMyLocation(Location location) {
        if (location == null) {
            return;
        }
        // GPSUtil returns the converted point as latitude at index 0 and longitude at index 1. A
        // marker is placed only in this branch; outside it only the camera moves.
        if (!GPSUtil.outOfChina(location.getLatitude(), location.getLongitude())) {//在中国区域，转换坐标
            double[] newLocation = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            LatLng latLng = new LatLng(newLocation[0], newLocation[1]);
            moveCenter(latLng);
            placeMarkerOnMap(latLng);
        } else {
            moveCenter(location);
        }
    }

    /**
     * Adds the marker only once; later calls leave the first marker where it is.
     */
    protected void placeMarkerOnMap(LatLng location) {
        if (myLocationMark == null) {
            myLocationMark = new MarkerOptions().position(location);
            mMap.addMarker(myLocationMark);
        }
    }

    /**
     * 移动中心
     */
    private void moveCenter(LatLng latLng) {
        if (latLng != null) {
            mCenterLatlng = latLng;
            // Zoom 16 is applied on every move. moveCamera ends in onCameraIdle, which starts a
            // reverse geocode of the new centre.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatlng, 16));
        }
    }

    /**
     * 移动中心
     */
    private void moveCenter(Location location) {
        if (location != null) {
            moveCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * 逆向编码
     * 坐标搜素地址
     */
    private void getAddress(LatLng latlng) {
        // Cleared first so that a confirm before this lookup finishes returns no city, country or
        // detail from an earlier centre.
        centerBean = null;
        if (geocoder == null) {
            // Created once and reused by both lookups, with the default locale set in onCreate.
            geocoder = new Geocoder(this, Locale.getDefault());
        }
        // The geocoder may ask the network, so it runs on GEOCODING; the rest runs back on the main
        // thread, in the order of the lookups.
        GEOCODING.execute(() -> {
            List<Address> fromLocation;
            try {
                // latlng is the value captured when the lookup was queued, so the text below
                // describes that point even if the camera has moved since.
                fromLocation = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The view update and the centerBean writes happen on the main thread, which also runs
            // the confirm handler that reads centerBean.
            runOnUiThread(() -> {
                try {
                    // At most one result is requested. A null or empty result ends in the catch
                    // below, and a geocoder exception returns early above; either way mTvMarker
                    // keeps its last text.
                    Address address = fromLocation.get(0);

                    String strAddress = fromLocation.get(0).getAddressLine(0);
                    if (centerBean == null) {
                        centerBean = new MapLoctionBean();
                    }
                    // An empty locality becomes "" so the formatted text shows nothing for the
                    // city instead of null.
                    String city = address.getLocality();
                    if (TextUtils.isEmpty(city)) {
                        city = "";
                    }
                    centerBean.setCity(city);
                    centerBean.setCountry(address.getCountryName());
                    centerBean.setDetail(strAddress);
                    // For example, detail line "1 Main St", country "X", no city, longitude 10.5
                    // and latitude -3.25 give "1 Main St", a blank line, then "X | <lon
                    // label>:10.500000 <lat label>:-3.250000".
                    String resultAddress = String.format("%s\n\n%s%s | %s:%f %s:%f",
                            strAddress,
                            address.getCountryName(),
                            city,
                            getString(R.string.geographydata_longitude),
                            latlng.longitude,
                            getString(R.string.geographydata_latitude),
                            latlng.latitude
                    );
                    mTvMarker.setText(resultAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }


    @Override
    public void onCameraIdle() {
        // Runs after each camera movement ends, including programmatic moves from moveCenter.
        LogUtil.i("onCameraIdle");
        mCenterLatlng = mMap.getCameraPosition().target;
        LogUtil.i("移动后的位置：" + mCenterLatlng);
        getAddress(mCenterLatlng);
    }

    @OnClick({
            R.id.ivLeft,
            R.id.tvRight,
            R.id.flSearch,
            R.id.ivReset,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flSearch://搜索地址
                // The typed text is trimmed and sent as typed; geocoding an empty string goes to
                // the catch below.
                String address = mEtContent.getText().toString().trim();
                if (geocoder == null) {
                    geocoder = new Geocoder(this, Locale.getDefault());
                }
                // As in getAddress, the lookup runs on GEOCODING and the list is filled on the
                // main thread.
                GEOCODING.execute(() -> {
                    try {
                        // Up to 10 matches are requested. No matches leave the current list
                        // unchanged.
                        List<Address> fromAddress = geocoder.getFromLocationName(address, 10);
                        if (fromAddress == null || fromAddress.size() <= 0) {
                            return;
                        }
                        List<MapSearchBean> mapSearchBeans = new ArrayList<>();
                        // Each match becomes one list entry; setLan stores the longitude, which
                        // the item-click handler reads back with getLan.
                        for (Address tempAddress : fromAddress) {
                            MapSearchBean mapSearchBean = new MapSearchBean();
                            mapSearchBean.setAddress(tempAddress.getAddressLine(0));
                            String city = tempAddress.getLocality();
                            if (TextUtils.isEmpty(city)) {
                                city = "";
                            }
                            mapSearchBean.setCity(city);
                            mapSearchBean.setCountry(tempAddress.getCountryName());
                            mapSearchBean.setDistrict(tempAddress.getAdminArea());
                            mapSearchBean.setLat(tempAddress.getLatitude());
                            mapSearchBean.setLan(tempAddress.getLongitude());
                            mapSearchBeans.add(mapSearchBean);
                        }
                        runOnUiThread(() -> mAdapter.replaceData(mapSearchBeans));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case R.id.ivLeft://返回
                finish();
                break;
            // Builds the result from the latest reverse-geocode details, if any, plus the current
            // centre coordinates.
            case R.id.tvRight://确定
                Intent data = new Intent();
                // centerBean is null if the latest reverse geocode has not succeeded; a fresh bean
                // then carries only the coordinates.
                if (centerBean == null) {
                    centerBean = new MapLoctionBean();
                }
                if (mCenterLatlng != null) {
                    centerBean.setLatitude(mCenterLatlng.latitude);
                    centerBean.setLongitude(mCenterLatlng.longitude);
                }
                data.putExtra(MAP_LOCATION, centerBean);
                //没有取到坐标时，提示切换地图
                if (centerBean.getLatitude() == 0 && centerBean.getLongitude() == 0) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.reminder))
                            .setWidth(0.7f)
                            .setText(
                                    getString(R.string.m切换)
                                            + " " +
                                            getString(R.string.m高德地图)
                            )
                            .setNegative(getString(R.string.all_no), v -> {
                                setResult(RESULT_OK, data);
                                finish();
                            })
                            .setPositive(getString(R.string.all_ok), v -> {
                                Intent intent = new Intent(this, BaiduMapActivity.class);
                                // CLEAR_TOP reuses an existing BaiduMapActivity in the task and
                                // clears the activities above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Request code 102 is matched in onActivityResult.
                                startActivityForResult(intent, 102);
                            })
                            .show(getSupportFragmentManager());
                } else {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.ivReset:
                // Re-centres on the last fix, converting it again when inside China. A null
                // mLocation does nothing.
                moveMyLocation(mLocation);
                break;
        }
    }

    /**
     * Serializes a bean with fixed place and name fields plus the current centre as strings to
     * JSON and opens GoogleMap2Activity with it. Any exception, including one from a null centre,
     * is printed and nothing opens.
     */
    public void jumpLocation() {
        try {
            OVUserCenterDataBean.EventMessBeanListBean contentValues = new OVUserCenterDataBean.EventMessBeanListBean();
            contentValues.setPlantAddress("深圳市");
            contentValues.setCountry("中国");
            contentValues.setCity("深圳");
            contentValues.setPlant_lat(String.valueOf(mCenterLatlng.latitude));
            contentValues.setPlant_lng(String.valueOf(mCenterLatlng.longitude));
            contentValues.setPlantName("我的电站");
            GoogleMap2Activity.jumpActivity(this, new Gson().toJson(contentValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick on the second map screen becomes this screen's result unchanged; any
        // other outcome leaves this screen open.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // nop
    }

}
