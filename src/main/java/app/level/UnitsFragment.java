/*
 * Lets the user pick the ruler unit. onCreate reads the saved unit from the activity's private
 * preferences, defaulting to centimeters, and loads two icons. onViewCreated binds the close
 * button and the two unit labels to UnitsClickListener codes 0, 1 and 2, then draws the icons.
 * Each click updates units and calls updateIcons again, which depends on the icons from onCreate
 * and the labels from onViewCreated.
 */
package app.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.quarenex.leveler.R;

import ruler.RulerUnit;

public class UnitsFragment extends Fragment {

	public TextView centimetersLabel; public TextView inchesLabel;

    public Drawable centimetersIcon; public Drawable inchesIcon;

    public RulerUnit units;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during the lookup, such as a stored string that matches no RulerUnit
        // constant, is logged and the unit falls back to CENTIMETERS.
        try {
        	SharedPreferences sharedPreferences = this.requireActivity().getPreferences(Context.MODE_PRIVATE);
            this.units = RulerUnit.valueOf(sharedPreferences.getString(
                "ruler units",
                "CENTIMETERS"
            ));
        } catch (Exception e) {
        	Log.e("UnitsFragment","onCreate: ",e);
            this.units = RulerUnit.CENTIMETERS;
        }
        final Resources resources = this.requireContext().getResources();
        this.centimetersIcon = ResourcesCompat.getDrawable(resources,R.drawable.ic_cm, null);
        this.inchesIcon = ResourcesCompat.getDrawable(this.requireContext().getResources(),R.drawable.ic_in, null);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here to
        // the intrinsic size.
        this.centimetersIcon.setBounds(0, 0, this.centimetersIcon.getIntrinsicWidth(), this.centimetersIcon.getIntrinsicHeight());
        this.inchesIcon.setBounds(0, 0, this.inchesIcon.getIntrinsicWidth(), this.inchesIcon.getIntrinsicHeight());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_units, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        view.findViewById(R.id.btn_close).setOnClickListener(new UnitsClickListener(this,0));

        this.centimetersLabel = view.findViewById(R.id.centimeters);
        this.inchesLabel = view.findViewById(R.id.inches);

        updateIcons();

        centimetersLabel.setOnClickListener(new UnitsClickListener(this,1));
        inchesLabel.setOnClickListener(new UnitsClickListener(this,2));
    }

    /**
     * The label of the selected unit gets centimetersIcon and the other label gets inchesIcon.
     * With INCHES selected, the inches label shows centimetersIcon and the centimeters label shows
     * inchesIcon.
     */
    public final void updateIcons() {	final RulerUnit units = this.units;
        this.centimetersLabel.setCompoundDrawables(
            units == RulerUnit.CENTIMETERS ? this.centimetersIcon : this.inchesIcon,
            null, null, null
        );

        this.inchesLabel.setCompoundDrawables(
            units == RulerUnit.INCHES ? this.centimetersIcon : this.inchesIcon,
            null, null, null
        );
    }
}
