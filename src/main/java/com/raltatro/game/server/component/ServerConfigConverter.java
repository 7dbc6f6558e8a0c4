/*
 * Turns a config type into default server config data: the JSON string returned by
 * ServerConfigAssistantUtil is deserialized with Jackson into DefaultServerConfigData. Null comes
 * back for the NONE type, for a missing string, and for a parse failure, so callers must check for
 * it.
 */
package com.raltatro.game.server.component;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.ServerConfigAssistantUtil;
import com.raltatro.common.model.DefaultServerConfigData;
import com.raltatro.common.model.ServerConfigType;

public class ServerConfigConverter {

    public static DefaultServerConfigData getDefaultServerConfigData(ServerConfigType configType)
    {
        if (configType == ServerConfigType.NONE)
        {
            return null;
        }
        String configByJson = ServerConfigAssistantUtil.getServerConfigString(configType);
        // A null string means no config text came back for this type, so nothing is parsed.
        if (configByJson != null)
        {
            return convertDefaultConfigData(configByJson);
        }
        System.out.println("failed to get server config");
        return null;
    }

    //JSON转换为配置数据，失败时返回null
    private static DefaultServerConfigData convertDefaultConfigData(String configByJson)
    {
        ObjectMapper mapper = new ObjectMapper();//创建Objectmapper(映射)
        // JSON keys with no matching field are ignored instead of raising an error, so extra keys
        // don't make loading fail.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        DefaultServerConfigData defaultServerConfigData=null;
        try {
            defaultServerConfigData = mapper.readValue(configByJson, DefaultServerConfigData.class);
        } catch (Exception ex) {
            // The error is only printed, so the method returns the initial null.
            ex.printStackTrace();
        }
        return defaultServerConfigData;
    }
}
