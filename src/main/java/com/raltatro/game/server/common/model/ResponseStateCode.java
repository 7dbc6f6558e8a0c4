/*
 * Enumerates the result codes that server responses carry, each constant pairing an Integer code
 * with an English message. Codes cluster in bands by area: negatives for the wallet error and the
 * deprecated marker, 0 for success, 11–24 for request and session checks, then one band per area
 * up to 500 and 900 for internal errors. Callers read getValue and getMessage, and nothing here
 * maps a number back to its constant.
 */
package com.raltatro.game.server.common.model;

public enum ResponseStateCode {

    /**
     * The two negative codes sit below SUCCESS. A test such as value > 0 misses them, while value
     * != 0 catches them.
     */
    WALLET_API_RETURN_ERROR(-12, "Wallet API returns error. "),
    DEPRECATED(-11, "Deprecated. "),
    SUCCESS(0, "Success. "),

    REQUIRED_FIELD_MISSING(11, "Required field missing. "),
    AUTHENTICATION_FAILED(12, "Sent access password does not match the server. "),
    SESSION_EXPIRED(13, "Session expired. "),
    INVALID_IP(14, "Invalid IP address. "),
    INVALID_REQUEST(21, "Invalid request. "),
    DUPLICATED_REQUEST(22, "Duplicated request. "),
    INVALID_PARAMETER(23, "Invalid parameter type. "),
    INVALID_REQUEST_TIME(24, "Invalid request time. "),

    //USER
    USER_NOT_EXIST(31, "User not exists for this operator. "),
    USER_ALREADY_EXIST(32, "User already exists. "),
    USER_RESTRICTED(33, "User restricted. "),
    USER_PASSWORD_WRONG(34, "Wrong user password. "),
    /**
     * Value 35 is skipped between 34 and 36. Nothing checks that values are unique, so a new
     * constant must pick a number no other constant uses.
     */
    OPERATOR_NOT_EXIST(36, "Operator not exists. "),
    OPERATOR_ALREADY_EXIST(37, "Operator already exists. "),
    OPERATOR_RESTRICTED(38, "Operator restricted. "),
    OPERATOR_HAS_NO_GAME(39, "Operator has no game. "),

    //GAMEINFO
    GAMEINFO_NOT_EXIST(41, "GameInfo not exists. "),
    GAMEINFO_ALREADY_EXIST(42, "Game already exists. "),
    GAMEINFO_RESTRICTED(43, "Game restricted. "),
    GAMEINFO_IS_NOT_ADDED(44, "Game is not added to this operator. "),
    // GAMEROOM
    ROOM_NOT_EXIST(46, "Room not exists. "),
    ROOM_ALREADY_EXIST(47, "Room already exists. "),
    ROOM_NOT_AVAILABLE(48, "Room restricted. "),

    //CASH
    OUT_OF_BALANCE(51, "Out of balance. "),
    //CONFIG
    CONFIG_NOT_EXIST(61, "Config not exist. "),
    CONFIG_ALREADY_EXIST(62, "Config already exist. "),
    CONFIG_RESTRICTED(63, "Config restricted. "),
    INVALID_CONFIG(64, "Invalid config. "),
    //GROUP
    GROUP_NOT_EXIST(71, "Group not exist. "),
    GROUP_ALREADY_EXIST(72, "Group already exist. "),
    GROUP_RESTRICTED(73, "Group restricted. "),
    GROUP_IS_NOT_ALLOCATED(74, "Group is not allocated. "),
    //TRANSACTION
    TRANSACTION_NOT_EXIST(81, "Transaction not exists. "),
    TRANSACTION_ALREADY_EXIST(82, "Transaction already exists. "),
    TRANSACTION_PAIR_NOT_MATCH(83, "Transaction pair is not match. "),
    /**
     * CREATING_TOKEN_ERROR uses 100, outside the 81–83 transaction band it is listed under and
     * just below the black-box band that starts at 101.
     */
    CREATING_TOKEN_ERROR(100, "Unexpected error occurred or the token already exists. "),
    //BLACKBOX
    BLACK_BOX_NOT_EXIST(101, "BlackBox not exists. "),
    BLACK_BOX_ALREADY_EXIST(102, "BlackBox already exists. "),
    //DEALER
    DEALER_NOT_EXIST(106, "Dealer not exists. "),
    DEALER_ALREADY_EXIST(107, "Dealer already exists. "),
    DEALER_RESTRICTED(108, "Dealer restricted. "),

    //WEBSOCKET
    WEBSOCKET_SESSION_NOT_EXIST(201, "Session not exists. "),
    WEBSOCKET_CONNECTION_ALREADY_EXIST(202, "Connection already exists. "),

    //CHANNEL
    CHANNEL_NOT_EXIST(211, "Channel not found. "),
    CHANNEL_RESTRICTED(212, "Channel restricted. "),
    CHANNEL_GAME_NOT_EXIST(216, "Channel Game not found. "),
    CHANNEL_GAME_RESTRICTED(217, "Channel Game restricted. "),
    CHANNEL_OPERATOR_NOT_EXIST(221, "Operator not registered to channel. "),
    CHANNEL_OPERATOR_RESTRICTED(222, "Operator restricted. "),

    NO_CHANNEL_REGISTERED(231, "No channel registered. "),
    NO_GAME_REGISTERED(232, "No game registered. "),
    NO_ROOM_REGISTERED(233, "No room registered. "),
    NO_SEAT_REGISTERED(234, "No seat registered. "),

    NO_CHANNEL_AVAILABLE(236, "No channel available. "),
    NO_GAME_AVAILABLE(237, "No game available. "),
    NO_ROOM_AVAILABLE(238, "No room available. "),
    NO_SEAT_AVAILABLE(239, "No seat available. "),

    NO_RTP_POINT_AVAILABLE(301, "No rtp point available. "),

    //INTERNAL
    INTERNAL_SERVER_ERROR(500, "Internal Server Error. "),
    SERVICE_LOGIC_ERROR(900, "Service Logic Error. "),
    TEST_DO_NOT_REMOVE_THIS(-9999, "for test,  this code must not be seen");

    /**
     * Every constant above is built through this constructor, once, when the enum class is
     * initialised.
     */
    ResponseStateCode(Integer value, String message) {
        this.value = value;
        this.message = message;
    }

    ResponseStateCode(Integer value) {
        this.value = value;
    }

    ResponseStateCode(){

    }

    private Integer value;
    private String message;

    /**
     * This returns a boxed Integer, so compare codes with equals or after unboxing. == between
     * Integer objects tests identity and is only guaranteed to match for cached small values such
     * as -128 to 127, which leaves out 500, 900 and -9999.
     */
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Each message ends with a period and a trailing space, so text appended to it reads as a
     * following sentence.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
