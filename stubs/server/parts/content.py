"""Stand-in for the content service's news calls (proxy001.api.example/contentservice/v1/...): the news feed of a
guest (non_member/news) or a member (member/news), newest first, from the CMS news entries of the audience
(target_audience), paged (page, numOfRecords) and filtered by the news categories asked for (news_category_cmsids
against an entry's news_category references); a member's likes and bookmarks (member/content/news/<uid>) are kept
for the run and come back on the member's feed (isBookmarked, memberRated, ratingCount); a page with ads asked for
(include_googlead) has an ad place after its first item (the ad server's stand-in fills none); the news near a station
(non_member/location_based_news, member/...) are the entries whose stations hold the station's alias (stationAlias).
Also the public-address service (api.ipify.org, Ipfy, for the GDPR check): the address the device is seen from, the
caller's own address unless PUBLIC_IP (a start command) or a test's own POST {"ip": ...} set the address its network
is seen from (as a router's public address would be).
And the location-service registration (mobileapp.transit.example/RegisterService/SubscribeLocation): a device's
location capture setting (DeviceID, CaptureLocation 0 or 1) kept for the run; Status "1" once kept, "0" with its
message for a request without a device.
And a member's entitlement to a CMS location-based message (member/mobile_location_based_message/<uid>/entitled):
entitled when the message is among the CMS mobile_location_based_message entries (404 otherwise); the same
answer for its read mark (member/mobile_location_based_message/<uid>, sent when its notification is opened).
And the CMS images' host (images.example/stickers/<name>.png, the sticker packs' tray and sticker files, and
images.example/floorplans/<name>.png, the mall shops' floor plans): a plain
one-colour placeholder PNG, 96 x 96 for a tray image (a name starting with "tray"), 512 x 512 for a sticker, its colour
from the name.
And the GDPR check's EU address ranges (gdpr.example/EUCountryIP.zip, LSGDPRManager's download): the app's shipped
EUCountryIP.db zipped, whose address the mobile config (version_check entries) names as gdpr_link_db at this server,
beside its gdpr_version_db of the data file."""
import json
import os
import struct
import threading
import zlib

import dataupdate
import member
from server import cms_answer, find_file

DATA = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "data")
CONTENT = r"proxy001\.api\.example/contentservice/v1/"
LOCK = threading.Lock()
LIKES = {}      # news uid -> set of member numbers who like it
BOOKMARKS = {}  # member number -> list of bookmarked news uids, newest first
LOCATION_DEVICES = {}  # device id -> location capture setting (0 or 1)
PUBLIC = {"ip": os.environ.get("PUBLIC_IP")}  # the public address the device's network is seen from


def cms(content_type):
    """The CMS entries of a content type (the data file served for any locale)."""
    path = os.path.join(DATA, "cdn.contentstack.io", "v3", "content_types", content_type, "entries", "index.json")
    with open(path, encoding="utf-8") as f:
        return json.load(f)["entries"]


def number_of(request):
    found = member.member_of(request)
    return None if found is None else found["memberNo"]


def feed_item(uid, number):
    liked = LIKES.get(uid, set())
    return {"contentTypeUID": "news", "contentUID": uid, "isTarget": True,
            "isBookmarked": uid in BOOKMARKS.get(number, []), "memberRated": "1" if number in liked else "0",
            "ratingCount": len(liked), "ratingCounts": [{"rating": "1", "count": len(liked)}]}


def newest_page(request, news, number):
    """The page asked for (page, numOfRecords) of the news, newest first, as feed items; and its first item's index."""
    news = sorted(news, key=lambda n: (n.get("publish_details") or {}).get("time", ""), reverse=True)
    size = int(request.params.get("numOfRecords", 10))
    first = (int(request.params.get("page", 1)) - 1) * size
    return [feed_item(n["uid"], number) for n in news[first:first + size]], first


def feed(request, number, audience):
    categories = [c for c in request.params.get("news_category_cmsids", "").split(",") if c]
    news = [n for n in cms("news") if audience in (n.get("target_audience") or [audience])
            and (not categories or any(ref.get("uid") in categories for ref in n.get("news_category") or []))]
    entries, first = newest_page(request, news, number)
    if request.params.get("include_googlead") == "true" and len(entries) > 1:
        # an ad place after the page's first item, which the app fills from the ad server (its stand-in has no ads)
        entries.insert(1, {"contentTypeUID": "googlead", "adUnit": "/0/newsfeed_native", "idForAd": "newsfeed_%d" % first})
    return {"entries": entries}


def guest_news(request):
    return feed(request, None, "non_member")


def station_news(request, number, audience):
    """The news near a station (location_based_news): the entries of the audience whose stations (the stand-in's
    station aliases of an entry) hold the station asked for (stationAlias), newest first, paged as the feed."""
    alias = request.params.get("stationAlias", "")
    news = [n for n in cms("news") if audience in (n.get("target_audience") or [audience]) and alias in (n.get("stations") or [])]
    return {"entries": newest_page(request, news, number)[0]}


def guest_station_news(request):
    return station_news(request, None, "non_member")


def member_station_news(request):
    number = number_of(request)
    return unauthorized() if number is None else station_news(request, number, "member")


def unauthorized():
    return 401, "application/json", b'{"statusCode": 401, "message": "Unauthorized"}'


def member_news(request):
    number = number_of(request)
    return unauthorized() if number is None else feed(request, number, "member")


def news_entitled(request, uid):
    number = number_of(request)
    if number is None:
        return unauthorized()
    found = [n for n in cms("news") if n["uid"] == uid]
    return {"entitled": bool(found) and "member" in (found[0].get("target_audience") or ["member"])}


def location_message_entitled(request, uid):
    number = number_of(request)
    if number is None:
        return unauthorized()
    if not [m for m in cms("mobile_location_based_message") if m["uid"] == uid]:
        return 404, "application/json", b'{"statusCode": 404, "message": "Not found"}'
    return {"entitled": True}


def location_message_read(request, uid):
    """A member has opened a location-based message: known messages are acknowledged."""
    return location_message_entitled(request, uid)


def post_content(request, uid):
    """A member's reaction to or bookmark of a news item: like, remove_reaction, bookmark, unbookmark."""
    number = number_of(request)
    if number is None:
        return unauthorized()
    body = request.json()
    action = body.get("actionType", "")
    with LOCK:
        marks = BOOKMARKS.setdefault(number, [])
        if action == "like":
            LIKES.setdefault(uid, set()).add(number)
        elif action == "remove_reaction":
            LIKES.get(uid, set()).discard(number)
        elif action == "bookmark" and uid not in marks:
            marks.insert(0, uid)
        elif action == "unbookmark" and uid in marks:
            marks.remove(uid)
    return dict(feed_item(uid, number), result="success")


def public_ip(request):
    if request.method == "POST":
        PUBLIC["ip"] = request.json().get("ip")
    return {"ip": PUBLIC["ip"] or request.client}


def mobile_config(request):
    """The CMS version_check entries, each version's settings naming the EU address ranges' download here."""
    with open(find_file(request.path, request.params), encoding="utf-8") as f:
        answer = cms_answer(json.load(f), request.params)
    link = "http://%s/gdpr.example/EUCountryIP.zip" % request.headers.get("Host")
    for entry in answer["entries"]:
        entry["settings"] = entry.get("settings", []) + [{"key": "gdpr_link_db", "value": link}]
    return answer


def eu_ranges(request):
    """The app's shipped EUCountryIP.db in a zip, as the GDPR check downloads it."""
    return dataupdate.zipped("EUCountryIP.db")


def subscribe_location(request):
    body = request.json()
    if not body.get("DeviceID") or body.get("CaptureLocation") not in (0, 1):
        return {"Status": "0", "Message": "The device ID and location setting are required."}
    LOCATION_DEVICES[body["DeviceID"]] = body["CaptureLocation"]
    return {"Status": "1", "Message": ""}


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)


def placeholder_png(request, name):
    size = 96 if name.startswith("tray") else 512
    colour = bytes((zlib.crc32(name.encode("utf-8")) >> shift) & 0xff for shift in (0, 8, 16))
    rows = b"".join(b"\0" + colour * size for _ in range(size))
    png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")
    return 200, "image/png", png


def register(routes):
    routes.append(("GET", CONTENT + r"non_member/news", guest_news))
    routes.append(("GET", CONTENT + r"member/news", member_news))
    routes.append(("GET", CONTENT + r"non_member/location_based_news", guest_station_news))
    routes.append(("GET", CONTENT + r"member/location_based_news", member_station_news))
    routes.append(("POST", CONTENT + r"member/content/news/([^/]+)", post_content))
    for method in ("GET", "POST"):
        routes.append((method, CONTENT + r"member/mobile_location_based_message/([^/]+)/entitled", location_message_entitled))
        routes.append((method, CONTENT + r"member/news/([^/]+)/entitled", news_entitled))
        routes.append((method, CONTENT + r"member/mobile_location_based_message/([^/]+)", location_message_read))
    routes.append(("GET", r"api6?4?\.ipify\.org", public_ip))
    routes.append(("POST", r"api6?4?\.ipify\.org", public_ip))
    routes.append(("POST", r"mobileapp\.transit\.example/RegisterService/SubscribeLocation", subscribe_location))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/version_check/entries", mobile_config))
    routes.append(("GET", r"gdpr\.example/EUCountryIP\.zip", eu_ranges))
    routes.append(("GET", r"images\.example/(?:stickers|floorplans)/([\w-]+)\.png", placeholder_png))
