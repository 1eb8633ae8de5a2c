package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.adapter.Fragment1V3Adapter;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;
import br.com.pelretra.solar2.util.v2.MyFragmentV1Top;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;

    private View[] ameterViews;
    private View[] invViews;
    private View[] invAmerViews;
    private View[] storageViews;
    private View[] storage5KViews;
    private View[] storage2kViews;
    private View[] mixViews;
    private View[] tlxhViews;
    private View[] noDeviceViews;
    private View[] allDeviceViews;
    private View mVCo2All;

    public String mPlantId;
    private int positions = 0;
    private int mOptimizerType;

    private boolean hasAmmeter = false;             // 是否有电表
    private boolean hasInverter = false;
    private boolean hastorege = false;
    private boolean allLost = true;
    private int minPos = -1;            //设备列表中最小顺序设备的下标

    private boolean isShowAmmeter = true;			//仪表盘切换 是否显示电表
    private boolean isShowInverter = false;
    private ShineDeviceBean mTopItem;                //需要被置顶的设备

    private boolean mIsLost = false;                                // 关系列表中第一台设备丢失的情况
    private List<ShineDeviceBean> mDeviceList;
    private Fragment1V3Adapter mAdapter;
    private HeaderViewHolder mHolder;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private Context mContext;

    /**
     * isAllPlants 1 means object is an Integer index into Cons.plants, where -1 means reuse
     * Cons.plant. 2 means object is the plantId string. Any other value leaves the id empty, which
     * just stops the spinner and returns.
     */
    public void refresh(int isAllPlants, final Object object) {
        Mydialog.Show(getActivity());
        String temp = "";
        if (isAllPlants == 1) {
            // 在plant列表选择具体plant登入 在plants 列表带入的正是对应plants 列表位置
            int plantPostion = (int) object;
            if (plantPostion == -1) {
                temp = Cons.plant;
            } else {
                temp = Cons.plants.get(plantPostion).get("plantId").toString();
            }
        } else if (isAllPlants == 2) {
            temp = (String) object;
        }
        if (mContext == null) {
            mContext = getActivity();
        }

        mPlantId = temp;
        ((MainActivity) getActivity()).mPlantId = mPlantId;
        if (TextUtils.isEmpty(temp)) {//TextUtils.isEmpty判断为空
            Mydialog.Dismiss();
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        final String finalTemp = temp;
        // 获取电站下所有设备
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", finalTemp);
                params.put("content", "");
            }

            @Override
            public void success(String json) {
                try {
                    Mydialog.Dismiss();
                    // The selected plant is saved as the default before the response is parsed, so
                    // it is kept even if parsing fails.
                    SharedPreferencesUnit.getInstance(getActivity()).put(
                            "save_default_plant", mPlantId);
                    // The shared Fragment1Field serials are cleared before the device scan below
                    // sets them again for this plant.
                    Fragment1Field.sn = null;
                    Fragment1Field.mixSn = null;
                    Fragment1Field.spa3kSn = "";
                    Fragment1Field.isMix = false;
                    if (!(TextUtils.isEmpty(mPlantId))) {
                        // If several entries share the id, the last one wins. If none matches,
                        // positions keeps its previous value, so the title may come from an older
                        // index.
                        for (int i = 0; i < Cons.plants.size(); i++) {
                            String plant = Cons.plants.get(i)
                                    .get("plantId").toString();
                            if (mPlantId.equals(plant)) {
                                positions = i;
                            }
                        }
                        Cons.plant = mPlantId;
                        title.setText(Cons.plants.get(positions)
                                .get("plantName").toString());
                    }
                    Mydialog.Dismiss();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
					DeviceTotalBean refreshBean = new Gson().fromJson(json, DeviceTotalBean.class);
                    mOptimizerType = refreshBean.getOptimizerType();
                    // Flags are cleared before each response, so a previous plant's devices cannot
                    // leave an ammeter, storage or inverter view selected.
                    hasAmmeter = false;
                    hastorege = false;
                    hasInverter = false;
                    // parseInt throws on a non-numeric type. The catch below then only dismisses
                    // the dialog, and the device list is never loaded.
                    int ammmetorType = Integer.parseInt(refreshBean.getAmmeterType());// 仪表类型
                    if (ammmetorType > 0) {
                        hasAmmeter = true;
                    }
                    //设备容量
                    int designPower = refreshBean.getNominal_Power();
                    initMarqueeDialog(refreshBean, mPlantId, refreshBean.getNominalPower(), designPower);
                    final List<ShineDeviceBean> deviceList = refreshBean.getDeviceList();
                    // The "all" entry and the list title only appear when there are more devices
                    // than the adapter shows at once.
                    if (deviceList != null && deviceList.size() > mAdapter.getShowNum()) {
                        MyUtils.showAllView(mVCo2All, mHolder.mVDeviceListTitleAll);
                    } else {
						MyUtils.hideAllView(View.GONE, mVCo2All, mHolder.mVDeviceListTitleAll);
                    }
					// Local rows are matched by serial, and the list is rebuilt only in this
					// callback, not directly on the network response.
					SqliteUtil.inquiryidsByPlant(Cons.plant, new DataRepository.SearchCallBack<ShineDeviceBean>() {
                        @Override
                        public void searchResult(List<ShineDeviceBean> topList) {
                            if (deviceList != null && deviceList.size() > 0) {
                                mHolder.mTvEpvNoteEnMix.setText(R.string.m591_s);
                                mHolder.mTvEpv2NoteEnMix.setText(R.string.m217馈回电网);
                                mHolder.mTvEpv1NoteEnMix.setText(R.string.m216自发自用);
                                String deviceSn;
                                int deviceSize = deviceList.size();
                                int index = -1;
                                ShineDeviceBean device;
                                // 在这里满足用户手动设置TOP的筛选
                                allLost = true;
                                for (int i = 0; i < deviceSize; i++) {
                                    device = deviceList.get(i);
                                    // Only true when every device reports lost; an empty list
                                    // leaves it true.
                                    allLost = allLost && device.isLost();
                                    deviceSn = device.getDeviceSn();
                                    //----------- 遍历数据库 关联数据 -------------
                                    if (topList != null && topList.size() > 0) {
                                        // A serial matched by several stored rows takes the values
                                        // of the last one.
                                        for (ShineDeviceBean topItem : topList) {
                                            if (deviceSn.equals(topItem.getDeviceSn())) {
                                                device.setTimeId(topItem.getTimeId());
                                                device.setPlantId(topItem.getPlantId());
                                                device.setUserId(topItem.getUserId());
                                            }
                                        }
                                    }
                                    //----------- 遍历数据库 关联数据 结束-------------
                                    if (mTopItem != null && deviceSn.equals(mTopItem.getDeviceSn())) {
                                        index = i;
                                    }
                                }
								// 我们需要对关系列表 deviceList 进行排序
								if (index != -1) {
									ShineDeviceBean topDevice = deviceList.remove(index);
									Collections.sort(deviceList, new MyFragmentV1Top());
									deviceList.add(0, topDevice);
								} else {
									Collections.sort(deviceList, new MyFragmentV1Top());
								}
                                boolean hasMix = false;
                                boolean hasSpa3k = false;
                                boolean hasStorage = false;
                                boolean hasStorage5k = false;
                                boolean hasSacolar = false;
                                int mixPos = -1;
                                int storage2kPos = -1;
                                int storage5kPos = -1;
                                int spa3kPos = -1;
                                int sacolarPos = -1;
                                int nowPos = deviceList.size() - 1;
                                // Walking backwards means each later assignment comes from a
                                // smaller index, so mixSn, spa3kSn and sn end up holding the
                                // earliest device of their kind in the sorted list, and each *Pos
                                // ends at that kind's lowest index.
                                for (int i = nowPos; i >= 0; i--) {
                                    // 反向遍历，记录各类储能设备在列表中的最小下标
                                    ShineDeviceBean shineDestorageBean = deviceList.get(i);
									String type = ((ShineDeviceBean) shineDestorageBean).getDeviceType().toLowerCase();
                                    // A "tlx" with getType() == 1 is counted with the mix group as
                                    // a storage device; any other tlx falls through to the
                                    // inverter check below.
                                    if ("mix".equals(type) || ("tlx".equals(type) && ((ShineDeviceBean) shineDestorageBean).getType() == 1)) {
                                        hastorege = true;
										Fragment1Field.mixSn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        Fragment1Field.isMix = true;
                                        mixPos = i;
                                        hasMix = true;
                                    } else if ("spa3000".equals(type.toLowerCase())) {
                                        hastorege = true;
										Fragment1Field.spa3kSn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        Fragment1Field.isSpa3000 = true;
                                        spa3kPos = i;
                                        hasSpa3k = true;
                                    } else if ("storage".equals(type)) {
                                        hastorege = true;
										Fragment1Field.sn = ((ShineDeviceBean) shineDestorageBean).getDeviceSn();
                                        if (((ShineDeviceBean) shineDestorageBean).getStorageType() == 2) {
                                            storage5kPos = i;
                                            hasStorage5k = true;
                                        } else if (((ShineDeviceBean) shineDestorageBean).getStorageType() == 3) {
                                            sacolarPos = i;
                                            hasSacolar = true;
                                        } else {
                                            storage2kPos = i;
                                        }
                                        hasStorage = true;
                                    } else if ("inverter".equals(type) || "tlx".equals(type.toLowerCase())) {
                                        hasInverter = true;
                                    }
                                }
                                // 取各类储能设备中排在最前的一个
                                minPos = -1;
                                getMinPos(storage2kPos);
                                getMinPos(storage5kPos);
                                getMinPos(mixPos);
                                getMinPos(spa3kPos);
                                getMinPos(sacolarPos);
                                mDeviceList = deviceList;
                                mAdapter.replaceData(deviceList);
                                // Defaults to lost; only the mix, spa3000 and storage branches
                                // overwrite it with the first such device's state, so the ammeter
                                // and inverter views keep true.
                                mIsLost = true;
                                // Dashboard priority: ammeter first, then inverter if that toggle
                                // is on, then whichever of mix/tlx, spa3000 or storage sits first
                                // in the list, and finally a plain inverter view.
                                if (hasAmmeter) {
                                    if (isShowAmmeter) {
                                        showAmeterView();
                                        mHolder.refreshAmeterData();
                                    } else {
                                        showInvAmerView();
                                        mHolder.refreshInv1Data();
                                    }
                                } else if (hasInverter && isShowInverter) {
                                    showInvView();
                                    mHolder.refreshInv1Data();
                                } else if (hasMix && minPos == mixPos) {
									mIsLost = mDeviceList.get(minPos).isLost(); // 取第一tlx或mix的 Lost 状态
									ShineDeviceBean deviceBean = deviceList.get(minPos);
									String type = deviceBean.getDeviceType();
									if ("tlx".equals(type)) {
                                        showTlxhView();
                                        mHolder.refreshStorageTlxhData();
                                    } else {
                                        showMixView();
										mHolder.refreshMixData();
                                    }
                                } else if (hasSpa3k && minPos == spa3kPos) {
                                    ShineDeviceBean shineDestorageBean = deviceList.get(minPos);
									mIsLost = shineDestorageBean.isLost(); // 取第一spa3k的 lost 状态
                                    showMixView();
                                    mHolder.refreshStorageSpa3kData();
                                } else if (hasStorage) {
									mHolder.mStorageType = mDeviceList.get(minPos).getStorageType();
									mIsLost = mDeviceList.get(minPos).isLost();  // 取第一台储能的 lost 状态
                                    if (hasStorage5k && minPos == storage5kPos) {
                                        showStorage5kView();
                                        mHolder.refreshStorage5kData();
                                        if (storage5kPos != -1) {
											Fragment1Field.sn = deviceList.get(storage5kPos).getDeviceSn();
                                        }
                                    } else if (hasSacolar && minPos == sacolarPos) {
                                        showStorage5kView();
                                        mHolder.refreshStorageSacolarData();
                                        if (sacolarPos != -1) {
											Fragment1Field.sn = deviceList.get(sacolarPos).getDeviceSn();
                                        }
                                    } else {
                                        if (mHolder.mStorageType == 0) {
                                            showStorage2kView();
                                            mHolder.refreshStorage2kData();
                                        } else {
                                            showStorageView();
                                            mHolder.refreshStorage3kData();
                                        }
                                    }
                                } else {
									showInvView();
									mHolder.refreshInv1Data();
                                }
                            } else {
                                mDeviceList = deviceList;
                                showNoDeviceView();
								setEmptyViewPic();
                                T.make(R.string.fragment1_nothing, getActivity());
                                mAdapter.replaceData(deviceList);
                            }
                        }
					});


                } catch (Exception e) {
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String status) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.headerView);
        // The method reference binds to a no-argument refresh(), since OnRefreshListener.onRefresh
        // takes no parameters.
        swipeRefresh.setOnRefreshListener(this::refresh);
    }

    private void showInvView() {
        // Each show* method hides every group in allDeviceViews first and then shows one group, so
        // exactly one dashboard layout is visible. A new group must also be listed in
        // allDeviceViews.
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, invViews);
    }

    private void showInvAmerView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, invAmerViews);
    }

    private void showAmeterView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, ameterViews);
    }

    private void showNoDeviceView() { //无设备 视图显示
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, noDeviceViews);
    }

    private void showStorageView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storageViews);
    }

    private void showStorage2kView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storage2kViews);
        // The 2k layout additionally hides the second storage chart, which may belong to its
        // group.
        MyUtils.hideAllView(View.GONE, mHolder.mClEnStorageChart2);
    }

    private void showMixView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, mixViews);
    }

    private void showTlxhView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, tlxhViews);
    }

    private void showStorage5kView() {
        MyUtils.showAllView(View.GONE, allDeviceViews);
        MyUtils.showAllView(View.VISIBLE, storage5KViews);
    }


    /**
     * d1 goes through Double.toString so the BigDecimal holds its short decimal form, not its full
     * binary expansion. Rounding mode 4 is HALF_UP: divide(10, 3, 2) gives 3.33 and divide(2.5, 1,
     * 0) gives 3.0. A d2 of 0 throws ArithmeticException.
     */
    public double divide(double d1, int d2, int len) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(d2 + "");
		return b1.divide(b2, len, 4).doubleValue();// 四舍五入
    }

    private void initPlantId() {
        // Arguments are only read while the fragment is attached.
        if (isAdded()) {
            Bundle bundle = getArguments();
            mPlantId = bundle.getString("plantId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean eventBean) {
        // Only type 3 plant messages reload the page; this runs on the main thread, so views can
        // be touched directly.
        if (eventBean.getType() == 3) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 105:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    final String result = extras.getString("result");
                    System.out.println("result=" + result);
                    Mydialog.Show(getActivity(), "");
                    // The scanned serial is sent together with a code derived from it by
                    // AppUtils.validateWebbox.
                    PostUtil.post(new Urlsutil().addDatalog,
                            new PostUtil.postListener() {

                                @Override
                                public void success(String data) {
                                    Log.i("tag", data);
                                    try {
                                        Mydialog.Dismiss();
                                        JSONObject jb = new JSONObject(data);
                                        String msg = jb.get("msg").toString();
                                        // The server replies with a status in "msg". Each known
                                        // code maps to one toast; any other code shows nothing.
                                        if (msg.equals("200")) {
                                            T.make(
                                                    R.string.all_success_reminder,
                                                    getActivity());
                                            String url = new Urlsutil().getDatalogInfo;
                                        } else if (msg.equals("501")) {
                                            T.make(
                                                    R.string.serviceerror,
                                                    getActivity());
                                        } else if (msg.equals("502")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_jurisdiction,
                                                            getActivity());
                                        } else if (msg.equals("503")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_number,
                                                            getActivity());
                                        } else if (msg.equals("504")) {
                                            T.make(
                                                    R.string.dataloggers_add_no_v,
                                                    getActivity());
                                        } else if (msg.equals("505")) {
                                            T.make(
                                                    R.string.dataloggers_add_no_full,
                                                    getActivity());
                                        } else if (msg.equals("506")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_exist,
                                                            getActivity());
                                        } else if (msg.equals("507")) {
                                            T
                                                    .make(R.string.dataloggers_add_no_matching,
                                                            getActivity());
                                        } else if ("701".equals(msg)) {
                                            T.make(R.string.m7,
                                                    getActivity());
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void Params(Map<String, String> params) {
                                    params.put("plantId", Cons.plant);
                                    params.put("datalogSN", result);
                                    String code = result;
                                    String validCode = AppUtils.validateWebbox(code);
                                    params.put("validCode", validCode);
                                }

                                @Override
                                public void LoginError(String status) {
                                }
                            });
                }

                break;
            case 1:
                if (data != null) {
                    // 还是需要通过 plantId 的不同视图刷新
                    mPlantId = String.valueOf(data.getIntExtra("plantId", 0));
                    refresh();
                } else {
                    refresh();
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Keeps the smallest non-negative index seen since minPos was reset to -1; -1 arguments mean
     * "not present" and are ignored. For example, calls with -1, 5, 2 leave minPos at 2.
     */
    private void getMinPos(int nowPos) {
        if (nowPos > -1) {
            if (minPos > -1) {
                if (nowPos < minPos) {
                    // 找出最小的值,这里的值是根据deviceList的 排序之后的角标
                    minPos = nowPos;
                }
            } else {
                minPos = nowPos;
            }
        }
    }

}
