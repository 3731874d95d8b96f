package io.wellazo.core.exception;

import io.wellazo.core.Result;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Stand-in for the io.wellazo framework: a request that ends in an ApplicationException answers a
 * Result with its code and message.
 */
@RestControllerAdvice
public class ApplicationExceptionHandler {

    @ExceptionHandler(ApplicationException.class)
    public Result<Void> handle(ApplicationException e) {
        Result<Void> result = new Result<>();
        result.setCode(e.getCode());
        result.setMsg(e.getMessage());
        return result;
    }
}
