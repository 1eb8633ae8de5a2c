/*
 * Lets the user build a list of dataloggers, identified by serial number, and hand the selected
 * ones back to the screen that opened it. Typing a serial and pressing the add button checks it
 * locally for blank or duplicate input, then asks the server whether it exists and may be renewed.
 * A renewable result is added to the adapter already checked. Rows can be removed by swiping to a
 * one-item right menu. The header's confirm action posts the adapter's selection over EventBus and
 * closes the screen.
 */
package br.com.pelretra.solar2.activity.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.flow.FlowMainAdapter;
import br.com.pelretra.solar2.bean.flow.FlowMainBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.flow.FlowUtil;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FlowOtherAccountActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.etSN)
    EditText mEtSN;
    @BindView(R.id.btnAddSN)
    Button mBtnAddSN;

    private FlowMainAdapter mAdapter;
    private String mTitle;
    private List<FlowMainBean> mList;
    /**
     * Shown in a dialog when the server returns a datalogger whose simRenewFee is not 1, so it
     * cannot be added.
     */
    String noteStr = "该采集器暂未获得续费权限,详情请咨询公司客服。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before any init uses them, the title must be read
        // before the header shows it, and the adapter must exist before the listener is attached
        // to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_other_account);
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        initRecyclerView();
        initListener();
    }

    @OnClick(R.id.btnAddSN)
    public void onViewClicked() {
        // An input with only spaces is not blank to TextUtils.isEmpty, so it passes this check and
        // goes to the server.
        String mSN = mEtSN.getText().toString();
        //判断是否为空
        if(TextUtils.isEmpty(mSN)){
            toast(R.string.all_blank);
            return;
        }
        //判断是否已存在
        if (isExistSn(mSN)){
            toast(R.string.dataloggers_add_no_exist);
            return;
        }
        //调用获取接口 判断是否有权限
        addDatalogSn(mSN);
    }
    /**
     * Only a response with result 1 and a non-empty obj array can add a row; the first array
     * element is the one used, even if more come back.
     */
    private void addDatalogSn(final String sn){
        Mydialog.Show(this);
        PostUtil.postObj(OssUrls.postDatalogSnExist(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> params) {
                // The serial goes as a one-element array under datalogOldList, alongside the
                // account server URL.
                params.put("datalogOldList", new String[]{sn});
                params.put("serverUrl", Cons.getAccount_url());
            }
            @Override
            public void success(String content) {

                try {
                    // An empty response body does nothing, and the loading dialog stays up.
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject jo = new JSONObject(content);
                        int result = jo.getInt("result");
                        if (result == 1){
                            JSONArray array = jo.getJSONArray("obj");
                            if (array != null && array.length() > 0){
                                FlowMainBean bean = new Gson().fromJson(array.get(0).toString(), FlowMainBean.class);
                                // A null bean or any simRenewFee other than 1 shows the notice
                                // instead of adding the row.
                                if (bean != null && bean.getSimRenewFee() == 1){
                                    // Rows added here arrive checked, which is the state the
                                    // confirm action reads through FlowUtil.getAllSelect.
                                    bean.setCheck(true);
                                    mAdapter.addData(bean);
                                }else {
                                    MyControl.circlerDialog(FlowOtherAccountActivity.this, noteStr, -1, false);
                                }
                            }
                        }else {
                            // getString throws if msg is missing; the catch below then prints the
                            // trace and dismisses the dialog.
                            String errMsg = jo.getString("msg");
                            toast(errMsg);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String err) {

            }
        });
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        // mList backs the adapter, so rows added or removed through mAdapter show up in this list
        // too.
        mAdapter = new FlowMainAdapter(R.layout.item_flow_other_account,mList);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    private void initIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
        }
    }
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView,mTitle);
        setHeaderTvTitle(headerView, getString(R.string.about_cache_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever FlowUtil.getAllSelect builds from the adapter is posted before finish,
                // so a subscriber in the calling screen gets it as this one closes.
                EventBus.getDefault().post(FlowUtil.getAllSelect(mAdapter));
                finish();
            }
        });
    }

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The x12 dimension is passed through MyUtils.px2dip and truncated to int for
            // setTextSize.
            float fontSize = MyUtils.px2dip(mContext,getResources().getDimension(R.dimen.x12));
            int width = getResources().getDimensionPixelSize(R.dimen.x60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundColor(Color.RED)
                    .setText(getString(R.string.MessagesActivity_delete))
                    .setTextSize((int) fontSize)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // Every row gets exactly this one right-side item, which is why menu position 0 is the
            // delete action below.
            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the row is removed.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // The direction is read but not checked; position 0 is the only item the creator adds.
            if (menuPosition == 0){
                mAdapter.remove(adapterPosition);
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The match is exact and case-sensitive: "ABC" and "abc" count as different serials.
     */
    private boolean isExistSn(String sn){
        List<FlowMainBean> list = mAdapter.getData();
        if (list != null){
            for (FlowMainBean bean : list){
                if (sn.equals(bean.getDatalogSn())){
                    return true;
                }
            }
        }
        return false;
    }
}
