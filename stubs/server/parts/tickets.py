"""Stand-in for the QR ticket back ends (part "tickets"): the single journey QR ticket server (sjcp.example, what the
SJQR SDK sends: its signing keys, revoked keys and data version; a sales transaction upload keeps the sale with one
ticket per passenger of its ticket options; the sale's tickets are issued once its payment is paid; a member's ticket
list); the City-Saver product QR ticket server (tpqr.example, what the TPQR SDK asks for: the products on sale with
their prices and the number a member may hold; a sale of passes, issued once its payment is paid; a pass's journeys,
each recorded by the fare gates' call POST tpqr.example/test/ride/<ticketId> {"from", "to"} with the station ids,
which takes a ride off the pass). The payment service (payments-gateway.example, PaymentApi): a payment session per order, which stays unpaid
(declined) unless a test's own call sets it paid (POST payments-gateway.example/test/paid/<orderRef>); the ticket
products' cart gateway (payment.example): an order per product page at the CMS price, its card form declined unless a
test set the order paid (then the app's success address with the order's serial code), an order's result by serial.
The QR transit code server (proxy001.api.metro.example/sscp/, what the TCM SDK sends, its answers wrapped in
{"response": {"head", "body"}}): the wallets a member may link, a contract signed with one of them, whose wallet
authorization (wallet.example, a stand-in of the wallet app: it answers as a user who agreed, with the app link that
carries the contract's one-time code) is then bound; the linked wallet kept per member (customer info)."""
import base64
import json
import os
import uuid
from datetime import datetime, timedelta, timezone

from cryptography.hazmat.primitives import hashes, serialization
from cryptography.hazmat.primitives.asymmetric import ec, padding, rsa

OK = {"code": 20000000, "message": "Success"}
SALES = {}      # salesId -> the uploaded sale, with its tickets
PAID = set()    # order references a test has set paid
SESSIONS = {}   # payment session id -> order
TOKENS = {}     # member (third party id) -> the cards saved with the payment service
# The City-Saver products on sale: ticket type 30 with promotion code 230 (what the SDK's ticket queries select), rides
# per pass, price in tenths of a dollar, passes a member may hold
PRODUCTS = [{"productCode": "ECS40", "ticketType": "30", "ticketSubtype": "0", "promotionCode": "230", "sellableMaxNum": 2,
             "numberOfRide": 40, "amount": 4440, "serviceClass": 0, "concession": 0}]
PASSES = {}     # City-Saver salesId -> the member's sale with its tickets (the product QR SDK's)
RIDES = {}      # City-Saver ticketId -> the journeys the gates recorded with the pass
# The public half of the product QR SDK's ticket key version 1 (its private half: proTicketKeyVer1Base64 of the SDK's
# settings, src/main/assets/tpqrConfig.properties): a pass's data and member sealed for the phone (RSA-OAEP, SHA-256, MGF1-SHA-1)
TICKET_KEY_N = int("B1A4E2A0D87477C4E6AEA304141469DBFEE2565A63F6DAAFCF3251F56021688C53C96BDA0EB42B6CCAE5463803D87D363944"
                   "BBD138ABBDD469777FBA2795CF1138A42B5444AD16BD90F69D504263CC12ECA718FD9528EDC7F038B0282EBE395ECB65975E"
                   "39E647F46A0761D739397DA4A3AE11FB5B2139F3524B358F478CFE98AE59123923E118E106B8EDF596FCEB1B685917FB2D88"
                   "9ED5ABD395D279FB0BA827E572E9D7DBC7C01115BA97CBDD24A5BD6F1A965D174995522B3E3A28F803D295CB421375746401"
                   "59A9576EA7F4BD97BFE2BE75E54F3683836D75482EB74AEDE6F52200C7C03EF1067BFBE07B03244DDDF253FDD73EED250779"
                   "C629857D248B", 16)
# The QR signing key in force (the SDKs sign a ticket's QR code with it, SHA256withECDSA): a P-256 private key drawn for
# the run, PKCS#8
SIGNING_KEY = base64.b64encode(ec.generate_private_key(ec.SECP256R1()).private_bytes(
    serialization.Encoding.DER, serialization.PrivateFormat.PKCS8, serialization.NoEncryption())).decode()


def iso(moment):
    """The SDK's timestamp form (Hong Kong time, milliseconds, +08:00)."""
    return moment.astimezone(timezone(timedelta(hours=8))).strftime("%Y-%m-%dT%H:%M:%S.%f")[:-3] + "+08:00"


def now():
    return datetime.now(timezone.utc)


def answer(data):
    return {"metadata": {"msgId": str(uuid.uuid4()), "msgTime": iso(now())}, "result": OK, "data": data}


def failure(code, message):
    return {"metadata": {"msgId": str(uuid.uuid4()), "msgTime": iso(now())}, "result": {"code": code, "message": message}}


def payload(request):
    """The SDK's request fields (under "data", beside its metadata)."""
    body = request.json() or {}
    return body.get("data", body)


def data_version(request):
    return answer({"nextRequestTime": iso(now() + timedelta(hours=1)), "dataVersionInfos": []})


def ticket_keys(request):
    """The one signing key in force: from yesterday for thirty days."""
    return answer({"productGroup": "URL", "keyType": "TDK", "productType": "0", "testMode": 0, "keys": [{
        "keyType": "TDK", "keySubVer": "1", "keyVer": "1", "keyValue": SIGNING_KEY, "status": "ACT", "algVer": 1,
        "effectiveTime": iso(now() - timedelta(days=1)), "expiryTime": iso(now() + timedelta(days=30))}]})


def revoked_keys(request):
    return answer({"productGroup": "URL", "keyType": "TDK", "productType": "0", "testMode": 0, "keys": []})


def upload_sale(request):
    """A sale of the ticket options asked for: one ticket per passenger, valid today."""
    body = payload(request)
    options = body.get("ticketOptions") or []
    if not body.get("mtrMemberId") or not any(o.get("ticketQty", 0) > 0 for o in options):
        return failure(40000001, "No member or no ticket in the sale")
    sales_id = uuid.uuid4().hex[:20].upper()
    today = now().astimezone(timezone(timedelta(hours=8))).strftime("%Y%m%d")
    tickets = []
    for option in options:
        for _ in range(option.get("ticketQty", 0)):
            ticket_id = uuid.uuid4().hex[:16].upper()
            tickets.append({"ticketId": ticket_id, "ticketType": option.get("ticketType", 0),
                            "ticketSubtype": 0, "passengerType": option.get("passengerType", 0),
                            "ticketClass": option.get("ticketClass", 0), "ticketStatus": "N", "promotionCode": 0,
                            "entryStationId": option.get("entryStationId"), "exitStationId": option.get("exitStationId"),
                            "fundSourceId": body.get("fundSourceId", 0), "ticketAmount": option.get("ticketAmount", 0),
                            "ticketCurrency": option.get("ticketCurrency", 0), "salesRef": body.get("salesRef"),
                            "issueTime": iso(now()), "validStartDate": today, "validEndDate": today,
                            "validityStartTime": iso(now()), "validityEndTime": iso(now() + timedelta(days=1)),
                            "ticketStatusUpdateTime": iso(now()), "salesId": sales_id, "salesTime": iso(now()),
                            "fundSourceTranId": sales_id,
                            "ticketData": base64.b64encode((sales_id + ticket_id).encode()).decode()})
    SALES[sales_id] = {"member": body["mtrMemberId"], "tickets": tickets}
    return answer({"salesId": sales_id, "acquirerType": str(body.get("acquirerType", 2)),
                   "fundSourceId": body.get("fundSourceId", 0), "ticketTotalQty": len(tickets)})


def sale_tickets(request):
    """The sale's tickets, once its payment is paid."""
    sales_id = payload(request).get("salesId")
    sale = SALES.get(sales_id)
    if sale is None:
        return failure(40400001, "No such sale")
    tickets = sale["tickets"] if sales_id in PAID else []
    return answer({"salesId": sales_id, "ticketTotalQty": len(tickets), "tickets": tickets})


def member_tickets(request):
    """The member's paid tickets (or those asked for by id), newest first."""
    body = payload(request)
    wanted = set(body.get("ticketIds") or [])
    member = body.get("mtrMemberId")
    tickets = [t for sales_id, sale in SALES.items() if sales_id in PAID and (not member or sale["member"] == member)
               for t in sale["tickets"] if (member or wanted) and (not wanted or t["ticketId"] in wanted)]
    tickets.sort(key=lambda t: t["issueTime"], reverse=True)
    offset, limit = body.get("offset") or 0, body.get("limit") or len(tickets)  # a limit of 0: all of them
    return answer({"tickets": tickets[offset:offset + limit]})


def ticket_update(request):
    return answer({"mtrMemberId": payload(request).get("mtrMemberId")})


def product_query(request):
    """The City-Saver products on sale to the member asking (a guest's placeholder id included), HKD prices."""
    if not payload(request).get("mtrMemberId"):
        return failure(40000001, "No member")
    return answer({"ProductProfiles": [{
        "productCode": p["productCode"], "ticketType": p["ticketType"], "ticketSubtype": p["ticketSubtype"],
        "promotionCode": p["promotionCode"], "sellableMaxNum": p["sellableMaxNum"],
        "productProfileSaleInfo": {"numberOfRide": p["numberOfRide"], "amount": {"amount": p["amount"], "currency": "HKD"}},
        "productProfileAssignmentInfo": {"serviceClass": p["serviceClass"], "concession": p["concession"]}}
        for p in PRODUCTS]})


def upload_pass_sale(request):
    """A City-Saver sale of the product asked for: one pass per quantity, its rides from the product, issued once its
    payment is paid."""
    body = payload(request)
    options = [o for o in body.get("ticketOptions") or [] if o.get("ticketQuantity", 0) > 0]
    product = next((p for p in PRODUCTS if any(str(o.get("ticketType")) == p["ticketType"] for o in options)), None)
    if not body.get("mtrMemberId") or product is None:
        return failure(40000001, "No member or no product in the sale")
    sales_id = uuid.uuid4().hex[:20].upper()
    tickets = [{"ticketId": uuid.uuid4().hex[:16].upper(), "qrCodeType": 1, "fundSourceTranId": sales_id,
                "ticketAmount": o.get("ticketAmount", 0), "ticketStatus": "N", "ticketStatusUpdateTime": iso(now()),
                "ticketType": int(product["ticketType"]), "ticketSubtype": 0, "rideMaxCount": product["numberOfRide"],
                "rideMaxDay": 30, "remainRides": product["numberOfRide"], "promotionCode": int(product["promotionCode"]),
                "passengerType": o.get("passengerType", 0), "ticketClass": o.get("ticketClass", 0),
                "fundSourceId": body.get("acquirerType", 2), "salesId": sales_id, "salesRef": body.get("salesRef"),
                "ticketCurrency": o.get("ticketCurrency", 0), "issueTime": iso(now()),
                "activationExpireTime": iso(now() + timedelta(days=30))}
               for o in options for _ in range(o["ticketQuantity"])]
    for ticket in tickets:
        ticket["encTicket"] = {"keyVer": 1, "encTicketData": seal(json.dumps({
            "memberId": body["mtrMemberId"], "ticketData": base64.b64encode((sales_id + ticket["ticketId"]).encode()).decode()}))}
    PASSES[sales_id] = {"member": body["mtrMemberId"], "tickets": tickets}
    return answer({"salesId": sales_id})


def pass_sale_tickets(request):
    """The City-Saver sale's passes, once its payment is paid."""
    sales_id = payload(request).get("salesId")
    if sales_id not in PASSES:
        return failure(40400001, "No such sale")
    return answer({"salesId": sales_id, "tickets": PASSES[sales_id]["tickets"] if sales_id in PAID else []})


def pass_recovery(request):
    """The member's paid City-Saver tickets (those of one sale where a salesId is asked), for the SDK to store."""
    body = payload(request)
    member = body.get("mtrMemberId") or (body.get("auth") or {}).get("mtrMemberId")
    return answer({"tickets": [t for sales_id, sale in PASSES.items() if sale["member"] == member and sales_id in PAID
                               and body.get("salesId") in (None, sales_id) for t in sale["tickets"]]})


def seal(text):
    """The text sealed with the ticket key in pieces the key's size allows, comma-separated (encTicketData)."""
    key = rsa.RSAPublicNumbers(65537, TICKET_KEY_N).public_key()
    oaep = padding.OAEP(mgf=padding.MGF1(hashes.SHA1()), algorithm=hashes.SHA256(), label=None)
    size, data = (TICKET_KEY_N.bit_length() + 7) // 8, text.encode()
    return ",".join(base64.b64encode(key.encrypt(data[start:start + size - 66], oaep)).decode()
                    for start in range(0, len(data), size - 66))


def gate_ride(request, ticket_id):
    """The fare gates' record of a journey with a paid pass: entry and exit taps, one ride taken off the pass."""
    body = request.json() or {}
    ticket = next((t for sales_id, sale in PASSES.items() if sales_id in PAID for t in sale["tickets"]
                   if t["ticketId"] == ticket_id), None)
    if ticket is None or ticket["remainRides"] <= 0 or not body.get("from") or not body.get("to"):
        return failure(40000001, "No such pass, no ride left or no station")
    exit_time = now()
    journey = {"journeyId": uuid.uuid4().hex[:16].upper(), "deduceRideCount": 1, "legs": [{
        "legId": uuid.uuid4().hex[:16].upper(), "taps": [
            {"tapTime": iso(exit_time - timedelta(minutes=20)), "tapStationId": int(body["from"]), "tapDirection": "ENTRY"},
            {"tapTime": iso(exit_time), "tapStationId": int(body["to"]), "tapDirection": "EXIT"}]}]}
    RIDES.setdefault(ticket_id, []).append(journey)
    ticket.update(remainRides=ticket["remainRides"] - 1, ticketStatus="U", ticketStatusUpdateTime=iso(exit_time))
    return answer({"ticketId": ticket_id, "remainRides": ticket["remainRides"]})


def journey_query(request):
    """A pass's journeys, newest first."""
    ticket_id = payload(request).get("ticketId")
    return answer({"ticketId": ticket_id, "journeys": list(reversed(RIDES.get(ticket_id, [])))})


def create_payment(request):
    """A payment session for the order; the payment page is the stand-in's."""
    body = request.json()
    order = (body.get("order") or {}).get("orderRef")
    if not order or not body.get("amount"):
        return {"statusCode": "ERR_OP_002", "message": "Invalid order"}
    session = uuid.uuid4().hex
    SESSIONS[session] = {"orderRef": order, "amount": body["amount"], "currencyCode": body.get("currencyCode"),
                         "paymentMethod": body.get("paymentMethod")}
    page = "http://%s/payments-gateway.example/pay/%s" % (request.headers.get("Host"), session)
    return {"statusCode": "SUC_OP_001", "message": "Success",
            "paymentDetail": {"sessionId": session, "paymentKey": page, "orderRef": order}}


def payment_page(request, session):
    """The payment page the app opens with the session's payment key: the order, its amount and a card form."""
    payment = SESSIONS.get(session)
    if payment is None:
        return 404, "text/html", b"<html><body><h1>404 Not Found</h1></body></html>"
    html = ("<html><body><h1>Payment</h1><p>Order %s</p><p>%s %s</p><form method=\"post\">"
            "<input id=\"cardNumber\" name=\"cardNumber\" value=\"\"><button id=\"pay\">Pay</button></form></body></html>") % (
        payment["orderRef"], payment.get("currencyCode") or "HKD", payment["amount"])
    return 200, "text/html", html.encode()


def submit_card(request, session):
    """The card submitted on the payment page: the page goes to its result (#action-complete, the app's cue)."""
    if session not in SESSIONS:
        return 404, "text/html", b"<html><body><h1>404 Not Found</h1></body></html>"
    target = "http://%s/payments-gateway.example/pay/%s/result#action-complete" % (request.headers.get("Host"), session)
    html = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=%s\"></head><body></body></html>" % target
    return 200, "text/html", html.encode()


def payment_result_page(request, session):
    """The page's result for the app to read (element "output"): the session is complete; whether it was paid, the
    app asks the payment service (verify)."""
    if session not in SESSIONS:
        return 404, "text/html", b"<html><body><h1>404 Not Found</h1></body></html>"
    output = '{"message": "Complete", "statusCode": "SUC_OP_001", "transactionId": "%s"}' % session
    return 200, "text/html", ("<html><body><p>Processing</p><div id=\"output\">%s</div></body></html>" % output).encode()


def verify_payment(request, session, kind):
    """The payment service's check of a completed page: paid only once a test set its order paid, else declined."""
    return payment_summary(request, session)


def payment_summary(request, session):
    """The session's payment: paid only once a test set its order paid, else declined."""
    payment = SESSIONS.get(session)
    if payment is None:
        return {"statusCode": "ERR_OP_004", "message": "No such payment"}
    paid = payment["orderRef"] in PAID
    return {"statusCode": "SUC_OP_001" if paid else "ERR_OP_003", "message": "Paid" if paid else "Declined",
            "paymentDetail": dict(payment, sessionId=session, status="PAID" if paid else "DECLINED")}


def payment_tokens(request, member):
    """The cards the member saved with the payment service (none until one is saved), as a bare list."""
    return TOKENS.get(member, [])


CART = {}       # ticket product order reference -> its product, price and serial code (the cart gateway, payment.example)
CMS_TICKETS = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "data", "cdn.contentstack.io",
                           "v3", "content_types", "ticket_purchase_list", "entries", "en-hk.json")


def cart_page(title, *lines, form="", refresh=None):
    head = "<title>%s</title>" % title + ('<meta http-equiv="refresh" content="0;url=%s">' % refresh if refresh else "")
    return 200, "text/html", ("<html><head>%s</head><body><h1>%s</h1>%s%s</body></html>" % (
        head, title, "".join("<p>%s</p>" % line for line in lines), form)).encode()


def cart_result(request, order):
    """An order's result: paid (a test set it paid), the app's success address with the order's serial code; else
    declined, no ticket issued."""
    if order["ref"] in PAID:
        return cart_page("Payment successful", "Order %s" % order["ref"], refresh="http://%s/payment.example/b2c2/cart/"
                         "appSuccess.jsp?serialCode=%s" % (request.headers.get("Host"), order["serial"]))
    return cart_page("Payment declined", "Order %s: %s HK$%s" % (order["ref"], order["title"], order["price"]),
                     "The payment was declined. No ticket was issued.", "Serial code %s" % order["serial"])


def cart_submit(request, order):
    """The card form submitted: paid, the app's success address; else the gateway goes on to the order's result page."""
    return cart_result(request, order) if order["ref"] in PAID else cart_page("Processing", refresh="http://%s/payment.example/ticket/result/%s" % (request.headers.get("Host"), order["ref"]))


def ticket_result(request, ref):
    return cart_result(request, CART[ref]) if ref in CART else cart_page("No such order", "No order %s." % ref)


def ticket_buy(request):
    """The ticket product's payment page (the app posts its member to it): a new order of the product of the CMS ticket
    list at its price, with a card form; the form submitted gives the order's result."""
    form = request.json() if request.method == "POST" else {}
    if form.get("orderRef") in CART:
        return cart_submit(request, CART[form["orderRef"]])
    with open(CMS_TICKETS, encoding="utf-8") as f:
        product = next((p for e in json.load(f)["entries"] for p in e.get("product_list", [])
                        if p["uid"] == request.params.get("product")), None)
    if product is None:
        return cart_page("No such product", "The ticket product %s is not on sale." % request.params.get("product", ""))
    ref = "AEL-%05d" % (len(CART) + 1)
    CART[ref] = {"ref": ref, "title": product["product_name"], "price": product["price"], "member": form.get("mtrMid"),
                 "serial": now().astimezone(timezone(timedelta(hours=8))).strftime("%Y%m%d") + "%06d" % (len(CART) + 1)}
    return cart_page(product["product_name"], "Order %s" % ref, "HK$%s" % product["price"], form=(
        '<form method="post"><input type="hidden" name="orderRef" value="%s"><input id="cardNumber" name="cardNumber" '
        'value=""><button id="pay">Pay</button></form>' % ref))


def ticket_purchase_result(request):
    """The purchase page of a serial code (the app's ticket_purchase_success link): that order's result."""
    serial = request.params.get("Ref") or request.json().get("Ref")
    order = next((o for o in CART.values() if o["serial"] == serial), None)
    return cart_page("No such order", "No order has the serial code %s." % serial) if order is None else cart_result(request, order)


def cart_success(request):
    return cart_page("Payment successful", "Serial code %s" % request.params.get("serialCode", ""))


def set_paid(request, order):
    PAID.add(order)
    return {"orderRef": order, "paid": True}


WALLETS = [{"channelId": "1", "channelName": "AlipayHK", "channelUrl": "https://wallet.example/open",
            "downloadUrl": "https://wallet.example/download", "iconUrl": "", "logoUrl": ""},
           {"channelId": "2", "channelName": "WeChat Pay HK", "channelUrl": "https://wallet.example/open",
            "downloadUrl": "https://wallet.example/download", "iconUrl": "", "logoUrl": ""}]
CONTRACTS = {}  # one-time authorization code -> (member, wallet channel id), from a signed contract
LINKED = {}     # member -> the wallet channel id the member has linked
BOUND = {}      # member -> the ids of wallets bound besides the linked one (not in use)
ACCESS = {}     # wallet access token -> member: the wallet's gateway knows a linked member by it (transitqr.py)


def tcm(code, info, body=None):
    head = {"resultCode": code, "resultInfo": info, "respMsgId": uuid.uuid4().hex, "respTime": str(int(now().timestamp() * 1000))}
    return {"response": {"head": head, "body": body or {}}}


def tcm_request(request):
    """The SDK's request head (the member, device, language) and body."""
    sent = request.json() or {}
    sent = sent.get("request", sent)
    return sent.get("head") or {}, sent.get("body") or {}


def access_token(member):
    """The member's wallet access token in force, else a new one."""
    token = next((t for t, m in ACCESS.items() if m == member), None) or uuid.uuid4().hex
    ACCESS[token] = member
    return token


def wallet_name(channel):
    return next(w["channelName"] for w in WALLETS if w["channelId"] == channel)


def customer_info(request):
    """The member's transit code status: a linked wallet (800000), else the wallets the member may link (203010)."""
    head, _ = tcm_request(request)
    channel = LINKED.get(head.get("mtrMemberId"))
    if channel is None:
        return tcm("203010", "No wallet linked", {"list": [dict(w, signStatus="01") for w in WALLETS]})
    return tcm("800000", "Success", {"channelId": channel, "channelSignStatus": "04", "usingChannelName": wallet_name(channel),
                                     "channelUserId": head["mtrMemberId"], "accessToken": access_token(head["mtrMemberId"])})


def sign_status(member, channel):
    """The member's state of a wallet: linked, in use (04), bound (00) or not (01)."""
    return "04" if LINKED.get(member) == channel else "00" if channel in BOUND.get(member, ()) else "01"


def channel_list(request):
    """The wallets with the member's state of each."""
    head, _ = tcm_request(request)
    return tcm("200000", "Success", {"list": [dict(w, signStatus=sign_status(head.get("mtrMemberId"), w["channelId"])) for w in WALLETS]})


def wallets(request):
    """Activation: the wallets a member may link, with the member's own one marked bound (00)."""
    head, _ = tcm_request(request)
    if not head.get("mtrMemberId"):
        return tcm("401000", "Please sign in")
    return tcm("200000", "Success", {"list": [dict(w, signStatus="01" if sign_status(head["mtrMemberId"], w["channelId"]) == "01" else "00")
                                              for w in WALLETS]})


def sign_contract(request):
    """A contract with the wallet chosen: its authorization page carries a one-time code for this member."""
    head, body = tcm_request(request)
    wallet = next((w for w in WALLETS if w["channelId"] == body.get("channelId")), None)
    if not head.get("mtrMemberId") or wallet is None:
        return tcm("403001", "This wallet cannot be linked")
    code = uuid.uuid4().hex[:16]
    CONTRACTS[code] = (head["mtrMemberId"], wallet["channelId"])
    return tcm("200000", "Success", {"authSiteUrl": "https://wallet.example/authorize?code=" + code,
                                     "downloadUrl": wallet["downloadUrl"]})


def wallet_authorize(request):
    """The wallet app: the user agrees, and the wallet sends the app back the link with the contract's code."""
    code = request.params.get("code", "")
    if code not in CONTRACTS:
        return 404, "application/json", b'{"error": "no such authorization"}'
    return {"agreed": True, "redirect": "mtrmobile://belvoRia?action=paybind&token=%s&authCode=%s" % (CONTRACTS[code][1], code)}


def pay_bind(request):
    """Binds the wallet whose authorization code the member's own signed contract issued (the first one linked, in use);
    the code is used once."""
    head, body = tcm_request(request)
    contract = CONTRACTS.get(body.get("payAuthCode"))
    if contract != (head.get("mtrMemberId"), body.get("channelId")):
        return tcm("403002", "The authorization was not accepted")
    del CONTRACTS[body["payAuthCode"]]
    if LINKED.setdefault(contract[0], contract[1]) != contract[1]:
        BOUND.setdefault(contract[0], set()).add(contract[1])  # a second wallet: bound, the linked one stays in use
    return tcm("203004", "Success", {"channelId": contract[1], "channelSignStatus": sign_status(*contract),
                                      "usingChannelName": wallet_name(LINKED[contract[0]]),
                                      "channelUserId": contract[0], "ticketType": "00", "seatType": "00",
                                      "accessToken": access_token(contract[0])})


def switch_language(request):
    return tcm("200000", "Success")


def register(routes):
    sjcp = r"sjcp\.example/sj/"
    routes.append(("POST", sjcp + r"device/v1/dataversion/query", data_version))
    routes.append(("POST", sjcp + r"key/v1/ticketkey/query", ticket_keys))
    routes.append(("POST", sjcp + r"key/v1/ticketkey/revoked/query", revoked_keys))
    routes.append(("POST", sjcp + r"sales/v1/txn/upload", upload_sale))
    routes.append(("POST", sjcp + r"sales/v1/ticket/query/sales", sale_tickets))
    routes.append(("POST", sjcp + r"sales/v1/ticket/query", member_tickets))
    routes.append(("PATCH", sjcp + r"sales/v1/ticket/update", ticket_update))
    tpqr = r"tpqr\.example/sj/"  # the product QR SDK: the same key service, its own sales service
    routes.append(("POST", tpqr + r"device/v1/dataversion/query", data_version))
    routes.append(("POST", tpqr + r"key/v1/ticketkey/query", ticket_keys))
    routes.append(("POST", tpqr + r"key/v1/ticketkey/revoked/query", revoked_keys))
    routes.append(("POST", tpqr + r"sales/pd/v1/member/update", ticket_update))
    routes.append(("POST", tpqr + r"sales/pd/v1/product/query", product_query))
    routes.append(("POST", tpqr + r"sales/pd/v1/ticket/recovery", pass_recovery))
    routes.append(("POST", tpqr + r"sales/pd/v1/sales/upload", upload_pass_sale))
    routes.append(("POST", tpqr + r"sales/pd/v1/ticket/query", pass_sale_tickets))
    routes.append(("POST", tpqr + r"travel/pd/v1/journey/query", journey_query))
    routes.append(("POST", r"tpqr\.example/test/ride/([^/]+)", gate_ride))
    pay = r"payments-gateway\.example/ops-paymentservice-api/v1/api/"
    routes.append(("POST", pay + r"Payment/create", create_payment))
    routes.append(("GET", pay + r"Payment/([^/]+)", payment_summary))
    routes.append(("GET", pay + r"Token/([^/]+)", payment_tokens))
    routes.append(("GET", r"payments-gateway\.example/pay/([^/]+)", payment_page))
    routes.append(("POST", r"payments-gateway\.example/pay/([^/]+)", submit_card))
    routes.append(("GET", r"payments-gateway\.example/pay/([^/]+)/result", payment_result_page))
    routes.append(("GET", pay + r"member/Payment/verify/([^/]+)/(Y|Payment)", verify_payment))
    routes.append(("POST", r"payments-gateway\.example/test/paid/([^/]+)", set_paid))
    for method in ("GET", "POST"):
        routes.append((method, r"payment\.example/ticket/buy", ticket_buy))
        routes.append((method, r"www\.example/(?:en|ch)/ticket-purchase", ticket_purchase_result))
    routes.append(("GET", r"payment\.example/ticket/result/([^/]+)", ticket_result))
    routes.append(("GET", r"payment\.example/b2c2/cart/appSuccess\.jsp", cart_success))
    sscp = r"proxy001\.api\.metro\.example/sscp/v1/app/"
    routes.append(("POST", sscp + r"user/customerInfo", customer_info))
    routes.append(("POST", sscp + r"user/channelList", channel_list))
    routes.append(("POST", sscp + r"user/mtrAuth", wallets))
    routes.append(("POST", sscp + r"user/signContract", sign_contract))
    routes.append(("POST", sscp + r"user/payBind", pay_bind))
    routes.append(("POST", sscp + r"user/switchLanguage", switch_language))
    routes.append(("GET", r"wallet\.example/authorize", wallet_authorize))
