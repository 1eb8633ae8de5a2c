"""Stand-in for the monitoring server: the optimiser screen of a plant (optimizerType 1, Tigo
panels; 2, the maker's own optimisers). The layout is stored per plant (seed "optimizers"): one
inverter, its strings and panels, each panel with the optimiser's serial number and its share of
the inverter's PV power. A panel's readings are that share of the inverter's stored readings."""
from ops import op
from state import Fail

PERIODS = {"h": 0, "d": 1, "m": 2, "y": 3}  # dataType of postPanelCombinedData -> chart type


def layout(req):
    p = req.store.own_plant(req.user, req.p("plantId"), {"result": 0, "msg": "no such plant"})
    return req.store.seed["optimizers"].get(p["plantId"]) or {"inverterSn": "", "panels": []}


@op("postTigoAllPanelInfo", "postGrtAllOptimezerList")
def panels(req):
    """TigoMaterialLayoutBean: obj.panelList, one SeatBean per panel, with the fields of both
    kinds (Tigo: label, panel_id, inverterSn; own: panelId, optimezerId, deviceSn)."""
    lay = layout(req)
    return {"result": 1, "msg": "200", "obj": {"panelList": [
        {"label": x["label"], "panelId": x["label"], "panel_id": x["sn"], "optimezerId": x["sn"],
         "inverterSn": lay["inverterSn"], "deviceSn": lay["inverterSn"], "string_label": x["string"],
         "comAddr": x["comAddr"]} for x in lay["panels"]]}}


def panel_chart(req, kind):
    """The panel's PV power (W, day line of today) or energy (kWh; 1 month, 2 year, 3 total)."""
    store, sn = req.store, req.p("panelId").strip()
    for plant_id, lay in store.seed["optimizers"].items():
        x = next((x for x in lay["panels"] if x["sn"] == sn), None)
        if x and store.plants.get(plant_id, {}).get("accountName") == req.user["accountName"]:
            break
    else:
        raise Fail({"result": 0, "msg": "no such panel"})
    try:
        data = store.chart(store.system(sns=[lay["inverterSn"]]), kind,
                           req.p("date") or store.today().isoformat(), ["pv"])
    except ValueError:
        raise Fail({"result": 0, "msg": "bad date"})
    return {k: round(v * x["share"], 1 if kind == 0 else 2) for k, v in data.items()}


@op("postOptimezerData")
def optimiser_data(req):
    """type 0 day, 1 month, 2 year, 3 total; dataType "ppv" (the only one the screen sends)."""
    if req.p("dataType", "ppv") != "ppv":
        return {"result": 0, "msg": "unknown dataType"}
    if req.p("type", "0") not in ("0", "1", "2", "3"):
        return {"result": 0, "msg": "bad type"}
    return {"result": 1, "msg": "200", "obj": {"dataMap": panel_chart(req, int(req.p("type", "0")))}}


@op("postPanelCombinedData")
def panel_data(req):
    """dataType is the period: h day line, d month, m year, y total."""
    kind = PERIODS.get(req.p("dataType", "h"))
    if kind is None:
        return {"result": 0, "msg": "bad dataType"}
    return {"result": 1, "msg": "200", "obj": panel_chart(req, kind)}
