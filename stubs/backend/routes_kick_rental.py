"""Kick-sharing rental: view a free object, reserve it, start, command, finish with a photo, summary.

A user's rental lives on the object: "renter" (the phone), "status" (reserved -> rated -> taken <->
park) and "rental" (tariff id, epoch seconds of each step, photos sent). Finishing computes the
summary from the tariff (start price + minute price for each started minute while taken or
parked; the reserve is free) and puts the object back on the free list where it was left.
"""

import copy
import math
import time

import server
from server import REQUIRED, ApiError, absolute, energy_json, model_json, route

MAX_RENTALS = 2  # objects one user may hold at once (the multi-rent card shows them side by side)


@server.on_init
def init_kick_rental(state):
    state.summaries = {}  # phone -> summaries of finished rentals, newest last


def find_object(value):
    try:
        obj = server.STATE.objects.get(int(value))
    except (TypeError, ValueError):
        obj = None
    if obj is None:
        raise ApiError(404, "Object not found.")
    return obj


def held_object(req, value, *statuses):
    obj = find_object(value)
    if obj.get("renter") != req.user["phone"]:
        raise ApiError(422, "This vehicle is not rented by you.", "Unprocessable entity")
    if statuses and obj["status"] not in statuses:
        raise ApiError(422, "Not possible while the rental is %s." % obj["status"], "Unprocessable entity")
    return obj


def tariff_of(obj):
    rental = obj.get("rental") or {}
    for tariff in server.STATE.tariffs.values():
        if rental.get("tariff_id") == tariff["id"] or (not rental and obj["model_id"] in tariff["model_ids"]):
            return tariff
    return None


def money(value):
    return ("%.2f" % value).rstrip("0").rstrip(".")


def tariff_data_json(tariff):
    return {"start": money(tariff.get("start_price", tariff.get("price", 0))),
            "minute": money(tariff.get("minute_price", 0)), "reserve_paid": money(tariff["reserve_price"]),
            "hold": None, "currency": tariff["currency"]}


def tariff_content(tariff):
    return "%s: start %s %s, %s %s a minute; %d minutes of reserve free." % (
        tariff["title"], money(tariff.get("start_price", 0)), tariff["currency"],
        money(tariff.get("minute_price", 0)), tariff["currency"], tariff["reserve_minutes"])


def tariffs_json(obj):
    return [{"id": str(t["id"]), "type": t["type"], "warning": t.get("warning"), "content": tariff_content(t),
             "benefits": None, "data": tariff_data_json(t)}
            for t in server.STATE.tariffs.values() if obj["model_id"] in t["model_ids"]]


COMMANDS = {  # status -> commands a held scooter offers
    "reserved": [("light", "Beep and light", True)],
    "rated": [("light", "Beep and light", True)],
    "taken": [("parking", "Pause", True), ("activate", "Open the lock", False), ("light", "Beep and light", False)],
    "park": [("open", "Continue", True), ("light", "Beep and light", False)],
}


def commands_json(req, obj):
    return [{"command": c, "title": t, "icon": absolute(req, "media/command-%s.png" % c), "primary": p}
            for c, t, p in COMMANDS.get(obj["status"], [])]


def rental_json(obj, now):
    rental = obj.get("rental")
    if not rental:
        return None
    tariff = tariff_of(obj)
    taken = int(now - rental["taken_at"]) if rental.get("taken_at") else 0
    return {"amount": float(current_cost(obj, now)), "currency": tariff["currency"],
            "currentPrice": "%s %s" % (money(current_cost(obj, now)), tariff["currency"]),
            "reserveTime": int(now - rental["reserved_at"]),
            "time": {"reserve": int(now - rental["reserved_at"]),
                     "rate": int(now - rental["rated_at"]) if rental.get("rated_at") else 0, "taken": taken},
            "limits": {"freeReserve": tariff["reserve_minutes"] * 60, "freeRate": 300, "packet": 0},
            "type": tariff["type"], "accepted": rental.get("taken_at") is not None,
            "locked": obj["status"] != "taken"}


def object_json(req, obj, now=None):
    now = now or time.time()
    model = server.STATE.models[obj["model_id"]]
    tariff = tariff_of(obj)
    return {"id": obj["id"], "number": obj["number"], "status": obj["status"], "lat": obj["lat"],
            "lon": obj["lon"], "type": model["type"], "model": model_json(req, model),
            "energy": energy_json(obj), "address": obj["address"], "description": None,
            "tariff": {"data": tariff_data_json(tariff), "content": tariff_content(tariff)} if tariff else None,
            "tariffs": tariffs_json(obj), "rental": rental_json(obj, now),
            "lock": {"type": "electronic"}, "lock_code": None, "commands": commands_json(req, obj),
            "needRegister": False, "needDocuments": False, "docs": []}


@route("GET", "api/v3/objects/view", REQUIRED)
def view_object(req):
    with server.STATE.lock:
        obj = find_object(req.query.get("id"))
        if obj.get("renter") not in (None, req.user["phone"]):
            raise ApiError(404, "Object not found.")
        return {"object": object_json(req, obj)}


@route("GET", "api/v3/objects/my", REQUIRED)
def my_objects(req):
    with server.STATE.lock:
        now = time.time()
        held = [object_json(req, obj, now) for obj in server.STATE.objects.values()
                if obj.get("renter") == req.user["phone"] and server.STATE.models[obj["model_id"]]["type"] != "car"]
    # Cars held are as the car rental (routes_car.py) gives them.
    held += [o for o in server.get_my_objects(req)["objects"] if o["type"] == "car"]
    return {"objects": held, "can_add_rental": {"carsharing": True, "kicksharing": len(held) < MAX_RENTALS}}


@route("POST", "api/v2/objects-reserve", REQUIRED)
def reserve(req):
    with server.STATE.lock:
        obj = find_object(req.form.get("object_id") or req.query.get("id"))
        if obj["status"] != "available" or obj.get("renter"):
            raise ApiError(422, "This vehicle is already reserved.", "Unprocessable entity")
        if not req.user["documents"].get(server.STATE.levels[0]["type"]):
            raise ApiError(422, "Send your documents before renting.", "Unprocessable entity")
        held = sum(1 for o in server.STATE.objects.values() if o.get("renter") == req.user["phone"])
        if held >= MAX_RENTALS:
            raise ApiError(422, "You can hold at most %d vehicles at once." % MAX_RENTALS, "Unprocessable entity")
        tariff = server.STATE.tariffs.get(int(req.field("tariff_id")))
        if tariff is None or obj["model_id"] not in tariff["model_ids"]:
            raise ApiError(422, "This tariff is not offered for this vehicle.", "Unprocessable entity")
        obj.update(renter=req.user["phone"], status="reserved",
                   rental={"tariff_id": tariff["id"], "reserved_at": time.time(), "photos": 0})
    return {"contract": None}


def current_cost(obj, now):
    rental = obj["rental"]
    if not rental.get("taken_at"):
        return 0.0
    tariff = server.STATE.tariffs[rental["tariff_id"]]
    minutes = max(1, math.ceil((now - rental["taken_at"]) / 60.0))
    return tariff.get("start_price", 0) + tariff.get("minute_price", 0) * minutes


def release(obj):
    obj.pop("renter", None)
    obj.pop("rental", None)
    obj["status"] = "available"


@route("POST", "api/v1/object-reserve-cancel", REQUIRED)
def cancel_reserve(req):
    with server.STATE.lock:
        obj = held_object(req, req.form.get("id"), "reserved", "rated")
        seconds = int(time.time() - obj["rental"]["reserved_at"])
        currency = tariff_of(obj)["currency"]
        release(obj)
    return {"message_full": "The reservation of %s is cancelled." % obj["number"], "amount": "0 " + currency,
            "time": hhmmss(seconds)}


@route("POST", "api/v2/objects-taken-quick", REQUIRED)
def taken_quick(req):
    with server.STATE.lock:
        obj = held_object(req, req.query.get("id"), "reserved", "rated")
        obj["status"] = "taken"
        obj["rental"]["taken_at"] = time.time()
    return {"message": "The rental of %s has started." % obj["number"]}


def acceptance_act(obj):
    return {"receipt_title": "Acceptance act of %s" % obj["number"],
            "receipt_text": "<p>The renter took %s (%s) in working order.</p>" % (
                obj["number"], server.STATE.models[obj["model_id"]]["name"])}


@route("POST", "api/v2/objects-sign-act-quick", REQUIRED)
def sign_act_quick(req):
    with server.STATE.lock:
        obj = held_object(req, req.query.get("id"), "reserved")
        obj["status"] = "rated"
        obj["rental"]["rated_at"] = time.time()
        return acceptance_act(obj)


@route("POST", "api/v1/object-taken", REQUIRED)
def object_taken(req):
    with server.STATE.lock:
        obj = held_object(req, req.form.get("id"), "rated")
        obj["status"] = "taken"
        obj["rental"]["taken_at"] = time.time()
    return {"message": "The rental of %s has started." % obj["number"]}


@route("GET", "api/v1/receipt", REQUIRED)
def receipt(req):
    with server.STATE.lock:
        return acceptance_act(held_object(req, req.query.get("object_id")))


@route("POST", "api/v1/object-command", REQUIRED)
def object_command(req):
    command = req.field("command")
    with server.STATE.lock:
        obj = held_object(req, req.form.get("object_id") or req.form.get("id"))
        if command not in {c for c, _, _ in COMMANDS.get(obj["status"], [])}:
            raise ApiError(422, "The command is not available now.", "Unprocessable entity")
        if command == "parking":
            obj["status"] = "park"
        elif command == "open":
            obj["status"] = "taken"
    return {"message": {"parking": "Paused.", "open": "The lock is open.", "light": "The vehicle beeps.",
                     "activate": "The lock is open."}.get(
        command, "Done.")}


@route("POST", "api/v2/object-pay-debtor", REQUIRED)
def pay_debtor(req):
    # Payments are not made by the stand-in: a debt stays unpaid.
    with server.STATE.lock:
        held_object(req, req.query.get("id"))
    raise ApiError(402, "The payment did not go through.", "Payment required")


@route("POST", "api/v1/object-rent-stop-validate", REQUIRED)
def rent_stop_validate(req):
    with server.STATE.lock:
        obj = held_object(req, req.form.get("id"), "taken", "park")
    return {"message": "%s can be left here." % obj["number"]}


@route("POST", "api/v1/object-rent-feedback", REQUIRED)
def rent_feedback(req):
    with server.STATE.lock:
        obj = held_object(req, req.form.get("object_id"), "taken", "park")
        photos = [data for parts in req.files.values() for _, data in parts]
        if not photos or not all(p.startswith(b"\xff\xd8") for p in photos):
            raise ApiError(422, "Take a photo of the parked vehicle.", "Unprocessable entity")
        obj["rental"]["photos"] += len(photos)
    return {"message": "Photo received."}


def hhmmss(seconds):
    return "%02d:%02d:%02d" % (seconds // 3600, seconds // 60 % 60, seconds % 60)


@route("POST", "api/v1/object-rent-stop", REQUIRED)
def rent_stop(req):
    with server.STATE.lock:
        obj = held_object(req, req.form.get("id"), "taken", "park")
        if not obj["rental"]["photos"]:
            raise ApiError(422, "Send a photo of the parked vehicle first.", "Unprocessable entity")
        now = time.time()
        seconds = int(now - obj["rental"]["taken_at"])
        cost = current_cost(obj, now)
        currency = server.STATE.tariffs[obj["rental"]["tariff_id"]]["currency"]
        summary = {"message_full": "Thank you! The rental of %s is over." % obj["number"],
                   "amount": "%s %s" % (money(cost), currency), "time": hhmmss(seconds),
                   "rent": {"duration": {"formatted": "%d min" % max(1, math.ceil(seconds / 60.0)),
                                         "hhmmss": hhmmss(seconds)}, "mileage": None}}
        server.STATE.summaries.setdefault(req.user["phone"], []).append(copy.deepcopy(summary))
        release(obj)
    return summary


def encode_polyline(points):
    out, last = [], (0, 0)
    for lat, lon in points:
        cur = (int(round(lat * 1e5)), int(round(lon * 1e5)))
        for delta in (cur[0] - last[0], cur[1] - last[1]):
            value = ~(delta << 1) if delta < 0 else delta << 1
            while value >= 0x20:
                out.append(chr((0x20 | (value & 0x1F)) + 63))
                value >>= 5
            out.append(chr(value + 63))
        last = cur
    return "".join(out)


@route("POST", "google/maps/api/directions/json", REQUIRED)
def directions(req):
    (lat1, lon1), (lat2, lon2) = [tuple(float(v) for v in req.query[k].split(",")) for k in ("origin", "destination")]
    # Straight-line distance on the sphere; a walker makes 80 m a minute.
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    metres = int(2 * 6371000 * math.asin(math.sqrt(a)))
    minutes = max(1, int(round(metres / 80.0)))
    return {"routes": [{"overview_polyline": {"points": encode_polyline([(lat1, lon1), (lat2, lon2)])},
                        "legs": [{"distance": {"text": "%.1f km" % (metres / 1000.0), "value": metres},
                                  "duration": {"text": "%d mins" % minutes, "value": minutes * 60}}]}]}
