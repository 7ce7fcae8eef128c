/*
 * Fills a user details form from two sources and supplies country data for it. loadUserDetails
 * copies fields synchronously from card details held in Constants. loadUserEnterData,
 * loadCountries and loadCountryByCode subscribe to interactors and update the view on the Android
 * main thread. Every subscription goes into one CompositeDisposable that dispose releases, and the
 * view must be set before any load method runs.
 */
package com.calvirel.presenter;

import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.interactor.GetCachedUserEnterDetails;
import com.calvirel.domain.interactor.GetCountry;
import com.calvirel.domain.interactor.GetCountryByCode;
import com.calvirel.domain.interactor.GetCountryNames;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.repository.CacheRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class UserDetailsPresenter implements FragmentPresenter {

    private View view;

    /**
     * This field and the four interactor fields below are filled by field injection after the
     * no-argument constructor, so they stay null in a presenter built without the injector.
     */
    @Inject
    CacheRepository cacheRepository;

    @Inject
    GetCountryNames getCountryNames;

    @Inject
    GetCachedUserEnterDetails getCachedUserEnterDetails;

    @Inject
    GetCountryByCode getCountryByCode;

    @Inject
    GetCountry getCountry;

    @Inject
    public UserDetailsPresenter() {
    }

    private CompositeDisposable disposables;

    public void setView(View view) {
        this.view = view;
    }

    // FragmentPresenter

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void loadCountries() {
        // Each load method reassigns this field from RXUtil.initDisposables before adding to it,
        // so all subscriptions share the field that dispose passes to RXUtil.dispose.
        disposables = RXUtil.initDisposables(disposables);

        // No subscribeOn is applied here, so the lookup runs on whatever thread
        // getCountryNames.execute() sets up; only delivery moves to the main thread. Results go to
        // onCountriesLoaded and failures go to handleError.
        Disposable disposable = getCountryNames.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCountriesLoaded,
                        view::handleError);

        disposables.add(disposable);
    }

    public void loadUserDetails() {

        CardUserDetails cardUserDetails = null;
        // Card details take precedence over passport details: when CARD_USER_DETAILS is non-null
        // the passport record is not read, and when both are null the view is left unchanged.
        if (Constants.CARD_USER_DETAILS != null)
            cardUserDetails = Constants.CARD_USER_DETAILS;
        else if (Constants.CARD_USER_DETAILS_PASSPORT != null)
            cardUserDetails = Constants.CARD_USER_DETAILS_PASSPORT;
        if (cardUserDetails != null) {
            // Each text field is pushed to the view only when TextUtils.isEmpty is false, so a
            // null or empty value leaves the form field as it was.
            if (!TextUtils.isEmpty(cardUserDetails.getFirstName())) {
                view.setFirstName(cardUserDetails.getFirstName());
            }

            if (!TextUtils.isEmpty(cardUserDetails.getLastName())) {
                view.setLastName(cardUserDetails.getLastName());
            }

            if (cardUserDetails.getDateOfBirth() != null) {
                view.setDateOfBirth(cardUserDetails.getDateOfBirth());
            }

            // Unlike the other fields, gender is passed on without a null or emptiness check.
            view.setGender(cardUserDetails.getGender());

            if (!TextUtils.isEmpty(cardUserDetails.getCountryCode())) {
                // The code goes to the view's loadCountryByCode, not to this presenter's method of
                // the same name.
                view.loadCountryByCode(cardUserDetails.getCountryCode());
            }

            if (!TextUtils.isEmpty(cardUserDetails.getPlaceofBirth())) {
                view.setCountryofBirth(cardUserDetails.getPlaceofBirth());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getAddress2())) {
                view.setAddressTwo(cardUserDetails.getAddress2());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getAddress())) {
                view.setAddress1(cardUserDetails.getAddress());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getCounty())) {
                view.setCounty2(cardUserDetails.getCounty());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getCity())) {
                view.setCity(cardUserDetails.getCity());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getCountry())) {
                view.setIdCountry(cardUserDetails.getCountry());
            }
            if (!TextUtils.isEmpty(cardUserDetails.getZipPostalCode())) {
                view.setZipCode(cardUserDetails.getZipPostalCode());
            }
        }

    }


    public void loadUserEnterData() {

        disposables = RXUtil.initDisposables(disposables);

        // The cached entry is checked synchronously before subscribing. If the repository holds
        // nothing, no subscription is made and the view is not called at all, not even with an
        // error.
        if (cacheRepository.getuserEnterdata() != null) {

            Disposable disposable = getCachedUserEnterDetails.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userEnterModel -> {
                                // As in loadUserDetails, only non-empty values are written, so a
                                // missing entered value leaves the matching form field unchanged.
                                if (!TextUtils.isEmpty(userEnterModel.getFName())) {
                                    view.setFirstName(userEnterModel.getFName());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getSurName())) {
                                    view.setLastName(userEnterModel.getSurName());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getScountry())) {
                                    view.setScountry(userEnterModel.getScountry());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getAddline1())) {
                                    view.setAddressOne(userEnterModel.getAddline1());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getAddline2())) {
                                    view.setAddressTwo(userEnterModel.getAddline2());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getCdateOfBirth())) {
                                    view.setCountryofBirth(userEnterModel.getCdateOfBirth());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getEmail())) {
                                    view.setEmail(userEnterModel.getEmail());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getMobile())) {
                                    view.setMobile(userEnterModel.getMobile());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getTown())) {
                                    view.setTown(userEnterModel.getTown());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getPostalCode())) {
                                    view.setPostalCode(userEnterModel.getPostalCode());
                                }
                                if (!TextUtils.isEmpty(userEnterModel.getCounty())) {
                                    view.setCounty(userEnterModel.getCounty());
                                }
                            },
                            view::handleError);
            disposables.add(disposable);
        }
    }

    public void loadCountryByCode(String code) {
        disposables = RXUtil.initDisposables(disposables);

        // Looks up one country by code on the IO scheduler and passes only its name to setCountry
        // on the main thread.
        Disposable disposable = getCountryByCode.execute(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryModel -> {
                    view.setCountry(countryModel.getName());
                }, error -> {
                    // lookup failures are ignored
                });
        disposables.add(disposable);
    }

    /**
     * Form setters and callbacks the fragment implements. Pairs such as setAddress1 and
     * setAddressOne, or setZipCode and setPostalCode, are fed from different sources: the first of
     * each from card details, the second from entered data.
     */
    public interface View extends FragmentPresenter.View {
        void onCountriesLoaded(List<String> countries);

        void setCountry(String country);

        void setIdCountry(String idCountry);

        void setCity(String city);

        void setCounty(String town);

        void setCounty2(String add2);

        void setTown(String town);

        void setAddress1(String add1);

        void setAddressTwo(String add2);

        void setAddressOne(String addressOne);

        void setCountryofBirth(String placeOfBirth);

        void setScountry(String scountry);

        void setZipCode(String zipCode);

        void setPostalCode(String postalCode);

        void loadCountryByCode(String code);

        void setFirstName(String firstName);

        void setLastName(String lastName);

        void setDateOfBirth(Date dateOfBirth);

        void setGender(Gender gender);

        void setMobile(String mobile);

        void setEmail(String email);


    }

}
