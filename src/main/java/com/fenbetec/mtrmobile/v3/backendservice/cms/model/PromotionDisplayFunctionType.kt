/*
 * String keys that identify promotion display functions, grouped as compile-time constants in a
 * companion object.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

/**
 * The class has no instance members and serves only as a namespace for the constants below.
 */
class PromotionDisplayFunctionType {

    companion object {
        /**
         * Each value equals its constant name, mixed capitalisation included, so a comparison with
         * any incoming value is case-sensitive.
         */
        const val Latest_Promotion = "Latest_Promotion"
        const val MALL_HOME = "Mall_Home"
        const val STATION_INFO = "Station_Info"
        const val Layalty_Game_Arcade = "Layalty_Game_Arcade"
        const val Mall_Shop = "Mall_Shop"
        const val Mall_Car_Park = "Mall_Car_Park"
        const val STATION_CAR_PARK = "Station_Car_Park"
        const val Book_Taxi = "Book_Taxi"
        const val Station_Shop = "Station_Shop"
        const val Fare_Table = "Fare_Table"
        const val Ticket_Purchase = "Ticket_Purchase"
        const val Member_Card = "Member_Card"

    }
}
