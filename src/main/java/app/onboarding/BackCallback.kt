package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.DebugLogger

/**
 * Watches the fragment manager the home screen sits in and logs which screen comes back to the
 * front (resumes), e.g. after back closes a screen shown over it.
 */
class BackCallback : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // Called for every fragment this manager resumes, including its first showing, not only
        // after back.
        DebugLogger.debug("screen resumed", f.javaClass.simpleName)
    }
}
