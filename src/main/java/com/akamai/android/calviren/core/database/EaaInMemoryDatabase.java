package com.akamai.android.calviren.core.database;

import activation.AuthStateDao;
import activation.TunnelTokenDao;
import activation.EntitlementDao;
import activation.EtpIssueDao;
import activation.EtpDnsDao;
import activation.GlobalVariablesDao;

import persistence.Database;

/**
 * Second Room database with its own six DAOs. EaaInMemoryDatabase_Impl builds each one lazily and
 * keeps one per instance.
 */
public abstract class EaaInMemoryDatabase extends Database {
    public abstract EtpIssueDao etpIssueDao();

    public abstract EtpDnsDao etpDnsDao();

    public abstract AuthStateDao authStateDao();

    public abstract TunnelTokenDao tunnelTokenDao();

    public abstract EntitlementDao entitlementDao();

    public abstract GlobalVariablesDao globalVariablesDao();
}
