package br.com.pelretra.solar2.bean.max;

public class MaxDataBean {
}
