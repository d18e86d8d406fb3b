package app.onboarding

import android.content.Context
import androidx.credentials.GetCredentialResponse
import com.quarenex.bebase.fragments.WelcomeFragment
import logging.DebugLogger
import java.util.function.BiConsumer

/**
 * Completion of the Google sign-in started on the welcome screen. It runs off the UI thread, so it
 * keeps the application context and the view model from construction, stores the signed-in flag
 * read by OptionUtils.isSignedInViaProviders and posts the result to the welcome state.
 */
class SignInCompletionListener(fragment: WelcomeFragment) : BiConsumer<GetCredentialResponse?, Throwable?> {
    /**
     * Both are taken at construction because the fragment may be detached when the callback runs.
     */
    private val context = fragment.requireContext().applicationContext
    private val viewModel = fragment.viewModel

    override fun accept(response: GetCredentialResponse?, error: Throwable?) {
        if (error != null || response == null) {
            // No credential (or a cancelled request) leaves the user signed out.
            DebugLogger.error("Google sign-in failed", error)
            viewModel.state.postValue(false)
            return
        }
        DebugLogger.debug("Google sign-in", response.credential.type)
        // The file name and key are also read by OptionUtils.isSignedInViaProviders and
        // BillingProvider, so changing them here alone splits the flag. apply() writes
        // asynchronously.
        context.getSharedPreferences("ProfileInstallerCallback", Context.MODE_PRIVATE)
            .edit().putBoolean("isSignedIn", true).apply()
        viewModel.state.postValue(true)
    }
}
