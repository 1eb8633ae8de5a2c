"""Stand-in for the monitoring server: the plant-home panels of storage devices (storageSn;
storageType 0/1 2k-3k, 2 5k, 3 sacolar): production and consumption, battery energy, system
status and energy overview, computed from the stored readings."""
from ops import op
from ops.beans import cds_data, chart_args, soc_data
from state import Fail, f1

SERIES = ["pv", "charge", "import", "load"]  # the 4 series of chartData, in this order


def storage(req):
    d = req.store.own_device(req.user, req.p("storageSn"))
    if d["deviceType"] != "storage":
        raise Fail({"result": 0, "msg": "no such device"})
    return d, req.store.system(device=d)


@op("postEnergyProdAndConsData")
def prod_cons(req):
    """Both shapes in one obj: the 2k/3k keys (epv*Today, use*Today: the figures of the
    requested period) and the 5k SPFBarChartBean keys, plus chartData."""
    d, sysm = storage(req)
    store = req.store
    kind, text = chart_args(req)
    try:
        f = store.flows_between(sysm, *store.span(kind, text))
        chart = store.chart(sysm, kind, text, SERIES)
    except ValueError:
        return {"result": 0, "msg": "bad date"}
    return {"result": 1, "msg": "200", "obj": {
        "epvToday": f1(f["pv"]), "epvStorageToday": f1(f["charge"]),
        "epvUserToday": f1(f["direct"]), "epvGridToday": f1(f["export"]),
        "useEnergyToday": f1(f["load"]), "useStorageToday": f1(f["discharge"]),
        "useUserToday": f1(f["direct"]), "useGridToday": f1(f["import"]),
        "eChargeTotal": f1(f["charge"]), "eCharge": f1(f["charge"]), "eAcCharge": f1(0),
        "eDisChargeTotal": f1(f["discharge"] + f["import"]), "eDisCharge": f1(f["discharge"]),
        "eAcDisCharge": f1(f["import"]), "chartData": chart}}


@op("postStorageEnergyData")
def battery_energy(req):
    """socData {"HH:mm": soc} of today and cdsData of the 7 days ending on date."""
    d, sysm = storage(req)
    text = req.p("date") or req.store.today().isoformat()
    try:
        return {"result": 1, "msg": "200", "obj": {"socData": soc_data(req.store, sysm, text, lambda v: v),
                                                   "cdsData": cds_data(req.store, sysm, text)}}
    except ValueError:
        return {"result": 0, "msg": "bad date"}


def status_code(d, s):
    """2k/3k: 1 charging, 2 discharging, 0 idle. 5k and sacolar: the flows that run
    (5 PV, 10 grid to load, 12 PV to load, 8 all three, 2 battery to load, 0 none)."""
    pv, grid, load = s["pv"] > 0, s["import"] > 0, s["load"] > 0
    if d.get("storageType") in (2, 3):
        return 8 if pv and grid and load else 12 if pv and load else 10 if grid and load \
            else 5 if pv else 2 if load else 0
    return 1 if s["charge"] > 0 else 2 if s["discharge"] > 0 else 0


@op("postStorageSystemStatusData", "postSacolarStorageStatusData")
def system_status(req):
    """StorageStatusBean (every value a string) of the current 5-minute slot."""
    d, sysm = storage(req)
    s = dict(req.store.simulate(sysm)[req.store.now_slot()])
    if d["lost"]:
        s = dict.fromkeys(s, 0.0)
    return {"result": 1, "msg": "200", "obj": {
        "deviceType": str(d.get("storageType", 0)), "status": str(0 if d["lost"] else status_code(d, s)),
        "ppv1": f1(s["pv"] * 0.55), "ppv2": f1(s["pv"] * 0.45), "panelPower": f1(s["pv"]),
        "pCharge": f1(s["charge"]), "pDisCharge": f1(s["discharge"]),
        "batPower": f1(s["discharge"] - s["charge"]), "pacToGrid": f1(s["export"]),
        "pacToUser": f1(s["direct"] + s["discharge"]), "pacCharge": f1(0), "gridPower": f1(s["import"]),
        "userLoad": f1(s["load"]), "activePower": f1(s["load"]), "apparentPower": f1(s["load"] * 1.05),
        "capacity": f1(s["soc"])}}


@op("postEnergyOverviewData", "postSkEnergyOverviewData")
def energy_overview(req):
    """EnergyOverviewBean: today and total (kWh)."""
    d, sysm = storage(req)
    t, a = req.store.period(sysm, "today"), req.store.period(sysm, "total")
    obj = {}
    for key, get in (("epv", lambda f: f["pv"]), ("eDischarge", lambda f: f["discharge"]),
                     ("eToUser", lambda f: f["direct"] + f["discharge"]),
                     ("useEnergy", lambda f: f["load"]), ("eCharge", lambda f: f["charge"])):
        obj[key + "Today"], obj[key + "Total"] = f1(get(t)), f1(get(a))
    return {"result": 1, "msg": "200", "obj": obj}
