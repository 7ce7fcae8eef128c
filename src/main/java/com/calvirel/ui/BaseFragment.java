/*
 * Abstract base fragment that finds its IDPalFragmentChannel and inflates and binds the subclass's
 * layout. In onCreateView it makes the header of the current host screen visible. It logs
 * lifecycle steps, turns errors into toasts, gives throttled click streams and disposes
 * subscriptions on destroy. The channel is looked up first in the host activity during onAttach.
 * Only if that fails is it taken from the parent fragment in onCreate.
 */
package com.calvirel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.data.util.Util;
import com.calvirel.di.activity.ActivityComponent;
import com.calvirel.fragmentmanager.SFMFragment;
import com.calvirel.ui.fragment.IDPalFragmentChannel;
import com.calvirel.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public abstract class BaseFragment extends SFMFragment<IDPalFragmentChannel> {

    /**
     * Public field named like its type. It stays null when neither the activity nor the parent
     * fragment implements the channel.
     */
    public IDPalFragmentChannel IDPalFragmentChannel;

    @Inject
    @Named("activity")
    Context activityContext;

    protected CompositeDisposable disposables;
    protected View view;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IDPalFragmentChannel) {
            IDPalFragmentChannel = (IDPalFragmentChannel) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is tried only when onAttach found nothing, so a channel-implementing
        // activity wins over a parent fragment.
        if (IDPalFragmentChannel == null) {
            if (getParentFragment() != null && getParentFragment() instanceof IDPalFragmentChannel) {
                IDPalFragmentChannel = (IDPalFragmentChannel) getParentFragment();
            }
        }

        if (IDPalFragmentChannel == null) {
            // Missing a channel only logs; code that uses the field must check it for null.
            Timber.d("Parent does not implement IDPalFragmentChannel.");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        Timber.d(getClass().getName() + " onCreateView");

        // HomeActivity's header is chosen only if the unique id is non-empty and
        // HomeActivity.homeActivity is set. Otherwise DeepLinkActivity's header is shown if its
        // static instance exists. For example, with an empty id and both set, the DeepLink header
        // is shown.
        if (!Constants.setUseruniqueID.isEmpty() && HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        } else if (DeepLinkActivity.deepLinkActivity != null) {
            DeepLinkActivity.deepLinkActivity.headerLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d(getClass().getName() + " onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d(getClass().getName() + " onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(getClass().getName() + " onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d(getClass().getName() + " onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d(getClass().getName() + " onStop");
    }

    protected abstract int getLayoutId();

    public void handleError(Throwable e) {
        String msg = Util.getErrorMessage(e, getContext());
        // A null message suppresses both the toast and the log.
        if (msg != null) {
            // Any IllegalStateException gets the fixed camera message whatever its text, and is
            // not logged.
            if (e instanceof IllegalStateException) {
                toast("Camera is used by another application. Please stop that process to continue.");
            } else {
                Timber.e(e);
                // Substring checks run in order and the first match wins. For example,
                // "RetrofitException: timeout" shows the network-settings string. A message
                // matching none of them but containing "Uploading failed" is logged without a
                // toast.
                if (msg.contains("UploadInProgressException")) {
                    toast(Utils.getLocalizedString("idpal_there_was_a_technical_problem_uploading_the_data"));
                } else if (msg.contains("FileNotFoundException")) {
                    toast("The Captured Image is not available, Please Retake");
                } else if (msg.contains("RetrofitException")) {
                    toast(Utils.getLocalizedString("idpal_please_check_your_network_settings"));
                } else if (!msg.contains("Uploading failed")) {
                    toast(msg);
                }
            }
        }
    }

    private void toast(String msg) {
        // Uses the injected activityContext, not getContext(), so injection must have run before
        // handleError is called.
        Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whatever subscriptions a subclass stored in disposables; this class never
        // creates that set itself.
        RXUtil.dispose(disposables);
    }

    protected Observable<Object> click(View view) {
        // throttleFirst passes the first click and drops the rest within the following one-second
        // window.
        return RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS);
    }

    public ActivityComponent injector() {
        // Requires the host context to be a BaseActivity; called before attach, getContext() is
        // null.
        return ((BaseActivity) getContext()).injector();
    }
}
