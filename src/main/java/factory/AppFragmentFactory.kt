package factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.level.LevelFragment
import app.level.SettingsListFragment
import app.onboarding.BackCallbackFragment
import com.quarenex.bebase.fragments.OptionsFragment

/** Builds the app's screens for the shared base classes the start flow names. */
class AppFragmentFactory : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            // A request for the base class yields the level screen subclass. Every other name
            // falls back to the default factory's reflective construction.
            BackCallbackFragment::class.java.name -> LevelFragment()
            OptionsFragment::class.java.name -> SettingsListFragment()
            else -> super.instantiate(classLoader, className)
        }
}
