/*
 * Declares an empty class: no fields, no methods, no behaviour beyond Object's.
 */
package br.com.pelretra.solar2.bean.ossv3;

public class OssBatchOperationBean {
}
