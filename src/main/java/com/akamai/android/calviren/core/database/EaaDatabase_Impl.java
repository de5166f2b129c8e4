/*
 * Implements EaaDatabase for Room by naming the seven tables the invalidation tracker follows and
 * building the SQLite open helper around a DatabaseDelegate. It also lists the automatic
 * migrations and the DAO classes that need no type converters, and it hands out the DAOs. Room
 * calls the create and get methods while it builds the database, and the DAO accessors serve
 * callers afterwards. Each DAO is built on its first request while holding this database's monitor
 * and kept in a volatile field, so every later call returns that same instance without locking.
 */
package com.akamai.android.calviren.core.database;

import migrations.DatabaseDelegate;
import app.database.AppDatabaseMigration;

import app.activation2.ConfigProvider;
import app.activation2.DotDao;
import app.activation2.EtpConfigDao;
import app.activation2.DatabaseRepository;
import app.activation2.SyntheticIpSwgDao;
import app.activation2.TunnelStore;
import app.activation2.TunnelInfo;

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

public final class EaaDatabase_Impl extends EaaDatabase {
    public volatile TunnelInfo syntheticIpDaoImpl;
    public volatile SyntheticIpSwgDao syntheticIpSwgDaoImpl;
    public volatile EtpConfigDao etpConfigDaoImpl;
    public volatile DatabaseRepository etpPolicyDaoImpl;
    public volatile DotDao etpDotDaoImpl;
    public volatile TunnelStore tunnelEndpointDaoImpl;
    public volatile ConfigProvider diagnosticLogDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no view or shadow table maps onto these names; Room rejects an
        // observer for a table not listed here.
        final HashMap mViewTables = new HashMap<>(0);
        HashMap mTables = new HashMap<>(0);
        return new InvalidationTracker(this, mViewTables, mTables,
                "diagnostic_logs",
                "tunnel_endpoints",
                "synthetic_ip_addresses",
                "synthetic_ip_addresses_swg",
                "etp_policy",
                "etp_config",
                "etp_dot");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares these two hash strings with those recorded in an existing database file
        // when opening it, so they change only together with the schema.
        final RoomOpenHelper _helper = new RoomOpenHelper(config, new DatabaseDelegate(this), "e8a6f0f5d9336d1cdc9010ddbe3e03db", "c730522c6f3dd97320121a83f0a9feac");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags keep the default file location and forbid data loss during
        // corruption recovery.
        final Configuration configuration = new Configuration(context, config.name, _helper, false, false);
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteOpenHelper;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        // Steps 1 to 2, 3 to 4 and 4 to 5 carry explicit versions. Room chooses migrations by
        // version range, and opening a file whose version has no path to the current one fails
        // unless the builder allows a destructive fallback.
        _autoMigrations.add(new AppDatabaseMigration(1, 2, 0));
        _autoMigrations.add(new AppDatabaseMigration());
        _autoMigrations.add(new AppDatabaseMigration(3, 4, 2));
        _autoMigrations.add(new AppDatabaseMigration(4, 5, 3));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec is required, so the autoMigrationSpecs map passed to
        // getAutoMigrations goes unused.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, meaning none needs a type converter.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(TunnelInfo.class, Collections.emptyList());
        _typeConvertersMap.put(ConfigProvider.class, Collections.emptyList());
        _typeConvertersMap.put(DotDao.class, Collections.emptyList());
        _typeConvertersMap.put(TunnelStore.class, Collections.emptyList());
        _typeConvertersMap.put(SyntheticIpSwgDao.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseRepository.class, Collections.emptyList());
        _typeConvertersMap.put(EtpConfigDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final TunnelInfo syntheticIpDao() {
        if (syntheticIpDaoImpl != null) {
            return syntheticIpDaoImpl;
        } else {
            // All seven accessors lock the same monitor, this database, so first creation of one
            // DAO briefly blocks first creation of any other.
            synchronized(this) {
                if(syntheticIpDaoImpl == null) {
                    TunnelInfo dao = new TunnelInfo(this);
                    syntheticIpDaoImpl = dao;
                }
                // Returning inside the lock means a thread that lost the creation race gets the
                // instance the winner stored.
                return syntheticIpDaoImpl;
            }
        }
    }

    @Override
    public final SyntheticIpSwgDao syntheticIpSwgDao() {
        if (syntheticIpSwgDaoImpl != null) {
            return syntheticIpSwgDaoImpl;
        } else {
            synchronized(this) {
                if(syntheticIpSwgDaoImpl == null) {
                    syntheticIpSwgDaoImpl = new SyntheticIpSwgDao(this);
                }
                return syntheticIpSwgDaoImpl;
            }
        }
    }

    @Override
    public final EtpConfigDao etpConfigDao() {
        if (etpConfigDaoImpl != null) {
            return etpConfigDaoImpl;
        } else {
            synchronized(this) {
                if(etpConfigDaoImpl == null) {
                    etpConfigDaoImpl = new EtpConfigDao(this);
                }
                return etpConfigDaoImpl;
            }
        }
    }

    @Override
    public final DatabaseRepository etpPolicyDao() {
        if (etpPolicyDaoImpl != null) {
            return etpPolicyDaoImpl;
        } else {
            synchronized(this) {
                if(etpPolicyDaoImpl == null) {
                    // DatabaseRepository is built here from the database; MainActivity uses the
                    // same type, through its int constructor, as a view-model holder.
                    etpPolicyDaoImpl = new DatabaseRepository(this);
                }
                return etpPolicyDaoImpl;
            }
        }
    }

    @Override
    public final DotDao etpDotDao() {
        if (etpDotDaoImpl != null) {
            return etpDotDaoImpl;
        } else {
            synchronized(this) {
                if(etpDotDaoImpl == null) {
                    etpDotDaoImpl = new DotDao(this);
                }
                return etpDotDaoImpl;
            }
        }
    }

    @Override
    public final TunnelStore tunnelEndpointDao() {
        if (tunnelEndpointDaoImpl != null) {
            return tunnelEndpointDaoImpl;
        } else {
            synchronized(this) {
                if(tunnelEndpointDaoImpl == null) {
                    tunnelEndpointDaoImpl = new TunnelStore(this);
                }
                return tunnelEndpointDaoImpl;
            }
        }
    }

    /**
     * ConfigProvider, which MainActivity also builds around a ViewModelStore, serves here as the
     * diagnostic-log DAO through its database constructor.
     */
    @Override
    public final ConfigProvider diagnosticLogDao() {
        if (diagnosticLogDaoImpl != null) {
            return diagnosticLogDaoImpl;
        } else {
            synchronized(this) {
                if(diagnosticLogDaoImpl == null) {
                    // Same rule: the field is written only after the statements and the insertion
                    // adapter are set.
                    ConfigProvider dao = new ConfigProvider(this);
                    diagnosticLogDaoImpl = dao;
                }
                return diagnosticLogDaoImpl;
            }
        }
    }
}
