"""Stand-in for the transit data API's trip answers (part "trips"): the heavy rail routes between two stations, with
their paths, platforms, times, fares and first/last trains, a station's service hours, the next trains of every
line at a station (hr/schedules), the trip planner's route between two places or stations (routes), and the light rail
route between two stops (path, time, fares, first/last cars), computed from the request and the shared network of build/tools/bundled_data.py (the same stations as the shipped databases)."""
import os
import sys
from types import SimpleNamespace

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "build", "tools"))
import bundled_data as net  # noqa: E402

API = r"gateway\.example/transit-api/v1/"


def error(english, en, tc):
    return {"errorCode": "1", "errorMsg": en if english else tc, "routes": []}


def hr_routes(request):
    """Up to two routes from station "from" to station "to": the quickest, and the next one with other lines."""
    p = dict(request.params)
    english = p.get("lang", "en").lower().startswith("en")
    own_ids = {legacy: own for own, legacy in net.LEGACY_IDS.items()}
    for end in ("from", "to"):  # Hong Kong, Kowloon and Tsing Yi as the station search gives them (39, 40, 42)
        p[end] = own_ids.get(p.get(end), p.get(end))
    ids = [s["ID"] for s in net.STATIONS]
    if p.get("from") not in ids or p.get("to") not in ids:
        return error(english, "No such station", "沒有此車站")
    if p["from"] == p["to"]:
        return error(english, "Origin and destination are the same station", "起點和終點是同一車站")
    if not net.journeys(p["from"], p["to"]):
        return error(english, "No train route between these stations", "此兩站之間沒有鐵路路綫")
    routes = []
    for number, legs in enumerate(net.journeys(p["from"], p["to"])[:2], 1):
        path, minutes = [], 0
        for n, (line, stops) in enumerate(legs):
            if line == net.WALK:  # a walk to another station: WALKINTERCHANGE at the station it starts from
                walk = net.run_minutes(stops[0], stops[1])
                if not path:  # the walk's first station on the line it stands on, as the route page reads it
                    path.append({"ID": stops[0], "lineID": net.line(net.line_aliases(stops[0])[0])["ID"], "time": "0",
                                 "platform": "", "towards": "", "stationStatus": "0", "linkStatus": "0"})
                path[-1].update(linkType="WALKINTERCHANGE", walkingTime=str(walk))
                minutes += walk
                if n == len(legs) - 1:
                    path.append({"ID": stops[1], "lineID": path[-1]["lineID"], "linkType": "END", "time": str(minutes),
                                 "platform": "", "towards": "", "walkingTime": "0", "stationStatus": "0", "linkStatus": "0"})
                continue
            towards = net.terminus(line, stops[0], stops[-1])
            platform = net.platform(stops[0], line, towards)
            for i, stop in enumerate(stops[:-1]):
                if i == 0 and n > 0 and legs[n - 1][0] == net.WALK:
                    path.append({"ID": stop, "lineID": net.line(line)["ID"], "linkType": "INTERCHANGE",
                                 "time": str(minutes), "platform": platform, "towards": towards, "walkingTime": "0",
                                 "stationStatus": "0", "linkStatus": "0"})
                    minutes += net.INTERCHANGE_MINUTES + net.run_minutes(stop, stops[1])
                    continue
                if i == 0 and n > 0:
                    path[-1].update(linkType="INTERCHANGE", lineID=net.line(line)["ID"], platform=platform,
                                    towards=towards, time=str(minutes))
                    minutes += net.INTERCHANGE_MINUTES + net.run_minutes(stop, stops[1])
                    continue
                path.append({"ID": stop, "lineID": net.line(line)["ID"], "linkType": "RIDE", "time": str(minutes),
                             "platform": platform if i == 0 else "", "towards": towards, "walkingTime": "0",
                             "stationStatus": "0", "linkStatus": "0"})
                minutes += net.run_minutes(stop, stops[i + 1])
            path.append({"ID": stops[-1], "lineID": net.line(line)["ID"], "linkType": "RIDE", "time": str(minutes),
                         "platform": net.platform(stops[-1], line, towards), "towards": towards,
                         "walkingTime": "0", "stationStatus": "0", "linkStatus": "0"})
        path[-1]["linkType"] = "END"
        fare = net.fares(p["from"], p["to"])
        routes.append({"time": minutes, "routeName": "R%d" % number, "walkingTime": 0, "special": 0, "feature": [],
                       "interchangeStationsNo": str(len(net.rides(legs)) - 1), "isFirstTrain": "N", "isLastTrain": "N",
                       "path": path, "fares": {"standardClass": fare}, "routeStatus": [], "messages": []})
    first, last = net.first_last_train(p["from"], p["to"])
    legs = net.journeys(p["from"], p["to"])[0]
    train = {"links": [alias for alias, _ in net.rides(legs)], "visible": 1, "remark": ""}
    if len(net.rides(legs)) > 1:
        train["interchange"] = [stops[0] for _, stops in net.rides(legs)[1:]]
    return {"errorCode": "0", "errorMsg": "", "routes": routes,
            "stationOpeningHours": net.service_hours(p["from"]),
            "firstTrain": dict(train, time=first), "lastTrain": dict(train, time=last),
            "firstLastTrainRemark": "", "tnc": "", "messages": []}


def service_hours(request):
    station = request.params.get("station")
    if station not in [s["ID"] for s in net.STATIONS]:
        return {"errorCode": "1", "errorMsg": "No such station"}
    opening, closing = net.service_hours(station).split("-")
    return {"errorCode": "0", "errorMsg": "", "openTimeFrom": opening, "openTimeTo": closing, "remarkEN": "",
            "remarkTC": "", "lines": [{"lineAlias": alias, "toStations": [
                {"toStationId": end, "firstTrain": net.first_last_train(station, end)[0],
                 "lastTrain": net.first_last_train(station, end)[1]}
                for end in (net.line(alias)["stationIDs"][0], net.line(alias)["stationIDs"][-1]) if end != station]}
                for alias in net.line_aliases(station)]}


def hr_schedules(request):
    """The next trains of every line at the station asked for (by its alias): each line's, as the next train API's
    stand-in gives them (travel.py, from the shared network and the clock)."""
    import travel
    station = next((s for s in net.STATIONS if s["alias"] == request.params.get("station")), None)
    if station is None:
        return {"status": 0, "resultCode": 0, "message": "Invalid station", "data": []}
    lines = []
    for alias in net.line_aliases(station["ID"]):
        answer = travel.hr_schedule(SimpleNamespace(params={"line": alias, "sta": station["alias"]}))
        info = dict(answer, data=answer["data"]["%s-%s" % (alias, station["alias"])])
        lines.append({"line": alias, "info": info})
    return {"status": 1, "resultCode": 1, "message": "successful", "sys_time": lines[0]["info"]["sys_time"] if lines else "",
            "curr_time": lines[0]["info"]["curr_time"] if lines else "", "isOblaLio": "N", "data": lines}


def lr_routes(request):
    """The light rail route from stop "from" to stop "to": its stops with the time to each, fares, first/last cars."""
    p = request.params
    english = p.get("lang", "en").lower().startswith("en")
    ids = [s["ID"] for s in net.LR_STATIONS]
    if p.get("from") not in ids or p.get("to") not in ids:
        return error(english, "No such stop", "沒有此車站")
    if p["from"] == p["to"]:
        return error(english, "Origin and destination are the same stop", "起點和終點是同一車站")
    line, stops = net.lr_ride(p["from"], p["to"])
    towards = net.lr_towards(line, stops)
    step = {"lineID": line["ID"], "towards": towards, "platform": net.lr_platform(p["from"], towards), "linkText": ""}
    path, minutes = [], 0
    for i, stop in enumerate(stops):
        path.append({"ID": stop, "linkType": "END" if i == len(stops) - 1 else "RIDE", "time": str(minutes),
                     "step": [step] if i == 0 else []})
        if i + 1 < len(stops):
            minutes += net.lr_minutes(stop, stops[i + 1])
    first, last = net.lr_first_last_train(p["from"], p["to"])
    train = [{"ID": p["from"], "towards": towards, "platform": step["platform"], "lineID": line["ID"]},
             {"ID": p["to"], "lineID": line["ID"]}]
    return {"errorCode": "0", "errorMsg": "", "messages": [], "tnc": "",
            "routes": [{"routeName": line["ID"], "interchangeStationsNo": "0", "time": str(minutes), "messages": [],
                        "path": path}],
            "fares": net.lr_fares(p["from"], p["to"]),
            "firstTrain": {"time": first, "path": train}, "lastTrain": {"time": last, "path": train}}


def exit_towards(station_id, coordinate):
    """The exit of a station nearest a place ("lat,lng"): the exit of the station's landmark nearest it (the
    station's first exit when it has none)."""
    lat, lng = (float(v) for v in coordinate.split(","))
    s = net.station(station_id)
    marks = [(net.distance_km({"lat": s["lat"] + north / 111000.0, "lng": s["lng"] + east / 102600.0}, {"lat": lat, "lng": lng}), exit_code)
             for sid, exit_code, _, _, north, east in net.LANDMARKS if sid == station_id]
    return min(marks)[1] if marks else s["exits"][0][0]


def complete_routes(request):
    """The trip planner's routes between two ends (the quickest two), each end a heavy rail station ("HRStation", its
    ID) or a place ("Coordinate", "lat,lng"): a place walks to or from its nearest station of the shared network
    (5 km/h), by the station's exit nearest it."""
    p = request.params
    english = p.get("lang", "en").lower().startswith("en")
    ends = []
    for end in ("o", "d"):
        kind, value = p.get(end + "Type"), p.get(end + "Value", "")
        if kind == "HRStation" and value in [s["ID"] for s in net.STATIONS]:
            ends.append((value, None))
        elif kind == "Coordinate" and len(value.split(",")) == 2:
            lat, lng = (float(v) for v in value.split(","))
            near = min(net.STATIONS, key=lambda s: net.distance_km(s, {"lat": lat, "lng": lng}))
            walk = max(1, round(net.distance_km(near, {"lat": lat, "lng": lng}) * 12))
            ends.append((near["ID"], walk))
        else:
            return error(english, "No such place", "沒有此地點")
    (start, walk_in), (end, walk_out) = ends
    if start != end and not net.journeys(start, end):
        return error(english, "No train route between these stations", "此兩站之間沒有鐵路路綫")
    name = lambda sid: net.station(sid)["nameEN" if english else "nameTC"]
    walk_text = lambda minutes: ("Walk %d min" if english else "步行%d分鐘") % minutes
    routes = []
    for legs in net.journeys(start, end)[:2] if start != end else [[]]:
        path, minutes = [], 0
        if walk_in is not None:
            path.append({"label": p.get("oLabel"), "stopType": "POI", "companyCode": "POI", "routeType": "WALK", "coordinate": p["oValue"],
                         "routeText": walk_text(walk_in)})
            minutes += walk_in
        for n, (alias, stops) in enumerate(legs):
            if alias == net.WALK:
                path.append({"label": name(stops[0]), "stopType": "MTR", "companyCode": "MTR", "routeType": "WALK", "exit": "",
                             "routeText": walk_text(net.run_minutes(stops[0], stops[1]))})
                continue
            path.append({"label": name(stops[0]), "stopType": "MTR", "companyCode": "MTR", "routeType": "MTR", "exit": "",
                         "routeIDs": [stops[0], stops[-1]], "routeText": net.line(alias)["nameEN" if english else "nameTC"]})
        minutes += net.journey_minutes(legs) if legs else 0
        path.append({"label": name(end), "stopType": "MTR", "companyCode": "MTR", "routeType": "END" if walk_out is None else "WALK", "exit": "",
                     "routeText": "" if walk_out is None else walk_text(walk_out)})
        if walk_in is not None and len(path) > 1:  # the exit the walk enters the first station by
            path[1]["exit"] = exit_towards(start, p["oValue"])
        if walk_out is not None:  # the exit the last station is left by
            path[-1]["exit"] = exit_towards(end, p["dValue"])
            path.append({"label": p.get("dLabel"), "stopType": "POI", "companyCode": "POI", "routeType": "END", "coordinate": p["dValue"]})
            minutes += walk_out
        routes.append({"time": str(minutes), "path": path, "messages": []})
    return {"errorCode": "0", "errorMsg": "", "existMTRRoute": start != end, "existTaxiRoute": False, "routes": routes}


def register(routes):
    routes.append(("GET", API + r"hr/routes", hr_routes))
    routes.append(("GET", API + r"hr/service-hours", service_hours))
    routes.append(("GET", API + r"hr/schedules", hr_schedules))
    routes.append(("GET", API + r"lr/routes", lr_routes))
    routes.append(("GET", API + r"routes", complete_routes))
