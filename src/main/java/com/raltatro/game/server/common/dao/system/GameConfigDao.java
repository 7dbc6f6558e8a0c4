package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.GameConfigVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper interface for game configs: lookups by config id and by game type and sub type.
 */
public interface GameConfigDao extends GenericDao<GameConfigVO> {

	GameConfigVO selectByConfigId(@Param("configId") String configId);

	GameConfigVO selectBy(@Param("configGameType") String configGameType, @Param("configSubType") String configSubType);

	List<GameConfigVO> selectByOpNullable(@Param("configGameType") String configGameType, @Param("configSubType") String configSubType);
}
