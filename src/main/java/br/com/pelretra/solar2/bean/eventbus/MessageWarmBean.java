/*
 * Adds nothing to MessageEventBean, so it differs only in type.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class MessageWarmBean extends MessageEventBean {
}
