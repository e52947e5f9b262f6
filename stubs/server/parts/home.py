"""Stand-in for the CMS management API (home part): an entry update, PUT api.contentstack.io/v3/content_types/<type>/
entries/<uid> with {"entry": {field: value, ...}}, publishes those values of the entry for the run (e.g. a new
version_number of the terms); the delivery answers of that content type (the data files) then carry them.
Also the member server's receipt claims: sales/submitSalesTrxV2 and sales/submitSalesTrxOCRV2 check a claim
against the CMS rule of its receipt type (self_earn_transaction_validations: amount between min_txn_amount and
max_txn_amount, receipt date not in the future nor older than no_of_valid_days_after_txn, a receipt number claimed once
per member) and keep it as the member's pending points record (1 point per HK$5, granted when approved)."""
from datetime import datetime

import member
import rewards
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


CLAIMS = {}  # member number -> the receipt numbers it claimed


@member.member_call
def receipt_claim(request, who):
    body = request.json()
    amount, number, kind = float(body.get("purchaseAmt") or 0), (body.get("receiptNo") or "").strip(), body.get("receiptType")
    rule = next((e for e in rewards.cms("self_earn_transaction_validations")
                 if kind in [t["code"] for t in e["receipt_information"]["self_earn_receipt_type"]]), None)
    try:
        days = (member.now().date() - datetime.strptime(body.get("receiptDate", "")[:10].replace("/", "-"), "%Y-%m-%d").date()).days
    except ValueError:
        days = -1
    if rule is None or not number:
        return member.answer(None, "103000500", "Please fill in all required fields.")
    if not rule["min_txn_amount"] <= amount <= rule["max_txn_amount"]:
        return member.answer(None, "103000501", "The amount must be between HK$%d and HK$%d." % (rule["min_txn_amount"], rule["max_txn_amount"]))
    if not 0 <= days <= rule["no_of_valid_days_after_txn"]:
        return member.answer(None, "103000502", "Receipts of the last %d days only." % rule["no_of_valid_days_after_txn"])
    if number in CLAIMS.setdefault(who["memberNo"], set()):
        return member.answer(None, "103000503", "This receipt has already been submitted.")
    CLAIMS[who["memberNo"]].add(number)
    member.add_points(who, int(amount) // 5, "Receipt " + number, "%s HK$%.2f" % (body.get("shopID") or kind, amount), status=1)
    return member.answer({"trxStatus": 1})


def register(routes):
    for path in ("sales/submitSalesTrxV2", "sales/submitSalesTrxOCRV2"):
        routes.append(("POST", member.CRM + path + "/?", receipt_claim))
    routes.append(("PUT", r"api\.contentstack\.io/v3/content_types/(\w+)/entries/(\w+)", update_entry))
    routes.append(("GET", r"cdn\.contentstack\.io/v3/content_types/(terms_and_conditions|mtr_mall)/entries", entries))
