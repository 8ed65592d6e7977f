"""Stand-in endpoints of the courier mode: a courier's own vehicles (personal objects), each bound
to an IoT device the backend knows by its serial code; commands sent to a vehicle are recorded on it;
a vehicle is added by its device's code and a number, renumbered, moved to another device while
it has a subscription (change), and removed.

Subscriptions: a vehicle may buy one while its buy window is open (it opens when the vehicle is
added). Buying records a purchase that billing leaves unpaid (the answer is false); only a test
marks it paid:
- POST /__control/courier-subscription-paid {"object_id": "9002"}: the purchase for that vehicle is
  paid, so its subscription becomes active with auto-renewal on."""

import datetime

import server
from server import REQUIRED, ApiError, route


@server.on_init
def init_courier(state):
    for courier in state.seed["couriers"]:
        user = server.new_user(len(state.users) + 1, courier["phone"], state.seed,
                               {level: True for level in courier["documents_sent"]})
        user["courier"] = True
        state.users[courier["phone"]] = user
    state.iot_devices = {d["code"]: d for d in state.seed["iot_devices"]}
    now = datetime.datetime.now(datetime.timezone.utc)
    state.personal_objects = [dict(o, commands_sent=[], subscription=None, purchase=None,
                                   buy_until=now + datetime.timedelta(minutes=o["buy_window_minutes"])
                                   if "buy_window_minutes" in o else None)
                              for o in state.seed["personal_objects"]]
    state.courier_subscriptions = {s["id"]: s for s in state.seed["courier_subscriptions"]}
    state.courier_next_subscription_id = 1
    state.personal_next_id = max([int(o["id"]) for o in state.personal_objects] or [0]) + 1


def courier_of(req):
    if not req.user["courier"]:
        raise ApiError(403, "The courier service is not enabled for you.", "Forbidden")
    return req.user


def personal_json(req, obj):
    device = server.STATE.iot_devices[obj["code"]]
    model = server.STATE.models[device["model_id"]]
    return {"id": obj["id"], "number": obj["number"], "lat": device["lat"], "lon": device["lon"],
            "iot_serial": obj["code"], "iot_version": device["iot_version"],
            "parameters": [], "commands": [dict(c) for c in device["commands"]],
            "model": {"name": model["name"], "img": server.absolute(req, model["img"]),
                      "type": model["type"], "sub_type": model["sub_type"]},
            "subscription": active_json(obj["subscription"]),
            "wait_subscription": {"stop_at": server.iso(obj["buy_until"])} if buy_window_open(obj) else None}


def offer_json(offer, now):
    return {"id": offer["id"], "name": offer["name"], "best": offer["best"], "amount": offer["amount"],
            "prolongation_at": server.iso(now + datetime.timedelta(days=offer["days"])),
            "description": offer["description"]}


def active_json(sub):
    if sub is None:
        return None
    offer = server.STATE.courier_subscriptions[sub["offer_id"]]
    return {"id": sub["id"], "stop_at": server.iso(sub["stop_at"]), "prolongation": sub["prolongation"],
            "subscription": offer_json(offer, sub["stop_at"])}


def buy_window_open(obj):
    return obj["subscription"] is None and obj["buy_until"] is not None and \
        obj["buy_until"] > datetime.datetime.now(datetime.timezone.utc)


def my_object(req, key="id"):
    phone = courier_of(req)["phone"]
    for obj in server.STATE.personal_objects:
        if obj["id"] == req.query.get(key) and obj["phone"] == phone:
            return obj
    raise ApiError(404, "Object not found.")


def free_device(code, obj=None):
    if code not in server.STATE.iot_devices:
        raise ApiError(422, "No device with this code.", "Unprocessable entity")
    if any(o["code"] == code and o is not obj for o in server.STATE.personal_objects):
        raise ApiError(422, "The device is already in use.", "Unprocessable entity")


@route("GET", "api/v3/personal-objects", REQUIRED)
def get_personal_objects(req):
    phone = courier_of(req)["phone"]
    with server.STATE.lock:
        return {"items": [personal_json(req, o) for o in server.STATE.personal_objects if o["phone"] == phone]}


@route("POST", "api/v3/personal-objects/run-command", REQUIRED)
def run_personal_command(req):
    with server.STATE.lock:
        obj = my_object(req)
        name = req.query.get("name")
        if name not in [c["command"] for c in server.STATE.iot_devices[obj["code"]]["commands"]]:
            raise ApiError(422, "The vehicle has no such command.", "Unprocessable entity")
        obj["commands_sent"].append(name)
    return True


@route("POST", "api/v3/personal-objects/remove", REQUIRED)
def remove_personal_object(req):
    with server.STATE.lock:
        server.STATE.personal_objects.remove(my_object(req))
    return True


@route("POST", "api/v3/personal-objects/add", REQUIRED)
def add_personal_object(req):
    phone = courier_of(req)["phone"]
    code, number = req.field("code").strip(), req.field("number").strip()
    with server.STATE.lock:
        free_device(code)
        window = datetime.timedelta(minutes=server.STATE.seed["courier_buy_window_minutes"])
        obj = {"id": str(server.STATE.personal_next_id), "phone": phone, "code": code, "number": number,
               "commands_sent": [], "subscription": None, "purchase": None,
               "buy_until": datetime.datetime.now(datetime.timezone.utc) + window}
        server.STATE.personal_next_id += 1
        server.STATE.personal_objects.append(obj)
        return personal_json(req, obj)


@route("POST", "api/v3/personal-objects/update", REQUIRED)
def update_personal_object(req):
    number = req.field("number").strip()
    with server.STATE.lock:
        obj = my_object(req)
        obj["number"] = number
        return personal_json(req, obj)


@route("POST", "api/v3/personal-objects/change", REQUIRED)
def change_personal_object(req):
    code, number = req.field("code").strip(), req.field("number").strip()
    with server.STATE.lock:
        obj = my_object(req)
        if obj["subscription"] is None:
            raise ApiError(422, "Only a vehicle with a subscription can be changed.", "Unprocessable entity")
        free_device(code, obj)
        obj.update(code=code, number=number)
    return True


@route("GET", "api/v3/personal-subscriptions/for-buy", REQUIRED)
def subscriptions_for_buy(req):
    with server.STATE.lock:
        obj = my_object(req, "object_id")
        now = datetime.datetime.now(datetime.timezone.utc)
        offers = server.STATE.courier_subscriptions.values() if buy_window_open(obj) else []
        return {"items": [offer_json(o, now) for o in offers]}


@route("POST", "api/v3/personal-subscriptions/buy", REQUIRED)
def buy_subscription(req):
    with server.STATE.lock:
        obj = my_object(req, "object_id")
        offer = server.STATE.courier_subscriptions.get(int(req.query.get("id", "0")))
        if offer is None:
            raise ApiError(404, "Subscription not found.")
        if not buy_window_open(obj):
            raise ApiError(422, "The time to buy a subscription for this vehicle is over.", "Unprocessable entity")
        obj["purchase"] = {"offer_id": offer["id"], "paid": False}
    return False  # billing has not paid it


def my_subscription(req):
    phone = courier_of(req)["phone"]
    for obj in server.STATE.personal_objects:
        sub = obj["subscription"]
        if obj["phone"] == phone and sub is not None and str(sub["id"]) == req.query.get("id"):
            return sub
    raise ApiError(404, "Subscription not found.")


@route("POST", "api/v3/personal-subscriptions/prolongation-cancel", REQUIRED)
def cancel_prolongation(req):
    with server.STATE.lock:
        my_subscription(req)["prolongation"] = False
    return True


@route("POST", "api/v3/personal-subscriptions/prolongation-active", REQUIRED)
def restore_prolongation(req):
    with server.STATE.lock:
        my_subscription(req)["prolongation"] = True
    return True


@server.control_route("POST", "__control/courier-subscription-paid")
def control_subscription_paid(spec):
    """Billing reports the vehicle's subscription purchase paid (tests only)."""
    with server.STATE.lock:
        obj = next((o for o in server.STATE.personal_objects if o["id"] == str(spec["object_id"])), None)
        if obj is None or obj["purchase"] is None or obj["purchase"]["paid"]:
            raise ApiError(409, "No unpaid subscription purchase for %s." % spec["object_id"], "Conflict")
        obj["purchase"]["paid"] = True
        offer = server.STATE.courier_subscriptions[obj["purchase"]["offer_id"]]
        obj["subscription"] = {"id": server.STATE.courier_next_subscription_id, "offer_id": offer["id"],
                               "prolongation": True, "stop_at": datetime.datetime.now(datetime.timezone.utc)
                               + datetime.timedelta(days=offer["days"])}
        server.STATE.courier_next_subscription_id += 1
        return {"object_id": obj["id"], "subscription_id": obj["subscription"]["id"]}
