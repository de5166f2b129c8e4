package com.akamai.android.calviren.core.database;

import migrations.DatabaseDelegate;
import migrations.DatabaseMigration;

import activation.BoundInsertionAdapter;
import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseHolder;
import app.activation2.DatabaseRepository;
import app.activation2.DeviceActivator;
import activation.InsertionAdapter;
import app.activation2.SessionLifecycleClient;
import activation.SharedStatement;
import activation.TunnelInfo;
import activation.UpdateAdapter;

import converters.Converter;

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
 * Every DAO is built lazily under a lock on this and cached in its volatile field, so each
 * accessor returns one instance per database. All accessors share the same lock.
 */
public final class EaaDatabase_Impl extends EaaDatabase {
    public volatile DatabaseRepository syntheticIpDaoImpl;
    public volatile DatabaseHolder syntheticIpSwgDaoImpl;
    public volatile SessionLifecycleClient etpConfigDaoImpl;
    public volatile DatabaseDao etpPolicyDaoImpl;
    public volatile TunnelInfo etpDotDaoImpl;
    public volatile DeviceActivator tunnelEndpointDaoImpl;
    public volatile ConfigProvider diagnosticLogDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no views. Only the tables listed here are tracked for changes, so the names
        // must match the entity tables exactly.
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
        // The two fixed strings go straight to RoomOpenHelper. The actual SQLite helper comes from
        // the factory carried in config.
        final RoomOpenHelper _helper = new RoomOpenHelper(config, new DatabaseDelegate(this), "e8a6f0f5d9336d1cdc9010ddbe3e03db", "c730522c6f3dd97320121a83f0a9feac");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        final Configuration configuration = new Configuration(context, config.name, _helper, false, false);
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configuration);
        return sqliteOpenHelper;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new DatabaseMigration(1, 2, 0));
        _autoMigrations.add(new DatabaseMigration());
        _autoMigrations.add(new DatabaseMigration(3, 4, 2));
        _autoMigrations.add(new DatabaseMigration(4, 5, 3));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // The set is empty because no migration here needs a spec class.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them needs a type converter supplied.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(DatabaseRepository.class, Collections.emptyList());
        _typeConvertersMap.put(ConfigProvider.class, Collections.emptyList());
        _typeConvertersMap.put(TunnelInfo.class, Collections.emptyList());
        _typeConvertersMap.put(DeviceActivator.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseHolder.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseDao.class, Collections.emptyList());
        _typeConvertersMap.put(SessionLifecycleClient.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final DatabaseRepository syntheticIpDao() {
        if (syntheticIpDaoImpl != null) {
            return syntheticIpDaoImpl;
        } else {
            synchronized(this) {
                if(syntheticIpDaoImpl == null) {
                    // The DAO is fully wired in a local variable and published last. A thread
                    // taking the unlocked fast path therefore never sees a half-built instance.
                    DatabaseRepository dao = new DatabaseRepository(0);
                    dao.converter = new Converter(6);
                    dao.database = this;
                    dao.insertAdapter = new BoundInsertionAdapter(dao, this, 1);
                    dao.deleteStatement = new SharedStatement(this, 1);
                    dao.clearStatement = new SharedStatement(this, 2);
                    syntheticIpDaoImpl = dao;
                }
                return syntheticIpDaoImpl;
            }
        }
    }

    @Override
    public final DatabaseHolder syntheticIpSwgDao() {
        if (syntheticIpSwgDaoImpl != null) {
            return syntheticIpSwgDaoImpl;
        } else {
            synchronized(this) {
                if(syntheticIpSwgDaoImpl == null) {
                    syntheticIpSwgDaoImpl = new DatabaseHolder(this);
                }
                return syntheticIpSwgDaoImpl;
            }
        }
    }

    @Override
    public final SessionLifecycleClient etpConfigDao() {
        if (etpConfigDaoImpl != null) {
            return etpConfigDaoImpl;
        } else {
            synchronized(this) {
                if(etpConfigDaoImpl == null) {
                    etpConfigDaoImpl = new SessionLifecycleClient(this);
                }
                return etpConfigDaoImpl;
            }
        }
    }

    @Override
    public final DatabaseDao etpPolicyDao() {
        if (etpPolicyDaoImpl != null) {
            return etpPolicyDaoImpl;
        } else {
            synchronized(this) {
                if(etpPolicyDaoImpl == null) {
                    etpPolicyDaoImpl = new DatabaseDao(this);
                }
                return etpPolicyDaoImpl;
            }
        }
    }

    @Override
    public final TunnelInfo etpDotDao() {
        if (etpDotDaoImpl != null) {
            return etpDotDaoImpl;
        } else {
            synchronized(this) {
                if(etpDotDaoImpl == null) {
                    etpDotDaoImpl = new TunnelInfo(this);
                }
                return etpDotDaoImpl;
            }
        }
    }

    @Override
    public final DeviceActivator tunnelEndpointDao() {
        if (tunnelEndpointDaoImpl != null) {
            return tunnelEndpointDaoImpl;
        } else {
            synchronized(this) {
                if(tunnelEndpointDaoImpl == null) {
                    tunnelEndpointDaoImpl = new DeviceActivator(this);
                }
                return tunnelEndpointDaoImpl;
            }
        }
    }

    @Override
    public final ConfigProvider diagnosticLogDao() {
        if (diagnosticLogDaoImpl != null) {
            return diagnosticLogDaoImpl;
        } else {
            synchronized(this) {
                if(diagnosticLogDaoImpl == null) {
                    // Same rule: the field is written only after the statement and upsert adapter
                    // are set.
                    ConfigProvider dao = new ConfigProvider(0);
                    dao.database = this;
                    dao.statement = new SharedStatement(this, 13);
                    dao.upsertAdapter = new TunnelInfo(new InsertionAdapter(this, 7), new UpdateAdapter(this, 5));
                    diagnosticLogDaoImpl = dao;
                }
                return diagnosticLogDaoImpl;
            }
        }
    }
}
