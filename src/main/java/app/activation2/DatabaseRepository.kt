package app.activation2

import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaDatabase_Impl it is the
 * DAO of `etp_policy`: [source] is the database, [tunnelInfo] the upsert adapter and [config] the
 * statement that deletes the policy (run by QueryTask 14 and 15 and TransactionTask 6). Built from
 * the `global_variables` DAO and a dispatcher, [source] holds that DAO (LockdownSaveCoroutine).
 */
class DatabaseRepository {
    @JvmField var kind: Int = 0
    @JvmField var source: Any? = null
    @JvmField var tunnelInfo: Any? = null
    @JvmField var config: Any? = null
    @JvmField var dispatcher: Any? = null
    @JvmField var service: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 0 is MainActivity's view-model lazy (by viewModels()): [database] the view model's
     * KClass, [insertAdapter] the store producer, [converter] the factory producer and
     * [deleteStatement] the creation-extras producer; [getValue] hands on to the real ViewModelLazy.
     */
    @JvmField var database: Any? = null
    @JvmField var insertAdapter: Any? = null
    @JvmField var converter: Any? = null
    @JvmField var deleteStatement: Any? = null
    private var viewModelLazy: androidx.lifecycle.ViewModelLazy<androidx.lifecycle.ViewModel>? = null

    @Suppress("UNCHECKED_CAST")
    fun getValue(): Any? {
        val lazy = viewModelLazy ?: androidx.lifecycle.ViewModelLazy(
            database as kotlin.reflect.KClass<androidx.lifecycle.ViewModel>,
            insertAdapter as () -> androidx.lifecycle.ViewModelStore,
            converter as () -> androidx.lifecycle.ViewModelProvider.Factory,
            deleteStatement as () -> androidx.lifecycle.viewmodel.CreationExtras,
        ).also { viewModelLazy = it }
        return lazy.value
    }

    constructor(database: EaaDatabase_Impl) {
        source = database
        tunnelInfo = TunnelInfo(EntityAdapter(this, database, 9), UpdateAdapter(this, database, 7))
        config = ByteBufferPool(database, 2)
    }

    constructor(source: Any?, dispatcher: Any?) {
        this.source = source
        this.dispatcher = dispatcher
    }

    constructor(source: Any?, service: Any?, dispatcher: Any?) {
        this.source = source
        this.service = service
        this.dispatcher = dispatcher
    }
}
