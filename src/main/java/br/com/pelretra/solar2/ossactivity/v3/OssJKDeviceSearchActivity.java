/*
 * Lets the user pick filters for a device query (access type, device type, agent code, one
 * free-text criterion and city), fetch per-status device counts from the server, and hand the
 * chosen filter back to the activity that started it. A caller opens it with actionStartForResult,
 * passing an OssJKDeviceSearchBean under OSS_SEARCH_BEAN. initIntent copies that bean into the
 * m-prefixed fields and the labels, and the dialogs in onViewClicked change the same fields.
 * searchNum snapshots those fields into mSaveBean, posts them, and shows the returned counts in
 * the tile group for the current device type. Every exit path (header back arrow, back key, status
 * tile, successful search) goes through saveFinish, which decides what result, if any, is sent
 * back under the same key.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceManagerBean;
import br.com.pelretra.solar2.bean.ossv3.OssJKDeviceSearchBean;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.v2.OssDeviceManagerUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OssJKDeviceSearchActivity extends DemoBase {
    /**
     * Extra key used both for the bean read from the start intent and for the bean put into the
     * result intent.
     */
    public static final String OSS_SEARCH_BEAN = "oss_search_bean";
    @BindView(R.id.headerView)
    View headerView;
    /**
     * Label arrays filled in initString; dialog position i maps to the 1-based code i + 1 stored
     * in mDeviceType or mLineType.
     */
    private String[] deviceTypeStr;
    private String[] accessTypeStr;
    //查询数量所需要参数
    private int mLineType = 2;
    /**
     * 1-based device type (1, 2 or 3) that picks which tile group initOtherStrByDeviceType shows
     * and which tiles searchNum fills; initIntent only changes it for in-range values.
     */
    private int mDeviceType = 1;
    private String mICode;
    private String mOrder;
    /**
     * Status code sent as deviceStatus and returned in the result; when no search has run,
     * saveFinish treats an empty value as nothing to return.
     */
    private String mDeviceStatus;
    private String mUserName;
    /**
     * Of mDeviceSn, mUserName and mRatedPower, searchNum reads into only the one matching
     * otherType; the others keep earlier values unless the criterion dialog clears them.
     */
    private String mDeviceSn;
    private String mRatedPower;
    private String mCity;
    @BindView(R.id.invLayout)
    View invLayout;
    @BindView(R.id.mixLayout)
    View mixLayout;
    @BindView(R.id.storageLayout)
    View storageLayout;
    /**
     * Criterion labels for the llOther dialog; initOtherStrByDeviceType replaces the array, with
     * four entries for device type 1 and three, without rated power, for types 2 and 3.
     */
    private String[] otherStr;
    /**
     * Index into otherStr of the chosen criterion; -1 means none is chosen, so searchNum takes no
     * text from mEtOther.
     */
    private int otherType = -1;
    @BindView(R.id.tvDeviceType)
    AutoFitTextView mTvDeviceType;
    @BindView(R.id.tvAccessType)
    AutoFitTextView mTvAccessType;
    @BindView(R.id.tvAccessTypeTxt)
    TextView mTvAccessTypeTxt;
    @BindView(R.id.etCity)
    EditText mEtCity;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;
    @BindView(R.id.llAZCode)
    LinearLayout mLlAZCode;
    @BindView(R.id.tvAZCode)
    AutoFitTextView mTvAZCode;
    @BindView(R.id.llDeviceType)
    LinearLayout mLlDeviceType;
    @BindView(R.id.llAccessType)
    LinearLayout mLlAccessType;
    @BindView(R.id.tvTotalNum)
    TextView mTvTotalNum;

    //逆变器
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    @BindView(R.id.ll_onlineInv)
    LinearLayout mLlOnlineInv;
    @BindView(R.id.tvOnlineNumInv)
    AutoFitTextView mTvOnlineNumInv;
    @BindView(R.id.ll_waitInv)
    LinearLayout mLlWaitInv;
    @BindView(R.id.tvWaitNumInv)
    AutoFitTextView mTvWaitNumInv;
    @BindView(R.id.ll_offlineInv)
    LinearLayout mLlOfflineInv;
    @BindView(R.id.tvOfflineNumInv)
    AutoFitTextView mTvOfflineNumInv;
    @BindView(R.id.ll_errInv)
    LinearLayout mLlErrInv;
    @BindView(R.id.tvErrNumInv)
    AutoFitTextView mTvErrNumInv;
    //储能机
    @BindView(R.id.ll_onlineStorage)
    LinearLayout mLlOnlineStorage;
    @BindView(R.id.tvOnlineNumStorage)
    AutoFitTextView mTvOnlineNumStorage;
    @BindView(R.id.ll_offlineStorage)
    LinearLayout mLlOfflineStorage;
    @BindView(R.id.tvOfflineNumStorage)
    AutoFitTextView mTvOfflineNumStorage;
    @BindView(R.id.ll_errStorage)
    LinearLayout mLlErrStorage;
    @BindView(R.id.tvErrNumStorage)
    AutoFitTextView mTvErrNumStorage;
    @BindView(R.id.ll_chargeStorage)
    LinearLayout mLlChargeStorage;
    @BindView(R.id.tvChargeNumStorage)
    AutoFitTextView mTvChargeNumStorage;
    @BindView(R.id.ll_disChargeStorage)
    LinearLayout mLlDisChargeStorage;
    @BindView(R.id.tvDischargeNumStorage)
    AutoFitTextView mTvDischargeNumStorage;
    //混合机
    @BindView(R.id.ll_onlineMix)
    LinearLayout mLlOnlineMix;
    @BindView(R.id.tvOnlineNumMix)
    AutoFitTextView mTvOnlineNumMix;
    @BindView(R.id.ll_offlineMix)
    LinearLayout mLlOfflineMix;
    @BindView(R.id.tvOfflineNumMix)
    AutoFitTextView mTvOfflineNumMix;
    @BindView(R.id.ll_errMix)
    LinearLayout mLlErrMix;
    @BindView(R.id.tvErrNumMix)
    AutoFitTextView mTvErrNumMix;
    @BindView(R.id.ll_chargeMix)
    LinearLayout mLlChargeMix;
    @BindView(R.id.tvChargeNumMix)
    AutoFitTextView mTvChargeNumMix;
    @BindView(R.id.ll_disChargeMix)
    LinearLayout mLlDisChargeMix;
    @BindView(R.id.tvDischargeNumMix)
    AutoFitTextView mTvDischargeNumMix;
    //其他
    @BindView(R.id.llOther)
    LinearLayout mLlOther;
    @BindView(R.id.tvOther)
    AutoFitTextView mTvOther;
    @BindView(R.id.etOther)
    EditText mEtOther;

    /**
     * Parallel to agentStr: entry i holds the company and code whose label is agentStr.get(i), so
     * the agent dialog can find the code by position.
     */
    List<Map<String, String>> newAgentList = new ArrayList<>();
    private List<String> agentStr = new ArrayList<>();
    /**
     * Set by searchNum before its request is sent, so from then on saveFinish returns mSaveBean,
     * even if that request failed.
     */
    private boolean isSaveSearch = false;
    private OssJKDeviceSearchBean mSaveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any view field is used, and initString before
        // initIntent, because initIntent indexes accessTypeStr, deviceTypeStr and otherStr; the
        // agent list is requested last and fills in when its response arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_jkdevice_search);
        ButterKnife.bind(this);
        initHeaderView();
        initString();
        initIntent();
        initAgentList();
    }

    /**
     * Restores the filter from the caller. The line type is stored as given but only labelled when
     * it is in 1..accessTypeStr.length. The device type is applied only in range, and it rebuilds
     * otherStr before otherType is checked, so the criterion is tested against that device's list:
     * with device type 2 and other type 3, the test 3 < 3 fails and rated power is ignored.
     */
    private void initIntent() {
        OssJKDeviceSearchBean intentBean = getIntent().getParcelableExtra(OSS_SEARCH_BEAN);
        int intentValue = intentBean.getLineType();

        mLineType = intentValue;
        if (intentValue > 0 && intentValue <= accessTypeStr.length) {
            mTvAccessType.setText(accessTypeStr[intentValue - 1]);
        }

        intentValue = intentBean.getDeviceType();
        if (intentValue > 0 && intentValue <= deviceTypeStr.length) {
            mDeviceType = intentValue;
            mTvDeviceType.setText(deviceTypeStr[intentValue - 1]);
            initOtherStrByDeviceType(mDeviceType);
        }
        // The status is copied without checks, so a non-empty incoming status alone is enough for
        // saveFinish to return a result.
        mDeviceStatus = intentBean.getDeviceStatus();
        intentValue = intentBean.getOtherType();
        if (intentValue >= 0 && intentValue < otherStr.length) {
            otherType = intentValue;


            mTvOther.setText(otherStr[otherType]);

            // Each stored value goes both into its field and into mEtOther, so an unchanged search
            // sends it again; positions 1 and 2 both fill mUserName.
            switch (otherType) {
                case 0:
                    // 1.序列号 2.所属用户 3.电站名称 4.额定功率
                    mDeviceSn = intentBean.getDeviceSn();
                    mEtOther.setText(mDeviceSn);
                    break;
                case 1:
                case 2:
                    // 1.序列号 2.所属用户 3.电站名称 4.额定功率
                    mUserName = intentBean.getUserName();
                    mEtOther.setText(mUserName);
                    break;
                case 3:
                    //额定功率
                    mRatedPower = intentBean.getRatedPower();
                    mEtOther.setText(mRatedPower);
                    break;
                default:
                    break;
            }
        }
        mCity = intentBean.getCity();
        mEtCity.setText(mCity);
        mOrder = intentBean.getOrder();
    }

    /**
     * Starts this screen for a result; the caller gets the bean under OSS_SEARCH_BEAN only when
     * saveFinish has set RESULT_OK.
     */
    public static void actionStartForResult(Activity act, OssJKDeviceSearchBean bean, int requestCode) {
        Intent actIntent = new Intent(act, OssJKDeviceSearchActivity.class);
        actIntent.putExtra(OssJKDeviceSearchActivity.OSS_SEARCH_BEAN, bean);
        act.startActivityForResult(actIntent, requestCode);
    }

    /**
     * Requests the agent list with no extra parameters. Nothing is cleared first, so each call
     * appends, and a JSON error stops the loop but keeps the entries already added.
     */
    private void initAgentList() {
        PostUtil.post(OssUrls.postOssJKAgentList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String result) {
                try {
                    // 创建一个JSONObject对象，将字符串传入构造方法
                    JSONObject jsonObject = new JSONObject(result);
                    // 获取result
                    int resultType = jsonObject.getInt("result");
                    if (resultType == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("obj");
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // 获取agent名字和iCode
                            Map<String, String> map = new HashMap();
                            map.put("company", obj.getString("company"));
                            map.put("code", obj.getString("code"));
                            newAgentList.add(map);
                            // The label is the company followed by the code in brackets: company
                            // "A" with code "7" becomes "A(7)".
                            agentStr.add(String.format("%s(%s)", map.get("company"), map.get("code")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }

    /**
     * The order of each array fixes the codes: for example, the third deviceTypeStr entry is
     * device type 3 and the first accessTypeStr entry is line type 1.
     */
    private void initString() {
        deviceTypeStr = new String[]{"逆变器", "储能机", "mix"};
        accessTypeStr = new String[]{"未接入", "已接入", "所有"};
        otherStr = new String[]{"序列号", "所属用户", "电站名称", "额定功率"};
    }

    private void initHeaderView() {
        // The header back arrow ends the screen through saveFinish, the same as the back key.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> {
            saveFinish();
        });
        setHeaderTitle(headerView, "搜索设备");
    }

    @OnClick({R.id.btnSearch, R.id.llAccessType, R.id.llDeviceType, R.id.llOther, R.id.llAZCode, R.id.ll_total, R.id.ll_onlineInv, R.id.ll_waitInv, R.id.ll_offlineInv, R.id.ll_errInv, R.id.ll_onlineStorage, R.id.ll_offlineStorage, R.id.ll_errStorage, R.id.ll_chargeStorage, R.id.ll_disChargeStorage, R.id.ll_onlineMix, R.id.ll_offlineMix, R.id.ll_errMix, R.id.ll_chargeMix, R.id.ll_disChargeMix})
    public void onViewClicked(View view) {
        // Picker rows open single-choice dialogs that change filter fields; status tiles set
        // mDeviceStatus and close the screen at once; btnSearch runs the count query.
        switch (view.getId()) {
            case R.id.btnSearch:
                searchNum();
                break;
            case R.id.llAccessType:
                new CircleDialog.Builder()
                        .setTitle("请选择接入类型")
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)//可设置dialog的位置
                        .setItems(accessTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvAccessType.setText(accessTypeStr[position]);
                                // Dialog positions are 0-based while line types are 1-based, so
                                // the first row gives mLineType 1.
                                mLineType = position + 1;
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.llDeviceType:
                new CircleDialog.Builder()
                        .setTitle("请选择设备类型")
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)//可设置dialog的位置
                        .setItems(deviceTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvDeviceType.setText(deviceTypeStr[position]);
                                mDeviceType = position + 1;
                                // Changing the device type swaps the visible tile group and the
                                // criterion list, but leaves otherType and the text in mEtOther as
                                // they were.
                                initOtherStrByDeviceType(mDeviceType);
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.llOther:
                new CircleDialog.Builder()
                        .setTitle("请选择其他条件")
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)//可设置dialog的位置
                        .setItems(otherStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvOther.setText(otherStr[position]);
                                otherType = position;
                                mEtOther.setHint(String.format("请输入%s", otherStr[position]));

                                // Clearing all three values means the next searchNum sends only
                                // the field of the newly chosen criterion; the text already typed
                                // in mEtOther is kept.
                                mRatedPower = "";
                                mDeviceSn = "";
                                mUserName = "";
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.llAZCode:
                new CircleDialog.Builder()
                        .setTitle("请选择")
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)//可设置dialog的位置
                        .setItems(agentStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // agentStr and newAgentList share indices, so the position picks
                                // the matching code; both lists are empty until initAgentList's
                                // response has been handled.
                                mTvAZCode.setText(agentStr.get(position));
                                mICode = newAgentList.get(position).get("code");
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            //逆变器
            case R.id.ll_total:
                // An empty status means that, if no search has run, saveFinish sets no result and
                // only closes.
                mDeviceStatus = "";
                saveFinish();
                break;
            case R.id.ll_onlineInv:
                // Each tile sends its own status code, and the same code comes from different
                // tiles per device type: "1" comes from the online inverter, storage charge and
                // mix discharge tiles.
                mDeviceStatus = "1";
                saveFinish();
                break;
            case R.id.ll_waitInv:
                mDeviceStatus = "0";
                saveFinish();
                break;
            case R.id.ll_offlineInv:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errInv:
                mDeviceStatus = "3";
                saveFinish();
                break;
            //储能机
            case R.id.ll_onlineStorage:
                mDeviceStatus = "-2";
                saveFinish();
                break;
            case R.id.ll_offlineStorage:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errStorage:
                mDeviceStatus = "3";
                saveFinish();
                break;
            case R.id.ll_chargeStorage:
                mDeviceStatus = "1";
                saveFinish();
                break;
            case R.id.ll_disChargeStorage:
                mDeviceStatus = "2";
                saveFinish();
                break;
            //混合机
            case R.id.ll_onlineMix:
                mDeviceStatus = "5";
                saveFinish();
                break;
            case R.id.ll_offlineMix:
                mDeviceStatus = "-1";
                saveFinish();
                break;
            case R.id.ll_errMix:
                mDeviceStatus = "3";
                saveFinish();
                break;
            case R.id.ll_chargeMix:
                mDeviceStatus = "0";
                saveFinish();
                break;
            case R.id.ll_disChargeMix:
                mDeviceStatus = "1";
                saveFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Snapshots the filter into mSaveBean, posts the count query, and on success shows the counts
     * and closes. Text from mEtOther goes to the field chosen by otherType; with otherType -1 it
     * is not used.
     */
    private void searchNum() {
        // Set before the request, so even a failed search changes what saveFinish returns later.
        isSaveSearch = true;
        mSaveBean = new OssJKDeviceSearchBean();
        mSaveBean.setDeviceType(mDeviceType);
        mSaveBean.setLineType(mLineType);
        mSaveBean.setiCode(mICode);

        mSaveBean.setOtherType(otherType);

        mSaveBean.setDeviceStatus(mDeviceStatus);
        mSaveBean.setOrder(mOrder);

        String searchText = String.valueOf(mEtOther.getText()).trim();
        switch (otherType) {
            case 0:
                // 1.序列号 2.所属用户 3.电站名称 4.额定功率
                mDeviceSn = searchText;
                break;
            case 1:
            case 2:
                // 1.序列号 2.所属用户 3.电站名称 4.额定功率
                mUserName = searchText;
                break;
            case 3:
                //额定功率
                mRatedPower = searchText;
                break;
            default:
                break;
        }
        // Kept in a local so the anonymous listener can capture it; it becomes the city in
        // mSaveBean, while mCity stays unchanged.
        String city = String.valueOf(mEtCity.getText()).trim();

        mSaveBean.setDeviceSn(mDeviceSn);
        mSaveBean.setUserName(mUserName);
        mSaveBean.setRatedPower(mRatedPower);
        mSaveBean.setCity(city);

        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("lineType", String.valueOf(mLineType));
                // Always asks for the first page, and sends order as "1" whatever mOrder holds,
                // while mSaveBean carries mOrder.
                params.put("page", String.valueOf(1));
                params.put("deviceType", String.valueOf(mDeviceType));
                params.put("order", "1");
                params.put("iCode", mICode);
                params.put("deviceStatus", mDeviceStatus);
                params.put("userName", mUserName);
                params.put("deviceSn", mDeviceSn);
                params.put("city", city);
                params.put("ratedPower", mRatedPower);

            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = jsonObject.getInt("result");
                    if (resultCode == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        //显示数据执行
                        Gson gson = new Gson();
                        // Gson maps obj to OssDeviceManagerBean, and
                        // OssDeviceManagerUtils.getAllNums derives from it the per-status counts
                        // shown below.
                        OssDeviceManagerBean deviceListBean = gson.fromJson(String.valueOf(obj), OssDeviceManagerBean.class);
                        OssDeviceManagerBean.Pager.Nums nums = OssDeviceManagerUtils.getAllNums(deviceListBean);
                        // Only the tiles of the current device type and the shared total are
                        // filled; any other device type value fills nothing.
                        switch (mDeviceType) {
                            case 1:
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                mTvOnlineNumInv.setText("" + nums.getOnlineNum());
                                mTvOfflineNumInv.setText("" + nums.getLostNum());
                                mTvErrNumInv.setText("" + nums.getFaultNum());
                                mTvWaitNumInv.setText("" + nums.getWaitNum());
                                break;
                            case 3:
                                mTvOnlineNumMix.setText("" + nums.getOnlineNum());
                                mTvOfflineNumMix.setText("" + nums.getLostNum());
                                mTvErrNumMix.setText("" + nums.getFaultNum());
                                mTvChargeNumMix.setText("" + nums.getWaitNum());
                                mTvDischargeNumMix.setText("" + nums.getSelfCheck());
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                break;
                            case 2:
                                mTvOnlineNumStorage.setText("" + nums.getOnlineNum());
                                mTvOfflineNumStorage.setText("" + nums.getLostNum());
                                mTvErrNumStorage.setText("" + nums.getFaultNum());
                                mTvChargeNumStorage.setText("" + nums.getChargeNum());
                                mTvDischargeNumStorage.setText("" + nums.getDischargeNum());
                                mTvTotalNum.setText("" + nums.getTotalNum());
                                break;
                        }

                        OssUtils.showOssToast(mContext, getString(R.string.all_success), resultCode);

                        // Closes right after the counts are set, returning mSaveBean through
                        // saveFinish.
                        saveFinish();
                    } else {
                        // Any result other than 1 shows the server's msg and leaves the screen
                        // open for another try.
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), resultCode);
                        Mydialog.Dismiss();
                    }
                } catch (Exception e) {
                    // A parse or mapping failure only logs and hides the progress dialog; the
                    // screen stays open and isSaveSearch stays true.
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String code) {

            }
        });
    }

    /**
     * Reads mDeviceType rather than its index argument, so callers must set the field first. The
     * selected group is shown and the other two are passed to hideAllView with View.INVISIBLE.
     */
    public void initOtherStrByDeviceType(int index) {
        switch (mDeviceType) {
            case 1:
                MyUtils.showAllView(new View[]{invLayout});
                MyUtils.hideAllView(View.INVISIBLE, new View[]{storageLayout, mixLayout});
                otherStr = new String[]{"序列号", "所属用户", "电站名称", "额定功率"};
                break;
            case 2:
                MyUtils.showAllView(new View[]{storageLayout});
                MyUtils.hideAllView(View.INVISIBLE, new View[]{invLayout, mixLayout});
                otherStr = new String[]{"序列号", "所属用户", "电站名称"};
                break;
            case 3:
                MyUtils.showAllView(new View[]{mixLayout});
                MyUtils.hideAllView(View.INVISIBLE, new View[]{invLayout, storageLayout});
                otherStr = new String[]{"序列号", "所属用户", "电站名称"};
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through saveFinish, so a result can still be
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 逻辑:
     * 1. 先判断当前变量是否有值.
     * 1.1 有值 -> 直接返回传递参数
     * 1.2 无值 -> 通过设备类型+mDeviceStatus
     */
    private void saveFinish() {
        // After a search, mSaveBean is returned with its status overwritten by the current
        // mDeviceStatus, so a tile tapped after searching changes the returned status.
        if (isSaveSearch && mSaveBean != null) {
            Intent in = new Intent();
            mSaveBean.setDeviceStatus(mDeviceStatus);
            in.putExtra(OSS_SEARCH_BEAN, mSaveBean);
            setResult(Activity.RESULT_OK, in);
        } else {
            // Without a search, only a non-empty status gives a result, carrying just status,
            // device type and line type: tapping ll_offlineInv returns "-1" with device type 1,
            // while leaving with an empty status sets no result.
            if (!TextUtils.isEmpty(mDeviceStatus)) {
                OssJKDeviceSearchBean searchBean = new OssJKDeviceSearchBean();
                searchBean.setDeviceStatus(mDeviceStatus);
                searchBean.setDeviceType(mDeviceType);
                searchBean.setLineType(mLineType);
                Intent in = new Intent();
                in.putExtra(OSS_SEARCH_BEAN, searchBean);
                setResult(Activity.RESULT_OK, in);
            }
        }
        // Closes whether or not a result was set.
        finish();
    }
}
