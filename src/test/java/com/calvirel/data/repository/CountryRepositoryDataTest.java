/*
 * Reads the bundled country list through CountryRepositoryData and looks one country up by name
 * and by code, expecting an unknown code to fail with CountryNotFoundException.
 */
package com.calvirel.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvirel.data.exception.CountryNotFoundException;
import com.calvirel.domain.model.CountryModel;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryRepositoryDataTest {

    @Test
    public void countriesComeFromTheBundledListAndAreFoundByNameOrCode() {
        CountryRepositoryData repository = new CountryRepositoryData(RuntimeEnvironment.getApplication(), new Gson());

        List<String> names = repository.loadCountries().blockingGet();
        assertEquals("Afghanistan", names.get(0));
        assertTrue(names.size() > 200);
        // Both lookups are compared with assertEquals, so they rely on CountryModel's equals.
        assertEquals(new CountryModel("IE", "Ireland"), repository.getCountry("Ireland").blockingGet());
        assertEquals(new CountryModel("IE", "Ireland"), repository.getCountryByCode("IE").blockingGet());

        // An unknown code ends in an error rather than a value; the TestObserver waits up to five
        // seconds for termination before checking the error type.
        repository.getCountryByCode("XX").test().awaitDone(5, TimeUnit.SECONDS).assertError(CountryNotFoundException.class);
    }
}
