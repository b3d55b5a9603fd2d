/*
 * Declares the Room schema of four entities, exposes one DAO per entity and hands out a single
 * process-wide database. getInstance reads the volatile instance without locking and builds it
 * inside synchronized only while it is still null, so concurrent first callers share one object.
 */
package com.obrelor.base.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obrelor.base.database.bean.AppVersion
import com.obrelor.base.database.bean.SpeedHistory
import com.obrelor.base.database.bean.UserAgreement
import com.obrelor.base.database.bean.UserPolicy
import com.obrelor.base.database.routerdao.IAppVersionDao
import com.obrelor.base.database.routerdao.IUserAgreementDao
import com.obrelor.base.database.routerdao.IUserPolicyDao
import com.obrelor.base.database.routerdao.iSpeedHistoryDao

/**
 * The app's own database: speed tests, offered app versions, and the privacy policy and user
 * agreement of each cloud. The screens query it on the main thread, so that is allowed.
 */
@Database(
    entities = [SpeedHistory::class, AppVersion::class, UserPolicy::class, UserAgreement::class],
    version = 1,
    exportSchema = false
)
/**
 * Raising version below needs a Migration added to the builder, since none is registered and Room
 * refuses to open a file it cannot migrate.
 */
abstract class TendaDatabase : RoomDatabase() {

    abstract val speedHistoryDao: iSpeedHistoryDao

    abstract val appVersionDao: IAppVersionDao

    abstract val userPolicyDao: IUserPolicyDao

    abstract val userAgreementDao: IUserAgreementDao

    companion object {
        private const val DB_NAME = "tenda_database.db"

        @Volatile
        private var instance: TendaDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): TendaDatabase {
            return instance ?: synchronized(this) {
                // applicationContext keeps a passed Activity from being held by the singleton for
                // the life of the process.
                instance ?: Room.databaseBuilder(context.applicationContext, TendaDatabase::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
