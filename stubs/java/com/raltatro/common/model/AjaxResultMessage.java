/*
 * Stand-in for the maker's helper library (not in this tree): the result of an Ajax call.
 */
package com.raltatro.common.model;

public class AjaxResultMessage {

    private boolean result;
    private String message;

    public boolean getResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
