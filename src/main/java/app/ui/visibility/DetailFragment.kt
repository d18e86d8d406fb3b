/*
 * Shows the benefits screen and routes its events: the data-bound layout is inflated, one footer
 * row is added per benefits_features entry, and scroll, uiState and uiEvent go to
 * VisibilityHandler instances told apart by an integer code, while purchaseStarted goes to
 * BenefitsObserver. The closeMode argument decides which buttons show and how close() leaves the
 * screen. After the view is created, BannerResizeListener sizes the banner on first layout and an
 * icon rotation starts, following onResume and onPause until onDestroyView drops it.
 */
package app.ui.visibility

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.BenefitsContentBinding
import app.onboarding.BackCallbackFragment
import app.onboarding.OnboardingPagerFragment
import app.ui.support.OptionUtils
import com.quarenex.leveler.LevelerMainActivity
import com.quarenex.leveler.R

open class DetailFragment : Fragment() {
    val viewModel: BenefitsViewModel by viewModels()
    lateinit var binding: BenefitsContentBinding

    // VisibilityHandler reads both through these.
    fun binding() = binding
    fun viewModel() = viewModel
    private var closeMode = false
    /**
     * Public so RepeatPauseListener can pause and resume it; null until the delayed start and
     * again after onDestroyView.
     */
    var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments or no such key both give false, the non-close layout.
        closeMode = arguments?.getBoolean("closeMode") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BenefitsContentBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DetailFragment.viewModel
            // The close button and dialogEndLabel share one visibility; actionLabelView takes the
            // opposite one through the overridable getIsNotCloseMode.
            closeButton.visibility = if (closeMode) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.dialogEndLabel).visibility = closeButton.visibility
            actionLabelView.visibility = if (getIsNotCloseMode()) View.VISIBLE else View.GONE
            val features = resources.getStringArray(R.array.benefits_features)
            var first = true
            for (feature in features) {
                val itemView = layoutInflater.inflate(R.layout.item_benefit_h, footerLayout, false)
                itemView.findViewById<TextView>(R.id.textView).text = feature
                // Rows after the first get a 24dp top margin, so three features give margins of 0,
                // 24dp and 24dp.
                if (!first) {
                    val params = itemView.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
                    ).toInt()
                } else {
                    first = false
                }
                footerLayout.addView(itemView)
            }
            val colors = IntArray(2)
            // Alpha 128 of 255 starts the divider gradient at about half-opaque primary colour,
            // fading to the background colour at the bottom.
            colors[0] = ColorUtils.setAlphaComponent(requireContext().getColor(R.color.colorPrimary), 128)
            colors[1] = requireContext().getColor(R.color.bg_color)
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            dividerView.background = gradient
            scrollView.onNeedScrollListener = VisibilityHandler(this@DetailFragment, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added here because the view has no size yet; the listener removes itself after its first
        // call.
        view.addOnLayoutChangeListener(BannerResizeListener(this, view))
        binding.primaryButton.alpha = 0f
        binding.subtitleView.alpha = 0f
        observeViewModel()
        binding.closeButton.setOnClickListener {
            close()
        }
        // Rotation starts 500ms after the view is created. The animator is kept in a field and
        // reused while this view lives.
        binding.iconView.postDelayed({
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(binding.iconView, "rotation", 0f, 360f).apply {
                    // One full turn per second, repeated forever; RepeatPauseListener pauses for a
                    // second at each repeat, so the icon turns, rests about a second, and turns
                    // again.
                    duration = 1000
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    addListener(RepeatPauseListener(this@DetailFragment))
                }
            }
            animator?.start()
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        // Null until the delayed start, so these calls do nothing before the first rotation.
        animator?.resume()
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and dropping listeners stops further repeat callbacks once the view is gone;
        // the next view builds its own animator for its own icon.
        animator?.cancel()
        animator?.removeAllListeners()
        animator = null
    }

    /**
     * Inside the onboarding pager it advances the page; in close mode it removes this fragment;
     * otherwise it opens BackCallbackFragment on LevelerMainActivity's fragment manager, or does
     * nothing for any other activity.
     */
    fun close() {
        val parent = parentFragment
        if (parent is OnboardingPagerFragment) {
            parent.goToNextPage()
            return
        }
        if (closeMode) {
            parentFragmentManager.commit {
                remove(this@DetailFragment)
            }
            return
        }
        val activity = requireActivity() as? LevelerMainActivity ?: return
        OptionUtils.showFragmentWithAnimations(activity.supportFragmentManager, BackCallbackFragment::class.java, false)
    }

    /** The offer moves on (skip or saved purchase); the flag is cleared so a new view does not repeat it. */
    fun onFlagEnabled() {
        viewModel.uiEvent.value = false
        close()
    }

    open fun observeViewModel() {
        val vm = viewModel
        // Bound to viewLifecycleOwner, so the observers go away with the view and are added again
        // for each new one; codes 1 and 2 pick VisibilityHandler's role.
        vm.uiState.observe(viewLifecycleOwner, Observer(VisibilityHandler(this, 1)))
        vm.purchaseStarted.observe(viewLifecycleOwner, Observer(BenefitsObserver(0, vm, this)))
        vm.uiEvent.observe(viewLifecycleOwner, Observer(VisibilityHandler(this, 2)))
    }

    open fun getIsNotCloseMode(): Boolean = !closeMode
}
