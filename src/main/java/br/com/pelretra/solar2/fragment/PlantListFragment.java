/*
 * Drives the plants tab from one request. refresh posts the current search text and sort order,
 * and showPlants fills the totals header, the cards, the table grid and the empty view from the
 * reply. The same plant list feeds two adapters: the cards get one item per plant, and the table
 * gets one cell per plant and column. The table is laid out by a grid as wide as TABLE_COLS. Each
 * user action (sort tap, search, clearing the search, pull to refresh), a flag seen on resume and
 * a plant event update searchText or order where needed and then call refresh. showTable picks
 * which of the two views is visible, and opening a plant is handed to MainActivity.
 */
package br.com.pelretra.solar2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.adapter.ServerPlantDetailAdapterV2;
import br.com.pelretra.solar2.adapter.ServerPlantListAdapter;
import br.com.pelretra.solar2.adapter.ServerSortAdapter;
import br.com.pelretra.solar2.bean.ServerPlantListBean;
import br.com.pelretra.solar2.bean.ServerPlantSortBean;
import br.com.pelretra.solar2.bean.ServerPlantTableListBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The plants tab: the totals of the user's plants (power, energy, revenue), a search by name,
 * alias or city, the plants as cards or as a table, and a sort by power, energy or capacity.
 * Choosing a plant opens its home in the main screen.
 */
public class PlantListFragment extends BaseFragment {
    /** The plant fields the table shows, as ServerPlantListAdapter numbers them. */
    private static final int[] TABLE_COLS = {0, 6, 8, 9, 7, 5};
    /** Their titles, in the same order. */
    private static final int[] TABLE_TITLES = {R.string.lay3_plant_name, R.string.InverterAct_current_power,
            R.string.今日发电, R.string.总发电量, R.string.m181装机容量, R.string.lay3_device_count};
    /** The sort bar; sort i sends order 2i+1 (highest first) or 2i+2 (lowest first). */
    private static final int[] SORT_TITLES = {R.string.InverterAct_current_power, R.string.今日发电,
            R.string.总发电量, R.string.m181装机容量};
    /**
     * The states of a sort button. SORT_NORMAL marks every button but the active one. SORT_DESC
     * marks highest first and SORT_ASC lowest first.
     */
    private static final int SORT_NORMAL = 1;
    private static final int SORT_ASC = 2;
    private static final int SORT_DESC = 3;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_Data_container)
    LinearLayout mDataContainer;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.ivTable)
    ImageView ivTable;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.rvSort)
    RecyclerView mRvSort;
    @BindView(R.id.ll_table_group)
    LinearLayout llTableGroup;
    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;
    @BindView(R.id.rvTable)
    RecyclerView rvTable;
    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;
    @BindView(R.id.tv_eTotal)
    TextView mTvEtotal;
    @BindView(R.id.tv_currentNum)
    TextView nTvCurrentNum;
    @BindView(R.id.tv_ele_today)
    TextView mTvEtoday;
    @BindView(R.id.tv_profit_today_data)
    TextView mTvEtodayMoney;
    @BindView(R.id.tv_total_profit_data)
    TextView mTvEtotalMoney;
    @BindView(R.id.tv_currentPac_data)
    TextView mTvCurrentPac;
    @BindView(R.id.tv_totalPac_data)
    TextView mTvNominalPower;
    @BindView(R.id.tv_unit2)
    TextView mTvMoneyUnit;
    @BindView(R.id.tv_profit_day)
    TextView tv_profit_day;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ll_empty_view)
    View llEmptyView;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    private Unbinder unbinder;
    private ServerPlantDetailAdapterV2 mDetailAdapter;
    private ServerPlantListAdapter mTableAdapter;
    private ServerSortAdapter mSortAdapter;
    /**
     * Sent as plantName on every refresh. When it is empty, showPlants also rewrites Cons.plants.
     */
    private String searchText = "";
    /**
     * "0" is sent until a sort button is tapped. After that it holds 2i+1 or 2i+2.
     */
    private String order = "0";
    /**
     * False at start, so the cards show first.
     */
    private boolean showTable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_list, container, false);
        // The Unbinder is kept so that onDestroyView can release the views. A late reply then
        // finds srlPull null.
        unbinder = ButterKnife.bind(this, view);
        ((TextView) headerView.findViewById(R.id.tvTitle)).setText(R.string.电站列表);
        headerView.findViewById(R.id.ivLeft).setVisibility(View.INVISIBLE);
        initDetail();
        initTable();
        initSort();
        // Applied once here so that visibility matches showTable before any data arrives.
        showMode();
        srlPull.setOnRefreshListener(this::refresh);
        EventBus.getDefault().register(this);
        // The loading dialog is dismissed in both success and LoginError.
        Mydialog.Show(getActivity());
        refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plant added or edited elsewhere asks for a fresh list.
        if (Constant.isRefreshServerPlantList) {
            // Clearing the flag before refreshing gives one refresh per request, even if the
            // fragment resumes again.
            Constant.isRefreshServerPlantList = false;
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initDetail() {
        rvDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDetailAdapter = new ServerPlantDetailAdapterV2(new ArrayList<>());
        mDetailAdapter.setOnItemClickListener((adapter, view, position) -> openPlant(mDetailAdapter.getItem(position)));
        // A tap on a card child view that reports clicks opens the plant just as a tap on the card
        // itself does.
        mDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> openPlant(mDetailAdapter.getItem(position)));
        rvDetail.setAdapter(mDetailAdapter);
    }

    private void initTable() {
        List<ServerPlantSortBean> titles = new ArrayList<>();
        for (int title : TABLE_TITLES) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            bean.setText(getString(title));
            bean.setType(2);
            titles.add(bean);
        }
        // The span count equals the column count, so each run of cells forms one table row. For
        // example, 3 plants give 18 cells in 3 rows of 6, under the 6 titles of the grid above.
        mRvTitle.setLayoutManager(new GridLayoutManager(getActivity(), TABLE_COLS.length));
        mRvTitle.setAdapter(new ServerSortAdapter(R.layout.item_server_plant_manager_table_list, titles));
        rvTable.setLayoutManager(new GridLayoutManager(getActivity(), TABLE_COLS.length));
        mTableAdapter = new ServerPlantListAdapter(new ArrayList<>());
        mTableAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServerPlantTableListBean cell = mTableAdapter.getItem(position);
            // getItem may return null, and openPlant is only called for an actual cell.
            if (cell != null) {
                openPlant(cell.getPlant());
            }
        });
        rvTable.setAdapter(mTableAdapter);
    }

    private void initSort() {
        List<ServerPlantSortBean> sorts = new ArrayList<>();
        for (int title : SORT_TITLES) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            bean.setText(getString(title));
            bean.setOrder(SORT_NORMAL);
            sorts.add(bean);
        }
        mRvSort.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mSortAdapter = new ServerSortAdapter(R.layout.item_oss_sort, sorts);
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServerPlantSortBean item = mSortAdapter.getItem(position);
            // A column sorts highest first, a second tap lowest first; the others go back to normal.
            int state = item.getOrder() == SORT_DESC ? SORT_ASC : SORT_DESC;
            // Every button is reset first, so only the tapped one shows a direction.
            for (ServerPlantSortBean bean : mSortAdapter.getData()) {
                bean.setOrder(SORT_NORMAL);
            }
            item.setOrder(state);
            mSortAdapter.notifyDataSetChanged();
            // Position 1 gives "3" on the first tap (1*2+1) and "4" on the second (1*2+2).
            // Position 0 gives "1" and "2".
            order = String.valueOf(position * 2 + (state == SORT_DESC ? 1 : 2));
            refresh();
        });
        mRvSort.setAdapter(mSortAdapter);
    }

    private void openPlant(ServerPlantListBean.Plant plant) {
        // Nothing happens for a null plant or when the host is not a MainActivity.
        if (plant != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showPlant(plant.getPlantId());
        }
    }

    /** Cards or table, as chosen. */
    private void showMode() {
        if (showTable) {
            // Each mode hides its own switch icon and shows the other one, so the visible icon
            // always leads to the other mode.
            MyUtils.hideAllView(View.GONE, rvDetail, ivTable);
            MyUtils.showAllView(llTableGroup, ivDetail);
        } else {
            MyUtils.hideAllView(View.GONE, llTableGroup, ivDetail);
            MyUtils.showAllView(rvDetail, ivTable);
        }
    }

    @OnClick({R.id.llSearch, R.id.ivDelete, R.id.fragment, R.id.view_click})
    public void DetailAndTable(View view) {
        switch (view.getId()) {
            case R.id.fragment:
                // The view with id fragment flips between cards and table without a new request.
                showTable = !showTable;
                showMode();
                break;
            case R.id.llSearch:
                // The dialog starts with the current search text. The input is trimmed, so
                // entering only spaces clears the search.
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.lay3_search))
                        .setWidth(0.8f)
                        .setInputHint(getString(R.string.lay3_plant_name))
                        .setInputText(searchText)
                        .setNegative(getString(R.string.all_no), null)
                        .setPositiveInput(getString(R.string.all_ok), (text, v) -> {
                            setSearch(text.trim());
                            return true;
                        })
                        .show(getChildFragmentManager());
                break;
            case R.id.ivDelete:
                // Clearing the search refetches the whole list.
                setSearch("");
                break;
            case R.id.view_click:
                // Folds or unfolds the totals.
                if (mDataContainer.getVisibility() == View.VISIBLE) {
                    MyUtils.hideAllView(View.GONE, mDataContainer);
                } else {
                    MyUtils.showAllView(mDataContainer);
                }
                break;
        }
    }

    private void setSearch(String text) {
        searchText = text;
        // Empty text restores the placeholder and hides the clear icon.
        if (TextUtils.isEmpty(text)) {
            tvSearch.setText(R.string.lay3_search);
            MyUtils.hideAllView(View.GONE, ivDelete);
        } else {
            tvSearch.setText(text);
            MyUtils.showAllView(ivDelete);
        }
        // Every change to the search text, including setting the same text again, triggers a new
        // request.
        refresh();
    }

    public void refresh() {
        PostUtil.post(Urlsutil.postPlantList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Both values are read when the request is built, so the latest search and sort
                // are always sent.
                params.put("plantName", searchText);
                params.put("order", order);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // After onDestroyView, ButterKnife has set the bound views to null. A late reply
                // then only dismisses the dialog.
                if (srlPull == null) {
                    return;
                }
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    // A result other than 1, or a reply that fails to parse, leaves the shown data
                    // as it was, with no message.
                    if (object.optInt("result") == 1) {
                        showPlants(new Gson().fromJson(object.getJSONObject("obj").toString(), ServerPlantListBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
            }
        });
    }

    private void showPlants(ServerPlantListBean bean) {
        // A null money unit shows as an empty label rather than "null".
        String unit = bean.getMoneyUnitText() == null ? "" : bean.getMoneyUnitText();
        mTvPlantName.setText(Cons.userBean == null ? "" : Cons.userBean.getAccountName());
        nTvCurrentNum.setText(String.valueOf(bean.getPlantNum()));
        // Powers get a W suffix and energies a kWh suffix. The second argument to double2String
        // differs per field.
        mTvCurrentPac.setText(String.format("%sW", MyUtils.double2String(bean.getCurrentPac(), 1)));
        mTvNominalPower.setText(String.format("%sW", MyUtils.double2String(bean.getNominalPower(), 0)));
        mTvEtoday.setText(String.format("%skWh", MyUtils.double2String(bean.geteToday(), 1)));
        mTvEtotal.setText(String.format("%skWh", MyUtils.double2String(bean.geteTotal(), 1)));
        tv_profit_day.setText(String.format("%s/%s", getString(R.string.m127今日收益), getString(R.string.m128总收益)));
        mTvEtodayMoney.setText(MyUtils.double2String(bean.getEtodayMoney(), 2));
        mTvEtotalMoney.setText(MyUtils.double2String(bean.getEtotalMoney(), 2));
        mTvMoneyUnit.setText(unit);

        // Null datas is treated as no plants, which clears both adapters and shows the empty view.
        List<ServerPlantListBean.Plant> plants = bean.getDatas() == null ? new ArrayList<>() : bean.getDatas();
        mDetailAdapter.replaceData(plants);
        List<ServerPlantTableListBean> cells = new ArrayList<>();
        for (ServerPlantListBean.Plant plant : plants) {
            // Cells follow TABLE_COLS order, so each row lines up with TABLE_TITLES.
            for (int col : TABLE_COLS) {
                ServerPlantTableListBean cell = new ServerPlantTableListBean();
                cell.setColNum(col);
                cell.setPlant(plant);
                cells.add(cell);
            }
        }
        mTableAdapter.replaceData(cells);
        if (plants.isEmpty()) {
            MyUtils.showAllView(llEmptyView);
        } else {
            MyUtils.hideAllView(View.GONE, llEmptyView);
        }
        // The whole list (no search) is the session's plant list too, so names and new plants
        // show in the plant home's title popup.
        if (TextUtils.isEmpty(searchText)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerPlantListBean.Plant plant : plants) {
                Map<String, Object> map = new HashMap<>();
                map.put("plantId", plant.getPlantId());
                map.put("plantName", plant.getPlantName());
                list.add(map);
            }
            // Only an unfiltered reply replaces Cons.plants, since a search result is not the full
            // list.
            Cons.plants = list;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        // A plant event refetches the list with the current search and sort.
        refresh();
    }
}
