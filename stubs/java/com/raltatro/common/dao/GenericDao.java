/*
 * Stand-in for the maker's helper library (not in this tree): the generic DAO that every DAO
 * interface extends and that MyBatis maps, written from the members the DAOs call.
 */
package com.raltatro.common.dao;

import java.util.List;
import java.util.Map;

public interface GenericDao<T> {

    boolean insert(T entity);

    T selectByIndex(Integer index);

    List<T> selectBySearch(Map<String, Object> parameter);

    List<T> selectAll();

    Integer countBySearch(Map<String, Object> parameter);

    Integer countAll();

    boolean update(T entity);

    boolean deleteByIndex(Integer index);
}
