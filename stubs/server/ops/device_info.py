"""Stand-in for the monitoring server: the readings of an SPA3000 for its parameter screen
(Spa3000ParamsActivity), from the device's stored readings as the other detail ops read them
(ops/details.py: today's 5-minute flows of the device and the readings derived from them)."""
from ops import op
from ops.details import device, energy, is_spa, now
from state import f1


@op("postInfo_SPA3000")
def spa_info(req):
    """Spa3000InfoBean (strings): battery (voltage, SOC, charge and discharge power,
    temperature), grid side (voltage and frequency, power from and to the grid) and the energies
    of today and in total. An SPA3000 charges its battery from the AC side, so its AC charge is
    its battery charge; its EPS output is not modelled (0)."""
    store = req.store
    d = device(req, "spaId", is_spa)
    r, t, a = now(store, d), energy(store, d, "today"), energy(store, d, "total")
    country = store.plants.get(d.get("plantId") or "", {}).get("country", "")
    fac = 0 if d["lost"] else 60 if country in ("Brazil", "United States") else 50
    soc = "%d" % round(r["soc"])
    return {"result": 1, "msg": "200", "obj": {
        "vbat": f1(r["vbat"]), "vbatdsp": f1(r["vbat"]), "soc": soc, "capacity": soc,
        "pCharge1": f1(r["charge"]), "pdischarge1": f1(r["discharge"]), "acChargePower": f1(r["charge"]),
        "batteryTemperature": f1(r["temperature"]), "vac1": f1(r["vac"]), "fac": f1(fac),
        "upsVac1": f1(0), "upsFac": f1(0), "vpv1": f1(r["vpv1"]), "vpv2": f1(r["vpv2"]),
        "pacToUserTotal": f1(r["import"]), "pacToGridTotal": f1(r["export"]),
        "eBatChargeToday": f1(t["charge"]), "eBatChargeTotal": f1(a["charge"]),
        "eBatDisChargeToday": f1(t["discharge"]), "eBatDisChargeTotal": f1(a["discharge"]),
        "acChargeEnergyToday": f1(t["charge"]), "acChargeEnergyTotal": f1(a["charge"]),
        "epvToday": f1(t["pv"]), "epvTotal": f1(a["pv"]),
        "etoUserToday": f1(t["import"]), "etoUserTotal": f1(a["import"]),
        "etoGridToday": f1(t["export"]), "etogridTotal": f1(a["export"])}}
