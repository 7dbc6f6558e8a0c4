/*
 * Stand-in for the maker's helper library (not in this tree): one page of a paged list, as
 * PagingManager computes it and the services fill it.
 */
package com.raltatro.common.model;

public class PagingData {

    private int pageNumber;
    private int pageSize;
    private int totalRecord;
    private int pageCount;
    private int startRow;
    private int currentPageRowCount;
    private Object object;

    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getTotalRecord() { return totalRecord; }
    public void setTotalRecord(int totalRecord) { this.totalRecord = totalRecord; }
    public int getPageCount() { return pageCount; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    public int getStartRow() { return startRow; }
    public void setStartRow(int startRow) { this.startRow = startRow; }
    public int getCurrentPageRowCount() { return currentPageRowCount; }
    public void setCurrentPageRowCount(int currentPageRowCount) { this.currentPageRowCount = currentPageRowCount; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
}
