"""Stand-in for the monitoring server: the installer's plant list and work orders.

Work orders are the seed's "workOrders" (filed by postOssAddWorkOrder / postOssCustomerAddWorkOrder
in ops/oss.py): each has the form fields, installer, engineers (ids), selectType, status (1 to be
assigned, 2 waiting for the receivers, 3 in service, 4 to revisit, 5 done), createTime and
replies [{message, isAdmin (1 the installer's side), jobId, accountName, time, attachment, place}].
An installer sees and answers only its own orders."""
import mimetypes
import os

from ops import op
from ops.oss import SERVER_ID, code_of, installer, manages
from state import Fail, f1


# ---- plants ----------------------------------------------------------------------------------
@op("postOssPlantManageList")
def plant_manage_list(req):
    """The plants the installer looks after, as OssPlantManagerBean.Pager.Data (strings), by name:
    {pagers: [{serverId, datas}]}."""
    store, inst = req.store, installer(req)
    datas = []
    for p in sorted(store.plants.values(), key=lambda p: p["plantName"].lower()):
        if not manages(store, inst, p):
            continue
        sysm = store.system(plant=p)
        t, a = store.period(sysm, "today"), store.period(sysm, "total")
        owner = store.users.get(p["accountName"], {})
        datas.append({
            "pId": p["plantId"], "plantName": p["plantName"], "accountName": p["accountName"],
            "alias": p.get("alias", ""), "cityText": p.get("city", ""), "timezone": str(p.get("timezone", "")),
            "creatDate": p["createDate"], "deviceCount": str(len(store.plant_devices(p["plantId"]))),
            "nominal_power": str(p["nominalPower"]), "etoday": f1(t["pv"]), "etotal": f1(a["pv"]),
            "iCode": owner.get("iCode") or code_of(inst), "formula_money": str(p.get("formulaMoney", ""))})
    return {"result": 1, "msg": "200", "obj": {"pagers": [{"serverId": int(SERVER_ID), "datas": datas}]}}


# ---- work orders -----------------------------------------------------------------------------
def own_order(req):
    inst = installer(req)
    o = next((o for o in req.store.seed["workOrders"] if str(o["id"]) == str(req.p("id")).strip()), None)
    if o is None or o["installer"] != inst["accountName"]:
        raise Fail({"result": 0, "msg": "no such work order"})
    return o


def provider(req, o):
    """The company that serves the order (selectType 2), else ""."""
    if o.get("selectType") != 2:
        return ""
    names = [e["companyName"] for e in req.store.seed["engineers"] if e["id"] in o.get("engineers", [])]
    return ", ".join(names)


@op("postOssWorkOrderList")
def work_order_list(req):
    """The installer's work orders, newest first, as OssGDQuestionListBean (type 2)."""
    inst = installer(req)
    return {"result": 1, "msg": "200", "obj": [{
        "id": o["id"], "type": 2, "title": o["title"], "applicationTime": o["applicationTime"],
        "customerName": o["customerName"], "remarks": o["remarks"], "address": o["addressNo"],
        "status": o["status"], "authorizedServiceProviderName": provider(req, o)}
        for o in reversed(req.store.seed["workOrders"]) if o["installer"] == inst["accountName"]]}


@op("postOssWorkOrderDetail")
def work_order_detail(req):
    """One order (id): its fields, receivers (names) and replyList (oldest first)."""
    o = own_order(req)
    people = {e["id"]: e["companyName"] if e["engineerType"] == 2 else e["name"] for e in req.store.seed["engineers"]}
    obj = {k: v for k, v in o.items() if k not in ("replies", "engineers")}
    obj.update(receivers=[people.get(i, str(i)) for i in o.get("engineers", [])], replyList=o.get("replies", []),
               authorizedServiceProviderName=provider(req, o))
    return {"result": 1, "msg": "200", "obj": obj}


@op("postOssWorkOrderReply")
def work_order_reply(req):
    """A reply (id, message; multipart pictures file1, file2, ...; place wd, jd, city). The first
    picture is the reply's attachment (served under /img/product/workorder/...)."""
    store, o = req.store, own_order(req)
    inst = req.user
    message = str(req.p("message")).strip()
    if not message:
        return {"result": 0, "msg": "empty message"}
    attachment = ""
    for part in sorted(k for k in req.files if k.startswith("file")):
        name, ctype, data = req.files[part]
        if not data:
            continue
        name = "%s_%d_%s" % (o["id"], len(o.setdefault("replies", [])) + 1, os.path.basename(name or part + ".jpg"))
        key = "product/workorder/" + name
        store.images[key] = (ctype if ctype != "application/octet-stream" else mimetypes.guess_type(name)[0] or "image/jpeg", data)
        attachment = attachment or "http://%s/img/%s" % (req.host, key)
    place = ""
    if str(req.p("wd")).strip() and str(req.p("jd")).strip():
        place = "%s(%s,%s)" % (str(req.p("city")).strip(), str(req.p("wd")).strip(), str(req.p("jd")).strip())
    reply = {"message": message, "isAdmin": 1, "jobId": inst.get("alias") or inst["accountName"],
             "accountName": inst["accountName"], "time": store.now().strftime("%Y-%m-%d %H:%M:%S"),
             "attachment": attachment, "place": place}
    o.setdefault("replies", []).append(reply)
    return {"result": 1, "msg": "reply sent", "obj": reply}
