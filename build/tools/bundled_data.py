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
  - html.zip: the web content folder that DataUpdateManager2.verifyDatabases unpacks (html/en, html/zh, html/img,
    the folders the ticket pages read).
Run from the project's root: python3 build/tools/bundled_data.py
"""
import os
import re
import sqlite3
import zipfile

ASSETS = "src/main/assets"
HELPER = "src/main/java/com/fenbetec/mtrmobile/tools/PoiDbHelper.java"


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
STATION_CONTACTS = (("KOW", "2992 8000", "Kowloon", "九龍", "TCL"), ("TSY", "2992 8011", "Tsing Yi", "青衣", "TCL"),
                    ("TKO", "2992 8022", "Tseung Kwan O", "將軍澳", "TKL"), ("HOK", "2992 8033", "Hong Kong", "香港", "TCL"),
                    ("TAP", "2992 8044", "Tai Po Market", "大埔墟", "EAL"))


def contact_database():
    path = os.path.join(ASSETS, "E_Contact.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in CONTACT_TABLES:
        db.execute(sql)
    db.executemany("INSERT INTO generalContactGroup VALUES (?, ?, ?, ?, ?)", CONTACT_GROUPS)
    db.executemany("INSERT INTO generalContact VALUES (?, ?, ?, ?, ?, ?)", CONTACTS)
    db.executemany("INSERT INTO stationContact VALUES (?, ?, ?, ?, ?)", STATION_CONTACTS)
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
    contact_database()
    html_zip()
