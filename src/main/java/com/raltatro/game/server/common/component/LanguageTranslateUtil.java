/*
 * Translates a fixed set of English messages into Chinese or Japanese for a language code. Input
 * that is not one of the known constants, or any code other than the recognised ones, comes back
 * unchanged.
 */
package com.raltatro.game.server.common.component;

import com.raltatro.common.utiles.MStringUtils;

public class LanguageTranslateUtil {

    /**
     * These strings also serve as the lookup keys. Most end in a space, and matching is a
     * whole-string, case-insensitive comparison, so text appended to a constant will not be
     * translated.
     */
    public static final String  TXT_INVALID_REQUEST             = "Invalid request. ";
    public static final String  TXT_USER_NOT_EXIST              = "User not exist. ";
    public static final String  TXT_SESSION_EXPIRED             = "Session expired. ";
    public static final String  TXT_GAME_SERVER_ERROR           = "Internal server error";
    public static final String  TXT_OPERATOR_EXCLUDED           = "Operator is on excluded state. ";
    public static final String  TXT_GAME_EXCLUDED               = "Game is on excluded state. ";
    public static final String  TXT_ROOM_EXCLUDED               = "Game room is on excluded state. ";
    public static final String  TXT_USER_EXCLUDED               = "User is on excluded state. ";
    public static final String  TXT_WALLET_ERROR                = "Wallet error. ";
    public static final String  TXT_GAME_TABLE_ERROR            = "Game table error. ";
    public static final String  TXT_GAME_NOT_EXIST              = "Game is not exist. ";
    public static final String  TXT_GAME_CONFIG_NOT_EXIST       = "Game config is not exist. ";
    public static final String  TXT_RESOURCE_PROVIDER_EMPTY     = "Resource provider empty. ";
    public static final String  TXT_ERROR_REPORTED              = "Error Reported. ";

    /**
     * A null or empty code becomes "en". Both "cn" and "ch" select Chinese and "jp" selects
     * Japanese; codes such as "ja" or "zh" fall through to the English source.
     */
    public static String getTranslatedString(String src, String lang){

        if(MStringUtils.isNullOrEmpty(lang)){
            lang = "en";
        }

        lang = lang.toLowerCase();

        if(lang.equalsIgnoreCase("cn")){
            return getChinese(src);
        }else if(lang.equalsIgnoreCase("ch")){
            return getChinese(src);
        }else if(lang.equalsIgnoreCase("jp")){
            return getJapanese(src);
        }else{
            // default (en)
            return src;
        }
    }



    // chinese
    static String getChinese(String src){

        // Only the first eight constants have translations. Wallet, table, not-exist, provider and
        // error-report messages drop through to the fallback. src must not be null.
        if(src.equalsIgnoreCase(TXT_INVALID_REQUEST)) return "無法接受之要求。";
        else if(src.equalsIgnoreCase(TXT_USER_NOT_EXIST)) return "查無此使用者。";
        else if(src.equalsIgnoreCase(TXT_SESSION_EXPIRED)) return "此連線已中斷。";
        else if(src.equalsIgnoreCase(TXT_GAME_SERVER_ERROR)) return "內部主機發生錯誤。";
        else if(src.equalsIgnoreCase(TXT_OPERATOR_EXCLUDED)) return "此（操作）功能为对象外。";
        else if(src.equalsIgnoreCase(TXT_GAME_EXCLUDED)) return "此游戏为对象外(不适用)。";
        else if(src.equalsIgnoreCase(TXT_ROOM_EXCLUDED)) return "此游戏室(牌桌)为对象外(不适用)。";
        else if(src.equalsIgnoreCase(TXT_USER_EXCLUDED)) return "此玩家不适用。";

        // Untranslated input is returned as given.
        return src;
    }
    // japanese
    static String getJapanese(String src){

        // Covers the same eight constants as getChinese; src must not be null.
        if(src.equalsIgnoreCase(TXT_INVALID_REQUEST)) return "受付けられない要求です";
        else if(src.equalsIgnoreCase(TXT_USER_NOT_EXIST)) return "そのユーザーは存在しません。";
        else if(src.equalsIgnoreCase(TXT_SESSION_EXPIRED)) return "セッションが終了しています";
        else if(src.equalsIgnoreCase(TXT_GAME_SERVER_ERROR)) return "インターナルサーバーエラー";
        else if(src.equalsIgnoreCase(TXT_OPERATOR_EXCLUDED)) return "オペレーターは現在一時的にご利用できません。" ;
        else if(src.equalsIgnoreCase(TXT_GAME_EXCLUDED)) return "該当のゲームは現在一時的にご利用できません。" ;
        else if(src.equalsIgnoreCase(TXT_ROOM_EXCLUDED)) return "該当のゲームルームは現在一時的にご利用できません。" ;
        else if(src.equalsIgnoreCase(TXT_USER_EXCLUDED)) return "現在一時的にご利用できません。" ;

        return src;
    }
}
