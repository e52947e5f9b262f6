#!/usr/bin/env python3
"""Stand-in for the app's servers on this machine (the CMS content delivery API, the version check file, ...):
a small HTTP server that serves the data files under data/ by the request's path and parameters.

The app is pointed at it with the system property app.server (root URL, e.g. http://localhost:8765/): an address
https://<host>/<path>?<parameters> is then asked for as <root><host>/<path>?<parameters>.
  - The file is data/<host>/<path>; where that is a folder, data/<host>/<path>/<locale>.json when the request has
    a locale parameter, else data/<host>/<path>/index.json. Nothing found: 404.
  - A JSON file with an "entries" list is a CMS answer: the parameter query (a JSON object of field: value or
    field: {"$in": [...]}) keeps the entries that match, skip and limit cut the list, include_count adds count.
Usage: python3 stubs/server/server.py [port]   (default 8765; serves until stopped)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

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
        if isinstance(wanted, dict) and "$in" in wanted:
            if value not in wanted["$in"]:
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


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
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


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("localhost", port), Handler)
    print("server: http://localhost:%d/ serving %s" % (port, DATA), flush=True)
    server.serve_forever()
