"""Stand-in for the monitoring server: device settings.

The real server forwards a setting to the device through its datalogger; that part is not
rebuilt. Here a setting is checked and kept per device (in memory, until op=reset), so that the
later reads (the current values a setting screen opens with, the register read) return what was
set. Settings that the plant home shows (export limit, dry contact) also change the device's
"settings". Setting requests carry serialNum, type (the setting's id) and param1..param18, and
are answered {"result": 1|0, "msg": "<code>"}: 200 done, 701 demo account, and the refusals of
each family's code table below.
"""
from datetime import datetime, timedelta

from ops import op

# Device families and the key under which a settings read returns the current values
# (MyUtils.getKeyByDeviceType on the app's side).
KEYS = {"inv": "invBean", "max": "maxBean", "storage": "storageBean", "spf5k": "spf5kBean",
        "sacolar": "sacolarBean", "mix": "mixBean", "spa": "spaBean", "tlx": "tlxBean"}

# Refusal codes; the families number them differently (the app's *ServerHandler classes).
MIX_CODES = {"blank_sn": "503", "unknown": "502", "offline": "504", "bad_type": "506",
             "blank_value": "507", "bad_value": "508", "bad_time": "509"}
TLX_CODES = dict(MIX_CODES, bad_value="509", bad_time="508")
INV_CODES = dict(MIX_CODES, blank_sn="504", offline="503")

# op -> (families it may set, code table)
SET_OPS = {
    "mixSet": (("mix",), MIX_CODES),
    "spaSet": (("spa",), MIX_CODES),
    "tlxSetServer": (("tlx",), TLX_CODES),
    "invSetServerNew": (("inv",), INV_CODES),
    "invSetMaxServer": (("max", "inv"), INV_CODES),
    "storageSetServerNew": (("storage",), MIX_CODES),
    "spf5kSetServerNew": (("spf5k",), MIX_CODES),
    "sacolarSetServerNew": (("sacolar", "spf5k"), MIX_CODES),
    "sacolarStorageSetServer": (("sacolar", "spf5k"), MIX_CODES),
}

# The settings each kind of device offers (getPasswordByDeviceV2 type: 1 storage, 3 mix,
# 4 SPA3000, 5 TLX / TLX-H, 22 SPF / Sacolar storage), as the setting screens name them.
OFFERED = {
    "1": ["storage_on_off", "pf_sys_year", "storage_discharge_soc_low"],
    "3": ["mix_ac_discharge_time_period", "mix_ac_charge_time_period", "pv_on_off",
          "pv_pf_cmd_memory_state", "pv_active_p_rate", "pv_reactive_p_rate", "pv_power_factor",
          "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "mix_off_grid_enable",
          "mix_ac_discharge_frequency", "mix_ac_discharge_voltage", "backflow_setting",
          "mix_cc_current", "mix_cv_voltage", "mix_lv_voltage"],
    "4": ["spa_load_flast", "spa_ac_discharge_time_period", "spa_ac_charge_time_period", "pv_on_off",
          "pv_pf_cmd_memory_state", "pv_active_p_rate", "pv_reactive_p_rate", "pv_power_factor",
          "pf_sys_year", "pv_grid_voltage_high", "pv_grid_voltage_low", "spa_off_grid_enable",
          "spa_ac_discharge_frequency", "spa_ac_discharge_voltage"],
    "5": ["tlx_on_off", "pv_active_p_rate", "pv_reactive_p_rate", "pf_sys_year", "pv_grid_voltage_high",
          "pv_grid_voltage_low", "pv_grid_frequency_high", "pv_grid_frequency_low", "backflow_setting",
          "tlx_backflow_default_power", "tlx_dry_contact_enable", "tlx_dry_contact_power",
          "tlx_dry_contact_off_power", "tlx_limit_device", "tlx_ac_discharge_time_period",
          "tlx_exter_comm_Off_GridEn", "tlx_off_grid_enable", "tlx_ac_discharge_frequency",
          "tlx_ac_discharge_voltage", "tlx_cv_voltage", "tlx_cc_current", "tlx_lcd_Language",
          "tlx_reset_to_factory", "tlx_custom_pf_curve"],
    "22": ["storage_spf5000_ac_output_source", "storage_spf5000_charge_source",
           "storage_spf5000_ac_input_model", "storage_spf5000_ac_discharge_voltage",
           "storage_spf5000_ac_discharge_frequency", "storage_spf5000_overlad_restart",
           "storage_spf5000_overtemp_restart", "storage_spf5000_buzzer",
           "storage_spf5000_max_charge_current", "storage_spf5000_battery_type",
           "storage_spf5000_max_AC_charge_current"],
}

# Percentages (0..100) given in param1.
PERCENT = {"pv_active_p_rate", "pv_reactive_p_rate", "tlx_backflow_default_power", "tlx_dry_contact_power",
           "tlx_dry_contact_off_power"}

# Other single values with the range their editor shows (param1).
RANGES = {"storage_discharge_soc_low": (10, 100), "storage_spf5000_max_charge_current": (10, 140),
          "storage_spf5000_max_AC_charge_current": (10, 60)}


def _hm(h, m):
    return ("time", h, m)


def _slots(first, switch_names, start_name, stop_name):
    """Three time slots: start hh:mm, stop hh:mm and the slot's switch, 5 params each from first."""
    out = []
    for i in range(3):
        p = first + 5 * i
        out += [(start_name + str(i + 1), _hm(p, p + 1)), (stop_name + str(i + 1), _hm(p + 2, p + 3)),
                (switch_names + str(i + 1), ("int", p + 4))]
    return out


# Settings of several values: which param fills which value name of the current-values read
# (TlxSetDataBean, MixSetValueBean on the app's side).
FIELDS = {
    "backflow_setting": [("exportLimit", ("int", 1)), ("exportLimitPowerRateStr", ("str", 2))],
    "pv_active_p_rate": [("activeRate", ("str", 1)), ("pvPfCmdMemoryState", ("int", 2))],
    "tlx_custom_pf_curve": [("tlx_pflinep%d_%s" % (i // 2 + 1, "lp" if i % 2 == 0 else "pf"), ("str", i + 1))
                            for i in range(8)],
    "mix_ac_discharge_time_period": [("disChargePowerCommand", ("int", 1)), ("wdisChargeSOCLowLimit2", ("int", 2))]
    + _slots(3, "gridFirstSwitch", "forcedDischargeTimeStart", "forcedDischargeTimeStop"),
    "mix_ac_charge_time_period": [("chargePowerCommand", ("int", 1)), ("wchargeSOCLowLimit2", ("int", 2)),
                                  ("acChargeEnable", ("int", 3))]
    + _slots(4, "batFirstSwitch", "forcedChargeTimeStart", "forcedChargeTimeStop"),
    "spa_load_flast": _slots(1, "loadFirstSwitch", "loadFirstStartTime", "loadFirstStopTime"),
    "spa_ac_discharge_time_period": [("disChargePowerCommand", ("int", 1)), ("wdisChargeSOCLowLimit2", ("int", 2))]
    + _slots(3, "gridFirstSwitch", "forcedDischargeTimeStart", "forcedDischargeTimeStop"),
    "spa_ac_charge_time_period": [("chargePowerCommand", ("int", 1)), ("wchargeSOCLowLimit2", ("int", 2))]
    + _slots(3, "batFirstSwitch", "forcedChargeTimeStart", "forcedChargeTimeStop"),
    # TLX-H charge/discharge priority periods: per period start, stop, charge and discharge switch.
    "tlx_ac_discharge_time_period": [item for i in range(3) for item in (
        ("timePeriodStart%d" % (i + 1), _hm(6 * i + 1, 6 * i + 2)), ("timePeriodStop%d" % (i + 1), _hm(6 * i + 3, 6 * i + 4)),
        ("timePeriodEnableA%d" % (i + 1), ("int", 6 * i + 5)), ("timePeriodEnableB%d" % (i + 1), ("int", 6 * i + 6)))],
}

CLOCK = "%Y-%m-%d %H:%M:%S"


def family(d):
    t = (d.get("deviceType") or "").lower()
    if t in ("mix", "tlx", "max"):
        return t
    if t == "spa3000":
        return "spa"
    if t == "storage":
        return {2: "spf5k", 3: "sacolar"}.get(d.get("storageType"), "storage")
    return "inv"


def find_device(req, sn):
    """The device with this serial that the user may set (an installer: any device in a plant)."""
    d = req.store.devices.get((sn or "").strip())
    if d is None or not d.get("plantId"):
        return None
    if req.user.get("kind") == "oss":
        return d
    p = req.store.plants.get(d["plantId"])
    return d if p and p["accountName"] == req.user["accountName"] else None


def params(req):
    return [str(req.p("param%d" % i)).strip() for i in range(1, 19)]


def _number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


def check(setting, ps):
    """None when the values are good, else "bad_value" or "bad_time"."""
    p1 = ps[0]
    if setting == "pf_sys_year":
        return None if parse_clock(p1) else "bad_time"
    if setting in PERCENT or setting in RANGES:
        low, high = RANGES.get(setting, (0, 100))
        n = _number(p1)
        return None if n is not None and low <= n <= high else "bad_value"
    if setting == "pv_power_factor":
        n = _number(p1)
        return None if n is not None and 0.8 <= abs(n) <= 1 else "bad_value"
    if setting == "backflow_setting" and p1 != "0":
        n = _number(ps[1])
        if n is None or n < 0 or (ps[2] == "0" and n > 100):
            return "bad_value"
    for _name, (kind, *at) in FIELDS.get(setting, []):
        if kind == "time":
            h, m = _number(ps[at[0] - 1]), _number(ps[at[1] - 1])
            if h is None or m is None or not (0 <= h < 24 and 0 <= m < 60):
                return "bad_time"
        elif kind == "int" and ps[at[0] - 1] and _number(ps[at[0] - 1]) is None:
            return "bad_value"
    return None


def parse_clock(text):
    for fmt in (CLOCK, "%Y-%m-%d %H:%M"):
        try:
            return datetime.strptime(text, fmt)
        except ValueError:
            pass
    return None


def stored(d):
    return d.setdefault("setValues", {"values": {}, "params": {}, "clockOffset": 0})


def device_clock(store, d):
    return (store.now().replace(microsecond=0) + timedelta(seconds=stored(d)["clockOffset"])).strftime(CLOCK)


def apply(store, d, setting, ps):
    """Keep the setting: its first value under its id, the values it names, the raw params."""
    s = stored(d)
    s["params"][setting] = ps
    s["values"][setting] = ps[0]
    for name, (kind, *at) in FIELDS.get(setting, []):
        if kind == "time":
            s["values"][name] = "%02d:%02d" % (int(float(ps[at[0] - 1])), int(float(ps[at[1] - 1])))
        elif kind == "int":
            n = _number(ps[at[0] - 1])
            if n is not None:
                s["values"][name] = int(n)
        else:
            s["values"][name] = ps[at[0] - 1]
    if setting == "pf_sys_year":
        s["clockOffset"] = round((parse_clock(ps[0]) - store.now().replace(microsecond=0)).total_seconds())
    conf = d.setdefault("settings", {})
    if setting == "backflow_setting":
        conf["exportLimit"] = int(_number(ps[0]) or 0)
        conf["exportLimitPower2"] = "" if ps[0] == "0" else ps[1] + ("%" if ps[2] == "0" else "W")
    elif setting == "tlx_dry_contact_enable":
        conf["dryContactStatus"] = int(_number(ps[0]) or 0)


@op(*SET_OPS)
def set_device(req):
    families, codes = SET_OPS[req.p("op")]
    if req.user.get("demo"):
        return {"result": 0, "msg": "701"}
    sn = str(req.p("serialNum")).strip()
    if not sn:
        return {"result": 0, "msg": codes["blank_sn"]}
    d = find_device(req, sn)
    if d is None or family(d) not in families:
        return {"result": 0, "msg": codes["unknown"]}
    if d.get("lost"):
        return {"result": 0, "msg": codes["offline"]}
    setting = str(req.p("type")).strip()
    if not setting or not setting.replace("_", "").isalnum():
        return {"result": 0, "msg": codes["bad_type"]}
    ps = params(req)
    if not ps[0]:
        return {"result": 0, "msg": codes["blank_value"]}
    bad = check(setting, ps)
    if bad:
        return {"result": 0, "msg": codes[bad]}
    apply(req.store, d, setting, ps)
    return {"result": 1, "msg": "200"}


def current_values(store, d):
    """What the device is set to now: defaults of its family, then everything set since."""
    fam = family(d)
    conf = d.get("settings", {})
    values = {"pf_sys_year": device_clock(store, d)}
    if fam == "tlx":
        limit = str(conf.get("exportLimitPower2", ""))
        values.update({"tlx_on_off": "1", "exportLimit": int(conf.get("exportLimit", 0)),
                       "exportLimitPowerRateStr": limit.rstrip("%W"), "activeRate": "100",
                       "pvPfCmdMemoryState": 1, "tlx_dry_contact_enable": str(conf.get("dryContactStatus", 0))})
    elif fam in ("mix", "spa"):
        values.update({"pv_on_off": "1", "disChargePowerCommand": 100, "wdisChargeSOCLowLimit2": 10,
                       "chargePowerCommand": 100, "wchargeSOCLowLimit2": 100, "acChargeEnable": 0,
                       "activeRate": "100", "pvPfCmdMemoryState": 1})
    values.update(stored(d)["values"])
    values["pf_sys_year"] = device_clock(store, d)
    return values


@op("getDevcieSetValue", "getDevcieSetValueTlx", "getDevcieSetValueSpa")
def set_values(req):
    """{"result":1,"obj":{"<family key>":{<setting id or value name>: value}}}."""
    d = find_device(req, req.p("serialNum"))
    if d is None:
        return {"result": 0, "msg": "502"}
    return {"result": 1, "msg": "200", "obj": {KEYS[family(d)]: current_values(req.store, d)}}


@op("newSetReadRegist")
def read_register(req):
    """One setting read back from the device: {"result":1,"msg":{"param1":..,"param2":..}}."""
    d = find_device(req, req.p("serialNum"))
    if d is None:
        return {"result": 0, "msg": "502"}
    if d.get("lost"):
        return {"result": 0, "msg": "504"}
    setting = str(req.p("paramId")).strip()
    if not setting:
        return {"result": 0, "msg": "506"}
    ps = list(stored(d)["params"].get(setting) or [])
    if setting == "pf_sys_year":
        ps = [device_clock(req.store, d)]
    elif not ps:
        ps = [str(current_values(req.store, d).get(setting, "0"))]
    return {"result": 1, "msg": {"param%d" % (i + 1): v for i, v in enumerate(ps) if v != ""}}


@op("getPasswordByDeviceV2")
def setting_password(req):
    """The setting password of a kind of device (seed setPasswords) and the settings offered."""
    if req.user.get("demo"):
        return {"result": 0, "msg": "701"}
    kind = str(req.p("type")).strip()
    if kind not in OFFERED:
        return {"result": 0, "msg": "506"}
    passwords = req.store.seed.get("setPasswords", {})
    return {"result": 1, "msg": passwords.get(kind, passwords.get("default", "")),
            "obj": {"enable": {name: "1" for name in OFFERED[kind]}}}
