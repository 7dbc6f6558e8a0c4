/*
 * Stand-in for the maker's helper library (not in this tree): the generic service that the
 * services extend, written from the members their implementations override.
 */
package com.raltatro.common.service;

import com.raltatro.common.model.PagingData;

import java.util.List;
import java.util.Map;

public interface GenericService<T> {

    boolean insert(T entity);

    T select(Integer index);

    List<T> selectAll();

    List<T> selectBySearch(Map<String, Object> parameter);

    PagingData selectPagingBySearch(Map<String, Object> parameter);

    boolean update(T entity);

    boolean delete(Integer index);
}
