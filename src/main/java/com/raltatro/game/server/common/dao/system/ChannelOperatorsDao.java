package com.raltatro.game.server.common.dao.system;

import com.raltatro.common.dao.GenericDao;
import com.raltatro.game.server.common.model.system.ChannelOperatorsVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper interface for channel-operator links; the three lookups are built on selectBySearch by
 * ChannelOperatorsDaoMybatis.
 */
public interface ChannelOperatorsDao extends GenericDao<ChannelOperatorsVO> {

	List<ChannelOperatorsVO> selectByChannel(@Param("channelIdx") Integer channelIdx);

	ChannelOperatorsVO selectByChannelOperator(@Param("channelIdx") Integer channelIdx, @Param("opIdx") Integer opIdx);

	List<ChannelOperatorsVO> selectByOperator(@Param("opIdx") Integer opIdx);
}
