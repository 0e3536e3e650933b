/*
 * Hosts three page fragments in one container and switches them with the bottom radio group. Each
 * page is created once, added the first time it is shown and afterwards only hidden and shown,
 * with shownPage tracking the visible one. Only the detect page can be replaced, through
 * sendNotify(5); the home and device pages live as long as the activity. Permission results reach
 * the device page through this activity.
 */
package com.cysania.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysania.customer.activity.MyAppointmentActivity;
import com.cysania.customer.activity.MyWalletActivity;
import com.cysania.customer.fragment.BluetoothFragment;
import com.cysania.customer.fragment.ChooseFragment;
import com.cysania.customer.fragment.HomePageFragment;
import com.cysania.customer.myInterface.ActivityCallback;

/**
 * The main screen: a bottom bar with the home, detect and device pages, and the wallet,
 * appointments and settings entries at the top.
 */
public class MainActivity extends ActivityBase implements RadioGroup.OnCheckedChangeListener, ActivityCallback {
    private TextView tvTitle;
    private RadioGroup rgMain;
    private HomePageFragment homePage;
    private ChooseFragment detectPage;
    private BluetoothFragment devicePage;
    /**
     * The page now visible in fl_content; null before the first switch and right after a shown
     * detect page is replaced.
     */
    private Fragment shownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        homePage = new HomePageFragment();
        detectPage = new ChooseFragment();
        devicePage = new BluetoothFragment();
        // The device page's jump selects the detect tab, and the tab's listener then shows the
        // detect page; the device name it passes is not used here.
        devicePage.setJumpListener(new BluetoothFragment.JumpListener() {
            @Override
            public void jump(String device_name) {
                rgMain.check(R.id.rb_detect);
            }
        });
        findViewById(R.id.tv_my_appointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyAppointmentActivity.class));
            }
        });
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        // Checking the home tab fires onCheckedChanged at once, which reads tvTitle, so tvTitle
        // must be found before this line; this call also adds the home page as the first page.
        rgMain.check(R.id.rb_home);
        findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyWalletActivity.class));
            }
        });
        findViewById(R.id.tv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MySettingsActivity.class));
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The title copies the text of the checked radio button; any id other than detect or
        // device shows the home page.
        tvTitle.setText(((TextView) findViewById(checkedId)).getText());
        if (checkedId == R.id.rb_detect) {
            showPage(detectPage);
        } else if (checkedId == R.id.rb_device) {
            showPage(devicePage);
        } else {
            showPage(homePage);
        }
    }

    private void showPage(Fragment page) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownPage != null) {
            transaction.hide(shownPage);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_content, page);
        }
        // Committing now rather than later makes isAdded() true before the next switch, so a quick
        // second tap on the same tab shows the fragment instead of adding it again.
        transaction.commitNowAllowingStateLoss();
        shownPage = page;
    }

    /** 5: the detect page stopped listening when a "Pooai-07" connected; it is made anew. */
    @Override
    public void sendNotify(int what) {
        if (what == 5) {
            getSupportFragmentManager().beginTransaction().remove(detectPage).commitNowAllowingStateLoss();
            boolean shown = shownPage == detectPage;
            detectPage = new ChooseFragment();
            if (shown) {
                // Clearing shownPage keeps showPage from hiding the fragment just removed; a
                // detect page that was not on show is added later, when its tab is picked.
                shownPage = null;
                showPage(detectPage);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed on to the device page as well.
        devicePage.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
