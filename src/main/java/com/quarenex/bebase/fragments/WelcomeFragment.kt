/*
 * Runs a welcome screen with a gradient-coloured title, a fading image slideshow, two purchase
 * buttons and a button that opens a detail screen. onViewCreated builds the view state in order:
 * it measures the title for its gradient, loads the image list, and starts a main-thread slideshow
 * that reposts itself every two seconds. It then asks for notification permission, either at once
 * or later, and binds the activity-scoped view model to an observer. onDestroyView tears down the
 * per-view pieces: the pending callbacks, the slideshow and the image list. openNextScreen sends
 * the user on through a parent pager, an in-place detail pane or the activity's fragment manager.
 */
package com.quarenex.bebase.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.AppState
import app.BaseApplication
import app.billing.BillingProxy
import com.quarenex.bebase.R
import com.quarenex.leveler.LevelerMainActivity
import databinding.WelcomeBinding
import logging.DebugLogger
import app.onboarding.OnboardingPagerFragment
import app.ui.support.OptionUtils
import app.ui.visibility.DetailFragment
import navigation.FragmentNav
import onboarding.ImageSwitcherFactory
import onboarding.WelcomeObserver
import permissions.PermissionResultHandler
import viewmodel.WelcomeViewModel

open class WelcomeFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it is only valid between onCreateView and the end of the view's
     * life.
     */
    lateinit var binding: WelcomeBinding
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity.
     */
    lateinit var viewModel: WelcomeViewModel

    /**
     * Read from a boolean resource in onViewCreated; it decides whether openNextScreen shows the
     * detail screen inside this fragment's own container.
     */
    var isTabletLayout: Boolean = false
    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires; results go to
     * PermissionResultHandler.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultHandler(),
        )

    /**
     * Position in imageIds of the image on screen; switchToNextImage advances it and wraps it to
     * the array length.
     */
    var currentImageIndex = 0

    /**
     * Obtained in onViewCreated and recycled in onDestroyView, so each view gets its own array.
     */
    lateinit var imageIds: TypedArray

    var hasNavigated = false

    // The slideshow posts to a handler of its own, so that it can be stopped after its view is gone.
    private val slideshow = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so that removeCallbacks can match and cancel the exact Runnable
     * that was posted.
     */
    private val nextImage = Runnable { switchToNextImage() }

    fun openNextScreen() {
        // A parent onboarding pager takes over navigation completely, so none of the paths below
        // run.
        if (parentFragment is OnboardingPagerFragment) {
            (parentFragment as OnboardingPagerFragment).goToNextPage()
            return
        }

        // activity is null when the fragment is not attached; in that case nothing is shown.
        val activity = activity ?: run {
            DebugLogger.error()
            return
        }

        // The in-place pane needs three things: no fragment reported as showing by FragmentNav,
        // the tablet layout, and AppState not locked. Otherwise the else branch runs, and it only
        // acts when the host is a LevelerMainActivity.
        if (!FragmentNav.isShowing(requireActivity()) && isTabletLayout && !AppState.isLocked) {
            var detailFragment = DetailFragment()
            var bundle = Bundle()
            bundle.putBoolean("closeMode", false)
            detailFragment.arguments = bundle
            parentFragmentManager.commit {
                // The four animations apply in order to enter, exit, pop-enter and pop-exit.
                setCustomAnimations(
                    R.anim.offset_scale_up_no_dim,
                    R.anim.scale_down_no_dim,
                    R.anim.scale_up_no_dim,
                    R.anim.offset_scale_down_no_dim
                )
                setReorderingAllowed(true)
                // replace removes whatever the welcome_detail container already holds, and the
                // simple class name is used as the tag to find the fragment later.
                replace(R.id.welcome_detail, detailFragment, DetailFragment::class.java.simpleName)
            }
        } else {
            if (activity is LevelerMainActivity) {
                OptionUtils.showFragmentWithAnimations(
                    activity.supportFragmentManager,
                    DetailFragment::class.java,
                    false
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeBinding.inflate(inflater)
        return binding.getRoot()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This empties the whole shared list in AppState, so the deferred permission check queued
        // in onViewCreated is dropped along with the view.
        AppState.pendingCallbacks.clear()
        // The slideshow ends with its view, and the view's image list is released.
        slideshow.removeCallbacks(nextImage)
        // After recycle the array must not be read again; the next onViewCreated obtains a fresh
        // one.
        imageIds.recycle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isTabletLayout = requireContext().resources.getBoolean(R.bool.table_layout)

        with(binding.gradientText) {
            // The gradient spans the measured text width in pixels. For a width of 300, the four
            // colours sit at 0, 99, 201 and 300, and CLAMP repeats the end colours beyond that
            // range. The gradient is not recomputed if the text changes later.
            val textWidth = paint.measureText(text.toString()).toInt().toFloat()
            paint.shader = LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(
                    resources.getColor(R.color.angry_green, null),
                    resources.getColor(R.color.angry_orange, null),
                    resources.getColor(R.color.angry_yellow, null),
                    resources.getColor(R.color.angry_red, null)
                ),
                floatArrayOf(0f, 0.33f, 0.67f, 1f),
                Shader.TileMode.CLAMP
            )
        }

        binding.textButton.setOnClickListener { v: View -> openNextScreen() }
        binding.actionButton.setOnClickListener { v: View ->
            BillingProxy.getDetailsAndLaunchBillingFlow(requireContext())
        }
        binding.card.setOnClickListener { v: View ->
            BillingProxy.getBenefitDetailsAndLaunchBillingFlow(requireContext())
        }

        // With an empty array, no factory, animation or slideshow is set up, and switchToNextImage
        // does nothing.
        imageIds = resources.obtainTypedArray(R.array.image_urls)
        if (imageIds.length() != 0) {
            binding.imageSwitcher.setFactory(ImageSwitcherFactory(this))
            val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
            val fadeOut = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
            // Each fade takes 1000 ms, half of the 2000 ms interval between switches.
            fadeIn.setDuration(1000)
            fadeOut.setDuration(1000)

            binding.imageSwitcher.setInAnimation(fadeIn)
            binding.imageSwitcher.setOutAnimation(fadeOut)
            binding.imageSwitcher.setImageResource(imageIds.getResourceId(0, 0))
            // The first switch happens two seconds after the first image appears.
            slideshow.postDelayed(nextImage, 2000)
        }

        // While the status is 0, defer to a pending callback
        if (BaseApplication.instance.startupState.current().status == 0) {
            AppState.pendingCallbacks.add { checkNotificationPermission() }
        } else {
            checkNotificationPermission()
        }

        viewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
        // The observer is bound to the view's lifecycle, so it stops receiving updates once the
        // view is destroyed.
        viewModel.state.observe(getViewLifecycleOwner(), WelcomeObserver(this))
    }

    private fun switchToNextImage() {
        if (imageIds.length() != 0) {
            // With three images, index 2 becomes (2 + 1) % 3 = 0, so the show loops back to the
            // first image.
            currentImageIndex = (currentImageIndex + 1) % imageIds.length()
            binding.imageSwitcher.setImageResource(imageIds.getResourceId(currentImageIndex, 0))
            // Reposting from inside the Runnable keeps the loop running until onDestroyView
            // removes it.
            slideshow.postDelayed(nextImage, 2000)
        }
    }

    /**
     * The request is launched only on API 33 or higher, only when AppState asks for the
     * permission, and only while it is not yet granted; otherwise the method does nothing.
     */
    fun checkNotificationPermission() {
        val baseApplication = BaseApplication.instance
        // check notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AppState.needsNotificationPermission
            && ContextCompat.checkSelfPermission(
                baseApplication,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(
                arrayOf<String>(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            )
        }
    }
}
