/*
 * Hosts the same main screen as MainActivity, but always adds all three fragments up front and
 * lets the purchase tab switch fragments in place. The home, web-series and purchase fragments go
 * into fragmentcontainar with tags "2", "1" and "0", and only purchase is added without a hide.
 * The videopath extra then sets currentFragment to purchase when it is "true" and to home
 * otherwise, and a final transaction shows that fragment. Tab listeners hide currentFragment, show
 * their own fragment, reassign the field and update the paired icons. It shows no first-run
 * dialog.
 */
package com.dalrera.spotlight.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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

public class MainActivityParchse extends BaseActivity implements TransactionListener {

    public FragmentManager fragmentManager;
    /**
     * Each tab listener hides this before showing its own fragment and then points it at that
     * fragment. onCreate sets it on every path, including the catch.
     */
    public Fragment currentFragment;
    public ImageView homeSelectedIcon,homeIcon,allSelectedIcon,allIcon,parchaseIcon,parchaseSelectedIcon;
    /**
     * Created once per onCreate; the listeners read these fields, which nothing shown reassigns,
     * so they act on the same three instances.
     */
    public HomeFragment homeFragment;
    public WebSeriesFragment allFragment;
    public PurchaseFragment parchaseFragment;
    public DrawerLayout drawerLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        homeSelectedIcon        = findViewById(R.id.im_home_selected);
        homeIcon                = findViewById(R.id.im_home);
        drawerLayout            = findViewById(R.id.lldrawer);
        allIcon                 = findViewById(R.id.im_all);
        allSelectedIcon         = findViewById(R.id.im_all_selected);
        parchaseIcon            = findViewById(R.id.im_parcchase);
        parchaseSelectedIcon    = findViewById(R.id.im_parcchase_selected);
        homeFragment = new HomeFragment();
        allFragment=new WebSeriesFragment();
        parchaseFragment=new PurchaseFragment();
        DownloadManager3.init(this);
        // DownloadManager3 is initialised with this activity before its download path is prepared
        // and logged.
        DownloadManager3.prepareDownloadPath();
        Log.e("dadasdasda","dsds:- "+DownloadManager3.downloadPath);

        // add() puts each fragment into the container under the given tag
        FragmentTransaction homeTransaction = fragmentManager.beginTransaction();
        homeTransaction.add(R.id.fragmentcontainar, homeFragment, "2");
        homeTransaction.hide(homeFragment);
        homeTransaction.hide(parchaseFragment);
        homeTransaction.commit();
        // Each commit is only queued; none runs until executePendingTransactions below or a later
        // pass of the main thread.
        FragmentTransaction allTransaction = fragmentManager.beginTransaction();
        allTransaction.add(R.id.fragmentcontainar, allFragment, "1");
        allTransaction.hide(allFragment);
        allTransaction.commit();
        FragmentTransaction parchaseTransaction = fragmentManager.beginTransaction();
        // Purchase is added last and not hidden, so it is visible once these commits run.
        parchaseTransaction.add(R.id.fragmentcontainar, parchaseFragment, "0");
        parchaseTransaction.commit();

        // A value other than "true" selects home here, and so does a missing extra, which throws in
        // equals, as in MainActivity.
        try {
            String videoPath = getIntent().getStringExtra("videopath");
            // For example, "true" marks the purchase pair selected and the home and all pairs
            // plain, then makes purchase current.
            if (videoPath.equals("true")){
                homeIcon.setVisibility(View.VISIBLE);
                homeSelectedIcon.setVisibility(View.GONE);
                allSelectedIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
                parchaseSelectedIcon.setVisibility(View.VISIBLE);
                parchaseIcon.setVisibility(View.GONE);
                currentFragment = parchaseFragment;
            }else {
                currentFragment = homeFragment;
            }
        }catch (Exception e){
            // A null extra lands here, and the layout's icons already mark home.
            currentFragment = homeFragment;
        }
        try {
            // Hiding then showing one fragment in one transaction leaves it shown.
            // executePendingTransactions runs this and the three commits above at once, so the
            // listeners below find the fragments attached.
            FragmentTransaction showTransaction = fragmentManager.beginTransaction();
            showTransaction.hide(currentFragment);
            showTransaction.show(currentFragment);
            showTransaction.commit();
            fragmentManager.executePendingTransactions();
        }catch (Exception e){}

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer slides in from the start edge.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.lldownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivityParchse.this, DownloadingProgressActivity.class));
            }
        });
        findViewById(R.id.rl_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons change even if the transaction throws, because they sit after the try;
                // currentFragment moves only when the transaction succeeds.
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(homeFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    currentFragment = homeFragment;
                }catch (Exception e){}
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
                // The URL is read from PrefsHelper under telegramlink and handed to whichever app
                // handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsHelper.getString("telegramlink")));
                startActivity(browserIntent);
            }
        });
        findViewById(R.id.rl_parchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike MainActivity's purchase tab, this one switches fragments in place. Here
                // the icons are set before the try, so they change even if the transaction throws.
                homeIcon.setVisibility(View.VISIBLE);
                homeSelectedIcon.setVisibility(View.GONE);
                allSelectedIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
                parchaseSelectedIcon.setVisibility(View.VISIBLE);
                parchaseIcon.setVisibility(View.GONE);
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.show(parchaseFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    currentFragment = parchaseFragment;
                }catch (Exception e){}

            }
        });

    }


    @Override
    public final void onBackPressed() {

        // super.onBackPressed is not called, so back starts ExitActivity without finishing this
        // activity.
        Intent intent=new Intent(MainActivityParchse.this,ExitActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onTransactionIdle() {

    }

    @Override
    public final void showTransactionStatus(final TransactionResult transactionStatus) {
        String message;
        final TransactionResult.Status status = transactionStatus.status;
        // Maps FAILED, SUCCESS and SUBMITTED to short toasts; any other status returns with
        // nothing shown. For example, FAILED shows "Transaction fail..".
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
