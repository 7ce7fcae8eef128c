/*
 * Shows a list of regions for the user's identity document and records the chosen one.
 * onViewCreated builds localized region names and matching icons and stores them, with the list
 * colour, in shared Constants. It passes them to a RegionAdapter along with this fragment, and it
 * resets upload and scan state. onClick maps the clicked row to a region code and persists it
 * through the cache repository; when the code changes it also removes cached files under fixed
 * names. It then routes on through the fragment channel. The back button wipes the current
 * submission and either shows the start screen or finishes the activity.
 */
package com.calvirel.ui.fragment.region;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.R2;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.Util;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.adapter.RegionAdapter;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public class RegionFragment extends BaseFragment implements IFragment, View.OnClickListener {

    private static final String FRAGMENT_NAME = "RegionFragment";

    /**
     * Both injected fields are set in onCreate through injector().inject(this), so they are null
     * before onCreate runs.
     */
    @Inject
    ActionsPresenter                    actionsPresenter;
    @Inject
    CacheRepository cacheRepository;
    @BindView(R2.id.regpowerby)
    ImageView regpowerby;
    @BindView(R2.id.iv_logo)
    ImageView imageLogo;
    @BindView(R2.id.bt_back)
    Button btBack;
    @BindView(R2.id.fragment_actions_tv_labelOne)
    TextView tvSelectRegion;
    @BindView(R2.id.fragment_actions_tv_labeltwo)
    TextView tvSelectionRegionBelognsTo;

    /**
     * Maps a row position to the region code saved on click. Position i of country and
     * countryImage pairs with code[i], so tag 0 gives code 3 and tag 1 gives 0. All three arrays
     * must keep the same length and order.
     */
    private static int[] code = {3, 0, 7, 5, 4, 1, 2};
    /**
     * Static, but rebuilt in every onViewCreated so the names follow the current localized
     * strings; it is null until the first view is created.
     */
    private static String[] country ;

    private Integer[] countryImage = { R.drawable.europe,
            R.drawable.usa, R.drawable.africa,
            R.drawable.asia, R.drawable.australia,
            R.drawable.canada, R.drawable.latamerica
    };

    /*  Images IDs for Countries*/


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_idpal_region;
    }

    public static RegionFragment newInstance() {
        return new RegionFragment();
    }


    /**
     * Injection has to happen here so cacheRepository and actionsPresenter are ready before
     * onViewCreated and the click handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        country = new String[]{ Utils.getLocalizedString("idpal_europe"),
                                Utils.getLocalizedString("idpal_united_states"),
                                Utils.getLocalizedString("idpal_africa"),
                                Utils.getLocalizedString("idpal_asia"),
                                Utils.getLocalizedString("idpal_australia"),
                                Utils.getLocalizedString("idpal_canada"),
                                Utils.getLocalizedString("idpal_latin_america")};

        ImageView iv_logo                    = view.findViewById(R.id.iv_logo);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // non-empty PRIMARY_COLOR must be a valid colour string such as #RRGGBB.
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
            View view_one                    = view.findViewById(R.id.view1);
            View view_2                      = view.findViewById(R.id.view2);
            View view_3                      = view.findViewById(R.id.view3);
            view_one.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            view_2.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            view_3.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
        }
        // The logo and the powered-by badge are touched only when a company logo is set; otherwise
        // both keep their layout defaults. The badge shows for any powered-by value other than 1.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            iv_logo.setImageBitmap(Constants.companyLogoBitmap);


            if(Constants.POWERED_BY_IDPAL!=1)
                regpowerby.setVisibility(View.VISIBLE);
            else
                regpowerby.setVisibility(View.GONE);
        }

        RecyclerView recyclerView            = view.findViewById(R.id.list_region);

        // requireActivity throws IllegalStateException when the fragment is detached, so the list
        // is set up only while attached. When detached and the library is not active, the miss is
        // only logged.
        if(RegionFragment.this.isAdded()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), layoutManager.getOrientation()));
            recyclerView.setScrollContainer(false);

            /* Data Transaction from Fragment to adapter*/
            ArrayList<String> regionName = new ArrayList<String>();
            for (int i = 0; i < country.length; i++) {
                regionName.add(country[i]);
            }
            // The same lists go both to the adapter and to shared Constants, so other readers see
            // the exact order shown here.
            Constants.regionName = new ArrayList<>();
            Constants.regionName = regionName;

            ArrayList<Integer> regionImgID = new ArrayList<Integer>();
            for (int i = 0; i < countryImage.length; i++) {
                regionImgID.add(countryImage[i]);
            }
            Constants.regionImgID = new ArrayList<>();
            Constants.regionImgID = regionImgID;

            String regionColor;
            // Uses the configured primary colour when set, otherwise a fixed default, and stores
            // the choice in Constants.regionColor as well.
            if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR))
                regionColor = Constants.PRIMARY_COLOR;
            else
                regionColor = "#007AFF";

            Constants.regionColor = regionColor;
            RegionAdapter adapter = new RegionAdapter(requireActivity().getApplicationContext(), this, regionName, regionImgID, regionColor);
            recyclerView.setAdapter(adapter);
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }

        // A finished upload is cleared both in memory and in the cache repository unless USER_APP
        // is 1, in which case the flag and submit count stay as they were.
        if (Constants.isUploaded) {
            if(!(Constants.USER_APP==1)){
                Constants.isUploaded = false;
                cacheRepository.setIsUploaded(false);
                Constants.submit = 0;
                cacheRepository.setSubmit(Constants.submit);
            }
        }
          /* Resetting Document Scan Reset*/
        Constants.pName              = 0;
        Constants.ADDITIONAL_BUTTON_HIDE = true;
        cacheRepository.setHideAdditionalButton(true);

        if(RegionFragment.this.isAdded()) {
            HomeActivity.getlowmemory(requireContext(), 1);
        }else if (!Constants.isLibraryActive) {
            Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }

        // This only hides the button: when isDLWrongRegion is false, the button keeps whatever
        // visibility the layout gives it.
        if (Constants.isDLWrongRegion)
            btBack.setVisibility(View.GONE);

        tvSelectRegion.setText(Utils.getLocalizedString("idpal_select_id_region"));
        tvSelectionRegionBelognsTo.setText(Utils.getLocalizedString("idpal_select_region_to_which_your_id_belongs"));
        btBack.setText(Utils.getLocalizedString("idpal_start_over"));
        // Reads the static HomeActivity instance, so that activity must exist with its header
        // layout before this screen is shown.
        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);

    }


    /**
     * The clicked view's tag must hold its row position as a decimal string. A non-numeric tag
     * throws NumberFormatException, and a position outside 0..6 throws
     * ArrayIndexOutOfBoundsException. The shared document list is cleared on every click, even
     * when the region is unchanged.
     */
    @Override
    public void onClick(View v) {
        /* Region code*/
        int position = Integer.parseInt(v.getTag().toString());
        int codeValue = code[position];

        Constants.DOCUMENTS_GLOBAL_LIST.clear();
        if(RegionFragment.this.isAdded()) {
            UploadService.processLog(requireContext(), "region_selected");
        }else if (!Constants.isLibraryActive) {
            Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
        // Worked example: with no stored region (-1) and tag 2, REGION_CODE becomes 7 here, so the
        // change branch below is skipped and nothing is removed. A later click on tag 0 changes 7
        // to 3 and does take that branch.
        if (Constants.REGION_CODE == -1) {
            Constants.REGION_CODE = codeValue;
            cacheRepository.setRegionCode(Constants.REGION_CODE);
        }
        if (Constants.REGION_CODE != codeValue) {
            Constants.REGION_CODE = codeValue;
            cacheRepository.setRegionCode(Constants.REGION_CODE);
            Constants.oldPaperLicenceChecked = false;
            cacheRepository.setoldPaperScanStatus(false);
            String[] fileDRL = {"PDRVLF", "PDRVLB"};

            for (int index = 0; index < fileDRL.length; index++) {
                // index1 is stepped back after each removal because remove shifts the next entry
                // into the same slot; without this, two adjacent matches would leave the second
                // one behind.
                for (int index1 = 0; index1 < Constants.ACUANT_DOCUMENT_MEMORY_LIST.size(); index1++) {
                    if (Constants.ACUANT_DOCUMENT_MEMORY_LIST.get(index1).getFileName().equals(fileDRL[index])) {
                        Constants.ACUANT_DOCUMENT_MEMORY_LIST.remove(index1);
                        index1--;
                    }
                }
            }
            // Iterator.remove lets entries be dropped during traversal without a
            // ConcurrentModificationException.
            for (Iterator<MemoryFiles> iterator = Constants.memoryFile.iterator(); iterator.hasNext(); ) {
                MemoryFiles memoryFile = iterator.next();
                if (memoryFile.getFileName().equals("PDRVLOP")) {
                    iterator.remove();
                }
            }


            // Routing is the same whether or not the region changed. The isDLWrongRegion flag is
            // checked first, then any USER_APP other than 0 opens the business profile, and
            // otherwise the actions screen opens. Nothing happens if the channel is null.
            if (IDPalFragmentChannel != null) {
                if (Constants.isDLWrongRegion) {
                    IDPalFragmentChannel.popUp();
                    IDPalFragmentChannel.openDriversLicenseHelp();
                } else if (Constants.USER_APP != 0) {
                    IDPalFragmentChannel.openBusinessProfile();
                } else {
                    IDPalFragmentChannel.openActionsFragment();
                }
            }
        } else {
            if (IDPalFragmentChannel != null) {
                if (Constants.isDLWrongRegion) {
                    IDPalFragmentChannel.popUp();
                    IDPalFragmentChannel.openDriversLicenseHelp();
                } else if (Constants.USER_APP != 0) {
                    IDPalFragmentChannel.openBusinessProfile();
                } else {
                    IDPalFragmentChannel.openActionsFragment();
                }
            }
        }
    }


    /**
     * Start over: retry counters are zeroed and the stored submission is deleted before leaving,
     * so a new run starts from scratch. If the fragment is detached, nothing is reset.
     */
    @OnClick(R2.id.bt_back)
    public void onBackClick(){
        if(RegionFragment.this.isAdded()) {
            UploadService.processLog(requireContext(), "region_start_over_clicked");
            Constants.livenessRetry      = 0;
            Constants.DOCUMENT_RETRY     = 0;

            actionsPresenter.delete();
            Util.resetSubmission();

            // START_SCREEN_FLAG 0 ends the activity; any other value returns to the start screen
            // through the fragment channel.
            if (Constants.START_SCREEN_FLAG!=0)
              openStartScreen();
            else
              requireActivity().finish();

        } else if (!Constants.isLibraryActive) {
            Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

    /**
     * Open start screen
     */
    private void openStartScreen() {

        // With a null channel this does nothing, leaving the user on the region list after the
        // submission has already been reset.
        if (IDPalFragmentChannel != null)
            IDPalFragmentChannel.showHome();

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
        //no - op
    }
}
