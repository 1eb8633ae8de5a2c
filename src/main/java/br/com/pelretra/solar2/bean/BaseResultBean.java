/*
 * Carries an integer result and a message string, each with a plain getter and setter; result is 0
 * until set.
 */
package br.com.pelretra.solar2.bean;

public class BaseResultBean {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
