/*
 * Builds the help pages for a capture screen and hands them to the view in one call. load creates
 * a map on every call, fills it according to the capture type and passes it to onDataChange, so
 * setView must come first.
 */
package com.calvirel.presenter;

import com.calvirel.R;
import com.calvirel.data.model.HelperModel;

import java.util.HashMap;

import javax.inject.Inject;

public class HelperPresenter implements FragmentPresenter {

    public interface View extends FragmentPresenter.View {
        void onDataChange(HashMap<Integer, HelperModel> hashMapData);
    }

    private View view;

    @Inject
    public HelperPresenter() {
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Empty because this presenter starts no subscriptions.
     */
    @Override
    public void dispose() {

    }

    /**
     * Fills the help pages for a capture type: 0 gives the card pages, 2 gives the passport
     * pages and 3 gives the facial pages. Any other type sends an empty map. Keys 0 to 2 are page positions, and the strings
     * are localization keys.
     */
    public void load(int type) {
        // A new map on each call, so a map the view already holds is never changed by a later
        // load.
        HashMap<Integer, HelperModel> hashHelperData = new HashMap<>();
        if (type == 0) {

            // Each model's position matches its map key. The second page uses the same text key
            // for all three types, while the pictures differ by type.
            hashHelperData.put(0, new HelperModel(0, "idpal_place_the_card_close_to_the_camera", R.drawable.id_help_screen_on));
            hashHelperData.put(1, new HelperModel(1, "idpal_ensure_sufficient_light", R.drawable.id_help_screen_tw));
            hashHelperData.put(2, new HelperModel(2, "idpal_avoid_shaking_the_phone", R.drawable.id_help_screen_thre));


        } else if (type == 2) {

            hashHelperData.put(0, new HelperModel(0, "idpal_align_the_passport_within_the_frame", R.drawable.passport_help_screen_on));
            hashHelperData.put(1, new HelperModel(1, "idpal_ensure_sufficient_light", R.drawable.passport_help_screen_tw));
            hashHelperData.put(2, new HelperModel(2, "idpal_avoid_shaking_the_phone", R.drawable.passport_help_screen_thre));

        } else if (type == 3) {

            hashHelperData.put(0, new HelperModel(0, "idpal_match_your_face", R.drawable.facial_help_screen_on));
            hashHelperData.put(1, new HelperModel(1, "idpal_ensure_sufficient_light", R.drawable.facial_help_screen_tw));
            hashHelperData.put(2, new HelperModel(2, "idpal_avoid_shaking_the_phone", R.drawable.facial_help_screen_thre));

        }
        view.onDataChange(hashHelperData);
    }
}
