"""Stand-in for the CMS's station shop and mall shop entries (shops part): GET cdn.contentstack.io/v3/content_types/
station_shop/entries (and mtr_mall_shop, mtr_mall_merchant_offer, mtr_mall_carpark) answers from the data files like the others, and also takes a query
on a reference field ({"station": {"$in_query": {"alias": "CEN"}}}): a shop matches when one of its referenced entries matches the inner
query (the shops of one station, or of some categories by code; a mall's shops of a main category).
And the car-park availability (mtr_mall_carpark_availability) of the mall car parks whose code the query names
(carpark_id, as the mall car park page sends its car parks' codes): free spaces of the car park's total_carpark (the
mtr_mall_carpark entries) from the clock, as the station car parks' (stations part), whose entries come with them."""
import server
import stations


def matches(entry, query):
    for field, wanted in query.items():
        if field in ("$and", "$or"):
            if not (all if field == "$and" else any)(matches(entry, q) for q in wanted):
                return False
        elif isinstance(wanted, dict) and "$in_query" in wanted:
            if not any(matches(ref, wanted["$in_query"]) for ref in entry.get(field) or []):
                return False
        elif not server.matches(entry, {field: wanted}):
            return False
    return True


def entries(request, content_type):
    file = server.find_file("cdn.contentstack.io/v3/content_types/%s/entries" % content_type, request.params)
    if file is None:
        return 404, "text/plain", b"Not found"
    with open(file, encoding="utf-8") as f:
        body = server.json.load(f)
    body["entries"] = [e for e in body["entries"] if matches(e, server.json.loads(request.params.get("query", "{}")))]
    return server.cms_answer(body, dict(request.params, query="{}"))


def carpark_availability(request):
    answer = stations.carpark_availability(request)
    conditions = dict(stations.flatten(server.json.loads(request.params.get("query", "{}"))))
    wanted = conditions.get("carpark_id", {})
    wanted = wanted.get("$in", []) if isinstance(wanted, dict) else [wanted]
    with open(server.find_file("cdn.contentstack.io/v3/content_types/mtr_mall_carpark/entries", {"locale": "en-hk"}), encoding="utf-8") as f:
        malls = server.json.load(f)["entries"]
    now = stations.hong_kong_now()
    minute = now.hour * 60 + now.minute
    for carpark in (c for mall in malls for c in mall.get("carparks") or []):
        code, total = carpark["code"], carpark.get("total_carpark")
        if code in wanted and total:
            free = round(int(total) * stations.free_share(minute, sum(map(ord, code))))
            answer["entries"].append({"uid": "availability_" + code, "carpark_id": code, "display_carpark_availability": True,
                                      "carpark_availability": str(free), "ev_charging_availability": ""})
    return answer


def register(routes):
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/mtr_mall_carpark_availability/entries", carpark_availability))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/(station_shop|mtr_mall_shop|mtr_mall_merchant_offer|mtr_mall_carpark)/entries", entries))
