"""Stand-in for the monitoring server: the user's questions to customer service and their replies
(seed "serviceQuestions": id, accountName, title, content, status, time, replies [{message,
userName, time, attachment, isAdmin}]). isAdmin 1 is customer service, 2 the user. A question
is read and answered only by its own account; a user reply sets status 0 (waiting for service)."""
from ops import op
from state import Fail


def own_question(req):
    """The session user's question questionId; userId, when sent, must be the session user's id."""
    user, qid, uid = req.user, str(req.p("questionId")).strip(), str(req.p("userId")).strip()
    if uid and uid != str(user["id"]):
        raise Fail({"result": 0, "msg": "not your account"})
    q = next((q for q in req.store.seed["serviceQuestions"] if str(q["id"]) == qid), None)
    if q is None or q["accountName"] != user["accountName"]:
        raise Fail({"result": 0, "msg": "no such question"})
    return q


@op("postQuestionDetail")
def question_detail(req):
    q = own_question(req)
    return {"result": 1, "msg": "200", "obj": {
        "serviceQuestion": {k: q[k] for k in ("id", "title", "content", "status", "time")},
        "serviceQuestionReplyBean": q["replies"]}}


@op("postQuestionReply")
def question_reply(req):
    q = own_question(req)
    message = str(req.p("message")).strip()
    if req.user.get("demo"):
        return {"result": 0, "msg": "demo account"}
    if not message:
        return {"result": 0, "msg": "empty message"}
    reply = {"message": message, "userName": req.user["accountName"],
             "time": req.store.now().strftime("%Y-%m-%d %H:%M:%S"), "attachment": "", "isAdmin": 2}
    q["replies"].append(reply)
    q["status"] = 0
    return {"result": 1, "msg": "200", "obj": reply}
