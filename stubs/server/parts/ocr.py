"""Stand-in for the receipt recognition server (AppConfig.ocrBaseUrl, ocr.example/api/v1; asked over TLS, as its
request casts its connection to HTTPS): POST recognize takes the receipt image, and the payment slip's where there is
one (each AES-CBC encrypted with the app's OCR_DEVICE_KEY, OCR_DEVICE_KEY here), checks the request's signature
(SHA-256 of the body) and reads each image's text with the tesseract OCR engine: the CMS mall and shop named on it (by
uid; a station shop gives its station), the receipt number, the date and time, the total and the payment type, with a
correlation id and file name of the image kept for the claim. A field not found is null (confidence 0); an image without any
text is poor quality.
"""
import hashlib
import json
import os
import re
import subprocess
import uuid

import member
from server import find_file

DEVICE_KEY = os.environ.get("OCR_DEVICE_KEY", "T0NSIHN0YW5kLWluIGtleSBmb3IgdGhlIGhvc3QhISE=")


def entries(content_type):
    """The CMS entries of a content type (its English data file, else the one for every locale)."""
    with open(find_file("cdn.contentstack.io/v3/content_types/%s/entries" % content_type, {"locale": "en-hk"}), encoding="utf-8") as f:
        return json.load(f)["entries"]


def image_text(image):
    """The text tesseract reads on the encrypted image, "" where it can't be read."""
    jpeg = member.decrypt_cbc_bytes(image, DEVICE_KEY)
    if jpeg is None:
        return ""
    try:
        # one thread: tesseract's own threads slow it past the app's 30 s read timeout on a loaded machine
        return subprocess.run(["tesseract", "stdin", "stdout"], input=jpeg, capture_output=True, timeout=60,
                              env={**os.environ, "OMP_THREAD_LIMIT": "1"}).stdout.decode("utf-8", "replace")
    except (OSError, subprocess.SubprocessError):
        return ""


def field(value):
    """A recognized field; one not found has the value null, as the app's checks of "null" expect."""
    return {"value": value or None, "confidence": 0.95 if value else 0}


def recognize_image(kind, text):
    line = " ".join(text.split()).lower()
    named = lambda name: name and name.lower() in line
    mall = next((m for m in entries("mtr_mall") if named(m.get("title"))), None)
    shops = [s for s in entries("mtr_mall_shop") if named(s.get("name"))] + [s for s in entries("station_shop") if named(s.get("name"))]
    shop = next((s for s in shops if mall is None or mall["uid"] in [m["uid"] for m in s.get("mtr_mall") or [{"uid": mall["uid"]}]]), None)
    station = (shop or {}).get("station") or [{}]
    number = re.search(r"(?:receipt|invoice)\s*(?:no\.?|number)?\s*[:#]?\s*([A-Z0-9][A-Z0-9-]+)", text, re.I)
    when = re.search(r"(\d{4}-\d{2}-\d{2})\s+(\d{2}:\d{2})", text)
    total = re.search(r"total\D{0,12}?(\d+(?:\.\d{1,2})?)", text, re.I)
    paid = re.search(r"\b(visa|mastercard|octopus|cash|alipay|wechat pay)\b", text, re.I)
    found = [mall, shop, number, when, total]
    correlation = uuid.uuid4().hex
    return {"type": kind, "qualities": [] if text.strip() else ["poor-quality"], "correlationId": correlation,
            "filename": "receipts/%s.jpg" % correlation, "overallConfidence": round(0.95 * sum(map(bool, found)) / len(found), 2),
            "paymentType": field(paid and paid.group(1).lower()),
            "mall": field(mall and mall["uid"]), "shop": field(shop and shop["uid"]), "station": field(station[0].get("uid")),
            "invoiceNumber": field(number and number.group(1)),
            "dateTime": field(when and "%sT%s:00+0800" % when.groups()), "total": field(total and total.group(1))}


def recognize(request):
    body = request.json()
    if request.headers.get("X-EdgeAI-Signature", "").upper() != hashlib.sha256(b"SIGNATURE_SALT:" + request.body).hexdigest().upper():
        return 401, "application/json", b'{"error":"invalid signature"}'
    data = [recognize_image(image.get("type"), image_text(image.get("image"))) for image in body.get("images") or []]
    return {"receiptType": body.get("receiptType"), "memberId": body.get("memberId"), "data": data}


def register(routes):
    routes.append(("POST", r"ocr\.example/api/v1/recognize", recognize))
