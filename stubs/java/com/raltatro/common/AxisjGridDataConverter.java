/*
 * Stand-in for the maker's helper library (not in this tree): turns a page into AXISJ grid data.
 */
package com.raltatro.common;

import com.raltatro.common.model.PagingData;
import com.raltatro.common.model.axisj.AxisjGridData;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AxisjGridDataConverter {

    public static AxisjGridData Convert(PagingData pagingData) {
        AxisjGridData gridData = new AxisjGridData();
        gridData.setResult("ok");
        Object rows = pagingData.getObject();
        gridData.setList(rows instanceof List ? (List<?>) rows : Collections.emptyList());
        Map<String, Integer> page = new LinkedHashMap<>();
        page.put("pageNo", pagingData.getPageNumber());
        page.put("pageSize", pagingData.getPageSize());
        page.put("pageCount", pagingData.getPageCount());
        page.put("listCount", pagingData.getTotalRecord());
        gridData.setPage(page);
        return gridData;
    }
}
