package br.com.pelretra.solar2.activity;

/**
 * The parameter list of a JLINV inverter (extras inverterId, datalogSn, deviceAilas,
 * snominalPower, deviceType "inverter_JLINV"). The parameter screen of the other inverters,
 * NewInverterdevicedataActivity, already reads the JLINV requests and rows for that deviceType,
 * so this screen is that one.
 */
public class InverterdevicedataActivity extends NewInverterdevicedataActivity {
}
