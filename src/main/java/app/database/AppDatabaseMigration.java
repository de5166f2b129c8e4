/*
 * Holds the SQL for several schema steps in one migration class, with an integer variant choosing
 * which step an instance runs. Each constructor fixes the start and end versions passed to the
 * superclass along with the variant. Method a switches on variant and passes that step's
 * statements, in order, to the database's j method. The steps depend on one another: variant 1
 * deletes rows by the activity column that variant 0 adds.
 */
package app.database;

import T1.b_2;

public final class AppDatabaseMigration extends O1.a_2 {
    // Selects which schema step this migration applies
    public final int variant;

    public AppDatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * The no-argument form covers version 2 to 3 and runs variant 1's statements.
     */
    public AppDatabaseMigration() {
        super(2, 3);
        this.variant = 1;
    }

    @Override
    public final void a(b_2 database) {
        switch (this.variant) {
            case 0:
                // SQLite requires a non-null default when adding a NOT NULL column, so DEFAULT 0
                // is what fills both new columns in existing rows.
                database.j("ALTER TABLE `diagnostic_logs` ADD COLUMN `activity` INTEGER NOT NULL DEFAULT 0");
                database.j("ALTER TABLE `diagnostic_logs` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0");
                return;
            case 1:
                database.j("CREATE TABLE IF NOT EXISTS `etp_policy` (`id` INTEGER NOT NULL, `policy` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.j("CREATE TABLE IF NOT EXISTS `etp_config` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // activity has INTEGER affinity, so SQLite converts the text '1' to the number 1
                // and removes rows whose activity is 1. The column only exists once variant 0's
                // statements have run.
                database.j("DELETE FROM 'diagnostic_logs' WHERE activity = '1'");
                return;
            case 2:
                database.j("CREATE TABLE IF NOT EXISTS `etp_dot` (`id` INTEGER NOT NULL, `ip` TEXT NOT NULL, PRIMARY KEY(`id`))");
                return;
            case 3:
                database.j("CREATE TABLE IF NOT EXISTS `synthetic_ip_addresses_swg` (`id` TEXT NOT NULL, `original_ip` TEXT NOT NULL, `synthetic_ip` TEXT NOT NULL, `hostname` TEXT NOT NULL, `error` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The unique index forbids two rows from sharing a synthetic_ip, while original_ip
                // gets a plain index and may repeat.
                database.j("CREATE UNIQUE INDEX IF NOT EXISTS `index_synthetic_ip_addresses_swg_synthetic_ip` ON `synthetic_ip_addresses_swg` (`synthetic_ip`)");
                database.j("CREATE INDEX IF NOT EXISTS `index_synthetic_ip_addresses_swg_original_ip` ON `synthetic_ip_addresses_swg` (`original_ip`)");
                return;
            case 4:
                database.j("CREATE TABLE IF NOT EXISTS `entitlement` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.j("CREATE TABLE IF NOT EXISTS `etp_issue` (`id` TEXT NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // auth_state is rebuilt rather than altered: create the new table, copy, drop the
                // old one, rename. The copy lists only id, token and expired, so every
                // carried-over row gets checked_at's default. The rename must come after the drop
                // because the name is taken until then.
                database.j("CREATE TABLE IF NOT EXISTS `_new_auth_state` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `expired` INTEGER NOT NULL DEFAULT 0, `checked_at` INTEGER NOT NULL DEFAULT 1709049382000, PRIMARY KEY(`id`))");
                database.j("INSERT INTO `_new_auth_state` (`id`,`token`,`expired`) SELECT `id`,`token`,`expired` FROM `auth_state`");
                database.j("DROP TABLE `auth_state`");
                database.j("ALTER TABLE `_new_auth_state` RENAME TO `auth_state`");
                return;
            case 5:
                database.j("CREATE TABLE IF NOT EXISTS `etp_dns_rpoto` (`id` INTEGER NOT NULL, `protocol` TEXT NOT NULL, PRIMARY KEY(`id`))");
                return;
            // Every variant outside 0 through 5, negative values included, lands here.
            default:
                database.j("CREATE TABLE IF NOT EXISTS `global_variables` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                return;
        }
    }
}
