package com.akamai.android.calviren.core.database;

import app.activation2.ConfigProvider;
import app.activation2.DatabaseDao;
import app.activation2.DatabaseHolder;
import app.activation2.DatabaseRepository;
import app.activation2.DeviceActivator;
import app.activation2.SessionLifecycleClient;
import activation.TunnelInfo;

import persistence.Database;

/**
 * Persistent Room database. Each abstract accessor returns a DAO, which EaaDatabase_Impl creates
 * once and then keeps.
 */
public abstract class EaaDatabase extends Database {

    public abstract DatabaseRepository syntheticIpDao();

    public abstract DatabaseHolder syntheticIpSwgDao();

    public abstract SessionLifecycleClient etpConfigDao();

    public abstract DatabaseDao etpPolicyDao();

    public abstract TunnelInfo etpDotDao();

    public abstract DeviceActivator tunnelEndpointDao();

    public abstract ConfigProvider diagnosticLogDao();
}
