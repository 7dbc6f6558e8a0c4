/*
 * Declares writing and reading the system log at three levels: error, warning and info. Each entry
 * has a server tag, type, keyword and content text, and the three-argument forms omit the
 * keyword. Entries can be read back by type, level, keyword and server, as a list of distinct
 * keywords, or as grid data.
 */
package com.raltatro.game.server.common.service.system;

import com.raltatro.common.model.axisj.AxisjGridData;
import com.raltatro.common.service.GenericService;
import com.raltatro.game.server.common.model.system.SystemLogVO;

import java.util.List;
import java.util.Map;

public interface SystemLogService extends GenericService<SystemLogVO> {

    /**
     * Fixed strings shared by callers, so entries written with them can be found again with
     * selectBy by exact match.
     */
    final public static String STRING_STARTUP = "startup";
    final public static String STRING_INVALID_ACCESS = "invalidAccess";
    final public static String STRING_CONFIG_CHANGED = "configChanged";

    /**
     * Shared keyword value for the keyword field of an entry.
     */
    final public static String KEYWORD_SIGNIFICANT = "significant";

    boolean insertError(String serverTag, String type, String keyword, String content_text);
    boolean insertWarning(String serverTag, String type, String keyword, String content_text);
    boolean insertInfo(String serverTag, String type, String keyword, String content_text);

    boolean insertError(String serverTag, String logType, String content_text);
    boolean insertWarning(String serverTag, String logType, String content_text);
    boolean insertInfo(String serverTag, String logType, String content_text);

    /**
     * Lists stored keywords with duplicates removed.
     */
    List<String> getDistinctKeyword();
    List<SystemLogVO> selectBy(String logType, String logLevel, String keyword, String createServer);

    /*Ajax 통신 위해, axisjGridData로 변환*/
    AxisjGridData getListToAxisjGrid(Map<String, Object> parameter);
}
