/*
 * Room data access contract for speed test history rows: replacing single and batch inserts,
 * delete and update by entity, deletes of all rows or by testTime, and a listing for one sn
 * ordered by testTime descending.
 */
package com.obrelor.base.database.routerdao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obrelor.base.database.bean.SpeedHistory

@Dao
interface iSpeedHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: SpeedHistory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: List<SpeedHistory>)

    @Delete
    fun delete(item: SpeedHistory): Int

    @Update
    fun update(item: SpeedHistory)

    @Query("DELETE FROM TABLE_SPEED")
    fun deleteAllData()

    /**
     * Deletes every row with exactly this testTime.
     */
    @Query("DELETE FROM TABLE_SPEED where testTime =:testTime")
    fun deleteOneData(testTime: Long)

    @Query("SELECT * FROM TABLE_SPEED where sn =:sn ORDER BY testTime DESC")
    fun queryAllData(sn: String?): List<SpeedHistory>
}
