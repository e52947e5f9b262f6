"""Stand-in for the station pages' servers (part "stations"): the CMS car-park availability, computed from the clock
and the car parks' totals in data/cdn.contentstack.io/v3/content_types/station_carpark (each car park fills up
towards the morning and evening peaks); the exit map server's walking distances and paths between the points asked
for (along the street grid: the north-south and east-west legs, at 75 m a minute)."""
import json
import math
import os
from datetime import datetime, timedelta, timezone

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data")
CMS = os.path.join(DATA, "cdn.contentstack.io", "v3", "content_types")


def hong_kong_now():
    return datetime.now(timezone(timedelta(hours=8)))


def flatten(query):
    """The field conditions of a CMS query, its "$and" lists opened out."""
    for part in query.get("$and", []):
        yield from flatten(part)
    for field, wanted in query.items():
        if field != "$and":
            yield field, wanted


def free_share(minute, seed):
    """The share of a car park's spaces free at this minute of the day: fewest at 10:00 and 20:00."""
    busy = 0.45 + 0.4 * math.cos((minute - 600) / 1440 * 4 * math.pi) * (1 if minute < 15 * 60 else 0.8)
    return max(0.0, min(1.0, 1 - busy + (seed % 7 - 3) / 100))


def carpark_availability(request):
    """mtr_mall_carpark_availability entries of the car parks whose carpark_id the query names (and that show it)."""
    conditions = dict(flatten(json.loads(request.params.get("query", "{}"))))
    wanted = conditions.get("carpark_id", {})
    wanted = wanted.get("$in", []) if isinstance(wanted, dict) else [wanted]
    with open(os.path.join(CMS, "station_carpark", "entries", "en-hk.json"), encoding="utf-8") as f:
        carparks = json.load(f)["entries"]
    now = hong_kong_now()
    minute = now.hour * 60 + now.minute
    entries = []
    for carpark in carparks:
        code = carpark["carpark_code"]
        if code not in wanted:
            continue
        seed = sum(map(ord, code))
        total, ev_total = int(carpark["carpark_total"]), carpark.get("ev_charging_total") or ""
        entry = {"uid": "availability_" + code, "carpark_id": code, "display_carpark_availability": True,
                 "carpark_availability": str(round(total * free_share(minute, seed))), "ev_charging_availability": ""}
        if ev_total:
            entry["ev_charging_availability"] = str(round(int(ev_total) * free_share(minute + 90, seed + 1)))
        entries.append(entry)
    return {"entries": entries}


def point(text):
    lat, lng = (float(v) for v in str(text).split(","))
    return lat, lng


def walk_metres(a, b):
    """The walk from a to b along the street grid: its north-south leg and its east-west leg."""
    return abs(a[0] - b[0]) * 111000 + abs(a[1] - b[1]) * 102600


def walking_distance(request):
    """getDistance: the walk from "origin" to each point of "destination" (texts by "language")."""
    body = request.json()
    english = body.get("language", "en") == "en"
    if not body.get("origin"):
        return {"status": "API:ERROR", "distance": []}
    origin = point(body["origin"])
    answers = []
    for destination in body.get("destination", []):
        metres = round(walk_metres(origin, point(destination)))
        minutes = max(1, math.ceil(metres / 75))
        answers.append({"origin": body["origin"], "destination": destination, "distance_value": str(metres),
                        "distance_text": ("%d m" if english else "%d 米") % metres if metres < 1000 else
                        ("%.1f km" if english else "%.1f 公里") % (metres / 1000),
                        "duration_text": ("%d mins" if english else "%d 分鐘") % minutes})
    return {"status": "API:OK", "distance": answers}


def polyline(points):
    """Google's encoded polyline of the points."""
    out, last = [], (0, 0)
    for lat, lng in points:
        here = (round(lat * 1e5), round(lng * 1e5))
        for delta in (here[0] - last[0], here[1] - last[1]):
            value = ~(delta << 1) if delta < 0 else delta << 1
            while value >= 0x20:
                out.append(chr((0x20 | (value & 0x1f)) + 63))
                value >>= 5
            out.append(chr(value + 63))
        last = here
    return "".join(out)


def walking_path(request):
    """getPath: the walk from "origin" to "destination": north-south first, then east-west."""
    body = request.json()
    if not body.get("origin") or not body.get("destination"):
        return {"status": "API:ERROR"}
    origin, destination = point(body["origin"]), point(body["destination"])
    return {"status": "API:OK", "origin": body["origin"], "destination": body["destination"],
            "overview_polyline": polyline([origin, (destination[0], origin[1]), destination])}


def register(routes):
    routes.append(("POST", r"maps\.example/exit-strategy/+getDistance", walking_distance))
    routes.append(("POST", r"maps\.example/exit-strategy/+getPath", walking_path))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/mtr_mall_carpark_availability/entries",
                   carpark_availability))
