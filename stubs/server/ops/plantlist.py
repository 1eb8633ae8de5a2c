"""Stand-in for the monitoring server: the plant list tab (the user's plants with their figures,
totals, search and sort), from the in-memory store."""
from ops import op

# order code -> plant key; odd codes sort highest first, even ones lowest first, 0 keeps the ids' order
ORDER = {1: "currentPac", 2: "currentPac", 3: "eToday", 4: "eToday", 5: "eTotal", 6: "eTotal",
         7: "nominalPower", 8: "nominalPower"}


def plant_row(store, p):
    """ServerPlantListBean.Plant: one plant and its figures now."""
    devices = store.plant_devices(p["plantId"])
    sns = [d["deviceSn"] for d in devices]
    sysm = store.system(sns=sns)
    today = store.flows(sysm, store.today())["pv"]
    total = store.period(sysm, "total")["pv"]
    power = sum(store.pv_slots(d["deviceSn"])[store.now_slot()] for d in devices if not d["lost"])
    money = float(p["formulaMoney"] or 0)
    try:
        tz = int(p.get("timezone", "0"))
    except ValueError:
        tz = 0
    return {"plantId": p["plantId"], "plantName": p["plantName"], "alias": p.get("alias", ""),
            "city": p["city"], "timezone": tz, "createDateText": p["createDate"],
            "deviceCount": len(devices), "currentPac": round(power, 1), "nominalPower": p["nominalPower"],
            "eToday": round(today, 1), "eTotal": round(total, 1), "etodayMoney": round(today * money, 2),
            "etotalMoney": round(total * money, 2), "moneyUnitText": p["formulaMoneyUnit"],
            "plantImgName": p.get("plantImgName", ""), "plantAddress": p["plantAddress"],
            "alarmValue": len(store.events_of(set(sns), store.today()))}


@op("postPlantList")
def plant_list(req):
    """plantName: a part of the name, alias or city (any case); order: see ORDER. The totals
    are those of the plants listed."""
    store = req.store
    text = req.p("plantName").strip().lower()
    plants = [p for p in store.user_plants(req.user["accountName"])
              if not text or any(text in str(p.get(k, "")).lower() for k in ("plantName", "alias", "city"))]
    rows = [plant_row(store, p) for p in sorted(plants, key=lambda p: int(p["plantId"]) if p["plantId"].isdigit() else 0)]
    try:
        order = int(req.p("order", "0") or 0)
    except ValueError:
        order = 0
    if order in ORDER:
        rows.sort(key=lambda r: r[ORDER[order]], reverse=order % 2 == 1)
    obj = {"plantNum": len(rows), "datas": rows,
           "moneyUnitText": rows[0]["moneyUnitText"] if rows else ""}
    for k in ("currentPac", "nominalPower", "eToday", "eTotal", "etodayMoney", "etotalMoney"):
        obj[k] = round(sum(r[k] for r in rows), 2)
    return {"result": 1, "msg": "200", "obj": obj}

