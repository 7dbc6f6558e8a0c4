package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SystemLogDao;
import com.raltatro.game.server.common.model.system.SystemLogVO;
import com.raltatro.game.server.common.service.system.SystemLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 서버 로그 서비스
 */
@Service
@Transactional
public class SystemLogServiceImpl implements SystemLogService {

	/**
	 * Used only by getListToAxisjGrid; the other methods rethrow or print stack traces instead.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * These codes go into the log level through setLogLevel, not into logType, which callers
	 * supply freely.
	 */
	public static final String LOG_TYPE_ERROR = "E";
	public static final String LOG_TYPE_WARNING = "W";
	public static final String LOG_TYPE_INFO = "I";

	@Autowired
	SystemLogDao systemLogDao;

	@Override
	public boolean insert(SystemLogVO entity) {
		// The DAO's boolean is returned unchanged, and any exception, checked or not, becomes a
		// CommonServiceException that keeps the original message and cause.
		try {
			boolean result = this.systemLogDao.insert(entity);
			return result;

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}

	}

	@Override
	public SystemLogVO select(Integer index) {
		try {
			SystemLogVO result = this.systemLogDao.selectByIndex(index);
			return result;

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public List<SystemLogVO> selectAll() {
		try {
			List<SystemLogVO> result = this.systemLogDao.selectAll();
			return result;

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<SystemLogVO> selectBySearch(Map<String, Object> parameter) {
		try {
			List<SystemLogVO> result = this.systemLogDao.selectBySearch(parameter);
			return result;

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	public PagingData selectPagingBySearch(Map<String, Object> parameter) {

		try {
			// The total is counted before startRow and endRow are put into the map, so on a fresh
			// map the count call sees only the caller's filters.
			int totalRecode = this.systemLogDao.countBySearch(parameter);
			// pageNo and pageSize must arrive as numeric Strings: an Integer value fails the cast
			// and text such as "abc" fails parsing, and either ends up as CommonServiceException.
			// For example, "2" and "20" give page 2 with size 20, and 10 is passed as the fourth
			// PagingManager argument.
			int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
			int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
			PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
			// These keys are written into the caller's own map, so the caller sees them
			// afterwards, and a reused map carries them into its next call.
			parameter.put("startRow", pagingData.getStartRow());
			parameter.put("endRow", pagingData.getPageSize());
			List<SystemLogVO> list = this.systemLogDao.selectBySearch(parameter);
			pagingData.setObject(list);
			// The row count is the size of the list actually fetched, so a last page holding 7
			// rows under a pageSize of 20 reports 7.
			pagingData.setCurrentPageRowCount(list.size());
			return pagingData;

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean update(SystemLogVO entity) {
		return false;
	}

	public boolean delete(Integer index) {
		return false;
	}

	@Override
	public boolean insertError(String serverTag, String logType, String content_text) {
		// The three-argument variant leaves the keyword unset. Any failure, including the
		// CommonServiceException from insert, is printed and reported as false, so logging never
		// throws to the caller.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(logType);
			systemLogVO.setLogLevel(LOG_TYPE_ERROR);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean insertWarning(String serverTag, String logType, String content_text) {
		// Same flow as insertError, with level W.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(logType);
			systemLogVO.setLogLevel(LOG_TYPE_WARNING);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean insertInfo(String serverTag, String logType, String content_text) {
		// Same flow, with level I.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(logType);
			systemLogVO.setLogLevel(LOG_TYPE_INFO);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean insertError(String serverTag, String type, String keyword, String content_text) {
		// Identical to the three-argument insertError except that logKeyword is also filled.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(type);
			systemLogVO.setLogLevel(LOG_TYPE_ERROR);
			systemLogVO.setLogKeyword(keyword);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean insertWarning(String serverTag, String type, String keyword, String content_text) {
		// Keyword variant with level W; failures still yield false.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(type);
			systemLogVO.setLogLevel(LOG_TYPE_WARNING);
			systemLogVO.setLogKeyword(keyword);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean insertInfo(String serverTag, String type, String keyword, String content_text) {
		// Keyword variant with level I.
		boolean result = false;
		try {

			SystemLogVO systemLogVO = new SystemLogVO();
			systemLogVO.setCreateServer(serverTag);
			systemLogVO.setLogType(type);
			systemLogVO.setLogLevel(LOG_TYPE_INFO);
			systemLogVO.setLogKeyword(keyword);
			systemLogVO.setLogContents(content_text);
			result = this.insert(systemLogVO);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<String> getDistinctKeyword() {
		// There is no try block here, so DAO exceptions reach the caller unwrapped, unlike the
		// other queries.
		return this.systemLogDao.getDistinctKeyword();
	}

	@Override
	public List<SystemLogVO> selectBy(String logType, String logLevel, String keyword, String createServer) {
		try {
			// Only non-empty arguments become filters, so passing null or empty for all four sends
			// an empty map and applies no filter at all. The keyword is stored under logKeyword.
			Map<String, Object> parameter = new HashMap<>();
			if (!MStringUtils.isNullOrEmpty(logType))
				parameter.put("logType", logType);
			if (!MStringUtils.isNullOrEmpty(logLevel))
				parameter.put("logLevel", logLevel);
			if (!MStringUtils.isNullOrEmpty(keyword))
				parameter.put("logKeyword", keyword);
			if (!MStringUtils.isNullOrEmpty(createServer))
				parameter.put("createServer", createServer);

			return this.systemLogDao.selectBySearch(parameter);

		} catch (Exception e) {
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

	@Override
	public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
		try {

			// Any orderColumn or order the caller put in the map is overwritten, so the grid
			// always lists the highest idx first.
			params.put("orderColumn", "idx");
			params.put("order", "desc");
			
			PagingData pagingData = this.selectPagingBySearch(params);
			AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);

			return result;

		} catch (Exception e) {
			// Failures from selectPagingBySearch arrive already wrapped; here they are logged and
			// wrapped once more.
			this.logger.error(e.toString());
			throw new CommonServiceException(e.getMessage(), e);
		}
	}

}
