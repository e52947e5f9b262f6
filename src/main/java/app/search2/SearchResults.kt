package app.search2

import app.location2.PoiItem

/** The stations or places one SearchTask found, as its filtered result LiveData publish them. */
typealias SearchResults = ArrayList<PoiItem>
