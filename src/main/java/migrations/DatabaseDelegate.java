/*
 * Room open-helper delegate whose schema is a single array of tables chosen by the constructor:
 * seven persistent tables at version 5 for EaaDatabase, or six session tables at version 4 for
 * EaaInMemoryDatabase. The same array drives creation, dropping and validation, so each Table's
 * CREATE statement, column descriptions and index descriptions must describe the same schema.
 * createAllTables runs each table's statement followed by its index statements. onValidateSchema
 * rebuilds the expected TableInfo from each Table and compares it with what SQLite reports. The
 * create, open and destructive-drop events are passed on to the database object.
 */
package migrations;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.akamai.android.calviren.core.database.EaaDatabase_Impl;
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl;

import persistence.Database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The open-helper delegate of both Room databases (what Room generates inside each _Impl): creates
 * and drops the tables of the current schema version, checks an existing schema against it, and
 * hands the open database to the RoomDatabase. EaaDatabase is at version 5 (the persistent
 * tables), EaaInMemoryDatabase at version 4 (the session tables); the migrations between the
 * versions are AppDatabaseMigration's.
 */
public final class DatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * Receives the created, opened and destructivelyMigrated calls made by this delegate.
     */
    public final Database database;
    /**
     * Kept in creation order. No table declares a foreign key, so the order sets no constraint,
     * and info() always passes an empty foreign-key set.
     */
    public final Table[] tables;

    public DatabaseDelegate(EaaDatabase_Impl database) {
        // The schema version handed to RoomOpenHelper.Delegate for EaaDatabase's tables.
        super(5);
        this.database = database;
        // synthetic_ip_addresses_swg carries a unique index on synthetic_ip and a plain index on
        // original_ip. A synthetic address can therefore belong to only one row, while several
        // rows may share the same original_ip value.
        this.tables = new Table[]{
                new Table("diagnostic_logs",
                        "CREATE TABLE IF NOT EXISTS `diagnostic_logs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `occurred_at` INTEGER NOT NULL, `logging_level` TEXT NOT NULL, `source_type` TEXT NOT NULL, `activity` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "TEXT", true, 1, null),
                                column("title", "TEXT", true, 0, null),
                                column("description", "TEXT", true, 0, null),
                                column("occurred_at", "INTEGER", true, 0, null),
                                column("logging_level", "TEXT", true, 0, null),
                                column("source_type", "TEXT", true, 0, null),
                                column("activity", "INTEGER", true, 0, "0"),
                                column("hidden", "INTEGER", true, 0, "0")}),
                new Table("tunnel_endpoints",
                        "CREATE TABLE IF NOT EXISTS `tunnel_endpoints` (`endpoint` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`endpoint`))",
                        new TableInfo.Column[]{
                                column("endpoint", "TEXT", true, 1, null),
                                column("config", "TEXT", true, 0, null)}),
                new Table("synthetic_ip_addresses",
                        "CREATE TABLE IF NOT EXISTS `synthetic_ip_addresses` (`id` TEXT NOT NULL, `endpoint` TEXT NOT NULL, `hostname` TEXT NOT NULL, `ip_address` TEXT NOT NULL, `wildcard_type` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "TEXT", true, 1, null),
                                column("endpoint", "TEXT", true, 0, null),
                                column("hostname", "TEXT", true, 0, null),
                                column("ip_address", "TEXT", true, 0, null),
                                column("wildcard_type", "INTEGER", true, 0, null)}),
                new Table("synthetic_ip_addresses_swg",
                        "CREATE TABLE IF NOT EXISTS `synthetic_ip_addresses_swg` (`id` TEXT NOT NULL, `original_ip` TEXT NOT NULL, `synthetic_ip` TEXT NOT NULL, `hostname` TEXT NOT NULL, `error` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "TEXT", true, 1, null),
                                column("original_ip", "TEXT", true, 0, null),
                                column("synthetic_ip", "TEXT", true, 0, null),
                                column("hostname", "TEXT", true, 0, null),
                                column("error", "INTEGER", true, 0, null)},
                        new Index("index_synthetic_ip_addresses_swg_synthetic_ip", true, "synthetic_ip",
                                "CREATE UNIQUE INDEX IF NOT EXISTS `index_synthetic_ip_addresses_swg_synthetic_ip` ON `synthetic_ip_addresses_swg` (`synthetic_ip`)"),
                        new Index("index_synthetic_ip_addresses_swg_original_ip", false, "original_ip",
                                "CREATE INDEX IF NOT EXISTS `index_synthetic_ip_addresses_swg_original_ip` ON `synthetic_ip_addresses_swg` (`original_ip`)")),
                new Table("etp_policy",
                        "CREATE TABLE IF NOT EXISTS `etp_policy` (`id` INTEGER NOT NULL, `policy` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("policy", "TEXT", true, 0, null)}),
                new Table("etp_config",
                        "CREATE TABLE IF NOT EXISTS `etp_config` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("config", "TEXT", true, 0, null)}),
                new Table("etp_dot",
                        "CREATE TABLE IF NOT EXISTS `etp_dot` (`id` INTEGER NOT NULL, `ip` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("ip", "TEXT", true, 0, null)})};
    }

    public DatabaseDelegate(EaaInMemoryDatabase_Impl database) {
        // The schema version handed to RoomOpenHelper.Delegate for EaaInMemoryDatabase's session
        // tables.
        super(4);
        this.database = database;
        // The tunnel_tokens token columns are declared without NOT NULL, and their descriptions
        // pass notNull false to match. The auth_state defaults appear in both the SQL and the
        // column descriptions as the same literal text.
        this.tables = new Table[]{
                new Table("auth_state",
                        "CREATE TABLE IF NOT EXISTS `auth_state` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `expired` INTEGER NOT NULL DEFAULT 0, `checked_at` INTEGER NOT NULL DEFAULT 1709049382000, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("token", "TEXT", true, 0, null),
                                column("expired", "INTEGER", true, 0, "0"),
                                column("checked_at", "INTEGER", true, 0, "1709049382000")}),
                new Table("tunnel_tokens",
                        "CREATE TABLE IF NOT EXISTS `tunnel_tokens` (`endpoint` TEXT NOT NULL, `dq_token` TEXT, `access_token` TEXT, `mdns_token` TEXT, `token_type` TEXT, `edge_token` TEXT, `id_token` TEXT, `expiry_in` INTEGER, PRIMARY KEY(`endpoint`))",
                        new TableInfo.Column[]{
                                column("endpoint", "TEXT", true, 1, null),
                                column("dq_token", "TEXT", false, 0, null),
                                column("access_token", "TEXT", false, 0, null),
                                column("mdns_token", "TEXT", false, 0, null),
                                column("token_type", "TEXT", false, 0, null),
                                column("edge_token", "TEXT", false, 0, null),
                                column("id_token", "TEXT", false, 0, null),
                                column("expiry_in", "INTEGER", false, 0, null)}),
                new Table("entitlement",
                        "CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("code", "TEXT", true, 0, null)}),
                new Table("etp_issue",
                        "CREATE TABLE IF NOT EXISTS `etp_issue` (`id` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "TEXT", true, 1, null),
                                column("reason", "TEXT", true, 0, null)}),
                new Table("etp_dns_rpoto",
                        "CREATE TABLE IF NOT EXISTS `etp_dns_rpoto` (`id` INTEGER NOT NULL, `protocol` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "INTEGER", true, 1, null),
                                column("protocol", "TEXT", true, 0, null)}),
                new Table("global_variables",
                        "CREATE TABLE IF NOT EXISTS `global_variables` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        new TableInfo.Column[]{
                                column("id", "TEXT", true, 1, null),
                                column("value", "TEXT", true, 0, null)})};
    }

    /**
     * primaryKeyPosition is 1 for a table's single key column and 0 for every other column.
     * defaultValue must be the exact DEFAULT text of the SQL, such as "0", because validation
     * compares it with what SQLite reports.
     */
    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Each table's indices are created right after the table, since CREATE INDEX needs the
        // table to exist already.
        for (Table table : tables) {
            db.execSQL(table.createSql);
            for (Index index : table.indices) {
                db.execSQL(index.createSql);
            }
        }
        // Room keeps its schema identity hash in this bookkeeping table, which is separate from
        // the tables array.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the listed tables are dropped; SQLite drops each table's indices with it, and
        // room_master_table is left in place.
        for (Table table : tables) {
            db.execSQL("DROP TABLE IF EXISTS `" + table.name + "`");
        }
        // The database is told only after every table is gone, so its hook sees an emptied schema.
        database.destructivelyMigrated(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Passed straight to the database once Room has created a fresh schema.
        database.created(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Passed straight to the database each time the schema is opened.
        database.opened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // None of these tables is an FTS table, so this finds no sync triggers to remove.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing needs to run after migrations.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /** Compares every table of the schema with what the database holds. */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The loop stops at the first table that differs. For example, if diagnostic_logs was
        // found with hidden lacking DEFAULT 0, the expected default "0" would not match the found
        // null. The result would then be false and name diagnostic_logs, with both descriptions in
        // the message.
        for (Table table : tables) {
            TableInfo expected = table.info();
            TableInfo existing = TableInfo.read(db, table.name);
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, table.name + "(" + table.name + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when every table matched, including an empty tables array.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** One table of the schema: its CREATE statement, its columns and its indices. */
    public static final class Table {
        public final String name;
        public final String createSql;
        public final TableInfo.Column[] columns;
        /**
         * Built from the varargs. It is empty for every table that passes no index, and then
         * createAllTables and info() add nothing for it.
         */
        public final List<Index> indices;

        public Table(String name, String createSql, TableInfo.Column[] columns, Index... indices) {
            this.name = name;
            this.createSql = createSql;
            this.columns = columns;
            this.indices = Arrays.asList(indices);
        }

        /**
         * Builds what Room should find for this table: columns keyed by name, no foreign keys and
         * the single-column indices.
         */
        public TableInfo info() {
            Map<String, TableInfo.Column> columnMap = new HashMap<>();
            for (TableInfo.Column column : columns) {
                columnMap.put(column.name, column);
            }
            Set<TableInfo.Index> indexSet = new HashSet<>();
            for (Index index : indices) {
                // Each index has one column and one sort order, ascending, matching the CREATE
                // INDEX statements that name no order.
                indexSet.add(new TableInfo.Index(index.name, index.unique, Arrays.asList(index.column), Arrays.asList("ASC")));
            }
            return new TableInfo(name, columnMap, new HashSet<>(), indexSet);
        }
    }

    /** A single-column index of a table. */
    public static final class Index {
        public final String name;
        public final boolean unique;
        public final String column;
        public final String createSql;

        /**
         * name and createSql must name the same index, and column must be the one the statement
         * indexes, or validation reports a mismatch.
         */
        public Index(String name, boolean unique, String column, String createSql) {
            this.name = name;
            this.unique = unique;
            this.column = column;
            this.createSql = createSql;
        }
    }
}
