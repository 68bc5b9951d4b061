/*
 * On a response, dismisses the dialog, replaces the fragment's plans with the body's data, redraws
 * the adapter and shows the no-data layout only when the list ends up empty; a failure just
 * dismisses the dialog.
 */
package com.p7700g.video;

import android.view.View;

import com.dalrera.spotlight.Model.Plan_Model;

/**
 * Lists the plans that can be bought in PurchaseFragment, or its no-data view when there are none.
 */
public final class PlansCallback extends ResponseCallback<Plan_Model> {
    public final PurchaseFragment fragment;

    public PlansCallback(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        fragment.progressDialog.dismiss();
        Plan_Model body = (Plan_Model) response.body;
        // Clearing first means a null body or null data leaves an empty list, so the no-data view
        // is shown.
        fragment.plans.clear();
        if (body != null && body.getData() != null) {
            fragment.plans.addAll(body.getData());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.noDataLayout.setVisibility(fragment.plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.progressDialog.dismiss();
    }
}
