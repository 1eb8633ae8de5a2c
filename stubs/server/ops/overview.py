"""Stand-in for the monitoring server: the overview tab (all plants of the logged-in user):
energy summary, history bars, weather, tips and messages, from the in-memory store."""
from ops import op
from ops.beans import energy_summary


@op("postUserCenterEnertyData")
def user_center(req):
    plants = req.store.user_plants(req.user["accountName"])
    out = energy_summary(req.store, plants)
    out["plantNumber"] = len(plants)
    return out


@op("postAllPlantHistoryMonth", "postAllPlantHistoryYear", "postAllPlantHistoryTotal")
def history(req):
    """date: yyyy-MM(-dd) for month, yyyy for year and total; id "0" means every plant."""
    store = req.store
    if req.p("id", "0") in ("", "0"):
        plants = store.user_plants(req.user["accountName"])
    else:
        plants = [store.own_plant(req.user, req.p("id"))]
    sns = [d["deviceSn"] for p in plants for d in store.plant_devices(p["plantId"])]
    name = req.p("op")
    kind = "total" if name.endswith("Total") else "year" if name.endswith("Year") else "month"
    text = req.p("date") or store.today().isoformat()
    try:
        bars = store.bars(store.system(sns=sns), kind, text, ["pv"])
    except ValueError:
        return {"result": 0, "msg": "bad date"}
    return {"result": 1, "msg": "200", "obj": bars}


@op("postAPPWeattherTwo")
def weather(req):
    plants = [p for p in req.store.user_plants(req.user["accountName"]) if p.get("weather")]
    if not plants:
        return {"result": 0, "msg": "no weather"}
    w = plants[0]["weather"]
    entry = {"status": "ok",
             "now": {k: w[k] for k in ("cond_code", "cond_txt", "tmp", "wind_dir", "wind_spd")},
             "basic": {"location": plants[0]["city"], "parent_city": w.get("parent_city", ""),
                       "sr": w["sr"], "ss": w["ss"]}}
    # The bean's list field may be named either way; both keys carry the same list.
    return {"result": 1, "msg": "200", "obj": {"data": {"heWeather6": [entry]}}}


@op("postGetFlowTips")
def flow_tips(req):
    t = req.store.seed.get("flowTips")
    if not t:
        return {"result": 0, "msg": "no tips"}
    obj = dict(t, imageUrl="http://%s/img/product/%s" % (req.host, t["image"]))
    obj.pop("image")
    return {"result": 1, "msg": "200", "obj": obj}


@op("getAPPMessage", auth=False)
def app_message(req):
    m = req.store.seed.get("appMessage")
    return {"result": 1, "msg": "200", "obj": m} if m else {"result": 0, "msg": "no message"}


@op("postRenewConfig")
def renew_config(req):
    return {"result": 1, "msg": "200", "obj": req.store.seed["renewConfig"]}
