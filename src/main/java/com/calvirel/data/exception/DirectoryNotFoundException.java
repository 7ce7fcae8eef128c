/*
 * Checked marker exception with no message or fields, recognised by type alone.
 */
package com.calvirel.data.exception;

public class DirectoryNotFoundException extends Exception {
}
