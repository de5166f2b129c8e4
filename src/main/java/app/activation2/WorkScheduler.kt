/*
 * Holds four untyped slots whose meaning depends on the constructor used, and each method casts
 * them to what it needs. With a name, a PeriodicWorkRequest and a Context, it schedules unique
 * periodic WorkManager work and checks whether that work is running through a flow of work infos.
 * With kind 2, the slots become deques that promoteCalls and finished use to dispatch queued HTTP
 * calls on a lazily built thread pool. Other kinds give a list read by getValues plus two maps,
 * the database constructor stores insert and upsert adapters, and addPrimitive groups key entries
 * by output prefix in a map with the primary entry kept in context.
 */
package app.activation2

import android.content.Context
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import common.Strings
import flow.ChannelFactory
import com.google.common.util.concurrent.ListenableFuture
import http.QueuedCall
import httputil.HttpUtil
import http.finishExchanges
import http.finished
import httputil.NamedThreadFactory
import com.google.crypto.tink.proto.KeyStatusType
import keyset.KeysetKey
import com.google.crypto.tink.proto.OutputPrefixType
import logging.AppLog
import com.google.crypto.tink.CryptoFormat
import primitives.PrefixKey
import primitives.PrimitiveEntry
import serialization.KeyParserRegistry
import serialization.ProtoKeyData
import tasks.DispatchRunnable
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import workstate.ConflatedChannelConsumer
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class WorkScheduler {

    /**
     * Roles by constructor: for scheduling, the name, request, Context and work-info channel; for
     * kind 2, the thread pool in workName plus ready, running and one more deque; for other kinds,
     * a list and two maps. addPrimitive reads workRequest as the prefix map and context as the
     * primary entry.
     */
    var workName: Any? = null
    var workRequest: Any? = null
    var context: Any? = null
    var pending: Any? = null

    constructor(workName: String, workRequest: PeriodicWorkRequest, context: Context) {
        this.workName = workName
        this.workRequest = workRequest
        this.context = context
        val workInfos = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWorkFlow(workName)
        // pending is built from the same unique-work flow that isRunning reads, with flag 1 where
        // isRunning passes 0.
        pending = ChannelFactory.buffer(ConflatedChannelConsumer(workInfos, workName, 1), -1)
    }

    constructor(kind: Int) {
        when (kind) {
            // workName stays null for kind 2, and promoteCalls creates the executor into it on
            // first use.
            2 -> {
                workRequest = ArrayDeque<Any?>()
                context = ArrayDeque<Any?>()
                pending = ArrayDeque<Any?>()
            }
            else -> {
                workName = ArrayList<Any?>()
                workRequest = HashMap<Any?, Any?>()
                context = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Keeps the database in workName, an insert adapter in workRequest, and in context an upsert
     * adapter that pairs an insert and an update adapter; every adapter receives the database.
     */
    constructor(database: EaaInMemoryDatabase_Impl) {
        workName = database
        workRequest = InsertAdapter(database, 0)
        context = UpsertAdapter(UpsertInsertAdapter(this, database, 0), UpsertUpdateAdapter(this, database, 0))
    }

    constructor()

    @Throws(GeneralSecurityException::class)
    fun addPrimitive(fullPrimitive: Any?, primitive: Any?, keyInfo: KeysetKey, isPrimary: Boolean) {
        // A null map means the set was already built, so this is checked before any argument is.
        if (workRequest == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (keyInfo.status() != KeyStatusType.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        val primitives = workRequest as ConcurrentHashMap<Any, Any>
        val keyId: Int = keyInfo.keyId()
        // RAW keys are parsed with no id requirement, and every other prefix type with the key id.
        val idRequirement: Int? = if (keyInfo.outputPrefixType() == OutputPrefixType.RAW) null else keyId
        val parsedKey = KeyParserRegistry.GLOBAL.parseKey(
            ProtoKeyData.create(
                keyInfo.keyData().typeUrl(),
                keyInfo.keyData().value(),
                keyInfo.keyData().materialType(),
                keyInfo.outputPrefixType(),
                idRequirement
            )
        )
        // Output prefix by type ordinal: 1 is 0x01 + key id, 2 and 4 are 0x00 + key id, 3 has none.
        val prefix: ByteArray = when (keyInfo.outputPrefixType().ordinal) {
            // For key id 0x00000102 this yields 01 00 00 01 02, because ByteBuffer writes the int
            // big-endian.
            1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(keyInfo.keyId()).array()
            2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(keyInfo.keyId()).array()
            3 -> CryptoFormat.RAW_PREFIX
            4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(keyInfo.keyId()).array()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }

        val newEntry = PrimitiveEntry(
            fullPrimitive,
            primitive,
            prefix,
            keyInfo.status(),
            keyInfo.outputPrefixType(),
            keyInfo.keyId(),
            keyInfo.keyData().typeUrl(),
            parsedKey
        )
        val primitiveList = ArrayList<Any?>()
        primitiveList.add(newEntry)
        val identifier = newEntry.identifier
        // The identifier is copied so that the map key doesn't share the entry's array.
        val wrappedKey = PrefixKey(if (identifier != null) Arrays.copyOf(identifier, identifier.size) else null)
        // Entries are grouped by prefix: put stores a one-element list and returns the previous
        // one, and if there was one the key is stored again with the old entries followed by the
        // new entry. Two RAW keys therefore share one list under the empty prefix. Lists are
        // unmodifiable and replaced rather than edited, so a list already read stays unchanged.
        val prevList = primitives.put(wrappedKey, Collections.unmodifiableList(primitiveList)) as List<*>?
        if (prevList != null) {
            val newList = ArrayList<Any?>()
            newList.addAll(prevList)
            newList.add(newEntry)
            primitives[wrappedKey] = Collections.unmodifiableList(newList)
        }
        // The entry is already in the map when a second primary throws here; context holds the
        // single primary entry.
        if (isPrimary) {
            if (context != null) throw IllegalStateException("you cannot set two primary primitives")
            context = newEntry
        }
    }

    fun releaseAll() {
        for (value in (workRequest as HashMap<*, *>).values) {
        }
    }

    /**
     * The per-host count drops before the call leaves the running deque, and a call that was not
     * running throws AssertionError. promoteCalls then runs so the freed slot can take a waiting
     * call.
     */
    fun finished(call: QueuedCall) {
        call.hostCallCount.decrementAndGet()
        val runningAsyncCalls = context as ArrayDeque<*>
        synchronized(this) {
            if (!runningAsyncCalls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteCalls()
    }

    fun collectAll(): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (value in (workRequest as HashMap<*, *>).values) {
        }
        return arrayList
    }

    fun getValues(): List<*> {
        // The emptiness check runs without the lock as a shortcut, while the copy is taken under
        // it, so callers get a snapshot they can iterate while the list changes.
        if ((workName as ArrayList<*>).isEmpty()) {
            return Collections.EMPTY_LIST
        }
        synchronized(workName as ArrayList<*>) {
            return ArrayList(workName as ArrayList<*>)
        }
    }

    /**
     * Returns the first value of a fresh buffered channel over the unique work's info flow,
     * suspending until that value arrives.
     */
    suspend fun isRunning(): Boolean {
        val context = this.context as Context
        val workName = this.workName as String
        val workInfos = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWorkFlow(workName)
        return ChannelFactory.first(ChannelFactory.buffer(ConflatedChannelConsumer(workInfos, workName, 0), -1))
    }

    // Moves ready calls to running while fewer than 64 run in total and fewer than 5 per host, then executes them.
    fun promoteCalls() {
        // Calls are chosen under the lock but executed only after this method's lock is released.
        val executableCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            val i = (workRequest as ArrayDeque<QueuedCall>).iterator()
            while (i.hasNext()) {
                val call = i.next()
                // The total is checked before each call, so the loop stops once 64 calls are
                // running and the rest stay queued.
                if ((context as ArrayDeque<QueuedCall>).size >= 64) {
                    break
                }
                // A call whose host already has 5 running is skipped and stays in the ready deque,
                // while later calls for other hosts can still be promoted; with 4 running for a
                // host, one more is admitted and the count becomes 5.
                if (call.hostCallCount.get() < 5) {
                    i.remove()
                    call.hostCallCount.incrementAndGet()
                    executableCalls.add(call)
                    (context as ArrayDeque<QueuedCall>).add(call)
                }
            }
            synchronized(this) {
                (context as ArrayDeque<*>).size
                (pending as ArrayDeque<*>).size
            }
        }
        val size = executableCalls.size
        for (index in 0 until size) {
            val queuedCall = executableCalls[index]
            val executor = synchronized(this) {
                if (workName == null) {
                    val name = HttpUtil.clientName + " Dispatcher"
                    // Built once and cached in workName: it has no core threads and no thread cap,
                    // idle threads end after 60 seconds, and the SynchronousQueue hands each call
                    // straight to a thread, creating one if none is idle.
                    workName = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        NamedThreadFactory(name, false)
                    )
                }
                (workName as ThreadPoolExecutor?)!!
            }
            val call = queuedCall.call
            try {
                try {
                    executor.execute(queuedCall)
                    // A successful hand-off skips the finished call below, and the call keeps its
                    // running slot.
                    continue
                } catch (e: RejectedExecutionException) {
                    // A rejected call fails with an InterruptedIOException whose cause is the
                    // rejection; its exchanges are ended, its callback is told, and it is then
                    // passed to the client dispatcher's finished.
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    call.finishExchanges(ioException)
                    queuedCall.callback.onFailure(ioException)
                }
            } catch (e: Throwable) {
                // If failing the call throws, the call still goes to the dispatcher's finished
                // before the error propagates.
                call.client.dispatcher.finished(queuedCall)
                throw e
            }
            call.client.dispatcher.finished(queuedCall)
        }
    }

    /** enqueueWork under the name the holders of several schedulers (VpnMonitor) call. */
    suspend fun schedule(forceStart: Boolean) = enqueueWork(forceStart)

    // Enqueues the periodic work when it is not running yet, or always when forced.
    suspend fun enqueueWork(forceStart: Boolean) {
        if (!isRunning() || forceStart) {
            val context = this.context as Context
            val workName = this.workName as String
            val periodicWork = this.workRequest as PeriodicWorkRequest
            try {
                AppLog.shared.debug("enqueueWork: " + workName)
                val workManager = WorkManagerImpl.getInstance(context)
                // KEEP leaves existing work with this name in place, while REPLACE, used only when
                // forced, cancels that work and enqueues the new request.
                val policy = if (forceStart) androidx.work.ExistingWorkPolicy.REPLACE else androidx.work.ExistingWorkPolicy.KEEP
                val operation = WorkContinuationImpl(workManager, workName, policy, Collections.singletonList(periodicWork)).enqueue()
                val resultFuture = operation.result as ListenableFuture
                val listener = DispatchRunnable(17, operation, workName)
                // Each enqueue creates its own single-thread executor, which runs the result
                // listener.
                val executor: Executor = Executors.newSingleThreadExecutor()
                resultFuture.addListener(listener, executor)
            } catch (e: Exception) {
                // Errors while enqueuing are logged and not rethrown, so the method still returns
                // normally.
                AppLog.shared.error(e)
            }
        }
    }
}
