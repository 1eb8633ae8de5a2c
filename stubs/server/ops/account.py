"""Stand-in for the monitoring server: session and account ops (reset, logins, server lookup,
password-reset mails). Answers from the in-memory store; nothing is sent anywhere."""
from state import check_code
from ops import op


def user_bean(store, u):
    """UserBean: the fields the app reads from Cons.userBean."""
    plants = [p["plantId"] for p in store.user_plants(u["accountName"])]
    return {"id": u["id"], "accountName": u["accountName"], "email": u.get("email", ""),
            "phoneNum": u.get("phoneNum", ""), "counrty": u.get("country", ""),
            "country": u.get("country", ""), "timeZone": u.get("timeZone", ""),
            "alias": u.get("alias", ""), "activeName": u.get("activeName", ""),
            "creatDate": u.get("creatDate", ""), "iCode": u.get("iCode", ""),
            "deviceCount": sum(len(store.plant_devices(pid)) for pid in plants)}


def check(req):
    """(user, None) when userName/password match, else (None, refusal code)."""
    name, pwd = req.p("userName").strip(), req.p("password")
    if not name or not pwd:
        return None, "502"
    u = req.store.users.get(name)
    if u is None or u["password"] != pwd:
        return None, "501"
    return u, None


@op("reset", auth=False)
def reset(req):
    req.store.reset()
    return {"result": 1, "msg": "200"}


@op("ossLogin", auth=False)
def oss_login(req):
    u, code = check(req)
    if u is None:
        return {"result": 0, "msg": code}
    if u.get("kind") != "oss":
        return {"result": 0, "msg": "not an installer account"}
    req.start_session(u["accountName"])
    server = req.store.seed["server"]
    return {"result": 1, "msg": "200", "obj": {
        "userName": u["accountName"], "userType": u.get("userType", 0),
        "ossServerUrl": req.host, "userServerUrl": req.host,
        "serverList": [{"id": 1, "url": req.host, "cnName": server.get("cnName", server["label"]),
                        "enName": server["label"]}],
        "permissions": u.get("permissions", []),
        "user": {"id": u["id"], "role": u["role"], "accountName": u["accountName"],
                 "name": u.get("alias", ""), "email": u.get("email", ""),
                 "phone": u.get("phoneNum", ""), "company": u.get("company", "")},
        "showCols": req.store.seed["showCols"].get(u["accountName"], {})}}


@op("login", auth=False)
def login(req):
    u, code = check(req)
    if u is None or u.get("kind") == "oss":
        return {"result": 0, "msg": code or "501"}
    req.start_session(u["accountName"])
    plants = [{"plantId": p["plantId"], "plantName": p["plantName"]}
              for p in req.store.user_plants(u["accountName"])]
    return {"result": 1, "msg": "200",
            "obj": {"user": user_bean(req.store, u), "plants": plants, "serverUrl": req.host}}


@op("logout", auth=False)
def logout(req):
    req.end_session()
    return {"result": 1, "msg": "200"}


@op("getServerUrlList", auth=False)
def server_url_list(req):
    return {req.store.seed["server"]["label"]: req.host}


@op("getServerUrlByParam", auth=False)
def server_url_by_param(req):
    """type 1: param is an account name; type 2: param is a datalogger SN."""
    param = req.p("param").strip()
    if not param:
        return {"success": False, "msg": "502"}
    store = req.store
    if req.p("type") == "2":
        dl = store.dataloggers.get(param)
        plant = dl and store.plants.get(dl.get("plantId") or "")
        found = plant is not None
    else:
        found = param in store.users
    return {"success": True, "msg": req.host} if found else {"success": False, "msg": "501"}


@op("sendResetEmailByAccount", auth=False)
def reset_mail_by_account(req):
    # The app reads 501 as "the mail failed", 502 as "no e-mail address on the account".
    u = req.store.users.get(req.p("accountName").strip())
    if not u:
        return {"back": {"success": False, "msg": "501"}}
    if not u.get("email"):
        return {"back": {"success": False, "msg": "502"}}
    return {"back": {"success": True, "msg": u["email"]}}


@op("sendResetEmailBySn", auth=False)
def reset_mail_by_sn(req):
    # The app reads 501 as "SN and check code don't match", 503 as "no e-mail address".
    sn, code = req.p("dataLogSn").strip(), req.p("validateCode").strip()
    store = req.store
    dl = store.dataloggers.get(sn)
    plant = dl and store.plants.get(dl.get("plantId") or "")
    if not plant or check_code(sn) != code:
        return {"back": {"success": False, "msg": "501"}}
    email = store.users[plant["accountName"]].get("email")
    if not email:
        return {"back": {"success": False, "msg": "503"}}
    return {"back": {"success": True, "msg": email}}
