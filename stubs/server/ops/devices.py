"""Stand-in for the monitoring server: device list, device rename/delete and adding a
datalogger to a plant (which brings the devices behind it into the plant), from the in-memory
store."""
from state import check_code
from ops import op
from ops.beans import device_bean


@op("getAllDeviceListNew")
def device_list(req):
    """DeviceTotalBean; content filters on alias or serial (case-insensitive)."""
    store = req.store
    p = store.own_plant(req.user, req.p("plantId"))
    devices = store.plant_devices(p["plantId"])
    text = req.p("content").strip().lower()
    shown = [d for d in devices if text in d["deviceAilas"].lower() or text in d["deviceSn"].lower()]
    return {"result": 1, "optimizerType": p.get("optimizerType", 0),
            "ammeterType": str(p.get("ammeterType", "0")), "nominal_Power": p["nominalPower"],
            "nominalPower": sum(d.get("nominalPower", 0) for d in devices),
            "deviceList": [device_bean(store, d) for d in shown]}


@op("editDivice")
def edit_device(req):
    """updateType 2 deletes the device, any other value renames it to content."""
    store = req.store
    d = store.own_device(req.user, req.p("deviceSn"), {"msg": "502"})
    if req.user.get("demo"):
        return {"msg": "501"}
    if req.p("updateType") == "2":
        del store.devices[d["deviceSn"]]
        return {"msg": "200"}
    name = req.p("content").strip()
    if not name:
        return {"msg": "501"}
    d["deviceAilas"] = name
    return {"msg": "200"}


def attach(store, user, plant_id, sn, code):
    """Add datalogger sn to the plant; returns (datalogger, None) or (None, refusal code)."""
    if user is None:
        return None, "502"
    if user.get("demo"):
        return None, "701"
    plant = store.plants.get(str(plant_id or ""))
    if not plant or plant["accountName"] != user["accountName"]:
        return None, "502"
    dl = store.dataloggers.get(sn.strip())
    if dl is None:
        return None, "503"
    if check_code(sn) != code.strip():
        return None, "504"
    if dl.get("plantId"):
        return None, "506"
    dl["plantId"] = plant["plantId"]
    for d in store.devices.values():
        if d["datalogSn"] == dl["sn"] and not d.get("plantId"):
            d["plantId"] = plant["plantId"]
    return dl, None


@op("addDatalog")
def add_datalog(req):
    dl, code = attach(req.store, req.user, req.p("plantId"), req.p("datalogSN"), req.p("validCode"))
    return {"success": True, "msg": "200"} if dl else {"success": False, "msg": code}


@op("postAddDataLogger", auth=False)
def add_datalogger(req):
    """Used while registering: the user is the one with id userId, else the session's."""
    user = next((u for u in req.store.users.values() if str(u["id"]) == req.p("userId")), req.user)
    dl, code = attach(req.store, user, req.p("plantId"), req.p("dataLogSN"), req.p("checkCode"))
    if dl is None:
        return {"success": False, "msg": code}
    return {"success": True, "msg": "200", "type": dl["type"], "datalogType": dl["datalogType"]}


@op("getDatalogInfoNew", auth=False)
def datalog_info(req):
    dl = req.store.dataloggers.get(req.p("datalogSn").strip())
    if dl is None:
        return {"result": 0, "msg": "501"}
    return {"result": 1, "msg": "200", "obj": {"datalogSn": dl["sn"], "type": dl["type"],
                                               "deviceType": dl["datalogType"],
                                               "plantId": dl.get("plantId") or ""}}
