/*
 * Decides which documents in an address list count as captured, then builds the shared display
 * list and hands the view the required flags of what it shows. loadDocumentList reads and extends
 * the shared Constants.CAPTURED_DOCUMENTS_PARAMS, marks each parent captured through its children
 * or through its own param, rebuilds Constants.DOCUMENT_ITEM_LIST with headers chosen by
 * Constants.REQUIRED_COUNT, and then calls the view. onActionClicked steps navigation back one
 * level: it trims the breadcrumb and pops Constants.MINIMUM_REQUIRED_LIST, so the REQUIRED_COUNT
 * that a later load sees depends on it. setView must run before either method, because both call
 * the view.
 */
package com.calvirel.presenter;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AddressModel;
import com.calvirel.data.model.Header;
import com.calvirel.data.model.ListItem;
import com.calvirel.data.util.RXUtil;
import com.calvirel.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DocumentListPresenter implements FragmentPresenter {

    @Inject
    public DocumentListPresenter() {
    }

    /**
     * Static, so it is shared by every instance; it holds copies of the incoming models and is
     * cleared and refilled on each load.
     */
    private static ArrayList<ListItem> DOCUMENT_LIST = new ArrayList<>();
    private CompositeDisposable disposables;
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    //The required list collects the required flags of the listed documents, mandatory first and then optional
    private ArrayList<String> required_list_parent = new ArrayList<>();
    private ArrayList<String> required_list_child = new ArrayList<>();

    //These lists count the mandatory and optional children of a parent address
    private ArrayList<String> mandatory_list_parent = new ArrayList<>();
    private ArrayList<String> optional_list_parent = new ArrayList<>();
    //These lists collect the child params of a parent address which are already captured
    private ArrayList<String> captured_optional_list = new ArrayList<>();
    /**
     * Both captured lists are cleared at the start of each parent that has children, so a count
     * never carries over from one parent to the next.
     */
    private ArrayList<String> captured_mandatory_list = new ArrayList<>();

    /**
     * Rebuilt on each load with one "1" entry per mandatory item shown, so its size is the number
     * of mandatory documents listed; optionalProof does the same with "0".
     */
    private ArrayList<String> mandatoryProof;
    private ArrayList<String> optionalProof;

    /**
     * showing Addresslist type for document upload mMode
     */
    public void loadDocumentList(List<AddressModel> addressList) {

        // First pass: each parent's captured flag is set from the shared captured params, and a
        // parent found captured has its own param added to that list, so parents checked later in
        // the loop, and later loads, see it as captured too.
        for (int i = 0; i < addressList.size(); i++) {
            // Parents with children are judged by which child params are captured; the rule
            // depends on the parent's minimum and on each child's required flag.
            if (addressList.get(i).getChild() != null && addressList.get(i).getChild().size() > 0) {

                captured_optional_list.clear();
                captured_mandatory_list.clear();
                for (int j = 0; j < addressList.get(i).getChild().size(); j++) {

                    String addressParam = "";
                    addressParam = addressList.get(i).getChild().get(j).getAddressParam();

                    // With a minimum, any captured child counts whatever its flag: for minimum 2
                    // and children A, B, C with A and C captured, the count goes 1 then 2, and the
                    // parent is marked at C.
                    if (addressList.get(i).getMinimumRequired() > 0)
                    //To handle the , if any parent achieved the minimum required or not by checking with the captured params
                    //ie AD_PASSPORT,AD_TEN_PASSPORT
                    {
                        for (int k = 0; k < Constants.CAPTURED_DOCUMENTS_PARAMS.size(); k++) {
                            if (Constants.CAPTURED_DOCUMENTS_PARAMS.get(k).equals(addressParam)) {
                                captured_optional_list.add(addressParam);

                                if (captured_optional_list.size() >= addressList.get(i).getMinimumRequired()) {
                                    addressList.get(i).setCaptured(true);
                                    // The contains check stops the parent's param from being added
                                    // again when more children pass the threshold.
                                    if (!Constants.CAPTURED_DOCUMENTS_PARAMS.contains(addressList.get(i).getAddressParam()))
                                        Constants.CAPTURED_DOCUMENTS_PARAMS.add(addressList.get(i).getAddressParam());
                                }
                            }
                        }

                    } else if (addressList.get(i).getChild().get(j).getAddressRequired().equals("1")) {
                        // Without a minimum, a mandatory child counts toward the parent, and the
                        // parent is marked only once every mandatory child is captured: for
                        // children M1 and M2 flagged "1" and O flagged "0", with M1 and M2
                        // captured, the target is 2 and the parent is marked at M2.
                        for (int k = 0; k < Constants.CAPTURED_DOCUMENTS_PARAMS.size(); k++) {
                            if (Constants.CAPTURED_DOCUMENTS_PARAMS.get(k).equals(addressParam)) {
                                captured_mandatory_list.add(addressParam);
                                // The target is recounted from scratch each time a captured
                                // mandatory child is found, as the number of children flagged "1"
                                // (compared case-insensitively); only the size of this list is
                                // used.
                                mandatory_list_parent.clear();
                                for (int l = 0; l < addressList.get(i).getChild().size(); l++) {

                                    if (addressList.get(i).getChild().get(l).getAddressRequired().equalsIgnoreCase("1")){
                                        mandatory_list_parent.add(addressList.get(i).getChild().get(j).getAddressRequired());
                                    }
                                }
                                if (captured_mandatory_list.size() >= mandatory_list_parent.size()) {
                                    addressList.get(i).setCaptured(true);
                                    if (!Constants.CAPTURED_DOCUMENTS_PARAMS.contains(addressList.get(i).getAddressParam()))
                                        Constants.CAPTURED_DOCUMENTS_PARAMS.add(addressList.get(i).getAddressParam());
                                }
                            }
                        }

                    } else {
                        // An optional child marks the parent only when every child is flagged "0",
                        // and then one captured child is enough; in a parent that mixes flags, the
                        // optional children never mark it.
                        optional_list_parent.clear();
                        for (int l = 0; l < addressList.get(i).getChild().size(); l++) {

                            if (addressList.get(i).getChild().get(l).getAddressRequired().equalsIgnoreCase("0")){
                                optional_list_parent.add(addressList.get(i).getChild().get(j).getAddressRequired());
                            }

                        }
                        if (optional_list_parent.size() == addressList.get(i).getChild().size()){
                            for (int k = 0; k < Constants.CAPTURED_DOCUMENTS_PARAMS.size(); k++) {
                                if (Constants.CAPTURED_DOCUMENTS_PARAMS.get(k).equals(addressParam)) {

                                    addressList.get(i).setCaptured(true);
                                    if (!Constants.CAPTURED_DOCUMENTS_PARAMS.contains(addressList.get(i).getAddressParam()))
                                        Constants.CAPTURED_DOCUMENTS_PARAMS.add(addressList.get(i).getAddressParam());
                                }
                            }
                        }

                    }

                }
            } else {/* parent list,It holds the status of the all the parent list which is captured or not*/
                // A parent without children is captured only if its own param is already in the
                // shared list; each pass of j checks the same parent i, so the outcome is the same
                // as a single check.
                for (int j = 0; j < addressList.size(); j++) {
                    String addressParam = "";
                    addressParam = addressList.get(i).getAddressParam();
                    for (int k = 0; k < Constants.CAPTURED_DOCUMENTS_PARAMS.size(); k++) {
                        if (Constants.CAPTURED_DOCUMENTS_PARAMS.get(k).equals(addressParam)) {
                            addressList.get(i).setCaptured(true);
                            if (!Constants.CAPTURED_DOCUMENTS_PARAMS.contains(addressParam))
                                Constants.CAPTURED_DOCUMENTS_PARAMS.add(addressParam);
                        }
                    }


                }
            }
        }


        // Both lists are cleared before rebuilding, so the display list reflects only this call's
        // input.
        Constants.DOCUMENT_ITEM_LIST.clear();
        DOCUMENT_LIST.clear();
        Header mandHeader = new Header(Utils.getLocalizedString("idpal_mandatory"));
        Header optHeader = new Header(Utils.getLocalizedString("idpal_optional"));


        // The minimum header fills the localized pattern with the current REQUIRED_COUNT.
        Header minmumRequiredHeader = new Header(String.format(Utils.getLocalizedString("idpal_minimum_documents_required"), Constants.REQUIRED_COUNT));

        if (addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                // The copies carry the title, subtitle, param, captured flag, required flag and
                // children; the parent's minimum-required value is not passed to this constructor.
                DOCUMENT_LIST.add(new AddressModel(addressList.get(i).getAddressTitle(),
                        addressList.get(i).getAddressSubtitle(),
                        addressList.get(i).getAddressParam(),
                        addressList.get(i).getCaptured(),
                        addressList.get(i).getAddressRequired(),
                        addressList.get(i).getChild()));
            }
        }

        // With no minimum in force, items of type 0 are grouped: first the mandatory header and
        // the items flagged "1", then the optional header and the items flagged "0". Items of
        // other types or flags are left out. For example, flags 1, 0, 1 give Mandatory, item1,
        // item3, Optional, item2.
        if (Constants.REQUIRED_COUNT == 0) {
            for (int i = 0; i < DOCUMENT_LIST.size(); i++) {
                if (DOCUMENT_LIST.get(i).getItemType() == 0) {
                    if (((AddressModel) DOCUMENT_LIST.get(i)).getAddressRequired().equals("1")) {
                        // The contains check adds each header once, just before the first item of
                        // its group; a group with no items gets no header.
                        if (Constants.DOCUMENT_ITEM_LIST != null && !Constants.DOCUMENT_ITEM_LIST.contains(mandHeader))
                            Constants.DOCUMENT_ITEM_LIST.add(mandHeader);
                        Constants.DOCUMENT_ITEM_LIST.add(DOCUMENT_LIST.get(i));
                    }
                }
            }
        }

        if (Constants.REQUIRED_COUNT == 0) {
            for (int i = 0; i < DOCUMENT_LIST.size(); i++) {
                if (DOCUMENT_LIST.get(i).getItemType() == 0) {
                    if (((AddressModel) DOCUMENT_LIST.get(i)).getAddressRequired().equals("0")) {
                        if (Constants.DOCUMENT_ITEM_LIST != null && !Constants.DOCUMENT_ITEM_LIST.contains(optHeader))
                            Constants.DOCUMENT_ITEM_LIST.add(optHeader);
                        Constants.DOCUMENT_ITEM_LIST.add(DOCUMENT_LIST.get(i));
                    }
                }
            }
        } else {
            // With a minimum in force there is a single header, added before the first type-0
            // item, and every item is listed in its original order, whatever its type or flag.
            for (int i = 0; i < DOCUMENT_LIST.size(); i++) {
                if (DOCUMENT_LIST.get(i).getItemType() == 0) {
                    if (Constants.DOCUMENT_ITEM_LIST != null && !Constants.DOCUMENT_ITEM_LIST.contains(minmumRequiredHeader))
                        Constants.DOCUMENT_ITEM_LIST.add(minmumRequiredHeader);
                }
                Constants.DOCUMENT_ITEM_LIST.add(DOCUMENT_LIST.get(i));
            }
        }


        // Cleared here because the field outlives the call; it then receives the mandatory flags
        // followed by the optional ones.
        required_list_parent.clear();

        try {
            mandatoryProof = new ArrayList<>();

            // Walks the display list, so only items actually shown are counted; the cast needs
            // each type-0 item to be an AddressModel, and a failed cast or a null flag ends the
            // loop early, leaving the list partly filled.
            for (int i = 0; i < Constants.DOCUMENT_ITEM_LIST.size(); i++) {
                if (Constants.DOCUMENT_ITEM_LIST.get(i).getItemType() == 0) {

                    if (((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired().equals("1")) {
                        mandatoryProof.add(((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired());
                        required_list_parent.add(((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired());

                    }
                }
            }

        } catch (Exception e) {
            // The failure is logged to Crashlytics only when isLibraryActive is false; either way
            // the method goes on to the optional walk and the view call.
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
        try {
            optionalProof = new ArrayList<>();

            // Same walk for flag "0"; these entries are appended after the mandatory ones in
            // required_list_parent.
            for (int i = 0; i < Constants.DOCUMENT_ITEM_LIST.size(); i++) {
                if (Constants.DOCUMENT_ITEM_LIST.get(i).getItemType() == 0) {

                    if (((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired().equals("0")) {
                        optionalProof.add(((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired());
                        required_list_parent.add(((AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i)).getAddressRequired());
                    }
                }
            }

        } catch (Exception e) {
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }

        // For example, two mandatory items and one optional item shown give ["1","1"], ["0"] and
        // ["1","1","0"].
        view.showDocumentItemList(mandatoryProof, optionalProof, required_list_parent);
    }

    public void onActionClicked() {
        Constants.COUNTER--;

        // Segments are joined with two spaces and '>': "Home  > Address  > Bank" splits into
        // three, the title becomes the trimmed middle one, "Address", and removing "  > Bank"
        // leaves "Home  > Address". With fewer than two segments the breadcrumb is left as it is.
        String[] breadcrumb_split = Constants.BREAD_CRUMB_PATH.split(">");
        if (breadcrumb_split.length >= 2) {
            Constants.BREAD_CRUMB_TITLE = breadcrumb_split[breadcrumb_split.length - 2].trim();
            Constants.BREAD_CRUMB_PATH = Constants.BREAD_CRUMB_PATH.replace("  >" + breadcrumb_split[breadcrumb_split.length - 1], "");
        }
        // The list works as a stack of minimums: with one entry it is emptied and REQUIRED_COUNT
        // drops to 0; with more, e.g. [2, 3], REQUIRED_COUNT becomes 2 and the last entry is
        // removed, leaving [2]. An empty list leaves REQUIRED_COUNT unchanged.
        if (Constants.MINIMUM_REQUIRED_LIST.size() > 0) {
            if (Constants.MINIMUM_REQUIRED_LIST.size() == 1) {
                Constants.REQUIRED_COUNT = 0;
                Constants.MINIMUM_REQUIRED_LIST.clear();
            } else {
                Constants.REQUIRED_COUNT = Constants.MINIMUM_REQUIRED_LIST.get(Constants.MINIMUM_REQUIRED_LIST.size() - 2);
                // size() - 1 is an int, so the index overload of remove is chosen and the last
                // entry is removed, not an entry matching that value.
                Constants.MINIMUM_REQUIRED_LIST.remove(Constants.MINIMUM_REQUIRED_LIST.size() - 1);
            }

        }
        view.onAction();
    }

    public void onListClicked(android.view.View view) {
        // The parameter hides the field of the same name, so this.view is needed to reach the
        // presenter's view.
        this.view.onListClick(view);
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }


    /**
     * Callbacks the fragment implements: receiving the proof lists, item taps and the back action.
     */
    public interface View extends FragmentPresenter.View {

        void showDocumentItemList(ArrayList<String> mandatoryProof, ArrayList<String> optionalProof, ArrayList<String> required_list);

        void onListClick(android.view.View view);

        void onAction();
    }
}
