#!/usr/bin/env python3
"""Stand-in for the monitoring server the app talks to (HTTP, localhost).

The real server also commands other machines (dataloggers, devices); that is not rebuilt. This
one answers the app's requests from an in-memory store (state.py) seeded from seed.json: every
request is dispatched on its `op` query parameter, whatever the path; GET /img/plant/... and
/img/product/... serve stored uploads. Usage: python3 server.py [--port 8089] [--seed FILE]
"""
import argparse
import json
import os
import struct
import sys
import traceback
import uuid
import zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from ops import load_all  # noqa: E402
from state import Fail, Store  # noqa: E402

OPS = load_all()


class Req:
    """What a handler gets: the merged query and body fields, uploaded files, the session user."""

    def __init__(self, store, params, files, token, host):
        self.store, self.params, self.files, self.token, self.host = store, params, files, token, host
        self.user = store.users.get(store.sessions.get(token)) if token else None
        self.set_cookie = None  # set by login / logout

    def p(self, name, default=""):
        v = self.params.get(name)
        return default if v is None else v

    def start_session(self, account):
        self.token = uuid.uuid4().hex.upper()
        self.store.sessions[self.token] = account
        self.user = self.store.users[account]
        self.set_cookie = "JSESSIONID=%s; Path=/; HttpOnly" % self.token

    def end_session(self):
        self.store.sessions.pop(self.token, None)
        self.user = None
        self.set_cookie = "JSESSIONID=; Path=/; Max-Age=0"


def png(seed_text):
    """A tiny solid PNG, coloured from the name, for images nobody uploaded."""
    c = zlib.crc32(seed_text.encode())
    rgb = bytes([c & 255, (c >> 8) & 255, (c >> 16) & 255])
    raw = b"".join(b"\0" + rgb * 16 for _ in range(16))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def parse_body(ctype, body, params, files):
    if not body:
        return
    if ctype.startswith("application/json"):
        data = json.loads(body.decode("utf-8"))
        for k, v in (data.items() if isinstance(data, dict) else []):
            if isinstance(v, bool):
                v = "true" if v else "false"
            params[k] = v if isinstance(v, (list, dict)) or v is None else str(v)
    elif ctype.startswith("multipart/form-data"):
        msg = BytesParser(policy=policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            if part.get_filename() is not None:
                files[name] = (part.get_filename(), part.get_content_type(), data)
            else:
                params[name] = data.decode("utf-8")
    else:  # application/x-www-form-urlencoded, or anything else that looks like it
        for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items():
            params[k] = v[-1]


class Handler(BaseHTTPRequestHandler):
    store = None
    verbose = False

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def log_message(self, fmt, *args):
        if self.verbose:
            super().log_message(fmt, *args)

    def handle_request(self):
        url = urlsplit(self.path)
        if url.path.startswith("/img/"):
            return self.serve_image(unquote(url.path[len("/img/"):]))
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files = {}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        status, cookie = 200, None
        try:
            parse_body(self.headers.get("Content-Type", ""), body, params, files)
            token = None
            for part in (self.headers.get("Cookie") or "").split(";"):
                k, _, v = part.strip().partition("=")
                if k == "JSESSIONID":
                    token = v
            host = self.headers.get("Host") or "localhost:%d" % self.server.server_port
            with self.store.lock:
                req = Req(self.store, params, files, token, host)
                entry = OPS.get(params.get("op", ""))
                if entry is None:
                    status, reply = 404, {"result": 0, "msg": "unknown op"}
                elif entry[1] and req.user is None:
                    reply = {"result": 0, "msg": "not logged in"}
                else:
                    try:
                        reply = entry[0](req)
                    except Fail as e:
                        reply = e.reply
                cookie = req.set_cookie
        except Exception as e:  # a bug here, or a body it cannot read
            traceback.print_exc()
            status, reply = 500, {"result": 0, "msg": "error: %s" % e}
        data = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(data)

    def serve_image(self, key):
        if not key.startswith(("plant/", "product/")):
            self.send_error(404)
            return
        with self.store.lock:
            ctype, data = self.store.images.get(key) or ("image/png", png(key))
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    ap = argparse.ArgumentParser(description="Stand-in monitoring server")
    ap.add_argument("--port", type=int, default=8089)
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--seed", default=os.path.join(here, "seed.json"))
    ap.add_argument("--verbose", action="store_true", help="log every request")
    args = ap.parse_args()
    Handler.store = Store(args.seed)
    Handler.verbose = args.verbose
    server = ThreadingHTTPServer((args.bind, args.port), Handler)
    print("listening on %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
