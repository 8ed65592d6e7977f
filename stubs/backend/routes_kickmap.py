"""Kick-sharing main screen's map tools and cards: regions, station objects and photos, geo point and
route photos, find an object by its QR code, server notifications read, support contacts."""

import routes_kick_rental
import server
from server import ApiError, OPTIONAL, REQUIRED


@server.on_init
def add_state(state):
    state.seed["regions"] = state.seed["regions"] + state.seed["kickmap_regions"]
    state.regions.update({r["id"]: r for r in state.seed["kickmap_regions"]})
    state.objects.update({o["id"]: dict(o) for o in state.seed["kickmap_objects"]})
    for user in state.users.values():
        user["notifications"] = [dict(n) for n in state.seed["kickmap_notifications"]]


def photos(req, urls):
    return {"items": [{"url": server.absolute(req, url)} for url in urls]}


def find_by_id(items, text):
    try:
        wanted = int(text)
    except (TypeError, ValueError):
        raise ApiError(400, "Bad id.")
    found = next((item for item in items if item["id"] == wanted), None)
    if found is None:
        raise ApiError(404, "Not found.")
    return found


@server.route("GET", "api/v1/regions", OPTIONAL)
def get_regions(req):
    return {"regions": [server.region_json(r["id"]) for r in server.STATE.seed["regions"]]}


@server.route("POST", "api/v1/change-region", REQUIRED)
def change_region(req):
    region_id = int(req.field("ChangeRegionForm[region_id]"))
    if region_id not in server.STATE.regions:
        raise ApiError(404, "Region not found.")
    with server.STATE.lock:
        req.user["region_id"] = region_id
    return {"message": "Region changed."}


@server.route("GET", "api/v2/stations-objects", OPTIONAL)
def get_station_objects(req):
    station = find_by_id(server.STATE.seed["stations"], req.query.get("id"))
    free = server.get_free_objects(req)["objects"]
    at_station = {o["id"] for o in server.STATE.objects.values() if o.get("station_id") == station["id"]}
    return {"items": [o for o in free if int(o["id"]) in at_station]}


@server.route("GET", "api/v2/stations-photos", OPTIONAL)
def get_station_photos(req):
    station = find_by_id(server.STATE.seed["stations"], req.query.get("id"))
    return photos(req, server.STATE.seed["kickmap_photos"]["stations"].get(str(station["id"]), []))


@server.route("GET", "api/v2/geofences-photos", OPTIONAL)
def get_geofence_photos(req):
    geofence = find_by_id(server.STATE.seed["geofences"], req.query.get("id"))
    return photos(req, server.STATE.seed["kickmap_photos"]["geofences"].get(str(geofence["id"]), []))


@server.route("GET", "api/v3/objects/address-photos", OPTIONAL)
def get_address_photos(req):
    obj = find_by_id(list(server.STATE.objects.values()), req.query.get("id"))
    return photos(req, server.STATE.seed["kickmap_photos"]["objects"].get(str(obj["id"]), []))


@server.route("GET", "api/v1/object-find-by-qr", REQUIRED)
def find_by_qr(req):
    code = (req.query.get("code") or "").strip().upper()
    with server.STATE.lock:
        obj = next((o for o in server.STATE.objects.values() if o["number"].upper() == code), None)
    if obj is None or obj["status"] != "available" or obj.get("renter"):
        raise ApiError(404, "No free vehicle has this code.")
    return {"object": routes_kick_rental.object_json(req, obj)}  # as objects/view gives it, with the tariffs


@server.route("POST", "api/v3/notifications/read", REQUIRED)
def read_notification(req):
    wanted = int(req.query.get("id") or 0)
    with server.STATE.lock:
        req.user["notifications"] = [n for n in req.user["notifications"] if n["id"] != wanted]
    return {"message": "Read."}


@server.route("GET", "api/v1/contacts", OPTIONAL)
def get_contacts(req):
    if req.query.get("object_id") and int(req.query["object_id"]) not in server.STATE.objects:
        raise ApiError(404, "Object not found.")
    return server.STATE.seed["kickmap_contacts"]
