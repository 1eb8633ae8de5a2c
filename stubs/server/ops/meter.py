"""Stand-in for the monitoring server: the plant-home panels of a plant with a meter
(ammeterType > 0): the plant's PV against the meter's load readings. Whole-body beans, no
wrapper, as the app reads them."""
from ops import op
from ops.beans import chart_args
from state import Fail, f1

DAY_SERIES = ["pv", "export", "import", "load"]  # chartData of the day line, in this order
BAR_SERIES = ["pv", "export", "load"]            # chartData of month/year/total bars


def metered(req):
    p = req.store.own_plant(req.user, req.p("plantId"))
    if int(p.get("ammeterType") or 0) <= 0 or not p.get("meter"):
        raise Fail({"result": 0, "msg": "no meter"})
    return p, req.store.system(plant=p)


def now(req, sysm):
    return req.store.simulate(sysm)[req.store.now_slot()]


@op("postGetMaxAmmeterProdAndCons")
def prod_cons(req):
    """AmmeterEnergyProBean of the period, the current powers (W) and chartData."""
    p, sysm = metered(req)
    store = req.store
    kind, text = chart_args(req)
    try:
        f = store.flows_between(sysm, *store.span(kind, text))
        chart = store.chart(sysm, kind, text, DAY_SERIES if kind == 0 else BAR_SERIES)
    except ValueError:
        return {"result": 0, "msg": "bad date"}
    s = now(req, sysm)
    return {"result": 1, "msg": "200", "eCharge": f1(f["pv"]), "eChargeToday1": f1(f["direct"]),
            "eAcCharge": f1(f["export"]), "elocalLoad": f1(f["load"]),
            "eChargeToday2": f1(f["direct"]), "etouser": f1(f["import"]),
            "PhotovoltaicPower": f1(s["pv"]), "backflowPower": f1(s["import"]),
            "reverseBackflowPower": f1(s["export"]), "chartData": chart}


@op("postGetMaxAmmeterSystemStatus")
def system_status(req):
    """AmmeterStatusBean (strings): pacToUser is the feed-in, pactouser the power drawn."""
    p, sysm = metered(req)
    m = p["meter"]
    s = now(req, sysm)
    lost = "true" if m.get("lost") else "false"
    return {"result": 1, "msg": "200", "ammeterStatus": lost, "lost": lost,
            "pvPower": f1(s["pv"]), "pacToUser": f1(s["export"]), "pactouser": f1(s["import"]),
            "pLocalLoad": f1(s["load"]), "fnl": str(m.get("antiBackflow", "0")),
            "fnlP": f1(float(m.get("antiBackflowW", 0)))}


@op("postGetMaxAmmeterOverView")
def overview(req):
    """AmeterEnergyOverViewbean: today and total (kWh); gridPower is the energy drawn."""
    p, sysm = metered(req)
    t, a = req.store.period(sysm, "today"), req.store.period(sysm, "total")
    out = {"result": 1, "msg": "200"}
    for key, flow in (("epv", "pv"), ("etoGrid", "export"), ("elocalLoad", "load"), ("gridPower", "import")):
        out[key + "Today"], out[key + "Total"] = f1(t[flow]), f1(a[flow])
    return out
