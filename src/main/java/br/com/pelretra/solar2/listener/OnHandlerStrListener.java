package br.com.pelretra.solar2.listener;

/**
 * A request's reply as a string.
 */
public interface OnHandlerStrListener {
    void handlerDealStr(String json);
}
