package com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel

/**
 * Posted by [MallCarParkingInfoViewModel] when a carpark availability refresh has finished.
 */
class RefreshFinishedEvent
