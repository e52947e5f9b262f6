package com.fenbetec.mtrmobile.lifestyle.tools.manager.menu;

/**
 * The shortcut menu under the name some callers use; types and items are those of
 * ShortcutMenuManager.
 */
public class LifeStyleMenuManager extends ShortcutMenuManager {
}
