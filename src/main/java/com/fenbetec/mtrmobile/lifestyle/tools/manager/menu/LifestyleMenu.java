package com.fenbetec.mtrmobile.lifestyle.tools.manager.menu;

/**
 * Names of shortcut menu functions as the home screen spells them; each is the
 * ShortcutMenuManager.MenuItemType of that function.
 */
public final class LifestyleMenu {

    public static final class Type {
        public static final ShortcutMenuManager.MenuItemType E_STORE = ShortcutMenuManager.MenuItemType.E_STORE;
    }
}
