package com.evtavik.btvmobile.ui.home.clip;

import com.evtavik.btvmobile.ui.home.fragment.MenuListFragment;

/** The cards of a clip menu, shown as those of the other menus. */
public class ClipMenuFragment extends MenuListFragment {
}
