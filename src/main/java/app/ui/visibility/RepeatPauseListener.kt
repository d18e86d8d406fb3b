package app.ui.visibility

import android.animation.Animator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

// Pauses the animation on every repeat and resumes it a second later

class RepeatPauseListener(
    private val fragment: DetailFragment
) : Animator.AnimatorListener {
    
    override fun onAnimationCancel(animation: Animator) {
    }
    
    override fun onAnimationEnd(animation: Animator) {
    }
    
    /**
     * The fragment sets each cycle to one full turn in 1000ms, so the icon holds still for about a
     * second between turns.
     */
    override fun onAnimationRepeat(animation: Animator) {
        // When the animation repeats, pause it and schedule resume after 1000ms
        fragment.animator!!.pause()
        
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            delay(1000L)
            // The animator is resumed on the main thread; the wait runs off it. Both coroutines
            // are in the fragment's lifecycleScope and are cancelled with it.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.animator!!.resume()
            }
        }
    }
    
    override fun onAnimationStart(animation: Animator) {
    }
}
