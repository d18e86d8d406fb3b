/*
 * Inflates the credits layout and fills its list with one text row per string of the credits
 * array. The close area routes a back press through the activity's dispatcher.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quarenex.leveler.R

/**
 * Credits screen opened from the options list: one row per entry of the credits string array;
 * close goes back.
 */
class CreditsFragment : Fragment() {

    /**
     * Not attached here: the fragment manager adds the returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_credits, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.close_click_area).setOnClickListener {
            // Going through the dispatcher lets registered back callbacks, such as the fragment
            // back stack, handle the press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val list = view.findViewById<LinearLayout>(R.id.credits_list)
        for (credit in resources.getStringArray(R.array.credits)) {
            // The list is passed as parent only for layout params; the row is attached by the
            // addView below.
            val row = layoutInflater.inflate(R.layout.credits_row, list, false) as TextView
            row.text = credit
            list.addView(row)
        }
    }
}
