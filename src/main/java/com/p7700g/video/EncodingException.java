/*
 * Checked exception built empty, from a message, or wrapping an UnsupportedEncodingException as
 * its cause.
 */
package com.p7700g.video;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {

    public EncodingException() {
    }

    public EncodingException(UnsupportedEncodingException e) {
        super(e);
    }

    public EncodingException(String message) {
        super(message);
    }
}
