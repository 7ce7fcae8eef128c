/*
 * Refreshes the relative dates of the shared notification list and tells the view whether to show
 * the list or an empty state.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class NotificationPresenter implements FragmentPresenter {

    private View view;
    private CompositeDisposable disposables;

    @Inject
    public NotificationPresenter() {
    }

    public void setView(NotificationPresenter.View view) {
        this.view = view;
    }


    public void handleNotificationStatus() {

        // An empty list skips the date loop and shows the empty state.
        if (Constants.NOTIFICATION_LIST.size() > 0) {
            for (int i = 0; i < Constants.NOTIFICATION_LIST.size(); i++) {

                // Only entries with a positive timestamp get a new date, measured against the
                // current time; the others keep whatever date they already had.
                if (Constants.NOTIFICATION_LIST.get(i).getTimeStamp() > 0)
                    Constants.NOTIFICATION_LIST.get(i).setDate(Utils.getTimeAgo(Constants.NOTIFICATION_LIST.get(i).getTimeStamp(), System.currentTimeMillis()));
            }
            view.showNotifications();
        } else {
            view.setEmptyNotifcation();
        }
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public interface View extends FragmentPresenter.View {
        void setEmptyNotifcation();

        void showNotifications();
    }
}
