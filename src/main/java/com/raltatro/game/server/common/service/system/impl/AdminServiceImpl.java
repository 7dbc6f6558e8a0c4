/*
 * Manages admin accounts over AdminDao, turning any failure into a CommonServiceException and
 * BCrypt-encoding any password before it is stored. selectById finds an admin by id, and the
 * failure, clear and reset methods reuse it before writing the whole record back with
 * adminDao.update. Login failures are counted per admin; at LOGIN_FAILURE_LIMIT the stored
 * password is replaced, and resetAdminPassword sets a new one only under its own conditions. Grid
 * listing builds PagingData from a count query and a page query on the same parameter map.
 */
package com.raltatro.game.server.common.service.system.impl;

import com.raltatro.common.AxisjGridDataConverter;
import com.raltatro.common.PagingManager;
import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.CommonServiceException;
import com.raltatro.game.server.common.dao.system.AdminDao;
import com.raltatro.game.server.common.model.GameServerInfo;
import com.raltatro.game.server.common.model.system.AdminVO;
import com.raltatro.game.server.common.service.system.AdminService;
import com.raltatro.game.server.common.service.system.SystemLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AdminServiceImpl implements AdminService {
    /**
     * Used only for its server tag when a lockout is written to the system log.
     */
    @Autowired
    GameServerInfo gameServerInfo;

    @Autowired
    SystemLogService systemLogService;

    @Autowired
    private AdminDao adminDao;
    @Autowired
    private BCryptPasswordEncoder passwordEncoder;

    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Failure count at which an account is locked: a count of 9 becomes 10 on the next failure,
     * and 10 >= 10, so the password is replaced. Every later failure also meets the test and
     * replaces it again.
     */
    private final int LOGIN_FAILURE_LIMIT = 10;
    /**
     * Stored as is, without encoding, in place of the password hash when an account reaches the
     * limit.
     */
    final public String LOGIN_FAILURE_PASSWORD = "failed to login 10 times";

    /**
     * Always encodes, so callers must pass the raw password; an encoder failure is logged and
     * wrapped like a DAO failure.
     */
    @Override
    public boolean insert(AdminVO entity) {
        try {
            /* 강제 암호화 */
            String encodePassword = passwordEncoder.encode(entity.getAdminPassword());
            entity.setAdminPassword(encodePassword);
            return adminDao.insert(entity);
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public AdminVO select(Integer index) {
        try {
            return adminDao.selectByIndex(index);
        } catch(Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public List<AdminVO> selectAll() {
        try {
            return adminDao.selectAll();
        } catch(Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    @Override
    public List<AdminVO> selectBySearch(Map<String, Object> parameter) {
        try {
            return adminDao.selectBySearch(parameter);
        } catch(Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Passwords fall into three cases: an empty string becomes null and is not encoded, null stays
     * null, and any other value is encoded. An already encoded value passed in would therefore be
     * encoded a second time.
     */
    @Override
    public boolean update(AdminVO entity) {
        try {
            /* 패스워드 변경할 값이 없으면 null로 */
            if("".equals(entity.getAdminPassword())) entity.setAdminPassword(null);
            /* 강제 암호화 */
            if(entity.getAdminPassword() != null) {
                String encodePassword = passwordEncoder.encode(entity.getAdminPassword());
                entity.setAdminPassword(encodePassword);
            }

            return adminDao.update(entity);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    public boolean delete(Integer index) {
        try {
            return adminDao.deleteByIndex(index);
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Returns the admin only when the search by adminId yields exactly one row; zero or several
     * matches give null rather than an error.
     */
    @Override
    public AdminVO selectById(String adminID) {
        AdminVO result = null;

        try {
            Map<String, Object> searchParams = new HashMap<>();
            searchParams.put("adminId", adminID);
            List<AdminVO> adminVOs = adminDao.selectBySearch(searchParams);
            if(adminVOs.size() == 1) {
                result = adminVOs.get(0);
            }
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Returns false when no admin matches. Otherwise it saves the incremented count, and at the
     * limit the replaced password, with one update of the full record.
     */
    @Override
    public boolean updateLoginFailureEvent(String adminID) {
        boolean result = false;

        try {
            AdminVO adminVO = selectById(adminID);
            if(adminVO != null) {
                // A null count is taken as 0, so the first failure stores 1.
                if(adminVO.getLoginFailureCount() == null) adminVO.setLoginFailureCount(0);
                adminVO.setLoginFailureCount(adminVO.getLoginFailureCount() + 1);
                if(adminVO.getLoginFailureCount() >= LOGIN_FAILURE_LIMIT) {
                    adminVO.setAdminPassword(LOGIN_FAILURE_PASSWORD);
                    logger.error("this account is restricted.");
                    logger.error("id:" + adminID);
                    // The lockout is also recorded through systemLogService, tagged with this
                    // server's tag.
                    systemLogService.insertError(gameServerInfo.getServerTag(), "COMMON", "failed to login 10 times.  id:" + adminID);
                }
                result = adminDao.update(adminVO);
            }
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Saves the full record with the count set to 0 and the password left as stored; returns false
     * when the admin is not found.
     */
    @Override
    public boolean clearLoginFailureCount(String adminID) {
        boolean result = false;

        try {
            AdminVO adminVO = selectById(adminID);
            if(adminVO != null) {
                adminVO.setLoginFailureCount(0);
                result = adminDao.update(adminVO);
            }
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Sets a new encoded password and clears the count only when the count is at least the limit
     * and the stored password is null, empty or the lockout text. For example, a locked account
     * with count 12 passes, while count 3, or a stored password hash, returns false.
     */
    @Override
    public boolean resetAdminPassword(String adminID, String password) {
        boolean result = false;

        try {
            AdminVO adminVO = selectById(adminID);
            if(adminVO != null) {
                if(adminVO.getLoginFailureCount() == null) adminVO.setLoginFailureCount(0);
                if(adminVO.getLoginFailureCount() >= LOGIN_FAILURE_LIMIT && (MStringUtils.isNullOrEmpty(adminVO.getAdminPassword()) || LOGIN_FAILURE_PASSWORD.equals(adminVO.getAdminPassword()))) {
                    /* 강제 암호화 */
                    String encodePassword = passwordEncoder.encode(password);
                    adminVO.setAdminPassword(encodePassword);
                    adminVO.setLoginFailureCount(0);
                    result = adminDao.update(adminVO);
                }
            }
        } catch (Exception e) {
            throw new CommonServiceException(e.getMessage(), e);
        }

        // Any false result is logged the same way, whether it comes from a missing admin, an unmet
        // condition or the DAO.
        if(!result) logger.error("cannot change password.  check condition here.");

        return result;
    }

    /**
     * Reads pageNo and pageSize from the map as strings, so a missing or non-numeric value fails
     * and is wrapped; the caller's map is changed in place.
     */
    public PagingData selectPagingBySearch(Map<String, Object> parameter) {
        try {
            // Counted before startRow and endRow are added, so the total covers every matching
            // row, not one page.
            int totalRecode = adminDao.countBySearch(parameter);
            int pageNumber = Integer.valueOf((String)parameter.get("pageNo"));
            int pageSize = Integer.valueOf((String)parameter.get("pageSize"));
            PagingData pagingData = PagingManager.getPagingList(pageNumber, totalRecode, pageSize, 10);

            /* Limit 구문을 위한 변수 삽입 */
            parameter.put("startRow", pagingData.getStartRow());
            // endRow receives the page size, not the number of a last row.
            parameter.put("endRow", pagingData.getPageSize());

            /* 실제 데이터 조회 */
            List<AdminVO> admins = adminDao.selectBySearch(parameter);

            pagingData.setObject(admins);
            // Rows actually returned for this page, which can be fewer than pageSize on the last
            // page.
            pagingData.setCurrentPageRowCount(admins.size());

            return pagingData;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }

    /**
     * Forces ordering by idx descending, overwriting any order the caller put in params. A
     * CommonServiceException from selectPagingBySearch is wrapped again here.
     */
    @Override
    public AxisjGridData getOperatorListToAxisjGrid(Map<String, Object> params) {
        try {
            params.put("orderColumn", "idx");
            params.put("order", "desc");
            PagingData pagingData = selectPagingBySearch(params);
            AxisjGridData result = AxisjGridDataConverter.Convert(pagingData);
            return result;
        } catch (Exception e) {
            logger.error(e.toString());
            throw new CommonServiceException(e.getMessage(), e);
        }
    }
}
