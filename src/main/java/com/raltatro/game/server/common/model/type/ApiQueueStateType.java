package com.raltatro.game.server.common.model.type;

/**
 * State of a queued wallet API call: E failed and waits for the retry, S done.
 */
public enum ApiQueueStateType {
    E("E","Error"),
    S("S","Success");

    private String code;
    private String description;

    private ApiQueueStateType(String code, String description){
        this.code = code;
        this.description = description;
    }

    public String getCode(){
        return this.code;
    }

    public String getDescription(){
        return this.description;
    }
}
