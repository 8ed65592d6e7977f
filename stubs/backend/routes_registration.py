"""Registration documents of the backend stand-in: the multipart uploads of the registration form.

Each upload is checked against the fields of its registration level (a required field must come as a
text part or a file part of that name), recorded on the user (user["registrations"][level]: the
texts and the file names with their sizes), and moves the profile's registration level: the level
counts as sent (profile "documents" for the base level, levels[].documents for the others) and a
pending "documents_required" request is cleared.
"""

import server
from server import REQUIRED, ApiError, route


def level_or_404(level_type):
    level = server.level_by_type(level_type)
    if level is None:
        raise ApiError(404, "Registration level not found.")
    return level


def record_documents(req, level):
    for field in level["fields"]:
        name = field["field_name"]
        sent = req.files.get(name) if field["type"] == "file" else (req.form.get(name) or "").strip()
        if field["required"] and not sent:
            raise ApiError(422, "%s cannot be blank." % field["label"], "Unprocessable entity")
    with server.STATE.lock:
        user = req.user
        user.setdefault("registrations", {})[level["type"]] = {
            "fields": dict(req.form),
            "files": {name: [(file_name, len(data)) for file_name, data in parts]
                      for name, parts in req.files.items()},
        }
        user["documents"][level["type"]] = True
        user["documents_required"] = False
    return {"message": "The documents were sent for review."}


@route("POST", "api/v1/documents", REQUIRED)
def send_documents(req):
    return record_documents(req, server.STATE.levels[0])


@route("POST", "api/v2/documents-object-model-level", REQUIRED)
def send_documents_by_level(req):
    return record_documents(req, level_or_404(req.query.get("type", "")))


@route("POST", "api/v2/documents-required", REQUIRED)
def send_documents_required(req):
    level_type = req.query.get("type")
    if level_type:
        return record_documents(req, level_or_404(level_type))
    # Without a level: the first one this user has not yet sent documents for, as its setup says.
    user = req.user
    level = next((lv for lv in server.STATE.levels if not user["documents"].get(lv["type"])),
                 server.STATE.levels[0])
    return record_documents(req, level)
