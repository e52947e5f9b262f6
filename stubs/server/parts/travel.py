"""Stand-in for the travel servers (part "travel" of stubs/server/server.py): the next train API's heavy rail
schedule (GetHRSchedule), answered from the line and station asked for, the shared station list
(build/tools/bundled_data.py) and the clock; the station waiting time page (trip-info) from the same trains; the
virtual assistant's session (a POST) and its chat page, which answers the question asked of it; the beacon SDK's
licence server, which refuses every licence; the indoor map's server: its version check (newer map data than the
app's json_ver) and its map data (categories and points of interest of each station, from the bundled wfsearch.db
that build/tools/bundled_data.py makes from the station list); the indoor map's coupon server (CouponApi): a gift box
at each shop of the bundled wfcoupon.db holds that shop's coupon; a device draws each box once, and its coupons are
the ones it drew (valid until redeemed with the shop's passcode, then history until deleted)."""
import hashlib
import html
import json
import os
import sqlite3
import sys
from datetime import datetime, timedelta, timezone

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "build", "tools"))
from bundled_data import LINES, STATIONS  # noqa: E402

# Minutes between two trains of a line, and between two stations
HEADWAY = 4
STATION_MINUTES = 2


def hr_schedule(request):
    """The next four trains of each direction at the station: UP towards the line's last station, DOWN towards its
    first; a train leaves each end every HEADWAY minutes and takes STATION_MINUTES to the next station."""
    now = datetime.now(timezone(timedelta(hours=8))).replace(tzinfo=None, microsecond=0)
    stamp = now.strftime("%Y-%m-%d %H:%M:%S")
    alias, code = request.params.get("line"), request.params.get("sta")
    line = next((l for l in LINES if l["alias"] == alias), None)
    station = next((s for s in STATIONS if s["alias"] == code), None)
    if line is None or station is None or station["ID"] not in line["stationIDs"]:
        return {"status": 0, "resultCode": 0, "message": "Invalid line or station", "sys_time": stamp,
                "curr_time": stamp, "isOblaLio": "N"}
    order = line["stationIDs"]
    index = order.index(station["ID"])
    platforms = station.get("platforms", {}).get(alias, ("1", "2"))
    minute = now.hour * 60 + now.minute

    def trains(stops_from_start, dest_id, platform):
        wait = (stops_from_start * STATION_MINUTES - minute) % HEADWAY
        dest = next(s["alias"] for s in STATIONS if s["ID"] == dest_id)
        return [{"seq": str(n + 1), "dest": dest, "plat": platform, "ttnt": wait + n * HEADWAY, "valid": "Y",
                 "time": (now + timedelta(minutes=wait + n * HEADWAY)).strftime("%Y-%m-%d %H:%M:%S"),
                 "source": "-", "timeType": "A", "route": ""} for n in range(4)]

    up = trains(index, order[-1], platforms[1]) if index < len(order) - 1 else []
    down = trains(len(order) - 1 - index, order[0], platforms[0]) if index > 0 else []
    return {"status": 1, "resultCode": 1, "message": "successful", "sys_time": stamp, "curr_time": stamp,
            "isOblaLio": "N", "data": {"%s-%s" % (alias, code): {"curr_time": stamp, "sys_time": stamp,
                                                                 "UP": up, "DOWN": down}}}


def waiting_time_page(request, lang):
    """The waiting time page: for each line of each station (or of the station platID names), the minutes to the next
    train of each platform, from the trains of hr_schedule."""
    english = lang == "en"
    wanted = request.params.get("platID")
    rows = []
    for station in STATIONS:
        if wanted and wanted not in (station["alias"], station["ID"]):
            continue
        for line in LINES:
            if station["ID"] not in line["stationIDs"]:
                continue
            answer = hr_schedule(type("Ask", (), {"params": {"line": line["alias"], "sta": station["alias"]}})())
            for direction in ("UP", "DOWN"):
                for train in answer["data"]["%s-%s" % (line["alias"], station["alias"])][direction][:1]:
                    rows.append("<tr><td>%s</td><td>%s</td><td>%s</td><td>%d</td></tr>" % (
                        html.escape(station["nameEN"] if english else station["nameTC"]), line["alias"],
                        train["plat"], train["ttnt"]))
    head = ("Station", "Line", "Platform", "Minutes") if english else ("車站", "綫", "月台", "分鐘")
    page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1><table>"
            "<tr>%s</tr>%s</table><p><a href=\"mtrmobile://oblalio\">%s</a></p></body></html>") % (
        "Waiting time" if english else "候車時間", "Waiting time" if english else "候車時間",
        "".join("<th>%s</th>" % h for h in head), "".join(rows) or "<tr><td>%s</td></tr>" % (
            "No such station" if english else "沒有此車站"), "Traffic news" if english else "車務狀況")
    return 200, "text/html; charset=utf-8", page.encode("utf-8")


def chatbot_session(request):
    """The assistant's session for the app's POST (language, device id, ...): Success, with the session cookie."""
    body = request.json()
    if not body.get("deviceId"):
        return {"result": "Fail", "message": "deviceId missing"}
    request.reply_headers.append(("Set-Cookie", "chat_session=%s; Path=/" % hashlib.sha256(body["deviceId"].encode()).hexdigest()[:16]))
    return {"result": "Success", "language": body.get("language", "en")}


ANSWERS = [(("fare", "車費"), "Fares depend on the stations: see Fares in the trip planner.", "車費視乎車站，請在行程指南查看車費。"),
           (("lost", "遺失"), "Lost property: call the Lost Property Office or see its page.", "遺失物品：請聯絡失物辦事處。"),
           (("train", "列車"), "Next train times are in Next Train.", "下班列車時間請查看「下班列車」。")]


def chatbot_page(request):
    """The chat page: a greeting, and the answer to the question q when one is asked (by its key words)."""
    english = request.params.get("lang", "en") == "en"
    question = request.params.get("q", "")
    reply = ""
    if question:
        reply = next((a[1] if english else a[2] for a in ANSWERS if any(k in question.lower() for k in a[0])),
                     "Sorry, I don't know about that yet." if english else "對不起，我暫時未能回答。")
    page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Virtual assistant</title></head><body>"
            "<p>%s</p>%s<form><input name=\"q\" value=\"%s\"><button>Send</button></form>"
            "<p><a href=\"https://chat.example/help\">%s</a></p></body></html>") % (
        "Hello, how can I help you?" if english else "你好，有甚麼可以幫你？",
        "<p>%s</p><p>%s</p>" % (html.escape(question), html.escape(reply)) if question else "", html.escape(question),
        "Help" if english else "說明")
    return 200, "text/html; charset=utf-8", page.encode("utf-8")


def licence_validation(request):
    """The beacon SDK's licence check: no licence key is valid here."""
    return 403, "application/json", json.dumps({"error": "licence not valid"}).encode("utf-8")


WFSEARCH = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "src", "main", "assets",
                        "wfsearch.db")
# The indoor map data's version, and its search categories (the ids PMPSearchFilterActivity opens a filter for)
MAP_VERSION = 1
MAP_CATEGORIES = [(46, "Stations", "車站"), (48, "Platforms", "月台"), (50, "Exits", "出口"),
                  (47, "Landmarks", "地標"), (49, "Station facilities", "車站設施"), (39, "Shops", "商店")]


def names(en, zh):
    return [{"language_id": 1, "content": en}, {"language_id": 2, "content": zh}]


def map_version_check(request):
    """Status 100 with the map data's address when the app's json_ver is older than MAP_VERSION, else 0."""
    body = request.json()
    if "json_ver" not in body or int(body["json_ver"]) >= MAP_VERSION:
        return {"status": 0}
    return {"status": 100, "json_info": {"json_ver": MAP_VERSION, "json_url": "http://%s/indoormap.transit.example/api/"
                                         "projects/40/map" % request.headers.get("Host", "localhost")}}


def indoor_map(request):
    """The map data (of the bundled search database's version): one map per station, the search categories, and a point of interest for each station, platform,
    exit, landmark, facility and shop of wfsearch.db (its POI_ID, names and station's map)."""
    db = sqlite3.connect(WFSEARCH)
    pois = [{"id": int(s["ID"]) * 100, "map_id": int(s["ID"]), "poi_category_ids": [46],
             "name": names(s["nameEN"], s["nameTC"])} for s in STATIONS]
    for poi, station, number, alias in db.execute("SELECT POI_ID, STATION_ID, PLATFORM_NUM, LINE FROM Platforms"):
        pois.append({"id": poi, "map_id": station, "poi_category_ids": [48],
                     "name": names("%s Platform %s" % (alias, number), "%s %s號月台" % (alias, number))})
    for table, category in (("Exits", 50), ("Landmarks", 47), ("Stationfacilities", 49), ("Shops", 39)):
        for poi, station, en, zh in db.execute("SELECT POI_ID, STATION_ID, NAME_EN, NAME_ZH FROM " + table):
            pois.append({"id": poi, "map_id": station, "poi_category_ids": [category], "name": names(en, zh)})
    db.close()
    return {"error_code": 0, "db_info": {"wf_db_version_num": MAP_VERSION}, "uuids": [], "devices": [],
            "maps": [{"id": int(s["ID"]), "name": s["nameEN"], "south_west": {"lat": s["lat"] - 0.001, "lng": s["lng"] - 0.001},
                      "north_east": {"lat": s["lat"] + 0.001, "lng": s["lng"] + 0.001}} for s in STATIONS],
            "poi_categories": [{"id": c, "name": names(en, zh)} for c, en, zh in MAP_CATEGORIES], "pois": pois}


WFCOUPON = os.path.join(os.path.dirname(WFSEARCH), "wfcoupon.db")
# Each device's coupons (by device id): dicts of coupon_id, user_coupon_id, status (0 valid, 1 redeemed) and order
USER_COUPONS = {}


def coupon_ids():
    db = sqlite3.connect(WFCOUPON)
    ids = [row[0] for row in db.execute("SELECT id FROM coupon ORDER BY id")]
    db.close()
    return ids


def device_coupons(request):
    return USER_COUPONS.setdefault(str(request.json().get("device_id")), [])


def playable_gift_boxes(request):
    """The gift boxes the device has not drawn: one at each coupon's shop (the box's id is the coupon's)."""
    drawn = {c["coupon_id"] for c in device_coupons(request)}
    return {"status": 0, "giftbox_markers": [{"id": i, "poi_id": i, "mtr_club": False}
                                             for i in coupon_ids() if i not in drawn]}


def coupon_count(request):
    return {"status": 0, "valid_coupon_count": sum(1 for c in device_coupons(request) if c["status"] == 0)}


def user_coupons(request):
    coupons = device_coupons(request)
    valid = [c for c in coupons if c["status"] == 0]
    history = [c for c in coupons if c["status"] != 0]
    return {"status": 0, "valid_coupon": [dict(c, order=n) for n, c in enumerate(valid)],
            "history": [dict(c, order=n) for n, c in enumerate(history)]}


def lucky_draw(request):
    """Draws a gift box the device may still play: its coupon goes to the device (status 1, a prize)."""
    box = str(request.json().get("giftbox_id"))
    coupons = device_coupons(request)
    if box not in coupon_ids() or any(c["coupon_id"] == box for c in coupons):
        return {"status": 2, "msg_en": "This gift box has been opened.", "msg_tc": "此禮物盒已被打開。"}
    coupon = {"coupon_id": box, "user_coupon_id": "%s-%d" % (box, len(coupons) + 1), "status": 0}
    coupons.append(coupon)
    return {"status": 1, "coupon_id": box, "user_coupon_id": coupon["user_coupon_id"]}


def redeem_coupon(request):
    """Redeems the device's valid coupon with the passcode the shop gives (its coupon id in four digits)."""
    body = request.json()
    for c in device_coupons(request):
        if c["user_coupon_id"] == body.get("user_coupon_id") and c["status"] == 0:
            if body.get("passcode") != "%04d" % int(c["coupon_id"]):
                return {"status": 3, "msg_en": "The passcode is incorrect.", "msg_tc": "密碼不正確。"}
            c["status"] = 1
            return {"status": 0}
    return {"status": 3, "msg_en": "This coupon cannot be redeemed.", "msg_tc": "此優惠券不能換領。"}


def delete_user_coupon(request):
    coupons = device_coupons(request)
    kept = [c for c in coupons if c["status"] == 0 or c["user_coupon_id"] != request.json().get("user_coupon_id")]
    if len(kept) == len(coupons):
        return {"status": 3}
    coupons[:] = kept
    return {"status": 0}


def register(routes):
    routes.append(("GET", r"www\.example/(en|ch)/trip-info(?:/index\.html)?", waiting_time_page))
    routes.append(("POST", r"chat\.example", chatbot_session))
    routes.append(("POST", r"license-api\.vendor\.example/api/license/v1/license-validation", licence_validation))
    routes.append(("GET", r"chat\.example", chatbot_page))
    routes.append(("POST", r"indoormap\.transit\.example/api/projects/40/version", map_version_check))
    routes.append(("GET", r"indoormap\.transit\.example/api/projects/40/map", indoor_map))
    routes.append(("GET", r"gateway\.example/nexttrain-api/v1/GetHRSchedule", hr_schedule))
    for name, answer in (("playable_giftbox", playable_gift_boxes), ("coupon_count", coupon_count),
                         ("user_coupons", user_coupons), ("lucky_draw", lucky_draw), ("redeem_coupon", redeem_coupon),
                         ("delete_user_coupon", delete_user_coupon)):
        routes.append(("POST", r"indoormap\.transit\.example/api/projects/40/" + name, answer))
