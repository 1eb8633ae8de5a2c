/*
 * Collects a solar plant's details on one form and then either creates a new plant or updates an
 * existing one, depending on the addOrEdit extra read in initIntent. onCreate binds the views and
 * registers for EventBus. It then sets the labels, reads the intent (in edit mode it also loads
 * the saved plant from the server) and builds the picker data. Taps go through onViewClicked to
 * pickers, the map screen, device location and a photo crop flow, and each of these writes into
 * the plant* string fields and their views. addPlant checks those fields, copies them into
 * mPowerdata and hands it to UpdateplantUtil; the answer returns through addHandler for a create
 * or upHandler for an update, which refresh the shared Cons.plants list and post
 * MessagePlantEventBean. A sticky TipViewList event outlines the power and location fields in red.
 */
package br.com.pelretra.solar2.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ForeignCityBean;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.ProvinceCityBean;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.v2.MapLoctionBean;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.CircleDialogUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.ImagePathUtil;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PhotoUtil;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.UpdateplantUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutofitTextViewThree;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Single screen that serves registration, plant creation and plant editing; the mode decides the
 * title, which header buttons show, and whether saving creates or updates.
 */
public class AddPlantV2Activity extends DemoBase {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_select_zone)
    TextView tvSelectZone;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.tv_ouseholduse_select)
    AutofitTextViewThree tvOuseholduseSelect;
    @BindView(R.id.ll_ouseholduse_select)
    LinearLayout llOuseholduseSelect;
    @BindView(R.id.tv_business_select)
    AutofitTextViewThree tvBusinessSelect;
    @BindView(R.id.ll_business_select)
    LinearLayout llBusinessSelect;
    @BindView(R.id.tv_ground_select)
    AutofitTextViewThree tvGroundSelect;
    @BindView(R.id.ll_ground_select)
    LinearLayout llGroundSelect;
    @BindView(R.id.tv_map_select)
    AutofitTextViewThree tvMapSelect;
    @BindView(R.id.iv_map_select)
    ImageView ivMapSelect;
    @BindView(R.id.ll_map_select)
    LinearLayout llMapSelect;
    @BindView(R.id.tv_auto_select)
    AutofitTextViewThree tvAutoSelect;
    @BindView(R.id.iv_auto_select)
    ImageView ivAutoSelect;
    @BindView(R.id.ll_auto_select)
    LinearLayout llAutoSelect;
    @BindView(R.id.tv_input_select)
    AutofitTextViewThree tvInputSelect;
    @BindView(R.id.iv_input_select)
    ImageView ivInputSelect;
    @BindView(R.id.ll_input_select)
    LinearLayout llInputSelect;
    @BindView(R.id.tv_select_country)
    TextView tvSelectCountry;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.et_input_address)
    EditText etInputAddress;
    @BindView(R.id.tv_select_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_select_latitude)
    TextView tvLatitude;
    @BindView(R.id.et_component_power)
    EditText etComponentPower;
    @BindView(R.id.et_money_income)
    EditText etMoneyIncome;
    @BindView(R.id.ll_plant_pic)
    LinearLayout llPlantPic;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.ll_plant_picshow)
    LinearLayout llPlantPicshow;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_power_component)
    TextView tvPowerG;
    @BindView(R.id.ll_component_power)
    LinearLayout llComponent;
    @BindView(R.id.ll_select_longitude)
    LinearLayout llSelectLongitude;
    @BindView(R.id.ll_select_latitude)
    LinearLayout llSelectLatitude;
    @BindView(R.id.tv_exception)
    TextView tvException;
    /**
     * Set by onEventTip when a tip of type 1 arrives. setExceptionUI paints the power field from
     * it, and upHandler rebuilds the tip list after a successful update only while this flag or
     * locationException is true.
     */
    private boolean powerException;
    /**
     * Set by onEventTip for a tip of type 2; it drives the red outline on the latitude and
     * longitude views and the location message in tvException.
     */
    private boolean locationException;
    /**
     * Released in onDestroy, before EventBus unregistration and handler cleanup.
     */
    private Unbinder bind;
    /**
     * Fixed-size view over timeZone. An index chosen in showPickView maps straight to its entry,
     * so index 0 is "-12", index 12 is "0" and index 24 is "+12".
     */
    private List<String> timeZoneList;
    /**
     * Changed only through setSeletAddressType; onViewClicked reads it to decide whether the city
     * row opens the map (value 1) or a server city list (any other value).
     */
    private int selectAddress = 1;//1地图选择，2自动获取，3手动输入
    /**
     * The on-screen radio choice, 1 to 3. setSeletPlantType turns it into plantType "0" to "2",
     * and that is the value sent to the server.
     */
    private int selecPlantType = 1;//1民用，2商用，3地面电站
    /**
     * 1新建账号、2修改电站、3添加电站
     */
    private int addOrEdit;
    /**
     * Request codes for the gallery and the camera. onActivityResult tells the two returns apart
     * by them, while the map and country screens use the literal codes 102 and 103.
     */
    private static final int CODE_GALLERY_REQUEST = 11;
    private static final int CODE_CAMERA_REQUEST = 22;
    /**
     * Target that takePicture gave to the camera. It is kept in a field because onActivityResult
     * later needs it as the crop source.
     */
    private Uri imageUri;
    private String[] timeZone;
    /**
     * Set only in edit mode. refresh sends it, and upHandler uses it to find the matching entry in
     * Cons.plants.
     */
    private String plantId;
    /**
     * Working copies of each form value. Pickers, the map, device location and server loads write
     * them, and addPlant copies them into mPowerdata. Empty text means not chosen; addPlant
     * refuses to save with an empty name, date, country, timezone or power.
     */
    private String plantName = "";
    private String plantDate = "";
    private String plantCountry = "";
    private String plantTimezone = "";
    private String plantType = "";
    private String plantPower = "";
    private String plantCity = "";
    private String plantLat = "";
    private String plantMoney = "";
    private String plantIncome = "";
    private String accountName = "";
    private String plantAddress = "";
    private String plantLng = "";
    private String userId = "";
    /**
     * One instance reused for every save. addPlant overwrites its fields each time, and both
     * handlers read the saved name and power back from it after the server answers.
     */
    private Powerdata mPowerdata;
    private List<String> unitList,countryList,foreignCityS;
    /**
     * Parallel lists for the two-level Chinese city picker: cityList.get(i) holds the city names
     * of provinceList.get(i), and both are rebuilt on each getCityList call.
     */
    private List<ProvinceCityBean> provinceList;
    private List<List<String>> cityList;
    private List<ForeignCityBean> foreignCityList;
    /**
     * Wheel contents for the degree, minute and second pickers, built once in initResource and
     * never changed.
     */
    private List<String> longitudes,latitudes,munites,seconds;
    /**
     * Read from the server in edit mode and sent back unchanged by addPlant, so an update keeps
     * them.
     */
    private String designCompany = "",formulaCoal = "",formulaCo2 = "",formulaSo2 = "";
    /**
     * Taken from the caller's extras and attached to mPowerdata only when a plant is created.
     */
    private String password;
    /**
     * Server-side image name of the loaded plant; refreshUI builds the preview URL from it.
     */
    private String ImagePath;
    private String[] myMaps;
    /**
     * Power carried by the last type 1 tip. upHandler compares the saved nominal power against it
     * after an update.
     */
    private int realPower;
    /**
     * Views are bound before registering with EventBus because the sticky TipViewList subscriber
     * runs during registration and touches bound views. initResource must run before any date is
     * shown, since it creates the two formats that setTime uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_v2_add_plant);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        initIntent();
        // Builds the picker lists and date formats, and resets plantTimezone to the device zone
        // from MyUtils.getTimeZone.
        initResource();
        initLocation();
    }
    /**
     * The subscription is sticky, so the latest TipViewList reaches this screen even if it was
     * posted before the screen opened. Both flags are cleared first, so a null or empty list, or a
     * false marquee_flag preference, leaves no red markers. Otherwise each type 1 tip sets the
     * power flag and records its real power, and each type 2 tip sets the location flag. With
     * several type 1 tips, the last one's power is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList bean) {
        boolean boolean_showTip = SharedPreferencesUnit.getInstance(this).getBoolean("marquee_flag");
        powerException = false;
        locationException = false;
        if (bean == null || bean.getNewList() == null || bean.getNewList().size() <= 0 || !boolean_showTip) {
            setExceptionUI();
            return;
        }
        List<TipViewBean> tipViewBeans = bean.getNewList();
        for (TipViewBean data : tipViewBeans) {
            int type = data.getType();
            if (type == 1) {
                realPower = data.getRealPower();
                powerException = true;
            } else if (type == 2) {
                locationException = true;
            }
        }
        setExceptionUI();
    }

    /**
     * Reads the caller's extras; addOrEdit defaults to 1 when it is absent. plantMoney starts as
     * the "unit" extra and may later be replaced by the server's unit for the country.
     */
    private void initIntent() {
        accountName = getIntent().getStringExtra("accountName");
        userId = getIntent().getStringExtra("userId");
        plantMoney = getIntent().getStringExtra("unit");
        addOrEdit = getIntent().getIntExtra("addOrEdit", 1);
        password = getIntent().getStringExtra("password");
        refreshViews();
    }

    /**
     * Adjusts the screen to the mode. Mode 1 prefills the country from the registration data. Mode
     * 2 switches to the settings title and loads the plant. Any other value prefills the user's
     * country and asks the server for its currency unit.
     */
    private void refreshViews() {
        tvUnit.setText(plantMoney);
        if (addOrEdit == 1) {
            if (!TextUtils.isEmpty(plantCountry = Cons.regMap.getRegCountry())) {
                tvSelectCountry.setText(plantCountry);
            }
        } else if (addOrEdit == 2) {
            // The pId extra and Cons.plant back each other up: if the extra is empty, the stored
            // id is used; otherwise the extra is stored for later screens.
            plantId = getIntent().getStringExtra("pId");
            tvTitle.setText(R.string.fragment4_plantset);
            btnNext.setText(R.string.m182保存);
            if (TextUtils.isEmpty(plantId)) {
                plantId = Cons.plant;
            } else {
                Cons.plant = plantId;
            }
            // Asynchronous; the form is filled by update and refreshUI when the answer arrives.
            refresh();
        } else {
            if (!TextUtils.isEmpty(plantCountry = Cons.userBean.getCounrty())) {
                tvSelectCountry.setText(plantCountry);
            }
            getUerAgreeUnit(plantCountry);
        }

        // The back arrow shows in every mode except 1, where the skip text takes its place.
        if (addOrEdit != 1) {
            tvRight.setVisibility(View.INVISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        }
        // Defaults both radio groups. In mode 2, refreshUI later applies the loaded plant type
        // again once the server answers.
        setSeletAddressType(1);
        setSeletPlantType(1);

    }


    /**
     * Loads one plant by plantId and passes it to update. Gson fills most fields, but
     * nominalPower, formulaMoneyUnitId and createDateText are copied by hand into the Powerdata
     * fields that the form reads. If any of those keys is missing, get throws, the catch swallows
     * it, and the form stays unfilled.
     */
    public void refresh() {
        Mydialog.Show(this);
        GetUtil.getParams(new Urlsutil().getPlant, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    Powerdata data = new Gson().fromJson(jsonobject.toString(), Powerdata.class);
                    if (data != null) {
                        data.setNormalPower(jsonobject.get("nominalPower").toString());
                        data.setFormulaMoneyUnit(jsonobject.get("formulaMoneyUnitId").toString());
                        data.setCreateData(jsonobject.getString("createDateText"));
                        update(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
            }
        });
    }
    /**
     * Copies a loaded plant into the working fields. The server's plant type is shifted to the
     * radio number: 0 gives 1, 1 gives 2, and anything else gives 3. refreshUI then calls
     * setSeletPlantType, which rewrites plantType, so a server type of 5 is sent back as "2" on
     * the next save.
     */
    private void update(Powerdata powerdata) {
        plantName = powerdata.getPlantName();
        plantDate = powerdata.getCreateData();
        plantCountry = powerdata.getCountry();
        plantTimezone = powerdata.getTimezone();
        plantType = String.valueOf(powerdata.getPlantType());
        switch (powerdata.getPlantType()){
            case 0:
                selecPlantType = 1;
                break;
            case 1:
                selecPlantType = 2;
                break;
            default:
                selecPlantType = 3;
                break;
        }
        plantPower = powerdata.getNormalPower();
        plantCity = powerdata.getCity();
        plantLat = powerdata.getPlant_lat();
        plantMoney = powerdata.getFormulaMoneyUnit();
        plantIncome = powerdata.getFormulaMoneyStr();
        plantAddress = powerdata.getPlantAddress();
        plantLng = powerdata.getPlant_lng();
        ImagePath = powerdata.getPlantImgName();
        designCompany = powerdata.getDesignCompany();
        formulaCoal = powerdata.getFormulaCoal();
        formulaCo2 = powerdata.getFormulaCo2();
        formulaSo2 = powerdata.getFormulaSo2();
        refreshUI();
    }

    /**
     * Writes the loaded values into the views. Each value is skipped when it is empty or the
     * literal text "null", which leaves the view's current text. The picture row is swapped for
     * the preview. The stock plant drawable is used when there is no image name or no account
     * name; otherwise the URL is the image base, the account name, a slash and the image name.
     */
    private void refreshUI() {
        if (!TextUtils.isEmpty(plantName) && !"null".equals(plantName)) {
            editText1.setText(plantName);
        }
        if (!TextUtils.isEmpty(plantDate) && !"null".equals(plantDate)) {
            setTime();
        }
        setSeletAddressType(selectAddress);
        //国家
        if (!TextUtils.isEmpty(plantCountry) && !"null".equals(plantCountry)) {
            tvSelectCountry.setText(plantCountry);
        }
        //城市
        if (!TextUtils.isEmpty(plantCity) && !"null".equals(plantCity)) {
            tvSelectCity.setText(plantCity);
        }
        //地址
        if (!TextUtils.isEmpty(plantAddress) && !"null".equals(plantAddress)) {
            etInputAddress.setText(plantAddress);
        }
        //纬度
        if (!TextUtils.isEmpty(plantLat) && !"null".equals(plantLat)) {
            tvLatitude.setText(plantLat);
        }
        //经度
        if (!TextUtils.isEmpty(plantLng) && !"null".equals(plantLng)) {
            tvLongitude.setText(plantLng);
        }
        //时区
        if (!TextUtils.isEmpty(plantTimezone) && !"null".equals(plantTimezone)) {
            tvSelectZone.setText(plantTimezone);
        }
        //组件总功率
        if (!TextUtils.isEmpty(plantPower) && !"null".equals(plantPower)) {
            etComponentPower.setText(plantPower);
        }
        setSeletPlantType(selecPlantType);
        //每千瓦的收费
        if (!TextUtils.isEmpty(plantIncome) && !"null".equals(plantIncome)) {
            // getDecimal rounds the stored income to at most two decimals before display.
            etMoneyIncome.setText(getDecimal(plantIncome));
        }
        if (!TextUtils.isEmpty(plantMoney) && !"null".equals(plantMoney)) {
            tvUnit.setText(plantMoney);
        } else {
            // No stored currency unit, so the server is asked for the country's default.
            getUerAgreeUnit(plantCountry);
        }
        llPlantPic.setVisibility(View.GONE);
        llPlantPicshow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(ImagePath) || TextUtils.isEmpty(Cons.userBean.getAccountName())) {
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, R.drawable.plant_img, ivShow);
        } else {
            String format = String.format("%s%s/%s", Urlsutil.getPlantImageInfo, Cons.userBean.getAccountName(), ImagePath);
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img, format, ivShow);
        }


    }

    /**
     * Shows the two flags on the views and in tvException. With both flags set, both messages
     * appear together inside one pair of parentheses; one flag shows its message alone; no flag
     * hides tvException. Clearing a flag removes the red outline by setting no background at all.
     */
    private void setExceptionUI() {
        if (powerException) {
            etComponentPower.setBackgroundResource(R.drawable.shape_corner_red_stroke);
            tvPowerG.setTextColor(Color.RED);
        } else {
            etComponentPower.setBackground(null);
            tvPowerG.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
        }
        if (locationException) {
            tvLatitude.setBackgroundResource(R.drawable.shape_corner_red_stroke);
            tvLongitude.setBackgroundResource(R.drawable.shape_corner_red_stroke);
        } else {
            tvLatitude.setBackground(null);
            tvLongitude.setBackground(null);
        }
        String exceptionStr = "";
        if (powerException && locationException) {
            exceptionStr = "(" + getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大) + getString(R.string.m554您尚未填写位置信息) + ")";
        } else if (powerException) {
            exceptionStr = getString(R.string.m555您填写的电站设计功率与逆变器的功率偏差较大);
        } else if (locationException) {
            exceptionStr = getString(R.string.m554您尚未填写位置信息);
        }
        if (!TextUtils.isEmpty(exceptionStr)) {
            tvException.setVisibility(View.VISIBLE);
            tvException.setText(exceptionStr);
        } else {
            tvException.setVisibility(View.GONE);
        }
    }


    /**
     * plantDate stays in yyyy-MM-dd, the form addPlant sends, while the view shows it as
     * dd-MM-yyyy. A parse that yields empty text leaves the view unchanged.
     */
    private void setTime() {
        String parseDate = MyUtils.getParseDate(sourceFormat, plantDate, targetFormat);
        if (!TextUtils.isEmpty(parseDate)) {
            tvSelectDate.setText(parseDate);
        }
    }

    /**
     * Created in initResource; setTime needs both, so it must not run before that.
     */
    private SimpleDateFormat sourceFormat, targetFormat;

    /**
     * Builds the fixed picker data. longitudes holds whole degrees from -180 through 180 (361
     * entries), latitudes from -90 through 89, and minutes and seconds from 0 through 59. All are
     * stored as strings so the pickers can show them directly. plantTimezone ends as the device
     * zone, which is also shown.
     */
    private void initResource() {
        //时区
        timeZone = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
        timeZoneList = Arrays.asList(timeZone);
        plantTimezone = timeZoneList.get(20);
        mPowerdata = new Powerdata();
        unitList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        foreignCityList = new ArrayList<>();
        foreignCityS = new ArrayList<>();
        longitudes = new ArrayList<>();
        for(int i= -180; i<181; i++){
            longitudes.add(String.valueOf(i));
        }
        latitudes = new ArrayList<>();
        for(int i= -90; i<90; i++){
            latitudes.add(String.valueOf(i));
        }
        munites = new ArrayList<>();
        seconds = new ArrayList<>();
        for(int i= 0; i<60; i++) {
            munites.add(String.valueOf(i));
            seconds.add(String.valueOf(i));
        }
        plantTimezone = MyUtils.getTimeZone();
        tvSelectZone.setText(plantTimezone);
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    }

    /**
     * Sets the add-mode labels; refreshViews replaces the title in edit mode. The power label gets
     * a " (W)" suffix to show the expected unit.
     */
    private void initViews() {
        tvTitle.setText(R.string.AddPlantActivity_add_plant);
        tvRight.setText(R.string.m504跳过);
        btnNext.setText(R.string.m182保存);
        String plantG = getString(R.string.m组件总功率) + " (W)";
        tvPowerG.setText(plantG);
        myMaps = new String[] {getString(R.string.m高德地图),getString(R.string.m谷歌地图)};
    }

    //设置选择类型
    private void setSeletPlantType(int type) {
        selecPlantType = type;
        switch (selecPlantType) {
            case 1:
                llOuseholduseSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                llBusinessSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llGroundSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                plantType = String.valueOf(0);
                break;
            case 2:
                llOuseholduseSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llBusinessSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                llGroundSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                plantType = String.valueOf(1);
                break;
            case 3:
                llOuseholduseSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llBusinessSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llGroundSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                tvOuseholduseSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvBusinessSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvGroundSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                plantType = String.valueOf(2);
                break;
        }
    }

    //设置位置选择方式
    private void setSeletAddressType(int type) {
        selectAddress = type;
        switch (selectAddress) {
            case 1:
                llMapSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                llAutoSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llInputSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                ivMapSelect.setImageResource(R.drawable.signup_address_map_click);
                ivAutoSelect.setImageResource(R.drawable.signup_address_auto);
                ivInputSelect.setImageResource(R.drawable.signup_address_input);
                tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                break;
            case 2:
                llMapSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                llAutoSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                llInputSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_normal);
                ivMapSelect.setImageResource(R.drawable.signup_address_map);
                ivAutoSelect.setImageResource(R.drawable.signup_address_auto_click);
                ivInputSelect.setImageResource(R.drawable.signup_address_input);
                tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                getMyLocation();
                break;
            case 3:
                llMapSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llAutoSelect.setBackgroundResource(R.drawable.shape_gray_corner_no_stroke);
                llInputSelect.setBackgroundResource(R.drawable.shape_radiobutton_fillet_clicked);
                ivMapSelect.setImageResource(R.drawable.signup_address_map);
                ivAutoSelect.setImageResource(R.drawable.signup_address_auto);
                ivInputSelect.setImageResource(R.drawable.signup_address_input_click);
                tvMapSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvAutoSelect.setTextColor(ContextCompat.getColor(this, R.color.main_tittle_color));
                tvInputSelect.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                break;

        }
    }

    /**
     * Access to location
     */
    private void getMyLocation() {
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        } else {
            String format = getString(R.string.m权限获取某权限说明);
            String location = getString(R.string.m位置权限);
            EasyPermissions.requestPermissions(this, String.format("%s:%s", format, location),
                    11004, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    /**
     * Shows the wait dialog that getLocalCity dismisses when LocationUtils posts its
     * GetAddressMsg.
     */
    private void getLocationReal() {
        Mydialog.Show(this);
        LocationUtils.getAddress(this);
    }

    /**
     * Runs on the main thread for each GetAddressMsg. Code 1 means a usable address; any other
     * code leads to the error dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg msg) {
        Mydialog.Dismiss();
        if (msg.getCode() == 1) {
            getDetailAddress(msg);
        } else {
            getLocationError();
        }

    }

    /**
     * Without location permission, offers to open the settings through MyUtils.openLocation. With
     * permission granted, the failure has another cause, so the positive button retries
     * getLocationReal. The negative button only closes the dialog.
     */
    private void getLocationError() {
        if (!EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.utf_open_gprs))
                    .setText(getString(R.string.是否跳转界面进行设置))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok), v -> MyUtils.openLocation(mContext))
                    .show(getSupportFragmentManager());
        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.geographydata_obtain_no))
                    .setText(getString(R.string.geographydata_obtain_again))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok), v -> getLocationReal())
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * 获取详细的国家、城市、地址、经纬度
     */
    private void getDetailAddress(GetAddressMsg msg) {
        String city = msg.getCity();
        String country = msg.getCountry();
        String address = msg.getAddress();
        // Address and city replace the current text only when the message has them; the country in
        // the message is not applied.
        if (!TextUtils.isEmpty(address)) {
            etInputAddress.setText(address);
        }
        if (!TextUtils.isEmpty(city)) {
            plantCity = city;
            tvSelectCity.setText(plantCity);
        }
        // Latitude and longitude are always taken from the message and turned into text, unlike
        // address and city.
        plantLat = String.valueOf(msg.getLatitude());
        plantLng = String.valueOf(msg.getLongitude());
        if (!TextUtils.isEmpty(plantLat)) {
            tvLatitude.setText(plantLat);
        }
        if (!TextUtils.isEmpty(plantLng)) {
            tvLongitude.setText(plantLng);
        }


    }

    /**
     * Unbinds the views, leaves EventBus and drops pending handler messages, so no late server
     * result or event touches views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        addHandler.removeCallbacksAndMessages(null);
        upHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches every tappable row. The keyboard is hidden after each tap, whichever branch ran,
     * including the early break when no country is chosen.
     */
    @OnClick({R.id.ll_plant_picshow, R.id.ivLeft, R.id.btnNext, R.id.ll_select_country,
            R.id.ll_select_city, R.id.ll_select_date, R.id.ll_select_zone, R.id.ll_ouseholduse_select,
            R.id.ll_business_select, R.id.ll_ground_select, R.id.ll_auto_select, R.id.ll_map_select,
            R.id.ll_input_select, R.id.tvRight,R.id.ll_select_longitude,R.id.ll_select_latitude,
            R.id.ll_plant_pic,R.id.ll_money_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // In mode 1, the back arrow logs in with the registration credentials, the same as
                // the skip text, so the new account is entered without a plant. In other modes it
                // just closes the screen.
                if (addOrEdit == 1) {
                    Mydialog.Show(this);
                    MyControl.autoLogin(this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                // Skip: the same login as the mode 1 back arrow, but without showing the wait
                // dialog first.
                MyControl.autoLogin(this, Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword());
                break;
            case R.id.btnNext://下一步 保存电站
                addPlant();
                break;
            case R.id.ll_select_country://选择国家
                // Without a loaded country list, the country screen opens under request code 103,
                // and onActivityResult handles its answer.
                if(countryList != null && countryList.size() != 0){
                    showCountryPickView(countryList);
                }else{
                    countryList = new ArrayList<>();
                    getCountryList();
                }
                break;
            case R.id.ll_select_city://选择城市
                // In map mode, the city row opens the map, which also fills the address and
                // coordinates. In the other modes, the city list is fetched from the server, and a
                // country must be chosen first.
                if(selectAddress == 1){
                    jumpMap();
                }else{
                    if(TextUtils.isEmpty(plantCountry)){
                        toast(R.string.countryandcity_must_country);
                        break;
                    }
                    getProvenceCity(plantCountry);
                }
                break;
            case R.id.ll_select_date://选择日期
                showTimePickView();
                break;
            case R.id.ll_select_zone://选择时区
                showPickView();
                break;
            case R.id.ll_ouseholduse_select://民用电站
                setSeletPlantType(1);
                break;
            case R.id.ll_business_select://商用电站
                setSeletPlantType(2);
                break;
            case R.id.ll_ground_select://地面电站
                setSeletPlantType(3);
                break;
            case R.id.ll_auto_select://自动获取位置
                setSeletAddressType(2);
                break;
            case R.id.ll_map_select://地图选择位置
                // Sets map mode and opens the map straight away.
                setSeletAddressType(1);
                jumpMap();
                break;
            case R.id.ll_money_unit:
                // The currency list is fetched once; later taps reuse unitList without a request.
                if(unitList != null && unitList.size() != 0 ){
                    showUnitPickView(unitList);
                }else{
                    getMoneyUnitList();
                }
                break;
            case R.id.ll_input_select://手动输入位置
                setSeletAddressType(3);
                break;
            case R.id.ll_plant_pic://图片选择
            case R.id.ll_plant_picshow:
                changeImgDialog();
                break;
            case R.id.ll_select_longitude:
                // Type 1 writes longitude and type 2 writes latitude, both from degree, minute and
                // second wheels.
                showLocationPickView(longitudes,munites,seconds,1);
                break;
            case R.id.ll_select_latitude:
                showLocationPickView(latitudes,munites,seconds,2);
                break;
        }
        MyUtils.hideKeyboard(view);
    }

    /**
     * Opens GoogleMapActivity for a result under request code 102. FLAG_ACTIVITY_CLEAR_TOP reuses
     * an instance already on the stack and clears the activities above it.
     */
    public void jumpMap() {
        Intent intent = new Intent(this, GoogleMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 102);
    }

    /**
     * Opens a date dialog that starts on today's date. The chosen date is stored in plantDate and
     * then shown through setTime.
     */
    public void showTimePickView() {
        Calendar calendar = Calendar.getInstance();
        try {
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, so one is added and single digits are
                    // padded: month index 2 with day 5 gives "-03-05" after the year.
                    String month = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    plantDate = year + "-" + month + "-" + day;
                    setTime();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                protected void onStop() {
                }
            };
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Single wheel over timeZoneList; the chosen offset text becomes plantTimezone and is shown as
     * it is.
     */
    public void showPickView() {
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                plantTimezone = timeZoneList.get(options1);
                tvSelectZone.setText(plantTimezone);
            }
        })
                .setTitleText(getString(R.string.geographydata_timezone))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(timeZoneList);//一级选择器
        pvOptions.show();
    }
    //显示图片选择对话框
    public void changeImgDialog() {
        // Row 0 takes a photo and row 1 picks from the gallery. Each first checks its permission;
        // if it is missing, the permission is requested with code 11001 for the camera or 11002
        // for storage, and onPermissionsGranted continues from there.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.all_photograph));
        list.add(getString(R.string.all_photo_album));
        CircleDialogUtils.showTakePictureDialog(this, list, (parent, view, position, id) -> {
            switch (position){
                case 0:
                    //拍照添加
                    if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)){
                        try {
                            takePicture();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        EasyPermissions.requestPermissions(this, String.format("%s:%s",getString(R.string.m权限获取某权限说明),getString(R.string.m相机)), 11001, PermissionCodeUtil.PERMISSION_CAMERA);
                    }
                    break;
                case 1:
                    //从相册中选取
                    if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)){
                        selectPicture();
                    }else{
                        EasyPermissions.requestPermissions(this, String.format("%s:%s",getString(R.string.m权限获取某权限说明),getString(R.string.m存储)), 11002, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                    }
                    break;
            }
            return true;
        });

    }

    /**
     * Resumes the action that asked for permission, matched by request code: 11001 camera, 11002
     * gallery, 11004 location. Each branch checks the whole permission set again, because perms
     * lists only what was granted in this round.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 11001) {//相机
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                try {
                    takePicture();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 11002) {//存储
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                selectPicture();
            }
        } else if (requestCode == 11004) {//位置
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                getLocationReal();
            }
        }
    }

    /**
     * 拍照获取图片
     */
    public void takePicture() throws IOException {
        // The file's URI is kept in imageUri so the camera result can later be cropped from it.
        File file = PhotoUtil.getFile();
        Uri fileUri = PhotoUtil.getImageUri(this, file);
        imageUri = fileUri;
        //启动相机程序
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     *  从相册获取图片
     */
    public void selectPicture() {
        // The gallery answer returns under CODE_GALLERY_REQUEST and goes on to cropping.
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }
    /**
     * Handles the returns from the map (102), gallery, camera, crop and country (103) screens.
     * Gallery and camera images both go through a crop screen, whose result under
     * UCrop.REQUEST_CROP becomes the plant image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102://地图选择返回
                if (resultCode == RESULT_OK) {
                    // Only a non-empty city or detail replaces the current text. The coordinates
                    // are rounded to six decimals and always replace the old ones.
                    MapLoctionBean myLoction = data.getParcelableExtra("map_location");
                    if (myLoction != null) {
                        String city = "";
                        if (!TextUtils.isEmpty(myLoction.getCity())) {
                            city = myLoction.getCity();
                            tvSelectCity.setText(city);
                            plantCity = city;
                        }
                        if (!TextUtils.isEmpty(myLoction.getDetail())) {
                            etInputAddress.setText(myLoction.getDetail());
                        }
                        String latitude = MyUtils.roundDouble2String(myLoction.getLatitude(), 6);
                        String longitude = MyUtils.roundDouble2String(myLoction.getLongitude(), 6);
                        plantLat = String.valueOf(latitude);
                        plantLng = String.valueOf(longitude);
                        if (!TextUtils.isEmpty(plantLat)) {
                            tvLatitude.setText(plantLat);
                        }
                        if (!TextUtils.isEmpty(plantLng)) {
                            tvLongitude.setText(plantLng);
                        }
                    }
                }
                break;
            case CODE_GALLERY_REQUEST://相册图片选择返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            // Crops the picked image; the result returns under UCrop.REQUEST_CROP.
                            PhotoUtil.startCropImageAct(this, data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case CODE_CAMERA_REQUEST://相机图片返回
                if (resultCode == RESULT_OK) {
                    try {
                        // The crop reads from the camera's imageUri and writes into a fresh file
                        // from PhotoUtil.getFile.
                        Uri destinationUri = Uri.fromFile(PhotoUtil.getFile());
                        PhotoUtil.startCrop(this, imageUri, destinationUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            case 103://国家选择返回
                // The country screen signals success with result code 1, not RESULT_OK. The
                // Chinese name and any casing of "china" are stored as "China".
                if(resultCode == 1){
                    String countryS = data.getStringExtra("country");
                    if (countryS.equals("中国") || countryS.toLowerCase().equals("china")) {
                        //返回国家中国时
                        countryS = "China";
                    }
                    plantCountry = countryS;
                    tvSelectCountry.setText(plantCountry);
                }
                break;
        }
    }
    /**
     * Turns the crop output into a file path in plantImg, which addPlant sends as the plant image,
     * and shows it in place of the empty picture row. A null output leaves plantImg unchanged and
     * shows a failure toast.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            plantImg = ImagePathUtil.getRealPathFromUri(this, resultUri);
            llPlantPic.setVisibility(View.GONE);
            llPlantPicshow.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img,
                    R.drawable.plant_img, plantImg, ivShow);
        } else {
            toast(R.string.all_failed);
        }
    }
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        return uCrop.withOptions(options);
    }


    /**
     * Receives the create result from UpdateplantUtil.createPlant: what 0 carries the server's
     * JSON text in obj, and what 1 means the request failed. The JSON "msg" field holds a status
     * code. On "200", the new plant is recorded in Cons.plants (the list is created on first use),
     * the plant list is marked for refresh, and a type 1 MessagePlantEventBean is posted. Mode 3
     * then closes, and other modes continue to RegisterAddlloggerV2Activity with the new plant id.
     * Every other code shows a failure message.
     */
    private Handler addHandler = new Handler(msg -> {
        switch (msg.what){
            case 0:
                Mydialog.Dismiss();
                String result = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(result);
                    String msgStr = object.optString("msg");
                    switch (msgStr) {
                        case "200":
                            if (Cons.plants == null) {
                                Cons.plants = new ArrayList<Map<String, Object>>();
                            }
                            String plantId = object.optString("plantId");
                            // An empty plantId skips the Cons.plants entry but still counts as
                            // success.
                            if (!TextUtils.isEmpty(plantId)) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("plantId", plantId);
                                map.put("plantName", mPowerdata.getPlantName());
                                Cons.plants.add(map);
                            }
                            Constant.isRefreshServerPlantList = true;
                            MessagePlantEventBean mMessagePlantEventBean = new MessagePlantEventBean();
                            mMessagePlantEventBean.setType(1);
                            EventBus.getDefault().post(mMessagePlantEventBean);
                            if (addOrEdit == 3) {
                                finish();
                            } else {
                                Intent plantAddIntent = new Intent(this, RegisterAddlloggerV2Activity.class);
                                plantAddIntent.putExtra("plantId", object.optString("plantId"));
                                plantAddIntent.putExtra("userId", userId);
                                jumpTo(plantAddIntent, false);
                            }
                            toast(R.string.添加电站成功);
                            break;
                        case "500":
                            toast(R.string.m校验用户失败);
                            break;
                        case "501":
                            toast(R.string.添加失败);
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
                        case "507":
                            toast(R.string.powerstation_change_income_messafe);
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Mydialog.Dismiss();
                toast(R.string.添加失败);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; for a plain Handler
        // that method does nothing.
        return false;
    });

    /**
     * Receives the update result from UpdateplantUtil.updateplant. Unlike addHandler, obj here is
     * the bare status code, not JSON. On "200", the plant's name is changed in Cons.plants, the
     * plant list is marked for refresh, a type 3 MessagePlantEventBean is posted and the screen
     * closes. Codes not listed show nothing, and what 1 shows the general settings failure.
     */
    private Handler upHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Mydialog.Dismiss();
                    String result = (String) msg.obj;
                    switch (result) {
                        case "200":
                            // The plant home's title reads the name from Cons.plants.
                            if (Cons.plants != null) {
                                for (Map<String, Object> plant : Cons.plants) {
                                    if (String.valueOf(plant.get("plantId")).equals(plantId)) {
                                        plant.put("plantName", mPowerdata.getPlantName());
                                    }
                                }
                            }
                            Constant.isRefreshServerPlantList = true;
                            MessagePlantEventBean mMessagePlantEventBean = new MessagePlantEventBean();
                            mMessagePlantEventBean.setType(3);
                            EventBus.getDefault().post(mMessagePlantEventBean);
                            // When a warning was showing and Constant.isEventBusSticky_Loc is set,
                            // a fresh tip list is built from the saved values and posted sticky,
                            // replacing the one this screen received. Power is flagged when the
                            // nominal power is under half the real power, or at least twice it.
                            // With a real power of 1000, both 499 and 2000 are flagged, but 1500
                            // is not; with a real power of 0, the second test always holds.
                            if ((powerException || locationException) &&
                                    Constant.isEventBusSticky_Loc){
                                ArrayList<TipViewBean> newList = new ArrayList<>();
                                boolean powerBool = false;
                                int nominalPower = Integer.parseInt(mPowerdata.getNormalPower());
                                if(nominalPower < realPower/2 ||
                                        realPower <= Math.abs(realPower - Integer.parseInt(mPowerdata.getNormalPower()))){
                                    powerBool = true;
                                }
                                if(powerBool){
                                    MyUtils.setPowerErrNote(AddPlantV2Activity.this,realPower, newList);
                                }
                                // setLocationErrNote is called whichever flag was set, and
                                // receives the saved plant data.
                                MyUtils.setLocationErrNote(AddPlantV2Activity.this,mPowerdata, newList);
                                TipViewList mTipViewList = new TipViewList();
                                mTipViewList.setNewList(newList);
                                EventBus.getDefault().postSticky(mTipViewList);
                            }
                            finish();
                            toast(R.string.m设置成功);
                            break;
                        case "508":
                            toast(R.string.m电站名不能为null);
                            break;
                        case "509":
                            toast(R.string.m额定功率格式不对);
                            break;
                        case "502":
                            toast(R.string.geographydata_change_no_namerepetition);
                            break;
                        case "507":
                            toast(R.string.powerstation_change_income_messafe);
                            break;
                        case "501":
                            toast(R.string.m501修改失败);
                            break;
                        case "505":
                            toast(R.string.AddPlantActivity_add_plant_country);
                            break;
                        case "701":
                            toast(R.string.m7);
                            break;
                    }
                    break;
                case 1:
                    Mydialog.Dismiss();
                    toast(R.string.m363设置失败);
                    break;
            }
            return false;
        }
    });


    private String plantImg;

    /**
     * Checks the fields in this order and stops at the first gap: name, date, country, timezone,
     * power. Name and power are read from their edit fields here; the other three come from
     * pickers or loads. All working values then go into mPowerdata. Modes 1 and 3 create a plant
     * and send the password. Any other mode updates the plant and also sends back the design
     * company and the coal, CO2 and SO2 values loaded by refresh.
     */
    private void addPlant() {
        if (TextUtils.isEmpty(plantName = editText1.getText().toString())) {
            toast(R.string.m675请填写电站名称);
            return;
        }
        if (TextUtils.isEmpty(plantDate)) {
            toast(R.string.m676请选择安装日期);
            return;
        }
        if (TextUtils.isEmpty(plantCountry)) {
            toast(R.string.m填写电站地址);
            return;
        }
        if (TextUtils.isEmpty(plantTimezone)) {
            toast(R.string.m680选择时区);
            return;
        }
        if(TextUtils.isEmpty(plantPower = etComponentPower.getText().toString())){
            toast(R.string.m请填写组件总功率);
            return;
        }
        mPowerdata.setPlantName(plantName);
        mPowerdata.setCreateData(plantDate);
        mPowerdata.setCountry(plantCountry);
        mPowerdata.setTimeZone(plantTimezone);
        // plantType holds a digit string here, because refreshViews calls setSeletPlantType(1)
        // before any tap and refreshUI applies the loaded type again.
        mPowerdata.setPlantType(Integer.parseInt(plantType));
        mPowerdata.setNormalPower(plantPower);
        mPowerdata.setCity(plantCity);
        mPowerdata.setPlant_lat(plantLat);
        mPowerdata.setPlant_lng(plantLng);
        plantIncome = etMoneyIncome.getText().toString();
        mPowerdata.setFormulaMoney(plantIncome);
        mPowerdata.setFormulaMoneyUnit(plantMoney);
        mPowerdata.setAccountName(accountName);
        // An empty address field is sent as an empty string.
        if(TextUtils.isEmpty(plantAddress = etInputAddress.getText().toString())){
            plantAddress = "";
        }
        mPowerdata.setPlantAddress(plantAddress);
        if (addOrEdit != 1 && addOrEdit != 3) {
            mPowerdata.setDesignCompany(designCompany);
            mPowerdata.setFormulaCoal(formulaCoal);
            mPowerdata.setFormulaCo2(formulaCo2);
            mPowerdata.setFormulaSo2(formulaSo2);
        }
        // Skips both an empty path and the literal text "null", so the image is sent only after a
        // successful crop.
        if (!TextUtils.isEmpty(plantImg) && !"null".equals(plantImg)) {
            mPowerdata.setImage1(plantImg);
        }

        if (addOrEdit != 1 && addOrEdit != 3) {
            UpdateplantUtil.updateplant(this, mPowerdata, upHandler);
        } else {
            mPowerdata.setUserPassword(password);
            UpdateplantUtil.createPlant(this, mPowerdata, addHandler);
        }
    }


    /**
     * Rounds a number to two decimals for display and accepts a comma as the decimal sign. Empty
     * text gives "0.00", and text that cannot be parsed is returned unchanged. For "1,236": 123.6
     * plus 0.5 truncates to 124, and dividing by 100 gives "1.24". Whole values keep one zero
     * decimal through the double's text form, so "7" becomes "7.0".
     */
    public String  getDecimal(String text) {
        double value = 0.0;
        double cents = 0.0;
        try {
            if (TextUtils.isEmpty(text))
                return "0.00";
            if (text.contains(",")) {
                text = text.replace(",", ".");
            }
            value = Double.parseDouble(text);

            cents = (int) ((value * 100) + 0.5);
            return cents / 100 + "";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return text;
        }

    }

    /**
     * Asks the server for the country's default currency and sends the country in lower case. When
     * result is "1", the obj.monetaryUnit text replaces plantMoney and the unit label; any other
     * answer leaves the current unit.
     */
    private void getUerAgreeUnit(String country){
        GetUtil.getParams(Urlsutil.getUserAgreeUnit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("country",country.toLowerCase());
            }

            @Override
            public void success(String result) {
                try{
                    JSONObject object = new JSONObject(result);
                    if("1".equals(object.optString("result"))){
                        JSONObject obj = object.optJSONObject("obj");
                        plantMoney = obj.optString("monetaryUnit");
                        tvUnit.setText(plantMoney);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    /**
     * Fills unitList with every value of the server's obj map, in the order its keys are iterated,
     * then opens the unit picker. Because unitList is kept, later taps reuse it without a request.
     * After a failed response nothing is added, so the next tap asks again.
     */
    private void getMoneyUnitList() {
        Mydialog.Show(this, "");
        GetUtil.get(Urlsutil.getMoneyUnit(), new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        JSONObject obj = object.optJSONObject("obj");
                        for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            String value = obj.optString(key);
                            unitList.add(value);
                        }
                        showUnitPickView(unitList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }
    /**
     * The chosen country returns under request code 103 with result code 1.
     */
    private void getCountryList(){
        startActivityForResult(new Intent(this,SelectCountryV2Activity.class),103);
    }
    private void getProvenceCity(String countryName){
        getCityList(countryName);
    }
    /**
     * Loads the cities of one country and clears the old picker data first. For China, the obj
     * array holds objects keyed by province, each mapping to a list of entries with city, lat and
     * lon, and a two-level picker opens. For other countries, obj's first element is a flat list
     * of cities for a one-level picker. When result is not 1, nothing is cleared and no picker
     * opens.
     */
    private void getCityList(String countryName){
        Mydialog.Show(this, "");
        GetUtil.getParams(Urlsutil.getCityList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("country",countryName);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        // The province list, the field cityList and both foreign lists are cleared
                        // before each load.
                        provinceList.clear();
                        cityList.clear();
                        foreignCityList.clear();
                        foreignCityS.clear();
                        // Uses the same names for China as onActivityResult normalizes, so a
                        // country chosen there reaches this branch.
                        if(countryName.equals("中国") || countryName.toLowerCase().equals("china")){
                            JSONArray array = object.optJSONArray("obj");
                            for (int i = 0; i < array.length(); i++) {
                                ProvinceCityBean cityBean = new ProvinceCityBean();
                                JSONObject prov = array.optJSONObject(i);
                                for (Iterator it = prov.keys(); it.hasNext(); ) {
                                    String name = (String) it.next();
                                    cityBean.setName(name);
                                    // This local cityList hides the field of the same name; the
                                    // field is filled from provinceList in the next loop.
                                    List<ProvinceCityBean.CityBean> cityList = new ArrayList<>();
                                    JSONArray array_province = prov.optJSONArray(name);
                                    for (int j = 0; j < array_province.length(); j++) {
                                        ProvinceCityBean.CityBean city = new ProvinceCityBean.CityBean();
                                        JSONObject city_json = array_province.optJSONObject(j);
                                        city.setName(city_json.optString("city"));
                                        city.setLat(city_json.optString("lat"));
                                        city.setLng(city_json.optString("lon"));
                                        cityList.add(city);
                                    }
                                    cityBean.setCity(cityList);
                                }
                                provinceList.add(cityBean);
                            }
                            // Builds cityList in the same order as provinceList, so picker index i
                            // refers to the same province in both.
                            for(int i = 0; i < provinceList.size(); i++){
                                ArrayList<String> cityname = new ArrayList<>();
                                for(int j = 0; j < provinceList.get(i).getCity().size(); j++){
                                    ProvinceCityBean.CityBean city = provinceList.get(i).getCity().get(j);
                                    cityname.add(city.getName());
                                }
                                cityList.add(cityname);
                            }
                            showCityPickView();
                        }else{
                            // foreignCityS and foreignCityList are filled together, so their
                            // indexes match.
                            JSONArray array = object.optJSONArray("obj").getJSONArray(0);
                            for (int i = 0; i < array.length(); i++) {
                                ForeignCityBean cityBean = new ForeignCityBean();
                                JSONObject city_json = array.optJSONObject(i);
                                cityBean.setCity(city_json.optString("city"));
                                cityBean.setCnty(city_json.optString("cnty"));
                                cityBean.setId(city_json.optString("id"));
                                cityBean.setLat(city_json.optString("lat"));
                                cityBean.setLon(city_json.optString("lon"));
                                foreignCityS.add(cityBean.getCity());
                                foreignCityList.add(cityBean);
                            }
                            showForeginCityPickView();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }
    /**
     * Single wheel over list; the chosen entry becomes plantMoney, which addPlant sends as the
     * money unit.
     */
    public void showUnitPickView(List<String> list){
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                plantMoney = list.get(options1);
                tvUnit.setText(plantMoney);
            }
        })
                .setTitleText(getString(R.string.m550货币单位))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(18)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }
    /**
     * Single wheel of country names; picking the country already set changes nothing.
     */
    public void showCountryPickView(List<String> list){
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(!TextUtils.isEmpty(plantCountry) && list.get(options1).equals(plantCountry)){
                    return;
                }
                plantCountry = list.get(options1);
                tvSelectCountry.setText(plantCountry);
            }
        })
                .setTitleText(getString(R.string.countryandcity_must_country))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }
    /**
     * Two-level picker, province first and then city. The stored city is the province name
     * followed directly by the city name, or just one of them when both match: province "A" with
     * city "B" gives "AB", and "X" with "X" gives "X". Latitude and longitude come from the chosen
     * city entry.
     */
    public void showCityPickView(){
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String prov = provinceList.get(options1).getPickerViewText();
                String city = cityList.get(options1).get(option2);
                if (prov.equals(city)) {
                    plantCity = prov;
                } else {
                    plantCity = prov + city;
                }
                tvSelectCity.setText(plantCity);
                ProvinceCityBean.CityBean cityBean = provinceList.get(options1).getCity().get(option2);
                plantLat = String.valueOf(cityBean.getLat());
                plantLng = String.valueOf(cityBean.getLng());
                if (!TextUtils.isEmpty(plantLat)) {
                    tvLatitude.setText(plantLat);
                }
                if (!TextUtils.isEmpty(plantLng)) {
                    tvLongitude.setText(plantLng);
                }
            }
        })
                .setTitleText(getString(R.string.m678请选择城市))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }
    public void showForeginCityPickView(){
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked index selects the same entry in foreignCityList because both lists
                // were filled together. plantCity is set even when the name is empty, while the
                // view is updated only for a non-empty name.
                ForeignCityBean cityBean = foreignCityList.get(options1);
                if (!TextUtils.isEmpty(cityBean.getCity())) {
                    tvSelectCity.setText(cityBean.getCity());
                }
                plantCity = cityBean.getCity();
                plantLat = String.valueOf(cityBean.getLat());
                plantLng = String.valueOf(cityBean.getLon());
                if (!TextUtils.isEmpty(plantLat)) {
                    tvLatitude.setText(plantLat);
                }
                if (!TextUtils.isEmpty(plantLng)) {
                    tvLongitude.setText(plantLng);
                }
            }
        })
                .setTitleText(getString(R.string.m678请选择城市))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(18)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(foreignCityS);//一级选择器
        pvOptions.show();
    }

    /**
     * Three wheels for degrees, minutes and seconds; type 1 writes longitude and any other type
     * writes latitude. The result keeps the sign of the degree: -45° 30' 36" gives -45 - 0.5 -
     * 0.01 = -45.51, which MyUtils.roundDouble2String then rounds to six decimals.
     */
    public void showLocationPickView(List<String> degrees,List<String> minutes,List<String> seconds,final int type){
        //条件选择器构造
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String degree = degrees.get(options1);
                String minute = minutes.get(option2);
                String second = seconds.get(options3);
                // degrees + minutes / 60 + seconds / 3600, taken away from zero for negative degrees
                double mi = Double.parseDouble(minute)/60;
                double se = Double.parseDouble(second)/3600;
                double deg = Double.parseDouble(degree);
                double res = deg < 0 ? deg - mi - se : deg + mi + se;
                String lng = MyUtils.roundDouble2String(res,6);
                if (type==1) {
                    tvLongitude.setText(lng);
                    plantLng = lng;
                }else{
                    plantLat = lng;
                    tvLatitude.setText(lng);
                }
            }
        })
                .setTitleText(getString(R.string.位置))
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF666666)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .setLabels("°","'","\"")
                .build();
        // setNPicker keeps the three wheels independent, so any minute and second can pair with
        // any degree.
        pvOptions.setNPicker(degrees,minutes,seconds);
        pvOptions.show();
    }


    private void initLocation(){
    }
    private void initLocGaoDe(){
    }
}
