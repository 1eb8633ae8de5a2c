"""Stand-in for the monitoring server: the installer (OSS) screens. They act on the store's
users, plants and devices: an installer adds users, plants and dataloggers, lists and opens the
devices it looks after, edits its plants, lists its engineers, files work orders and keeps its
column choices. Only installer accounts ("kind": "oss") get past the check.

An installer looks after the plants it designed (designCompany is its company) and the plants of
users bound to its code (iCode, "IC" + its id when the seed gives none); devices that are in no
plant yet are open to every installer."""
import json
import math
import mimetypes
import os

from ops import op
from ops.account import user_bean
from ops.details import now
from ops.devices import attach
from ops.plants import number
from state import Fail, f1, hm, parse_day

SERVER_ID = "1"          # the only entry of the OSS login's serverList
PAGE_SIZE = 10
WORK_ORDER_ROLES = (6, 14, 7, 15, 31)
COLUMN_KEYS = ("dm_invapp", "dm_storageapp", "dm_mixapp", "dm_userapp", "dm_plantapp")
LISTS = {1: "invList", 2: "storageList", 3: "mixList", 4: "maxList"}
# order codes of the device list: column -> (odd code: highest first, even code: lowest first)
ORDERS = {1: "status", 3: "nominal", 5: "etoday", 7: "etotal", 9: "accountName", 11: "plantName", 13: "pac"}


def installer(req):
    if req.user.get("kind") != "oss":
        raise Fail({"result": 0, "msg": "not an installer account"})
    return req.user


def check_server(req):
    if req.p("serverId").strip() != SERVER_ID:
        raise Fail({"result": 0, "msg": "no such server"})


def code_of(u):
    return u.get("iCode") or "IC%03d" % u["id"]


def manages(store, inst, plant):
    owner = store.users.get(plant["accountName"], {})
    return plant.get("designCompany") == inst.get("company") or owner.get("iCode") == code_of(inst)


def plant_code(store, plant):
    """The code of the installer that looks after a plant ("" for none)."""
    for u in store.users.values():
        if u.get("kind") == "oss" and manages(store, u, plant):
            return code_of(u)
    return ""


def managed_plant(req, plant_id):
    p = req.store.plants.get(str(plant_id or "").strip())
    if p is None or not manages(req.store, installer(req), p):
        raise Fail({"result": 0, "msg": "no such plant"})
    return p


# ---- users, plants and dataloggers -----------------------------------------------------------
@op("postOssJKAgentList")
def agents(req):
    """The installers (agents) and their codes: [{company, code}]."""
    installer(req)
    return {"result": 1, "msg": "200", "obj": [{"company": u.get("company", ""), "code": code_of(u)}
                                               for u in req.store.users.values() if u.get("kind") == "oss"]}


@op("postOssAddNewUser")
def add_user(req):
    """A new owner account, bound to the installer's code unless iCode names another."""
    store, inst = req.store, installer(req)
    check_server(req)
    name, pwd, phone = req.p("userName").strip(), req.p("password").strip(), req.p("phone").strip()
    if not name or not pwd or not phone:
        return {"result": 0, "msg": "account, password and phone are needed"}
    if pwd != req.p("passwordtwo").strip():
        return {"result": 0, "msg": "the passwords differ"}
    if name in store.users:
        return {"result": 0, "msg": "the account already exists"}
    store.users[name] = {
        "id": max(u["id"] for u in store.users.values()) + 1, "accountName": name, "password": pwd,
        "kind": "user", "email": req.p("email").strip(), "phoneNum": phone, "country": "",
        "timeZone": req.p("timezone").strip() or "0", "alias": name, "activeName": name,
        "creatDate": store.today().isoformat(), "company": req.p("company").strip(),
        "iCode": req.p("iCode").strip() or code_of(inst)}
    return {"result": 1, "msg": "user added", "obj": {"userName": name}}


@op("postOssAddNewStation")
def add_plant(req):
    """A new plant of userName (a user the installer looks after), designed by the installer."""
    store, inst = req.store, installer(req)
    check_server(req)
    u = store.users.get(req.p("userName").strip())
    if not u or u.get("kind") == "oss" or not (u.get("iCode") == code_of(inst) or any(
            manages(store, inst, p) for p in store.user_plants(u["accountName"]))):
        return {"result": 0, "msg": "no such user"}
    if u.get("demo"):
        return {"result": 0, "msg": "demo account"}
    name, country = req.p("plantName").strip(), req.p("country").strip()
    power = number(req.p("designPower").strip() or "x")
    if not name or not country:
        return {"result": 0, "msg": "plant name and country are needed"}
    if any(p["plantName"] == name for p in store.user_plants(u["accountName"])):
        return {"result": 0, "msg": "the plant name is already used"}
    if power is None:
        return {"result": 0, "msg": "designPower is not a number"}
    try:
        day = parse_day(req.p("addDate").strip()).isoformat() if req.p("addDate").strip() else store.today().isoformat()
        kind = int(req.p("plantType") or 0)
    except ValueError:
        return {"result": 0, "msg": "bad addDate or plantType"}
    pid = str(max([int(i) for i in store.plants if i.isdigit()] + [1000]) + 1)
    lat, lng = number(req.p("wd") or "x"), number(req.p("jd") or "x")
    store.plants[pid] = dict(
        store.seed["plantDefaults"], plantId=pid, accountName=u["accountName"], plantName=name,
        plantType=kind, country=country, timezone=req.p("timezone").strip() or u.get("timeZone", "0"),
        createDate=day, nominalPower=int(power), designCompany=inst.get("company", ""),
        plant_lat="" if lat in (None, -1) else str(lat), plant_lng="" if lng in (None, -1) else str(lng),
        formulaMoneyUnit=store.seed["countryUnits"].get(country.lower(), store.seed["plantDefaults"]["formulaMoneyUnit"]))
    return {"result": 1, "msg": "plant added", "obj": {"plantId": int(pid), "plantName": name}}


@op("postOssAddDevice")
def add_device(req):
    """Adds datalogger datalog (with its check code) to plant pId; its devices join the plant."""
    store = req.store
    check_server(req)
    p = managed_plant(req, req.p("pId"))
    owner = store.users[p["accountName"]]
    dl, code = attach(store, owner, p["plantId"], req.p("datalog"), req.p("validCode"))
    if dl is None:
        return {"result": 0, "msg": {"503": "unknown datalogger", "504": "wrong check code",
                                     "506": "the datalogger is already in a plant",
                                     "701": "demo account"}.get(code, "no such plant")}
    return {"result": 1, "msg": "datalogger added"}


# ---- customers: pickers and opening a customer's account ---------------------------------------
def customers(req):
    """The owner accounts the installer looks after: bound to its code or owning a plant it manages."""
    store, inst = req.store, installer(req)
    return [u for u in store.users.values() if u.get("kind") != "oss" and (
        u.get("iCode") == code_of(inst) or any(manages(store, inst, p) for p in store.user_plants(u["accountName"])))]


def customer(req):
    check_server(req)
    u = req.store.users.get(req.p("userName").strip())
    if u is None or u not in customers(req):
        raise Fail({"result": 0, "msg": "no such user"})
    return u


@op("postOssUserList")
def user_list(req):
    """The installer's customers, one pager per server: {pagers: [{serverId, datas: [{accountName}]}]}."""
    return {"result": 1, "msg": "200", "obj": {"pagers": [{"serverId": int(SERVER_ID), "datas": [
        {"accountName": u["accountName"]} for u in sorted(customers(req), key=lambda u: u["accountName"])]}]}}


@op("postOssPlantList")
def plant_list(req):
    """The plants of customer userName that the installer looks after: [{plantId, plantName}]."""
    u = customer(req)
    return {"result": 1, "msg": "200", "obj": [{"plantId": p["plantId"], "plantName": p["plantName"]}
                                               for p in req.store.user_plants(u["accountName"])
                                               if manages(req.store, req.user, p)]}


@op("postOssUserLogin")
def user_login(req):
    """Opens customer userName's account: the session becomes the user's; the reply is op=login's."""
    u = customer(req)
    req.start_session(u["accountName"])
    plants = [{"plantId": p["plantId"], "plantName": p["plantName"]} for p in req.store.user_plants(u["accountName"])]
    return {"result": 1, "msg": "200",
            "obj": {"user": user_bean(req.store, u), "plants": plants, "serverUrl": req.host}}


# ---- plant edit ------------------------------------------------------------------------------
@op("postOssPlantManageGetPlant")
def get_plant(req):
    """OssPlantManagerDeticalEditBean."""
    p = managed_plant(req, req.p("plantId"))
    try:
        tz = int(float(p.get("timezone") or 0))
    except ValueError:
        tz = 0
    return {"result": 1, "msg": "200", "obj": {
        "plantId": p["plantId"], "accountName": p["accountName"], "plantName": p["plantName"],
        "alias": p.get("alias", ""), "plantType": p["plantType"], "createDateText": p["createDate"],
        "nominalPower": int(p["nominalPower"]), "formulaMoney": number(p["formulaMoney"]) or 0.0,
        "formulaMoneyUnitId": p["formulaMoneyUnit"], "formulaCoal": number(p["formulaCoal"]) or 0.0,
        "formulaCo2": number(p["formulaCo2"]) or 0.0, "formulaSo2": number(p["formulaSo2"]) or 0.0,
        "timezone": tz, "country": p["country"], "city": p["city"], "plant_lat": p["plant_lat"],
        "plant_lng": p["plant_lng"], "plantImgName": p.get("plantImgName", "")}}


EDIT = {"plantName": "plantName", "alias": "alias", "city": "city", "country": "country",
        "zjsy_uint": "formulaMoneyUnit"}                     # text fields: request -> plant
EDIT_NUMBERS = {"zjsy": "formulaMoney", "coal": "formulaCoal", "co2": "formulaCo2", "so2": "formulaSo2",
                "wd": "plant_lat", "jd": "plant_lng", "timezone": "timezone"}


@op("postOssPlantManageEdit")
def edit_plant(req):
    """The edit form (multipart; file1 becomes the plant photo, file2 is kept as a second one).
    Empty fields are left as they are."""
    store = req.store
    check_server(req)
    p = managed_plant(req, req.p("plantId"))
    owner = store.users[p["accountName"]]
    if req.p("userName").strip() not in ("", p["accountName"]):
        return {"result": 0, "msg": "the plant is not this user's"}
    if owner.get("demo"):
        return {"result": 0, "msg": "demo account"}
    new = {dst: str(req.p(src)).strip() for src, dst in EDIT.items() if str(req.p(src)).strip()}
    for src, dst in EDIT_NUMBERS.items():
        text = str(req.p(src)).strip()
        if text and number(text) is None:
            return {"result": 0, "msg": "%s is not a number" % src}
        if text:
            new[dst] = text
    try:
        if str(req.p("addDate")).strip():
            new["createDate"] = parse_day(str(req.p("addDate")).strip()).isoformat()
        if str(req.p("plantType")).strip():
            new["plantType"] = int(req.p("plantType"))
        if str(req.p("designPower")).strip():
            new["nominalPower"] = int(float(req.p("designPower")))
    except ValueError:
        return {"result": 0, "msg": "bad addDate, plantType or designPower"}
    if new.get("formulaMoneyUnit", p["formulaMoneyUnit"]) not in store.seed["moneyUnits"]:
        return {"result": 0, "msg": "unknown money unit"}
    if any(o["plantName"] == new.get("plantName") and o is not p for o in store.user_plants(p["accountName"])):
        return {"result": 0, "msg": "the plant name is already used"}
    p.update(new)
    for part, field in (("file1", "plantImgName"), ("file2", "plantImgName2")):
        upload = req.files.get(part)
        if upload and upload[2]:
            name = "%s_%s" % (p["plantId"], os.path.basename(upload[0]) or part + ".jpg")
            ctype = upload[1] if upload[1] != "application/octet-stream" else \
                (mimetypes.guess_type(name)[0] or "image/jpeg")
            store.images["plant/%s/%s" % (p["accountName"], name)] = (ctype, upload[2])
            p[field] = name
    return {"result": 1, "msg": "plant saved"}


# ---- devices ---------------------------------------------------------------------------------
def category(d):
    """1 inverters (inverter, TLX), 2 storage, 3 hybrids (MIX, SPA3000, TLX-H); 4 MAX (none)."""
    if d["deviceType"] == "storage":
        return 2
    if d["deviceType"] == "mix" or d["deviceType"].lower() == "spa3000" or \
            (d["deviceType"] == "tlx" and d.get("type") == 1):
        return 3
    return 1


def status(d, cat, r):
    """The list's status codes: lost -1, fault 3 (stored status 3); inverters 1 online, 0 waiting
    (no PV); storage 1 charging, 2 discharging, -2 online; hybrids 5 online, 0 waiting."""
    if d["lost"]:
        return "-1"
    if d.get("status") == 3:
        return "3"
    if cat == 2:
        return "1" if r["charge"] > 0 else "2" if r["discharge"] > 0 else "-2"
    return ("1" if cat == 1 else "5") if r["ppv"] > 0 else "0"


def device_row(store, d):
    """OssDeviceManagerBean.Pager.Data (strings); charge and discharge are today's (kWh)."""
    p = store.plants.get(d.get("plantId") or "")
    cat, r = category(d), now(store, d)
    sysm = store.system(device=d)
    t, a = store.period(sysm, "today"), store.period(sysm, "total")
    return {"deviceSn": d["deviceSn"], "deviceType": str(cat), "type": str(d.get("type", 0)),
            "status": status(d, cat, r), "alias": d["deviceAilas"], "iCode": plant_code(store, p) if p else "",
            "plantName": p["plantName"] if p else "", "accountName": p["accountName"] if p else "",
            "cityText": p["city"] if p and p["city"] else "-1", "datalog_sn": d["datalogSn"],
            "time": "%s %s:00" % (store.today().isoformat(), hm(store.now_slot())),
            "nominal_power": str(d.get("nominalPower", 0)), "pac": f1(r["pac"]), "etoday": f1(t["pv"]),
            "etotal": f1(a["pv"]), "charge": f1(t["charge"]), "discharge": f1(t["discharge"])}


def visible(req, d):
    p = req.store.plants.get(d.get("plantId") or "")
    return p is None or manages(req.store, req.user, p)


@op("postOssDeviceManageList")
def device_list(req):
    """The installer's devices of one deviceType (1 inverters, 2 storage, 3 hybrids), by lineType
    (1 in no plant, 2 in a plant, 3 all), filtered (iCode equal; userName, deviceSn, city,
    ratedPower contained, case-insensitive; userName in the account or the plant name, as the
    device search sends both conditions under it), sorted (order) and cut into pages of 10. nums
    count every status of the filtered devices; deviceStatus then narrows datas."""
    store = req.store
    installer(req)
    try:
        cat, line, page = int(req.p("deviceType") or 1), int(req.p("lineType") or 2), int(req.p("page") or 1)
        order = int(req.p("order") or 0)
    except ValueError:
        return {"result": 0, "msg": "bad deviceType, lineType, page or order"}
    if cat not in LISTS or line not in (1, 2, 3) or page < 1:
        return {"result": 0, "msg": "bad deviceType, lineType or page"}
    found = []
    for d in store.devices.values():
        if category(d) != cat or not visible(req, d) or (line == 1 and d.get("plantId")) \
                or (line == 2 and not d.get("plantId")):
            continue
        row = device_row(store, d)
        if req.p("iCode").strip() and row["iCode"] != req.p("iCode").strip():
            continue
        name = req.p("userName").strip().lower()
        if (name in row["accountName"].lower() or name in row["plantName"].lower()) and all(
                req.p(k).strip().lower() in row[f].lower() for k, f in (
                    ("deviceSn", "deviceSn"), ("city", "cityText"), ("ratedPower", "nominal_power"))):
            found.append(row)
    codes = [r["status"] for r in found]
    nums = {"totalNum": len(found), "onlineNum": codes.count({1: "1", 2: "-2", 3: "5"}.get(cat, "1")),
            "lostNum": codes.count("-1"), "faultNum": codes.count("3"), "waitNum": codes.count("0"),
            "selfCheck": codes.count("1") if cat == 3 else 0, "chargeNum": codes.count("1") if cat == 2 else 0,
            "dischargeNum": codes.count("2") if cat == 2 else 0}
    if req.p("deviceStatus").strip():
        found = [r for r in found if r["status"] == req.p("deviceStatus").strip()]
    field = ORDERS.get(order - 1 + order % 2)
    if field:
        text = field in ("accountName", "plantName")
        key = {"nominal": "nominal_power", "status": "status"}.get(field, field)
        found.sort(key=lambda r: r[key].lower() if text else float(r[key]), reverse=bool(order % 2))
    else:
        found.sort(key=lambda r: r["deviceSn"])
    return {"result": 1, "msg": "200", "obj": {"pagers": [{
        "serverId": int(SERVER_ID), "serverUrl": req.host, "currentPage": page, "pageSize": PAGE_SIZE,
        "totalCount": len(found), "totalPage": math.ceil(len(found) / PAGE_SIZE),
        "datas": found[(page - 1) * PAGE_SIZE:page * PAGE_SIZE], "nums": nums}]}}


@op("postOssDeviceInfoV3")
def device_info(req):
    """obj: serverId, serverUrl and one list per kind (invList, storageList, mixList, maxList);
    the device is in the list of deviceType when it is of that kind."""
    store = req.store
    installer(req)
    d = store.devices.get(req.p("deviceSn").strip())
    if d is None or not visible(req, d):
        return {"result": 0, "msg": "no such device"}
    if req.p("deviceType") not in ("1", "2", "3", "4"):
        return {"result": 0, "msg": "bad deviceType"}
    v = store.seed["firmware"].get(d["deviceType"].lower(), {})
    item = dict(device_row(store, d), plantId=d.get("plantId") or "", model=d.get("model", ""),
                deviceTypeName=d["deviceType"], lost=d["lost"], fwVersion=v.get("fwVersion", ""),
                innerVersion=v.get("innerVersion", ""))
    obj = {"serverId": int(SERVER_ID), "serverUrl": req.host}
    for n, key in LISTS.items():
        obj[key] = [item] if n == category(d) and str(n) == req.p("deviceType") else []
    return {"result": 1, "msg": "200", "obj": obj}


# ---- engineers, work orders, column choices --------------------------------------------------
def engineers(req):
    return {str(e["id"]): e for e in req.store.seed["engineers"] if e["installer"] == req.user["accountName"]}


@op("postOssEngineerList")
def engineer_list(req):
    """The installer's engineers of role (30: field engineers), as OssEngineerBean."""
    installer(req)
    role = req.p("role").strip()
    return {"result": 1, "msg": "200", "obj": {"userList": [
        {k: e[k] for k in ("id", "name", "jobId", "companyName", "engineerType", "type")}
        for e in engineers(req).values() if not role or str(e["role"]) == role]}}


FORM = ("title", "serviceType", "groupId", "customerName", "contact", "applicationTime", "doorTime",
        "addressNo", "remarks")


def add_order(req, ids, select, select_name):
    """Stores a work order for the engineers in ids ("_"-joined engineer ids)."""
    store = req.store
    order = {k: str(req.p(k)).strip() for k in FORM}
    missing = [k for k in ("title", "customerName", "contact", "applicationTime", "doorTime") if not order[k]]
    if missing:
        return {"result": 0, "msg": "empty field: " + ", ".join(missing)}
    ids = [i.strip() for i in ids.split("_") if i.strip()]
    known = engineers(req)
    if not ids or any(i not in known for i in ids):
        return {"result": 0, "msg": "no such engineer"}
    if select not in ("1", "2"):
        return {"result": 0, "msg": "bad " + select_name}
    orders = store.seed["workOrders"]
    order.update(id=len(orders) + 1, installer=req.user["accountName"], engineers=[int(i) for i in ids],
                 selectType=int(select), status=2, replies=[], createTime=store.now().strftime("%Y-%m-%d %H:%M:%S"))
    orders.append(order)
    return {"result": 1, "msg": "work order added", "obj": order}


@op("postOssAddWorkOrder")
def add_work_order(req):
    """For installer roles 6, 14, 7, 15 and 31: engineers in workerPd, selectType 1 people, 2 a company."""
    if installer(req).get("role") not in WORK_ORDER_ROLES:
        return {"result": 0, "msg": "this role files customer work orders"}
    return add_order(req, req.p("workerPd"), req.p("selectType"), "selectType")


@op("postOssCustomerAddWorkOrder")
def add_customer_order(req):
    """For the other roles: engineers in id, type 1 people, 2 a company."""
    installer(req)
    return add_order(req, req.p("id"), req.p("type"), "type")


@op("postOssSaveShowCol")
def save_columns(req):
    """Keeps the installer's column choice: key (one of COLUMN_KEYS), text a JSON array of column
    numbers (from 1)."""
    installer(req)
    key, text = req.p("key").strip(), req.p("text")
    try:
        cols = json.loads(text) if isinstance(text, str) else text
        if not isinstance(cols, list) or not cols or any(type(c) is not int or c < 1 for c in cols):
            raise ValueError
    except ValueError:
        return {"result": 0, "msg": "text must be a JSON array of column numbers"}
    if key not in COLUMN_KEYS:
        return {"result": 0, "msg": "unknown key"}
    req.store.seed["showCols"].setdefault(req.user["accountName"], {})[key] = cols
    return {"result": 1, "msg": "saved", "obj": {key: cols}}
