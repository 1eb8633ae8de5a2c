/*
 * An Android screen that sends one register read or write command over a socket connection and
 * shows the frames that were sent and received. A start click parses three numeric fields.
 * Function code 6 goes into funWrite and any other code goes into funRead, and then a connection
 * is opened whose handler does the exchange. In each handler, message 5 sends the prepared array
 * and message 7 checks the reply, shows it and closes that connection. Both handlers append hex
 * text to the shared sb, which is shown as HTML in mTextView, and they refill two lists with the
 * space-separated tokens of each frame.
 */
package br.com.pelretra.solar2.activity.max;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.max.ReceiverAdapter;
import br.com.pelretra.solar2.adapter.max.SendAdapter;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.max.BtnDelayUtil;
import br.com.pelretra.solar2.util.max.MaxUtil;
import br.com.pelretra.solar2.util.max.ModbusUtil;
import br.com.pelretra.solar2.util.max.RegisterParseUtil;
import br.com.pelretra.solar2.util.max.SocketClientUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class MaxAdvanceSetActivity extends DemoBase {

    /**
     * Taken from the "title" intent extra and used as the header title; it stays null when there
     * is no intent or no extra.
     */
    private String mTitle;
    @BindView(R.id.headerView)
    View headerView;
    /**
     * Backing lists handed to the adapters at setup; later updates replace the adapter data
     * through setNewData instead of changing these lists.
     */
    private List<String> mSendList = new ArrayList<>();
    private List<String> mReceiverList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_advance_set);
        ButterKnife.bind(this);
        // initIntent runs before initHeaderView because the header title reads mTitle.
        initIntent();
        initHeaderView();
        initString();
        initRecyclerView();
    }

    /**
     * Allocates both command arrays before any click can write into them; -1 in every slot marks
     * "no command", the same value that clearSetData writes.
     */
    private void initString() {
        funRead = new int[3];
        funRead[0] = -1;
        funRead[1] = -1;
        funRead[2] = -1;

        funWrite = new int[3];
        funWrite[0] = -1;
        funWrite[1] = -1;
        funWrite[2] = -1;
    }

    private void initIntent() {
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
        setHeaderTitle(headerView, mTitle);
    }

    /**
     * Both lists use the same item layout and a vertical LinearLayoutManager; the adapters must
     * exist before any handler calls setNewData.
     */
    private void initRecyclerView() {
        mRvSend.setLayoutManager(new LinearLayoutManager(this));
        mSendAdapter = new SendAdapter(R.layout.item_recylerview_textview, mSendList);
        mRvSend.setAdapter(mSendAdapter);

        mRvReceiver.setLayoutManager(new LinearLayoutManager(this));
        mReceiverAdapter = new ReceiverAdapter(R.layout.item_recylerview_textview, mReceiverList);
        mRvReceiver.setAdapter(mReceiverAdapter);
    }

    private void jumpWifiList() {
        MyUtils.showJumpWifiSet(this);
    }

    /**
     * Turns a hex string into one list item per token, e.g. "01 06 00 0A" gives four items; null
     * or empty input keeps the list as it was.
     */
    private void updateSendAdapter(String sendMsg) {
        if (TextUtils.isEmpty(sendMsg)) {
            return;
        }

        String tmp[] = sendMsg.split(" ");
        List<String> list = new ArrayList<>();
        for (String str : tmp) {
            list.add(str);
        }

        mSendAdapter.setNewData(list);
    }

    /**
     * Same split as updateSendAdapter, for reply frames; empty input leaves the receive list
     * unchanged.
     */
    private void updateReceiveAdapter(String receiveMsg) {
        if (TextUtils.isEmpty(receiveMsg)) {
            return;
        }

        String tmp[] = receiveMsg.split(" ");
        List<String> list = new ArrayList<>();
        for (String str : tmp) {
            list.add(str);
        }
        mReceiverAdapter.setNewData(list);
    }

    /**
     * The duration is ignored, so both toast overloads show the same toast through T.toast.
     */
    @Override
    public void toast(String msg, int duration) {
        T.toast(msg);
    }

    @Override
    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 读取寄存器的值
     */
    private void readRegisterValue() {
        // Keeps the returned client in mClientUtilRead because mHandlerRead sends through it and
        // closes it once a reply is handled.
        Mydialog.Show(mContext);
        mClientUtilRead = SocketClientUtil.connectServer(mHandlerRead);
    }

    /**
     * 写入寄存器的值
     */
    private void writeRegisterValue() {
        // Keeps the client in mClientUtilWriter for mHandlerWrite's send and close steps.
        Mydialog.Show(mContext);
        mClientUtilWriter = SocketClientUtil.connectServer(mHandlerWrite);
    }

    @OnClick({R.id.tvClear, R.id.btnStart, R.id.btnStop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Clearing swaps in a fresh log buffer and empties the text view; the command
                // arrays and the two lists are not touched.
                if (sb != null) {
                    sb = new StringBuilder();
                }

                if (mTextView != null) {
                    mTextView.setText("");
                }

                break;

            case R.id.btnStart:
                //内容过长时清除信息
                if (sb != null) {
                    String content = sb.toString();
                    if (!TextUtils.isEmpty(content)) {
                        // Resets the log once it passes 100 * 1024 = 102400 characters, so the
                        // HTML text view does not keep growing without limit.
                        if (content.length() > (100 * 1024)) {
                            //清除原来的显示
                            mTextView.setText("");
                            sb = new StringBuilder();
                        }
                    }
                }

                // Resets the arrays and empties both lists before validation, so an empty or
                // invalid input cannot leave a command from an earlier click in place.
                clearSetData(funRead, funWrite);
                mSendAdapter.setNewData(new ArrayList<String>());
                mReceiverAdapter.setNewData(new ArrayList<String>());

                // If isEmpty reports any of the three fields empty, the method stops here with
                // both arrays still set to -1 and no connection opened.
                if (isEmpty(mEtCommand, mEtLengthData, mEtRegisterAddress)) {
                    return;
                }

                try {
                    String commandStr = mEtCommand.getText().toString();
                    String registerStr = mEtRegisterAddress.getText().toString();
                    String valueStr = mEtLengthData.getText().toString();

                    int registerValue = Integer.parseInt(commandStr);
                    int registerAddress = Integer.parseInt(registerStr);
                    int writeValue = Integer.parseInt(valueStr);

                    // Code 6 is the only write path and gives funWrite = {6, address, value};
                    // every other code, valid or not, is treated as a read.
                    if (registerValue == 6) {
                        //表示写入寄存器的值
                        funWrite[0] = registerValue;
                        funWrite[1] = registerAddress;
                        funWrite[2] = writeValue;
                        writeRegisterValue();

                    } else {
                        //表示读取寄存器的值
                        funRead[0] = registerValue;
                        funRead[1] = registerAddress;
                        // The third field is a length that becomes an inclusive end address, e.g.
                        // code 3, address 100, length 3 gives funRead = {3, 100, 102}.
                        funRead[2] = writeValue + registerAddress - 1;
                        readRegisterValue();

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    toast(getString(R.string.m363设置失败));
                    clearSetData(funRead, funWrite);
                }

                break;

            // The stop button has no action.
            case R.id.btnStop:
                break;
        }
    }

    /**
     * Sets every slot of each non-null array to -1; null arrays inside the varargs are skipped.
     */
    private void clearSetData(int[]... funReads) {
        if (funReads == null) {
            return;
        }

        //清除发送过的编码
        for (int i = 0; i < funReads.length; i++) {
            int[] item = funReads[i];
            if (item != null) {
                for (int j = 0; j < item.length; j++) {
                    item[j] = -1;
                }
            }
        }
    }

    @BindView(R.id.etCommand)
    EditText mEtCommand;//寄存器功能
    @BindView(R.id.etRegisterAddress)
    EditText mEtRegisterAddress;//寄存器地址
    @BindView(R.id.etLengthData)
    EditText mEtLengthData;//长度或者写入的值

    @BindView(R.id.btnStart)
    Button mBtnStart;//开始

    @BindView(R.id.rvSend)
    RecyclerView mRvSend;//发送
    private SendAdapter mSendAdapter;
    private ReceiverAdapter mReceiverAdapter;
    @BindView(R.id.rvReceiver)
    RecyclerView mRvReceiver;//接收

    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;
    @BindView(R.id.tvClear)
    TextView mTvClear;
    @BindView(R.id.btnStop)
    Button mBtnStop;

    /**
     * Held as fields so that the handlers and onDestroy can close whichever connection is open.
     */
    private SocketClientUtil mClientUtilRead;
    private SocketClientUtil mClientUtilWriter;
    /**
     * funRead holds {function code, start address, end address} and funWrite holds {6, address,
     * value}; -1 means unset.
     */
    private int[] funRead;
    private int[] funWrite;

    private boolean btnClick = true;
    private boolean isReceiveSucc = false;
    /**
     * Bound to the main looper, so its view updates run on the UI thread.
     */
    Handler mHandlerWrite = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //发送消息
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    // Stores the full sent frame in the sendBytes field; the send list shows it
                    // after RegisterParseUtil.removePro, while the log shows the whole frame.
                    sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilWriter, funWrite);

                    String sendCommand = SocketClientUtil.bytesToHexString(RegisterParseUtil.removePro(sendBytes));
                    updateSendAdapter(sendCommand);

                    String sendWriter = SocketClientUtil.bytesToHexString(sendBytes);
                    LogUtil.i("发送写入：" + sendWriter);

                    sb.append("Send write:<br>").append(sendWriter).append("<br><br>");
                    mTextView.setText(Html.fromHtml(sb.toString()));
                    break;

                //接收消息
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    byte[] readBytes;
                    try {
                        // msg.obj is expected to be the reply bytes; a wrong type or a parsing
                        // error lands in the catch and gives a failure toast.
                        readBytes = (byte[]) msg.obj;
                        byte[] data = RegisterParseUtil.removePro(readBytes);
                        // Write replies are checked with MaxUtil.checkReceiver on the stripped
                        // data, while read replies are checked with ModbusUtil.checkModbus on the
                        // full bytes.
                        boolean crcResult = MaxUtil.checkReceiver(data);
                        if (crcResult) {
                            toast(R.string.all_success);
                            // On a passing check the list shows register values decoded from the
                            // removeFullPro bytes; on failure it shows the stripped data as hex.
                            byte[] command = RegisterParseUtil.removeFullPro(readBytes);
                            String registerValue = SocketClientUtil.bytesToRegisterValueStr(command);
                            updateReceiveAdapter(registerValue);
                        } else {
                            toast(R.string.all_failed);
                            String registerValue = SocketClientUtil.bytesToHexString(data);
                            updateReceiveAdapter(registerValue);
                        }

                        String registerValue = SocketClientUtil.bytesToHexString(readBytes);
                        sb.append("接收写入:<br>").append(registerValue).append("<br><br>");
                        mTextView.setText(Html.fromHtml(sb.toString()));
                        LogUtil.i("Receive write：" + registerValue);

                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(R.string.all_failed);

                    } finally {
                        //保证每次资源释放
                        SocketClientUtil.close(mClientUtilWriter);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;

                default:
                    // Any other message code goes to BtnDelayUtil.dealMaxBtnWrite along with the
                    // start button.
                    BtnDelayUtil.dealMaxBtnWrite(this, msg.what, mContext, mBtnStart);
                    break;
            }
        }
    };

    /**
     * One log buffer shared by both handlers and the clear and start buttons; entries use <br>
     * because the text is rendered with Html.fromHtml.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Written only by the write handler; the read handler uses a local variable with the same
     * name.
     */
    private byte[] sendBytes;

    Handler mHandlerRead = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //发送消息
                case 5:
                    BtnDelayUtil.sendMessage(this);
                    byte[] sendBytes;
                    // Sends funRead through the read client; the send list gets the removePro part
                    // of the frame and the log gets the full hex.
                    sendBytes = SocketClientUtil.sendMsgToServer(mClientUtilRead, funRead);
                    String sendMsg = SocketClientUtil.bytesToHexString(sendBytes);
                    String sendCommand = SocketClientUtil.bytesToHexString(RegisterParseUtil.removePro(sendBytes));
                    updateSendAdapter(sendCommand);
                    LogUtil.i("发送读取：" + sendMsg);
                    sb.append("Send read:<br>").append(sendMsg).append("<br><br>");
                    mTextView.setText(Html.fromHtml(sb.toString()));
                    break;

                //接收消息
                case 7:
                    BtnDelayUtil.receiveMessage(this);
                    byte[] readBytes;
                    try {
                        readBytes = (byte[]) msg.obj;
                        // The check runs on the whole reply before the framing is stripped by
                        // removePro.
                        boolean crcResult = ModbusUtil.checkModbus(readBytes);
                        byte[] data = RegisterParseUtil.removePro(readBytes);
                        if (crcResult) {
                            toast(R.string.all_success);
                            byte[] command = RegisterParseUtil.removeFullPro(readBytes);
                            String registerValue = SocketClientUtil.bytesToRegisterValueStr(command);
                            updateReceiveAdapter(registerValue);
                        } else {
                            toast(R.string.all_failed);
                            String registerValue = SocketClientUtil.bytesToHexString(data);
                            updateReceiveAdapter(registerValue);
                        }

                        String registerValue = SocketClientUtil.bytesToHexString(readBytes);
                        sb.append("Receive read:<br>").append(registerValue).append("<br><br>");
                        mTextView.setText(Html.fromHtml(sb.toString()));
                        LogUtil.i("接收写入：" + registerValue);

                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(R.string.all_failed);

                    } finally {
                        //保证每次资源释放
                        SocketClientUtil.close(mClientUtilRead);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;

                default:
                    // Message codes other than 5 and 7 go to BtnDelayUtil.dealMaxBtn with the
                    // start button.
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext, mBtnStart);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes both connections and drops pending messages so that no queued handler message
        // updates views after the activity is destroyed.
        SocketClientUtil.close(mClientUtilRead);
        SocketClientUtil.close(mClientUtilWriter);
        mHandlerRead.removeCallbacksAndMessages(null);
        mHandlerWrite.removeCallbacksAndMessages(null);
    }
}
