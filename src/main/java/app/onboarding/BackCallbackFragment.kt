/*
 * Base fragment that registers a BackCallback as lifecycle callbacks on its parent fragment
 * manager in onCreate and removes it in onDestroy, and holds a multiple-permission request
 * launcher whose results go to a PermissionResultHandler.
 */
package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import permissions.PermissionResultHandler

open class BackCallbackFragment : Fragment() {
    lateinit var backCallback: BackCallback

    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback = BackCallback()
        // Registers the callback with the parent fragment manager's lifecycle dispatcher
        parentFragmentManager.registerFragmentLifecycleCallbacks(backCallback, false)
    }

    /**
     * Final so subclasses cannot skip unregistering the callback added in onCreate.
     */
    final override fun onDestroy() {
        super.onDestroy()
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(backCallback)
    }
}
