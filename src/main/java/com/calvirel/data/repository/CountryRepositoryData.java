/*
 * Reads the bundled countries.json asset on the io scheduler and parses it with Gson into
 * CountryData objects. It then returns either all names or one country matched by name or code,
 * mapped through CountryMapper. Every public call re-opens and re-parses the asset, since nothing
 * is cached between calls. Lookups scan the list in order and return the first match.
 */
package com.calvirel.data.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvirel.data.exception.CountryNotFoundException;
import com.calvirel.data.mapper.CountryMapper;
import com.calvirel.data.model.CountryData;
import com.calvirel.domain.model.CountryModel;
import com.calvirel.domain.repository.CountryRepository;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CountryRepositoryData implements CountryRepository {

    private final Context context;
    private final Gson gson;

    public CountryRepositoryData(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public Single<List<String>> loadCountries() {
        return getCountries()
                .map(countries -> {
                    List<String> countryNames = new ArrayList<>(countries.size());
                    for (CountryData countryData : countries) {
                        countryNames.add(countryData.getName());
                    }
                    return countryNames;
                });
    }

    private Single<List<CountryData>> getCountries() {
        // The asset is opened inside the callable, so a missing file becomes an error of the
        // Single rather than an exception thrown when the method is called.
        return Single.fromCallable(() -> context.getAssets().open("countries.json"))
                .subscribeOn(Schedulers.io())
                .map(stream -> {
                    // Reads in 4096-char chunks until read returns -1; try-with-resources closes
                    // the reader and with it the asset stream.
                    final char[] buffer = new char[1024 * 4];
                    try (InputStreamReader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                        final StringWriter out = new StringWriter();
                        int read;
                        do {
                            read = in.read(buffer, 0, buffer.length);
                            if (-1 == read) break;
                            out.write(buffer, 0, read);
                        } while (true);
                        return out.toString();
                    }
                })
                .map(json -> {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CountryData objects rather than maps.
                    Type type = new TypeToken<ArrayList<CountryData>>() {
                    }.getType();
                    return gson.fromJson(json, type);
                });

    }

    @Override
    public Single<CountryModel> getCountry(String name) {
        return getCountries()
                .map(countries -> {

                    for (CountryData countryData : countries) {
                        // Exact, case-sensitive comparison; if no country matches, the Single
                        // fails with CountryNotFoundException carrying the searched name.
                        if (countryData.getName().equals(name)) {
                            return countryData;
                        }
                    }
                    throw new CountryNotFoundException(name);
                })
                .map(CountryMapper::transform);

    }

    @Override
    public Single<CountryModel> getCountryByCode(String code){
        return getCountries()
                .map(countries -> {
                    for (CountryData countryData : countries) {
                        // Same linear search, matching on code; the exception then carries the
                        // code instead of a name.
                        if (countryData.getCode().equals(code)) {
                            return countryData;
                        }
                    }
                    throw new CountryNotFoundException(code);
                })
                .map(CountryMapper::transform);
    }
}
