package app.activation2;

import androidx.room.RoomDatabase;

/**
 * The DAOs' shared statements (Room's SharedSQLiteStatement, which keeps one compiled statement
 * per database and hands it out through acquire/release). {@code kind} picks the statement; the
 * holders' database constructors and the _Impl classes name the kinds.
 */
public final class ByteBufferPool extends F4.f_2 {
    public final int kind;

    public ByteBufferPool(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM auth_state";
            case 1:
                return "DELETE FROM etp_dot";
            case 2:
                return "DELETE FROM etp_policy";
            case 3:
                return "DELETE FROM etp_dns_rpoto";
            case 4:
                return "DELETE FROM tunnel_endpoints";
            case 5:
                return "DELETE FROM etp_config";
            case 6:
                return "DELETE FROM diagnostic_logs";
            case 7:
                return "DELETE FROM etp_issue WHERE reason = ?";
            case 8:
                return "DELETE FROM etp_issue";
            case 9:
                return "DELETE FROM tunnel_tokens";
            case 10:
                return "DELETE FROM global_variables";
            case 12:
                return "UPDATE synthetic_ip_addresses_swg SET original_ip = ?, error = ? WHERE hostname = ?";
            case 13:
                return "DELETE FROM diagnostic_logs WHERE title = ? AND description = ?";
            case 14:
                return "DELETE FROM global_variables WHERE id = ?";
            default:
                throw new IllegalArgumentException("No shared statement of kind " + kind);
        }
    }
}
