/*
 * Declares the persisted Room database as a Database subclass whose seven abstract accessors
 * return DAOs for synthetic IP, SWG synthetic IP, ETP config, policy, DoT, tunnel endpoint and
 * diagnostic log data.
 */
package com.akamai.android.calviren.core.database;

import app.activation2.ConfigProvider;
import app.activation2.DotDao;
import app.activation2.EtpConfigDao;
import app.activation2.DatabaseRepository;
import app.activation2.SyntheticIpSwgDao;
import app.activation2.TunnelStore;
import app.activation2.TunnelInfo;

import persistence.Database;

public abstract class EaaDatabase extends Database {

    public abstract TunnelInfo syntheticIpDao();

    public abstract SyntheticIpSwgDao syntheticIpSwgDao();

    public abstract EtpConfigDao etpConfigDao();

    public abstract DatabaseRepository etpPolicyDao();

    public abstract DotDao etpDotDao();

    public abstract TunnelStore tunnelEndpointDao();

    public abstract ConfigProvider diagnosticLogDao();
}
