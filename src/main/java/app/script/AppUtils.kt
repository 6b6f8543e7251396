/*
 * Collects unrelated helpers in one class and its companion object. The class implements several
 * single-method interfaces, and each override does one small job with no instance state. The
 * companion holds shared instances, attribute and extension tables, and static functions that wrap
 * kotlinx.coroutines flow operators, Android lifecycle and navigation calls, and okio. withBuffer
 * is reused by collectLatestValues, and closeCodeExceptionMessage supplies the message that
 * validateCloseCode checks. getInstallIdentifier creates or reads a per-install id in default
 * shared preferences, and createPingRequestJson puts that id together with device and app details
 * into a JSON string.
 */
package app.script

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.PointF
import android.os.Build
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.internal.cast.zzpz
import com.google.android.gms.internal.cast.zzru
import com.google.android.gms.tasks.Task
import com.calrizo.authentication.data.dto.PingRequestDTO
import com.openaccess.R
import factory.InstanceFactory
import flags.FlagSource
import flags.FlagSupplier
import indicator.SortIndicator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.launch
import labels.Label
import com.google.firebase.crashlytics.internal.Logger
import okhttp3.ResponseBody
import okio.Buffer
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import resolve.ValueResolver
import retrofit2.Converter
import sorting.SortOption
import com.google.android.datatransport.Transformer as ObjectTransformer
import java.io.EOFException
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import com.google.android.gms.tasks.Continuation as TaskContinuation

/**
 * The class has no fields, so every companion instance (INSTANCE, DEFAULT, SHARED and the rest)
 * behaves the same for every override.
 */
class AppUtils : ObjectTransformer<Any?, Any?>, FlagSource, FlagSupplier, InstanceFactory,
    TaskContinuation<Any?, Any?>, Converter<ResponseBody, Byte>, ValueResolver {

    override fun get(): Any? {
        // The value is read again on each call and is not cached here.
        return FlagRegistry.instance.flags().currentValue()
    }

    override fun apply(input: Any?): Any? {
        // The unchecked cast fails with ClassCastException for any other input type.
        val message: zzru = input as zzru
        try {
            // The array is sized from the message itself before writing, so the writer is built
            // over a buffer that must end up exactly full.
            val size = message.zzu()
            val bytes = ByteArray(size)
            val output = zzpz.zzC(bytes)
            message.zzJ(output)
            // The output must be filled exactly to the computed size (zzD throws "Did not write as
            // much data as expected." otherwise)
            output.zzD()
            return bytes
        } catch (e: IOException) {
            val name = message.javaClass.name
            // Any IOException from the write is wrapped as an unchecked exception that names the
            // message's runtime class, so callers of apply need no checked handling.
            throw RuntimeException(
                "Serializing $name to a byte array threw an IOException (should never happen).", e
            )
        }
    }

    fun parse(reader: JsonReader, scale: Float): PointF {
        // An array, an object or a bare numeric point (two consecutive numbers, each multiplied by
        // scale) is read by the animation library's point parser.
        return PointFParser.INSTANCE.parse(reader, scale)
    }

    override fun then(task: Task<Any?>): Any? {
        // Both outcomes return null, so callers chained on this continuation only see the task's
        // completion and never a value; a failure is only logged.
        if (!task.isSuccessful) {
            Logger.getLogger().e("Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * Worked cases: an option with ascending true and direction 1, or ascending false and
     * direction 0, yields Active or Inactive depending on active. Ascending true with direction 0
     * yields Reversed. A null option yields Hidden whatever the other arguments are.
     */
    fun sortIndicator(option: SortOption?, direction: Int, active: Boolean): SortIndicator {
        if (option != null) {
            val ascending = option.ascending
            return if (ascending && direction == 1 || !ascending && direction == 0) {
                if (active) SortIndicator.Active else SortIndicator.Inactive
            } else {
                SortIndicator.Reversed
            }
        }
        return SortIndicator.Hidden
    }

    override fun convert(value: ResponseBody): Byte {
        // The body is read as text and parsed as a base-10 byte, so anything outside -128..127 or
        // non-numeric throws NumberFormatException. string() also consumes the body.
        return java.lang.Byte.valueOf(value.string())
    }

    override fun resolve(name: String, value: String): String? {
        // Every name and value resolves to null.
        return null
    }

    override fun create(): Any {
        // Each call returns a new, empty map. Without a comparator, its keys must be mutually
        // Comparable or insertion throws ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads. Nothing in
         * this class assigns it.
         */
        @Volatile
        @JvmField
        var cachedConfig: CachedConfig? = null

        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        var imageExtensions = arrayOf(
            "jpg", "jpeg", "gif", "png", "bmp", "tif", "tiff", "heic", "cr2", "crw", "dng", "nef",
            "orf", "rw2", "pef", "arw", "sr2", "nrw", "mrw", "raw", "dcr", "raf"
        )

        @JvmField
        val audioExtensions = arrayOf("m4a", "mp3", "ogg", "wav")

        @JvmField
        val videoExtensions = arrayOf("mov", "wmv", "mpg", "3gp", "avi", "m4v", "mp4", "mkv", "flv", "dvd", "asf")

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val cardViewAttrs = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        @JvmField
        val COMMON = AppUtils()

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val recyclerViewAttrs = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd
        )

        @JvmField
        val MAIN = AppUtils()

        @JvmField
        val BASE = AppUtils()

        @JvmField
        val STANDARD = AppUtils()

        @JvmField
        val GLOBAL = AppUtils()

        @JvmField
        val ROOT = AppUtils()

        @JvmField
        val PRIMARY = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        @JvmField
        val FALLBACK = AppUtils()

        @JvmField
        val elevationAttrs = intArrayOf(R.attr.elevation)

        @JvmField
        val GENERIC = AppUtils()

        @JvmField
        val primaryDefaults = PrimaryDefaults()

        @JvmField
        val secondaryDefaults = SecondaryDefaults()

        @JvmField
        val PLAIN = AppUtils()

        /** Koin's named qualifier for the given name. */
        @JvmStatic
        fun wrapString(name: String): Qualifier = named(name)

        @JvmStatic
        fun createPingRequestJson(context: Context): String {
            // This call may write a new identifier to preferences as a side effect, on the first
            // call for an install.
            val installIdentifier = getInstallIdentifier(context)
            // This throws NameNotFoundException if the package lookup fails. The !! on versionName
            // below throws NullPointerException when the package declares no version name.
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val dto = PingRequestDTO(
                deviceId = installIdentifier,
                osVersion = Build.VERSION.RELEASE,
                osApi = Build.VERSION.SDK_INT,
                appVersion = packageInfo.versionName!!,
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                flavor = context.getString(R.string.authenticator_label)
            )
            return Gson().toJson(dto)
        }

        @JvmStatic
        suspend fun repeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
            // The call suspends until the lifecycle is destroyed. The block is started each time
            // the owner reaches STARTED and cancelled when it drops below STARTED, so it may run
            // many times.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun resumeCancellably(continuation: Continuation<Unit>, fatalCompletion: Continuation<*>) {
            try {
                // Resumes through the continuation's dispatcher and honours cancellation of its
                // job.
                continuation.intercepted().resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                // Reports the failure to the outer completion before rethrowing, so the caller's
                // stack and the awaiting coroutine both see the same exception.
                fatalCompletion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun <R, T> startCoroutineCancellably(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            try {
                // The coroutine is created unintercepted and then intercepted, so it starts on its
                // own dispatcher. Any failure while starting is reported to completion and also
                // rethrown. The served coroutines library takes no onCancellation handler here.
                block.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun validateCloseCode(code: Int) {
            val message = closeCodeExceptionMessage(code)
            // A non-null message becomes an IllegalArgumentException via require. Example: code
            // 1005 throws with the reserved-code message, while 1000 passes.
            require(message == null) { message!!.toString() }
        }

        @JvmStatic
        fun <T> withBuffer(flow: Flow<T>, capacity: Int): Flow<T> {
            // This check runs when withBuffer is called, before any collection, so a bad capacity
            // fails immediately.
            require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
                "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
            }
            // A conflated buffer is a zero-capacity buffer that drops the oldest value
            if (capacity == Channel.CONFLATED) {
                return flow.buffer(0, BufferOverflow.DROP_OLDEST)
            }
            // Any other accepted capacity suspends the upstream when the buffer is full, so no
            // values are lost.
            return flow.buffer(capacity, BufferOverflow.SUSPEND)
        }

        /**
         * Collects [flow] into [collector] and returns the upstream exception, if any.
         * Exceptions thrown downstream or by cancellation are rethrown.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> catchUpstream(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            // Records the exception thrown by the downstream emit, so the catch block can tell
            // downstream failures apart from upstream ones.
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
                return null
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // An exception that is the recorded downstream one is rethrown unchanged at the
                // end.
                if (!(downstream != null && downstream == e)) {
                    val job = currentCoroutineContext()[Job]
                    // Cancellation of the caller's own job counts as neither upstream nor
                    // downstream, and it is rethrown as is.
                    val cancelledByJob = job != null && job.isCancelled && job.getCancellationException() == e
                    if (!cancelledByJob) {
                        if (downstream == null) {
                            // Only here, with no downstream failure, is the exception returned
                            // instead of thrown. This is the upstream error the caller asked for.
                            return e
                        }
                        if (e is CancellationException) {
                            // When both sides failed and the current exception is a cancellation,
                            // the downstream error takes precedence and keeps the cancellation as
                            // suppressed. Otherwise the reverse applies.
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
        }

        @JvmStatic
        fun closeCodeExceptionMessage(code: Int): String? {
            // Examples: 999 and 5000 get the range message; 1004, 1006, 1015 and 2999 are
            // reserved; 1000 to 1003, 1007 to 1014 and 3000 to 4999 return null.
            return if (code >= 1000 && code < 5000) {
                if (code in 1004..1006 || code in 1015..2999) {
                    "Code $code is reserved and may not be used."
                } else {
                    null
                }
            } else {
                "Code must be in range [1000,5000): $code"
            }
        }

        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> collectLatestValues(flow: Flow<T>, action: suspend (T) -> Unit) {
            // mapLatest cancels the running action when a newer value arrives. Capacity 0 keeps no
            // extra values queued, and collect() suspends until the upstream completes.
            withBuffer(flow.mapLatest(action), 0).collect()
        }

        @JvmStatic
        fun getInstallIdentifier(context: Context): String {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Only String values are read from the preferences here
            if (String::class != String::class) {
                throw UnsupportedOperationException("Not implemented")
            }
            // A missing key yields null, which triggers generation of a new identifier.
            var identifier = preferences.getString("install_identifier", null)
            if (identifier == null) {
                // A random UUID string has 36 characters, including 4 hyphens; removing the
                // hyphens leaves 32 hex digits, which the length check below expects.
                identifier = UUID.randomUUID().toString().replace("-", "")
                val editor = preferences.edit()
                editor.putString("install_identifier", identifier)
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // return the new value on the next read.
                editor.apply()
            }
            // A stored value that is not 32 characters long also fails here, not only a freshly
            // generated one.
            if (identifier.length != 32) {
                throw AssertionError("Failed to generate valid install identifier")
            }
            return identifier
        }

        @JvmStatic
        fun <T> distinctValues(flow: Flow<T>): Flow<T> {
            // Only consecutive equal values, compared with equals, are dropped; the first value
            // always passes.
            return flow.distinctUntilChanged()
        }

        @JvmStatic
        fun Buffer.isProbablyUtf8(): Boolean {
            try {
                val prefix = Buffer()
                // Inspects at most the first 64 bytes and, in the loop, at most 16 code points.
                // copyTo leaves the receiver buffer unchanged.
                val byteCount = if (size > 64L) 64L else size
                copyTo(prefix, 0L, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Control characters such as NUL mark the data as not text, while whitespace
                    // controls such as tab and newline are accepted.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        @JvmStatic
        fun NavDestination.hasDestinationInHierarchy(destinationId: Int): Boolean {
            // hierarchy yields this destination first and then each parent up to the root graph,
            // so a match on the destination itself or on any enclosing graph returns true.
            return hierarchy.any { it.id == destinationId }
        }

        @JvmStatic
        fun <T> mergeFlows(vararg flows: Flow<T>): Flow<T> {
            // All flows are collected concurrently and their values interleave. The merged flow
            // completes only after every source completes.
            return merge(*flows)
        }

        @JvmStatic
        fun <T> channelAsFlow(channel: ReceiveChannel<T>): Flow<T> {
            // Each element is received by only one collector, so several collectors split the
            // channel's elements between them and do not each see all of them.
            return channel.receiveAsFlow()
        }

        /** Maps 0..6 to 1..7; any other value maps to 0. */
        @JvmStatic
        fun toCode(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        @JvmStatic
        fun <T> readOnlySharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> {
            // The returned view cannot be cast back to MutableSharedFlow, so holders can only
            // collect from it.
            return flow.asSharedFlow()
        }

        @JvmStatic
        fun <T> readOnlyStateFlow(flow: MutableStateFlow<T>): StateFlow<T> {
            return flow.asStateFlow()
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            // The first size elements of the array must be sorted ascending; with duplicates, any
            // matching index may be returned. A size of 0 returns -1.
            var high = size - 1
            var low = 0
            while (low <= high) {
                // An unsigned shift halves the sum without going negative when low + high
                // overflows Int.
                val middle = (low + high) ushr 1
                val middleValue = array[middle]
                if (middleValue < value) {
                    low = middle + 1
                } else if (middleValue > value) {
                    high = middle - 1
                } else {
                    return middle
                }
            }
            // Example: [1, 3, 5] with size 3 and value 4 ends with low 2 and returns -3. The
            // caller recovers the insertion point as inv() of the result.
            return low.inv()
        }

        /** Returns the index of [value], or the bitwise complement of its insertion point. */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val middleValue = array[middle]
                if (middleValue < value) {
                    low = middle + 1
                } else if (middleValue > value) {
                    high = middle - 1
                } else {
                    return middle
                }
            }
            return low.inv()
        }

        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            // Two nulls compare equal through identity, and a null first argument with a non-null
            // second returns false without calling equals.
            return first === second || first != null && first == second
        }

        @JvmStatic
        fun <T> safeFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> {
            // The resulting flow is cold, so the block runs again for each collector. Emissions
            // must come from the collecting coroutine, not from another context.
            return flow(block)
        }

        @JvmStatic
        fun idealIntArraySize(need: Int): Int {
            // The byte count is raised to the smallest value of the form 2^i - 12 that holds it.
            // Example: need 10 gives 40 bytes, and the first fitting candidate is 52 (i = 6),
            // which returns 13.
            var bytes = need * 4
            for (i in 4 until 32) {
                val candidate = (1 shl i) - 12
                if (bytes <= candidate) {
                    bytes = candidate
                    break
                }
            }
            return bytes / 4
        }

        @JvmStatic
        fun idealLongArraySize(need: Int): Int {
            // Example: need 10 gives 80 bytes, and the first fitting candidate is 116 (i = 7).
            // Integer division then returns 14.
            var bytes = need * 8
            for (i in 4 until 32) {
                val candidate = (1 shl i) - 12
                if (bytes <= candidate) {
                    bytes = candidate
                    break
                }
            }
            return bytes / 8
        }

        @JvmStatic
        fun <T> launchCollection(flow: Flow<T>, scope: CoroutineScope): Job {
            // collect() without an action runs the flow only for its side effects. The returned
            // Job lets the caller cancel that collection, and it ends when the scope is cancelled.
            return scope.launch {
                flow.collect()
            }
        }

        @JvmStatic
        fun label(name: String): Label {
            // A new Label is created on every call, with no caching by name.
            return Label(name)
        }
    }
}
