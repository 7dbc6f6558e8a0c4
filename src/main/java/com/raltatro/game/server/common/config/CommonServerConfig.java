/*
 * Wires the module's Spring context around one pooled data source filled from the game server
 * config. The MyBatis session factory and the transaction manager share that pool, so mapper calls
 * made through the template join transactions that manager starts. GameServerInfo comes from the
 * same config type, and the component scan picks up the module's other beans.
 */
package com.raltatro.game.server.common.config;

import com.raltatro.common.model.ServerConfigType;
import com.raltatro.game.server.common.component.ServerConfigConverter;
import com.raltatro.game.server.common.model.GameServerInfo;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The library's Spring context: the data source and server info from the game server's JSON config
 * file, MyBatis with the mapper XML, transactions, and the scan of the module's beans.
 */
@Configuration
@EnableTransactionManagement
@ComponentScan("com.raltatro.game.server.common")
public class CommonServerConfig {

    /**
     * close is called when the context shuts down, releasing the pool's connections.
     */
    @Bean(destroyMethod = "close")
    public DataSource dataSource() {
        BasicDataSource dataSource = new BasicDataSource();
        // A false return from updateDatasource aborts context startup here instead of leaving a
        // pool without connection settings.
        if (!ServerConfigConverter.updateDatasource(dataSource, ServerConfigType.GAME_SERVER, false)) {
            throw new IllegalStateException("failed to read the data source from the server config");
        }
        return dataSource;
    }

    @Bean
    public GameServerInfo gameServerInfo() {
        return ServerConfigConverter.loadGameServerInfoFromFile(ServerConfigType.GAME_SERVER);
    }

    @Bean
    public SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
        SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        // classpath*: collects mapper XML under any mapper/ folder, at any depth, from every jar
        // and directory on the classpath.
        factoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/**/*.xml"));
        org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
        // Maps underscore columns to camel-case properties, so a group_op_idx column fills
        // groupOpIdx.
        configuration.setMapUnderscoreToCamelCase(true);
        factoryBean.setConfiguration(configuration);
        // getObject builds the factory from the settings above when first called.
        return factoryBean.getObject();
    }

    @Bean
    public SqlSessionTemplate sqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
        return new SqlSessionTemplate(sqlSessionFactory);
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public BCryptPasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }
}
