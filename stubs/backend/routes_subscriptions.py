"""Stand-in endpoints of the profile subscriptions (SubscriptionActivity): the offers of the user's
region (seed_subscriptions.json), buy, the user's active subscriptions, and their auto-renewal
cancelled or restored.

Buying records a purchase that billing leaves unpaid (no subscription becomes active); only a test
marks it paid:
- POST /__control/profile-subscription-paid {"phone": "79990000001"}: that user's purchase is paid,
  so its subscription becomes active for the offer's days with auto-renewal on."""

import time

import server
from server import REQUIRED, ApiError, route


@server.on_init
def init_subscriptions(state):
    state.profile_subscriptions = {s["id"]: s for s in state.seed["profile_subscriptions"]}
    state.profile_purchases = {}  # phone -> id of the offer bought and not paid
    state.profile_active = {}  # phone -> [subscription]
    state.profile_next_subscription_id = 1


def item_json(offer, **extra):
    return dict({k: offer[k] for k in ("id", "name", "best", "amount")}, **extra)


@route("GET", "api/v3/profile/subscriptions-for-buy", REQUIRED)
def subscriptions_for_buy(req):
    return {"items": [item_json(o) for o in server.STATE.profile_subscriptions.values()
                      if o["region_id"] == req.user["region_id"]]}


@route("POST", "api/v3/profile/subscriptions-buy", REQUIRED)
def buy_subscription(req):
    offer = server.STATE.profile_subscriptions.get(int(req.query.get("id", "0")))
    if offer is None or offer["region_id"] != req.user["region_id"]:
        raise ApiError(404, "Subscription not found.")
    with server.STATE.lock:
        server.STATE.profile_purchases[req.user["phone"]] = offer["id"]
    return {"message": "The payment has not been received."}  # billing has not paid it


@route("GET", "api/v3/profile/subscriptions-active", REQUIRED)
def subscriptions_active(req):
    with server.STATE.lock:
        return {"items": [item_json(server.STATE.profile_subscriptions[s["offer_id"]], id=s["id"],
                                    stop_at=s["stop_at"], prolongation=s["prolongation"])
                          for s in server.STATE.profile_active.get(req.user["phone"], [])]}


def set_prolongation(req, prolongation):
    with server.STATE.lock:
        for sub in server.STATE.profile_active.get(req.user["phone"], []):
            if str(sub["id"]) == req.query.get("id"):
                sub["prolongation"] = prolongation
                return {"message": "Auto-renewal is %s." % ("on" if prolongation else "off")}
    raise ApiError(404, "Subscription not found.")


@route("POST", "api/v3/profile/subscriptions-prolongation-cancel", REQUIRED)
def cancel_prolongation(req):
    return set_prolongation(req, False)


@route("POST", "api/v3/profile/subscriptions-prolongation-active", REQUIRED)
def restore_prolongation(req):
    return set_prolongation(req, True)


@server.control_route("POST", "__control/profile-subscription-paid")
def control_subscription_paid(spec):
    """Billing reports the user's subscription purchase paid (tests only)."""
    phone = str(spec["phone"])
    with server.STATE.lock:
        offer_id = server.STATE.profile_purchases.pop(phone, None)
        if offer_id is None:
            raise ApiError(409, "No unpaid subscription purchase for %s." % phone, "Conflict")
        sub = {"id": server.STATE.profile_next_subscription_id, "offer_id": offer_id, "prolongation": True,
               "stop_at": int(time.time()) + server.STATE.profile_subscriptions[offer_id]["days"] * 86400}
        server.STATE.profile_next_subscription_id += 1
        server.STATE.profile_active.setdefault(phone, []).append(sub)
        return {"phone": phone, "subscription_id": sub["id"]}
