package com.calvirel.data.model;

/**
 * Element type of StartFragment's basicRequestList, which is declared but never filled or read.
 */
public class BasicRequestObjectModel {
}
