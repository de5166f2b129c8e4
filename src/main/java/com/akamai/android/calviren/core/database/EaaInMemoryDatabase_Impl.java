/*
 * Implements EaaInMemoryDatabase for Room along the same lines as EaaDatabase_Impl: six tracked
 * tables, an open helper built around a DatabaseDelegate, three automatic migrations, no required
 * type converters and lazily created DAOs. Every accessor checks its volatile field first. Only on
 * a miss does it lock this database, create the DAO and store it, so each accessor returns one
 * shared instance. etpDnsDao differs in form, assembling its DAO field by field inside the lock
 * before publishing it.
 */
package com.akamai.android.calviren.core.database;

import migrations.DatabaseDelegate;
import app.database.AppDatabaseMigration;

import app.activation2.AuthStateDao;
import app.activation2.ByteBufferPool;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseHolder;
import app.activation2.EntitlementHolder;
import app.activation2.EntityAdapter;
import app.activation2.EtpDnsDao;
import app.activation2.EtpIssueDao;
import app.activation2.TunnelInfo;
import app.activation2.UpdateAdapter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EaaInMemoryDatabase_Impl extends EaaInMemoryDatabase {
    public volatile EtpIssueDao etpIssueDaoImpl;

    public volatile EtpDnsDao etpDnsDaoImpl;

    public volatile AuthStateDao authStateDaoImpl;

    public volatile DatabaseHolder tunnelTokenDaoImpl;

    public volatile EntitlementHolder entitlementDaoImpl;

    public volatile DatabaseDao globalVariablesDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap mViewTables = new HashMap<>(0);
        HashMap mTables = new HashMap<>(0);
        // Only these six names can be observed through the invalidation tracker, and each must
        // match its entity's table name exactly, etp_dns_rpoto included.
        return new InvalidationTracker(this, mViewTables, mTables,
                "auth_state",
                "tunnel_tokens",
                "entitlement",
                "etp_issue",
                "etp_dns_rpoto",
                "global_variables");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Fixed hash strings for this schema, checked by Room against an existing file when
        // opening it, exactly as for the other database.
        final RoomOpenHelper _helper = new RoomOpenHelper(config, new DatabaseDelegate(this), "72d5a0b5a6feb00cb4c5490309be48f7", "32ba10c7969f8861354d6a67fe5dfb9b");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Same Configuration flags as the other database: default location and no data loss on
        // recovery.
        final Configuration configuration = new Configuration(context, config.name, _helper, false, false);
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteOpenHelper;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        // The three steps chain without gaps, so a file at version 1 reaches version 4 by applying
        // all three in turn.
        _autoMigrations.add(new AppDatabaseMigration(1, 2, 4));
        _autoMigrations.add(new AppDatabaseMigration(2, 3, 5));
        _autoMigrations.add(new AppDatabaseMigration(3, 4, 6));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty, because none of these migrations needs an AutoMigrationSpec instance.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // All six DAO classes map to empty lists, so no type converter has to be supplied.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(EtpIssueDao.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseDao.class, Collections.emptyList());
        _typeConvertersMap.put(AuthStateDao.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseHolder.class, Collections.emptyList());
        _typeConvertersMap.put(EtpDnsDao.class, Collections.emptyList());
        _typeConvertersMap.put(EntitlementHolder.class, Collections.emptyList());

        return _typeConvertersMap;
    }

    @Override
    public final EtpIssueDao etpIssueDao() {
        if (etpIssueDaoImpl != null) {
            return etpIssueDaoImpl;
        } else {
            // One monitor, this database, serializes first creation across all six accessors.
            synchronized(this) {
                if(etpIssueDaoImpl == null) {
                    etpIssueDaoImpl = new EtpIssueDao(this);
                }
                return etpIssueDaoImpl;
            }
        }
    }

    @Override
    public final EtpDnsDao etpDnsDao() {
        if (etpDnsDaoImpl != null) {
            return etpDnsDaoImpl;
        } else {
            synchronized(this) {
                if(etpDnsDaoImpl == null) {
                    // Built with the no-argument constructor and then filled in with the database,
                    // a ByteBufferPool statement and an upsert adapter.
                    EtpDnsDao dao = new EtpDnsDao();
                    dao.database = this;
                    dao.statement = new ByteBufferPool(this, 3);
                    // The upsertAdapter reuses the TunnelInfo type that EaaDatabase returns from
                    // syntheticIpDao, here wrapping an EntityAdapter and an UpdateAdapter that
                    // both receive the DAO and this database.
                    dao.upsertAdapter = new TunnelInfo(new EntityAdapter(dao, this, 4), new UpdateAdapter(dao, this, 3));
                    // The volatile field is written only after all three fields are set, so a
                    // thread on the unlocked path that sees it non-null also sees the finished
                    // DAO.
                    etpDnsDaoImpl = dao;
                }
                return etpDnsDaoImpl;
            }
        }

    }

    @Override
    public final AuthStateDao authStateDao() {
        if (authStateDaoImpl != null) {
            return authStateDaoImpl;
        } else {
            synchronized(this) {
                if(authStateDaoImpl == null) {
                    authStateDaoImpl = new AuthStateDao(this);
                }
                return authStateDaoImpl;
            }
        }
    }

    @Override
    public final DatabaseHolder tunnelTokenDao() {
        if (tunnelTokenDaoImpl != null) {
            return tunnelTokenDaoImpl;
        } else {
            synchronized(this) {
                if(tunnelTokenDaoImpl == null) {
                    tunnelTokenDaoImpl = new DatabaseHolder(this);
                }
                // Also reached through connectionDao, which shares this instance.
                return tunnelTokenDaoImpl;
            }
        }
    }

    @Override
    public final EntitlementHolder entitlementDao() {
        if (entitlementDaoImpl != null) {
            return entitlementDaoImpl;
        } else {
            synchronized(this) {
                if(entitlementDaoImpl == null) {
                    entitlementDaoImpl = new EntitlementHolder(this);
                }
                return entitlementDaoImpl;
            }
        }
    }

    @Override
    public final DatabaseDao globalVariablesDao() {
        if (globalVariablesDaoImpl != null) {
            return globalVariablesDaoImpl;
        } else {
            synchronized(this) {
                if(globalVariablesDaoImpl == null) {
                    // Same publication rule: the upsert adapter and statements are set before the
                    // field is written.
                    DatabaseDao dao = new DatabaseDao(this);
                    globalVariablesDaoImpl = dao;
                }
                // Returned under the lock, so a thread that waited gets the instance created by
                // the first caller.
                return globalVariablesDaoImpl;
            }
        }
    }
}
