"""Stand-in for the CRM's rewards calls (proxy001.api.rail.example/loe-api/v1/app/..., the reserve-reward gateway):
the member's wallet, rewards redeemed with points, e-vouchers used, stamp cards and instant-win chances, kept for the
run on top of the member server's members, sessions and points records (parts/member.py).
  - point/reserveRewardQuota takes the reward's points (CMS campaign_reward, point_required) from the member's balance
    as a points record and puts the reward in the wallet; a balance below them is refused.
  - member/getWallet, member/getWalletDetail: the wallet; voucher/verifyEligbility, voucher/use: an e-voucher used.
  - member/sjqrcollection: a free ride reward (single_journey_free_ticket) collected once: the single journey QR
    ticket server (parts/tickets.py) issues the member a free ride QR ticket (ticket type 21, any station).
  - member/getStampCard, member/getStampCardDetail, stampCard/redemption, member/getStampHistoryList: stamp cards
    (a card's stamps are its stamp records; a full card redeems its reward into the wallet once).
  - the content service's member/promotion: the promotions (CMS) aimed at members.
  - member/getInstWinChance, member/getInstWinChanceDetails, instWin/draw: instant-win chances, drawn by a fixed
    rule on the chance (its number), the prize put in the wallet or earned as points.
  - the badge engine (api.example/badge-api/v1/api/getCompletedListOfMemberBadgeTierIds) and the badge pages
    (badge-cdn.example/Home, /BadgeDetail): the badge tiers a member (memberNo AES-encrypted with the app's badge key,
    BADGE_DEVICE_KEY) completed, each by a rule on the member's points records.
  - the digital reward server (proxy001.api.example/digitalreward-api/v1/api/...: GetStamps, CheckIn, CheckOut,
    UseStamp) of the line campaign's stamp card (CMS digital_reward_offer): a device checks in at a station platform
    of the card's rule (a half stamp, "H"), checks out at one of its check-out platforms (a full stamp, "F"), within
    the rule's dates and time slots, one stamp a day; UseStamp spends the stamps a gift takes ("U") for a coupon.
  - the digital coupon server (proxy001.api.example/digitalcoupon/v1/api/device/...: GetCouponDetail, ViewCoupons,
    UseCoupon): each gift of the offer is a coupon campaign (its gift_id, one coupon rule numbered by it, for the
    gift's redemption dates); a device's coupons are taken ("T", UsedDate: when) and used once ("U").
  - the members' digital coupon server (proxy001.api[.service].example/digitalcoupon/v1/api/: ViewCoupons,
    GetEntitlement, UseCoupon): a reward of the digital_coupon category redeemed with points takes a coupon of its
    campaign for the member (its wallet reward carries the campaign and code); the coupon used once. A promotion's
    coupon rule (GetCouponMeta: its coupons taken and used; TakeCoupon: one a member, while the quota lasts).
"""
import json
import os
import threading
import base64
import html
from datetime import datetime, timedelta, timezone

import member

HK = timezone(timedelta(hours=8))
DATA = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "data")
LOCK = threading.Lock()
CRM = r"proxy001\.api\.rail\.example/loe-api/v1/app/"
DIGITAL_REWARD = r"proxy001\.api\.example/digitalreward-api/v1/api/"
DIGITAL_COUPON = r"proxy001\.api\.example/digitalcoupon/v1/api/device/"
MEMBER_COUPON = r"proxy001\.api\.(?:service\.)?example/digitalcoupon/v1/api/"
RESERVE = r"gateway\.example/lifestyle-reservereward-api/v1/app/"

# Reward master categories -> the wallet's reward types (1 gift, 2 digital coupon, 6 e-voucher, 3/4/5/7 ride tickets)
REWARD_TYPES = {"physical_gift": 1, "digital_coupon": 2, "ticket": 3, "qr_code_ticket": 4,
                "ocl_ticket": 5, "evoucher": 6, "single_journey_free_ticket": 7}

WALLETS = {}  # member number -> list of wallet rewards (dicts of LSCRMGetWalletResponse.MemReward)
STAMPS = {}  # member number -> list of stamp records {card, quantity, date, title}
CHANCES = {}  # member number -> {chance id: drawn result or None}


def member_session(request):
    """The member whose session the request's bearer token is (the member server's state), or None."""
    return member.member_of(request)


def now():
    return datetime.now(HK)


def stamp(time):
    return time.strftime("%Y-%m-%dT%H:%M:%S")


def ok(data):
    return {"returnCode": "0", "displayMessage": "", "error": None, "datetime": stamp(now()), "data": data}


def refused(code, message):
    return {"returnCode": code, "displayMessage": message, "error": code, "datetime": stamp(now()), "data": None}


def not_logged_in(request):
    return member.session_error(request) or refused("103000200", "Session expired")


def cms(content_type):
    """The CMS entries of a content type (English data file)."""
    path = os.path.join(DATA, "cdn.contentstack.io", "v3", "content_types", content_type, "entries", "en-hk.json")
    with open(path, encoding="utf-8") as f:
        return json.load(f)["entries"]


def campaign_reward(reward_id):
    for entry in cms("campaign_reward"):
        if entry.get("campaign_reward_id") == reward_id:
            return entry
    return None


def add_to_wallet(number, reward, location, how):
    """Puts a campaign reward in the member's wallet (active, 30 days); returns the wallet reward."""
    wallet = WALLETS.setdefault(number, [])
    master = (reward.get("reward_master") or [{}])[0]
    today = now()
    item = {"memRewardID": "MR%s%04d" % (number[-4:], len(wallet) + 1), "campaignRewardID": reward["campaign_reward_id"],
            "rewardID": master.get("uid"), "rewardType": REWARD_TYPES.get(master.get("category"), 1),
            "memRewardStatus": 1, "redeemFrom": stamp(today), "redeemTo": stamp(today + timedelta(days=30)),
            "expiryDate": stamp(today + timedelta(days=30)), "reservedDate": stamp(today), "redeemedDate": None,
            "dcCampaignID": None, "dcRuleID": None, "qrValidityPeriod": 0, "redeemLocID": location, "points": 0,
            "source": how, "referenceNo": None}
    wallet.append(item)
    return item


def reserve_reward(request):
    """A reward redeemed with points: the balance must cover them; a points record takes them, the wallet gets it."""
    body = request.json()
    with LOCK:
        who = member_session(request)
        if who is None:
            return not_logged_in(request)
        reward = campaign_reward(body.get("campaignRewardID"))
        if reward is None or not reward.get("has_stock"):
            return refused("200101", "This reward is not available.")
        points = reward.get("point_required", 0)
        if member.balance(who) < points:
            return refused("200102", "Not enough points for this reward.")
        number = who["memberNo"]
        item = add_to_wallet(number, reward, body.get("redeemLocID") or "", "redemption")
        item["points"] = points
        if item["rewardType"] == REWARD_TYPES["digital_coupon"]:
            campaign = member_coupon_campaign(reward)
            coupon = take_member_coupon(number, campaign)
            item.update(dcCampaignID=campaign["CampaignId"], dcRuleID=str(campaign["CouponRules"][0]["ID"]),
                        dcCouponCode=coupon["CouponCode"])
        member.add_points(who, -points, "Redemption: " + reward.get("name", ""))
        return ok({"memRewardID": item["memRewardID"]})


def wallet(request):
    with LOCK:
        who = member_session(request)
        if who is None:
            return not_logged_in(request)
        items = WALLETS.get(who["memberNo"], [])
        for item in items:
            if item["memRewardStatus"] == 1 and item["expiryDate"] < stamp(now()):
                item["memRewardStatus"] = 3
        page, size = int(request.params.get("pageNo", 1)), int(request.params.get("memRewardPerPage", 100))
        return ok({"memRewardList": items[(page - 1) * size:page * size]})


def find_reward(request, reward_id=None, campaign_reward_id=None):
    who = member_session(request)
    if who is None:
        return None, None
    for item in WALLETS.get(who["memberNo"], []):
        if item["memRewardID"] == reward_id or (campaign_reward_id and item["campaignRewardID"] == campaign_reward_id
                                                 and item["memRewardStatus"] == 1):
            return who, item
    return who, None


def wallet_detail(request):
    with LOCK:
        who, item = find_reward(request, request.params.get("memRewardID"))
        if who is None:
            return not_logged_in(request)
        if item is None:
            return refused("200201", "This reward is not in your wallet.")
        location = item["redeemLocID"]
        detail = dict(item, dcCouponCode=item.get("dcCouponCode"), redeemLocTele="2881 8888",
                      redeemLocPeriod="10:00-20:00", redeemLocAddress=location, qrMemRewardID=item["memRewardID"],
                      egvUsageLoc=location)
        return ok(detail)


def voucher_verify(request):
    body = request.json()
    with LOCK:
        who, item = find_reward(request, campaign_reward_id=body.get("campaignRewardID"))
        if who is None:
            return not_logged_in(request)
        if item is None:
            return refused("200301", "No e-voucher of this reward to use.")
        reward = campaign_reward(item["campaignRewardID"]) or {}
        shop = shop_of(reward, body.get("shopCode"))
        if shop is None:
            return refused("200302", "This e-voucher cannot be used at this shop.")
        count = len([i for i in find_all(who, item["campaignRewardID"]) if i["memRewardStatus"] == 1])
        return ok({"shopName": shop["title"], "faceValue": float(reward.get("market_value") or 0),
                   "maxNoVoucherUse": count, "noVoucherInWallet": count})


def shop_of(reward, code):
    """The redemption location (shop) of the reward with that code, or None."""
    return next((l for loc in reward.get("locations", []) for l in loc.get("redemption_locations", [])
                 if l.get("code") == code), None)


def find_all(who, campaign_reward_id):
    return [i for i in WALLETS.get(who["memberNo"], []) if i["campaignRewardID"] == campaign_reward_id]


def voucher_use(request):
    """E-vouchers used at a shop: that many active ones of the reward become used (redeemed)."""
    body = request.json()
    with LOCK:
        who, item = find_reward(request, campaign_reward_id=body.get("campaignRewardID"))
        if who is None:
            return not_logged_in(request)
        active = [i for i in find_all(who, body.get("campaignRewardID")) if i["memRewardStatus"] == 1]
        quantity = int(body.get("quantity") or 1)
        if item is None or quantity > len(active):
            return refused("200303", "Not enough e-vouchers in your wallet.")
        reference = "EV%s" % now().strftime("%H%M%S")
        for used in active[:quantity]:
            used.update(memRewardStatus=2, redeemedDate=stamp(now()), referenceNo=reference)
        shop = shop_of(campaign_reward(body.get("campaignRewardID")) or {}, body.get("shopCode")) or {}
        return ok({"referenceNo": reference, "mallName": shop.get("location"), "stationName": shop.get("location")})


# Stamp card programmes (the CRM's side of the CMS campaigns of the same campaign_id): stamps a card holds, its reward
# (type 1: a campaign reward put in the wallet; 2: points) and the points given instead when the gift is out of stock
PROGRAMS = {"SCP001": {"target": 5, "rewardType": 1, "rewardID": "CR1001", "point": 0, "replacementPoint": 0},
            "SCP002": {"target": 4, "rewardType": 2, "rewardID": None, "point": 200, "replacementPoint": 0},
            "SCP003": {"target": 3, "rewardType": 1, "rewardID": "CR1004", "point": 0, "replacementPoint": 0}}
# A member's first stamps (the stamp records of the run start with these): programme, quantity, days ago, where
FIRST_STAMPS = [("SCP001", 3, 9, "Tai Po Mega Mall"), ("SCP001", 2, 2, "Tai Po Market Station"),
                ("SCP002", 1, 5, "Tai Po Market Station"), ("SCP002", 1, 1, "Tai Po Mega Mall"),
                ("SCP003", 3, 3, "Tai Po Mega Mall")]
REDEEMED = {}  # member number -> {card id: redemption time}


def stamp_records(number):
    if number not in STAMPS:
        STAMPS[number] = [{"trxID": "ST%s%02d" % (number[-4:], n + 1), "program": program, "quantity": quantity,
                           "date": stamp(now() - timedelta(days=days)), "where": where}
                          for n, (program, quantity, days, where) in enumerate(FIRST_STAMPS)]
    return STAMPS[number]


def stamp_cards(who, program):
    """The member's cards of a programme: its stamps (the sum of its records and of the stamps its promotion codes
    gave) laid into cards of the target size."""
    plan, number = PROGRAMS[program], who["memberNo"]
    total = sum(r["quantity"] for r in stamp_records(number) if r["program"] == program) + who["stamps"].get(program, 0)
    cards = []
    for n in range(max(1, -(-total // plan["target"]))):
        earned = min(plan["target"], max(0, total - n * plan["target"]))
        card_id = "%s-%s-%d" % (program, number, n + 1)
        redeemed = REDEEMED.get(number, {}).get(card_id)
        cards.append({"memStampCardID": card_id, "memStampCardNo": "%s%03d" % (program[-3:], n + 1),
                      "memStampCardStatus": 3 if redeemed else (2 if earned == plan["target"] else 1),
                      "redeemFrom": "2024-01-01T00:00:00", "redeemTo": "2030-12-31T23:59:59", "redeemedDate": redeemed,
                      "replacementPoint": plan["replacementPoint"], "stampCardProgramID": program,
                      "stampCardProgramRewardID": plan["rewardID"], "stampCardPorgramPoint": plan["point"],
                      "stampCardProgramrewardType": plan["rewardType"], "earnedQuantity": earned,
                      "remainingQuantity": plan["target"] - earned, "targetedQuantity": plan["target"],
                      "rewardID": plan["rewardID"], "earnIconUrl": None, "notEarnIconUrl": None})
    return cards


def with_member(handler):
    def answer(request, *groups):
        with LOCK:
            who = member_session(request)
            return not_logged_in(request) if who is None else handler(request, who, who["memberNo"], *groups)
    return answer


@with_member
def stamp_card_list(request, who, number):
    return ok({"memStampCardList": [card for program in PROGRAMS for card in stamp_cards(who, program)]})


@with_member
def stamp_card_detail(request, who, number):
    program = request.params.get("memStampCardProgramID")
    if program not in PROGRAMS:
        return refused("103401001", "No such stamp card.")
    return ok({"memStampList": stamp_cards(who, program)})


@with_member
def stamp_card_redeem(request, who, number):
    """A full card's reward: a gift into the wallet (out of stock: 103402001), or points (type 2, or 3: the points
    given instead of a gift, none: 103402002); the card is then redeemed."""
    body = request.json()
    card_id = body.get("memStampCardID") or ""
    program = card_id.split("-")[0]
    card = next((c for c in stamp_cards(who, program) if c["memStampCardID"] == card_id), None) if program in PROGRAMS else None
    if card is None or card["memStampCardStatus"] != 2:
        return refused("103401002", "This stamp card cannot be redeemed.")
    plan, kind, item, points = PROGRAMS[program], int(body.get("rewardType") or 0), None, 0
    if kind == 1:
        reward = campaign_reward(plan["rewardID"])
        if reward is None or not reward.get("has_stock"):
            return refused("103402001", "The gift is out of stock.")
        item = add_to_wallet(number, reward, body.get("redeemLocID") or "", "stamp card")
    else:
        points = plan["point"] if kind == 2 else plan["replacementPoint"]
        if points <= 0:
            return refused("103402002", "The gift is out of stock.")
        member.add_points(who, points, "Stamp card " + program)
    REDEEMED.setdefault(number, {})[card_id] = stamp(now())
    return ok({"memRewardID": item["memRewardID"] if item else None, "point": points, "redeemFrom": card["redeemFrom"],
               "redeemTo": card["redeemTo"], "rewardID": plan["rewardID"], "trxID": "SR" + now().strftime("%H%M%S")})


@with_member
def stamp_history(request, who, number):
    program = request.params.get("memStampCardProgramID")
    records = [r for r in stamp_records(number) if r["program"] == program]
    if who["stamps"].get(program):
        records.append({"quantity": who["stamps"][program], "trxID": "SP%s" % program, "date": stamp(now()),
                        "where": "Promotion code"})
    return ok({"stampCardProgramID": program, "redeemFrom": "2024-01-01T00:00:00", "redeemTo": "2030-12-31T23:59:59",
               "expiryDate": "2030-12-31T23:59:59",
               "stampTrxHistory": [{"stampQuantity": r["quantity"], "stampTrxID": r["trxID"], "trxDate": r["date"],
                                    "titleEN": "Stamps earned", "titleTC": "獲得印花", "subTitleEN": r["where"],
                                    "subTitleTC": r["where"], "trxStatus": 1, "trxType": 1} for r in records]})


@with_member
def stamp_history_detail(request, who, number):
    record = next((r for r in stamp_records(number) if r["trxID"] == request.params.get("stampTxnID")), None)
    if record is None:
        return refused("103401003", "No such stamp record.")
    return ok({"stampTrxID": record["trxID"], "stampQuantity": record["quantity"], "trxDate": record["date"],
               "titleEN": "Stamps earned", "titleTC": "獲得印花", "subTitleEN": record["where"], "subTitleTC": record["where"]})


# Instant-win campaigns (CMS "campaign") and the chances a member has of each at the start of the run; a chance drawn
# wins by its number: an odd one the campaign's reward (into the wallet), an even one its points
INSTANT_WINS = {"IW001": {"chances": 2, "reward": "CR1002", "points": 20},
                "IW002": {"chances": 1, "reward": None, "points": 30}}


def chances(number):
    if number not in CHANCES:
        CHANCES[number] = {}
        for campaign, plan in INSTANT_WINS.items():
            for n in range(plan["chances"]):
                CHANCES[number]["IC%s%s%d" % (number[-4:], campaign[-3:], n + 1)] = {
                    "campaign": campaign, "number": len(CHANCES[number]) + 1, "draw": None,
                    "sysDrawDate": stamp(now() - timedelta(days=n + 1))}
    return CHANCES[number]


def chance_json(chance_id, chance):
    draw = chance["draw"] or {}
    return {"memInstWinChanceID": chance_id, "instWinCampaignID": chance["campaign"],
            "instWinChanceStatus": 2 if chance["draw"] else 1, "sysDrawDate": chance["sysDrawDate"],
            "actualDrawDate": draw.get("date"), "rewardType": draw.get("rewardType", 0),
            "pointEarned": draw.get("pointEarned", 0), "pointMultiplier": "1", "rewardID": draw.get("rewardID"),
            "memRewardID": draw.get("memRewardID"), "trxID": draw.get("trxID"), "memSalesTrxList": []}


@with_member
def instant_win_list(request, who, number):
    status = int(request.params.get("instWinChanceStatus") or 1)
    return ok({"memInstWinChanceList": [chance_json(i, c) for i, c in chances(number).items()
                                        if (2 if c["draw"] else 1) == status]})


@with_member
def instant_win_detail(request, who, number):
    chance_id = request.params.get("memInstWinChanceID")
    if chance_id not in chances(number):
        return refused("103501001", "No such instant win chance.")
    return ok(chance_json(chance_id, chances(number)[chance_id]))


@with_member
def instant_win_draw(request, who, number):
    chance_id = request.json().get("memInstWinChanceID")
    chance = chances(number).get(chance_id)
    if chance is None or chance["draw"]:
        return refused("103501002", "This chance has been drawn.")
    plan = INSTANT_WINS[chance["campaign"]]
    draw = {"date": stamp(now()), "trxID": "IW" + now().strftime("%H%M%S")}
    reward = campaign_reward(plan["reward"]) if plan["reward"] and chance["number"] % 2 == 1 else None
    if reward:
        item = add_to_wallet(number, reward, "", "instant win")
        draw.update(rewardType=3, rewardID=reward["reward_master"][0]["uid"], memRewardID=item["memRewardID"])
    else:
        record = member.add_points(who, plan["points"], "Instant win " + chance["campaign"])
        draw.update(rewardType=1, pointEarned=plan["points"], trxID=record["trxID"])  # the points record's own id
    chance["draw"] = draw
    answer = chance_json(chance_id, chance)
    answer.update(instWinCampaignID=chance["campaign"], salesTrxID=None)
    return ok(answer)


def member_promotions(request):
    """The content service's promotions for the member of the request: the CMS promotions aimed at members."""
    if member_session(request) is None:
        return 401, "application/json", b'{"statusCode": 401, "message": "Unauthorized"}'
    return {"entries": [{"contentUID": p["uid"], "isRead": False} for p in cms("promotion")
                        if "member" in (p.get("target_audience") or [])]}


# ---- badges ----------------------------------------------------------------------------------------------------

BADGE_KEY = os.environ.get("BADGE_DEVICE_KEY", "YmFkZ2Ugc3RhbmQtaW4ga2V5IGZvciB0aGUgaG9zdCE=")
# Badge tiers: id, name, and the rule (on the member's points records, oldest first) giving the record completing it
BADGE_TIERS = [
    ("T-JOIN", "New member", lambda records: records[:1]),
    ("T-REDEEM", "First redemption", lambda records: [r for r in records if int(r["point"]) < 0][:1]),
    ("T-500", "500 points earned", lambda records: [r for i, r in enumerate(records)
                                                    if sum(max(int(x["point"]), 0) for x in records[:i + 1]) >= 500][:1]),
]


def badge_member(encrypted):
    """The member of a badge request's memberNo (IV | AES-CBC cipher text, base 64, under the badge key), or None."""
    try:
        from cryptography.hazmat.primitives import padding
        from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
        raw = base64.b64decode(encrypted)
        decryptor = Cipher(algorithms.AES(base64.b64decode(BADGE_KEY)), modes.CBC(raw[:16])).decryptor()
        unpadder = padding.PKCS7(128).unpadder()
        number = unpadder.update(decryptor.update(raw[16:]) + decryptor.finalize()) + unpadder.finalize()
        return member.MEMBERS.get(number.decode("utf-8"))
    except (ValueError, TypeError):
        return None


def completed_tiers(who, since=""):
    """The badge tiers the member completed after since (the completing record's date), oldest first."""
    records = [r for r in reversed(who["points"]) if r["trxStatus"] == 2]
    tiers = []
    for tier_id, name, rule in BADGE_TIERS:
        done = rule(records)
        if done and done[0]["trxDate"] > since:
            tiers.append({"tierId": tier_id, "tierName": name, "tierIcon": "", "completionDate": done[0]["trxDate"]})
    return tiers


def badge_completed(request):
    who = badge_member(request.params.get("memberNo", ""))
    if who is None:
        return {"statusCode": "401", "returnCode": "MEMBER_NOT_FOUND"}
    since = request.params.get("completionDate", "").replace(" ", "T")
    tiers = completed_tiers(who, since)
    return {"statusCode": "200", "returnCode": "0", "listOfCompletedTiers": tiers, "listOfLatestTiers": tiers[-1:]}


def badge_page(request, page):
    """The badge web page: the member's completed tiers (those asked for first), or the invitation to join."""
    who = badge_member(request.params.get("memberNo", "")) if request.params.get("isMember") == "true" else None
    if who is None:
        body = "<h2>Badges</h2><p>Join as a member to earn badges.</p>"
    else:
        asked = (request.params.get("tierIds") or request.params.get("tierId") or "").split(",")
        tiers = sorted(completed_tiers(who), key=lambda t: t["tierId"] not in asked)
        body = "<h2>%s's badges</h2><ul>%s</ul>" % (html.escape(who["firstName"]), "".join(
            "<li id='%s'>%s (%s)</li>" % (t["tierId"], t["tierName"], t["completionDate"][:10]) for t in tiers))
        if request.params.get("newBadgePopUp") == "1":
            body += "<p class='popup'>New badges: %d</p>" % len([t for t in tiers if t["tierId"] in asked])
    page_text = "<!DOCTYPE html><html><head><title>Badges</title></head><body>%s</body></html>" % body
    return 200, "text/html; charset=utf-8", page_text.encode("utf-8")


DIGITAL_STAMPS = {}  # (device id, campaign code) -> the device's stamps of the card
COUPONS = {}  # device id -> the device's coupons


def dc(data, status="1", message=""):
    return dict({"Status": status, "Message": message}, **data)


def reward_offer(campaign_code):
    for offer in cms("digital_reward_offer"):
        if offer.get("campaign_code") == campaign_code:
            return offer
    return None


def platforms(side):
    """The "station-platform" keys of a rule's check-in or check-out side."""
    return ["%s-%s" % (sp["station"][0]["station_id"], p["code"])
            for sp in (side or {}).get("station_platforms", []) for p in sp.get("station_platform", [])]


def within_period(rule, time):
    day, hour = time.strftime("%Y-%m-%d"), time.strftime("%H%M")
    return any(r["from_date"] <= day <= r["to_date"] for r in rule.get("date_ranges", [])) \
        and any(t["from_hour"] < hour < t["to_hour"] for t in rule.get("time_slots", [])) \
        and day not in rule.get("exclude_dates", [])


def check_in_out(request, checking_in):
    body = request.json()
    device, code, at = body.get("deviceID", ""), body.get("CampaignId"), body.get("CheckAt") or ""
    offer = reward_offer(code)
    if offer is None:
        return dc({}, "0", "This campaign is not available.")
    rule = offer["stamp_card"]["stamp_rules"][0]
    time = now()
    with LOCK:
        stamps = DIGITAL_STAMPS.setdefault((device, code), [])
        today = [s for s in stamps if s["CheckInOn"][:10] == time.strftime("%Y-%m-%d")]
        if not within_period(rule, time):
            return dc({}, "0", "Stamps are not given at this time.")
        if checking_in:
            if at not in platforms(rule.get("check_in")):
                return dc({}, "0", "Check in at a station platform of the stamp card.")
            if today:
                return dc({}, "0", "You already have today's stamp.")
            stamps.append({"ID": "%d" % (len(stamps) + 1), "CampaignId": code, "CheckInAt": at, "CheckInOn": stamp(time),
                           "CheckOutAt": None, "CheckOutOn": None, "OwnerId": device, "RefDeviceId": device,
                           "RewardRuleId": None, "RewardType": "S", "Status": "H", "StatusTime": stamp(time)})
            return dc({}, "1", offer["stamp_card"]["check_in_successfully_message"])
        half = [s for s in today if s["Status"] == "H"]
        if not half:
            return dc({}, "0", "Check in first.")
        if at not in platforms(rule.get("check_out")):
            return dc({}, "0", "Check out at a station platform of the stamp card.")
        half[0].update({"CheckOutAt": at, "CheckOutOn": stamp(time), "Status": "F", "StatusTime": stamp(time)})
        return dc({}, "1", offer["stamp_card"]["check_out_successfully_message"])


def get_stamps(request):
    body = request.json()
    with LOCK:
        return dc({"Stamps": list(DIGITAL_STAMPS.get((body.get("deviceID", ""), body.get("CampaignId")), []))})


def coupon_campaign(gift):
    """A gift of the offer as its coupon campaign: one rule numbered by the gift id, for its redemption dates."""
    start, end = gift["redemption_start_date"] + "T00:00:00", gift["redemption_end_date"] + "T23:59:59"
    return {"ID": gift["gift_id"], "CampaignId": gift["gift_id"], "CouponCodeType": 1, "MarketingListType": 0,
            "CampaignType": 1, "RedemptionProcess": 2, "Name": gift["name"], "CouponStatus": 1, "StartDate": start,
            "EndDate": end, "Entilted": True, "CouponRules": [{"CampaignId": gift["gift_id"], "CouponType": "S",
            "StartDate": start, "EndDate": end, "ID": int(gift["gift_id"]), "MaxCampaignQuota": 1000,
            "MaxMemberQuota": 1, "MaxMemberTotalQuota": 1, "ExpiredDuration": 30}]}


def offer_gifts():
    return [gift for offer in cms("digital_reward_offer") for gift in offer.get("digital_reward_gift", [])]


def coupon_detail(request):
    wanted = request.json().get("CampaignIds") or []
    return dc({"Campaigns": [coupon_campaign(g) for g in offer_gifts() if g["gift_id"] in wanted]})


def use_stamp(request):
    """The stamps a gift takes (the rule's number of full stamps) spent on a coupon of the gift."""
    body = request.json()
    device, code = body.get("DeviceId", ""), body.get("CampaignId")
    offer = reward_offer(code)
    gift = [g for g in offer_gifts() if int(g["gift_id"]) == body.get("CouponRuleId")] if offer else []
    if not gift:
        return dc({}, "0", "This gift is not available.")
    needed = offer["stamp_card"]["stamp_rules"][0]["number_of_stamp_to_redeem"]
    with LOCK:
        full = [s for s in DIGITAL_STAMPS.get((device, code), []) if s["Status"] == "F"]
        if len(full) < needed:
            return dc({}, "0", "You need %d stamps for this gift." % needed)
        for s in full[:needed]:
            s.update({"Status": "U", "StatusTime": stamp(now())})
        coupons = COUPONS.setdefault(device, [])
        taken = sum(len(c) for c in COUPONS.values())  # codes unique across devices: a coupon is found by its code
        coupon = {"CampaignId": gift[0]["gift_id"], "CouponCode": "C%s%04d" % (gift[0]["gift_id"], taken + 1),
                  "CouponCodeType": body.get("CouponCodeType"), "CouponRuleId": body.get("CouponRuleId"), "CouponType": "S",
                  "ID": len(coupons) + 1, "MemberID": "", "RefMemberId": None, "Status": "T", "UsedDate": stamp(now()),
                  "RefDeviceId": device, "RedeemPoint": None}
        coupons.append(coupon)
        return dc({"Coupon": coupon})


def view_coupons(request):
    with LOCK:
        return dc({"Coupons": list(COUPONS.get(request.json().get("DeviceId", ""), []))})


def use_coupon(request):
    """The coupon (the app sends it whole) used: a taken coupon once."""
    body = request.json()
    with LOCK:
        coupon = [c for coupons in COUPONS.values() for c in coupons if c["CouponCode"] == body.get("CouponCode")]
        if not coupon:
            return dc({}, "0", "This coupon is not found.")
        if coupon[0]["Status"] != "T":
            return dc({}, "0", "This coupon has been used.")
        coupon[0].update({"Status": "U"})
        return dc({"Coupon": coupon[0]})


MEMBER_COUPONS = {}  # member number -> the member's digital coupons (rewards of the digital_coupon category)


def member_coupon_campaign(reward):
    """A digital coupon reward's coupon campaign: numbered by its campaign reward id (CR3001: 3001), for its
    redemption dates, used in the app (redemption process 2) at once (code type 2) or as a promo code (the reward's
    coupon_code_type 1), or with its shop's code scanned (the reward's redemption_process 1)."""
    number = reward["campaign_reward_id"][2:]
    start, end = reward["redemption_start_date"][:19], reward["redemption_end_date"][:19]
    return {"ID": number, "CampaignId": number, "CouponCodeType": reward.get("coupon_code_type", 2), "MarketingListType": 0, "CampaignType": 1,
            "RedemptionProcess": reward.get("redemption_process", 2), "Name": reward["name"], "CouponStatus": 1, "StartDate": start, "EndDate": end,
            "Entilted": True, "CouponRules": [{"CampaignId": number, "CouponType": "S", "StartDate": start, "EndDate": end,
                                                "ID": int(number), "MaxCampaignQuota": 1000, "MaxMemberQuota": 1,
                                                "MaxMemberTotalQuota": 1, "ExpiredDuration": 30}]}


def take_member_coupon(number, campaign):
    coupons = MEMBER_COUPONS.setdefault(number, [])
    coupon = {"CampaignId": campaign["CampaignId"], "CouponCode": "P%s%s%02d" % (campaign["CampaignId"], number[-4:], len(coupons) + 1),
              "CouponCodeType": campaign["CouponCodeType"], "CouponRuleId": campaign["CouponRules"][0]["ID"],
              "CouponType": "S", "ID": len(coupons) + 1, "MemberID": number, "RefMemberId": number, "Status": "T",
              "UsedDate": stamp(now()), "RefDeviceId": None, "RedeemPoint": None}  # UsedDate: taken (its validity runs from it)
    coupons.append(coupon)
    return coupon


def member_view_coupons(request):
    body = request.json()
    with LOCK:
        return dc({"Coupons": [c for c in MEMBER_COUPONS.get(body.get("MemberId") or "", [])
                               if c["CampaignId"] == body.get("CampaignId")]})


def member_entitlement(request):
    wanted = request.json().get("CampaignIds") or []
    rewards = [r for r in cms("campaign_reward") if r["campaign_reward_id"][2:] in wanted]
    return dc({"Campaigns": [member_coupon_campaign(r) for r in rewards]})


def member_coupon_rule(request, method):
    """A promotion's coupon rule (the campaign reward numbered by it): GetCouponMeta counts the coupons of the rule
    taken or used, all members' and the member's own; TakeCoupon takes one for the member whose session it is,
    once a member (MaxMemberQuota) while the campaign's quota (MaxCampaignQuota) lasts."""
    body = request.json()
    rule = body.get("CouponRuleId")
    reward = next((r for r in cms("campaign_reward") if r["campaign_reward_id"][2:] == str(rule)), None)
    if reward is None:
        return dc({}, "0", "This coupon is not found.")
    campaign = member_coupon_campaign(reward)
    with LOCK:
        taken = [c for coupons in MEMBER_COUPONS.values() for c in coupons if c["CouponRuleId"] == rule]
        if method == "GetCouponMeta":
            mine = [c for c in taken if c["MemberID"] == body.get("MemberId")]
            return dc({"Meta": {"CouponRuleId": rule, "CampaignTakenUsed": len(taken),
                                "MemberTaken": len([c for c in mine if c["Status"] == "T"]),
                                "MemberTakenUsed": len([c for c in mine if c["Status"] == "U"]),
                                "MemberTotalTakenUsed": len(mine)}})
        who = member_session(request)
        if who is None or who["memberNo"] != body.get("RefMemberId"):
            return dc({}, "0", "Please log in to take this coupon.")
        quota = campaign["CouponRules"][0]
        if len([c for c in taken if c["MemberID"] == who["memberNo"]]) >= quota["MaxMemberQuota"]:
            return dc({}, "0", "You have taken this coupon.")
        if len(taken) >= quota["MaxCampaignQuota"]:
            return dc({}, "0", "This coupon is out of stock.")
        return dc({"Coupon": take_member_coupon(who["memberNo"], campaign)})


def member_use_coupon(request):
    """The member's coupon (the app sends it whole) used: a taken coupon once."""
    sent = request.json().get("Coupon") or {}
    with LOCK:
        coupon = [c for c in MEMBER_COUPONS.get(sent.get("MemberID") or "", []) if c["CouponCode"] == sent.get("CouponCode")]
        if not coupon:
            return dc({}, "0", "This coupon is not found.")
        if coupon[0]["Status"] != "T":
            return dc({}, "0", "This coupon has been used.")
        reward = next((r for r in cms("campaign_reward") if r["campaign_reward_id"][2:] == coupon[0]["CampaignId"]), {})
        if reward.get("redemption_process") == 1 and not shop_of(reward, sent.get("CouponType")):
            return dc({}, "0", "This coupon cannot be used at this shop.")  # the scanned code: the shop's
        coupon[0].update({"Status": "U"})
        for items in WALLETS.values():
            for item in items:
                if item.get("dcCouponCode") == coupon[0]["CouponCode"]:
                    item.update(memRewardStatus=2, redeemedDate=stamp(now()))
        return dc({"Coupon": coupon[0]})


def sjqr_collection(request):
    """A free ride reward of the member's wallet collected: the member's free ride ticket on the single journey QR
    ticket server, valid until the reward's expiry; the reward is then redeemed."""
    import tickets
    body = request.json() or {}
    with LOCK:
        who, item = find_reward(request, body.get("memRewardID"))
        if who is None:
            return not_logged_in(request)
        if item is None or item["rewardType"] != REWARD_TYPES["single_journey_free_ticket"]:
            return refused("200401", "This free ride is not in your wallet.")
        if item["memRewardStatus"] != 1:
            return refused("200402", "This free ride has been collected.")
        sales_id, ticket_id = "FR" + item["memRewardID"], item["memRewardID"] + "T1"
        until = datetime.strptime(item["expiryDate"], "%Y-%m-%dT%H:%M:%S").replace(tzinfo=HK)
        tickets.SALES[sales_id] = {"member": who["thirdPartyID"], "tickets": [{
            "ticketId": ticket_id, "ticketType": 21, "ticketSubtype": 0, "passengerType": 0, "ticketClass": 0,
            "ticketStatus": "N", "promotionCode": 0, "entryStationId": 0, "exitStationId": 0, "fundSourceId": 0,
            "ticketAmount": 0, "ticketCurrency": 0, "salesRef": item["memRewardID"], "issueTime": tickets.iso(now()),
            "validStartDate": now().strftime("%Y%m%d"), "validEndDate": until.strftime("%Y%m%d"),
            "validityStartTime": tickets.iso(now()), "validityEndTime": tickets.iso(until),
            "ticketStatusUpdateTime": tickets.iso(now()), "salesId": sales_id, "salesTime": tickets.iso(now()),
            "fundSourceTranId": sales_id, "ticketData": base64.b64encode((sales_id + ticket_id).encode()).decode()}]}
        tickets.PAID.add(sales_id)
        item.update(memRewardStatus=2, redeemedDate=stamp(now()))
        return ok({"memRewardID": item["memRewardID"]})


def register(routes):
    routes.append(("GET", r"api\.example/badge-api/v1/api/getCompletedListOfMemberBadgeTierIds", badge_completed))
    routes.append(("GET", r"badge-cdn\.example/(Home|BadgeDetail)", badge_page))
    routes.append(("GET", CRM + r"member/getInstWinChance", instant_win_list))
    routes.append(("GET", CRM + r"member/getInstWinChanceDetails", instant_win_detail))
    routes.append(("POST", CRM + r"instWin/draw", instant_win_draw))
    routes.append(("GET", r"proxy001\.api\.example/contentservice/v1/member/promotion", member_promotions))
    routes.append(("GET", CRM + r"member/getStampCard", stamp_card_list))
    routes.append(("GET", CRM + r"member/getStampCardDetail", stamp_card_detail))
    routes.append(("POST", CRM + r"stampCard/redemption", stamp_card_redeem))
    routes.append(("GET", CRM + r"member/stampHistoryList", stamp_history))
    routes.append(("GET", CRM + r"member/stampHistoryDetail", stamp_history_detail))
    routes.append(("POST", RESERVE + r"point/reserveRewardQuota", reserve_reward))
    routes.append(("POST", CRM + r"point/reserveRewardQuota", reserve_reward))
    routes.append(("GET", CRM + r"member/getWallet", wallet))
    routes.append(("GET", CRM + r"member/getWalletDetail", wallet_detail))
    routes.append(("POST", CRM + r"voucher/verifyEligbility", voucher_verify))
    routes.append(("POST", CRM + r"voucher/use", voucher_use))
    routes.append(("POST", DIGITAL_REWARD + r"GetStamps", get_stamps))
    routes.append(("POST", DIGITAL_REWARD + r"CheckIn", lambda request: check_in_out(request, True)))
    routes.append(("POST", DIGITAL_REWARD + r"CheckOut", lambda request: check_in_out(request, False)))
    routes.append(("POST", DIGITAL_REWARD + r"UseStamp", use_stamp))
    routes.append(("POST", DIGITAL_COUPON + r"GetCouponDetail", coupon_detail))
    routes.append(("POST", DIGITAL_COUPON + r"ViewCoupons", view_coupons))
    routes.append(("POST", DIGITAL_COUPON + r"UseCoupon", use_coupon))
    routes.append(("POST", MEMBER_COUPON + r"ViewCoupons", member_view_coupons))
    routes.append(("POST", MEMBER_COUPON + r"(GetCouponMeta|TakeCoupon)", member_coupon_rule))
    routes.append(("POST", MEMBER_COUPON + r"GetEntitlement", member_entitlement))
    routes.append(("POST", MEMBER_COUPON + r"UseCoupon", member_use_coupon))
    routes.append(("POST", CRM + r"member/sjqrcollection", sjqr_collection))
