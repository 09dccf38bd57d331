/* Replacement for the unserved com.lt library, written from this project's callers: the library's checked exception. */
package com.lt.exception;

public class CustomException extends Exception {
    public CustomException(String message) {
        super(message);
    }
}
