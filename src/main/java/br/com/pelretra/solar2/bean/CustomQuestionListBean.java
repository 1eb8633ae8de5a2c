/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package br.com.pelretra.solar2.bean;

public class CustomQuestionListBean {
}
