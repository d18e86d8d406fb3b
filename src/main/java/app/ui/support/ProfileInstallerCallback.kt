/*
 * Implements many small callback interfaces in one class, and the constructor's kind value chooses
 * what construct and get produce, so one type can serve as several factories. Other overrides log
 * profile-installation results and diagnostics, log failed settings fetches, return fixed answers
 * or do nothing. The h override trims repeated runs of stack frames, and updateCardPadding keeps a
 * card background's state and padding in line with its CardView flags. The companion holds
 * stateless helpers: ID-token extraction, response stripping, protocol encoding, a fixed backoff
 * policy, line paths and header filtering.
 */
package app.ui.support

import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import G3.v_2
import h5.D_2
import h5.L_2
import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executors
import m.l_2
import m.n_2
import m.x_2
import org.json.JSONObject

/**
 * kind is fixed at construction and read only by construct and get; values that no branch matches
 * fall through to each when's else.
 */
class ProfileInstallerCallback(val kind: Int) : E0.d_2, U3.o_2, r4.a_2, a3.d_2, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Boolean>, h3.c_2,
    x_2, n3.c_2,
    o3.a_2 {

    /**
     * Logs the task's exception when it failed and returns null either way, so the continuation
     * carries no data.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * Ignores the input and returns an already-completed task holding true, so chained work always
     * sees success.
     */
    override fun then(result: Any?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun a(l: l_2?, b: Boolean) {

    }

    override fun b() {

    }

    /**
     * The JSON argument is unused, and createBackoffPolicy ignores d as well, so every call yields
     * the same fixed policy apart from its timestamp.
     */
    override fun c(d: x3.d_2, json: JSONObject?): n3.b_2 {
        return createBackoffPolicy(d)
    }

    /**
     * kind 6 gives an ArrayList, 5 a TreeSet, and any other kind a TreeMap; the sorted collections
     * need comparable elements or keys when items are inserted.
     */
    override fun construct(): Any? {
        return when (kind) {
            6 -> {
                ArrayList<Any?>()
            }
            5 -> {
                TreeSet<Any?>()
            }
            else -> {
                TreeMap<Any?, Any?>()
            }
        }
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with serializable cast to Throwable, so a
     * non-Throwable value there throws ClassCastException; all other codes are logged at debug
     * level. Code 9 and unknown codes get an empty message.
     */
    override fun d(code: Int, serializable: Serializable?) {
        val msg = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", msg, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
    }

    override fun e(): String? {
        return null
    }

    override fun f(menu: l_2?): Boolean {
        return false
    }

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * kind 15 returns the existing value e2.l_2.d, 8 builds a new X1.q_2 around a fresh
     * single-thread executor on each call, and other kinds build g2.b_2(1).
     */
    override fun get(): Any? {
        return when (kind) {
            15 -> {
                e2.l_2.d
            }
            8 -> {
                X1.q_2(Executors.newSingleThreadExecutor(), 0)
            }
            else -> {
                g2.b_2(1)
            }
        }
    }

    /**
     * Collapses repeated runs of frames, keeping at most ten consecutive copies of a run.
     * lastAppearance records where each frame was last seen. When the frame at i was last seen at
     * p, the code treats it as a run of length i - p if the frames starting at p and at i match
     * over that length.
     */
    override fun h(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        var i = 0
        var outIndex = 0
        var count = 0
        val lastAppearance = mutableMapOf<StackTraceElement, Int>()
        val result = stackTrace.copyOf()
        while (i < stackTrace.size) {
            val element = stackTrace[i]
            val duplicateIndex = lastAppearance[element]
            lastAppearance[element] = i
            var foundDuplicate = false
            if (duplicateIndex != null) {
                val prevIndex = duplicateIndex
                val patternLength = i - prevIndex
                // The run is tested only when a full copy fits in the remaining frames.
                if (i + patternLength <= stackTrace.size) {
                    var match = true
                    for (j in 0 until patternLength) {
                        if (stackTrace[prevIndex + j] != stackTrace[i + j]) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        val copyLength = i - duplicateIndex
                        // count is reset to 1 by every normally emitted frame, so up to nine
                        // repeats are copied, ten copies in all; later repeats are skipped but
                        // still advance i.
                        if (count < 10) {
                            System.arraycopy(stackTrace, i, result, outIndex, copyLength)
                            outIndex += copyLength
                            count++
                        }
                        // Example: for A,B,A,B,A,B,C, the frame at i=2 matches the run at 0, so
                        // A,B is copied and i moves to 4; i=4 matches again, and C is copied last.
                        // That gives seven frames, so the original array is returned.
                        i += copyLength - 1
                        foundDuplicate = true
                    }
                }
            }
            if (!foundDuplicate) {
                result[outIndex++] = stackTrace[i]
                count = 1
            }
            i++
        }
        val finalResult = result.copyOfRange(0, outIndex)
        // The shortened copy is returned only when frames were dropped; otherwise the original
        // array itself is returned.
        return if (outIndex < stackTrace.size) {
            finalResult
        } else {
            stackTrace
        }
    }

    override fun i(v: v_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(v)
    }

    override fun j(l: Long, s: String?) {

    }

    /**
     * The fields are updated, b(null) is called and a redraw is requested only when e or either
     * CardView flag differs from what backgorund holds, so repeated calls with equal values do no
     * work. Padding is zero without compat padding. Otherwise left and right share one value and
     * top and bottom another, each rounded up from t.b_2 results on backgorund.e, backgorund.a and
     * preventCornerOverlap.
     */
    fun updateCardPadding(g: e1.g_2, e: Float) {
        val backgorund = g.b as t.a_2
        val cardView = g.c as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (e != backgorund.e || backgorund.f != useCompatPadding || backgorund.g != preventCornerOverlap) {

            backgorund.e = e
            backgorund.f = useCompatPadding
            backgorund.g = preventCornerOverlap
            backgorund.b(null)
            backgorund.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            g.r(0, 0, 0, 0)
        } else {
            val backgorund = g.b as t.a_2
            val radius = backgorund.e
            val shadowSize = backgorund.a
            val left =
                Math.ceil(t.b_2.a(radius, shadowSize, cardView.preventCornerOverlap)).toInt()
            val top =
                Math.ceil(t.b_2.b(radius, shadowSize, cardView.preventCornerOverlap)).toInt()
            g.r(left, top, left, top)
        }
    }

    companion object {
        @JvmStatic
        fun getGoogleIdToken(r: Y.r_2): String? {
            val c = r.a
            var result: String? = null
            if (c is Y.p_2) {
                if (c.a == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val googleIdTokenCredential =
                            f1.f_2.j(c.b as Bundle)
                        result = googleIdTokenCredential.c
                        n_2.e()
                    } catch (e: j2.d_2) {
                        n_2.g(e)
                    }
                } else {
                    n_2.g()
                }
            } else {
                n_2.g()
            }
            return result
        }

        @JvmStatic
        fun stripNetworkResponse(response: L_2?): L_2? {
            var response = response ?: return null
            return if (response.g != null) {
                val builder = response.f()
                builder.g = null
                builder.a()
            } else response
        }

        @JvmStatic
        fun protocolsToStrings(protocols: List<D_2>): ArrayList<String> {
            val result = ArrayList<String>()
            protocols
                .filter { it != D_2.HTTP_1_0 }
                .forEach { result.add(it.a) }
            return result
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<D_2>): ByteArray {
            val out = v5.h_2()
            protocolsToStrings(protocols).forEach {
                out.m(it.length)
                out.t(it)
            }
            return out.readByteArray(out.b)
        }

        @JvmStatic
        fun createBackoffPolicy(d: x3.d_2): n3.b_2 {
            return n3.b_2(
                System.currentTimeMillis() + 3600000,
                androidx.work.o_2(8),
                n3.a_2(true, false, false),
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): android.graphics.Path {
            val linePath = android.graphics.Path()
            linePath.moveTo(startX, startY)
            linePath.lineTo(endX, endY)
            return linePath
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun isNotHopByHopHeader(s: String?): Boolean {
            return (!s.equals("Connection", true) && !s.equals("Keep-Alive", true) && !s.equals(
                "Proxy-Authenticate",
                true
            ) && !s.equals("Proxy-Authorization", true)
                    && !s.equals("TE", true) && !s.equals("Trailers", true) && !s.equals(
                "Transfer-Encoding",
                true
            ) && !s.equals("Upgrade", true))
        }

    }


}
