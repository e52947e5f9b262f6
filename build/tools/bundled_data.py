#!/usr/bin/env python3
"""Writes the data files the app ships in src/main/assets and reads at its start, in their plainest working form,
made from what the code reads:
  - hk_poi_mtr_encrypt.sqlite: the POI database that PoiManager.initDatabase copies (a plain SQLite file, opened
    without a key by BookmarkHistoryDb): the tables, index and station exits of PoiDbHelper.createTables, and the
    Threads columns that PoiManager's queries read beyond them (DIRECTION, DIRECTION_EN, ATTRACTION_DESC(_EN)).
  - E_Transit_ETA.db: the next-bus database that DataUpdateManager2.verifyDatabases copies and MinoLixDatabase
    opens (its helper creates no table): the tables COMPANY, ROUTE, STOP, FARE and USAGE with the columns it writes
    and reads, empty (the next-bus master data fills them).
  - E_Contact.db: the contact database of the contact-us page (ContactRepository): the general contact groups and
    their contacts (generalContactGroup, generalContact) and the stations' contact numbers (stationContact), with
    the columns in the order the rows are read.
  - EUCountryIP.db: the EU address ranges of the GDPR check (LSGDPRManager), a few ranges as numbers.
  - html.zip: the web content folder that DataUpdateManager2.verifyDatabases unpacks (html/en, html/zh, html/img,
    the folders the ticket pages read).
  - the shared network (NETWORK below: heavy rail lines, stations with exits and platforms, one light rail route),
    which every shipped transit database and the stand-in server's station data take (station_data writes the
    stand-in's stubs/server/data/gateway.example/transit-api/v1/{hr,lr}/stations and station-exits from it).
  - the transit databases that DataUpdateManager2.verifyDatabases copies (plain SQLite files, opened read-only by
    com.cp.db.DatabaseManager), each with the tables and columns its readers query, from the shared network:
    E_First_Last_Train.db (MTRDBController: first/last trains of each pair, station service hours, each line's
    hours at a station, page messages), E_Station.db (STATIONS), E_ExitStrategy.db (ExitStrategyRepository: the
    car and door nearest each exit, transfers at interchanges, exit mappings, public holidays), E_JP.db
    (cplanner_index: each pair's route and fares), JPIntchgSourceResult.db and JPPlatform.db.
Run from the project's root: python3 build/tools/bundled_data.py
"""
import json
import math
import os
import re
import sqlite3
import zipfile

ASSETS = "src/main/assets"
HELPER = "src/main/java/com/fenbetec/mtrmobile/tools/PoiDbHelper.java"


# The one small network that every shipped transit database and the stand-in server's station data share.
# Heavy rail lines: ID, alias, names, colour and station IDs in line order (up towards the last one).
LINES = [
    {"ID": "3", "alias": "TWL", "nameEN": "Tsuen Wan Line", "nameTC": "荃灣綫", "color_2": "#E2231A",
     "stationIDs": ["1", "2", "3", "6", "16"]},
    {"ID": "4", "alias": "KTL", "nameEN": "Kwun Tong Line", "nameTC": "觀塘綫", "color_2": "#00AB4E",
     "stationIDs": ["6", "16", "8", "13"]},
    {"ID": "6", "alias": "EAL", "nameEN": "East Rail Line", "nameTC": "東鐵綫", "color_2": "#5EB6E4",
     "stationIDs": ["2", "8", "67", "68", "72"]},
    {"ID": "9", "alias": "AEL", "nameEN": "Airport Express", "nameTC": "機場快綫", "color_2": "#00888A",
     "stationIDs": ["44", "45", "46", "47", "56"]},
]
# Walks between two stations of different lines (Hong Kong and Central): a journey may change there on foot.
WALKS = [("44", "1")]
WALK = "WALK"
# Heavy rail stations: ID, alias, names, position, exits (code, description EN, TC) and, per line alias, the
# platforms of the trains towards the line's first and last station.
STATIONS = [
    {"ID": "1", "alias": "CEN", "nameEN": "Central", "nameTC": "中環", "nameSC": "中环", "lat": 22.2820, "lng": 114.1582,
     "exits": [("A", "Des Voeux Road Central", "德輔道中"), ("K", "Queen's Road Central", "皇后大道中")],
     "platforms": {"TWL": ("1", "2")}},
    {"ID": "2", "alias": "ADM", "nameEN": "Admiralty", "nameTC": "金鐘", "nameSC": "金钟", "lat": 22.2788, "lng": 114.1646,
     "exits": [("A", "Queensway", "金鐘道"), ("C1", "Pacific Place", "太古廣場")],
     "platforms": {"TWL": ("3", "4"), "EAL": ("5", "6")}},
    {"ID": "3", "alias": "TST", "nameEN": "Tsim Sha Tsui", "nameTC": "尖沙咀", "nameSC": "尖沙咀", "lat": 22.2973, "lng": 114.1722,
     "exits": [("A1", "Nathan Road", "彌敦道"), ("D2", "Hankow Road", "漢口道")],
     "platforms": {"TWL": ("1", "2")}},
    {"ID": "6", "alias": "MOK", "nameEN": "Mong Kok", "nameTC": "旺角", "nameSC": "旺角", "lat": 22.3193, "lng": 114.1694,
     "exits": [("B1", "Sai Yeung Choi Street South", "西洋菜南街"), ("E2", "Nathan Road", "彌敦道")],
     "platforms": {"TWL": ("1", "4"), "KTL": ("2", "3")}},
    {"ID": "16", "alias": "PRE", "nameEN": "Prince Edward", "nameTC": "太子", "nameSC": "太子", "lat": 22.3245, "lng": 114.1683,
     "exits": [("A", "Prince Edward Road West", "太子道西"), ("C2", "Flower Market", "花墟")],
     "platforms": {"TWL": ("2", "3"), "KTL": ("1", "4")}},
    {"ID": "8", "alias": "KOT", "nameEN": "Kowloon Tong", "nameTC": "九龍塘", "nameSC": "九龙塘", "lat": 22.3370, "lng": 114.1760,
     "exits": [("A2", "Suffolk Road", "沙福道"), ("C", "Festival Walk", "又一城")],
     "platforms": {"KTL": ("1", "2"), "EAL": ("3", "4")}},
    {"ID": "13", "alias": "KOB", "nameEN": "Kowloon Bay", "nameTC": "九龍灣", "nameSC": "九龙湾", "lat": 22.3232, "lng": 114.2141,
     "exits": [("A", "Telford Plaza", "德福廣場"), ("B", "Kai Cheung Road", "啟祥道")],
     "platforms": {"KTL": ("1", "2")}},
    {"ID": "67", "alias": "TAW", "nameEN": "Tai Wai", "nameTC": "大圍", "nameSC": "大围", "lat": 22.3727, "lng": 114.1787,
     "exits": [("A", "Tai Wai Road", "大圍道"), ("B", "Hin Keng", "顯徑")],
     "platforms": {"EAL": ("1", "2")}},
    {"ID": "68", "alias": "SHT", "nameEN": "Sha Tin", "nameTC": "沙田", "nameSC": "沙田", "lat": 22.3822, "lng": 114.1874,
     "exits": [("A", "New Town Plaza", "新城市廣場"), ("B", "Pai Tau Street", "排頭街")],
     "platforms": {"EAL": ("1", "2")}},
    {"ID": "72", "alias": "TAP", "nameEN": "Tai Po Market", "nameTC": "大埔墟", "nameSC": "大埔墟", "lat": 22.4445, "lng": 114.1704,
     "exits": [("A1", "Bus Terminus", "巴士總站"), ("B", "Uptown Plaza", "新達廣場")],
     "platforms": {"EAL": ("1", "2")}},
    {"ID": "44", "alias": "HOK", "nameEN": "Hong Kong", "nameTC": "香港", "nameSC": "香港", "lat": 22.2847, "lng": 114.1582,
     "exits": [("A1", "Connaught Road Central", "干諾道中"), ("E1", "IFC Mall", "國際金融中心商場")],
     "platforms": {"AEL": ("1", "2")}},
    {"ID": "45", "alias": "KOW", "nameEN": "Kowloon", "nameTC": "九龍", "nameSC": "九龙", "lat": 22.3043, "lng": 114.1615,
     "exits": [("C1", "Elements", "圓方"), ("D1", "Austin Road West", "柯士甸道西")],
     "platforms": {"AEL": ("3", "4")}},
    {"ID": "46", "alias": "TSY", "nameEN": "Tsing Yi", "nameTC": "青衣", "nameSC": "青衣", "lat": 22.3585, "lng": 114.1073,
     "exits": [("A1", "Maritime Square", "青衣城"), ("C", "Tsing Yi Road", "青衣路")],
     "platforms": {"AEL": ("3", "4")}},
    {"ID": "47", "alias": "AIR", "nameEN": "Airport", "nameTC": "機場", "nameSC": "机场", "lat": 22.3161, "lng": 113.9365,
     "exits": [("A", "Arrivals Hall", "抵港大堂"), ("B", "Departures Hall", "離港大堂")],
     "platforms": {"AEL": ("1", "2")}},
    {"ID": "56", "alias": "AWE", "nameEN": "AsiaWorld-Expo", "nameTC": "博覽館", "nameSC": "博览馆", "lat": 22.3218, "lng": 113.9412,
     "exits": [("A", "AsiaWorld-Expo", "亞洲國際博覽館"), ("B", "Bus Terminus", "巴士總站")],
     "platforms": {"AEL": ("1", "2")}},
]
# The light rail route and its stops (zone, position).
LR_LINES = [{"ID": "507", "alias": "507", "nameEN": "Route 507", "nameTC": "507綫", "color_2": "#D3A809",
             "stationIDs": ["1", "10", "20", "30", "40"]}]
LR_ZONES = [{"ID": "1", "nameEN": "Zone 1", "nameTC": "1區", "stationIDs": ["1", "10"]},
            {"ID": "2", "nameEN": "Zone 2", "nameTC": "2區", "stationIDs": ["20", "30", "40"]}]
LR_STATIONS = [
    {"ID": "1", "nameEN": "Tuen Mun Ferry Pier", "nameTC": "屯門碼頭", "nameSC": "屯门码头", "zoneID": "1", "lat": 22.3729, "lng": 113.9673},
    {"ID": "10", "nameEN": "Siu Hei", "nameTC": "兆禧", "nameSC": "兆禧", "zoneID": "1", "lat": 22.3772, "lng": 113.9688},
    {"ID": "20", "nameEN": "Town Centre", "nameTC": "市中心", "nameSC": "市中心", "zoneID": "2", "lat": 22.3917, "lng": 113.9763},
    {"ID": "30", "nameEN": "Tuen Mun", "nameTC": "屯門", "nameSC": "屯门", "zoneID": "2", "lat": 22.3950, "lng": 113.9731},
    {"ID": "40", "nameEN": "Siu Hong", "nameTC": "兆康", "nameSC": "兆康", "zoneID": "2", "lat": 22.4115, "lng": 113.9786},
]
NETWORK = {"lines": LINES, "stations": STATIONS, "lrLines": LR_LINES, "lrZones": LR_ZONES, "lrStations": LR_STATIONS}
STAND_IN = "stubs/server/data/gateway.example/transit-api/v1"


def station(station_id):
    return next(s for s in STATIONS if s["ID"] == station_id)


def line_aliases(station_id):
    return [line["alias"] for line in LINES if station_id in line["stationIDs"]]


def line(alias):
    return next(l for l in LINES + LR_LINES if l["alias"] == alias)


def distance_km(a, b):
    """The straight line in km between two points (each with lat and lng)."""
    return math.hypot((a["lat"] - b["lat"]) * 111.0, (a["lng"] - b["lng"]) * 102.6)


def km(a, b):
    return distance_km(station(a), station(b))


# Minutes a train takes between two neighbouring stations, and a change between lines takes
def run_minutes(a, b):
    return max(2, round(km(a, b) * 1.2 + 1))


INTERCHANGE_MINUTES = 3


def journeys(start, end):
    """Every way from start to end through the network without passing a station twice, as legs (line alias,
    stations in riding order; WALK for a walk of WALKS), with at least one ride, quickest first."""
    found = []

    def walk(legs, seen):
        here = legs[-1][1][-1] if legs else start
        if here == end:
            if rides(legs):
                found.append(legs)
            return
        for a, b in WALKS:
            other = b if here == a else a if here == b else None
            if other is not None and other not in seen and (not legs or legs[-1][0] != WALK):
                walk(legs + [(WALK, [here, other])], seen | {other})
        for l in LINES:
            ids = l["stationIDs"]
            if here not in ids:
                continue
            i = ids.index(here)
            for j in (i - 1, i + 1):
                if 0 <= j < len(ids) and ids[j] not in seen:
                    if legs and legs[-1][0] == l["alias"]:
                        walk(legs[:-1] + [(l["alias"], legs[-1][1] + [ids[j]])], seen | {ids[j]})
                    else:
                        walk(legs + [(l["alias"], [here, ids[j]])], seen | {ids[j]})
    walk([], {start})
    return sorted(found, key=journey_minutes)


def rides(legs):
    """The legs of a journey ridden on a line (without its walks)."""
    return [leg for leg in legs if leg[0] != WALK]


def journey_minutes(legs):
    return sum(run_minutes(a, b) for _, stops in legs for a, b in zip(stops, stops[1:])) + INTERCHANGE_MINUTES * (len(legs) - 1)


def terminus(alias, a, b):
    ids = line(alias)["stationIDs"]
    return ids[-1] if ids.index(a) < ids.index(b) else ids[0]


def platform(stop, alias, towards):
    """The platform at stop of the alias trains towards the terminus towards."""
    return station(stop)["platforms"][alias][1 if towards == line(alias)["stationIDs"][-1] else 0]


def fares(start, end):
    """The fares of the quickest journey by ticket type (FareClass's fields), from its riding distance."""
    distance = sum(km(a, b) for _, stops in journeys(start, end)[0] for a, b in zip(stops, stops[1:]))
    adult = round(4.5 + 0.9 * distance, 1)
    half = round(adult / 2, 1)
    single = math.ceil(adult * 2 + 1) / 2
    return {"octopusAdult": "%.1f" % adult, "octopusConcessionChild": "%.1f" % half,
            "octopusConcessionElderly": "%.1f" % half, "octopusConcessionPwd": "%.1f" % half,
            "octopusJoyYouSixty": "2.0", "octopusStudent": "%.1f" % half, "octopusConcession": "%.1f" % half,
            "sjAdult": "%.1f" % single, "sjConcessionChild": "%.1f" % (single / 2),
            "sjConcessionElderly": "%.1f" % (single / 2), "sjConcessionPwd": "%.1f" % (single / 2),
            "sjJoyYouSixty": "%.1f" % (single / 2), "sjStudent": "%.1f" % (single / 2),
            "sjConcession": "%.1f" % (single / 2)}


def clock(minutes):
    return "%02d:%02d" % (minutes // 60 % 24, minutes % 60)


def first_last_train(start, end):
    """The first train leaves start for end at 05:50 plus its run from the first line's terminus; the last one
    leaves so as to arrive by 01:00."""
    legs = journeys(start, end)[0]
    alias, stops = rides(legs)[0]
    ids = line(alias)["stationIDs"]
    origin = ids[0] if terminus(alias, stops[0], stops[-1]) == ids[-1] else ids[-1]
    run = journeys(origin, stops[0])[0] if origin != stops[0] else []
    offset = journey_minutes(run) if run else 0
    return clock(5 * 60 + 50 + offset), clock(25 * 60 - journey_minutes(legs))


def service_hours(station_id):
    """The station's opening hours: from its first train to its last, over its lines' ends."""
    ends = {end for l in LINES if station_id in l["stationIDs"] for end in (l["stationIDs"][0], l["stationIDs"][-1])}
    times = [first_last_train(station_id, end) for end in ends - {station_id}]
    return "%s-%s" % (min(t[0] for t in times), max(t[1] for t in times))


def new_database(name, tables):
    path = os.path.join(ASSETS, name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in tables:
        db.execute(sql)
    return db


def pairs():
    return [(a["ID"], b["ID"]) for a in STATIONS for b in STATIONS if a["ID"] != b["ID"] and journeys(a["ID"], b["ID"])]


def first_last_train_database():
    db = new_database("E_First_Last_Train.db", (
        "CREATE TABLE First_Last_Train (Boarding_Station_Name TEXT, Boarding_Station_ID TEXT,"
        " Destination_Station_Name TEXT, Destination_Station_ID TEXT, First_Train TEXT, Last_Train TEXT,"
        " IChg_Stations TEXT, IChg_Remark TEXT, Boarding_Line TEXT)",
        "CREATE TABLE Station_Service_Hour (Boarding_Station_ID TEXT, Boarding_Station_Service_Hour TEXT)",
        "CREATE TABLE Service_Hours (Line_Position TEXT, Line_Display TEXT, Boarding_Station_ID TEXT,"
        " Destination_Station_ID TEXT, First_Train TEXT, Last_Train TEXT, Message TEXT)",
        "CREATE TABLE Message (Message_ID TEXT, Message_Text_En TEXT, Message_Text_Cn TEXT)"))
    for a, b in pairs():
        legs = journeys(a, b)[0]
        first, last = first_last_train(a, b)
        changes = ",".join(stops[0] for _, stops in rides(legs)[1:])
        db.execute("INSERT INTO First_Last_Train VALUES (?,?,?,?,?,?,?,?,?)",
                   (station(a)["nameEN"], a, station(b)["nameEN"], b, first, last, changes,
                    " / ".join(station(c)["nameEN"] for c in changes.split(",") if c), rides(legs)[0][0]))
    for s in STATIONS:
        db.execute("INSERT INTO Station_Service_Hour VALUES (?,?)", (s["ID"], service_hours(s["ID"])))
        for position, l in enumerate(LINES):
            for end in (l["stationIDs"][0], l["stationIDs"][-1]):
                if s["ID"] in l["stationIDs"] and end != s["ID"]:
                    first, last = first_last_train(s["ID"], end)
                    db.execute("INSERT INTO Service_Hours VALUES (?,?,?,?,?,?,?)",
                               (str(position), l["alias"], s["ID"], end, first, last, ""))
    db.executemany("INSERT INTO Message VALUES (?,?,?)", (
        ("1000", "Train times are those of the regular timetable.", "列車時間以正常時間表為準。"),
        ("101", "Stations open about 10 minutes before the first train.", "車站約於首班車前10分鐘開放。")))
    db.commit()
    db.close()


def station_database():
    db = new_database("E_Station.db", ("CREATE TABLE STATIONS (station_name TEXT, station_id TEXT, alias TEXT,"
                                       " long_name TEXT, MAP_ID TEXT, chi_long_name TEXT)",))
    for s in STATIONS:
        db.execute("INSERT INTO STATIONS VALUES (?,?,?,?,?,?)",
                   (s["nameEN"], s["ID"], s["alias"], s["nameEN"], s["ID"], s["nameTC"]))
    db.commit()
    db.close()


LINE_TABLE = "src/main/java/com/fenbetec/mtrmobile/tools/StationDetailinfo.java"
NAME_TABLE = "src/main/java/com/cp/mtr/constant/MTRConstant.java"


def line_table_stations():
    """The indoor map's station rows (StationDetailinfo.setup, read through Tools.setupStationData): every station its
    line tables read by ID from E_Station.db beyond the shared list, with its names from the code's own station name
    table (MTRConstant.googleMapStationID/Namee/Namec). Added to E_Station.db after the shared list; no lines, trains
    or exits."""
    java = open(LINE_TABLE, encoding="utf-8").read()
    ids = re.findall(r'\.get\("(\d+)"\)', java)
    for numbers in re.findall(r'int\s*\[\]\s*\w*\s*=\s*(?:new int\[\]\s*)?\{([\d,\s]+)\}', java):
        ids += [n.strip() for n in numbers.split(",") if n.strip()]
    java = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(NAME_TABLE, encoding="utf-8").read(), flags=re.S)

    def table(name):
        return re.findall(r'"([^"]*)"', re.search(r"String\[\]\s+%s\s*=\s*new String\[\]\s*\{(.*?)\}" % name, java, re.S).group(1))
    names = {}
    for part in ("WIL", "KTE", "SIL", "HSR", "TML", "TML_p2"):
        for sid, en, tc in zip(table("googleMapStationID_" + part), table("googleMapStationNamee_" + part),
                               table("googleMapStationNamec_" + part)):
            names.setdefault(sid, (en, tc))
    ours = {s["ID"] for s in STATIONS}
    db = sqlite3.connect(os.path.join(ASSETS, "E_Station.db"))
    for sid in sorted(set(ids) - ours, key=int):
        en, tc = names[sid]
        db.execute("INSERT INTO STATIONS VALUES (?,?,'',?,?,?)", (en, sid, en, sid, tc))
    db.commit()
    db.close()


ALL_DAYS, ALL_DAY = "Mon,Tue,Wed,Thu,Fri,Sat,Sun,PH", ("0000", "2359")


def car_door(station_id, exit_index, towards):
    """The car (1-8, of an eight-car train: the rows' Fleet) and door (1-5) nearest an exit, for trains heading
    towards one terminus."""
    n = int(station_id) + 3 * exit_index + (0 if towards == "first" else 5)
    return str(n % 8 + 1), str(n % 5 + 1)


def exit_strategy_database():
    db = new_database("E_ExitStrategy.db", (
        "CREATE TABLE Exit (StationID TEXT, Station TEXT, Exit TEXT, Line TEXT, Direction TEXT, Platform TEXT,"
        " Day TEXT, StartTime TEXT, EndTime TEXT, Fleet TEXT, Car TEXT, Door TEXT, Facility TEXT, Active TEXT,"
        " EscalatorNo TEXT)",
        "CREATE TABLE Transfer (StationID TEXT, Station TEXT, ToLine TEXT, ToDirection TEXT, ToPlatform TEXT,"
        " EnterToCar TEXT, EnterToDoor TEXT, FromLine TEXT, FromDirection TEXT, FromPlatform TEXT,"
        " ExitFromFleet TEXT, ExitFromCar TEXT, ExitFromDoor TEXT, Facility TEXT, Active TEXT, Day TEXT,"
        " StartTime TEXT, EndTime TEXT, EscalatorNo TEXT)",
        "CREATE TABLE ExitMapping (StationID TEXT, Station TEXT, OriginalExit TEXT, ClosestAlternateExitToPOI TEXT,"
        " ClosestAlternateExitFromPOI TEXT)",
        "CREATE TABLE PublicHoliday (Date TEXT)"))
    for s in STATIONS:
        for alias in line_aliases(s["ID"]):
            ids = line(alias)["stationIDs"]
            # trains arriving towards each end of the line (at an end, the trains that end there)
            for end, way in ((ids[0], "first"), (ids[-1], "last")):
                for k, (code, _, _) in enumerate(s["exits"]):
                    car, door = car_door(s["ID"], k, way)
                    for facility in ("", "Lift") if k == 0 else ("",):
                        db.execute("INSERT INTO Exit VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                   (s["ID"], s["alias"], code, alias, station(end)["alias"], platform(s["ID"], alias, end),
                                    ALL_DAYS, *ALL_DAY, "8", car, door, facility, "1", ""))
        for code, _, _ in s["exits"]:
            db.execute("INSERT INTO ExitMapping VALUES (?,?,?,?,?)", (s["ID"], s["alias"], code, code, code))
        aliases = line_aliases(s["ID"])
        for from_alias in aliases:
            for to_alias in aliases:
                if from_alias == to_alias:
                    continue
                # a train arriving at the end of its line heads towards that end (it terminates there)
                for from_end in {line(from_alias)["stationIDs"][0], line(from_alias)["stationIDs"][-1]}:
                    for to_end in {line(to_alias)["stationIDs"][0], line(to_alias)["stationIDs"][-1]} - {s["ID"]}:
                        for car in range(1, 9):
                            for door in range(1, 6):
                                db.execute("INSERT INTO Transfer VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                           (s["ID"], s["alias"], to_alias, station(to_end)["alias"],
                                            platform(s["ID"], to_alias, to_end), str(car), str(door), from_alias,
                                            station(from_end)["alias"], platform(s["ID"], from_alias, from_end), "8",
                                            str((car + 3) % 8 + 1), str((door + 1) % 5 + 1), "", "1", ALL_DAYS,
                                            *ALL_DAY, ""))
    db.commit()
    db.close()


def journey_planner_databases():
    columns = ("start_id", "destinid", "route", "same_start_destin", "chgstationid2", "f_start", "f_destin",
               "chg_time", "oct_adt", "oct_con", "oct_std", "fc_oct_adt", "fc_oct_con", "fc_oct_std", "sr_adt",
               "sr_con", "sr_std")
    jp = new_database("E_JP.db", ("CREATE TABLE cplanner_index (%s)" % ", ".join(c + " TEXT" for c in columns),))
    changes = new_database("JPIntchgSourceResult.db", (
        "CREATE TABLE JPIntchgSourceResult (Start_ID INTEGER, Destination_ID INTEGER, Interchange_Stations TEXT,"
        " Programming_Data TEXT)",))
    for a, b in pairs():
        legs = journeys(a, b)[0]
        fare = fares(a, b)
        route = ",".join([legs[0][1][0]] + [stop for _, stops in legs for stop in stops[1:]])
        interchanges = ",".join(stops[0] for _, stops in rides(legs)[1:])
        first, last = first_last_train(a, b)
        jp.execute("INSERT INTO cplanner_index VALUES (%s)" % ",".join("?" * len(columns)),
                   (a, b, route, "0", interchanges, first, last, str(journey_minutes(legs)), fare["octopusAdult"],
                    fare["octopusConcession"], fare["octopusStudent"], "", "", "", fare["sjAdult"],
                    fare["sjConcession"], fare["sjStudent"]))
        changes.execute("INSERT INTO JPIntchgSourceResult VALUES (?,?,?,?)",
                        (int(a), int(b), interchanges, ";".join("%s:%s" % (l, ",".join(st)) for l, st in legs)))
    platforms = new_database("JPPlatform.db", (
        "CREATE TABLE JPPlatform (LineCode TEXT, StationCode TEXT, NextStationCode TEXT, Platform TEXT,"
        " DisplayPlatform TEXT)", "CREATE TABLE AlightingSiteStation (sitename TEXT)"))
    for l in LINES:
        ids = l["stationIDs"]
        for i, here in enumerate(ids):
            for j in (i - 1, i + 1):
                if 0 <= j < len(ids):
                    number = platform(here, l["alias"], ids[-1] if j > i else ids[0])
                    platforms.execute("INSERT INTO JPPlatform VALUES (?,?,?,?,?)",
                                      (l["alias"], station(here)["alias"], station(ids[j])["alias"], number, number))
    for db in (jp, changes, platforms):
        db.commit()
        db.close()


def lr_station(station_id):
    return next(s for s in LR_STATIONS if s["ID"] == station_id)


def lr_ride(start, end):
    """The light rail route that runs from start to end and its stops in riding order (None when none does)."""
    for l in LR_LINES:
        ids = l["stationIDs"]
        if start in ids and end in ids and start != end:
            a, b = ids.index(start), ids.index(end)
            return l, ids[a:b + 1] if a < b else ids[b:a + 1][::-1]
    return None


def lr_minutes(a, b):
    a, b = lr_station(a), lr_station(b)
    return max(2, round(distance_km(a, b) * 2 + 1))


def lr_fares(start, end):
    """The light rail fares by ticket type (FareClass's fields): a base fare and a step for each zone crossed."""
    zones = abs(int(lr_station(start)["zoneID"]) - int(lr_station(end)["zoneID"]))
    adult = 5.2 + 1.3 * zones
    single = math.ceil(adult * 2) / 2
    half = "%.1f" % round(adult / 2, 1)
    fare = {k: half for k in ("octopusConcessionChild", "octopusConcessionElderly", "octopusConcessionPwd",
                              "octopusStudent", "octopusConcession")}
    fare.update({k: "%.1f" % (single / 2) for k in ("sjConcessionChild", "sjConcessionElderly", "sjConcessionPwd",
                                                     "sjJoyYouSixty", "sjStudent", "sjConcession")})
    fare.update(octopusAdult="%.1f" % adult, octopusJoyYouSixty="2.0", sjAdult="%.1f" % single)
    return fare


def lr_first_last_train(start, end):
    """The first car leaves start at 05:30 plus its run from the route's end; the last one arrives by 00:40."""
    l, stops = lr_ride(start, end)
    ids = l["stationIDs"]
    origin = ids[0] if lr_towards(l, stops) == ids[-1] else ids[-1]
    before = lr_ride(origin, start)
    offset = sum(lr_minutes(a, b) for a, b in zip(before[1], before[1][1:])) if before else 0
    run = sum(lr_minutes(a, b) for a, b in zip(stops, stops[1:]))
    return clock(5 * 60 + 30 + offset), clock(24 * 60 + 40 - run)


def lr_towards(l, stops):
    """The end of route l that a car riding stops runs towards."""
    ids = l["stationIDs"]
    return ids[-1] if ids.index(stops[-1]) > ids.index(stops[0]) else ids[0]


def lr_platform(stop, towards):
    return "1" if towards == LR_LINES[0]["stationIDs"][-1] else "2"


def light_rail_database():
    """lrjp.db (app.lightrail.LightRailManager, lightrail.LightRailManager, MTRDBController's light rail barrier-free
    items): the stops, routes, zones, locations, each pair's journey, fares, platforms and first/last cars, and
    the barrier-free items of the stops, from the shared network's light rail route."""
    db = new_database("lrjp.db", (
        "CREATE TABLE lrjp_station_name (station_id TEXT, eng_name TEXT, chi_name TEXT)",
        "CREATE TABLE lrjp_routes_cp (route_id TEXT, chi_name TEXT, eng_name TEXT, stations TEXT)",
        "CREATE TABLE lrjp_zone_cp (zone TEXT, stations TEXT)",
        "CREATE TABLE lrjp_station_location (station_id TEXT, latitude TEXT, longitude TEXT)",
        "CREATE TABLE lrjp_journey (from_station_id TEXT, to_station_id TEXT, path TEXT, journeys TEXT,"
        " travel_time TEXT)",
        "CREATE TABLE lrjp_fare (from_station_id TEXT, to_station_id TEXT, octo_adult TEXT, octo_child TEXT,"
        " octo_elderly TEXT, octo_pwd TEXT, octo_student TEXT, single_adult TEXT, single_child TEXT,"
        " single_elderly TEXT, single_pwd TEXT, single_student TEXT)",
        "CREATE TABLE lrjp_platform (station_id TEXT, route_id TEXT, next_station_id TEXT, last_station_id TEXT,"
        " from_platform TEXT, to_platform TEXT, remark_eng TEXT, remark_chi TEXT)",
        "CREATE TABLE lrjp_lr_to_hr (lr_station_id TEXT, lr_interchange_station_id TEXT,"
        " hr_interchange_station_id TEXT, walking_time TEXT)",
        "CREATE TABLE lrjp_first_last_train (from_station_id TEXT, to_station_id TEXT, first_platform TEXT,"
        " first_route TEXT, first_interchanges TEXT, first_time TEXT, last_platform TEXT, last_route TEXT,"
        " last_interchanges TEXT, last_time TEXT, Message_ID TEXT)",
        "CREATE TABLE lrjp_first_last_train_message (Message_ID TEXT, Remarks_EN TEXT, Remarks_ZH TEXT)",
        "CREATE TABLE Disabled (Station_No TEXT, Key TEXT, Value TEXT, AJTextEn TEXT, AJTextZh TEXT, co_ordinate TEXT)",
        "CREATE TABLE Disabled_Type (Item_Code TEXT, Category_Id TEXT, Category_en TEXT, Category_cn TEXT,"
        " Item_en TEXT, Item_cn TEXT, Sorting_Order TEXT)"))
    for s in LR_STATIONS:
        db.execute("INSERT INTO lrjp_station_name VALUES (?,?,?)", (s["ID"], s["nameEN"], s["nameTC"]))
        db.execute("INSERT INTO lrjp_station_location VALUES (?,?,?)", (s["ID"], str(s["lat"]), str(s["lng"])))
    for l in LR_LINES:
        db.execute("INSERT INTO lrjp_routes_cp VALUES (?,?,?,?)", (l["ID"], l["nameTC"], l["nameEN"], "+".join(l["stationIDs"])))
    for z in LR_ZONES:
        db.execute("INSERT INTO lrjp_zone_cp VALUES (?,?)", (z["ID"], "+".join(z["stationIDs"])))
    db.execute("INSERT INTO lrjp_first_last_train_message VALUES ('1', 'Times are those of the regular timetable.',"
               " '時間以正常時間表為準。')")
    for a in LR_STATIONS:
        for b in LR_STATIONS:
            ride = lr_ride(a["ID"], b["ID"])
            if ride is None:
                continue
            l, stops = ride
            minutes = sum(lr_minutes(x, y) for x, y in zip(stops, stops[1:]))
            db.execute("INSERT INTO lrjp_journey VALUES (?,?,?,?,?)",
                       (a["ID"], b["ID"], "+".join(stops) + "+", "+".join("%s(%s_%s)" % (s, l["ID"], lr_platform(s, lr_towards(l, stops))) for s in stops),
                        str(minutes)))
            fare = lr_fares(a["ID"], b["ID"])
            db.execute("INSERT INTO lrjp_fare VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                       (a["ID"], b["ID"], fare["octopusAdult"], fare["octopusConcessionChild"],
                        fare["octopusConcessionElderly"], fare["octopusConcessionPwd"], fare["octopusStudent"],
                        fare["sjAdult"], fare["sjConcessionChild"], fare["sjConcessionElderly"], fare["sjConcessionPwd"],
                        fare["sjStudent"]))
            first, last = lr_first_last_train(a["ID"], b["ID"])
            number = lr_platform(a["ID"], lr_towards(l, stops))
            db.execute("INSERT INTO lrjp_first_last_train VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                       (a["ID"], b["ID"], number, l["ID"], "", first, number, l["ID"], "", last, "1"))
    for l in LR_LINES:
        ids = l["stationIDs"]
        for i, here in enumerate(ids):
            nxt = ids[i + 1] if i + 1 < len(ids) else ids[i - 1]
            db.execute("INSERT INTO lrjp_platform VALUES (?,?,?,?,?,?,?,?)",
                       (here, l["ID"], nxt, ids[-1] if i + 1 < len(ids) else ids[0],
                        lr_platform(here, ids[-1]), lr_platform(here, ids[0]), "", ""))
    for code, category, cat_en, cat_tc, item_en, item_tc, order, _ in BARRIER_FREE[:2]:
        db.execute("INSERT INTO Disabled_Type VALUES (?,?,?,?,?,?,?)", (code, category, cat_en, cat_tc, item_en, item_tc, order))
        for n, s in enumerate(LR_STATIONS):
            ramp = code == "AJ02" or n % 2 == 0
            db.execute("INSERT INTO Disabled VALUES (?,?,?,?,?,?)",
                       (s["ID"], code, "Y" if ramp else "N", "Platform" if ramp else "", "月台" if ramp else "",
                        "%s,%s" % (s["lat"], s["lng"])))
    db.commit()
    db.close()


LR_ROUTE_MAP = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=4608">
<style>body{margin:0;font-family:sans-serif}.stop{position:absolute;width:160px;text-align:center}
.dot{width:40px;height:40px;margin:0 auto;border-radius:20px;background:#fff;border:8px solid #999}
.on .dot{border-color:%(colour)s}.from .dot{background:#2a2}.to .dot{background:#c22}.change .dot{background:#fc0}
.link{position:absolute;height:12px;background:#ccc}.link.on{background:%(colour)s}</style></head>
<body>%(links)s%(stops)s
<script>
/* The light rail route map: the route page marks the ride's stops, its origin, destination and interchanges. */
function mark(id, name) { var e = document.getElementById("s" + id); if (e) e.className += " " + name; }
function showRouteBetweenStations(line, from, to) {
  mark(from, "on"); mark(to, "on");
  var e = document.getElementById("l" + from + "_" + to) || document.getElementById("l" + to + "_" + from);
  if (e) e.className += " on";
}
function setInterchangeStation(id) { mark(id, "change"); }
function setFromStation(id, isLR) { mark(id, "from"); }
function setToStation(id, isLR) { mark(id, "to"); }
function resetViewport() { window.scrollTo(0, 0); }
</script></body></html>
"""


def lr_route_map():
    """The light rail route map pages the route pages load (lr_route_map/*.html): the stops of the shared network's
    light rail routes in a row, and the functions the pages call to mark a ride on it."""
    stops, links = [], []
    for l in LR_LINES:
        ids = l["stationIDs"]
        for i, sid in enumerate(ids):
            code = "%03d" % int(sid)
            stops.append('<div class="stop" id="s%s" style="left:%dpx;top:900px"><div class="dot"></div>%s<br>%s</div>'
                         % (code, 200 + i * 400, lr_station(sid)["nameEN"], lr_station(sid)["nameTC"]))
            if i + 1 < len(ids):
                links.append('<div class="link" id="l%s_%03d" style="left:%dpx;top:934px;width:400px"></div>'
                             % (code, int(ids[i + 1]), 280 + i * 400))
    page = LR_ROUTE_MAP % {"colour": LR_LINES[0]["color_2"], "links": "".join(links), "stops": "".join(stops)}
    os.makedirs(os.path.join(ASSETS, "lr_route_map"), exist_ok=True)
    for name in ("route_map_lr.html", "tml_p2_route_map_lr.html"):
        with open(os.path.join(ASSETS, "lr_route_map", name), "w", encoding="utf-8") as f:
            f.write(page)


HR_ROUTE_MAP = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=2400">
<style>body{margin:0;font-family:sans-serif}.station{position:absolute;width:200px;margin-left:-100px;text-align:center}
.dot{width:36px;height:36px;margin:0 auto;border-radius:18px;background:#fff;border:6px solid #888}
.from .dot{background:#2a2}.to .dot{background:#c22}.inter .dot{background:#fc0}.label{display:none}
line{stroke-width:14;opacity:.35}line.on{opacity:1}</style></head>
<body><svg width="2400" height="2400" style="position:absolute">%(lines)s</svg>%(stations)s
<script>
/* The heavy rail route map: the route page marks its stations (from, to, interchanges: a station by any of its ids)
   and the ridden segments (line_from_to, in either order; s_1_39 the walk between Central and Hong Kong). */
function showKeyStation(id, kind) { var e = document.querySelector(".st" + id); if (e) e.className += " " + kind; }
function showRoute(name) {
  var p = name.split("_");
  var e = document.getElementById(name) || document.getElementById(p[0] + "_" + p[2] + "_" + p[1]);
  if (e) e.setAttribute("class", "on");
}
function showSpecialRouteLabel(name, lang) { var e = document.getElementById("label_" + name); if (e) e.style.display = "block"; }
</script></body></html>
"""


def hr_route_map():
    """The heavy rail route map pages the route page's system map loads (p2pjp/hr/*.html): the shared network's
    stations at their places, its lines' segments, and the functions the page calls to mark a route on it."""
    def place(s):
        return 100 + round((s["lng"] - 113.93) * 7500), 200 + round((22.45 - s["lat"]) * 12000)
    # the names the route page calls (CyraNiaToRouteMapConverter): lines in lower case (EAL erl, AEL air), Hong Kong
    # and Kowloon as 39 and 40, a segment's stations smaller id first
    map_id = {"44": "39", "45": "40"}
    lines = []
    segments = [({"EAL": "erl", "AEL": "air"}.get(l["alias"], l["alias"].lower()), a, b, l["color_2"])
                for l in LINES for a, b in zip(l["stationIDs"], l["stationIDs"][1:])]
    for name, a, b, colour in segments + [("s", a, b, "#888") for a, b in WALKS]:
        (x1, y1), (x2, y2) = place(station(a)), place(station(b))
        ends = sorted((map_id.get(a, a), map_id.get(b, b)), key=int)
        lines.append('<line id="%s_%s_%s" x1="%d" y1="%d" x2="%d" y2="%d" stroke="%s"/>'
                     % ((name,) + tuple(ends) + (x1, y1 + 24, x2, y2 + 24, colour)))
    stations = "".join('<div class="station %s" style="left:%dpx;top:%dpx"><div class="dot"></div>%s<br>%s</div>'
                       % ((" ".join("st" + i for i in dict.fromkeys([s["ID"], LEGACY_IDS.get(s["ID"], s["ID"])])),)
                          + place(s) + (s["nameEN"], s["nameTC"]))
                       for s in STATIONS)
    page = HR_ROUTE_MAP % {"lines": "".join(lines), "stations": stations}
    os.makedirs(os.path.join(ASSETS, "p2pjp", "hr"), exist_ok=True)
    for name in ("route.html", "tml_route.html", "nsl_route.html", "tml_p2_route.html"):
        with open(os.path.join(ASSETS, "p2pjp", "hr", name), "w", encoding="utf-8") as f:
            f.write(page)


def station_data():
    """The stand-in server's station data (heavy rail, light rail, station exits) from the network."""
    def write(path, answer):
        os.makedirs(os.path.dirname(os.path.join(STAND_IN, path)), exist_ok=True)
        with open(os.path.join(STAND_IN, path), "w", encoding="utf-8") as f:
            json.dump(dict({"errorCode": "0", "errorMsg": ""}, **answer), f, ensure_ascii=False)
    hr = [{"ID": s["ID"], "alias": s["alias"], "nameEN": s["nameEN"], "nameTC": s["nameTC"], "nameSC": s["nameSC"],
           "lines": [l["ID"] for l in LINES if s["ID"] in l["stationIDs"]], "coordinate": "%s,%s" % (s["lat"], s["lng"])}
          for s in STATIONS]
    # Hong Kong, Kowloon and Tsing Yi also stand under the ids the code gives them off the Airport Express
    # (LEGACY_IDS): the barrier-free pages and the station search read them there
    hr += [dict(h, ID=LEGACY_IDS[h["ID"]]) for h in hr if h["ID"] in LEGACY_IDS]
    write("hr/stations", {"lines": LINES + CONTACT_LINES, "stations": hr})
    lr = [{"ID": s["ID"], "nameEN": s["nameEN"], "nameTC": s["nameTC"], "nameSC": s["nameSC"], "zoneID": s["zoneID"],
           "lines": [l["ID"] for l in LR_LINES if s["ID"] in l["stationIDs"]], "coordinate": "%s,%s" % (s["lat"], s["lng"])}
          for s in LR_STATIONS]
    write("lr/stations", {"lines": LR_LINES, "zones": LR_ZONES, "stations": lr})
    exits = []
    for s in STATIONS:
        for code, en, tc in s["exits"]:
            exits.append({"ID": len(exits) + 1, "stationID": int(s["ID"]), "stationExit": code, "nameEN": en, "nameTC": tc,
                          "descriptionEN": en, "descriptionTC": tc, "addressEN": en, "addressTC": tc,
                          "coordinate": "%s,%s" % exit_position(s, code), "photoURL": ""})
    write("station-exits", {"stationExits": exits})


# Landmarks near the stations' exits (part "stations"): station ID, exit, names EN and TC, and the landmark's offset
# from the station in metres north and east; a landmark signed at two exits stands twice.
LANDMARKS = [
    ("1", "A", "Central Post Office", "中環郵政總局", 120, -60), ("1", "K", "Lan Kwai Fong", "蘭桂坊", -160, -90),
    ("1", "A", "Statue Square", "皇后像廣場", 60, 140), ("1", "K", "Statue Square", "皇后像廣場", 60, 140),
    ("2", "A", "High Court", "高等法院", -80, 90), ("2", "C1", "Pacific Place", "太古廣場", -60, 160),
    ("3", "A1", "Kowloon Park", "九龍公園", 180, -70), ("3", "D2", "Hong Kong Cultural Centre", "香港文化中心", -320, -60),
    ("6", "E2", "Langham Place", "朗豪坊", 40, -150), ("6", "B1", "Ladies' Market", "女人街", 110, 130),
    ("16", "C2", "Flower Market", "花墟", 70, 250), ("16", "A", "Mong Kok Stadium", "旺角大球場", 90, 320),
    ("8", "C", "Festival Walk", "又一城", -30, 120), ("8", "A2", "City University", "城市大學", 60, 210),
    ("13", "A", "Telford Plaza", "德福廣場", -40, 80), ("13", "B", "Kowloon Bay Sports Ground", "九龍灣運動場", -200, 160),
    ("67", "A", "Che Kung Temple", "車公廟", -350, 120), ("67", "B", "Hin Keng Estate", "顯徑邨", -60, 260),
    ("68", "A", "New Town Plaza", "新城市廣場", 20, 110), ("68", "B", "Hong Kong Heritage Museum", "香港文化博物館", -500, 420),
    ("72", "A1", "Tai Po Market Bus Terminus", "大埔墟巴士總站", 40, -70), ("72", "B", "Uptown Plaza", "新達廣場", 120, 90),
]


FIRST_COMMIT_EXITS = {}


def exit_position(s, code):
    """Where exit `code` of station `s` is (part "stations"): its place among the first commit's station exits
    (PoiDbHelper.createTables' StationExit rows), else 60 m from the station's coordinate, each exit of the station in
    its own direction (the first north-east, the next ones round the compass)."""
    if not FIRST_COMMIT_EXITS:
        db = sqlite3.connect(":memory:")
        for sql in statements(open(HELPER, encoding="utf-8").read(), "createTables"):
            db.execute(sql)
        for station_id, exit_code, lat, lng in db.execute("SELECT MTR_STATION_ID, MTR_STATION_EXIT, MTR_EXIT_MAP_X,"
                                                          " MTR_EXIT_MAP_Y FROM StationExit WHERE IS_LIGHT_RAIL = 0"):
            FIRST_COMMIT_EXITS[(str(station_id), exit_code)] = (lat, lng)
        db.close()
    if (s["ID"], code) in FIRST_COMMIT_EXITS:
        return FIRST_COMMIT_EXITS[(s["ID"], code)]
    angle = math.radians(45 + 360.0 * [e[0] for e in s["exits"]].index(code) / len(s["exits"]))
    return round(s["lat"] + 60 * math.cos(angle) / 111000.0, 6), round(s["lng"] + 60 * math.sin(angle) / 102600.0, 6)


def signage_data():
    """The stand-in's signages (landmarks by station exit) from LANDMARKS, placed from the station's position."""
    signages, ids = [], {}
    for station_id, exit_code, en, tc, north, east in LANDMARKS:
        s = station(station_id)
        lat, lng = round(s["lat"] + north / 111000.0, 6), round(s["lng"] + east / 102600.0, 6)
        ids.setdefault(en, "L%03d" % (len(ids) + 1))
        signages.append({"ID": str(len(signages) + 1), "signageID": ids[en], "stationID": station_id,
                         "stationExit": exit_code, "selectedExit": "", "nameEN": en, "nameTC": tc, "nameENNormalized": en.lower(),
                         "nameTCNormalized": tc, "addressEN": en, "addressTC": tc, "coorX": str(lat), "coorY": str(lng),
                         "coordinate": "%s,%s" % (lat, lng), "photoURL": "", "distance": ""})
    with open(os.path.join(STAND_IN, "signages"), "w", encoding="utf-8") as f:
        json.dump({"errorCode": "0", "errorMsg": "", "signages": signages}, f, ensure_ascii=False)


# Station facility types (part "stations"): ID, names EN and TC, icon (a Base64 image; none here), display order; the
# stations having each one
FACILITY_TYPES = [
    ("1", "Toilets", "洗手間", "", "1", ["1", "3", "6", "8", "67", "68", "72"]),
    ("2", "Baby Care Room", "育嬰間", "", "2", ["2", "8", "68"]),
    ("3", "Customer Service Centre", "客務中心", "", "3", [s["ID"] for s in STATIONS]),
    ("4", "Automated Teller Machines", "自動櫃員機", "", "4", ["1", "2", "6", "13", "68"]),
    ("5", "Left Luggage", "行李寄存", "", "5", ["1", "8"]),
]
# Barrier-free items (Disabled_Type): code, category (AJ, VJ, HJ, MJ) with its names, item names, order; and the
# stations having each one (Disabled, Value Y), with the exit or place it is at
BARRIER_FREE = [
    ("AJ01", "AJ", "Access", "無障礙通道", "Lift", "升降機", "1", {"1": "A", "2": "C1", "6": "E2", "8": "C", "68": "A", "72": "A1"}),
    ("AJ02", "AJ", "Access", "無障礙通道", "Wheelchair aided ramp", "輪椅斜道", "2", {"3": "A1", "16": "A", "13": "A", "67": "B", "68": "B"}),
    ("VJ01", "VJ", "Visual", "視障設施", "Tactile guide path", "觸覺引路帶", "3", {s["ID"]: s["exits"][0][0] for s in STATIONS}),
    ("HJ01", "HJ", "Hearing", "聽障設施", "Induction loop", "感應環系統", "4", {"1": "", "8": "", "68": ""}),
    ("MJ01", "MJ", "Mobility", "行動不便", "Wide gate", "闊閘機", "5", {s["ID"]: "" for s in STATIONS}),
]
# The barrier-free pages read the Airport Express line's Hong Kong, Kowloon and Tsing Yi under the ids
# MtrUtils.mapLegacyStationId gives them; their rows are written under both
LEGACY_IDS = {"44": "39", "45": "40", "46": "42"}


def facility_databases():
    """E_Info.db (station facility types and which stations have them) and E_Disable.db (barrier-free items by
    station), as StationFacilityDao and MTRDBController read them, from FACILITY_TYPES and BARRIER_FREE."""
    for name in ("E_Info.db", "E_Disable.db"):
        if os.path.exists(os.path.join(ASSETS, name)):
            os.remove(os.path.join(ASSETS, name))
    db = sqlite3.connect(os.path.join(ASSETS, "E_Info.db"))
    db.execute("CREATE TABLE stationFacilitiesType (STATION_FACILITY_ID TEXT, STATION_FACILITY_NAME_ENG TEXT,"
               " STATION_FACILITY_NAME_TC TEXT, STATION_FACILITY_ICON TEXT, STATION_FACILITY_DISPLAY_ORDER TEXT)")
    db.execute("CREATE TABLE stationFacilitiesInfo (STATION_ID TEXT, STATION_FACILITY_ID TEXT, STATUS TEXT,"
               " STATION_FACILITY_URL_ENG TEXT, STATION_FACILITY_URL_TC TEXT)")
    for fid, en, tc, icon, order, stations in FACILITY_TYPES:
        db.execute("INSERT INTO stationFacilitiesType VALUES (?, ?, ?, ?, ?)", (fid, en, tc, icon, order))
        for station_id in stations:
            db.execute("INSERT INTO stationFacilitiesInfo VALUES (?, ?, 'Y', '', '')", (station_id, fid))
    db.commit()
    db.close()
    db = sqlite3.connect(os.path.join(ASSETS, "E_Disable.db"))
    db.execute("CREATE TABLE Disabled (Station_No TEXT, Key TEXT, Value TEXT, AJTextEn TEXT, AJTextZh TEXT, co_ordinate TEXT)")
    db.execute("CREATE TABLE Disabled_Type (Item_Code TEXT, Category_Id TEXT, Category_en TEXT, Category_cn TEXT,"
               " Item_en TEXT, Item_cn TEXT, Sorting_Order TEXT)")
    for code, category, cat_en, cat_tc, item_en, item_tc, order, places in BARRIER_FREE:
        db.execute("INSERT INTO Disabled_Type VALUES (?, ?, ?, ?, ?, ?, ?)", (code, category, cat_en, cat_tc, item_en, item_tc, order))
        for s in STATIONS:
            at = places.get(s["ID"])
            for station_no in [s["ID"]] + ([LEGACY_IDS[s["ID"]]] if s["ID"] in LEGACY_IDS else []):
                db.execute("INSERT INTO Disabled VALUES (?, ?, ?, ?, ?, ?)",
                           (station_no, code, "N" if at is None else "Y", "Exit " + at if at else "", at + " 出口" if at else "",
                            "%s,%s" % (s["lat"], s["lng"])))
    db.commit()
    db.close()


# Barrier-free facilities out of service (part "stations"): station ID, item code (BARRIER_FREE), exit, message EN and TC
OUTAGES = [
    ("68", "AJ01", "A", "The lift at Exit A is under maintenance.", "A 出口升降機維修中。"),
]


def barrier_free_news():
    """The barrier-free real-time news feed (OutageFetcher: BarrierFree/realtime_news.xml of the app server) from
    OUTAGES: one outage message per facility out of service, its station, item, exit and message."""
    path = "stubs/server/data/mobileapp.transit.example/BarrierFree/realtime_news.xml"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    items = {code: (category, en, tc) for code, category, _, _, en, tc, _, _ in BARRIER_FREE}
    messages = []
    for number, (station_id, code, exit_code, en, tc) in enumerate(OUTAGES, 1):
        category, item_en, item_tc = items[code]
        fields = (("stationcode", station(station_id)["alias"]), ("stationid", station_id), ("facilitycat", category),
                  ("facilitytype", code), ("facilityid", "%s-%s" % (code, exit_code)), ("facilityname_tc", item_tc),
                  ("facilityname", item_en), ("location_tc", exit_code + " 出口"), ("location", "Exit " + exit_code),
                  ("platform_tc", ""), ("platform", ""), ("exit_tc", exit_code), ("exit", exit_code),
                  ("message_tc", tc), ("message", en), ("alternative_tc", ""), ("alternative", ""),
                  ("remarks_tc", ""), ("remarks", ""), ("usage_tc", ""), ("usage", ""), ("phonenumber", "2881 8888"))
        messages.append('<outagemessage id="%d" lastupdate="2020-01-01 00:00">%s</outagemessage>' % (
            number, "".join("<%s>%s</%s>" % (k, v, k) for k, v in fields)))
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?><outagemessages>%s</outagemessages>\n' % "".join(messages))


def statements(java, method):
    body = re.search(r"void %s\(SQLiteDatabase db\) \{(.*?)\n\t\}" % method, java, re.S).group(1)
    for literal in re.findall(r'db\.execSQL\("((?:[^"\\]|\\.)*)"\);', body):
        yield literal.replace('\\"', '"').replace("\\\\", "\\")


def poi_database():
    path = os.path.join(ASSETS, "hk_poi_mtr_encrypt.sqlite")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in statements(open(HELPER, encoding="utf-8").read(), "createTables"):
        db.execute(sql)
    for column in ("DIRECTION", "DIRECTION_EN", "ATTRACTION_DESC", "ATTRACTION_DESC_EN"):
        db.execute("ALTER TABLE Threads ADD COLUMN %s TEXT" % column)
    db.commit()
    db.execute("VACUUM")
    db.close()


def landmark_pois():
    """The landmarks of the exit info pages in the POI database (PoiManager): each signage of signage_data() a thread
    (its ID, names, place) with the exits of its station where the landmark is signed (POIExitMap), and the station
    exits of the shared list that the given exit table lacks, at their exit_position (StationExit)."""
    db = sqlite3.connect(os.path.join(ASSETS, "hk_poi_mtr_encrypt.sqlite"))
    for number, (station_id, exit_code, en, tc, north, east) in enumerate(LANDMARKS, 1):
        s = station(station_id)
        lat, lng = round(s["lat"] + north / 111000.0, 6), round(s["lng"] + east / 102600.0, 6)
        db.execute("INSERT INTO Threads (MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR,"
                   " MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE, POI_TYPE, ATTRACTION_TYPE_ID)"
                   " VALUES (?, ?, ?, ?, ?, ?, '', ?, 1, 0, 0)", (number, en, tc, tc, lat, lng, en))
        for other_station, other_exit, other_en, _, _, _ in LANDMARKS:
            if other_station == station_id and other_en == en:
                db.execute("INSERT INTO POIExitMap VALUES (?, ?, ?, 0)", (number, station_id, other_exit))
    for s in STATIONS:
        for code, en, tc in s["exits"]:
            db.execute("INSERT INTO StationExit SELECT ?, ?, 0, ?, ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM StationExit"
                       " WHERE MTR_STATION_ID = ? AND MTR_STATION_EXIT = ? AND IS_LIGHT_RAIL = 0)",
                       (s["ID"], code) + exit_position(s, code) + (tc, en, s["ID"], code))
    db.commit()
    db.close()


TRANSIT_TABLES = (
    "CREATE TABLE COMPANY (CompanyCode TEXT PRIMARY KEY, LastUpdateTime TEXT, DataUrl TEXT)",
    "CREATE TABLE ROUTE (RouteId TEXT, RouteNo TEXT, Direction TEXT, ServiceType TEXT, OrigEN TEXT, OrigTC TEXT,"
    " DestEN TEXT, DestTC TEXT, TimetableUrl TEXT, RouteRemarkEN TEXT, RouteRemarkTC TEXT, CompanyCode TEXT)",
    "CREATE TABLE STOP (StopId TEXT, Seq INTEGER, NameTC TEXT, NameEN TEXT, Latitude TEXT, Longitude TEXT,"
    " StopRemarkEN TEXT, StopRemarkTC TEXT, RouteId TEXT, RouteNo TEXT, CompanyCode TEXT, Direction TEXT,"
    " ServiceType TEXT, OrigEN TEXT, OrigTC TEXT, DestEN TEXT, DestTC TEXT, RouteRemarkEN TEXT, RouteRemarkTC TEXT,"
    " Icons TEXT, IsLast INTEGER, PRIMARY KEY (CompanyCode, RouteId, Direction, ServiceType, StopId, Seq))",
    "CREATE TABLE FARE (StopId TEXT, TypeEN TEXT, TypeTC TEXT, Fare REAL, RouteId TEXT, CompanyCode TEXT,"
    " Direction TEXT, ServiceType TEXT, Seq INTEGER)",
    "CREATE TABLE USAGE (Id TEXT PRIMARY KEY, IsBookmark INTEGER, ViewCount INTEGER, LastSearchDate TEXT)",
)


def transit_database():
    path = os.path.join(ASSETS, "E_Transit_ETA.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in TRANSIT_TABLES:
        db.execute(sql)
    db.commit()
    db.close()


CONTACT_TABLES = (
    "CREATE TABLE generalContactGroup (Contact_group_ID TEXT, Contact_group_type TEXT, Desc_en TEXT, Desc_zh TEXT,"
    " Sort_order INTEGER)",
    "CREATE TABLE generalContact (Contact_ID TEXT, Contact_group_ID TEXT, Desc_en TEXT, Desc_zh TEXT,"
    " Contact_detail TEXT, Sort_order INTEGER)",
    "CREATE TABLE stationContact (Station_ID TEXT, Contact_number TEXT, Station_name_en TEXT, Station_name_tc TEXT,"
    " Line TEXT)",
)
CONTACT_GROUPS = (("1", "2", "Customer Service", "客務中心", 1), ("2", "5", "Feedback", "意見", 2))
CONTACTS = (("11", "1", "Customer Service Hotline", "顧客服務熱線", "2881 8888", 1),
            ("12", "1", "Lost Property Office", "失物認領處", "2861 0020", 2),
            ("21", "2", "Feedback email", "意見電郵", "feedback@example.com", 1))


def station_contacts():
    """Each station's contact number on each of its lines (stationContact: numeric station id, as the lines list it)."""
    return [(str(st["ID"]), "2992 %04d" % (8000 + int(st["ID"])), st["nameEN"], st["nameTC"], alias)
            for st in STATIONS for alias in line_aliases(st["ID"])]


# The other lines of the network, which the contact page's station lists ask the stations response for by alias
# (LineContactLists); the station pickers list them with the shared stations on them (the Island Line's Central and
# Admiralty), the others with none (the Airport Express, ID 9, stands in LINES).
CONTACT_LINES = [{"ID": str(9 + i), "alias": alias, "nameEN": en, "nameTC": tc, "color_2": colour,
                  "stationIDs": ["1", "2"] if alias == "ISL" else []}
                 for i, (alias, en, tc, colour) in enumerate((
                     ("AEL", "Airport Express", "機場快綫", "#00888A"), ("DRL", "Disneyland Resort Line", "迪士尼綫", "#F550A6"),
                     ("HSR", "High Speed Rail", "高速鐵路", "#BCB0A4"), ("ISL", "Island Line", "港島綫", "#007DC5"),
                     ("SIL", "South Island Line", "南港島綫", "#BAC429"), ("TCL", "Tung Chung Line", "東涌綫", "#F7943E"),
                     ("TKL", "Tseung Kwan O Line", "將軍澳綫", "#7D499D"), ("TML", "Tuen Ma Line", "屯馬綫", "#9A3B26")))
                 if alias not in [l["alias"] for l in LINES]]


def contact_database():
    path = os.path.join(ASSETS, "E_Contact.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in CONTACT_TABLES:
        db.execute(sql)
    db.executemany("INSERT INTO generalContactGroup VALUES (?, ?, ?, ?, ?)", CONTACT_GROUPS)
    db.executemany("INSERT INTO generalContact VALUES (?, ?, ?, ?, ?, ?)", CONTACTS)
    db.executemany("INSERT INTO stationContact VALUES (?, ?, ?, ?, ?)", station_contacts())
    db.commit()
    db.close()


def mall_database():
    """E_MTRMall.db: the malls above the stations (MTRMallController reads the table MTRMalls, column per field)."""
    path = os.path.join(ASSETS, "E_MTRMall.db")
    if os.path.exists(path):
        os.remove(path)
    columns = ["MTR_MALL_ID", "MTR_MALL_SUBJECT_EN", "MTR_MALL_SUBJECT", "MTR_MALL_ADDR_EN", "MTR_MALL_ADDR",
               "MTR_MALL_HOWTOGO_EN", "MTR_MALL_HOWTOGO", "MTR_MALL_TEL", "MTR_MALL_WORKING_HOUR_EN", "MTR_MALL_WORKING_HOUR",
               "MTR_MALL_MAP_X", "MTR_MALL_MAP_Y", "MTR_MALL_WEBSITE", "MTR_MALL_DESC", "MTR_MALL_DESC_EN", "MTR_MALL_TAGS",
               "MTR_MALL_CREATEDATE", "PHOTO_SERVER", "PHOTO_URL", "DISPLAY_MODE", "DIRECTORY_URL", "PROMOTION_URL",
               "SORT_ORDER", "RELEVANT_POIs", "RELEVANT_SIGAGE_ID"]
    malls = [dict(MTR_MALL_ID="1", MTR_MALL_SUBJECT_EN="Festival Walk", MTR_MALL_SUBJECT="又一城",
                  MTR_MALL_ADDR_EN="80 Tat Chee Avenue, Kowloon Tong", MTR_MALL_ADDR="九龍塘達之路80號",
                  MTR_MALL_HOWTOGO_EN="Kowloon Tong Station Exit C", MTR_MALL_HOWTOGO="九龍塘站C出口",
                  MTR_MALL_WORKING_HOUR_EN="10:00 - 22:00", MTR_MALL_WORKING_HOUR="10:00 - 22:00",
                  MTR_MALL_MAP_X="22.3372", MTR_MALL_MAP_Y="114.1745", DISPLAY_MODE="1", SORT_ORDER="1")]
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE MTRMalls (%s)" % ", ".join(c + " TEXT" for c in columns))
    db.executemany("INSERT INTO MTRMalls VALUES (%s)" % ", ".join("?" * len(columns)),
                   [[m.get(c, "") for c in columns] for m in malls])
    db.commit()
    db.close()


# Feeder bus routes (E_Bus.db): route number and the stations (aliases) their route lines stop at (a second line
# runs back). The stops stand outside the stations of the shared list.
BUS_ROUTES = [
    ("1", "K11", [["TAP", "SHT", "TAW"], ["TAW", "SHT", "TAP"]]),
    ("2", "K12", [["KOT", "TAW", "SHT"]]),
    ("3", "K17", [["KOT", "PRE", "MOK"]]),
    ("4", "K18", [["MOK", "PRE", "KOT"]]),
]


def bus_database():
    """E_Bus.db: the feeder bus routes that BusManager reads (busRoute, busRouteLine, busStop, busFare,
    busFrequency), their columns in the order the rows are read by position; stops at the shared stations, fares
    from the route's length, departures every few minutes by period."""
    db = new_database("E_Bus.db", (
        "CREATE TABLE busRoute (route_ID TEXT, route_number TEXT, description_en TEXT, description_zh TEXT,"
        " ext_description_en TEXT, ext_description_zh TEXT, effective_date TEXT, freq_remark_en TEXT,"
        " freq_remark_zh TEXT, remark_en TEXT, remark_zh TEXT, hotline TEXT)",
        "CREATE TABLE busRouteLine (routeLine_ID TEXT, route_ID TEXT, from_stop TEXT, shape TEXT,"
        " station_remark_en TEXT, station_remark_zh TEXT)",
        "CREATE TABLE busStop (stop_ID TEXT, routeLine_ID TEXT, name_en TEXT, name_ch TEXT, remark_en TEXT,"
        " remark_ch TEXT, rail_line TEXT, is_edge TEXT, sort_order INTEGER, latitude TEXT, longitude TEXT,"
        " name2_en TEXT, name2_ch TEXT, ref_ID TEXT)",
        "CREATE TABLE busFare (fare_ID TEXT, route_ID TEXT, cash_adult TEXT, octopus_adult TEXT,"
        " cash_child_senior TEXT, octopus_child_senior TEXT, cash_disabilities TEXT, octopus_disabilities TEXT,"
        " cash_student TEXT, octopus_student TEXT, cash_child TEXT, octopus_child TEXT, cash_senior TEXT,"
        " octopus_senior TEXT)",
        "CREATE TABLE busFrequency (freq_ID TEXT, routeLine_ID TEXT, description_en TEXT, description_zh TEXT,"
        " period TEXT, frequency TEXT, sort_order INTEGER)"))
    stop_id = 0
    for route_id, number, aliases in BUS_ROUTES:
        lines = [[next(s["ID"] for s in STATIONS if s["alias"] == alias) for alias in stops] for stops in aliases]
        first, last = station(lines[0][0]), station(lines[0][-1])
        arrow = " <-> " if len(lines) == 2 else " -> "
        db.execute("INSERT INTO busRoute VALUES (?, ?, ?, ?, '', '', '2026-01-01', '', '', ?, ?, '2993 3333')",
                   (route_id, number, first["nameEN"] + " Station" + arrow + last["nameEN"] + " Station",
                    first["nameTC"] + "站" + arrow + last["nameTC"] + "站",
                    "Route %s calls at %s." % (number, ", ".join(station(s)["nameEN"] for s in lines[0])),
                    "%s號綫途經%s。" % (number, "、".join(station(s)["nameTC"] for s in lines[0]))))
        length = sum(km(a, b) for a, b in zip(lines[0], lines[0][1:]))
        adult = round(3.5 + 0.9 * length, 1)
        half = math.ceil(adult * 5) / 10
        db.execute("INSERT INTO busFare VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                   (route_id, route_id, adult, adult, half, half, half, half, half, half, half, half, "2.0", "2.0"))
        every = 5 + round(length)
        for index, stops in enumerate(lines):
            line_id = "%s%d" % (route_id, index + 1)
            db.execute("INSERT INTO busRouteLine VALUES (?, ?, ?, '', '', '')", (line_id, route_id, station(stops[0])["nameTC"] + "站"))
            for order, sid in enumerate(stops):
                s = station(sid)
                stop_id += 1
                db.execute("INSERT INTO busStop VALUES (?, ?, ?, ?, '', '', ?, ?, ?, ?, ?, '', '', ?)",
                           (str(stop_id), line_id, s["nameEN"] + " Station", s["nameTC"] + "站",
                            "ERL" if "EAL" in line_aliases(sid) else "", "1" if order in (0, len(stops) - 1) else "0",
                            order + 1, "%.4f" % (s["lat"] + 0.0006), "%.4f" % (s["lng"] + 0.0004), "%s-%s" % (line_id, s["alias"])))
            for order, (en, zh, period, minutes) in enumerate((
                    ("Mondays to Saturdays", "星期一至六", "06:00 - 09:30", every),
                    ("Mondays to Saturdays", "星期一至六", "09:30 - 23:30", every + 4),
                    ("Sundays and public holidays", "星期日及公眾假期", "06:30 - 23:30", every + 6))):
                db.execute("INSERT INTO busFrequency VALUES (?, ?, ?, ?, ?, ?, ?)",
                           ("%s%d" % (line_id, order), line_id, en, zh, period, str(minutes), order + 1))
    db.commit()
    db.close()


# Address ranges of the EU countries' networks (EUCountryIP.db, LSGDPRManager.checkIsInDB): a small set, as numbers
GDPR_RANGES = (("2.0.0.0", "2.15.255.255"), ("31.0.0.0", "31.31.255.255"), ("85.0.0.0", "85.15.255.255"))


def gdpr_database():
    """EUCountryIP.db: the EU address ranges (table GDPR_IP_FULL_LIST, IPFrom and IPTo as numbers, both inclusive)."""
    def number(address):
        a, b, c, d = (int(part) for part in address.split("."))
        return ((a * 256 + b) * 256 + c) * 256 + d
    db = new_database("EUCountryIP.db", ["CREATE TABLE GDPR_IP_FULL_LIST (IPFrom INTEGER, IPTo INTEGER)"])
    db.executemany("INSERT INTO GDPR_IP_FULL_LIST VALUES (?, ?)", [(number(a), number(b)) for a, b in GDPR_RANGES])
    db.commit()
    db.close()


def tourist_pages():
    """The tourist info web pages (TouristWebViewActivity: takingmtr_xrl.html, ticketmenu.html, abouthk.html) added
    to html.zip in both languages: the lines and their stations, the fares from Central, the places by station."""
    central = STATIONS[0]
    with zipfile.ZipFile(os.path.join(ASSETS, "html.zip"), "a") as z:
        for folder, name, title in (("en", "nameEN", ("Taking the MTR", "Tickets", "About Hong Kong")),
                                    ("zh", "nameTC", ("乘搭港鐵", "車票", "關於香港"))):
            pages = {
                "takingmtr_xrl.html": (title[0], "".join(
                    "<h2>%s</h2><p>%s</p>" % (l[name], " - ".join(station(s)[name] for s in l["stationIDs"])) for l in LINES)),
                "ticketmenu.html": (title[1], "<table>%s</table>" % "".join(
                    "<tr><td>%s - %s</td><td>$%s</td><td>$%s</td></tr>" % (
                        central[name], s[name], fares(central["ID"], s["ID"])["octopusAdult"],
                        fares(central["ID"], s["ID"])["sjAdult"]) for s in STATIONS[1:] if journeys(central["ID"], s["ID"]))),
                "abouthk.html": (title[2], "".join(
                    "<p>%s: %s</p>" % (station(sid)[name], landmark if folder == "en" else landmark_tc)
                    for sid, _, landmark, landmark_tc, _, _ in LANDMARKS))}
            for page, (heading, body) in pages.items():
                info = zipfile.ZipInfo("html/%s/%s" % (folder, page), (2020, 1, 1, 0, 0, 0))
                z.writestr(info, "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1>%s</body></html>"
                           % (heading, heading, body))


def system_map_page():
    """The system map page of the station lists (SystemMapWebViewAdv loads html/<language>/system_map.html): each
    station of the shared list a link station://<id>.<x>.<y> (x, y its place on the page), the functions the app
    calls (setNearbyStation, reset, getPositionbyStation, disableStationClick)."""
    script = ("var clickable = true;"
              "function place(id) { var a = document.getElementById('station_' + id); return a ? a.getAttribute('data-xy') : null; }"
              "function setNearbyStation(id) { reset(); var a = document.getElementById('station_' + id); if (a) a.className = 'nearby'; }"
              "function reset() { var all = document.getElementsByTagName('a'); for (var i = 0; i < all.length; i++) all[i].className = ''; }"
              "function disableStationClick() { clickable = false; }"
              "function getPositionbyStation(ids) { ids.split(',').forEach(function (id) { if (place(id)) "
              "location.href = 'showpopup://' + id + '.' + place(id); }); }")
    with zipfile.ZipFile(os.path.join(ASSETS, "html.zip"), "a") as z:
        for folder, name in (("en", "nameEN"), ("zh", "nameTC")):
            links = "".join(
                "<li><a id=\"station_%s\" data-xy=\"%d.%d\" href=\"station://%s.%d.%d\" "
                "onclick=\"return clickable\">%s</a></li>" % ((s["ID"],) + xy + (s["ID"],) + xy + (s[name],))
                for s in STATIONS for xy in [(round((s["lng"] - 114.0) * 5000), round((22.5 - s["lat"]) * 5000))])
            z.writestr(zipfile.ZipInfo("html/%s/system_map.html" % folder, (2020, 1, 1, 0, 0, 0)),
                       "<html><head><meta charset=\"utf-8\"><script>%s</script></head><body><ul>%s</ul></body></html>"
                       % (script, links))


def html_zip():
    with zipfile.ZipFile(os.path.join(ASSETS, "html.zip"), "w") as z:
        for folder in ("html/", "html/en/", "html/zh/", "html/img/"):
            z.writestr(zipfile.ZipInfo(folder, (2020, 1, 1, 0, 0, 0)), "")


# The indoor map's station facilities (type id, names, description) and shop categories with their shops.
WF_FACILITY_TYPES = [("1", "Customer Service Centre", "客務中心", "Tickets, Octopus and enquiries", "車票、八達通及查詢"),
                     ("2", "Toilet", "洗手間", "Near the concourse", "近大堂"),
                     ("3", "Lift", "升降機", "Street to concourse", "街道至大堂")]
WF_SHOP_CATEGORIES = [("1", "Bakery", "餅店"), ("2", "Convenience Store", "便利店"), ("3", "Pharmacy", "藥房")]
WF_SHOPS = [("1", "Station Bakery", "車站餅店", "Bread and cakes", "麵包及蛋糕"),
            ("2", "Corner Store", "街角便利店", "Drinks and snacks", "飲品及小食"),
            ("3", "Health Pharmacy", "健康藥房", "Medicine and care products", "藥物及護理用品")]


def wayfinding_databases():
    """wfsearch.db and E_station_platform.db, the indoor map's search and line info data as WayFindingDBController
    reads them (the columns in the order it names them), from the shared network: each station, its platforms by
    line and direction (towards the line's terminus), its exits and the landmarks at them, its facilities and shops;
    and the platform a journey between two stations starts from."""
    db = new_database("wfsearch.db", (
        "CREATE TABLE Stations (STATION_ID INTEGER, POI_ID INTEGER)",
        "CREATE TABLE Platforms (ID INTEGER, POI_ID INTEGER, STATION_ID INTEGER, PLATFORM_NUM INTEGER, DIRECTION TEXT,"
        " LINE TEXT)",
        "CREATE TABLE Exits (ID INTEGER, POI_ID INTEGER, STATION_ID INTEGER, EXITS TEXT, NAME_EN TEXT, NAME_ZH TEXT)",
        "CREATE TABLE Landmarks (ID INTEGER, POI_ID INTEGER, STATION_ID INTEGER, EXITS TEXT, NAME_EN TEXT, NAME_ZH TEXT)",
        "CREATE TABLE Stationfacilitytype (ID INTEGER, IMAGE_URL TEXT)",
        "CREATE TABLE Stationfacilities (ID INTEGER, POI_ID INTEGER, STATION_ID INTEGER, FACILITY_TYPE INTEGER,"
        " NAME_EN TEXT, NAME_ZH TEXT, DESCRIPTION_EN TEXT, DESCRIPTION_ZH TEXT)",
        "CREATE TABLE Shopcategory (ID INTEGER, IMAGE_URL TEXT, NAME_EN TEXT, NAME_ZH TEXT)",
        "CREATE TABLE Shops (ID INTEGER, POI_ID INTEGER, STATION_ID INTEGER, NAME_EN TEXT, NAME_ZH TEXT,"
        " CATEGORY_ID INTEGER, DESCRIPTION_EN TEXT, DESCRIPTION_ZH TEXT)"))
    for fid, *_ in WF_FACILITY_TYPES:
        db.execute("INSERT INTO Stationfacilitytype VALUES (?, ?)", (fid, "facility_%s.png" % fid))
    for cid, en, zh in WF_SHOP_CATEGORIES:
        db.execute("INSERT INTO Shopcategory VALUES (?, ?, ?, ?)", (cid, "shop_category_%s.png" % cid, en, zh))
    row = 0
    for s in STATIONS:
        base = int(s["ID"]) * 100  # a station's POIs: 100 x its ID, then its platforms, exits, facilities, shops
        db.execute("INSERT INTO Stations VALUES (?, ?)", (s["ID"], base))
        for alias in line_aliases(s["ID"]):
            ids = line(alias)["stationIDs"]
            for towards, number in zip((ids[0], ids[-1]), s["platforms"][alias]):
                if towards != s["ID"]:
                    row += 1
                    db.execute("INSERT INTO Platforms VALUES (?, ?, ?, ?, ?, ?)",
                               (row, base + int(number), s["ID"], number, towards, alias))
        for n, (code, en, zh) in enumerate(s["exits"]):
            row += 1
            db.execute("INSERT INTO Exits VALUES (?, ?, ?, ?, ?, ?)",
                       (row, base + 20 + n, s["ID"], code, "Exit " + code, code + " 出口"))
            db.execute("INSERT INTO Landmarks VALUES (?, ?, ?, ?, ?, ?)", (row, base + 20 + n, s["ID"], code, en, zh))
        for fid, en, zh, den, dzh in WF_FACILITY_TYPES[:2 + int(s["ID"]) % 2]:
            row += 1
            db.execute("INSERT INTO Stationfacilities VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                       (row, base + 40 + int(fid), s["ID"], fid, en, zh, den, dzh))
        for (cid, *_), (sid, en, zh, den, dzh) in list(zip(WF_SHOP_CATEGORIES, WF_SHOPS))[:1 + int(s["ID"]) % 3]:
            row += 1
            db.execute("INSERT INTO Shops VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                       (row, base + 60 + int(sid), s["ID"], "%s %s" % (s["nameEN"], en), s["nameTC"] + zh, cid, den, dzh))
    db.commit()
    db.close()
    db = new_database("E_station_platform.db", (
        "CREATE TABLE station_platform (from_platform TEXT, from_station_id INTEGER, to_station_id INTEGER)",
        "CREATE TABLE platform_direction (direction TEXT, line TEXT, platform INTEGER, station_id INTEGER)"))
    for a, b in pairs():
        alias, stops = rides(journeys(a, b)[0])[0]
        db.execute("INSERT INTO station_platform VALUES (?, ?, ?)",
                   (platform(stops[0], alias, terminus(alias, stops[0], stops[-1])), a, b))
    for s in STATIONS:
        for alias in line_aliases(s["ID"]):
            ids = line(alias)["stationIDs"]
            for towards, number in zip((ids[0], ids[-1]), s["platforms"][alias]):
                if towards != s["ID"]:
                    db.execute("INSERT INTO platform_direction VALUES (?, ?, ?, ?)", (towards, alias, number, s["ID"]))
    db.commit()
    db.close()


WF_COUPON_OFFERS = {"1": ("$10 off any cake", "任何蛋糕減$10"), "2": ("A free drink with any snack", "購買任何小食送飲品一杯"),
                    "3": ("10% off care products", "護理用品九折")}


def coupon_database():
    """wfcoupon.db, the indoor map's coupons as its CouponDatabaseHelper reads them (the coupon and giftboxcampaign
    tables of Coupon and GiftBoxCampaign, user_version 1 as the helper's version): a coupon of each shop of
    wfsearch.db (its POI_ID as id), redeemed at the shop; and the gift box campaign whose boxes hold them."""
    db = new_database("wfcoupon.db", (
        "CREATE TABLE coupon (id VARCHAR PRIMARY KEY, content_en VARCHAR, content_zh VARCHAR, duration_en VARCHAR,"
        " duration_zh VARCHAR, tenanticonurl_en VARCHAR, tenanticonurl_zh VARCHAR, imageurl_en VARCHAR,"
        " imageurl_zh VARCHAR, name_en VARCHAR, name_zh VARCHAR, poi_id VARCHAR, redeem_endtime VARCHAR,"
        " redeem_starttime VARCHAR, redemption_location_en VARCHAR, redemption_location_zh VARCHAR)",
        "CREATE TABLE giftboxcampaign (id VARCHAR PRIMARY KEY, project_id VARCHAR, name_en VARCHAR, name_zh VARCHAR,"
        " imageurl_en VARCHAR, imageurl_zh VARCHAR, content_en VARCHAR, content_zh VARCHAR, url_en VARCHAR,"
        " url_zh VARCHAR, bannerurl_en VARCHAR, bannerurl_zh VARCHAR)",
        "PRAGMA user_version = 1"))
    shops = sqlite3.connect(os.path.join(ASSETS, "wfsearch.db"))
    for poi, en, zh, category in shops.execute("SELECT POI_ID, NAME_EN, NAME_ZH, CATEGORY_ID FROM Shops ORDER BY POI_ID"):
        offer_en, offer_zh = WF_COUPON_OFFERS[str(category)]
        db.execute("INSERT INTO coupon VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                   (str(poi), "Show this coupon at %s." % en, "請於%s出示此優惠券。" % zh, "1 Jan 2026 - 31 Dec 2027",
                    "2026年1月1日 - 2027年12月31日", "coupon_%s.png" % category, "coupon_%s.png" % category, "", "",
                    "%s: %s" % (en, offer_en), "%s：%s" % (zh, offer_zh), str(poi), "2027-12-31 23:59:59",
                    "2026-01-01 00:00:00", en, zh))
    shops.close()
    db.execute("INSERT INTO giftboxcampaign VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
               ("1", "40", "Station gift boxes", "車站禮物盒", "", "", "Open a gift box at a station for a shop coupon.",
                "於車站打開禮物盒，獲取商店優惠券。", "", "", "", ""))
    db.commit()
    db.close()


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    poi_database()
    landmark_pois()
    transit_database()
    contact_database()
    mall_database()
    gdpr_database()
    html_zip()
    tourist_pages()
    system_map_page()
    station_data()
    first_last_train_database()
    station_database()
    line_table_stations()
    exit_strategy_database()
    journey_planner_databases()
    light_rail_database()
    lr_route_map()
    hr_route_map()
    signage_data()
    facility_databases()
    barrier_free_news()
    bus_database()
    wayfinding_databases()
    coupon_database()
