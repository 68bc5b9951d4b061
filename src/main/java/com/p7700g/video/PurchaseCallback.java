/*
 * Dismisses the fragment's progress dialog whatever the outcome. A body whose status is true makes
 * the fragment reload its active plan; a false or null status, a null body or a network failure
 * each show the same toast.
 */
package com.p7700g.video;

import android.widget.Toast;

import com.dalrera.spotlight.Model.Root_model;

/**
 * The backend's answer to a purchase: on success the fragment shows the plan state anew.
 */
public final class PurchaseCallback extends ResponseCallback<Root_model> {
    public final PurchaseFragment fragment;

    public PurchaseCallback(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        fragment.progressDialog.dismiss();
        Root_model body = (Root_model) response.body;
        // Boolean.TRUE.equals treats a null status as not true instead of failing on unboxing.
        if (body != null && Boolean.TRUE.equals(body.getStatus())) {
            fragment.loadActivePlan();
        } else {
            Toast.makeText(fragment.getActivity(), "The purchase could not be recorded.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "The purchase could not be recorded.", Toast.LENGTH_SHORT).show();
    }
}
