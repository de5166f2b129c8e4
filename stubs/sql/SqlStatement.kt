/**
 * Stand-in under a made-up readable name: androidx.sqlite.db.SupportSQLiteStatement (also T1.i_2;
 * those lines now name this class). Hands on to it: it wraps the statement that Room compiles and
 * passes every SupportSQLiteStatement member on, adding the short names the files call.
 */
package sql

import androidx.sqlite.db.SupportSQLiteStatement

class SqlStatement private constructor(@JvmField val statement: SupportSQLiteStatement) :
    SupportSQLiteStatement by statement {

    /** `bindString(index, value)`. */
    fun bind(index: Int, value: String) = statement.bindString(index, value)

    /** `bindString(index, value)` (obfuscated name). */
    fun g(index: Int, value: String) = statement.bindString(index, value)

    /** `executeUpdateDelete()` (obfuscated name). */
    fun c(): Int = statement.executeUpdateDelete()

    companion object {
        /** Wraps a real statement (a statement that is already wrapped is given back as it is). */
        @JvmStatic
        fun of(statement: SupportSQLiteStatement): SqlStatement =
            statement as? SqlStatement ?: SqlStatement(statement)

        /** The real statement inside a wrapper, or the statement itself. */
        @JvmStatic
        fun unwrap(statement: SupportSQLiteStatement): SupportSQLiteStatement =
            (statement as? SqlStatement)?.statement ?: statement
    }
}
