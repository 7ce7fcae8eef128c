/*
 * Entry activity that activates the app from a Branch deep link and drives the IdpalAndroidSdk
 * flow. On each start, the Branch session callback checks the stored is_activated flag. On first
 * use it saves the link's uuid and starts an SDK session on a background thread; on later starts
 * intialLoad reuses the saved UUID. The SDK reports back through didFinishPreloading, which opens
 * the SDK screens once per load. It also calls didComplete, whose static flag makes the next
 * intialLoad open ProductListActivity instead.
 */
package com.group.identme.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.group.identme.R;
import com.group.identme.helper.GlobalConstant;
import com.group.identme.helper.PrefManager;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.di.callbacks.DidCompleteListener;
import com.calvirel.di.callbacks.PreLoadingListerner;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements PreLoadingListerner, DidCompleteListener {

    public ProgressBar progress_wheel;
    private IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();
    private PrefManager identPref;
    private boolean isDeepLinkClicked;
    /**
     * Static, so it outlives this activity instance within the process. didComplete sets it, and
     * intialLoad clears it when it opens the product list.
     */
    private static boolean isAppLoadedComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        progress_wheel = (ProgressBar) findViewById(R.id.progress_wheel);
        identPref = new PrefManager(getApplicationContext());

        // Listeners are registered here, before onStart begins the Branch session that can trigger
        // SDK calls.
        idpalAndroidSdk.setDidCompleteListener(this);
        idpalAndroidSdk.setPreLoadingListerner(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the launching intent's data so that Branch reads the link that opened the
        // activity.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(this.getIntent() != null ? this.getIntent().getData() : null).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new link before reInit reads it for the already
        // running activity.
        this.setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            // The flag is stored as the string "true". On a fresh install it reads as an empty
            // string, which parseBoolean treats as false.
            if (!Boolean.parseBoolean(identPref.getData("is_activated"))){
                progress_wheel.setVisibility(View.VISIBLE);
                if (error == null) {
                    if (referringParams.has("uuid")) {
                        try {
                            isDeepLinkClicked = true;
                            progress_wheel.setVisibility(View.VISIBLE);
                            String UUID = referringParams.getString("uuid");
                            // Both values are saved before the SDK call, so every later start goes
                            // through intialLoad even if this session never finishes.
                            identPref.setData("is_activated", "true");
                            identPref.setData("UUID", UUID);
                            // The SDK call runs on its own thread. The isDeepLinkClicked flag set
                            // above lets didFinishPreloading open the SDK screens afterwards.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    idpalAndroidSdk.getInstanceUUID(MainActivity.this, UUID, "YOUR-IDPAL-LICENSE-KEY");
                                }
                            }).start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Type 1 makes the dialog's button close the activity.
                        showAlert("Please click on the unique link you were sent via text or email to open the Ident Me app. If you have not yet received this access link then please request it from the business agent.", 1);
                        Log.v("Branch", "Referring params have no uuid");
                    }
                } else {
                    showAlert("Please click on the unique link you were sent via text or email to open the Ident Me app. If you have not yet received this access link then please request it from the business agent.", 1);
                    Log.v("Branch", error.getMessage());
                }
            } else {
                intialLoad();
            }
        }
    };

    public void intialLoad() {
        if (GlobalConstant.isNetworkAvailable(getApplicationContext())) {
            // With the completion flag clear, a stored UUID restarts the SDK session; an empty
            // stored UUID starts nothing. With the flag set, the flag is cleared and the product
            // list opens.
            if (!isAppLoadedComplete) {

                if (identPref.getData("UUID") != null && !identPref.getData("UUID").isEmpty()) {
                    final String uuid = identPref.getData("UUID");
                    if (uuid != null) {
                        isDeepLinkClicked = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                idpalAndroidSdk.getInstanceUUID(MainActivity.this, uuid, "YOUR-IDPAL-LICENSE-KEY");
                            }
                        }).start();
                    } else {
                        Toast.makeText(this, "Licence key / UUID is not valid", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                isAppLoadedComplete = false;
                startActivity(new Intent(this, ProductListActivity.class));
            }
        } else
            showAlert("No Internet. Please check connection and retry",0);
    }

    @Override
    public void didFinishPreloading(boolean status, String Mesages, HashMap<String, Integer> rankingData, HashMap<String, String> adsKeyData) {
        progress_wheel.setVisibility(View.GONE);
        if (GlobalConstant.isNetworkAvailable(getApplicationContext())) {
            if (status) {
                // Clearing isDeepLinkClicked first means a repeated preload report does not open
                // the SDK screens again until a new session request sets it.
                if (isDeepLinkClicked) {
                    isDeepLinkClicked = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            idpalAndroidSdk.setloadingAndConfirmationScreen(getApplicationContext(), true, true, "en");
                        }
                    }).start();
                }
            } else
                Toast.makeText(this, Mesages, Toast.LENGTH_SHORT).show();
        } else
            showAlert("No Internet. Please check connection and retry",0);
    }

    @Override
    public void didComplete(String transactionInstanceUUID, String transactionId, int score, HashMap<String, String> adsData, HashMap<String, Bitmap> docImages, boolean boardingPassStatus) {
        // Only a true boardingPassStatus changes anything here; the other results are not used.
        if (boardingPassStatus) {
            isAppLoadedComplete = true;
        }
    }

    /**
     * Type 0 relabels the button "Retry" and reruns intialLoad on click; any other type finishes
     * the activity. The dialog cannot be cancelled by the back button or by touching outside it,
     * so the button is the only way to close it.
     */
    public void showAlert(String msg, final int type) {
        final Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.alert_dialog);
        dialog1.setCancelable(false);

        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(dialog1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_message = (TextView) dialog1.findViewById(R.id.tv_message);
        tv_message.setText(msg);

        TextView tv_dismiss = (TextView) dialog1.findViewById(R.id.tv_dismiss);

        if (type == 0)
            tv_dismiss.setText("Retry");

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 0) {
                    finish();
                } else {
                    intialLoad();
                }
                // The dismiss runs after finish or intialLoad; any new alert that intialLoad
                // raises is a separate dialog.
                dialog1.dismiss();
            }
        });

        dialog1.show();
    }
}
