"""Booking endpoints of the backend stand-in beyond config, work hours and search (in server.py): slots with
amounts from the tariffs, payment methods, create, the booking view and the calls that move a
booking through its states, shared-booking invites and participants.

A booking (server.STATE.bookings) moves: create -> payment_required (unpaid; the billing page at
payment_url stays unpaid) -> pending once paid -> rental-pre-start -> active (reserved) ->
rental-start -> rental "started" (rate) -> rental-rate (photos) -> "rated" -> rental-sign-act ->
rental "active" (taken) -> rental-stop (photos) -> finished. cancel / rental-cancel -> canceled.
A call that does not fit the booking's state answers 409 (the app then reloads the booking).
Owners may share bookings when the seed's "booking" has "group_sharing"; invite links point at its
"link_base_url" (the service's host, BuildConfig.BASE_URL), of which the app reads only the key.

Test hook (not an app endpoint; only code among the tests calls it):
- POST /__control/booking-paid {"id": 5}: the billing service reports the booking paid.
"""

import datetime
import secrets

import server
from server import ApiError, REQUIRED


def S():
    return server.STATE


@server.on_init
def init_booking(state):
    state.booking_next_id = max([b["id"] for b in state.bookings] or [0]) + 1
    state.booking_invites = {}  # key -> {"id", "booking_id", "revoked_at"}
    for b in state.bookings:  # seed bookings: pending ones are paid, the owner is the only participant
        b.setdefault("paid", b["status"] != "payment_required")
        b.setdefault("rental", None)
        b.setdefault("participants", [participant(state, b["phone"], owner=True)])


def participant(state, phone, owner=False):
    user = state.users.get(phone) or {}
    state.booking_next_participant = getattr(state, "booking_next_participant", 0) + 1
    return {"id": str(state.booking_next_participant), "phone": phone, "name": user.get("name") or "+" + phone,
            "owner": owner, "banned": False}


def tariff_for(model_id):
    return next(t for t in S().seed["tariffs"] if model_id in t["model_ids"])


def interval_amount(model_id, interval):
    tariff = tariff_for(model_id)
    price = next((t["price"] for t in tariff.get("times", []) if t["minutes"] == interval["minutes"]),
                 interval["minutes"] * tariff["minute_price"])
    return {"value": "%.2f" % price, "currency": tariff["currency"]}


def interval_by_id(interval_id):
    for i in S().seed["booking"]["intervals"]:
        if i["id"] == interval_id:
            return i
    raise ApiError(422, "Unknown interval.", "Unprocessable entity")


def car(req):
    obj = S().objects.get(int(req.field("object_id")))
    if obj is None:
        raise ApiError(404, "Object not found.")
    return obj


def free_slots(obj, start, stop, interval):
    """Start slots (every slotTimeSeconds) of the day's work hours where the car is free for the interval."""
    step = datetime.timedelta(seconds=int(S().seed["booking"]["config"]["slotTimeSeconds"]))
    length = datetime.timedelta(minutes=interval["minutes"])
    now, at, slots = datetime.datetime.now(), start, []
    while at + length <= stop:
        if at > now and server.is_free(obj["id"], at, at + length, interval["minutes"]):
            slots.append(at)
        at += step
    return slots


@server.route("POST", "api/v3/bookings/search-slots", REQUIRED)
def search_slots(req):
    obj = car(req)
    start, stop = server.booking_window(req)
    fitting = [i for i in S().seed["booking"]["intervals"] if datetime.timedelta(minutes=i["minutes"]) <= stop - start]
    result = {"intervals": [{"id": i["id"], "title": i["title"], "amount": interval_amount(obj["model_id"], i)}
                            for i in fitting]}
    if req.form.get("interval_id"):
        interval = interval_by_id(req.form["interval_id"])
        amount = interval_amount(obj["model_id"], interval)
        with S().lock:
            slots = free_slots(obj, start, stop, interval)
        result["slots"] = [{"id": at.strftime("%H:%M"), "start": at.strftime("%H:%M"),
                            "start_unix": str(int(at.timestamp())), "amount": amount, "interval_id": interval["id"]}
                           for at in slots]
    return result


@server.route("GET", "api/v3/profile/payment-methods", REQUIRED)
def payment_methods(req):
    return [dict(m) for m in S().seed["payment_methods"]]


# ---- the booking as the app reads it ----------------------------------------------------------

def find_booking(booking_id):
    for b in S().bookings:
        if str(b["id"]) == booking_id:
            return b
    raise ApiError(404, "Booking not found.")


def booking_of(req, key="id"):
    """The booking named by the query parameter key, when the user takes part in it."""
    b = find_booking(req.query.get(key) or "")
    if not me_in(req, b):
        raise ApiError(403, "You are not allowed to perform this action.")
    return b


def me_in(req, b):
    return next((p for p in b["participants"] if p["phone"] == req.user["phone"] and not p["banned"]), None)


def participant_json(p):
    return {"id": p["id"], "name": p["name"], "number": p["phone"], "owner": p["owner"], "banned": p["banned"]}


def booking_json(req, b):
    obj = S().objects[b["object_id"]]
    model = S().models[obj["model_id"]]
    left = int((b["stop"] - datetime.datetime.now()).total_seconds())
    total = int((b["stop"] - b["start"]).total_seconds())
    result = {
        "id": str(b["id"]), "status": b["status"], "time_start": server.iso(b["start"]), "time_stop": server.iso(b["stop"]),
        "time_start_timestamp": str(int(b["start"].timestamp())), "time_stop_timestamp": str(int(b["stop"].timestamp())),
        "model": server.model_json(req, model),
        "object": {"id": str(obj["id"]), "name": obj["number"], "type": model["type"], "model_id": str(model["id"]),
                   "lat": str(obj["lat"]), "lon": str(obj["lon"]), "address": obj.get("address"),
                   "description": obj.get("description"), "media": []},
        "amount": b.get("amount"), "rental": {"status": b["rental"], "commands": []} if b["rental"] else None,
        "timer": {"total": str(total), "passed": str(max(0, total - left)), "left": str(max(0, left))},
        "invoice": b.get("invoice"), "payment_url": None, "payment_expired_at": None,
        "allow_pre_start_rental": b["status"] == "pending" and b["paid"],
        "enable_group_sharing": S().seed["booking"]["group_sharing"],
        "participants": [participant_json(p) for p in b["participants"]], "docs": b.get("docs", []),
    }
    if b["status"] == "payment_required":
        result["payment_url"] = req.base_url + "billing/booking/%d" % b["id"]
        result["payment_expired_at"] = server.iso(b["payment_expires"])
    return result


@server.route("GET", "api/v3/bookings", REQUIRED)
def get_bookings(req):
    """The bookings the user takes part in (owner or accepted invite), by time_start then newest."""
    statuses = {s for s in (req.query.get("status") or "").split(",") if s}
    with S().lock:
        mine = sorted((b for b in S().bookings if me_in(req, b) and (not statuses or b["status"] in statuses)),
                      key=lambda b: (b["start"], -b["id"]))
        per_page = int(req.query.get("per-page") or len(mine) or 1)
        page = [booking_json(req, b) for b in mine[(int(req.query.get("page") or 1) - 1) * per_page:][:per_page]]
    keys = ("id", "status", "time_start", "time_stop", "amount", "payment_expired_at", "model", "enable_group_sharing")
    return {"items": [dict({k: item[k] for k in keys}, active_participants_count=str(
        sum(1 for p in item["participants"] if not p["banned"]))) for item in page]}


@server.route("POST", "api/v3/bookings/create", REQUIRED)
def create_booking(req):
    obj = car(req)
    interval = interval_by_id(req.field("interval_id"))
    day_start, day_stop = server.booking_window(req)
    if not any(m["id"] == req.field("payment_id") for m in S().seed["payment_methods"]):
        raise ApiError(422, "Choose a payment method.", "Unprocessable entity")
    start = datetime.datetime.combine(day_start.date(), datetime.time.fromisoformat(req.field("slot_id")))
    stop = start + datetime.timedelta(minutes=interval["minutes"])
    with S().lock:
        if start not in free_slots(obj, day_start, day_stop, interval):
            raise ApiError(422, "This time is already booked. Choose another slot.", "Unprocessable entity")
        b = {"id": S().booking_next_id, "object_id": obj["id"], "phone": req.user["phone"],
             "status": "payment_required", "start": start, "stop": stop, "paid": False, "rental": None,
             "amount": interval_amount(obj["model_id"], interval), "payment_id": req.field("payment_id"),
             "payment_expires": datetime.datetime.now() + datetime.timedelta(minutes=15)}
        b["participants"] = [participant(S(), req.user["phone"], owner=True)]
        S().booking_next_id += 1
        S().bookings.append(b)
    return booking_json(req, b)


@server.route("GET", "billing/booking/", prefix=True)
def billing_page(req):
    """The billing service's payment page: it shows the booking's payment as it stands."""
    b = find_booking(req.path.rsplit("/", 1)[-1])
    state = "paid" if b["paid"] else "unpaid"
    page = "<html><body><h1>Payment for booking %d</h1><p>%s %s: %s</p></body></html>"
    return server.Raw("text/html; charset=utf-8",
                      (page % (b["id"], b["amount"]["value"], b["amount"]["currency"], state)).encode())


@server.route("GET", "api/v3/bookings/view", REQUIRED)
def view_booking(req):
    return booking_json(req, booking_of(req))


def move(req, allowed, change):
    """Applies change to the user's booking when allowed(b) holds, else answers 409."""
    with S().lock:
        b = booking_of(req)
        if not allowed(b):
            raise ApiError(409, "The booking is no longer in a state that allows this.", "Conflict")
        change(b)
    return booking_json(req, b)


def photos_needed(req, kind):
    limits = S().seed["booking"]["config"][kind]
    count = sum(len(v) for v in req.files.values())
    if not limits["min"] <= count <= limits["max"]:
        raise ApiError(422, "Send from %d to %d photos." % (limits["min"], limits["max"]), "Unprocessable entity")
    return sorted(req.files)


@server.route("POST", "api/v3/bookings/cancel", REQUIRED)
def cancel_booking(req):
    return move(req, lambda b: b["status"] in ("pending", "payment_required") or (b["status"] == "active" and not b["rental"]),
                lambda b: b.update(status="canceled"))


@server.route("POST", "api/v3/bookings/rental-pre-start", REQUIRED)
def pre_start(req):
    return move(req, lambda b: b["status"] == "pending" and b["paid"], lambda b: b.update(status="active"))


@server.route("POST", "api/v3/bookings/rental-start", REQUIRED)
def rental_start(req):
    return move(req, lambda b: b["status"] == "active" and not b["rental"], lambda b: b.update(rental="started"))


@server.route("POST", "api/v3/bookings/rental-cancel", REQUIRED)
def rental_cancel(req):
    return move(req, lambda b: b["status"] == "active" and b["rental"] == "started",
                lambda b: b.update(status="canceled", rental=None))


@server.route("POST", "api/v3/bookings/rental-rate", REQUIRED)
def rental_rate(req):
    names = photos_needed(req, "rate")
    return move(req, lambda b: b["status"] == "active" and b["rental"] == "started",
                lambda b: b.update(rental="rated", rate_photos=names, rate_comment=req.form.get("comment")))


@server.route("POST", "api/v3/bookings/rental-sign-act", REQUIRED)
def rental_sign_act(req):
    return move(req, lambda b: b["status"] == "active" and b["rental"] == "rated",
                lambda b: b.update(rental="active", act_signed=True))


@server.route("POST", "api/v3/bookings/rental-stop", REQUIRED)
def rental_stop(req):
    names = photos_needed(req, "stop")

    def finish(b):
        b.update(status="finished", rental=None, stop_photos=names, stop_comment=req.form.get("comment"),
                 invoice={"id": str(b["id"]), "status": "paid" if b["paid"] else "unpaid", "amount": b.get("amount")})
    return move(req, lambda b: b["status"] == "active" and b["rental"] == "active", finish)


def act_json(b):
    obj = S().objects[b["object_id"]]
    return {"title": "Rental act, booking %d" % b["id"],
            "content": "<h1>Rental act</h1><p>Car %s handed over for booking %d, %s - %s.</p>"
                       % (obj["number"], b["id"], server.iso(b["start"]), server.iso(b["stop"])), "file": None}


@server.route("GET", "api/v3/bookings/rental-act", REQUIRED)
def rental_act(req):
    b = booking_of(req)
    if not b["rental"]:
        raise ApiError(409, "The rental has not started.", "Conflict")
    return act_json(b)


@server.route("GET", "api/v3/bookings/document", REQUIRED)
def booking_document(req):
    b = booking_of(req, "booking_id")
    if req.query.get("type") != "object_handover_certificate_booking":
        raise ApiError(404, "Document not found.")
    return act_json(b)


# ---- shared bookings: invites keyed by a generated key, participants ---------------------------

def invite_json(invite):
    return {"id": invite["id"], "bookingId": str(invite["booking_id"]), "revokedAt": invite["revoked_at"],
            "inviteMessage": "Join my car booking: %sbooking-invite?key=%s" % (S().seed["booking"]["link_base_url"], invite["key"])}


def new_invite(b):
    key = secrets.token_urlsafe(12)
    invite = {"id": str(len(S().booking_invites) + 1), "key": key, "booking_id": b["id"], "revoked_at": None}
    S().booking_invites[key] = invite
    return invite


def owned(req, key="booking_id"):
    b = booking_of(req, key)
    if not me_in(req, b)["owner"]:
        raise ApiError(403, "Only the owner of the booking can do this.")
    return b


@server.route("POST", "api/v3/bookings/sharing-acquire-invite", REQUIRED)
def acquire_invite(req):
    with S().lock:
        b = owned(req)
        invite = next((i for i in S().booking_invites.values() if i["booking_id"] == b["id"] and not i["revoked_at"]), None)
        return invite_json(invite or new_invite(b))


@server.route("POST", "api/v3/bookings/sharing-reissue-invite", REQUIRED)
def reissue_invite(req):
    with S().lock:
        b = owned(req)
        for i in S().booking_invites.values():
            if i["booking_id"] == b["id"] and not i["revoked_at"]:
                i["revoked_at"] = server.iso(datetime.datetime.now())
        return invite_json(new_invite(b))


def invited_booking(req):
    invite = S().booking_invites.get(req.query.get("key") or "")
    if invite is None or invite["revoked_at"]:
        raise ApiError(404, "The invite link is not valid any more.")
    b = next(b for b in S().bookings if b["id"] == invite["booking_id"])
    if b["status"] not in server.BOOKING_HOLDING:
        raise ApiError(404, "The booking of this invite is over.")
    return b


@server.route("GET", "api/v3/bookings/sharing-check-invite", REQUIRED)
def check_invite(req):
    with S().lock:
        return booking_json(req, invited_booking(req))


@server.route("POST", "api/v3/bookings/sharing-accept-invite", REQUIRED)
def accept_invite(req):
    with S().lock:
        b = invited_booking(req)
        known = next((p for p in b["participants"] if p["phone"] == req.user["phone"]), None)
        if known and known["banned"]:
            raise ApiError(403, "The owner has removed you from this booking.")
        if not known:
            b["participants"].append(participant(S(), req.user["phone"]))
        return booking_json(req, b)


@server.route("GET", "api/v3/bookings/sharing-who-am-i", REQUIRED)
def who_am_i(req):
    return participant_json(me_in(req, booking_of(req, "booking_id")))


@server.route("GET", "api/v3/bookings/sharing-participants", REQUIRED)
def sharing_participants(req):
    return [participant_json(p) for p in booking_of(req, "booking_id")["participants"]]


@server.route("POST", "api/v3/bookings/sharing-ban", REQUIRED)
def sharing_ban(req):
    with S().lock:
        for b in S().bookings:
            for p in b["participants"]:
                if p["id"] == req.query.get("participant_id"):
                    if not (me_in(req, b) or {}).get("owner") or p["owner"]:
                        raise ApiError(403, "Only the owner can remove a participant.")
                    p["banned"] = True
                    return participant_json(p)
    raise ApiError(404, "Participant not found.")


# ---- test hook ----------------------------------------------------------------------------------

@server.control_route("POST", "__control/booking-paid")
def control_booking_paid(spec):
    """The billing service reports a booking paid (tests only)."""
    with S().lock:
        b = next((b for b in S().bookings if b["id"] == int(spec["id"])), None)
        if b is None or b["status"] != "payment_required":
            raise ApiError(409, "No unpaid booking %s." % spec["id"], "Conflict")
        b.update(paid=True, status="pending")
        return {"id": b["id"], "status": b["status"]}
