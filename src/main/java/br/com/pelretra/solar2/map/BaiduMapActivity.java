/*
 * Lets the user take the phone's current position as a location. On opening, and on each Locate
 * tap, it checks location permission, shows a wait dialog and asks LocationUtils for the address.
 * The answer comes back as a GetAddressMsg over EventBus to getLocalCity, which fills the address
 * and coordinate fields and the address parts of the shared bean. confirm then parses and
 * range-checks the edited coordinates before returning the bean. The screen registers with
 * EventBus before the first locate call, since an ordinary EventBus post reaches only subscribers
 * already registered.
 */
package br.com.pelretra.solar2.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.GoogleMapActivity;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.v2.MapLoctionBean;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The other location picker, for when the map gave no position: the phone's own place (located
 * on opening and on request) with its address, the coordinates editable. OK returns them as a
 * MapLoctionBean in extra GoogleMapActivity.MAP_LOCATION with RESULT_OK.
 */
public class BaiduMapActivity extends DemoBase {

    /**
     * Request code that onPermissionsGranted matches so it can retry locate; no other code here
     * uses it.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 11004;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etLat)
    EditText etLat;
    @BindView(R.id.etLng)
    EditText etLng;
    /**
     * One bean lives as long as the screen. Each successful location reply overwrites its country,
     * city and detail, while latitude and longitude are written only by confirm, from the edit
     * fields.
     */
    private final MapLoctionBean location = new MapLoctionBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.plantadmin_location));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> confirm());
        EventBus.getDefault().register(this);
        locate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the finished screen and keep delivering address messages to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnLocate)
    public void onViewClicked(View view) {
        locate();
    }

    private void locate() {
        // With permission, the dialog stays up until getLocalCity dismisses it. Without
        // permission, the system is asked, and a grant comes back through onPermissionsGranted to
        // call locate again; this class does nothing on a denial.
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            Mydialog.Show(this, R.string.register_gain_longandlat);
            LocationUtils.getAddress(this);
        } else {
            EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明),
                    getString(R.string.m位置权限)), REQUEST_LOCATION_PERMISSION, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            locate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg msg) {
        Mydialog.Dismiss();
        // Only code 1 counts as success; any other code leaves the fields and the bean as they
        // were.
        if (msg.getCode() != 1) {
            toast(R.string.geographydata_obtain_no);
            return;
        }
        location.setCountry(msg.getCountry());
        location.setCity(msg.getCity());
        location.setDetail(msg.getAddress());
        // A null or empty address is shown as blank text.
        tvAddress.setText(TextUtils.isEmpty(msg.getAddress()) ? "" : msg.getAddress());
        // The coordinates arrive as strings and go into the fields unparsed; they are first
        // checked in confirm.
        etLat.setText(msg.getLatitude());
        etLng.setText(msg.getLongitude());
    }

    private void confirm() {
        double lat;
        double lng;
        try {
            // The comma becomes a dot so a decimal comma parses, e.g. "-23,5" gives -23.5; an
            // empty or non-numeric field throws and ends with the failure toast.
            lat = Double.parseDouble(etLat.getText().toString().trim().replace(",", "."));
            lng = Double.parseDouble(etLng.getText().toString().trim().replace(",", "."));
        } catch (NumberFormatException e) {
            toast(R.string.geographydata_obtain_no);
            return;
        }
        // Both bounds are inclusive: 90 and -90 pass, 90.01 is rejected.
        if (lat < -90 || lat > 90) {
            toast(R.string.i9_latitude_range);
            return;
        }
        if (lng < -180 || lng > 180) {
            toast(R.string.i9_longitude_range);
            return;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The bean travels as an Intent extra, so the caller reads it from the result data under
        // the same key.
        setResult(RESULT_OK, new Intent().putExtra(GoogleMapActivity.MAP_LOCATION, location));
        finish();
    }
}
