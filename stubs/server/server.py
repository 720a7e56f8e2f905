#!/usr/bin/env python3
"""Stand-in for the app's backend API, for local runs and tests.

Answers the paths of the generated API clients (com.calvotor.mage2.generated.api) with JSON shaped
like the response models (com.calvotor.mage2.generated.model). Every body is built from the request,
the data files in data/ and in-memory state that calls change; images are solid-colour PNG
placeholders served under /img/. Standard library only.

    python3 stubs/server/server.py --port 8080
"""
import argparse
import datetime
import email.parser
import email.policy
import functools
import io
import json
import os
import random
import re
import secrets
import struct
import sys
import threading
import traceback
import urllib.parse
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
TIME_FORMAT = "%Y-%m-%d %H:%M:%S"
# The app's own web-link form; DeepLinkRouter turns these links into in-app routes without a fetch.
WEB = "https://app.reader.example"
ROUTES = {}  # (method, path) -> handler(req)
LOCK = threading.Lock()


def route(method, path):
    def register(fn):
        ROUTES[(method, path)] = fn
        return fn
    return register


class ApiError(Exception):
    def __init__(self, http_status, message, code=None):
        super().__init__(message)
        self.http_status = http_status
        self.message = message
        self.code = code or http_status  # the body's response_code: the HTTP status unless the API names its own


def bad(message):
    return ApiError(400, message)


def not_found(message):
    return ApiError(404, message)


def ok(**fields):
    return dict(fields, error_message="", response_code=0, status="success")


# ---------------------------------------------------------------- data

def load_data():
    data = {}
    for name in os.listdir(DATA_DIR):
        if name.endswith(".json"):
            with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
                data[name[:-5]] = json.load(f)
    return data


D = load_data()


def by_id(name):
    return {item["id"]: item for item in D[name]}


TITLES = by_id("titles")
EPISODES = by_id("episodes")
VOLUMES = by_id("volumes")
MAGAZINES = by_id("magazines")
EVENTS = by_id("events")
NOTICES = by_id("notices")
ICONS = by_id("icons")
RANKINGS = by_id("rankings")
APP = D["app"]
TODAY = datetime.datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)


def day(offset):
    """A data file's day offset (days from the server's start date) as an API date-time string."""
    return (TODAY + datetime.timedelta(days=offset)).strftime(TIME_FORMAT)


def title_episodes(title_id):
    return sorted((e for e in D["episodes"] if e["title_id"] == title_id), key=lambda e: e["index"])


def title_volumes(title_id):
    return sorted((v for v in D["volumes"] if v["title_id"] == title_id), key=lambda v: v["order"])


def title_of(title_id):
    if title_id not in TITLES:
        raise not_found("title %d not found" % title_id)
    return TITLES[title_id]


def episode_of(episode_id):
    if episode_id not in EPISODES:
        raise not_found("episode %d not found" % episode_id)
    return EPISODES[episode_id]


# ---------------------------------------------------------------- state

USERS = {}  # user_id -> dict; created on first sight of a user_id or by /user/register


def new_user(user_id):
    start = APP["new_user"]
    return {
        "user_id": user_id, "created": datetime.datetime.now(), "booted": False,
        "hash_key": secrets.token_hex(16), "original_uuid": "",
        "free_point": start["free_point"], "paid_point": start["paid_point"],
        "premium_tickets": [{"num": t["num"], "used_num": 0, "received_date": day(0), "expired": day(t["expire_day"]),
                             "outline": t["outline"]} for t in start["premium_tickets"]],
        # each {"num", "used_num", "received_date", "expired", "outline"}
        "favorites": set(), "purchased_episodes": set(), "purchased_comics": set(),
        "viewed_episodes": set(), "history": {},  # title_id -> (last read episode_id, when), oldest first
        "terms_accepted": 0, "privacy_accepted": 0,
        "notices_viewed": set(), "presents_received": set(), "devices": [],
        "icon_id": start["icon_id"], "email": None, "nickname": None, "gender": None, "birthyear": None,
        "minigame_count": 0, "video_count": 0,
        "torvenor_days": {},  # torvenor id -> list of dates a bonus was received
    }


def user_for(user_id):
    if user_id not in USERS:
        USERS[user_id] = new_user(user_id)
    return USERS[user_id]


def favorite_score(title):
    return title["score"] + sum(1 for u in USERS.values() if title["id"] in u["favorites"])


COMMENTS = {}  # episode_id -> list of comments, shared by all users


def comment_count(episode_id):
    return len(COMMENTS.get(episode_id, []))


# ---------------------------------------------------------------- images

IMAGE_SIZES = {
    "title": (240, 240), "title_rect": (480, 270), "title_banner": (640, 200), "episode": (320, 180),
    "page": (600, 848), "cover": (300, 426), "banner": (640, 200), "splash": (540, 960),
    "event": (640, 200), "icon": (128, 128), "magazine": (300, 426), "minigame": (480, 480),
    "noah": (640, 200), "ad_bg": (600, 848), "torvenor": (600, 400), "torvenor_footer": (600, 120),
    "genre": (240, 120), "point": (120, 120), "sale": (640, 250),
}


@functools.lru_cache(maxsize=256)
def png(kind, key):
    width, height = IMAGE_SIZES[kind]
    crc = zlib.crc32(("%s/%s" % (kind, key)).encode())
    rgb = bytes(64 + (crc >> shift & 0xFF) % 160 for shift in (16, 8, 0))
    raw = (b"\x00" + rgb * width) * height

    def chunk(tag, body):
        return struct.pack(">I", len(body)) + tag + body + struct.pack(">I", zlib.crc32(tag + body))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def img(req, kind, key):
    return "%s/img/%s/%s.png" % (req.base, kind, key)


# ---------------------------------------------------------------- request

class Req:
    def __init__(self, method, path, params, base):
        self.method, self.path, self.params, self.base = method, path, params, base
        self.user = user_for(self.int("user_id", 0))
        refuse_suspended_account(self)

    def str(self, name, default=None):
        value = self.params.get(name)
        if value is None:
            if default is None:
                raise bad("missing parameter %s" % name)
            return default
        return value

    def int(self, name, default=None):
        value = self.params.get(name)
        if value is None or value == "":
            if default is None:
                raise bad("missing parameter %s" % name)
            return default
        try:
            return int(value)
        except ValueError:
            raise bad("parameter %s is not an integer: %r" % (name, value))

    def int_list(self, name):
        value = self.str(name)
        try:
            return [int(v) for v in value.split(",") if v.strip() != ""]
        except ValueError:
            raise bad("parameter %s is not a comma-separated integer list: %r" % (name, value))


def parse_body(content_type, body):
    """Form fields of a POST body: multipart/form-data (what the clients send), urlencoded or JSON."""
    if not body:
        return {}
    media = content_type.split(";")[0].strip().lower()
    try:
        if media == "multipart/form-data":
            message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + content_type.encode("latin-1") + b"\r\n\r\n" + body)
            if not message.is_multipart():
                raise ValueError("no parts")
            fields = {}
            for part in message.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if name is not None:
                    fields[name] = (part.get_payload(decode=True) or b"").decode("utf-8")
            return fields
        if media == "application/x-www-form-urlencoded":
            return {k: v[-1] for k, v in urllib.parse.parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        if media == "application/json":
            value = json.loads(body.decode("utf-8"))
            if not isinstance(value, dict):
                raise ValueError("JSON body is not an object")
            return {k: v if isinstance(v, str) else ",".join(map(str, v)) if isinstance(v, list) else json.dumps(v)
                    for k, v in value.items()}
    except (ValueError, UnicodeDecodeError) as e:
        raise bad("malformed body: %s" % e)
    raise bad("unsupported Content-Type %s" % media)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "AppApiStandIn/1"

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def handle_any(self, method):
        url = urllib.parse.urlsplit(self.path)
        path = url.path.rstrip("/") or "/"
        try:
            try:
                length = int(self.headers.get("Content-Length") or 0)
            except ValueError:
                raise bad("malformed Content-Length")
            body = self.rfile.read(length) if length > 0 else b""
            match = re.fullmatch(r"/img/([a-z_]+)/([A-Za-z0-9_-]+)\.png", path)
            if match:
                if method != "GET" or match.group(1) not in IMAGE_SIZES:
                    raise not_found("no image at %s" % path)
                return self.send(200, "image/png", png(match.group(1), match.group(2)))
            handler = ROUTES.get((method, path))
            if handler is None:
                if any(p == path for (_, p) in ROUTES):
                    raise ApiError(405, "method %s not allowed on %s" % (method, path))
                raise not_found("no such path %s" % path)
            params = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
            if method == "POST":
                params.update(parse_body(self.headers.get("Content-Type", ""), body))
            base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
            with LOCK:
                result = handler(Req(method, path, params, base))
            if isinstance(result, tuple):
                return self.send(200, *result)
            self.send(200, "application/json; charset=utf-8", json.dumps(result, ensure_ascii=False).encode())
        except Exception as e:
            if not isinstance(e, ApiError):
                traceback.print_exc()
                e = ApiError(500, "internal error: %s" % e)
            error = {"error_message": e.message, "response_code": e.code, "status": "error"}
            self.send(e.http_status, "application/json; charset=utf-8", json.dumps(error).encode())

    def send(self, code, content_type, payload):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


# ---------------------------------------------------------------- model builders

def title_json(req, t):
    u = req.user
    episodes = title_episodes(t["id"])
    free = [e for e in episodes if e["point"] == 0]
    paid = [e for e in episodes if e["point"] > 0]
    volumes = [v for v in title_volumes(t["id"]) if v["release_day"] <= 0]
    obj = {
        "author_text": " / ".join(t["authors"]),
        "banner_image_url": img(req, "title_banner", t["id"]),
        "campaign_text": t.get("campaign", ""),
        "episode_id_list": [e["id"] for e in episodes],
        "episode_order": t.get("episode_order", 0),
        "favorite_display": 1,
        # Others' favourites: the app adds this user's own from favorite_status.
        "favorite_score": favorite_score(t) - int(t["id"] in u["favorites"]),
        "favorite_status": 2 if t["id"] in u["favorites"] else 1,  # the app's FavoriteState codes
        "first_episode_id": episodes[0]["id"] if episodes else 0,
        "free_episode_count": len(free),
        "free_episode_update_cycle_text": t["free_cycle"],
        "introduction_text": t["intro"],
        "magazine_category": t["magazine_category"],
        "new_episode_update_cycle_text": t["update_cycle"],
        "publish_category": t["publish_category"],
        "support_display": 0,
        "support_score": 0,
        "support_status": 0,
        "thumbnail_image_url": img(req, "title", t["id"]),
        "thumbnail_rect_image_url": img(req, "title_rect", t["id"]),
        "title_id": t["id"],
        "title_name": t["name"],
        "title_ticket_enabled": t["ticket"],
        "genre_id_list": t["genres"],
        "short_introduction_text": t["short_intro"],
        "author_list": t["authors"],
        "total_episode_count": len(episodes),
        "latest_paid_episode_id": [paid[-1]["id"]] if paid else [],
        "title_share_ret": share_json(req, t),
        "point_back_rate_list": pointback_json(t.get("pointback", [])),
        "total_comic_count": len(volumes),
        "latest_comic_id": [volumes[-1]["id"]] if volumes else [],
    }
    if t.get("notice"):
        obj["notice_text"] = t["notice"]
    if free:
        obj["latest_free_episode_id"] = free[-1]["id"]
        obj["episode_free_updated"] = day(free[-1]["day"])
    if paid:
        obj["episode_paid_updated"] = day(paid[-1]["day"])
    if volumes:
        obj["first_comic_id"] = volumes[0]["id"]
        obj["latest_comic_published_date"] = day(volumes[-1]["release_day"])
    last = u["history"].get(t["id"], (None,))[0]
    if last is not None:
        obj["last_read_episode_id"] = last
        later = [e["id"] for e in episodes if e["index"] > EPISODES[last]["index"]]
        if later:
            obj["next_read_episode_id"] = later[0]
    return obj


def share_json(req, t):
    url = "%s/title/%d" % (WEB, t["id"])
    return {"title_name": t["name"], "twitter_post_text": "Reading %s %s" % (t["name"], url), "url": url}


def pointback_json(rates):
    return [{"cond_pay_point": r["pay"], "rate": r["rate"]} for r in rates]


def owns(u, e):
    return e["point"] == 0 or e["id"] in u["purchased_episodes"] or rented(u, e)


def rented(u, e):
    """An episode rented with a ticket, until its rental ends."""
    return u.get("rentals", {}).get(e["id"], 0) > datetime.datetime.now().timestamp()


def episode_json(req, e):
    u = req.user
    t = TITLES[e["title_id"]]
    return {
        "badge": episode_status_info(u, e)["badge"],  # 1 to pay, 2 free, 3 bought, as /episode/status
        "bonus_point": e.get("bonus_point", 0),
        "episode_id": e["id"],
        "episode_name": e["name"],
        "featured_text": e.get("featured", ""),
        "first_page_image_url": img(req, "page", "%d_1" % e["id"]),
        "index": e["index"],
        "is_viewed": int(e["id"] in u["viewed_episodes"]),
        "point": e["point"],
        "thumbnail_image_url": img(req, "episode", e["id"]),
        "ticket_rental_enabled": int(t["ticket"] == 1 and e["point"] > 0),
        "title_id": e["title_id"],
        "viewing_direction": t.get("viewing_direction", 0),
        "view_bulk_buy": int(e["point"] > 0),
        "single_sale_enabled": int(e["point"] > 0),
        "use_status": int(e["point"] > 0 and e["id"] in u["purchased_episodes"]),
        "start_time": day(e["day"]),
        "comment_num": comment_count(e["id"]),
    }


def event_json(req, ev):
    return {
        "event_id": ev["id"], "name": ev["name"], "paid_point": ev["paid_point"], "purchase_status": 0,
        "is_display_title_detail": ev["detail"], "is_display_title_detail_web": ev["detail"],
        # An event row opens the app's own event link (lounge/event), whose page GET /event gives.
        "url_scheme": "magazinepocket://lounge/event?event_id=%d" % ev["id"], "description": ev["description"],
        "thumbnail_image_url": img(req, "event", ev["id"]), "banner_image_url": img(req, "event", "b%d" % ev["id"]),
    }


def banner_json(req, b):
    if "url_scheme" in b:
        scheme = b["url_scheme"]
    elif "title_id" in b:
        scheme = "%s/title/%d" % (WEB, b["title_id"])
    else:
        scheme = "%s/magazine/%d" % (WEB, b["magazine_id"])
    return {"banner_id": b["id"], "image_url": img(req, "banner", b["id"]),
            "period": "%s~%s" % (day(b["days"][0]), day(b["days"][1])), "url_scheme": scheme, "alt_text": b["alt"]}


def live_banners():
    return [b for b in D["banners"] if b["days"][0] <= 0 <= b["days"][1]]


def magazine_json(req, m):
    return {
        "badge": 0, "cover_image_url": img(req, "magazine", m["id"]), "description": m["description"],
        "episode_id_list": m["episode_ids"], "hiatus_title_id_list": [], "issue_text": m["issue"],
        "is_subscription": MAGAZINE_CATEGORIES[m["category_id"]]["is_subscription"], "magazine_category_id": m["category_id"], "magazine_category_name": m["category_name"],
        "magazine_id": m["id"], "paid_point": m["point"], "release_date": day(m["release_day"]),
    }


def premium_tickets(u):
    return sum(t["num"] - t["used_num"] for t in u["premium_tickets"])


# ---------------------------------------------------------------- app start and consent

@route("GET", "/app/boot")
def app_boot(req):
    u = req.user
    if u["original_uuid"] in D["suspended"]["original_uuids"]:  # a suspended device is sent to support
        raise ApiError(403, D["suspended"]["message"], 1096)
    is_new, u["booted"] = int(not u["booted"]), True
    released = sorted((v for v in D["volumes"] if v["release_day"] <= 0), key=lambda v: -v["release_day"])
    upcoming = sorted((v for v in D["volumes"] if v["release_day"] > 0), key=lambda v: v["release_day"])
    paid_titles = sorted({EPISODES[e]["title_id"] for e in u["purchased_episodes"]}
                         | {VOLUMES[c]["title_id"] for c in u["purchased_comics"]})
    week_ago = datetime.datetime.now() - datetime.timedelta(days=7)
    week = [t for t, (_, when) in u["history"].items() if when > week_ago]
    karte = {"days_in_a_row": 1, "favorite_count": len(u["favorites"]),
             "created_date": u["created"].strftime(TIME_FORMAT), "login_terminal": 2}
    if u["birthyear"] is not None:
        karte["birthyear"] = u["birthyear"]
    return ok(
        today_minigame_count=u["minigame_count"], today_video_count=u["video_count"],
        minigame_count_limit=APP["minigame_count_limit"], video_count_limit=APP["video_count_limit"],
        is_new_user=is_new, is_purchased=int(bool(paid_titles)),
        unpurchased_point_days=(datetime.datetime.now() - u["created"]).days if not paid_titles else 0,
        account_point=u["free_point"] + u["paid_point"], weekly_view_title_count=len(week), karte_data=karte,
        latest_release_comic_list=[{"title_id": v["title_id"], "comic_id": v["id"], "release_date": day(v["release_day"])}
                                   for v in released],
        latest_reservation_comic_list=[{"title_id": v["title_id"], "comic_id": v["id"],
                                        "reservation_start_date": day(min(0, v["release_day"] - 30))} for v in upcoming],
        account_paid_title_id_list=paid_titles,
        latest_purchase_comic_id_list=sorted(u["purchased_comics"]),
    )


@route("GET", "/app/splash")
def app_splash(req):
    return ok(splash_image_list=[{"splash_id": s["id"], "splash_image_url": img(req, "splash", s["id"]),
                                  "splash_weight": s["weight"]} for s in APP["splash"]])


@route("POST", "/user/register")
def user_register(req):
    user_id = max(USERS, default=0) + 1
    u = USERS[user_id] = new_user(user_id)
    u["original_uuid"] = req.str("original_uuid", "") or secrets.token_hex(16)
    if req.str("device", ""):
        u["devices"].append({"device_name": req.str("device"), "platform": req.int("platform", 2), "user_id": user_id})
    return user_info_json(u)


@route("GET", "/user")
def user_info(req):
    return user_info_json(req.user)


def os_tuple(text):
    return tuple(int(p) if p.isdigit() else 0 for p in text.split("."))


@route("GET", "/version")
def version(req):
    req.str("version"), req.str("device")
    v = APP["version"]
    obj = ok(connect_server=v["connect_server"])
    if os_tuple(req.str("os_version")) < os_tuple(v["min_os_version"]):
        obj["advance_notice_text"] = v["advance_notice_text"]
    return obj


def grant(u, bonus_type, amount, outline):
    if bonus_type == 1:
        u["free_point"] += amount
    else:
        u["premium_tickets"].append({"num": amount, "used_num": 0, "received_date": day(0),
                                     "expired": day(30), "outline": outline})


@route("GET", "/torvenor")
def torvenor(req):
    """Login bonus: the first call of a day inside a campaign receives that day's bonus; the list
    holds the campaigns that granted one on this call."""
    u, today, result = req.user, day(0), []
    for c in APP["torvenor"]:
        if not c["start_day"] <= 0 <= c["finish_day"]:
            continue
        got = u["torvenor_days"].setdefault(c["id"], [])
        if today in got or len(got) >= len(c["bonus"]):
            continue
        got.append(today)
        b = c["bonus"][len(got) - 1]
        grant(u, b["type"], b["amount"], c["text"])
        obj = {"torvenor_id": c["id"], "torvenor_text": c["text"], "torvenor_get_text": c["get_text"],
               "torvenor_image": img(req, "torvenor", c["id"]), "start_time": day(c["start_day"]),
               "finish_time": day(c["finish_day"]), "receive_days": len(got),
               "bonus_list": [{"days": b["days"], "bonus_type": b["type"], "amount": b["amount"],
                               "is_get": int(b["days"] <= len(got))} for b in c["bonus"]]}
        if c["footer"]:
            obj["torvenor_footer_image"] = img(req, "torvenor_footer", c["id"])
        result.append(obj)
    return ok(torvenor_list=result)


def user_info_json(u):
    obj = ok(charge_type=0, hash_key=u["hash_key"], login_status=2 if u["email"] and u.get("logged_in") else 1,
             subscription_categories=[], user_id=u["user_id"],
             push_notification_notice=u.get("push_notification_notice", 1), original_uuid=u["original_uuid"])
    if u["email"]:
        obj["email"] = u["email"]
    if u["gender"] is not None:
        obj["gender"] = u["gender"]
    return obj


@route("POST", "/user/device/save")
def user_device_save(req):
    device = req.str("device")
    devices = [d for d in req.user["devices"] if d["device_name"] != device]
    req.user["devices"] = devices + [{"device_name": device, "platform": 2, "user_id": req.user["user_id"]}]
    return ok()


def accept(req, doc, param, state_key):
    given = req.int(param)
    if given != APP[doc]["id"]:
        raise bad("%s %d is not the current version %d" % (param, given, APP[doc]["id"]))
    req.user[state_key] = given
    return ok()


@route("POST", "/terms_of_service/accept")
def terms_accept(req):
    return accept(req, "terms_of_service", "terms_id", "terms_accepted")


@route("POST", "/privacy_policy/accept")
def privacy_accept(req):
    return accept(req, "privacy_policy", "privacy_policy_id", "privacy_accepted")


def legal_page(key, heading):
    doc = APP[key]
    html = "<html><head><meta charset='utf-8'><title>%s</title></head><body><h1>%s (version %d)</h1><p>%s</p></body></html>"
    return "text/html; charset=utf-8", (html % (heading, heading, doc["id"], doc["text"])).encode()


@route("GET", "/terms_of_service")
def terms_text(req):
    return legal_page("terms_of_service", "Terms of service")


@route("GET", "/privacy_policy")
def privacy_text(req):
    return legal_page("privacy_policy", "Privacy policy")


# ---------------------------------------------------------------- home tab

def bonus_episodes(req):
    """The episodes a point present can open (the home tab's and the point shop's bonus row)."""
    bonus = []
    for eid in D["top"]["bonus_episode_ids"]:
        e, t = EPISODES[eid], TITLES[EPISODES[eid]["title_id"]]
        bonus.append({"id": eid, "index": e["index"], "is_available": int(eid not in req.user["viewed_episodes"]),
                      "point": e["point"], "title_id": t["id"], "title_name": t["name"], "episode_name": e["name"],
                      "episode_thumbnail_image_url": img(req, "episode", eid), "magazine_category": t["magazine_category"]})
    return bonus


@route("GET", "/top")
def top(req):
    u = req.user
    layout = D["top"]
    weekday = datetime.datetime.now().weekday()
    today = [t["id"] for t in D["titles"] if weekday in t["weekdays"]]
    banners = live_banners()
    blocks = [{
        "block_group_id": b["group"], "block_name": b["name"], "block_type": b["type"], "heading": b["heading"],
        "id": b["id"], "info": b["info"], "target_type": 1, "url_scheme": "",
        "grid_list": [{"id": b["id"] * 100 + i, "image_url": img(req, "title_rect", tid), "target_title_id": tid,
                       "url_scheme": "%s/title/%d" % (WEB, tid), "text1": TITLES[tid]["name"],
                       "text2": TITLES[tid]["short_intro"]} for i, tid in enumerate(b["title_ids"])],
    } for b in layout["blocks"]]
    groups = {b["group"]: b["type"] for b in layout["blocks"]}
    bonus = bonus_episodes(req)
    latest = [title_episodes(tid)[-1] for tid in today if title_episodes(tid)]
    reservations = [v for v in D["volumes"] if v["release_day"] > 0]
    title_ids = set(today) | {tid for b in layout["blocks"] for tid in b["title_ids"]} \
        | {b["title_id"] for b in bonus} | {v["title_id"] for v in reservations}
    return ok(
        banner_large_id_list=[b["id"] for b in banners if b["slot"] == "large"],
        banner_list=[banner_json(req, b) for b in banners],
        banner_magazine_id_list=[b["id"] for b in banners if b["slot"] == "magazine"],
        banner_medium_id_list=[b["id"] for b in banners if b["slot"] == "medium"],
        block_list={"block": blocks, "order": [{"key": k, "type": groups.get(k, "")} for k in layout["order"]]},
        bonus_episode_list=bonus,
        episode_list=[episode_json(req, e) for e in latest],
        event_id_list=[ev["id"] for ev in D["events"]],
        event_list=[event_json(req, ev) for ev in D["events"]],
        minigame={"dialog_image_url": img(req, "minigame", "dialog"), "image_url": img(req, "minigame", "banner")},
        noah_image_url=img(req, "noah", 1),
        is_display_noahweb=APP["is_display_noahweb"],
        title_list=[title_json(req, TITLES[tid]) for tid in sorted(title_ids)],
        today_title_id_list=today,
        comic_reservation_list=[{"comic_id": v["id"], "title_id": v["title_id"], "title_name": TITLES[v["title_id"]]["name"],
                                 "volume": v["volume"], "cover_image_url": img(req, "cover", v["id"]),
                                 "start_time": day(v["release_day"]),
                                 "magazine_category": TITLES[v["title_id"]]["magazine_category"]} for v in reservations],
        minigame_intro_image_url=img(req, "minigame", "intro"),
        minigame_result_image_url=img(req, "minigame", "result"),
    )


@route("GET", "/top/favorite/list")
def top_favorite_list(req):
    return ok(favorite_title_list=[{"title_id": tid} for tid in sorted(req.user["favorites"])])


@route("GET", "/ranking/all")
def ranking_all(req):
    ranking_id, offset, limit = req.int("ranking_id"), req.int("offset"), req.int("limit")
    req.int("ranking_ab")
    if offset < 0 or limit < 0:
        raise bad("offset and limit must not be negative")
    tab = RANKINGS.get(ranking_id) if ranking_id else D["rankings"][0]
    if tab is None:
        raise not_found("ranking %d not found" % ranking_id)
    titles = [t for t in D["titles"] if "genre_id" not in tab or tab["genre_id"] in t["genres"]]
    titles.sort(key=lambda t: (-favorite_score(t), t["id"]))
    titles = titles[offset:offset + limit] if limit else titles[offset:]
    return ok(ranking_title_list=[{"id": t["id"]} for t in titles],
              tab_list=[{"ranking_id": r["id"], "text": r["text"]} for r in D["rankings"]])


@route("GET", "/banner/list")
def banner_list(req):
    ids = set(req.int_list("banner_id_list"))
    return ok(banner_list=[banner_json(req, b) for b in D["banners"] if b["id"] in ids])


# ---------------------------------------------------------------- notices (NoticeApi)

@route("GET", "/notice/unread")
def notice_unread(req):
    unread = [n for n in D["notices"] if n["id"] not in req.user["notices_viewed"]]
    unread.sort(key=lambda n: -n["day"])
    return ok(number=len(unread), title=unread[0]["title"] if unread else "")


@route("GET", "/notice/list")
def notice_list(req):
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    notices = sorted(D["notices"], key=lambda n: -n["day"])
    notices = notices[offset:offset + limit] if limit else notices[offset:]
    return ok(notice_list=[{"is_viewd": n["id"] in req.user["notices_viewed"], "notice_date": day(n["day"]),
                            "notice_id": n["id"], "title_text": n["title"]} for n in notices])


@route("GET", "/notice/view")
def notice_view(req):
    notice_id = req.int("notice_id")
    n = NOTICES.get(notice_id)
    if n is None:
        raise not_found("notice %d not found" % notice_id)
    req.user["notices_viewed"].add(notice_id)
    obj = ok(title_text=n["title"], description_text=n["body"])
    if n.get("present"):
        obj["present"] = {"amount": n["present"]["amount"], "type": n["present"]["type"],
                          "receive_enabled": int(notice_id not in req.user["presents_received"])}
    return obj


@route("POST", "/notice/privilege")
def notice_privilege(req):
    u, notice_id = req.user, req.int("notice_id")
    n = NOTICES.get(notice_id)
    if n is None:
        raise not_found("notice %d not found" % notice_id)
    if not n.get("present"):
        raise bad("notice %d has no present" % notice_id)
    if notice_id in u["presents_received"]:
        raise ApiError(409, "present of notice %d already received" % notice_id)
    u["presents_received"].add(notice_id)
    present = n["present"]
    if present["type"] == 1:
        u["free_point"] += present["amount"]
    else:
        u["premium_tickets"].append({"num": present["amount"], "used_num": 0, "received_date": day(0),
                                     "expired": day(30), "outline": n["title"]})
    return ok()


# ---------------------------------------------------------------- account

@route("GET", "/account")
def account(req):
    u = req.user
    icon = ICONS[u["icon_id"]]
    obj = {
        "account_id": u["user_id"], "is_registerd": int(u["email"] is not None), "device_list": u["devices"],
        "user_id": u["user_id"], "days_since_created": (datetime.datetime.now() - u["created"]).days,
        "inflow_type": 0, "icon_id": icon["id"], "icon_name": icon["name"],
        "icon_image_url": img(req, "icon", icon["id"]),
        "terms_of_service": {"id": APP["terms_of_service"]["id"],
                             "is_accept": int(u["terms_accepted"] == APP["terms_of_service"]["id"]),
                             "url": req.base + "/terms_of_service"},
        "privacy_policy": {"id": APP["privacy_policy"]["id"],
                           "is_accept": int(u["privacy_accepted"] == APP["privacy_policy"]["id"]),
                           "url": req.base + "/privacy_policy"},
    }
    for key in ("birthyear", "email", "gender", "nickname"):
        if u[key] is not None:
            obj[key] = u[key]
    return ok(account=obj)


@route("GET", "/account/point")
def account_point(req):
    u = req.user
    tickets = [t for t in u["premium_tickets"] if t["num"] > t["used_num"]]
    paid_titles = {EPISODES[e]["title_id"] for e in u["purchased_episodes"]}
    return ok(point={"free_point": u["free_point"], "paid_point": u["paid_point"]},
              ticket={"detail_list": tickets, "total_num": premium_tickets(u)}, paid_title_num=len(paid_titles))


# ---------------------------------------------------------------- titles

@route("GET", "/title/list")
def title_list(req):
    return ok(title_list=[title_json(req, TITLES[i]) for i in req.int_list("title_id_list") if i in TITLES])


def title_events(title_id):
    return [ev for ev in D["events"] if title_id in ev["title_ids"]]


@route("GET", "/title/event/list")
def title_event_list(req):
    events = title_events(title_of(req.int("title_id"))["id"])
    return ok(event_id_list=[ev["id"] for ev in events], event_list=[event_json(req, ev) for ev in events])


@route("GET", "/title/supplement")
def title_supplement(req):
    t = title_of(req.int("title_id"))
    others = [o for o in D["titles"] if o["id"] != t["id"]]
    by_author = [o["id"] for o in others if set(o["authors"]) & set(t["authors"])]
    recommend = [o["id"] for o in others if set(o["genres"]) & set(t["genres"])]
    events = title_events(t["id"])
    obj = ok(author_title_id_list=by_author, recommend_title_id_list=recommend,
             event_id_list=[ev["id"] for ev in events],
             title_list=[title_json(req, TITLES[i]) for i in sorted(set(by_author) | set(recommend))],
             event_list=[event_json(req, ev) for ev in events])
    if t.get("pointback"):
        obj["point_back_text"] = "Up to %d%% of points back" % max(r["rate"] for r in t["pointback"])
    return obj


@route("GET", "/title/ticket/list")
def title_ticket_list(req):
    u, conf = req.user, APP["title_ticket"]
    result = []
    for tid in req.int_list("title_id_list"):
        if tid not in TITLES:
            continue
        info = {"premium_ticket_info": {"own_ticket_num": premium_tickets(u),
                                        "rental_second": APP["premium_ticket_rental_second"], "ticket_type": 2},
                "target_episode_id_list": [e["id"] for e in title_episodes(tid) if not owns(u, e)]}
        if TITLES[tid]["ticket"]:
            info["title_ticket_info"] = title_ticket_info(u, tid)
        result.append({"ticket_info": info, "title_id": tid})
    return ok(title_ticket_list=result)


@route("GET", "/title/pointback")
def title_pointback(req):
    t = title_of(req.int("title_id"))
    return ok(point_back_rate_list=pointback_json(t.get("pointback", [])),
              comic_point_back_rate_list=pointback_json(t.get("comic_pointback", [])))


# ---------------------------------------------------------------- episodes

@route("POST", "/episode/list")
def episode_list(req):
    req.int("force_master", 0)
    return ok(episode_list=[episode_json(req, EPISODES[i]) for i in req.int_list("episode_id_list") if i in EPISODES])


@route("GET", "/episode/viewer")
def episode_viewer(req):
    u = req.user
    e = episode_of(req.int("episode_id"))
    magazine_id = req.int("magazine_id", 0)
    req.int("force_master", 0), req.int("is_download", 0)
    if magazine_id and magazine_id not in MAGAZINES:
        raise not_found("magazine %d not found" % magazine_id)
    if not owns(u, e):
        raise ApiError(403, "episode %d is not purchased" % e["id"])
    t = TITLES[e["title_id"]]
    episodes = title_episodes(t["id"])
    position = [x["id"] for x in episodes].index(e["id"])
    u["history"].pop(t["id"], None)
    u["history"][t["id"]] = (e["id"], datetime.datetime.now())
    paying = int(bool(u["purchased_episodes"] or u["purchased_comics"]))
    obj = ok(
        advertisement_list=[advertisement_json(req, a) for a in D["ads"] if t["id"] in a.get("viewer_title_ids", [])],  # house ads
        episode_id=e["id"], support_status=2 if e["id"] in u.setdefault("supported", set()) else 1,
        enable_page_slider=1, has_blank_page=0,
        page_list=[{"image_url": img(req, "page", "%d_%d" % (e["id"], i)), "index": i} for i in range(1, e["pages"] + 1)],
        episode_list=[episode_json(req, x) for x in episodes], title_name=t["name"],
        # A reader who has never paid gets the still (MREC) ad page after the last image.
        view_still_advertisement=1 - paying,
        still_advertisement_background_portrait_image_url=img(req, "ad_bg", "portrait"),
        still_advertisement_background_landscape_image_url=img(req, "ad_bg", "landscape"),
        view_video_advertisement=(1 - paying) * t.get("viewer_second_ad", 0),  # the second MREC page, where the title has one
        is_paying_user=paying, enable_episode_comment=1,
        episode_comment_count=comment_count(e["id"]), title_share_ret=share_json(req, t),
        publish_category=t["publish_category"], favorite_score=favorite_score(t),
        recommend_title_list=[{"title_id": o["id"], "thumbnail_image_url": img(req, "title", o["id"]),
                               "magazine_category": o["magazine_category"]}
                              for o in D["titles"] if o["id"] != t["id"] and set(o["genres"]) & set(t["genres"])],
    )
    if position + 1 < len(episodes):
        obj["next_episode_id"] = episodes[position + 1]["id"]
    if position > 0:
        obj["prev_episode_id"] = episodes[position - 1]["id"]
    if magazine_id:
        m = MAGAZINES[magazine_id]
        obj.update(magazine_id=magazine_id, magazine_category_id=m["category_id"], magazine_list=[magazine_json(req, m)])
    if e.get("video"):
        # Only an episode that a video can unlock carries the day's video counts.
        obj.update(today_video_count=u["video_count"], video_count_limit=APP["video_count_limit"])
    return obj


# ---------------------------------------------------------------- static files (mage.cdn.baseUrl)

@route("GET", "/static/maintenance/index.txt")
def maintenance_text(req):
    # An empty body means no maintenance; a non-empty one is shown to the user as the notice.
    return "text/plain; charset=utf-8", APP.get("maintenance_text", "").encode()


def tsv_zip(entry_name, rows):
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as archive:
        archive.writestr(entry_name, "".join("\t".join(map(str, row)) + "\n" for row in rows))
    return "application/zip", buffer.getvalue()


@route("GET", "/static/titles/dl/title_list.zip")
def title_list_zip(req):
    # The TitleName table's columns: title_id, title_name.
    return tsv_zip("title_list.tsv", [(t["id"], t["name"]) for t in D["titles"]])


@route("GET", "/static/titles/dl/title_list_for_incremental_search.zip")
def incremental_search_zip(req):
    # IncrementalSearchStore.insertSearchIndex's columns: title id, name, name kana, author,
    # author kana, type (ContentGenre code, 1 = manga).
    return tsv_zip("title_list_for_incremental_search.tsv",
                   [(t["id"], t["name"], t.get("name_kana", t["name"]), " / ".join(t["authors"]),
                     t.get("author_kana", " / ".join(t["authors"])), t.get("type", 1)) for t in D["titles"]])


@route("GET", "/static/startup/welcome_sp.png")
def welcome_sp(req):
    return "image/png", png("splash", "welcome_sp")


@route("GET", "/static/startup/welcome_tab.png")
def welcome_tab(req):
    return "image/png", png("splash", "welcome_tab")


# ---------------------------------------------------------------- start: main view model, daily tickets, launch requests, reservation toast


# ---------------------------------------------------------------- tabs and discovery: serials, rankings, search, events, schedule

def reservation_json(req, v):
    t = TITLES[v["title_id"]]
    return {"comic_id": v["id"], "title_id": t["id"], "title_name": t["name"], "volume": v["volume"],
            "cover_image_url": img(req, "cover", v["id"]), "start_time": day(v["release_day"]),
            "magazine_category": t["magazine_category"]}


SEARCH = D["search"]
# The rows of the kana table, in the order of the all-titles index (TitleListCategory: あ = 1 ... わ = 10).
KANA_ROWS = ["あいうえおぁぃぅぇぉ", "かきくけこがぎぐげご", "さしすせそざじずぜぞ", "たちつてとだぢづでどっ", "なにぬねの",
             "はひふへほばびぶべぼぱぴぷぺぽ", "まみむめも", "やゆよゃゅょ", "らりるれろ", "わをん"]


def index_row(title_id):
    first = SEARCH["name_kana"][str(title_id)][0]
    return next(i for i, row in enumerate(KANA_ROWS, 1) if first in row)


def paged(req, items):
    offset, limit = req.int("offset"), req.int("limit")
    return items[offset:offset + limit]


def latest_day(t):
    return max((e["day"] for e in title_episodes(t["id"])), default=-10 ** 6)


SORTS = {"favorite": lambda t: -favorite_score(t), "release_date": lambda t: -latest_day(t), "abc_order": lambda t: t["name"].lower()}


@route("GET", "/keyword/list")
def keyword_list(req):
    return ok(tag_list=[{"id": k["id"], "name": k["name"]} for k in paged(req, SEARCH["tags"])])


@route("GET", "/genre/search/list")
def genre_search_list(req):
    return ok(genre_list=[{"genre_id": g["id"], "genre_name": g["name"], "image_url": img(req, "genre", g["id"])} for g in D["genres"]])


@route("GET", "/magazine/category/search/list")
def magazine_category_search_list(req):
    return ok(magazine_category_search_list=[{"magazine_category_search_id": c["id"], "magazine_category_search_name_text": c["name"]}
                                             for c in paged(req, SEARCH["category_searches"])])


@route("POST", "/profile/save")
def profile_save(req):
    u = req.user
    birthyear, gender, nickname = req.int("birthyear"), req.int("gender"), req.str("nickname")
    if not 1900 <= birthyear <= datetime.datetime.now().year:
        raise bad("birthyear %d out of range" % birthyear)
    if gender not in (1, 2, 3):
        raise bad("gender must be 1, 2 or 3")
    if not nickname.strip():
        raise bad("nickname is empty")
    u["birthyear"], u["gender"], u["nickname"] = birthyear, gender, nickname
    return ok(profile={"user_id": u["user_id"], "birthyear": birthyear, "gender": gender, "nickname": nickname})


@route("POST", "/profile/icon/save")
def profile_icon_save(req):
    icon_id = req.int("icon_id")
    if icon_id not in ICONS:
        raise not_found("icon %d not found" % icon_id)
    if icon_locked(req.user, ICONS[icon_id]):
        raise ApiError(409, "icon %d is locked" % icon_id)
    req.user["icon_id"] = icon_id
    return ok()


@route("GET", "/recommend/title/list")
def recommend_title_list(req):
    # The titles the user has no favourite of, best scored first.
    titles = sorted((t for t in D["titles"] if t["id"] not in req.user["favorites"]), key=SORTS["favorite"])
    page = paged(req, titles)
    return ok(title_num=len(titles), title_id_list=[t["id"] for t in page], title_list=[title_json(req, t) for t in page])


@route("GET", "/search/title")
def search_title(req):
    # Each non-empty criterion narrows the list: keyword (title or author), genre, keyword tag,
    # magazine category, category search and author.
    keyword, author = req.str("keyword", "").lower(), req.str("author", "").lower()
    genre, tag, magazine, category = req.int("genre_id", 0), req.int("tag_id", 0), req.int("magazine_category", 0), req.int("search_category", 0)
    sort = req.str("sort", "favorite")
    if sort not in SORTS:
        raise bad("unknown sort %s" % sort)
    tags = {k["id"]: k["title_ids"] for k in SEARCH["tags"]}
    categories = {c["id"]: c["title_ids"] for c in SEARCH["category_searches"]}
    titles = [t for t in D["titles"]
              if (not keyword or keyword in t["name"].lower() or any(keyword in a.lower() for a in t["authors"]))
              and (not author or any(author in a.lower() for a in t["authors"]))
              and (not genre or genre in t["genres"]) and (not tag or t["id"] in tags.get(tag, []))
              and (not magazine or t["magazine_category"] == magazine) and (not category or t["id"] in categories.get(category, []))]
    page = paged(req, sorted(titles, key=SORTS[sort]))
    return ok(title_id_list=[t["id"] for t in page], title_list=[title_json(req, t) for t in page])


@route("GET", "/search/title/all")
def search_title_all(req):
    rows = {}
    for t in sorted(D["titles"], key=lambda t: SEARCH["name_kana"][str(t["id"])]):
        rows.setdefault(index_row(t["id"]), []).append(t["id"])
    return ok(all_title_id_list=[{"order_index": row, "title_id_list": ids} for row, ids in sorted(rows.items())])


SERIALS = D["serials"]


def weekly_title_json(req, t):
    obj = {k: v for k, v in title_json(req, t).items() if k in (
        "favorite_display", "favorite_score", "magazine_category", "publish_category", "thumbnail_rect_image_url",
        "title_id", "title_name", "episode_free_updated", "episode_paid_updated")}
    obj["feature_image_url"] = img(req, "title_banner", t["id"])
    return obj


@route("GET", "/title/weekly")
def title_weekly(req):
    # Each weekday (index 1 = Monday): the titles updated that day, best scored first; those that turn
    # an episode free that day (serials.json); its featured title, its new titles (first episode
    # within new_title_days) and its titles with point back.
    ranked = sorted(D["titles"], key=lambda t: (-favorite_score(t), t["id"]))
    week = []
    for d in range(7):
        latest = [t["id"] for t in ranked if d in t["weekdays"]]
        free = [t["id"] for t in ranked if d in SERIALS["free_weekdays"][str(t["id"])]]
        new = [tid for tid in latest if title_episodes(tid) and title_episodes(tid)[0]["day"] > -SERIALS["new_title_days"]]
        week.append({"weekday_index": d + 1, "latest_title_id_list": latest, "free_title_id_list": free,
                     "feature_title_id": latest[0] if latest else 0, "new_title_id_list": new,
                     "bonus_point_title_id": [tid for tid in latest if TITLES[tid].get("pointback")]})
    return ok(title_list=[weekly_title_json(req, t) for t in ranked], weekly_list=week,
              today_weekday_index=TODAY.weekday() + 1)


@route("GET", "/event/list")
def event_list(req):
    page = paged(req, D["events"])
    return ok(event_total_num=len(D["events"]), event_id_list=[ev["id"] for ev in page],
              event_list=[event_json(req, ev) for ev in page])


@route("GET", "/comic/reservation/list")
def comic_reservation_list(req):
    # Volumes released after the base date (the app's own "now"), soonest first, a page at a time.
    try:
        base = datetime.datetime.strptime(req.str("base_date"), TIME_FORMAT)
    except ValueError:
        raise bad("base_date must be %s" % TIME_FORMAT)
    upcoming = sorted((v for v in D["volumes"] if datetime.datetime.strptime(day(v["release_day"]), TIME_FORMAT) > base),
                      key=lambda v: v["release_day"])
    return ok(comic_reservation_list=[reservation_json(req, v) for v in paged(req, upcoming)])


# ---------------------------------------------------------------- title page and volumes

def refuse_suspended_account(req):
    """An account data/suspended.json lists under "accounts" (by original_uuid) is refused each action
    (a POST) with its code: 2016 the service is suspended, 2018 banned, 2019 suspended (with its message)."""
    account = D["suspended"].get("accounts", {}).get(req.user["original_uuid"])
    if account and req.method == "POST" and req.path != "/user/register":
        raise ApiError(403, account["message"], account["code"])


def title_ticket_uses(u, tid):
    """When the user used the title's tickets that haven't recovered yet (each recovers recover_second after its use)."""
    now, conf = datetime.datetime.now().timestamp(), APP["title_ticket"]
    uses = [at for at in u.setdefault("title_ticket_uses", {}).get(tid, []) if now - at < conf["recover_second"]]
    u["title_ticket_uses"][tid] = uses
    return uses


def title_ticket_info(u, tid):
    """The title's tickets: the most it gives, less those used and not yet recovered."""
    conf, uses = APP["title_ticket"], title_ticket_uses(u, tid)
    recover = int(min(uses) + conf["recover_second"] - datetime.datetime.now().timestamp()) if uses else 0
    return {"max_ticket_num": conf["max"], "next_ticket_recover_second": recover,
            "own_ticket_num": conf["max"] - len(uses), "recover_second": conf["recover_second"],
            "rental_second": conf["rental_second"], "ticket_type": 1, "ticket_version": conf["version"]}


@route("POST", "/episode/rental/ticket")
def episode_rental_ticket(req):
    """Rents an episode with a ticket: the title's own (type 1 or 2, of the current version) or a premium one
    (99); the ticket is used and the episode reads until the rental ends (3107 with no ticket to use)."""
    u, e = req.user, episode_of(req.int("episode_id"))
    kind, version, t = req.int("ticket_type"), req.int("ticket_version", 0), TITLES[e["title_id"]]
    now = datetime.datetime.now().timestamp()
    if kind in (1, 2) and t["ticket"] and version == APP["title_ticket"]["version"] \
            and title_ticket_info(u, t["id"])["own_ticket_num"] > 0:
        title_ticket_uses(u, t["id"]).append(now)
        seconds = APP["title_ticket"]["rental_second"]
    elif kind == 99 and premium_tickets(u) > 0:
        next(p for p in u["premium_tickets"] if p["num"] > p["used_num"])["used_num"] += 1
        seconds = APP["premium_ticket_rental_second"]
    else:
        return refused("This ticket has already been used.", 3107)
    u.setdefault("rentals", {})[e["id"]] = now + seconds
    return ok()


@route("POST", "/receipt/subscription/android/save")
def receipt_subscription_save(req):
    """A magazine plan's store receipt (a restored purchase): the store's signature can't be checked here,
    so it is refused, as point receipts are."""
    product = req.str("product_id")
    if not any(product == "magazine_%d_monthly" % c["id"] for c in MAGAZINE_CATEGORIES.values() if c["is_subscription"]):
        raise not_found("no subscription plan %s" % product)
    req.str("purchase_data"), req.str("signature")
    return refused("The subscription receipt could not be verified.", 5001, processed_transaction_id="")


def comic_detail_json(req, v):
    """A volume as ComicDetail: badge 1 to buy, 2 free, 3 bought, 4 reservable (not out yet)."""
    u, t = req.user, TITLES[v["title_id"]]
    if v["release_day"] > 0:
        badge = 5 if v["id"] in u.get("reservations", {}) else 4
    elif v["id"] in u["purchased_comics"]:
        badge = 3
    else:
        badge = 2 if v["point"] == 0 else 1
    obj = {
        "comic_id": v["id"], "title_id": v["title_id"], "comic_name": "%s %s" % (t["name"], v["volume"]),
        "volume": v["volume"], "published_order": v["order"], "cover_image_url": img(req, "cover", v["id"]),
        "badge": badge, "point": v["point"], "is_trial_reading": int(v.get("trial", v["order"] == 1)),
        "is_viewed": int(v["id"] in u.get("viewed_comics", ())), "viewing_direction": t.get("viewing_direction", 0),
        "volume_detail_text": "%s, volume %s." % (t["short_intro"], v["volume"]), "start_time": day(v["release_day"]),
    }
    if badge in (4, 5):
        obj["reservation_point"] = v["point"]
    return obj


@route("GET", "/comic/list")
def comic_list(req):
    """A title's volumes in order, as the episode bulk purchase groups its episodes by them."""
    t = title_of(req.int("title_id"))
    return ok(comic_list=[{"comic_id": v["id"], "title_id": v["title_id"], "volume": v["volume"],
                           "published_order": v["order"], "episode_list": []} for v in title_volumes(t["id"])])


@route("GET", "/comic/detail/list")
def comic_detail_list(req):
    comic_id = req.int("comic_id", 0)
    req.int("force_master", 0)
    # A volume's id (with title 0) asks for that volume alone.
    volume = volume_of(comic_id) if comic_id else None
    t = title_of(volume["title_id"] if volume else req.int("title_id"))
    volumes = [volume] if volume else title_volumes(t["id"])
    return ok(comic_list=[comic_detail_json(req, v) for v in volumes],
              comic_point_back_rate_list=pointback_json(t.get("comic_pointback", [])))


def favorite_title_json(t):
    episodes = title_episodes(t["id"])
    obj = {"title_id": t["id"]}
    if episodes:
        obj["free_episode_updated"] = day(episodes[-1]["day"])
    return obj


@route("GET", "/genre/list")
def genre_list(req):
    wanted = req.int_list("genre_id_list")
    return ok(genre_list=[{"genre_id": g["id"], "genre_name": g["name"]} for g in D["genres"] if g["id"] in wanted])


@route("POST", "/favorite/add")
def favorite_add(req):
    t = title_of(req.int("title_id"))
    req.user["favorites"].add(t["id"])
    return ok(add_favorite_title=favorite_title_json(t), favorite_num=len(req.user["favorites"]),
              max_favorite_num=APP.get("max_favorite_num", 100))


@route("POST", "/favorite/delete")
def favorite_delete(req):
    t = title_of(req.int("title_id"))
    req.user["favorites"].discard(t["id"])
    return ok(favorite_num=len(req.user["favorites"]), max_favorite_num=APP.get("max_favorite_num", 100))



# ---------------------------------------------------------------- viewer and comments

def episode_status_info(u, e):
    t = TITLES[e["title_id"]]
    if e["point"] == 0:
        badge = 2  # free
    elif e["id"] in u["purchased_episodes"]:
        badge = 3  # purchased
    elif rented(u, e):
        badge = 4  # rented with a ticket
    else:
        badge = 1  # to be paid
    return {
        "badge": badge, "episode_id": e["id"], "episode_name": e["name"], "point": e["point"],
        "short_introduction_text": t.get("short_intro", ""), "ticket_rental_enabled": int(t["ticket"] == 1 and e["point"] > 0),
        "viewing_direction": t.get("viewing_direction", 0), "web_thumbnail_image_url": "",
        "title_id": t["id"], "title_name": t["name"], "author_text": " / ".join(t["authors"]),
        "use_status": int(e["id"] in u["purchased_episodes"]), "enable_episode_comment": 1,
        "support_status": 2 if e["id"] in u.setdefault("supported", set()) else 1,
        "enable_video_episode": 0,  # no episode here is unlocked by a video
    }


@route("GET", "/episode/status")
def episode_status(req):
    """Whether the episode can be read as it is (badge 2 free, 3 bought) or must be paid for (1)."""
    u = req.user
    e = episode_of(req.int("episode_id"))
    req.int("check_point", 0)
    t = TITLES[e["title_id"]]
    ticket = {"premium_ticket_info": {"own_ticket_num": premium_tickets(u),
                                      "rental_second": APP["premium_ticket_rental_second"], "ticket_type": 2}}
    if t["ticket"]:
        ticket["title_ticket_info"] = title_ticket_info(u, t["id"])
    # An episode still to pay for is paid in points (type 1), at its price.
    payment = [{"point": e["point"], "type": 1}] if not owns(u, e) else []
    return ok(account_point=u["free_point"] + u["paid_point"], payment_list=payment, ticket_info=ticket,
              episode_status_info=episode_status_info(u, e), is_display_noahweb=0,
              episode_web_viewer_url="", next_episode_web_viewer_url="")


@route("GET", "/episode/viewer/finish")
def episode_viewer_finish(req):
    """Reading to the end marks the episode read."""
    u = req.user
    e = episode_of(req.int("episode_id"))
    t = TITLES[e["title_id"]]
    u["viewed_episodes"].add(e["id"])
    return ok(episode_id=e["id"], title_id=t["id"], favorite_status=2 if t["id"] in u["favorites"] else 1,
              title_share_ret=share_json(req, t), view_finish_episode_count=len(u["viewed_episodes"]))


@route("GET", "/episode/viewer/lastpage")
def episode_viewer_lastpage(req):
    e = episode_of(req.int("episode_id"))
    return ok(descriptor_id_list=TITLES[e["title_id"]]["genres"])


def volume_viewer_pages(v, trial):
    """A volume's pages: 8, or the first 3 for a trial read."""
    return range(1, (3 if trial else 8) + 1)


@route("GET", "/comic/viewer")
def comic_viewer(req):
    """A volume's pages (viewer_type 1 the volume, 2 its trial pages): a bought or free volume whole,
    a volume with a trial its first pages."""
    u = req.user
    v = volume_of(req.int("comic_id"))
    trial = req.int("viewer_type", 1) == 2
    req.int("force_master", 0), req.int("is_download", 0)
    if trial and not v.get("trial", v["order"] == 1):
        raise ApiError(403, "volume %d has no trial" % v["id"])
    if not trial and v["point"] > 0 and v["id"] not in u["purchased_comics"]:
        raise ApiError(403, "volume %d is not purchased" % v["id"])
    t = TITLES[v["title_id"]]
    volumes = [x for x in title_volumes(t["id"]) if x["release_day"] <= 0]
    position = [x["id"] for x in volumes].index(v["id"])
    paying = int(bool(u["purchased_episodes"] or u["purchased_comics"]))
    obj = ok(
        comic_id=v["id"], title_id=t["id"], comic_name="%s %s" % (t["name"], v["volume"]), volume=v["volume"],
        published_order=v["order"], cover_image_url=img(req, "cover", v["id"]), point=v["point"],
        view_still_advertisement=1 - paying, view_video_advertisement=0,
        still_advertisement_background_portrait_image_url=img(req, "ad_bg", "portrait"),
        still_advertisement_background_landscape_image_url=img(req, "ad_bg", "landscape"),
        page_list=[{"image_url": img(req, "page", "c%d_%d" % (v["id"], i)), "index": i} for i in volume_viewer_pages(v, trial)],
        has_blank_page=0, contents_list=[{"chapter_text": "Chapter %d" % n, "index": 1 + 4 * (n - 1)} for n in (1, 2)],
        title_share_ret=share_json(req, t), favorite_status=2 if t["id"] in u["favorites"] else 1,
        publish_category=t["publish_category"], descriptor_id_list=t["genres"],
    )
    if position > 0:
        obj["prev_comic_id"] = volumes[position - 1]["id"]
    if position + 1 < len(volumes):
        n = volumes[position + 1]
        obj.update(next_comic_id=n["id"], next_comic_name="%s %s" % (t["name"], n["volume"]),
                   next_cover_image_url=img(req, "cover", n["id"]))
    return obj


@route("GET", "/comic/viewer/lastpage")
def comic_viewer_lastpage(req):
    v = volume_of(req.int("comic_id"))
    return ok(descriptor_id_list=TITLES[v["title_id"]]["genres"])


@route("GET", "/comic/viewer/finish")
def comic_viewer_finish(req):
    """Reading a volume to the end marks it read (its detail's is_viewed)."""
    v = volume_of(req.int("comic_id"))
    req.user.setdefault("viewed_comics", set()).add(v["id"])
    return ok(icon_info_list=[])


@route("POST", "/support/free")
def support_free(req):
    """Supports an episode once; its support page then shows it supported."""
    e = episode_of(req.int("episode_id"))
    req.user.setdefault("supported", set()).add(e["id"])
    return ok(gain_support_score=1, support_message={"header": "Thank you!", "body": "Your support reaches the author."})


# Comments: COMMENTS[episode_id] is a list of {"id", "episode_id", "user_id", "nickname", "comment",
# "created", "likes": [{"user_id", "time"}]}; data/comments.json seeds other readers' comments (their
# likes come from readers that are not users here). A user's muted comments and reported comment ids
# are kept with the user.
COMMENT_IDS = [1000]
for seed in D.get("comments", []):
    COMMENTS.setdefault(seed["episode_id"], []).append({
        "id": seed["id"], "episode_id": seed["episode_id"], "user_id": "reader-%d" % seed["id"],
        "nickname": seed["nickname"], "comment": seed["comment"], "created": day(seed["day"]),
        "likes": [{"user_id": "reader-like-%d" % n, "time": day(seed["day"])} for n in range(seed["likes"])]})


def comment_of(comment_id):
    for comments in COMMENTS.values():
        for c in comments:
            if c["id"] == comment_id:
                return c
    raise not_found("comment %d not found" % comment_id)


def visible_comments(u, episode_id):
    """The episode's comments the user has not hidden, newest first."""
    muted = u.setdefault("muted_comments", set())
    return [c for c in reversed(COMMENTS.get(episode_id, [])) if c["id"] not in muted]


def comment_json(req, u, c):
    mine = c["user_id"] == u["user_id"]
    nickname = u["nickname"] if mine else c["nickname"]
    icon_id = u["icon_id"] if mine else 1
    return {"comment_id": c["id"], "comment": c["comment"], "account_community_id": "%08d" % (abs(hash(c["user_id"])) % 10 ** 8),
            "created": c["created"], "likes": len(c["likes"]),
            "is_like": int(any(like["user_id"] == u["user_id"] for like in c["likes"])), "is_self": int(mine),
            "nickname": nickname, "profile_icon_image_url": img(req, "icon", icon_id)}


@route("GET", "/episode/share")
def episode_share(req):
    e = episode_of(req.int("episode_id"))
    return ok(title_share_ret=share_json(req, TITLES[e["title_id"]]))


@route("GET", "/episode/comment/likes")
def episode_comment_likes(req):
    """The episode's comment ids, most liked first (the popular tab loads them by id)."""
    comments = sorted(visible_comments(req.user, req.int("episode_id")), key=lambda c: -len(c["likes"]))
    return ok(like_comment_info_list=[{"comment_id": c["id"], "likes": len(c["likes"])} for c in comments])


@route("GET", "/episode/comment/list")
def episode_comment_list(req):
    e = episode_of(req.int("episode_id"))
    ids = req.int_list("comment_id_list")
    by_id_ = {c["id"]: c for c in visible_comments(req.user, e["id"])}
    return ok(comment_list=[comment_json(req, req.user, by_id_[i]) for i in ids if i in by_id_])


COMMENT_PAGE = 20


@route("GET", "/episode/comment/latest")
def episode_comment_latest(req):
    """Newest first from comment_id (0: the newest), a page at a time; next_comment_id continues."""
    e = episode_of(req.int("episode_id"))
    start = req.int("comment_id", 0)
    comments = [c for c in visible_comments(req.user, e["id"]) if start == 0 or c["id"] <= start]
    page, rest = comments[:COMMENT_PAGE], comments[COMMENT_PAGE:]
    obj = ok(comment_list=[comment_json(req, req.user, c) for c in page])
    if rest:
        obj["next_comment_id"] = rest[0]["id"]
    return obj


@route("GET", "/episode/comment/post/info")
def episode_comment_post_info(req):
    u = req.user
    episode_of(req.int("episode_id"))
    return ok(enable_transition_profile=1, nickname=u["nickname"], profile_icon_image_url=img(req, "icon", u["icon_id"]),
              post_attention_message={"header": "Before you post", "main_body": "Be kind to other readers.",
                                      "sub_body": "No spoilers, no personal information, no advertising."})


COMMENT_MAX = 280


@route("POST", "/episode/comment/post")
def episode_comment_post(req):
    """Posts a comment of 1 to 280 characters (not only spaces) on an episode."""
    u = req.user
    e = episode_of(req.int("episode_id"))
    text = req.str("comment")
    if not text.strip() or len(text) > COMMENT_MAX:
        raise bad("a comment has 1 to %d characters" % COMMENT_MAX)
    COMMENT_IDS[0] += 1
    COMMENTS.setdefault(e["id"], []).append({
        "id": COMMENT_IDS[0], "episode_id": e["id"], "user_id": u["user_id"], "nickname": u["nickname"],
        "comment": text, "created": datetime.datetime.now().strftime(TIME_FORMAT), "likes": []})
    return ok(comment_id=COMMENT_IDS[0])


def comment_like_json(c, u):
    return ok(comment_id=c["id"], like_status=int(any(like["user_id"] == u["user_id"] for like in c["likes"])))


@route("POST", "/episode/comment/like/add")
def episode_comment_like_add(req):
    """Likes another reader's comment once (one's own can't be liked)."""
    u = req.user
    c = comment_of(req.int("comment_id"))
    if c["user_id"] == u["user_id"]:
        raise bad("a reader can't like their own comment")
    if not any(like["user_id"] == u["user_id"] for like in c["likes"]):
        c["likes"].append({"user_id": u["user_id"], "time": datetime.datetime.now().strftime(TIME_FORMAT)})
    return comment_like_json(c, u)


@route("POST", "/episode/comment/like/cancel")
def episode_comment_like_cancel(req):
    u = req.user
    c = comment_of(req.int("comment_id"))
    c["likes"] = [like for like in c["likes"] if like["user_id"] != u["user_id"]]
    return comment_like_json(c, u)


@route("POST", "/episode/comment/mute")
def episode_comment_mute(req):
    """Hides a comment from this user's lists."""
    c = comment_of(req.int("comment_id"))
    req.user.setdefault("muted_comments", set()).add(c["id"])
    return ok()


@route("POST", "/episode/comment/report")
def episode_comment_report(req):
    c = comment_of(req.int("comment_id"))
    c.setdefault("reported_by", set()).add(req.user["user_id"])
    return ok()


@route("GET", "/episode/comment/history")
def episode_comment_history(req):
    """The user's own comments, newest first (episode_id 0: on every episode), limit from offset."""
    u = req.user
    episode_id = req.int("episode_id", 0)
    mine = [c for comments in COMMENTS.values() for c in comments
            if c["user_id"] == u["user_id"] and episode_id in (0, c["episode_id"])]
    mine.sort(key=lambda c: -c["id"])
    offset, limit = req.int("offset", 0), req.int("limit", 100)
    rows = []
    for c in mine[offset:offset + limit]:
        e = episode_of(c["episode_id"])
        rows.append({"comment_id": c["id"], "comment": c["comment"], "created": c["created"], "likes": len(c["likes"]),
                     "title_id": e["title_id"], "title_name": TITLES[e["title_id"]]["name"],
                     "episode_id": e["id"], "episode_name": e["name"]})
    return ok(comment_history_list=rows)


@route("GET", "/comic/status")
def comic_status(req):
    """Whether a volume can be read as it is (badge 2 free, 3 bought) or must be bought (1), with the
    purchase dialog's figures: the account's points, the price and the points back it would earn."""
    u, v = req.user, volume_of(req.int("comic_id"))
    req.int("check_point", 0)
    t = TITLES[v["title_id"]]
    return ok(badge=comic_detail_json(req, v)["badge"], comic_id=v["id"], title_id=t["id"],
              comic_name="%s %s" % (t["name"], v["volume"]), author_text=" / ".join(t["authors"]),
              cover_image_url=img(req, "cover", v["id"]), account_point=u["free_point"] + u["paid_point"],
              point=v["point"], point_back=point_back(t.get("comic_pointback", []), v["point"]),
              viewing_direction=t.get("viewing_direction", 0))


# ---------------------------------------------------------------- purchases: unlock, bulk, shop, reservations, subscription, limits

SHOP = D["shop"]


def point_asset_json(req, a):
    return {"type": a["type"], "asset_id": a["id"], "product_id": a["product_id"], "point": a["point"],
            "jpy": a["jpy"], "image_url": img(req, "point", a["id"])}


def point_asset(product_id):
    for a in SHOP["point_assets"]:
        if a["product_id"] == product_id:
            return a
    raise not_found("no point pack %s" % product_id)


def age_of(u):
    """Whole years since the user's birth month ("yyyy-MM"), or None when it isn't known."""
    if not u.get("birth_ym"):
        return None
    year, month = (int(x) for x in u["birth_ym"].split("-")[:2])
    now = datetime.datetime.now()
    return now.year - year - (1 if now.month < month else 0)


def month_amount(u):
    """What the user paid the store this month, in yen: receipts the store confirmed (none can be, here)."""
    month = datetime.datetime.now().strftime("%Y-%m")
    return sum(r["jpy"] for r in u.setdefault("receipts", []) if r["month"] == month)


def spend_points(u, price):
    """Takes price points, free points first; False (and nothing taken) when the user has too few."""
    if u["free_point"] + u["paid_point"] < price:
        return False
    free = min(u["free_point"], price)
    u["free_point"] -= free
    u["paid_point"] -= price - free
    return True


@route("POST", "/episode/paid")
def episode_paid(req):
    """Buys an episode with points: the points go down and the episode is the user's (4001 with too few)."""
    u, e = req.user, episode_of(req.int("episode_id"))
    req.int("check_point", 0), req.int("is_ap_mode", 0), req.int("remote_config_ap_mode", 0)
    price = 0 if owns(u, e) else e["point"]
    if not spend_points(u, price):
        return refused("You need %d more points." % (price - u["free_point"] - u["paid_point"]), 4001,
                       account_point=u["free_point"] + u["paid_point"], paid_point=0)
    u["purchased_episodes"].add(e["id"])
    return ok(account_point=u["free_point"] + u["paid_point"], paid_point=price)


@route("GET", "/shop/list")
def shop_list(req):
    asset_type = req.int("point_asset_type")
    sale = SHOP["point_sale"]
    assets = [a for a in SHOP["point_assets"] if asset_type in (0, a["type"])]
    bonus = [dict(b, product_id=next(a["product_id"] for a in SHOP["point_assets"] if a["id"] == b["asset_id"]))
             for b in sale["bonus"]] if sale["start_day"] <= 0 <= sale["finish_day"] else []
    return ok(point_asset_list=[point_asset_json(req, a) for a in assets],
              point_sale={"type": sale["type"], "start_time": day(sale["start_day"]), "finish_time": day(sale["finish_day"]),
                          "text": sale["text"], "bonus_point_list": bonus, "image_url": img(req, "sale", sale["type"])},
              minigame_dialog_image_url=img(req, "minigame", "dialog"), minigame_image_url=img(req, "minigame", "banner"),
              about_restore_text=SHOP["about_restore_text"], bonus_episode_list=bonus_episodes(req),
              noah_image_url=img(req, "noah", 1), is_display_noahweb=APP["is_display_noahweb"], point_asset_type=asset_type,
              minigame_intro_image_url=img(req, "minigame", "intro"), minigame_result_image_url=img(req, "minigame", "result"))


@route("GET", "/shop/check")
def shop_check(req):
    """A pack may be bought; with sale type 2 and a known age, not past the age's monthly limit (4008)."""
    u, a = req.user, point_asset(req.str("product_id"))
    req.int("point")
    limits, paid = SHOP["purchase_limits"], month_amount(u)
    fields = dict(purchase_limit_list=limits, monthly_purchase_amount=paid)
    if u.get("birth_ym"):
        fields["birth_ym"] = u["birth_ym"]
    age = age_of(u)
    if req.int("sale_type") == 2 and age is not None:
        for limit in sorted(limits, key=lambda l: l["age"]):
            if age < limit["age"] and paid + a["jpy"] > limit["jpy"]:
                return refused("This purchase would pass your monthly limit of %d yen." % limit["jpy"], 4008, **fields)
    return ok(**fields)


@route("GET", "/shop/point/shortage")
def shop_point_shortage(req):
    """The smallest pack that covers the points an episode still needs."""
    need = req.int("point")
    fits = [a for a in SHOP["point_assets"] if a["point"] >= need] or SHOP["point_assets"][-1:]
    return ok(sale_type=0, point_asset=point_asset_json(req, min(fits, key=lambda a: a["point"])))


@route("POST", "/receipt/point/android/save")
def receipt_point_save(req):
    """A store receipt needs the store's signature checked, which can't be done here: it is refused."""
    point_asset(req.str("product_id")), req.str("purchase_data"), req.str("signature")
    return refused("The receipt could not be verified.", 5001, processed_transaction_id="")



def volume_of(comic_id):
    if comic_id not in VOLUMES:
        raise not_found("no volume %s" % comic_id)
    return VOLUMES[comic_id]


def point_back(rates, paid):
    """The points back of a payment: the rate (percent) of the highest threshold it reaches."""
    reached = [r for r in rates if paid >= r["pay"]]
    return paid * max(reached, key=lambda r: r["pay"])["rate"] // 100 if reached else 0


def buy_with_points(u, items, owned, rates_key):
    """Buys items (episodes or volumes of one title) not yet owned: all or nothing, free points first,
    with the title's points back (4001 with too few points)."""
    items = [i for i in items if i["id"] not in owned and i["point"] > 0]
    if len({i["title_id"] for i in items}) > 1:
        raise bad("items of more than one title")
    price = sum(i["point"] for i in items)
    if not spend_points(u, price):
        return refused("You need %d more points." % (price - u["free_point"] - u["paid_point"]), 4001,
                       account_point=u["free_point"] + u["paid_point"], earned_point_back=0, paid_point=0)
    owned.update(i["id"] for i in items)
    back = point_back(TITLES[items[0]["title_id"]].get(rates_key, []), price) if items else 0
    u["free_point"] += back
    return ok(account_point=u["free_point"] + u["paid_point"], earned_point_back=back, paid_point=price)


@route("POST", "/episode/paid/bulk")
def episode_paid_bulk(req):
    req.int("paid_point", 0), req.int("point_back", 0)
    return buy_with_points(req.user, [episode_of(i) for i in req.int_list("episode_id_list")],
                           req.user["purchased_episodes"], "pointback")


@route("POST", "/comic/paid")
def comic_paid(req):
    """Buys one released volume with points (4001 with too few)."""
    req.int("check_point", 0)
    v = volume_of(req.int("comic_id"))
    if v["release_day"] > 0:
        raise bad("a volume that is not out yet can only be reserved")
    answer = buy_with_points(req.user, [v], req.user["purchased_comics"], "comic_pointback")
    answer.pop("earned_point_back")
    return answer


@route("POST", "/comic/paid/bulk")
def comic_paid_bulk(req):
    req.int("paid_point", 0), req.int("point_back", 0)
    released = [volume_of(i) for i in req.int_list("comic_id_list")]
    if any(v["release_day"] > 0 for v in released):
        raise bad("a volume that is not out yet can only be reserved")
    return buy_with_points(req.user, released, req.user["purchased_comics"], "comic_pointback")


@route("GET", "/comic/reservation/status")
def comic_reservation_status(req):
    """An upcoming volume's reservation: badge 4 reservable, 5 reserved (its cancel); a released one its own badge."""
    u, v = req.user, volume_of(req.int("comic_id"))
    req.int("check_point", 0)
    t = TITLES[v["title_id"]]
    return ok(badge=comic_detail_json(req, v)["badge"], comic_id=v["id"], title_id=t["id"],
              comic_name="%s %s" % (t["name"], v["volume"]), author_text=" / ".join(t["authors"]),
              cover_image_url=img(req, "cover", v["id"]), account_point=u["free_point"] + u["paid_point"],
              point=v["point"], start_time=day(v["release_day"]))


@route("POST", "/comic/reservation")
def comic_reservation(req):
    """Reserves an upcoming volume: its points are pooled until release (4001 with too few, 4010 once out)."""
    u, v = req.user, volume_of(req.int("comic_id"))
    req.int("check_point", 0), req.int("point_back", 0)
    held = u.setdefault("reservations", {})
    if v["release_day"] <= 0:
        return refused("This volume is already out.", 4010, account_point=u["free_point"] + u["paid_point"], pool_point=0)
    if v["id"] not in held:
        free = u["free_point"]
        if not spend_points(u, v["point"]):
            return refused("You need %d more points." % (v["point"] - u["free_point"] - u["paid_point"]), 4001,
                           account_point=u["free_point"] + u["paid_point"], pool_point=0)
        held[v["id"]] = (free - u["free_point"], v["point"] - (free - u["free_point"]))
    return ok(account_point=u["free_point"] + u["paid_point"], pool_point=sum(sum(p) for p in held.values()))


@route("POST", "/comic/reservation/cancel")
def comic_reservation_cancel(req):
    """Cancels a reservation: the pooled points come back as they were taken (4010 once the volume is out)."""
    u, v = req.user, volume_of(req.int("comic_id"))
    held = u.setdefault("reservations", {})
    if v["id"] not in held:
        raise bad("volume %s is not reserved" % v["id"])
    if v["release_day"] <= 0:
        return refused("This volume is already out.", 4010, account_point=u["free_point"] + u["paid_point"], return_point=0)
    free, paid = held.pop(v["id"])
    u["free_point"] += free
    u["paid_point"] += paid
    return ok(account_point=u["free_point"] + u["paid_point"], return_point=free + paid)



# ---------------------------------------------------------------- bookshelf and magazines

MAGAZINE_CATEGORIES = by_id("magazine_categories")


def magazine_category_json(req, c):
    return {"is_purchase": c["is_purchase"], "is_search": c["is_search"], "is_subscription": c["is_subscription"],
            "magazine_category_id": c["id"], "magazine_category_name_text": c["name"]}


@route("GET", "/magazine/category/list")
def magazine_category_list(req):
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    cats = D["magazine_categories"][offset:offset + limit if limit else None]
    return ok(magazine_category_list=[magazine_category_json(req, c) for c in cats])


@route("GET", "/magazine/list")
def magazine_list(req):
    """A category's issues (0: every category) or the listed ones, newest or oldest first."""
    category, ids = req.int("magazine_category_id", 0), req.int_list("magazine_id_list")
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    sort = req.str("sort", "release_date_desc")
    if sort not in ("release_date_desc", "release_date_asc"):
        raise bad("unknown sort %s" % sort)
    found = [m for m in D["magazines"] if (not category or m["category_id"] == category) and (not ids or m["id"] in ids)]
    found.sort(key=lambda m: m["release_day"], reverse=sort == "release_date_desc")
    found = found[offset:offset + limit if limit else None]
    return ok(magazine_id_list=[m["id"] for m in found], magazine_list=[magazine_json(req, m) for m in found])


# The bookshelf: favourites (pinned ones first), purchased titles and the reading history.

@route("GET", "/favorite/list")
def favorite_list(req):
    """The user's favourites, the titles the app has pinned (pin_title_id_list, in its order) first."""
    u, pins = req.user, req.int_list("pin_title_id_list") if req.params.get("pin_title_id_list") else []
    req.int("pin_status", 0)
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    ordered = [t for t in pins if t in u["favorites"]] + sorted(t for t in u["favorites"] if t not in pins)
    page = [TITLES[t] for t in ordered[offset:offset + limit if limit else None]]
    return ok(favorite_num=len(u["favorites"]), max_favorite_num=APP.get("max_favorite_num", 100),
              max_pin_num=APP.get("max_pin_num", 3), favorite_title_list=[favorite_title_json(t) for t in page],
              title_list=[title_json(req, t) for t in page])


def purchased_titles(u):
    return {EPISODES[e]["title_id"] for e in u["purchased_episodes"]} | {VOLUMES[c]["title_id"] for c in u["purchased_comics"]}


@route("GET", "/bookshelf/title/list")
def bookshelf_title_list(req):
    """Titles with a bought episode or volume. No purchase time is kept: the date sorts go by title id."""
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    sort = req.str("sort", "purchased_date_desc")
    keys = {"purchased_date_desc": lambda t: -t["id"], "purchased_date_asc": lambda t: t["id"],
            "abc_order": lambda t: t["name"].lower()}
    if sort not in keys:
        raise bad("unknown sort %s" % sort)
    titles = sorted((TITLES[t] for t in purchased_titles(req.user)), key=keys[sort])
    entries = [{"content_name": t["name"], "thumbnail_rect_image_url": img(req, "title_rect", t["id"]), "type": 1,
                "title_id": t["id"], "magazine_category": t["magazine_category"]} for t in titles]
    # After the titles, one row (type 2) per magazine with a bought issue, showing its newest one.
    for c in sorted({MAGAZINES[i]["category_id"] for i in purchased_magazines(req.user)}):
        newest = max((MAGAZINES[i] for i in purchased_magazines(req.user) if MAGAZINES[i]["category_id"] == c), key=lambda m: m["release_day"])
        entries.append({"content_name": MAGAZINE_CATEGORIES[c]["name"], "thumbnail_rect_image_url": img(req, "magazine", newest["id"]),
                        "type": 2, "magazine_category": c})
    entries = entries[offset:offset + limit if limit else None]
    titles = [TITLES[e["title_id"]] for e in entries if e["type"] == 1]
    return ok(title_id_list=[t["id"] for t in titles], title_list=[title_json(req, t) for t in titles],
              title_magazine_list=entries)


def bought_page(req, found, key):
    """A title's bought items in the sort the app asks for ("desc" or "asc"), one page of them."""
    title_of(req.int("title_id"))
    offset, limit, sort = req.int("offset", 0), req.int("limit", 0), req.str("sort", "desc")
    if sort not in ("desc", "asc"):
        raise bad("unknown sort %s" % sort)
    return sorted(found, key=key, reverse=sort == "desc")[offset:offset + limit if limit else None]


@route("GET", "/bookshelf/comic/list")
def bookshelf_comic_list(req):
    """The volumes of a title the user bought, by volume order."""
    t = req.int("title_id")
    found = [VOLUMES[c] for c in req.user["purchased_comics"] if VOLUMES[c]["title_id"] == t]
    return ok(comic_list=[comic_detail_json(req, v) for v in bought_page(req, found, lambda v: v["order"])])


@route("GET", "/bookshelf/episode/list")
def bookshelf_episode_list(req):
    """The episodes of a title the user bought, by episode index."""
    t = req.int("title_id")
    found = [EPISODES[e] for e in req.user["purchased_episodes"] if EPISODES[e]["title_id"] == t]
    return ok(episode_list=[episode_json(req, e) for e in bought_page(req, found, lambda e: e["index"])])


def purchased_magazines(u):
    """The ids of the magazine issues the user bought."""
    return u.setdefault("purchased_magazines", set())


@route("POST", "/magazine/paid")
def magazine_paid(req):
    """Buys one issue with points at its price (4001 with too few); an issue already bought costs nothing."""
    m = MAGAZINES.get(req.int("magazine_id"))
    if m is None:
        raise not_found("magazine %s not found" % req.params.get("magazine_id"))
    req.int("paid_point", 0)
    u, owned = req.user, purchased_magazines(req.user)
    price = 0 if m["id"] in owned else m["point"]
    if not spend_points(u, price):
        return refused("You need %d more points." % (price - u["free_point"] - u["paid_point"]), 4001,
                       account_point=u["free_point"] + u["paid_point"], paid_point=0)
    owned.add(m["id"])
    return ok(account_point=u["free_point"] + u["paid_point"], paid_point=price)


@route("GET", "/bookshelf/magazine/list")
def bookshelf_magazine_list(req):
    """A magazine's issues the user bought, by release date ("release_date_desc" or "release_date_asc")."""
    c = req.int("magazine_category_id")
    if c not in MAGAZINE_CATEGORIES:
        raise not_found("magazine category %d not found" % c)
    offset, limit, sort = req.int("offset", 0), req.int("limit", 0), req.str("sort", "release_date_desc")
    if sort not in ("release_date_desc", "release_date_asc"):
        raise bad("unknown sort %s" % sort)
    found = sorted((MAGAZINES[i] for i in purchased_magazines(req.user) if MAGAZINES[i]["category_id"] == c),
                   key=lambda m: m["release_day"], reverse=sort == "release_date_desc")[offset:offset + limit if limit else None]
    return ok(magazine_id_list=[m["id"] for m in found], magazine_list=[magazine_json(req, m) for m in found])


@route("GET", "/title/viewed/list")
def title_viewed_list(req):
    """The titles the user has read, the last read first, with when."""
    offset, limit = req.int("offset", 0), req.int("limit", 0)
    viewed = sorted(req.user["history"].items(), key=lambda item: item[1][1], reverse=True)
    viewed = viewed[offset:offset + limit if limit else None]
    return ok(viewed_title_list=[{"title_id": t, "view_time": when.strftime(TIME_FORMAT)} for t, (_, when) in viewed],
              title_list=[title_json(req, TITLES[t]) for t, _ in viewed])


@route("POST", "/title/viewed/delete")
def title_viewed_delete(req):
    t = title_of(req.int("title_id"))
    req.user["history"].pop(t["id"], None)
    return ok()


@route("POST", "/title/viewed/delete/all")
def title_viewed_delete_all(req):
    req.user["history"].clear()
    return ok()


@route("GET", "/subscription")
def subscription_info(req):
    """A subscription magazine's plan; the billing stand-in sells none, so no user subscribes."""
    c = MAGAZINE_CATEGORIES.get(req.int("magazine_category_id"))
    if c is None or not c["is_subscription"]:
        raise not_found("no subscription for magazine category %s" % req.params.get("magazine_category_id"))
    req.int("asset_type")
    asset = {"name": "%s monthly" % c["name"], "type": 1, "product_id": "magazine_%d_monthly" % c["id"],
             "term": 1, "jpy": 980, "status": 0}
    return ok(content_text="Every issue of %s while subscribed." % c["name"],
              detail_text="Renews monthly until cancelled.", subscription_asset_list=[asset])



# ---------------------------------------------------------------- my page and account


# Accounts. An install is a user; registering an e-mail (presave) makes that user an account.
# The stand-in sends no mail: every pre-save or pre-reset takes effect at once, as if its
# confirmation link had been opened. Logging in on another install makes that install's user
# the account's (the same record), until that device is logged out.

DELETED_EMAILS = set()


def account_by_email(email):
    return next((u for u in USERS.values() if u["email"] == email), None)


def check_password(password):
    if not 10 <= len(password) <= 64 or not re.fullmatch(r"[!-~]+", password):
        raise bad("password must be 10 to 64 printable ASCII characters")


def check_email(email):
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
        raise bad("malformed e-mail address %r" % email)


@route("POST", "/account/presave")
def account_presave(req):
    u, email, password = req.user, req.str("email"), req.str("password")
    check_email(email)
    check_password(password)
    if u["email"]:
        raise ApiError(409, "this user already has an account")
    if account_by_email(email) or email in DELETED_EMAILS:
        raise ApiError(409, "e-mail %s is already in use" % email)
    u["email"], u["password"], u["logged_in"] = email, password, True
    return ok()


@route("POST", "/account/email/presave")
def account_email_presave(req):
    u, email, password = req.user, req.str("new_email"), req.str("password")
    check_email(email)
    if not u["email"] or u.get("password") != password:
        raise ApiError(401, "wrong password")
    if account_by_email(email) or email in DELETED_EMAILS:
        raise ApiError(409, "e-mail %s is already in use" % email)
    u["email"] = email
    return ok()


@route("POST", "/account/password/presave")
def account_password_presave(req):
    u, current, new = req.user, req.str("current_password"), req.str("new_password")
    if not u["email"] or u.get("password") != current:
        raise ApiError(401, "wrong password")
    check_password(new)
    u["password"] = new
    return ok()


@route("POST", "/account/password/prereset")
def account_password_prereset(req):
    email, new = req.str("email"), req.str("new_password")
    check_password(new)
    u = account_by_email(email)
    if u is None:
        raise not_found("no account with e-mail %s" % email)
    u["password"] = new
    return ok()


@route("POST", "/user/login")
def user_login(req):
    email, password = req.str("email"), req.str("password")
    u = account_by_email(email)
    if u is None or u.get("password") != password:
        raise ApiError(401, "wrong e-mail or password")
    install = req.int("user_id")
    device = next((d for d in req.user["devices"] if d["user_id"] == install), None)
    u["logged_in"] = True
    if install != u["user_id"]:
        USERS[install] = u
        u["devices"] = [d for d in u["devices"] if d["user_id"] != install] + [
            {"device_name": device["device_name"] if device else "Android", "platform": 2, "user_id": install}]
    return ok()


@route("POST", "/user/logout")
def user_logout(req):
    u, target = req.user, req.int("target_user_id")
    if not any(d["user_id"] == target for d in u["devices"]):
        raise not_found("device of user %d is not logged in to this account" % target)
    u["devices"] = [d for d in u["devices"] if d["user_id"] != target]
    if target == u["user_id"]:
        u["logged_in"] = False
    else:
        USERS[target] = new_user(target)
    return ok()


@route("POST", "/user/push_notification/save")
def user_push_notification_save(req):
    status = req.int("notice_status")
    if status not in (0, 1):
        raise bad("notice_status must be 0 or 1")
    req.user["push_notification_notice"] = status
    return ok(push_notification_notice=status)


@route("POST", "/account/resign")
def account_resign(req):
    u = req.user
    if u["email"]:
        DELETED_EMAILS.add(u["email"])
    for uid, other in list(USERS.items()):
        if other is u:
            USERS[uid] = new_user(uid)
            USERS[uid]["booted"] = True
    return ok()


@route("GET", "/recommend/title/list")
def recommend_title_list(req):
    """Titles the user has neither favourited nor read, most favoured first."""
    u, offset, limit = req.user, req.int("offset", 0), req.int("limit", 0)
    titles = [t for t in D["titles"] if t["id"] not in u["favorites"] and t["id"] not in u["history"]]
    titles.sort(key=lambda t: -favorite_score(t))
    titles = titles[offset:offset + limit] if limit else titles[offset:]
    return ok(title_num=len(titles), title_id_list=[t["id"] for t in titles],
              title_list=[title_json(req, t) for t in titles])


@route("GET", "/recommend/click")
def recommend_click(req):
    title_of(req.int("title_id"))
    req.user.setdefault("recommend_clicks", []).append(req.int("title_id"))
    return ok()


@route("GET", "/episode/comment/like/notice")
def episode_comment_like_notice(req):
    """The newest like on one of the user's comments (comments hold their likes as {user_id, time})."""
    times = [like["time"] for comments in COMMENTS.values() for c in comments
             if c.get("user_id") == req.user["user_id"] for like in c.get("likes", [])]
    obj = ok()
    if times:
        obj["latest_like_time"] = max(times)
    return obj


# Profile icons: data/icons.json; an icon with "unlock" is locked until the user has read its
# episodes (lock_status 1), and can't be saved before.

def icon_locked(u, icon):
    unlock = icon.get("unlock")
    return unlock is not None and not set(unlock["episode_ids"]) <= u["viewed_episodes"]


def icon_json(req, icon):
    obj = {"icon_id": icon["id"], "icon_name": icon["name"], "icon_image_url": img(req, "icon", icon["id"]),
           "icon_status": 1, "weight": icon["id"], "publish_time": day(icon["publish_day"]),
           "lock_status": int(icon_locked(req.user, icon))}
    if "title_id" in icon:
        obj.update(title_id=icon["title_id"], title_name=TITLES[icon["title_id"]]["name"])
    if "magazine_category_id" in icon:
        obj["magazine_category_id"] = icon["magazine_category_id"]
    return obj


@route("GET", "/profile/icon/list")
def profile_icon_list(req):
    return ok(icon_list=[icon_json(req, i) for i in D["icons"]], current_icon_id=req.user["icon_id"])


@route("GET", "/profile/icon/status")
def profile_icon_status(req):
    icon_id = req.int("icon_id")
    if icon_id not in ICONS:
        raise not_found("icon %d not found" % icon_id)
    icon, u = ICONS[icon_id], req.user
    obj = ok(lock_status=int(icon_locked(u, icon)))
    if "title_id" in icon:
        obj["title_id"] = icon["title_id"]
    unlock = icon.get("unlock")
    if unlock:
        conditions = [{"name_text": EPISODES[e]["name"], "is_viewed": int(e in u["viewed_episodes"])} for e in unlock["episode_ids"]]
        obj["unlock_status_info"] = {
            "unlock_condition_text": unlock["text"], "unlock_finish_time": day(unlock["finish_day"]),
            "unlock_total_count": len(conditions), "unlock_viewed_count": sum(c["is_viewed"] for c in conditions),
            "unlock_condition_type": unlock["type"], "unlock_condition_list": conditions}
    return obj


# Use history: the lists are made from the user's state, newest first; operation 1 is a use,
# 0 a gain. Point purchases and subscriptions are read from the user's state under
# "point_purchases" and "subscription_history" ({name, purchase_time, jpy} / {name, start_time,
# finish_time, jpy}); absent, they are empty.

def point_flow(u):
    start = APP["new_user"]
    created = u["created"].strftime(TIME_FORMAT)
    flow = [{"date": created, "operation": 0, "outline": "Welcome", "contents_name": "Starting points",
             "amount": "+%dpt" % (start["free_point"] + start["paid_point"])}]
    for notice_id in sorted(u["presents_received"]):
        present = NOTICES[notice_id]["present"]
        if present["type"] == 1:
            flow.append({"date": day(0), "operation": 0, "outline": "Present",
                         "contents_name": NOTICES[notice_id]["title"], "amount": "+%dpt" % present["amount"]})
    for e in sorted(u["purchased_episodes"]):
        if EPISODES[e]["point"] > 0:
            flow.append({"date": day(0), "operation": 1, "outline": TITLES[EPISODES[e]["title_id"]]["name"],
                         "contents_name": EPISODES[e]["name"], "amount": "-%dpt" % EPISODES[e]["point"]})
    return flow[::-1]


@route("GET", "/account/point/flow")
def account_point_flow(req):
    return ok(account_point_flow_list=paged(req, point_flow(req.user)))


@route("GET", "/account/ticket/flow")
def account_ticket_flow(req):
    flow = []
    for t in req.user["premium_tickets"]:
        flow.append({"date": t["received_date"], "operation": 0, "outline": t["outline"], "amount": "+%d" % t["num"]})
        if t["used_num"]:
            flow.append({"date": day(0), "operation": 1, "outline": t["outline"], "amount": "-%d" % t["used_num"]})
    return ok(flow_list=paged(req, flow[::-1]))


@route("GET", "/account/reservation/flow")
def account_reservation_flow(req):
    """Volumes bought before their release: type 1 (reserved)."""
    flow = [{"comic_id": v["id"], "title_id": v["title_id"], "amount": "-%dpt" % v["point"], "date": day(0),
             "operation": 1, "type": 1, "outline": TITLES[v["title_id"]]["name"], "contents_name": "Volume " + v["volume"]}
            for v in (VOLUMES[c] for c in sorted(req.user["purchased_comics"])) if v["release_day"] > 0]
    return ok(account_reservation_flow_list=paged(req, flow))


@route("GET", "/point/history/list")
def point_history_list(req):
    return ok(point_history_list=paged(req, req.user.get("point_purchases", [])[::-1]))


@route("GET", "/subscription/history/list")
def subscription_history_list(req):
    return ok(subscription_history_list=paged(req, req.user.get("subscription_history", [])[::-1]))


# ---------------------------------------------------------------- lottery, mini-game and ads

LOTTERY = D["lottery"]
CAMPAIGNS = {c["id"]: c for c in LOTTERY["campaigns"]}
D["banners"].extend(LOTTERY["banners"])  # the campaigns' home banners link to their game page


def refused(message, code, **fields):
    """A 200 answer that the app reads as an error (status "error"), with the model's other fields."""
    return dict(fields, error_message=message, response_code=code, status="error")


def lottery_state(u, campaign_id):
    """Today's draws of one campaign: how many were finished, and the reward the open draw holds."""
    states = u.setdefault("lottery", {})
    state = states.get(campaign_id)
    if state is None or state["day"] != day(0):
        state = states[campaign_id] = {"day": day(0), "count": 0, "pending": None}
    return state


def lottery_reward_json(r):
    return {"id": r["id"], "type": r["type"], "value": r["value"]}


@route("GET", "/lottery_campaign/minigame/start")
def lottery_start(req):
    """A draw: the reward is chosen now (weighted, seeded by user, campaign, day and draw) and given
    on finish. Once today's draws are used up the page still plays, with reward 0 (nothing)."""
    campaign_id = req.int("campaign_id")
    if campaign_id not in CAMPAIGNS:
        raise not_found("lottery campaign %d not found" % campaign_id)
    c = CAMPAIGNS[campaign_id]
    state = lottery_state(req.user, campaign_id)
    url = "%s/lottery_campaign/minigame/page?campaign_id=%d" % (req.base, campaign_id)
    if state["count"] >= c["draws_per_day"]:
        return ok(minigame_url=url, reward={"id": 0, "type": 0, "value": "0"}, is_success=0)
    if state["pending"] is None:
        rng = random.Random("%d/%d/%s/%d" % (req.user["user_id"], campaign_id, day(0), state["count"]))
        state["pending"] = rng.choices(c["rewards"], weights=[r["weight"] for r in c["rewards"]])[0]
    return ok(minigame_url=url, reward=lottery_reward_json(state["pending"]), is_success=1)


def game_page(name, link, label):
    """A game's web page: its name and one button whose link tells the app the game has ended."""
    html = ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
            "</head><body style='margin:0;padding:48px 16px;text-align:center;font-family:sans-serif;"
            "background:#FFF3E0;color:#212121'><h1>%s</h1><p><a href='%s' style='display:inline-block;"
            "padding:16px 32px;background:#E65100;color:#FFFFFF;text-decoration:none'>%s</a></p></body></html>")
    return "text/html; charset=utf-8", (html % (name, link, label)).encode()


@route("GET", "/lottery_campaign/minigame/page")
def lottery_page(req):
    c = CAMPAIGNS.get(req.int("campaign_id"))
    if c is None:
        raise not_found("lottery campaign not found")
    return game_page(c["name"], "exampleapp://gacha_end.example", "Draw")


@route("POST", "/lottery_campaign/minigame/finish")
def lottery_finish(req):
    campaign_id, reward_id = req.int("campaign_id"), req.int("reward_id")
    if campaign_id not in CAMPAIGNS:
        raise not_found("lottery campaign %d not found" % campaign_id)
    u = req.user
    state = lottery_state(u, campaign_id)
    r = state["pending"]
    if r is None or r["id"] != reward_id:
        raise ApiError(409, "no open draw with reward %d" % reward_id)
    if r["type"] == 2:
        u["free_point"] += int(r["value"])
    elif r["type"] == 3:
        grant(u, 2, int(r["value"]), CAMPAIGNS[campaign_id]["name"])
    state["count"], state["pending"] = state["count"] + 1, None
    return ok(reward=lottery_reward_json(r))


MINIGAMES = {g["id"]: g for g in LOTTERY["minigames"]}


@route("GET", "/minigame/status")
def minigame_status(req):
    u, limit = req.user, APP["minigame_count_limit"]
    return ok(is_playable=int(u["minigame_count"] < limit), today_minigame_count=u["minigame_count"],
              minigame_count_limit=limit)


@route("GET", "/minigame/start")
def minigame_start(req):
    """Today's next game and the reward it plays for; the game counts as played from here."""
    u = req.user
    if u["minigame_count"] >= APP["minigame_count_limit"]:
        return refused("Today's mini games are used up.", 4101, minigame_url="", minigame_id=0, reward_type=0, point=0)
    rng = random.Random("%d/%s/%d" % (u["user_id"], day(0), u["minigame_count"]))
    game = rng.choice(LOTTERY["minigames"])
    u["minigame_count"] += 1
    u["minigame_pending"] = {"id": game["id"], "reward_type": game["reward_type"], "point": rng.choice(game["points"])}
    return ok(minigame_url="%s/minigame/page?minigame_id=%d" % (req.base, game["id"]), minigame_id=game["id"],
              reward_type=game["reward_type"], point=u["minigame_pending"]["point"])


ADVERTISEMENTS = by_id("ads")  # the app's own advertisements (house ads for titles)
AD_COUNTS = {}  # (advertisement id, "view" or "click") -> count


def advertisement_json(req, ad):
    """An Advertisement of an episode's advertisement_list."""
    return {"id": ad["id"], "display_type": ad["display_type"], "button_text": ad["button_text"],
            "image_url": img(req, "ad_bg", "ad%d" % ad["id"]), "url": "%s/title/%d" % (WEB, ad["title_id"]),
            "image_link_position_list": ad["positions"]}


def count_advertisement(req, action):
    ad_id = req.int("advertisement_id")
    req.int("type"), req.int("title_id")
    if ad_id not in ADVERTISEMENTS:
        raise not_found("advertisement %d not found" % ad_id)
    AD_COUNTS[(ad_id, action)] = AD_COUNTS.get((ad_id, action), 0) + 1
    return ok()


@route("GET", "/advertisement/view")
def advertisement_view(req):
    return count_advertisement(req, "view")


@route("GET", "/advertisement/click")
def advertisement_click(req):
    return count_advertisement(req, "click")


@route("GET", "/minigame/page")
def minigame_page(req):
    game = MINIGAMES.get(req.int("minigame_id"))
    if game is None:
        raise not_found("mini game not found")
    return game_page(game["name"], "magazinepocket://minigame/finish", "Play")


@route("POST", "/minigame/finish")
def minigame_finish(req):
    """The reward of the game that was started, once its video was watched; another game may follow."""
    u = req.user
    game = u.get("minigame_pending")
    if game is None or game["id"] != req.int("minigame_id") or game["point"] != req.int("point") \
            or game["reward_type"] != req.int("reward_type"):
        raise ApiError(409, "no started mini game matches")
    u["free_point"] += game["point"]
    u["minigame_pending"] = None
    return ok(reward_type=game["reward_type"], point=game["point"],
              is_continue=int(u["minigame_count"] < APP["minigame_count_limit"]), reward_expired=day(30))



# ---------------------------------------------------------------- system entry points: deep links, push, media feed

@route("GET", "/event")
def event_info(req):
    """An event's page (the app opens an event link's page with it): its address on this server."""
    ev = EVENTS.get(req.int("event_id"))
    if ev is None:
        raise not_found("event not found")
    return ok(flow=1, url="%s/event/page?event_id=%d" % (req.base, ev["id"]))


@route("GET", "/event/page")
def event_page(req):
    ev = EVENTS.get(req.int("event_id"))
    if ev is None:
        raise not_found("event not found")
    html = ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
            "</head><body style='margin:0;padding:32px 16px;font-family:sans-serif;background:#E3F2FD;color:#212121'>"
            "<h1>%s</h1><p>%s</p></body></html>")
    return "text/html; charset=utf-8", (html % (ev["name"], ev["description"])).encode()


def mediahome_book(req, t):
    return {"id": str(t["id"]), "name": t["name"], "author": ", ".join(t["authors"]),
            "book_cover_url": img(req, "title", t["id"]), "book_type": 1}


@route("GET", "/google/mediahome/content")
def google_mediahome_content(req):
    """The launcher's clusters: the titles last read (continue reading), and for content type 1 the
    other titles by score (discover) and one cluster per genre (recommendations)."""
    content_type = req.int("content_type")
    ids = req.int_list("continue_reading_title_id_list") if "continue_reading_title_id_list" in req.params else []
    read = [title_of(i) for i in ids]
    spotlight = {"continue_reading": {"id": 1, "title": "Continue reading",
                                      "item_list": [mediahome_book(req, t) for t in read]}}
    recommendations = []
    if content_type == 1:
        rest = sorted((t for t in D["titles"] if t not in read), key=lambda t: -t["score"])
        spotlight["discover"] = {"id": 2, "title": "Discover", "item_list": [mediahome_book(req, t) for t in rest]}
        for g in D["genres"]:
            books = [mediahome_book(req, t) for t in D["titles"] if g["id"] in t["genres"]]
            if books:
                recommendations.append({"id": g["id"], "title": g["name"], "item_list": books})
    return ok(spotlight=spotlight, recommendation_list=recommendations)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    port = parser.parse_args().port
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("API stand-in listening on http://127.0.0.1:%d" % port, file=sys.stderr)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
