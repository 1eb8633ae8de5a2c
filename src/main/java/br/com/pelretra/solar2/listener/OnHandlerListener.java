package br.com.pelretra.solar2.listener;

/**
 * Result of a setting request: the server's result code and its reply.
 */
public interface OnHandlerListener {
    void handlerDeal(int what, String msg);
}
