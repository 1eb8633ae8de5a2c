/*
 * Shows the devices of one plant in a swipeable list, fetched from the server and optionally
 * filtered by a search term. onCreate binds the views, builds the adapter over an empty list and
 * starts the first load. Pull-to-refresh and the search button both call getDeviceList, which
 * sends the plant id and the current search text and replaces the adapter's data with the result.
 * Tapping a row opens a detail screen chosen by device type, and swiping a row reveals an edit
 * action that opens the device editor. mContent is shared state: once a search sets it, every
 * later refresh sends it too.
 */
package br.com.pelretra.solar2.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.v2.Fragment1V2Adapter;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class PlantDeviceListV3Activity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.headerView)
    LinearLayout mHeaderView;
    @BindView(R.id.vContainerSearch)
    View mVContainerSearch;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * The adapter owns the displayed rows; getDeviceList swaps them through replaceData rather
     * than by changing mList.
     */
    private Fragment1V2Adapter mAdapter;
    private String mPlantId;
    private List<ShineDeviceBean> mList;
    private String mContent = "";//取电站的时候搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_plant_device_list_v3);
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.我的设备 );

        // mPlantId has no earlier assignment in this class, so at this point it is always empty
        // and takes the value of Cons.plant.
        if (TextUtils.isEmpty(mPlantId)) {
            mPlantId = Cons.plant;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();

        mAdapter = new Fragment1V2Adapter(mList);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        swipeRefresh.setColorSchemeResources(R.color.title_bg_white);
        // Pull-to-refresh reuses the same loader, so it keeps whatever search text mContent holds.
        swipeRefresh.setOnRefreshListener(this::getDeviceList);
        mAdapter.setOnItemClickListener(this);
        getDeviceList();
    }

    private void getDeviceList() {
        // The dialog and the refresh spinner are closed in both success and LoginError, so each
        // finished request ends them.
        Mydialog.Show(this);
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // These become the query of the device-list request; an empty mContent is still
                // sent as the content parameter.
                params.put("plantId", mPlantId);
                params.put("content", mContent);
            }

            @Override
            public void success(String response) {
                // Both indicators are stopped before parsing, so a parse failure caught below
                // still leaves the screen usable.
                Mydialog.Dismiss();
                swipeRefresh.setRefreshing(false);
                try {
                    DeviceTotalBean fragmentBean =
                            new Gson().fromJson(response, DeviceTotalBean.class);
                    List<ShineDeviceBean> deviceBeanList = fragmentBean.getDeviceList();
                    // A missing device list becomes an empty one, so replaceData clears rows left
                    // from an earlier search instead of keeping them, and the empty case then
                    // passes fragment1_nothing to T.toast.
                    if (deviceBeanList == null) {
                        deviceBeanList = new ArrayList<>();
                    }
                    mAdapter.replaceData(deviceBeanList);
                    if (deviceBeanList.size() == 0) {
                        T.toast(R.string.fragment1_nothing );
                    }

                } catch (Exception e) {
                    // Any parse error, including a null bean from an empty response, is only
                    // printed, and the list keeps its previous rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String erro) {
                Mydialog.Dismiss();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Only taps coming from this screen's own adapter are handled.
            if (adapter == mAdapter) {
                ShineDeviceBean deviceBean = mAdapter.getItem(position);
                String deviceType = deviceBean.getDeviceType();
                boolean isLost = deviceBean.isLost();
                int deviceStatus = deviceBean.getDeviceStatus();
                Intent intent = null;
                // "inverter", "storage" and "mix" are matched exactly, while "spa3000" and "tlx"
                // are matched ignoring case; any other type leaves intent null and the tap does
                // nothing.
                if ("inverter".equals(deviceType)) {
                    intent = new Intent(mContext, InverterDetailActivity.class);
                    String invType = deviceBean.getInvType();
                    // invType arrives as a string and is passed on as an int: "1" gives 1, "2"
                    // gives 2, and anything else, null included, gives 0.
                    if ("1".equals(invType)) {
                        intent.putExtra("invType", 1);
                    } else if ("2".equals(invType)) {
                        intent.putExtra("invType", 2);
                    } else {
                        intent.putExtra("invType", 0);
                    }
                } else if ("storage".equals(deviceType)) {
                    intent = new Intent(mContext, StorageDetailActivity.class);
                    // storageType 3 and 2 pass through unchanged; every other value, for example
                    // 0, is sent as 1.
                    if (deviceBean.getStorageType() == 3) {
                        intent.putExtra("storageType", 3);
                    } else if (deviceBean.getStorageType() == 2) {
                        intent.putExtra("storageType", 2);
                    } else {
                        intent.putExtra("storageType", 1);
                    }
                } else if ("mix".equals(deviceType)) {
                    intent = new Intent(mContext, MixDetailActivity.class);
                } else if ("spa3000".equals(deviceType.toLowerCase())) {
                    intent = new Intent(mContext, Spa3000DetailActivity.class);
                } else if ("tlx".equals(deviceType.toLowerCase())) {
                    // For example, type 2 with type2 0 opens TLXDetailActivity with invType 4,
                    // type 2 with type2 5 opens TLXDNBDCetailActivity, and type 1 opens
                    // TLXHDetailActivity whatever type2 is.
                    if (deviceBean.getType() != 1) {
                        if (deviceBean.getType2() == 0) {
                            intent = new Intent(mContext, TLXDetailActivity.class);
                            intent.putExtra("invType", 4);
                        } else {
                            intent = new Intent(mContext, TLXDNBDCetailActivity.class);
                        }
                    } else {
                        intent = new Intent(mContext, TLXHDetailActivity.class);
                    }
                }
                if (intent != null) {
                    // Every detail screen gets the same extras: alias, serial number under "id",
                    // datalogger serial and model in a bundle, plus device type, plant id, lost
                    // flag and status set directly on the intent.
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceAilas", deviceBean.getDeviceAilas());
                    bundle.putString("id", deviceBean.getDeviceSn());
                    bundle.putString("datalogSn", deviceBean.getDatalogSn());
                    bundle.putString("model", deviceBean.getModel());
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("plantId", mPlantId);
                    intent.putExtra("lost", isLost);
                    intent.putExtra("deviceStatus", deviceStatus);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                // The trimmed text is stored before reloading, so later pull-to-refresh loads
                // reuse it; searching again with an empty field resets it to an empty filter.
                mContent = mEtSearch.getText().toString().trim();
                getDeviceList();
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /*侧滑菜单*/
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            float textSize = MyUtils.px2dip(mContext, getResources().getDimension(R.dimen.x12));
            LogUtil.i("侧滑类型：" + viewType);

            // Only view types 0 to 20 get menu items; rows of any other type get an empty menu.
            if (viewType <= 20 && viewType >= 0) {
                // Width in pixels shared by the menu items; the text size is the x12 dimension
                // converted by px2dip and truncated to an int.
                int widSize = getResources().getDimensionPixelSize(R.dimen.x60);
                // 置顶项只创建，不加入菜单
                SwipeMenuItem topItem = new SwipeMenuItem(mContext)
                        .setBackgroundColor(ContextCompat.getColor(mContext,
                                R.color.inverter_wait))
                        .setText(getString(R.string.fragment1_top));
                topItem.setTextSize((int) textSize).setTextColor(Color.WHITE)
                        .setWidth(widSize)
                        .setHeight(MATCH_PARENT);

                // The edit item is the only one added to the menu, so it sits at menu position 0.
                rightMenu.addMenuItem(new SwipeMenuItem(mContext)
                        .setBackgroundColor(ContextCompat.getColor(mContext,
                                R.color.hint_bg_white))
                        .setText(getString(R.string.fragment1_edit))
                        .setTextSize((int) textSize).setTextColor(Color.WHITE)
                        .setWidth(widSize)
                        .setHeight(MATCH_PARENT));
            }
        }
    };

    /*点击*/
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // The swipe bridge reports positions that count header rows, while getItem indexes
            // data rows only, so the headers are subtracted first; with one header, adapter
            // position 3 maps to item 2.
            int headerCount = mAdapter.getHeaderLayoutCount();
            int adapterPosition = menuBridge.getAdapterPosition() - headerCount;
            ShineDeviceBean bean = mAdapter.getItem(adapterPosition);
            // Position 0 is the edit item added in onCreateMenu.
            if (menuBridge.getPosition() == 0) {
                // While Cons.isflag is set the editor is not opened, and all_experience is passed
                // to T.toast instead.
                if (Cons.isflag) {
                    T.toast(R.string.all_experience);
                    return;
                }
                // The editor receives serial number, device type, alias and the raw invType
                // string, not the int mapping used for the detail screens.
                Intent intent = new Intent(mContext, EditDeviceActivity.class);
                intent.putExtra("deviceId", bean.getDeviceSn());
                intent.putExtra("deviceType", bean.getDeviceType());
                intent.putExtra("deviceAilas", bean.getDeviceAilas());
                intent.putExtra("invType", bean.getInvType());
                startActivity(intent);
            }
        }
    };

}
