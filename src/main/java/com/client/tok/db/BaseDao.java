/*
 * Common write contract: in the Room implementations here the inserts return row ids and the other
 * methods return the number of rows changed.
 */
package com.client.tok.db;

import java.util.List;

/**
 * The writes every DAO has: insert (or replace) rows, delete and update them by id.
 */
public interface BaseDao<T> {
    long insert(T t);

    long[] insert(List<T> list);

    int delete(T t);

    int deleteList(List<T> list);

    int update(T t);
}
