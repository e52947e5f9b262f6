"""Stand-in for the CMS's station shop and mall shop entries (shops part): GET cdn.contentstack.io/v3/content_types/
station_shop/entries (and mtr_mall_shop, mtr_mall_merchant_offer, mtr_mall_carpark) answers from the data files like the others, and also takes a query
on a reference field ({"station": {"$in_query": {"alias": "CEN"}}}): a shop matches when one of its referenced entries matches the inner
query (the shops of one station, or of some categories by code; a mall's shops of a main category)."""
import server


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


def register(routes):
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/(station_shop|mtr_mall_shop|mtr_mall_merchant_offer|mtr_mall_carpark)/entries", entries))
