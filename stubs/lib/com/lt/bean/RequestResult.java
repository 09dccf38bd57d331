/* Replacement for the unserved com.lt library, written from this project's callers: raw result of an HTTP request. */
package com.lt.bean;

public class RequestResult {
    public int what;
    public int status;
    public String message;
    public String data;
}
