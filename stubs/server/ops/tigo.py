"""Stand-in for the monitoring server: the optimisers of a plant (optimizerType 1, Tigo panels;
2, the maker's own optimisers). The layout is stored per plant (seed "optimizers"): an inverter,
its panels in order, each with its string, the optimiser's serial number (empty until entered),
its comm address on the datalogger and its share of the inverter's PV power (a panel may name
an inverter of its own). A panel's readings are that share of its inverter's stored readings.
Tigo accounts (seed "tigoAccounts") hold the panels that a Tigo system reports."""
import re

from ops import op
from state import Fail

PERIODS = {"h": 0, "d": 1, "m": 2, "y": 3}  # dataType of postPanelCombinedData -> chart type
MAX_PANELS = 30  # panels of one string
ID_RE = re.compile(r"^[A-Za-z0-9]{2,10}$")  # an optimiser ID: 5 datalogger registers, 2 chars each


def layout(req):
    p = req.store.own_plant(req.user, req.p("plantId"), {"result": 0, "msg": "no such plant"})
    return req.store.seed["optimizers"].get(p["plantId"]) or {"inverterSn": "", "panels": []}


def inverter_of(lay, x):
    return x.get("inverterSn") or lay["inverterSn"]


def editable_plant(req):
    if req.user.get("demo"):
        raise Fail({"result": 0, "msg": "demo account"})
    return req.store.own_plant(req.user, req.p("plantId"), {"result": 0, "msg": "no such plant"})


def share_equally(lay):
    """Each inverter's PV power split equally among its panels."""
    for x in lay["panels"]:
        n = sum(1 for y in lay["panels"] if inverter_of(lay, y) == inverter_of(lay, x))
        x["share"] = round(1.0 / n, 4)


@op("postTigoAllPanelInfo", "postGrtAllOptimezerList")
def panels(req):
    """TigoMaterialLayoutBean: obj.panelList, one SeatBean per panel, with the fields of both
    kinds (Tigo: label, panel_id, inverterSn; own: panelId, optimezerId, deviceSn)."""
    lay = layout(req)
    return {"result": 1, "msg": "200", "obj": {"panelList": [
        {"label": x["label"], "panelId": x["label"], "panel_id": x["sn"], "optimezerId": x["sn"],
         "inverterSn": inverter_of(lay, x), "deviceSn": inverter_of(lay, x),
         "string_label": x["string"], "comAddr": x["comAddr"]} for x in lay["panels"]]}}


def panel_chart(req, kind):
    """The panel's PV power (W, day line of today) or energy (kWh; 1 month, 2 year, 3 total)."""
    store, sn = req.store, req.p("panelId").strip()
    for plant_id, lay in store.seed["optimizers"].items():
        x = next((x for x in lay["panels"] if sn and x["sn"] == sn), None)
        if x and store.plants.get(plant_id, {}).get("accountName") == req.user["accountName"]:
            break
    else:
        raise Fail({"result": 0, "msg": "no such panel"})
    try:
        data = store.chart(store.system(sns=[inverter_of(lay, x)]), kind,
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


@op("postTigoAuthorization")
def tigo_authorization(req):
    """plantId, userName, password of a Tigo account: the account is remembered for the plant
    and its panels are listed (TigoAddAuthBean: obj [{label, inverter_serial}])."""
    p = editable_plant(req)
    if p.get("optimizerType", 0):
        return {"result": 0, "msg": "the plant already has optimizers"}
    acc = req.store.seed.get("tigoAccounts", {}).get(req.p("userName").strip())
    if not acc or acc["password"] != req.p("password"):
        return {"result": 0, "msg": "wrong Tigo account or password"}
    p["tigoAccount"] = req.p("userName").strip()
    return {"result": 1, "msg": "200", "obj": [
        {"label": x["label"], "inverter_serial": x["inverter_serial"]} for x in acc["panels"]]}


@op("postTigoAddPanel")
def tigo_add_panel(req):
    """plantId, labels (panels of the plant's checked Tigo account): they become the plant's
    Tigo layout, one string; every panel's inverter must be a device of the plant."""
    store = req.store
    p = editable_plant(req)
    if p.get("optimizerType", 0):
        return {"result": 0, "msg": "the plant already has optimizers"}
    acc = store.seed.get("tigoAccounts", {}).get(p.get("tigoAccount", ""))
    if not acc:
        return {"result": 0, "msg": "check the Tigo account first"}
    labels = req.p("labels", [])
    if isinstance(labels, str):
        labels = [x for x in labels.split("_") if x]
    if not labels or len(set(labels)) != len(labels):
        return {"result": 0, "msg": "choose the panels"}
    by_label = {x["label"]: x for x in acc["panels"]}
    sns = {d["deviceSn"] for d in store.plant_devices(p["plantId"])}
    chosen = []
    for label in labels:
        x = by_label.get(label)
        if x is None:
            return {"result": 0, "msg": "panel %s is not in the Tigo account" % label}
        if x["inverter_serial"] not in sns:
            return {"result": 0, "msg": "inverter %s is not in this plant" % x["inverter_serial"]}
        chosen.append(x)
    lay = {"inverterSn": chosen[0]["inverter_serial"], "panels": [
        {"sn": x["sn"], "label": x["label"], "string": "1", "comAddr": i + 1,
         "inverterSn": x["inverter_serial"]} for i, x in enumerate(chosen)]}
    share_equally(lay)
    store.seed["optimizers"][p["plantId"]] = lay
    p["optimizerType"] = 1
    return {"result": 1, "msg": "200"}


@op("postOptimezerLayoutSet")
def layout_set(req):
    """plantId, panelNum ("4_3": panels of string 1, 2, ...), deviceSn (the device of a plant
    without optimisers: its own optimisers are created). The stored panels keep their order and
    are dealt to the strings; Tigo panels can't be added or removed, own ones can (new panels
    get no ID, the next comm address)."""
    store = req.store
    p = editable_plant(req)
    try:
        counts = [int(x) for x in req.p("panelNum").split("_")]
    except ValueError:
        return {"result": 0, "msg": "bad panel numbers"}
    if any(n < 1 or n > MAX_PANELS for n in counts):
        return {"result": 0, "msg": "a string holds 1 to %d panels" % MAX_PANELS}
    total = sum(counts)
    kind = p.get("optimizerType", 0)
    if kind == 0:
        sn = req.p("deviceSn").strip()
        if sn not in {d["deviceSn"] for d in store.plant_devices(p["plantId"])}:
            return {"result": 0, "msg": "choose an inverter of this plant"}
        lay = {"inverterSn": sn, "panels": []}
    else:
        lay = store.seed["optimizers"][p["plantId"]]
    old = lay["panels"]
    if kind == 1 and total != len(old):
        return {"result": 0, "msg": "the strings must hold the %d Tigo panels" % len(old)}
    panels = old[:total]
    next_addr = max([x["comAddr"] for x in old] or [0]) + 1
    while len(panels) < total:
        panels.append({"sn": "", "label": "", "string": "", "comAddr": next_addr})
        next_addr += 1
    i = 0
    for s, n in enumerate(counts):
        for k in range(n):
            x = panels[i]
            x["string"] = str(s + 1)
            if kind != 1:
                x["label"] = "%d-%d" % (s + 1, k + 1)
            i += 1
    lay["panels"] = panels
    if len(panels) != len(old) or kind == 0:
        share_equally(lay)
    store.seed["optimizers"][p["plantId"]] = lay
    if kind == 0:
        p["optimizerType"] = 2
    return {"result": 1, "msg": "200"}


@op("postOptimezerIdSet")
def optimiser_id_set(req):
    """deviceSn, panelId (label), optimezerId: the ID of the optimiser on a panel of the user's
    own optimisers; an ID is used once in a plant."""
    store = req.store
    if req.user.get("demo"):
        return {"result": 0, "msg": "demo account"}
    oid = req.p("optimezerId").strip()
    if not ID_RE.match(oid):
        return {"result": 0, "msg": "an optimizer ID has 2 to 10 letters or digits"}
    for plant_id, lay in store.seed["optimizers"].items():
        p = store.plants.get(plant_id, {})
        if p.get("accountName") != req.user["accountName"] or p.get("optimizerType") != 2:
            continue
        x = next((x for x in lay["panels"] if inverter_of(lay, x) == req.p("deviceSn")
                  and x["label"] == req.p("panelId")), None)
        if x is None:
            continue
        other = next((y for y in lay["panels"] if y is not x and y["sn"] == oid), None)
        if other:
            return {"result": 0, "msg": "ID %s is already on panel %s" % (oid, other["label"])}
        x["sn"] = oid
        return {"result": 1, "msg": "200"}
    return {"result": 0, "msg": "no such panel"}
