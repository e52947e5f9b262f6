/*
 * Classifies a MinoLixItem by matching its source string exactly, and some checks also require
 * isExit. The home and office checks each accept three sources, and the next-train check accepts
 * two.
 */
package uk

import com.fenbetec.mtrmobile.tools.MinoLixItem

/**
 * Broader than isHighResHome, since it is also true for the low-res and normal home sources.
 */
fun isHome(v: MinoLixItem): Boolean = v.source == "hrpoi_home" || v.source == "lrpoi_home" || v.source == "normal_home"
fun isHighResHome(v: MinoLixItem): Boolean = v.source == "hrpoi_home"
fun isHighResOffice(v: MinoLixItem): Boolean = v.source == "hrpoi_office"
fun isLowResHome(v: MinoLixItem): Boolean = v.source == "lrpoi_home"
fun isLowResOffice(v: MinoLixItem): Boolean = v.source == "lrpoi_office"
fun isMinoLix(v: MinoLixItem): Boolean = v.source == "transit_eta"
fun isNextTrain(v: MinoLixItem): Boolean = v.source == "next_train_mtr" || v.source == "next_train_lr"
fun isNextTrainLr(v: MinoLixItem): Boolean = v.source == "next_train_lr"
fun isNextTrainMtr(v: MinoLixItem): Boolean = v.source == "next_train_mtr"
fun isOffice(v: MinoLixItem): Boolean = v.source == "hrpoi_office" || v.source == "lrpoi_office" || v.source == "normal_office"
/**
 * Needs isExit true, so a matching source alone returns false.
 */
fun isExitPoi(v: MinoLixItem): Boolean = v.isExit && (v.source == "normal" || v.source == "hrpoi" || v.source == "lrpoi" || v.source == "attraction")
fun isExitAttraction(v: MinoLixItem): Boolean = v.isExit && v.source == "attraction"
/**
 * Excludes hrpoi and lrpoi, unlike isExitPoi.
 */
fun isExitNormalOrAttraction(v: MinoLixItem): Boolean = v.isExit && (v.source == "normal" || v.source == "attraction")
fun isExitHighRes(v: MinoLixItem): Boolean = v.isExit && v.source == "hrpoi"
fun isNormalHome(v: MinoLixItem): Boolean = v.source == "normal_home"
fun isExitLowRes(v: MinoLixItem): Boolean = v.isExit && v.source == "lrpoi"
fun isNormalOffice(v: MinoLixItem): Boolean = v.source == "normal_office"
fun isExitHighOrLowRes(v: MinoLixItem): Boolean = v.isExit && (v.source == "hrpoi" || v.source == "lrpoi")
/**
 * Treats a null source and an empty string the same way.
 */
fun isTypeEmpty(v: MinoLixItem): Boolean = v.source == null || v.source == ""
