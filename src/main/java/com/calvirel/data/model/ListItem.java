/*
 * Lets a list tell item rows from header rows through getItemType.
 */
package com.calvirel.data.model;

public interface ListItem {
    int TYPE_ITEM = 0;
    int TYPE_HEADER = 1;

    int getItemType();
}
