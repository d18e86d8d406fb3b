package app.onboarding

import O4.B_2
import O4.F_2
import O4.x_2
import W0.f_2
import android.view.View
import androidx.lifecycle.T_2
import com.quarenex.bebase.fragments.WelcomeFragment
import analytics.Analytics
import util.SignInAwaitTask
import util.SignInRequestTask
import java.util.concurrent.CompletableFuture

/**
 * Values 0 and 1 both open the next screen and differ only in the logged event. Every other value
 * starts sign-in.
 */
class WelcomeClickListener(val fragment: WelcomeFragment, val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {//skipClickListener
                Analytics.logEvent("WELCOME_SKIP", null)
                fragment.openNextScreen()
            }
            1 -> {//continueClickListener
                Analytics.logEvent("WELCOME_CONTINUE", null)
                fragment.openNextScreen()
            }
            else -> {//googleSignButtonListener
                // Logged on click, so it counts attempts whatever the outcome.
                Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_CLICK", null)
                val context = fragment.requireContext()
                val scope = T_2.f(fragment)
                val firebaseAuthHandler = f_2(context, 0.toByte())
                // The first client id is used only when the integer resource equals 1; any other
                // value picks the second.
                val clientId = if (context.resources.getInteger(2131427336) == 1) context.getString(2131886213) else context.getString(2131886214)
                val request = Y.q_2(t4.g_2.C0(arrayListOf(j2.b_2(clientId))))
                val login: B_2 = x_2.b(
                    scope,
                    F_2.b,
                    SignInRequestTask(
                        firebaseAuthHandler,
                        context,
                        request,
                        null
                    ),
                    2
                )
                val googleLogin = SignInAwaitTask(login, null)
                val coroutineContext = x_2.l(scope, v4.j.a)
                val future = CompletableFuture<Any?>()
                // The coroutine completes the future with the awaited sign-in result
                val futureCoroutine = T4.a_2(coroutineContext, future)
                future.handle(futureCoroutine)
                futureCoroutine.V(1, futureCoroutine, googleLogin)
                // whenCompleteAsync runs the listener on the future's default async executor, not
                // the UI thread, on both success and failure.
                future.whenCompleteAsync(SignInCompletionListener(fragment))
            }
        }
    }
}
