package com.fenbetec.mtrmobile.v3.utils.imageloader

/** Configuration for blur transformation. */
class BlurConfig(val radius: Int, val sampling: Int = 8)
