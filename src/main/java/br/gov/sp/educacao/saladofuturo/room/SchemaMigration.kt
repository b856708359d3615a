package br.gov.sp.educacao.saladofuturo.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One schema step from [from] to [to]; [variant] names the step. The step brings the tables up to
 * the schema RoomModule_Impl creates: a table the database lacks is created, and a column a table
 * lacks is added with the type and default the schema gives it.
 */
class SchemaMigration(from: Int, to: Int, @JvmField val variant: Int) : Migration(from, to) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val statements = ArrayList<String>()
        RoomModule_Impl.createTables(object : SupportSQLiteDatabase by db {
            override fun execSQL(sql: String) {
                statements.add(sql)
            }
        })
        for (sql in statements) {
            val table = Regex("^CREATE TABLE IF NOT EXISTS `([^`]+)`").find(sql)?.groupValues?.get(1)
            if (table == null || columns(db, table).isEmpty()) {
                db.execSQL(sql)
                continue
            }
            val scratch = "_expected_$table"
            db.execSQL(sql.replaceFirst("`$table`", "`$scratch`"))
            val existing = columns(db, table).map { it[0] }
            for (column in columns(db, scratch)) {
                if (column[0] in existing) continue
                val notNull = if (column[2] == "1") " NOT NULL" else ""
                val default = column[3]?.let { " DEFAULT $it" }
                    ?: if (notNull.isEmpty()) "" else " DEFAULT " +
                        when (column[1]?.uppercase()) { "TEXT" -> "''"; "BLOB" -> "x''"; else -> "0" }
                db.execSQL("ALTER TABLE `$table` ADD COLUMN `${column[0]}` ${column[1]}$notNull$default")
            }
            db.execSQL("DROP TABLE `$scratch`")
        }
    }

    /** name, type, notnull, dflt_value of each column of [table]; empty when the table is absent. */
    private fun columns(db: SupportSQLiteDatabase, table: String): List<Array<String?>> =
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val rows = ArrayList<Array<String?>>()
            while (cursor.moveToNext()) {
                rows.add(arrayOf(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    if (cursor.isNull(4)) null else cursor.getString(4)))
            }
            rows
        }
}
