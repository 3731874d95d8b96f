package io.wellazo.core.exception;

/**
 * Stand-in for the io.wellazo framework: a fault of the system itself.
 */
public class SystemException extends RuntimeException {

    public SystemException(String msg) {
        super(msg);
    }
}
