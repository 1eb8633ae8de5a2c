"""Stand-in for the monitoring server: renewal of the data (SIM) cards of dataloggers. The cards
and their yearly fee are stored per datalogger (seed "simCards"); orders are kept in the store
(seed "flowOrders", empty). Payment is done by an outside billing service that is not rebuilt:
the app reports its outcome with postPayResult and the order records it.

Order status: 2 waiting for payment (new), 1 paid, 3 cancelled. billingStatus: 0 no invoice,
1 invoice requested."""
import json

from ops import op
from state import Fail


def card_bean(store, sn):
    """FlowMainBean: simRenewFee 1 when the datalogger has a card that can be renewed."""
    card = store.seed["simCards"].get(sn)
    return {"datalogSn": sn, "productDate": card["productDate"] if card else "",
            "simRenewFee": 1 if card else 0, "flowPrice": card["flowPrice"] if card else 0.0}


@op("postDatalogSnAndProductDate")
def my_cards(req):
    """The dataloggers of the user's plants (username, when sent, must be the session's)."""
    store, name = req.store, str(req.p("username")).strip()
    if name and name != req.user["accountName"]:
        return {"result": 0, "msg": "not your account"}
    plants = {p["plantId"] for p in store.user_plants(req.user["accountName"])}
    return {"result": 1, "msg": "200", "obj": [card_bean(store, dl["sn"]) for dl in store.dataloggers.values()
                                               if dl.get("plantId") in plants]}


def sn_list(value):
    """datalogOldList: a JSON array in a JSON body, or a JSON or comma-separated form field."""
    if isinstance(value, str):
        try:
            value = json.loads(value)
        except ValueError:
            value = value.split(",")
    value = value if isinstance(value, list) else [value]
    return [str(v).strip() for v in value if str(v).strip()]


@op("postDatalogSnExist")
def other_card(req):
    """Cards of dataloggers of any account, by serial number; an unknown one is refused."""
    sns = sn_list(req.p("datalogOldList", []))
    unknown = [sn for sn in sns if sn not in req.store.dataloggers]
    if not sns:
        return {"result": 0, "msg": "no datalogger given"}
    if unknown:
        return {"result": 0, "msg": "datalogger not found: %s" % ",".join(unknown)}
    return {"result": 1, "msg": "200", "obj": [card_bean(req.store, sn) for sn in sns]}


def number(req, name, choices=None):
    try:
        v = float(req.p(name))
    except (TypeError, ValueError):
        raise Fail({"result": 0, "msg": "bad %s" % name})
    if choices is not None and v not in choices:
        raise Fail({"result": 0, "msg": "bad %s" % name})
    return v


@op("postPayNewRequest")
def new_order(req):
    """A new order for the dataloggers in datalog ("_"-joined), year years. money must be
    the sum of their yearly fees times year, plus 6 % with an invoice (as the app computes it)."""
    store, user = req.store, req.user
    if user.get("demo"):
        return {"result": 0, "msg": "demo account"}
    sns = [s for s in str(req.p("datalog")).split("_") if s.strip()]
    cards = store.seed["simCards"]
    if not sns:
        return {"result": 0, "msg": "no datalogger given"}
    if any(s not in cards for s in sns):
        return {"result": 0, "msg": "no renewable data card: %s" % ",".join(s for s in sns if s not in cards)}
    year = int(number(req, "year", range(1, 11)))
    pay, invoice = int(number(req, "type", (0, 1))), int(number(req, "haveInvoice", (0, 1)))
    money = round(sum(cards[s]["flowPrice"] for s in sns) * year * (1.06 if invoice else 1), 2)
    if abs(number(req, "money") - money) > 0.01:
        return {"result": 0, "msg": "the amount should be %.2f" % money}
    orders = store.seed["flowOrders"]
    order = {"welbedexOrderId": "WB%s%03d" % (store.now().strftime("%Y%m%d%H%M%S"), len(orders) + 1),
             "status": 2, "money": money, "gmt_create": store.now().strftime("%Y-%m-%d %H:%M:%S"),
             "datalogSn": "".join(s + "_" for s in sns), "year": year, "username": user["accountName"],
             "billingStatus": invoice, "pay_type": pay, "failureDatalog": "", "payResult": "",
             "expressDeliveryComany": store.seed["renewConfig"].get("defaultCourier", "") if invoice else "",
             "expressDeliveryId": ""}
    for k in ("invoiceName", "invoiceNum", "invoicePhone", "invoiceAddr", "remark", "recipients"):
        order[k] = str(req.p(k)).strip() if invoice else ""
    orders.append(order)
    return {"result": 1, "msg": "200", "obj": dict(order, orderInfo=order_info(order))}


def order_info(o):
    """The order as the server hands it to the billing service (the app passes it on)."""
    return "out_trade_no=%s&total_amount=%.2f&pay_type=%d&subject=data card renewal" % (
        o["welbedexOrderId"], o["money"], o["pay_type"])


def own_order(req):
    o = next((o for o in req.store.seed["flowOrders"] if o["welbedexOrderId"] == req.p("welbedexOrderId")), None)
    if o is None or o["username"] != req.user["accountName"]:
        raise Fail({"result": 0, "msg": "no such order"})
    if o["status"] != 2:
        raise Fail({"result": 0, "msg": "the order is not waiting for payment"})
    return o


@op("postPayResult")
def pay_result(req):
    """Records the payment outcome the app got (status "9000" is a completed payment)."""
    o = own_order(req)
    o["payResult"] = str(req.p("status"))
    if o["payResult"] == "9000":
        o["status"] = 1
    return {"result": 1, "msg": "200", "obj": o}


@op("postupdateStatus")
def update_order(req):
    """kind 0 cancels the order; kind 1 continues it with pay type type (0 or 1)."""
    o = own_order(req)
    kind = req.p("kind")
    if kind == "0":
        o["status"] = 3
        return {"result": 1, "msg": "order cancelled", "obj": o}
    if kind == "1" and req.p("type") in ("0", "1"):
        o["pay_type"] = int(req.p("type"))
        return {"result": 1, "msg": "200", "obj": dict(o, orderInfo=order_info(o))}
    return {"result": 0, "msg": "bad kind or type"}


@op("postPayRecordList")
def order_list(req):
    """The payment records: the session user's orders, newest first."""
    name = req.user["accountName"]
    return {"result": 1, "msg": "200",
            "obj": [o for o in reversed(req.store.seed["flowOrders"]) if o["username"] == name]}
