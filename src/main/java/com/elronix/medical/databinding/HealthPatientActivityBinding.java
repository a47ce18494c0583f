/*
 * Binds the health_patient_activity layout, a LinearLayoutCompat root with eight required
 * children: two EditTexts, three RelativeLayouts and three TextViews. inflate builds the layout
 * and defers to bind, which resolves each child by id in declaration order. The private
 * constructor runs only when all eight are found; otherwise bind throws a NullPointerException
 * naming the first absent id. Instances therefore never carry a null view field.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthPatientActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The EditText fields give callers direct access to the entered text; no text is read or
     * checked here.
     */
    @NonNull
    public final EditText etID;

    @NonNull
    public final EditText etRealName;

    /**
     * Found independently of the other views, so bind checks only that each id exists under the
     * root, not how the views are nested.
     */
    @NonNull
    public final RelativeLayout rlHospital;

    @NonNull
    public final RelativeLayout rlID;

    @NonNull
    public final RelativeLayout rlRealName;

    @NonNull
    public final TextView tvHospital;

    @NonNull
    public final TextView tvImportTips;

    @NonNull
    public final TextView tvSubmit;

    private HealthPatientActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etID,
            @NonNull EditText etRealName, @NonNull RelativeLayout rlHospital,
            @NonNull RelativeLayout rlID, @NonNull RelativeLayout rlRealName,
            @NonNull TextView tvHospital, @NonNull TextView tvImportTips,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etID = etID;
        this.etRealName = etRealName;
        this.rlHospital = rlHospital;
        this.rlID = rlID;
        this.rlRealName = rlRealName;
        this.tvHospital = tvHospital;
        this.tvImportTips = tvImportTips;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthPatientActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthPatientActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the returned view is this layout's root. With attachToParent true,
        // the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.health_patient_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthPatientActivityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. For example, if etRealName and tvSubmit are both
        // absent, id stops at etRealName, since etID succeeded and etRealName is checked second.
        missingId: {
            id = R.id.etID;
            EditText etID = ViewBindings.findChildViewById(rootView, id);
            if (etID == null) {
                break missingId;
            }

            id = R.id.etRealName;
            EditText etRealName = ViewBindings.findChildViewById(rootView, id);
            if (etRealName == null) {
                break missingId;
            }

            id = R.id.rlHospital;
            RelativeLayout rlHospital = ViewBindings.findChildViewById(rootView, id);
            if (rlHospital == null) {
                break missingId;
            }

            id = R.id.rlID;
            RelativeLayout rlID = ViewBindings.findChildViewById(rootView, id);
            if (rlID == null) {
                break missingId;
            }

            id = R.id.rlRealName;
            RelativeLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
            if (rlRealName == null) {
                break missingId;
            }

            id = R.id.tvHospital;
            TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
            if (tvHospital == null) {
                break missingId;
            }

            id = R.id.tvImportTips;
            TextView tvImportTips = ViewBindings.findChildViewById(rootView, id);
            if (tvImportTips == null) {
                break missingId;
            }

            // This is the last of the eight checks, so passing it means every constructor argument
            // is non-null.
            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new HealthPatientActivityBinding((LinearLayoutCompat) rootView, etID, etRealName,
                    rlHospital, rlID, rlRealName, tvHospital, tvImportTips, tvSubmit);
        }
        // Reached only through a break, so the message always names a view that findChildViewById
        // could not find under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
