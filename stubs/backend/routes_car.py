"""Car ("constructor") rental endpoints of the backend stand-in: an object's card with its tariffs,
the constructor tariff's price, reserve, and each step of a rental (rate with photos, sign the act,
take, stop with feedback), the receipt and the rental documents. Paths that the kick-sharing rental
(routes_kick_rental.py) serves too are registered with kind="car": they answer for cars. The
rental lives on the object ("renter", "status", "rental") and in the user's "finished_rentals".

Statuses: available -> reserved -> rate -> rated -> taken -> available (rent stop); reserved may
also go straight to rated (sign act quick) or taken (taken quick), rate straight to taken (rate and
skip sign act). A stop needs the required feedback photos when the setup's rental feedback is on.
"""

import hashlib
import time

import server
from server import ApiError, OPTIONAL, REQUIRED, route

HOLDING = ("reserved", "rate", "rated", "taken", "park")


@server.on_init
def init_car(state):
    # Users who sent the documents of the car level too (seed_car.json "car_users").
    for known in state.seed.get("car_users", []):
        state.users[known["phone"]] = server.new_user(len(state.users) + 1, known["phone"], state.seed,
                                                      {level: True for level in known["documents_sent"]})


def new_rental(tariff_id, time_id=None, mileage_id=None, insurance_id=None):
    return {"tariff_id": tariff_id, "time_id": time_id, "mileage_id": mileage_id, "insurance_id": insurance_id,
            "reserved_at": time.time(), "rate": None, "photos": {}, "comments": [], "text": "",
            "accepted": False, "feedback": None}


def unprocessable(message):
    return ApiError(422, message, "Unprocessable entity")


def money(value, currency):
    return "%.2f %s" % (value, currency)


def object_id(req, *names):
    for name in names:
        value = req.query.get(name) or req.form.get(name)
        if value:
            return int(value)
    raise unprocessable("id cannot be blank.")


def find_object(oid):
    obj = server.STATE.objects.get(oid)
    if obj is None:
        raise ApiError(404, "Object not found.")
    return obj


def held_object(req, oid, statuses=HOLDING):
    obj = find_object(oid)
    if obj.get("renter") != req.user["phone"]:
        raise unprocessable("The object is not rented by you.")
    if obj["status"] not in statuses:
        raise unprocessable("The rental is in the \"%s\" state; this step is not available." % obj["status"])
    return obj


def model_tariffs(obj):
    return [t for t in server.STATE.tariffs.values() if obj["model_id"] in t.get("model_ids", [])]


def level_for(obj):
    vtype = server.STATE.models[obj["model_id"]]["type"]
    return next((lv for lv in server.STATE.levels if vtype in lv.get("vehicle_types", [])), None)


def tariff_json(t):
    data = {"start": str(t.get("start_price", t.get("price", 0))), "minute": str(t.get("minute_price", "")),
            "reserve_paid": str(t["reserve_price"]), "hold": None, "currency": t["currency"]}
    result = {"id": str(t["id"]), "type": t["type"], "warning": None, "content": t["title"],
              "benefits": [t["title"]], "data": data}
    if t["type"] == "constructor":
        result["times"] = [{"id": o["id"], "title": o["title"]} for o in t["times"]]
        result["mileages"] = [{"id": o["id"], "title": o["title"]} for o in t["mileages"]]
    return result


def elapsed(since):
    return int(time.time() - since) if since else 0


def rental_json(obj):
    rental = obj["rental"]
    tariff = server.STATE.tariffs[rental["tariff_id"]]
    return {"amount": rental_amount(obj), "currency": tariff["currency"], "currentPrice": None,
            "reserveTime": tariff["reserve_minutes"] * 60, "type": tariff["type"],
            "time": {"reserve": elapsed(rental["reserved_at"]), "rate": elapsed(rental.get("rate_at")),
                     "taken": elapsed(rental.get("taken_at"))},
            "limits": {"freeReserve": tariff["reserve_minutes"] * 60, "freeRate": 15 * 60,
                       "packet": tariff.get("minutes", 0) * 60},
            "accepted": rental.get("accepted", False), "locked": obj["status"] != "taken"}


def rental_amount(obj):
    """What the rental costs so far, from its tariff and the minutes since it was taken."""
    rental = obj["rental"]
    tariff = server.STATE.tariffs[rental["tariff_id"]]
    if tariff["type"] == "constructor":
        option = lambda options, oid: next((o for o in options if o["id"] == oid), options[0])
        return option(tariff["times"], rental.get("time_id"))["price"] + option(tariff["mileages"], rental.get("mileage_id"))["price"]
    if tariff["type"] == "packet":
        return tariff["price"]
    minutes = (elapsed(rental.get("taken_at")) + 59) // 60 if rental.get("taken_at") else 0
    return tariff.get("start_price", 0) + tariff["minute_price"] * minutes


def documents_of(obj):
    docs = [{"title": "Acceptance certificate", "type": "object_acceptance_certificate"}]
    if obj["rental"].get("accepted"):
        docs.append({"title": "Handover certificate", "type": "object_handover_certificate"})
    return docs


def object_json(req, obj, user):
    model = server.STATE.models[obj["model_id"]]
    level = level_for(obj)
    registered = user is not None and (level is None or user["documents"].get(level["type"], False))
    result = {"id": obj["id"], "number": obj["number"], "status": obj["status"], "lat": obj["lat"],
              "lon": obj["lon"], "type": model["type"],
              "model": dict(server.model_json(req, model), registration_level=level["type"] if level else None),
              "energy": server.energy_json(obj), "address": obj["address"], "description": None,
              "tariffs": [tariff_json(t) for t in model_tariffs(obj)], "needRegister": not registered,
              "needDocuments": False, "docs": []}
    if obj.get("rental"):
        result["rental"] = rental_json(obj)
        result["tariff"] = tariff_json(server.STATE.tariffs[obj["rental"]["tariff_id"]])
        result["docs"] = documents_of(obj)
    return result


server.OBJECT_EXTRAS.append(lambda req, obj: {
    "rental": rental_json(obj), "tariff": tariff_json(server.STATE.tariffs[obj["rental"]["tariff_id"]]),
    "docs": documents_of(obj)} if obj.get("rental") else {})


@route("GET", "api/v3/objects/view", OPTIONAL, kind="car")
def view_object(req):
    obj = find_object(object_id(req, "id"))
    return {"object": object_json(req, obj, req.user)}


def constructor_options(tariff, time_id, mileage_id):
    times = {o["id"]: o for o in tariff.get("times", [])}
    mileages = {o["id"]: o for o in tariff.get("mileages", [])}
    if time_id not in times or mileage_id not in mileages:
        raise unprocessable("Choose a rental time and a mileage of the tariff.")
    return times[time_id], mileages[mileage_id]


def int_or_none(text):
    return int(text) if text not in (None, "") else None


@route("POST", "api/v2/objects-calculate-tariff-constructor", REQUIRED)
def calculate_tariff_constructor(req):
    obj = find_object(object_id(req, "id"))
    tariff = server.STATE.tariffs.get(int(req.field("tariff_id")))
    if tariff is None or tariff not in model_tariffs(obj) or tariff["type"] != "constructor":
        raise unprocessable("The tariff is not a constructor tariff of this vehicle.")
    chosen_time, chosen_mileage = constructor_options(tariff, int_or_none(req.form.get("time_id")),
                                                      int_or_none(req.form.get("mileage_id")))
    return {"amount": money(chosen_time["price"] + chosen_mileage["price"], tariff["currency"])}


@route("POST", "api/v2/objects-reserve", REQUIRED, kind="car")
def reserve_object(req):
    obj = find_object(object_id(req, "id", "object_id"))
    tariff = server.STATE.tariffs.get(int(req.field("tariff_id")))
    if tariff is None or tariff not in model_tariffs(obj):
        raise unprocessable("The tariff is not available for this vehicle.")
    level = level_for(obj)
    if level is not None and not req.user["documents"].get(level["type"]):
        raise ApiError(403, "Send your documents to rent this vehicle.", "Forbidden")
    time_id, mileage_id = int_or_none(req.form.get("time_id")), int_or_none(req.form.get("mileage_id"))
    if tariff["type"] == "constructor":
        constructor_options(tariff, time_id, mileage_id)
    with server.STATE.lock:
        if obj["status"] != "available" or obj.get("renter"):
            raise unprocessable("The vehicle is already taken by someone else.")
        obj.update(renter=req.user["phone"], status="reserved",
                   rental=new_rental(tariff["id"], time_id, mileage_id, req.form.get("insurance_id") or None))
    return {"contract": None}


def move(obj, status, **stamps):
    with server.STATE.lock:
        obj["status"] = status
        obj["rental"].update(stamps)


@route("POST", "api/v1/object-rent", REQUIRED)
def start_rate(req):
    obj = held_object(req, object_id(req, "id"), ("reserved",))
    move(obj, "rate", rate_at=time.time())
    return {"message": "Look the vehicle over and take its photos."}


def acceptance_statement(obj):
    rental = obj["rental"]
    photos = ", ".join(sorted(rental["photos"])) or "none"
    remarks = ", ".join(rental["comments"]) or "none"
    text = "<p>Vehicle %s.</p><p>Photos: %s.</p><p>Remarks: %s.</p><p>%s</p>" % (
        obj["number"], photos, remarks, rental["text"] or "")
    return {"receipt_title": "Acceptance certificate %s" % obj["number"], "receipt_text": text}


@route("POST", "api/v2/objects-sign-act-quick", REQUIRED, kind="car")
def sign_act_quick(req):
    obj = held_object(req, object_id(req, "id"), ("reserved",))
    move(obj, "rated", rate_at=time.time())
    return acceptance_statement(obj)


@route("POST", "api/v2/objects-taken-quick", REQUIRED, kind="car")
def taken_quick(req):
    obj = held_object(req, object_id(req, "id"), ("reserved",))
    move(obj, "taken", taken_at=time.time(), accepted=True)
    return {"message": "The rental has started."}


def take_rate(req, obj):
    """Stores the inspection: every required photo field of the setup must come as a file part."""
    fields = server.STATE.seed["setup"]["rental"]["rate"]["fields"]
    missing = [f["label"] for f in fields if f["input_type"] == "photo" and f["required"] and not req.files.get(f["field_name"])]
    if missing:
        raise unprocessable("Photos are missing: %s." % ", ".join(missing))
    known = {f["field_name"] for f in fields if f["input_type"] == "photo"}
    comments = req.texts.get("RateForm[comments][]", [])
    with server.STATE.lock:
        obj["rental"].update(rate=req.form.get("RateForm[rate]"), text=req.form.get("RateForm[text]") or "",
                             comments=comments,
                             photos={name: hashlib.sha1(parts[0][1]).hexdigest() for name, parts in req.files.items() if name in known})


@server.control_route("POST", "__control/car-photos")
def control_car_photos(spec):
    """The inspection photos the rental of the object got: field name -> SHA-1 of the file (tests only)."""
    return find_object(int(spec["object_id"]))["rental"]["photos"]


@route("POST", "api/v1/object-rate", REQUIRED)
def rate_object(req):
    obj = held_object(req, int(req.field("RateForm[object_id]")), ("rate",))
    take_rate(req, obj)
    move(obj, "rated")
    return acceptance_statement(obj)


@route("POST", "api/v2/object-rate-and-skip-sign-act", REQUIRED)
def rate_and_skip_sign_act(req):
    obj = held_object(req, object_id(req, "id", "RateForm[object_id]"), ("rate",))
    take_rate(req, obj)
    move(obj, "taken", taken_at=time.time(), accepted=True)
    return acceptance_statement(obj)


@route("POST", "api/v1/object-taken", REQUIRED, kind="car")
def sign_act_and_take(req):
    obj = held_object(req, object_id(req, "id"), ("rated",))
    move(obj, "taken", taken_at=time.time(), accepted=True)
    return {"message": "The act is signed, the rental has started."}


def free(obj):
    with server.STATE.lock:
        rental = obj.pop("rental")
        obj.update(status="available", renter=None)
    return rental


def summary(req, obj, rental, message):
    tariff = server.STATE.tariffs[rental["tariff_id"]]
    amount = rental_amount(dict(obj, rental=rental)) if rental.get("taken_at") else 0
    seconds = elapsed(rental.get("taken_at"))
    duration = "%02d:%02d:%02d" % (seconds // 3600, seconds // 60 % 60, seconds % 60)
    req.user.setdefault("finished_rentals", []).append({"object_id": obj["id"], "number": obj["number"], "amount": amount,
                                         "currency": tariff["currency"], "duration": duration, "rental": rental})
    return {"message": message, "message_full": message, "amount": money(amount, tariff["currency"]),
            "time": duration}


@route("POST", "api/v1/object-reserve-cancel", REQUIRED, kind="car")
def cancel_reserve(req):
    obj = held_object(req, object_id(req, "id"), ("reserved",))
    return summary(req, obj, free(obj), "The reservation is cancelled.")


def rental_debt(obj):
    return obj["rental"].get("debt", 0)


@route("POST", "api/v1/object-rent-stop-validate", REQUIRED, kind="car")
def rent_stop_validate(req):
    obj = held_object(req, object_id(req, "id"), ("rate", "rated", "taken", "park"))
    if rental_debt(obj):
        raise unprocessable("Pay the rental's debt before finishing.")
    return {"message": "The rental can be finished here."}


@route("POST", "api/v1/object-rent-feedback", REQUIRED, kind="car")
def rent_feedback(req):
    obj = held_object(req, int(req.field("object_id")), ("taken", "park"))
    fields = server.STATE.seed["setup"]["rental"]["feedback"]["fields"]
    photos = {f["field_name"]: len(req.files[f["field_name"]][0][1]) for f in fields
              if f["input_type"] == "photo" and req.files.get(f["field_name"])}
    texts = {f["field_name"]: req.form[f["field_name"]] for f in fields
             if f["input_type"] != "photo" and req.form.get(f["field_name"])}
    with server.STATE.lock:
        obj["rental"]["feedback"] = {"photos": photos, "texts": texts}
    return {"message": "Thank you for the feedback."}


@route("POST", "api/v1/object-rent-stop", REQUIRED, kind="car")
def rent_stop(req):
    obj = held_object(req, object_id(req, "id"), ("taken", "park", "rate", "rated"))
    feedback_setup = server.STATE.seed["setup"]["rental"]["feedback"]
    if feedback_setup["enabled"] and obj["status"] in ("taken", "park"):
        sent = (obj["rental"].get("feedback") or {}).get("photos", {})
        missing = [f["label"] for f in feedback_setup["fields"]
                   if f["input_type"] == "photo" and f["required"] and f["field_name"] not in sent]
        if missing:
            raise unprocessable("Send the parking photos first: %s." % ", ".join(missing))
    if rental_debt(obj):
        raise unprocessable("Pay the rental's debt before finishing.")
    return summary(req, obj, free(obj), "The rental of %s is finished." % obj["number"])


@route("POST", "api/v2/object-pay-debtor", REQUIRED, kind="car")
def pay_debtor(req):
    obj = held_object(req, object_id(req, "id"))
    if not rental_debt(obj):
        raise unprocessable("The rental has no debt.")
    # Payments are not made by the stand-in: the debt stays unpaid.
    raise ApiError(402, "The payment was not completed.", "Payment Required")


@route("GET", "api/v1/receipt", REQUIRED, kind="car")
def receipt(req):
    return acceptance_statement(held_object(req, object_id(req, "object_id", "id")))


@route("GET", "api/v3/rentals/document", REQUIRED)
def rental_document(req):
    oid, doc_type = object_id(req, "object_id"), req.query.get("type", "")
    obj = server.STATE.objects.get(oid)
    if obj is not None and obj.get("renter") == req.user["phone"]:
        rental = obj["rental"]
    else:
        done = [r for r in req.user.get("finished_rentals", []) if r["object_id"] == oid]
        if not done:
            raise ApiError(404, "Rental not found.")
        rental = done[-1]["rental"]
    if doc_type == "object_acceptance_certificate":
        statement = acceptance_statement(dict(find_object(oid), rental=rental))
        return {"title": statement["receipt_title"], "content": statement["receipt_text"]}
    if doc_type == "object_handover_certificate" and rental.get("accepted"):
        feedback = rental.get("feedback") or {"photos": {}, "texts": {}}
        return {"title": "Handover certificate %s" % find_object(oid)["number"],
                "content": "<p>Photos: %s.</p><p>%s</p>" % (", ".join(sorted(feedback["photos"])) or "none",
                                                           " ".join(feedback["texts"].values()))}
    raise ApiError(404, "Document not found.")
