#!/usr/bin/env python3
"""Writes the data files the app ships in src/main/assets and reads at its start, in their plainest working form,
made from what the code reads:
  - hk_poi_mtr_encrypt.sqlite: the POI database that PoiManager.initDatabase copies (a plain SQLite file, opened
    without a key by BookmarkHistoryDb): the tables, index and station exits of PoiDbHelper.createTables, and the
    Threads columns that PoiManager's queries read beyond them (DIRECTION, DIRECTION_EN, ATTRACTION_DESC(_EN)).
  - E_Transit_ETA.db: the next-bus database that DataUpdateManager2.verifyDatabases copies and MinoLixDatabase
    opens (its helper creates no table): the tables COMPANY, ROUTE, STOP, FARE and USAGE with the columns it writes
    and reads, empty (the next-bus master data fills them).
  - html.zip: the web content folder that DataUpdateManager2.verifyDatabases unpacks (html/en, html/zh, html/img,
    the folders the ticket pages read).
  - the shared network (NETWORK below: heavy rail lines, stations with exits and platforms, one light rail route),
    which every shipped transit database and the stand-in server's station data take (station_data writes the
    stand-in's stubs/server/data/gateway.example/transit-api/v1/{hr,lr}/stations and station-exits from it).
Run from the project's root: python3 build/tools/bundled_data.py
"""
import json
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
     "stationIDs": ["101", "102", "103", "104", "105"]},
    {"ID": "4", "alias": "KTL", "nameEN": "Kwun Tong Line", "nameTC": "觀塘綫", "color_2": "#00AB4E",
     "stationIDs": ["104", "105", "106", "107"]},
    {"ID": "6", "alias": "EAL", "nameEN": "East Rail Line", "nameTC": "東鐵綫", "color_2": "#5EB6E4",
     "stationIDs": ["102", "106", "108", "109", "110"]},
]
# Heavy rail stations: ID, alias, names, position, exits (code, description EN, TC) and, per line alias, the
# platforms of the trains towards the line's first and last station.
STATIONS = [
    {"ID": "101", "alias": "CEN", "nameEN": "Central", "nameTC": "中環", "nameSC": "中环", "lat": 22.2820, "lng": 114.1582,
     "exits": [("A", "Des Voeux Road Central", "德輔道中"), ("K", "Queen's Road Central", "皇后大道中")],
     "platforms": {"TWL": ("1", "2")}},
    {"ID": "102", "alias": "ADM", "nameEN": "Admiralty", "nameTC": "金鐘", "nameSC": "金钟", "lat": 22.2788, "lng": 114.1646,
     "exits": [("A", "Queensway", "金鐘道"), ("C1", "Pacific Place", "太古廣場")],
     "platforms": {"TWL": ("3", "4"), "EAL": ("5", "6")}},
    {"ID": "103", "alias": "TST", "nameEN": "Tsim Sha Tsui", "nameTC": "尖沙咀", "nameSC": "尖沙咀", "lat": 22.2973, "lng": 114.1722,
     "exits": [("A1", "Nathan Road", "彌敦道"), ("D2", "Hankow Road", "漢口道")],
     "platforms": {"TWL": ("1", "2")}},
    {"ID": "104", "alias": "MOK", "nameEN": "Mong Kok", "nameTC": "旺角", "nameSC": "旺角", "lat": 22.3193, "lng": 114.1694,
     "exits": [("B1", "Sai Yeung Choi Street South", "西洋菜南街"), ("E2", "Nathan Road", "彌敦道")],
     "platforms": {"TWL": ("1", "4"), "KTL": ("2", "3")}},
    {"ID": "105", "alias": "PRE", "nameEN": "Prince Edward", "nameTC": "太子", "nameSC": "太子", "lat": 22.3245, "lng": 114.1683,
     "exits": [("A", "Prince Edward Road West", "太子道西"), ("C2", "Flower Market", "花墟")],
     "platforms": {"TWL": ("2", "3"), "KTL": ("1", "4")}},
    {"ID": "106", "alias": "KOT", "nameEN": "Kowloon Tong", "nameTC": "九龍塘", "nameSC": "九龙塘", "lat": 22.3370, "lng": 114.1760,
     "exits": [("A2", "Suffolk Road", "沙福道"), ("C", "Festival Walk", "又一城")],
     "platforms": {"KTL": ("1", "2"), "EAL": ("3", "4")}},
    {"ID": "107", "alias": "KOB", "nameEN": "Kowloon Bay", "nameTC": "九龍灣", "nameSC": "九龙湾", "lat": 22.3232, "lng": 114.2141,
     "exits": [("A", "Telford Plaza", "德福廣場"), ("B", "Kai Cheung Road", "啟祥道")],
     "platforms": {"KTL": ("1", "2")}},
    {"ID": "108", "alias": "TAW", "nameEN": "Tai Wai", "nameTC": "大圍", "nameSC": "大围", "lat": 22.3727, "lng": 114.1787,
     "exits": [("A", "Tai Wai Road", "大圍道"), ("B", "Hin Keng", "顯徑")],
     "platforms": {"EAL": ("1", "2")}},
    {"ID": "109", "alias": "SHT", "nameEN": "Sha Tin", "nameTC": "沙田", "nameSC": "沙田", "lat": 22.3822, "lng": 114.1874,
     "exits": [("A", "New Town Plaza", "新城市廣場"), ("B", "Pai Tau Street", "排頭街")],
     "platforms": {"EAL": ("1", "2")}},
    {"ID": "110", "alias": "TAP", "nameEN": "Tai Po Market", "nameTC": "大埔墟", "nameSC": "大埔墟", "lat": 22.4445, "lng": 114.1704,
     "exits": [("A1", "Bus Terminus", "巴士總站"), ("B", "Uptown Plaza", "新達廣場")],
     "platforms": {"EAL": ("1", "2")}},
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


def station_data():
    """The stand-in server's station data (heavy rail, light rail, station exits) from the network."""
    def write(path, answer):
        os.makedirs(os.path.dirname(os.path.join(STAND_IN, path)), exist_ok=True)
        with open(os.path.join(STAND_IN, path), "w", encoding="utf-8") as f:
            json.dump(dict({"errorCode": "0", "errorMsg": ""}, **answer), f, ensure_ascii=False)
    hr = [{"ID": s["ID"], "alias": s["alias"], "nameEN": s["nameEN"], "nameTC": s["nameTC"], "nameSC": s["nameSC"],
           "lines": [l["ID"] for l in LINES if s["ID"] in l["stationIDs"]], "coordinate": "%s,%s" % (s["lat"], s["lng"])}
          for s in STATIONS]
    write("hr/stations", {"lines": LINES, "stations": hr})
    lr = [{"ID": s["ID"], "nameEN": s["nameEN"], "nameTC": s["nameTC"], "nameSC": s["nameSC"], "zoneID": s["zoneID"],
           "lines": [l["ID"] for l in LR_LINES if s["ID"] in l["stationIDs"]], "coordinate": "%s,%s" % (s["lat"], s["lng"])}
          for s in LR_STATIONS]
    write("lr/stations", {"lines": LR_LINES, "zones": LR_ZONES, "stations": lr})
    exits = []
    for s in STATIONS:
        for code, en, tc in s["exits"]:
            exits.append({"ID": len(exits) + 1, "stationID": int(s["ID"]), "stationExit": code, "nameEN": en, "nameTC": tc,
                          "descriptionEN": en, "descriptionTC": tc, "addressEN": en, "addressTC": tc,
                          "coordinate": "%s,%s" % (s["lat"], s["lng"]), "photoURL": ""})
    write("station-exits", {"stationExits": exits})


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


def html_zip():
    with zipfile.ZipFile(os.path.join(ASSETS, "html.zip"), "w") as z:
        for folder in ("html/", "html/en/", "html/zh/", "html/img/"):
            z.writestr(zipfile.ZipInfo(folder, (2020, 1, 1, 0, 0, 0)), "")


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    poi_database()
    transit_database()
    html_zip()
    station_data()
