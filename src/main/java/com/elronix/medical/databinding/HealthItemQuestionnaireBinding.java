/*
 * Wraps one inflated health_item_questionnaire layout, a ConstraintLayout root with an ImageView
 * and three AppCompatTextViews, and exposes those views as final fields. Both inflate overloads
 * end in bind, which is the only caller of the private constructor. An instance therefore exists
 * only once every child has been found under that root. If a child is absent, bind stops at the
 * first one and throws an exception that names it.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthItemQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivQuestionnaire;

    @NonNull
    public final AppCompatTextView tvIntroduce;

    @NonNull
    public final AppCompatTextView tvQuestionnaireUserCount;

    @NonNull
    public final AppCompatTextView tvTitle;

    private HealthItemQuestionnaireBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivQuestionnaire, @NonNull AppCompatTextView tvIntroduce,
            @NonNull AppCompatTextView tvQuestionnaireUserCount,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivQuestionnaire = ivQuestionnaire;
        this.tvIntroduce = tvIntroduce;
        this.tvQuestionnaireUserCount = tvQuestionnaireUserCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. Attaching happens on the next step, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.health_item_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthItemQuestionnaireBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the failing id behind. For example, if
        // only tvIntroduce is absent, id stays at tvIntroduce's id and the two later lookups never
        // run.
        missingId: {
            id = R.id.ivQuestionnaire;
            ImageView ivQuestionnaire = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionnaire == null) {
                break missingId;
            }

            id = R.id.tvIntroduce;
            AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            id = R.id.tvQuestionnaireUserCount;
            AppCompatTextView tvQuestionnaireUserCount = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionnaireUserCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other type throws
            // ClassCastException instead of the missing-view error.
            return new HealthItemQuestionnaireBinding((ConstraintLayout) rootView, ivQuestionnaire,
                    tvIntroduce, tvQuestionnaireUserCount, tvTitle);
        }
        // Reached only by a break; getResourceName turns the remembered id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
