package com.fenbetec.mtrmobile;

public abstract class PlaceholderH {
}
