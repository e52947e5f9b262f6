package com.fenbetec.mtrmobile.tools;

/**
 * Device orientation callbacks: raw angles plus which edge faces up.
 */
public interface OrientationListener {
    public void onOrientationChanged(float pitch, float roll, float yaw);
    public void onTopUp();
    public void onBottomUp();
    public void onLeftUp();
    public void onRightUp();
}
