/*
 * Declares the second Room database as a Database subclass with six abstract DAO accessors, plus
 * connectionDao as an alias for tunnelTokenDao.
 */
package com.akamai.android.calviren.core.database;

import app.activation2.AuthStateDao;
import app.activation2.DatabaseHolder;
import app.activation2.EntitlementHolder;
import app.activation2.EtpIssueDao;
import app.activation2.EtpDnsDao;
import app.activation2.DatabaseDao;

import persistence.Database;

public abstract class EaaInMemoryDatabase extends Database {
    public abstract EtpIssueDao etpIssueDao();

    public abstract EtpDnsDao etpDnsDao();

    public abstract AuthStateDao authStateDao();

    public abstract DatabaseHolder tunnelTokenDao();

    public abstract EntitlementHolder entitlementDao();

    public abstract DatabaseDao globalVariablesDao();

    /** The tunnel-token DAO under the name the component's tunnel-token store (binding 23) reads it. */
    public DatabaseHolder connectionDao() {
        // Delegates rather than building anew, so both names return the same cached instance from
        // the implementation.
        return tunnelTokenDao();
    }
}
