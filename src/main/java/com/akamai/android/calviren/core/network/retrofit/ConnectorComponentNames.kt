package com.akamai.android.calviren.core.network.retrofit

/*
 * The names under which the component's providers build the mTLS connector clients of this
 * package (each with exactly the constructor arguments of the class it names).
 */

/** Provider 16: the connector API cache (client builder, Retrofit builder). */
typealias ManagementServiceClient = ConnectorApiCache

/** Provider 42: the inventory client holder (client builder, Retrofit builder). */
typealias InventoryServiceClient = ApiClientHolder
