package com.p7700g.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet's PhonePe row: asks PhonePe to pay the amount to the app's UPI id. The result
 * comes back to the fragment's onActivityResult.
 */
public final class UpiPaymentCallback implements View.OnClickListener {
    public final PurchaseFragment fragment;
    public final BottomSheetDialog sheet;
    public final String amount;

    public UpiPaymentCallback(PurchaseFragment fragment, BottomSheetDialog sheet, String amount) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed first, so it goes away whether or not PhonePe can be launched.
        sheet.dismiss();
        // In the UPI deep-link scheme, pa is the payee address, pn the payee name, tn the note, am
        // the amount and cu the currency. An amount of "99" therefore becomes am=99.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", PrefsHelper.getString("upiid"))
                .appendQueryParameter("pn", PrefsHelper.getString("upiname"))
                .appendQueryParameter("tn", "app pay")
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build();
        // setPackage restricts the intent to that one package, so no app chooser appears and no
        // other UPI app receives the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage("com.phonepe.app");
        // A null result means no activity in that package handles the link. Checking first avoids
        // the ActivityNotFoundException that startActivityForResult would otherwise throw.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Request code 0 is the code the fragment's onActivityResult receives with the payment
            // result.
            fragment.startActivityForResult(intent, 0);
        } else {
            Toast.makeText(fragment.getActivity(), "PhonePe is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
