package com.calvirel.data.model;

/**
 * Element type of the licence list AcuantRepositoryData.toJSON1 writes as JSON; nothing fills one.
 */
public class LicenceModel {
}
