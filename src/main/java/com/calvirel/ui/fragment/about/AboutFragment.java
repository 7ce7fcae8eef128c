/*
 * Shows a diagnostic about screen with app type, version, environment, dealer, client key, user
 * ID, device, connection, submission count, free memory, free storage and screen density, plus a
 * toggle that allows or blocks screenshots. onViewCreated sets the localized labels, header
 * visibility, layout direction and the toggle's state and colors. onResume fills in the values
 * from Constants and from system services. The static helpers read system state and format byte
 * counts through readableFileSize. The toggle writes its choice to Constants, to the injected
 * CacheRepository and to the activity window's flags; the back button navigates through the
 * fragment channel or the deep-link activity.
 */
package com.calvirel.ui.fragment.about;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.group.identme.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.util.Utils;

import java.io.File;
import java.text.DecimalFormat;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment implements IFragment {
    private static final String FRAGMENT_NAME = "AboutFragment";
    @BindView(R.id.tvAppType)
    TextView tvAppType;
    @BindView(R.id.apptypeval)
    TextView apptypeval;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.versionval)
    TextView versionval;
    @BindView(R.id.tvIncidentNo)
    TextView tvIncidentNo;
    @BindView(R.id.tvIncidentNumber)
    TextView tvIncidentNumber;
    @BindView(R.id.tvEnvironment)
    TextView tvEnvironment;
    @BindView(R.id.tvDealer)
    TextView tvDealer;
    @BindView(R.id.environmentval)
    TextView environmentval;
    @BindView(R.id.dealerval)
    TextView dealerval;
    @BindView(R.id.tvClientId)
    TextView tvClientId;
    @BindView(R.id.clientval)
    TextView clientval;
    @BindView(R.id.tvUUID)
    TextView tvUUID;
    @BindView(R.id.useruniqueval)
    TextView useruniqueval;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.deviceval)
    TextView deviceval;
    @BindView(R.id.tvOS)
    TextView tvOS;
    @BindView(R.id.osval)
    TextView osval;
    @BindView(R.id.tvConnectionType)
    TextView tvConnectionType;
    @BindView(R.id.connectionval)
    TextView connectionval;
    @BindView(R.id.tvSubmission)
    TextView tvSubmission;
    @BindView(R.id.submissionval)
    TextView submissionval;
    @BindView(R.id.tvFreeMemory)
    TextView tvFreeMemory;
    @BindView(R.id.memoryval)
    TextView memoryval;
    @BindView(R.id.tvAvailableStorage)
    TextView tvAvailableStorage;
    @BindView(R.id.storageval)
    TextView storageval;
    @BindView(R.id.tvDensity)
    TextView tvDensity;
    @BindView(R.id.dpival)
    TextView dpival;
    @BindView(R.id.btBack)
    Button btBack;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.abtpowerby)
    ImageView abtpowerby;

    @BindView(R.id.switch_screenshot)
    SwitchCompat switch_screenshot;

    @Inject
    CacheRepository cacheRepository;

    private static String message = "";



    public AboutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The logo bitmap is applied only when a company logo name is set. The powered-by image is
        // hidden when the flag is 1 and shown for any other value.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            imageLogo.setImageBitmap(Constants.companyLogoBitmap);
            if (Constants.POWERED_BY_IDPAL == 1) {
                abtpowerby.setVisibility(View.GONE);
            } else {
                abtpowerby.setVisibility(View.VISIBLE);
            }
        }

        // Shows the host header again, the opposite of WebFragment. The home activity takes
        // precedence when a unique user ID is set.
        if (!Constants.setUseruniqueID.isEmpty() && HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        } else if (DeepLinkActivity.deepLinkActivity != null) {
            DeepLinkActivity.deepLinkActivity.headerLayout.setVisibility(View.VISIBLE);
        }

        // Only the "ar" language code switches the layout to right-to-left; every other code,
        // including an empty one, gets left-to-right.
        if (Constants.SELECTED_LANGUAGE.equalsIgnoreCase("ar")){
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Every label's text is looked up by key through Utils.getLocalizedString rather than
        // taken from the layout.
        tvVersion.setText(Utils.getLocalizedString("idpal_version_caps"));
        tvAppType.setText(Utils.getLocalizedString("idpal_type"));
        tvEnvironment.setText(Utils.getLocalizedString("idpal_environment"));
        tvDealer.setText(Utils.getLocalizedString("idpal_dealer_name"));
        tvClientId.setText(Utils.getLocalizedString("idpal_client_id"));
        tvUUID.setText(Utils.getLocalizedString("idpal_uuid"));
        tvOS.setText(Utils.getLocalizedString("idpal_os"));
        tvDevice.setText(Utils.getLocalizedString("idpal_device"));
        tvConnectionType.setText(Utils.getLocalizedString("idpal_connection_type"));
        tvSubmission.setText(Utils.getLocalizedString("idpal_number_of_submissions"));
        tvFreeMemory.setText(Utils.getLocalizedString("idpal_free_memory"));
        tvAvailableStorage.setText(Utils.getLocalizedString("idpal_available_storage"));
        tvDensity.setText(Utils.getLocalizedString("idpal_density"));
        tvIncidentNo.setText(Utils.getLocalizedString("idpal_last_incident_number"));
        btBack.setText(Utils.getLocalizedString("idpal_back"));
        switch_screenshot.setText(Utils.getLocalizedString("idpal_screenshot"));


        // The switch reflects the stored screenshot setting. The same colors are set again in the
        // listener below, so both places must stay in step.
        if(Constants.getIsScreenshotEnabled()){
            switch_screenshot.setChecked(true);
            if(!Constants.PRIMARY_COLOR.isEmpty()){
                switch_screenshot.setThumbTintList(ColorStateList.valueOf(Color.parseColor(Constants.PRIMARY_COLOR)));
                // The track uses the primary color with alpha 0x4d added in front, so "#1A73E8"
                // becomes "#4d1A73E8", a semi-transparent track behind an opaque thumb. This
                // parses only when PRIMARY_COLOR holds six hex digits, with or without a leading
                // #.
                switch_screenshot.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#4d"+Constants.PRIMARY_COLOR.replace("#",""))));
            }else {
                // Without a primary color, the library's default toggle color lists are used.
                switch_screenshot.setThumbTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_button));
                switch_screenshot.setTrackTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_track));
            }


        }else {
            switch_screenshot.setChecked(false);
            // requireContext throws when the fragment is detached, so the default colors are
            // applied only while it is attached.
            if (isAdded()) {
                switch_screenshot.setThumbTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_button));
                switch_screenshot.setTrackTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_track));
            }else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AboutFragmentnot attached to an activity.");
                }
            }

        }

        // The listener is attached after setChecked above, so setting the initial state does not
        // fire it.
        switch_screenshot.setOnCheckedChangeListener((buttonView, isChecked) ->  {
            if (isChecked) {
                // The choice is written to Constants and to the cache repository before the window
                // flag changes.
                Constants.setIsScreenshotEnabled(true);
                cacheRepository.setIsScreenshotAllowed(true);
                if (isAdded()) {
                    // Clearing FLAG_SECURE lets the system capture this window again. The window
                    // changes only while the fragment is attached.
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }else {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.log("AboutFragmentnot attached to an activity.");
                    }
                }
                if(!Constants.PRIMARY_COLOR.isEmpty()){
                    switch_screenshot.setThumbTintList(ColorStateList.valueOf(Color.parseColor(Constants.PRIMARY_COLOR)));
                    switch_screenshot.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#4d"+Constants.PRIMARY_COLOR.replace("#",""))));
                }else {
                    switch_screenshot.setThumbTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_button));
                    switch_screenshot.setTrackTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_track));
                }


                // The toggle is enabled (Screenshot Allowed)
            } else {
                // The toggle is disabled (Screenshot not allowed)
                Constants.setIsScreenshotEnabled(false);
                cacheRepository.setIsScreenshotAllowed(false);
                if (isAdded()) {
                    // FLAG_SECURE is set on the host activity's window, so it blocks screenshots
                    // for every screen shown in that activity, not just this one.
                    requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                    switch_screenshot.setThumbTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_button));
                    switch_screenshot.setTrackTintList(ContextCompat.getColorStateList(requireContext(), com.calvirel.R.color.idpal_toggle_track));
                }else {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.log("AboutFragmentnot attached to an activity.");
                    }
                }

            }
        });
    }

    /**
     * Returns 0 when detached; onResume then shows that as "0" followed by the dpi label.
     */
    public int getDeviceDpi() {
        if (isAdded()) {
            return requireContext().getResources().getDisplayMetrics().densityDpi;
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("AboutFragmentnot attached to an activity.");
            }
            return 0;
        }
    }

    @OnClick(R.id.btBack)
    public void onBackClick() {
        if (isAdded()) {
            // Logs the tap only when attached, because processLog needs a context. The navigation
            // below runs either way.
            UploadService.processLog(requireContext(), "about_back_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("AboutFragmentnot attached to an activity.");
            }
        }
        // Inside the library, with START_SCREEN_FLAG other than 1, this screen is popped to return
        // to the previous one. Otherwise the channel's home screen is shown, and if there is no
        // channel the deep-link start screen opens only when no unique user ID is set.
        if (Constants.isLibraryActive && Constants.START_SCREEN_FLAG != 1) {
            IDPalFragmentChannel.popUp();
        } else {
            if (IDPalFragmentChannel != null)
                IDPalFragmentChannel.showHome();
            else if (Constants.setUseruniqueID.isEmpty()) {
                DeepLinkActivity.openStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All values are refreshed on every resume. Any exception stops the remaining fields from
        // being filled and is reported only outside library mode.
        try {
            if (isAdded()) {
                PackageInfo pInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                versionval.setText(version);
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AboutFragmentnot attached to an activity.");
                }
            }
            tvIncidentNumber.setText(Constants.INCIDENT_NUMBER);
            // A USER_APP value of 0 labels the app as customer; any other value labels it as
            // business.
            String customer = Constants.USER_APP != 0 ? Utils.getLocalizedString("idpal_business") : Utils.getLocalizedString("idpal_customer");
            apptypeval.setText(customer);
            // A new StartFragment is created only to call domainName; it is never attached.
            String env = new StartFragment().domainName();
            environmentval.setText(env);
            // The not-available text is set first and is replaced only when DEALER_NAME is
            // non-empty.
            String Dealer = Utils.getLocalizedString("idpal_n_a");
            dealerval.setText(Dealer);
            if (!TextUtils.isEmpty(Constants.DEALER_NAME)) {
                if (Constants.DEALER_NAME != null) {
                    dealerval.setText(Constants.DEALER_NAME);
                }
            }
            clientval.setText(Constants.CLIENT_KEY);
            useruniqueval.setText(Constants.setUseruniqueID);
            useruniqueval.setText(Constants.setUseruniqueID);
            deviceval.setText(Constants.DeviceHardware);
            osval.setText(Constants.DeviceOS);

            if (isAdded()) {
                // The connection type needs a context for ConnectivityManager, so it is skipped
                // when detached and the previous text stays.
                connectionval.setText(getNetworkClass(requireActivity()));
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AboutFragmentnot attached to an activity.");
                }
            }

            submissionval.setText(String.valueOf(Constants.NUM_SUBMISSION));
            if (isAdded()) {
                memoryval.setText(freeRam(requireContext()));
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AboutFragmentnot attached to an activity.");
                }
            }

            // The free part of the data partition, as the "Available storage" label says.
            storageval.setText(getAvailableInternalMemorySize());
            int dpi = getDeviceDpi();
            dpival.setText(dpi + " " + Utils.getLocalizedString("idpal_dpi"));
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Finds the largest power of 1024 not above size by using logarithms, then prints the value
     * with grouping and at most one decimal. For example, 1536 gives log10(1536)/log10(1024) ≈
     * 1.06, so group 1 and "1.5 kB"; 500 gives group 0 and "500 B"; zero or a negative value
     * returns "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getAvailableInternalMemorySize() {
        // Free bytes are available blocks times block size. For example, 250000 blocks of 4096
        // bytes make 1,024,000,000 bytes, which prints as "976.6 MB". Available blocks count only
        // the space an ordinary app may use.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return readableFileSize(availableBlocks * blockSize);
    }

    public static String getTotalInternalMemorySize() {
        // Same calculation over all blocks, so it gives the partition's total size rather than its
        // free space.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return readableFileSize(totalBlocks * blockSize);
    }

    public static String freeRam(Context context) {
        // Reports the system-wide available memory from ActivityManager, formatted the same way as
        // the storage sizes.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        @SuppressLint("ServiceCast") ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return readableFileSize(mi.availMem);
    }

    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo info = cm.getActiveNetworkInfo();
        // Checks run in this order: a missing or disconnected network returns first, then Wi-Fi,
        // then the mobile subtypes. For example, an LTE mobile link gives "4G", while Ethernet or
        // an unlisted mobile subtype falls through to "?".
        if (info == null || !info.isConnected()) return "No Connection";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
            }

        }
        return "?";
    }

    @Override
    protected int getLayoutId() {
        return com.calvirel.R.layout.fragment_about;
    }

    /**
     * Takes no arguments, so onCreate has nothing to restore for this fragment.
     */
    public static AboutFragment newInstance() {
        return (new AboutFragment());
    }

    @Override
    public void dispose() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }
}
