/*
 * Queries the cy table by page, by exact name, or by a name substring.
 */
package com.dorlaria.check.room.idiom

import androidx.room.Dao
import androidx.room.Query

/**
 * 成语
 */
@Dao
interface ChengYuDao {

    @Query("SELECT * FROM cy  LIMIT :pageSize OFFSET :offset")
    fun getPage(pageSize: Int, offset: Int): List<ChengYuData>

    @Query("SELECT * FROM cy WHERE name = :name")
    fun findByName(name: String): List<ChengYuData>

    /**
     * Matches name anywhere in the stored name. Offset counts rows, so the third page of size 20
     * is offset 40.
     */
    @Query("SELECT * FROM cy WHERE name LIKE '%' || :name || '%' LIMIT :pageSize OFFSET :offset")
    fun searchByName(pageSize: Int, offset: Int, name: String): List<ChengYuData>
}
