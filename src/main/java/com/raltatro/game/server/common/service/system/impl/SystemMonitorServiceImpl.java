/*
 * Spring service that serves both monitor service interfaces through one SystemMonitorDao. Each
 * DAO-backed method delegates directly and turns any exception into a CommonServiceException,
 * keeping the message and the cause. insertMonitorData maps a v2 snapshot onto the older
 * SystemMonitorVO record. Its structured data is stored as a JSON string, so both record shapes go
 * through the same DAO insert.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltatro.common.model.PagingData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SystemMonitorDao;
import com.raltatro.game.server.common.model.system.SystemMonitorVO;
import com.raltatro.game.server.common.model.system.SystemMonitorVO_v2;
import com.raltatro.game.server.common.service.system.SystemMonitorService;
import com.raltatro.game.server.common.service.system.SystemMonitorServiceV2;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemMonitorServiceImpl implements SystemMonitorService, SystemMonitorServiceV2 {
	/**
	 * Spring injects this DAO by field, and every method that reaches storage uses it.
	 */
	@Autowired
	private SystemMonitorDao systemMonitorDao;
	
	@Override
	public boolean insert(SystemMonitorVO systemMonitorVO) {
		try {
			
			return systemMonitorDao.insert(systemMonitorVO);
			
		}catch(Exception ex) {
			// Wrapping rethrows checked and unchecked DAO failures as one service exception type.
			// Callers never see the raw DAO exception.
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public SystemMonitorVO select(Integer index) {
		try {
			
			return systemMonitorDao.selectByIndex(index);
			
		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
	
	public List<SystemMonitorVO> selectAll() {
		try {
			
			return systemMonitorDao.selectAll();
			
		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public List<SystemMonitorVO> selectBySearch(Map<String, Object> paramMap) {
		try {
			
			return systemMonitorDao.selectBySearch(paramMap);
			
		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
	
	public PagingData selectPagingBySearch(Map<String, Object> paramMap) {
		return null;
	}
	
	@Override
	public boolean update(SystemMonitorVO systemMonitorVO) {
		try {
			
			return systemMonitorDao.update(systemMonitorVO);
			
		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
	
	public boolean delete(Integer index) {
		try {
			
			return systemMonitorDao.deleteByIndex(index);
			
		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}

	/**
	 * Stores a monitor snapshot as one record, its payload tree written as JSON text.
	 */
	@Override
	public boolean insertMonitorData(SystemMonitorVO_v2 monitor) {
		try {
			// A new SystemMonitorVO is built for each call, so the caller's v2 object is never
			// stored directly.
			SystemMonitorVO systemMonitorVO = new SystemMonitorVO();
			// The server tag, CPU value and user count copy across unchanged. Only the data field
			// needs conversion.
			systemMonitorVO.setServerTag(monitor.getServerTag());
			systemMonitorVO.setCpu(monitor.getCpu());
			systemMonitorVO.setUserCount(monitor.getUserCount());
			// Jackson writes the data object as JSON text. For example, a map holding one key "a"
			// with value 1 becomes {"a":1}. A serialization failure is caught below and rethrown
			// like a DAO error.
			systemMonitorVO.setData(new ObjectMapper().writeValueAsString(monitor.getData()));
			// The boolean comes straight from the DAO insert, the same call the plain insert
			// method uses.
			return systemMonitorDao.insert(systemMonitorVO);

		}catch(Exception ex) {
			throw new CommonServiceException(ex.getMessage(), ex);
		}
	}
}
