"""Stand-in for the member server: the CRM proxy (loe-api, reached through network.request.ProxyUrlRequest,
PlainJsonRequest, AppJsonRequest and EncryptedJsonRequest) and the sign-in service (B2C authorize page and token
endpoint), keeping its members for the run.

- Registering creates a member (not yet active) and a verification session; the SMS gateway is a plain stand-in
  that writes the one-time code to this server's log and to the phone's messages (sms.example/phones/<mobile>/
  messages). MEMBER_OTP_CODE fixes the code for a run.
- member/verify checks the code: it activates the member (registration), verifies the device (login), or allows
  the new password (forgotten password); a wrong code gets its message.
- The sign-in page hands the app an authorization code only for a member's own e-mail and password (its forgot link
  hands it the service's AADB2C90118 error with the e-mail, which opens the app's forgotten-password flow); the token
  endpoint turns the code into an access token (MEMBER_TOKEN_SECONDS, default 1800) and a refresh token.
  member/getSession gives the device session; a new device must verify with a code first. Without a token it
  starts a verification for the member who last signed in on that deviceID (account cancellation); the device
  session that code gives may cancel the member (member/cancellation) without a token.
- A request with an expired access token gets 103000200 (session expired), one with an unknown device session
  103000210 (forced logout).
- Each member gets its own thirdPartyID in the member header (the id the QR ticket SDKs and payment know it by).
- member/octopusVerify links an Octopus card (number AES-CBC encrypted with the app's DEVICE_KEY, MEMBER_CIPHER_KEY):
  8 or 9 digits, and not a card another member linked (else its message).
- Points are the sum of the member's records (POINTS list of each member); promotion codes add records.
- Saved cards (payment service, beside the tickets part's sessions): Token/create saves the card of a paid session for
  the member signed in (at most five), Token/remove/<thirdPartyID>/<tokenKey> removes one.
- The bank of the points conversion (its card API, reached through the proxy agent `api/citi/<method>`, bodies and
  answers AES-CBC encrypted with the app's CITI_DEVICE_KEY, MEMBER_BANK_KEY): `authorize` finds the card of the
  member's last four digits and phone and sends a six-digit code by SMS (BANK_OTP_CODE fixes it for a run), `token`
  checks the code (three tries) and gives an access token for the card, `pointBalanceSearch` the card's points (the
  sum of its records). BANK_CARDS are the bank's cardholders; a test's own call (POST <bank>test/cards) issues one.
  member/citiBalanceAndCampaignDetails gives the member's conversion allowance left today and the campaign bonus
  left; member/submitCitiPointConversionV2 takes the points off the card (with the bank token) and adds the member
  points it computes (basic plus campaign bonus) as a record.
Other parts import MEMBERS, member_of(request) and add_points(member, ...).
"""
import base64
import hashlib
import html
import itertools
import json
import os
import random
import secrets
import sys
import time
from datetime import datetime, timedelta, timezone
from urllib.parse import parse_qsl, quote, urlencode

HKT = timezone(timedelta(hours=8))
CRM = r"proxy001\.api\.rail\.example/loe-api/v1/app/"
B2C = r"[^/]+\.b2clogin\.com/[^/]+/oauth2/v2\.0/"
# The app's request key (config GCM_DEVICE_KEY): string fields of a registration are AES-GCM encrypted with it
DEVICE_KEY = os.environ.get("MEMBER_DEVICE_KEY", "member-stand-in-device-key")
# The app's own key (config DEVICE_KEY, base 64): an Octopus number comes AES-CBC encrypted with it
CIPHER_KEY = os.environ.get("MEMBER_CIPHER_KEY", "c3RhbmQtaW4gZGV2aWNlIGtleSBmb3IgdGhlIGhvc3Q=")
TOKEN_SECONDS = int(os.environ.get("MEMBER_TOKEN_SECONDS", "1800"))

MEMBERS = {}        # member number -> member (dict)
MEMBER_NUMBERS = itertools.count(1)
TOKENS = {}         # access token -> (member number, expiry time)
REFRESH = {}        # refresh token -> member number
DEVICES = {}        # device session id -> member number
DEVICE_IDS = {}     # the app's deviceID -> member number last signed in on it
UNSIGNED = set()    # device sessions given by a code without a token (good for member/cancellation only)
VERIFICATIONS = {}  # verification session -> {"code", "prefix", "purpose", "member"}
AUTH_CODES = {}     # sign-in authorization code -> member number
SMS = {}            # mobile number -> the text messages sent to it (the SMS stand-in's phones)

# Promotion codes the member server knows: points, or a stamp of a stamp card programme (its reward: the CMS
# reward_master entry of the stamp, category stamp, which names the card)
PROMOTION_CODES = {
    "WELCOME50": {"points": 50, "title": "Promotion code WELCOME50"},
    "SPRING88": {"points": 88, "title": "Promotion code SPRING88"},
    "STAMPDAY": {"stamp": "SCP001", "reward": "rm_mall_stamp", "title": "Promotion code STAMPDAY"},
}
MESSAGES = {
    "login": "Please log in first.",
    "missing": "Please fill in all required fields.",
    "email_taken": "This email address is already registered.",
    "wrong_code": "The verification code is incorrect. Please try again.",
    "no_session": "The verification session has expired. Please request a new code.",
    "expired": "Your session has expired. Please log in again.",
    "forced": "You have been logged out. Please log in again.",
    "no_member": "No member is registered with this email address.",
    "promo_unknown": "The promotion code is invalid.",
    "promo_used": "The promotion code has already been used.",
    "password": "Please enter a password of 8 or more characters.",
    "octopus_invalid": "The Octopus number is invalid.",
    "octopus_taken": "This Octopus card is already linked to another member.",
}


def now():
    return datetime.now(HKT)


def stamp(when=None):
    return (when or now()).strftime("%Y-%m-%dT%H:%M:%S")


def answer(data=None, code="0", message=""):
    return {"returnCode": code, "displayMessage": message, "error": "" if code == "0" else message,
            "datetime": stamp(), "data": data}


def failure(key, code="103000100"):
    return answer(None, code, MESSAGES[key])


def decrypt_field(value, key=DEVICE_KEY):
    """A field AES-GCM encrypted as the app's AesGcmCrypto does (salt 16 | iv 12 | cipher text, key from PBKDF2 of
    the key text), or the value itself where it is not so encrypted."""
    if not isinstance(value, str):
        return value
    try:
        from cryptography.hazmat.primitives.ciphers.aead import AESGCM
        raw = base64.b64decode(value, validate=True)
        secret = hashlib.pbkdf2_hmac("sha256", key.encode(), raw[:16], 1000, 32)
        return AESGCM(secret).decrypt(raw[16:28], raw[28:], None).decode("utf-8")
    except Exception:
        return value


def encrypt_data(data, key):
    """data as the app's encrypted CRM answer: {"encrypted": AES-GCM of the JSON text under key (the session)}."""
    from cryptography.hazmat.primitives.ciphers.aead import AESGCM
    salt, iv = os.urandom(16), os.urandom(12)
    secret = hashlib.pbkdf2_hmac("sha256", key.encode(), salt, 1000, 32)
    text = AESGCM(secret).encrypt(iv, json.dumps(data, ensure_ascii=False).encode("utf-8"), None)
    return {"encrypted": base64.b64encode(salt + iv + text).decode()}


def decrypt_cbc_bytes(value, key=CIPHER_KEY):
    """The bytes the app encrypts with EncryptionHelper.encryptAesWithIv (iv 16 | AES-CBC, key base 64), or None."""
    from cryptography.hazmat.primitives import padding
    from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
    try:
        raw = base64.b64decode(value or "", validate=True)
        decryptor = Cipher(algorithms.AES(base64.b64decode(key)), modes.CBC(raw[:16])).decryptor()
        unpadder = padding.PKCS7(128).unpadder()
        return unpadder.update(decryptor.update(raw[16:]) + decryptor.finalize()) + unpadder.finalize()
    except Exception:
        return None


def decrypt_cbc(value, key=CIPHER_KEY):
    """A field the app encrypts with EncryptionHelper.encryptAes (its text through encryptAesWithIv), or None."""
    try:
        return decrypt_cbc_bytes(value, key).decode("utf-8")
    except (AttributeError, UnicodeDecodeError):
        return None


def encrypt_aes(data, secret):
    """iv 16 | AES-CBC (PKCS5) of data's JSON text under the AES key secret (bytes), base 64 (EncryptionHelper.decryptAes)."""
    from cryptography.hazmat.primitives import padding
    from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
    iv = os.urandom(16)
    padder = padding.PKCS7(128).padder()
    text = padder.update(json.dumps(data, ensure_ascii=False).encode("utf-8")) + padder.finalize()
    encryptor = Cipher(algorithms.AES(secret), modes.CBC(iv)).encryptor()
    return base64.b64encode(iv + encryptor.update(text) + encryptor.finalize())


def encrypt_cbc(data, key):
    """data as the app's older encrypted CRM answer (member/profile): {"encrypted": encrypt_aes of the JSON text, the
    AES key the SHA-256 of key (the session)}."""
    return {"encrypted": encrypt_aes(data, hashlib.sha256(key.encode()).digest()).decode()}


def sms(member, purpose):
    """A verification session with a new one-time code, sent by the SMS stand-in (this server's log)."""
    session = secrets.token_hex(16)
    code = os.environ.get("MEMBER_OTP_CODE") or "%04d" % random.randrange(10000)
    prefix = "".join(random.choice("ABCDEFGHJKLMNPQRSTUVWXYZ") for _ in range(4))
    VERIFICATIONS[session] = {"code": code, "prefix": prefix, "purpose": purpose, "member": member["memberNo"]}
    text = "verification code %s-%s" % (prefix, code)
    SMS.setdefault(member["mobileNo"], []).append(text)
    print("SMS to +%s %s: %s" % (member["countryCode"], member["mobileNo"], text), file=sys.stderr, flush=True)
    return {"verificationSession": session, "verifyCodePrefix": prefix}


def find_by_email(email):
    for member in MEMBERS.values():
        if member["email"].lower() == (email or "").lower() and member["active"]:
            return member
    return None


def bearer(request):
    value = request.headers.get("Authorization") or ""
    return value[7:] if value.startswith("Bearer ") else ""


def member_of(request):
    """The member whose access token the request carries, or None (unknown or expired token)."""
    return member_by_token(bearer(request))


def member_by_token(access):
    """The member of that access token, or None (unknown or expired token)."""
    found = TOKENS.get(access)
    if found is None or found[1] < time.time():
        return None
    return MEMBERS.get(found[0])


def session_error(request):
    """The CRM answer for a request whose session doesn't hold, or None when it does."""
    if not bearer(request):  # no session at all (a guest): refused, but no session of another device to end
        return failure("login")
    found = TOKENS.get(bearer(request))
    if found is None or found[0] not in MEMBERS:
        return failure("forced", "103000210")
    if found[1] < time.time():
        return failure("expired", "103000200")
    device = request.headers.get("Device-Session-ID")
    if device is not None and DEVICES.get(device) != found[0]:
        return failure("forced", "103000210")
    return None


def member_call(function):
    """A CRM call for the member of the request's session: function(request, member, *groups)."""
    def call(request, *groups):
        error = session_error(request)
        if error:
            print("member: %s refused (%s)" % (request.path, error["returnCode"]), file=sys.stderr, flush=True)
        return error if error else function(request, member_of(request), *groups)
    return call


def add_points(member, points, title, subtitle="", status=2):
    """A points record of the member (status 1 pending, 2 accepted, 3 declined); the balance is their sum."""
    record = {"trxID": "T%s" % secrets.token_hex(6), "trxDate": stamp(), "submitDate": stamp(),
              "approvalDate": stamp() if status == 2 else None, "trxStatus": status,
              "point": "%d" % points, "title": title, "subtitle": subtitle, "pointReservation": False}
    member["points"].insert(0, record)
    return record


def balance(member):
    return sum(int(r["point"]) for r in member["points"] if r["trxStatus"] == 2)


# ---- registration, verification, password -------------------------------------------------------------------

def check_email(request):
    email = request.json().get("email")
    return answer({"isAvailable": bool(email) and find_by_email(email) is None})


def register_member(request):
    body = {k: decrypt_field(v) for k, v in request.json().items()}
    for field in ("email", "password", "countryCode", "mobileNo", "firstName", "lastName"):
        if not body.get(field):
            return failure("missing")
    if find_by_email(body["email"]):
        return failure("email_taken")
    if len(body["password"]) < 8:
        return failure("password")
    number = "M%08d" % next(MEMBER_NUMBERS)  # never one of a closed account, whose device sessions may live on
    member = {"memberNo": number, "active": False, "email": body["email"], "password": body["password"],
              "countryCode": body["countryCode"], "mobileNo": body["mobileNo"],
              "prefix": int(body.get("prefix") or 0), "firstName": body["firstName"],
              "lastName": body["lastName"], "birthMonth": int(body.get("birthMonth") or 0),
              "language": body.get("language") or "EN", "referredBy": body.get("referralNo"),
              "referralNo": "R%s" % secrets.token_hex(3).upper(), "octopusNo": "",
              "thirdPartyID": "T%s" % secrets.token_hex(8).upper(),
              "firstNameAlt1": "", "lastNameAlt1": "", "firstNameAlt2": "", "lastNameAlt2": "",
              "settings": {"dmByEmailOptin": bool(body.get("dmByEmailOptin")),
                           "dmByPushOptin": bool(body.get("dmByPushOptin")), "locOptin": False,
                           "preferredMall": body.get("preferredMall") or ""},
              "points": [], "inbox": [], "usedCodes": set(), "stamps": {}}
    MEMBERS[number] = member
    return answer(sms(member, "register"))


def resend_code(request):
    old = VERIFICATIONS.pop(request.json().get("verificationSession"), None)
    if old is None or old["member"] not in MEMBERS:
        return failure("no_session")
    return answer(sms(MEMBERS[old["member"]], old["purpose"]))


def new_device_session(member):
    device = secrets.token_hex(16)
    DEVICES[device] = member["memberNo"]
    return device


def verify(request):
    body = request.json()
    found = VERIFICATIONS.get(body.get("verificationSession"))
    if found is None or found["member"] not in MEMBERS:
        return failure("no_session")
    if found["code"] != (body.get("verificationCode") or "").split("-")[-1]:
        return failure("wrong_code")
    del VERIFICATIONS[body.get("verificationSession")]
    member = MEMBERS[found["member"]]
    referral = False
    device = new_device_session(member)
    if found["purpose"] == "device":
        UNSIGNED.add(device)
    if found["purpose"] == "register":
        member["active"] = True
        welcome(member)
        referrer = next((m for m in MEMBERS.values() if member["referredBy"] and m["referralNo"] == member["referredBy"]), None)
        if referrer:
            referral = True
            add_points(referrer, 100, "Friend referral", member["firstName"])
            add_points(member, 100, "Referral bonus", referrer["referralNo"])
    if found["purpose"] == "forget":
        member["resetAllowed"] = body.get("verificationSession")
    if found["purpose"] == "mobile":
        member["countryCode"], member["mobileNo"] = member.pop("newMobile")
    return answer({"deviceSessionID": device, "isReferral": referral, "memberno": member["memberNo"]})


def welcome(member):
    add_points(member, 200, "Welcome bonus", "New member")
    member["inbox"].insert(0, {"inboxMessageID": "I%s" % secrets.token_hex(4), "inboxMessageTitle": "Welcome",
                               "inboxMessagePreview": "Welcome, %s" % member["firstName"],
                               "contentTitle": "Welcome to the membership",
                               "content": "Dear %s %s, your member number is %s." % (
                                   member["firstName"], member["lastName"], member["memberNo"]),
                               "inboxMessageDate": stamp(), "isRead": False, "type": 1,
                               "buttonLabel": "", "appDeepLink": "", "inboxMessageImg": ""})


def forget_password(request):
    member = find_by_email(request.json().get("email"))
    if member is None:
        return failure("no_member")
    sent = sms(member, "forget")
    return answer(dict(sent, mobileNo=member["mobileNo"], countryCode=member["countryCode"]))


def reset_password(request):
    body = request.json()
    session = body.get("verificationSession")
    member = next((m for m in MEMBERS.values() if session and m.get("resetAllowed") == session), None)
    if member is None:
        return failure("no_session")
    password = decrypt_cbc(body.get("password")) or ""
    if len(password) < 8:
        return failure("password")
    member["password"] = password
    del member["resetAllowed"]
    return answer({})


@member_call
def update_password(request, member):
    password = decrypt_cbc(request.json().get("newPassword")) or ""
    if len(password) < 8:
        return failure("password")
    member["password"] = password
    return answer({})


# ---- sign-in service ------------------------------------------------------------------------------------------

PAGE = """<!DOCTYPE html><html><head><title>Sign in</title></head><body><h2>Sign in</h2><p>%s</p>
<form method="post"><input type="hidden" name="redirect_uri" value="%s">
<input id="email" name="email" type="email" value="%s" placeholder="Email"><br>
<input id="password" name="password" type="password" placeholder="Password"><br>
<button id="next" type="submit">Sign in</button></form><a id="forgot" href="%s">Forgot your password?</a></body></html>"""


def sign_in_page(message, redirect, email):
    """The sign-in form; its forgot-password link hands the app the service's AADB2C90118 error with the e-mail."""
    forgot = "%s/?%s" % (redirect, urlencode({"error": "access_denied", "error_description":
                                              "AADB2C90118: The user has forgotten their password. login_hint: %s" % email}, quote_via=quote))
    page = PAGE % (message, html.escape(redirect), html.escape(email), html.escape(forgot))
    return 200, "text/html", page.encode("utf-8")


def authorize_page(request):
    return sign_in_page("", request.params.get("redirect_uri", ""), request.params.get("login_hint", ""))


def authorize(request):
    """The sign-in form: a member's own e-mail and password redirect to the app with an authorization code."""
    form = request.json()
    member = find_by_email(form.get("email"))
    redirect = form.get("redirect_uri") or request.params.get("redirect_uri", "")
    if member is None or member["password"] != form.get("password"):
        return sign_in_page("Invalid username or password.", redirect, form.get("email", ""))
    code = secrets.token_urlsafe(16)
    AUTH_CODES[code] = member["memberNo"]
    target = html.escape("%s/?%s" % (redirect, urlencode({"code": code})))
    page = '<html><head><meta http-equiv="refresh" content="0;url=%s"></head><body><a id="continue" href="%s">Continue</a></body></html>'
    return 200, "text/html", (page % (target, target)).encode("utf-8")


def jwt(number, expiry):
    """An access token in the sign-in service's form (header.claims.signature; the app reads its exp claim)."""
    part = lambda claims: base64.urlsafe_b64encode(json.dumps(claims).encode()).rstrip(b"=").decode()
    return "%s.%s.%s" % (part({"alg": "HS256", "typ": "JWT"}), part({"sub": number, "exp": expiry}), secrets.token_urlsafe(24))


def token(request):
    form = dict(parse_qsl(request.body.decode("utf-8", "replace")))
    if form.get("grant_type") == "authorization_code":
        number = AUTH_CODES.pop(form.get("code"), None)
    else:
        number = REFRESH.get(form.get("refresh_token"))
    if number not in MEMBERS:
        return 400, "application/json", json.dumps({"error": "invalid_grant",
                                                    "error_description": "The code or token is not valid."}).encode()
    access, refresh = jwt(number, int(time.time()) + TOKEN_SECONDS), secrets.token_urlsafe(24)
    TOKENS[access] = (number, time.time() + TOKEN_SECONDS)
    REFRESH[refresh] = number
    return {"access_token": access, "refresh_token": refresh, "token_type": "Bearer", "expires_in": TOKEN_SECONDS,
            "expires_on": int(time.time()) + TOKEN_SECONDS, "not_before": int(time.time()),
            "refresh_token_expires_in": 1209600, "resource": "", "profile_info": ""}


def get_session(request):
    """The device session of the member of the access token: a device that hasn't verified for this member
    gets a verification session (the code goes by SMS) instead."""
    member = member_of(request)
    if not bearer(request) and DEVICE_IDS.get(request.json().get("deviceID")) in MEMBERS:
        return answer(sms(MEMBERS[DEVICE_IDS[request.json()["deviceID"]]], "device"))
    if member is None:
        return failure("expired", "103000200")
    if request.json().get("deviceID"):
        DEVICE_IDS[request.json()["deviceID"]] = member["memberNo"]
    device = request.json().get("deviceSessionID")
    if device and DEVICES.get(device) == member["memberNo"]:
        return answer({"deviceSessionID": device})
    return answer(sms(member, "login"))


@member_call
def logout(request, member):
    TOKENS.pop(bearer(request), None)
    DEVICES.pop(request.headers.get("Device-Session-ID"), None)
    return answer({})


def cancel(request):
    """Ends the membership of the request's session, or of a device session its SMS code gave without a token."""
    device = request.headers.get("Device-Session-ID")
    if not bearer(request) and device in UNSIGNED and DEVICES.get(device) in MEMBERS:
        UNSIGNED.discard(device)
        MEMBERS.pop(DEVICES.pop(device))
        return answer({})
    return cancel_signed_in(request)


@member_call
def cancel_signed_in(request, member):
    MEMBERS.pop(member["memberNo"], None)
    return answer({})


# ---- member data ----------------------------------------------------------------------------------------------

def header_of(member):
    total = balance(member)
    unread = sum(1 for m in member["inbox"] if not m["isRead"])
    return {"memberNo": member["memberNo"], "thirdPartyID": member["thirdPartyID"], "memberStatus": 1,
            "prefix": member["prefix"],
            "firstName": member["firstName"], "lastName": member["lastName"], "mobileNumber": member["mobileNo"],
            "emailAddress": member["email"], "pointBalance": "%d.00" % total, "totalPointBalance": "%d.00" % total,
            "nextPointBalance": "0.00", "unreadInboxItem": unread, "totalInboxItem": len(member["inbox"]),
            "unreadWalletItem": 0, "totalWalletItem": 0, "isUpdateMobileNo": False,
            "isUpdateOctopusNo": 1 if member["octopusNo"] else 0, "referralNo": member["referralNo"],
            "refereeCount": str(sum(1 for m in MEMBERS.values() if m["referredBy"] == member["referralNo"])),
            "pointSince": stamp(now().replace(month=1, day=1)), "pointExpiry": stamp(now().replace(month=12, day=31))}


@member_call
def member_header(request, member):
    return answer(encrypt_data(header_of(member), request.headers.get("Device-Session-ID") or ""))


@member_call
def profile(request, member):
    fields = ("prefix", "firstName", "lastName", "firstNameAlt1", "lastNameAlt1", "firstNameAlt2", "lastNameAlt2",
              "octopusNo", "birthMonth", "language", "countryCode")
    data = {k: member[k] for k in fields}
    data.update(email=member["email"], mobileNo=member["mobileNo"], isUpdateOctopusNo=1 if member["octopusNo"] else 0)
    return answer(encrypt_cbc(data, request.headers.get("Device-Session-ID") or ""))


@member_call
def update_profile(request, member):
    body = request.json()
    if "mobileNo" in body:
        if not body.get("mobileNo"):
            return failure("missing")
        member["newMobile"] = (body.get("countryCode") or "852", body["mobileNo"])
        shadow = dict(member, countryCode=member["newMobile"][0], mobileNo=member["newMobile"][1])
        sent = sms(shadow, "mobile")
        return answer(sent)
    for field in ("firstNameAlt1", "lastNameAlt1", "firstNameAlt2", "lastNameAlt2", "language"):
        if field in body:
            member[field] = body[field]
    return answer({})


@member_call
def octopus_verify(request, member):
    """Links the Octopus card of the (encrypted) number to the member: 8 or 9 digits, not another member's card."""
    number = decrypt_cbc(request.json().get("octopusEncrypt"))
    if not number or not number.isdigit() or not 8 <= len(number) <= 9:
        return failure("octopus_invalid", "103227200")
    if any(m["octopusNo"] == number for m in MEMBERS.values() if m is not member):
        return failure("octopus_taken", "103227201")
    member["octopusNo"] = number
    return answer({})


@member_call
def setting(request, member):
    if request.method == "POST":
        member["settings"].update({k: v for k, v in request.json().items() if k in member["settings"]})
    return answer(member["settings"])


@member_call
def point_history(request, member):
    data = header_of(member)
    keep = ("pointSince", "pointExpiry", "pointBalance", "nextPointBalance", "totalPointBalance")
    data = {k: data[k] for k in keep}
    data["pointTrxHistory"] = member["points"]
    return answer(data)


@member_call
def point_detail(request, member):
    found = next((r for r in member["points"] if r["trxID"] == request.params.get("trxID")), None)
    return answer(found) if found else failure("no_session", "103000300")


@member_call
def promo_code(request, member):
    code = (request.json().get("promoCode") or "").strip().upper()
    promotion = PROMOTION_CODES.get(code)
    if promotion is None:
        return failure("promo_unknown", "103000400")
    if code in member["usedCodes"]:
        return failure("promo_used", "103000401")
    member["usedCodes"].add(code)
    if "points" in promotion:
        add_points(member, promotion["points"], promotion["title"], code)
        return answer({"rewardType": 2, "pointMultiplier": 1, "pointEarned": "%d" % promotion["points"],
                       "memStampList": [], "campaignRewardID": "", "memRewardID": "", "rewardID": ""})
    count = member["stamps"].get(promotion["stamp"], 0) + 1
    member["stamps"][promotion["stamp"]] = count
    return answer({"rewardType": 0, "pointMultiplier": 0, "pointEarned": "0", "campaignRewardID": "",
                   "memRewardID": "", "rewardID": promotion["reward"],
                   "memStampList": [{"stampCardProgramID": promotion["stamp"], "rewardID": promotion["reward"],
                                     "earnedQuantity": 1}]})


@member_call
def inbox_list(request, member):
    keep = ("inboxMessageID", "inboxMessageTitle", "inboxMessagePreview", "inboxMessageDate", "isRead", "type")
    return answer({"noOfMessages": len(member["inbox"]),
                   "messageList": [{k: m[k] for k in keep} for m in member["inbox"]]})


@member_call
def inbox_message(request, member, message_id):
    found = next((m for m in member["inbox"] if m["inboxMessageID"] == message_id), None)
    return answer({k: v for k, v in found.items() if k != "inboxMessagePreview"}) if found else failure("no_session", "103000300")


@member_call
def inbox_read(request, member):
    for message in member["inbox"]:
        if message["inboxMessageID"] == request.json().get("inboxMessageID"):
            message["isRead"] = True
    return answer({})


def phone(request, mobile):
    """The text messages the SMS stand-in sent to that mobile number, the last first (what the phone shows)."""
    return {"messages": SMS.get(mobile, [])[::-1]}


def server_time(request):
    return answer({"datetime": stamp()})


def save_card(request):
    """Token/create of the payment service (tickets part): the card of a paid payment session is saved for the member
    signed in, under the member's thirdPartyID (at most five: SUC_OP_003)."""
    import tickets
    body = request.json() or {}
    member, payment = member_of(request), tickets.SESSIONS.get(body.get("sessionId"))
    if member is None or member["thirdPartyID"] != body.get("thirdPartyId") or payment is None \
            or payment["orderRef"] not in tickets.PAID:
        print("member: Token/create refused (member %s, card of %s, session %s)" % (member and member["thirdPartyID"],
              body.get("thirdPartyId"), payment and payment["orderRef"]), file=sys.stderr, flush=True)
        return {"statusCode": "ERR_OP_005", "message": "Card not saved"}
    cards = tickets.TOKENS.setdefault(member["thirdPartyID"], [])
    if len(cards) >= 5:
        return {"statusCode": "SUC_OP_003", "message": "Five cards saved already"}
    card_type = (payment.get("paymentMethod") or "VISA").upper()
    card = {"cardType": card_type, "tokenKey": ("5" if card_type == "MASTERCARD" else "4") + "".join(
        random.choice("0123456789") for _ in range(15)), "expiry": (datetime.now(HKT) + timedelta(days=3 * 365)).strftime("%m/%y")}
    cards.append(card)
    return dict(card, statusCode="SUC_OP_001", message="Success")


def remove_card(request, third_party_id, token_key):
    """Token/remove/<thirdPartyID>/<tokenKey>: the member signed in removes one of its own saved cards."""
    import tickets
    member = member_of(request)
    cards = tickets.TOKENS.get(third_party_id, [])
    card = next((c for c in cards if c["tokenKey"] == token_key), None)
    if member is None or member["thirdPartyID"] != third_party_id or card is None:
        return {"statusCode": "ERR_OP_006", "message": "No such card"}
    cards.remove(card)
    return dict(card, statusCode="SUC_OP_001", message="Success")


# ---- the bank of the points conversion (card API behind the proxy agent) -------------------------------------

BANK = r"gateway\.example/lifestyle-proxyagent-api/v1/api/citi/"
BANK_KEY = os.environ.get("MEMBER_BANK_KEY", "YmFuayBzdGFuZC1pbiBrZXkgZm9yIHRoZSBob3N0ISE=")
BANK_RATE = 0.1          # programConversionRate: one conversion unit for every 10 card points
BANK_MINIMUM = 1000      # card points converted at least
DAILY_UNITS = 3000       # conversion units a member may convert a day (memberDailyBalance)
CAMPAIGN = {"ruleID": "BANK20", "rewardPercentage": 20.0, "units": 500}  # 20% more on a member's first 500 units
# The bank's cardholders: the card's last four digits and its holder's phone, the card's points records
BANK_CARDS = [
    {"cardId": "CARD-4321", "last4": "4321", "phone": "85291234567", "records": [12000, 3500, -1500]},
    {"cardId": "CARD-8765", "last4": "8765", "phone": "85291234567", "records": [2400]},
]
BANK_FLOWS = {}   # control flow id -> {"card", "code", "tries", "time"}
BANK_TOKENS = {}  # bank access token -> (card id, expiry time)


def bank_answer(status, data):
    """data as the bank's encrypted answer, under the app's CITI_DEVICE_KEY (base 64)."""
    return status, "text/plain", encrypt_aes(data, base64.b64decode(BANK_KEY))


def bank_error(status, code, details):
    print("bank: %s %s" % (status, code), file=sys.stderr, flush=True)
    return bank_answer(status, {"type": "error", "code": code, "details": details})


def bank_body(request):
    try:
        return json.loads(decrypt_cbc(request.body.decode("utf-8", "replace"), BANK_KEY) or "{}")
    except ValueError:
        return {}


def card_balance(card):
    return sum(card["records"])


def bank_authorize(request):
    """Card authorization: the card of these last four digits held by this phone gets a code by SMS (MFA)."""
    body = bank_body(request)
    card = next((c for c in BANK_CARDS if c["last4"] == body.get("lastFourDigitsCardNumber")
                 and c["phone"] == body.get("citiCardHolderPhoneNumber")), None)
    if card is None:
        return bank_error(422, "cardNotRegistered", "No card of these digits is registered to this phone.")
    flow = secrets.token_hex(12)
    code = os.environ.get("BANK_OTP_CODE") or "%06d" % random.randrange(1000000)
    BANK_FLOWS[flow] = {"card": card["cardId"], "code": code, "tries": 0, "time": time.time()}
    mobile = card["phone"][3:] if card["phone"].startswith("852") else card["phone"]
    SMS.setdefault(mobile, []).append("bank verification code %s" % code)
    print("bank: SMS to +%s: code %s" % (card["phone"], code), file=sys.stderr, flush=True)
    return bank_answer(200, {"type": "mfa", "code": "mfaRequired", "details": "One-time code sent",
                             "moreInfo": {"status": "MFA_REQUIRED", "mfaType": "OTP", "controlFlowId": flow,
                                          "mfaResponse": {"otpDeliveryOption": ["SMS"]}}})


def bank_token(request):
    """The code of a card authorization: an access token for the card (three wrong codes end the flow)."""
    body = bank_body(request)
    flow = BANK_FLOWS.get(body.get("FlowId"))
    if flow is None:
        return bank_error(401, "invalidFlow", "Unknown authorization.")
    if time.time() - flow["time"] > 300:
        return bank_error(422, "otpExpired", "The one-time code has expired.")
    if body.get("OTP") != flow["code"]:
        flow["tries"] += 1
        if flow["tries"] >= 3:
            BANK_FLOWS.pop(body.get("FlowId"), None)
            return bank_error(422, "exceedsMaximumAttempts", "Too many wrong codes.")
        return bank_error(400, "invalidOTP", "The one-time code is incorrect.")
    BANK_FLOWS.pop(body.get("FlowId"), None)
    token = secrets.token_hex(16)
    BANK_TOKENS[token] = (flow["card"], time.time() + 600)
    return bank_answer(200, {"access_token": token, "token_type": "bearer", "expires_in": 600, "scope": "points",
                             "consented_on": int(time.time()), "cardId": flow["card"],
                             "cardReferenceNumber": flow["card"], "customerId": flow["card"], "cardIndicator": "P"})


def bank_card_of(token, card_id=None):
    found = BANK_TOKENS.get(token or "")
    if found is None or found[1] < time.time() or card_id not in (None, found[0]):
        return None
    return next((c for c in BANK_CARDS if c["cardId"] == found[0]), None)


def bank_point_balance(request):
    body = bank_body(request)
    details = (body.get("data") or {}).get("cardDetails") or [{}]
    card = bank_card_of(body.get("access_token"), details[0].get("cardId"))
    if card is None:
        return bank_error(401, "unauthorized", "The access token is not valid for this card.")
    return bank_answer(200, {"rewardAccounts": [{
        "cardId": card["cardId"], "displayCardNumber": "XXXX-XXXX-XXXX-" + card["last4"], "rewardCategoryCode": "POINTS",
        "pointsTransferEligibleFlag": True, "payWithPointsEligibleFlag": False, "eligibleForConvertToCashFlag": False,
        "programConversionRate": BANK_RATE, "currencyCode": "HKD", "availablePointBalance": card_balance(card),
        "minimumPointsToRedeem": BANK_MINIMUM, "maximumPointsToRedeem": card_balance(card)}]})


def bank_test_card(request):
    """A test's own card: {"phone", "last4", "points"} (the bank issues it with one record of those points)."""
    body = request.json()
    card = {"cardId": "CARD-%s" % secrets.token_hex(4).upper(), "last4": body["last4"], "phone": body["phone"],
            "records": [int(body["points"])]}
    BANK_CARDS.append(card)
    return {"cardId": card["cardId"]}


def units_today(member):
    today = now().strftime("%Y-%m-%d")
    return sum(units for day, units in member.get("conversions", []) if day == today)


def campaign_left(member):
    return max(0, CAMPAIGN["units"] - sum(units for _, units in member.get("conversions", [])))


@member_call
def citi_balance(request, member):
    """The member's conversion allowance left today (units), the ratio and the campaign bonus still to earn."""
    return answer({"memberDailyBalance": max(0, DAILY_UNITS - units_today(member)), "conversionRatio": 1.0,
                   "extraPercentage": 0.0, "certificateSignature": {"signature": ""},
                   "bonusCampaigns": [{"ruleID": CAMPAIGN["ruleID"], "rewardPercentage": CAMPAIGN["rewardPercentage"],
                                       "memberBalance": campaign_left(member)}]})


@member_call
def citi_conversion(request, member):
    """Takes the card points off the card (the bank's token) and adds the member points computed from them."""
    body = json.loads(decrypt_field(request.body.decode("utf-8", "replace")) or "{}")
    token = (body.get("citiAPIAuthorization") or "")[7:]
    card = bank_card_of(token, body.get("cardId"))
    card_points = int(float(body.get("citiPointsToConvert") or 0))
    units = int(card_points * BANK_RATE)
    if card is None:
        return answer(None, "103500100", "The bank card authorization has expired. Please try again.")
    if card_points < BANK_MINIMUM or card_points > card_balance(card) or units > DAILY_UNITS - units_today(member):
        return answer(None, "103500101", "The points to convert are not available.")
    bonus = int(min(units, campaign_left(member)) * CAMPAIGN["rewardPercentage"] / 100)
    card["records"].append(-card_points)
    member.setdefault("conversions", []).append((now().strftime("%Y-%m-%d"), units))
    record = add_points(member, units + bonus, "Bank card points conversion", "%d card points" % card_points)
    return answer({"pointTrxID": record["trxID"], "transactionReferenceId": "REF%s" % secrets.token_hex(5).upper()})


def register(routes):
    for method, path, function in (
            ("POST", "member/checkEmail", check_email), ("POST", "member/registerV2", register_member),
            ("POST", "member/resendVerifyCode", resend_code), ("POST", "member/verify", verify),
            ("POST", "member/forgetPassword", forget_password), ("POST", "member/updateForgetPassword", reset_password),
            ("POST", "member/updatePassword", update_password), ("POST", "member/getSession", get_session),
            ("POST", "member/logout", logout), ("GET", "member/cancellation", cancel),
            ("GET", "member/memberHeaderV2", member_header), ("GET", "member/profile", profile),
            ("POST", "member/updateProfile", update_profile), ("POST", "member/octopusVerify", octopus_verify),
            ("GET", "member/setting", setting),
            ("POST", "member/setting", setting), ("GET", "member/pointHistoryListV2", point_history),
            ("GET", "member/pointHistoryDetailV2", point_detail), ("POST", "Sales/submitPromoCodeTrx", promo_code),
            ("GET", "member/getInboxList", inbox_list), ("GET", r"member/getInboxMessage/([^/]+)", inbox_message),
            ("POST", "member/setInboxMessageStatus", inbox_read), ("GET", "timestamp", server_time),
            ("GET", "member/citiBalanceAndCampaignDetails", citi_balance),
            ("POST", "member/submitCitiPointConversionV2", citi_conversion)):
        routes.append((method, CRM + path + "/?", function))
    routes.append(("GET", r"sms\.example/phones/(\d+)/messages", phone))
    pay = r"payments-gateway\.example/ops-paymentservice-api/v1/api/"
    routes.append(("POST", pay + r"Token/create", save_card))
    routes.append(("GET", pay + r"Token/remove/([^/]+)/([^/]+)", remove_card))
    routes.append(("POST", BANK + "authorize", bank_authorize))
    routes.append(("POST", BANK + "token", bank_token))
    routes.append(("POST", BANK + "pointBalanceSearch", bank_point_balance))
    routes.append(("POST", BANK + "test/cards", bank_test_card))
    routes.append(("GET", B2C + "authorize", authorize_page))
    routes.append(("POST", B2C + "authorize", authorize))
    routes.append(("POST", B2C + "token", token))

