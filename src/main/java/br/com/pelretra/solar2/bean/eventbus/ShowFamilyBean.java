/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package br.com.pelretra.solar2.bean.eventbus;

public class ShowFamilyBean {
}
