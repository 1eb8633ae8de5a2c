package br.com.pelretra.solar2.activity;

/**
 * All parameters of an SP5K storage (storageType 2), started by its detail screen with the same
 * extras as the Sacolar parameters: the SP5K reports the same readings (battery, the two PV
 * inputs, grid and output, load, energies), read from the storage info request, so the screen is
 * the Sacolar one.
 */
public class StorageDeviceDataSp5kActivity extends StorageSkDeviceDataActivity {
}
