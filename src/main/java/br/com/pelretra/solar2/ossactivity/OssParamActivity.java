/*
 * Lets the user pick and order the columns shown for one of five record kinds, chosen by the
 * deviceType extra. The top grid holds the shown columns in the order given by the showCols extra,
 * and the bottom grid holds the rest in title order. Tapping an item moves it to the other grid,
 * and dragging reorders items inside a grid. Save posts the top grid's 1-based column numbers as
 * JSON under a key picked by deviceType. On result 1 the numbers are stored in
 * OssShowColUtil.ossShowCol and, if they differ from the incoming ones, returned to the caller as
 * the activity result.
 */
package br.com.pelretra.solar2.ossactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.v2.OssParamAllAdapter;
import br.com.pelretra.solar2.adapter.v2.OssParamNowAdapter;
import br.com.pelretra.solar2.bean.v2.OssParamBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OssParamActivity extends DemoBase {
    /**
     * Intent extra keys read in initIntent and written by actionStartResult; SHOWCOLS also keys
     * the column array sent back in jumpResult.
     */
    public static final String DEVICETYPE = "deviceType";
    public static final String SHOWCOLS = "showCols";
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.rvNow)
    RecyclerView mRvNow;
    @BindView(R.id.rvAll)
    RecyclerView mRvAll;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.tvNowParam)
    AutoFitTextView mTvNowParam;
    @BindView(R.id.tvAllParam)
    AutoFitTextView mTvAllParam;
    //参数位置
    private int[] numbers = {1, 2, 4, 6};
    //参数名称
    private String[] titles;
    //参数布局管理
    private GridLayoutManager mAllManager;
    private GridLayoutManager mNowManager;
    //参数适配器
    private OssParamAllAdapter mAdapterAll;
    private OssParamNowAdapter mAdapterNow;
    //参数列表
    private List<OssParamBean> mListAll;
    private List<OssParamBean> mListNow;
    //参数拖拽
    private ItemTouchHelper mItemTouchHelperAll;
    private ItemTouchHelper mItemTouchHelperNow;
    //接口请求参数
    private String mDeviceKey = "dm_invapp";
    /**
     * Overwritten in initIntent; values 1 to 5 select both the titles in initString and the save
     * key in initIntent, and other values match neither switch.
     */
    private int deviceType = 1;
    /**
     * Filled while building the save request, then set to null when the server answers with a
     * result other than 1, which makes jumpResult return no data.
     */
    private int[] saveCols;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_param);
        ButterKnife.bind(this);
        // Must run first: initString switches on deviceType, and both list builders read the
        // numbers array that this call replaces.
        initIntent();
        // Titles must exist before initRecyclerNow and initRecyclerAll look them up by column
        // number.
        initString();
        initHeaderView();
        initRecyclerNow();
        initRecyclerAll();
        // Runs last because it attaches listeners to both adapters, which exist only after the two
        // recycler setups.
        initLister();

    }

    /**
     * 初始化参数名称
     */
    private void initString() {
        mTvNowParam.setText(String.format("%s (%s):", getString(R.string.m517已显示参数), getString(R.string.m518拖拽可以排序)));
        mTvAllParam.setText(String.format("%s:", getString(R.string.m519未显示参数)));
        switch (deviceType) {
            case 1:
                //逆变器参数
                titles = new String[]{"类型", "别名", "安装商", "所属电站", "所属用户", "城市", "采集器", "最后更新时间", "状态", "额定功率", "今日发电量", "累计发电量", "当前功率"};
                break;
            case 2:
                //储能机
                titles = new String[]{"别名", "安装商", "所属电站", "所属用户", "采集器", "最后更新时间", "状态", "充电", "放电", "城市"};
                break;
            case 3:
                //混合主机
                titles = new String[]{"别名", "安装商", "所属电站", "所属用户", "采集器", "最后更新时间", "状态", "充电", "放电", "今日发电量", "总输出电量", "当前功率", "额定功率", "城市"};
                break;
            case 4:
                //用户
                titles = new String[]{"别名", "真实名字", "手机号", "电子邮箱", "注册日期", "设备数量", "安装商"};
                break;
            case 5:
                //电站
                titles = new String[]{"分组名称", "别名", "城市", "时区", "建站日期", "设备数量", "设计功率",
                        "今日发电量", "累计发电量", "日发电量下限值", "安装商", "资金收益", "所属用户"};
                break;
        }

    }

    /**
     * 初始化全部数据
     */
    private void initListAll() {
        // Each title becomes a bean numbered i + 1, and beans whose number is in numbers are added
        // and then removed at once, so only unshown columns stay, in title order. Example:
        // deviceType 1 has 13 titles; with numbers {1, 2, 4, 6} the list keeps numbers 3, 5 and 7
        // to 13, nine items.
        for (int i = 0; i < titles.length; i++) {

            OssParamBean bean = new OssParamBean();
            bean.setTitle(titles[i]);
            bean.setNumber(i + 1);
            bean.setSelect(false);
            mListAll.add(bean);
            for (int number : numbers) {
                if (i + 1 == number) {
                    mListAll.remove(bean);
                    break;
                }
            }
        }
    }

    /**
     * 初始化全部
     */
    private void initRecyclerAll() {
        // Three columns per row; the getMovementFlags branch below checks for this grid manager to
        // allow moves in four directions.
        mAllManager = new GridLayoutManager(this, 3);
        mRvAll.setLayoutManager(mAllManager);
        mListAll = new ArrayList<>();
        initListAll();
        mAdapterAll = new OssParamAllAdapter(mListAll);
        mRvAll.setAdapter(mAdapterAll);

        // Drag-only callback: swipe flags are always 0, so onSwiped is never reached and its empty
        // body is never run.
        mItemTouchHelperAll = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //上下左右拖拽
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格布局
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    //包含的是拖拽标识的成员变量，包含所有拖拽标志的组合，
                    final int swipeFlags = 0;
                    //包含的是侧滑标识的成员变量，包含所有的侧滑标识组合
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    // Only taken for a non-grid layout manager, where items can move just up and
                    // down.
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // Adapter positions of the dragged row and of the row it is over; the loops below
                // shift mListAll between them.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps move the item one step at a time so the list matches
                // notifyItemMoved. Example: from 1 to 4 swaps (1,2), (2,3), (3,4), so the item
                // ends at index 4 and the old items 2 to 4 each move back one place.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mListAll, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mListAll, i, i - 1);
                    }
                }
                mAdapterAll.notifyItemMoved(fromPosition, toPosition);
                // Returning true accepts every move, so a drag can drop anywhere in the grid.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Resets the dragged row's background once the drag ends.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        mItemTouchHelperAll.attachToRecyclerView(mRvAll);
    }

    /**
     * 初始化上部分已选数据
     */
    private void initListNow() {
        // Builds one selected bean per incoming number, keeping the caller's order, with the title
        // at index number - 1. Example: deviceType 1 with {1, 2, 4, 6} gives 类型, 别名, 所属电站, 城市.
        for (int i = 0; i < numbers.length; i++) {
            OssParamBean bean = new OssParamBean();
            bean.setNumber(numbers[i]);
            try {
                // A number outside the titles range makes this throw; the exception is only
                // printed and the bean is still added without a title.
                bean.setTitle(titles[bean.getNumber() - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bean.setSelect(true);
            mListNow.add(bean);
        }
    }

    /**
     * 初始化已显示的参数
     */
    private void initRecyclerNow() {
        // Same three-column grid and drag handling as the bottom grid, but acting on mListNow,
        // whose order is what gets saved.
        mNowManager = new GridLayoutManager(this, 3);
        mRvNow.setLayoutManager(mNowManager);
        mListNow = new ArrayList<>();
        initListNow();
        mAdapterNow = new OssParamNowAdapter(mListNow);
        mRvNow.setAdapter(mAdapterNow);
        mItemTouchHelperNow = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //上下左右拖拽
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格布局
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    //包含的是拖拽标识的成员变量，包含所有拖拽标志的组合，
                    final int swipeFlags = 0;
                    //包含的是侧滑标识的成员变量，包含所有的侧滑标识组合
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mListNow, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mListNow, i, i - 1);
                    }
                }
                mAdapterNow.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // Only the shown grid redraws all its items when a drag ends, after its background
                // is cleared.
                mAdapterNow.notifyDataSetChanged();
            }
        });
        mItemTouchHelperNow.attachToRecyclerView(mRvNow);

    }

    /**
     * 初始化标题栏
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // Back leaves without calling setResult, so the caller gets the default cancelled result
        // and no saved columns.
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> {
            cancle();
            finish();
        });

        setHeaderTitle(headerView, "展示参数");
    }

    /**
     * 初始化点击事件
     */
    private void initLister() {
        // Tapping a bottom item removes it and appends it at the end of the top grid, marked
        // selected; the listener below does the reverse. Each bean is in only one grid at a time,
        // so a column number is never saved twice.
        mAdapterAll.setOnItemClickListener((adapter, view, position) -> {
            OssParamBean bean = mAdapterAll.getItem(position);
            mAdapterAll.remove(position);
            bean.setSelect(true);
            mAdapterNow.addData(bean);
        });

        mAdapterNow.setOnItemClickListener((adapter, view, position) -> {
            OssParamBean bean = mAdapterNow.getItem(position);
            mAdapterNow.remove(position);
            bean.setSelect(false);
            mAdapterAll.addData(bean);
        });
    }


    /**
     * activity跳转
     */
    public static void actionStartResult(Activity act, int deviceType, int[] showCols, int requestCode) {
        // The caller passes a deviceType from 1 to 5 and its current column numbers; the outcome
        // comes back to its onActivityResult with requestCode.
        Intent intent = new Intent(act, OssParamActivity.class);
        intent.putExtra(DEVICETYPE, deviceType);
        intent.putExtra(SHOWCOLS, showCols);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化接收数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        // A missing deviceType falls back to 1, while numbers takes whatever array the showCols
        // extra holds.
        deviceType = intent.getIntExtra(DEVICETYPE, 1);
        numbers = intent.getIntArrayExtra(SHOWCOLS);
        switch (deviceType) {
            case 1:
                //逆变器参数
                mDeviceKey = "dm_invapp";
                break;
            case 2:
                //储能机
                mDeviceKey = "dm_storageapp";
                break;
            case 3:
                //混合主机
                mDeviceKey = "dm_mixapp";
                break;
            case 4:
                //用户
                mDeviceKey = "dm_userapp";
                break;
            case 5:
                //电站
                mDeviceKey = "dm_plantapp";
                break;
        }

    }

    //保存
    @OnClick(R.id.btnSave)
    public void onViewClicked(View view) {
        // The save button is the only view bound to this handler.
        if (view.getId() == R.id.btnSave) {
            saveShowCol();
        }
    }

    private void saveShowCol() {
        // The progress dialog opened here is closed in both success and LoginError.
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssSaveShowCol(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                // The form has two fields: key is the device key from initIntent, and text is the
                // JSON array of top-grid numbers in display order. Example: a top grid of 1, 4, 2
                // sends [1,4,2].
                param.put("key", mDeviceKey);
                List<OssParamBean> data = mAdapterNow.getData();
                // Recorded here so that success and jumpResult can use the same numbers that were
                // sent.
                saveCols = new int[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    saveCols[i] = data.get(i).getNumber();
                }
                param.put("text", new Gson().toJson(saveCols, int[].class));
            }

            @Override
            public void success(String paramResult) {
                Mydialog.Dismiss();
                // An empty response only closes the progress dialog: no note dialog opens and the
                // screen stays open. Parse errors are only printed.
                if (!TextUtils.isEmpty(paramResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(paramResult);
                        int result = jsonObject.getInt("result");
                        // Any result other than 1 drops saveCols, so the cached columns stay
                        // unchanged and no result data is returned.
                        if (result != 1) {
                            saveCols = null;
                        } else {
                            //成功
                            String[] strings = OssUtils.intToString(saveCols);
                            if (strings != null) {
                                switch (deviceType) {
                                    case 1:
                                        //逆变器参数
                                        OssShowColUtil.ossShowCol.setDm_invapp(strings);
                                        break;
                                    case 2:
                                        //储能机
                                        OssShowColUtil.ossShowCol.setDm_storageapp(strings);
                                        break;
                                    case 3:
                                        //混合主机
                                        OssShowColUtil.ossShowCol.setDm_mixapp(strings);
                                        break;
                                    case 4:
                                        //用户
                                        OssShowColUtil.ossShowCol.setDm_userapp(strings);
                                        break;
                                    case 5:
                                        //电站
                                        OssShowColUtil.ossShowCol.setDm_plantapp(strings);
                                        break;
                                }
                            }
                        }

                        // The server message is shown for both success and failure, and the
                        // dialog's callback runs jumpResult, which closes the screen.
                        String msg = jsonObject.getString("msg");
                        OssUtils.showOssDialog(OssParamActivity.this, msg, result, false, () -> jumpResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void LoginError(String paramResult) {
                Mydialog.Dismiss();
            }
        });
    }

    //返回刷新界面
    private void jumpResult() {
        // RESULT_OK with the saved array is set only when the saved numbers differ from the
        // incoming ones, either in length or at some index; an identical list sets no result.
        // Example: incoming {1, 2, 4, 6}, saved {1, 4, 2, 6} differ at index 1, so the result is
        // set and the loop stops.
        if (numbers != null && saveCols != null) {
            if (numbers.length == saveCols.length) {
                for (int i = 0; i < numbers.length; i++) {
                    if (numbers[i] != saveCols[i]) {
                        Intent intent = new Intent();
                        intent.putExtra(SHOWCOLS, saveCols);
                        setResult(Activity.RESULT_OK, intent);
                        break;
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(SHOWCOLS, saveCols);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        // Runs in every case, including when no result was set.
        finish();
    }

    private void cancle() {
    }
}
