package com.welbedex.common.ble;

/**
 * The state of BleController's link: none yet (or closed), being made, made, lost.
 */
public enum ConnectStatus {
    INIT,
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
