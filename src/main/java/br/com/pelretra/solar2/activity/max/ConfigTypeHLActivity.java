/*
 * Reads and writes one value spread across two device registers over a socket connection. The read
 * path opens a client whose handler sends the request on message 5 and, on message 7, checks the
 * reply, combines the two registers and shows the result. The write path splits the typed number
 * into two register values stored in nowSet. Its handler then sends one register per round and
 * re-triggers itself after each good reply until both value slots hold -1. initString must run
 * before either path, since both rely on funs and nowSet.
 */
package br.com.pelretra.solar2.activity.max;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.BtnDelayUtil;
import br.com.pelretra.solar2.util.max.MaxUtil;
import br.com.pelretra.solar2.util.max.MaxWifiParseUtil;
import br.com.pelretra.solar2.util.max.ModbusUtil;
import br.com.pelretra.solar2.util.max.RegisterParseUtil;
import br.com.pelretra.solar2.util.max.SocketClientUtil;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.xutils.common.util.LogUtil;

public class ConfigTypeHLActivity extends DemoBase {

    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.etContent1)
    EditText mEtContent1;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    /**
     * Row index into funs, taken from the intent's type extra. funs has a single row, so only 0
     * works; the default -1 or any other value makes initString throw
     * ArrayIndexOutOfBoundsException.
     */
    private int mType = -1;
    private String mTitle;
    /**
     * Read request: the row is handed whole to sendMsgToServer, and its second and third entries
     * are also the two register addresses that nowSet writes to.
     */
    private int[][] funs;
    private SocketClientUtil mClientUtilRead;
    /**
     * Label prefix shown before a read value, cached once in initString.
     */
    String readStr;
    private int[][][] funsSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_hl);
        ButterKnife.bind(this);
        // initIntent must come before initString, which indexes funs with mType and puts mTitle on
        // the title view; both run after ButterKnife.bind has filled the view fields.
        initIntent();
        initString();
        initHeaderView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent, mTitle stays null and mType stays -1.
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mType = intent.getIntExtra("type", -1);
        }
    }

    private void initString() {
        readStr = getString(R.string.m369读取值);
        funs = new int[][]{
                {03, 0x001c, 0x001d},
        };
        // Write plan: row 0 targets the register at funs[mType][1] and row 1 the one at
        // funs[mType][2]; the third entry holds the value to write, with -1 meaning nothing is
        // pending for that row.
        nowSet = new int[][]{
                {0x0006, funs[mType][1], -1},
                {0x0006, funs[mType][2], -1}
        };
        //设置标题
        mTvTitle1.setText(mTitle);
    }


    // 标题
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
        // The header's right-hand text acts as the read button.
        setHeaderTvTitle(headerView, getString(R.string.m370读取), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readRegisterValue();
            }
        });
    }

    /**
     * 读取
     */
    private void readRegisterValue() {
        //读取寄存器地址
        Mydialog.Show(mContext);
        // The client reports back through mHandlerRead, so the rest of the read happens in that
        // handler's message cases.
        mClientUtilRead = SocketClientUtil.connectServer(mHandlerRead);
    }

    /**
     * 设置
     */
    private void writeRegisterValue() {
        Mydialog.Show(mContext);
        // As with reading, the write continues in mHandlerWrite, which consumes the values
        // onViewClicked has just put into nowSet.
        mClientUtilWriter = SocketClientUtil.connectServer(mHandlerWrite);
    }

    @OnClick({R.id.btnSetting})
    public void onViewClicked() {
        String set1 = mEtContent1.getText().toString();
        // Empty input returns before the try, so the field keeps its text; every later exit,
        // including a refused excess or a parse failure, passes through the finally that clears
        // it.
        if (TextUtils.isEmpty(set1)) {
            toast(R.string.all_blank);
            return;
        }
        try {
            int i = Integer.parseInt(set1);
            int j = 0;
            // Values up to 65535 go to row 1 with 0 in row 0. Above that, row 1 is capped and row
            // 0 takes the excess. For example, 70000 gives 65535 and 4465, and 100 gives 100 and
            // 0. An excess that does not fit in a register is refused. Row 0 is therefore never
            // -1 after an accepted value, so both registers are always written.
            if (i > 65535) {
                j = i - 65535;
                i = 65535;
            }
            if (j > 65535) {
                toast(getString(R.string.m363设置失败));
                return;
            }
            nowSet[0][2] = j;
            nowSet[1][2] = i;
            //设置
            writeRegisterValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            toast(getString(R.string.m363设置失败));
            // Non-digits or a number outside int range clear both rows, so the write handler has
            // nothing to send.
            nowSet[0][2] = -1;
            nowSet[1][2] = -1;
        } finally {
            mEtContent1.setText("");
        }
    }

    /**
     * Runs on the main looper so it can update views directly. Message 5 sends the read request,
     * message 7 carries the reply bytes in msg.obj, and all other codes go to
     * BtnDelayUtil.dealMaxBtn.
     */
    Handler mHandlerRead = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessage(mHandlerRead);
                    byte[] bytes = SocketClientUtil.sendMsgToServer(mClientUtilRead, funs[mType]);
                    String sendOrder1 = SocketClientUtil.bytesToHexString(bytes);
                    LogUtil.i("发送读取：" + sendOrder1);
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(mHandlerRead);
                    try {
                        byte[] receiver = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(receiver)) {
                            // The header is stripped first so obtainValueHAndL sees only the
                            // register data it combines into one int.
                            byte[] receiver2 = RegisterParseUtil.removePro17(receiver);//去掉协议头
                            int receiverVal = MaxWifiParseUtil.obtainValueHAndL(receiver2);//获取结果
                            mTvContent1.setText(readStr + ":" + receiverVal);
                            toast(R.string.all_success);
                        } else {
                            toast(R.string.all_failed);
                        }
                        String receiverOrder = SocketClientUtil.bytesToHexString(receiver);
                        LogUtil.i("接收读取：" + receiverOrder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(R.string.all_failed);
                    } finally {
                        // The read client is closed after a single reply whether it passed or
                        // failed, so every read opens a new connection through readRegisterValue.
                        SocketClientUtil.close(mClientUtilRead);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };
    /**
     * Sends at most one register write per message 5: it scans nowSet from the last row back,
     * sends the first row still holding a value, then marks it -1. For input 70000, the first
     * round writes 65535 to the row 1 register. The good reply posts 5 again and 4465 goes to the
     * row 0 register, and the third round finds both -1 and closes the connection.
     */
    Handler mHandlerWrite = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(mHandlerWrite);
                    if (nowSet != null) {
                        if (nowSet[0][2] != -1 || nowSet[1][2] != -1) {
                            for (int i = nowSet.length - 1; i >= 0; i--) {
                                if (nowSet[i][2] != -1) {
                                    sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilWriter, nowSet[i]);
                                    String sendOrder = SocketClientUtil.bytesToHexString(sendBytes);
                                    LogUtil.i("发送写入" + (i + 1) + ":" + sendOrder);
                                    nowSet[i][2] = -1;
                                    break;
                                }
                            }
                        } else {
                            // Nothing left to send: the queued 303 message is removed, the writer
                            // closed and refreshFinish called.
                            removeMessages(303);
                            SocketClientUtil.close(mClientUtilWriter);
                            BtnDelayUtil.refreshFinish();
                        }
                    }
                    break;
                case 7:
                    BtnDelayUtil.receiveMessage(mHandlerWrite);
                    try {
                        byte[] receiver = (byte[]) msg.obj;
                        // A reply failing checkReceiverFull ends the sequence; both rows are
                        // cleared so no remaining register is written.
                        if (MaxUtil.checkReceiverFull(receiver)) {
                            RegisterParseUtil.removePro17Fun6(receiver);//去掉协议头
                            toast(getString(R.string.all_success));
                            mHandlerWrite.sendEmptyMessage(5);//发送下一条
                        } else {
                            toast(getString(R.string.all_failed));
                            nowSet[0][2] = -1;
                            nowSet[1][2] = -1;
                            SocketClientUtil.close(mClientUtilWriter);
                            BtnDelayUtil.refreshFinish();
                        }
                        String receiverOrder = SocketClientUtil.bytesToHexString(receiver);
                        LogUtil.i("接收写入:" + receiverOrder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(R.string.all_failed);
                        // An exception while handling the reply closes the writer but leaves
                        // nowSet unchanged.
                        SocketClientUtil.close(mClientUtilWriter);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtnWrite(this, msg.what, mContext, mBtnSetting, mTvRight);
                    break;
            }
        }
    };
    /**
     * Writer client opened by writeRegisterValue and closed when the sequence ends, fails, or the
     * activity is destroyed.
     */
    private SocketClientUtil mClientUtilWriter;
    private byte[] sendBytes;
    private int[][] nowSet;

    @Override
    protected void onDestroy() {
        // Closing both clients and clearing both handlers' queues keeps queued messages from
        // touching views after the activity is gone.
        super.onDestroy();
        SocketClientUtil.close(mClientUtilRead);
        SocketClientUtil.close(mClientUtilWriter);
        mHandlerRead.removeCallbacksAndMessages(null);
        mHandlerWrite.removeCallbacksAndMessages(null);
    }
}
