package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Welcome screen state, shared by the activity's fragments: true once Google sign-in succeeded,
 * false after a failed attempt, no value before any attempt.
 */
class WelcomeViewModel : ViewModel() {
    /**
     * No initial value, so observers receive nothing before the first sign-in attempt.
     */
    val state = MutableLiveData<Boolean>()
}
