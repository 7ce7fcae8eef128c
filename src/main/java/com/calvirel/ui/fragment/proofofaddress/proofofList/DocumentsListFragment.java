/*
 * Shows one level of a nested list of documents to capture, either proof of address or additional
 * documents, and keeps that level's progress in the shared static fields of Constants.
 * onViewCreated takes the pending items out of Constants.DOCUMENTS_GLOBAL_LIST, styles the header
 * or breadcrumb, resets the section's captured status and asks the presenter to load the list.
 * showDocumentItemList attaches the adapter and enables Continue once enough items are captured.
 * onListClick either pushes a deeper level, raising COUNTER and extending the breadcrumb, or opens
 * capture instructions; the breadcrumb's Back span reverses that bookkeeping and pops.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.AddressModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.fragmentmanager.IFragment;
import com.calvirel.presenter.DocumentListPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.adapter.DocumentListAdapter;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for one list level; its injected fields are package-private so
 * DocumentsListFragment_MembersInjector can assign them directly.
 */
@SuppressWarnings("ALL")
public class DocumentsListFragment extends BaseFragment implements IFragment, View.OnClickListener, DocumentListPresenter.View {
    private static final String FRAGMENT_NAME = "ProofOfAddressList";

    @Inject
    CacheRepository cacheRepository;

    @BindView(R.id.contraint_layout)
    ConstraintLayout contraint_layout;

    @BindView(R.id.layout_linear)
    LinearLayout layout_linear;

    @Inject
    DocumentListPresenter documentListPresenter;

    @BindView(R.id.fragment_actions_tv_labelOne)
    TextView fragment_actions_tv_labelOne;

    @BindView(R.id.fragment_actions_tv_labelOne1)
    TextView fragment_actions_tv_labelOne1;

    @BindView(R.id.regpowerby)
    ImageView regpowerby;

    @BindView(R.id.btnBack)
    Button btnBack;

    @BindView(R.id.bt_continue)
    Button bt_continue;

    @BindView(R.id.ivScrollIcon)
    ImageView ivScrollIcon;

    /**
     * Not bound by annotation; it is looked up in onViewCreated, and updateScrollView relies on
     * the layout manager set there.
     */
    RecyclerView document_list;

    private DocumentListAdapter adapter;

    /**
     * Scratch lists cleared and refilled on every showDocumentItemList call, so counts never carry
     * over between calls.
     */
    private ArrayList<String> captured_optional_list = new ArrayList<>();
    private ArrayList<String> captured_mandatory_list = new ArrayList<>();
    /**
     * This level's items; the same list object is also published as
     * Constants.DOCUMENTS_CHILD_LIST, so changes to one are seen through the other.
     */
    private List<AddressModel> poaList = new ArrayList<>();

    /**
     * htmlText holds the breadcrumb markup; colorLayout is the accent colour handed to the
     * adapter.
     */
    String htmlText, colorLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which uses the presenter and cacheRepository.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the presenter's view before loadDocumentList is called
        // further down.
        documentListPresenter.setView(this);

        ImageView logoView = view.findViewById(R.id.iv_logo);

        View one = view.findViewById(R.id.view1);
        View two = view.findViewById(R.id.view2);
        // Copies the pending items, then clears the global list so it is empty for onListClick to
        // fill with the next level's children.
        poaList.addAll(Constants.DOCUMENTS_GLOBAL_LIST);
        Constants.DOCUMENTS_CHILD_LIST = poaList;
        Constants.DOCUMENTS_GLOBAL_LIST.clear();

        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // null and empty checks alone do not guard against bad values.
            one.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            two.setBackgroundColor(Color.parseColor(Constants.PRIMARY_COLOR));
            fragment_actions_tv_labelOne.setTextColor(Color.parseColor(Constants.PRIMARY_COLOR));
        }

        if (Constants.SECONDARY_COLOR != null && !Constants.SECONDARY_COLOR.isEmpty()) {
            fragment_actions_tv_labelOne1.setTextColor(Color.parseColor(Constants.SECONDARY_COLOR));
        }

        // COUNTER is the nesting depth. Depth 1 shows the plain title; deeper levels show the
        // breadcrumb with the current title wrapped in a font tag, or the whole path wrapped when
        // no title is set.
        if (Constants.COUNTER != 1) {
            fragment_actions_tv_labelOne1.setVisibility(View.VISIBLE);
            fragment_actions_tv_labelOne.setVisibility(View.GONE);

            if (Constants.BREAD_CRUMB_TITLE.isEmpty()) {
                htmlText = Constants.BREAD_CRUMB_PATH.replace(Constants.BREAD_CRUMB_PATH, "<font color='"+ Constants.PRIMARY_COLOR +"'>" + Constants.BREAD_CRUMB_PATH + "</font>");
            } else {
                htmlText = Constants.BREAD_CRUMB_PATH.replace(Constants.BREAD_CRUMB_TITLE, "<font color='"+ Constants.PRIMARY_COLOR +"'>" + Constants.BREAD_CRUMB_TITLE + "</font>");
            }
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            fragment_actions_tv_labelOne1.setText(Html.fromHtml(htmlText));
        } else {
            // Clearing the path at the top level lets onListClick build a fresh breadcrumb when
            // the user descends again.
            Constants.BREAD_CRUMB_PATH = "";
            fragment_actions_tv_labelOne1.setVisibility(View.GONE);
            fragment_actions_tv_labelOne.setVisibility(View.VISIBLE);
            if (Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_PROOF_OF_ADDRESS)) {
                fragment_actions_tv_labelOne.setText(Utils.getLocalizedString( "idpal_lets_take_some_proof_of_address"));
            } else {
                fragment_actions_tv_labelOne.setText(Utils.getLocalizedString( "idpal_lets_take_some_additional_documents"));
            }
        }

        // The logo bitmap is shown only when a logo string is set; the powered-by image depends on
        // POWERED_BY_IDPAL only in that case.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            logoView.setImageBitmap(Constants.companyLogoBitmap);

            if(Constants.POWERED_BY_IDPAL != 1) {
                regpowerby.setVisibility(View.VISIBLE);
            } else {
                regpowerby.setVisibility(View.GONE);
            }
        }

        document_list = view.findViewById(R.id.list_proof_of_address);

        // requireActivity throws when the fragment is detached, so setup is skipped then and only
        // logged when the library is inactive.
        if (isAdded())
        {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            document_list.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), layoutManager.getOrientation());
            document_list.addItemDecoration(dividerItemDecoration);
        }
        else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
        }

        // Each scroll re-evaluates whether the more-items hint icon should show.
        document_list.addOnScrollListener(onScrollListener);
        document_list.setScrollContainer(false);

        // Falls back to a fixed blue when no primary colour is configured.
        if (Constants.PRIMARY_COLOR != null &&
                !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            colorLayout = Constants.PRIMARY_COLOR;
        } else {
            colorLayout = "#007AFF";
        }

        if (Constants.PRIMARY_COLOR != null &&
                !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded())
            {
                DeviceInfo.primaryButtonStyle(requireContext(), bt_continue);
            } else if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
            }
        }

        // Continue starts disabled and dimmed; only showDocumentItemList turns it back on.
        bt_continue.setEnabled(false);
        bt_continue.setAlpha(0.3f);
        bt_continue.setText(Utils.getLocalizedString( "idpal_continue"));

        if (Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_PROOF_OF_ADDRESS))
        {
            // At the top level with exactly one configured group, that group's minimum becomes
            // REQUIRED_COUNT. Otherwise the value stays as set in onListClick when descending.
            if (Constants.COUNTER == 1 && Constants.PROOF_OF_ADDRESS_LIST != null && Constants.PROOF_OF_ADDRESS_LIST.size() == 1) {
                Constants.REQUIRED_COUNT = Constants.PROOF_OF_ADDRESS_LIST.get(0).getMinimumRequired();
            }
            // Marks the section as not yet complete in memory and in the cache;
            // showDocumentItemList sets it again when the requirement is met.
            Constants.PROOF_OF_ADDRESS_STATUS = "";
            cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
            Constants.POA_REQUIRED_CAPTURED = false;
            cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
        } else {
            if (Constants.COUNTER == 1 && Constants.ADD_DOC_LIST != null && Constants.ADD_DOC_LIST.size() == 1) {
                Constants.REQUIRED_COUNT = Constants.ADD_DOC_LIST.get(0).getMinimumRequired();
            }
            Constants.ADDITIONAL_DOCUMENT_STATUS = "";
            cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
            Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = false;
            cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
        }

        // Hands this level's items to the presenter to build the displayed list.
        documentListPresenter.loadDocumentList(poaList);

        btnBack.setText(Utils.getLocalizedString( "idpal_back"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void dispose() {
        documentListPresenter.dispose();
    }

    public static DocumentsListFragment newInstance() {
        return new DocumentsListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_list;
    }

    @OnClick(R.id.bt_continue)
    void onContinuePressed() {

        if (isAdded())
            UploadService.processLog(requireContext(), "POA_list_continue_clicked");
        else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
        }
        // Continue and Back both pass to the same presenter action.
        documentListPresenter.onActionClicked();
    }

    @Override
    public void showDocumentItemList(ArrayList<String> mandatory_list, ArrayList<String> doc_list, ArrayList<String> captured_list) {

        if (isAdded())
        {
            // The adapter reads Constants.DOCUMENT_ITEM_LIST rather than the method's list
            // parameters, and receives this fragment as its click listener.
            adapter = new DocumentListAdapter(requireActivity().getApplicationContext(),
                    this, Constants.DOCUMENT_ITEM_LIST, colorLayout);
            document_list.setAdapter(adapter);
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
        }

        updateScrollView();

        // Runs once after the next layout pass, when the breadcrumb's line layout is known. The
        // listener removes itself at the end.
        fragment_actions_tv_labelOne1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        Layout l = fragment_actions_tv_labelOne1.getLayout();

                        if ( l != null){
                            int lines = l.getLineCount();
                            if ( lines > 0) {
                                // A positive ellipsis count on the last line means the breadcrumb
                                // was truncated, so it is replaced by a short clickable Back form.
                                if (l.getEllipsisCount(lines - 1) > 0) {

                                    if (!Constants.BREAD_CRUMB_TITLE.isEmpty() && Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
                                        // With no title or no primary colour, htmlText stays the
                                        // full breadcrumb path.
                                        htmlText = "Back >  <font color='"+ Constants.PRIMARY_COLOR +"'>" + Constants.BREAD_CRUMB_TITLE + "</font>";
                                    }

                                    // The text view has no movement method, so this touch listener
                                    // is what delivers taps to the clickable span.
                                    fragment_actions_tv_labelOne1.setOnTouchListener(new LinkMovementMethodOverride());
                                    fragment_actions_tv_labelOne1.setSingleLine(true);
                                    fragment_actions_tv_labelOne1.setText(Html.fromHtml(htmlText), TextView.BufferType.SPANNABLE);
                                    Spannable spans = (Spannable) fragment_actions_tv_labelOne1.getText();
                                    ClickableSpan obj = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if (IDPalFragmentChannel != null) {
                                                // Undoes one level of onListClick. Example: path "
                                                // Bills  >  Gas" splits into "  Bills  " and "
                                                // Gas". The title becomes "Bills", and removing "  >
                                                // Gas" leaves "  Bills". A single-segment path is
                                                // left unchanged.
                                                Constants.COUNTER = Constants.COUNTER - 1;

                                                String [] arrOfStr = Constants.BREAD_CRUMB_PATH.split(">");
                                                if (arrOfStr.length >= 2) {

                                                    Constants.BREAD_CRUMB_TITLE = arrOfStr[arrOfStr.length - 2].trim();
                                                    Constants.BREAD_CRUMB_PATH = Constants.BREAD_CRUMB_PATH.replace("  >"+arrOfStr[arrOfStr.length-1], "");
                                                }

                                                IDPalFragmentChannel.popUp();
                                            }
                                        }
                                    };
                                    // The span covers the first four characters, which in the
                                    // short form read "Back".
                                    spans.setSpan(obj, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        // Remove layout listener
                        fragment_actions_tv_labelOne1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });


        try {
            captured_optional_list.clear();
            captured_mandatory_list.clear();

            // Only entries whose item type is 0 are treated as AddressModel and counted.
            for (int i = 0; i < Constants.DOCUMENT_ITEM_LIST.size(); i++) {

                if (Constants.DOCUMENT_ITEM_LIST.get(i).getItemType() == 0) {
                    AddressModel addressModel = (AddressModel) Constants.DOCUMENT_ITEM_LIST.get(i);

                    // With a minimum set, any captured items count. Example: REQUIRED_COUNT 2
                    // enables Continue at the second captured item.
                    if (Constants.REQUIRED_COUNT > 0) {
                        if (addressModel.getCaptured()) {
                            captured_optional_list.add(addressModel.getAddressTitle());

                            if (captured_optional_list.size() >= Constants.REQUIRED_COUNT) {
                                bt_continue.setEnabled(true);
                                bt_continue.setAlpha(1.0f);
                            }
                        }
                    } else {

                        // Without a minimum, Continue is enabled when the captured required items
                        // ("1") reach the size of mandatory_list, or, for an optional item, when
                        // it is captured and captured_list matches doc_list in size.
                        if (addressModel.getAddressRequired().equals("1")) {
                            if (addressModel.getCaptured()) {
                                captured_mandatory_list.add(addressModel.getAddressTitle());

                                if (captured_mandatory_list.size() >= mandatory_list.size()) {
                                    bt_continue.setEnabled(true);
                                    bt_continue.setAlpha(1.0f);
                                }
                            }
                        } else {
                            if (captured_list.size() == doc_list.size()) {
                                if (addressModel.getCaptured()) {
                                    bt_continue.setEnabled(true);
                                    bt_continue.setAlpha(1.0f);
                                }
                            }
                        }
                    }
                }
            }

            // Records the section as satisfied in memory and in the cache so later steps can see
            // it.
            if (bt_continue.isEnabled()) {
                if (Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_PROOF_OF_ADDRESS)) {
                    Constants.PROOF_OF_ADDRESS_STATUS = Constants.KEY_PROOF_OF_ADDRESS;
                    cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
                    Constants.POA_REQUIRED_CAPTURED = true;
                    cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
                } else {
                    Constants.ADDITIONAL_DOCUMENT_STATUS = Constants.KEY_ADDITIONAL_DOCUMENT;
                    cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
                    Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = true;
                    cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
                }
            }
        } catch (Exception e) {
            // An exception stops the scan and keeps the button state reached so far; it is only
            // reported when the library is inactive.
            if (!Constants.isLibraryActive)
                Crashlytics.logException(e);
        }
    }

    @Override
    public void onAction() {
        if (IDPalFragmentChannel != null) {
            // Closes this list level.
            IDPalFragmentChannel.popUp();
        }
    }

    @Override
    public void onListClick(View view) {
        // The row view's tag carries the adapter position as text.
        int position = Integer.parseInt(view.getTag().toString());
        AddressModel addressModel = (AddressModel) Constants.DOCUMENT_ITEM_LIST.get(position);

        Constants.DOCUMENT_ADDRESS_PARAM = addressModel.getAddressParam();
        Constants.DOCUMENTS_TITLE = addressModel.getAddressTitle();
        // A new selection starts with no pages captured.
        Constants.CAPTURED_COUNT = 0;

        // Removes every stored entry for this parameter; i-- revisits the index after a removal.
        // Then one placeholder with null contents is added, leaving a single entry for the
        // parameter.
        for (int i = 0; i < Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size(); i++) {
            if (Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(i).getFileName().equals(Constants.DOCUMENT_ADDRESS_PARAM))
                Constants.PROOF_OF_ADDRESS_LIST_ARRAY.remove(i--);
        }

        MemoryFiles memoryFiles = new MemoryFiles();
        memoryFiles.setFileName(Constants.DOCUMENT_ADDRESS_PARAM);
        memoryFiles.setContents(null);
        Constants.PROOF_OF_ADDRESS_LIST_ARRAY.add(memoryFiles);

        for (int j = 0; j < poaList.size(); j++) {

            String addressParam = poaList.get(j).getAddressParam();

            // Each item of this level whose parameter matches is handled: a group opens a deeper
            // list, a leaf opens the capture instructions.
            if (Constants.DOCUMENT_ADDRESS_PARAM.equals(addressParam)) {

                Constants.MAX_PAGE_CAPTURE_COUNT = poaList.get(j).getCaptureCount();

                if (poaList.get(j).getChild() != null && poaList.get(j).getChild().size() > 0) {

                    // The group's minimum becomes the requirement for the next level and is
                    // appended to MINIMUM_REQUIRED_LIST. Its children go into
                    // DOCUMENTS_GLOBAL_LIST for the next instance's onViewCreated to take.
                    Constants.REQUIRED_COUNT = poaList.get(j).getMinimumRequired();
                    Constants.MINIMUM_REQUIRED_LIST.add(Constants.REQUIRED_COUNT);
                    Constants.DOCUMENTS_GLOBAL_LIST.addAll(poaList.get(j).getChild());

                    if (Constants.DOCUMENTS_GLOBAL_LIST.size() > 0) {
                        Constants.BREAD_CRUMB_TITLE = addressModel.getAddressTitle();

                        // Builds the breadcrumb. Going from depth 1 to 2 gives "  Bills"; from 2
                        // to 3 a separator is added first, giving "  Bills  >  Gas".
                        Constants.COUNTER = Constants.COUNTER + 1;
                        if (Constants.COUNTER > 2)
                            Constants.BREAD_CRUMB_PATH = Constants.BREAD_CRUMB_PATH.concat("  >");

                        Constants.BREAD_CRUMB_PATH = Constants.BREAD_CRUMB_PATH.concat("  " + Constants.BREAD_CRUMB_TITLE);

                        IDPalFragmentChannel.openProofOfList();
                    }
                } else {
                    IDPalFragmentChannel.openProofOfListInstruction();
                }
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBackClicked() {
        if (isAdded())
            UploadService.processLog(requireContext(), "POA_list_back_clicked");
        else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
        }
        // Back runs the same presenter action as Continue.
        documentListPresenter.onActionClicked();
    }

    /**
     * Only onScrolled does work, refreshing the hint icon.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateScrollView();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        if (isAdded())
            UploadService.processLog(requireContext(), "POA_list_clicked");
        else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofOfAddressList"+ "not attached to an activity.");
        }
        documentListPresenter.onListClicked(view);
    }

    /**
     * Shows the scroll-hint icon only when items remain below the visible area. Example: 10 items,
     * 6 children laid out, last visible index 5 gives 6, which is not 10, and 6 < 10, so the icon
     * shows. With no items, -1 + 1 equals 0 and it hides.
     */
    public void updateScrollView() {
        int itemCount, lastVisiblePosition, numVisibleItems;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) document_list.getLayoutManager();
        numVisibleItems = layoutManager.getChildCount();

        itemCount = layoutManager.getItemCount();

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1;

        if (lastVisiblePosition == itemCount) {
            ivScrollIcon.setVisibility(View.GONE);
        } else {
            if (numVisibleItems < itemCount)
                ivScrollIcon.setVisibility(View.VISIBLE);
            else
                ivScrollIcon.setVisibility(View.GONE);
        }
    }

   /**
    * Intentionally empty: this screen sets no title here.
    */
   @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return DocumentsListFragment.FRAGMENT_NAME;
    }

    /**
     * Maps a touch on the text to a character offset and fires the clickable span there. DOWN is
     * consumed so the matching UP arrives; the span fires only on UP.
     */
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            Object text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Removing padding and adding scroll turns view coordinates into layout
                    // coordinates for the line and offset lookups.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }

            // Touches not on a span are not consumed, so normal handling continues.
            return false;
        }
    }
}
