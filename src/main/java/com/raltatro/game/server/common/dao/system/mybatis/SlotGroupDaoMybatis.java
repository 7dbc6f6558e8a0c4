/*
 * Backs slot-group records and their betting counters by forwarding each call to the MyBatis
 * mapper proxy that the shared session builds for SlotGroupDao. Besides plain create, read, update
 * and delete, it passes bet outcomes, jackpot point amounts, jackpot debits and RTP counter resets
 * straight through as statement parameters, so all arithmetic on those values happens in the
 * mapped SQL, not in Java. Write methods return true when at least one row changed, so a false
 * result means no row was affected.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.SlotGroupDao;
import com.raltatro.game.server.common.model.system.SlotGroupVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SlotGroupDaoMybatis implements SlotGroupDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(SlotGroupVO entity)
    {
        return sqlSession.getMapper(SlotGroupDao.class).insert(entity);
    }

    @Override
    public SlotGroupVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(SlotGroupDao.class).selectByIndex(index);
    }

    @Override
    public List<SlotGroupVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SlotGroupDao.class).selectBySearch(parameter);
    }

    @Override
    public List<SlotGroupVO> selectAll()
    {
        return sqlSession.getMapper(SlotGroupDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SlotGroupDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(SlotGroupDao.class).countAll();
    }

    @Override
    public boolean update(SlotGroupVO entity)
    {
        return sqlSession.getMapper(SlotGroupDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(SlotGroupDao.class).deleteByIndex(index);
    }

    @Override
    public SlotGroupVO selectByGroupId(@Param("groupId") String groupId)
    { return sqlSession.getMapper(SlotGroupDao.class).selectByGroupId(groupId); }

    @Override
    public boolean reportBet(@Param("idx")Integer idx, @Param("bet")BigDecimal bet, @Param("returned")BigDecimal returned, @Param("jpPoint1")BigDecimal jpPoint1, @Param("jpPoint2")BigDecimal jpPoint2, @Param("jpPoint3")BigDecimal jpPoint3)
    {return sqlSession.getMapper(SlotGroupDao.class).reportBet(idx, bet, returned, jpPoint1, jpPoint2, jpPoint3); }

    @Override
    public boolean reportLoseBet(@Param("idx")Integer idx, @Param("bet")BigDecimal bet, @Param("jpPoint1")BigDecimal jpPoint1, @Param("jpPoint2")BigDecimal jpPoint2, @Param("jpPoint3")BigDecimal jpPoint3)
    { return sqlSession.getMapper(SlotGroupDao.class).reportLoseBet(idx, bet, jpPoint1, jpPoint2, jpPoint3); }

    @Override
    public boolean updateDebitPointJackpot1(@Param("idx")int idx, @Param("jpPoint1")BigDecimal jpPoint1)
    {return sqlSession.getMapper(SlotGroupDao.class).updateDebitPointJackpot1(idx, jpPoint1); }

    @Override
    public boolean updateDebitPointJackpot2(@Param("idx")int idx, @Param("jpPoint2")BigDecimal jpPoint2)
    {return sqlSession.getMapper(SlotGroupDao.class).updateDebitPointJackpot2(idx, jpPoint2); }

    @Override
    public boolean updateDebitPointJackpot3(@Param("idx")int idx, @Param("jpPoint3")BigDecimal jpPoint3)
    {return sqlSession.getMapper(SlotGroupDao.class).updateDebitPointJackpot3(idx, jpPoint3); }

    @Override
    public boolean resetRtpCounter(@Param("idx")int idx)
    { return sqlSession.getMapper(SlotGroupDao.class).resetRtpCounter(idx); }

    @Override
    public List<SlotGroupVO> selectByOperator(@Param("groupOpIdx")Integer groupOpIdx)
    { return sqlSession.getMapper(SlotGroupDao.class).selectByOperator(groupOpIdx); }

}
