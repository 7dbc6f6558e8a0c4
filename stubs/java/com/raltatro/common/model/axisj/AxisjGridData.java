/*
 * Stand-in for the maker's helper library (not in this tree): the JSON shape an AXISJ grid reads
 * (result, the rows of the page, the page figures).
 */
package com.raltatro.common.model.axisj;

import java.util.List;
import java.util.Map;

public class AxisjGridData {

    private String result;
    private List<?> list;
    private Map<String, Integer> page;

    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public List<?> getList() { return list; }
    public void setList(List<?> list) { this.list = list; }
    public Map<String, Integer> getPage() { return page; }
    public void setPage(Map<String, Integer> page) { this.page = page; }
}
