package com.p7700g.video;

import retrofit2.Response;

/**
 * A received answer: its HTTP code and its parsed body (null when the server gave an error).
 */
public final class ApiResponse {
    public final int code;
    public final Object body;

    public ApiResponse(Response<?> response) {
        this.code = response.code();
        this.body = response.body();
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", body=" + body + "}";
    }
}
