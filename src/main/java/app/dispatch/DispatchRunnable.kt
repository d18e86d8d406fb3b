/*
 * Runs one of many deferred actions on a single target object, with kind choosing the action, so
 * one Runnable class can be posted for UI, preference, messaging and ad callbacks. Each branch
 * casts target to the type it expects, so a target that does not match its kind fails with
 * ClassCastException when run. Most kinds from 8 upward, and any unlisted kind, only hand the
 * target to another method.
 */
package app.dispatch

import common.ServiceIntentTask
import common.SharedQueue
import common.SwitchRunnable

import executors.SerialExecutor

import inputs.DropdownIcon
import inputs.IconToggle

import pending.DeferredAction
import pending.PendingRunnable

import scheduling.Scheduler

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.lifecycle.K_2
import androidx.lifecycle.m_2

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.b0_2
import com.inmobi.media.c1_2
import com.inmobi.media.c3_2
import com.inmobi.media.e8
import com.inmobi.media.ef
import com.inmobi.media.g1_2
import com.inmobi.media.m1_2
import com.inmobi.media.`m2_2$b_2$a`
import com.inmobi.media.n0_2
import com.inmobi.media.`n0_2$c`
import com.inmobi.media.qe
import com.vungle.ads.B_2
import com.vungle.ads.M
import com.vungle.ads.internal.k0_2
import com.vungle.ads.u_2

import java.util.ArrayDeque

/**
 * Runs one of several actions on [target], selected by [kind].
 */
public class DispatchRunnable(

        @JvmField
        val target: Any?,

        @JvmField
        val kind: Int,

) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as SettlingTracker
                // Resets isPosted, then keeps settling through settleTo while the drag helper
                // reports more movement; once it stops, the target state is applied only if
                // behavior.h is 2.
                tracker.isPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(tracker.targetState)
                }
            }
            1 -> {
                val store = target as SharedQueue
                // Writes the whole queue while holding its monitor, with each entry followed by
                // the separator, so ["a","b"] with "," is stored as "a,b,"; commit writes
                // synchronously rather than in the background.
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.key as String?
                    val builder = StringBuilder()
                    for (s in store.queue as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(store.separator as String?)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            2 -> {
                val task = target as ServiceIntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing.",
                )
                // trySetResult leaves an already completed task untouched instead of throwing.
                task.completion.trySetResult(null)
            }
            3 -> (target as IconToggle).toggleIcon(true)
            4 -> {
                val icon = target as DropdownIcon
                // Read once so the end icon and dropdownShown both follow the same popup state.
                val popupShowing = icon.autoCompleteView.isPopupShowing
                icon.updateEndIcon(popupShowing)
                icon.dropdownShown = popupShowing
            }
            5 -> (target as TextInputLayout).d.requestLayout()
            6 -> {
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
            }
            7 -> {
                val owner = target as K_2
                val resumedCount = owner.b
                val registry = owner.f
                // Pause is dispatched before the stop check; because c is set here, a run in which
                // resumedCount and owner.a are both zero emits ON_PAUSE and then ON_STOP.
                if (resumedCount == 0) {
                    owner.c = true
                    registry.e(m_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(m_2.ON_STOP)
                    owner.d = true
                }
            }
            8 -> InMobiAudio.a(target as InMobiAudio?)
            9 -> com.inmobi.ads.controllers.b_2.a(target as com.inmobi.ads.controllers.b_2?)
            10 -> (target as com.google.android.material.timepicker.e_2).m()
            11 -> u_2.b(target as com.vungle.ads.internal.executor.l_2?)
            12 -> B_2.b(target as B_2?)
            13 -> k0_2.a(target as M?)
            14 -> com.vungle.ads.internal.util.i_2.a(target as com.vungle.ads.internal.util.i_2?)
            15 -> {
                val pending = target as PendingRunnable
                val runnable = pending.runnable
                // The runnable is cleared only after it returns, so normal runs execute it at most
                // once; if it throws, it stays set.
                if (runnable != null) {
                    runnable.run()
                    pending.runnable = null
                }
            }
            16 -> DeferredAction.perform(target as DeferredAction?)
            17 -> {
                val scheduler = target as Scheduler
                // Hands the work to the scheduler's serial executor as a SwitchRunnable of kind 16
                // instead of running it on this thread.
                val task = SwitchRunnable(scheduler, 16)
                (scheduler.executor as SerialExecutor).execute(task)
            }
            18 -> com.inmobi.media.a_2.b(target as com.inmobi.media.a_2?)
            19 -> b0_2.a(target as b0_2?)
            20 -> c1_2.b(target as com.inmobi.media.g_2?)
            21 -> c1_2.c(target as String?)
            22 -> c3_2.a(target as c3_2?)
            23 -> e8.a(target as e8?)
            24 -> ef.a(target as ef?)
            25 -> g1_2.a(target as g1_2?)
            26 -> m1_2.a(target as m1_2?)
            27 -> `m2_2$b_2$a`.a(target as WebView?)
            28 -> `n0_2$c`.a(target as n0_2?)
            else -> qe.a(target as qe?)
        }
    }

}
