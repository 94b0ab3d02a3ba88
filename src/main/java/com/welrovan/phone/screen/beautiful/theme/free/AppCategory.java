/*
 * Holds one category of the more-apps catalogue: a name that is only ever set, and the item list
 * that getItems hands out as it is.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import java.util.ArrayList;

/**
 * A named category of the more-apps server with its items.
 */
public class AppCategory {
    private String name;
    private ArrayList<AppItem> items;

    public void setName(String name) { this.name = name; }
    public ArrayList<AppItem> getItems() { return items; }
    public void setItems(ArrayList<AppItem> items) { this.items = items; }
}
