"""Stand-in endpoints of the courier mode: a courier's own vehicles (personal objects), each bound
to an IoT device the backend knows by its serial code; commands sent to a vehicle are recorded on it;
a vehicle is added by its device's code and a number, and removed."""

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
    state.personal_objects = [dict(o, commands_sent=[]) for o in state.seed["personal_objects"]]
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
            "subscription": None, "wait_subscription": None}


def my_object(req):
    phone = courier_of(req)["phone"]
    for obj in server.STATE.personal_objects:
        if obj["id"] == req.query.get("id") and obj["phone"] == phone:
            return obj
    raise ApiError(404, "Object not found.")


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
        if code not in server.STATE.iot_devices:
            raise ApiError(422, "No device with this code.", "Unprocessable entity")
        if any(o["code"] == code for o in server.STATE.personal_objects):
            raise ApiError(422, "The device is already in use.", "Unprocessable entity")
        obj = {"id": str(server.STATE.personal_next_id), "phone": phone, "code": code, "number": number,
               "commands_sent": []}
        server.STATE.personal_next_id += 1
        server.STATE.personal_objects.append(obj)
        return personal_json(req, obj)
