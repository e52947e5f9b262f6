#!/usr/bin/env python3
"""Stand-in for the app's servers on this machine (the CMS content delivery API, the version check file, ...):
a small HTTP server that serves the data files under data/ by the request's path and parameters.

The app is pointed at it with the system property app.server (root URL, e.g. http://localhost:8765/): an address
https://<host>/<path>?<parameters> is then asked for as <root><host>/<path>?<parameters>.
  - The file is data/<host>/<path>; where that is a folder, data/<host>/<path>/<locale>.json when the request has
    a locale parameter, else data/<host>/<path>/index.json. Nothing found: 404.
  - A JSON file with an "entries" list is a CMS answer: the parameter query (a JSON object of field: value or
    field: {"$in": [...]}) keeps the entries that match, skip and limit cut the list, include_count adds count.
  - A POST is answered by code (COMPUTED, by host and path) from the request's JSON body and the clock: the
    next-bus ETAs of the route stops asked for, from the routes of data/nextbus.example/data/<company>.json.
  - The parts' modules in parts/ add routes answered by code (ROUTES), matched before the files.
Usage: python3 stubs/server/server.py [port]   (default 8765; serves until stopped)
"""
import fcntl
import json
import os
import re
import socket
import ssl
import subprocess
import sys
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, parse_qsl, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TYPES = {".json": "application/json", ".xml": "text/xml", ".html": "text/html", ".txt": "text/plain"}


def find_file(path, params):
    base = os.path.normpath(os.path.join(DATA, unquote(path).lstrip("/")))
    if not base.startswith(DATA):
        return None
    if os.path.isdir(base):
        for name in ([params["locale"] + ".json"] if "locale" in params else []) + ["index.json"]:
            if os.path.isfile(os.path.join(base, name)):
                return os.path.join(base, name)
        return None
    return base if os.path.isfile(base) else None


def matches(entry, query):
    for field, wanted in query.items():
        value = entry.get(field)
        if field in ("$and", "$or"):
            if not (all if field == "$and" else any)(matches(entry, q) for q in wanted):
                return False
        elif isinstance(wanted, dict) and "$in" in wanted:
            if value not in wanted["$in"]:
                return False
        elif isinstance(wanted, dict) and "$regex" in wanted:
            # A text field matching the pattern ("$options": "i" ignores case)
            if not isinstance(value, str) or not re.search(wanted["$regex"], value, re.I if "i" in wanted.get("$options", "") else 0):
                return False
        elif isinstance(wanted, dict) and "$ne" in wanted:
            if value == wanted["$ne"]:
                return False
        elif isinstance(wanted, dict) and {"$lt", "$lte", "$gt", "$gte"} & set(wanted):
            # Bounds of ISO dates or numbers; an entry without the field is outside them
            if value is None or ("$lte" in wanted and value > wanted["$lte"]) or ("$gte" in wanted and value < wanted["$gte"]) \
                    or ("$lt" in wanted and value >= wanted["$lt"]) or ("$gt" in wanted and value <= wanted["$gt"]):
                return False
        elif value != wanted:
            return False
    return True


def cms_answer(body, params):
    entries = [e for e in body["entries"] if matches(e, json.loads(params.get("query", "{}")))]
    skip = int(params.get("skip", 0))
    entries = entries[skip:skip + int(params["limit"])] if "limit" in params else entries[skip:]
    answer = dict(body, entries=entries)
    if params.get("include_count") == "true":
        answer["count"] = len(entries)
    return answer


# Minutes between two departures of a company's routes, and between two stops of a route
HEADWAY = {"MTR": 10, "GMB": 7}
STOP_MINUTES = 2


def next_bus_eta(body):
    """The next three arrivals at each route stop of body["RouteStops"]: each route departs every HEADWAY minutes
    (its first departure of the hour set by its route id and direction) and reaches stop n after (n-1)*STOP_MINUTES."""
    now = datetime.now(timezone(timedelta(hours=8)))
    english = body.get("Language", "en") == "en"
    minute = now.hour * 60 + now.minute
    answers = []
    for ask in body.get("RouteStops", []):
        code = ask.get("CompanyCode")
        answer = {k: ask.get(k) for k in ("CompanyCode", "RouteId", "Direction", "ServiceType", "StopId", "StopSeq")}
        answer["DataTimestamp"] = now.strftime("%Y-%m-%d %H:%M:%S")
        stop = find_route_stop(ask)
        if stop is None:
            answer["EtaError"] = {"ErrorCode": 404, "ErrorMsg": "No such route stop" if english else "沒有此路線車站"}
            answers.append(answer)
            continue
        headway = HEADWAY.get(code, 10)
        first = sum(map(ord, ask.get("RouteId", "") + ask.get("Direction", ""))) % headway
        wait = (first + (stop["Seq"] - 1) * STOP_MINUTES - minute) % headway
        etas = []
        for n in range(3):
            m = wait + n * headway
            text = ("Arriving" if english else "即將抵達") if m == 0 else ("%d min" % m if english else "%d 分鐘" % m)
            etas.append({"ETA": text, "IsDelayed": "0", "Remark": ""})
        answer["ETAS"] = etas
        if code == "MTR" and wait <= 2:
            answer["BusIcon"] = "1" if wait == 0 else "2"
        answers.append(answer)
    return {"ResultCode": "1", "Timestamp": now.strftime("%Y-%m-%d %H:%M:%S"), "CompanyETAS": answers}


def find_route_stop(ask):
    """The stop of data/nextbus.example/data/<CompanyCode>.json that the request names, or None."""
    name = os.path.basename(str(ask.get("CompanyCode")))
    path = os.path.join(DATA, "nextbus.example", "data", name + ".json")
    if not os.path.isfile(path):
        return None
    with open(path, encoding="utf-8") as f:
        routes = json.load(f).get("Routes", [])
    for route in routes:
        if all(route.get(k) == ask.get(k) for k in ("RouteId", "Direction", "ServiceType")):
            for stop in route.get("Stops", []):
                if stop.get("StopId") == ask.get("StopId") and str(stop.get("Seq")) == str(ask.get("StopSeq")):
                    return stop
    return None


# POST answers computed from the request: "<host>/<path>" -> function(JSON body) -> JSON answer
COMPUTED = {"gateway.example/nextbus-mobile-api/v1/ETA": next_bus_eta}

# Answers computed by the parts' modules (parts/*.py, each with register(routes)): (method, regex of "<host>/<path>",
# function(request) -> (status, content type, bytes) or a JSON-able answer), the first match wins over the files.
ROUTES = []


class Request:
    def __init__(self, handler, method):
        url = urlsplit(handler.path)
        self.method, self.path, self.headers = method, unquote(url.path).strip("/"), handler.headers
        self.client = handler.client_address[0]
        self.params = {k: v[0] for k, v in parse_qs(url.query).items()}
        self.body = handler.rfile.read(int(handler.headers.get("Content-Length") or 0)) if method != "GET" else b""
        self.reply_headers = []  # (name, value) a route adds to its answer (a session cookie)

    def json(self):
        try:
            return json.loads(self.body or b"{}")
        except ValueError:
            return dict(parse_qsl(self.body.decode("utf-8", "replace")))


def load_parts():
    folder = os.path.join(os.path.dirname(os.path.abspath(__file__)), "parts")
    sys.path.insert(0, folder)
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if name.endswith(".py"):
            __import__(name[:-3]).register(ROUTES)


class Handler(BaseHTTPRequestHandler):
    def parse_request(self):
        # A space left raw in an address (the JVM's HTTP client sends it so; Android's encodes it): %20
        words = str(self.raw_requestline, "iso-8859-1").rstrip("\r\n").split(" ")
        if len(words) > 3:
            self.raw_requestline = ("%s %s %s\r\n" % (words[0], "%20".join(words[1:-1]), words[-1])).encode("iso-8859-1")
        return super().parse_request()

    def routed(self, method):
        """Answers from ROUTES; False where no route matches."""
        path = unquote(urlsplit(self.path).path).strip("/")
        for route_method, pattern, function in ROUTES:
            match = re.fullmatch(pattern, path) if route_method == method else None
            if match:
                request = Request(self, method)
                answer = function(request, *match.groups())
                status, kind, data = answer if isinstance(answer, tuple) else (
                    200, "application/json", json.dumps(answer, ensure_ascii=False).encode("utf-8"))
                self.send_response(status)
                for name, value in request.reply_headers:
                    self.send_header(name, value)
                self.send_header("Content-Type", kind)
                self.send_header("Content-Length", str(len(data)))
                self.end_headers()
                self.wfile.write(data)
                return True
        return False

    def do_PUT(self):
        self.routed("PUT") or self.send_error(404)

    def do_DELETE(self):
        self.routed("DELETE") or self.send_error(404)

    def do_PATCH(self):
        self.routed("PATCH") or self.send_error(404)

    def do_POST(self):
        if self.routed("POST"):
            return
        answer = COMPUTED.get(unquote(urlsplit(self.path).path).strip("/"))
        if answer is None:
            self.send_error(404)
            return
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            self.send_error(400)
            return
        data = json.dumps(answer(body), ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.routed("GET"):
            return
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        file = find_file(url.path, params)
        if file is None:
            self.send_error(404)
            return
        with open(file, "rb") as f:
            data = f.read()
        kind = "text/xml" if data.lstrip().startswith(b"<?xml") else TYPES.get(os.path.splitext(file)[1], "application/octet-stream")
        if kind == "application/json":
            body = json.loads(data)
            if isinstance(body, dict) and isinstance(body.get("entries"), list):
                data = json.dumps(cms_answer(body, params), ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        sys.stderr.write("server: %s\n" % (format % args))


class Server(ThreadingHTTPServer):
    """Answers TLS too on its port (for a request whose code casts its connection to HTTPS: the receipt recognition):
    a connection that opens with a TLS handshake (first byte 0x16) is answered with the certificate of tls_context."""
    tls = None

    def finish_request(self, request, client_address):
        if self.tls and request.recv(1, socket.MSG_PEEK) == b"\x16":
            with self.tls.wrap_socket(request, server_side=True) as secure:
                return super().finish_request(secure, client_address)
        super().finish_request(request, client_address)


def tls_context():
    """A self-signed certificate for localhost, made at the first start in target/stand-in-tls/ with the trust store
    that the app's JVM is given (-Djavax.net.ssl.trustStore=target/stand-in-tls/trust.p12, password stand-in)."""
    folder = os.path.normpath(os.path.join(DATA, "..", "..", "..", "target", "stand-in-tls"))
    key, cert, trust = (os.path.join(folder, name) for name in ("key.pem", "cert.pem", "trust.p12"))
    try:
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "lock"), "w") as lock:
            fcntl.flock(lock, fcntl.LOCK_EX)  # servers started together: one makes the certificate, the others wait for it
            if not os.path.exists(trust):
                subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650", "-keyout", key,
                                "-out", cert, "-subj", "/CN=localhost", "-addext", "subjectAltName=DNS:localhost,IP:127.0.0.1"],
                               check=True, capture_output=True)
                subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stand-in", "-file", cert, "-keystore", trust,
                                "-storetype", "PKCS12", "-storepass", "stand-in"], check=True, capture_output=True)
            context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
            context.load_cert_chain(cert, key)
            return context
    except (OSError, subprocess.CalledProcessError, ssl.SSLError) as error:
        print("server: no TLS (%s)" % error, file=sys.stderr)
        return None


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    load_parts()
    server = Server(("localhost", port), Handler)
    server.tls = tls_context()
    print("server: http://localhost:%d/ serving %s" % (port, DATA), flush=True)
    server.serve_forever()
