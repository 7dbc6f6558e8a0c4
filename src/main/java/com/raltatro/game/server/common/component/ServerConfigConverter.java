/*
 * Reads server configuration JSON through ServerConfigAssistantUtil and deserialises it into
 * DefaultServerConfigData. It then copies the result either into a GameServerInfo or into a DBCP
 * BasicDataSource. Failures are printed to standard output and show up as null, false or an
 * unfilled object rather than as exceptions.
 */
package com.raltatro.game.server.common.component;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.ServerConfigAssistantUtil;
import com.raltatro.common.model.DefaultServerConfigData;
import com.raltatro.common.model.ServerConfigType;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.type.ServerModeType;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

public class ServerConfigConverter {

    public static DefaultServerConfigData getDefaultServerConfigData(ServerConfigType configType){
        // NONE returns null without reading any configuration.
        if(configType == ServerConfigType.NONE) return null;

        String configByJson = ServerConfigAssistantUtil.getServerConfigString(configType);

        if(configByJson != null) return convertDefaultConfigData(configByJson);
        else {
            System.out.println("### ServerConfigConverter.getDefaultServerConfigData() : failed");
            return null;
        }
    }

    /**
     * Unknown JSON properties are ignored, so extra keys are allowed. Malformed JSON prints a
     * stack trace and returns null.
     */
    public static DefaultServerConfigData convertDefaultConfigData(String configByJson){
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        DefaultServerConfigData defaultServerConfigData = null;
        try{
            defaultServerConfigData = mapper.readValue(configByJson, DefaultServerConfigData.class);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return defaultServerConfigData;
    }

    /**
     * Always returns a GameServerInfo; when the configuration cannot be loaded, its fields keep
     * their constructed defaults.
     */
    public static GameServerInfo loadGameServerInfoFromFile(ServerConfigType configType){
        GameServerInfo gameServerInfo = new GameServerInfo();

        DefaultServerConfigData defaultServerConfigData = getDefaultServerConfigData(configType);
        if(defaultServerConfigData != null){
            gameServerInfo.setServerTag(defaultServerConfigData.getServerTag());
            Integer serverMode = defaultServerConfigData.getServerMode();
            if(serverMode == null){
                // A configuration without serverMode runs in DEBUG.
                gameServerInfo.setServerModeType(ServerModeType.DEBUG);
            } else {
                gameServerInfo.setServerModeType(ServerModeType.convertToType(serverMode));
            }
        } else {
            System.out.println("### ServerConfigConverter.loadGameServerInfoFromFile() : failed");
            System.out.println("### configType : " + configType.getDisplayText());
        }
        return gameServerInfo;

    }

    /**
     * Fills an existing pool with the JDBC settings and sizes from the configuration. It returns
     * true only when every setting was applied.
     */
    public static boolean updateDatasource(DataSource dataSource, ServerConfigType configType, boolean isEncoded)
    {
        System.out.println("Initialize Datasource : " + configType.getDisplayText());
        boolean result = false;
        try{
            // A data source that is not a BasicDataSource throws ClassCastException, which the
            // catch below turns into false.
            BasicDataSource basicDataSource = (BasicDataSource) dataSource;

            // The flag is set before getDefaultServerConfigData reads the configuration.
            ServerConfigAssistantUtil.setIsEncodeFile(isEncoded);
            DefaultServerConfigData defaultServerSettingConfigData = getDefaultServerConfigData(configType);
            if(defaultServerSettingConfigData == null){
                System.out.println("### failed to get server config from file.  type : " + configType.getDisplayText());
            }
            else {
                basicDataSource.setDriverClassName(defaultServerSettingConfigData.getJdbcDriverClassName());
                basicDataSource.setUrl(defaultServerSettingConfigData.getJdbcUrl());
                basicDataSource.setUsername(defaultServerSettingConfigData.getJdbcUsername());
                basicDataSource.setPassword(defaultServerSettingConfigData.getJdbcPassword());

                //NOTE: Validation query checks that a connection taken from the pool still works
                basicDataSource.setValidationQuery("select 1");
                // Each connection is tested with the validation query before it is handed out, and
                // one that fails the test is not returned to the caller.
                basicDataSource.setTestOnBorrow(true);

                // The pool starts with 10 connections, keeps at least 20 idle, allows 100 active
                // at once and up to 1000 idle.
                basicDataSource.setInitialSize(10);
                basicDataSource.setMinIdle(20);
                basicDataSource.setMaxActive(100);
                basicDataSource.setMaxIdle(1000);

                result = true;
                System.out.println("Initialize Datasource : Finished");
                System.out.println("initialSize : " + basicDataSource.getInitialSize());
                System.out.println("minIdle : " + basicDataSource.getMinIdle());
                System.out.println("maxIdle : " + basicDataSource.getMaxIdle());
                System.out.println("maxActive : " + basicDataSource.getMaxActive());
            }
        }catch (Exception e) {
            // Any exception while configuring leaves result false; only its message is printed,
            // not the stack trace.
            System.out.println("### failed to initialize Datasource");
            System.out.println(e.getMessage());
        }

        return result;
    }

}
