/*
 * Unchecked exception that carries a message and can wrap the exception that caused it.
 */
package com.raltatro.game.server.common;

public class ApiServiceException extends RuntimeException{

    public ApiServiceException (String msg) { super(msg); }
    public ApiServiceException (String msg, Exception e) {super(msg, e);}
}
