package com.p7700g.video;

/**
 * Three request methods. The empty constructor adds no state.
 */
public enum HttpMethod {
    GET,      // Obtiene datos
    POST,     // Envía datos
    DELETE;   // Elimina datos

    HttpMethod() {
    }
}
