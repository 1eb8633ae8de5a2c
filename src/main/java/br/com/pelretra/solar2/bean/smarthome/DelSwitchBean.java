package br.com.pelretra.solar2.bean.smarthome;

/**
 * 删除设备返回
 *
 */
public class DelSwitchBean {
}
