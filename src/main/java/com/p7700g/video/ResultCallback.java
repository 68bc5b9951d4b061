/*
 * Callback whose error type is fixed to CallbackError; adds no members of its own.
 */
package com.p7700g.video;

public interface ResultCallback<T> extends Callback<T, CallbackError> {
}
