/*
 * Lists the business profiles the user can choose from and moves to the actions screen once one is
 * picked. onViewCreated applies the logo and primary colour, then fetchProfileList clears the
 * shared Constants.profileList and, when the device is connected, shows progress and calls
 * UploadService.fetchProfile with this fragment as listener; with no connection a retry dialog
 * appears instead. onResponse forwards to the presenter, and the onResponseSuccess view callback
 * builds the adapter over Constants.profileList. A row tap goes through the presenter's
 * profileSelected to onProfileSelected, which saves the profile id and clears earlier actions when
 * the id changes. Retry and connection-loss state lives in static Constants fields.
 */
package com.calvirel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.util.Util;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.BusinessProfilePresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.ExceptionListener;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.ResponseListener;
import com.calvirel.ui.adapter.ProfileAdapter;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class BusinessProfileFragment extends BaseFragment implements com.calvirel.fragmentmanager.IFragment, View.OnClickListener, ExceptionListener, BusinessProfilePresenter.View, ResponseListener {

    private static final String FRAGMENT_NAME = "BusinessProfileFragment";
    /**
     * Set in onAttach only when the host implements the channel; the back button and profile
     * selection both navigate through it.
     */
    protected IDPalFragmentChannel IDPalFragmentChannel;

    private RecyclerView recyclerView;
    private String profileID;


    private ProfileAdapter mAdapter;

    /**
     * Primary colour, or "#007AFF" when none is configured; passed to the adapter for row styling.
     */
    private String colorLayout;

    @BindView(R.id.tv_profile_lable)
    TextView tvProfileLable;

    @BindView(R.id.tv_profile_description)
    TextView tvProfileDescription;

    @Inject
    ActionsPresenter actionsPresenter;

    @Inject
    CacheRepository cacheRepository;

    @Inject
    BusinessProfilePresenter businessProfilePresenter;

    @BindView(R.id.imageLogo)
    ImageView imageLogo;

    @BindView(R.id.abtpowerby)
    ImageView abtpowerby;

    @BindView(R.id.btnBack)
    Button btnBack;

    @Override
    public String getFragmentName() {
        return "Profile";
    }
    public static BusinessProfileFragment newInstance() {
        return new BusinessProfileFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof IDPalFragmentChannel)
            IDPalFragmentChannel = (IDPalFragmentChannel) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        businessProfilePresenter.setView(this);
        // The logo appears only when companyLogo is non-empty, and the bitmap is taken from
        // companyLogoBitmap; the powered-by image shows for any POWERED_BY_IDPAL value other than
        // 1.
        if(!TextUtils.isEmpty(Constants.companyLogo)){
            imageLogo.setImageBitmap(Constants.companyLogoBitmap);
            if(Constants.POWERED_BY_IDPAL!=1)
            {
                abtpowerby.setVisibility(View.VISIBLE);
            }else
            {
                abtpowerby.setVisibility(View.GONE);
            }
        }
        // PRIMARY_COLOR must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException.
        if(Constants.PRIMARY_COLOR!=null && !Constants.PRIMARY_COLOR.isEmpty()){
            View part1=view.findViewById(R.id.view1);
            View part2=view.findViewById(R.id.view2);
            View part3=view.findViewById(R.id.view3);
            part1.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            part2.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            part3.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
        }
        if (Constants.PRIMARY_COLOR!=null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)){
            colorLayout=Constants.PRIMARY_COLOR;
        }else {
            colorLayout="#007AFF";
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.list_profile);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fetch starts before the labels are set, but the list is filled later in
        // onResponseSuccess.
        fetchProfileList();
        tvProfileLable.setText(Utils.getLocalizedString("idpal_select_profile"));
        tvProfileDescription.setText(Utils.getLocalizedString("idpal_select_profile_would_you_like"));
        btnBack.setText(Utils.getLocalizedString("idpal_back"));
    }

    private void fetchProfileList()
    {
        // The shared list is emptied before each fetch, retries included, so rows from an earlier
        // load do not stay.
        if (Constants.profileList.size()>0)
        {
            Constants.profileList.clear();
        }

        if(isAdded()) {
            // A network class of "No Connection" or "?" counts as offline.
            String networkClass = AboutFragment.getNetworkClass(requireActivity());
            if (networkClass.equals("No Connection") || networkClass.equals("?")) {
                // The lost time is recorded only when the user did not just press retry, so
                // repeated failed retries keep the first loss time, which is logged once a retry
                // succeeds.
                if(!Constants.IS_RETRY_CLICKED) {
                    Constants.CONNECTION_LOST_TIME=Utils.currentTime();
                }
                showAlert();
            } else {
                // The first successful connection after a retry logs the reconnection and resets
                // the flag, so it is logged only once.
                if (Constants.IS_RETRY_CLICKED) {
                    Constants.IS_RETRY_CLICKED = false;
                    UploadService.processLog(requireContext(),"Retrying Connection. Connection lost at "+Constants.CONNECTION_LOST_TIME);
                }
                // If starting the fetch throws, the progress indicator is hidden so it does not
                // stay on screen; the exception goes to Crashlytics only when the code is not
                // running as a library.
                try {
                    Util.showAnimatedProgress(requireActivity());
                    UploadService.fetchProfile(requireContext(), Constants.sessionClientKey, this);
                } catch (Exception e) {
                    Util.hideAnimatedProgress();
                    if(!Constants.isLibraryActive){
                        Crashlytics.logException(e);
                    }
                }
            }
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("BusinessProfileFragmentnot attached to an activity.");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.profile_fragment;
    }

    @Override
    public void dispose() {
    }


    @Override
    public void setTitle() {
    }

    @Override
    public void onClick(View v) {
        // Each row's tag must hold its position as text; a tag of "2" selects the third profile in
        // Constants.profileList.
        int position = Integer.parseInt(v.getTag().toString());
        profileID=Constants.profileList.get(position).getProfileID();
        businessProfilePresenter.profileSelected(profileID);
    }

    @Override
    public void onTimeOutException() {
        // Looks only at the first entry of onGoingProcess; an empty list leaves this empty and no
        // retry button is added.
        String currentOngoingProgress = "";
        if(Constants.onGoingProcess.size()!=0){
            currentOngoingProgress=Constants.onGoingProcess.get(0);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setMessage(Utils.getLocalizedString("idpal_connection_issues"));

        // Retry is offered only when the timed-out request was the profile list, and it reruns
        // fetchProfileList.
        if (!currentOngoingProgress.isEmpty() && currentOngoingProgress.equalsIgnoreCase("profiles-list")) {
            builder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), (dialog, which) ->
                    fetchProfileList());
        }
        if(!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
        builder.create().show();
    }

    /**
     * Logs the back tap and returns to region selection only while attached.
     */
    @OnClick(R.id.btnBack)
    public void onCancelClick() {
        if(isAdded())
        {
            UploadService.processLog(requireContext(),"profile_screen_back_clicked");
            IDPalFragmentChannel.openRegionFragment();
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("BusinessProfileFragmentnot attached to an activity.");
        }
    }

    public void showAlert() {
        if(isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setCancelable(false);
            builder.setMessage(Utils.getLocalizedString("idpal_no_internet"));
            builder.setNegativeButton(Utils.getLocalizedString("idpal_retry"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The flag makes the next fetchProfileList keep the original loss time and log
                    // the reconnection when it succeeds.
                    Constants.IS_RETRY_CLICKED = true;
                    fetchProfileList();
                }
            });
            if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                builder.create().show();
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("BusinessProfileFragmentnot attached to an activity.");
        }
    }

    @Override
    public void onProfileSelected(String id) {
        if(isAdded())
        {
            UploadService.processLog(requireContext(),"profile_selected");
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("BusinessProfileFragmentnot attached to an activity.");
        }
        // The global document list is cleared on every selection, even when the same profile is
        // chosen again.
        Constants.DOCUMENTS_GLOBAL_LIST.clear();
        // On the first selection the id is simply stored; the following check then sees equal ids
        // and resets nothing.
        if (Constants.profileID.isEmpty()) {
            Constants.profileID = String.valueOf(id);
            cacheRepository.setProfileCode(Constants.profileID);
        }
        // A different id deletes the saved actions and resets the old paper licence flag before
        // storing the new id. With "A" stored, choosing "A" resets nothing, while choosing "B"
        // runs this block.
        if (!Constants.profileID.equals(String.valueOf(id))) {
            actionsPresenter.delete();
            Constants.oldPaperLicenceChecked=false;
            cacheRepository.setoldPaperScanStatus(false);
            Constants.profileID = id;
            cacheRepository.setProfileCode(Constants.profileID);
        }
        IDPalFragmentChannel.openActionsFragment();
    }

    /**
     * Hides progress and quits if the fragment is detached; the adapter is attached through
     * runOnUiThread so the RecyclerView is touched on the main thread whichever thread calls this.
     */
    @Override
    public void onResponseSuccess() {
        Util.hideAnimatedProgress();
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mAdapter = new ProfileAdapter(Constants.profileList, this, colorLayout);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(activity);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mAdapter);
            }
        });
    }

    @Override
    public void onResponse() {
        businessProfilePresenter.responseSuccess();
    }
}
