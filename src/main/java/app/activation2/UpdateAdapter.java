/*
 * Builds the UPDATE statement and binds the entity for nine tables, forming the update half of
 * each upsert that TunnelInfo pairs with an EntityAdapter. Its kind numbers are its own: the same
 * table has a different number in EntityAdapter, so entitlement is update kind 4 but insertion
 * kind 5, and etp_issue is 2 here but 3 there. When the upsert's insert fails on a uniqueness
 * error, Room's upsertion adapter binds through this adapter and runs the UPDATE instead.
 */
package app.activation2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DnsTokenEntity;
import app.entity.DotIpRecordEntity;
import app.entity.EtpPolicyEntity;
import app.etp.EtpConfigEntity;

import entity.AuthStateEntity;
import entity.DnsProtocolEntity;
import entity.EntitlementEntity;
import entity.GlobalVariableEntity;
import entity.TunnelRow;

import persistence.EntityInsertion;

/**
 * The DAOs' update adapters (Room's EntityDeletionOrUpdateAdapter), the second half of each
 * upsert: {@code kind} picks the table, the UPDATE statement and how an entity is bound to it.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> implements EntityInsertion<Object> {
    /**
     * The DAO that built the adapter, or null; nothing here reads it.
     */
    public final Object owner;
    /**
     * Picks both the query and the binding, so the two switches must keep the same numbers.
     */
    public final int kind;

    public UpdateAdapter(RoomDatabase database, int kind) {
        this(null, database, kind);
    }

    public UpdateAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Every statement rewrites all columns, the key included, and matches the row by its old
        // key; an unknown kind fails here, when Room first builds the statement.
        switch (kind) {
            case 0:
                return "UPDATE `auth_state` SET `id` = ?,`token` = ?,`expired` = ?,`checked_at` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE `etp_config` SET `id` = ?,`config` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE `etp_issue` SET `id` = ?,`reason` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE `etp_dns_rpoto` SET `id` = ?,`protocol` = ? WHERE `id` = ?";
            case 4:
                return "UPDATE `entitlement` SET `id` = ?,`code` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE `etp_dot` SET `id` = ?,`ip` = ? WHERE `id` = ?";
            case 6:
                return "UPDATE `global_variables` SET `id` = ?,`value` = ? WHERE `id` = ?";
            case 7:
                return "UPDATE `etp_policy` SET `id` = ?,`policy` = ? WHERE `id` = ?";
            case 8:
                // tunnel_endpoints is keyed by its endpoint string rather than by an id.
                return "UPDATE `tunnel_endpoints` SET `endpoint` = ?,`config` = ? WHERE `endpoint` = ?";
            default:
                throw new IllegalArgumentException("No update adapter of kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        // The key is bound twice, in SET and again at the last index for WHERE; for entitlement id
        // 7 with code "X", kind 4 binds 7, "X", 7 and updates only the row whose id is 7.
        switch (kind) {
            case 0: {
                AuthStateEntity row = (AuthStateEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getToken());
                statement.bindLong(3, row.getExpired() ? 1L : 0L);
                // checked_at is stored as epoch milliseconds and expired as 1 or 0, matching
                // EntityAdapter kind 0, so both halves of the upsert write the same form.
                statement.bindLong(4, row.getCheckedAt().toEpochMilliseconds());
                statement.bindLong(5, row.getId());
                return;
            }
            case 1: {
                EtpConfigEntity row = (EtpConfigEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getPayload());
                statement.bindLong(3, row.getId());
                return;
            }
            case 2: {
                // etp_issue is keyed by the entity's timestamp string, bound at 1 and 3, and the
                // reason is stored as the error code's name, as EntityAdapter kind 3 does.
                DnsTokenEntity row = (DnsTokenEntity) value;
                statement.bindString(1, row.getTimestamp());
                statement.bindString(2, EtpIssueDao.statusCodeToString(null, row.getErrorCode()));
                statement.bindString(3, row.getTimestamp());
                return;
            }
            case 3: {
                DnsProtocolEntity row = (DnsProtocolEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getProtocol().name());
                statement.bindLong(3, row.getId());
                return;
            }
            case 4: {
                EntitlementEntity row = (EntitlementEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getCode());
                statement.bindLong(3, row.getId());
                return;
            }
            case 5: {
                DotIpRecordEntity row = (DotIpRecordEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getValue());
                statement.bindLong(3, row.getId());
                return;
            }
            case 6: {
                GlobalVariableEntity row = (GlobalVariableEntity) value;
                // global_variables has a string id, so the key goes through bindString in both
                // places.
                statement.bindString(1, row.getId());
                statement.bindString(2, row.getValue());
                statement.bindString(3, row.getId());
                return;
            }
            case 7: {
                EtpPolicyEntity row = (EtpPolicyEntity) value;
                statement.bindLong(1, row.getId());
                statement.bindString(2, row.getData());
                statement.bindLong(3, row.getId());
                return;
            }
            case 8: {
                TunnelRow row = (TunnelRow) value;
                statement.bindString(1, row.getEndpoint());
                statement.bindString(2, row.getConfig());
                statement.bindString(3, row.getEndpoint());
                return;
            }
            default:
                throw new IllegalArgumentException("No update adapter of kind " + kind);
        }
    }
}
