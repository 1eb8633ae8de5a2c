/*
 * Renews mobile data for devices. The screen keeps a swipeable list of FlowMainBean rows, a year
 * count from 1 to 10, and a displayed total. Rows arrive as List<FlowMainBean> events on EventBus,
 * and selectItem merges them into the adapter. Tapping a row toggles its check and swiping it
 * reveals a delete item. Every change calls countPrice, which writes "￥" plus the total into
 * mTvPrice. The pay button parses that text back; if the amount is positive it opens
 * FlowPayMainActivity with the amount, the year count and the checked serials joined by
 * underscores. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package br.com.pelretra.solar2.activity.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.flow.FlowMainAdapter;
import br.com.pelretra.solar2.bean.flow.FlowMainBean;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.Arith;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowMainActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ivAddDevice)
    ImageView mIvAddDevice;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.btnMyDevice)
    Button mBtnMyDevice;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.ivAddYear)
    ImageView mIvAddYear;
    @BindView(R.id.ivRemoveYear)
    ImageView mIvRemoveYear;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    /**
     * Message toasted when pay is pressed while the total is zero.
     */
    private String priceNote = "请选择GPRS";
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.btnOtherDevice)
    Button mBtnOtherDevice;
    /**
     * Price multiplier, kept between 1 and 10 by the add and remove year buttons.
     */
    private int year = 1;
    /**
     * Price per checked device per year; 20 unless the launching intent's "price" extra replaces
     * it.
     */
    private double simPrice = 20;
    /**
     * Initial backing list handed to the adapter; later reads go through mAdapter.getData.
     */
    private List<FlowMainBean> mList;
    private FlowMainAdapter mAdapter;

    /**
     * Gives every row a single red delete item in its right menu; because it is the only item, its
     * menu index is 0, which the click listener tests.
     */
    SwipeMenuCreator mSwipeMenuCreator= new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The x12 dimension is converted with MyUtils.px2dip and truncated to int before being
            // used as the text size.
            float menuTextSize = MyUtils.px2dip(mContext, getResources().getDimension(R.dimen.x12));
            int width = getResources().getDimensionPixelSize(R.dimen.x60);
            int delete = R.string.MessagesActivity_delete;
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackgroundColor(Color.RED);
            deleteItem.setText(getString(delete));
            deleteItem.setTextSize((int) menuTextSize);
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the row is removed so no swiped row is left open.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // position is the index within the swipe menu, and 0 is the delete item;
            // adapterPosition is the row to remove.
            if (position == 0) {
                mAdapter.remove(adapterPosition);
                // Recounts so the total drops the removed row if it was checked.
                countPrice();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_main);
        ButterKnife.bind(this);
        // Registers before any list can be delivered; onDestroy unregisters so events stop
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initIntent();
        initHeaderView();
        // initRecyclerView creates mAdapter, which initListener needs, so the two must run in this
        // order.
        initRecyclerView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 20, the same as the field default.
            simPrice = intent.getDoubleExtra("price", 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so selectItem can touch the adapter and the price text
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFlowMainBeans(List<FlowMainBean> list) {
        selectItem(list);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new FlowMainAdapter(mList);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds ten rows, datalog1 to datalog10, each priced at 20; i / 2 == 0 holds only for i = 0
     * and 1, so the first two start checked, and the total is then recounted.
     */
    private void initData() {
        List<FlowMainBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FlowMainBean bean = new FlowMainBean();
            if (i / 2 == 0) {
                bean.setCheck(true);
            }
            bean.setDatalogSn("datalog" + (i + 1));
            bean.setProductDate("2017-12-12");
            bean.setFlowPrice(20);
            list.add(bean);
        }
        mAdapter.setNewData(list);
        countPrice();
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle(headerView, "流量续费");
        // The header's text button opens the order record screen.
        setHeaderTvTitle(headerView, "交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(FlowOrderRecordActivity.class, false);
            }
        });
    }


    @OnClick({R.id.ivAddDevice, R.id.btnMyDevice, R.id.btnOtherDevice, R.id.ivAddYear, R.id.ivRemoveYear, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMyDevice:
                Intent intent = new Intent(this, FlowMyAccountActivity.class);
                intent.putExtra("title", mBtnMyDevice.getText().toString());
                // The two account screens start with request codes 100 and 101, each getting its
                // button's label as title.
                startActivityForResult(intent, 100);
                break;
            case R.id.btnOtherDevice:
                Intent intent1 = new Intent(this, FlowOtherAccountActivity.class);
                intent1.putExtra("title", mBtnOtherDevice.getText().toString());
                startActivityForResult(intent1, 101);
                break;
            case R.id.ivAddYear:
                // Presses outside the 1 to 10 range do nothing and the price is not recounted.
                if (year < 10) {
                    year++;
                    mTvYear.setText(String.format("%s", year));
                    countPrice();
                }
                break;
            case R.id.ivRemoveYear:
                if (year > 1) {
                    year--;
                    mTvYear.setText(String.format("%s", year));
                    countPrice();
                }
                break;
            case R.id.btnPay:
                try {
                    // The amount is read back from the displayed text by stripping the currency
                    // sign, so "￥40.0" becomes 40.0, matching the last countPrice output.
                    double amount = Double.parseDouble(mTvPrice.getText().toString().replace("￥", ""));
                    // A zero total, as when no row is checked, shows priceNote instead of opening
                    // payment.
                    if (amount > 0) {
                        Intent intent2 = new Intent(this, FlowPayMainActivity.class);
                        intent2.putExtra("amount", amount);
                        intent2.putExtra("year_flow", year);
                        intent2.putExtra("sns_flow", appendSn());
                        startActivity(intent2);
                    } else {
                        toast(priceNote);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped row, recounts the total, then redraws just that row.
        if (adapter == mAdapter) {
            FlowMainBean flowMainBean = mAdapter.getItem(position);
            flowMainBean.setCheck(!flowMainBean.isCheck());
            countPrice();
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 计算总价
     */
    public void countPrice() {
        // Adds simPrice once per checked row, then multiplies by year; for example, 3 checked rows
        // at 20 over 2 years gives 60 × 2 = 120.0, shown as "￥120.0".
        double result = 0;
        List<FlowMainBean> list = mAdapter.getData();
        if (list != null) {
            for (FlowMainBean bean : list) {
                if (bean.isCheck()) {
                    result = Arith.add(result, simPrice);
                }
            }
        }
        result = Arith.mul(result, year);
        mTvPrice.setText(String.format("￥%s", String.valueOf(result)));
    }

    /**
     * 拼接sn号
     */
    public String appendSn() {
        // Joins the serials of the checked rows in list order, each followed by "_"; for rows A
        // and B this builds "A_B_".
        StringBuilder builder = new StringBuilder();
        List<FlowMainBean> list = mAdapter.getData();
        if (list != null) {
            for (FlowMainBean bean : list) {
                if (bean.isCheck()) {
                    builder.append(bean.getDatalogSn());
                    builder.append("_");
                }
            }
        }
        // Drops the separator added after the last serial, turning "A_B_" into "A_B".
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * 选择item
     */
    private void selectItem(List<FlowMainBean> list) {
        // Merges an incoming list into the adapter. Serials not yet present are appended, present
        // but unchecked rows become checked, and present checked rows are left alone. A null list
        // does nothing.
        if (list != null) {
            boolean isExits = true;
            boolean isCheck = true;
            int index = -1;
            List<FlowMainBean> addList = new ArrayList<>();
            List<FlowMainBean> adapterList = mAdapter.getData();
            for (FlowMainBean b : list) {
                String sn = b.getDatalogSn();
                if (adapterList != null) {
                    int listSize = adapterList.size();
                    // The flags are reset for every incoming item so one item's match does not
                    // carry over to the next.
                    isExits = false;
                    isCheck = true;
                    index = -1;
                    // Linear scan by serial; the first matching row wins.
                    for (int j = 0; j < listSize; j++) {
                        FlowMainBean f = adapterList.get(j);
                        if (f.getDatalogSn().equals(sn)) {
                            isExits = true;
                            index = j;
                            isCheck = f.isCheck();
                            break;
                        }
                    }
                    if (!isExits) {
                        addList.add(b);
                    } else {
                        if (!isCheck && index >= 0) {
                            FlowMainBean flowMainBean = adapterList.get(index);
                            flowMainBean.setCheck(true);
                            // Writes the same bean back at its index so the adapter redraws that
                            // row with the new check.
                            mAdapter.setData(index, flowMainBean);
                        }
                    }
                }

            }
            // New rows are added only after the scan, so each incoming item is compared only with
            // rows present before this event; duplicates inside the incoming list are all
            // appended.
            mAdapter.addData(addList);
            // One recount covers both the newly checked rows and the appended rows.
            countPrice();
        }
    }


}
