"""Stand-in for the monitoring server: a device's events (the event list of the device detail
screens) and customer service reached from an alarm: submitting a question (kept in the seed's
"serviceQuestions", which ops/message.py reads back) and the support contacts (seed
"serviceContact")."""
from ops import op
from ops.beans import event_bean

# The detail screens' kind codes (OverViewEventActivity.jumpActivity(act, deviceId, type)).
KINDS = {"1": ("storage",), "3": ("mix",), "4": ("spa3000",), "8": ("tlx", "inverter")}


@op("postDeviceEventList")
def device_events(req):
    """The stored events of one of the user's devices (deviceSn), of the kind deviceType names,
    newest first, as EventMessBeanListBean."""
    store = req.store
    refusal = {"result": 0, "msg": "no such device"}
    d = store.own_device(req.user, req.p("deviceSn").strip(), refusal)
    if d["deviceType"].lower() not in KINDS.get(req.p("deviceType").strip(), ()):
        return refusal
    found = [event_bean(store, e) for e in store.events if e["deviceSn"] == d["deviceSn"]]
    found.sort(key=lambda e: e["occurTime"], reverse=True)
    return {"result": 1, "msg": "200", "obj": found}


@op("postAddQuestion")
def add_question(req):
    """A new question of the session user (title, content; userId, when sent, must be the
    user's id), waiting for customer service (status 0, no replies); obj {id}."""
    user = req.user
    title, content = req.p("title").strip(), req.p("content").strip()
    uid = req.p("userId").strip()
    if uid and uid != str(user["id"]):
        return {"result": 0, "msg": "not your account"}
    if user.get("demo"):
        return {"result": 0, "msg": "demo account"}
    if not title or not content:
        return {"result": 0, "msg": "empty title or content"}
    questions = req.store.seed["serviceQuestions"]
    q = {"id": max([q["id"] for q in questions] or [0]) + 1, "accountName": user["accountName"],
         "title": title, "content": content, "status": 0,
         "time": req.store.now().strftime("%Y-%m-%d %H:%M:%S"), "replies": []}
    questions.append(q)
    return {"result": 1, "msg": "200", "obj": {"id": q["id"]}}


@op("getServiceContact", auth=False)
def service_contact(req):
    """The online support contacts: {phone, email, hours}."""
    c = req.store.seed.get("serviceContact")
    return {"result": 1, "msg": "200", "obj": c} if c else {"result": 0, "msg": "no contact"}
