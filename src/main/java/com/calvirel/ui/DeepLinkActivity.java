/*
 * Runs the app's key gate. Each time the activity starts it asks Branch for the parameters of the
 * link that opened it and passes the link's uuid to DeepLinkPresenter. The presenter answers
 * through the View callbacks, either opening the start screen or clearing every screen behind a
 * block message. One injected FragmentManagerHandler shows screens in the activity's container.
 * Fragments reach the open* methods through the static deepLinkActivity reference.
 */
package com.calvirel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvirel.R;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.DeepLinkPresenter;
import com.calvirel.ui.fragment.FragmentManagerHandler;
import com.calvirel.ui.fragment.NotificationFragment;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.WebFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.Utils;

import io.branch.referral.Branch;

import javax.inject.Inject;

/**
 * The app's gate when no key is stored: the Branch link that opened it carries the key. A saved
 * key opens the start screen here; without one the app is blocked. Fragments shown here have no
 * channel, so they navigate through the static open* methods.
 */
public class DeepLinkActivity extends BaseActivity implements DeepLinkPresenter.View {

    /**
     * The live instance the static open* methods act on. It is set in onCreate and cleared in
     * onDestroy, so those methods may only run between the two.
     */
    public static DeepLinkActivity deepLinkActivity;

    @Inject
    ActionsPresenter actionsPresenter;
    @Inject
    CacheRepository cacheRepository;
    @Inject
    Branch branch;
    @Inject
    DeepLinkPresenter deepLinkPresenter;
    @Inject
    FragmentManagerHandler fragmentManagerHandler;

    public View headerLayout;
    private TextView tvBlockMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_link;
    }

    @Override
    protected int getFrameLayoutContainerId() {
        return R.id.activity_deep_link_fl_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields. Every line below uses them, so this must run before the
        // handler and presenter are touched.
        injector().inject(this);
        deepLinkActivity = this;
        headerLayout = findViewById(R.id.header);
        tvBlockMessage = findViewById(R.id.tv_block_message);
        // The handler keeps only the container's id. It must be set before any replaceFragment,
        // and the handler also saves and restores it with the activity state.
        fragmentManagerHandler.setFragmentContainerId(findViewById(R.id.activity_deep_link_fl_container));
        deepLinkPresenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        dispose();
        // If another instance has run onCreate since, the reference now belongs to that instance
        // and must stay as it is.
        if (deepLinkActivity == this) {
            deepLinkActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The link's "uuid" parameter is the key. A link without one, or a Branch error, leaves
        // the decision to the key stored earlier.
        branch.initSession((referringParams, error) -> deepLinkPresenter.onDeepLinkSuccess(
                error == null ? referringParams.optString("uuid") : ""), getIntent().getData(), this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The handler adds only its container id to the bundle. The fragment back stack is saved
        // by the FragmentManager along with the activity.
        fragmentManagerHandler.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fragmentManagerHandler.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back walks down the stack; on the last screen it closes the app.
        if (fragmentManagerHandler.getFragmentStackSize() > 1) {
            fragmentManagerHandler.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void openApp() {
        openStart();
    }

    @Override
    public void blockAppUsage() {
        // Empties the back stack so that no screen stays behind the message. getFragmentStackSize
        // is then 0, so back closes the app.
        fragmentManagerHandler.popUpAll();
        tvBlockMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void keySaveError() {
        // Runs first so that the generic error text below replaces the block message's own text.
        blockAppUsage();
        tvBlockMessage.setText(Utils.getLocalizedString("idpal_something_went_wrong"));
    }

    @Override
    public void blockAppUsageWithoutRegister(String key) {
        // The key is not used; this case blocks exactly as blockAppUsage does.
        blockAppUsage();
    }

    @Override
    public void dispose() {
        deepLinkPresenter.dispose();
    }

    public static void openStart() {
        // Hides any block message left from an earlier decision.
        deepLinkActivity.tvBlockMessage.setVisibility(View.GONE);
        // Clearing the stack first makes the start screen the only entry. The size is then 1, so
        // back finishes the activity instead of popping to an empty container.
        deepLinkActivity.fragmentManagerHandler.popUpAll();
        deepLinkActivity.fragmentManagerHandler.replaceFragment(StartFragment.newInstance());
    }

    public static void openAbout() {
        // Goes on top of the current screen: from the start screen the stack size becomes 2, so
        // back returns to start.
        deepLinkActivity.fragmentManagerHandler.replaceFragment(AboutFragment.newInstance());
    }

    public static void openTos() {
        deepLinkActivity.fragmentManagerHandler.replaceFragment(WebFragment.newInstance(0));
    }

    public static void openPrivacy() {
        deepLinkActivity.fragmentManagerHandler.replaceFragment(WebFragment.newInstance(1));
    }

    public static void openNotification() {
        deepLinkActivity.fragmentManagerHandler.replaceFragment(NotificationFragment.newInstance());
    }
}
