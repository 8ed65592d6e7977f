"""Stand-in endpoints of the history, about-service, FAQ, profile, payments and bonuses screens.

History is computed from the finished rentals and the bookings the stand-in holds (seed keys
history_rentals and history_bookings, placed day_offset days from the start day); a rental's amount
follows its model's tariff. Each user's push history is the seed's push_notifications with their phone,
newest first. The FAQ comes from the seed (contacts: routes_kickmap.py). E-mail changes, promo codes (which
add bonuses), bank cards and deleted profiles are kept in the state. Adding a card is billing: the
payment page is never paid here, so no card is added.
"""

import server
from server import REQUIRED, OPTIONAL, ApiError, route


@server.on_init
def init_history(state):
    for b in state.seed.get("history_bookings", []):  # finished: paid, no rental, the owner alone
        state.bookings.append(dict(server.seed_booking(b), paid=True, rental=None, participants=[
            {"id": "h%d" % b["id"], "phone": b["phone"], "name": "+" + b["phone"], "owner": True, "banned": False}]))
    state.history_rentals = [dict(server.seed_booking(dict(r, status="finished")), paid=r["paid"])
                             for r in state.seed.get("history_rentals", [])]
    state.bank_cards = {}  # phone -> [card]
    for card in state.seed.get("bank_cards", []):
        cards = state.bank_cards.setdefault(card["phone"], [])
        cards.append({"id": card["id"], "short_pan": card["short_pan"], "expired": card["expired"],
                      "main": not cards, "removal_allowed": True, "pay_system": {"name": card["pay_system"]}})


def tariff_amount(obj, minutes):
    for tariff in server.STATE.seed["tariffs"]:
        if obj["model_id"] in tariff["model_ids"] and "minute_price" in tariff:
            amount = tariff.get("start_price", 0) + tariff["minute_price"] * minutes
            return "%.2f %s" % (amount, tariff["currency"])
    return None


def rental_json(req, rental):
    obj = server.STATE.objects[rental["object_id"]]
    model = server.STATE.models[obj["model_id"]]
    minutes = int((rental["stop"] - rental["start"]).total_seconds() // 60)
    return {"id": rental["id"], "date": rental["start"].strftime("%d.%m.%Y %H:%M"),
            "amount": tariff_amount(obj, minutes), "paid": rental["paid"],
            "object": {"id": obj["id"], "number": obj["number"], "type": model["type"],
                       "model": server.model_json(req, model)}}


def page_of(req, items):
    per_page = int(req.query.get("per-page") or 20)
    return items[(int(req.query.get("page") or 1) - 1) * per_page:][:per_page]


@route("GET", "api/v3/rentals-archive", REQUIRED)
def get_rentals_archive(req):
    mine = sorted((r for r in server.STATE.history_rentals if r["phone"] == req.user["phone"]),
                  key=lambda r: r["start"], reverse=True)
    return {"items": [rental_json(req, r) for r in page_of(req, mine)]}


@route("GET", "api/v3/rentals-archive/view", REQUIRED)
def get_rental_archive_view(req):
    for rental in server.STATE.history_rentals:
        if rental["id"] == int(req.query["id"]) and rental["phone"] == req.user["phone"]:
            return rental_json(req, rental)
    raise ApiError(404, "Rental not found.")


@route("GET", "api/v3/push-notifications", REQUIRED)
def get_push_notifications(req):
    mine = [p for p in server.STATE.seed.get("push_notifications", []) if p["phone"] == req.user["phone"]]
    return {"items": [{k: p[k] for k in ("id", "title", "content")} for p in page_of(req, mine)]}


# ---- about the service, FAQ -----------------------------------------------------------------------

@route("GET", "api/v1/faq", OPTIONAL)
def get_faq(req):
    return {"items": [dict(item) for item in server.STATE.seed["faq"]]}


# ---- profile: e-mail, promo code, bonuses, deleting the profile -------------------------------------

@route("POST", "api/v1/change-email", REQUIRED)
def change_email(req):
    email = req.field("ChangeEmailForm[email]").strip()
    if "@" not in email:
        raise ApiError(422, "E-mail is not a valid email address.", "Unprocessable entity")
    with server.STATE.lock:
        req.user["email_temp"] = email  # confirmed through the letter, which a stand-in never sends
    return {"message": "A confirmation letter was sent to %s." % email}


@route("POST", "api/v1/use-promo-code", REQUIRED)
def use_promo_code(req):
    code = req.field("promo_code").strip().upper()
    bonus = server.STATE.seed["promo_codes"].get(code)
    with server.STATE.lock:
        used = req.user.setdefault("promo_codes", [])
        if bonus is None or code in used:
            raise ApiError(422, "The promo code is not valid.", "Unprocessable entity")
        used.append(code)
        req.user["bonus"] = req.user.get("bonus", 0) + bonus
    return {"message": "%d bonuses added." % bonus}


@route("GET", "api/v3/profile/bonus", REQUIRED)
def get_profile_bonus(req):
    return {"bonus": str(req.user.get("bonus", 0)), "statistic": {"promo_codes": len(req.user.get("promo_codes", []))}}


@route("POST", "api/v3/profile/delete", REQUIRED)
def delete_profile(req):
    with server.STATE.lock:
        server.STATE.users.pop(req.user["phone"], None)
        for token in [t for t, phone in server.STATE.tokens.items() if phone == req.user["phone"]]:
            del server.STATE.tokens[token]
    return {"message": "The profile was deleted."}


# ---- bank cards ----------------------------------------------------------------------------------

def cards_of(user):
    return server.STATE.bank_cards.setdefault(user["phone"], [])


def card_of(req):
    card_id = req.field("id")
    card = next((c for c in cards_of(req.user) if c["id"] == card_id), None)
    if card is None:
        raise ApiError(404, "Bank card not found.")
    return card


@route("GET", "api/v1/bank-cards", REQUIRED)
def get_bank_cards(req):
    with server.STATE.lock:
        return {"cards": [dict(c) for c in cards_of(req.user)]}


@route("POST", "api/v1/add-bank-card", REQUIRED)
def add_bank_card(req):
    # The bank's payment page, which is never paid here: no card is added.
    return {"url": req.base_url + "payment-page?user=%d" % req.user["id"]}


@route("POST", "api/v1/set-main-bank-card", REQUIRED)
def set_main_bank_card(req):
    with server.STATE.lock:
        card = card_of(req)
        for c in cards_of(req.user):
            c["main"] = c is card
    return {"message": "The card is the main one."}


@route("POST", "api/v1/delete-bank-card", REQUIRED)
def delete_bank_card(req):
    with server.STATE.lock:
        card = card_of(req)
        cards_of(req.user).remove(card)
        if card["main"] and cards_of(req.user):
            cards_of(req.user)[0]["main"] = True
    return {"message": "The card was deleted."}
