package compat;

/** The drawable helpers under this package name; see {@link resources.DrawableUtils}. */
public class DrawableUtils extends resources.DrawableUtils {
}
