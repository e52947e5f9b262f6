"""Stand-in for the carbon footprint API (part "carbon" of stubs/server/server.py; app.network.request.ProxyApiRequest,
carbon-api/v1/api/<method>), on top of the member server (parts/member.py): the carbon a member saved by rail each
month, computed from the member's trips, and the monthly rewards collected as points records.

- The member's trips: the fare gates' records of this stand-in. POST trip {"from", "to", "date"} with the member's
  access token records one (station IDs of the shared station list, build/tools/bundled_data.py); CARBON_TRIPS
  ("1-6,6-1") is a daily commute every member makes from the first day of last month to today.
- query: per month, the trips' distance along their quickest route, the carbon saved against the same distance by
  car (CAR_KG_PER_KM - RAIL_KG_PER_KM per km), the level reached (LEVEL_TARGETS) and the progress to the next one;
  the months before the current one are historical: their points (the CMS _carbon_configuration's
  mtr_points_per_level of the level reached) may be collected within COLLECT_MONTHS months.
- collect {"month"}: adds the month's points to the member's records (member.add_points), once.
- Without a session 401 (login); an expired token 401 103000200, as the member server answers.
"""
import json
import os
import sys
from datetime import date, datetime, timezone

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "build", "tools"))
import bundled_data as net  # noqa: E402
import member  # noqa: E402

API = r"proxy001\.api\.example/carbon-api/v1/api/"
CAR_KG_PER_KM, RAIL_KG_PER_KM = 0.19, 0.04
LEVEL_TARGETS = [18, 72, 127, 218, 327]  # kg saved in a month to complete levels 1 to 5
COLLECT_MONTHS = 3
CONFIG = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data", "cdn.contentstack.io", "v3",
                      "content_types", "_carbon_configuration", "entries", "en-hk.json")
TRIPS = {}      # member number -> [{"date", "from", "to"}]
COLLECTED = {}  # member number -> {month (yyyyMM)}


def error(status, message, code=""):
    return status, "application/json", json.dumps({"statusCode": status, "returnCode": code, "message": message}).encode()


def signed_in(function):
    def call(request, *groups):
        if not member.bearer(request):
            return error(401, member.MESSAGES["login"])
        found = member.member_of(request)
        if found is None:
            return error(401, member.MESSAGES["expired"], "103000200")
        return function(request, found, *groups)
    return call


def trips_of(number):
    trips = list(TRIPS.get(number, []))
    commute = [pair.split("-") for pair in os.environ.get("CARBON_TRIPS", "").split(",") if "-" in pair]
    today = date.today()
    day = date(today.year - (today.month == 1), (today.month - 2) % 12 + 1, 1)
    while commute and day <= today:
        trips += [{"date": day.isoformat(), "from": a, "to": b} for a, b in commute]
        day = date.fromordinal(day.toordinal() + 1)
    return trips


def trip_km(trip):
    legs = net.journeys(trip["from"], trip["to"])
    return sum(net.km(a, b) for _, stops in legs[0] for a, b in zip(stops, stops[1:])) if legs else 0.0


def level_points():
    with open(CONFIG, encoding="utf-8") as f:
        per_level = json.load(f)["entries"][0]["mtr_points_per_level"]
    return [per_level["level_%d" % n] for n in range(1, 6)]


def month_of(number, month, current):
    km = sum(trip_km(t) for t in trips_of(number) if t["date"][:7].replace("-", "") == str(month))
    saved = round(km * (CAR_KG_PER_KM - RAIL_KG_PER_KM), 2)
    done = sum(saved >= target for target in LEVEL_TARGETS)
    level = min(done + 1, len(LEVEL_TARGETS))
    below = LEVEL_TARGETS[level - 2] if level > 1 else 0
    progress = 100 if done == len(LEVEL_TARGETS) else int((saved - below) * 100 / (LEVEL_TARGETS[level - 1] - below))
    points = level_points()[done - 1] if done else 0
    today = date.today()
    age = (today.year * 12 + today.month) - (month // 100 * 12 + month % 100)
    return {"month": month, "carbon-emission-kg-saved": saved, "target-carbon-emission-kg-saved": str(LEVEL_TARGETS[level - 1]),
            "travel-distance-meter": int(km * 1000), "level": level, "progress": progress, "point-entitled": points,
            "is-collect-available": not current and points > 0, "is-collected": month in COLLECTED.get(number, set()),
            "is-collect-expired": age > COLLECT_MONTHS}


def months_before(count):
    today = date.today()
    index = today.year * 12 + today.month - 1
    return [(index - n) // 12 * 100 + (index - n) % 12 + 1 for n in range(1, count + 1)]


@signed_in
def query(request, found):
    number = found["memberNo"]
    today = date.today()
    return {"memberNo": number, "last-update-utc-time": datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ"),
            "current-month": month_of(number, today.year * 100 + today.month, True),
            "historical-months": [month_of(number, m, False) for m in months_before(COLLECT_MONTHS + 1)]}


@signed_in
def collect(request, found):
    number = found["memberNo"]
    month = int(request.json().get("month") or 0)
    if month not in months_before(COLLECT_MONTHS + 1):
        return error(400, "This month has no reward to collect.")
    entry = month_of(number, month, False)
    if entry["is-collected"]:
        return error(400, "The reward of this month has been collected.")
    if entry["is-collect-expired"] or not entry["is-collect-available"]:
        return error(400, "The reward of this month can no longer be collected.")
    COLLECTED.setdefault(number, set()).add(month)
    member.add_points(found, entry["point-entitled"], "Carbon footprint reward", str(month))
    return {"collect-utc-time": datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")}


@signed_in
def trip(request, found):
    body = request.json()
    ids = [s["ID"] for s in net.STATIONS]
    if body.get("from") not in ids or body.get("to") not in ids or body["from"] == body["to"]:
        return error(400, "No such trip.")
    record = {"date": body.get("date") or date.today().isoformat(), "from": body["from"], "to": body["to"]}
    TRIPS.setdefault(found["memberNo"], []).append(record)
    return record


def register(routes):
    routes.append(("GET", API + "query", query))
    routes.append(("POST", API + "collect", collect))
    routes.append(("POST", API + "trip", trip))
