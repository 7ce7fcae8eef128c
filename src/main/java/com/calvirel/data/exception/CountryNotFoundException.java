/*
 * Checked exception whose message puts a fixed not-found text before the looked-up name.
 */
package com.calvirel.data.exception;

public class CountryNotFoundException extends Exception {
    public CountryNotFoundException(String name){
        super("Country not found under name: " + name);
    }
}
