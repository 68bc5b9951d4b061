/*
 * Hosts the app's main screen: a drawer, a container holding home, web-series and purchase
 * fragments, and a tab bar whose icons come in plain and selected pairs. On first launch it shows
 * a one-time dialog whose button, through DialogDismissListener, stores dialogShown in
 * MyPrefsFile. The videopath extra picks the starting tab: "true" starts on purchase, and anything
 * else, including a missing extra, starts on home. All three fragments are added once, each hidden
 * except the starting one, and the tabs then swap them with hide and show while currentFragment
 * tracks the visible one. It also shows toasts for transaction results reported through
 * TransactionListener.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.app.video.TransactionListener;
import androidx.fragment.app.FragmentManager;
import com.p7700g.video.PurchaseFragment;
import com.p7700g.video.DownloadManager3;
import com.app.video.TransactionResult;
import com.p7700g.video.PrefsHelper;
import com.p7700g.video.WebSeriesFragment;
import com.p7700g.video.BaseActivity;
import com.app.video.HomeFragment;
import com.dalrera.spotlight.R;

public class MainActivity extends BaseActivity implements TransactionListener {

    public FragmentManager fragmentManager;
    /**
     * Shared by every tab listener below: each hides whatever this points at before showing its
     * target, so it must name a fragment already added to fragmentcontainar.
     */
    public Fragment currentFragment;
    /**
     * Each tab has a plain and a selected icon; whenever a pair is touched, both members are set,
     * one VISIBLE and one GONE.
     */
    public ImageView homeSelectedIcon,homeIcon,allSelectedIcon,allIcon,parchaseIcon,parchaseSelectedIcon;

    public HomeFragment homeFragment;

    public WebSeriesFragment allFragment;
    public PurchaseFragment parchaseFragment;
    public DrawerLayout drawerLayout;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();


        // Check if the dialog has been shown before
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The default false means that a first launch, or one after the app's data was cleared,
        // shows the dialog.
        boolean dialogShown = prefs.getBoolean("dialogShown", false);

        // Show the dialog if it has not been shown before
        if (!dialogShown) {
            // Initialize the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);


            View customView = getLayoutInflater().inflate(R.layout.custom_dialog, null);
            builder.setView(customView);

            // btn_yes must exist in custom_dialog, since customButton is used without a null
            // check.
            Button customButton = customView.findViewById(R.id.btn_yes);


            AlertDialog dialog = builder.create();

            // The preference is written only from this button, so if the dialog goes away another
            // way, such as through the back key, which setCanceledOnTouchOutside does not block,
            // it shows again on the next launch.
            customButton.setOnClickListener(new DialogDismissListener(prefs, dialog));

            // Configure dialog and show it
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        homeFragment = new HomeFragment();
        allFragment=new WebSeriesFragment();
        parchaseFragment=new PurchaseFragment();
        // DownloadManager3 is initialised with this activity before its download path is prepared
        // and read.
        DownloadManager3.init(this);

        DownloadManager3.prepareDownloadPath();

        Log.e("dadasdasda","dsds:- "+DownloadManager3.downloadPath);

        homeSelectedIcon        = findViewById(R.id.im_home_selected);
        homeIcon                = findViewById(R.id.im_home);
        drawerLayout            = findViewById(R.id.lldrawer);
        allIcon                 = findViewById(R.id.im_all);
        allSelectedIcon         = findViewById(R.id.im_all_selected);
        parchaseIcon            = findViewById(R.id.im_parcchase);
        parchaseSelectedIcon    = findViewById(R.id.im_parcchase_selected);

        try {
            String videoPath = getIntent().getStringExtra("videopath");
            // getStringExtra returns null when the extra is absent, and equals on null throws
            // NullPointerException; the catch swallows it and leaves currentFragment null.
            if (videoPath.equals("true")){
                Log.e("dadasdasda","innnn");
                // add() puts each fragment into the container under the given tag
                FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
                // In this branch purchase is the visible tab: home and all are added hidden, and
                // purchase, added last without hide, gets tag "0".
                homeTransaction.add(R.id.fragmentcontainar, homeFragment, "2");
                homeTransaction.hide(homeFragment);
                homeTransaction.commit();
                FragmentTransaction allTransaction = fragmentManager.beginTransaction();
                allTransaction.add(R.id.fragmentcontainar, allFragment, "1");
                allTransaction.hide(allFragment);
                allTransaction.commit();
                FragmentTransaction parchaseTransaction = fragmentManager.beginTransaction();
                parchaseTransaction.add(R.id.fragmentcontainar, parchaseFragment, "0");
                parchaseTransaction.commit();
                homeIcon.setVisibility(View.VISIBLE);
                homeSelectedIcon.setVisibility(View.GONE);
                allSelectedIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
                parchaseSelectedIcon.setVisibility(View.VISIBLE);
                parchaseIcon.setVisibility(View.GONE);
                currentFragment = parchaseFragment;
            }
        }catch (Exception e){
            // Falls back to the home tab set-up below
        }
        try {
            // Still null when the extra was missing or anything but "true"; for example, "false"
            // leads here, and home gets tag "0" and stays visible while purchase ("2") and all
            // ("1") are hidden.
            if (currentFragment == null) {
                FragmentTransaction parchaseTransaction = fragmentManager.beginTransaction();
                parchaseTransaction.add(R.id.fragmentcontainar, parchaseFragment, "2");
                parchaseTransaction.hide(parchaseFragment);
                parchaseTransaction.commit();
                FragmentTransaction allTransaction = fragmentManager.beginTransaction();
                allTransaction.add(R.id.fragmentcontainar, allFragment, "1");
                allTransaction.hide(allFragment);
                allTransaction.commit();
                FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
                homeTransaction.add(R.id.fragmentcontainar, homeFragment, "0");
                homeTransaction.commit();
                currentFragment = homeFragment;
            }
            // Hiding and showing the same fragment in one transaction leaves it shown.
            // executePendingTransactions then runs every commit above at once, so the fragments
            // are attached before any tab listener hides or shows them.
            FragmentTransaction showTransaction = fragmentManager.beginTransaction();
            showTransaction.hide(currentFragment);
            showTransaction.show(currentFragment);
            showTransaction.commit();
            fragmentManager.executePendingTransactions();
        }catch (Exception e){}


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer slides in from the start edge, the left one in a left-to-right
                // layout.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.lldownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DownloadingProgressActivity.class));
            }
        });
        findViewById(R.id.rl_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon updates sit outside the try, so they happen even if the transaction
                // throws, while currentFragment changes only once the transaction has run. If home
                // is already current, hide then show leaves it visible.
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(homeFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    currentFragment = homeFragment;
                }catch (Exception e){

                }

                homeIcon.setVisibility(View.GONE);
                homeSelectedIcon.setVisibility(View.VISIBLE);
                allSelectedIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
                parchaseSelectedIcon.setVisibility(View.GONE);
                parchaseIcon.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the home tab, with allFragment as the target.
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(allFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    currentFragment = allFragment;
                }catch (Exception e){}

                homeIcon.setVisibility(View.VISIBLE);
                homeSelectedIcon.setVisibility(View.GONE);
                allSelectedIcon.setVisibility(View.VISIBLE);
                allIcon.setVisibility(View.GONE);
                parchaseSelectedIcon.setVisibility(View.GONE);
                parchaseIcon.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.add_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target URL is read from PrefsHelper under telegramlink and handed to
                // whichever app handles ACTION_VIEW for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsHelper.getString("telegramlink")));
                startActivity(browserIntent);
            }
        });
        // Does not switch fragments or touch currentFragment. It marks the home icon selected, the
        // all icon plain, and opens DownloadingProgressActivity, the same activity that lldownload
        // opens.
        findViewById(R.id.rl_parchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               homeIcon.setVisibility(View.GONE);
                homeSelectedIcon.setVisibility(View.VISIBLE);
                allSelectedIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
                startActivity(new Intent(MainActivity.this, DownloadingProgressActivity.class));
            }
        });

    }


    @Override
    public final void onBackPressed() {

        // super.onBackPressed is not called, so back never finishes this activity; ExitActivity
        // opens on top of it.
        Intent intent=new Intent(MainActivity.this,ExitActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onTransactionIdle() {

    }

    @Override
    public final void showTransactionStatus(final TransactionResult transactionStatus) {
        String message;
        final TransactionResult.Status status = transactionStatus.status;
        // Only FAILED, SUCCESS and SUBMITTED produce a toast, and any other status returns before
        // Toast is reached. For example, SUBMITTED sets "Transaction submit.." and shows it
        // briefly.
        switch (status) {
            case FAILED:
                message = "Transaction fail..";
                break;
            case SUCCESS:
                message = "Transaction SUCCESS..";
                break;
            case SUBMITTED:
                message = "Transaction submit..";
                break;
            default:
                return;
        }

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


}
