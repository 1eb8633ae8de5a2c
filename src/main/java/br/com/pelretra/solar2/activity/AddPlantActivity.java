package br.com.pelretra.solar2.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.UpdateplantUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Adds a plant to the logged-in account: name, installation date, design power, country (the
 * country list), city and coordinates (typed in) and time zone. On success the plant joins
 * Cons.plants, a type 1 MessagePlantEventBean tells the plant screens, and the screen closes.
 */
public class AddPlantActivity extends DemoBase {

    private static final int REQUEST_COUNTRY = 101;
    private static final int REQUEST_LOCATION = 102;
    private static final String[] TIME_ZONES = {"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3",
            "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etPlantName)
    EditText etPlantName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etPower)
    EditText etPower;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvTimezone)
    TextView tvTimezone;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private String city = "";
    private String lat = "";
    private String lng = "";
    private Powerdata powerdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plant);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.AddPlantActivity_add_plant));
        tvDate.setText(dateFormat.format(Calendar.getInstance().getTime()));
        tvTimezone.setText(MyUtils.getTimeZone());
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.getCounrty())) {
            tvCountry.setText(Cons.userBean.getCounrty());
        }
    }

    @OnClick({R.id.tvDate, R.id.tvCountry, R.id.tvLocation, R.id.tvTimezone, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    c.set(year, month, day);
                    tvDate.setText(dateFormat.format(c.getTime()));
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tvCountry:
                startActivityForResult(new Intent(this, CountryActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.tvLocation:
                startActivityForResult(new Intent(this, ManualLocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.tvTimezone:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.m680选择时区))
                        .setWidth(0.75f)
                        .setMaxHeight(0.45f)
                        .setGravity(Gravity.CENTER)
                        .setItems(TIME_ZONES, (parent, v, position, id) -> {
                            tvTimezone.setText(TIME_ZONES[position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == 1 && data != null) {
            tvCountry.setText(data.getStringExtra("country"));
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            city = Cons.regMap.getRegCity();
            lat = Cons.regMap.getRegLat();
            lng = Cons.regMap.getRegLng();
            tvLocation.setText(String.format("%s (%s, %s)", city, lat, lng).trim());
        } else if (requestCode == REQUEST_LOCATION && resultCode == 1 && data != null) {
            city = data.getStringExtra("city");
            lat = "";
            lng = "";
            tvLocation.setText(city);
        }
    }

    private void save() {
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        String name = etPlantName.getText().toString().trim();
        String power = etPower.getText().toString().trim();
        String country = tvCountry.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m675请填写电站名称);
            return;
        }
        if (TextUtils.isEmpty(power)) {
            toast(R.string.m请填写组件总功率);
            return;
        }
        if (TextUtils.isEmpty(country)) {
            toast(R.string.AddPlantActivity_add_plant_country);
            return;
        }
        powerdata = new Powerdata();
        powerdata.setAccountName(Cons.userBean.getAccountName());
        powerdata.setPlantName(name);
        powerdata.setCreateData(tvDate.getText().toString());
        powerdata.setNormalPower(power);
        powerdata.setCountry(country);
        powerdata.setCity(city);
        powerdata.setPlant_lat(lat);
        powerdata.setPlant_lng(lng);
        powerdata.setTimeZone(tvTimezone.getText().toString());
        UpdateplantUtil.createPlant(this, powerdata, handler);
    }

    /** The createPlant answer: what 0 its JSON (msg, plantId), what 1 a failed request. */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        Mydialog.Dismiss();
        if (msg.what != 0) {
            toast(R.string.添加失败);
            return true;
        }
        try {
            JSONObject object = new JSONObject((String) msg.obj);
            switch (object.optString("msg")) {
                case "200":
                    if (Cons.plants == null) {
                        Cons.plants = new ArrayList<>();
                    }
                    Map<String, Object> plant = new HashMap<>();
                    plant.put("plantId", object.optString("plantId"));
                    plant.put("plantName", powerdata.getPlantName());
                    Cons.plants.add(plant);
                    Constant.isRefreshServerPlantList = true;
                    MessagePlantEventBean event = new MessagePlantEventBean();
                    event.setType(1);
                    EventBus.getDefault().post(event);
                    toast(R.string.添加电站成功);
                    finish();
                    break;
                case "502":
                    toast(R.string.geographydata_change_no_namerepetition);
                    break;
                case "504":
                    toast(R.string.AddPlantActivity_add_plant_country);
                    break;
                case "506":
                    toast(R.string.AddPlantActivity_add_plant_num);
                    break;
                case "508":
                    toast(R.string.m电站名不能为null);
                    break;
                case "509":
                    toast(R.string.m额定功率格式不对);
                    break;
                default:
                    toast(R.string.添加失败);
                    break;
            }
        } catch (Exception e) {
            toast(R.string.添加失败);
        }
        return true;
    });
}
