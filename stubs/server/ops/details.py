"""Stand-in for the monitoring server: the device detail screens (TLX, TLX-H, MIX, SPA3000,
storage and the inverter parameter screen), their charts, a device's event log and the
usual-question articles. Everything comes from the stored devices, readings and events: today's
5-minute flows of the device (state.Store.simulate) and the readings derived from them below."""
from ops import op
from ops.beans import event_bean
from state import Fail, f1, hm, parse_day

NO_DEVICE = {"result": 0, "msg": "502"}


def rows(store, d):
    """Today's 5-minute values of a device: its flows (W) and soc, plus readings derived from
    them: the PV power splits 55/45 over two strings at 320-440 V; the output power is 97 % of
    PV minus charge plus discharge, spread over 3 phases for a "TL3" model; the battery is at
    48 V + 0.08 V per % of charge; AC is 230 V. e*Day are the day's running energies (kWh)."""
    nominal = float(d.get("nominalPower") or 1000)
    phases = 3 if "TL3" in d.get("model", "") else 1
    bat, two = d.get("battery"), d.get("bdcs", 1) > 1
    out, run = [], {"epvDay": 0.0, "echargeDay": 0.0, "edischargeDay": 0.0}
    for s in store.simulate(store.system(device=d)):
        r = dict(s, ppv=s["pv"], zero=0.0, vac=230.0, soc2=s["soc"] if two else 0.0)
        for i, share in ((1, 0.55), (2, 0.45)):
            p = s["pv"] * share
            v = 320 + 120 * p / nominal if p > 0 else 0.0
            r["ppv%d" % i], r["vpv%d" % i], r["ipv%d" % i] = p, v, p / v if v else 0.0
        r["pac"] = max(0.0, s["pv"] - s["charge"] + s["discharge"]) * 0.97
        for i, ph in enumerate("rst"):
            r["pac" + ph] = r["pac"] / phases if i < phases else 0.0
            r["vac" + ph] = 230.0 if i < phases else 0.0
            r["iac" + ph] = r["pac" + ph] / 230
        r["vbat"] = 48 + s["soc"] * 0.08 if bat else 0.0
        r["ibat"] = (s["charge"] - s["discharge"]) / r["vbat"] if bat else 0.0
        r["temperature"] = 25 + 30 * s["pv"] / nominal
        for k, flow in (("epvDay", "pv"), ("echargeDay", "charge"), ("edischargeDay", "discharge")):
            run[k] += s[flow] / 12000
        r.update(run)
        out.append(r)
    return out


def now(store, d):
    """The row of the current 5-minute slot; all zero while the device is lost."""
    r = rows(store, d)[store.now_slot()]
    return dict.fromkeys(r, 0.0) if d["lost"] else r


def energy(store, d, kind):
    """Flows of "today" or "total" (kWh) of the device with its own load and battery."""
    return store.period(store.system(device=d), kind)


def fw(store, d):
    return store.seed["firmware"].get(d["deviceType"].lower(), {})


# ---- which devices an op is about ------------------------------------------------------------
def is_pv(d):
    return d["deviceType"] in ("inverter", "tlx")


def is_xh(d):
    return d["deviceType"] == "tlx" and d.get("type") == 1


def is_mix(d):
    return d["deviceType"] == "mix"


def is_spa(d):
    return d["deviceType"].lower() == "spa3000"


def is_storage(d):
    return d["deviceType"] == "storage"


def device(req, key, check, refusal=None):
    refusal = refusal or NO_DEVICE
    d = req.store.own_device(req.user, req.p(key), refusal)
    if not check(d):
        raise Fail(refusal)
    return d


# ---- charts: the app's "type" codes of each screen -> a reading (day) or a flow (bars) ---------
INV_DAY = {1: "ppv", 2: "vpv1", 3: "ipv1", 4: "vpv2", 5: "ipv2", 6: "pacr", 7: "pacs", 8: "pact", 9: "pac"}
INV_DAY.update({t: "zero" for t in range(10, 22)})  # 10-21: strings 3 to 8, which no device has here
XH_DAY = {1: "vpv1", 2: "vpv2", 3: "ppv1", 4: "ppv2", 5: "charge", 6: "discharge", 7: "pac",
          8: "import", 9: "export", 10: "soc", 11: "soc2"}  # also MIX (no type 11)
SPA_DAY = {1: "charge", 2: "discharge", 3: "import", 4: "export", 5: "load", 6: "ppv", 7: "vbat",
           8: "soc"}
STORAGE_DAY = {1: "charge", 2: "discharge", 3: "vbat", 4: "ibat", 5: "import", 6: "load", 7: "soc"}
SPF_DAY = {8: "ppv1", 10: "ppv2", 3: "vpv1", 9: "vpv2", 7: "soc", 11: "vbat", 12: "load", 13: "vac",
           14: "vac", 15: "epvDay", 16: "zero", 17: "echargeDay", 18: "edischargeDay"}
XH_BARS = {1: "charge", 2: "discharge", 3: "import"}      # month and year (also MIX)
XH_TOTAL = {1: "pv", 2: "charge", 3: "discharge"}         # total (also MIX)
SPA_BARS = {1: "export", 2: "import"}
STORAGE_BARS = {1: "charge", 2: "discharge", 3: "import"}
SPF_BARS = {1: "pv", 2: "charge", 3: "discharge", 4: "zero"}  # 4: AC charge, not modelled


def spf(d):
    """Storage types 2 (5k) and 3 (sacolar) have the 5k screens; the others the 2k/3k ones."""
    return d.get("storageType") in (2, 3)


def chart_ops():
    """op -> (id field, device check, period, type table or a function of the device)."""
    charts = {}
    for names, key, check, day, bars, total in (
            (("getDeviceData_TLX", "getInverterData_max", "getInverterData_jlinv", "inverterAgetDps",
              "getDeviceDataMonth_TLX", "getMaxMonthPac", "getMonthPac_jlinv", "inverterAgetgetMps",
              "getDeviceDataYear_TLX", "getMaxYearPac", "getYearPac_jlinv", "inverterAgetgetYps",
              "getDeviceDataTotal_TLX", "getMaxTotalPac", "getTotalPac_jlinv", "inverterAgetgetTps"),
             "id", is_pv, INV_DAY, None, None),
            (("postTlxData_xh", "postMonthPac_xh", "postYearPac_xh", "postTotalPac_xh"),
             "id", is_xh, XH_DAY, XH_BARS, XH_TOTAL),
            (("postDayLineMix", "getMixMonthPac", "getMixYearPac", "getMixTotalPac"),
             "mixId", is_mix, XH_DAY, XH_BARS, XH_TOTAL),
            (("postDayLine_SPA3000", "getMonthPac_SPA3000", "getYearPac_SPA3000", "getTotalPac_SPA3000"),
             "spaId", is_spa, SPA_DAY, SPA_BARS, SPA_BARS),
            (("storageAgetgetDls", "storageAgetgetMls", "storageAgetgetYls", "storageAgetgetTls",
              "skStorageAgetgetMls", "skStorageAgetgetYls", "skStorageAgetgetTls"),
             "id", is_storage, lambda d: SPF_DAY if spf(d) else STORAGE_DAY,
             lambda d: SPF_BARS if spf(d) else STORAGE_BARS, lambda d: SPF_BARS if spf(d) else STORAGE_BARS)):
        for name in names:
            kind = "total" if name.endswith(("Tps", "Tls")) or "Total" in name else \
                "year" if name.endswith(("Yps", "Yls")) or "Year" in name else \
                "month" if name.endswith(("Mps", "Mls")) or "Month" in name else "day"
            charts[name] = (key, check, kind, {"day": day, "month": bars, "year": bars, "total": total}[kind])
    return charts


CHARTS = chart_ops()


def chart(req, d, kind, table):
    """A day line {"HH:mm": value} of the reading that type picks (today only), or bars of the
    flow it picks (kWh); a screen without a table (TLX, inverters) has PV energy bars."""
    store = req.store
    table = table(d) if callable(table) else table
    first = min(table) if table else 1
    try:
        t = int(req.p("type") or first)
        if table and t not in table:
            raise ValueError
        if kind == "day":
            day = req.p("date") or store.today().isoformat()
            if parse_day(day) != store.today():
                return {}
            return {hm(i): round(r[table[t]], 1) for i, r in enumerate(rows(store, d))}
        flow = table[t] if table else "pv"
        out = store.bars(store.system(device=d), kind, req.p("date") or store.today().isoformat(),
                         ["pv" if flow == "zero" else flow])
    except (ValueError, IndexError):
        raise Fail({"result": 0, "msg": "bad date or type"})
    return {k: 0.0 for k in out} if flow == "zero" else out


HEAD_OPS = ("getDeviceData_TLX", "getInverterData_max", "getInverterData_jlinv", "inverterAgetDps")


@op(*[n for n in CHARTS if n not in HEAD_OPS + ("postTlxData_xh",)])
def whole_chart(req):
    """Charts that are the whole body, no wrapper."""
    key, check, kind, table = CHARTS[req.p("op")]
    return chart(req, device(req, key, check, {"result": 0, "msg": "no such device"}), kind, table)


@op("postTlxData_xh")
def xh_day(req):
    key, check, kind, table = CHARTS["postTlxData_xh"]
    d = device(req, key, check, {"result": 0, "msg": "no such device"})
    return {"invPacData": chart(req, d, kind, table)}


@op(*HEAD_OPS)
def tlx_day(req):
    """TLX screen head (today, total, power, export limit) and invPacData, the day line of
    type. An unknown device gets the short {"msg":"501"} the screen looks for."""
    store = req.store
    d = device(req, "id", is_pv, {"msg": "501"})
    s, r = d.get("settings", {}), now(store, d)
    return {"eToday": f1(energy(store, d, "today")["pv"]), "eTotal": f1(energy(store, d, "total")["pv"]),
            "nominalPower": str(d.get("nominalPower", 0)), "power": f1(r["ppv"]),
            "exportLimit": s.get("exportLimit", 0), "exportLimitPower": s.get("exportLimitPower", "0"),
            "exportLimitPower2": s.get("exportLimitPower2", "0"),
            "dryContactStatus": s.get("dryContactStatus", 0),
            "invPacData": chart(req, d, "day", INV_DAY)}


# ---- parameters ------------------------------------------------------------------------------
PARAM_IDS = {"postParams_TLX": "id", "getInverterParams": "inverterId", "getInverterParams_max": "maxId",
             "getInverterParams_jlinv": "jlinvId"}
DETAIL_IDS = {"postDetailData_TLX": "id", "getInverterDetailData_new": "inverterId",
              "getInverterDetailData_max_new": "inverterId", "getInverterDetailData_jlinv": "jlinvId"}
LABELS = ("Vpv1(V)", "Ipv1(A)", "Ppv1(W)", "Vpv2(V)", "Ipv2(A)", "Ppv2(W)", "Ppv(W)", "Vacr(V)",
          "Iacr(A)", "Pacr(W)", "Fac(Hz)", "Pac(W)", "EpvToday(kWh)", "EpvTotal(kWh)", "Temperature(C)")


@op(*PARAM_IDS)
def inverter_params(req):
    """inverterType (the model) and newBean (versions, pmax, modelText)."""
    d = device(req, PARAM_IDS[req.p("op")], is_pv)
    v = fw(req.store, d)
    return {"result": 1, "msg": "200", "inverterType": d.get("model", ""), "newBean": {
        "serialNum": d["deviceSn"], "alias": d["deviceAilas"], "dataLogSn": d["datalogSn"],
        "fwVersion": v.get("fwVersion", ""), "innerVersion": v.get("innerVersion", ""),
        "pmax": d.get("nominalPower", 0), "modelText": v.get("modelText", ""),
        "communicationVersion": v.get("communicationVersion", "")}}


@op(*DETAIL_IDS)
def inverter_detail(req):
    """data: the current readings (strings, as the beans hold them) and parameterName, the labels
    of the other rows; each label's key in data follows the screen's rule (TLX: first letter
    lower-cased, others: all lower-cased, cut at "(")."""
    store = req.store
    d = device(req, DETAIL_IDS[req.p("op")], is_pv)
    r = now(store, d)
    country = store.plants.get(d.get("plantId") or "", {}).get("country", "")
    vals = dict(r, fac=0.0 if d["lost"] else 60.0 if country in ("Brazil", "United States") else 50.0,
                epvtoday=energy(store, d, "today")["pv"], epvtotal=energy(store, d, "total")["pv"])
    # strings 1-8 (the MAX screen reads 8, JLINV 4, the others 3; this stand-in's devices have
    # two strings, the others read 0) and the line voltages R-S, S-T, T-R of the MAX screen
    data = {k + n: "%.1f" % vals.get(k + n, 0.0) for k in ("vpv", "ipv", "ppv") for n in "12345678"}
    data.update({k + ph: "%.1f" % vals[k + ph] for k in ("vac", "iac", "pac") for ph in "rst"})
    data.update({"vac" + a + b: "%.1f" % (vals["vac" + a] * 3 ** 0.5 if vals["vac" + a] and vals["vac" + b] else 0.0)
                 for a, b in ("rs", "st", "tr")})
    tlx = req.p("op") == "postDetailData_TLX"
    for label in LABELS:
        name = label.split("(")[0]
        data[name[0].lower() + name[1:] if tlx else name.lower()] = "%.1f" % vals[name.lower()]
    return {"result": 1, "msg": "200", "data": data, "parameterName": ",".join(LABELS)}


@op("postTlxInfo")
def tlx_info(req):
    """TLXHInfoBean: discharge energy, the SOC and state of each BDC (0 idle, 1 charging,
    2 discharging; the second is 0 when there is one BDC), revenue of today and total."""
    store = req.store
    d = device(req, "id", is_xh)
    r, t, a = now(store, d), energy(store, d, "today"), energy(store, d, "total")
    plant = store.plants[d["plantId"]]
    money, unit = float(plant["formulaMoney"] or 0), plant["formulaMoneyUnit"]
    state = 1 if r["charge"] > 0 else 2 if r["discharge"] > 0 else 0
    two = d.get("bdcs", 1) > 1
    return {"result": 1, "msg": "200", "obj": {
        "edischargeToday": round(t["discharge"], 1), "edischargeTotal": round(a["discharge"], 1),
        "bdc1Soc": r["soc"], "bdc2Soc": r["soc2"], "bdc1Status": state, "bdc2Status": state if two else 0,
        "status": -1 if d["lost"] else d.get("status", 1), "lost": d["lost"],
        "todayRevenue": "%.2f" % (t["pv"] * money), "todayRevenuetext": "%s %.2f" % (unit, t["pv"] * money),
        "totalRevenue": "%.2f" % (a["pv"] * money), "totalRevenuetext": "%s %.2f" % (unit, a["pv"] * money)}}


def battery_detail(store, d):
    """MixDetailBean: discharge energy of today and total, state of charge."""
    t, a, r = energy(store, d, "today"), energy(store, d, "total"), now(store, d)
    return {"serialNum": d["deviceSn"], "edischarge1Today": round(t["discharge"], 1),
            "edischarge1Total": round(a["discharge"], 1), "soc": r["soc"]}


@op("postMixParams")
def mix_params(req):
    store = req.store
    d = device(req, "mixId", is_mix)
    v, r = fw(store, d), now(store, d)
    return {"result": 1, "msg": "200", "obj": {
        "mixBean": {"dataLogSn": d["datalogSn"], "innerVersion": v.get("innerVersion", ""),
                    "fwVersion": v.get("fwVersion", ""), "modelText": v.get("modelText", ""),
                    "deviceType": d.get("type", 0)},
        "mixDetailBean": battery_detail(store, d), "apparentPower": f1(r["pac"] * 1.05)}}


@op("postMixInfo")
def mix_info(req):
    """MixInfoBean (strings): strings, battery and today/total energies. AC charging and the
    EPS output are not modelled (0)."""
    store = req.store
    d = device(req, "mixId", is_mix)
    r, t, a = now(store, d), energy(store, d, "today"), energy(store, d, "total")
    return {"result": 1, "msg": "200", "obj": {
        "vpv1": f1(r["vpv1"]), "vpv2": f1(r["vpv2"]), "vbat": f1(r["vbat"]), "vbatdsp": f1(r["vbat"]),
        "isCharge": 1 if r["charge"] > 0 else 0, "pCharge1": f1(r["charge"]),
        "pDischarge1": f1(r["discharge"]), "acChargePower": f1(0), "soc": "%d" % round(r["soc"]),
        "epvToday": f1(t["pv"]), "epvTotal": f1(a["pv"]), "acChargeEnergyToday": f1(0),
        "acChargeEnergyTotal": f1(0), "eBatChargeToday": f1(t["charge"]), "eBatChargeTotal": f1(a["charge"]),
        "eBatDisChargeToday": f1(t["discharge"]), "eBatDisChargeTotal": f1(a["discharge"]),
        "upsPac1": f1(0), "upsPac2": f1(0), "upsPac3": f1(0)}}


@op("postParams_SPA3000")
def spa_params(req):
    store = req.store
    d = device(req, "spaId", is_spa)
    v = fw(store, d)
    return {"result": 1, "msg": "200", "obj": {
        "spaDetailBean": battery_detail(store, d),
        "spaBean": {"equipmentType": d.get("model", ""), "dataLogSn": d["datalogSn"],
                    "fwVersion": v.get("fwVersion", ""), "innerVersion": v.get("innerVersion", ""),
                    "modelText": v.get("modelText", "")}}}


@op("getStorageParams", "getSkStorageParams")
def storage_params(req):
    """StorageParamsBean, the whole body; an unknown device gets the short {"msg":"502"}."""
    store = req.store
    d = device(req, "storageId", is_storage, {"msg": "502"})
    v, r, t, a = fw(store, d), now(store, d), energy(store, d, "today"), energy(store, d, "total")
    return {"storageType": d.get("model", ""), "activePower": f1(r["load"]),
            "apparentPower": f1(r["load"] * 1.05),
            "storageDetailBean": {
                "serialNum": d["deviceSn"], "alias": d["deviceAilas"], "ppv": round(r["ppv"], 1),
                "capacity": int(round(r["soc"])), "vBat": round(r["vbat"], 1),
                "normalPower": d.get("nominalPower", 0), "vac": r["vac"],
                "eDischargeToday": round(t["discharge"], 1), "eDischargeTotal": round(a["discharge"], 1),
                "pCharge": round(r["charge"], 1), "pDischarge": round(r["discharge"], 1)},
            "storageBean": {"modelText": v.get("modelText", ""), "fwVersion": v.get("fwVersion", ""),
                            "innerVersion": v.get("innerVersion", "")}}


@op("getSkStorageInfo")
def storage_info(req):
    """StorageSpf5kInfoBean (strings), the whole body: battery, the two PV inputs (their charge
    current at the battery voltage), grid and output, load and energies."""
    store = req.store
    d = device(req, "storageId", is_storage, {"result": 0, "msg": "no such device"})
    r, t, a = now(store, d), energy(store, d, "today"), energy(store, d, "total")
    vb = r["vbat"] or 1.0
    return {"vbat": f1(r["vbat"]), "capacity": "%d" % round(r["soc"]), "vpv1": f1(r["vpv1"]),
            "vpv2": f1(r["vpv2"]), "iChargePV1": f1(r["ppv1"] / vb), "iChargePV2": f1(r["ppv2"] / vb),
            "pCharge1": f1(r["ppv1"]), "pCharge2": f1(r["ppv2"]), "vGrid": f1(r["vac"]),
            "freqGrid": f1(0 if d["lost"] else 60), "outPutVolt": f1(r["vac"]),
            "freqOutPut": f1(0 if d["lost"] else 60), "activePower": f1(r["load"]),
            "apparentPower": f1(r["load"] * 1.05),
            "loadPercent": f1(100 * r["load"] / float(d.get("nominalPower") or 1)),
            "epvToday": f1(t["pv"]), "epvTotal": f1(a["pv"]), "eBatChargeToday": f1(t["charge"]),
            "eBatChargeTotal": f1(a["charge"]), "eBatDisChargeToday": f1(t["discharge"]),
            "eBatDisChargeTotal": f1(a["discharge"])}


# ---- event log and usual questions -----------------------------------------------------------
ALARM_IDS = {"getInverterAlarm": "inverterId", "getMixAlarm": "mixId", "getAlarm_SPA3000": "spaId",
             "getStorageAlarm": "storageId"}


@op(*ALARM_IDS)
def alarms(req):
    """The stored events of one of the user's devices, newest first, one page (pageNum from 1,
    pageSize). Any device family is accepted: the screen sends unknown types to the storage op."""
    store = req.store
    d = store.own_device(req.user, req.p(ALARM_IDS[req.p("op")]), {"result": 0, "msg": "no such device"})
    try:
        page, size = max(int(req.p("pageNum") or 1), 1), max(int(req.p("pageSize") or 50), 1)
    except ValueError:
        return {"result": 0, "msg": "bad page"}
    found = [dict(event_bean(store, e), id=i + 1) for i, e in enumerate(store.events)
             if e["deviceSn"] == d["deviceSn"]]
    found.sort(key=lambda e: e["occurTime"], reverse=True)
    return {"result": 1, "msg": "200", "obj": [
        {"id": e["id"], "deviceSerialNum": d["deviceSn"], "deviceType": d["deviceType"],
         "eventId": e["eventCode"], "eventName": e["description"], "occurTime": e["occurTime"]}
        for e in found[(page - 1) * size:page * size]]}


def questions(req):
    """The articles in the language asked for (its first two letters), else the English ones."""
    qs = req.store.seed["usualQuestions"]
    lang = req.p("language").strip().lower()[:2]
    return [q for q in qs if q["language"] == lang] or [q for q in qs if q["language"] == "en"]


@op("getUsualQuestionList", auth=False)
def question_list(req):
    """A bare array [{id, title, content}]."""
    return [{"id": q["id"], "title": q["title"], "content": q["content"]} for q in questions(req)]


@op("getUsualQuestionInfo", auth=False)
def question_info(req):
    q = next((q for q in req.store.seed["usualQuestions"] if str(q["id"]) == req.p("id").strip()), None)
    if q is None:
        return {"result": 0, "msg": "no such question"}
    return {"id": q["id"], "title": q["title"], "content": q["content"]}
