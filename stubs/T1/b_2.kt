/**
 * Stand-in under the decompiler's name: androidx.sqlite.db.SupportSQLiteDatabase. Hands on to it:
 * the database comes from Room, so this wraps it and passes every member on, adding the
 * obfuscated names the files call.
 */
package T1

import androidx.sqlite.db.SupportSQLiteDatabase

class b_2 private constructor(@JvmField val database: SupportSQLiteDatabase) :
    SupportSQLiteDatabase by database {

    /** `execSQL(sql)`. */
    fun j(sql: String) = database.execSQL(sql)

    companion object {
        @JvmStatic
        fun of(database: SupportSQLiteDatabase): b_2 = database as? b_2 ?: b_2(database)
    }
}
