package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ChannelVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper interface for channel rows; the two lookups by server tag are built on selectBySearch by
 * ChannelDaoMybatis.
 */
public interface ChannelDao extends GenericDao<ChannelVO> {

	ChannelVO selectByServerTagChannelName(@Param("serverTag") String serverTag, @Param("channelName") String channelName);

	List<ChannelVO> selectByServerTag(@Param("serverTag") String serverTag);
}
