/*
 * Lets the user push optimizer settings to a data logger over a socket, one optimizer at a time.
 * The panel list arrives as a sticky EventBus event and is copied into the adapter in onCreate.
 * The confirm button gathers each row that is not yet configured and whose optimizer ID is longer
 * than one character. The main-thread handler then runs a loop: message 5 writes one register
 * block for configList[mPos], and message 7 checks the reply, marks the row configured and posts 5
 * again until the last row succeeds. A failed check or an exception closes the socket and
 * dismisses the progress dialog, so a later click resumes with only the rows still unconfigured.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoToolAdapter;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.max.BtnDelayUtil;
import br.com.pelretra.solar2.util.max.MaxUtil;
import br.com.pelretra.solar2.util.max.MaxWifiParseUtil;
import br.com.pelretra.solar2.util.max.SocketClientUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qfdqc.views.seattable.PanelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * 批量配置优化器
 */
public class TigoToolConfigActivity extends DemoBase {


    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private SocketClientUtil mClientUtilWriterAC;
    /**
     * Upper bound on how many registers one optimizer write covers: one for the communication
     * address plus up to five values taken from the ID bytes.
     */
    private int configRegisterNum = 6;
    private byte[] sendBytesAC;
    /**
     * nowSetAC is handed to sendMsgToServer10 with the start register at index 1 and the end
     * register at index 2; index 2 starts at 3505 and is recomputed for each write from the actual
     * register count.
     */
    private int[] value, nowSetAC = {16, 3500, 3500 + configRegisterNum - 1};
    /**
     * configList holds the rows chosen for the current run and mPos indexes it; both are reset on
     * every confirm click.
     */
    private List<PanelBean> mList, configList;
    private List<PanelBean> mPanelList;
    private int mPos;
    private TigoToolAdapter mTigoToolAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tigo_tool_config);
        ButterKnife.bind(this);
        // Registering before reading mPanelList matters: EventBus hands a pending sticky event to
        // onEventBean during register, here directly on the main thread, so mPanelList is set
        // before the copy below. This expects such a list to have been posted before the screen
        // opens.
        EventBus.getDefault().register(this);
        mTvRight.setText(R.string.all_ok);
        mTvTitle.setText(R.string.m624配置优化器);
        mList = new ArrayList<>();
        mList.addAll(mPanelList);
        mTigoToolAdapter = new TigoToolAdapter(R.layout.item_tigo_tool_config, mList, 2);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mTigoToolAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBean(List<PanelBean> list) {
        if (list != null)
            mPanelList = list;
        else {
            mPanelList = new ArrayList<>();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mClientUtilWriterAC != null) {
            SocketClientUtil.close(mClientUtilWriterAC);
        }
        // Drops queued handler messages, including a pending 5 for the next optimizer, so no write
        // is attempted after the screen is gone.
        mHandlerWriteAC.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                //需要配置的信息
                configList = new ArrayList<>();
                int itemCount = mTigoToolAdapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    PanelBean item = mTigoToolAdapter.getItem(i);
                    // Skips rows already marked configured and IDs of zero or one character;
                    // because successful writes set isConfig, pressing the button again only
                    // retries the rows that did not finish.
                    if (item == null || item.isConfig() || item.getOptimezerId().length() <= 1)
                        continue;
                    configList.add(item);
                }
                if (configList.size() == 0) {
                    toast(R.string.about_cache_ok);
                    return;
                }
                //全部成功了才会提示
                mPos = 0;
                Mydialog.Show(TigoToolConfigActivity.this);
                writeRegisterValueAC();
                break;
        }
    }


    //写入tcp/ip（交流）
    private void writeRegisterValueAC() {
        //连接数据采集器
        mClientUtilWriterAC = SocketClientUtil.connectServer(mHandlerWriteAC);
    }

    Handler mHandlerWriteAC = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // The current row is fetched before the switch, so every message, connection errors
            // included, needs configList set and mPos inside it.
            PanelBean bean = configList.get(mPos);
            switch (what) {
                case -1:
                case 0:
                    SocketClientUtil.close(mClientUtilWriterAC);
                    break;
                case 5://发送下一个优化器的配置
                    BtnDelayUtil.sendMessageWrite(this);
                    if (bean != null) {
                        String optimezerId = bean.getOptimezerId();
                        //优化器ID较短时按实际长度计算寄存器个数
                        int len = configRegisterNum;
                        // Short IDs use fewer registers: an ID of length 4 gives len = 4/2 + 1 =
                        // 3, so registers 3500 to 3502 are written; IDs of six or more characters
                        // always use all six, 3500 to 3505.
                        if (optimezerId.length() < configRegisterNum)
                            len = optimezerId.length() / 2 + 1;
                        value = new int[len];
                        int comAddr = bean.getComAddr();
                        byte[] idBytes = optimezerId.getBytes();
                        // Register 0 carries the row's communication address; each later register
                        // i is built by MaxWifiParseUtil from idBytes using index i - 1.
                        for (int i = 0; i < len; i++) {
                            if (i == 0)
                                value[i] = comAddr;
                            else {
                                byte[] bytes = MaxWifiParseUtil.subBytes(idBytes, i - 1, 0, 1);
                                value[i] = MaxWifiParseUtil.obtainValueOne(bytes);
                            }
                        }
                        // Keeps the end register in step with len, e.g. len 3 gives 3500 + 3 - 1 =
                        // 3502.
                        nowSetAC[2] = nowSetAC[1] + len - 1;
                        sendBytesAC = SocketClientUtil.sendMsgToServer10(mClientUtilWriterAC, nowSetAC, value);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesAC));
                    } else {
                        toast("系统错误，请重启应用");
                        SocketClientUtil.close(mClientUtilWriterAC);
                        Mydialog.Dismiss();
                    }
                    break;
                case 7://收到消息
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        // 取得服务器传来的值
                        byte[] inByte = (byte[]) msg.obj;
                        boolean checkSuccess = MaxUtil.isCheckFull10(mContext, inByte);
                        // On a good reply the row is marked done and the next row's write is
                        // triggered by posting 5 to this same handler; only after the last row is
                        // one overall success toast shown.
                        if (checkSuccess) {
                            //上一次配置成功，设置为已经配置
                            if (bean != null) {
                                bean.setConfig(true);
                                mTigoToolAdapter.notifyDataSetChanged();
                            }
                            if (mPos < configList.size() - 1) {
                                mPos++;
                                sendEmptyMessage(5);
                            } else {
                                toast(R.string.all_success);
                                SocketClientUtil.close(mClientUtilWriterAC);
                                Mydialog.Dismiss();
                                BtnDelayUtil.refreshFinish();
                            }
                        } else {
                            // A failed check stops the whole run at the current row without a
                            // message; the remaining rows stay unconfigured for the next attempt.
                            SocketClientUtil.close(mClientUtilWriterAC);
                            Mydialog.Dismiss();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(inByte));
                    } catch (Exception e) {
                        e.printStackTrace();
                        SocketClientUtil.close(mClientUtilWriterAC);
                        BtnDelayUtil.refreshFinish();
                        Mydialog.Dismiss();
                    }
                    break;
                // Messages 12 and 200 need no action here.
                case 12:
                case 200:
                    break;
                case 6:
                case 303:
                    // A failure while opening the Wi-Fi settings jump is only printed.
                    try {
                        MyControl.showJumpWifiSet(TigoToolConfigActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Every other code goes to BtnDelayUtil.dealMaxBtn together with this handler and
                // the context.
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
}
