"""Stand-in for the monitoring server: plant ops (read, create, update, the plant overview and
its PV chart) and the lookups of the plant form (units, countries, cities), from the in-memory
store."""
import mimetypes
import os

from ops import op
from ops.beans import energy_summary, plant_bean
from state import Fail

FORM = ("plantName", "plantType", "country", "city", "timezone", "plant_lat", "plant_lng",
        "plantAddress", "designCompany", "formulaMoney", "formulaMoneyUnit", "formulaCoal",
        "formulaCo2", "formulaSo2", "createDate")


def number(text):
    try:
        return float(str(text).replace(",", "."))
    except ValueError:
        return None


@op("getPlant")
def get_plant(req):
    return plant_bean(req.store, req.store.own_plant(req.user, req.p("plantId")))


@op("getUserCenterEnertyDataByPlantid")
def plant_overview(req):
    store = req.store
    p = store.own_plant(req.user, req.p("plantId"))
    out = energy_summary(store, [p])
    w = p.get("weather")
    out["plantBean"] = plant_bean(store, p)
    out["weatherMap"] = dict({k: w[k] for k in ("cond_code", "cond_txt", "tmp")}, success=True) \
        if w else {"success": False}
    return out


@op("photovoltaicNew")
def plant_pv_chart(req):
    """type 1 day line, 2 month, 3 year, 4 total: the PV of every device of the plant."""
    store = req.store
    p = store.own_plant(req.user, req.p("plantId"), {"back": {"success": False, "msg": "no such plant"}})
    sysm = store.system(sns=[d["deviceSn"] for d in store.plant_devices(p["plantId"])])
    try:
        data = store.chart(sysm, int(req.p("type", "1")) - 1, req.p("date") or store.today().isoformat(), ["pv"])
    except ValueError:
        return {"back": {"success": False, "msg": "bad date or type"}}
    return {"back": {"success": True, "msg": "200", "data": data}}


def form_user(req):
    """The user named by accountName/userPassword when a password is sent, else the session."""
    if req.p("userPassword"):
        u = req.store.users.get(req.p("accountName"))
        if not u or u["password"] != req.p("userPassword"):
            raise Fail({"msg": "500"})
        return u
    if req.user is None:
        raise Fail({"result": 0, "msg": "not logged in"})
    return req.user


def apply_form(req, user, plant, creating):
    """Check the Powerdata form fields and copy them into plant; raises Fail with the code."""
    f = {k: str(req.p(k)).strip() for k in FORM if req.p(k, None) is not None}
    if "createDate" not in f and req.p("createData"):
        f["createDate"] = req.p("createData").strip()
    if user.get("demo"):
        raise Fail({"msg": "501"})
    if (creating or "plantName" in f) and not f.get("plantName"):
        raise Fail({"msg": "508"})
    if any(p["plantName"] == f.get("plantName") and p is not plant
           for p in req.store.user_plants(user["accountName"])):
        raise Fail({"msg": "502"})
    if creating and not f.get("country"):
        raise Fail({"msg": "504"})
    power = req.p("normalPower", None)
    if (creating or power is not None) and number(power or "") is None:
        raise Fail({"msg": "509"})
    if f.get("formulaMoney") and number(f["formulaMoney"]) is None:
        raise Fail({"msg": "507"})
    for k in ("formulaCoal", "formulaCo2", "formulaSo2", "plant_lat", "plant_lng"):
        if f.get(k) and number(f[k]) is None:
            f.pop(k)
    if "plantType" in f:
        f["plantType"] = int(number(f["plantType"]) or 0)
    plant.update(f)
    if power is not None:
        plant["nominalPower"] = int(number(power))
    upload = req.files.get("image1")
    if upload and upload[2]:
        name = "%s_%s" % (plant["plantId"], os.path.basename(upload[0]) or "plant.jpg")
        ctype = upload[1] if upload[1] != "application/octet-stream" else \
            (mimetypes.guess_type(name)[0] or "image/jpeg")
        req.store.images["plant/%s/%s" % (user["accountName"], name)] = (ctype, upload[2])
        plant["plantImgName"] = name


@op("createPlant", auth=False)
def create_plant(req):
    store = req.store
    user = form_user(req)
    ids = [int(i) for i in store.plants if i.isdigit()]
    plant = dict(store.seed["plantDefaults"], plantId=str(max(ids + [1000]) + 1),
                 accountName=user["accountName"], timezone=user.get("timeZone", "0"),
                 createDate=store.today().isoformat())
    apply_form(req, user, plant, True)
    store.plants[plant["plantId"]] = plant
    return {"msg": "200", "plantId": plant["plantId"]}


@op("updateplant", auth=False)
def update_plant(req):
    user = form_user(req)
    plant = req.store.own_plant(user, req.p("plantId"), {"msg": "501"})
    apply_form(req, user, plant, False)
    return {"msg": "200"}


@op("getUserAgreeUnit", auth=False)
def agreed_unit(req):
    unit = req.store.seed["countryUnits"].get(req.p("country").strip().lower())
    return {"result": 1, "msg": "200", "obj": {"monetaryUnit": unit}} if unit else \
        {"result": 0, "msg": "no unit for this country"}


@op("getMoneyUnit", auth=False)
def money_units(req):
    return {"result": 1, "msg": "200", "obj": {u: u for u in req.store.seed["moneyUnits"]}}


@op("getCountryList", auth=False)
def countries(req):
    return {"result": 1, "msg": "200", "obj": {"countrys": sorted(req.store.seed["cities"])}}


@op("getCityList", auth=False)
def cities(req):
    """China: [{province: [{city, lat, lon}]}]; any other country: [[{city, cnty, id, lat, lon}]]."""
    country = req.p("country").strip()
    if country == "中国":
        country = "China"
    found = {k.lower(): v for k, v in req.store.seed["cities"].items()}.get(country.lower())
    if found is None:
        return {"result": 0, "msg": "no cities for this country"}
    return {"result": 1, "msg": "200", "obj": found if country.lower() == "china" else [found]}
