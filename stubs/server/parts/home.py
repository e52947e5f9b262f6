"""Stand-in for the CMS management API (home part): an entry update, PUT api.contentstack.io/v3/content_types/<type>/
entries/<uid> with {"entry": {field: value, ...}}, publishes those values of the entry for the run (e.g. a new
version_number of the terms); the delivery answers of that content type (the data files) then carry them."""
import server

PUBLISHED = {}  # (content type, entry uid) -> the fields published by an update


def update_entry(request, content_type, uid):
    fields = request.json().get("entry", {})
    PUBLISHED.setdefault((content_type, uid), {}).update(fields)
    return {"notice": "Entry updated successfully.", "entry": dict(PUBLISHED[(content_type, uid)], uid=uid)}


def entries(request, content_type):
    file = server.find_file("cdn.contentstack.io/v3/content_types/%s/entries" % content_type, request.params)
    if file is None:
        return 404, "text/plain", b"Not found"
    with open(file, encoding="utf-8") as f:
        body = server.json.load(f)
    body["entries"] = [dict(e, **PUBLISHED.get((content_type, e.get("uid")), {})) for e in body["entries"]]
    return server.cms_answer(body, request.params)


def register(routes):
    routes.append(("PUT", r"api\.contentstack\.io/v3/content_types/(\w+)/entries/(\w+)", update_entry))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/(terms_and_conditions)/entries", entries))
