/*
 * Shows one solar plant's stored record and lets the user edit and save it. onCreate reads the
 * plant id, builds the pickers, fetches the record through refresh and then registers for
 * EventBus; the response fills mPowerdata and every field. Picker dialogs, the calendar popup and
 * the country, map and manual-location screens write into the text views or into mTimezone and
 * mPlantType. Save copies all of that back into mPowerdata and sends it through UpdateplantUtil,
 * whose reply reaches the handler as a status code. A new picture goes camera or gallery, then
 * crop, then plantPath, and is saved at once; sticky TipViewList events turn the power and
 * location warnings on or off.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantActivity;
import br.com.pelretra.solar2.activity.CountryActivity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.GoogleMapActivity;
import br.com.pelretra.solar2.activity.PlantAdminActivity;
import br.com.pelretra.solar2.adapter.SNAdapter;
import br.com.pelretra.solar2.bean.Powerdata;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.v2.MapLoctionBean;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.ImagePathUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PhotoUtil;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.UpdateplantUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Header, toast, navigation, language and permission-callback helpers used here are inherited,
 * since this class declares none of them.
 */
public class PlantAdminV2Activity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.ivPlantImg)
    ImageView mIvPlantImg;
    @BindView(R.id.etPlantName)
    EditText mEtPlantName;
    @BindView(R.id.etInstallDate)
    TextView mEtInstallDate;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    @BindView(R.id.etPower)
    EditText mEtPower;
    @BindView(R.id.etCountry)
    TextView mEtCountry;
    @BindView(R.id.etCity)
    TextView mEtCity;
    @BindView(R.id.etTimezone)
    TextView mEtTimezone;
    @BindView(R.id.etLng)
    TextView mEtLng;
    @BindView(R.id.etLat)
    TextView mEtLat;
    @BindView(R.id.etAllIncome)
    EditText mEtAllIncome;
    @BindView(R.id.etCapacityUtil)
    TextView mEtCapacityUtil;
    @BindView(R.id.etCoal)
    EditText mEtCoal;
    @BindView(R.id.etCO2)
    EditText mEtCO2;
    @BindView(R.id.etSO2)
    EditText mEtSO2;
    @BindView(R.id.etPlantType)
    TextView mEtPlantType;
    @BindView(R.id.tvCancle)
    TextView mTvCancle;
    @BindView(R.id.tvEdit)
    TextView mTvEdit;
    @BindView(R.id.tvSave)
    TextView mTvSave;
    @BindView(R.id.llSave)
    LinearLayout mLlSave;
    /**
     * Holds the calendar popup last shown; each date-field tap builds a new one and replaces this
     * reference.
     */
    private PopupWindow popup;
    /**
     * Created in initView, so getCalender and the date listener depend on initView having run
     * first.
     */
    private SimpleDateFormat sdf;
    private Uri imageUri;
    /**
     * Starts empty and is replaced by the bean from each successful refresh; saveAllData writes
     * the form values into this same object before sending it.
     */
    private Powerdata mPowerdata = new Powerdata();
    private String plantId;
    /**
     * Timezone offset sent on save. It keeps this default until updateUI parses the server value
     * or the picker stores an entry such as "+8".
     */
    private String mTimezone = "8";
    private File file;
    /**
     * Same value as CODE_CAMERA_REQUEST. Only this name is used as a case in onActivityResult,
     * because two case labels with one value would not compile.
     */
    private static final int TAKE_PICTURE = 22;
    private static final int CODE_GALLERY_REQUEST = 11;
    private static final int CODE_CAMERA_REQUEST = 22;
    //裁剪Uri
    private Uri cropImageUri;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "Crop";
    /**
     * Same value as CODE_GALLERY_REQUEST. It is passed to PhotoUtil.openPic and matched in
     * onActivityResult when the gallery returns.
     */
    private static final int IMAGE_OPEN = 11;
    private SNAdapter snAdapter;
    /**
     * Fallback currency list, shown by setCapacityUnit only while no unitMap has come from the
     * server.
     */
    private String[] moneyTypes = new String[]{"RMB", "USD", "EUR", "AUD", "JPY", "GBP", "INR"};
    /**
     * The position in this array is the numeric plant type. It has three entries when
     * getLanguage() returns 0 and two otherwise.
     */
    private String[] plantTypes;
    /**
     * Every field that the edit, save and cancel buttons switch between editable and read-only as
     * one group.
     */
    private View[] allBGViews;
    @BindView(R.id.tvCityClick)
    TextView mTvCityClick;
    @BindView(R.id.tvLatClick)
    TextView mTvLatClick;
    @BindView(R.id.tvLngClick)
    TextView mTvLngClick;
    double lat = -1d;
    double lng = -1d;
    private String[] timeZone;
    private List<String> timeZoneList;
    /**
     * Index into plantTypes; set by updateUI and setPlantType, and copied into mPowerdata on save.
     */
    private int mPlantType;
    /**
     * Local path of the last cropped picture. Empty means no new picture, so save leaves Image1
     * alone; the handler clears it after a successful save.
     */
    private String plantPath = "";
    private String firstPower = "0"; // 装机功率

    @BindView(R.id.tvNominalPower)
    TextView mTvNominalPower;

    /**
     * Null until a fetched response carries a unitMap; once filled, later refreshes skip the map.
     * Entries match newUnitValues by index.
     */
    private List<String> newUnitKeys; // 新的单位map的key集合
    private List<String> newUnitValues;// 新的单位map的value集合


    @BindView(R.id.tvPointLocation)
    TextView mTvPointLocation;
    @BindView(R.id.llPowerException)
    LinearLayout mLlPowerException;
    @BindView(R.id.tvlng)
    AutoFitTextView mTvlng;
    @BindView(R.id.tvlat)
    AutoFitTextView mTvlat;
    @BindView(R.id.tvPower)
    AutoFitTextView mTvPower;
    /**
     * Power figure taken from a type-1 tip. refresh passes it back into the power warning note
     * while that warning is visible.
     */
    private int realPower;

    @BindView(R.id.tvPointPower)
    TextView mTvPointPower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent must come before refresh, because the request sends plantId. initView must
        // also come first, because updateUI indexes plantTypes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_admin_v2);
        ButterKnife.bind(this);
        initHeaderView();
        initIntent();
        initView();
        initLocation();
        refresh();
        // Registering is the last step, so any sticky TipViewList already posted is delivered to
        // onEventTip only after the views are bound.
        EventBus.getDefault().register(this);
    }

    /**
     * 电站信息异常提示
     * @param isBgColor
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList isBgColor) {
        // Every warning is reset first: hints hidden and texts back to white. So a null list, an
        // empty list or a false marquee_flag all leave the screen clear.
        MyUtils.hideAllView(View.INVISIBLE,mTvPointLocation,mTvPointPower,mLlPowerException);
        setColorResId(R.color.note_bg_white,mTvPower,mTvlng,mTvlat);
        // The handler sets this flag to false after a successful save, which suppresses all later
        // warnings here.
        boolean marqueeFlag = SharedPreferencesUnit.getInstance(this).getBoolean("marquee_flag");
        if (isBgColor != null) {
            if(isBgColor.getNewList()!=null&&isBgColor.getNewList().size()>0){
                if(marqueeFlag){
                    for (TipViewBean tipViewBean : isBgColor.getNewList()) {
                        // Type 1 marks a power problem and type 2 a location problem; tips of any
                        // other type are ignored.
                        int typeData = tipViewBean.getType();
                        if(typeData == 1){
                            realPower = tipViewBean.getRealPower();
                            MyUtils.showAllView(mTvPointPower,mLlPowerException);
                            setColorResId(R.color.red,mTvPower);
                        }else if(typeData == 2){
                            MyUtils.showAllView(mTvPointLocation);
                            setColorResId(R.color.red,mTvlng,mTvlat);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置tv颜色
     * @param resId
     * @param views
     */
    public void setColorResId(int resId, TextView... views) {
        // The color is resolved once and then applied to each view; an empty views argument does
        // nothing.
        int color = ContextCompat.getColor(this, resId);
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        allBGViews = new View[]{mEtPlantName, mEtInstallDate, mEtCompany, mEtPower, mEtCountry,
                mEtCity, mEtTimezone, mEtLng, mEtLat, mEtAllIncome, mEtCapacityUtil, mEtCoal, mEtCO2, mEtSO2,
                mEtPlantType};
        // Only language 0 gets the third plant type. A server type of 2 under any other language
        // falls outside the array and is handled by updateUI's catch.
        if(getLanguage() == 0){
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站),getString(R.string.m扶贫电站)};
        }else{
            plantTypes = new String[]{getString(R.string.m户用电站), getString(R.string.m工商业电站)};
        }
        // The screen opens read-only; the edit button is the only path that enables the fields.
        setAllViewClickAndBG(false, allBGViews);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Twenty-five offsets from -12 to +12, with "+" on the positive ones. timeZoneList wraps
        // this array, so a picker position indexes both the same way.
        timeZone = new String[]{"-12", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6", "+7", "+8", "+9", "+10", "+11", "+12"};
        timeZoneList = Arrays.asList(timeZone);
    }

    /**
     * 批量设置view 可编辑 和 背景色
     *
     * @param isTrue
     * @param views
     */
    private void setAllViewClickAndBG(boolean isTrue, View... views) {
        // true selects gray_background and false selects white1.
        int colorResId = isTrue ? R.color.gray_background : R.color.white1;
        int color = ContextCompat.getColor(this, colorResId);
        for (View view : views) {
            // EditTexts are enabled or disabled. Picker TextViews only change clickability,
            // because their clicks come from the @OnClick bindings and must simply stop arriving.
            if (view instanceof EditText) {
                view.setEnabled(isTrue);
                view.setBackgroundColor(color);
            } else if (view instanceof ImageView) {
                view.setEnabled(isTrue);
            } else {
                view.setClickable(isTrue);
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * 获取电站信息
     */
    public void refresh() {
        // GET request for one plant. The dialog shown here is dismissed in both the success and
        // the error callbacks.
        Mydialog.Show(this);
        String urls = new Urlsutil().getPlant;
        GetUtil.getParams(urls, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The request carries only the id fixed by initIntent.
                map.put("plantId", plantId);
            }

            @Override
            public void success(String result) {
                // Dismissed before parsing, so a parse failure below does not leave the dialog
                // open.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    Powerdata bean = new Gson().fromJson(object.toString(), Powerdata.class);
                    if (bean != null) {
                        // These three values are read straight from the raw JSON. get and
                        // getString throw if a key is missing; control then jumps to the catch and
                        // the whole UI update is skipped.
                        bean.setNormalPower(object.get("nominalPower").toString());
                        bean.setFormulaMoneyUnit(object.get("formulaMoneyUnitId").toString());
                        bean.setCreateData(object.getString("createDateText"));
                        // 获取单位map
                        if(newUnitKeys == null){
                            JSONObject unitMap = object.optJSONObject("unitMap");
                            if (unitMap != null) {
                                setUnitMap(unitMap);
                            }
                        }
                        mPowerdata = bean;
                        // The bean is also stored in PlantAdminActivity's static field, so that
                        // class sees the same object.
                        PlantAdminActivity.powerdata = mPowerdata;
                        updateUI(mPowerdata);
                        // Rebuilds the warning list from fresh data. The power note is added only
                        // if a power warning is already visible, the location note is always
                        // checked, and the sticky post reaches onEventTip.
                        if(Constant.isEventBusSticky_Loc){
                            ArrayList<TipViewBean> isBgColeor = new ArrayList<>();
                            if(mTvPointPower.getVisibility() == View.VISIBLE){
                                MyUtils.setPowerErrNote(PlantAdminV2Activity.this,realPower,isBgColeor);
                            }
                            MyUtils.setLocationErrNote(PlantAdminV2Activity.this, mPowerdata, isBgColeor);
                            TipViewList listTips = new TipViewList();
                            listTips.setNewList(isBgColeor);
                            EventBus.getDefault().postSticky(listTips);
                        }
                    }
                } catch (Exception e) {
                    // On any exception the fields keep whatever they showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String responseCode) {
                // On failure only the dialog is closed and the fields are left as they were.
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 设置单位map
     *
     * @param unitMap
     */
    private void setUnitMap(JSONObject unitMap) {
        // 单位的值map
        Iterator<String> unitKeys = unitMap.keys();
        // Keys and values are collected in iteration order into two parallel lists.
        // setCapacityUnit shows a key at some position and writes the value at that same position.
        List<String> keys = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        while (unitKeys.hasNext()) {
            String key = unitKeys.next();
            keys.add(key);
            values.add(unitMap.optString(key));
        }
        this.newUnitKeys = keys;
        this.newUnitValues = values;
    }

    /**
     * 修改编辑框UI
     *
     * @param bean
     */
    private void updateUI(Powerdata bean) {
        try {
            // mPlantType is assigned before indexing, so it keeps an out-of-range type even when
            // the catch blanks the label.
            mPlantType = bean.getPlantType();
            mEtPlantType.setText(plantTypes[mPlantType]);
        }catch (Exception e){
            e.printStackTrace();
            mEtPlantType.setText("");
        }
        firstPower = bean.getNormalPower();
        mEtPlantName.setText(bean.getPlantName());
        mEtInstallDate.setText(bean.getCreateData());
        mEtCompany.setText(bean.getDesignCompany());
        mEtPower.setText(bean.getNormalPower());
        mEtCountry.setText(bean.getCountry());
        mEtCity.setText(bean.getCity());
        mEtTimezone.setText(bean.getTimezoneText());
        String timezone = bean.getTimezone();
        try {
            // Only 1 to 9 gain a plus sign. For example, "8" becomes "+8", while "10", "0" and
            // "-5" are kept as given; text that does not parse is kept as well, unless it is
            // empty, in which case the previous mTimezone stays.
            int timeZone = Integer.parseInt(timezone);
            if (timeZone < 10 && timeZone > 0) {
                mTimezone = "+" + timeZone;
            } else {
                mTimezone = timezone;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mTimezone = TextUtils.isEmpty(bean.getTimezone()) ? mTimezone : bean.getTimezone();
        }
        mEtLng.setText(bean.getPlant_lng());
        mEtLat.setText(bean.getPlant_lat());
        // Money and the three emission figures go through getDecimal, so the field shows a rounded
        // form of the server value.
        mEtAllIncome.setText(getDecimal(bean.getFormulaMoney()));

        // An empty unit leaves the field's current text in place.
        if (!TextUtils.isEmpty(bean.getFormulaMoneyUnit())) {
            mEtCapacityUtil.setText(bean.getFormulaMoneyUnit());
        }
        mEtCoal.setText(getDecimal(bean.getFormulaCoal()));
        mEtCO2.setText(getDecimal(bean.getFormulaCo2()));
        mEtSO2.setText(getDecimal(bean.getFormulaSo2()));

        if (bean != null) {
            String plantImgName = bean.getPlantImgName();
            // The picture loads only when there is an image name that is not the literal "null"
            // and an account name is known. The URL is the image base, then the account, then "/",
            // then the file name.
            if (!TextUtils.isEmpty(plantImgName) && !"null".equals(plantImgName) && !TextUtils.isEmpty(Cons.userBean.getAccountName())) {
                String format = String.format("%s%s/%s", Urlsutil.getPlantImageInfo, Cons.userBean.getAccountName(), plantImgName);
                GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img,
                        format, mIvPlantImg);
            }
        }
        // The nominal power text is shown with a "w" suffix, e.g. "5000" becomes "5000w".
        mTvNominalPower.setText(bean.getNormalPower() + "w");// 装机容量
    }

    /**
     * Commas become dots, then the value is rounded half up to two places by adding 0.5 to
     * value×100 and truncating. For example, "3,456" becomes 3.456, then 346.1, then 346, and the
     * result is "3.46". An empty or null value gives "0.00". Text that still fails to parse is
     * returned with only its commas replaced.
     */
    public String getDecimal(String value) {
        try {
            double doubleVaule;
            if (!TextUtils.isEmpty(value)) {
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                doubleVaule = Double.parseDouble(value);
                doubleVaule = ((int) (doubleVaule * 100 + 0.5)) / 100.0;
                value = "" + doubleVaule;
            } else {
                value = "0.00";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }


    private void initIntent() {
        // The "pId" extra wins. Without it the shared Cons.plant is used; with it, Cons.plant is
        // updated so later screens that read it get the same plant.
        plantId = getIntent().getStringExtra("pId");
        if(TextUtils.isEmpty(plantId)){
            plantId = Cons.plant;
        }else {
            Cons.plant = plantId;
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> {
            finish();
        });
        setHeaderImage(headerView, R.drawable.add_shebei, Position.RIGHT, v -> {
            // When Cons.isflag is set, a toast replaces the action. The picture and edit buttons
            // use the same guard.
            if(Cons.isflag){
            toast(R.string.all_experience);
            }else{
                jumpTo(AddPlantActivity.class,false);
            }
        });
        setHeaderTitle(headerView, getString(R.string.plantadmin_title));
    }

    @OnClick({R.id.ivPlantImg, R.id.etInstallDate, R.id.etTimezone,R.id.etCountry, R.id.etCapacityUtil, R.id.tvEdit,
            R.id.tvSave, R.id.tvCancle,R.id.tvLatClick,R.id.tvCityClick,R.id.tvLngClick,R.id.etPlantType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The country screen answers on request 101, and only result code 1 is accepted here.
            case R.id.etCountry:
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, 101);
                break;

            case R.id.etTimezone://选择时区
                getTimeZone(view);
                break;
            case R.id.ivPlantImg://电站头像修改
                if(Cons.isflag){
                    toast(R.string.all_experience);
                }else {
                    setPlantImg();
                }
                break;
            case R.id.etPlantType:
                setPlantType();
                break;
            case R.id.etInstallDate://日期选择
                getCalender(view);
                break;
            case R.id.etCapacityUtil:
                setCapacityUnit();
                break;
            case R.id.tvEdit:
                if(Cons.isflag){
                    toast(R.string.all_experience);
                }else {
                    // Edit mode shows the save row and the three location triggers and enables
                    // every field in allBGViews.
                    MyUtils.hideAllView(View.GONE, mTvEdit);
                    MyUtils.showAllView(mLlSave,mTvCityClick,mTvLatClick,mTvLngClick);
                    setAllViewClickAndBG(true, allBGViews);
                }
                break;
            case R.id.tvSave:
                // saveAllData reads the text of the views, so disabling them afterwards does not
                // change what gets sent.
                MyUtils.hideAllView(View.GONE, mLlSave,mTvCityClick,mTvLatClick,mTvLngClick);
                MyUtils.showAllView(mTvEdit);
                saveAllData();
                setAllViewClickAndBG(false, allBGViews);
                break;
            case R.id.tvCancle:
                // Cancel discards edits by reloading from the server. updateUI also resets
                // mTimezone and mPlantType, but only if that request succeeds.
                MyUtils.hideAllView(View.GONE, mLlSave,mTvCityClick,mTvLatClick,mTvLngClick);
                MyUtils.showAllView(mTvEdit);
                setAllViewClickAndBG(false, allBGViews);
                refresh();
                break;
            case R.id.tvCityClick:
            case R.id.tvLatClick:
            case R.id.tvLngClick:
                // 三种方式获取位置
                locationType();
                break;
        }
    }

    /**
     * 选择位置获取方式
     */
    private void locationType() {
        // Position 0 asks for the device location, 1 opens the map on request 102 and 2 opens
        // manual entry on request 103; onActivityResult applies results from the last two.
        String[] locationTypes = new String[]{getString(R.string.m498自动获取), getString(R.string.m551地图获取),getString(R.string.m499手动输入)};
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m501选择位置获取方式))
                .setGravity(Gravity.BOTTOM)
                .setItems(locationTypes, new OnLvItemClickListener() {
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(position == 0){
                            // 自动获取
                            getMyLocation();
                        }else if(position == 1){
                            // 地图获取
                            startActivityForResult(new Intent(PlantAdminV2Activity.this,GoogleMapActivity.class),102);
                        }else if(position == 2){
                            // 手动输入
                            startActivityForResult(new Intent(PlantAdminV2Activity.this,ManualLocationActivity.class),103);
                        }
                        return true;
                    }
                }).setNegative(getString(R.string.all_no),null)
                .show(getSupportFragmentManager());
    }

    private void getMyLocation() {
        // Without permission, the request is made with code 11004, and onPermissionsGranted
        // resumes at getLocationReal.
        if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)){
            getLocationReal();
        }else {
            String explanation = getString(R.string.m权限获取某权限说明);
            String permissionName = getString(R.string.m位置权限);
            EasyPermissions.requestPermissions(this,String.format("%s:%s",explanation,permissionName), 11004, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    /**
     * 获取位置
     */
    private void getLocationReal() {
        Mydialog.Show(this,R.string.register_gain_longandlat);
    }

    /**
     * 设置电站头像
     */
    private void setPlantImg() {
        // The camera path uses request code 11001 and the gallery path 11002. When permission is
        // missing, the action is resumed from onPermissionsGranted.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m225请选择))
                .setItems(new String[]{getString(R.string.all_photograph), getString(R.string.all_photo_album)}, new OnLvItemClickListener() {
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:// 拍照
                                if(EasyPermissions.hasPermissions(PlantAdminV2Activity.this,PermissionCodeUtil.PERMISSION_CAMERA)){
                                    try {
                                        takePicture();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    String explanation = getString(R.string.m权限获取某权限说明);
                                    String permissionName = getString(R.string.m相机);
                                    EasyPermissions.requestPermissions(PlantAdminV2Activity.this,String.format("%s:%s",explanation,permissionName), 11001, PermissionCodeUtil.PERMISSION_CAMERA);
                                }
                                break;
                            case 1:// 相册

                                if(EasyPermissions.hasPermissions(PlantAdminV2Activity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)){
                                    selectPicture();
                                }else {
                                    String explanation = getString(R.string.m权限获取某权限说明);
                                    String permissionName = getString(R.string.m存储);
                                    EasyPermissions.requestPermissions(PlantAdminV2Activity.this,String.format("%s:%s",explanation,permissionName), 11002, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 设置单位
     */
    private void setCapacityUnit() {
        String title = getString(R.string.capital_monetaryunit);
        CircleDialog.Builder builder = new CircleDialog.Builder().setTitle(title).setWidth(0.7f).setMaxHeight(0.5f).setGravity(Gravity.CENTER);
        // Declared as Object so that either the fallback array or the server key list can be
        // handed to setItems.
        Object oldUnit = moneyTypes;
        if (newUnitKeys != null) {
            oldUnit = newUnitKeys;
        }
        builder.setItems(oldUnit, new OnLvItemClickListener() {
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String unit;
                    // The lookup follows the same null test that chose the list shown, so the
                    // position always indexes the list the user actually saw.
                    if (newUnitKeys == null) {
                        unit = moneyTypes[position];
                    } else {
                        unit = newUnitValues.get(position);
                    }
                    mEtCapacityUtil.setText(unit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
    }

    /**
     * 更改电站类型
     */
    private void setPlantType() {
        String title = getString(R.string.m电站类型);
        CircleDialog.Builder builder = new CircleDialog.Builder().setTitle(title).setWidth(0.7f).setMaxHeight(0.5f).setGravity(Gravity.CENTER);
        builder.setItems(plantTypes, new OnLvItemClickListener() {
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen position becomes the plant type number that is saved.
                mPlantType = position;
                mEtPlantType.setText(plantTypes[position]);
                return true;
            }
        }).setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
    }

    /**
     * 更改时区
     *
     * @param v
     */
    public void getTimeZone(View v) {
        String title = getString(R.string.geographydata_changetimezone);
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(title)
                .setGravity(Gravity.CENTER)
                .setMaxHeight(0.45f)
                .setItems(timeZone, new OnLvItemClickListener() {
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same order as timeZone. For example, position
                        // 20 stores "+8" and displays "GMT+8".
                        mTimezone = timeZoneList.get(position);
                        mEtTimezone.setText(String.format("GMT%s", mTimezone));
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 时间选择
     *
     * @param v
     */
    public void getCalender(View v) {
        // Today's date is written as soon as the popup opens, so it replaces the shown date even
        // if the user picks nothing.
        mEtInstallDate.setText(sdf.format(new Date()));
        View view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        CalendarView cv = view.findViewById(R.id.calendarView);
        cv.setOnDateChangeListener((calendarView, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // CalendarView reports a zero-based month, which matches what Calendar.set expects.
            calendar.set(year, month, dayOfMonth);
            mEtInstallDate.setText(sdf.format(calendar.getTime()));
        });
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setTouchInterceptor((view1, motionEvent) -> false);
        // A background is set so that the focusable popup can be dismissed by a touch outside it.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.showAsDropDown(v);
    }

    /**
     * 保存所有信息
     */
    private void saveAllData() {
        // The type and timezone come from fields, not from text, because the views show a label
        // and a "GMT" form rather than the stored values.
        mPowerdata.setPlantType(mPlantType);
        mPowerdata.setPlantName(String.valueOf(mEtPlantName.getText()));
        mPowerdata.setCreateData(String.valueOf(mEtInstallDate.getText()));
        mPowerdata.setDesignCompany(String.valueOf(mEtCompany.getText()));
        mPowerdata.setNormalPower(String.valueOf(mEtPower.getText()));
        mPowerdata.setCountry(String.valueOf(mEtCountry.getText()));
        mPowerdata.setCity(String.valueOf(mEtCity.getText()));
        mPowerdata.setTimeZone(mTimezone);
        mPowerdata.setPlant_lng(String.valueOf(mEtLng.getText()));
        mPowerdata.setPlant_lat(String.valueOf(mEtLat.getText()));
        mPowerdata.setFormulaMoney(String.valueOf(mEtAllIncome.getText()));
        mPowerdata.setFormulaMoneyUnit(String.valueOf(mEtCapacityUtil.getText()));
        mPowerdata.setFormulaCoal(String.valueOf(mEtCoal.getText()));
        mPowerdata.setFormulaCo2(String.valueOf(mEtCO2.getText()));
        mPowerdata.setFormulaSo2(String.valueOf(mEtSO2.getText()));

        // Image1 is set only when a new picture was cropped, so a save without one leaves the
        // stored picture reference alone.
        if (!TextUtils.isEmpty(plantPath)) {
            mPowerdata.setImage1(plantPath);
        }

        // The result comes back asynchronously through the handler.
        UpdateplantUtil.updateplant(this, mPowerdata, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries a status string in obj; what 1 means the update failed outright.
            switch (msg.what) {
                case 0:
                    Mydialog.Dismiss();
                    String statusCode = (String) msg.obj;
                    // On success, marquee_flag is cleared and an empty sticky TipViewList is
                    // posted, so onEventTip hides every warning. A type-3 plant event then tells
                    // other subscribers the plant changed.
                    if (statusCode.equals("200")) {
                        toast(R.string.all_success);
                        plantPath = "";
                        SharedPreferencesUnit.getInstance(PlantAdminV2Activity.this).putBoolean("marquee_flag",false);
                        TipViewList tipViewList = new TipViewList();
                        EventBus.getDefault().postSticky(tipViewList);
                        MessagePlantEventBean eventBean = new MessagePlantEventBean();
                        eventBean.setType(3);
                        EventBus.getDefault().post(eventBean);
                        SharedPreferencesUnit.getInstance(PlantAdminV2Activity.this).putInt("plant_marquee",1);
                    } else if (statusCode.equals("501")) {
                        toast(R.string.geographydata_change_no_data);
                    } else if (statusCode.equals("502")) {
                        toast(R.string.geographydata_change_no_namerepetition);
                    } else if (statusCode.equals("503")) {
                        toast(R.string.geographydata_change_no_picture);
                    } else if (statusCode.equals("504")) {
                        toast(R.string.geographydata_change_no_map);
                    } else if ("701".equals(statusCode)) {
                        toast(R.string.m7);
                    }
                    break;
                case 1:
                    Mydialog.Dismiss();
                    toast(R.string.geographydata_change_no_data);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 权限回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 11001:// 照相

                // The permission is checked again because this callback can arrive when only part
                // of the requested group was granted.
                if(EasyPermissions.hasPermissions(this,PermissionCodeUtil.PERMISSION_CAMERA)){
                    try {
                        takePicture();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11002:// 相册

                if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)){
                    selectPicture();
                }
                break;
            case 11004:// 位置
                if(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)){
                    getLocationReal();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // The country screen replies with result code 1 rather than RESULT_OK.
                if (resultCode == 1) {
                    String country = data.getStringExtra("country");
                    mEtCountry.setText(country);
                }
                break;
            case IMAGE_OPEN:
                if (resultCode == RESULT_OK) { //打开相册
                    if (data == null) {
                        return;
                    }
                    try {
                        // The gallery picture goes to cropping; the crop result returns under
                        // UCrop.REQUEST_CROP.
                        cropImageUri = PhotoUtil.startCropImageAct(PlantAdminV2Activity.this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKE_PICTURE: { // 调用相机后返回
                if (resultCode == RESULT_OK) {
                    try {
                        // A fresh file is the crop target, and the source is the imageUri that
                        // takePicture stored before the camera opened.
                        cropImageUri = Uri.fromFile(PhotoUtil.getFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    PhotoUtil.startCrop(this, imageUri, cropImageUri);
                }
                break;
            }
            case UCrop.REQUEST_CROP: {
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            }
            case 102:
                if (resultCode == RESULT_OK) {
                    MapLoctionBean map = data.getParcelableExtra("map_location");
                    if(map != null){
                        if (!TextUtils.isEmpty(map.getCity())) {
                            mEtCity.setText(map.getCity());
                        }
                        // Only positive coordinates are written, rounded to six places; for
                        // example, 22.5431234 becomes 22.543123.
                        if (map.getLatitude() > 0) {
                            mEtLat.setText(String.valueOf(Arith.round(map.getLatitude(), 6)));
                        }
                        if (map.getLongitude() > 0) {
                            mEtLng.setText(String.valueOf(Arith.round(map.getLongitude(), 6)));
                        }
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // Manual entry returns its values through the shared Cons.regMap, not through
                    // the result intent.
                    mEtCity.setText(Cons.regMap.getRegCity());
                    mEtLat.setText(Cons.regMap.getRegLat());
                    mEtLng.setText(Cons.regMap.getRegLng());
                }
                break;
        }
    }

    //从相机中获取
    public void takePicture() throws IOException {
        File file = PhotoUtil.getFile();
        // The URI is kept in a field because the camera returns through onActivityResult, which
        // needs it to start the crop.
        imageUri = PhotoUtil.getImageUri(this, file);
        PhotoUtil.takePicture(this, imageUri, TAKE_PICTURE);
    }

    //从相册中选图片
    public void selectPicture() {
        PhotoUtil.openPic(PlantAdminV2Activity.this, IMAGE_OPEN);
    }

    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // The path is converted to a local file path and kept in plantPath. Saving right away
            // sends every field as currently shown, including edit-mode changes that have not been
            // saved.
            plantPath = ImagePathUtil.getRealPathFromUri(this, resultUri);
            GlideUtils.getInstance().showImageAct(this, R.drawable.plant_img, R.drawable.plant_img,
                    plantPath, mIvPlantImg);
            saveAllData();
        } else {
            // When no output URI is returned, nothing is stored and only a failure toast appears.
            toast(R.string.all_failed);
        }
    }

    private void startCropActivity(Uri uri) {
        // The output file name is "Crop" plus the current milliseconds plus ".jpg", e.g.
        // Crop1700000000000.jpg, placed in the cache directory so each crop gets a new file.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        advancedConfig(uCrop).start(this);
    }

    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // The cropped image is written as a JPEG at quality 90.
        options.setCompressionQuality(90);
        return uCrop.withOptions(options);
    }

    private void initLocation() {
    }
}
