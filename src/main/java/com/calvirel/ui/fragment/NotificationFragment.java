/*
 * Shows the notifications in Constants.NOTIFICATION_LIST, switching between the list and an
 * empty-state layout as the presenter reports, and saves the list before going home. onViewCreated
 * wires the presenter, shows the host header, applies the logo and builds the adapter before it
 * asks the presenter for the status, so updateNotification can find an adapter. Because the
 * adapter is static, onDestroyView releases it only when this view still holds it.
 */
package com.calvirel.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.NotificationPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.NotificationListener;
import com.calvirel.ui.adapter.NotificationAdapter;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class NotificationFragment extends BaseFragment implements com.calvirel.fragmentmanager.IFragment,
        NotificationPresenter.View, NotificationListener {

    private static final String FRAGMENT_NAME = "BusinessProfileFragment";
    @Inject
    NotificationPresenter notificationPresenter;
    @BindView(R.id.rv_notification)
    RecyclerView recyclerView;
    @BindView(R.id.iv_logo)
    ImageView imageLogo;
    @BindView(R.id.iv_empty_notification)
    ImageView ivEmptyNotifcation;
    @BindView(R.id.regpowerby)
    ImageView abtpowerby;
    @BindView(R.id.cl_no_notification)
    ConstraintLayout noNotificationlayout;
    @BindView(R.id.bt_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvNoNotifications;
    @Inject
    CacheRepository cacheRepository;
    /**
     * This field is static, so it is shared across instances. It is null until setAdapter first
     * runs, and is cleared when the view that holds it is destroyed.
     */
    private static NotificationAdapter mAdapter;
    /**
     * Host channel for navigation, assigned in onAttach only when the context implements
     * IDPalFragmentChannel and otherwise left null, a case that onBackClick handles.
     */
    protected IDPalFragmentChannel IDPalFragmentChannel;

    public static NotificationFragment newInstance() {

        return new NotificationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IDPalFragmentChannel) {
            this.IDPalFragmentChannel = (IDPalFragmentChannel) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        notificationPresenter.setView(this);
        // A non-empty user id with a live HomeActivity shows that activity's header. Otherwise the
        // DeepLinkActivity header is shown if that activity exists, and with neither present
        // nothing changes.
        if(!Constants.setUseruniqueID.isEmpty() && HomeActivity.homeActivity != null){
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        }else if( DeepLinkActivity.deepLinkActivity != null){
            DeepLinkActivity.deepLinkActivity.headerLayout.setVisibility(View.VISIBLE);
        }

        // The logo and powered-by mark change only when the logo string is non-empty, though the
        // image drawn is the separate bitmap. A POWERED_BY_IDPAL of 1 hides the mark, and any
        // other value shows it.
        if (!TextUtils.isEmpty(Constants.companyLogo)){
            imageLogo.setImageBitmap(Constants.companyLogoBitmap);
            if (Constants.POWERED_BY_IDPAL != 1){
                abtpowerby.setVisibility(View.VISIBLE);
            }else{
                abtpowerby.setVisibility(View.GONE);
            }
        }

        setAdapter();
        notificationPresenter.handleNotificationStatus();
        btnBack.setText(Utils.getLocalizedString("idpal_back"));
        tvNoNotifications.setText(Utils.getLocalizedString("idpal_no_notifications_found"));

    }



    /**
     * A fresh adapter over the shared Constants.NOTIFICATION_LIST replaces the static mAdapter
     * each time a view is created, so updateNotification works on the adapter of the most recently
     * built view.
     */
    public void setAdapter() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new NotificationAdapter(Constants.NOTIFICATION_LIST);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // The identity check stops this view from clearing an adapter that a newer instance
            // has already put into mAdapter; in that case only this view's own RecyclerView is
            // detached.
            if (recyclerView.getAdapter() == mAdapter) {
                mAdapter = null;
            }
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }


    @OnClick(R.id.bt_back)
    public void onBackClick() {
        // requireContext throws IllegalStateException when the fragment is detached, so the log
        // event is sent only while the fragment is attached.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "notification_screen_back_clicked");
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
        Utils.handleNotificationReadStatus();
        cacheRepository.saveNotifications(Constants.NOTIFICATION_LIST);
        // With a host channel, home is shown through it. With no channel and an empty user id,
        // DeepLinkActivity.openStart runs. With no channel and a user id set, no navigation
        // happens.
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.showHome();
        } else if (Constants.setUseruniqueID.isEmpty()) {
            DeepLinkActivity.openStart();
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public String getFragmentName() {
        return "Notification";
    }

    @Override
    public void setTitle() {

    }



    @Override
    public void showNotifications() {
        recyclerView.setVisibility(View.VISIBLE);
        noNotificationlayout.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyNotifcation() {
        recyclerView.setVisibility(View.GONE);
        noNotificationlayout.setVisibility(View.VISIBLE);
        // The image is tinted only for a non-empty primary colour; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty())
            ivEmptyNotifcation.setColorFilter(Color.parseColor(Constants.PRIMARY_COLOR));
    }

    @Override
    public void updateNotification() {
        if (mAdapter != null) {
            // Only the first entry's relative date is recomputed, from its timestamp against the
            // current time, before the whole list is redrawn; later entries keep their earlier
            // dates.
            Constants.NOTIFICATION_LIST.get(0).setDate(Utils.getTimeAgo(Constants.NOTIFICATION_LIST.get(0).getTimeStamp(), System.currentTimeMillis()));
            mAdapter.notifyDataSetChanged();
        }
    }
}
