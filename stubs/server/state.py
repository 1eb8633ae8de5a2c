"""Stand-in for the monitoring server: the in-memory store and its helpers.

The real server also commands other machines (dataloggers, devices); that part is not rebuilt.
This store keeps users, plants, devices, dataloggers, readings and events, seeded from
seed.json, and computes every figure the app asks for from the stored readings.

Readings (see README.md, "Data model"): for each device, 5-minute PV power readings of today,
hourly load readings, a cycle of daily energies for the past days, and a battery. Today's
energy flows come from stepping a battery through today's readings; a past day's flows come
from that day's stored PV and load energy.
"""
import calendar
import json
import threading
from datetime import date, datetime, timedelta

SLOTS = 288  # 5-minute readings in a day
FLOWS = ("pv", "load", "direct", "charge", "discharge", "export", "import")


def check_code(sn):
    """A datalogger's check code, worked out from its serial number as the app's
    AppUtils.validateWebbox does."""
    h = 7
    for ch in (sn or "").strip().upper():
        h = (h * 31 + ord(ch)) % 999983
    return "%06d" % h


def hm(slot):
    return "%02d:%02d" % divmod(slot * 5, 60)


def f1(x):
    """A number as the text the app shows: one decimal."""
    return "%.1f" % x


def parse_day(text):
    return datetime.strptime(text[:10], "%Y-%m-%d").date()


class Fail(Exception):
    """Raised by a handler: the given object is the reply."""

    def __init__(self, reply):
        super().__init__(reply)
        self.reply = reply


class Store:
    def __init__(self, seed_path):
        self.seed_path = seed_path
        self.lock = threading.RLock()
        self.reset()

    def reset(self):
        with open(self.seed_path, encoding="utf-8") as f:
            seed = json.load(f)
        self.seed = seed
        self.clock = datetime.strptime(seed["clock"], "%Y-%m-%d %H:%M") if seed.get("clock") else None
        self.users = {u["accountName"]: u for u in seed["users"]}
        self.plants = {str(p["plantId"]): p for p in seed["plants"]}
        self.devices = {d["deviceSn"]: d for d in seed["devices"]}
        self.dataloggers = {d["sn"]: d for d in seed["dataloggers"]}
        self.readings = seed["readings"]
        self.events = seed["events"]
        self.images = {}    # "plant/<account>/<name>" or "product/<path>" -> (content type, bytes)
        self.sessions = {}  # JSESSIONID -> accountName

    # ---- time -------------------------------------------------------------------------------
    def now(self):
        return self.clock or datetime.now()

    def today(self):
        return self.now().date()

    def now_slot(self):
        n = self.now()
        return (n.hour * 60 + n.minute) // 5

    # ---- lookups ----------------------------------------------------------------------------
    def user_plants(self, account):
        return [p for p in self.plants.values() if p["accountName"] == account]

    def plant_devices(self, plant_id):
        return [d for d in self.devices.values() if d.get("plantId") == str(plant_id)]

    def own_plant(self, user, plant_id, reply=None):
        p = self.plants.get(str(plant_id or ""))
        if not p or p["accountName"] != user["accountName"]:
            raise Fail(reply or {"result": 0, "msg": "no such plant"})
        return p

    def own_device(self, user, sn, reply=None):
        d = self.devices.get(sn or "")
        p = d and self.plants.get(d.get("plantId") or "")
        if not p or p["accountName"] != user["accountName"]:
            raise Fail(reply or {"result": 0, "msg": "no such device"})
        return d

    def events_of(self, sns, day):
        """Stored events of these devices that occurred on day (events keep days-ago)."""
        back = (self.today() - day).days
        return [e for e in self.events if e["deviceSn"] in sns and e["daysAgo"] == back]

    # ---- readings ---------------------------------------------------------------------------
    def pv_slots(self, sn):
        """Today's PV power of a device, one value per 5-minute slot (W)."""
        r = self.readings.get(sn, {})
        out = [0.0] * SLOTS
        if "power" in r:
            h, m = r["start"].split(":")
            first = (int(h) * 60 + int(m)) // 5
            for i, w in enumerate(r["power"]):
                if 0 <= first + i < SLOTS:
                    out[first + i] = float(w)
        return out

    def load_slots(self, key):
        hourly = self.readings.get(key, {}).get("load")
        return [float(hourly[s // 12]) for s in range(SLOTS)] if hourly else [0.0] * SLOTS

    def _daily(self, key, field, day):
        """A past day's stored energy (kWh); the cycle of values runs back from yesterday."""
        r = self.readings.get(key, {})
        back = (self.today() - day).days
        vals = r.get(field)
        if not vals or back < 1 or back > r.get("days", 0):
            return 0.0
        return float(vals[(back - 1) % len(vals)])

    def first_day(self, keys):
        back = max([self.readings.get(k, {}).get("days", 0) for k in keys] or [0])
        return self.today() - timedelta(days=back)

    # ---- systems: PV sources + an optional load reading + an optional battery -----------------
    def system(self, device=None, plant=None, sns=None):
        """device: a device with its own load and battery; plant: its PV devices with the
        plant meter's load; sns: PV only."""
        if device is not None:
            load = device["deviceSn"] if "load" in self.readings.get(device["deviceSn"], {}) else None
            return {"pv": [device["deviceSn"]], "load": load, "battery": device.get("battery")}
        if plant is not None:
            return {"pv": [d["deviceSn"] for d in self.plant_devices(plant["plantId"])],
                    "load": (plant.get("meter") or {}).get("sn"), "battery": None}
        return {"pv": list(sns), "load": None, "battery": None}

    def simulate(self, sysm):
        """Today's 5-minute flows (W) and battery state of charge (%)."""
        pv = [0.0] * SLOTS
        for sn in sysm["pv"]:
            pv = [a + b for a, b in zip(pv, self.pv_slots(sn))]
        load = self.load_slots(sysm["load"]) if sysm["load"] else [0.0] * SLOTS
        bat = sysm["battery"]
        cap = bat["kwh"] * 1000.0 if bat else 0.0
        soc = float(bat["soc0"]) if bat else 0.0
        out = []
        for s in range(SLOTS):
            p, l = pv[s], load[s]
            direct = min(p, l)
            charge = discharge = 0.0
            if bat and p > l:
                charge = min(p - l, bat["maxW"], max(0.0, (100 - soc) / 100 * cap * 12))
            elif bat and l > p:
                discharge = min(l - p, bat["maxW"], max(0.0, (soc - 10) / 100 * cap * 12))
            if bat:
                soc += (charge * 0.95 - discharge) / 12 / cap * 100
            out.append({"pv": p, "load": l, "direct": direct, "charge": charge, "discharge": discharge,
                        "export": p - direct - charge, "import": l - direct - discharge,
                        "soc": round(soc, 1)})
        return out

    def flows(self, sysm, day):
        """Energy flows of one day (kWh)."""
        if day > self.today():
            return dict.fromkeys(FLOWS, 0.0)
        if day == self.today():
            sim = self.simulate(sysm)
            return {k: sum(s[k] for s in sim) / 12000.0 for k in FLOWS}
        e = sum(self._daily(sn, "daily", day) for sn in sysm["pv"])
        l = self._daily(sysm["load"], "dailyLoad", day) if sysm["load"] else 0.0
        cap = sysm["battery"]["kwh"] if sysm["battery"] else 0.0
        direct = min(e, 0.45 * l)             # the daytime share of the load
        charge = min(e - direct, cap * 0.9)
        discharge = min(charge * 0.95, l - direct)
        return {"pv": e, "load": l, "direct": direct, "charge": charge, "discharge": discharge,
                "export": e - direct - charge, "import": l - direct - discharge}

    def flows_between(self, sysm, start, end):
        total = dict.fromkeys(FLOWS, 0.0)
        start = max(start, self.first_day(sysm["pv"] + ([sysm["load"]] if sysm["load"] else [])))
        day = start
        while day <= min(end, self.today()):
            for k, v in self.flows(sysm, day).items():
                total[k] += v
            day += timedelta(days=1)
        return total

    def span(self, type_index, text):
        """The days of a chart period: 0 the day, 1 its month, 2 its year, 3 every day."""
        if type_index == 0:
            d = parse_day(text)
            return d, d
        y = int(text[:4])
        if type_index == 1:
            m = int(text[5:7])
            return date(y, m, 1), date(y, m, calendar.monthrange(y, m)[1])
        if type_index == 2:
            return date(y, 1, 1), date(y, 12, 31)
        return date(1970, 1, 1), self.today()

    def period(self, sysm, kind, day=None):
        """Flows of "today", "month" (day's month so far) or "total"."""
        day = day or self.today()
        if kind == "today":
            return self.flows(sysm, day)
        if kind == "month":
            return self.flows_between(sysm, day.replace(day=1), day)
        return self.flows_between(sysm, date(1970, 1, 1), self.today())

    # ---- charts (CONTRACTS.md shapes; several series give a list per key) ---------------------
    def day_line(self, sysm, day, series):
        if day != self.today():
            return {}
        sim = self.simulate(sysm)
        return {hm(s): _pick(sim[s], series, 1) for s in range(SLOTS)}

    def bars(self, sysm, kind, text, series):
        """kind month: {"1".."31"}, year: {"1".."12"}, total: {"<year>"}; values in kWh."""
        out = {}
        if kind == "month":
            y, m = int(text[:4]), int(text[5:7])
            for d in range(1, calendar.monthrange(y, m)[1] + 1):
                out[str(d)] = _pick(self.flows(sysm, date(y, m, d)), series)
        elif kind == "year":
            y = int(text[:4])
            for m in range(1, 13):
                end = date(y, m, calendar.monthrange(y, m)[1])
                out[str(m)] = _pick(self.flows_between(sysm, date(y, m, 1), end), series)
        else:
            first = self.first_day(sysm["pv"] + ([sysm["load"]] if sysm["load"] else []))
            for y in range(first.year, self.today().year + 1):
                out[str(y)] = _pick(self.flows_between(sysm, date(y, 1, 1), date(y, 12, 31)), series)
        return out

    def chart(self, sysm, type_index, text, series):
        """type_index 0 day line, 1 month, 2 year, 3 total (the app's date-type order)."""
        if type_index == 0:
            return self.day_line(sysm, parse_day(text), series)
        return self.bars(sysm, ("month", "year", "total")[min(type_index, 3) - 1], text, series)


def _pick(flows, series, digits=2):
    """One value, or a list of them in the order of series."""
    vals = [round(flows[k], digits) for k in series]
    return vals[0] if len(vals) == 1 else vals
