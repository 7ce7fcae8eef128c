/*
 * Builds endpoint URLs from the app version and a base URL, and holds request keys and local error
 * codes.
 */
package com.calvirel.data.api;

import com.calvirel.data.Constants;
import com.calvirel.data.util.ApiUtil;

public class ApiConstants {

    public static final String END_POINT_PREFIX = Constants.appVersion + "/api/";

    public static final String BASE_URL = ApiUtil.getBaseUrl("projects_dev");

    public static final String GET_DOMAIN_URL = BASE_URL + END_POINT_PREFIX + "app-base-url";

    //API CONSTANT KEYS
    public static final String QUERY = "query";

    public static final String PASS = "pass";


    /**
     * Both codes are negative, so neither can equal an HTTP status.
     */
    public static final int NETWORK_EXCEPTION_CODE = -10;

    public static final int UNKNOWN_EXCEPTION_CODE = -11;


}
