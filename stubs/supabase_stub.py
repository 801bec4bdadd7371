#!/usr/bin/env python3
"""Local stand-in for the Supabase project the app uses.

It answers, on a loopback port, the calls the app makes through supabase-kt 3.7.0 and does the
real work for them; nothing else:

  /auth/v1       GoTrue: sign-in with an ID token (grant_type=id_token), refresh
                 (grant_type=refresh_token), GET user, POST logout. No password service is asked:
                 the ID token is trusted as given (claims are read if it is a JWT).
                 GET authorize?provider=..&redirect_to=.. stands in for any provider's OAuth
                 consent step: a page asking for an e-mail and a name; its submit redirects to
                 redirect_to with that user's session in the fragment (implicit flow), its cancel
                 with error=access_denied.
  /rest/v1       PostgREST over in-memory tables users_details, business_users, remote_config, packages:
                 select (columns, filters, order, limit/offset, single object), insert/upsert
                 (Prefer resolution/return, on_conflict, columns), update, delete.
  /storage/v1    bucket user_files: upload (POST/PUT), TUS resumable upload, HEAD/info, download
                 (plain/authenticated/public), list, delete (by names or folder prefixes).
  /realtime/v1   websocket with the Phoenix channel protocol (vsn 1.0.0 objects or 2.0.0 arrays):
                 phx_join/phx_reply/heartbeat/phx_leave/access_token and postgres_changes pushed
                 for every change the PostgREST part applies.
  /functions/v1  start_transcription (TranscriptionInput JSON) and get_transcription?jobId=...
                 answering a ReplicateApiResponse-shaped JSON (with the job's input, as a
                 prediction carries it). The job fetches the audio from this
                 stand-in's storage, converts it with ffmpeg to 16 kHz mono WAV, recognises it
                 with pocketsphinx (en-us model) and stores the transcript as
                 <folder of the audio>/transcription.json in user_files, with a summary (the
                 transcript's top sentences by word frequency) and a title (its first words).
                 summarize (SummaryRequest JSON) answers {"summary": ...} the same way, as "- "
                 bullets when the instructions ask for bullet points.
  /v1            the chat server the app reads from the system property chat.url (OpenAI-style):
                 chat/completions answers the last question with the sentences of the transcript
                 (sent in the system message) that share the most words with it; moderations flags
                 an input holding words of a small list per category (violence, hate, self-harm).
  /appfinity     the promotion feed the app reads from the system property appfinity.url:
                 GET answers {"apps": [rows]}, the seed's "appfinity" rows (packageName, name,
                 description, iconUrl, category).

Python 3 standard library only. Debian packages used at run time: ffmpeg, pocketsphinx,
pocketsphinx-en-us.

Start: python3 stubs/supabase_stub.py --port 54321 [--seed seed.json]
The app's Supabase URL is then http://127.0.0.1:54321; any non-empty anon key is accepted (the
ready line prints one in the usual JWT form).
"""

import argparse
import base64
import copy
import datetime
import hashlib
import hmac
import html
import json
import os
import re
import secrets
import shutil
import signal
import subprocess
import sys
import tempfile
import threading
import time
import traceback
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlencode, urlsplit

BUCKETS = ("user_files",)
# Table name -> primary key columns (the upsert conflict target when on_conflict is not given).
TABLES = {
    "users_details": ("userId",),
    "business_users": ("email",),
    "remote_config": ("id",),
    "packages": ("id",),
}
SCHEMA = "public"
WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
SESSION_SECONDS = 3600
# The consent page of GET /auth/v1/authorize; the form posts back to the page's own URL.
CONSENT_PAGE = """<!doctype html>
<html><head><meta charset="utf-8"><title>Sign in with %s</title></head><body>
<form method="post">
<p><label>E-mail <input type="email" name="email" required></label></p>
<p><label>Name <input type="text" name="name"></label></p>
<p><button name="action" value="allow">Continue</button>
<button name="action" value="cancel" formnovalidate>Cancel</button></p>
</form></body></html>
"""
VERBOSE = False


def log(msg):
    if VERBOSE:
        sys.stderr.write("[stub] %s\n" % msg)
        sys.stderr.flush()


def now_iso(ts=None):
    dt = datetime.datetime.fromtimestamp(time.time() if ts is None else ts, datetime.timezone.utc)
    return dt.strftime("%Y-%m-%dT%H:%M:%S.%fZ")


def http_date(ts):
    return time.strftime("%a, %d %b %Y %H:%M:%S GMT", time.gmtime(ts))


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode("ascii")


def b64url_decode(text):
    text = text + "=" * (-len(text) % 4)
    return base64.urlsafe_b64decode(text.encode("ascii"))


class HttpError(Exception):
    def __init__(self, status, body, headers=None):
        super().__init__(str(body))
        self.status = status
        self.body = body
        self.headers = headers or {}


# ---------------------------------------------------------------- JWT


class Jwt:
    def __init__(self, secret):
        self.secret = secret.encode("utf-8")

    def encode(self, claims):
        header = b64url(json.dumps({"alg": "HS256", "typ": "JWT"}, separators=(",", ":")).encode())
        payload = b64url(json.dumps(claims, separators=(",", ":")).encode())
        signing = ("%s.%s" % (header, payload)).encode("ascii")
        sig = b64url(hmac.new(self.secret, signing, hashlib.sha256).digest())
        return "%s.%s.%s" % (header, payload, sig)

    def verify(self, token):
        """Claims of a token this server signed and that has not expired, else None."""
        parts = token.split(".")
        if len(parts) != 3:
            return None
        signing = ("%s.%s" % (parts[0], parts[1])).encode("ascii")
        expected = b64url(hmac.new(self.secret, signing, hashlib.sha256).digest())
        if not hmac.compare_digest(expected, parts[2]):
            return None
        try:
            claims = json.loads(b64url_decode(parts[1]))
        except ValueError:
            return None
        if not isinstance(claims, dict) or claims.get("exp", 0) < time.time():
            return None
        return claims


def unverified_claims(token):
    """Claims of a JWT-looking token without checking its signature, else None."""
    parts = token.split(".")
    if len(parts) != 3:
        return None
    try:
        claims = json.loads(b64url_decode(parts[1]))
    except (ValueError, UnicodeDecodeError):
        return None
    return claims if isinstance(claims, dict) else None


# ---------------------------------------------------------------- auth (GoTrue)


class AuthService:
    def __init__(self, jwt):
        self.jwt = jwt
        self.lock = threading.Lock()
        self.users = {}  # id -> user dict (GoTrue UserInfo JSON)
        self.sessions = {}  # session id -> {"user_id", "refresh_tokens": set}
        self.refresh_index = {}  # refresh token -> session id

    @staticmethod
    def auth_error(status, code, msg):
        return HttpError(status, {"code": status, "error_code": code, "msg": msg})

    def handle(self, method, sub, query, headers, body):
        if sub == "token" and method == "POST":
            grant = query.get("grant_type")
            data = self._json(body)
            if grant == "id_token":
                return 200, self.sign_in_id_token(data)
            if grant == "refresh_token":
                return 200, self.refresh(data.get("refresh_token") or "")
            raise self.auth_error(400, "unsupported_grant_type", "unsupported grant_type: %s" % grant)
        if sub == "user" and method == "GET":
            user, _ = self.current(headers)
            return 200, user
        if sub == "logout" and method == "POST":
            self.logout(headers, query.get("scope") or "global")
            return 204, None
        raise self.auth_error(404, "not_found", "no auth route for %s /auth/v1/%s" % (method, sub))

    @staticmethod
    def _json(body):
        try:
            data = json.loads(body or b"{}")
        except ValueError:
            raise AuthService.auth_error(400, "bad_json", "could not parse request body as JSON")
        if not isinstance(data, dict):
            raise AuthService.auth_error(400, "bad_json", "request body must be a JSON object")
        return data

    @staticmethod
    def identity_from_token(id_token, provider):
        """Profile of the ID token: its claims if it is a JWT, else taken from the string itself."""
        claims = unverified_claims(id_token)
        if claims is None:
            text = id_token.strip()
            email = text if "@" in text else ""
            name = text.split("@")[0] if email else text
            claims = {"sub": text, "email": email, "name": name}
        return AuthService.identity(claims, provider, id_token)

    @staticmethod
    def identity(claims, provider, fallback_sub=""):
        """(sub, email, user_metadata) of the provider's profile claims."""
        sub = str(claims.get("sub") or claims.get("email") or fallback_sub)
        email = str(claims.get("email") or "")
        name = claims.get("name")
        if not name:
            name = " ".join(x for x in (claims.get("given_name"), claims.get("family_name")) if x)
        name = str(name or "")
        picture = claims.get("picture") or claims.get("avatar_url")
        meta = {
            "iss": claims.get("iss") or provider,
            "sub": sub,
            "provider_id": sub,
            "email": email,
            "email_verified": bool(claims.get("email_verified", bool(email))),
            "phone_verified": False,
            "name": name,
            "full_name": str(claims.get("full_name") or name),
        }
        if picture:
            meta["avatar_url"] = str(picture)
            meta["picture"] = str(picture)
        return sub, email, meta

    def sign_in_id_token(self, data):
        id_token = data.get("id_token")
        provider = data.get("provider")
        if not id_token or not provider:
            raise self.auth_error(400, "validation_failed", "id_token and provider are required")
        provider = str(provider).lower()
        sub, email, meta = self.identity_from_token(str(id_token), provider)
        return self.sign_in(provider, sub, email, meta, data.get("access_token"))

    def sign_in(self, provider, sub, email, meta, provider_token=None):
        """A new session for the provider's user sub (created on first sign-in)."""
        user_id = str(uuid.uuid5(uuid.NAMESPACE_URL, "stand-in:%s:%s" % (provider, sub)))
        ts = now_iso()
        with self.lock:
            user = self.users.get(user_id)
            if user is None:
                user = {
                    "id": user_id,
                    "aud": "authenticated",
                    "role": "authenticated",
                    "email": email,
                    "email_confirmed_at": ts if email else None,
                    "confirmed_at": ts,
                    "phone": "",
                    "created_at": ts,
                    "app_metadata": {"provider": provider, "providers": [provider]},
                    "user_metadata": meta,
                    "identities": [],
                    "is_anonymous": False,
                }
                self.users[user_id] = user
            else:
                user["user_metadata"].update(meta)
                if email:
                    user["email"] = email
                providers = user["app_metadata"].setdefault("providers", [])
                if provider not in providers:
                    providers.append(provider)
            user["identities"] = [{
                "identity_id": str(uuid.uuid5(uuid.NAMESPACE_URL, user_id + provider)),
                "id": sub,
                "user_id": user_id,
                "identity_data": dict(meta),
                "provider": provider,
                "last_sign_in_at": ts,
                "created_at": user["created_at"],
                "updated_at": ts,
                "email": email,
            }]
            user["last_sign_in_at"] = ts
            user["updated_at"] = ts
            session_id = str(uuid.uuid4())
            self.sessions[session_id] = {"user_id": user_id, "refresh_tokens": set(), "amr": "oauth"}
            return self._session(session_id, user, provider_token=provider_token)

    def authorize(self, method, query, body):
        """The provider's consent page (GET) and its answer (POST, form fields over the query)."""
        form = dict(query)
        if method == "POST":
            form.update(parse_qsl(body.decode("utf-8"), keep_blank_values=True))
        provider = str(form.get("provider") or "").lower()
        redirect_to = form.get("redirect_to") or ""
        if not provider or not redirect_to:
            raise self.auth_error(400, "validation_failed", "provider and redirect_to are required")
        if method == "GET":
            return 200, CONSENT_PAGE % html.escape(provider), {}
        email = (form.get("email") or "").strip()
        if form.get("action") == "cancel":
            answer = {"error": "access_denied", "error_code": "access_denied",
                      "error_description": "The user did not sign in with %s" % provider}
        elif "@" not in email:
            raise self.auth_error(400, "validation_failed", "an e-mail address is required")
        else:
            name = (form.get("name") or "").strip() or email.split("@")[0]
            claims = {"sub": email, "email": email, "name": name, "email_verified": True}
            session = self.sign_in(provider, *self.identity(claims, provider))
            answer = {k: session[k] for k in ("access_token", "token_type", "expires_in", "expires_at",
                                                "refresh_token")}
        return 303, None, {"Location": redirect_to + "#" + urlencode(answer)}

    def _session(self, session_id, user, provider_token=None):
        """A new access/refresh token pair for the session (lock held)."""
        issued = int(time.time())
        refresh = secrets.token_urlsafe(24)
        self.sessions[session_id]["refresh_tokens"].add(refresh)
        self.refresh_index[refresh] = session_id
        claims = {
            "iss": "supabase-stand-in/auth/v1",
            "sub": user["id"],
            "aud": "authenticated",
            "exp": issued + SESSION_SECONDS,
            "iat": issued,
            "email": user.get("email", ""),
            "phone": "",
            "app_metadata": user["app_metadata"],
            "user_metadata": user["user_metadata"],
            "role": "authenticated",
            "aal": "aal1",
            "amr": [{"method": self.sessions[session_id]["amr"], "timestamp": issued}],
            "session_id": session_id,
            "is_anonymous": False,
        }
        session = {
            "access_token": self.jwt.encode(claims),
            "token_type": "bearer",
            "expires_in": SESSION_SECONDS,
            "expires_at": issued + SESSION_SECONDS,
            "refresh_token": refresh,
            "user": copy.deepcopy(user),
        }
        if provider_token:
            session["provider_token"] = provider_token
        return session

    def refresh(self, token):
        with self.lock:
            session_id = self.refresh_index.get(token)
            if session_id is None or session_id not in self.sessions:
                raise self.auth_error(400, "refresh_token_not_found",
                                      "Invalid Refresh Token: Refresh Token Not Found")
            user = self.users[self.sessions[session_id]["user_id"]]
            return self._session(session_id, user)

    def current(self, headers):
        """(user, claims) of the bearer token, or a GoTrue error."""
        auth = headers.get("Authorization") or ""
        token = auth[7:].strip() if auth.lower().startswith("bearer ") else ""
        claims = self.jwt.verify(token) if token else None
        if claims is None or "session_id" not in claims:
            raise self.auth_error(403, "bad_jwt", "invalid JWT: unable to parse or verify signature")
        with self.lock:
            if claims["session_id"] not in self.sessions:
                raise self.auth_error(403, "session_not_found",
                                      "Session from session_id claim in JWT does not exist")
            return copy.deepcopy(self.users[claims["sub"]]), claims

    def logout(self, headers, scope):
        _, claims = self.current(headers)
        with self.lock:
            own = claims["session_id"]
            for sid, sess in list(self.sessions.items()):
                if sess["user_id"] != claims["sub"]:
                    continue
                if scope == "local" and sid != own:
                    continue
                if scope == "others" and sid == own:
                    continue
                for rt in sess["refresh_tokens"]:
                    self.refresh_index.pop(rt, None)
                del self.sessions[sid]


# ---------------------------------------------------------------- PostgREST


def pg_error(status, code, message, details=None, hint=None):
    return HttpError(status, {"code": code, "details": details, "hint": hint, "message": message})


def split_top(text, sep=","):
    """Split on sep outside double quotes and parentheses."""
    out, cur, depth, quoted = [], [], 0, False
    i = 0
    while i < len(text):
        ch = text[i]
        if ch == "\\" and quoted and i + 1 < len(text):
            cur.append(text[i + 1])
            i += 2
            continue
        if ch == '"':
            quoted = not quoted
        elif not quoted and ch == "(":
            depth += 1
        elif not quoted and ch == ")":
            depth -= 1
        if ch == sep and not quoted and depth == 0:
            out.append("".join(cur))
            cur = []
        else:
            cur.append(ch)
        i += 1
    out.append("".join(cur))
    return out


def unquote_item(item):
    item = item.strip()
    if len(item) >= 2 and item[0] == '"' and item[-1] == '"':
        return item[1:-1]
    return item


def to_number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


def values_equal(value, text):
    if value is None:
        return None
    if isinstance(value, bool):
        return value == (text.strip().lower() in ("true", "t", "1", "yes", "on"))
    if isinstance(value, (int, float)):
        num = to_number(text)
        return num is not None and float(value) == num
    if isinstance(value, (list, dict)):
        try:
            return json.loads(text) == value
        except ValueError:
            return False
    return str(value) == text


def compare(value, text):
    """-1/0/1 ordering of a stored value against a filter literal, None when NULL."""
    if value is None:
        return None
    if isinstance(value, (int, float)) and not isinstance(value, bool):
        num = to_number(text)
        if num is None:
            raise pg_error(400, "22P02", 'invalid input syntax for type numeric: "%s"' % text)
        return (float(value) > num) - (float(value) < num)
    a, b = str(value), text
    return (a > b) - (a < b)


def like_match(value, pattern, ignore_case):
    if value is None:
        return None
    regex = "".join(".*" if c in "*%" else "." if c == "_" else re.escape(c) for c in pattern)
    return re.fullmatch(regex, str(value), re.S | (re.I if ignore_case else 0)) is not None


def eval_op(row, column, expr):
    """Three-valued result of 'op.value' (optionally 'not.op.value') on row[column]."""
    negate = False
    if expr.startswith("not."):
        negate, expr = True, expr[4:]
    op, _, arg = expr.partition(".")
    value = row.get(column)
    if op == "eq":
        res = values_equal(value, arg)
    elif op == "neq":
        res = values_equal(value, arg)
        res = None if res is None else not res
    elif op in ("gt", "gte", "lt", "lte"):
        c = compare(value, arg)
        res = None if c is None else {"gt": c > 0, "gte": c >= 0, "lt": c < 0, "lte": c <= 0}[op]
    elif op in ("like", "ilike"):
        res = like_match(value, arg, op == "ilike")
    elif op == "is":
        a = arg.lower()
        if a == "null":
            res = value is None
        elif a == "not_null":
            res = value is not None
        elif a in ("true", "false"):
            res = value is (a == "true")
        elif a == "unknown":
            res = value is None
        else:
            raise pg_error(400, "PGRST100", 'failed to parse filter (is.%s)' % arg)
    elif op == "in":
        if not (arg.startswith("(") and arg.endswith(")")):
            raise pg_error(400, "PGRST100", "failed to parse filter (in.%s)" % arg)
        items = [unquote_item(x) for x in split_top(arg[1:-1])] if arg[1:-1].strip() else []
        if value is None:
            res = None
        else:
            res = any(values_equal(value, x) for x in items)
    else:
        raise pg_error(400, "PGRST100", 'failed to parse filter (%s.%s): unsupported operator "%s"'
                       % (op, arg, op))
    if negate and res is not None:
        res = not res
    return res


def parse_select(select):
    """[(output name, column)] or None for '*'."""
    if select is None or select.strip() in ("", "*"):
        return None
    cols = []
    for item in split_top(select):
        item = item.strip()
        if not item:
            continue
        if item == "*":
            return None
        if "(" in item:
            raise pg_error(400, "PGRST200", "resource embedding is not supported by this stand-in",
                           details=item)
        alias, sep, col = item.partition(":")
        if not sep:
            alias, col = item, item
        col = col.split("::")[0].strip()
        alias = alias.split("::")[0].strip()
        cols.append((alias, col))
    return cols


def project(rows, cols):
    if cols is None:
        return [dict(r) for r in rows]
    return [{alias: r.get(col) for alias, col in cols} for r in rows]


def sort_rows(rows, order):
    if not order:
        return rows
    for term in reversed(split_top(order)):
        parts = term.strip().split(".")
        col = parts[0]
        desc = "desc" in parts[1:]
        nulls_first = "nullsfirst" in parts[1:] or (desc and "nullslast" not in parts[1:])

        def key(r, col=col):
            v = r.get(col)
            if v is None:
                return (0, 0, "")
            if isinstance(v, (int, float)) and not isinstance(v, bool):
                return (1, float(v), "")
            return (1, 0, json.dumps(v) if isinstance(v, (list, dict)) else str(v))

        present = [r for r in rows if r.get(col) is not None]
        missing = [r for r in rows if r.get(col) is None]
        present.sort(key=key, reverse=desc)
        rows = missing + present if nulls_first else present + missing
    return rows


def pg_type(value):
    if isinstance(value, bool):
        return "bool"
    if isinstance(value, int):
        return "int8"
    if isinstance(value, float):
        return "float8"
    if isinstance(value, (list, dict)):
        return "jsonb"
    return "text"


class Database:
    RESERVED = {"select", "order", "limit", "offset", "on_conflict", "columns"}

    def __init__(self, realtime):
        self.lock = threading.Lock()
        self.tables = {name: [] for name in TABLES}
        self.realtime = realtime
        self.next_id = {name: 1 for name in TABLES}

    def seed(self, data):
        for table, rows in data.items():
            if table not in self.tables:
                raise SystemExit("seed: unknown table %s" % table)
            for row in rows:
                self._insert_rows(table, [row], upsert=True, ignore=False, on_conflict=None,
                                  notify=False)

    def handle(self, method, table, query_pairs, headers, body):
        if table not in self.tables:
            raise pg_error(404, "PGRST205",
                           "Could not find the table '%s.%s' in the schema cache" % (SCHEMA, table))
        profile = headers.get("Content-Profile" if method in ("POST", "PATCH", "DELETE")
                              else "Accept-Profile")
        if profile and profile != SCHEMA:
            raise pg_error(406, "PGRST106", "The schema must be one of the following: public")
        params = {}
        filters = []
        for key, value in query_pairs:
            if key in self.RESERVED:
                params[key] = value
            elif key in ("or", "and"):
                raise pg_error(400, "PGRST100", "logical filters (or/and) are not supported by this stand-in")
            else:
                filters.append((key, value))
        prefer = {}
        for part in ",".join(headers.get_all("Prefer") or []).split(","):
            k, _, v = part.strip().partition("=")
            if k:
                prefer[k] = v
        accept = headers.get("Accept") or ""
        single = "application/vnd.pgrst.object+json" in accept
        cols = parse_select(params.get("select"))

        if method in ("GET", "HEAD"):
            with self.lock:
                rows = [r for r in self.tables[table] if self._matches(r, filters)]
                rows = sort_rows(rows, params.get("order"))
                total = len(rows)
                offset = int(params.get("offset") or 0)
                rows = rows[offset:]
                if params.get("limit") not in (None, ""):
                    rows = rows[:int(params["limit"])]
                out = project(rows, cols)
            return self._answer(200, out, single, prefer, total=total, offset=offset,
                                count_header=True)

        returning = prefer.get("return", "minimal")
        if method == "POST":
            try:
                payload = json.loads(body or b"null")
            except ValueError:
                raise pg_error(400, "PGRST102", "Empty or invalid json")
            rows = payload if isinstance(payload, list) else [payload]
            if not all(isinstance(r, dict) for r in rows):
                raise pg_error(400, "PGRST102", "All object keys must match")
            if params.get("columns"):
                keep = [c.strip().strip('"') for c in params["columns"].split(",")]
                rows = [{c: r.get(c) for c in keep if c in r} for r in rows]
            resolution = prefer.get("resolution")
            on_conflict = params.get("on_conflict")
            with self.lock:
                written = self._insert_rows(table, rows,
                                            upsert=resolution == "merge-duplicates",
                                            ignore=resolution == "ignore-duplicates",
                                            on_conflict=on_conflict, notify=True)
            out = project(written, cols) if returning == "representation" else None
            return self._answer(201, out, single, prefer)

        if method == "PATCH":
            try:
                patch = json.loads(body or b"null")
            except ValueError:
                raise pg_error(400, "PGRST102", "Empty or invalid json")
            if not isinstance(patch, dict):
                raise pg_error(400, "PGRST102", "Update body must be a JSON object")
            with self.lock:
                changed = []
                events = []
                for row in self.tables[table]:
                    if self._matches(row, filters):
                        old = dict(row)
                        row.update(copy.deepcopy(patch))
                        changed.append(dict(row))
                        events.append(("UPDATE", dict(row), old))
                self._check_unique(table)
                for ev in events:
                    self.realtime.publish(table, *ev)
            out = project(changed, cols) if returning == "representation" else None
            return self._answer(200 if out is not None else 204, out, single, prefer)

        if method == "DELETE":
            with self.lock:
                keep, gone = [], []
                for row in self.tables[table]:
                    (gone if self._matches(row, filters) else keep).append(row)
                self.tables[table] = keep
                for row in gone:
                    self.realtime.publish(table, "DELETE", None, dict(row))
            out = project(gone, cols) if returning == "representation" else None
            return self._answer(200 if out is not None else 204, out, single, prefer)

        raise pg_error(405, "PGRST117", "Unsupported HTTP method: %s" % method)

    @staticmethod
    def _matches(row, filters):
        for column, expr in filters:
            if eval_op(row, column, expr) is not True:
                return False
        return True

    def _key(self, table, row, cols):
        return tuple(json.dumps(row.get(c), sort_keys=True) for c in cols)

    def _check_unique(self, table):
        pk = TABLES[table]
        seen = set()
        for row in self.tables[table]:
            k = self._key(table, row, pk)
            if k in seen:
                raise pg_error(409, "23505", 'duplicate key value violates unique constraint "%s_pkey"' % table)
            seen.add(k)

    def _insert_rows(self, table, rows, upsert, ignore, on_conflict, notify):
        """Insert (or merge) rows; returns the rows as stored. Lock held by the caller."""
        pk = TABLES[table]
        conflict = tuple(c.strip() for c in on_conflict.split(",")) if on_conflict else pk
        stored = self.tables[table]
        staged = [dict(r) for r in stored]
        written, events = [], []
        for raw in rows:
            row = copy.deepcopy(raw)
            if pk == ("id",) and row.get("id") is None:
                row["id"] = self.next_id[table]
            for col in pk:
                if row.get(col) is None:
                    raise pg_error(400, "23502", 'null value in column "%s" of relation "%s" violates '
                                   'not-null constraint' % (col, table))
            if isinstance(row.get("id"), int) and pk == ("id",):
                self.next_id[table] = max(self.next_id[table], row["id"] + 1)
            key = self._key(table, row, conflict)
            existing = next((r for r in staged if self._key(table, r, conflict) == key), None)
            if existing is not None:
                if ignore:
                    continue
                if not upsert:
                    raise pg_error(409, "23505", 'duplicate key value violates unique constraint '
                                   '"%s_pkey"' % table,
                                   details="Key (%s)=(%s) already exists." %
                                   (", ".join(conflict), ", ".join(str(row.get(c)) for c in conflict)))
                old = dict(existing)
                existing.update(row)
                written.append(dict(existing))
                events.append(("UPDATE", dict(existing), old))
            else:
                staged.append(row)
                written.append(dict(row))
                events.append(("INSERT", dict(row), None))
        saved = self.tables[table]
        self.tables[table] = staged
        try:
            self._check_unique(table)
        except HttpError:
            self.tables[table] = saved
            raise
        if notify:
            for ev in events:
                self.realtime.publish(table, *ev)
        return written

    @staticmethod
    def _answer(status, rows, single, prefer, total=None, offset=0, count_header=False):
        headers = {}
        if count_header:
            n = len(rows or [])
            total_text = str(total) if prefer.get("count") in ("exact", "planned", "estimated") else "*"
            headers["Content-Range"] = ("%d-%d/%s" % (offset, offset + n - 1, total_text)) if n else \
                "*/%s" % total_text
        else:
            headers["Content-Range"] = "*/*"
        applied = [("return=%s" % prefer["return"]) if "return" in prefer else None,
                   ("resolution=%s" % prefer["resolution"]) if "resolution" in prefer else None,
                   ("count=%s" % prefer["count"]) if "count" in prefer else None]
        applied = [a for a in applied if a]
        if applied:
            headers["Preference-Applied"] = ", ".join(applied)
        if rows is None:
            return status, None, headers
        if single:
            if len(rows) != 1:
                raise pg_error(406, "PGRST116", "JSON object requested, multiple (or no) rows returned",
                               details="The result contains %d rows" % len(rows))
            return status, rows[0], headers
        return status, rows, headers


# ---------------------------------------------------------------- realtime


class WebSocket:
    """Minimal RFC 6455 server side: unmasked frames out, masked frames in."""

    def __init__(self, rfile, wfile):
        self.rfile = rfile
        self.wfile = wfile
        self.send_lock = threading.Lock()
        self.closed = False

    def _read(self, n):
        data = b""
        while len(data) < n:
            chunk = self.rfile.read(n - len(data))
            if not chunk:
                raise EOFError
            data += chunk
        return data

    def send(self, opcode, payload):
        if isinstance(payload, str):
            payload = payload.encode("utf-8")
        n = len(payload)
        if n < 126:
            header = bytes([0x80 | opcode, n])
        elif n < 65536:
            header = bytes([0x80 | opcode, 126]) + n.to_bytes(2, "big")
        else:
            header = bytes([0x80 | opcode, 127]) + n.to_bytes(8, "big")
        with self.send_lock:
            if self.closed and opcode != 0x8:
                return
            try:
                self.wfile.write(header + payload)
                self.wfile.flush()
            except OSError:
                self.closed = True

    def send_text(self, text):
        self.send(0x1, text)

    def close(self, code=1000, reason=""):
        if not self.closed:
            self.send(0x8, code.to_bytes(2, "big") + reason.encode("utf-8"))
            self.closed = True

    def receive(self):
        """Next text/binary message as (opcode, bytes); None when the peer closed."""
        message, first_opcode = b"", None
        while True:
            try:
                b1, b2 = self._read(2)
            except (EOFError, OSError, ValueError):
                return None
            fin, opcode = b1 & 0x80, b1 & 0x0F
            masked, length = b2 & 0x80, b2 & 0x7F
            if length == 126:
                length = int.from_bytes(self._read(2), "big")
            elif length == 127:
                length = int.from_bytes(self._read(8), "big")
            mask = self._read(4) if masked else b"\0\0\0\0"
            data = bytearray(self._read(length))
            for i in range(length):
                data[i] ^= mask[i % 4]
            data = bytes(data)
            if opcode == 0x8:
                code = int.from_bytes(data[:2], "big") if len(data) >= 2 else 1000
                self.close(code)
                return None
            if opcode == 0x9:
                self.send(0xA, data)
                continue
            if opcode == 0xA:
                continue
            if opcode in (0x1, 0x2):
                first_opcode, message = opcode, data
            elif opcode == 0x0:
                message += data
            if fin and first_opcode is not None:
                return first_opcode, message


class RealtimeHub:
    def __init__(self):
        self.lock = threading.Lock()
        self.connections = set()
        self.next_id = 1

    def new_id(self):
        with self.lock:
            i = self.next_id
            self.next_id += 1
            return i

    def add(self, conn):
        with self.lock:
            self.connections.add(conn)

    def remove(self, conn):
        with self.lock:
            self.connections.discard(conn)

    def close_all(self):
        with self.lock:
            conns = list(self.connections)
        for c in conns:
            c.ws.close(1001, "server shutting down")

    def publish(self, table, kind, record, old_record):
        sample = record if record is not None else old_record
        data = {
            "schema": SCHEMA,
            "table": table,
            "commit_timestamp": now_iso(),
            "type": kind,
            "columns": [{"name": k, "type": pg_type(v)} for k, v in sample.items()],
            "record": record if record is not None else {},
            "old_record": old_record if old_record is not None else {},
            "errors": None,
        }
        with self.lock:
            conns = list(self.connections)
        for c in conns:
            c.deliver(table, kind, record, old_record, data)


class RealtimeConnection:
    def __init__(self, hub, ws, vsn):
        self.hub = hub
        self.ws = ws
        self.v2 = vsn.startswith("2")
        self.lock = threading.Lock()
        self.channels = {}  # topic -> {"join_ref": ..., "changes": [config dicts with id]}

    def push(self, join_ref, ref, topic, event, payload):
        if self.v2:
            msg = [join_ref, ref, topic, event, payload]
        else:
            msg = {"topic": topic, "event": event, "payload": payload, "ref": ref}
            if join_ref is not None:
                msg["join_ref"] = join_ref
        self.ws.send_text(json.dumps(msg, separators=(",", ":")))

    def reply(self, join_ref, ref, topic, status, response):
        self.push(join_ref, ref, topic, "phx_reply", {"status": status, "response": response})

    def run(self):
        while True:
            got = self.ws.receive()
            if got is None:
                return
            opcode, raw = got
            if opcode != 0x1:
                continue  # binary frames carry broadcasts only, which the app does not use
            try:
                msg = json.loads(raw.decode("utf-8"))
                if isinstance(msg, list):
                    join_ref, ref, topic, event, payload = msg
                else:
                    join_ref, ref = msg.get("join_ref"), msg.get("ref")
                    topic, event, payload = msg.get("topic"), msg.get("event"), msg.get("payload")
            except (ValueError, TypeError, AttributeError):
                log("realtime: bad message %r" % raw[:200])
                continue
            log("realtime <- %s %s" % (topic, event))
            self.on_message(join_ref, ref, topic, event, payload or {})

    def on_message(self, join_ref, ref, topic, event, payload):
        if topic == "phoenix" and event == "heartbeat":
            self.reply(None, ref, "phoenix", "ok", {})
            return
        if event == "phx_join":
            config = payload.get("config") or {}
            changes = []
            for item in config.get("postgres_changes") or []:
                entry = {
                    "event": item.get("event") or "*",
                    "schema": item.get("schema") or SCHEMA,
                    "table": item.get("table"),
                    "id": self.hub.new_id(),
                }
                if item.get("filter"):
                    entry["filter"] = item["filter"]
                changes.append(entry)
            with self.lock:
                self.channels[topic] = {"join_ref": join_ref or ref, "changes": changes}
            self.reply(join_ref, ref, topic, "ok", {"postgres_changes": changes})
            if changes:
                self.push(join_ref, None, topic, "system", {
                    "channel": topic[len("realtime:"):] if topic.startswith("realtime:") else topic,
                    "extension": "postgres_changes",
                    "message": "Subscribed to PostgreSQL",
                    "status": "ok",
                })
            return
        if event == "phx_leave":
            with self.lock:
                self.channels.pop(topic, None)
            self.reply(join_ref, ref, topic, "ok", {})
            self.push(join_ref, ref, topic, "phx_close", {})
            return
        if event == "access_token":
            if ref is not None:
                self.reply(join_ref, ref, topic, "ok", {})
            return
        if ref is not None:
            self.reply(join_ref, ref, topic, "error",
                       {"reason": "event %s is not supported by this stand-in" % event})

    def deliver(self, table, kind, record, old_record, data):
        with self.lock:
            channels = [(t, dict(c)) for t, c in self.channels.items()]
        for topic, chan in channels:
            ids = []
            for ch in chan["changes"]:
                if ch["schema"] != SCHEMA or ch["table"] not in (table, "*", None):
                    continue
                if ch["event"] not in ("*", kind):
                    continue
                flt = ch.get("filter")
                if flt:
                    row = record if record is not None else old_record
                    column, _, expr = flt.partition("=")
                    try:
                        if eval_op(row, column, expr) is not True:
                            continue
                    except HttpError:
                        continue
                ids.append(ch["id"])
            if ids:
                self.push(chan["join_ref"], None, topic, "postgres_changes", {"data": data, "ids": ids})


# ---------------------------------------------------------------- storage


def st_error(status, error, message, code=None):
    return HttpError(status, {"statusCode": str(code or status), "error": error, "message": message})


class Storage:
    def __init__(self, root):
        self.root = root
        os.makedirs(root, exist_ok=True)
        self.lock = threading.Lock()
        self.objects = {}  # (bucket, name) -> metadata dict with "file"
        self.uploads = {}  # TUS upload id -> state

    def _check_bucket(self, bucket):
        if bucket not in BUCKETS:
            raise st_error(404, "Bucket not found", "Bucket not found")

    @staticmethod
    def _clean(name):
        name = name.strip("/")
        if not name or any(p in ("", ".", "..") for p in name.split("/")):
            raise st_error(400, "InvalidKey", "Invalid key: %s" % name)
        return name

    def put(self, bucket, name, data, content_type, cache_control="max-age=3600", upsert=False,
            must_exist=False, user_metadata=None):
        self._check_bucket(bucket)
        name = self._clean(name)
        ts = now_iso()
        with self.lock:
            old = self.objects.get((bucket, name))
            if old is not None and not upsert and not must_exist:
                raise st_error(409, "Duplicate", "The resource already exists")
            if old is None and must_exist:
                raise st_error(404, "not_found", "Object not found")
            file_id = str(uuid.uuid4())
            path = os.path.join(self.root, file_id)
            with open(path, "wb") as fh:
                fh.write(data)
            if old is not None:
                try:
                    os.remove(old["file"])
                except OSError:
                    pass
            meta = {
                "id": old["id"] if old else str(uuid.uuid4()),
                "version": file_id,
                "file": path,
                "size": len(data),
                "content_type": content_type or "application/octet-stream",
                "cache_control": cache_control or "max-age=3600",
                "etag": '"%s"' % hashlib.md5(data).hexdigest(),
                "created_at": old["created_at"] if old else ts,
                "updated_at": ts,
                "mtime": time.time(),
                "user_metadata": user_metadata or {},
            }
            self.objects[(bucket, name)] = meta
            return meta

    def get(self, bucket, name):
        self._check_bucket(bucket)
        with self.lock:
            meta = self.objects.get((bucket, name.strip("/")))
            if meta is None:
                raise st_error(404, "not_found", "Object not found")
            with open(meta["file"], "rb") as fh:
                return meta, fh.read()

    def meta(self, bucket, name):
        self._check_bucket(bucket)
        with self.lock:
            meta = self.objects.get((bucket, name.strip("/")))
            if meta is None:
                raise st_error(404, "not_found", "Object not found")
            return dict(meta)

    @staticmethod
    def file_object(name, meta):
        return {
            "name": name,
            "id": meta["id"],
            "updated_at": meta["updated_at"],
            "created_at": meta["created_at"],
            "last_accessed_at": meta["updated_at"],
            "metadata": {
                "eTag": meta["etag"],
                "size": meta["size"],
                "mimetype": meta["content_type"],
                "cacheControl": meta["cache_control"],
                "lastModified": meta["updated_at"],
                "contentLength": meta["size"],
                "httpStatusCode": 200,
            },
        }

    def info(self, bucket, name):
        meta = self.meta(bucket, name)
        return {
            "id": meta["id"],
            "version": meta["version"],
            "name": name.strip("/"),
            "bucket_id": bucket,
            "updated_at": meta["updated_at"],
            "created_at": meta["created_at"],
            "last_accessed_at": meta["updated_at"],
            "size": meta["size"],
            "content_type": meta["content_type"],
            "etag": meta["etag"],
            "last_modified": meta["updated_at"],
            "cache_control": meta["cache_control"],
            "metadata": meta["user_metadata"],
        }

    def delete(self, bucket, names):
        """Delete objects named exactly, or everything under a name used as a folder."""
        self._check_bucket(bucket)
        gone = []
        with self.lock:
            for raw in names:
                prefix = str(raw).strip("/")
                for (b, name), meta in list(self.objects.items()):
                    if b != bucket:
                        continue
                    if name == prefix or (prefix and name.startswith(prefix + "/")):
                        gone.append(self.file_object(name, meta))
                        del self.objects[(b, name)]
                        try:
                            os.remove(meta["file"])
                        except OSError:
                            pass
        return gone

    def list(self, bucket, options):
        self._check_bucket(bucket)
        prefix = str(options.get("prefix") or "").strip("/")
        search = str(options.get("search") or "")
        limit = int(options.get("limit") or 100)
        offset = int(options.get("offset") or 0)
        sort = options.get("sortBy") or {}
        column = sort.get("column") or "name"
        desc = str(sort.get("order") or "asc").lower() == "desc"
        base = prefix + "/" if prefix else ""
        files, folders = {}, set()
        with self.lock:
            for (b, name), meta in self.objects.items():
                if b != bucket or not name.startswith(base):
                    continue
                rest = name[len(base):]
                head, sep, _ = rest.partition("/")
                if sep:
                    folders.add(head)
                else:
                    files[head] = meta
        entries = [{"name": f, "id": None, "updated_at": None, "created_at": None,
                    "last_accessed_at": None, "metadata": None} for f in sorted(folders)]
        entries += [self.file_object(n, m) for n, m in files.items()]
        if search:
            entries = [e for e in entries if search.lower() in e["name"].lower()]
        entries.sort(key=lambda e: (e["id"] is not None, str(e.get(column) or e["name"])), reverse=desc)
        return entries[offset:offset + limit]

    # TUS resumable uploads

    def tus_create(self, headers, location_base):
        if headers.get("Tus-Resumable") not in (None, "1.0.0"):
            raise HttpError(412, b"", {"Tus-Version": "1.0.0"})
        try:
            length = int(headers.get("Upload-Length"))
        except (TypeError, ValueError):
            raise st_error(400, "InvalidRequest", "Upload-Length header is required")
        meta = {}
        for part in (headers.get("Upload-Metadata") or "").split(","):
            key, _, val = part.strip().partition(" ")
            if key:
                meta[key] = base64.b64decode(val).decode("utf-8") if val else ""
        bucket = meta.get("bucketName")
        name = meta.get("objectName")
        if not bucket or not name:
            raise st_error(400, "InvalidRequest", "bucketName and objectName metadata are required")
        self._check_bucket(bucket)
        name = self._clean(name)
        upsert = (headers.get("x-upsert") or "").lower() == "true"
        with self.lock:
            if (bucket, name) in self.objects and not upsert:
                raise st_error(409, "Duplicate", "The resource already exists")
            upload_id = b64url(("%s/%s/%s" % (bucket, name, uuid.uuid4())).encode())
            path = os.path.join(self.root, "tus-" + uuid.uuid4().hex)
            open(path, "wb").close()
            self.uploads[upload_id] = {
                "bucket": bucket, "name": name, "length": length, "offset": 0, "file": path,
                "content_type": meta.get("contentType") or "application/octet-stream",
                "cache_control": meta.get("cacheControl") or "3600", "upsert": upsert,
            }
        if length == 0:
            self._tus_finish(upload_id)
        return location_base + upload_id

    def tus_state(self, upload_id):
        with self.lock:
            state = self.uploads.get(upload_id)
            if state is None:
                raise HttpError(404, b"", {"Tus-Resumable": "1.0.0"})
            return dict(state)

    def tus_patch(self, upload_id, headers, body):
        with self.lock:
            state = self.uploads.get(upload_id)
            if state is None:
                raise HttpError(404, b"", {"Tus-Resumable": "1.0.0"})
            try:
                offset = int(headers.get("Upload-Offset"))
            except (TypeError, ValueError):
                raise HttpError(400, b"", {"Tus-Resumable": "1.0.0"})
            if offset != state["offset"]:
                raise HttpError(409, b"", {"Tus-Resumable": "1.0.0", "Upload-Offset": str(state["offset"])})
            if offset + len(body) > state["length"]:
                raise HttpError(413, b"", {"Tus-Resumable": "1.0.0"})
            with open(state["file"], "ab") as fh:
                fh.write(body)
            state["offset"] += len(body)
            done = state["offset"] == state["length"]
            new_offset = state["offset"]
        if done:
            self._tus_finish(upload_id)
        return new_offset

    def _tus_finish(self, upload_id):
        with self.lock:
            state = self.uploads.pop(upload_id)
        with open(state["file"], "rb") as fh:
            data = fh.read()
        os.remove(state["file"])
        self.put(state["bucket"], state["name"], data, state["content_type"],
                 cache_control=state["cache_control"], upsert=state["upsert"])

    def tus_delete(self, upload_id):
        with self.lock:
            state = self.uploads.pop(upload_id, None)
        if state is None:
            raise HttpError(404, b"", {"Tus-Resumable": "1.0.0"})
        os.remove(state["file"])


# ---------------------------------------------------------------- transcription jobs


FILLERS = re.compile(r"^(<s>|</s>|<sil>|\[[A-Z_]+\]|\+\+.*\+\+|<unk>)$")


def recognise(wav_path):
    """[(word, start s, end s) or None for a pause ≥ 0.5 s] per utterance, from pocketsphinx."""
    utterances = []
    if shutil.which("pocketsphinx"):  # pocketsphinx 5: JSON lines with word timings
        proc = subprocess.run(["pocketsphinx", "single", wav_path], capture_output=True, text=True,
                              timeout=3600)
        if proc.returncode != 0:
            raise RuntimeError("pocketsphinx failed: %s" % proc.stderr.strip()[-500:])
        for line in proc.stdout.splitlines():
            line = line.strip()
            if not line.startswith("{"):
                continue
            utt = []
            for w in json.loads(line).get("w") or []:
                word = str(w.get("t", ""))
                start, end = float(w.get("b", 0.0)), float(w.get("b", 0.0)) + float(w.get("d", 0.0))
                utt.append((word, start, end))
            utterances.append(utt)
    else:  # Debian 12 ships 5prealpha: pocketsphinx_continuous with -time yes
        exe = shutil.which("pocketsphinx_continuous")
        if exe is None:
            raise RuntimeError("pocketsphinx is not installed (Debian packages pocketsphinx, pocketsphinx-en-us)")
        proc = subprocess.run([exe, "-infile", wav_path, "-time", "yes", "-logfn", os.devnull],
                              capture_output=True, text=True, timeout=3600)
        if proc.returncode != 0:
            raise RuntimeError("pocketsphinx_continuous failed: %s" % proc.stderr.strip()[-500:])
        utt = None
        for line in proc.stdout.splitlines():
            m = re.match(r"^(\S+) (\d+(?:\.\d+)?) (\d+(?:\.\d+)?) (-?\d+(?:\.\d+)?)$", line.strip())
            if not m:
                continue
            word, start, end = m.group(1), float(m.group(2)), float(m.group(3))
            if word == "<s>":
                utt = []
                utterances.append(utt)
                continue
            if utt is None:
                utt = []
                utterances.append(utt)
            utt.append((word, start, end))
            if word == "</s>":
                utt = None
    result = []
    for utt in utterances:
        words = []
        for word, start, end in utt:
            if FILLERS.match(word):
                if word == "<sil>" and end - start >= 0.5:
                    words.append(None)
                continue
            words.append((re.sub(r"\(\d+\)$", "", word), start, end))
        result.append(words)
    return result


def build_segments(utterances):
    """Segments {start, end, text, speaker, words[{start, end, word}]} split at utterances and pauses."""
    segments = []
    for utt in utterances:
        current = []
        for item in utt + [None]:
            if item is None or len(current) >= 40:
                if current:
                    segments.append({
                        "start": round(current[0][1], 3),
                        "end": round(current[-1][2], 3),
                        "text": " ".join(w for w, _, _ in current),
                        "speaker": "SPEAKER_00",
                        "words": [{"start": round(s, 3), "end": round(e, 3), "word": w}
                                  for w, s, e in current],
                    })
                current = [] if item is None else [item]
            else:
                current.append(item)
    return segments


STOPWORDS = frozenset("""a about after again all also am an and any are as at be because been before being
between both but by can could did do does doing down during each few for from further had has have having he
her here hers him his how i if in into is it its itself just me more most my no nor not now of off on once only
or other our ours out over own same she should so some such than that the their theirs them then there these
they this those through to too under until up very was we were what when where which while who whom why will
with would you your yours yeah okay oh um uh""".split())


def clean_transcript(text):
    """The spoken words of a transcript as the app sends it (timestamps and speaker labels dropped)."""
    lines = []
    for line in (text or "").splitlines():
        line = re.sub(r"[\[(]?\b\d{1,2}:\d{2}(?::\d{2})?(?:\.\d+)?\b[\])]?", " ", line)
        line = re.sub(r"^\s*(?:speaker[ _]?\w+|[A-Z][\w .'-]{0,30}?)\s*:\s+", "", line, flags=re.I)
        line = re.sub(r"\s+", " ", line).strip(" -*\u2022")
        if line:
            lines.append(line)
    return lines


def extract_summary(text, max_sentences=3):
    """The transcript's most telling sentences (word-frequency score), in their spoken order."""
    sentences = []
    for line in clean_transcript(text):
        parts = [p.strip() for p in re.split(r"(?<=[.!?])\s+", line) if p.strip()]
        sentences.extend(parts)
    if not sentences:
        return []
    words = lambda s: [w for w in re.findall(r"[\w']+", s.lower()) if w not in STOPWORDS and len(w) > 1]
    freq = {}
    for sentence in sentences:
        for w in words(sentence):
            freq[w] = freq.get(w, 0) + 1
    scored = []
    for index, sentence in enumerate(sentences):
        ws = words(sentence)
        score = sum(freq[w] for w in ws) / (len(ws) ** 0.5) if ws else 0.0
        scored.append((score, index))
    chosen = sorted(i for _, i in sorted(scored, key=lambda t: (-t[0], t[1]))[:max_sentences])
    picked = []
    for i in chosen:
        sentence = sentences[i]
        sentence = sentence[0].upper() + sentence[1:]
        picked.append(sentence if sentence[-1] in ".!?" else sentence + ".")
    return picked


def summarize_request(body):
    """The `summarize` function: an extractive summary of the transcript (bullets when asked for)."""
    if not isinstance(body, dict) or not isinstance(body.get("transcript"), str):
        raise HttpError(400, {"error": "transcript is required"})
    picked = extract_summary(body["transcript"])
    if not picked:
        return {"summary": None, "error": "The transcript holds no text to summarise"}
    asked = " ".join(str(body.get(k) or "") for k in ("frameworkInstruction", "customInstructions")).lower()
    if "bullet" in asked:
        return {"summary": "\n".join("- " + s for s in picked)}
    return {"summary": " ".join(picked)}


MODERATION_WORDS = {
    "violence": {"kill", "bomb", "shoot", "murder", "weapon"},
    "hate": {"hate", "racist", "slur"},
    "self-harm": {"suicide", "self-harm"},
}


def moderate(body):
    """The moderations endpoint: flags an input that holds a listed word of a category."""
    text = body.get("input") if isinstance(body, dict) else None
    inputs = text if isinstance(text, list) else [text or ""]
    results = []
    for item in inputs:
        found = set(re.findall(r"[\w'-]+", str(item).lower()))
        categories = {name: bool(found & listed) for name, listed in MODERATION_WORDS.items()}
        results.append({"flagged": any(categories.values()), "categories": categories})
    return {"id": "modr-" + uuid.uuid4().hex[:12], "model": "text-moderation-stand-in", "results": results}


def chat_completion(body):
    """The chat endpoint: answers the last user question from the transcript in the system messages."""
    messages = body.get("messages") if isinstance(body, dict) else None
    if not isinstance(messages, list) or not messages:
        raise HttpError(400, {"error": {"message": "messages is required"}})
    context = " ".join(str(m.get("content") or "") for m in messages if m.get("role") == "system")
    questions = [str(m.get("content") or "") for m in messages if m.get("role") == "user"]
    words = lambda s: {w for w in re.findall(r"[\w']+", s.lower()) if w not in STOPWORDS and len(w) > 1}
    asked = words(questions[-1]) if questions else set()
    sentences = [t.strip() for t in re.split(r"(?<=[.!?])\s+|\n+", context) if t.strip()]
    ranked = sorted(((len(words(t) & asked), i) for i, t in enumerate(sentences)), key=lambda x: (-x[0], x[1]))
    picked = [sentences[i] for n, i in ranked[:2] if n > 0]
    answer = " ".join(picked) if picked else "The recording does not say anything about that."
    return {"id": "chatcmpl-" + uuid.uuid4().hex[:12], "object": "chat.completion", "model": body.get("model"),
            "choices": [{"index": 0, "message": {"role": "assistant", "content": answer}, "finish_reason": "stop"}]}


def title_of(text, max_words=6):
    """A short title: the first few words of the transcript."""
    ws = " ".join(clean_transcript(text)).split()
    if not ws:
        return ""
    title = " ".join(ws[:max_words]).rstrip(".,;:!?")
    return title[0].upper() + title[1:]


class Jobs:
    def __init__(self, storage, workdir, max_parallel=2):
        self.storage = storage
        self.workdir = workdir
        self.lock = threading.Lock()
        self.jobs = {}
        self.slots = threading.Semaphore(max_parallel)

    @staticmethod
    def find_input(body):
        """The TranscriptionInput object: the body itself or an object nested in it."""
        if isinstance(body, dict):
            if "audioFileUrl" in body:
                return body
            for value in body.values():
                found = Jobs.find_input(value)
                if found is not None:
                    return found
        return None

    @staticmethod
    def resolve_audio(url):
        """(bucket, object name) from a storage path or a stand-in storage URL."""
        path = urlsplit(url).path if "://" in url else url
        path = unquote(path).lstrip("/")
        m = re.search(r"storage/v1/object/(?:(?:public|authenticated|sign|info)/)?(.*)$", path)
        if m:
            path = m.group(1)
        head, _, rest = path.partition("/")
        if head in BUCKETS and rest:
            return head, rest
        return BUCKETS[0], path

    def start(self, body):
        inp = self.find_input(body)
        if inp is None or not isinstance(inp.get("audioFileUrl"), str) or not inp["audioFileUrl"].strip():
            raise HttpError(400, {"error": "audioFileUrl is required"})
        job_id = "".join(secrets.choice("abcdefghijklmnopqrstuvwxyz0123456789") for _ in range(26))
        job = {"id": job_id, "status": "starting", "output": None, "error": None, "metrics": None,
               "input": inp, "created": time.time()}
        with self.lock:
            self.jobs[job_id] = job
        answer = self.view(job_id)
        threading.Thread(target=self._run, args=(job_id,), daemon=True, name="job-" + job_id).start()
        return answer

    def view(self, job_id):
        with self.lock:
            job = self.jobs.get(job_id)
            if job is None:
                return None
            return {"id": job["id"], "status": job["status"], "input": copy.deepcopy(job["input"]),
                    "output": copy.deepcopy(job["output"]), "error": job["error"],
                    "metrics": copy.deepcopy(job["metrics"])}

    def _set(self, job_id, **fields):
        with self.lock:
            self.jobs[job_id].update(fields)

    def _run(self, job_id):
        with self.slots:
            started = time.time()
            self._set(job_id, status="processing")
            inp = self.jobs[job_id]["input"]
            tmp = tempfile.mkdtemp(prefix="job-", dir=self.workdir)
            try:
                bucket, name = self.resolve_audio(inp["audioFileUrl"])
                try:
                    _, audio = self.storage.get(bucket, name)
                except HttpError:
                    raise RuntimeError("Audio file not found in storage: %s/%s" % (bucket, name))
                src = os.path.join(tmp, "input" + (os.path.splitext(name)[1] or ".bin"))
                wav = os.path.join(tmp, "audio16k.wav")
                with open(src, "wb") as fh:
                    fh.write(audio)
                conv = subprocess.run(["ffmpeg", "-nostdin", "-v", "error", "-y", "-i", src, "-ac", "1",
                                       "-ar", "16000", "-c:a", "pcm_s16le", wav],
                                      capture_output=True, text=True, timeout=3600)
                if conv.returncode != 0:
                    raise RuntimeError("Could not decode the audio file: %s" % conv.stderr.strip()[-500:])
                segments = build_segments(recognise(wav))
                if not any(s["text"].strip() for s in segments):
                    raise RuntimeError("No speech was recognised in the audio")
                spoken = "\n".join(seg["text"] for seg in segments)
                output = {"segments": segments,
                          "summaries": [{"id": "summary", "title": "Summary",
                                         "text": " ".join(extract_summary(spoken))}],
                          "titles": [title_of(spoken)], "language": "en"}
                folder = name.rsplit("/", 1)[0] if "/" in name else ""
                target = (folder + "/" if folder else "") + "transcription.json"
                self.storage.put(bucket, target, json.dumps(output).encode("utf-8"), "application/json",
                                 upsert=True)
                self._set(job_id, status="succeeded", output=output,
                          metrics={"predict_time": round(time.time() - started, 3)})
            except Exception as exc:  # the job reports any failure as its error
                log("job %s failed: %s" % (job_id, traceback.format_exc()))
                self._set(job_id, status="failed", error=str(exc),
                          metrics={"predict_time": round(time.time() - started, 3)})
            finally:
                shutil.rmtree(tmp, ignore_errors=True)


# ---------------------------------------------------------------- HTTP front


class StandIn:
    def __init__(self, data_dir, jwt_secret):
        self.data_dir = data_dir
        self.jwt = Jwt(jwt_secret)
        self.realtime = RealtimeHub()
        self.auth = AuthService(self.jwt)
        self.db = Database(self.realtime)
        self.storage = Storage(os.path.join(data_dir, "objects"))
        self.jobs = Jobs(self.storage, data_dir)
        self.appfinity = []  # the promotion feed's rows (seed key "appfinity")
        now = int(time.time())
        self.anon_key = self.jwt.encode({"iss": "supabase-stand-in", "role": "anon", "iat": now,
                                         "exp": now + 10 * 365 * 24 * 3600})


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "SupabaseStandIn/1.0"
    app = None  # StandIn

    def log_message(self, fmt, *args):
        log("%s %s" % (self.address_string(), fmt % args))

    def do_GET(self):
        self.dispatch("GET")

    def do_HEAD(self):
        self.dispatch("HEAD")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_PATCH(self):
        self.dispatch("PATCH")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def do_OPTIONS(self):
        self.dispatch("OPTIONS")

    def read_body(self):
        if (self.headers.get("Transfer-Encoding") or "").lower() == "chunked":
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def respond(self, status, body=None, headers=None, content_type="application/json"):
        if isinstance(body, (dict, list)) or (body is not None and not isinstance(body, (bytes, str))):
            payload = json.dumps(body).encode("utf-8")
        elif isinstance(body, str):
            payload = body.encode("utf-8")
        else:
            payload = body or b""
        self.send_response(status)
        headers = dict(headers or {})
        if payload and "Content-Type" not in headers:
            headers["Content-Type"] = content_type + ("; charset=utf-8" if content_type == "application/json" else "")
        for k, v in headers.items():
            self.send_header(k, v)
        if "Content-Length" not in headers:
            self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD" and payload:
            self.wfile.write(payload)

    def dispatch(self, method):
        try:
            self.route(method)
        except HttpError as err:
            body = err.body
            if self.command == "HEAD" or isinstance(body, bytes):
                self.respond(err.status, body if isinstance(body, bytes) else None, err.headers)
            else:
                self.respond(err.status, body, err.headers)
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True
        except Exception:
            traceback.print_exc()
            self.respond(500, {"message": "internal error in the stand-in", "code": "500"})

    def route(self, method):
        parts = urlsplit(self.path)
        raw_path, query = parts.path, parts.query
        # A function name carrying its own query ("get_transcription?jobId=x") may arrive encoded.
        decoded = unquote(raw_path)
        if "?" in decoded:
            decoded, extra = decoded.split("?", 1)
            query = extra + ("&" + query if query else "")
        path = decoded
        pairs = parse_qsl(query, keep_blank_values=True)
        qdict = dict(pairs)
        body = b"" if method in ("GET", "HEAD") and not self.headers.get("Content-Length") else self.read_body()
        log("%s %s?%s prefer=%s" % (method, path, query, self.headers.get("Prefer")))

        if path in ("/", "/health"):
            return self.respond(200, {"status": "ok", "service": "supabase stand-in"})
        if path == "/realtime/v1/websocket" and (self.headers.get("Upgrade") or "").lower() == "websocket":
            return self.websocket(qdict)
        if method == "POST" and path in ("/v1/chat/completions", "/v1/moderations"):
            data = json.loads(body or b"{}")
            return self.respond(200, chat_completion(data) if path.endswith("completions") else moderate(data))
        if path == "/auth/v1/authorize":  # opened in the browser: no API key
            status, page, headers = self.app.auth.authorize(method, qdict, body)
            return self.respond(status, page, headers, "text/html; charset=utf-8")
        if method == "GET" and path == "/appfinity":
            return self.respond(200, {"apps": self.app.appfinity})
        if not (self.headers.get("apikey") or qdict.get("apikey")):
            raise HttpError(401, {"message": "No API key found in request",
                                  "hint": "No `apikey` request header or url param was found."})

        if path.startswith("/auth/v1/"):
            status, out = self.app.auth.handle(method, path[len("/auth/v1/"):].strip("/"), qdict,
                                               self.headers, body)
            return self.respond(status, out)

        if path.startswith("/rest/v1/"):
            table = path[len("/rest/v1/"):].strip("/")
            status, out, headers = self.app.db.handle(method, table, pairs, self.headers, body)
            accept = self.headers.get("Accept") or ""
            ctype = "application/vnd.pgrst.object+json" if "vnd.pgrst.object" in accept else "application/json"
            if out is None:
                return self.respond(status, None, headers)
            return self.respond(status, json.dumps(out), headers, ctype)

        if path.startswith("/storage/v1/"):
            return self.storage(method, path[len("/storage/v1/"):], body)

        if path.startswith("/functions/v1/"):
            return self.function(method, path[len("/functions/v1/"):].strip("/"), qdict, body)

        raise HttpError(404, {"message": "no route for %s %s" % (method, path)})

    # ------------------------------------------------------------ storage routes

    def storage(self, method, sub, body):
        st = self.app.storage
        if sub.startswith("upload/resumable"):
            rest = sub[len("upload/resumable"):].strip("/")
            tus = {"Tus-Resumable": "1.0.0"}
            if method == "OPTIONS":
                return self.respond(204, None, dict(tus, **{"Tus-Version": "1.0.0",
                                                           "Tus-Extension": "creation,termination"}))
            if not rest and method == "POST":
                host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
                location = st.tus_create(self.headers, "http://%s/storage/v1/upload/resumable/" % host)
                if body:
                    upload_id = location.rsplit("/", 1)[1]
                    st.tus_patch(upload_id, {"Upload-Offset": "0"}, body)
                return self.respond(201, None, dict(tus, Location=location))
            if rest and method == "HEAD":
                state = st.tus_state(rest)
                return self.respond(200, None, dict(tus, **{"Upload-Offset": str(state["offset"]),
                                                           "Upload-Length": str(state["length"]),
                                                           "Cache-Control": "no-store"}))
            if rest and method in ("PATCH", "POST"):
                offset = st.tus_patch(rest, self.headers, body)
                return self.respond(204, None, dict(tus, **{"Upload-Offset": str(offset)}))
            if rest and method == "DELETE":
                st.tus_delete(rest)
                return self.respond(204, None, tus)
            raise st_error(405, "MethodNotAllowed", "method not allowed")

        m = re.match(r"^object/list/([^/]+)$", sub)
        if m and method == "POST":
            options = json.loads(body or b"{}")
            return self.respond(200, st.list(m.group(1), options))

        m = re.match(r"^object/info/(?:(?:authenticated|public)/)?([^/]+)/(.+)$", sub)
        if m and method in ("GET", "HEAD"):
            return self.respond(200, st.info(m.group(1), m.group(2)))

        m = re.match(r"^object/(?:(authenticated|public)/)?([^/]+)/(.+)$", sub)
        if m and method in ("GET", "HEAD"):
            meta, data = st.get(m.group(2), m.group(3))
            headers = {
                "Content-Type": meta["content_type"],
                "Cache-Control": meta["cache_control"],
                "ETag": meta["etag"],
                "Last-Modified": http_date(meta["mtime"]),
                "Content-Length": str(meta["size"]),
            }
            return self.respond(200, data, headers)

        m = re.match(r"^object/([^/]+)/(.+)$", sub)
        if m and method in ("POST", "PUT"):
            bucket, name = m.group(1), m.group(2)
            upsert = (self.headers.get("x-upsert") or "").lower() == "true"
            user_meta = {}
            if self.headers.get("x-metadata"):
                try:
                    user_meta = json.loads(base64.b64decode(self.headers["x-metadata"]))
                except ValueError:
                    user_meta = {}
            meta = st.put(bucket, name, body, self.headers.get("Content-Type"),
                          cache_control=self.headers.get("Cache-Control"),
                          upsert=upsert or method == "PUT", must_exist=method == "PUT" and not upsert,
                          user_metadata=user_meta)
            return self.respond(200, {"Key": "%s/%s" % (bucket, name.strip("/")), "Id": meta["id"]})
        if m and method == "DELETE":
            gone = st.delete(m.group(1), [m.group(2)])
            if not gone:
                raise st_error(404, "not_found", "Object not found")
            return self.respond(200, {"message": "Successfully deleted"})

        m = re.match(r"^object/([^/]+)/?$", sub)
        if m and method == "DELETE":
            data = json.loads(body or b"{}")
            prefixes = data.get("prefixes")
            if not isinstance(prefixes, list):
                raise st_error(400, "InvalidRequest", "body must have a prefixes array")
            return self.respond(200, st.delete(m.group(1), prefixes))

        raise st_error(404, "not_found", "no storage route for %s %s" % (method, sub))

    # ------------------------------------------------------------ functions

    def posted_json(self, method, body):
        if method != "POST":
            raise HttpError(405, {"error": "use POST"})
        try:
            return json.loads(body or b"null")
        except ValueError:
            raise HttpError(400, {"error": "body must be JSON"})

    def function(self, method, name, query, body):
        jobs = self.app.jobs
        if name == "start_transcription":
            return self.respond(200, jobs.start(self.posted_json(method, body)))
        if name == "get_transcription":
            job_id = query.get("jobId")
            if not job_id and body:
                try:
                    job_id = (json.loads(body) or {}).get("jobId")
                except (ValueError, AttributeError):
                    job_id = None
            if not job_id:
                raise HttpError(400, {"error": "jobId is required"})
            view = jobs.view(job_id)
            if view is None:
                raise HttpError(404, {"error": "Job not found: %s" % job_id})
            return self.respond(200, view)
        if name == "summarize":
            return self.respond(200, summarize_request(self.posted_json(method, body)))
        raise HttpError(404, {"error": "Requested function was not found: %s" % name})

    # ------------------------------------------------------------ realtime

    def websocket(self, qdict):
        if not qdict.get("apikey"):
            raise HttpError(401, {"message": "No API key found in request"})
        key = self.headers.get("Sec-WebSocket-Key")
        if not key:
            raise HttpError(400, {"message": "missing Sec-WebSocket-Key"})
        accept = base64.b64encode(hashlib.sha1((key + WS_GUID).encode("ascii")).digest()).decode()
        self.send_response(101, "Switching Protocols")
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        conn = RealtimeConnection(self.app.realtime, WebSocket(self.rfile, self.wfile),
                                  qdict.get("vsn") or "1.0.0")
        self.app.realtime.add(conn)
        try:
            conn.run()
        finally:
            self.app.realtime.remove(conn)
            conn.ws.close()
            self.close_connection = True


def main():
    global VERBOSE
    parser = argparse.ArgumentParser(description="Local stand-in for the app's Supabase project.")
    parser.add_argument("--port", type=int, default=54321, help="port on 127.0.0.1 (0 = any free port)")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--seed", help="JSON file {table: [rows]} loaded into the tables at start")
    parser.add_argument("--data-dir", help="where stored objects go (default: a temporary directory)")
    parser.add_argument("--jwt-secret", default="supabase-stand-in-local-secret",
                        help="HS256 secret for the access tokens and the printed anon key")
    parser.add_argument("--verbose", action="store_true", help="log every request to stderr")
    args = parser.parse_args()
    VERBOSE = args.verbose

    own_dir = args.data_dir is None
    data_dir = tempfile.mkdtemp(prefix="supabase-stub-") if own_dir else args.data_dir
    os.makedirs(data_dir, exist_ok=True)
    app = StandIn(data_dir, args.jwt_secret)
    if args.seed:
        with open(args.seed, encoding="utf-8") as fh:
            seed = json.load(fh)
            app.appfinity = seed.pop("appfinity", [])
            app.db.seed(seed)

    Handler.app = app
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True

    def stop(signum, frame):
        threading.Thread(target=server.shutdown, daemon=True).start()

    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    host, port = server.server_address[:2]
    print("supabase stand-in ready: url=http://%s:%d anon_key=%s" % (host, port, app.anon_key), flush=True)
    try:
        server.serve_forever(poll_interval=0.2)
    finally:
        app.realtime.close_all()
        server.server_close()
        if own_dir:
            shutil.rmtree(data_dir, ignore_errors=True)
    return 0


if __name__ == "__main__":
    sys.exit(main())
