package com.akamai.android.calviren.core.database;

import migrations.DatabaseDelegate;
import migrations.DatabaseMigration;

import activation.AuthStateDao;
import activation.BoundInsertionAdapter;
import activation.BoundUpdateAdapter;
import activation.EntitlementDao;
import activation.EtpIssueDao;
import activation.TunnelTokenDao;
import activation.EtpDnsDao;
import activation.GlobalVariablesDao;
import activation.InsertionAdapter;
import activation.SharedStatement;
import activation.TunnelInfo;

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

/**
 * Uses the same lazy, lock-on-this, one-instance-per-database scheme as EaaDatabase_Impl for its
 * six DAOs.
 */
public final class EaaInMemoryDatabase_Impl extends EaaInMemoryDatabase {
    public volatile EtpIssueDao etpIssueDaoImpl;

    public volatile EtpDnsDao etpDnsDaoImpl;

    public volatile AuthStateDao authStateDaoImpl;

    public volatile TunnelTokenDao tunnelTokenDaoImpl;

    public volatile EntitlementDao entitlementDaoImpl;

    public volatile GlobalVariablesDao globalVariablesDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap mViewTables = new HashMap<>(0);
        HashMap mTables = new HashMap<>(0);
        // Only these tables are tracked for changes. The names must match the entity tables
        // exactly, including "etp_dns_rpoto".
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
        // Same construction as the persistent database, with this schema's own pair of strings.
        final RoomOpenHelper _helper = new RoomOpenHelper(config, new DatabaseDelegate(this), "72d5a0b5a6feb00cb4c5490309be48f7", "32ba10c7969f8861354d6a67fe5dfb9b");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        final Configuration configuration = new Configuration(context, config.name, _helper, false, false);
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteOpenHelper;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        // Three single-step migrations, 1 to 2 through 3 to 4, listed in order. autoMigrationSpecs
        // is never read.
        final List _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new DatabaseMigration(1, 2, 4));
        _autoMigrations.add(new DatabaseMigration(2, 3, 5));
        _autoMigrations.add(new DatabaseMigration(3, 4, 6));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // The set is empty because none of these migrations needs a spec class.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Empty lists mean none of the six DAOs needs a converter supplied.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(EtpIssueDao.class, Collections.emptyList());
        _typeConvertersMap.put(GlobalVariablesDao.class, Collections.emptyList());
        _typeConvertersMap.put(AuthStateDao.class, Collections.emptyList());
        _typeConvertersMap.put(TunnelTokenDao.class, Collections.emptyList());
        _typeConvertersMap.put(EtpDnsDao.class, Collections.emptyList());
        _typeConvertersMap.put(EntitlementDao.class, Collections.emptyList());

        return _typeConvertersMap;
    }

    @Override
    public final EtpIssueDao etpIssueDao() {
        if (etpIssueDaoImpl != null) {
            return etpIssueDaoImpl;
        } else {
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
                    // The DAO is wired in a local variable and stored only after its statement and
                    // upsert adapter are set, so the unlocked read never returns a partial DAO.
                    EtpDnsDao dao = new EtpDnsDao();
                    dao.database = this;
                    dao.statement = new SharedStatement(this, 3);
                    dao.upsertAdapter = new TunnelInfo(new BoundInsertionAdapter(dao, this, 2), new BoundUpdateAdapter(dao, this, 1));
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
    public final TunnelTokenDao tunnelTokenDao() {
        if (tunnelTokenDaoImpl != null) {
            return tunnelTokenDaoImpl;
        } else {
            synchronized(this) {
                if(tunnelTokenDaoImpl == null) {
                    tunnelTokenDaoImpl = new TunnelTokenDao(this);
                }
                return tunnelTokenDaoImpl;
            }
        }
    }

    @Override
    public final EntitlementDao entitlementDao() {
        if (entitlementDaoImpl != null) {
            return entitlementDaoImpl;
        } else {
            synchronized(this) {
                if(entitlementDaoImpl == null) {
                    entitlementDaoImpl = new EntitlementDao(this);
                }
                return entitlementDaoImpl;
            }
        }
    }

    @Override
    public final GlobalVariablesDao globalVariablesDao() {
        if (globalVariablesDaoImpl != null) {
            return globalVariablesDaoImpl;
        } else {
            synchronized(this) {
                if(globalVariablesDaoImpl == null) {
                    // Same publication rule: the insert adapter and statement are set before the
                    // field is written.
                    GlobalVariablesDao dao = new GlobalVariablesDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertionAdapter(this, 8);
                    dao.statement = new SharedStatement(this, 14);
                    globalVariablesDaoImpl = dao;
                }
                return globalVariablesDaoImpl;
            }
        }
    }
}
