/*
 * Pages chengyu rows by their state value or by like = 1, and sets state or like on one row by id.
 */
package com.dorlaria.check.room.timu

import androidx.room.Dao
import androidx.room.Query

/**
 * 成语
 */
@Dao
interface AIdiomDao {
    /**
     * This query has no ORDER BY, and setState moves rows out of state 0, which shifts later
     * offsets. Stepping the offset forward can therefore skip pending rows.
     */
    @Query("SELECT * FROM chengyu WHERE state = 0 LIMIT :pageSize OFFSET :offset")
    fun getPendingPage(pageSize: Int, offset: Int): List<AIdiomData>

    @Query("SELECT COUNT(*) FROM chengyu WHERE state = 1")
    fun countDone(): Int

    /**
     * like is backquoted because LIKE is an SQL keyword.
     */
    @Query("UPDATE chengyu SET `like` = :like WHERE id = :id")
    fun setLike(id: Int, like: Int)

    @Query("UPDATE chengyu SET state = :state WHERE id = :id")
    fun setState(id: Int, state: Int)

    @Query("SELECT * FROM chengyu WHERE state = 1 ORDER BY id DESC LIMIT :pageSize OFFSET :offset")
    fun getCompletedPage(pageSize: Int, offset: Int): List<AIdiomData>

    @Query("SELECT * FROM chengyu WHERE `like` = 1 ORDER BY id DESC LIMIT :pageSize OFFSET :offset")
    fun getLikedPage(pageSize: Int, offset: Int): List<AIdiomData>

    @Query("SELECT * FROM chengyu WHERE state = 2 ORDER BY id DESC LIMIT :pageSize OFFSET :offset")
    fun getFlaggedPage(pageSize: Int, offset: Int): List<AIdiomData>

}
