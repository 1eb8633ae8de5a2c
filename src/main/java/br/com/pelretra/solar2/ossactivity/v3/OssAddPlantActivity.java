/*
 * Collects the details of a new plant on a form and posts them to the OSS add-station URL through
 * PostUtil. The owning user comes from the launch intent or from OssGetUserOrPlantActivity under
 * request 103. The country and a manual location come from activities started under request 102.
 * The automatic location comes from LocationUtils, whose answer arrives as a GetAddressMsg over
 * EventBus. Picked values live in fields (mServerId, mPlantType, timeZone, lat, lng) or in the
 * form's text views, and addPlant reads them all back when the header's confirm text is tapped.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.CountryActivity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.adapter.SNAdapter;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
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

/**
 * The header helpers, toast, getLanguage, mContext and the permission callback used below come
 * from DemoBase or its ancestors.
 */
public class OssAddPlantActivity extends DemoBase
{

    /**
     * These are filled by OssAddPlantActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and are null before that call.
     */
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.llUser)
    LinearLayout mLlUser;
    @BindView(R.id.etPlantName)
    EditText mEtPlantName;
    @BindView(R.id.tvTimeInstall)
    TextView mTvTimeInstall;
    @BindView(R.id.llTimeInstall)
    LinearLayout mLlTimeInstall;
    @BindView(R.id.etPower)
    EditText mEtPower;
    @BindView(R.id.tvTimeZ)
    TextView mTvTimeZ;
    @BindView(R.id.llTimeZ)
    LinearLayout mLlTimeZ;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.tvPlantType)
    TextView mTvPlantType;
    @BindView(R.id.llCountry)
    LinearLayout mLlCountry;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.llLocation)
    LinearLayout mLlLocation;
    /**
     * Owning user's id, where -1 means none is chosen. addPlant refuses to post while it is -1. It
     * is set from the launch intent or from request 103.
     */
    private int mServerId = -1;
    private PopupWindow popupWindow;
    /**
     * Sent as the timezone parameter. It stays "8" unless selectTimeZone replaces it with one of
     * "-12" to "12".
     */
    private String timeZone = "8";
    /**
     * Created on the first getCalender call and reused afterwards.
     */
    private PopupWindow canlenderPopup;
    /**
     * Index into plantTypes and the value posted as plantType. It starts at 0, the first entry.
     */
    private int mPlantType;
    private String[] plantTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_add_plant2);
        // Binding must come before the init methods because they write to the bound views.
        ButterKnife.bind(this);
        initHeaderView();
        initIntent();
        initView();
        // Lets getLocalCity receive GetAddressMsg events. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initIntent()
    {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when the extra is absent, so a caller without serverId leaves the
            // user unset and the name field untouched.
            int serverId = intent.getIntExtra("serverId", -1);
            if (serverId != -1) {
                mServerId = serverId;
                String userName = intent.getStringExtra("userName");
                mTvUserName.setText(userName);
            }

        }
    }

    private void initView()
    {
        // Only language 0 gets the third type. Because mPlantType starts at 0, the first label is
        // valid for either array.
        if (getLanguage() == 0) {
            plantTypes = new String[] {
                    getString(R.string.m户用电站),
                    getString(R.string.m工商业电站),
                    getString(R.string.m扶贫电站),
            };
        } else {
            plantTypes = new String[] {
                    getString(R.string.m户用电站),
                    getString(R.string.m工商业电站),
            };
        }
        mTvPlantType.setText(plantTypes[mPlantType]);
        // The starting text uses the same yyyy-MM-dd pattern that getCalender writes.
        mTvTimeInstall.setText(MyUtils.getFormatDate("yyyy-MM-dd", null));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // 11004 is the request code used by getMyLocation. Permissions are checked again because
        // this callback can report only part of the requested set.
        if (requestCode == 11004) {
            if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
                getLocationReal();
            }
        }

    }

    private void initHeaderView()
    {
        // The back arrow closes the screen, and the header's title text acts as the submit button.
        setHeaderImage(headerView, R.drawable.back, br.com.pelretra.solar2.util.Position.LEFT, v -> finish());
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> addPlant());
        setHeaderTitle(headerView, getString(R.string.AddPlantActivity_add_plant));
    }

    private void addPlant()
    {
        // Checks stop at the first failure, in the order user, plant name, capacity, country.
        // Install date, time zone and location are not checked, so a plant without a location
        // posts wd and jd as "-1.0".
        if (mServerId == -1) {
            toast("请选择所属用户");
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(mEtPlantName.getText()))) {
            toast("电站名不能为空");
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(mEtPower.getText()))) {
            toast("装机容量不能为空");
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(mTvCountry.getText()))) {
            toast(R.string.countryandcity_must_country);
            return;
        }
        // The progress dialog shown here is dismissed in both LoginError and success.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssAddNewStation(), new PostUtil.postListener()
        {
            @Override
            public void LoginError(String excMsg)
            {
                Mydialog.Dismiss();
            }

            @Override
            public void Params(Map<String, String> params)
            {
                // Numbers go out as decimal strings. Text fields are trimmed before being posted.
                params.put("serverId", String.valueOf(mServerId));
                params.put("userName", String.valueOf(mTvUserName.getText()).trim());
                params.put("timezone", timeZone);
                params.put("plantType",String.valueOf(mPlantType));
                params.put("plantName", String.valueOf(mEtPlantName.getText()).trim());
                params.put("addDate", String.valueOf(mTvTimeInstall.getText()).trim());
                params.put("country", String.valueOf(mTvCountry.getText()).trim());
                params.put("designPower", String.valueOf(mEtPower.getText()).trim());
                // String.valueOf of a double: the -1 marker becomes "-1.0".
                params.put("wd", String.valueOf(lat));
                params.put("jd", String.valueOf(lng));
            }

            @Override
            public void success(String json)
            {
                Mydialog.Dismiss();
                try {
                    // Server result code and msg go to OssUtils to decide between toast and
                    // dialog. A malformed response is printed and the user is told it failed.
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    OssUtils.showOssToastOrDialog(OssAddPlantActivity.this, object.getString("msg"), result, 1, true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.添加失败);
                }

            }
        });
    }

    @OnClick({R.id.llUser, R.id.llTimeInstall, R.id.llTimeZ, R.id.llCountry, R.id.llLocation, R.id.llPlantType})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.llUser:
                selectUser();
                break;
            case R.id.llPlantType:
                setPlantType();
                break;
            case R.id.llTimeInstall:
                // Both popups open as drop-downs under the row that was tapped.
                getCalender(mLlTimeInstall);
                break;
            case R.id.llTimeZ:
                selectTimeZone(mTvTimeZ);
                break;
            case R.id.llCountry:
                // Both CountryActivity and ManualLocationActivity are started with request code
                // 102: the country comes back with result code 1, a manual location with RESULT_OK.
                startActivityForResult(new Intent(this, CountryActivity.class), 102);
                break;
            case R.id.llLocation:
                location();
                break;
            default:
                break;
        }
    }

    private void setPlantType()
    {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Index and label are set together so the posted plantType matches what is
                        // shown.
                        mPlantType = position;
                        mTvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    //位置
    private void location()
    {
        // Language 0 goes straight to automatic location. Other languages choose: item 0 is
        // automatic, item 1 is manual entry under request 102, and item 2 leaves the location as
        // it is.
        if (getLanguage() != 0) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)

                    .setItems(new String[] {
                            getString(R.string.m498自动获取),
                            getString(R.string.m499手动输入),
                            getString(R.string.m500不获取),
                    }, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            if (position == 0) {
                                getMyLocation();
                            } else if (position == 1) {
                                startActivityForResult(new Intent(OssAddPlantActivity.this, ManualLocationActivity.class), 102);
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        } else {
            getMyLocation();
        }
    }

    /**
     * -1 marks "no location yet". These are overwritten by getDetailAddress or a manual entry.
     */
    double lat = -1;
    double lng = -1;

    @SuppressLint("CheckResult")
    private void getMyLocation()
    {
        // With permission held, the lookup starts at once. Otherwise EasyPermissions asks under
        // request 11004, and onPermissionsGranted resumes the lookup.
        if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        } else {
            EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)),
                    11004, PermissionCodeUtil.PERMISSION_LOCATION);
        }
    }

    private void getLocationReal()
    {
        Mydialog.Show(this);
        // The result is not returned here; it arrives later as a GetAddressMsg in getLocalCity,
        // which always dismisses the dialog shown above first.
        LocationUtils.getAddress(this);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalCity(GetAddressMsg msg)
    {
        Mydialog.Dismiss();
        if (msg.getCode() == 1) {
            getDetailAddress(msg);
        } else {
            getLocationError();
        }
    }

    @SuppressLint("CheckResult")
    private void getLocationError()
    {
        // Without permission, the user is offered the location settings through
        // MyUtils.openLocation. With permission, the positive button retries getLocationReal.
        if (!(EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION))) {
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

    private void getDetailAddress(GetAddressMsg msg)
    {
        String city = msg.getCity();
        msg.getCountry();
        msg.getAddress();
        // Coordinates arrive as strings and replace the -1 markers. They are also copied into the
        // shared Cons.regMap, along with the city when one is known.
        lat = Double.parseDouble(msg.getLatitude());
        lng = Double.parseDouble(msg.getLongitude());

        Cons.regMap.setRegLng("" + lng);
        Cons.regMap.setRegLat("" + lat);

        // A city that is empty or the literal text "null" is left out, e.g. lat 1.5, lng 2.5 shows
        // "(lat:1.5;lng:2.5)".
        if (TextUtils.isEmpty(city) || "null".equals(city)) {
            mTvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        } else {
            Cons.regMap.setRegCity(city);
            mTvLocation.setText(city + "\n(lat:" + lat + ";lng:" + lng + ")");
        }
    }

    public void selectTimeZone(View v)
    {
        final List<String> timezones = new ArrayList<>();
        // Builds 25 offsets: i=0 gives "-12", i=12 gives "0", i=24 gives "12".
        for (int i = 0; i < 25; i++) {
            timezones.add(String.valueOf(i - 12));
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_frg1v2_recyclerview, null);
        ListView listView = (ListView) view.findViewById(R.id.listView1);
        // Tapping the frame around the list closes the popup.
        view.findViewById(R.id.frameLayout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                popupWindow.dismiss();
                // The list string is stored unchanged, e.g. position 20 gives "8" and shows
                // "GMT8".
                timeZone = timezones.get(position);
                mTvTimeZ.setText(String.format("GMT%s", timeZone));
            }
        });

        listView.setAdapter(spadapter = new SNAdapter(OssAddPlantActivity.this, timezones));
        // Built once, sized to the first anchor's width, and reused afterwards. The interceptor
        // returns false, so touches reach the content normally.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchInterceptor(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    return false;
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.Popup_Anim);
        }
        popupWindow.showAsDropDown(v);

    }

    /**
     * Adapter of the most recently built time-zone list.
     */
    private SNAdapter spadapter;

    /**
     * 选择用户
     */
    private void selectUser()
    {
        Intent intent = new Intent(OssAddPlantActivity.this, OssGetUserOrPlantActivity.class);
        // The chosen user comes back under request 103 in onActivityResult.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 103);
    }

    public void getCalender(View v)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.calender_item, null);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            // CalendarView months are 0-based, so one is added, and month and day are zero-padded,
            // e.g. month 2 and day 5 give "-03-05".
            String installDate = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
            mTvTimeInstall.setText(installDate);
            canlenderPopup.dismiss();
        });
        // Created once and reused, like the time-zone popup.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            canlenderPopup.setTouchable(true);
            canlenderPopup.setTouchInterceptor((view1, motionEvent) -> false);
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        canlenderPopup.showAsDropDown(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            if (data != null) {
                Bundle extras = data.getExtras();
                String username = extras.getString("username");
                // serverId comes back as a string and is parsed to the int posted by addPlant.
                // Note the key "username" here versus "userName" in the launch intent.
                mServerId = Integer.parseInt(extras.getString("serverId"));
                mTvUserName.setText(username);
            }
        }
        // 102 is shared: result code 1 carries a country from CountryActivity, while RESULT_OK
        // means a manual location.
        if (requestCode == 102) {
            if (resultCode == 1) {
                String country = data.getStringExtra("country");
                // The localized name of China is posted as "China". An empty country keeps the
                // previous choice.
                if (getString(R.string.Country_china).equals(country)) {
                    country = "China";
                }
                if (!TextUtils.isEmpty(country)) {
                    Cons.regMap.setRegCountry(country);
                    mTvCountry.setText(country);
                }
            } else if (resultCode == RESULT_OK) {
                // Manual coordinates are read from Cons.regMap, not from the result intent.
                lat = Double.parseDouble(Cons.regMap.getRegLat());
                lng = Double.parseDouble(Cons.regMap.getRegLng());
                mTvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
            }
        }
    }

    private void initLocGaoDe()
    {
    }

}
