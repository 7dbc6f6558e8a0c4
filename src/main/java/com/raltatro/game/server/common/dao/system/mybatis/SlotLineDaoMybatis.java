/*
 * Serves slot-line records by handing each call to the MyBatis mapper proxy for SlotLineDao,
 * obtained from the shared session, and adds no Java logic. Beyond the standard create, read,
 * count, update and delete set, it offers two single-row lookups and a per-game line-state query.
 * All of these are driven by a caller-built parameter map whose keys must match the names the
 * mapped statements read.
 */
package com.raltatro.game.server.common.dao.system.mybatis;

import com.raltatro.game.server.common.dao.system.SlotLineDao;
import com.raltatro.game.server.common.model.system.SlotLineStateVO;
import com.raltatro.game.server.common.model.system.SlotLineVO;

import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SlotLineDaoMybatis implements SlotLineDao {

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Override
    public boolean insert(SlotLineVO entity)
    {
        return sqlSession.getMapper(SlotLineDao.class).insert(entity);
    }

    @Override
    public SlotLineVO selectByIndex(Integer index)
    {
        return sqlSession.getMapper(SlotLineDao.class).selectByIndex(index);
    }

    @Override
    public List<SlotLineVO> selectBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SlotLineDao.class).selectBySearch(parameter);
    }

    @Override
    public List<SlotLineVO> selectAll()
    {
        return sqlSession.getMapper(SlotLineDao.class).selectAll();
    }

    @Override
    public Integer countBySearch(Map<String,Object> parameter)
    {
        return sqlSession.getMapper(SlotLineDao.class).countBySearch(parameter);
    }

    @Override
    public Integer countAll()
    {
        return sqlSession.getMapper(SlotLineDao.class).countAll();
    }

    @Override
    public boolean update(SlotLineVO entity)
    {
        return sqlSession.getMapper(SlotLineDao.class).update(entity);
    }

    @Override
    public boolean deleteByIndex(Integer index)
    {
        return sqlSession.getMapper(SlotLineDao.class).deleteByIndex(index);
    }

    @Override
    public SlotLineVO selectByReturnable(Map<String,Object> parameter)
    { return sqlSession.getMapper(SlotLineDao.class).selectByReturnable(parameter); }

    @Override
    public SlotLineVO selectTop1(Map<String,Object> parameter)
    { return sqlSession.getMapper(SlotLineDao.class).selectTop1(parameter); }

    @Override
    public List<SlotLineStateVO> selectLineStateForGame(Map<String,Object> parameter)
    { return sqlSession.getMapper(SlotLineDao.class).selectLineStateForGame(parameter); }

}
