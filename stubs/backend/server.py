#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had here: a small local HTTP server for runs and
tests only. It listens on 127.0.0.1, keeps its state in memory (seeded from seed.json next to this
file) and computes every answer from that state and the request.

    python3 stubs/backend/server.py --port 8089     (port 0 picks a free one)

The first stdout line is "PORT <n>". Each request line goes to stderr, and so does every SMS code
issued by api/v2/signup ("SMS code for <phone>: <code>"); no response carries the code.

Wire format, as the app's Retrofit interface (Api.kt) and Gson DTOs expect:
- bodies are bare JSON (no envelope); forms are x-www-form-urlencoded ("SignupForm[username]", ...);
- errors are {"name", "message", "code", "status"} (ErrorResponse), status 401 for a missing or
  unknown token;
- auth: header "Authorization: <scheme> <token>" (e.g. "Bearer abc"; a bare token works too);
- media and document URLs are absolute, built from the request's Host header;
- keys of DTOs the first commit lacks (SetupResponseV2, RegisterSetupV2, AuthResponse, Profile,
  VehicleInfo, ...) are the snake_case form of the Kotlin property the app reads.

Test hooks (not app endpoints, not logged in /__control/log):
- POST /__control/fail {"path": "api/v2/setup", "times": 1, "status": 500}: the next N requests to
  that path fail with that status;
- GET /__control/log: [{"method": "GET", "path": "api/v2/setup"}, ...] for requests seen so far;
- an area's own hooks, registered with @control_route(method, "__control/...") (see routes_*.py).

New endpoints: write a function taking a Req and returning a JSON-able value, and decorate it with
@route(method, path, auth) where auth is NONE, OPTIONAL (an unknown token still gets 401) or REQUIRED.
Each area keeps its endpoints in routes_<area>.py beside this file (`import server`, then
`@server.route(...)`; read `server.STATE` when a request comes) and
its seed data in seed_<area>.json (top-level keys merged into seed.json's); an @on_init function
gets the State once it is built, to add the area's own state. Multipart parts arrive as
req.form (text parts) and req.files (name -> [(file name, bytes)]).
"""

import argparse
import copy
import email.parser
import email.policy
import glob
import importlib
import datetime
import json
import os
import random
import secrets
import struct
import sys
import threading
import time
import zlib
from http import HTTPStatus
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

NONE, OPTIONAL, REQUIRED = "none", "optional", "required"

ROUTES = {}  # (method, path) -> (handler, auth)
PREFIX_ROUTES = []  # (method, path prefix, handler, auth)
KIND_ROUTES = {}  # (method, path) -> {vehicle type: (handler, auth)}
OBJECT_EXTRAS = []  # fn(req, obj) -> dict of keys an area adds to an object of objects/my
INIT_HOOKS = []  # fn(state), run once the State is built
CONTROL_ROUTES = {}  # (method, "__control/...") -> fn(spec dict): an area's test hook


def on_init(fn):
    INIT_HOOKS.append(fn)
    return fn


def control_route(method, path):
    """An area's test hook (not an app endpoint): fn gets the JSON body as a dict."""
    def register(fn):
        CONTROL_ROUTES[(method, path)] = fn
        return fn
    return register


def route(method, path, auth=NONE, prefix=False, kind=None):
    def register(fn):
        if kind:  # this area's handler for the path when the request names an object of that vehicle type
            KIND_ROUTES.setdefault((method, path), {})[kind] = (fn, auth)
        elif prefix:
            PREFIX_ROUTES.append((method, path, fn, auth))
        else:
            ROUTES[(method, path)] = (fn, auth)
        return fn
    return register


class ApiError(Exception):
    def __init__(self, status, message, name=None):
        super().__init__(message)
        self.status = status
        self.message = message
        self.name = name or HTTPStatus(status).phrase


def error_body(status, message, name=None):
    return {"name": name or HTTPStatus(status).phrase, "message": message, "code": 0, "status": status}


class Raw:
    """A non-JSON answer (media, document pages)."""

    def __init__(self, content_type, data):
        self.content_type = content_type
        self.data = data


def new_user(user_id, phone, seed, documents):
    return {"id": user_id, "phone": phone, "name": None, "email": None,
            "region_id": seed["default_region_id"], "documents": documents,
            "documents_required": False, "courier": False, "notifications": []}


class State:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.seed = seed
        self.regions = {r["id"]: r for r in seed["regions"]}
        self.models = {m["id"]: m for m in seed["models"]}
        self.objects = {o["id"]: dict(o) for o in seed["objects"]}
        self.tariffs = {t["id"]: t for t in seed["tariffs"]}
        self.levels = seed["levels"]
        self.users = {}  # phone -> user dict
        for known in seed.get("users", []):  # users who signed up before, with their documents
            self.users[known["phone"]] = new_user(len(self.users) + 1, known["phone"], seed,
                                                  {level: True for level in known["documents_sent"]})
        self.tokens = {}  # token -> phone
        self.sms_codes = {}  # phone -> code
        self.nonces = {}  # nonce -> expiry (epoch seconds)
        self.bookings = [seed_booking(b) for b in seed["booking"]["bookings"]]
        self.failures = {}  # path -> [times, status]
        self.log = []
        for hook in INIT_HOOKS:
            hook(self)

    def record(self, method, path):
        with self.lock:
            self.log.append({"method": method, "path": path})

    def take_failure(self, path):
        with self.lock:
            entry = self.failures.get(path)
            if not entry:
                return None
            entry[0] -= 1
            if entry[0] <= 0:
                del self.failures[path]
            return entry[1]

    def user_for_token(self, token):
        with self.lock:
            phone = self.tokens.get(token)
            return self.users.get(phone) if phone else None


STATE = None


class Req:
    def __init__(self, method, path, query, form, headers, base_url, files=None, texts=None):
        self.method = method
        self.path = path
        self.query = query
        self.form = form
        self.files = files or {}
        self.texts = texts or {}  # multipart text parts: name -> [values], for repeated names
        self.headers = headers
        self.base_url = base_url
        self.user = None

    def field(self, name, required=True):
        value = self.form.get(name)
        if required and (value is None or not value.strip()):
            raise ApiError(422, "%s cannot be blank." % name, "Unprocessable entity")
        return value


def bearer_token(headers):
    value = (headers.get("Authorization") or "").strip()
    if not value:
        return None
    token = value.split()[-1]
    # "Bearer" alone, or an unset token written as text, counts as no token.
    return None if token.lower() in ("bearer", "null", "none") else token


def absolute(req, url):
    if not url or url.startswith(("http://", "https://")):
        return url
    return req.base_url + url.lstrip("/")


def normalize_phone(raw):
    digits = "".join(ch for ch in (raw or "") if ch.isdigit())
    if not 10 <= len(digits) <= 15:
        raise ApiError(422, "Phone number is invalid.", "Unprocessable entity")
    return digits


# ---- start: setup, profile, adverts, notifications -------------------------------------------

def level_by_type(level_type):
    for level in STATE.levels:
        if level["type"] == level_type:
            return level
    return None


@route("GET", "api/v2/setup", OPTIONAL)
def get_setup(req):
    setup = copy.deepcopy(STATE.seed["setup"])
    base = STATE.levels[0]
    setup["registration"]["photos_group_label"] = base["photos_group_label"]
    setup["registration"]["fields"] = copy.deepcopy(base["fields"])
    return setup


def region_json(region_id):
    r = STATE.regions.get(region_id) or STATE.regions[STATE.seed["default_region_id"]]
    return {k: r[k] for k in ("id", "code", "title", "lat", "lon")}


def vehicles_in_region(region_id):
    """Vehicle types (with their rental flows) of the objects placed in the region."""
    flows = {}
    for obj in STATE.objects.values():
        if obj["region_id"] != region_id:
            continue
        model = STATE.models[obj["model_id"]]
        flows.setdefault(model["type"], set()).add(model["rental_type"])
        if model["type"] == "car":  # every car of the region can be booked (search-objects)
            flows[model["type"]].add("booking")
    return [{"type": t, "rental_flows": sorted(f)} for t, f in sorted(flows.items())]


def profile_json(user):
    msgs = STATE.seed["profile_messages"]
    base_done = user["documents"].get(STATE.levels[0]["type"], False)
    return {
        "id": user["id"], "username": user["phone"], "name": user["name"], "email": user["email"],
        "email_temp": user.get("email_temp"), "active": True, "documents": base_done,
        "documents_required": user["documents_required"], "has_card": False, "bonus": str(user.get("bonus", 0)),
        "gesture": None, **msgs,
    }


def levels_json(user):
    msgs = STATE.seed["profile_messages"]
    return [{"type": lv["type"], "documents": user["documents"].get(lv["type"], False),
             "documents_required": lv["documents_required"], **msgs} for lv in STATE.levels]


@route("GET", "api/v2/profile", REQUIRED)
def get_profile(req):
    user = req.user
    wanted = {part.strip() for part in req.query.get("with", "").split(",") if part.strip()}
    result = {"profile": profile_json(user)}
    if "region" in wanted:
        result["region"] = region_json(user["region_id"])
    if "vehicles" in wanted:
        result["vehicles"] = vehicles_in_region(user["region_id"])
    if "services" in wanted:
        result["services"] = {"courier": {"courier_id": user["id"]}} if user["courier"] else {}
    if "levels" in wanted:
        result["levels"] = levels_json(user)
    return result


def media_json(req, media):
    media = copy.deepcopy(media)
    media["publicUrl"] = absolute(req, media["publicUrl"])
    if media.get("preview"):
        media["preview"] = media_json(req, media["preview"])
    return media


@route("GET", "api/v3/adverts", OPTIONAL)
def get_adverts(req):
    return [{"placement": ad["placement"],
             "items": [dict(item, media=media_json(req, item["media"])) for item in ad["items"]]}
            for ad in STATE.seed["adverts"]]


@route("GET", "api/v3/notifications", REQUIRED)
def get_notifications(req):
    with STATE.lock:
        return {"items": list(req.user["notifications"])}


# ---- login: signup (SMS code), auth (token), attestation nonce ---------------------------------

@route("POST", "api/v2/signup")
def signup(req):
    phone = normalize_phone(req.field("SignupForm[username]"))
    req.field("SignupForm[device_type]")
    channel = req.form.get("SignupForm[type]") or "sms"
    code = "%04d" % random.randint(0, 9999)
    with STATE.lock:
        STATE.sms_codes[phone] = code
    print("SMS code for %s: %s" % (phone, code), file=sys.stderr, flush=True)
    return {"message": "The code was sent to +%s by %s." % (phone, channel)}


@route("POST", "api/v1/auth")
def auth(req):
    phone = normalize_phone(req.field("LoginForm[username]"))
    code = req.field("LoginForm[password]").strip()
    with STATE.lock:
        if STATE.sms_codes.get(phone) != code:
            raise ApiError(422, "The code is incorrect.", "Unprocessable entity")
        del STATE.sms_codes[phone]
        user = STATE.users.get(phone)
        if user is None:
            user = new_user(len(STATE.users) + 1, phone, STATE.seed, {})
            STATE.users[phone] = user
        user["device"] = {k: req.form.get("LoginForm[%s]" % k) for k in
                          ("device_type", "device_token", "device_info_model", "device_info_os")}
        token = secrets.token_hex(16)
        STATE.tokens[token] = phone
    return {"token": token}


@route("GET", "api/v3/auth/generate-nonce")
def generate_nonce(req):
    if not req.query.get("device"):
        raise ApiError(422, "device cannot be blank.", "Unprocessable entity")
    nonce = secrets.token_urlsafe(24)
    expired_at = int(time.time()) + 300
    with STATE.lock:
        STATE.nonces[nonce] = expired_at
    return {"nonce": nonce, "expired_at": str(expired_at)}


# ---- documents: service documents, registration setup per level -------------------------------

def document_json(req, doc):
    return {"title": doc["title"], "content": doc["content"], "file": absolute(req, "files/" + doc["slug"])}


@route("GET", "api/v1/files", OPTIONAL)
def get_files(req):
    return {"files": [document_json(req, doc) for doc in STATE.seed["documents"]]}


@route("GET", "files/", prefix=True)
def get_file_page(req):
    slug = req.path[len("files/"):]
    for doc in STATE.seed["documents"]:
        if doc["slug"] == slug:
            page = "<html><head><meta charset=\"utf-8\"><title>%s</title></head><body>%s</body></html>"
            return Raw("text/html; charset=utf-8", (page % (doc["title"], doc["content"])).encode())
    raise ApiError(404, "Document not found.")


def register_setup_json(level):
    return {"registration_skip": False, "photos_group_label": level["photos_group_label"],
            "fields": copy.deepcopy(level["fields"])}


@route("GET", "api/v2/setup-object-model-level", REQUIRED)
def get_setup_by_level(req):
    level = level_by_type(req.query.get("type", ""))
    if level is None:
        raise ApiError(404, "Registration level not found.")
    return register_setup_json(level)


@route("GET", "api/v2/setup-documents-required", REQUIRED)
def get_setup_documents_required(req):
    level_type = req.query.get("type")
    if level_type:
        level = level_by_type(level_type)
        if level is None:
            raise ApiError(404, "Registration level not found.")
    else:
        # Without a level: the first one this user has not yet sent documents for.
        level = next((lv for lv in STATE.levels if not req.user["documents"].get(lv["type"])),
                     STATE.levels[0])
    return register_setup_json(level)


# ---- kick-sharing map: free objects, the user's rentals, stations, geofences, companies ---------
# An object a user holds carries "renter" (the phone) and a status other than "available".

def user_region(req):
    return req.user["region_id"] if req.user else STATE.seed["default_region_id"]


def model_json(req, model):
    return {"id": str(model["id"]), "name": model["name"], "name_full": model["name"],
            "img": absolute(req, model["img"]), "type": model["type"], "sub_type": model["sub_type"],
            "rental_type": model["rental_type"]}


def energy_json(obj):
    value = obj.get("battery", obj.get("fuel"))
    return None if value is None else {"percent": "%d%%" % value, "pretty": "%d%%" % value}


def id_set(text):
    return {int(part) for part in (text or "").split(",") if part.strip()}


@route("GET", "api/v2/objects", OPTIONAL)
def get_free_objects(req):
    models = id_set(req.query.get("models"))
    for company in STATE.seed["companies"]:
        if company["id"] in id_set(req.query.get("companies")):
            models |= set(company["model_ids"])
    region_id = user_region(req)
    result = []
    with STATE.lock:
        for obj in STATE.objects.values():
            if obj["region_id"] != region_id or obj["status"] != "available" or obj.get("renter"):
                continue
            if (req.query.get("models") or req.query.get("companies")) and obj["model_id"] not in models:
                continue
            model = STATE.models[obj["model_id"]]
            result.append({"id": str(obj["id"]), "lat": str(obj["lat"]), "lon": str(obj["lon"]),
                           "type": model["type"], "rental_flow": model["rental_type"],
                           "sub_type": model["sub_type"], "number": obj["number"], "name": model["name"],
                           "name_short": model["name"].split()[0], "img_thumb": absolute(req, model["img"]),
                           "energy": energy_json(obj)})
    return {"objects": result}


@route("GET", "api/v3/objects/my", REQUIRED)
def get_my_objects(req):
    with STATE.lock:
        held = [obj for obj in STATE.objects.values() if obj.get("renter") == req.user["phone"]]
    objects = [{"id": obj["id"], "number": obj["number"], "status": obj["status"], "lat": obj["lat"],
                "lon": obj["lon"], "type": STATE.models[obj["model_id"]]["type"],
                "model": model_json(req, STATE.models[obj["model_id"]]), "energy": energy_json(obj),
                "address": obj["address"], "description": None, "docs": []} for obj in held]
    for obj, item in zip(held, objects):
        for extra in OBJECT_EXTRAS:
            item.update(extra(req, obj))
    return {"objects": objects, "can_add_rental": {"carsharing": True, "kicksharing": True}}


def station_json(station):
    with STATE.lock:
        free = sum(1 for obj in STATE.objects.values() if obj.get("station_id") == station["id"]
                   and obj["status"] == "available" and not obj.get("renter"))
    return dict({k: station[k] for k in ("id", "name", "description", "address", "lat", "lon", "size")},
                objects_count=free)


@route("GET", "api/v2/stations", OPTIONAL)
def get_stations(req):
    return {"items": [station_json(s) for s in STATE.seed["stations"] if s["region_id"] == user_region(req)]}


@route("GET", "api/v2/objects-stations", REQUIRED)
def get_object_stations(req):
    obj = STATE.objects.get(int(req.query["id"]))
    if obj is None:
        raise ApiError(404, "Object not found.")
    return {"items": [station_json(s) for s in STATE.seed["stations"] if s["region_id"] == obj["region_id"]]}


@route("GET", "api/v2/geofences", OPTIONAL)
def get_geofences(req):
    return {"geofences": [dict({k: g[k] for k in ("type", "title", "description", "address", "lat", "lon")},
                               id=str(g["id"])) for g in STATE.seed["geofences"]
                          if g["region_id"] == user_region(req)]}


@route("GET", "api/v1/companies", OPTIONAL)
def get_companies(req):
    region_id = user_region(req)
    present = {obj["model_id"] for obj in STATE.objects.values() if obj["region_id"] == region_id}
    companies = [{"id": c["id"], "name": c["name"],
                  "models": [model_json(req, STATE.models[m]) for m in c["model_ids"] if m in present]}
                 for c in STATE.seed["companies"]]
    return {"companies": [c for c in companies if c["models"]]}


# ---- booking: config, work hours, search of cars free for an interval (the rest: routes_booking.py)
# Seed "booking": config, work hours, intervals (durations) and bookings placed "day_offset" days
# from the day the stand-in starts. A car of the region is free for an interval when its bookings
# (pending, active, payment_required, overdue) leave a gap that long within the asked time range.

BOOKING_HOLDING = ("pending", "active", "payment_required", "overdue")


def seed_booking(b):
    day = datetime.date.today() + datetime.timedelta(days=b["day_offset"])
    at = lambda hhmm: datetime.datetime.combine(day, datetime.time.fromisoformat(hhmm))
    return {"id": b["id"], "object_id": b["object_id"], "phone": b["phone"], "status": b["status"],
            "start": at(b["time_start"]), "stop": at(b["time_stop"])}


def booking_window(req):
    """The asked day and time range (within the work hours when no time is given)."""
    day = datetime.datetime.strptime(req.field("date").replace(".", "/"), "%d/%m/%Y").date()
    hours = STATE.seed["booking"]["work_hours"]
    at = lambda hhmm: datetime.datetime.combine(day, datetime.time.fromisoformat(hhmm))
    return at(req.form.get("time_from") or hours["from"]), at(req.form.get("time_to") or hours["to"])


def is_free(obj_id, start, stop, minutes):
    busy = sorted((b["start"], b["stop"]) for b in STATE.bookings
                  if b["object_id"] == obj_id and b["status"] in BOOKING_HOLDING and b["start"] < stop and b["stop"] > start)
    for gap_start, gap_stop in zip([start] + [b[1] for b in busy], [b[0] for b in busy] + [stop]):
        if (gap_stop - gap_start) >= datetime.timedelta(minutes=minutes):
            return True
    return False


def iso(moment):
    return moment.astimezone().strftime("%Y-%m-%dT%H:%M:%S%z")


@route("GET", "api/v3/bookings/config", REQUIRED)
def get_booking_config(req):
    return STATE.seed["booking"]["config"]


@route("POST", "api/v3/bookings/search-work-hours", REQUIRED)
def search_work_hours(req):
    booking_window(req)  # the date must be valid
    return dict(STATE.seed["booking"]["work_hours"])


@route("POST", "api/v3/bookings/search-objects", REQUIRED)
def search_booking_objects(req):
    start, stop = booking_window(req)
    region_id = int(req.form.get("region_id") or user_region(req))
    intervals = [i for i in STATE.seed["booking"]["intervals"] if datetime.timedelta(minutes=i["minutes"]) <= stop - start]
    asked = req.form.get("interval_id")
    if asked and all(i["id"] != asked for i in intervals):
        raise ApiError(422, "The interval does not fit the time range.", "Unprocessable entity")
    minutes = next((i["minutes"] for i in intervals if i["id"] == asked), min([i["minutes"] for i in intervals] or [0]))
    expand = set((req.query.get("expand") or "").split(","))
    with STATE.lock:
        found = [o for o in STATE.objects.values() if o["region_id"] == region_id and intervals
                 and STATE.models[o["model_id"]]["type"] == "car" and is_free(o["id"], start, stop, minutes)]
    objects = [dict({"id": str(o["id"]), "name": o["number"], "type": STATE.models[o["model_id"]]["type"],
                     "model_id": str(o["model_id"])},
                    **{k: str(o[k]) if k in ("lat", "lon") else o.get(k) for k in ("lat", "lon", "address", "description")
                       if k in expand}) for o in found]
    return {"models": [model_json(req, STATE.models[m]) for m in sorted({o["model_id"] for o in found})],
            "intervals": [{"id": i["id"], "title": i["title"]} for i in intervals], "objects": objects}


# ---- media: a small generated PNG for any media/<name>.png --------------------------------------

def png_image(width=4, height=4, rgb=(0x3C, 0x8D, 0xBC)):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


@route("GET", "media/", prefix=True)
def get_media(req):
    if not req.path.endswith(".png"):
        raise ApiError(404, "Media not found.")
    return Raw("image/png", png_image())


# ---- HTTP plumbing ------------------------------------------------------------------------------

def find_route(method, path):
    if (method, path) in ROUTES:
        return ROUTES[(method, path)]
    for m, prefix, fn, auth in PREFIX_ROUTES:
        if m == method and path.startswith(prefix):
            return fn, auth
    if any(p == path for (_, p) in ROUTES):
        raise ApiError(405, "Method Not Allowed. This URL can only handle other methods.")
    raise ApiError(404, "Page not found.")


def object_kind(req):
    """The vehicle type of the object a request names, if any."""
    for name in ("id", "object_id", "RateForm[object_id]"):
        value = req.query.get(name) or req.form.get(name)
        if value and value.isdigit() and int(value) in STATE.objects:
            return STATE.models[STATE.objects[int(value)]["model_id"]]["type"]
    return None


def parse_multipart(headers, body):
    message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + headers.get("Content-Type").encode() + b"\r\n\r\n" + body)
    form, files, texts = {}, {}, {}
    for part in message.iter_parts():
        name = part.get_param("name", header="content-disposition")
        data = part.get_payload(decode=True) or b""
        if part.get_filename() is None:
            form[name] = data.decode("utf-8")
            texts.setdefault(name, []).append(form[name])
        else:
            files.setdefault(name, []).append((part.get_filename(), data))
    return form, files, texts


def parse_form(headers, body):
    ctype = (headers.get("Content-Type") or "").split(";")[0].strip().lower()
    if ctype == "multipart/form-data":
        return parse_multipart(headers, body)[0]
    if ctype == "application/x-www-form-urlencoded":
        return {k: v[-1] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
    if ctype == "application/json" and body:
        data = json.loads(body)
        return {str(k): ("" if v is None else str(v)) for k, v in data.items()} if isinstance(data, dict) else {}
    return {}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "BackendStandIn/1.0"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def send(self, status, payload):
        if isinstance(payload, Raw):
            ctype, data = payload.content_type, payload.data
        else:
            ctype, data = "application/json; charset=UTF-8", json.dumps(payload, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def dispatch(self, method):
        parts = urlsplit(self.path)
        path = parts.path.strip().lstrip("/")
        query = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if path.startswith("__control/"):
            return self.control(method, path, body)
        STATE.record(method, path)
        injected = STATE.take_failure(path)
        if injected:
            return self.send(injected, error_body(injected, "Failure injected by the test hook."))
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        try:
            handler, auth = find_route(method, path)
            _, files, texts = parse_multipart(self.headers, body) if "multipart/" in (self.headers.get("Content-Type") or "") else ({}, {}, {})
            req = Req(method, path, query, parse_form(self.headers, body), self.headers, "http://%s/" % host, files, texts)
            handler, auth = KIND_ROUTES.get((method, path), {}).get(object_kind(req), (handler, auth))
            token = bearer_token(self.headers) if auth != NONE else None
            if token is not None:
                req.user = STATE.user_for_token(token)
                if req.user is None:
                    raise ApiError(401, "Your request was made with invalid credentials.")
            if auth == REQUIRED and req.user is None:
                raise ApiError(401, "Your request was made with invalid credentials.")
            self.send(200, handler(req))
        except ApiError as e:
            self.send(e.status, error_body(e.status, e.message, e.name))
        except (ValueError, KeyError) as e:
            self.send(400, error_body(400, "Bad request: %s" % e))
        except Exception as e:  # a stand-in bug: answer 500 and keep serving
            self.log_error("handler error: %r", e)
            self.send(500, error_body(500, "Internal server error."))

    def control(self, method, path, body):
        if (method, path) == ("POST", "__control/fail"):
            try:
                spec = json.loads(body or b"{}")
                target = str(spec["path"]).strip().lstrip("/")
                times, status = int(spec.get("times", 1)), int(spec.get("status", 500))
            except (ValueError, KeyError, TypeError) as e:
                return self.send(400, error_body(400, "Bad control request: %s" % e))
            with STATE.lock:
                STATE.failures[target] = [times, status]
            return self.send(200, {"path": target, "times": times, "status": status})
        if (method, path) == ("GET", "__control/log"):
            with STATE.lock:
                return self.send(200, list(STATE.log))
        if (method, path) in CONTROL_ROUTES:
            try:
                return self.send(200, CONTROL_ROUTES[(method, path)](json.loads(body or b"{}")))
            except ApiError as e:
                return self.send(e.status, error_body(e.status, e.message, e.name))
        self.send(404, error_body(404, "Unknown control hook."))

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))
        sys.stderr.flush()


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend (127.0.0.1 only).")
    parser.add_argument("--port", type=int, default=8089, help="port to listen on; 0 picks a free one")
    parser.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    args = parser.parse_args()

    global STATE
    here = os.path.dirname(os.path.abspath(__file__))
    sys.modules.setdefault("server", sys.modules[__name__])  # area modules import this one by name
    sys.path.insert(0, here)
    for area in sorted(glob.glob(os.path.join(here, "routes_*.py"))):
        importlib.import_module(os.path.basename(area)[:-3])
    with open(args.seed, encoding="utf-8") as f:
        seed = json.load(f)
    for extra in sorted(glob.glob(os.path.join(here, "seed_*.json"))):
        with open(extra, encoding="utf-8") as f:
            seed.update(json.load(f))
    STATE = State(seed)

    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
