package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import java.util.ArrayList;

/**
 * The entries of a menu header in display order: each a key (menu id) and the name shown.
 */
public class MenuData {

    private final ArrayList<String> keys = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    public void putMenu(String key, String name) {
        keys.add(key);
        names.add(name);
    }

    public int getSize() {
        return keys.size();
    }

    public String getKey(int index) {
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    public String getMenuName(int index) {
        return index >= 0 && index < names.size() ? names.get(index) : null;
    }

    /**
     * -1 when no entry has the key.
     */
    public int getKeyIndex(String key) {
        return keys.indexOf(key);
    }

    /**
     * Moves the entry with the key to the last place of the first row (index 2), so a selection
     * made in a folded row stays visible when the menu folds.
     */
    public void moveRightTopMenu(String key) {
        int index = keys.indexOf(key);
        if (index < 0 || keys.size() < 3) return;
        String name = names.remove(index);
        keys.remove(index);
        keys.add(2, key);
        names.add(2, name);
    }
}
