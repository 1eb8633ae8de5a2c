/*
 * Shows a paged list of monitored devices of one device type, fetched from the device-manage
 * endpoint and displayed either as a grid table or as a plain list, with a status filter, sortable
 * column headers and a search screen. onCreate builds the string tables, reads the type and shown
 * columns from the intent, wires both recycler views, then calls refresh(). refresh() posts the
 * current filter fields and page number, merges the response into the devices already loaded, and
 * rebuilds both adapters from the merged result. Column choice, search results, status choice and
 * sort clicks each change shared fields (mShowCol, deviceType, deviceStatus, order, currentPage)
 * and then call refresh() again. Tapping a row fetches that device's detail record and opens the
 * detail screen with it.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv3.OssDeviceList3ListAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssDeviceList3TableAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssRightListAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssSortAdapter;
import br.com.pelretra.solar2.bean.OssJkDeviceInvDeticalBean;
import br.com.pelretra.solar2.bean.OssJkDeviceStorageDeticalBean;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceList3MainBean;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceManagerBean;
import br.com.pelretra.solar2.bean.ossv3.OssDeviceStatusBean;
import br.com.pelretra.solar2.bean.ossv3.OssJKDeviceSearchBean;
import br.com.pelretra.solar2.bean.ossv3.OssRightListBean;
import br.com.pelretra.solar2.bean.ossv3.OssSortBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.ossactivity.OssDeviceDeticalTotalActivity;
import br.com.pelretra.solar2.ossactivity.OssParamActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;
import br.com.pelretra.solar2.util.v2.OssDeviceManagerUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.CustomBasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 局科监控设备管理
 */
public class OssJKDeviceList3Activity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.ll_Main)
    View ll_Main;//表格
    @BindView(R.id.rvMain)
    RecyclerView mRvMain;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.rvMainHeader)
    RecyclerView mRvMainHeader;

    @BindView(R.id.rvSort)
    RecyclerView mRvSort;
    @BindView(R.id.tvStatusType)
    AutoFitTextView mTvStatusType;//设备状态类型
    @BindView(R.id.tvStatusCount)
    AutoFitTextView mTvStatusCount;//设备状态数量
    @BindView(R.id.llStatus)
    LinearLayout mLlStatus;//设备状态布局

    @BindView(R.id.ivList)
    ImageView mIvList;//列表展示或者隐藏
    @BindView(R.id.ivTable)
    ImageView mIvTable;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;//搜索框
    private OssDeviceList3TableAdapter mMainAdapter;//显示表格
    private OssDeviceList3ListAdapter mListAdapter;//显示列表

    //默认展示列
    private int[] mShowCol = new int[]{2, 5, 6, 4, 7};//显示种类 int数组
    /**
     * Column numbers that get a sort arrow in the sort header. initSorList applies them only for
     * deviceType 1. Every value here has a case in the sort click listener's switch, which is what
     * turns a click into a server order code.
     */
    private int[] mSortCol = new int[]{4, 5, 9, 10, 11, 12, 13};
    /**
     * Its span count is always mShowCol.length + 1, one serial column plus the shown columns.
     * Because refresh() emits exactly that many cells per device, each device fills one grid row.
     * Any code that changes mShowCol must reset the span count as well.
     */
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mListManager;

    private OssSortAdapter mSortAdapter;//表格sort排序
    private List<OssSortBean> mSortList;
    private LinearLayoutManager mSortManager;
    //表头
    private OssSortAdapter mMainHeaderAdapter;//表头
    private List<OssSortBean> mMainHeaderList;
    private LinearLayoutManager mMainHeaderManager;

    /**
     * Backing list handed to the table adapter, holding one bean per grid cell rather than one per
     * device. It is cleared whenever the column set or device type changes.
     */
    private List<OssDeviceList3MainBean> mMainList;//主要
    /**
     * Backing list handed to the plain list adapter, holding one entry per device.
     */
    private List<OssDeviceManagerBean.Pager.Data> mListList;//主要
    private int defaultColNum = 5;//默认显示列的列数

    /**
     * Selects which title and status arrays apply: 1 uses the inverter arrays, 2 the storage
     * arrays and 3 the mix arrays. The click listeners add 2 to it to form the detail type, so
     * these become 3, 4 and 5.
     */
    private int deviceType = 1;//当前选择设备类型 默认显示逆变器
    private int lineType = 2;//接入类型
    /**
     * Server order code sent with every page request. The sort listener sets it to a value from 1
     * to 14, and the search screen can replace it.
     */
    private String order = "7";
    /**
     * 筛选
     */
    private String deviceSn, deviceStatus = "", city, userName, iCode, plantName, ratedPower;
    /**
     * Only passed to the search screen and read back from it. refresh() does not send it.
     */
    private int otherType = -1;
    /**
     * Status options built each time the status box is tapped. Index i here matches index i of
     * dialogList, so a dialog position maps straight to a bean.
     */
    List<OssDeviceStatusBean> newList;
    List<String> dialogList;
    /**
     * 分页
     */
    private int currentPage = 1;
    /**
     * Set by refresh() when a page comes back empty. While it is true, both scroll listeners stop
     * asking for more pages, until a later page-1 refresh returns devices and clears it.
     */
    private boolean isLastPage = false;
    /**
     * Shared by the table and list scroll listeners. Switching views resets it to 0 so a position
     * from the hidden view cannot trigger paging in the visible one.
     */
    private int lastVisibleItem;

    /**
     * Devices loaded so far. A page-1 response replaces it, and later pages are merged into it
     * through OssDeviceManagerUtils.getAllDeviceBeanByServerId.
     */
    private OssDeviceManagerBean mDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initString needs the bound status view and fills the title arrays
        // that initSorList reads. initIntent must run before initRvSort and initRvMain, because
        // both size themselves from mShowCol. initListener must come after the adapters exist,
        // since it dereferences them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_jkdevice_list3);
        ButterKnife.bind(this);
        initString();
        initIntent();//展示列
        initHeaderView();
        initRvSort();//表格Sort排布
        initRvMain();//表格列表数据
        initRvList();//列表数据
        initListener();//统一监听
        refresh();//刷新
    }

    /**
     * Keeps the field defaults when an extra is missing. A null or empty showCols array leaves the
     * default columns in place.
     */
    private void initIntent() {
        deviceType = getIntent().getIntExtra("deviceType", deviceType);
        int[] showCols = getIntent().getIntArrayExtra("showCols");
        if (showCols != null && showCols.length > 0)
            mShowCol = showCols;
    }

    /**
     * Entry point for other screens. The two extras are the ones initIntent reads back.
     */
    public static void actionStart(Activity act, int deviceType, int[] showCols) {
        Intent intent = new Intent(act, OssJKDeviceList3Activity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("showCols", showCols);
        act.startActivity(intent);
    }

    private RecyclerView rightRecycler;
    private OssRightListAdapter rightAdapter;
    private List<OssRightListBean> rightList;
    private CustomBasePopupWindow mPopupWindow;

    /**
     * The popup is built on the first call and reused afterwards. Its rows come from rightList, so
     * position 0 is the first entry added in initString (column chooser) and position 1 the second
     * (add device).
     */
    private void rightDialog(View v) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext,
                    R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    rightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    rightRecycler.setLayoutManager(new LinearLayoutManager(OssJKDeviceList3Activity.this.mContext));
                    rightAdapter = new OssRightListAdapter(R.layout.item_oss_right_list, rightList);
                    rightRecycler.setAdapter(rightAdapter);
                    rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                addParams();
                                break;
                            case 1:
                                // Browse-only accounts get a toast, and the return skips opening
                                // the add screen.
                                if (Cons.mOssLoginBean.isBrowseAccount()) {
                                    toast(R.string.all_experience);
                                    return;
                                }
                                jumpTo(OssJKDeviceAddActivity.class, false);
                                break;
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);//显示窗口
    }

    private void initListener() {
        mMainAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check keeps a stale position from reaching getItem.
            if (position < mMainAdapter.getItemCount()) {
                OssDeviceList3MainBean item = mMainAdapter.getItem(position);
                OssDeviceManagerBean.Pager.Data totalBean = item.getTotalBean();
                // Table cells carry the list's deviceType, so the +2 turns 1, 2, 3 into detail
                // types 3, 4, 5. A device whose own type string is "6" always goes to detail type
                // 6, whatever list it came from.
                int detailType = item.getDeviceType() + 2;
                if ("6".equals(totalBean.getType())) {
                    detailType = 6;
                }
                jumpDetical(totalBean.getDeviceSn(), detailType);
            }
        });
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mListAdapter.getItemCount()) {
                OssDeviceManagerBean.Pager.Data item = mListAdapter.getItem(position);
                int detailType;
                // refresh() writes the current deviceType into every device as a string, so
                // parseInt gets a number here for loaded rows.
                detailType = Integer.parseInt(item.getDeviceType()) + 2;
                if ("6".equals(item.getType())) {
                    detailType = 6;
                }
                jumpDetical(item.getDeviceSn(), detailType);
            }
        });
        // Pages forward when scrolling stops with the last cell visible. Example: 4 devices with 6
        // columns give 24 cells; last visible index 23 gives 23 + 1 >= 24, so currentPage goes up
        // and refresh() runs unless isLastPage is set.
        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= mGridLayoutManager.getItemCount()) {
                    LogUtil.i((lastVisibleItem) + "-------" + mGridLayoutManager.getItemCount());
                    if (!isLastPage) {
                        currentPage++;
                        refresh();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step so the idle check above sees the final position.
                lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
            }
        });
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same rule as the table, measured in list rows instead of grid cells.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= mListManager.getItemCount()) {
                    if (!isLastPage) {
                        currentPage++;
                        refresh();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mListManager.findLastVisibleItemPosition();
            }
        });
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mSortAdapter.getItemCount()) {
                OssSortBean item = mSortAdapter.getItem(position);
                int colNum = item.getColNum();
                int sortType = item.getSortType();
                int order = -1;
                //sortType为4时取倒序值 否则取正序值
                switch (colNum) {
                    case 9:
                        order = sortType == 4 ? 2 : 1;
                        break;
                    case 10:
                        order = sortType == 4 ? 4 : 3;
                        break;
                    case 11:
                        order = sortType == 4 ? 6 : 5;
                        break;
                    case 12:
                        order = sortType == 4 ? 8 : 7;
                        break;
                    case 13:
                        order = sortType == 4 ? 14 : 13;
                        break;
                    case 5:
                        order = sortType == 4 ? 10 : 9;
                        break;
                    case 4:
                        order = sortType == 4 ? 12 : 11;
                        break;
                }
                if (sortType != 4) {
                    sortType = 4;
                } else {
                    sortType = 3;
                }
                // Columns with no case leave order at -1, so the click changes nothing and no
                // request is sent.
                if (order != -1) {
                    // Only one header shows an active direction at a time. Headers with sortType 0
                    // are left untouched, and every other header drops back to 2 before the
                    // clicked one gets its new state.
                    for (OssSortBean ob : mSortAdapter.getData()) {
                        if (ob.getSortType() != 0) {
                            ob.setSortType(2);
                        }
                    }
                    item.setSortType(sortType);
                    mSortAdapter.notifyDataSetChanged();
                    // The local order shadows the field, so the field has to be assigned through
                    // this.
                    this.order = String.valueOf(order);
                    // Restarting at page 1 makes refresh() replace mDeviceBean instead of merging
                    // the newly ordered page into the old order.
                    currentPage = 1;
                    refresh();
                }
            }
        });
    }

    /**
     * 跳转详情页面
     *
     * @param deviceSn
     */
    private void jumpDetical(String deviceSn, int deviceType) {
        // Shows a loading dialog that every success path dismisses.
        Mydialog.Show(this, "");
        PostUtil.post(OssUrls.postOssDeviceInfoV3(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // Reverses the +2 applied by the click listeners. Type 6 is sent as 4. Example: an
                // inverter row gives detail type 3, which is sent as deviceType 1 and read from
                // "invList".
                params.put("deviceType", String.valueOf(deviceType == 6 ? 4 : (deviceType - 2)));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonParent = new JSONObject(json);
                    int result = jsonParent.getInt("result");
                    if (result == 1) {
                        JSONObject jsonObject = jsonParent.getJSONObject("obj");
                        JSONArray jsonArray = null;
                        String showStr = "";
                        // Picks the response array by detail type: 3 inverters, 4 storage, 5 mix,
                        // 6 the "maxList" array. Any other value leaves showStr empty, so no array
                        // is read and the no-data dialog appears.
                        switch (deviceType) {
                            case 3:
                                showStr = "invList";
                                break;
                            case 4:
                                showStr = "storageList";
                                break;
                            case 5:
                                showStr = "mixList";
                                break;
                            case 6:
                                showStr = "maxList";
                                break;
                        }
                        if (!TextUtils.isEmpty(showStr)) {
                            // org.json throws when the key is absent from obj. The catch below
                            // turns that into the same no-data dialog.
                            jsonArray = jsonObject.getJSONArray(showStr);
                        }
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Intent intent = new Intent(mContext, OssDeviceDeticalTotalActivity.class);
                            // Only the first element of the array is used. Types 3 and 6
                            // deserialize into the inverter detail bean, and 4 and 5 into the
                            // storage detail bean. Both also get serverId and serverUrl from obj,
                            // which default to 0 and "" when absent because of optInt and
                            // optString.
                            switch (deviceType) {
                                case 3:
                                case 6:
                                    OssJkDeviceInvDeticalBean invBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), OssJkDeviceInvDeticalBean.class);
                                    invBean.setServerId(jsonObject.optInt("serverId"));
                                    invBean.setServerUrl(jsonObject.optString("serverUrl"));
                                    intent.putExtra("bean", invBean);
                                    break;
                                case 4:
                                case 5:
                                    OssJkDeviceStorageDeticalBean storageDeticalBean = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), OssJkDeviceStorageDeticalBean.class);
                                    storageDeticalBean.setServerId(jsonObject.optInt("serverId"));
                                    storageDeticalBean.setServerUrl(jsonObject.optString("serverUrl"));
                                    intent.putExtra("bean", storageDeticalBean);
                                    break;
                            }
                            // The detail screen receives the detail type (3 to 6), not the list's
                            // deviceType.
                            intent.putExtra("deviceType", deviceType);
                            startActivity(intent);
                        } else {
                            MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                        }
                    } else if (result == 22) {
                        // Result 22 shows the server message through OssUtils. Any other non-1
                        // result shows the no-data dialog with that result code.
                        OssUtils.showOssToast(mContext, jsonParent.getString("msg"), result);
                    } else {
                        MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                }
            }

            @Override
            public void LoginError(String loginerrorinfo) {

            }
        });
    }

    private void initRvMain() {
        // The span count is one serial column plus the shown columns, so mShowCol must already be
        // set by initIntent.
        mGridLayoutManager = new GridLayoutManager(this, mShowCol.length + 1);
        mRvMain.setLayoutManager(mGridLayoutManager);
        mMainList = new ArrayList<>();
        mMainAdapter = new OssDeviceList3TableAdapter(mMainList);
        mRvMain.setAdapter(mMainAdapter);
    }

    private void initRvList() {
        mListManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mListManager);
        mListList = new ArrayList<>();
        mListAdapter = new OssDeviceList3ListAdapter(mListList);
        mRvList.setAdapter(mListAdapter);
        // The empty view is attached to the list's parent, so it shows whenever the list has no
        // devices.
        mListAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
    }

    /**
     * Posts the current page and filters, then rebuilds both adapters from every device loaded so
     * far. Each failure path steps currentPage back by one, so the next scroll to the end requests
     * the same page again instead of skipping it.
     */
    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("lineType", String.valueOf(lineType));
                params.put("page", String.valueOf(currentPage));
                params.put("deviceType", String.valueOf(deviceType));
                params.put("order", order);
                params.put("iCode", iCode);
                // deviceStatus starts as the empty string, the same code as index 0 of every
                // status array (the all-statuses entry). The other filters stay null until a
                // search result sets them.
                params.put("deviceStatus", deviceStatus);
                params.put("userName", userName);
                params.put("deviceSn", deviceSn);
                params.put("city", city);
                params.put("ratedPower", ratedPower);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonParent = new JSONObject(json);
                        int result = jsonParent.getInt("result");
                        if (result == 1) {
                            JSONObject jsonObject = jsonParent.getJSONObject("obj");
                            // The status counts come from this response alone. The device list
                            // below comes from the merged bean.
                            OssDeviceManagerBean bean = new Gson().fromJson(String.valueOf(jsonObject), OssDeviceManagerBean.class);
                            if (bean != null) {
                                initDeviceStatusNum(bean);
                                // Devices on this page only. Further down, its size decides
                                // whether this was the last page.
                                List<OssDeviceManagerBean.Pager.Data> lDeviceList = OssDeviceManagerUtils.getAllDevice(bean);
                                if (currentPage > 1) {
                                    mDeviceBean = OssDeviceManagerUtils.getAllDeviceBeanByServerId(mDeviceBean, bean);
                                } else {
                                    mDeviceBean = bean;
                                }
                                List<OssDeviceManagerBean.Pager.Data> mDeviceList = OssDeviceManagerUtils.getAllDevice(mDeviceBean);
                                // No devices at all after merging means paging stops here.
                                if (mDeviceList == null) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    isLastPage = true;
                                } else {
                                    // Stamps the list's type onto each device, which the list
                                    // click listener parses to build the detail type.
                                    for (OssDeviceManagerBean.Pager.Data dm : mDeviceList) {
                                        dm.setDeviceType(String.valueOf(deviceType));
                                    }
                                    // Cell i belongs to device i / count and shows column i %
                                    // count, where column 0 is the serial number. Example: with
                                    // columns {2, 5, 6, 4, 7}, count is 6, and cell 8 is device 1,
                                    // column 2, so colNum is mShowCol[1] = 5 and its title is
                                    // index 4 of the type's title array.
                                    int count = mShowCol.length + 1;
                                    int size = mDeviceList.size() * count;
                                    List<OssDeviceList3MainBean> newList = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        OssDeviceList3MainBean mainBean = new OssDeviceList3MainBean();
                                        mainBean.setTotalBean(mDeviceList.get(i / count));
                                        mainBean.setColCount(count);
                                        mainBean.setDeviceType(deviceType);
                                        if (i % count == 0) {//0由于是序号一行单独放置
                                            mainBean.setColTitle(getString(R.string.dataloggers_list_serial));
                                            mainBean.setColNum(0);
                                        } else {
                                            mainBean.setColNum(mShowCol[i % count - 1]);
                                            switch (deviceType) {
                                                case 3:
                                                    try {
                                                        // Column numbers are 1-based positions in the title
                                                        // arrays, so colNum - 1 is the index. An
                                                        // out-of-range number is caught and leaves that cell
                                                        // without a title.
                                                        mainBean.setColTitle(showColTolMix[mainBean.getColNum() - 1]);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    mainBean.setTotalTitle(showColTolMix);
                                                    break;
                                                case 1:
                                                    try {
                                                        mainBean.setColTitle(showColTolInv[mainBean.getColNum() - 1]);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    mainBean.setTotalTitle(showColTolInv);
                                                    break;
                                                case 2:
                                                    try {
                                                        mainBean.setColTitle(showColTolStorage[mainBean.getColNum() - 1]);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    mainBean.setTotalTitle(showColTolStorage);
                                                    break;
                                            }
                                        }
                                        newList.add(mainBean);
                                    }

                                    // Both adapters receive the full merged data, so each page
                                    // rebuilds every cell from the first device on.
                                    mMainAdapter.replaceData(newList);
                                    mListAdapter.replaceData(mDeviceList);
                                    // An empty page rolls currentPage back and sets isLastPage.
                                    // Example: page 3 returns nothing, so currentPage returns to 2
                                    // and scrolling stops requesting pages. A page with devices
                                    // clears the flag.
                                    if (lDeviceList.size() == 0) {
                                        if (currentPage > 1) {
                                            currentPage--;
                                        }
                                        isLastPage = true;
                                    } else {
                                        isLastPage = false;
                                    }
                                }
                            }
                        } else {
                            OssUtils.showOssToast(mContext, jsonParent.getString("msg"), result);
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void LoginError(String loginerrorinfo) {
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * Copies the counts into the current type's count array, in the same order as its status codes
     * and titles. For example, the storage array gets total, online, fault, lost, charge and
     * discharge at indexes 0 to 5. It then decides whether to relabel the status box.
     */
    private void initDeviceStatusNum(OssDeviceManagerBean bean) {
        OssDeviceManagerBean.Pager.Nums bNum = OssDeviceManagerUtils.getAllNums(bean);
        if (bNum != null) {
            switch (deviceType) {
                case 1:
                    statusNumInv[0] = bNum.getTotalNum();
                    statusNumInv[1] = bNum.getOnlineNum();
                    statusNumInv[2] = bNum.getFaultNum();
                    statusNumInv[3] = bNum.getLostNum();
                    statusNumInv[4] = bNum.getWaitNum();
                    // After the search screen changes the type, the box shows entry 0 with the
                    // total count and both flags are cleared.
                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleInv[0]);
                        mTvStatusCount.setText(String.valueOf(bNum.getTotalNum()));
                    } else {
                        // For inverters, every other response relabels the box from deviceStatus.
                        // An empty status uses entry 0, a status matching an entry uses that
                        // entry, and a status with no match leaves the label as it was.
                        isFlagDeviceStatus = false;
                        for (int i = 0; i < statusInv.length; i++) {
                            if (TextUtils.isEmpty(deviceStatus)) {
                                mTvStatusType.setText(statusTitleInv[0]);
                                mTvStatusCount.setText(String.valueOf(statusNumInv[0]));
                                break;
                            }
                            if (deviceStatus.equals(statusInv[i])) {
                                mTvStatusType.setText(statusTitleInv[i]);
                                mTvStatusCount.setText(String.valueOf(statusNumInv[i]));
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    statusNumStor[0] = bNum.getTotalNum();
                    statusNumStor[1] = bNum.getOnlineNum();
                    statusNumStor[2] = bNum.getFaultNum();
                    statusNumStor[3] = bNum.getLostNum();
                    statusNumStor[4] = bNum.getChargeNum();
                    statusNumStor[5] = bNum.getDischargeNum();
                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleStor[0]);
                        mTvStatusCount.setText(String.valueOf(bNum.getTotalNum()));
                    } else if (isFlagDeviceStatus) {
                        isFlagDeviceStatus = false;
                        for (int i = 0; i < statusStor.length; i++) {
                            if (TextUtils.isEmpty(deviceStatus)) {
                                mTvStatusType.setText(statusTitleStor[0]);
                                mTvStatusCount.setText(String.valueOf(statusNumStor[0]));
                                break;
                            }
                            if (deviceStatus.equals(statusStor[i])) {
                                mTvStatusType.setText(statusTitleStor[i]);
                                mTvStatusCount.setText(String.valueOf(statusNumStor[i]));
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    statusNumMix[0] = bNum.getTotalNum();
                    statusNumMix[1] = bNum.getOnlineNum();
                    statusNumMix[2] = bNum.getFaultNum();
                    statusNumMix[3] = bNum.getLostNum();
                    statusNumMix[4] = bNum.getWaitNum();
                    statusNumMix[5] = bNum.getSelfCheck();
                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleMix[0]);
                        mTvStatusCount.setText(String.valueOf(bNum.getTotalNum()));
                    } else {
                        // Same rule as storage: the mix box changes only when a status change was
                        // flagged.
                        if (isFlagDeviceStatus) {
                            isFlagDeviceStatus = false;
                            for (int i = 0; i < statusMix.length; i++) {
                                if (TextUtils.isEmpty(deviceStatus)) {
                                    mTvStatusType.setText(statusTitleMix[0]);
                                    mTvStatusCount.setText(String.valueOf(statusNumMix[0]));
                                    break;
                                }
                                if (deviceStatus.equals(statusMix[i])) {
                                    mTvStatusType.setText(statusTitleMix[i]);
                                    mTvStatusCount.setText(String.valueOf(statusNumMix[i]));
                                    break;
                                }
                            }
                        }

                    }
                    break;
            }

        }
    }

    private void initRvSort() {
        // Builds two horizontal header rows from the same adapter class. mRvSort is the clickable
        // sort row, and mRvMainHeader holds titles only, above the table. initSorList fills both.
        mSortManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvSort.setLayoutManager(mSortManager);
        mSortList = new ArrayList<>();
        mMainHeaderManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvMainHeader.setLayoutManager(mMainHeaderManager);
        mMainHeaderList = new ArrayList<>();
        mSortAdapter = new OssSortAdapter(mSortList);
        mRvSort.setAdapter(mSortAdapter);
        mMainHeaderAdapter = new OssSortAdapter(mMainHeaderList);
        mRvMainHeader.setAdapter(mMainHeaderAdapter);
        initSorList();
    }

    /**
     * Rebuilds both header rows from mShowCol and deviceType, with the serial title at index 0 of
     * each. It must run again whenever either of those fields changes, or the headers stop lining
     * up with the table cells.
     */
    private void initSorList() {
        mSortList.clear();
        for (int i = 0; i < mShowCol.length + 1; i++) {
            OssSortBean bean = new OssSortBean();
            if (i == 0) {//第一列为序号列
                bean.setTitle(getString(R.string.dataloggers_list_serial));
            } else {
                switch (deviceType) {
                    case 1:
                        try {
                            bean.setTitle(showColTolInv[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only inverter columns listed in mSortCol get sortType 2 and a colNum.
                        // That colNum is what the sort click listener switches on.
                        for (int j = 0; j < mSortCol.length; j++) {//判断展示列是否为排序项目
                            if (mShowCol[i - 1] == mSortCol[j]) {
                                bean.setSortType(2);
                                bean.setColNum(mShowCol[i - 1]);
                                break;
                            }
                        }
                        break;
                    // Storage and mix headers get a title here, but no sortType or colNum.
                    case 2:
                        try {
                            bean.setTitle(showColTolStorage[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            bean.setTitle(showColTolMix[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            mSortList.add(bean);
        }
        // Title-only copy of the same columns, built in the same order so it lines up with the
        // grid's span.
        mMainHeaderList.clear();
        for (int i = 0; i < mShowCol.length + 1; i++) {
            OssSortBean bean = new OssSortBean();
            if (i == 0) {
                bean.setTitle(getString(R.string.dataloggers_list_serial));
            } else {
                switch (deviceType) {
                    case 1:
                        try {
                            bean.setTitle(showColTolInv[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            bean.setTitle(showColTolStorage[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            bean.setTitle(showColTolMix[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            mMainHeaderList.add(bean);
        }
        if (mSortAdapter != null) {
            mSortAdapter.notifyDataSetChanged();
        }
        if (mMainHeaderAdapter != null) {
            mMainHeaderAdapter.notifyDataSetChanged();
        }
    }

    private String[] showColTolInv;
    private String[] showColTolStorage;
    private String[] showColTolMix;
    /**
     * For each type, three arrays share one index: status code sent to the server, count from the
     * last response, and display title. Index 0 is always the empty code, meaning all statuses.
     */
    private String[] statusInv;//枚举值
    private int[] statusNumInv;//枚举个数
    private String[] statusTitleInv;//枚举标题
    private String[] statusStor;
    private int[] statusNumStor;
    private String[] statusTitleStor;
    private String[] statusMix;
    private int[] statusNumMix;
    private String[] statusTitleMix;
    /**
     * Set when the search screen returns a different type. initDeviceStatusNum consumes it to
     * reset the status box.
     */
    private boolean isFlagDeviceType = false;//设备类型是否改变
    /**
     * Set when the status changes, through the dialog or a search. initDeviceStatusNum reads it to
     * decide whether to relabel the status box.
     */
    private boolean isFlagDeviceStatus = false;//设备状态是否改变

    /**
     * Must run after ButterKnife.bind, because it writes to the bound status view.
     */
    private void initString() {
        showColTolInv = new String[]{"类型", "别名", "安装商",
                "所属电站", "所属用户", "城市", "采集器", "最后更新时间", "状态", "额定功率"
                , "今日发电量", "累计发电量", "当前功率"};
        showColTolStorage = new String[]{"别名", "安装商",
                "所属电站", "所属用户", "采集器", "最后更新时间", "状态", "充电", "放电", "城市"};
        showColTolMix = new String[]{"别名", "安装商",
                "所属电站", "所属用户", "采集器", "最后更新时间", "状态", "充电", "放电",
                "今日发电量", "总输出电量", "当前功率", "额定功率", "城市"};

        // The order of the entries defines the popup positions that rightDialog switches on: 0 for
        // parameters, 1 for adding a device.
        rightList = new ArrayList<>();
        String[] statusIcon = {"展示参数", "添加设备"};
        int[] statusIconImage = {R.drawable.oss_station_parameter_icon, R.drawable.oss_device_icon};
        for (int i = 0; i < 2; i++) {
            OssRightListBean bean = new OssRightListBean();
            bean.setResIdIcon(statusIconImage[i]);
            bean.setTitle(statusIcon[i]);
            rightList.add(bean);
        }
        // The entries' order must match the order in which initDeviceStatusNum fills the count
        // arrays. For example, index 4 of the storage arrays is code "1" and receives the charge
        // count.
        statusInv = new String[]{"", "1", "3", "-1", "0"};
        statusTitleInv = new String[]{"全部", "在线", "故障", "离线", "等待"};
        statusNumInv = new int[]{0, 0, 0, 0, 0};
        statusStor = new String[]{"", "-2", "3", "-1", "1", "2"};
        statusTitleStor = new String[]{"全部", "在线", "故障", "离线", "充电", "放电"};
        statusNumStor = new int[]{0, 0, 0, 0, 0, 0};
        statusMix = new String[]{"", "5", "3", "-1", "0", "1"};
        statusTitleMix = new String[]{"全部", "在线", "故障", "离线", "等待", "自检"};
        statusNumMix = new int[]{0, 0, 0, 0, 0, 0};
        mTvStatusType.setText(statusTitleInv[0]);
    }

    private void initHeaderView() {
        // Looks the view up again over the bound field before setting the back button, the title
        // and the popup button.
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, "设备管理");
        setHeaderImage(headerView, R.drawable.add_shebei, Position.RIGHT, v -> rightDialog(v));
    }

    /**
     * 添加参数
     */
    private void addParams() {
        // Passes the current type and columns. The chosen columns come back through
        // onActivityResult under request_oss_params.
        OssParamActivity.actionStartResult(this, deviceType, mShowCol, request_oss_params);
    }

    private final int request_oss_params = 200;
    private final int REQUEST_OSS_DEVICE_SEARCH = 201;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling either screen keeps the current
        // filters and columns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case request_oss_params:
                    // A new column set needs the header rows rebuilt and the span count reset
                    // before the refresh, so that each device again fills one row.
                    mShowCol = data.getIntArrayExtra("showCols");
                    initSorList();
                    mMainList.clear();
                    mGridLayoutManager.setSpanCount(mShowCol.length + 1);
                    refresh();
                    break;
                case REQUEST_OSS_DEVICE_SEARCH:
                    if (data != null) {
                        OssJKDeviceSearchBean bean = data.getParcelableExtra("oss_search_bean");
                        if (bean != null) {
                            // A type change loads that type's saved column list from
                            // OssShowColUtil, then rebuilds headers and span just as a column
                            // change does.
                            if (deviceType != bean.getDeviceType()) {
                                isFlagDeviceType = true;
                                switch (bean.getDeviceType()) {
                                    case 1:
                                        mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_invapp());
                                        break;
                                    case 2:
                                        mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_storageapp());
                                        break;
                                    case 3:
                                        mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_mixapp());
                                        break;
                                }
                                deviceType = bean.getDeviceType();
                                initSorList();
                                mMainList.clear();
                                mGridLayoutManager.setSpanCount(mShowCol.length + 1);
                            } else {
                                isFlagDeviceType = false;
                            }
                            // Flags a status change so initDeviceStatusNum relabels the box from
                            // the new deviceStatus.
                            if (deviceStatus != bean.getDeviceStatus()) {
                                isFlagDeviceStatus = true;
                            } else {
                                isFlagDeviceStatus = false;
                            }
                            // Copies every filter from the search result and restarts at page 1,
                            // so the response replaces the loaded devices instead of being merged
                            // into them.
                            deviceSn = bean.getDeviceSn();
                            city = bean.getCity();
                            userName = bean.getUserName();
                            lineType = bean.getLineType();
                            iCode = bean.getiCode();
                            otherType = bean.getOtherType();
                            ratedPower = bean.getRatedPower();
                            deviceStatus = bean.getDeviceStatus();
                            order = bean.getOrder();
                            currentPage = 1;
                            refresh();
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ivList, R.id.ivTable, R.id.llSearch, R.id.llStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            // The tapped icon hides itself along with its view, and the other icon and view are
            // shown, so only the icon for switching back stays visible. lastVisibleItem is reset
            // because both scroll listeners share it.
            case R.id.ivList:
                MyUtils.hideAllView(View.INVISIBLE, mIvList, ll_Main);
                MyUtils.showAllView(mIvTable, mRvList
                );
                lastVisibleItem = 0;
                break;
            case R.id.ivTable:
                MyUtils.hideAllView(View.INVISIBLE, mIvTable, mRvList);
                MyUtils.showAllView(mIvList, ll_Main);
                lastVisibleItem = 0;
                break;
            case R.id.llSearch:
                // Sends the current filters to the search screen, which returns its result under
                // REQUEST_OSS_DEVICE_SEARCH.
                OssJKDeviceSearchBean bean = new OssJKDeviceSearchBean();
                bean.setLineType(lineType);
                bean.setOrder(order);
                bean.setDeviceType(deviceType);
                bean.setiCode(iCode);
                bean.setPlantName(plantName);
                bean.setUserName(userName);
                bean.setDeviceSn(deviceSn);
                bean.setCity(city);
                bean.setRatedPower(ratedPower);
                bean.setOtherType(otherType);
                OssJKDeviceSearchActivity.actionStartForResult(this, bean, REQUEST_OSS_DEVICE_SEARCH);
                break;
            case R.id.llStatus:
                // Builds the status options for the current type. Each dialog row is the title
                // followed by the count in parentheses, so a status with 12 devices shows as its
                // title plus "(12)". A type outside 1 to 3 produces an empty dialog.
                newList = new ArrayList<>();
                dialogList = new ArrayList<>();
                switch (deviceType) {
                    case 1:
                        for (int i = 0; i < statusInv.length; i++) {
                            OssDeviceStatusBean cusBean = new OssDeviceStatusBean();
                            cusBean.setTitle(statusTitleInv[i]);
                            cusBean.setDeviceStatus(statusInv[i]);
                            cusBean.setDeviceNum(statusNumInv[i]);
                            newList.add(cusBean);
                            dialogList.add(String.format("%s(%d)", cusBean.getTitle(), cusBean.getDeviceNum()));
                        }
                        break;
                    case 2:
                        for (int i = 0; i < statusStor.length; i++) {
                            OssDeviceStatusBean cusBean = new OssDeviceStatusBean();
                            cusBean.setTitle(statusTitleStor[i]);
                            cusBean.setDeviceStatus(statusStor[i]);
                            cusBean.setDeviceNum(statusNumStor[i]);
                            newList.add(cusBean);
                            dialogList.add(String.format("%s(%d)", cusBean.getTitle(), cusBean.getDeviceNum()));
                        }
                        break;
                    case 3:
                        for (int i = 0; i < statusMix.length; i++) {
                            OssDeviceStatusBean cusBean = new OssDeviceStatusBean();
                            cusBean.setTitle(statusTitleMix[i]);
                            cusBean.setDeviceStatus(statusMix[i]);
                            cusBean.setDeviceNum(statusNumMix[i]);
                            newList.add(cusBean);
                            dialogList.add(String.format("%s(%d)", cusBean.getTitle(), cusBean.getDeviceNum()));
                        }
                        break;
                }
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setTitle("请选择设备状态")
                        .setGravity(Gravity.CENTER)
                        .setItems(dialogList, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The dialog position indexes newList because both lists were
                                // filled in the same loop. The choice resets paging to page 1 and
                                // flags the status change before refreshing.
                                if (newList != null) {
                                    OssDeviceStatusBean cusBean = newList.get(position);
                                    deviceStatus = cusBean.getDeviceStatus();
                                    mTvStatusType.setText(cusBean.getTitle());
                                    mTvStatusCount.setText(String.valueOf(cusBean.getDeviceNum()));
                                    currentPage = 1;
                                    isFlagDeviceStatus = true;
                                    refresh();
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
        }
    }
}
