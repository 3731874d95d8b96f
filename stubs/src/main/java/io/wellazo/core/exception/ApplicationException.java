package io.wellazo.core.exception;

/**
 * Stand-in for the io.wellazo framework: a refusal, answered to the caller with its code and message.
 */
public class ApplicationException extends RuntimeException {

    private final int code;

    public ApplicationException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
