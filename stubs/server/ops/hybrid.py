"""Stand-in for the monitoring server: the plant-home panels of hybrid devices with a battery -
MIX (mixId), SPA3000 (spaId) and TLX-H (a tlx with type 1, id): production and consumption,
system status, battery energy and energy overview, computed from the stored readings."""
from ops import op
from ops.beans import cds_data, chart_args, soc_data
from state import Fail, f1

SERIES = ["pv", "charge", "import", "load"]  # the 4 series of the charts, in this order


def device(req):
    """The device the op is about, by the op's family, checked against the user's plants."""
    name = req.p("op")
    if "TLXH" in name:
        d = req.store.own_device(req.user, req.p("id"))
        ok = d["deviceType"] == "tlx" and d.get("type") == 1
    elif "SPA" in name:
        d = req.store.own_device(req.user, req.p("spaId"))
        ok = d["deviceType"].lower() == "spa3000"
    else:
        d = req.store.own_device(req.user, req.p("mixId"))
        ok = d["deviceType"] == "mix"
    if not ok:
        raise Fail({"result": 0, "msg": "no such device"})
    return d, req.store.system(device=d)


def prod_cons(store, sysm, kind, text):
    """MixEnergyProBean of the period: production split into self-use and export, consumption
    split into from-PV and from-grid (echarge1: the part that came through the battery)."""
    f = store.flows_between(sysm, *store.span(kind, text))
    return {"eCharge": f1(f["pv"]), "eChargeToday1": f1(f["direct"] + f["charge"]),
            "eAcCharge": f1(f["export"]), "elocalLoad": f1(f["load"]),
            "eChargeToday2": f1(f["direct"] + f["discharge"]), "etouser": f1(f["import"]),
            "echarge1": f1(f["discharge"]), "chartData": store.chart(sysm, kind, text, SERIES)}


@op("postMixEnergyProdAndCons", "postEnergyProdAndCons_SPA3k", "postEnergyProdAndCons_TLXH")
def energy_prod_cons(req):
    d, sysm = device(req)
    store = req.store
    try:
        obj = prod_cons(store, sysm, *chart_args(req))
    except ValueError:
        return {"result": 0, "msg": "bad date"}
    if d["deviceType"] == "tlx":
        s = d.get("settings", {})
        pac = 0.0 if d["lost"] else store.pv_slots(d["deviceSn"])[store.now_slot()]
        obj["newBean"] = {"dryContactStatus": s.get("dryContactStatus", 0),
                          "exportLimit": s.get("exportLimit", 0),
                          "exportLimitPower2": s.get("exportLimitPower2", ""), "pac": f1(pac)}
    return {"result": 1, "msg": "200", "obj": obj}


@op("postMixSystemStatus", "postSystemStatus_SPA3k", "postSystemStatus_TLXH")
def system_status(req):
    """MixStatusBean: the flows (W) and state of charge of the current 5-minute slot."""
    d, sysm = device(req)
    s = dict(req.store.simulate(sysm)[req.store.now_slot()])
    if d["lost"]:
        s = dict.fromkeys(s, 0.0)
    conf = d.get("settings", {})
    soc2 = s["soc"] if d.get("bdcs", 1) > 1 else 0.0
    mode = 0 if d["lost"] else 3 if d.get("status") == 3 else conf.get("workMode", 5)
    return {"result": 1, "msg": "200", "obj": {
        "ppv": round(s["pv"], 1), "chargePower": round(s["charge"], 1),
        "pdisCharge1": round(s["discharge"], 1), "pactogrid": round(s["export"], 1),
        "pactouser": round(s["import"], 1), "pLocalLoad": round(s["load"], 1),
        "sOC": s["soc"], "sOC2": soc2,
        "vBat": round(48 + s["soc"] * 0.08, 1) if s["soc"] else 0.0, "vAc1": 0.0 if d["lost"] else 230.0,
        "pMax": d.get("nominalPower", 0), "lost": "true" if d["lost"] else "false",
        "uwSysWorkMode": mode, "priorityChoose": conf.get("priorityChoose", "0"),
        "wBatteryType": conf.get("wBatteryType", "1")}}


@op("postMixEnergy", "postEnergy_SPA3000", "postEnergy_TLXH")
def battery_energy(req):
    """socData (today, every 5 minutes) and cdsData (charge/discharge of 7 days)."""
    d, sysm = device(req)
    store = req.store
    text = req.p("date") or store.today().isoformat()
    two = d.get("bdcs", 1) > 1
    shape = (lambda v: {"bdc1Soc": v, "bdc2Soc": v if two else 0}) if d["deviceType"] == "tlx" \
        else (lambda v: {"soc": v})
    try:
        obj = {"socData": soc_data(store, sysm, text, shape), "cdsData": cds_data(store, sysm, text)}
    except ValueError:
        return {"result": 0, "msg": "bad date"}
    obj["wBatteryType"] = d.get("settings", {}).get("wBatteryType", "1")
    return {"result": 1, "msg": "200", "obj": obj}


@op("postMixEnergyOverview", "postEnergyOverview_SPA3k", "postEnergyOverview_TLXH")
def energy_overview(req):
    """MixEnergyOverviewBean: today and total of PV, discharge, export, load and charge (kWh)."""
    d, sysm = device(req)
    t, a = req.store.period(sysm, "today"), req.store.period(sysm, "total")
    obj = {}
    for key, flow in (("epv", "pv"), ("edischarge1", "discharge"), ("edischarge", "discharge"),
                      ("epvInverter", "pv"), ("elocalLoad", "load")):
        obj[key + "Today"], obj[key + "Total"] = f1(t[flow]), f1(a[flow])
    obj.update({"etoGridToday": f1(t["export"]), "etogridTotal": f1(a["export"]), "echargetoday": f1(t["charge"]),
                "echargetotal": f1(a["charge"]), "echargeToday": f1(t["charge"]),
                "echargeTotal": f1(a["charge"])})
    return {"result": 1, "msg": "200", "obj": obj}
