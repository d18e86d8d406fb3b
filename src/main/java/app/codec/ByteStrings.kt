/*
 * Combines a callback class implementing many small interfaces, where an integer kind chooses what
 * construct builds, with static helpers that turn Base64 text, hex text, strings and byte arrays
 * into ByteString values. Most interface methods return fixed values or do nothing. decodeBase64
 * signals bad input by returning null, while decodeHex fails through require.
 */
package app.codec

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar

import analytics.EventLogger
import bounds.ArrayBounds
import bytes.Base64Alphabet
import bytes.ByteString
import byteutil.HexDigits
import callbacks.OpenHelperCallback
import common.ValueHolder
import common.WrappingFactory
import components.Component
import constructors.ObjectConstructor
import constructors.OrderedMap
import errors.ErrorHandler
import errors.HandledException
import framework.FrameworkOpenHelper
import hooks.Hook
import listeners.StatusListener
import params.ParamValue
import providers.Provider
import refs.Entry
import refs.EntryKey
import refs.WeakEntryReference
import sqlite.OpenHelper
import sqlite.OpenHelperFactory

import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

/**
 * Shared implementation of several small callbacks; [kind] selects what [construct] builds.
 */
open class ByteStrings(@JvmField val kind: Int) :
    RewardItem,
    StatusListener,
    OpenHelperFactory,
    ObjectConstructor,
    Provider,
    Hook,
    EventLogger,
    Continuation<Any?, Any?>,
    ErrorHandler {

    /**
     * Delegates with kind 25, which construct handles like any unlisted kind, returning
     * OrderedMap(true); both arguments are ignored.
     */
    constructor(first: ParamValue, second: ParamValue) : this(25) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Rethrows the given exception, so this never returns normally.
     */
    override fun handleError(error: HandledException): Any = throw error

    /**
     * Reads the holder's slots by position: second as the name, first as the Context, third as the
     * callback; a null slot passes through, while a value of the wrong type throws
     * ClassCastException.
     */
    override fun create(holder: ValueHolder): OpenHelper {
        val flag = holder.flag
        val name = holder.second as String?
        val context = holder.first as Context?
        val callback = holder.third as OpenHelperCallback?
        return FrameworkOpenHelper(context, name, callback, flag)
    }

    fun newEntry(key: EntryKey, hash: Int, queue: ReferenceQueue<Any?>): Entry {
        return WeakEntryReference(key, hash, queue).entry
    }

    override fun construct(): Any {
        // Kind 6 gives an ArrayDeque, 7 a ConcurrentHashMap, and any other kind an
        // OrderedMap(true); each call makes a new object.
        return when (kind) {
            6 -> ArrayDeque<Any?>()
            7 -> ConcurrentHashMap<Any?, Any?>()
            else -> OrderedMap(true)
        }
    }

    override fun onStatus(code: Int, data: Serializable?) {}

    /**
     * Ignores the bundle; the debug line is written only when the FirebaseCrashlytics tag is
     * loggable at DEBUG.
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun release() {}

    override fun get(): Any = "com.google.android.datatransport.events"

    override fun getAmount(): Int = 1

    override fun getType(): String = ""

    fun register(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
    }

    /**
     * Keeps the registrar's order: unnamed components are added unchanged, while named ones are
     * rebuilt with the same name, types, dependencies, instantiation and events but with a
     * WrappingFactory around the original component.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<Component> {
        val list = ArrayList<Component>()
        for (component in registrar.components as List<Component>) {
            var current = component
            val name = current.name
            if (name != null) {
                // Named components get their factory wrapped.
                val factory = WrappingFactory(6, name, current)
                current = Component(
                    name,
                    current.providedTypes,
                    current.dependencies,
                    current.instantiation,
                    current.type,
                    factory,
                    current.publishedEvents,
                )
            }
            list.add(current)
        }
        return list
    }

    override fun then(task: Task<Any?>): Any? = null

    companion object {

        @JvmField
        var instance: ByteStrings? = null

        /**
         * Decodes Base64 in either the standard or the URL-safe alphabet,
         * skipping whitespace; returns null for invalid input.
         */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            val base64Table = Base64Alphabet.STANDARD
            // Trims trailing '=' and whitespace so padding is never decoded; an '=' before that
            // tail reaches the else branch and returns null.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // The upper bound is computed in Long so limit*6 cannot overflow Int; embedded
            // whitespace still counts toward limit, so it may overshoot and is trimmed below. For
            // "TWE=", limit 3 gives 3*6/8 = 2.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var pos = 0
            var inCount = 0
            var word = 0
            var outCount = 0
            while (pos < limit) {
                val c = s[pos]
                val bits = when {
                    c in 'A'..'Z' -> c - 'A'
                    c in 'a'..'z' -> c - 'a' + 26
                    c in '0'..'9' -> c - '0' + 52
                    // '-' and '_' stand in for '+' and '/', so standard, URL-safe and mixed text
                    // all decode.
                    c == '+' || c == '-' -> 62
                    c == '/' || c == '_' -> 63
                    c == '\n' || c == '\r' || c == ' ' || c == '\t' -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
                pos++
            }
            // One leftover character holds only 6 bits, too few for a byte, so the input is
            // rejected; two leftovers give one byte and three give two. For "TWE" (values 19, 22,
            // 4), word is 010011 010110 000100, and shifting it left by 6 yields bytes 0x4D and
            // 0x61.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    out[outCount] = ((word shl 12) shr 16).toByte()
                    outCount++
                }
                3 -> {
                    val shifted = word shl 6
                    out[outCount] = (shifted shr 16).toByte()
                    out[outCount + 1] = (shifted shr 8).toByte()
                    outCount += 2
                }
            }
            // Copies only when whitespace made outSize too large.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length throws IllegalArgumentException; an empty string yields an empty
            // ByteString.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // Character 2i supplies the high nibble and 2i+1 the low one; if decodeHexDigit
                // gives 4 and 1 for "41", the byte is 4*16+1 = 65.
                val high = HexDigits.decodeHexDigit(s[i * 2]) shl 4
                result[i] = (HexDigits.decodeHexDigit(s[i * 2 + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun copyOf(bs: ByteArray): ByteString {
            val empty = ByteString.EMPTY
            val length = bs.size
            ArrayBounds.checkOffsetAndCount(bs.size, 0, length)
            // copyOfRange gives the ByteString its own array, so later writes to bs do not change
            // it.
            return ByteString(bs.copyOfRange(0, length))
        }
    }
}
