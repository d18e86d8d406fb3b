/*
 * Packs a deferred action and up to three captured values into one Runnable, so one class can be
 * posted to handlers or executors from many unrelated call sites. run dispatches on kind: most
 * branches cast the three values and forward them to a static helper, while a few do the work
 * inline. Kinds 0 and 21 settle a TaskCompletionSource, kind 22 shows an onboarding fragment and
 * records the time, and any other kind loads emoji font metadata on the supplied pool. The caller
 * must store values whose runtime types match the casts of the chosen kind.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.A0_2
import androidx.fragment.app.C0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.H0_2
import androidx.fragment.app.v0_2
import app.adload.AdLoadState
import app.config.ConfigSnapshot
import app.emojicompat.DefaultConfigFactory
import app.emojicompat.LoaderCallback
import app.emojiinit.BackgroundDefaultLoader
import app.fontloader.FontMetadataLoader
import app.fontloader.ForwardingLoaderCallback
import app.fontloader.MetadataLoader
import app.functions.Callback
import app.functions.Function0
import app.onboarding.OnboardingPagerFragment
import com.quarenex.leveler.LevelerMainActivity
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.a9
import com.inmobi.media.fd
import com.inmobi.media.fe
import com.inmobi.media.gf
import com.inmobi.media.i7
import com.inmobi.media.i9
import com.inmobi.media.id
import com.inmobi.media.k2_2
import com.inmobi.media.k6
import com.inmobi.media.m2_2
import com.inmobi.media.rb
import com.inmobi.media.ub
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target], [first] and [second] are its captured values.
 */
class TaskRunnable(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Every cast uses as, so a value of the wrong type throws ClassCastException out of run. Only
     * the callable call in kind 21 and the load in the fallback branch are wrapped in a catch. In
     * kinds 0 and 21 the casts run before the try, so a bad cast there leaves the task unsettled.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val intent = first as Intent
                val task = second as TaskCompletionSource<Any?>
                val service = target as IntentTaskService
                // handleIntent runs on whatever thread executes this runnable. The finally block
                // resolves the task with null even when handling throws, so callers waiting on it
                // are released while the exception still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    task.setResult(null)
                }
            }
            // The String key and its ConfigSnapshot are handed to the consumer unchanged.
            1 -> (target as BiConsumer<String, ConfigSnapshot>).accept(first as String, second as ConfigSnapshot)
            2 -> {
                val group = target as ViewGroup
                val info = second as androidx.fragment.app.e_2
                // The child view's transition is ended on its parent before the call through info
                // is made.
                group.endViewTransition(first as View)
                info.c.a_4.c(info)
            }
            3 -> {
                val op = second as androidx.fragment.app.q_2
                val fromFragment = (target as H0_2).c
                val toFragment = (first as H0_2).c
                val impl: A0_2 = v0_2.a
                // The callback comes from the destination fragment (first) when op.o is true, and
                // from the source fragment (target) otherwise.
                var cb =
                    if (op.o) toFragment.getEnterTransitionCallback() else fromFragment.getEnterTransitionCallback()
            }
            // Arguments are passed as (second, first): the Rect is held in second and the View in
            // first.
            4 -> C0_2.j(second as Rect, first as View)
            // Kinds 5 through 20 only unpack and forward. In each of them target, first and second
            // go, in that order, to the named static helper, so any real work happens there.
            5 -> com.inmobi.ads.controllers.a_2.a(
                target as com.inmobi.ads.controllers.a_2,
                first as Function0,
                second as Callback
            )
            6 -> com.inmobi.ads.controllers.e_2.s(
                target as com.inmobi.ads.controllers.a_2,
                first as com.inmobi.ads.controllers.e_2,
                second as InMobiAdRequestStatus
            )
            7 -> com.vungle.ads.internal.downloader.l_2.a(
                target as com.vungle.ads.internal.downloader.l_2,
                first as com.vungle.ads.internal.downloader.n_2,
                second as com.vungle.ads.internal.downloader.i_2
            )
            8 -> com.vungle.ads.internal.load.j.a(
                target as com.vungle.ads.internal.load.k,
                first as Throwable,
                second as AdLoadState
            )
            9 -> com.vungle.ads.internal.load.j.b(
                target as com.vungle.ads.internal.load.k,
                first as AdLoadState,
                second as com.vungle.ads.internal.network.j
            )
            10 -> com.vungle.ads.internal.load.m_2.b(
                target as File,
                first as File,
                second as File
            )
            11 -> com.vungle.ads.internal.load.m_2.a(
                target as com.vungle.ads.internal.downloader.d_2,
                first as com.vungle.ads.internal.downloader.n_2,
                second as File
            )
            12 -> com.vungle.ads.internal.network.l_2.b(
                target as com.vungle.ads.internal.network.l_2,
                first as String,
                second as String
            )
            13 -> com.vungle.ads.internal.util.s_2.a(
                target as String,
                first as com.vungle.ads.internal.util.s_2,
                second as Callback
            )
            14 -> a9.a(target as a9, first as i9, second as ViewGroup)
            15 -> fd.b(target as String, first as Map<*, *>, second as id)
            16 -> fe.b(
                target as InMobiUnifiedIdInterface,
                first as JSONObject,
                second as Error
            )
            17 -> gf.a(
                target as AdConfig.WebAssetCacheConfig,
                first as gf,
                second as Context
            )
            18 -> k6.a(target as k6, first as ub, second as Context)
            19 -> m2_2.b_2.a(
                target as k2_2,
                first as m2_2.b_2,
                second as Handler
            )
            20 -> rb.a(
                target as rb,
                first as i7,
                second as JSONObject
            )
            21 -> {
                val callable = target as Callable<*>
                val executor = first as Executor
                val completion = second as TaskCompletionSource<Any?>
                try {
                    // The callable must return a Task. Its outcome is relayed into completion by
                    // TaskContinuation(2, ...) running on the given executor, so this thread does
                    // not wait for the task.
                    val proceedTask = callable.call() as Task<Any?>
                    proceedTask.continueWith(executor, TaskContinuation(2, completion))
                } catch (exception: Exception) {
                    // An exception from the callable, the Task cast or continueWith fails
                    // completion directly. A thrown Error is not caught here.
                    completion.setException(exception)
                }
            }
            22 -> {
                val activity = target as LevelerMainActivity
                // When the activity is stopped, the whole branch is skipped: no fragment is added
                // and no timestamp is written.
                if (!activity.stopped) {
                    val container = activity.fragmentContainer
                    // containerVisible becomes true only when the container exists and is VISIBLE.
                    // INVISIBLE, GONE or a null container all give false.
                    activity.containerVisible = container != null && container.getVisibility() == View.VISIBLE
                    activity.runBackgroundUpdate(false)
                    val fm = activity.supportFragmentManager
                    // Add the fragment with custom enter/exit animations and commit.
                    val tr = androidx.fragment.app.a_2(fm)
                    tr.d = 2130772029
                    tr.e = 2130772016
                    tr.f = 0
                    tr.g = 0
                    val f: Fragment = first as OnboardingPagerFragment
                    tr.d(2131362030, f, f.javaClass.simpleName, 1)
                    // Once this call returns, the current wall-clock time in milliseconds is
                    // stored under lastDefaultTime. The write uses apply, which writes to disk
                    // asynchronously.
                    tr.g(false)
                    (second as SharedPreferences).edit()
                        .putLong("lastDefaultTime", System.currentTimeMillis()).apply()
                }
            }
            else -> {
                // Any kind outside 0 through 22, including negative values, lands here.
                val loaderCopy = target as BackgroundDefaultLoader
                val callback = first as LoaderCallback
                val executor = second as ThreadPoolExecutor
                var l: BackgroundDefaultLoader?
                l = loaderCopy
                try {
                    // A null config means no font provider was found. The throw is caught below
                    // and reported like any other load failure.
                    val initConfig = DefaultConfigFactory.create(l.context)
                    if (initConfig == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.".toString())
                    }
                    val innerReceiver = initConfig.b
                    val fontLoader = innerReceiver as FontMetadataLoader
                    // The pool is assigned to the loader under its lock before load is called.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    (initConfig.b as MetadataLoader).load(ForwardingLoaderCallback(callback, executor))
                } catch (loadException: Throwable) {
                    // A failure from the factory, either cast or load is reported to the original
                    // callback, and then the pool is shut down. On success this branch leaves the
                    // pool running.
                    callback.onFailed(loadException)
                    executor.shutdown()
                }
            }
        }
    }
}
