package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.X_2
import androidx.fragment.app.e0_2
import results.FacebookInitListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The callback is created in onCreate and the same instance is passed on in onDestroy; reading
 * backCallback before onCreate throws UninitializedPropertyAccessException.
 */
open class BackCallbackFragment : Fragment() {
    lateinit var backCallback: BackCallback

    /**
     * Registered as a property initializer, so it runs during construction, before the fragment
     * reaches the created state as registerForActivityResult requires.
     */
    val activityResultLauncher = registerForActivityResult(e0_2(1), FacebookInitListener(14))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback = BackCallback()
        // Registers the callback with the parent fragment manager's lifecycle dispatcher
        (parentFragmentManager.n.b as CopyOnWriteArrayList<X_2>).add(X_2(backCallback))
    }

    /**
     * Final, so subclasses cannot override this step.
     */
    final override fun onDestroy() {
        super.onDestroy()
        parentFragmentManager.i0(backCallback)
    }
}
