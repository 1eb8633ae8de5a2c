/*
 * Takes BleController through one scan, connect, write and notify cycle on Robolectric's shadow
 * Bluetooth. The test grants the Bluetooth permissions, enables the adapter and names a device,
 * then drives each step through the controller's own fields: bleScanner, mScanCallBack,
 * bluetoothGatt and mBleDataCallBack. The GATT service with SERVICE_UUID and its RX_TX
 * characteristic are registered before the connection is simulated. Notifications are fed straight
 * into the GATT callback, and of the two values only the full reply must reach mBleDataCallBack.
 */
package com.welbedex.common.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * On Robolectric's Bluetooth: BleController finds a device by scanning, connects to its
 * GATT service, writes a frame to it and hands on the frame that the device notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class BleControllerTest {

    @Test
    public void scanConnectSendAndReceive() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("DL-BLE");
        byte[] record = {2, 1, 6};
        // parseFromBytes is hidden from the public SDK, so it is called reflectively to build the
        // ScanRecord that ScanResult's constructor takes.
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, record));

        BleController ble = new BleController();
        assertTrue(ble.init(app));
        // The result is queued on the shadow of the scanner that init set up, so init must come
        // first.
        shadowOf(ble.bleScanner).addScanResult(new ScanResult(device, scanRecord, -60, 0));
        List<BluetoothDevice> found = new ArrayList<>();
        ble.mScanCallBack = new BleController.ScanCallBack() {
            @Override
            public void onScanSuccess() {
            }

            @Override
            public void onScanning(BluetoothDevice d, int rssi, byte[] bytes) {
                found.add(d);
            }
        };
        ble.startLeScan();
        // found is read right after startLeScan with no looper idle, so the queued result must
        // reach onScanning before startLeScan returns.
        assertEquals("DL-BLE", found.get(0).getName());

        // A one-element array lets the anonymous callback set the flag, because captured locals
        // must be effectively final.
        boolean[] connected = {false};
        ble.setBleInfo(new BleInfo(found.get(0).getAddress(), found.get(0).getName()));
        ble.connect(new BleController.BleConnectCallback() {
            @Override
            public void onConnectSuccess() {
                connected[0] = true;
            }

            @Override
            public void onConnectFail() {
            }
        });
        BluetoothGattService service = new BluetoothGattService(BleController.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(BleController.RX_TX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(channel);
        // bluetoothGatt is read only after connect, which is what makes it available to shadow
        // here.
        ShadowBluetoothGatt gatt = shadowOf(ble.bluetoothGatt);
        // The service is registered before the connection change so that it is there for any
        // service discovery the connection sets off; allowCharacteristicNotification lets a
        // notification request on the channel succeed.
        gatt.addDiscoverableService(service);
        gatt.allowCharacteristicNotification(channel);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Idling runs any callbacks posted to the main looper before connected[0] is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);

        byte[] frame = {0x00, 0x01, 0x00, 0x07, 0x00, 0x08, 0x01, 0x03, 0x00, 0x1c, 0x00, 0x02};
        assertTrue(ble.sendByteData(frame));
        // The last written bytes must match the frame byte for byte, so sendByteData writes it
        // unchanged in one write.
        assertArrayEquals(frame, gatt.getLatestWrittenBytes());

        List<byte[]> received = new ArrayList<>();
        ble.mBleDataCallBack = received::add;
        byte[] reply = {0x00, 0x01, 0x00, 0x07, 0x00, 0x09, 0x01, 0x03, 0x04, 0x00, 0x00, 0x13, (byte) 0x88};
        // The value is set on the characteristic before each call, because this form of
        // onCharacteristicChanged carries the data only in the characteristic.
        channel.setValue(reply);
        gatt.getGattCallback().onCharacteristicChanged(ble.bluetoothGatt, channel);
        channel.setValue(new byte[]{1, 2, 3});
        gatt.getGattCallback().onCharacteristicChanged(ble.bluetoothGatt, channel);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one of the two values arrives, and it is the 13-byte reply unchanged; the
        // three-byte value must not reach the callback.
        assertEquals(1, received.size());
        assertArrayEquals(reply, received.get(0));
    }
}
