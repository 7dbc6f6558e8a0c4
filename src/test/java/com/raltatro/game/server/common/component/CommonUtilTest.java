/*
 * Pins the static text, date, random, parameter and language helpers with fixed inputs and
 * expected outputs, with no Spring context involved.
 */
package com.raltatro.game.server.common.component;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CommonUtilTest {

    @Test
    void translatesKnownTextsAndKeepsTheRest() {
        // Upper-case JP finds the Japanese text, and both ch and cn select Chinese texts.
        assertEquals("受付けられない要求です", LanguageTranslateUtil.getTranslatedString(LanguageTranslateUtil.TXT_INVALID_REQUEST, "JP"));
        assertEquals("查無此使用者。", LanguageTranslateUtil.getTranslatedString(LanguageTranslateUtil.TXT_USER_NOT_EXIST, "ch"));
        assertEquals("此連線已中斷。", LanguageTranslateUtil.getTranslatedString(LanguageTranslateUtil.TXT_SESSION_EXPIRED, "cn"));
        // A text with no translation for the language comes back unchanged, as does any text asked
        // for with a null language.
        assertEquals(LanguageTranslateUtil.TXT_WALLET_ERROR, LanguageTranslateUtil.getTranslatedString(LanguageTranslateUtil.TXT_WALLET_ERROR, "jp"));
        assertEquals(LanguageTranslateUtil.TXT_USER_EXCLUDED, LanguageTranslateUtil.getTranslatedString(LanguageTranslateUtil.TXT_USER_EXCLUDED, null));
    }

    @Test
    void datesRandomsParamsAndLanguage() {
        // 2024 is a leap year, so 02-28 plus 1 day is 02-29 and plus 2 days is 03-01.
        assertEquals("2024-03-01", MoCaCommonUtil.getAddedDateBy_yyyyMMdd("2024-02-28", 2));
        assertEquals("2023-12-31", MoCaCommonUtil.getAddedDateBy_yyyyMMdd("2024-01-01", -1));
        // An unparseable date yields null rather than an exception.
        assertNull(MoCaCommonUtil.getAddedDateBy_yyyyMMdd("not a date", 1));

        for (int i = 0; i < 50; i++) {
            // The bound is inclusive, so results run from 0 to 2.
            int r = MoCaCommonUtil.getRandom_max_inclusive(2);
            assertTrue(r >= 0 && r <= 2);
        }
        assertEquals(0, MoCaCommonUtil.getRandom_max_inclusive(0));

        Map<String, String[]> params = new HashMap<>();
        params.put("userId", new String[]{"u1"});
        params.put("hash", new String[]{"xyz"});
        params.put("amount", new String[]{"10", "20"});
        // The hash entry is left out, and amount contributes only its first value, 10.
        assertEquals("amount=10&userId=u1", MoCaCommonUtil.getOriginalParam(params));
        assertEquals("", MoCaCommonUtil.getOriginalParam(new HashMap<>()));

        assertEquals("ko", MoCaCommonUtil.convertLang("KO"));
        // Upper case is lowered, and an empty code falls back to en.
        assertEquals("en", MoCaCommonUtil.convertLang(""));
    }
}
