/*
 * Shows a swipeable run of help pages for one card type, with a dot indicator and a retry button.
 * The card type comes from saved state or the arguments and is passed to the injected presenter in
 * onViewCreated. The presenter answers through onDataChange with models keyed by page index, which
 * builds the pager adapter once and merges the models into it. Selecting page index 2 swaps the
 * indicator for the retry button, and retry closes the screen and may open the driving instruction
 * screen, depending on shared flags in Constants.
 */
package com.calvirel.ui.fragment.helper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.R2;
import com.calvirel.data.Constants;
import com.calvirel.data.model.HelperModel;
import com.calvirel.presenter.HelperPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

import javax.inject.Inject;

public class HelperFragment extends BaseFragment implements IFragment, HelperPresenter.View {

    private static final String FRAGMENT_NAME = "Helper";
    /**
     * The same key is used in newInstance and in onSaveInstanceState, so onCreate reads the card
     * type the same way from either bundle.
     */
    private static final String KEY_CARD_TYPE = "key_card_type";

    @Inject
    HelperPresenter helperPresenter;

    @BindView(R2.id.fragment_helper_cpi_main)
    CirclePageIndicator cipMain;
    @BindView(R2.id.fragment_helper_vp_main)
    ViewPager vpMain;
    @BindView(R2.id.fragment_helper_bt_retry)
    Button retry;

    HelperPager helperPager;
    /**
     * Left at 0 if the bundle lacks the key, because Bundle.getInt returns 0 for a missing key.
     */
    private int cardType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated, which uses helperPresenter.
        injector().inject(this);
        // Saved state is checked first so that a recreated fragment uses the value written in
        // onSaveInstanceState.
        Bundle arguments = savedInstanceState;
        if(arguments==null){
           arguments = getArguments();
        }
        if(arguments!=null) {
            cardType = arguments.getInt(KEY_CARD_TYPE);
        } else {
            // With neither bundle there is no card type to load, so the screen is popped instead.
            IDPalFragmentChannel.popUp();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CARD_TYPE, cardType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set before load so that a callback the presenter makes during load already
        // has a view to reach.
        helperPresenter.setView(this);
        helperPresenter.load(cardType);
        // Keeps up to two pages on each side of the current one alive; with three pages, none is
        // destroyed from any position.
        vpMain.setOffscreenPageLimit(2);
        retry.setText(Utils.getLocalizedString("idpal_retry"));
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so this
        // block relies on PRIMARY_COLOR being a valid color string.
        if(Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)){
            // requireContext throws when the fragment isn't attached, so styling is skipped then,
            // and the case is logged only while isLibraryActive is false.
            if(isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), retry);
            } else if(!Constants.isLibraryActive){
                Crashlytics.log("Helper"+"not attached to an activity.");
            }

            cipMain.setFillColor(Color.parseColor(Constants.PRIMARY_COLOR));
        }
       vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                          @Override
                                          public void onPageScrolled(int i, float v, int i1) {

                                          }

                                          // ViewPager doesn't call this for the first page shown,
                                          // so the initial visibility of both views comes from the
                                          // layout.
                                          @Override
                                          public void onPageSelected(int i) {
                                              // The last page shows the retry button instead of the indicator
                                              if (i == 2) {
                                                  retry.setVisibility(View.VISIBLE);
                                                  cipMain.setVisibility(View.GONE);
                                              } else {
                                                  cipMain.setVisibility(View.VISIBLE);
                                                  retry.setVisibility(View.GONE);
                                              }
                                          }

                                          @Override
                                          public void onPageScrollStateChanged(int i) {

                                          }
                                      });
    }

    @Override
    public void onDataChange(HashMap<Integer, HelperModel> models) {
        // The adapter is created once and reused on later updates; the child fragment manager
        // holds the page fragments because they are nested in this one.
        if (helperPager == null) helperPager = new HelperPager(getChildFragmentManager());
        if (vpMain.getAdapter() == null) vpMain.setAdapter(helperPager);
        // The indicator is attached after the adapter is set so it can read the page count.
        cipMain.setViewPager(vpMain);
        // Models are merged rather than replaced, so pages from earlier calls with other keys
        // stay.
        helperPager.onDataChange(models);
    }

    @OnClick(R2.id.fragment_helper_bt_retry)
    public void onRetryClick() {
        // The flag is reset before navigating, so the next retry takes the other branch.
        if (Constants.isDLWrongRegion) {
            Constants.isDLWrongRegion = false;
            IDPalFragmentChannel.popUp();
            IDPalFragmentChannel.openPlasticDrivingInstruction();
        } else {
            // Card type 0 gets the same path as the wrong-region case; any other value only pops
            // the screen.
            if (Constants.acuantCardType == 0) {
                IDPalFragmentChannel.popUp();
                IDPalFragmentChannel.openPlasticDrivingInstruction();
            } else {
                IDPalFragmentChannel.popUp();
            }
        }
    }

    @Override
    public void dispose() {
        helperPresenter.dispose();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle(){

    }
    /**
     * The card type goes into the arguments so that a fragment rebuilt by the system with the
     * no-argument constructor still has it.
     */
    public static HelperFragment newInstance(int cardType) {

        Bundle arguments = new Bundle();
        arguments.putInt(KEY_CARD_TYPE, cardType);

        HelperFragment fragment = new HelperFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
