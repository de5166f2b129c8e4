/*
 * Builds the INSERT statement and binds the entity for thirteen table kinds, so one Room insertion
 * adapter class serves every DAO. A DAO creates it with a kind number, often paired in a
 * TunnelInfo with an UpdateAdapter whose number for the same table differs; for example,
 * entitlement is insertion kind 5 but update kind 4. Room calls createQuery when it first builds
 * the shared statement, then bind for each entity before executing it. acquire wraps that
 * statement as a SqlStatement and release unwraps it again.
 */
package app.activation2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.eaa.entity.DiagnosticLogEntry;
import app.eaa.entity.SyntheticIpEntity;
import app.entity.DnsTokenEntity;
import app.entity.DotIpRecordEntity;
import app.entity.EtpPolicyEntity;
import app.etp.EtpConfigEntity;
import app.tunnel2.TunnelToken;

import entity.AuthStateEntity;
import entity.DnsProtocolEntity;
import entity.EntitlementEntity;
import entity.GlobalVariableEntity;
import entity.TunnelRow;

import persistence.EntityInsertion;

import sql.SqlStatement;

/**
 * The DAOs' insertion adapters (Room's EntityInsertionAdapter): {@code kind} picks the table, the
 * INSERT statement and how an entity is bound to it. The owner (the DAO that built it) is kept
 * only for reference.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> implements EntityInsertion<Object> {
    /**
     * The DAO that built the adapter, or null from the two-argument constructor; no method here
     * reads it.
     */
    public final Object owner;
    /**
     * Selects both the query in createQuery and the binding in bind, so the two switches must keep
     * the same numbers or an entity is bound against another table's placeholders.
     */
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        this(null, database, kind);
    }

    public EntityAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // An unknown kind constructs without error and fails only here, with
        // IllegalArgumentException, when Room first needs the statement.
        switch (kind) {
            case 0:
                return "INSERT INTO `auth_state` (`id`,`token`,`expired`,`checked_at`) VALUES (?,?,?,?)";
            case 1:
                return "INSERT INTO `etp_config` (`id`,`config`) VALUES (?,?)";
            case 2:
                // In SQLite a plain INSERT already aborts on a conflict, so OR ABORT in kinds 2, 6
                // and 10 behaves like the plain INSERT of the others; only kind 12 differs.
                return "INSERT OR ABORT INTO `diagnostic_logs` (`id`,`title`,`description`,`occurred_at`,`logging_level`,`source_type`,`activity`,`hidden`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT INTO `etp_issue` (`id`,`reason`) VALUES (?,?)";
            case 4:
                return "INSERT INTO `etp_dns_rpoto` (`id`,`protocol`) VALUES (?,?)";
            case 5:
                return "INSERT INTO `entitlement` (`id`,`code`) VALUES (?,?)";
            case 6:
                return "INSERT OR ABORT INTO `synthetic_ip_addresses_swg` (`id`,`original_ip`,`synthetic_ip`,`hostname`,`error`) VALUES (?,?,?,?,?)";
            case 7:
                return "INSERT INTO `etp_dot` (`id`,`ip`) VALUES (?,?)";
            case 8:
                return "INSERT INTO `global_variables` (`id`,`value`) VALUES (?,?)";
            case 9:
                return "INSERT INTO `etp_policy` (`id`,`policy`) VALUES (?,?)";
            case 10:
                return "INSERT OR ABORT INTO `synthetic_ip_addresses` (`id`,`endpoint`,`hostname`,`ip_address`,`wildcard_type`) VALUES (?,?,?,?,?)";
            case 11:
                return "INSERT INTO `tunnel_endpoints` (`endpoint`,`config`) VALUES (?,?)";
            case 12:
                // OR REPLACE makes a token row whose endpoint already exists replace the old row
                // instead of failing, and no UpdateAdapter kind covers this table.
                return "INSERT OR REPLACE INTO `tunnel_tokens` (`endpoint`,`dq_token`,`access_token`,`mdns_token`,`token_type`,`edge_token`,`id_token`,`expiry_in`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                throw new IllegalArgumentException("No insertion adapter of kind " + kind);
        }
    }

    @Override
    public SqlStatement acquire() {
        // Room's statement is handed out inside a SqlStatement, so callers see the wrapper type
        // and release has to undo the wrapping.
        return SqlStatement.of(super.acquire());
    }

    /** Gives back the statement Room handed out, whether the caller holds it wrapped or not. */
    @Override
    public void release(SupportSQLiteStatement statement) {
        // The wrapper is unwrapped first so Room gets back the statement object it created; when
        // unwrap returns a different object, the wrapper is passed to super.release as well.
        SupportSQLiteStatement real = SqlStatement.unwrap(statement);
        super.release(real);
        if (real != statement) {
            super.release(statement);
        }
    }

    /** {@code bind(statement, entity)}, open to the DAOs' tasks. */
    public void bindEntity(SupportSQLiteStatement statement, Object entity) {
        // bind is protected in Room's adapter, so tasks that execute the statement themselves bind
        // through this method; the statement must come from this adapter, because placeholder
        // indices follow this kind's query.
        bind(statement, entity);
    }

    /**
     * Indices are 1-based and follow the column order of createQuery for the same kind; booleans
     * are stored as 1 or 0 and instants as epoch milliseconds, which QueryCallable reads back for
     * diagnostic_logs with getInt != 0 and fromMillis.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (kind) {
            case 0: {
                AuthStateEntity row = (AuthStateEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getToken());
                statement.bindLong(3, row.getExpired() ? 1L : 0L);
                statement.bindLong(4, row.getCheckedAt().toEpochMilliseconds());
                return;
            }
            case 1: {
                EtpConfigEntity row = (EtpConfigEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getPayload());
                return;
            }
            case 2: {
                DiagnosticLogEntry row = (DiagnosticLogEntry) value;
                statement.bindString(1, row.getId());
                statement.bindString(2, row.getTitle());
                statement.bindString(3, row.getDescription());
                statement.bindLong(4, row.getOccurredAt().toEpochMilliseconds());
                // Level and source are stored as the text ConfigProvider makes of them, which
                // QueryCallable kind 2 turns back through ConfigProvider.loggingLevel and
                // sourceType.
                statement.bindString(5, ConfigProvider.loggingLevelToString(row.getLoggingLevel()));
                statement.bindString(6, ConfigProvider.sourceTypeToString(row.getSourceType()));
                statement.bindLong(7, row.getActivity() ? 1L : 0L);
                statement.bindLong(8, row.getHidden() ? 1L : 0L);
                return;
            }
            case 3: {
                DnsTokenEntity row = (DnsTokenEntity) value;
                // The etp_issue id column takes the entity's timestamp string, and reason takes
                // the error code's enum name, which statusCodeFromString maps back.
                statement.bindString(1, row.getTimestamp());
                statement.bindString(2, EtpIssueDao.statusCodeToString(null, row.getErrorCode()));
                return;
            }
            case 4: {
                DnsProtocolEntity row = (DnsProtocolEntity) value;
                statement.bindLong(1, row.getId());
                // The protocol is stored by its enum constant's name, so the stored text changes
                // if a constant is renamed.
                statement.bindString(2, row.getProtocol().name());
                return;
            }
            case 5: {
                EntitlementEntity row = (EntitlementEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getCode());
                return;
            }
            case 6: {
                SyntheticIpEntity row = (SyntheticIpEntity) value;
                statement.bindString(1, row.getId());
                statement.bindString(2, row.getOriginalIp());
                statement.bindString(3, row.getSyntheticIp());
                statement.bindString(4, row.getHostname());
                statement.bindLong(5, row.getError() ? 1L : 0L);
                return;
            }
            case 7: {
                DotIpRecordEntity row = (DotIpRecordEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getValue());
                return;
            }
            case 8: {
                GlobalVariableEntity row = (GlobalVariableEntity) value;
                statement.bindString(1, row.getId());
                statement.bindString(2, row.getValue());
                return;
            }
            case 9: {
                EtpPolicyEntity row = (EtpPolicyEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getData());
                return;
            }
            case 10: {
                // This is entity.SyntheticIpEntity, a different class from the imported one used
                // by kind 6, and it serves the synthetic_ip_addresses table; wildcardType is
                // stored as 1 or 0.
                entity.SyntheticIpEntity row = (entity.SyntheticIpEntity) value;
                statement.bindString(1, row.getId());
                statement.bindString(2, row.getEndpoint());
                statement.bindString(3, row.getHostname());
                statement.bindString(4, row.getIpAddress());
                statement.bindLong(5, row.getWildcardType() ? 1L : 0L);
                return;
            }
            case 11: {
                TunnelRow row = (TunnelRow) value;
                statement.bindString(1, row.getEndpoint());
                statement.bindString(2, row.getConfig());
                return;
            }
            case 12: {
                TunnelToken row = (TunnelToken) value;
                statement.bindString(1, row.endpoint);
                // Only kind 12 has nullable columns: each token goes through bindNullable, and
                // expiryIn, a boxed number, gets bindNull when absent; every other kind binds its
                // strings directly.
                bindNullable(statement, 2, row.dqToken);
                bindNullable(statement, 3, row.accessToken);
                bindNullable(statement, 4, row.mdnsToken);
                bindNullable(statement, 5, row.tokenType);
                bindNullable(statement, 6, row.edgeToken);
                bindNullable(statement, 7, row.idToken);
                if (row.expiryIn == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, row.expiryIn);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("No insertion adapter of kind " + kind);
        }
    }

    /**
     * Writes SQL NULL for a null value instead of handing null to bindString, whose Android
     * implementation rejects null.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
