/*
 * Static helpers for date shifting, random numbers, rebuilding a sorted query string without its
 * hash parameter, and normalising language codes. None of them keeps state between calls.
 */
package com.raltatro.game.server.common.component;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.springframework.util.StringUtils;

public class MoCaCommonUtil {

    /**
     * Parses a yyyy-MM-dd string, adds the given number of days (a negative number subtracts) and
     * formats the result the same way. Months and years roll over. A parse failure or a null day
     * prints a stack trace and returns null.
     */
    public static String getAddedDateBy_yyyyMMdd(String targetDate, Integer day){
        String result = null;
        try{
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");

            Date endDate = sd.parse(targetDate);

            Calendar cd = Calendar.getInstance();
            cd.setTime(endDate);
            cd.add(Calendar.DATE, day);
            result = sd.format(cd.getTime());

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get random number in range 0 to input max ( inclusive )
     * @param max_inclusive : Upper bound
     * @return the random number, or -1 on failure
     */
    public static int getRandom_max_inclusive(int max_inclusive){
        int result = -1;
        try{
            Random random = SecureRandom.getInstance("SHA1PRNG");
            // The range is 0..max. A negative max makes the bound 0 or less, and so does max =
            // Integer.MAX_VALUE, whose +1 overflows. nextInt then throws and -1 is returned.
            result = random.nextInt(max_inclusive+1);
        }catch (Exception e){
            e.printStackTrace();
        }


        return result;
    }

    /**
     * The TreeMap sorts keys in case-sensitive natural order. Any key equal to "hash", ignoring
     * case, is skipped, and only the first value of each key is used. {b=[2], a=[1], hash=[x]}
     * gives "a=1&b=2".
     */
    public static String getOriginalParam(Map<String, String[]> reqMap) {
        String originalParams = "";
        Map<String, String[]> treeMap = new TreeMap<>(reqMap);
        for(String str : treeMap.keySet()) {
            if(!str.equalsIgnoreCase("hash")) {
                originalParams += str+"="+treeMap.get(str)[0]+"&";
            }
        }
        treeMap.clear();
        // This guard keeps substring from receiving -1 when no parameters remain.
        if(originalParams.isEmpty()) return originalParams;
        return originalParams.substring(0,originalParams.length()-1);
    }

    public static String convertLang(String lang){
        // A null or empty code defaults to "en"; any other code is only lowercased.
        if(StringUtils.isEmpty(lang)) lang = "en";
        return lang.toLowerCase();
    }
}
