/*
 * Stand-in for the maker's helper library (not in this tree): the settings a server's JSON config
 * file holds.
 */
package com.raltatro.common.model;

public class DefaultServerConfigData {

    private String serverTag;
    private Integer serverMode;
    private String jdbcDriverClassName;
    private String jdbcUrl;
    private String jdbcUsername;
    private String jdbcPassword;

    public String getServerTag() { return serverTag; }
    public void setServerTag(String serverTag) { this.serverTag = serverTag; }
    public Integer getServerMode() { return serverMode; }
    public void setServerMode(Integer serverMode) { this.serverMode = serverMode; }
    public String getJdbcDriverClassName() { return jdbcDriverClassName; }
    public void setJdbcDriverClassName(String jdbcDriverClassName) { this.jdbcDriverClassName = jdbcDriverClassName; }
    public String getJdbcUrl() { return jdbcUrl; }
    public void setJdbcUrl(String jdbcUrl) { this.jdbcUrl = jdbcUrl; }
    public String getJdbcUsername() { return jdbcUsername; }
    public void setJdbcUsername(String jdbcUsername) { this.jdbcUsername = jdbcUsername; }
    public String getJdbcPassword() { return jdbcPassword; }
    public void setJdbcPassword(String jdbcPassword) { this.jdbcPassword = jdbcPassword; }
}
