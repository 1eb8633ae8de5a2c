package br.com.pelretra.solar2.util;

/**
 * Which side of a screen's header bar an image button goes on (DemoBase.setHeaderImage).
 */
public enum Position {
    LEFT, RIGHT
}
