/*
 * Converts a data-layer country record into the domain model by copying its code and name, in that
 * order.
 */
package com.calvirel.data.mapper;

import com.calvirel.data.model.CountryData;
import com.calvirel.domain.model.CountryModel;

public class CountryMapper {
    public static CountryModel transform(CountryData group){
        return new CountryModel(group.getCode(), group.getName());
    }
}
