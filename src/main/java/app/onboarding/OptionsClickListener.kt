/*
 * Handles clicks on the options screen, choosing the action from the code given at construction.
 * Code 0 sends a back press. Codes 1 and any unlisted code open more apps. Codes 2 and 3 compose a
 * support email. Codes 4 and 5 open policy pages, and code 6 shows the credits. Each code from 2
 * to 6 logs its analytics event before acting.
 */
package app.onboarding

import android.view.View
import android.widget.Toast
import com.quarenex.bebase.fragments.OptionsFragment
import app.ui.support.OptionUtils
import analytics.Analytics

class OptionsClickListener(val fragment: OptionsFragment, val clickAction: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // Goes through the dispatcher so any registered back callbacks handle the press
                // before default back behaviour.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                fragment.openMoreApps()
            }

            2 -> {
                val context = fragment.requireContext()
                // The event is logged even when no email can be sent.
                Analytics.logEvent("DELETE_ACCOUNT", null)
                // A false result from sendSupportEmail shows a long toast with an error string, so
                // the click never fails silently.
                if (!OptionUtils.sendSupportEmail(
                        context,
                        context.getString(2131886424),
                        context.getString(2131886423),
                        context.getString(2131886425)
                    )
                ) {
                    Toast.makeText(
                        context,
                        context.resources.getString(2131886231),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            3 -> {
                Analytics.logEvent("OPTIONS_CONTACT_US", null)
                val context = fragment.requireContext()
                // Unlike code 2, this passes null as the third argument.
                if (!OptionUtils.sendSupportEmail(
                        context,
                        fragment.getString(2131886426),
                        null,
                        fragment.getString(2131886425)
                    )
                ) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().resources.getString(2131886231),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            4 -> {
                Analytics.logEvent("OPTIONS_PRIVACY_POLICY", null)
                OptionUtils.openUrl(fragment.requireContext(), "https://vendor.example/privacy-policy.html")
            }

            5 -> {
                Analytics.logEvent("OPTIONS_TERMS_OF_USE", null)
                OptionUtils.openUrl(fragment.requireContext(), "https://vendor.example/terms-of-use.html")
            }

            6 -> {
                Analytics.logEvent("OPTIONS_CREDITS", null)
                // Logged before the transaction is requested through the fragment's parent
                // manager.
                OptionUtils.showFragmentWithAnimations(fragment.parentFragmentManager, CreditsFragment::class.java, true)
            }

            else -> {
                // Codes outside 0 to 6, such as 7 or -1, behave like code 1 but log no event.
                fragment.openMoreApps()
            }
        }
    }
}
