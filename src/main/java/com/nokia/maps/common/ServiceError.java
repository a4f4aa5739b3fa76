/*
 * Checked exception that carries only a message.
 */
package com.nokia.maps.common;

/**
 * Thrown when a service answer can't be read.
 */
public class ServiceError extends Exception {
    public ServiceError(String message) {
        super(message);
    }
}
