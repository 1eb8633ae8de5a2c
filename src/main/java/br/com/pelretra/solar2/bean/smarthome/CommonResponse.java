package br.com.pelretra.solar2.bean.smarthome;

/**
 * 通用数据结构请求返回
 *
 */
public class CommonResponse {
}
