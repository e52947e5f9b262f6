"""Stand-in for the station pages' servers (part "stations"): the CMS car-park availability, computed from the clock
and the car parks' totals in data/cdn.contentstack.io/v3/content_types/station_carpark (each car park fills up
towards the morning and evening peaks)."""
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


def register(routes):
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/mtr_mall_carpark_availability/entries",
                   carpark_availability))
