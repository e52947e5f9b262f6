"""Stand-in for the wallet's side of the QR transit code (part "transitqr"): the wallet's mobile gateway
(imgs.alipay.hk/imgw.htm, what the wallet SDK's RPC facade sends: the operation type header, the access token cookie
that the transit code server issued with the linked wallet) issues a linked member's offline certificate: the member's
id and the phone's public key, with an expiry, signed with the gateway's key (P-256, SHA-256); the app's SDK signs each
code with the phone's private key. The transit code server's (proxy001.api.metro.example/sscp/) token refresh, the
unbind of a wallet bound besides the one in use and the deactivation of the member's transit code (no wallet linked);
its trip history (transaction/transList, transDetail) from the journeys the fare gates recorded with a linked member's
transit QR (POST proxy001.api.metro.example/test/transit/<member> {"from", "to", "fare"}: entry and exit station names,
the fare the gates charged the wallet)."""
import json
import time

from cryptography.hazmat.primitives import hashes
from cryptography.hazmat.primitives.asymmetric import ec

import tickets

CERT_KEY = ec.generate_private_key(ec.SECP256R1())  # the gateway's certificate key, drawn for the run
CERT_DAYS = 7
CONFIG = {"QR_AR_SEC": 60, "QR_MR_SEC": 5, "QR_OG_TIM": 30}  # refresh every 60 s, by hand after 5 s, 30 codes a certificate
OPERATION = "com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade.retrieve"


def cookie(request, name):
    for part in (request.headers.get("Cookie") or "").split(";"):
        key, _, value = part.strip().partition("=")
        if key == name:
            return value
    return ""


def field(hex_data):
    """A hex field with its byte count ahead of it."""
    return "%02x" % (len(hex_data) // 2) + hex_data


def certificate(request):
    """The offline certificate of the member the access token names, for the phone's public key."""
    if request.headers.get("Operation-Type") != OPERATION:
        return {"success": False, "errorCode": "5000", "errorMessage": "unknown operation"}
    member = tickets.ACCESS.get(cookie(request, "ACCESSTOKEN"))
    if member is None or member not in tickets.LINKED:
        return {"success": False, "errorCode": "IPAY_RS_510251027", "errorMessage": "access token invalid"}
    info = (request.json() or {}).get("institutionInfo") or {}
    public_key = info.get("userPublicKey") or ""
    try:
        bytes.fromhex(public_key)
    except ValueError:
        public_key = ""
    if not public_key:
        return {"success": False, "errorCode": "1012", "errorMessage": "no user public key"}
    server_time = int(time.time() * 1000)
    expire_time = server_time + CERT_DAYS * 86400 * 1000
    body = "01" + field(member.encode().hex()) + field(public_key) + "%08x" % (expire_time // 1000)
    signature = CERT_KEY.sign(bytes.fromhex(body), ec.ECDSA(hashes.SHA256())).hex()
    return {"success": True, "certVersion": "ALIPAY_OFFLINE_CERT_V3", "instCertData": body + field(signature),
            "config": json.dumps(CONFIG), "expireTime": expire_time, "serverTime": server_time,
            "extendInfo": {"status": "normal"}}


def end_access(member):
    """The member's access tokens end."""
    for token in [t for t, m in tickets.ACCESS.items() if m == member]:
        del tickets.ACCESS[token]


def refresh_token(request):
    """A new access token for a member with a linked wallet."""
    head, _ = tickets.tcm_request(request)
    member = head.get("mtrMemberId")
    if member not in tickets.LINKED:
        return tickets.tcm("403005", "No wallet linked")
    end_access(member)
    return tickets.tcm("200000", "Success", {"accessToken": tickets.access_token(member)})


def pay_unbind(request):
    """Unbinds a wallet the member has bound but not in use: it is no longer bound (01)."""
    head, body = tickets.tcm_request(request)
    bound = tickets.BOUND.get(head.get("mtrMemberId"), set())
    if body.get("channelId") not in bound:
        return tickets.tcm("403003", "This wallet is not bound or is in use")
    bound.discard(body["channelId"])
    return tickets.tcm("200000", "Success", {"unbindChannelStatus": "01"})


def deactivate(request):
    """Ends the member's transit code: no wallet linked or bound any more, the access tokens end (in force at once)."""
    head, _ = tickets.tcm_request(request)
    member = head.get("mtrMemberId")
    if member not in tickets.LINKED:
        return tickets.tcm("403005", "No wallet linked")
    del tickets.LINKED[member]
    tickets.BOUND.pop(member, None)
    end_access(member)
    return tickets.tcm("200000", "Success", {"effectiveTime": str(int(time.time() * 1000))})


TRIPS = {}  # member -> the journeys the gates recorded with the member's transit QR


def gate_trip(request, member):
    """The fare gates' record of a linked member's journey: entry 20 minutes before the exit, the fare charged."""
    body = request.json() or {}
    if member not in tickets.LINKED or not body.get("from") or not body.get("to"):
        return tickets.tcm("203010", "No wallet linked or no station")
    exit_time = int(time.time() * 1000)
    trip = {"journeyNo": "J%d%04d" % (exit_time, len(TRIPS.get(member, []))), "stationInName": body["from"],
            "stationOutName": body["to"], "tapTimeIn": exit_time - 20 * 60000, "tapTimeOut": exit_time,
            "dealFee": "HK$%.1f" % float(body.get("fare", 0)), "orderAmount": "%.1f" % float(body.get("fare", 0)),
            "ticketTypeName": "adult", "channelName": tickets.wallet_name(tickets.LINKED[member])}
    TRIPS.setdefault(member, []).append(trip)
    return tickets.tcm("800000", "Success", trip)


def trans_list(request):
    """The member's journeys entered between startTime and endTime (ms), newest first, 10 a page from recordIndex."""
    head, body = tickets.tcm_request(request)
    start, end = int(body.get("startTime") or 0), int(body.get("endTime") or time.time() * 1000)
    trips = [t for t in reversed(TRIPS.get(head.get("mtrMemberId"), [])) if start <= t["tapTimeIn"] <= end]
    index = int(body.get("recordIndex") or 0)
    more = len(trips) > index + 10
    return tickets.tcm("800000", "Success", {"list": trips[index:index + 10], "hasNextPage": "1" if more else "0",
                                             "recordIndex": index + 10 if more else index})


def trans_detail(request):
    """One of the member's journeys by its number, its times as text."""
    head, body = tickets.tcm_request(request)
    trip = next((t for t in TRIPS.get(head.get("mtrMemberId"), []) if t["journeyNo"] == body.get("journeyNo")), None)
    if trip is None:
        return tickets.tcm("800400", "No such journey")
    return tickets.tcm("800000", "Success", dict(trip, tapTimeIn=str(trip["tapTimeIn"]), tapTimeOut=str(trip["tapTimeOut"]),
                                                 payTime=str(trip["tapTimeOut"]), dealStatusName="Paid"))


def register(routes):
    routes.append(("POST", r"imgs\.alipay\.hk/imgw\.htm", certificate))
    sscp = r"proxy001\.api\.metro\.example/sscp/v1/app/"
    routes.append(("POST", sscp + r"user/refreshToken", refresh_token))
    routes.append(("POST", sscp + r"user/payUnbind", pay_unbind))
    routes.append(("POST", sscp + r"user/deactive", deactivate))
    routes.append(("POST", sscp + r"transaction/transList", trans_list))
    routes.append(("POST", sscp + r"transaction/transDetail", trans_detail))
    routes.append(("POST", r"proxy001\.api\.metro\.example/test/transit/([^/]+)", gate_trip))
