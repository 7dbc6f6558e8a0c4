/*
 * Passes system monitor records between callers and SystemMonitorDao for insert, lookup, search,
 * update and delete. Each method makes a single DAO call and returns its result unchanged, turning
 * any exception into a CommonServiceException that keeps the original message and cause. Unlike
 * the sibling services, this class carries no @Transactional of its own, so it adds no transaction
 * boundary around these calls.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SystemMonitorDao;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;
import com.raltatro.game.server.common.service.system.SystemMonitorService_v1;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemMonitorServiceV1Impl implements SystemMonitorService_v1{
	@Autowired
	private SystemMonitorDao systemMonitorDao;
	
	@Override
	public boolean insert(SystemMonitorVO entity) {
		try {
			return this.systemMonitorDao.insert(entity);
			
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}
	

	@Override
	public SystemMonitorVO select(Integer index) {
		try {
			// The Integer index is handed to the DAO as given; nothing here checks it for null.
			return this.systemMonitorDao.selectByIndex(index);
			
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<SystemMonitorVO> selectAll() {
		try {
			return this.systemMonitorDao.selectAll();
			
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<SystemMonitorVO> selectBySearch(Map<String, Object> parameter) {
		try {
			return this.systemMonitorDao.selectBySearch(parameter);
			
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public PagingData selectPagingBySearch(Map<String, Object> parameter) {
		return null;
	}

	@Override
	public boolean update(SystemMonitorVO entity) {
		try {
			// The DAO's boolean is returned directly; this layer adds no check of whether a row
			// changed.
			return this.systemMonitorDao.update(entity);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public boolean delete(Integer index) {
		try {
			return this.systemMonitorDao.deleteByIndex(index);
		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

}
