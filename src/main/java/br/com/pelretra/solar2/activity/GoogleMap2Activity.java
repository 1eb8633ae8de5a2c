/*
 * Shows one plant's location on a Google map and lets the user navigate to it through one of four
 * external map apps. onCreate parses an event JSON extra into a bean that supplies the plant name,
 * address and destination coordinates, binds the views, registers for EventBus and requests the
 * map asynchronously. onMapReady then configures the map, starts location tracking (asking for
 * permission if needed), adds the plant marker and centers the camera on it. Tapping the address
 * icon opens a list of apps: an installed app is launched by URI intent, and a missing one leads
 * to its store page. The first entry needs the device position; if no fix exists yet, it asks
 * LocationUtils for one and finishes in getLocalCity when the EventBus reply arrives.
 */
package br.com.pelretra.solar2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GPSUtil;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class GoogleMap2Activity extends DemoBase
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationChangeListener {

    /**
     * Intent extra key written by jumpActivity and read back by initIntent.
     */
    public static String EVENT_JSON = "event_json";

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.ivAddress)
    ImageView mIvAddress;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;

    /**
     * Null until onMapReady runs; initNewLocation, placeMarkerOnMap and moveCenter dereference it,
     * so they are only reached from that callback onward.
     */
    private GoogleMap mMap;

    private LatLng mCenterLatlng;
    private MarkerOptions myLocationMark;
    /**
     * Built in onCreate in the same order as navPackages, because the dialog position indexes both
     * arrays and the switch in jumpLocation.
     */
    private String[] navTitles;
// 百度地图调用服务
    private final String BAIDU_MAP_NAVI_URI = "baidumap://map/navi?coord_type=" + Constant.LOCATION_COORTYPE
            + "&location=";
// 高德地图调用服务
    private final String GAODE_MAP_NAVI_URI = "androidamap://navi?sourceApplication=";
// 谷歌地图
    private final String GOOGLE_MAP_NAVI_URI = "google.navigation:q=";
// 腾讯地图调用服务
    private final String QQ_MAP_NAVI_URI = "qqmap://map/routeplan?type=drive&coord_type=1&referer=" + "YOUR_QQ_MAP_KEY" + "&fromcoord=";

    private final String BAIDU_MAP_APP = "com.baidu.BaiduMap"; //百度地图包名
    private final String GAODE_MAP_APP = "com.autonavi.minimap"; //高德地图包名
    private final String GOOGLE_MAP_APP = "com.google.android.apps.maps"; //谷歌地图包名
    private final String QQ_MAP_APP = "com.tencent.map"; //腾讯地图地图包名

    private final String QQ_MAP_URL = "http://apis.map.qq.com/uri/v1/routeplan?type=drive&";

    private final String QQ_KEY = "YOUR_QQ_MAP_KEY";
    /**
     * Latest fix from onMyLocationChange; it stays null until the first fix arrives, and
     * navigation case 0 checks for that.
     */
    private Location mLocation;
    /**
     * Kept as text because the values go straight into navigation URIs. onMapReady parses them; if
     * a value is not numeric, the parse throws inside its try, so no plant marker is added and the
     * camera stays put.
     */
    private String mLng = "0";// 经度
    private String mLat = "0";// 纬度
    private OVUserCenterDataBean.EventMessBeanListBean mEventBean;
    private String mEventJson;
    private String mAddress = "";
    /**
     * Same order as navTitles: index 0 to 3 must name the same app in both arrays.
     */
    private String[] navPackages = new String[]{"com.tencent.map", "com.baidu.BaiduMap", "com.autonavi.minimap", "com.google.android.apps.maps"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //传给配置文件中的 当前Acitity 字段,即使手机切换语言 返回之后也能保持语言跟换之前一样
        Locale locale = getResources().getConfiguration().locale;
        // Makes the resource configuration's locale the JVM default and reapplies it to the base
        // context, so later string lookups and String.format use that locale.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_google_map2);
        ButterKnife.bind(this);
        // Needed for getLocalCity to receive replies; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must come after ButterKnife.bind, since initIntent writes into mTvAddress and
        // mTvPlantName.
        initIntent();

        navTitles = new String[]{getString(R.string.m腾讯地图), getString(R.string.m百度地图), getString(R.string.m高德地图), getString(R.string.m谷歌地图)};

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later with the map; until then mMap is null.
        mapFragment.getMapAsync(this);
    }

//獲取當前位置
    private void getMyLocation() {
        // With permission, tracking starts at once. Without it, the request uses code 11004, and
        // onPermissionsGranted starts tracking for that same code.
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            initNewLocation();
        } else {
            EasyPermissions.requestPermissions(this,
                    String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)),
                    11004, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    public void initNewLocation() {
        // Shows the device position, hides the built-in locate button, and routes fixes to
        // onMyLocationChange.
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setOnMyLocationChangeListener(this);
    }

    public void moveMyLocation(Location location) {
        if (location == null) return;
        // A marker is placed only when GPSUtil.outOfChina returns false, using the converted pair
        // with gps[0] as latitude and gps[1] as longitude; otherwise nothing is drawn.
        if (!GPSUtil.outOfChina(location.getLatitude(), location.getLongitude())) {// 判断是否需要转换
            double[] gps = GPSUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            placeMarkerOnMap(new LatLng(gps[0], gps[1]));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click behaviour in place.
        return false;
    }

    protected void placeMarkerOnMap(LatLng location) {
        // Only the first call adds a marker; later positions are ignored because myLocationMark
        // stays set.
        if (myLocationMark == null) {
            myLocationMark = new MarkerOptions().position(location);
            mMap.addMarker(myLocationMark);
        }
    }

    private void moveCenter(LatLng location) {
        if (location != null) {
            mCenterLatlng = location;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        }
    }

    private void moveCenter(Location location) {
        if (location != null) {
            // Wraps the Location's coordinates in a LatLng and reuses the overload above, which
            // also records mCenterLatlng.
            moveCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void initIntent() {
        mEventJson = getIntent().getStringExtra(EVENT_JSON);
        mEventBean = new Gson().fromJson(mEventJson, OVUserCenterDataBean.EventMessBeanListBean.class);
        // Country, city and plant address are joined with no separator; the empty check skips
        // setting the text only when the joined result is empty.
        String address = mEventBean.getCountry() + mEventBean.getCity() + mEventBean.getPlantAddress();
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
        }
        mTvPlantName.setText(mEventBean.getPlantName());
        // These replace the "0" defaults and become the destination for every navigation option.
        mLng = mEventBean.getPlant_lng();
        mLat = mEventBean.getPlant_lat();
    }
// 一个静态方法跳出当前界面
    public static void jumpActivity(final Activity act, String eventJson) {
        Intent intent = new Intent(act, GoogleMap2Activity.class);
        intent.putExtra(EVENT_JSON, eventJson);
        act.startActivity(intent);
    }

    @OnClick({R.id.ivBack, R.id.tvAddress, R.id.ivAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
// 目前就是简单的一个返回键,没有啥逻辑
                finish();
                break;
            case R.id.ivAddress:
                // jumpLocation also catches its own exceptions; this catch only prints anything
                // that still escapes.
                try {
                    jumpLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void jumpLocation() {
        try {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.m导航跳转))
                    .setWidth(0.7f)
                    .setGravity(Gravity.CENTER)
                    .setItems(navTitles, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent,
                                                   final View view, final int position, long id) {
                            // An app counts as installed when the package manager knows its
                            // package.
                            if (isApplicationInstall(navPackages[position])) {
                                // position comes from the dialog list, so its case numbers follow
                                // the navTitles and navPackages order.
                                switch (position) {
                                    case 0:
                                        // 没有当前位置时先获取位置再导航
                                        if (mLocation == null) {

                                            // The progress dialog shown here is closed by
                                            // Mydialog.Dismiss in getLocalCity, which also starts
                                            // the navigation once the position arrives.
                                            Mydialog.Show(GoogleMap2Activity.this);
                                            LocationUtils.getAddress(GoogleMap2Activity.this);
                                        } else {

                                            // Device position first, then the plant: with a fix at
                                            // 1.5,2.5 and mLat "3", mLng "4", the appended text is
                                            // "1.5,2.5&tocoord=3,4".
                                            goNaviByQQMap(
                                                    mLocation.getLatitude() + "," + mLocation.getLongitude()
                                                            + "&tocoord=" + mLat + "," + mLng);
                                        }
                                        break;

                                    case 1:
                                        // Passes "lat,lng", for example "3,4", as the location
                                        // parameter of BAIDU_MAP_NAVI_URI.
                                        goNaviByBaiDuMap(mLat + "," + mLng);
                                        break;
                                    case 2:
                                        // Passes dev "0" and style "2"; navigateForDestination
                                        // passes "1" for dev instead.
                                        goNaviByGaoDeMap(mLat, mLng, "0", "2");
                                        break;
                                    case 3:
                                        goNaviByGoogleMap(mLat, mLng, mAddress);
                                        break;
                                }
                            } else {
                                // For an app that is not installed, a confirm dialog appears; its
                                // positive button opens that package's store page through
                                // launchAppDetail, with no store pinned.
                                new CircleDialog.Builder()
                                        .setTitle(getString(R.string.温馨提示))
                                        .setWidth(0.7f)
                                        .setText("APP " + getString(R.string.m未安装是否前往下载))
                                        .setNegative(getString(R.string.all_no), null)
                                        .setPositive(getString(R.string.all_ok), view1 -> {
                                            launchAppDetail(navPackages[position], "");
                                        })
                                        .show(getSupportFragmentManager());
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg info) {
        Mydialog.Dismiss();
        if (info.getCode() == 1) {
            goNaviByQQMap(info.getLatitude() + "," + info.getLongitude() + "&tocoord=" + mLat + "," + mLng);
        } else {
            toast(R.string.m368请重试或检查网络连接);
        }
    }


    /**
     * Tries the packages in a fixed priority order and launches the first one found. If QQ_MAP_APP
     * is installed, the chain stops there with no launch, so GOOGLE_MAP_APP is tried only when
     * none of the first three is installed.
     */
    private void navigateForDestination() {
        if (isApplicationInstall(BAIDU_MAP_APP)) {
            Log.e("Tminstore", "已安装百度地图");
            goNaviByBaiDuMap(mLat + "," + mLng);
        } else if (isApplicationInstall(GAODE_MAP_APP)) {
            Log.e("Tminstore", "已安装高德地图");
            goNaviByGaoDeMap(mLat, mLng, "1", "2");
        } else if (isApplicationInstall(QQ_MAP_APP)) {
            // 已安装腾讯地图时不跳转
        } else if (isApplicationInstall(GOOGLE_MAP_APP)) {
            Log.e("Tminstore", "已安装谷歌地图");
            goNaviByGoogleMap(mLat, mLng, mAddress);
        }
    }

    /**
     * @param appPkg    应用包名
     * @param marketPkg 需要打开的应用市场包名
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name returns without launching anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty marketPkg leaves the intent unpinned, so the system picks any app that
            // handles market links.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the link, the resulting exception is caught and printed below.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param startPoint 起点位置
     * @param endPoint   终点位置
     * @param policy     路线规划策略
     * @param appName    APP名称
     */
    private void goNaviByTencentMap(
            String startPoint, String endPoint, String policy, String appName) {

        // The arguments are concatenated without URL encoding, so they must already be valid query
        // text.
        Uri uri = Uri.parse(
                "http://apis.map.qq.com/uri/v1/routeplan?type=drive"
                        + "&from="
                        + startPoint
                        + "&to="
                        + endPoint
                        + "&policy="
                        + policy
                        + "&referer="
                        + appName);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 谷歌地圖
     *
     * @param lat
     * @param lon
     * @param address
     */

    private void goNaviByGoogleMap(
            String lat, String lon, String address) {
        // For example, mLat "3" and mLng "4" give "google.navigation:q=3,4". The intent is pinned
        // to GOOGLE_MAP_APP's package, so callers check that the package is installed first.
        Uri uri = Uri.parse(GOOGLE_MAP_NAVI_URI + lat + "," + lon);
        Intent it = new Intent(android.content.Intent.ACTION_VIEW, uri);
        it.setPackage("com.google.android.apps.maps");
        startActivity(it);
    }

    private void goNaviByBaiDuMap(String name) {
        Intent intent = new Intent();
        // The handler is resolved from the URI scheme alone; name is appended as is, for example
        // "3,4".
        intent.setData(Uri.parse(BAIDU_MAP_NAVI_URI + name));
        startActivity(intent);
    }

    private void goNaviByQQMap(String name) {
        Intent intent = new Intent();
        // name carries both ends of the route, as built in jumpLocation and getLocalCity.
        intent.setData(Uri.parse(QQ_MAP_NAVI_URI + name));
        startActivity(intent);
    }

    /**
     * 跳转到高德地图进行导航
     */
    private void goNaviByGaoDeMap(String plantLat, String plantLong, String mode, String navi) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.addCategory(Intent.CATEGORY_DEFAULT);
        // With mLat "3", mLng "4", mode "0" and navi "2", the query after the scheme reads
        // "Test&lat=3&lon=4&dev=0&style=2".
        it.setData(Uri.parse(
                GAODE_MAP_NAVI_URI + "Test"
                        + "&lat=" + plantLat
                        + "&lon=" + plantLong
                        + "&dev=" + mode + "&style=" + navi));
        it.setPackage("com.autonavi.minimap");
        startActivity(it);
    }

    private boolean isApplicationInstall(String packageName) {

        try {
            // Flags 0 only checks existence; an unknown package throws NameNotFoundException,
            // which maps to false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onPermissionsGranted(
            int requestCode, List<String> perms) {
        // Only the request made in getMyLocation uses code 11004; the permission is checked again
        // before tracking starts.
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                initNewLocation();
            }
        }
    }

    /**
     * Only the first fix places the device marker; later fixes just refresh mLocation.
     */
    private boolean isFirst = true;

    @Override
    public void onMyLocationChange(Location location) {
        // Every non-null fix updates mLocation, which navigation case 0 reads. moveMyLocation
        // places a marker but does not move the camera.
        if (location != null) {
            mLocation = location;
            if (isFirst) {
                isFirst = false;
                moveMyLocation(location);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Turns on the traffic layer.
        mMap.setTrafficEnabled(true);

        UiSettings mUiSettings = mMap.getUiSettings();
// 设置显示缩放按钮
        mUiSettings.setZoomControlsEnabled(true);

// 设置指南针
        mUiSettings.setCompassEnabled(true);
// 禁用旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
// 获取当前位置
        getMyLocation();
        try {
// 标记点的使用方法
            MarkerOptions markerOption = new MarkerOptions();
            // If mLat or mLng cannot be parsed, the exception skips the marker and the camera move
            // and is printed by the catch below.
            LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            markerOption.position(latLng);
// 把本地的贴图放上去用fromBitmap方法BitmapFactory来获取大小
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.plant_map));
            markerOption.icon(bitmapDescriptor);

            mMap.addMarker(markerOption);
// 移动地图中心
            moveCenter(latLng);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no further GetAddressMsg reaches this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
