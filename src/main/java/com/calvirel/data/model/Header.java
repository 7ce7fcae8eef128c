package com.calvirel.data.model;

/**
 * A section title row in a document list; getItemType() always returns TYPE_HEADER.
 */
public class Header implements ListItem {

    private String name;

    public Header(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }
}
