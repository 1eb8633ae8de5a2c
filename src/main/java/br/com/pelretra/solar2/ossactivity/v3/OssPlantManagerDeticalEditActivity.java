/*
 * Edits an existing solar plant record: it loads the plant's current values from the server into a
 * form, lets the user change them, and posts the whole form back. The caller starts it through
 * actionStart with a server id and a list bean. onCreate reads that bean for the plant id and then
 * requests the full plant record. A location arrives later as an EventBus GetAddressMsg or from a
 * manual-entry screen, and is held in the shared lat, lng and mCity fields. Photos go through a
 * pick or shoot step, then a crop step, in onActivityResult, and the resulting path lands in
 * mPath1 or mPath2 according to mImgType. The header's confirm button calls refresh, which sends
 * all of this state, including those paths, in one request.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import br.com.pelretra.solar2.activity.BigPictureActivity;
import br.com.pelretra.solar2.activity.CountryActivity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.adapter.SNAdapter;
import br.com.pelretra.solar2.bean.eventbus.GetAddressMsg;
import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;
import br.com.pelretra.solar2.bean.ossv3.OssPlantManagerDeticalEditBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.AddCQ;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.ImagePathUtil;
import br.com.pelretra.solar2.util.LocationUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.PhotoUtil;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.v2.PermissionCodeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Header helpers, getLanguage, mContext, toast and the permission callback it overrides are
 * inherited from DemoBase or its ancestors.
 */
public class OssPlantManagerDeticalEditActivity extends DemoBase {

    /**
     * Request codes handed to PhotoUtil for the camera and the gallery, and matched again in
     * onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 102;
    private static final int CODE_GALLERY_REQUEST = 101;
    /**
     * File-name prefix for crop output in startCropActivity; the current time in milliseconds and
     * ".jpg" follow it.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "Crop";

    @BindView(R.id.ivPlantImg)
    ImageView mIvPlantImg;
    @BindView(R.id.ivLocationImg)
    ImageView mIvLocationImg;
    @BindView(R.id.tvLocation)
    TextView mTvLocation;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.tvPlantType)
    TextView mTvPlantType;
    @BindView(R.id.etPlantName)
    EditText mEtPlantName;
    @BindView(R.id.tvInstallTime)
    TextView mTvInstallTime;
    @BindView(R.id.etPower)
    EditText mEtPower;
    @BindView(R.id.etMoney)
    EditText mEtMoney;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.etMei)
    EditText mEtMei;
    @BindView(R.id.etCO2)
    EditText mEtCO2;
    @BindView(R.id.etSO2)
    EditText mEtSO2;
    @BindView(R.id.tvTimeZ)
    TextView mTvTimeZ;
    @BindView(R.id.tvCountry)
    TextView mTvCountry;
    @BindView(R.id.etAlias)
    EditText mEtAlias;
    @BindView(R.id.llLocationImg)
    LinearLayout mLlLocationImg;
    @BindView(R.id.llPlantImg)
    LinearLayout mLlPlantImg;
    @BindView(R.id.llLocation)
    LinearLayout mLlLocation;
    @BindView(R.id.llInstallTime)
    LinearLayout mLlInstallTime;
    @BindView(R.id.llUnit)
    LinearLayout mLlUnit;
    @BindView(R.id.llTimeZ)
    LinearLayout mLlTimeZ;
    @BindView(R.id.llCountry)
    LinearLayout mLlCountry;


    /**
     * 电站类型名字
     */
    private String[] plantTypes;
    /**
     * 照片类型
     */
    private String[] photoTypes;

    @BindView(R.id.headerView)
    View headerView;

    /**
     * The user name, plant name and plant id come from the intent bean in initIntent and stay null
     * if that bean is absent; refresh sends them back unchanged.
     */
    private String mUserName;
    private String mPlantName;
    private String mPlantId;
    /**
     * Index into plantTypes, taken from the server record or the type dialog and sent as-is in
     * refresh.
     */
    private int mPlantType;
    /**
     * Set to -1 when the launching intent carries no "serverId" extra.
     */
    private int mServerId;
    private File imageFile;
    private Uri imageUri;
    private File file;
    private File iconFile;
    /**
     * 截图结束后uri
     */
    private Uri cropImageUri;
    private byte[] imageData;
    private String[] moneyUnit;
    private String[] moneyTitle;
    /**
     * Code from moneyUnit, not the display title; it stays null until the server record or the
     * unit dialog sets it.
     */
    private String mUnit;
    /**
     * Hour offset sent as "timezone" in refresh; "8" is used only if neither the server record nor
     * the timezone popup replaces it.
     */
    private String mTimeZone = "8";
    private PopupWindow popup;
    private PopupWindow canlenderPopup;
    private SNAdapter spadapter;
    /**
     * 选中的图片类型
     */
    private int mImgType = 1;
    /**
     * Intent extra key under which actionStart stores the parcelable list bean.
     */
    public static final String OSS_BEAN = "oss_bean";
    private OssPlantManagerBean.Pager.Data mBean;
    /**
     * Local paths of the cropped plant photo (mPath1) and location photo (mPath2); an empty string
     * means no photo was picked in this session.
     */
    private String mPath1 = "";
    private String mPath2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_plant_manager_detical_edit);
        ButterKnife.bind(this);

        // initString must run before getPlantInfo, whose response indexes plantTypes, moneyUnit
        // and moneyTitle. initIntent must run after ButterKnife.bind because it writes into
        // mEtAlias, and before getPlantInfo because it supplies mPlantId.
        initString();
        initHeaderView();
        initIntent();
        getPlantInfo();
        initLocGaoDe();

        // Registers for GetAddressMsg delivery to getLocalCity; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes location fetching only when the granted request is the location request (11004)
        // made in getMyLocation and the permission really holds.
        if (requestCode == 11004
                && EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        }
    }

    private void initString() {
        // Language 0 offers three plant types and other languages offer two. The array index is
        // the numeric plantType stored on the server, so the order must stay fixed.
        if (getLanguage() == 0) {
            plantTypes = new String[]{
                    getString(R.string.m户用电站),
                    getString(R.string.m工商业电站),
                    getString(R.string.m扶贫电站)
            };
        } else {
            plantTypes = new String[]{
                    getString(R.string.m户用电站),
                    getString(R.string.m工商业电站)
            };
        }
        // Order is relied on in setServicPhoto: index 0 opens the gallery and index 1 opens the
        // camera.
        photoTypes = new String[]{
                getString(R.string.all_photo_album),
                getString(R.string.all_photograph)
        };

        // moneyTitle and moneyUnit are parallel arrays of 27 entries each, so position i of the
        // display title matches code i. For example, "euro" at index 2 pairs with "EUR(€)".
        moneyTitle = new String[]{"RMB(￥)", "USD($)", "EUR(€)", "AUD($A)", "JPY(￥)", "GBP(￡)",
                "NT($)", "CAD($)", "THP(?)", "INR(Rs)", "NZD($)", " HUF(FT)", "VND(D)", "LAK(K)",
                "KHR(CR)", "PHP(Ph)", "MYR($)", "SGD($)", "BUK(K)", "LKR(S)", "IDR(Rps)",
                "ISK(I.Kr)", "DKK(D.Kr)", "NOK(N.Kr)", "BRC($)", "ARP(Arg.P)", "ZAR(R)"};

        moneyUnit = new String[]{"rmb",
                "dallor",
                "euro",
                "aud",
                "jpy",
                "gbp",
                "twd",
                "cad",
                "thp",
                "inr",
                "nzd",
                "huf",
                "vnd",
                "lak",
                "khr",
                "php",
                "myr",
                "sgd",
                "buk",
                "lkr",
                "idr",
                "isk",
                "dkk",
                "nok",
                "brc",
                "arp",
                "zar"};
    }

    private void initHeaderView() {
        // The back arrow closes the screen without saving, and the text button on the right
        // submits the form through refresh.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, getString(R.string.fragment1_edit));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), view -> {
            // 确定
            refresh();
        });
    }

    /**
     * Fetches the stored plant by mPlantId and copies each field into the form and into the fields
     * refresh later sends. Fields with no server value get fallbacks here.
     */
    private void getPlantInfo() {
        PostUtil.post(OssUrls.postOssPlantManageGetPlant(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mPlantId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int resultCode = object.getInt("result");
                    // A result of 1 means success with the record under "obj"; any other value
                    // shows the server's "msg".
                    if (resultCode == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        OssPlantManagerDeticalEditBean bean = new Gson().fromJson(String.valueOf(obj), OssPlantManagerDeticalEditBean.class);
                        if (bean != null) {
                            try {
                                mPlantType = bean.getPlantType();
                                // A stored plantType with no entry in plantTypes throws here; the
                                // type is kept and shown blank. For example, type 2 when the
                                // language is not 0 and only two types exist.
                                mTvPlantType.setText(plantTypes[mPlantType]);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTvPlantType.setText("");
                            }
                            mEtPlantName.setText(bean.getPlantName());
                            mTvInstallTime.setText(bean.getCreateDateText());
                            // An empty install date is replaced with today's date in yyyy-MM-dd
                            // form, so the field is never sent blank from here.
                            if (TextUtils.isEmpty(bean.getCreateDateText())) {
                                mTvInstallTime.setText(MyUtils.getFormatDate("yyyy-MM-dd",null));
                            }
                            // Numeric server values are shown through String.valueOf, so they
                            // appear in Java's default number text form.
                            mEtPower.setText(String.valueOf(bean.getNominalPower()));
                            mEtMoney.setText(String.valueOf(bean.getFormulaMoney()));
                            String formulaMoneyUnitId = bean.getFormulaMoneyUnitId();
                            if (!TextUtils.isEmpty(formulaMoneyUnitId)) {
                                // Maps the stored unit code back to its title, for example "euro"
                                // to index 2 and then "EUR(€)". An unknown code gives -1, which
                                // leaves both the label and mUnit untouched.
                                int unitIndex = Arrays.asList(moneyUnit).indexOf(formulaMoneyUnitId);
                                if (unitIndex < moneyTitle.length && unitIndex >= 0) {
                                    mTvUnit.setText(moneyTitle[unitIndex]);
                                    mUnit = formulaMoneyUnitId;
                                }
                            }
                            mEtMei.setText(String.valueOf(bean.getFormulaCoal()));
                            mEtCO2.setText(String.valueOf(bean.getFormulaCo2()));
                            mEtSO2.setText(String.valueOf(bean.getFormulaSo2()));
                            // Shows the offset with a GMT prefix, for example timezone 8 gives
                            // "GMT8". mTimeZone gets the same value as plain text for refresh.
                            mTvTimeZ.setText(String.format("GMT%s", bean.getTimezone()));
                            mTimeZone = String.valueOf(bean.getTimezone());
                            mTvCountry.setText(bean.getCountry());
                            // An empty country falls back to the literal "China".
                            if (TextUtils.isEmpty(bean.getCountry())) {
                                mTvCountry.setText("China");
                            }
                            mCity = bean.getCity();
                            // If either coordinate fails to parse, the remaining value keeps what
                            // lat or lng already held, which is -1 on first load.
                            try {
                                lat = Double.valueOf(bean.getPlant_lat());
                                lng = Double.valueOf(bean.getPlant_lng());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A city that is empty or the literal text "null" is left out. Any -1
                            // coordinate shows as a blank, for example lat -1 and lng 10.5 give
                            // "(lat: ;lng:10.5)".
                            if (TextUtils.isEmpty(mCity) || "null".equals(mCity)) {
                                mTvLocation.setText("(lat:" + (lat == -1 ? " " : lat) + ";lng:" + (lng == -1 ? " " : lng) + ")");
                            } else {
                                mTvLocation.setText(mCity + "\n(lat:" + (lat == -1 ? " " : lat) + ";lng:" + (lng == -1 ? " " : lng) + ")");
                            }
                        }
                    } else {
                        // Non-success results are passed to OssUtils together with the server
                        // message and the result code.
                        OssUtils.showOssToastOrDialog(OssPlantManagerDeticalEditActivity.this, object.getString("msg"), resultCode, 1, true, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    /**
     * Collects every form value and the stored ids into one map and posts it. A progress dialog
     * covers the request until either callback runs.
     */
    public void refresh() {
        // 确定
        Mydialog.Show(mContext);

        Map<String, Object> map = new HashMap<>();
        // The id is sent as text, so a missing extra goes out as "-1".
        map.put("serverId", String.valueOf(mServerId));

        map.put("plantId", mPlantId);
        //用户名（数据持有者）
        map.put("userName", mUserName);
        //电站名称
        map.put("plantName", mPlantName);
        //电站类型
        map.put("plantType", mPlantType);
        //电站名称（显示）
        map.put("alias", String.valueOf(mEtAlias.getText()).trim());
        //投运日期
        map.put("addDate", String.valueOf(mTvInstallTime.getText()).trim());
        //设计容量
        map.put("designPower", String.valueOf(mEtPower.getText()).trim());
        //城市
        map.put("city", mCity);
        //时区
        map.put("timezone", mTimeZone);
        //经度
        map.put("jd", lng == -1 ? "" : String.valueOf(lng));
        //纬度
        map.put("wd", lat == -1 ? "" : String.valueOf(lat));
        //增加收益
        map.put("zjsy", String.valueOf(mEtMoney.getText()).trim());
        //单位
        map.put("zjsy_uint", mUnit);
        //标准煤
        map.put("coal", String.valueOf(mEtMei.getText()).trim());
        //二氧化碳
        map.put("co2", String.valueOf(mEtCO2.getText()).trim());
        //二氧化硫
        map.put("so2", String.valueOf(mEtSO2.getText()).trim());
        //地址
        String country = String.valueOf(mTvCountry.getText()).trim();
        // The localized name for China shown after a country pick is sent as the fixed "China".
        // Any other country text goes as displayed.
        map.put("country", getString(R.string.Country_china).equals(country) ? "China" : country);
        // Photos are sent as local file paths; an empty string means no photo was chosen.
        map.put("file1", mPath1);
        map.put("file2", mPath2);

        AddCQ.postUp(OssUrls.postOssPlantManageEdit(), map, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final int result = jsonObject.getInt("result");
                    // Both the server message and the result code go to MyControl.circlerDialog,
                    // whatever the result value.
                    MyControl.circlerDialog(OssPlantManagerDeticalEditActivity.this, jsonObject.getString("msg"), result, true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Mydialog.Dismiss();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // When the intent has no OSS_BEAN, the ids and names stay null and the alias field stays
        // empty. The alias is prefilled from the list bean, not from the server record.
        if (intent != null) {
            mServerId = intent.getIntExtra("serverId", -1);
            mBean = intent.getParcelableExtra(OSS_BEAN);
            if (mBean != null) {
                mUserName = mBean.getAccountName();
                mPlantName = mBean.getPlantName();
                mPlantId = mBean.getpId();
                mEtAlias.setText(mBean.getAlias());
            }
        }
    }

    /**
     * Static launcher: the serverId and the parcelable bean it puts here are exactly what
     * initIntent reads back.
     */
    public static void actionStart(Activity act, int serverId, OssPlantManagerBean.Pager.Data bean) {
        Intent intent = new Intent(act, OssPlantManagerDeticalEditActivity.class);
        intent.putExtra("serverId", serverId);
        intent.putExtra(OSS_BEAN, bean);
        act.startActivity(intent);
    }

    @OnClick({R.id.ivLocationImg, R.id.ivPlantImg, R.id.llCountry, R.id.llInstallTime, R.id.llLocation, R.id.llLocationImg, R.id.llPlantImg, R.id.llPlantType, R.id.llTimeZ, R.id.llUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看大图
            case R.id.ivPlantImg:
                // Tapping a thumbnail opens the full image only after a photo was cropped in this
                // session, since only the crop result fills mPath1 or mPath2.
                if (!TextUtils.isEmpty(mPath1)) {
                    Intent intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putExtra("path", mPath1);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ivLocationImg:
                if (!TextUtils.isEmpty(mPath2)) {
                    Intent intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putExtra("path", mPath2);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.llPlantType:
                //电站类型
                setPlantType();
                break;
            case R.id.llTimeZ:
                //时区
                addTimezone(mLlTimeZ);
                break;
            case R.id.llUnit:
                //单位
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setItems(moneyTitle, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The same position indexes both parallel arrays, so the label and
                                // the code sent by refresh stay in step.
                                mTvUnit.setText(moneyTitle[position]);
                                mUnit = moneyUnit[position];
                                return true;
                            }
                        }).setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llPlantImg:
                // mImgType is set before the photo dialog opens, so the crop result arriving later
                // in onActivityResult knows which thumbnail and path to fill.
                mImgType = 1;
                setServicPhoto();
                break;
            case R.id.llLocationImg:
                mImgType = 2;
                setServicPhoto();
                break;
            case R.id.llCountry:
                //国家
                startActivityForResult(new Intent(this, CountryActivity.class), 102);
                break;
            case R.id.llInstallTime:
                //投运时间
                getCalender(mLlInstallTime);
                break;
            case R.id.llLocation:
                //选择位置
                location();
                break;

        }
    }


    private void setPlantType() {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.m电站类型))
                .setWidth(0.7f)
                .setMaxHeight(0.5f)
                .setGravity(Gravity.CENTER)
                .setItems(plantTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog position is stored directly as the plant type, matching the
                        // order of plantTypes.
                        mPlantType = position;
                        mTvPlantType.setText(plantTypes[position]);
                        return true;
                    }
                }).setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void setServicPhoto() {
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.MyDialogStyle;

                    }
                })
                .setItems(photoTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        // Builds a timestamped file under the public Pictures folder and its Uri.
                        // takePicture then replaces imageUri with its own Uri, and that replaced
                        // Uri is the source cropped after the camera returns.
                        imageFile = new File(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES
                                ),
                                System.currentTimeMillis() + ".jpg"
                        );
                        imageUri = Uri.fromFile(imageFile);
                        switch (position) {
                            case 0:
                                // Without the permission, the storage request goes out with code
                                // 11002 and the camera request with code 11001, and nothing is
                                // opened yet.
                                if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                                    selectPicture();
                                } else {
                                    EasyPermissions.requestPermissions(
                                            OssPlantManagerDeticalEditActivity.this, String.format("%s:%s",getString(R.string.m权限获取某权限说明),getString(R.string.m存储)),
                                            11002,
                                            PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE
                                    );
                                }
                                break;
                            case 1:
                                if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                                    try {
                                        takePicture();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EasyPermissions.requestPermissions(
                                            OssPlantManagerDeticalEditActivity.this, String.format("%s:%s",getString(R.string.m权限获取某权限说明),getString(R.string.m相机)),
                                            11001,
                                            PermissionCodeUtil.PERMISSION_CAMERA
                                    );
                                }
                                break;
                            default:
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 拍照
     *
     * @throws IOException 错误
     */
    public void takePicture() throws IOException {
        // The camera writes to this Uri, which onActivityResult later hands to PhotoUtil.startCrop
        // as the crop source.
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     * 选择相片
     */
    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    /**
     * Shows a calendar below the given view; picking a day writes it into the install-date field
     * and closes the popup.
     */
    public void getCalender(final View v) {
        View dateview = View.inflate(this, R.layout.calender_item, null);
        dateview.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        CalendarView calendarView = (CalendarView) dateview.findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // Month from CalendarView counts from zero and is shifted by one; both parts are
            // zero-padded. For example month 0 and day 5 give "01" and "05".
            String text = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
            mTvInstallTime.setText(text);
            canlenderPopup.dismiss();
        });
        // The popup is built on the first call and kept in canlenderPopup for later calls.
        if (canlenderPopup == null) {
            canlenderPopup = new PopupWindow(dateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            canlenderPopup.setTouchable(true);
            canlenderPopup.setTouchInterceptor((v1, event) -> false);
            canlenderPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        canlenderPopup.showAsDropDown(v);
    }

    /**
     * 地址
     */
    private void location() {
        // Language 0 goes straight to automatic location. Other languages choose among automatic,
        // manual entry and skipping; position 2 does nothing.
        if (getLanguage() == 0) {
            getMyLocation();
        } else {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m501选择位置获取方式))
                    .setGravity(Gravity.CENTER)
                    .setItems(new String[]{getString(R.string.m498自动获取), getString(R.string.m499手动输入), getString(R.string.m500不获取)}, new OnLvItemClickListener() {

                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                getMyLocation();
                            } else if (position == 1) {
                                // Manual entry returns with RESULT_OK on request code 102, and
                                // onActivityResult then reads the coordinates from Cons.regMap.
                                startActivityForResult(new Intent(OssPlantManagerDeticalEditActivity.this, ManualLocationActivity.class), 102);
                            }
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }


    }

    /**
     * Fetches the location at once when the permission is held. Otherwise it requests it with code
     * 11004, and onPermissionsGranted resumes from there.
     */
    private void getMyLocation() {
        if (EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            getLocationReal();
        } else {
            EasyPermissions.requestPermissions(
                    OssPlantManagerDeticalEditActivity.this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m位置权限)),
                    11004,
                    PermissionCodeUtil.PERMISSION_LOCATION
            );
        }
    }

    private void getLocationReal() {
        // This progress dialog is dismissed in getLocalCity when the address message arrives.
        Mydialog.Show(this);
        LocationUtils.getAddress(this);
    }

    /**
     * EventBus delivers GetAddressMsg on the main thread, so the views can be updated here
     * directly. Code 1 means a usable address.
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

    private void getLocationError() {
        // Without the location permission it offers to open the location settings. With the
        // permission it offers to retry getLocationReal.
        if (!EasyPermissions.hasPermissions(OssPlantManagerDeticalEditActivity.this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.utf_open_gprs))
                    .setText(getString(R.string.是否跳转界面进行设置))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok), view -> MyUtils.openLocation(mContext))
                    .show(getSupportFragmentManager());
        } else {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.geographydata_obtain_no))
                    .setText(getString(R.string.geographydata_obtain_again))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok), view -> getLocationReal())
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * 获得精确地址
     */
    private void getDetailAddress(GetAddressMsg msg) {
        // Overwrites mCity, lat and lng with the fetched values, so refresh sends them. The same
        // "null" text rule as the server load decides whether the city is shown.
        String city = msg.getCity();
        msg.getCountry();
        msg.getAddress();
        mCity = city;
        lat = Double.parseDouble(msg.getLatitude());
        lng = Double.parseDouble(msg.getLongitude());
        if (TextUtils.isEmpty(mCity) || "null".equals(mCity)) {
            mTvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        } else {
            mTvLocation.setText(mCity + "\n(lat:" + lat + ";lng:" + lng + ")");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no address messages reach this finished
        // screen.
        super.onDestroy();
        // 取消 eventBus 监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Country picks come back with result code 1 and replace the label only when the text is
        // non-empty.
        if (requestCode == 102 && resultCode == 1) {
            String country = data.getStringExtra("country");
            if (!TextUtils.isEmpty(country)) {
                mTvCountry.setText(country);
            }
        }
        // A manual location replaces lat and lng from Cons.regMap. mCity is left as it was, and
        // only the coordinates are displayed.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            lat = Double.parseDouble(Cons.regMap.getRegLat());
            lng = Double.parseDouble(Cons.regMap.getRegLng());
            mTvLocation.setText("(lat:" + lat + ";lng:" + lng + ")");
        }

        // A gallery pick is sent to cropping; PhotoUtil returns the Uri the crop will write to.
        if (resultCode == RESULT_OK && requestCode == CODE_GALLERY_REQUEST) {
            if (data != null) {
                try {
                    cropImageUri = PhotoUtil.startCropImageAct(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CODE_CAMERA_REQUEST) {
            try {
                cropImageUri = Uri.fromFile(PhotoUtil.getFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            PhotoUtil.startCrop(this, imageUri, cropImageUri);
        }

        // A finished crop delivers its output here, whichever photo source started it.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }

        // Crop errors are handled whatever the request code is.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }


    /**
     * Returns null when the stream cannot be opened or read.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Turns the crop output Uri into a file path and stores it through addFileToRecyclerViewField.
     * A missing output shows a generic failure toast.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri != null) {
            String realPathFromUri = ImagePathUtil.getRealPathFromUri(this, resultUri);
            addFileToRecyclerViewField(realPathFromUri);
            LogUtil.i("path==" + realPathFromUri);
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * Shows the crop error's message when one is attached, or a generic failure toast otherwise.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            T.toast(cropError.getMessage());
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * Crops into the app cache directory under a name such as "Crop" plus the current milliseconds
     * plus ".jpg", using the options from advancedConfig.
     */
    private void startCropActivity(Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    /**
     * @see #startCropActivity(Uri)
     */
    private UCrop advancedConfig(UCrop uCrop) {

        // Crop output is saved as JPEG at quality 90.
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);

        return uCrop.withOptions(options);
    }

    /**
     * Same routing as the String overload, using the file's absolute path. An mImgType other than
     * 1 or 2 is ignored.
     */
    public void addFileToRecyclerViewField(File file) {
        String absolutePath = file.getAbsolutePath();
        switch (mImgType){
            case 1:
                mPath1 = absolutePath;
                GlideUtils.getInstance().showImageAct(this,absolutePath,mIvPlantImg);
                break;
            case 2:
                mPath2 = absolutePath;
                GlideUtils.getInstance().showImageAct(this,absolutePath,mIvLocationImg);
                break;
            default:
        }

    }

    public void addFileToRecyclerViewField(String path) {
        // mImgType 1 fills the plant photo and 2 fills the location photo. The path becomes file1
        // or file2 in refresh, and Glide shows it in the matching thumbnail.
        switch (mImgType){
            case 1:
                mPath1 = path;
                GlideUtils.getInstance().showImageAct(this,path,mIvPlantImg);
                break;
            case 2:
                mPath2 = path;
                GlideUtils.getInstance().showImageAct(this,path,mIvLocationImg);
                break;
            default:
        }
    }

    /**
     * 时区
     */
    public void addTimezone(final View v) {

        List<String> list = new ArrayList<>();
        // Builds offsets -12 through 12 (25 entries); for example position 0 is "-12" and position
        // 20 is "8".
        for (int i = 0; i < 25; i++) {
            list.add(String.valueOf(i - 12));
        }
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_frg1v2_recyclerview, null);
        ListView lv = content.findViewById(R.id.listView1);
        // Tapping the frame around the list closes the popup without changing the timezone.
        content.findViewById(R.id.frameLayout).setOnClickListener(view -> {
            if (popup != null) {
                popup.dismiss();
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // The chosen entry updates both the value sent by refresh and the "GMT" label.
            mTimeZone = list.get(position);
            mTvTimeZ.setText(String.format("GMT%s", list.get(position)));

        });

        spadapter = new SNAdapter(this, list);
        lv.setAdapter(spadapter);


        // A new popup is created on each call and replaces the one stored in popup, which the
        // click handlers above dismiss.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent event) {
                return false;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setAnimationStyle(R.style.Popup_Anim);
        popup.showAsDropDown(v);
    }

    /**
     * Shared coordinates filled by the server load, automatic location or manual entry. -1 means
     * unknown: it is shown blank and sent as an empty string.
     */
    double lat = -1;
    double lng = -1;
    private String mCity;

    private void initLocGaoDe() {

    }
}
