package br.com.pelretra.solar2.bean.smarthome;

/**
 * Declares an empty type with no state and no behaviour of its own.
 */
public class HomeRoomBean {
}
