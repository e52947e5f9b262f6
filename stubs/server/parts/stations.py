"""Stand-in for the station pages' servers (part "stations"): the CMS car-park availability, computed from the clock
and the car parks' totals in data/cdn.contentstack.io/v3/content_types/station_carpark (each car park fills up
towards the morning and evening peaks); the exit map server's walking distances and paths between the points asked
for (along the street grid: the north-south and east-west legs, at 75 m a minute); the feeder bus status API
(busServiceUrl): which routes run now, and each stop's next buses, from the routes' departures in the app's bundled
E_Bus.db (every few minutes by period, three minutes between stops)."""
import json
import math
import os
import sqlite3
from datetime import datetime, timedelta, timezone

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data")
CMS = os.path.join(DATA, "cdn.contentstack.io", "v3", "content_types")
BUS_DB = os.path.join(DATA, "..", "..", "..", "src", "main", "assets", "E_Bus.db")
BUS_STOP_MINUTES = 3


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
    """mtr_mall_carpark_availability entries of the car parks whose carpark_id the query names (and that show it):
    the station car parks and the malls' (total_carpark of the mtr_mall_carpark entries, which the mall car park page asks)."""
    conditions = dict(flatten(json.loads(request.params.get("query", "{}"))))
    wanted = conditions.get("carpark_id", {})
    wanted = wanted.get("$in", []) if isinstance(wanted, dict) else [wanted]
    with open(os.path.join(CMS, "station_carpark", "entries", "en-hk.json"), encoding="utf-8") as f:
        carparks = [(c["carpark_code"], c["carpark_total"], c.get("ev_charging_total")) for c in json.load(f)["entries"]]
    with open(os.path.join(CMS, "mtr_mall_carpark", "entries", "en-hk.json"), encoding="utf-8") as f:
        carparks += [(c["code"], c.get("total_carpark"), None) for mall in json.load(f)["entries"] for c in mall.get("carparks") or []]
    now = hong_kong_now()
    minute = now.hour * 60 + now.minute
    entries = []
    for code, total, ev_total in carparks:
        if code not in wanted or not total:
            continue
        seed = sum(map(ord, code))
        entry = {"uid": "availability_" + code, "carpark_id": code, "display_carpark_availability": True,
                 "carpark_availability": str(round(int(total) * free_share(minute, seed))), "ev_charging_availability": ""}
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


def bus_rows(sql, *params):
    db = sqlite3.connect(BUS_DB)
    try:
        return db.execute(sql, params).fetchall()
    finally:
        db.close()


def bus_departures(line_id, now):
    """Minutes of the day at which the line's buses leave its first stop today (its periods for this weekday)."""
    day = "Sundays" if now.weekday() == 6 else "Mondays"
    minutes = []
    for description, period, every in bus_rows("SELECT description_en, period, frequency FROM busFrequency"
                                                " WHERE routeLine_ID = ? ORDER BY sort_order", line_id):
        if description.startswith(day):
            start, end = [int(t[:2]) * 60 + int(t[3:]) for t in period.split(" - ")]
            minutes += [m for m in range(start, end, int(every)) if m not in minutes]
    return minutes


def bus_route_status(request):
    """Each route "on" while a bus of one of its lines is on the road now."""
    now = hong_kong_now()
    minute = now.hour * 60 + now.minute
    statuses = []
    for route_id, number in bus_rows("SELECT route_ID, route_number FROM busRoute ORDER BY route_number"):
        running = False
        for line_id, stops in bus_rows("SELECT routeLine_ID, count(*) FROM busStop WHERE routeLine_ID IN"
                                       " (SELECT routeLine_ID FROM busRouteLine WHERE route_ID = ?) GROUP BY routeLine_ID", route_id):
            departures = bus_departures(line_id, now)
            running = running or bool(departures) and departures[0] <= minute <= departures[-1] + (stops - 1) * BUS_STOP_MINUTES
        statuses.append({"routeNumber": number, "status": "on" if running else "off"})
    return {"routeStatus": statuses}


def bus_arrivals(ref_id, now, count=3):
    """The next buses at a stop (its ref_ID): seconds until each arrives and its text."""
    line_id, order = bus_rows("SELECT routeLine_ID, sort_order FROM busStop WHERE ref_ID = ?", ref_id)[0]
    seconds = now.hour * 3600 + now.minute * 60 + now.second
    buses = []
    for start in bus_departures(line_id, now):
        arrival = (start + (int(order) - 1) * BUS_STOP_MINUTES) * 60 - seconds
        if arrival >= 0 and len(buses) < count:
            at = now + timedelta(seconds=arrival)
            buses.append({"busId": "%s-%d" % (line_id, start), "arrivalTimeInSecond": str(arrival),
                          "departureTimeInSecond": str(arrival), "arrivalTimeText": "%d min" % (arrival // 60),
                          "departureTimeText": at.strftime("%H:%M"), "isDelayed": "0", "isScheduled": "0"})
    return buses


def bus_stops_detail(request):
    """The stops of the route named (routeName) with their next buses."""
    body, now = request.json(), hong_kong_now()
    stops = bus_rows("SELECT ref_ID FROM busStop WHERE routeLine_ID IN (SELECT routeLine_ID FROM busRouteLine"
                     " WHERE route_ID IN (SELECT route_ID FROM busRoute WHERE route_number = ?)) ORDER BY routeLine_ID, sort_order",
                     body.get("routeName", ""))
    if not stops:
        return {"routeName": body.get("routeName"), "routeStatus": "1", "busStop": []}
    return {"routeName": body.get("routeName"), "routeStatus": "0", "routeStatusTime": now.strftime("%H:%M"),
            "appRefreshTimeInSecond": "45",
            "busStop": [{"busStopId": ref, "isSuspended": "0", "busStopStatus": "0", "busIcon": "",
                         "bus": bus_arrivals(ref, now)} for ref, in stops]}


def bus_nearby_eta(request):
    """The next bus of each route at the stop asked for (routeNameBusStopMap: routeName, busStopId)."""
    now = hong_kong_now()
    answer = []
    for pair in request.json().get("routeNameBusStopMap", []):
        buses = bus_arrivals(pair.get("busStopId", ""), now, 1) if bus_rows(
            "SELECT 1 FROM busStop WHERE ref_ID = ?", pair.get("busStopId", "")) else []
        answer.append(dict(routeName=pair.get("routeName"), busStopId=pair.get("busStopId"),
                           **({k: buses[0][k] for k in ("arrivalTimeInSecond", "arrivalTimeText", "departureTimeInSecond",
                                                      "departureTimeText")} if buses else {})))
    return {"nearbyBusStops": answer}


def register(routes):
    routes.append(("POST", r"maps\.example/exit-strategy/+getDistance", walking_distance))
    routes.append(("POST", r"maps\.example/exit-strategy/+getPath", walking_path))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/mtr_mall_carpark_availability/entries",
                   carpark_availability))
    routes.append(("POST", r"gateway\.example/bus-service/v1/+getRouteStatusDetail", bus_route_status))
    routes.append(("POST", r"gateway\.example/bus-service/v1/+getBusStopsDetail", bus_stops_detail))
    routes.append(("POST", r"gateway\.example/bus-service/v1/+getNearbyBusStopsETA", bus_nearby_eta))
