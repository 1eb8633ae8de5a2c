/*
 * Declares a callback that receives an Android Message for the implementer to handle.
 */
package br.com.pelretra.solar2.handler;

import android.os.Message;

public interface BaseHandlerCallBack {
    void callBack(Message msg);
}
