/*
 * Wraps one data string, fixed at construction and never exposed through a getter.
 */
package com.dalrera.spotlight.Model;

public class Mareketing_Body {
    String data;

    public Mareketing_Body(String data) {
        this.data = data;
    }
}
