package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ChannelGamesVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper interface for channel-game links; the three lookups are built on selectBySearch by
 * ChannelGamesDaoMybatis.
 */
public interface ChannelGamesDao extends GenericDao<ChannelGamesVO> {

	List<ChannelGamesVO> selectByChannelIdx(@Param("channelIdx") Integer channelIdx);

	List<ChannelGamesVO> selectByGameIdx(@Param("gameIdx") Integer gameIdx);

	ChannelGamesVO selectByChannelGame(@Param("channelIdx") Integer channelIdx, @Param("gameIdx") Integer gameIdx);
}
