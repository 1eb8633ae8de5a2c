"""Stand-in for the monitoring server: the plant manager's list of the user's plants and a
plant's dataloggers, from the in-memory store."""
from ops import op


@op("getPlantList")
def plant_list(req):
    """The session user's plants, in id order: what the plant manager shows of each."""
    store = req.store
    plants = sorted(store.user_plants(req.user["accountName"]),
                    key=lambda p: (len(p["plantId"]), p["plantId"]))
    return {"result": 1, "msg": "200", "obj": [
        {"plantId": p["plantId"], "plantName": p["plantName"], "city": p["city"],
         "plantAddress": p["plantAddress"], "nominalPower": p["nominalPower"],
         "createDateText": p["createDate"], "plantImgName": p.get("plantImgName", ""),
         "deviceCount": len(store.plant_devices(p["plantId"]))} for p in plants]}


@op("postDataloggerList")
def datalogger_list(req):
    """The plant's dataloggers in serial order: sn, type, datalogType, deviceCount and lost (every
    device behind it lost; one without devices is not)."""
    store = req.store
    p = store.own_plant(req.user, req.p("plantId"))
    out = []
    for dl in sorted(store.dataloggers.values(), key=lambda d: d["sn"]):
        if dl.get("plantId") != p["plantId"]:
            continue
        devices = [d for d in store.devices.values() if d["datalogSn"] == dl["sn"]]
        out.append({"sn": dl["sn"], "type": dl.get("type", 0), "datalogType": dl.get("datalogType", ""),
                    "deviceCount": len(devices), "lost": bool(devices) and all(d["lost"] for d in devices)})
    return {"result": 1, "msg": "200", "obj": out}
