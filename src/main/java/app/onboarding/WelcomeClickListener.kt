/*
 * Handles clicks on the welcome screen. Codes 0 and 1 log different events but both call
 * openNextScreen. Any other code starts Google sign-in through Credential Manager inside the
 * fragment's lifecycleScope. The result, or the failure, is passed to a SignInCompletionListener.
 */
package app.onboarding

import android.view.View
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.quarenex.bebase.fragments.WelcomeFragment
import analytics.Analytics
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.future.future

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
                Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_CLICK", null)
                val context = fragment.requireContext()
                val scope = fragment.lifecycleScope
                val credentialManager = CredentialManager.create(context)
                // An integer resource equal to 1 selects the first client id string; any other
                // value selects the second.
                val clientId = if (context.resources.getInteger(2131427336) == 1) context.getString(2131886213) else context.getString(2131886214)
                val request = GetCredentialRequest(arrayListOf(GetSignInWithGoogleOption.Builder(clientId).build()).toList())
                // Starts at once in lifecycleScope, so destroying the fragment's lifecycle cancels
                // the pending request.
                val login: Deferred<GetCredentialResponse> = scope.async(start = CoroutineStart.DEFAULT) {
                    credentialManager.getCredential(context, request)
                }
                // The coroutine completes the future with the awaited sign-in result
                val future = scope.future { login.await() }
                // Without an executor argument, the listener runs on the default async executor
                // rather than the main thread. It receives either the response or the exception,
                // including cancellation.
                future.whenCompleteAsync(SignInCompletionListener(fragment))
            }
        }
    }
}
