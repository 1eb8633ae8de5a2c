/*
 * Runs a three-step add flow for the OSS back end: create a user on a chosen server, create a
 * plant for a user, then bind a data logger to a plant by typing its serial and check code or by
 * scanning it. A radio group switches between three panels and sets addType, which the save button
 * uses to pick which of the three POST requests to send. Each successful step feeds the next: a
 * new user fills in the plant step's user and server, and a new plant fills in the device step's
 * user, server and plant id, then the next tab is checked. Picks made on other screens return
 * through onActivityResult with request codes 101 to 105. Location results arrive as an EventBus
 * event, which is why registration in onCreate is paired with unregistration in onDestroy.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.CountryActivity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.adapter.SNAdapter;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.ossv3.AddPlantBean;
import br.com.pelretra.solar2.bean.ossv3.AddUserBean;
import br.com.pelretra.solar2.bean.v2.OssServerListBean;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

// oss 新版中 增加页面
// 一键添加
public class OssOnclickToAddActivity extends DemoBase implements
        RadioGroup.OnCheckedChangeListener{
    /* 头部标题 */
    @BindView(R.id.headerView)
    View headerView;

    /**
     * Shows the server picked in selectServer as "name(url)".
     */
    @BindView(R.id.tvServer)
    AutoFitTextView tvServer;
    /**
     * Time zone label of the user step; the shared time zone popup writes here only while
     * currentPager is 1.
     */
    @BindView(R.id.tvTimeZone1)
    AutoFitTextView tvTimeZone1;
    /**
     * Installation date label, filled by getCalender as year-month-day and read back by
     * addNewStation as addDate.
     */
    @BindView(R.id.tvTime)
    AutoFitTextView tvTime;
    /**
     * Time zone label of the plant step.
     */
    @BindView(R.id.tvTimeZone2)
    AutoFitTextView tvTimeZone2;
    /**
     * User label of the device step, set after a plant is added, after skipping the plant step, or
     * after picking a user with currentPager 3.
     */
    @BindView(R.id.tvStation_User)
    AutoFitTextView tvStation_User;
    /**
     * Plant label of the device step, filled from a new plant or from the plant picker result.
     */
    @BindView(R.id.tvStation_Station)
    AutoFitTextView tvStation_Station;
    /**
     * Owner label of the plant step; addNewStation falls back to its text when the server returns
     * no user name.
     */
    @BindView(R.id.tvUser)
    AutoFitTextView tvUser;

    /**
     * Drives both the save button dispatch and the skip link; it is only changed in
     * onCheckedChanged, so checking a tab in code also updates it.
     */
    private int addType = 1;// 1:添加用户，2:添加电站，3:添加设备
    // 1.添加服务器
    private int serverId = -1; // serverId
    /**
     * Server chosen in the user step; -1 means none, and addNewUser refuses to post while it stays
     * -1.
     */
    private int addUserServerId = -1;//
    // 2.添加用户服务器id 名称
    private String addUserUserName;
    // 3.添加电站服务器id 名称
    private int addPlantServerId = -1;
    /**
     * Owner name sent as userName when adding a plant; set by a successful user add or by the user
     * picker with currentPager 2.
     */
    private String addPlantUserName;
    // 4.添加采集器服务器ID，名称，电站ID
    private int addDeviceServerId = -1;// 添加电站后，默认为上一步添加的用户的addPlantServerId
    /**
     * Must be non-empty before the plant picker can open, because it is passed to that picker.
     */
    private String addDeviceUserName;
    // 2.添加用户
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassWord)
    EditText etPassWord;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Read as the logger check code by addNewDevice, so it belongs to the device step even though
     * it is listed with the user fields.
     */
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;

    /**
     * Shared marker of which step asked for a pick: 1 is set before the user step's time zone
     * popup, and 2 or 3 by selectUser for the plant or device step; selectTimeZone and the user
     * picker result both read it when they complete.
     */
    private int currentPager;

    // 3.添加电站
    @BindView(R.id.etStationName)
    EditText etStationName;
    // 国家
    @BindView(R.id.tvCountry)
    TextView tvCountry;

    /**
     * Clickable location label; shows the city, if known, followed by the coordinates.
     */
    @BindView(R.id.tvLocation)
    TextView tvLocation;// 所属地

    /**
     * Plant name shown in the device step, either from the server reply, from the typed name, or
     * from the plant picker.
     */
    private String mplantName;
    @BindView(R.id.etCapacity)
    EditText etCapacity;// 装机容量
    /**
     * Shows plantTypes[mPlantType].
     */
    @BindView(R.id.tvPlantType)
    TextView mTvPlantType;
    /**
     * Index into plantTypes, sent unchanged as plantType; the third entry exists only when
     * getLanguage() is 0.
     */
    private int mPlantType; // 电站类型(0:户用，1：工商业, 2 扶贫)
    private String[] plantTypes;
    // 4.添加设备
    @BindView(R.id.etSerialNumber)
    EditText etSerialNumber;
    /**
     * Plant that the logger is added to; -1 blocks both addNewDevice and scan.
     */
    private int pId = -1;// 电站ID（在电站列表中获取）

    @BindView(R.id.flSelectUser)
    FrameLayout flSelectUser;

    // 底部显示layout
    @BindView(R.id.ll_Bottom)
    LinearLayout ll_Bottom;
    // 底部 textView
    @BindView(R.id.tv_bottom_text)
    TextView bottomText;

    // 底部按钮
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Anchor passed to selectServer when the server row is tapped.
     */
    @BindView(R.id.llSelectServer)
    LinearLayout llSelectServer;

    /**
     * Single time zone value shared by both popups and sent by both the user and the plant
     * request, so whichever popup was used last decides what is sent.
     */
    private String timeZone = "8";// 默认时区为GMT 8，

    // radioGroup
    @BindView(R.id.rgTitle)
    RadioGroup rgTitle;
    @BindView(R.id.rbAdduser)
    RadioButton rbAdduser;
    @BindView(R.id.rbAddPowerStation)
    RadioButton rbAddPowerStation;
    @BindView(R.id.rbAddDevice)
    RadioButton rbAddDevice;
    // linearLayout
    @BindView(R.id.llAddUser)
    LinearLayout llAddUser;
    @BindView(R.id.llAddStation)
    LinearLayout llAddStation;
    @BindView(R.id.llAddDevice)
    LinearLayout llAddDevice;
    /**
     * Created on first use by selectTimeZone and reused after that.
     */
    private PopupWindow timeZonePopup1;

    /**
     * Created on first use by selectTimeZone2 and reused after that.
     */
    private PopupWindow timeZonePopup2;

    // 经度
    double lng = -1;
    /**
     * Date picker popup, created on first use by getCalender.
     */
    private PopupWindow canlenderPopup;
    // 纬度
    double lat = -1;
    /**
     * Last scanned code; the scan request's Params callback reads it when the request is built.
     */
    private String barcode;

    /**
     * Layout must be set before ButterKnife binds the fields, and binding must come before
     * initViews, which touches the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_onclick_to_add);
        ButterKnife.bind(this);

        initHeaderView();
        // 初始化View数据
        initViews();

        initLocGaoDe();
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from holding a finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back arrow simply closes the screen; the title text is fixed.
     */
    private void initHeaderView() {
        // 左边图标
        setHeaderImage(headerView, R.drawable.back, Position.LEFT,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // 中间文本
        setHeaderTitle(headerView, "一键添加");
    }

    private void initViews() {
        // Language 0 gets three plant types and any other language two, so mPlantType can only
        // reach 2 under language 0.
        if (getLanguage() == 0) {
            plantTypes = new String[]{getString(R.string.m户用电站),
                    getString(R.string.m工商业电站), getString(R.string.m扶贫电站)};
        } else {
            plantTypes = new String[]{getString(R.string.m户用电站),
                    getString(R.string.m工商业电站)};
        }
        // mPlantType starts at 0, so the first type is shown until setPlantType changes it.
        mTvPlantType.setText(plantTypes[mPlantType]);

        // The screen opens on the user step; the other two panels start hidden.
        llAddUser.setVisibility(View.VISIBLE);
        llAddStation.setVisibility(View.GONE);
        llAddDevice.setVisibility(View.GONE);
        rgTitle.setOnCheckedChangeListener(OssOnclickToAddActivity.this);
    }

    /**
     * 获取位置点
     */
    private void getMyLocation() {
        // For language 0 the automatic lookup starts at once; otherwise the user first chooses
        // automatic, manual or none.
        if (getLanguage() != 0) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)
                    .setItems(
                            new String[]{getString(R.string.m498自动获取),
                                    getString(R.string.m499手动输入),
                                    getString(R.string.m500不获取)},
                            new OnLvItemClickListener() {
                                public boolean onItemClick(AdapterView<?> parent,
                                                           View view, int position, long id) {
                                    // Position 0 starts the automatic lookup, 1 opens manual entry
                                    // with request code 101, and 2 only closes the dialog, leaving
                                    // lat and lng as they were.
                                    if (position == 0) {
                                        getLocation();
                                    } else if (position == 1) {
                                        startActivityForResult(
                                                new Intent(
                                                        OssOnclickToAddActivity.this,
                                                        ManualLocationActivity.class),
                                                101);
                                    }
                                    return true;
                                }
                            })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            getLocation();
        }
    }

    private void getLocation() {
        // With location permission granted the lookup starts; otherwise a rationale built as
        // "explanation:location" is shown with request 11004.
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    String.format(
                            "%s:%s",
                            getString(R.string.m权限获取某权限说明),
                            getString(R.string.m位置权限)),
                    11004,
                    PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    private void getLocationReal() {
        // The progress dialog stays up until getLocalCity receives the GetAddressMsg event posted
        // for this lookup.
        Mydialog.Show(OssOnclickToAddActivity.this);
        LocationUtils.getAddress(OssOnclickToAddActivity.this);
    }

    /**
     * 获取得到的经度和纬度
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg msg) {
        // Dismissed before branching so the dialog closes on success and on failure alike.
        Mydialog.Dismiss();
        // Code 1 means coordinates were found; every other code goes to the error dialogs.
        if (msg.getCode() == 1) {
            // 本地地址
            getDetailAddress(msg);

        } else {
            getLocationError();
        }
    }

    private void getLocationError() {
        // Without permission the dialog offers to open the location settings; with permission
        // granted the lookup itself failed, so the dialog offers a retry through getLocationReal.
        if (!EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.utf_open_gprs))
                    .setText(getString(R.string.是否跳转界面进行设置))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok),
                            view1 -> MyUtils.openLocation(mContext))
                    .show(getSupportFragmentManager());
        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.geographydata_obtain_no))
                    .setText(getString(R.string.geographydata_obtain_again))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok),
                            view1 -> getLocationReal())
                    .show(getSupportFragmentManager());
        }
    }

    private void getDetailAddress(GetAddressMsg msg) {
        String city = msg.getCity();
        msg.getCountry();
        msg.getAddress();
        // Latitude and longitude arrive as strings; a null or non-numeric value makes parseDouble
        // throw.
        lat = Double.parseDouble(msg.getLatitude());
        lng = Double.parseDouble(msg.getLongitude());
        // Also stored in the shared Cons.regMap, the same holder that onActivityResult reads after
        // manual entry.
        Cons.regMap.setRegLng(lng + "");
        Cons.regMap.setRegLat(lat + "");
        // An empty city or the literal text "null" counts as missing; for example lat 22.5 and lng
        // 114.0 with no city show "(lat:22.5;lng:114.0)".
        if (TextUtils.isEmpty(city) || "null".equals(city)) {
            tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        } else {
            // The city is stored only when it is real, so an earlier stored city is not
            // overwritten by a missing one.
            Cons.regMap.setRegCity(city);
            tvLocation.setText(city + "(lat:" + lat + ";lng:" + lng + ")");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each case sets addType, enlarges the chosen tab's text, shows its panel and hides the
        // other two; rgTitle.check elsewhere ends up here too.
        switch (checkedId) {
            case R.id.rbAdduser:
                addType = 1;
                rbChecked(rbAdduser, llAddUser);
                rbUnChecked(rbAddPowerStation, llAddStation);
                rbUnChecked(rbAddDevice, llAddDevice);
                // On the user and plant steps the bottom bar offers a skip link with a matching
                // prompt.
                bottomText.setText("已有用户？");
                ll_Bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.rbAddPowerStation:
                addType = 2;
                rbUnChecked(rbAdduser, llAddUser);
                rbChecked(rbAddPowerStation, llAddStation);
                rbUnChecked(rbAddDevice, llAddDevice);
                ll_Bottom.setVisibility(View.VISIBLE);
                bottomText.setText("已有电站？");
                break;
            case R.id.rbAddDevice:
                addType = 3;
                rbUnChecked(rbAdduser, llAddUser);
                rbUnChecked(rbAddPowerStation, llAddStation);
                rbChecked(rbAddDevice, llAddDevice);
                // The device step has nothing after it, so the skip bar is hidden and the save
                // button is relabelled.
                ll_Bottom.setVisibility(View.GONE);
                btnSave.setText("添加");
                break;
            default:
                break;
        }
    }

    private void rbChecked(RadioButton rb, View view) {
        // Header color and the larger size mark the active tab; rbUnChecked applies the smaller
        // size and white color.
        rb.setTextColor(getResources().getColor(R.color.headerView_text));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.size_18));
        view.setVisibility(View.VISIBLE);
    }

    private void rbUnChecked(RadioButton rb, View view) {
        rb.setTextColor(getResources().getColor(R.color.note_bg_white));
        rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.size_14));
        view.setVisibility(View.GONE);
    }


    /**
     * 跳过添加用户页面
     */
    private void passPager1() {

        // Clearing the user step's server and name means passPager2 later has nothing to copy into
        // the device step.
        addUserServerId = -1;
        addUserUserName = null;

    }

    /**
     * 跳过添加电站页面
     */
    private void passPager2() {
        // Skipping the plant step drops its owner and server and resets the shared time zone to
        // GMT+8.
        addPlantUserName = null;
        addPlantServerId = -1;
        timeZone = "8";
        // If a server was picked in the user step, the device step inherits it; the name may be
        // null when no user was actually created, leaving the label empty.
        if (addUserServerId != -1) {// 用户服务器已经被选择
            addDeviceServerId = addUserServerId;
            addDeviceUserName = addUserUserName;
            tvStation_User.setText(addDeviceUserName);
        }
    }

    /**
     * 第三个页面
     */
    private void initPager3() {
        addUserUserName = null;
        serverId = -1;
        pId = -1;
        mplantName = null;
        tvStation_Station.setText("选择电站");
        tvStation_User.setText("选择用户");
        etSerialNumber.setText("");
        etCheckCode.setText("");
    }

    @OnClick({R.id.llSelectServer, R.id.llSelectTimeZone})
    public void addUserOnclick(View view) {
        // The time zone case sets currentPager to 1 first, so the popup writes its choice into
        // tvTimeZone1.
        switch (view.getId()) {
            case R.id.llSelectServer:// 选择服务器
                selectServer(llSelectServer);
                break;
            case R.id.llSelectTimeZone:
                currentPager = 1;
                selectTimeZone(tvTimeZone1);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.flAddUser, R.id.llBelongUser, R.id.llInstallation,
            R.id.llCountry, R.id.llTimeZone2, R.id.tvLocation, R.id
            .llPlantType})
    public void addPlantOnclick(View view) {
        // Handles the plant step rows; the user row asks for a pick with currentPager 2, and the
        // add-user link switches tabs through rgTitle.
        switch (view.getId()) {
            case R.id.llBelongUser:// 所属用户
                selectUser(2);
                break;
            case R.id.llInstallation:// 选择日期
                getCalender(tvTime);
                break;
            // The country list returns through onActivityResult with request code 102.
            case R.id.llCountry:// 选择国家 101：位置，102：国家
                startActivityForResult(new Intent(this, CountryActivity.class),
                        102);
                break;
            case R.id.llTimeZone2:// 选择时区
                selectTimeZone2(tvTimeZone2);
                break;
            case R.id.tvLocation:// 所属地
                // Location may come back either as an EventBus event or as a manual entry result
                // with code 101.
                getMyLocation();
                break;
            case R.id.flAddUser:// 跳到添加用户
                rgTitle.check(rbAdduser.getId());
                break;
            case R.id.llPlantType:
                setPlantType();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.flAddPlant, R.id.flAddUser2, R.id.ll_addDevice_addplant,
            R.id.ll_addDevice_adduser})
    public void addDeviceOnclick(View view) {
        // Handles the device step rows; the user picker is opened with currentPager 3 so its
        // result lands in the device step.
        switch (view.getId()) {
            case R.id.flAddUser2:// 跳到添加用户
                rgTitle.check(rbAdduser.getId());
                break;
            case R.id.flAddPlant:// 跳到添加电站
                rgTitle.check(rbAddPowerStation.getId());
                break;
            case R.id.ll_addDevice_addplant:// 添加设备的选择电站
                // The plant picker needs the user name and server as extras, so it is blocked
                // until a user is set.
                if (TextUtils.isEmpty(addDeviceUserName)) {
                    toast("请先选择用户");
                    return;
                }
                selectPlant(addDeviceUserName, addDeviceServerId);
                break;
            case R.id.ll_addDevice_adduser:
                selectUser(3);
                break;
            default:
                break;
        }
    }

    /**
     * 底部取消和添加按钮
     *
     * @param v
     */
    @OnClick({R.id.btnCancel, R.id.btnSave, R.id.tvPass})
    public void cancel(View v) {
        // Cancel closes the screen, save sends the request for the current tab, and the skip link
        // advances one tab.
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                // addType 1, 2 and 3 send the user, plant and device requests; any other value
                // does nothing.
                switch (addType) {
                    case 1:
                        addNewUser();
                        break;
                    case 2:
                        addNewStation();
                        break;
                    case 3:
                        addNewDevice();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tvPass:// 跳过
                // The skip link is only visible on the user and plant tabs, so any addType other
                // than 1 here means the plant step is being skipped.
                if (addType == 1) {
                    rgTitle.check(rbAddPowerStation.getId());
                    passPager1();
                } else {
                    passPager2();
                    rgTitle.check(rbAddDevice.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 二维码扫描
     *
     * @param view
     */
    @OnClick(R.id.btnScan)
    public void scan(View view) {
        // Scanning needs the same server and plant as manual entry, because the scan result is
        // posted at once with those values.
        if (addDeviceServerId == -1) {
            toast("请选择用户");
            return;
        }
        if (pId == -1) {
            toast("请选择电站");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCapture.class);
        // Request code 105 routes the scanned text back into onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 105);
    }

    /**
     * 点击选择Ossserver
     *
     * @param v
     */
    public void selectServer(View v) {
        // Without a login bean there is no server list, so the tap is ignored.
        if (Cons.mOssLoginBean == null) {
            return;
        }
        final List<OssServerListBean> serverList = Cons.mOssLoginBean.getServerList();
        final List<String> items = new ArrayList<>();
        // Builds one label per server in list order, using the Chinese name for language 0 and the
        // English name otherwise; a server named A with url x becomes "A(x)".
        for (OssServerListBean bean : serverList) {
            StringBuilder sb = new StringBuilder();
            if (getLanguage() == 0) {
                sb.append(bean.getCnName());
            } else {
                sb.append(bean.getEnName());
            }
            items.add(sb + "(" + bean.getUrl() + ")");
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.m选择服务器地址))
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Position indexes serverList directly, which works because items was
                        // built in the same order.
                        addUserServerId = serverList.get(position).getId();
                        tvServer.setText(items.get(position));
                        return true;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 点击时区
     *
     * @param v
     */
    public void selectTimeZone(View v) {
        // Builds 25 offsets from -12 to 12: i 0 gives "-12", i 12 gives "0" and i 24 gives "12".
        final List<String> timezones = new ArrayList<String>();
        for (int i = 0; i < 25; i++) {
            timezones.add(String.valueOf(i - 12));
        }

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView1);
        // Tapping the frame around the list closes the popup without changing the time zone.
        contentView.findViewById(R.id.frameLayout).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (timeZonePopup1 != null) {
                            timeZonePopup1.dismiss();
                        }
                    }

                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                timeZonePopup1.dismiss();
                // The chosen offset is stored as plain text such as "8" or "-5" and shown as
                // "GMT8" or "GMT-5", without a plus sign.
                timeZone = timezones.get(position);
                // currentPager is read at click time, so the same popup serves the user step (1)
                // and any other step.
                if (currentPager == 1) {
                    tvTimeZone1.setText(String.format("GMT%s", timeZone));
                } else {
                    tvTimeZone2.setText(String.format("GMT%s", timeZone));
                }
            }
        });

        listView.setAdapter(new SNAdapter(this, timezones));

        // The popup is built once and reused on later taps.
        if (timeZonePopup1 == null) {
            timeZonePopup1 = new PopupWindow(contentView, WindowManager
                    .LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            // popup获取焦点 并设置touch事件监听(防止点击外边 不消失的问题）
            timeZonePopup1.setTouchable(true);
            timeZonePopup1
                    .setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_RESIZE);
            timeZonePopup1.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets touches reach the popup normally instead of being
                    // consumed.
                    return false;
                }
            });
            // A transparent background drawable paired with the focusable flag above.
            timeZonePopup1.setBackgroundDrawable(new ColorDrawable(0));
            timeZonePopup1.setAnimationStyle(R.style.Popup_Anim);
        }
        timeZonePopup1.showAsDropDown(v);
    }


    /**
     * 点击时区
     *
     * @param v
     */
    public void selectTimeZone2(View v) {
        // Same offset list as selectTimeZone, but the choice always goes to tvTimeZone2 regardless
        // of currentPager.
        final List<String> timezones = new ArrayList<String>();
        for (int i = 0; i < 25; i++) {
            timezones.add(String.valueOf(i - 12));
        }
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView1);
        contentView.findViewById(R.id.frameLayout).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (timeZonePopup2 != null) {
                            timeZonePopup2.dismiss();
                        }
                    }

                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Shares the timeZone field with the user step, so this choice replaces any
                // earlier one.
                timeZonePopup2.dismiss();
                timeZone = timezones.get(position);
                tvTimeZone2.setText(String.format("GMT%s", timeZone));
            }
        });

        listView.setAdapter(new SNAdapter(this, timezones));
        if (timeZonePopup2 == null) {
            timeZonePopup2 = new PopupWindow(contentView, WindowManager
                    .LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            // popup获取焦点 并设置touch事件监听(防止点击外边 不消失的问题）
            timeZonePopup2.setTouchable(true);
            timeZonePopup2
                    .setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_RESIZE);
            timeZonePopup2.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            timeZonePopup2.setBackgroundDrawable(new ColorDrawable(0));
            timeZonePopup2.setAnimationStyle(R.style.Popup_Anim);
        }
        timeZonePopup2.showAsDropDown(v);
    }

    /**
     * 多级页面选择用户
     *
     * @param currentPager
     */
    private void selectUser(int currentPager) {
        // Remembers which step asked, so the result with code 103 is written into the plant step
        // (2) or the device step (3).
        this.currentPager = currentPager;
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        // Type 0 opens the picker in user mode; selectPlant uses type 1.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 103);
    }

    /**
     * 多级页面 选择电站
     *
     * @param username
     * @param serverId
     */
    private void selectPlant(String username, int serverId) {
        Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
        // User name and server id travel as extras; the chosen plant returns with request code
        // 104.
        intent.putExtra("type", 1);
        intent.putExtra("userName", username);
        intent.putExtra("serverId", serverId);
        startActivityForResult(intent, 104);
    }

    /**
     * 安装日期日历
     *
     * @param v
     */
    public void getCalender(View v) {
        // The calendar view is inflated on every call and its listener fills tvTime.
        View contentView = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        CalendarView calendarView = (CalendarView) contentView
                .findViewById(R.id.calendarView);
        calendarView.setBackgroundColor(getResources().getColor(R.color.gray_background));
        calendarView
                .setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView arg0, int year,
                                                    int month, int dayOfMonth) {
                        // The month arrives 0-based, hence the +1; month 8 and day 3 become "09"
                        // and "03", giving year-09-03.
                        String ystr = year + "";
                        String mstr = ""
                                + ((month + 1) < 10 ? "0" + (month + 1) : String
                                .valueOf(month + 1));
                        String dstr = ""
                                + (dayOfMonth < 10 ? "0" + dayOfMonth : String
                                .valueOf(dayOfMonth));
                        String strDate = ystr + "-" + mstr + "-" + dstr;
                        tvTime.setText(strDate);
                        // The popup always exists by the time a day can be picked, because it is
                        // created below before it is shown.
                        canlenderPopup.dismiss();
                    }
                });

        // Created once; later calls reuse the same popup.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            // popup获取焦点 并设置touch事件监听(防止点击外边 不消失的问题）
            canlenderPopup.setTouchable(true);
            canlenderPopup
                    .setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0));
        }
        canlenderPopup.showAsDropDown(v);
        // Hides the keyboard so it does not cover the calendar.
        MyUtils.hideKeyboard(v);
    }

	/**
	 * 添加数采
	 */
	private void addNewDevice() {
		// Checks run in order (server, plant, serial, code), and only the first failing one is
		// reported.
		if (addDeviceServerId == -1) {
			toast("请选择用户名");
			return;
		}
		if (pId == -1) {
			toast("请选择电站");
			return;
		}
		// Serial and check code are trimmed, so text made only of spaces counts as empty.
		final String datalog = etSerialNumber.getText().toString().trim();
		final String validCode = etCheckCode.getText().toString().trim();
		if (TextUtils.isEmpty(datalog)) {
			toast("序列号不能为空");
			return;
		}
		if (TextUtils.isEmpty(validCode)) {
			toast("采集器验证码不能为空");
			return;
		}
		// The progress dialog is closed by either success or LoginError.
		Mydialog.Show(this);
		PostUtil.post(OssUrls.postOssAddDevice(), new PostUtil.postListener() {
			@Override
			public void success(String json) {
				Mydialog.Dismiss();
				try {
					JSONObject object = new JSONObject(json);
					// A reply without an integer result field throws, which the catch below turns
					// into a failure toast.
					int result = object.getInt("result");
					OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this,
							object.getString("msg"), result, 1, false, null);
					// Result 1 means the logger was added, which ends the flow and closes the
					// screen.
					if (result == 1) {
						OssOnclickToAddActivity.this.finish();
					}
				} catch (Exception e) {
					toast("添加失败，请重试!");
					return;
				}
			}

			@Override
			public void Params(Map<String, String> params) {
				params.put("serverId", String.valueOf(addDeviceServerId));
				params.put("pId", String.valueOf(pId));
				params.put("datalog", datalog);
				params.put("validCode", validCode);
			}

			@Override
			public void LoginError(String O_result) {
				Mydialog.Dismiss();
			}
		});
	}
    private void setPlantType() {
        // The tapped position becomes mPlantType directly, so list order must match the type codes
        // sent to the server.
        new CircleDialog.Builder().setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f).setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {

                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view,
                                               int position, long id) {
                        mPlantType = position;
                        mTvPlantType.setText(plantTypes[position]);
                        return true;
                    }

                }).setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 添加电站
     */
    private void addNewStation() {
        // Values are read before validation, so the request sends exactly what was checked.
        final String userName = tvUser.getText().toString().trim();
        final String plantName = etStationName.getText().toString().trim();
        final String country = tvCountry.getText().toString().trim();
        final String designPower = etCapacity.getText().toString().trim();

        final String addDate = tvTime.getText().toString() + "";
        // The owner is tested through its server id, which is set by a successful user add or by
        // the user picker.
        if (addPlantServerId == -1) {
            toast("请选择所属用户");
            return;
        }
        if (TextUtils.isEmpty(plantName)) {
            toast("请输入电站名称");
            return;
        }
        if (TextUtils.isEmpty(addDate)) {
            toast("请选择安装时间");
            return;
        }
        if (TextUtils.isEmpty(designPower)) {
            toast("请输入装机容量");
            return;
        }
        if (TextUtils.isEmpty(country)) {
            toast("请选择国家");
            return;
        }
        Mydialog.Show(OssOnclickToAddActivity.this);
        PostUtil.post(OssUrls.postOssAddNewStation(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this,
                            object.getString("msg"), result, 1, false, null);
                    // On success the reply's obj is parsed as AddPlantBean, and its values seed
                    // the device step.
                    if (result == 1) {
                        JSONObject psjson = object
                                .getJSONObject("obj");
                        AddPlantBean bean = new Gson().fromJson(String.valueOf(psjson), AddPlantBean.class);
                        if (bean != null) {
                            // The plant's server and owner carry over to the device step; a
                            // missing owner name falls back to the plant step's label text.
                            addDeviceServerId = addPlantServerId;
                            addDeviceUserName = addPlantUserName;
                            pId = bean.getPlantId();

                            if (TextUtils.isEmpty(addDeviceUserName)) {
                                addDeviceUserName = userName;
                            }
                            tvStation_User.setText(addDeviceUserName);
                            mplantName = bean.getPlantName();
                            // If the reply has no plant name, the typed name is shown instead.
                            if (TextUtils.isEmpty(mplantName)) {
                                mplantName = plantName;
                            }
                            if (pId != -1) {// 有电站Id才能摆放
                                tvStation_Station.setText(mplantName);
                            }
                            // Checking the device tab runs onCheckedChanged, which sets addType to
                            // 3.
                            rgTitle.check(rbAddDevice.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("添加失败，请重试!");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // serverId and userName come from the user step or the user picker, never from
                // what is typed on this screen.
                params.put("serverId", String.valueOf(addPlantServerId));
                params.put("userName", addPlantUserName);
                params.put("plantType", String.valueOf(mPlantType));
                // Sends whichever zone was picked last in either popup, or "8" by default.
                params.put("timezone", timeZone);
                params.put("plantName", plantName);
                params.put("addDate", addDate);
                params.put("country", country);
                params.put("designPower", designPower);
                // lat and lng are set by getDetailAddress or by a manual entry. Until then they stay
                // -1, so the request sends "-1.0".
                params.put("wd", lat + "");
                params.put("jd", lng + "");
            }

            @Override
            public void LoginError(String O_result) {
                Mydialog.Dismiss();
            }
        });
    }

    private void addNewUser() {
        // Fields are read untrimmed, so the two passwords are compared untrimmed but sent trimmed;
        // "abc " and "abc " match and go out as "abc".
        final String userName = etAccount.getText().toString();
        final String password = etPassWord.getText().toString();
        final String passwordtwo = etConfirmPassword.getText().toString();
        final String phone = etPhone.getText().toString();
        // Server, account, password, matching confirmation and phone are required, checked in that
        // order; only the first failure is shown.
        if (addUserServerId == -1) {
            toast("未选择服务器");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            toast("账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            toast("密码不能为空");
            return;
        }
        if (!password.equals(passwordtwo)) {
            toast("密码不一致");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
            return;
        }
        Mydialog.Show(OssOnclickToAddActivity.this);
        PostUtil.post(OssUrls.postOssAddNewUser(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this,
                            object.getString("msg"), result, 1, false, null);
                    // On success the reply's obj is parsed as AddUserBean and used to seed the
                    // plant step.
                    if (result == 1) {
                        JSONObject userjson = object
                                .getJSONObject("obj");
                        AddUserBean bean = new Gson().fromJson(String.valueOf(userjson), AddUserBean.class);
                        if (bean != null) {
                            // The returned name becomes the plant step's owner; if it is empty,
                            // the trimmed typed account is used instead.
                            addUserUserName = bean.getUserName();
                            addPlantUserName = addUserUserName;
                            if (TextUtils.isEmpty(addPlantUserName)) {
                                addPlantUserName = userName.trim();
                            }
                            tvUser.setText(addPlantUserName);
                            // The plant step reuses the server the user was created on.
                            addPlantServerId = addUserServerId;
                            // Checking the plant tab runs onCheckedChanged, which sets addType to
                            // 2.
                            rgTitle.check(rbAddPowerStation.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("添加失败，请重试!");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serverId", String.valueOf(addUserServerId));
                params.put("userName", userName.trim());
                params.put("password", password.trim());
                params.put("passwordtwo", passwordtwo.trim());
                params.put("timezone", timeZone);
                // Email, company and iCode are always sent as empty strings.
                params.put("email", "");
                params.put("company", "");
                params.put("phone", phone);
                params.put("iCode", "");
            }

            @Override
            public void LoginError(String O_result) {
                Mydialog.Dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 is manual location, 102 country, 103 user pick, 104 plant pick and 105 scan.
        if (requestCode == 101) {
            // RESULT_OK reads city and coordinates from the shared Cons.regMap; the local strings
            // shadow the fields and are shown as stored.
            if (resultCode == RESULT_OK) {
                String city = Cons.regMap.getRegCity();
                String lat = Cons.regMap.getRegLat();
                String lng = Cons.regMap.getRegLng();
                this.lat = Double.parseDouble(lat);
                this.lng = Double.parseDouble(lng);
                if (TextUtils.isEmpty(city) || "null".equals(city)) {
                    tvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
                } else {
                    tvLocation.setText(city + "(lat:" + lat + ";lng:" + lng + ")");
                }
            } else if (resultCode == 1) {
                String location = data.getStringExtra("city");
                Cons.regMap.setRegCity(location);
                tvLocation.setText(location);
            }
        }
        if (requestCode == 102) {
            if (resultCode == 1) {
                String country = data.getStringExtra("country");
                // The localized name for China is stored as "China".
                if (getString(R.string.Country_china).equals(country)) {
                    country = "China";
                }
                if (!TextUtils.isEmpty(country)) {
                    Cons.regMap.setRegCountry(country);
                    tvCountry.setText(country);
                }
            }
        }
        // No data means the picker was left without a choice, so nothing changes.
        if (requestCode == 103) {// 选择用户
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The server id comes back as a string and is parsed here; a non-numeric value
                // throws.
                String idStr = bundle.getString("serverId");
                // currentPager, set by selectUser, decides whether the plant step or the device
                // step receives the user.
                if (currentPager == 2) {
                    addPlantUserName = bundle.getString("username");
                    addPlantServerId = Integer.parseInt(idStr);
                    tvUser.setText(addPlantUserName);
                } else if (currentPager == 3) {
                    addDeviceUserName = bundle.getString("username");
                    addDeviceServerId = Integer.parseInt(idStr);
                    tvStation_User.setText(addDeviceUserName);
                }
            }
        }

        if (requestCode == 104) {// 选择电站id
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The plant id also comes back as a string and must parse as an int.
                pId = Integer.parseInt(bundle.getString("pId"));
                mplantName = bundle.getString("plantName");
                tvStation_Station.setText(mplantName);
            }
        }
        // The scanned text is posted straight away as the serial, with a check code derived from
        // it by AppUtils.validateWebbox.
        if (requestCode == 105) {// 二维码扫描
            if (data != null) {
                Bundle bundle = data.getExtras();
                barcode = bundle.getString("result");
                PostUtil.post(OssUrls.postOssAddDevice(), new PostUtil.postListener() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int result = object.getInt("result");
                            // On result 1 the screen finishes before the message is shown.
                            if (result == 1) {
                                OssOnclickToAddActivity.this.finish();
                            }
                            OssUtils.showOssToastOrDialog(OssOnclickToAddActivity.this,
                                    object.getString("msg"), result, 1, false,
                                    null);
                        } catch (Exception e) {
                            // A malformed reply shows a failure message.
                            toast("添加失败，请重试!");
                            // Unlike the typed path, no progress dialog is used here, so nothing
                            // needs dismissing.
                            return;
                        }
                    }

                    @Override
                    public void Params(Map<String, String> params) {
                        params.put("serverId", String.valueOf(addDeviceServerId));
                        params.put("pId", String.valueOf(pId));
                        params.put("datalog", barcode);
                        params.put("validCode",
                                AppUtils.validateWebbox(barcode));
                    }

                    @Override
                    public void LoginError(String O_result) {
                    }
                });
            }
        }
        // Passes every result on after this screen's own codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initLocGaoDe() {

    }

}
