"""Stand-in for the monitoring server: registration ops (a new account from the register form; a
new account with a plant holding a scanned datalogger), on the in-memory store."""
from state import check_code
from ops import op
from ops.devices import attach

FIELDS = ("userName", "password", "email", "country")


def form(req, extra=()):
    """(the stripped form fields, None), or (None, refusal code)."""
    f = {k: req.p(k).strip() for k in FIELDS + tuple(extra)}
    if any(not v for v in f.values()):
        return None, "502"
    if f["userName"] in req.store.users:
        return None, "501"
    return f, None


def new_user(store, f):
    u = {"id": max(u["id"] for u in store.users.values()) + 1, "accountName": f["userName"],
         "password": f["password"], "kind": "user", "email": f["email"], "phoneNum": "",
         "country": f["country"], "timeZone": "0", "alias": f["userName"],
         "activeName": f["userName"], "creatDate": store.today().isoformat(), "iCode": ""}
    store.users[u["accountName"]] = u
    return u


def unit_of(store, country):
    return store.seed["countryUnits"].get(country.lower(), "")


@op("registerUser", auth=False)
def register_user(req):
    """501 the name is taken, 502 an empty field; obj: the new userId and the country's unit."""
    f, code = form(req)
    if f is None:
        return {"result": 0, "msg": code}
    u = new_user(req.store, f)
    return {"result": 1, "msg": "200",
            "obj": {"userId": str(u["id"]), "unit": unit_of(req.store, f["country"])}}


@op("registerByDatalog", auth=False)
def register_by_datalog(req):
    """As registerUser, and a plant (named after the account) that holds the datalogger
    dataLogSn and its devices: 503 unknown SN, 504 wrong validCode, 506 already in a plant."""
    store = req.store
    f, code = form(req, ("dataLogSn", "validCode"))
    if f is None:
        return {"result": 0, "msg": code}
    dl = store.dataloggers.get(f["dataLogSn"])
    if dl is None:
        return {"result": 0, "msg": "503"}
    if check_code(dl["sn"]) != f["validCode"]:
        return {"result": 0, "msg": "504"}
    if dl.get("plantId"):
        return {"result": 0, "msg": "506"}
    u = new_user(store, f)
    ids = [int(i) for i in store.plants if i.isdigit()]
    plant = dict(store.seed["plantDefaults"], plantId=str(max(ids + [1000]) + 1),
                 plantName=u["accountName"], accountName=u["accountName"], country=f["country"],
                 timezone=u["timeZone"], createDate=store.today().isoformat(),
                 formulaMoneyUnit=unit_of(store, f["country"]) or "USD")
    store.plants[plant["plantId"]] = plant
    attach(store, u, plant["plantId"], dl["sn"], f["validCode"])
    return {"result": 1, "msg": "200", "obj": {"userId": str(u["id"]), "plantId": plant["plantId"]}}
