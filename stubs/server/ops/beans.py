"""Stand-in for the monitoring server: JSON shapes shared by several areas (plant, device, event
and energy-summary beans), built from the in-memory store. Registers no ops."""
from datetime import date, timedelta

from state import f1, hm, parse_day


def plant_bean(store, p):
    """Powerdata, plus the keys the plant screens read by name (nominalPower,
    formulaMoneyUnitId, createDateText, unitMap)."""
    tz = p.get("timezone", "0")
    try:
        tz_text = "GMT%+d" % int(tz)
    except ValueError:
        tz_text = tz
    units = store.seed["moneyUnits"]
    return {"id": p["plantId"], "plantId": p["plantId"], "accountName": p["accountName"],
            "plantName": p["plantName"], "plantType": p["plantType"], "country": p["country"],
            "city": p["city"], "timezone": tz, "timezoneText": tz_text,
            "plant_lat": p["plant_lat"], "plant_lng": p["plant_lng"],
            "plantAddress": p["plantAddress"], "designCompany": p["designCompany"],
            "formulaMoney": p["formulaMoney"], "formulaMoneyStr": p["formulaMoney"],
            "formulaMoneyUnit": p["formulaMoneyUnit"],
            "formulaMoneyUnitId": p["formulaMoneyUnit"], "formulaCoal": p["formulaCoal"],
            "formulaCo2": p["formulaCo2"], "formulaSo2": p["formulaSo2"],
            "normalPower": str(p["nominalPower"]), "nominalPower": p["nominalPower"],
            "createData": p["createDate"], "createDateText": p["createDate"],
            "plantImgName": p.get("plantImgName", ""), "unitMap": {u: u for u in units}}


def device_bean(store, d):
    """ShineDeviceBean: one row of the device list."""
    slot = store.now_slot()
    power = 0.0 if d["lost"] else store.pv_slots(d["deviceSn"])[slot]
    today = store.flows(store.system(sns=[d["deviceSn"]]), store.today())["pv"]
    return {"deviceSn": d["deviceSn"], "deviceAilas": d["deviceAilas"], "alias": d["deviceAilas"],
            "deviceType": d["deviceType"], "type": d.get("type", 0), "type2": d.get("type2", 0),
            "storageType": d.get("storageType", 0), "invType": d.get("invType", "0"),
            "datalogSn": d["datalogSn"], "plantId": d["plantId"], "model": d.get("model", ""),
            "deviceStatus": -1 if d["lost"] else d.get("status", 1), "lost": d["lost"],
            "nominalPower": d.get("nominalPower", 0), "power": f1(power), "eToday": f1(today),
            "energy": f1(today)}


def event_bean(store, e):
    """OVUserCenterDataBean.EventMessBeanListBean: one stored event."""
    d = store.devices.get(e["deviceSn"], {})
    p = store.plants.get(d.get("plantId") or "", {})
    day = store.today().toordinal() - e["daysAgo"]
    return {"eventCode": e["eventCode"], "description": e["description"], "event": e.get("event", ""),
            "solution": e.get("solution", ""), "deviceSerialNum": e["deviceSn"],
            "deviceAlias": d.get("deviceAilas", ""), "deviceType": d.get("deviceType", ""),
            "occurTime": "%s %s" % (date.fromordinal(day).isoformat(), e["time"]),
            "plantName": p.get("plantName", ""), "city": p.get("city", ""), "country": p.get("country", ""),
            "plantAddress": p.get("plantAddress", ""), "plant_lat": p.get("plant_lat", ""),
            "plant_lng": p.get("plant_lng", "")}


def energy_summary(store, plants):
    """The figures both overview beans share, over the given plants (PV of all their devices)."""
    today = store.today()
    sums = dict.fromkeys(("power", "today", "month", "total", "co2", "coal", "so2",
                          "monthMoney", "totalMoney", "nominal"), 0.0)
    events = []
    for p in plants:
        devices = store.plant_devices(p["plantId"])
        sysm = store.system(sns=[d["deviceSn"] for d in devices])
        month, total = store.period(sysm, "month")["pv"], store.period(sysm, "total")["pv"]
        sums["power"] += sum(store.pv_slots(d["deviceSn"])[store.now_slot()] for d in devices if not d["lost"])
        sums["today"] += store.flows(sysm, today)["pv"]
        sums["month"] += month
        sums["total"] += total
        sums["co2"] += total * float(p["formulaCo2"] or 0)
        sums["coal"] += total * float(p["formulaCoal"] or 0)
        sums["so2"] += total * float(p["formulaSo2"] or 0)
        sums["monthMoney"] += month * float(p["formulaMoney"] or 0)
        sums["totalMoney"] += total * float(p["formulaMoney"] or 0)
        sums["nominal"] += float(p["nominalPower"])
        events += store.events_of({d["deviceSn"] for d in devices}, today)
    unit = plants[0]["formulaMoneyUnit"] if plants else ""
    return {"powerValue": f1(sums["power"]), "todayValue": f1(sums["today"]),
            "monthValue": f1(sums["month"]), "totalValue": f1(sums["total"]),
            "nominalPowerStr": "%.1fkW" % (sums["nominal"] / 1000),
            "monthProfitStr": "%s %.2f" % (unit, sums["monthMoney"]),
            "totalProfitStr": "%s %.2f" % (unit, sums["totalMoney"]),
            "formulaCo2Str": f1(sums["co2"]), "formulaCoalStr": f1(sums["coal"]),
            "formulaSo2Str": f1(sums["so2"]), "treeStr": "%d" % round(sums["co2"] / 18.3),
            "alarmValue": len(events), "eventMessBeanList": [event_bean(store, e) for e in events]}


def soc_data(store, sysm, text, shape):
    """Today's state of charge every 5 minutes, keyed "HH:mm"; shape(soc) gives each value.
    Only today has 5-minute readings, so any other day gives {}."""
    if parse_day(text) != store.today():
        return {}
    return {hm(i): shape(s["soc"]) for i, s in enumerate(store.simulate(sysm))}


def cds_data(store, sysm, text):
    """Battery charge/discharge of the 7 days ending on date: key "1" is that day, "2" the day
    before, and so on."""
    end = parse_day(text)
    out = {"date": end.isoformat()}
    for back in range(7):
        f = store.flows_between(sysm, end - timedelta(days=back), end - timedelta(days=back))
        out[str(back + 1)] = {"charge": round(f["charge"], 2), "disCharge": round(f["discharge"], 2)}
    return out


def chart_args(req):
    """(type index 0..3, date text) of a prod-and-cons request."""
    try:
        kind = min(max(int(req.p("type", "0")), 0), 3)
    except ValueError:
        kind = 0
    return kind, req.p("date") or req.store.today().isoformat()
