/*
 * Shows one help page: a message and an image taken from a HelperModel. The model travels in the
 * arguments and in saved state, wrapped by Parceler. The view is bound and tinted with the primary
 * color in onCreateView, and the text and image are filled in onResume. The bindings are released
 * in onDestroyView.
 */
package com.calvirel.ui.fragment.helper;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.R2;
import com.calvirel.data.Constants;
import com.calvirel.data.model.HelperModel;
import com.calvirel.util.Utils;

import org.parceler.Parcels;

public class HelperFragmentItem extends Fragment {

    private static final String KEY_HELPER_MODEL = "key_helper_model";


    @BindView(R2.id.fragment_helper_item_iv_image)
    ImageView ivMain;
    @BindView(R2.id.fragment_helper_item_tv_message)
    TextView tvMessage;
    @BindView(R2.id.fragment_helper_item_v_blue_background)
    View viewl;

    /**
     * Stays null when neither bundle exists, in which case onResume leaves the page as laid out.
     */
    private HelperModel helperModel;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = savedInstanceState;
        if(arguments==null){
            arguments = getArguments();
        }

        if(arguments!=null) {
            // Parcels.unwrap reverses the Parcels.wrap done in newInstance or onSaveInstanceState.
            helperModel = Parcels.unwrap(arguments.getParcelable(KEY_HELPER_MODEL));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing the model back means a recreated page reads it from saved state before the
        // arguments.
        outState.putParcelable(KEY_HELPER_MODEL, Parcels.wrap(helperModel));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_helper_item, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(HelperFragmentItem.this, view);
        // The background view and the image background both take the primary color; parseColor
        // throws on an unparseable string.
        if(Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)){
            viewl.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            ivMain.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder throws if unbind is called twice, so it is nulled after use and checked
        // here.
        if(unbinder!=null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content is set on every resume, not once at view creation, so each return to the
        // page sets the text and image again.
        if(helperModel!=null) {
            // Without attachment getContext may be null for Glide, so loading is skipped; the case
            // is logged only while isLibraryActive is false.
            if(isAdded()) {
                tvMessage.setText(Utils.getLocalizedString(helperModel.getMessageResourceId()));
                Glide.with(getContext()).load(helperModel.getImageResourceId()).into(ivMain);
            } else if(!Constants.isLibraryActive){
                Crashlytics.log(KEY_HELPER_MODEL+"not attached to an activity.");
            }
        }
    }

    public static HelperFragmentItem newInstance(HelperModel helperModel) {
        HelperFragmentItem fragment = new HelperFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_HELPER_MODEL, Parcels.wrap(helperModel));
        fragment.setArguments(bundle);
        return fragment;
    }
}
