/*
 * Manages one Bluetooth LE link to the device whose address comes from BleInfo. It scans for up to
 * 30 seconds and connects with one automatic retry after 10 seconds. It then finds the fixed
 * service, turns on notifications for its single RX/TX characteristic, and writes bytes to that
 * same characteristic. Control flows from connect through toConnect and the GATT callbacks
 * (connection state, then service discovery, then enableNotification) to dispatchConnectEvent,
 * which reports on the main-thread handler. init must run before scanning or connecting, and
 * setBleInfo before connect. Incoming notifications of at least 8 bytes go to BleDataCallBack.
 */
package com.welbedex.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.UUID;

public class BleController {
    /**
     * Both UUIDs use the Bluetooth base UUID form; one characteristic serves for writes and for
     * notifications.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("000000FF-0000-1000-8000-00805f9b34fb");
    public static final UUID RX_TX_CHAR_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902), written to switch
     * notifications on at the peripheral.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Delay after each connect attempt before runnableConnectionsNumber fires; the second expiry
     * in a row counts as failure.
     */
    private static final long CONNECT_TIME = 10 * 1000;
    /**
     * Upper bound for the busy-wait in sendByteData, used only below Android 11.
     */
    private static long HONEY_CMD_TIMEOUT = 2 * 1000;
    private static final long SCAN_PERIOD = 30000;

    private BleInfo BleInfo;
    public ScanCallBack mScanCallBack;
    public BleConnectCallback mConnectCallback;
    public  BleDataCallBack mBleDataCallBack;
    private byte[] tempIncompleteData;
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    public  Handler handler = new Handler(Looper.getMainLooper());
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter.LeScanCallback leScanCallback;
    public ScanCallback scanCallback;
    public BleGattCallback gattCallback;
    public BluetoothLeScanner bleScanner;
    public boolean scanning = false;
    /**
     * dispatchConnectEvent ignores a repeat of this value; close resets it to INIT so the next
     * connect can report CONNECTING again.
     */
    private ConnectStatus connectStatus = ConnectStatus.INIT;
    /**
     * Counts connect-timer expiries; cleared only when the status actually changes.
     */
    private int connectionsNumber = 0;

    public int bleSecretKeyCode = 0;

    public void setBleInfo(BleInfo BleInfo) {
        this.BleInfo = BleInfo;
    }

    /**
     * A missing manager or adapter fails init, but a null scanner does not, because startLeScan
     * asks the adapter for the scanner again.
     */
    public boolean init(Context context) {
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BleClient.log("蓝牙管理器为null");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            BleClient.log("蓝牙适配器为null");
            return false;
        }
        gattCallback = new BleGattCallback();
        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
        }
        initScanCallBack();
        BleClient.log("蓝牙初始化成功");
        return true;
    }

    /**
     * 启用
     * @param bluetoothGattService
     */
    private boolean enableNotification(BluetoothGattService bluetoothGattService) {
        BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(BleController.RX_TX_CHAR_UUID);
        if (characteristic == null) {
            BleClient.log("蓝牙未找到enableTXNotification特征");
            return false;
        }
        boolean isSuccess = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID);
        if (isSuccess && descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            isSuccess = bluetoothGatt.writeDescriptor(descriptor);
        }
        BleClient.log("蓝牙启用读写通知:[" + isSuccess + "]");
        return isSuccess;
    }

    /**
     * Scan results from the newer ScanCallback are forwarded through the LeScanCallback shape.
     * Devices with a null name never reach mScanCallBack.
     */
    private void initScanCallBack() {
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (leScanCallback != null) {
                    leScanCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        };

        leScanCallback = (device, rssi, scanRecord) -> {
            if (device != null && mScanCallBack != null) {
                if (device.getName() != null) {
                    mScanCallBack.onScanning(device, rssi, scanRecord);
                }
            }
        };
    }

    /**
     * Stores the callback before connecting; needs init and setBleInfo to have been called.
     */
    public void connect(BleConnectCallback bleConnectCallback) {
        this.mConnectCallback = bleConnectCallback;
        toConnect();
    }

    /**
     * Stops any scan and closes the previous GATT client so only one is open. autoConnect is
     * false, so this is a direct attempt, and TRANSPORT_LE forces an LE link.
     */
    private void toConnect() {
        if (isScanning()) {
            stopLeScan();
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt =
                bluetoothAdapter.getRemoteDevice(BleInfo.getAddress()).connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // On the retry the status is already CONNECTING, so this call is ignored and
        // connectionsNumber is not cleared.
        dispatchConnectEvent(ConnectStatus.CONNECTING);

        //如果10秒还没连上就再连一次
        handler.removeCallbacks(runnableConnectionsNumber);
        handler.postDelayed(runnableConnectionsNumber, CONNECT_TIME);

        BleClient.log("蓝牙连接:地址:[" + BleInfo.getAddress() + "]蓝牙名:[" + BleInfo.getBleName() + "]");
    }

    /**
     * Example: first attempt at 0 s; at 10 s the count becomes 1 and toConnect retries; at 20 s
     * the count becomes 2 and DISCONNECTED is reported.
     */
    Runnable runnableConnectionsNumber = () -> {
        connectionsNumber += 1;
        if (connectionsNumber == 2) {
            dispatchConnectEvent(ConnectStatus.DISCONNECTED); //连接失败 判定为断联
        } else {
            toConnect();//第一次退出掉就再连一次
        }
    };

    /**
     * 给蓝牙发字节数据
     *
     * @param data
     */
    public boolean sendByteData(byte[] data) {
        if (bluetoothGatt == null) {
            BleClient.log("蓝牙通道找不到");
            return false;
        }

        BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
        if (service == null) {
            BleClient.log("获取服务失败");
            close();
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(RX_TX_CHAR_UUID);
        if (characteristic == null) {
            BleClient.log("找不到通讯特征");
            return false;
        }
        // Below API 30 it polls every 10 ms on the caller's thread, for up to HONEY_CMD_TIMEOUT,
        // while the GATT is busy. After the timeout it writes anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            long starTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - starTime < HONEY_CMD_TIMEOUT && isDeviceBusy()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        characteristic.setValue(data);
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * If the scanner is still null, the method returns without scanning. Each call reposts the
     * 30-second stop timer, so calling again extends the window.
     */
    public void startLeScan() {
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bleScanner == null) {
                return;
            }
        }
        bleScanner.startScan(scanCallback);
        scanning = true;

        handler.removeCallbacks(runnableScanPeriod);
        handler.postDelayed(runnableScanPeriod, SCAN_PERIOD);
    }

    public void stopLeScan() {
        if (bleScanner == null) {
            BleClient.log("蓝牙扫描器为null,检查手机蓝牙是否开启");
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        handler.removeCallbacks(runnableScanPeriod);
        // stopScan is called only while the scanning flag is set, so repeated stops do nothing.
        if (scanning) {
            bleScanner.stopScan(scanCallback);
            scanning = false;
        }
    }

    /**
     * Runs on a Bluetooth binder thread; user callbacks reach the main thread through
     * dispatchConnectEvent or handleData.
     */
    private class BleGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleClient.log("蓝牙连接状态[" + status + "]");
            // Only a successful connect starts discovery. A clean disconnect during CONNECTING
            // cancels the retry timer, because the failure is reported here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {//2
                    bluetoothGatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {//0
                    if (connectStatus == ConnectStatus.CONNECTING) {
                        handler.removeCallbacks(runnableConnectionsNumber);
                    }
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                }
            } else {
                // Error statuses during CONNECTING are not reported, so the retry timer decides
                // the outcome.
                if (connectStatus != ConnectStatus.CONNECTING) {
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The client may have been closed and cleared before discovery finished.
            if (bluetoothGatt == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService t_service = bluetoothGatt.getService(SERVICE_UUID);

                // The MTU result is only logged in onMtuChanged; connection success does not wait
                // for it.
                bluetoothGatt.requestMtu(500);
                if (t_service != null) {
                    // Discovery is finished in every branch, so each branch cancels the retry
                    // timer.
                    if (enableNotification(t_service)) {
                        handler.removeCallbacks(runnableConnectionsNumber);
                        dispatchConnectEvent(ConnectStatus.CONNECTED);
                    } else {
                        handler.removeCallbacks(runnableConnectionsNumber);
                        dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                    }
                } else {
                    handler.removeCallbacks(runnableConnectionsNumber);
                    dispatchConnectEvent(ConnectStatus.DISCONNECTED);
                    BleClient.log("获取服务失败");
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleClient.log("Mtu设置成功 MTU：" + mtu);
            } else {
                BleClient.log("Mtu设置失败");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            try {
                byte[] data = characteristic.getValue();
                // 忽略少于8字节的报文
                if (data.length < 8) {
                    return;
                }
                handleData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ScanCallBack {
        void onScanSuccess();

        void onScanning(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes);
    }

    public interface BleDataCallBack {
        void onBleData(byte[] data);
    }

    /**
     * Passes the same array to the callback on the main thread. The callback gets null only if
     * posting itself throws.
     */
    private void handleData(byte[] data) {
        try {
            if (mBleDataCallBack != null) {
                handler.post(() -> mBleDataCallBack.onBleData(data));
            }
        } catch (Exception e) {
            BleClient.log("处理数据异常：" + e.getMessage());
            e.printStackTrace();
            if (mBleDataCallBack != null) {
                handler.post(() -> mBleDataCallBack.onBleData(null));
            }
        }
    }

    /**
     * Cancels the automatic stop only; scanning continues until stopLeScan is called.
     */
    public void removeTimeout() {
        handler.removeCallbacks(runnableScanPeriod);
    }

    /**
     * Fires SCAN_PERIOD after startLeScan. It stops the scan, then signals onScanSuccess.
     */
    Runnable runnableScanPeriod = () -> {
        stopLeScan();
        if (mScanCallBack != null) {
            mScanCallBack.onScanSuccess();
        }
    };

    /**
     * Only a real status change clears the retry count and posts a callback. CONNECTING and INIT
     * give no callback. DISCONNECTED closes the client before onConnectFail, and close then resets
     * the status to INIT.
     */
    public void dispatchConnectEvent(ConnectStatus connectStatus) {
        if (connectStatus == this.connectStatus) return; //连接状态虽然调用了几次,但是状态没有改变就不管
        this.connectStatus = connectStatus;
        connectionsNumber = 0;
        handler.post(() -> {
            if (mConnectCallback == null) return;
            switch (connectStatus) {
                case CONNECTED:
                    mConnectCallback.onConnectSuccess();
                    break;
                case DISCONNECTED:
                    close();
                    mConnectCallback.onConnectFail();
                    break;
            }
        });
    }

    public interface BleConnectCallback {
        void onConnectSuccess();

        void onConnectFail();
    }

    /**
     * Does nothing when there is no open client, so calling it twice is harmless.
     */
    public void close() {
        BleClient.log("关闭蓝牙通道");
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            connectStatus = ConnectStatus.INIT;
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Reads BluetoothGatt's private mDeviceBusy flag. If the field is missing or access fails, the
     * result is false, which ends the wait in sendByteData.
     */
    private boolean isDeviceBusy() {
        if (bluetoothGatt == null) {
            return false;
        }
        boolean isDeviceBusy = false;
        try {
            isDeviceBusy = (Boolean)readField(bluetoothGatt, "mDeviceBusy");
            BleClient.log("isDeviceBusy:" + isDeviceBusy);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return isDeviceBusy;
    }

    /**
     * getDeclaredField looks only at the target's own runtime class, not its superclasses;
     * setAccessible allows reading private fields.
     */
    public Object readField(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Class<?> clazz = target.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

}
