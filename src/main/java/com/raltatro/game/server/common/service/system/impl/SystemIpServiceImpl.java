/*
 * Keeps the stored IP address entries and answers access checks against them. The CRUD methods
 * delegate to SystemIpDao and rethrow any failure as CommonServiceException. getListToAxisjGrid
 * and selectPagingBySearch produce a paged AxisJ grid ordered by idx descending, and
 * deletesToAjaxResult removes several rows and reports the ones that failed. Each check method
 * searches by ipAddr plus an operator key and grants access when at least one row comes back; rows
 * with ipOpIdx 0 act as the admin list.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.AjaxResultMessage;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.SystemIpDao;
import com.raltatro.game.server.common.model.system.SystemIpVO;
import com.raltatro.game.server.common.service.system.SystemIpService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional // Transaction 설정
public class SystemIpServiceImpl implements SystemIpService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    SystemIpDao systemIpDao;

    // common method
    @Override
    public boolean insert(SystemIpVO entity) {
        // The CRUD wrappers rethrow DAO failures without logging them, while the paging and grid
        // methods log before they rethrow.
        try {
            return systemIpDao.insert(entity);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public SystemIpVO select(Integer index) {
        try {
            return systemIpDao.selectByIndex(index);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public List<SystemIpVO> selectAll() {
        try {
            return systemIpDao.selectAll();
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public List<SystemIpVO> selectBySearch(Map<String, Object> parameter) {
        try {
            return systemIpDao.selectBySearch(parameter);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public boolean update(SystemIpVO entity) {
        try {
            return systemIpDao.update(entity);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public boolean delete(Integer index) {
        try {
            return systemIpDao.deleteByIndex(index);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            int totalRecode = systemIpDao.countBySearch(parameter);
            // A missing or non-numeric pageNo or pageSize makes Integer.valueOf throw; the error
            // is logged and rethrown below.
            int pageNumber = Integer.valueOf((String) parameter.get("pageNo"));
            int pageSize = Integer.valueOf((String) parameter.get("pageSize"));
            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);
            parameter.put("startRow", pagingData.getStartRow());
            parameter.put("endRow", pagingData.getPageSize());
            List<SystemIpVO> systemIpList = systemIpDao.selectBySearch(parameter);
            pagingData.setObject(systemIpList);
            pagingData.setCurrentPageRowCount(systemIpList.size());
            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }


    // override method
    @Override
    public boolean checkAdminIP(String ipAddress) {
        logger.info("checkAdminIP : " + ipAddress);
        Map<String, Object> searchOperatorMap = new HashMap<>();
        // ipOpIdx 0 selects admin entries, and ipAddr narrows the search to this exact address.
        searchOperatorMap.put("ipOpIdx", 0);
        searchOperatorMap.put("ipAddr", ipAddress);
        List<SystemIpVO> operators = systemIpDao.selectBySearch(searchOperatorMap);
        if (operators.size() == 0) { // 등록된 관리자 IP가 하나도 없으면 모든 IP 허용
            // This second query has no ipAddr key, so it shows whether any admin entry exists at
            // all.
            Map<String, Object> searchAgainMap = new HashMap<>();
            searchAgainMap.put("ipOpIdx", 0);
            List<SystemIpVO> searchAgainResult = systemIpDao.selectBySearch(searchAgainMap);
            if (searchAgainResult.size() == 0) {
                return true;
            }
        }

        // This line is reached when the address matched, or when admin entries exist but none has
        // this address. In the second case operators is empty, so the address is refused.
        return operators.size() > 0;
    }

    @Override
    public boolean checkAccessIP(String ipAddress, String opId) {
        // This overload matches the operator by its opId string. The one below matches by the
        // numeric index stored in ipOpIdx.
        Map<String, Object> searchOperatorMap = new HashMap<>();
        searchOperatorMap.put("opId", opId);
        searchOperatorMap.put("ipAddr", ipAddress);
        List<SystemIpVO> operators = systemIpDao.selectBySearch(searchOperatorMap);
        return operators.size() > 0;
    }

    @Override
    public boolean checkAccessIP(Integer opIdx, String ipAddress) {
        Map<String, Object> searchOperatorMap = new HashMap<>();
        searchOperatorMap.put("ipOpIdx", opIdx);
        searchOperatorMap.put("ipAddr", ipAddress);
        List<SystemIpVO> operators = systemIpDao.selectBySearch(searchOperatorMap);
        return operators.size() > 0;
    }

    @Override
    public AxisjGridData getListToAxisjGrid(Map<String, Object> params) {
        try {
            params.put("orderColumn", "idx");
            params.put("order", "desc");

            PagingData pagingData = this.selectPagingBySearch(params);
            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);

            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AjaxResultMessage deletesToAjaxResult( List<Integer> idxs) {
        AjaxResultMessage result = new AjaxResultMessage();
        String errorMessage = "";
        try {
            result.setResult(true);
            // Every index is tried; each false return marks the result failed and appends text
            // such as "5 Delete Fail". An exception stops the loop and is rethrown as
            // CommonServiceException.
            for(Integer idx : idxs){
                boolean isDelete = systemIpDao.deleteByIndex(idx);
                if(!isDelete){
                    result.setResult(false);
                    errorMessage += idx + " " + "Delete Fail";
                }
            }
            result.setMessage(errorMessage);

            return result;
        } catch (Exception e) {
            result.setResult(false);
            result.setMessage(e.getMessage());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }


}
