/*
 * Stand-in for the maker's helper library (not in this tree): works out the rows of one page.
 */
package com.raltatro.common;

import com.raltatro.common.model.PagingData;

public class PagingManager {

    /**
     * The page number is kept within 1 and the last page; startRow is the offset of its first row.
     * pageBlock (the page links shown at once) does not change which rows a page holds.
     */
    public static PagingData getPagingList(int pageNumber, int totalRecord, int pageSize, int pageBlock) {
        PagingData pagingData = new PagingData();
        int size = pageSize > 0 ? pageSize : 1;
        int pageCount = Math.max(1, (totalRecord + size - 1) / size);
        int page = Math.min(Math.max(pageNumber, 1), pageCount);
        pagingData.setPageNumber(page);
        pagingData.setPageSize(size);
        pagingData.setTotalRecord(totalRecord);
        pagingData.setPageCount(pageCount);
        pagingData.setStartRow((page - 1) * size);
        return pagingData;
    }
}
